/*
 * Shows the QR code of one device, taken from the JkxDeviceManagementResponse passed under
 * "device_info". The fragment sends no requests, so all four network callbacks are empty. The
 * page's two events, handled by DeviceQRcodeActions, reopen frame 234 or go back.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.rsp.obj.JkxDeviceManagementResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.JkxDeviceQRcodeView;

/**
 * 二维码界面
 *
 */
public class JkxDeviceQRcodeFragment extends FragmentParent {

    /**
     * Event codes raised by the page: 0 goes back and 1 reopens the QR frame.
     */
    public static final int STATUS_BACK = 0;
    public static final int STATUS_SHOW = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().
            createFrame(234,getActivity(),new DeviceQRcodeActions());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, no code is shown.
        if (bundle == null) return;

        // A bundle without "device_info" gives null, which is passed to the page unchanged.
        JkxDeviceManagementResponse deviceInfo = (JkxDeviceManagementResponse) bundle.getSerializable("device_info");
        ((JkxDeviceQRcodeView)frameView).showQrCode(deviceInfo);
    }

    @Override
    protected void onLoadData(int pCode, JkxResponseBase responseBase) {

    }

    @Override
    protected void onLoadObject(int pCode, Object pObject) {

    }

    @Override
    protected void onNetError(int pCode, String pError) {

    }

    @Override
    protected void onCancel2(int pCode) {
    }

    /**
     * 内部类，处理子界面事件
     */
    class DeviceQRcodeActions implements EventCallback {

        @Override
        public void onCallback(int pCode, Object content) {
            switch (pCode) {
                // Replaces the page with frame 234 and null arguments, so the new instance's
                // onActivityCreated returns before calling showQrCode.
                case STATUS_SHOW:{//查看二维码
                    ((JkxContentActivity)getActivity()).
                        replaceFragment(234,null);
                    break;
                }
                case STATUS_BACK:{//返回
                    ((JkxContentActivity)getActivity()).goToPrePage();
                    break;
                }
            }
        }
    }


}
