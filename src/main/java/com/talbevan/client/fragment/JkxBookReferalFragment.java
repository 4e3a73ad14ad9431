/*
 * Drives a referral form shown by page frame 116, filled from the hospital, department and patient
 * that other pages store in the "zhuanzhenHospital" preferences or hand over through
 * AppState.tempMap, re-read whenever the fragment is shown. With both a hospital and a department
 * id it queries bookable dates. On submit it sends the form plus the selected photos as "RATT"
 * file parameters. Network replies pass from onLoadData or onNetError to a handler, which shows an
 * error, fills the date list, or clears stored choices and leaves after a successful submit. The
 * static photo selection in BitmapUtil is reset when this fragment is destroyed.
 */
package com.talbevan.client.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.hjq.permissions.XXPermissions;
import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.net.RequestParams;
import com.talbevan.client.rqt.obj.JkxBookDateRequest;
import com.talbevan.client.rqt.obj.JkxSubmitZZSQRequest;
import com.talbevan.client.rsp.obj.JkxBookDateResponse;
import com.talbevan.client.rsp.obj.JkxFamilyMemberResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSelectHospitalResponses;
import com.talbevan.client.tool.BitmapUtil;
import com.talbevan.client.tool.ImageUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.BookReferPage;
import com.talbevan.client.uiframe.EventCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class JkxBookReferalFragment extends FragmentParent {

    /**
     * ACTION_BACK:返回上一页面
     */
    public static final int ACTION_BACK = 1;

    /**
     * ACTION_SUBMIT:提交转诊申请
     */
    public static final int ACTION_SUBMIT = 2;

    /**
     * ACTION_PICK_IMAGE:选择图片
     */
    public static final int ACTION_PICK_IMAGE = 3;

    /**
     * ACTION_PREVIEW_IMAGE:图片预览
     */
    public static final int ACTION_PREVIEW_IMAGE = 4;

    /**
     * ACTION_SELECT_DEPARTMENT:选择科室
     */
    public static final int ACTION_SELECT_DEPARTMENT = 5;

    /**
     * ACTION_SCAN:启动系统应用
     */
    public static final int ACTION_SCAN = 6;

    /**
     * ACTION_HOSPITAL_DETAIL:查询医院详情
     */
    public static final int ACTION_HOSPITAL_DETAIL = 7;

    /**
     * ACTION_SELECT_PEOPLE:选择就诊人
     */
    public static final int ACTION_SELECT_PEOPLE = 8;

    private final int fragmentType = 2;

    /**
     * 当前已经选择的医院id和科室id
     */
    private String hospitalId = "", doctorId = "";

    /**
     * 当前选择的医院
     */
    private JkxSelectHospitalResponses.Hospital selectedHospital = null;

    /**
     * 咨询医生的id
     */
    private String consultDoctorId = "";

    /**
     * 当前选择的人
     */
    private String patientName = "", patientIdNo = "", patientMobile = "";

    /**
     * Handles every message posted by onLoadData and onNetError. The loading dialog is dismissed
     * first, so it closes on success, on failure and for codes with no case alike. What 2 carries
     * error text, 197 the submit reply and 206 a JkxBookDateResponse.
     */
    HandlerFactory.MessageCallback callbackListener = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();
            switch (msg.what) {
                case 2:
                    ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                    break;
                case 197:
                    ToastUtil.show("转诊申请提交成功");
                    // Stored hospital, department and patient are wiped before leaving, so the
                    // next form starts blank and onHiddenChanged skips the date query until new
                    // ids are stored.
                    clearHospitalPrefs();
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case 206:
                    JkxBookDateResponse res = (JkxBookDateResponse) msg.obj;
                    // A null reply leaves the current date list unchanged.
                    if (res != null) {
                        ((BookReferPage) frameView).setDateList(res.getmList());
                    }
                    break;
            }
        }
    };
    /**
     * onLoadData and onNetError target this handler, so page updates happen in callbackListener
     * rather than inside the network callback.
     */
    HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, callbackListener);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The frame must exist before onStart and onHiddenChanged cast it to BookReferPage; 116 is
        // also the fragmentId passed to the hospital detail page.
        frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(116, getActivity(), new UiActionListener());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // The fragment must be created with an arguments Bundle, since getArguments() is
        // dereferenced directly; "DdoctorID" becomes consultDoctorId, later passed to
        // buildSubmitRequest.
        String id = bundle.getString("DdoctorID");
        bundle.getString("DdoctorName");
        consultDoctorId = id;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A waiting phone number and a waiting photo result are each applied on their own.
        String phone = ((JkxContentActivity) getActivity()).getTxlPhoneNumber();
        // A number made only of spaces fails the trimmed length check and stays pending. A
        // non-blank number is applied and then nulled on the activity, so a later onStart does not
        // apply it again.
        if (phone != null && phone.trim().length() >= 1) {
            ((BookReferPage) frameView).setPhone(phone);
            ((JkxContentActivity) getActivity()).mPhoneNumber = null;
        }
        // A returned photo intent is handed to the page and then nulled on the activity, so it is
        // consumed once; with no intent the method ends here.
        Intent data = ((JkxContentActivity) getActivity()).getIntentBackData();
        if (data == null) {
            return;
        }
        ((BookReferPage) frameView).onPhotoResult(data);
        ((JkxContentActivity) getActivity()).mData = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 如果页面变为可见
        if (!hidden) {
            // Keys never written read as "", so a first visit shows empty hospital and department
            // names and sends no date query.
            SharedPreferences prefs = JkxApp.getInstance().getSharedPreferences("zhuanzhenHospital", Activity.MODE_PRIVATE);
            String hosName = prefs.getString("hospitalName", "");
            String hosId = prefs.getString("hospitalID", "");
            String mentName = prefs.getString("mentName", "");
            String mentId = prefs.getString("mentID", "");
            patientMobile = prefs.getString("JiuzhenMobile", "");
            patientName = prefs.getString("JiuzhenName", "");
            patientIdNo = prefs.getString("JiuzhenShenfenNO", "");
            // doctorId takes the department id stored under "mentID"; this id pair feeds both the
            // date query and the submit request.
            hospitalId = hosId;
            doctorId = mentId;
            // Dates are requested only when both ids are non-empty. For example,
            // ACTION_SELECT_DEPARTMENT blanks mentID; if the user returns without picking a
            // department, no query is sent.
            if (!hospitalId.equals("") && !doctorId.equals("")) {
                NetRequest request = null;
                JkxBookDateRequest rrq = new JkxBookDateRequest();
                rrq.setSHOP_ID(hospitalId);
                rrq.setPCATE_ID(doctorId);
                request = NetManager.getInstance(getActivity()).queryBookDates(getCallback(), rrq);
                sendRequest(request, false);// 发出网络请求；
            }
            ((BookReferPage) frameView).setHospitalName(hosName);
            ((BookReferPage) frameView).setDepartName(mentName);
        }

        // Runs whether the fragment was shown or hidden, so photos chosen on the picker page
        // appear in the grid.
        if (BitmapUtil.selectedPhotos.size() > 0)
            ((BookReferPage) frameView).refreshPhotoGrid();

        // AppState.tempMap is a shared static hand-over. It is read here and then set to null, so
        // the same hospital choice is applied only once.
        if (AppState.tempMap == null) {
            return;
        }
        // selectedHospital keeps the "hos_res" object for ACTION_HOSPITAL_DETAIL; it stays null
        // until such a map has been delivered.
        selectedHospital = (JkxSelectHospitalResponses.Hospital) AppState.tempMap.get("hos_res");
        if (AppState.tempMap != null) {
            String hospitalName = (String) AppState.tempMap.get("HosPital");
            String sectionName = (String) AppState.tempMap.get("Section");
            AppState.tempMap = null;
            ((BookReferPage) frameView).setHospitalAndDepart(hospitalName, sectionName);
        }
        AppState.tempMap = null;
    }

    /**
     * Translates the page's ACTION_ codes into navigation, permission requests and network calls.
     */
    class UiActionListener implements EventCallback {
        @Override
        public void onCallback(int action, Object data) {
            Bundle bundle = null;
            switch (action) {
                case ACTION_BACK:
                    clearHospitalPrefs();
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_SUBMIT:
                    // The page assembles the request from its own fields plus the consult doctor,
                    // hospital and department ids held here; the reply is handled as what 197.
                    JkxSubmitZZSQRequest req = ((BookReferPage) frameView).buildSubmitRequest(consultDoctorId, hospitalId, doctorId);
                    // buildImageParams writes the photo files before the request is sent.
                    NetRequest request = NetManager.getInstance(getActivity()).submitReferral(getCallback(), req, buildImageParams());
                    sendRequest(request, false);
                    break;
                case ACTION_PICK_IMAGE:
                    // The image page 70 opens directly only when all three permissions are already
                    // granted; otherwise they are requested first.
                    if (XXPermissions.isGranted(JkxApp.getInstance(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        //已有相应权限，所要执行的操作
                        ((JkxContentActivity) getActivity()).replaceFragment(70, null);
                    } else {
                        XXPermissions.with(getActivity()).permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .request(new com.hjq.permissions.OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        // With a partial grant, all is false and the picker is not
                                        // opened.
                                        if (all) {
                                            ((JkxContentActivity) getActivity()).replaceFragment(70, null);
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        // Only a permanent denial shows the dialog leading to the
                                        // app's permission settings; an ordinary denial does
                                        // nothing.
                                        if (never) {
                                            com.lxj.xpopup.XPopup.get(getActivity())
                                                    .asConfirm("权限申请", "在设置-应用-居民健康-权限中开启存储权限，以正常使用居民健康功能", "去设置", new com.lxj.xpopup.interfaces.OnConfirmListener() {
                                                        @Override
                                                        public void onConfirm() {
                                                            XXPermissions.startPermissionActivity(JkxApp.getInstance());
                                                        }
                                                    })
                                                    .show();
                                        }
                                    }
                                });
                    }
                    break;
                case ACTION_PREVIEW_IMAGE:
                    bundle = (Bundle) data;
                    ((JkxContentActivity) getActivity()).replaceFragment(71, bundle);
                    break;
                case ACTION_SELECT_DEPARTMENT:
                    // The stored department is blanked before the department page 163 opens.
                    // Unless a department is picked there, onHiddenChanged then reads an empty
                    // mentID.
                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("zhuanzhenHospital", Activity.MODE_PRIVATE).edit();
                    editor.putString("mentName", "");
                    editor.putString("mentID", "");
                    editor.apply();
                    bundle = new Bundle();
                    bundle.putString("type", "1");
                    ((JkxContentActivity) getActivity()).replaceFragment(163, bundle);
                    break;
                case ACTION_SCAN:
                    ((JkxContentActivity) getActivity()).startSystemApp(1, null);
                    break;
                case ACTION_HOSPITAL_DETAIL:
                    bundle = new Bundle();
                    // selectedHospital may still be null here if no AppState.tempMap hand-over has
                    // happened; the hospital id from preferences is passed alongside it.
                    bundle.putSerializable("hospital_detail", selectedHospital);
                    bundle.putString("hospitalID", hospitalId);
                    bundle.putInt("fragmentId", 116);
                    bundle.putString("type", "1");
                    ((JkxContentActivity) getActivity()).replaceFragment(164, bundle);
                    break;
                case ACTION_SELECT_PEOPLE:
                    bundle = new Bundle();
                    // "select_people" is the same inletType that onPeopleSelected checks before
                    // filling in the patient.
                    bundle.putString("inletType", "select_people");
                    ((JkxContentActivity) getActivity()).replaceFragment(129, bundle);
                    break;
            }
        }
    }

    @Override
    protected void onLoadData(int handlerType, JkxResponseBase resp) {
        // Message.obtain(messenger) takes a pooled message already targeted at messenger. The
        // response's type code becomes what, so callbackListener can pick the case.
        Message m = Message.obtain(messenger);
        m.what = handlerType;
        m.obj = resp;
        m.sendToTarget();
    }

    @Override
    protected void onLoadObject(int handlerType, Object obj) {

    }

    @Override
    protected void onCancel2(int serverId) {

    }

    @Override
    protected void onNetError(int serverId, String errorMsg) {
        Message m = Message.obtain(messenger);
        m.what = 2;
        // Only the exact text "不能重复添加" is replaced with a hint to choose another date; any other
        // error text is shown as received.
        if (errorMsg.equals("不能重复添加"))
            m.obj = "该日期已被您申请,请换个日期";
        else
            m.obj = errorMsg;
        m.sendToTarget();
    }

    /**
     * onActivityResult回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 选择就诊人后回填其信息
     */
    public void onPeopleSelected(Object data, String inletType) {
        // Data for any other inletType is ignored, as is a null member.
        if ("select_people".equals(inletType)) {
            JkxFamilyMemberResponse res = (JkxFamilyMemberResponse) data;
            if (res == null)
                return;
            ((BookReferPage) frameView).fillUserInfo(res.getMEMBER_NAME(),
                    StringUtils.pickIdCode(res.getSFCODE(), res.getM_SFCODE()), res.getMOBILE());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These static selections are shared with the photo pages. Clearing them here means the
        // next form starts with no photos and a zero count.
        BitmapUtil.selectedPhotos.clear();
        BitmapUtil.selectedCount = 0;
    }

    /**
     * 构建图片参数
     *
     * @return 返回RequestParams对象
     */
    private RequestParams buildImageParams() {
        RequestParams paramsInfo = new RequestParams();
        List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
        // Each selected photo is converted to bytes and saved under its index. For example, two
        // photos give ImageName0 and ImageName1, sent as two "RATT" values ending in ".png". With
        // no photos the list stays empty.
        for (int i = 0; i < BitmapUtil.selectedPhotos.size(); i++) {
            byte[] bitmapBytes = ImageUtil.bitmapToBytes(BitmapUtil.selectedPhotos.get(i).getBitmap());
            String fileName = "ImageName" + i;
            ImageUtil.saveImage(bitmapBytes, fileName);
            paramsList.add(new BasicNameValuePair("RATT", ImageUtil.imageDir + fileName + ".png"));
        }
        paramsInfo.setParams(paramsList);
        return paramsInfo;
    }

    /**
     * 向SharedPreferences清除已存的信息
     */
    private void clearHospitalPrefs() {
        SharedPreferences prefs = getActivity().getSharedPreferences("zhuanzhenHospital", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Keys are set to "" rather than removed, which onHiddenChanged treats the same as keys
        // never written.
        editor.putString("hospitalName", "");
        editor.putString("hospitalID", "");
        editor.putString("mentName", "");
        editor.putString("mentID", "");
        editor.putString("JiuzhenMobile", "");
        editor.putString("JiuzhenName", "");
        editor.putString("JiuzhenShenfenNO", "");
        editor.apply();
    }
}
