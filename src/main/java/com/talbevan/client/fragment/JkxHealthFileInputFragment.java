/*
 * Collects a health-file upload form: the member id comes from the fragment arguments, and the
 * chosen hospital, department and person details are read back from the "zhuanzhenHospital"
 * preferences whenever the page's hidden state changes. The chosen images live in the shared
 * BitmapUtil.selectedPhotos list. Frame actions arrive in FileInputActionHandler, which opens
 * picker pages, asks for storage permission, or builds and sends the upload request. Network
 * callbacks post Messages to mHandler, and its resultCallback shows a toast or, on a RESULT of
 * "1", clears the hospital preferences, leaves the page and notifies the activity's
 * OkButtonListener. onDestroyView wipes both the preferences and the shared photo list, so they
 * last only as long as this page's view.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.hjq.permissions.XXPermissions;
import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.net.RequestParams;
import com.talbevan.client.rqt.obj.JkxHealthInputRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignResultResponse;
import com.talbevan.client.tool.BitmapUtil;
import com.talbevan.client.tool.ImageUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.HealthFileInputPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Form page for uploading health file images. The chosen hospital and department are kept in the
 * "zhuanzhenHospital" preferences, and the chosen images in BitmapUtil.selectedPhotos, which the
 * picker pages it opens also use.
 */
public class JkxHealthFileInputFragment extends FragmentParent {
    /**
     * Action codes that the frame passes as the what argument of
     * FileInputActionHandler.onCallback. They are a separate range from the MSG_ codes used by
     * mHandler.
     */
    public static final int ACTION_START_SYSTEM_APP = 2;
    public static final int ACTION_GO_BACK = 3;
    public static final int ACTION_OPEN_GALLERY = 4;
    public static final int ACTION_REQUEST_STORAGE_PERMISSION = 5;
    public static final int ACTION_SAVE_PREFS_AND_REFER = 6;
    public static final int ACTION_SELECT_HOSPITAL = 7;
    public static final int ACTION_SUBMIT_INPUT = 8;
    /**
     * Handed to the host activity's listener after a successful upload, together with null data.
     */
    public static final Integer RESULT_OK = 1;
    /**
     * Created in the constructor from resultCallback. onLoadData and onNetError obtain their
     * Messages from it, which is how network results reach resultCallback.
     */
    HandlerFactory.WeakCallbackHandler mHandler;
    private String memberId;
    /**
     * Both ids are reloaded from preferences in onHiddenChanged. Because missing keys default to
     * "", hospitalId is an empty string, not null, until a hospital has been stored.
     */
    private String mentId;
    private String hospitalId;
    /**
     * Set in onAttach from the host activity. resultCallback uses it after a successful upload.
     */
    private OkButtonListener listener;

    /**
     * MSG_TEXT carries a String error message to toast. MSG_SIGN_RESULT carries the response
     * object passed to onLoadData.
     */
    private final int MSG_TEXT = 1;

