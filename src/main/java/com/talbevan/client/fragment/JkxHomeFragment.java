/*
 * Backs the app's home screen, UI frame 5, whose tiles report actions to HomeActionListener. Each
 * action asks JkxMainActivity to switch pages with replaceFragment(998, pageId, bundle). Pages
 * that need a signed-in user check isLoginRunning() first; when it is false, page 2 opens instead
 * with the wanted page id under "Page" in the bundle. The view's auto scroll runs only while the
 * fragment is started and visible, and is switched by onStart, onStop and onHiddenChanged. onStart
 * also consumes the static JkxContentActivity.isMsg flag to open page 44 through that same page-2
 * route. No network work is done, so all load and error hooks are empty.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.activity.JkxMainActivity;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.JkxHomeView;
import com.talbevan.client.uiframe.EventCallback;

/**
 * ClassName: JkxHomeFragment <br/>
 */
public class JkxHomeFragment extends FragmentParent {

    public static final int ACTION_SHOW_MESSAGE = 1;

    /**
     * Codes received from the frame through HomeActionListener. The values must match the codes
     * the frame sends.
     */
    public static final int ACTION_HOSPITAL_SERVICE = 2;
    public static final int ACTION_DOCTOR_SERVICE = 3;
    public static final int ACTION_HEALTH_RECORD = 4;
    public static final int ACTION_CHECK_REPORT = 5;
    public static final int ACTION_MEDICINE = 6;
    public static final int ACTION_SIGN = 7;
    public static final int ACTION_FOLLOW_UP = 8;
    public static final int ACTION_CONSULT = 9;
    public static final int ACTION_APPOINTMENT = 10;
    public static final int ACTION_PAYMENT = 11;
    public static final int ACTION_CUSTODY = 12;
    public static final int ACTION_RECORD_LIST = 13;

    /**
     * 登录后进行跳转
     */
    private boolean pendingJump = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager()
                .createFrame(5, getActivity(), new HomeActionListener());

        return frameView.getJkxView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding stops scrolling and showing restarts it, so a hidden home screen does not keep
        // scrolling in the background.
        if(hidden){
            ((JkxHomeView) frameView).stopAutoScroll();
        } else {
            ((JkxHomeView) frameView).startAutoScroll();
        }
        super.onHiddenChanged(hidden);
    }


    @Override
    public void onStart() {
        super.onStart();

        ((JkxHomeView) frameView).startAutoScroll();

        // The flag is static and shared. Resetting it right after the jump makes the redirect
        // happen once rather than on every start.
        if (JkxContentActivity.isMsg) {
            Bundle mBundle = new Bundle();
            // Follows the same pattern as the login-gated actions: page 2 opens with "Page" set to
            // 44.
            mBundle.putInt("Page", 44);
            ((JkxMainActivity) getActivity()).replaceFragment(998, 2, mBundle);
            JkxContentActivity.isMsg = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        ((JkxHomeView) frameView).stopAutoScroll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onLoadData(int what, JkxResponseBase responseBase) {

    }

    @Override
    protected void onLoadObject(int what, Object obj) {

    }

    @Override
    protected void onNetError(int what, String msg) {

    }

    @Override
    protected void onCancel2(int what) {

    }

    class HomeActionListener implements EventCallback {

        @Override
        public void onCallback(int action, Object object) {

            // Most actions map to a fixed page id. ACTION_SHOW_MESSAGE and ACTION_CUSTODY take
            // their data from object.
            switch (action) {
                case ACTION_SHOW_MESSAGE: {
                    String mMessage = (String) object;
                    // Blank messages are dropped. For example, "  " trims to length 0, so no toast
                    // is shown.
                    if (mMessage == null || mMessage.trim().length() < 1) {
                        return;
                    }
                    ToastUtil.show(getActivity(), mMessage,Toast.LENGTH_SHORT);
                }
                break;
                // 医院服务
                case ACTION_HOSPITAL_SERVICE:
                    ((JkxMainActivity) getActivity()).replaceFragment(998, 14, null);
                    break;
                // 医生服务
                case ACTION_DOCTOR_SERVICE:
                    ((JkxMainActivity) getActivity()).replaceFragment(998, 30, null);
                    break;
                // When signed in, this opens page 13 directly. Otherwise page 2 opens with a
                // bundle holding "Page" = 13.
                case ACTION_APPOINTMENT: {
                    //门诊预约
                    if (isLoginRunning()) {
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 13, null);
                    } else {
                        Bundle mBundleAppointment = new Bundle();
                        mBundleAppointment.putInt("Page", 13);
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 2, mBundleAppointment);
                    }
                }
                break;
                //签约服务
                case ACTION_SIGN:
                    ((JkxMainActivity) getActivity()).replaceFragment(998, 77, null);
                    break;
                case ACTION_HEALTH_RECORD:
                    // 健康档案
                    if (isLoginRunning()) {
                        ((JkxMainActivity) getActivity()).replaceFragment(998,
                                62, null);
                    } else {
                        Bundle mbundleHR = new Bundle();
                        mbundleHR.putInt("Page", 62);
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 2, mbundleHR);
                    }
                    break;
                case ACTION_CHECK_REPORT: {
                    //检验检查
                    Bundle mBundle = new Bundle();
                    // "type" 1 is set before the branch, so when not signed in, page 2 receives
                    // both "type" 1 and "Page" 11.
                    mBundle.putInt("type", 1);
                    if (isLoginRunning()) {
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 11, mBundle);
                    } else {
                        mBundle.putInt("Page", 11);
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 2, mBundle);
                    }
                }
                break;
                case ACTION_MEDICINE: {
                    //处方单
                    ((JkxMainActivity) getActivity()).replaceFragment(998, 39, null);
                }
                break;
                case ACTION_CONSULT: {
                    //远程会诊
                    if (isLoginRunning()) {
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 67, null);
                    } else {
                        Bundle mBundleConsult = new Bundle();
                        mBundleConsult.putInt("Page", 67);
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 2, mBundleConsult);
                    }
                }
                break;
                case ACTION_FOLLOW_UP: {
                    //随访计划
                    if (isLoginRunning()) {
                        pendingJump = false;
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 68, null);
                    } else {
                        pendingJump = true;
                        Bundle mBundlePlan = new Bundle();
                        mBundlePlan.putInt("Page", 68);
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 2, mBundlePlan);
                    }
                }
                break;
                case ACTION_PAYMENT:
                    ((JkxMainActivity) getActivity()).replaceFragment(998, 78, null);
                    break;
                case ACTION_RECORD_LIST:
                    ((JkxMainActivity) getActivity()).replaceFragment(998, 87, null);
                    break;
                case ACTION_CUSTODY: {
                    // The bundle comes from the view and is passed unchanged to page 266.
                    Bundle mBundle = (Bundle) object;
                    ((JkxMainActivity) getActivity()).replaceFragment(998, 266, mBundle);
                }
                break;
                // Unknown actions do nothing.
                default:
                    break;
            }
        }
    }

}
