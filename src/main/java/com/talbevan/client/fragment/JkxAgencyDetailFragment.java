/*
 * Shows a read-only agency detail page (UI frame 257) for the JkxBASEAGENCYRes passed in the
 * fragment arguments under "base_res". It closes the page when the page reports ACTION_CLOSE. It
 * sends no network requests, so the FragmentParent callbacks are empty.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.rsp.obj.JkxBASEAGENCYRes;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.uiframe.AgencyDetailPage;
import com.talbevan.client.uiframe.EventCallback;

/**
 * 查看代理人详情的界面
 *
 */
public class JkxAgencyDetailFragment extends FragmentParent {

    // 查看代理人的详情
    final static public int ACTION_CLOSE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The frame must be an AgencyDetailPage, because onActivityCreated casts frameView to it.
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(257, getActivity(),
                new AgencyDetailActionListener());// 从UI框架获取代理人详情页面
        return frameView.getJkxView();// 显示页面
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the page stays blank; if "base_res" is absent, getSerializable yields
        // null and that null is passed to showAgencyDetail.
        if (bundle != null) {
            JkxBASEAGENCYRes agency = (JkxBASEAGENCYRes) bundle.getSerializable("base_res");// 传递过来的数据
            ((AgencyDetailPage) frameView).showAgencyDetail(agency);// 数据绑定显示
        }
    }

    /**
     * This screen makes no requests, so the cancel, data, error and object callbacks have nothing
     * to handle.
     */
    @Override
    protected void onCancel2(int reqCode) {

    }

    @Override
    protected void onLoadData(int reqCode, JkxResponseBase rsp) {

    }

    @Override
    protected void onNetError(int reqCode, String msg) {

    }

    @Override
    protected void onLoadObject(int reqCode, Object rsp) {

    }

    /**
     * 事件回调类，实现接口接收view操作产生的事件
     */
    class AgencyDetailActionListener implements EventCallback {
        @Override
        public void onCallback(int actionID, Object params) {
            // Any action ID other than ACTION_CLOSE is ignored.
            switch (actionID) {
            // 返回
            case ACTION_CLOSE:
                ((JkxContentActivity) getActivity()).goToPrePage();
                break;
            default:
                break;
            }
        }
    }


}