    private final int MSG_SIGN_RESULT = 2;
    HandlerFactory.MessageCallback resultCallback = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            // The loading indicator is dismissed for every message type, including the early
            // return on a null result.
            LoadingUtil.dismiss();
            switch (msg.what) {
                case MSG_TEXT:
                    String text = (String) msg.obj;
                    ToastUtil.show(JkxHealthFileInputFragment.this.getActivity(), text, Toast.LENGTH_SHORT);
                    break;
                case MSG_SIGN_RESULT:
                    JkxSignResultResponse result = (JkxSignResultResponse) msg.obj;
                    // The "Browser" flag is set to "1" for every sign result, even a null one,
                    // because this happens before the null check. tempMap is created lazily
                    // because it may still be unset.
                    if (AppState.tempMap == null) {
                        AppState.tempMap = new HashMap();
                    }
                    AppState.tempMap.put("Browser", "1");
                    if (result == null) {
                        return;
                    }
                    // A RESULT of "1" counts as success and "0" as failure. Any other value, or a
                    // null RESULT, shows no toast and stays on the page.
                    if ("1".equals(result.getRESULT())) {
                        ToastUtil.show(JkxHealthFileInputFragment.this.getActivity(), JkxHealthFileInputFragment.this.getActivity().getResources().getString(R.string.upload_success), Toast.LENGTH_SHORT);
                        // Order on success: the stored hospital fields are blanked first, then the
                        // activity goes back a page, and only then is the listener told RESULT_OK
                        // with null data.
                        JkxHealthFileInputFragment.this.clearHospitalPrefs();
                        ((JkxContentActivity) JkxHealthFileInputFragment.this.getActivity()).goToPrePage();
                        listener.onOKButtonPressed(RESULT_OK, null);

                    } else if ("0".equals(result.getRESULT())) {
                        ToastUtil.show(JkxHealthFileInputFragment.this.getActivity(), JkxHealthFileInputFragment.this.getActivity().getResources().getString(R.string.upload_fail), Toast.LENGTH_SHORT);
                    }

                    break;
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The cast fails at attach time if the host activity does not implement
            // OkButtonListener. The exception is rethrown with a message naming the activity.
            listener = (OkButtonListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement onOkButtonPressed");
        }
    }

    public JkxHealthFileInputFragment() {

         // The handler is built at construction, so it exists before any request can call back
         // into onLoadData or onNetError.
         mHandler = HandlerFactory.createHandler(this,resultCallback)   ;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ADJUST_PAN moves the window so the focused field stays visible, instead of resizing the
        // form when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Frame 69 is the id the other picker pages return to through
        // clearBackFragmentTopToAppoint(69).
        frameView = ((JkxApp) this.getActivity().getApplication()).getJkxUiFrameManager().createFrame(69, this.getActivity(), new FileInputActionHandler());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle data = this.getArguments();
        // This value is copied into the request on ACTION_SUBMIT_INPUT. The code expects the
        // arguments Bundle to be present.
        memberId = data.getString("MEMBER_ID");

    }

