/*
 * Drives the family doctor signing screen: SignActionHandler turns events from the sign view frame
 * into network requests (sign, family members, service bags, image upload, protocol lookup) or
 * page changes on the hosting JkxContentActivity. Responses and errors are all posted to the
 * messenger, whose messageHandler picks the response type by its what code and pushes the data
 * back into the SignFragment view. signSucceeded, set from the sign response, later decides in
 * finishSign whether the user moves to the success page or back. Service bags chosen on another
 * page return through AppState.tempMap when this fragment is shown again.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.net.RequestParams;
import com.talbevan.client.rqt.obj.JkxGetFamilyMemberRequest;
import com.talbevan.client.rqt.obj.JkxLookPersonalProtocalRequest;
import com.talbevan.client.rqt.obj.JkxOnlyUploadImageRequest;
import com.talbevan.client.rqt.obj.JkxServiceBagRequest;
import com.talbevan.client.rqt.obj.JkxSignRequest;
import com.talbevan.client.rsp.obj.JkxLookPersonalProtocalResponse;
import com.talbevan.client.rsp.obj.JkxOnlyUploadImageResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxServiceBagResponseList;
import com.talbevan.client.rsp.obj.JkxSignDoctorResponse;
import com.talbevan.client.rsp.obj.JkxSignFriendsList;
import com.talbevan.client.rsp.obj.JkxSignResultResponse;
import com.talbevan.client.tool.ImageUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.SignFragment;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class JkxSignFragment extends FragmentParent {
    public static final int MSG_CLOSE = 1;

    private final int ACTION_REQUEST_TYPE = 2;
    public static final int ACTION_SIGN = 4;
    public static final int ACTION_LOAD_FAMILY = 5;
    public static final int ACTION_SHOW_PROTOCOL_PAGE = 6;
    public static final int ACTION_SHOW_DOCTOR = 7;
    public static final int ACTION_LOAD_SERVICE_BAG = 9;
    public static final int ACTION_SIGN_SUCCESS_PAGE = 10;
    public static final int ACTION_UPLOAD_IMAGE = 11;
    public static final int ACTION_LOAD_PROTOCOL = 12;
    public static final int ACTION_OPEN_SYSTEM_APP = 13;
    public static final int ACTION_SHOW_DETAIL = 14;
    public static final int ACTION_SHOW_RESULT = 15;

    /**
     * Set only by a sign response (what 174): true when RESULT is "1". It starts false, so
     * finishSign goes back if no successful response has arrived.
     */
    private boolean signSucceeded;

    private OkButtonListener okButtonListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        frameView = JkxApp.getInstance().getJkxUiFrameManager()
                .createFrame(88, getActivity(),
                        new SignActionHandler());
        return frameView.getJkxView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Attaching to an activity that does not implement OkButtonListener throws immediately
            // with a message naming the method.
            okButtonListener = (OkButtonListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    activity.toString() + " must implement onOkButtonPressed");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden == false) {
            // pick up the service bags chosen on another page, then clear them
            if (AppState.tempMap == null) {
                return;
            }
            // The list and member id are passed as read; either may be null if the other page did
            // not put that key.
            ArrayList serviceBag = (ArrayList) AppState.tempMap
                    .get("selected_service_bag");
            String memberId = (String) AppState.tempMap.get("MEMBER_ID");
            ((SignFragment) frameView).updateServiceBags(
                    serviceBag, memberId);
            // Clearing tempMap makes the hand-off happen once; a later show with no new choices
            // returns early and leaves the view unchanged.
            AppState.tempMap = null;
        }
    }

    class SignActionHandler implements EventCallback {

        @Override
        public void onCallback(int index, Object data) {
            // Each case casts data to the type that event carries; a payload of another type
            // throws ClassCastException.
            switch (index) {
                case MSG_CLOSE:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;

                case ACTION_SIGN: {
                    // Unlike the other request cases, no target class is set before sending the
                    // sign request.
                    JkxSignRequest request = (JkxSignRequest) data;
                    NetRequest req = NetManager.getInstance(getActivity())
                            .sign(getCallback(), request);
                    sendRequest(req, false);
                }
                break;
                case ACTION_LOAD_FAMILY: {
                    JkxGetFamilyMemberRequest request = (JkxGetFamilyMemberRequest) data;
                    NetRequest r = NetManager.getInstance(getActivity())
                            .getSignFriends(getCallback(), request);
                    // Each load case names its response class with setTargetClass before
                    // sendRequest; messageHandler later casts msg.obj to that same class.
                    setTargetClass(JkxSignFriendsList.class);
                    sendRequest(r, false);
                }
                break;
                case ACTION_SHOW_PROTOCOL_PAGE: {
                    Bundle bundle = (Bundle) data;
                    ((JkxContentActivity) getActivity()).replaceFragment(
                            158, bundle);
                }
                break;
                case ACTION_SHOW_DOCTOR: {
                    JkxSignDoctorResponse response = (JkxSignDoctorResponse) data;
                    Bundle params = new Bundle();
                    // The doctor response travels as a Serializable under sign_doctor, the key
                    // onActivityCreated reads back when a page is opened with it.
                    params.putSerializable("sign_doctor", response);
                    ((JkxContentActivity) getActivity()).replaceFragment(
                            84, params);
                }
                break;
                case ACTION_LOAD_SERVICE_BAG: {
                    JkxServiceBagRequest request = (JkxServiceBagRequest) data;
                    NetRequest r = NetManager.getInstance(getActivity())
                            .getServiceBags(getCallback(), request);
                    setTargetClass(JkxServiceBagResponseList.class);
                    sendRequest(r, false);
                }
                break;
                case ACTION_SIGN_SUCCESS_PAGE:
                    Bundle params = new Bundle();
                    params.putString("source", "sign_view");
                    ((JkxContentActivity) getActivity()).clearFragmentNoCur();
                    ((JkxContentActivity) getActivity()).replaceFragment(
                            267, params);
                    break;
                case ACTION_UPLOAD_IMAGE:
                    ((JkxContentActivity) getActivity()).replaceFragment(
                            266, (Bundle) data);
                    ((JkxContentActivity) getActivity()).clearFragmentNoCur();
                    break;
                case ACTION_LOAD_PROTOCOL: {
                    JkxOnlyUploadImageRequest request = (JkxOnlyUploadImageRequest) data;
                    // The image path is sent as an extra parameter from buildUploadParams, read
                    // from the view at the moment of sending.
                    NetRequest r = NetManager.getInstance(getActivity())
                            .uploadImage(getCallback(), request,
                                    buildUploadParams());
                    setTargetClass(JkxOnlyUploadImageResponse.class);
                    sendRequest(r, false);
                }
                break;
                case ACTION_OPEN_SYSTEM_APP:
                    // This case sends the personal protocol lookup; its response (what 331) opens
                    // the protocol page.
                    JkxLookPersonalProtocalRequest request = (JkxLookPersonalProtocalRequest) data;
                    NetRequest r = NetManager.getInstance(getActivity())
                            .lookPersonalProtocal(getCallback(), request);
                    setTargetClass(JkxLookPersonalProtocalResponse.class);
                    sendRequest(r, false);
                    break;
                case ACTION_SHOW_DETAIL:
                    ((JkxContentActivity) getActivity()).startSystemApp(
                            23, null);

                    break;
                case ACTION_SHOW_RESULT:
                    ((JkxContentActivity) getActivity()).replaceFragment(
                            204, (Bundle) data);
                    ((JkxContentActivity) getActivity()).clearFragmentNoCur();
                    break;
            }
        }
    }

    @Override
    protected void onLoadData(int what, JkxResponseBase obj) {
        // Results keep the request's own what code, so messageHandler can tell the request kinds
        // apart.
        Message msg = Message.obtain(messenger);
        msg.what = what;
        msg.obj = obj;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int what, Object obj) {
        Message msg = Message.obtain(messenger);
        msg.what = what;
        msg.obj = obj;
        msg.sendToTarget();
    }

    @Override
    protected void onNetError(int what, String err) {
        Message msg = Message.obtain(messenger);
        // Errors always use what 2, which the handler shows as a toast of the error text.
        msg.what = 2;
        msg.obj = err;
        msg.sendToTarget();

    }

    @Override
    protected void onCancel2(int what) {
    }

    HandlerFactory.MessageCallback messageHandler = new HandlerFactory.MessageCallback() {

        @Override
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();
            JkxSignFriendsList r = null;
            switch (msg.what) {
                case 2:
                    ToastUtil.show((String) msg.obj);
                    break;
                case 174: {
                    // A null sign response returns early, leaving signSucceeded unchanged.
                    JkxSignResultResponse response = (JkxSignResultResponse) msg.obj;
                    if (response == null) {
                        return;
                    }
                    // Only RESULT "1" counts as success and shows the insurance popup; any other
                    // value, including null, shows the sign_failed text and resets the flag.
                    if ("1".equals(response.getRESULT())) {
                        signSucceeded = true;
                        ((SignFragment) frameView).showInsurancePopup(response);
                    } else {
                        ToastUtil.show(JkxApp
                                .getInstance()
                                .getResources()
                                .getString(R.string.sign_failed));
                        signSucceeded = false;
                    }
                }
                break;
                case 177:
                    // The family member list fills the view with its page data and team id; a null
                    // list is ignored.
                    r = (JkxSignFriendsList) msg.obj;
                    if (r == null) {
                        return;
                    }
                    ((SignFragment) frameView).setFriends(
                            r.getPAGE(), r.getTEAM_ID());
                    break;
                case 331:
                    // The protocol URL opens page 266 with a localized title; a null response does
                    // nothing.
                    JkxLookPersonalProtocalResponse res = (JkxLookPersonalProtocalResponse) msg.obj;
                    if (res != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", JkxApp.getInstance()
                                .getResources()
                                .getString(R.string.sign_service_protocal_book));
                        bundle.putString("url", res.getURL());
                        ((JkxContentActivity) getActivity()).replaceFragment(
                                266, bundle);
                    }
                    break;
                case 330:
                    JkxOnlyUploadImageResponse dr = (JkxOnlyUploadImageResponse) msg.obj;
                    // After a successful upload the local image file is deleted and the view gets
                    // the member id and remote URL of the stored signature.
                    if (dr != null) {
                        ImageUtil.deleteFile(((SignFragment) frameView)
                                .getImagePath());
                        ((SignFragment) frameView).updateSignature(
                                dr.getMEMBER_ID(), dr.getURL());
                    }
                    break;
                // Besides network results, this handler gets any message posted to the messenger,
                // which the view receives in onActivityCreated; LOAD_DATA makes the view request
                // the family members.
                case LoadingUtil.LOAD_DATA:
                    ((SignFragment) frameView).requestFamilyMembers();
                    break;

            }
        }
    };

    /**
     * messageHandler is declared above, so it is initialized before this field uses it.
     */
    HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this,
            messageHandler);

    /**
     * Builds one IMG name-value pair holding the view's current image path for the upload request.
     */
    private RequestParams buildUploadParams() {
        RequestParams params = new RequestParams();
        ArrayList<NameValuePair> ni = new ArrayList<NameValuePair>();
        ni.add(new BasicNameValuePair("IMG", ((SignFragment) frameView)
                .getImagePath()));
        params.setParams(ni);
        return params;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Doctor info and ids are applied only when a sign_doctor object was passed; missing
        // AC_CODE or DOCTOR_ID keys give null strings. The messenger is bound to the view in every
        // case.
        Bundle bundle = getArguments();
        if (bundle != null) {
            JkxSignDoctorResponse doctor = (JkxSignDoctorResponse) bundle
                    .getSerializable("sign_doctor");
            if (doctor != null) {
                String ACCODE = bundle.getString("AC_CODE");
                String DOCTOR_ID = bundle.getString("DOCTOR_ID");
                ((SignFragment) frameView).setDoctorInfo(doctor,
                        ACCODE);
                ((SignFragment) frameView).setDoctorId(DOCTOR_ID);
            }
        }
        ((SignFragment) frameView).bindTitleHandler(messenger);

    }

    /**
     * Lets the host activity pass a cropped image path to the view through setImagePath.
     */
    public void refreshImage(String cropImagedPath) {
        ((SignFragment) frameView).setImagePath(cropImagedPath);
    }

    public void finishSign() {
        // After a successful sign the other pages are cleared and page 267 opens with source
        // sign_view; otherwise the user goes back one page.
        if (signSucceeded) {
            Bundle bundle = new Bundle();
            bundle.putString("source", "sign_view");
            ((JkxContentActivity) getActivity()).clearFragmentNoCur();
            ((JkxContentActivity) getActivity()).replaceFragment(
                    267, bundle);

        } else {
            ((JkxContentActivity) getActivity())
                    .goToPrePage();

        }
    }

}
