/*
 * Shows one self-help examination report in frame 167 and routes that frame's actions. The report
 * comes from the "self_examination_detail" argument, read in onActivityCreated once the frame
 * exists. updateDetail lets callers push later data into the same view. No requests are sent from
 * here, so the response callbacks are left empty.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSelfHelpDetailResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.ExaminationReportView;

/**
 * 自助检查的记录列表的详情界面的fragment
 */
public class JkxSelfHelpExaminationDetailFragment extends FragmentParent{
    public static final int ACTION_BACK = 1;
    public static final int ACTION_OPEN_RECORD = 2;
    public static final int ACTION_WAIT = 3;

    /**
     * Every other method casts frameView to ExaminationReportView, so the frame built here must be
     * of that type.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        frameView = JkxApp.getInstance().getJkxUiFrameManager()
                .createFrame(167, getActivity(),
                        new DetailActionListener());

        return frameView.getJkxView();
    }

    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        // Without arguments no report is set. If the key is missing, getSerializable returns null,
        // which is passed to setReport.
        Bundle b = getArguments();
        if(b != null)
        {
            JkxSelfHelpDetailResponse self_examination_detail = (JkxSelfHelpDetailResponse)b.getSerializable("self_examination_detail");
            ((ExaminationReportView) frameView).setReport(self_examination_detail);
        }
    }

    public void updateDetail(Object detail, String peoples)
    {
        ((ExaminationReportView)frameView).onEvent(detail, peoples);
    }

    class DetailActionListener implements EventCallback
    {

        @Override
        public void onCallback(int action, Object param) {

            switch(action)
            {
                case ACTION_BACK: {
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                }
                case ACTION_OPEN_RECORD: {

                    ((JkxContentActivity) getActivity()).replaceFragment(171, (Bundle)param);
                    break;
                }
                case ACTION_WAIT: {

                    // The activity is captured once, because getActivity returns null after the
                    // fragment detaches. The loading indicator stays for about 2000 ms. It is
                    // dismissed on the UI thread inside finally, so this happens even if the sleep
                    // is interrupted.
                    final Activity activity = getActivity();
                    LoadingUtil.show(activity);
                    new Thread(new Runnable(){
                        @Override
                        public void run(){
                            try{
                                Thread.sleep(2000);
                            }catch (InterruptedException e) {
                                e.printStackTrace();
                            }finally{
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        LoadingUtil.dismiss();
                                    }
                                });
                            }
                        }
                    }).start();
                    break;
                }

            }
        }
    }

    @Override
    protected void onLoadData(int nRspCode, JkxResponseBase obj) {

    }

    @Override
    protected void onCancel2(int nReqId) {

    }

    @Override
    protected void onNetError(int nReqId, String strMessage) {

    }

    @Override
    protected void onLoadObject(int nRspCode, Object obj) {

    }
}