    @Override
    public void onStart() {
        super.onStart();

        // When the activity holds returned intent data, it is given to the page's onPhotoTaken,
        // and then the activity's mData is reset to null.
        Intent backData = ((JkxContentActivity) JkxHealthFileInputFragment.this.getActivity()).getIntentBackData();

        if (backData == null) {
            return;
        }

        ((HealthFileInputPage) frameView).onPhotoTaken(backData);
        ((JkxContentActivity) getActivity()).mData = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The photo adapter is refreshed only when at least one photo is selected. The preference
        // reload below runs both when the page is hidden and when it is shown.
        if (BitmapUtil.selectedPhotos.size() > 0) {
            ((HealthFileInputPage) frameView).refreshPhotoAdapter();
        }

        // All six keys are read with "" as the default, so fields never stored show as empty text
        // in fillForm.
        SharedPreferences sharedPreferences = this.getActivity().getSharedPreferences("zhuanzhenHospital", JkxHealthFileInputFragment.this.getActivity().MODE_PRIVATE);
         this.hospitalId = sharedPreferences.getString("hospitalID", "");
        String idPerson = sharedPreferences.getString("ch_content", "");
        String name = sharedPreferences.getString("ch_name", "");
        String hospitalName = sharedPreferences.getString("hospitalName", "");
        String mentName = sharedPreferences.getString("mentName", "");
        this.mentId = sharedPreferences.getString("mentID", "");

        ((HealthFileInputPage) frameView).fillForm(hospitalName, mentName, idPerson, name);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every key in the file. This goes further than clearHospitalPrefs, which blanks
        // only selected keys.
        SharedPreferences sharedPreferences = this.getActivity().getSharedPreferences("zhuanzhenHospital", JkxHealthFileInputFragment.this.getActivity().MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();

        /** 清空全局变量  */
        BitmapUtil.selectedPhotos.clear();   //该数组用于保存图片
        // The count is reset together with the list, so the next form starts with no selection.
        BitmapUtil.selectedCount = 0;
    }

    /** 构建图片参数 */
    private RequestParams buildImageParams() {

        // For each selected photo, its bytes are read, saved as "ImageName"+i, and added as the
        // pair "IMG"+(i+1). For two photos this gives IMG1 → imageDir+"ImageName0.png" and IMG2 →
        // imageDir+"ImageName1.png". An empty selection gives an empty list.
        RequestParams params = new RequestParams();
        List<BasicNameValuePair> list = new ArrayList();
        for (int i = 0; i < BitmapUtil.selectedPhotos.size(); i++) {
            byte[] data = ImageUtil.readBytes(BitmapUtil.selectedPhotos.get(i).getPath());  //原始图片
            String fileName = "ImageName" + i;
            ImageUtil.saveImage(data, fileName);
            list.add(new BasicNameValuePair("IMG" + (i + 1), ImageUtil.imageDir + fileName + ".png"));
        }
        params.setParams(list);
        return params;
    }

    @Override
    protected void onLoadData(int requestTag, JkxResponseBase result) {
        // Every loaded result is sent as MSG_SIGN_RESULT. resultCallback casts it to
        // JkxSignResultResponse.
        Message msg = Message.obtain(mHandler);
        msg.what = MSG_SIGN_RESULT;
        msg.obj = result;

        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int requestTag) {

    }

    @Override
    protected void onNetError(int requestTag, String errorInfo) {
        // The error text is shown as a short toast by resultCallback.
        Message msg = Message.obtain(mHandler);
        msg.what = MSG_TEXT;
        msg.obj = errorInfo;

        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int requestTag, Object result) {

    }

    /** 清除本地存储的转诊医院信息 */
    private void clearHospitalPrefs() {
        // Keys are set to "" rather than removed. commit writes synchronously before the caller
        // changes page. The ch_content, ch_name and IfBookReferFragment keys are left as they are.
        SharedPreferences sharedPreferences = this.getActivity().getSharedPreferences("zhuanzhenHospital", JkxHealthFileInputFragment.this.getActivity().MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("hospitalName", "");
        editor.putString("hospitalID", "");
        editor.putString("mentName", "");
        editor.putString("mentID", "");
        editor.putString("JiuzhenMobile", "");
        editor.putString("JiuzhenName", "");
        editor.putString("JiuzhenShenfenNO", "");
        editor.commit();
    }

    /** 操作处理接口 */
    class FileInputActionHandler implements EventCallback {

        @Override
        public void onCallback(int what, Object data) {
            switch (what) {
                case ACTION_GO_BACK:
                    // The stored hospital fields are blanked before going back, so a later visit
                    // does not show the old choice.
                    JkxHealthFileInputFragment.this.clearHospitalPrefs();
                    ((JkxContentActivity) JkxHealthFileInputFragment.this.getActivity()).goToPrePage();
                    break;
                case ACTION_OPEN_GALLERY: /*打开本地相册*/
                    // The frame's Bundle is passed unchanged to page 71. data must be a Bundle, or
                    // null.
                    Bundle bundle = (Bundle) data;
                    ((JkxContentActivity) JkxHealthFileInputFragment.this.getActivity()).replaceFragment(71, bundle);
                    break;
                case ACTION_START_SYSTEM_APP: /*拍照*/
                    ((JkxContentActivity) JkxHealthFileInputFragment.this.getActivity()).startSystemApp(3, null);
                    break;
                case ACTION_REQUEST_STORAGE_PERMISSION: /*申请获取图片权限*/
                    // If read-storage permission is already granted, page 70 opens at once.
                    // Otherwise it is requested, and page 70 opens only when all requested
                    // permissions were granted.
                    if (XXPermissions.isGranted(JkxApp.getInstance(), new String[]{"android.permission.READ_EXTERNAL_STORAGE"})) {
                        ((JkxContentActivity) JkxHealthFileInputFragment.this.getActivity()).replaceFragment(70, null);
                    } else {
                        XXPermissions.with(JkxHealthFileInputFragment.this.getActivity())
                        .permission("android.permission.READ_EXTERNAL_STORAGE")
                        .request(new com.hjq.permissions.OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    ((JkxContentActivity) JkxHealthFileInputFragment.this.getActivity()).replaceFragment(70, null);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // never is true when the permission was denied permanently. Only
                                // then does a confirm dialog offer the app's permission settings.
                                // An ordinary denial does nothing.
                                if (never) {
                                    com.lxj.xpopup.XPopup.get(JkxHealthFileInputFragment.this.getActivity()).asConfirm("权限申请", "在设置-应用-居民健康-权限中开启存储权限，以正常使用居民健康功能", "去设置", new com.lxj.xpopup.interfaces.OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            XXPermissions.startPermissionActivity(JkxApp.getInstance());
                                        }
                                    }).show();
                                }
                            }
                        });
                    }
                    break;

                case ACTION_SAVE_PREFS_AND_REFER: /*【转诊预约】*/
                    // The department keys are blanked and IfBookReferFragment is set to "YES"
                    // before page 14 opens with type "1". apply writes asynchronously.
                    SharedPreferences sharedPreferences = JkxHealthFileInputFragment.this.getActivity().getSharedPreferences("zhuanzhenHospital", JkxHealthFileInputFragment.this.getActivity().MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    //mentName：科室名称 ， mentID：科室ID
                    editor.putString("mentName", "");
                    editor.putString("mentID", "");
                    editor.putString("IfBookReferFragment", "YES");
                    editor.apply();
                    Bundle bdReferAppointment = new Bundle();
                    bdReferAppointment.putString("type", "1");
                    ((JkxContentActivity) JkxHealthFileInputFragment.this.getActivity()).replaceFragment(14, bdReferAppointment);
                    break;
                case ACTION_SELECT_HOSPITAL: /*选择医院*/
                    // cacheMap is created lazily. A hospital id is required, and an empty or null
                    // id only shows a toast.
                    if (AppState.cacheMap == null) {
                        AppState.cacheMap = new HashMap();
                    }

                    if (JkxHealthFileInputFragment.this.hospitalId != null && JkxHealthFileInputFragment.this.hospitalId.length() > 0) {
                        AppState.cacheMap.put("hospitalID", JkxHealthFileInputFragment.this.hospitalId);
                        // The same hospital id and fragment id 69 are also stored in the shared
                        // cacheMap.
                        AppState.cacheMap.put("fragmentId", 69);
                        // The department list reads both from its arguments.
                        Bundle department = new Bundle();
                        department.putString("hospitalID", JkxHealthFileInputFragment.this.hospitalId);
                        department.putInt("fragmentId", 69);
                        ((JkxContentActivity) JkxHealthFileInputFragment.this.getActivity()).replaceFragment(118, department);
                    } else {
                        ToastUtil.show(JkxHealthFileInputFragment.this.getActivity(), "请选择医院！", Toast.LENGTH_SHORT);
                    }
                    break;
                case ACTION_SUBMIT_INPUT: /*提交*/
                    // Building the parameters saves every selected image before the request is
                    // created. data must be a JkxHealthInputRequest, which receives the member id
                    // from onActivityCreated.
                    RequestParams params = JkxHealthFileInputFragment.this.buildImageParams(); //构造图片参数

                    JkxHealthInputRequest request = (JkxHealthInputRequest) data;
                    request.setMEMBER_ID(JkxHealthFileInputFragment.this.memberId);
                    NetRequest rqt = NetManager.getInstance(JkxHealthFileInputFragment.this.getActivity()).createRequest(JkxHealthFileInputFragment.this.getCallback(), request, params);
                    JkxHealthFileInputFragment.this.sendRequest(rqt, false);
                    break;
            }
        }
    }
}
