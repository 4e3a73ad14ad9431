/*
 * Shows one full report, either an examination report (type "1") or a lab-test report (type "2"),
 * on a screen whose widgets are bound with ButterKnife. requestFullReport records the type and
 * hands a filled JkxZJKFullReportRequest to the event callback with code 2. showReport later takes
 * the response, fills the shared header fields and, depending on the stored type, builds a detail
 * block inside llContainer. For lab tests that block is a list whose rows are drawn by
 * PlanItemAdapter. The title bar's left button reports code 1 through the same callback.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.d.a.a.a.BaseQuickAdapter;
import com.rvhelper.library.adapter.base.BaseViewHolder;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxMakeOrderRequest;
import com.talbevan.client.rqt.obj.JkxZJKFullReportRequest;
import com.talbevan.client.rsp.obj.JkxZJKFullReportResponse;
import com.talbevan.client.tool.BirthdayUtils;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.RecycleViewDivider;

import java.util.List;

/**
 * Implements View.OnClickListener so the view itself handles the title bar's back button.
 */
public class JkxZJKFullReportView extends JkxBaseView implements
        View.OnClickListener {
    private JkxMakeOrderRequest makeOrderRequest = new JkxMakeOrderRequest();

    /**
     * Filled by ButterKnife.bind in createJkxLayout and null before it, so showReport needs the
     * layout to be created first.
     */
    @Bind(R.id.plan_name)
    TextView planName;
    @Bind(R.id.report_number)
    TextView reportNumber;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.tv_age)
    TextView tvAge;
    @Bind(R.id.application_sections)
    TextView applicationSections;
    @Bind(R.id.application_physician)
    TextView applicationPhysician;
    @Bind(R.id.standard_species)
    TextView standardSpecies;
    @Bind(R.id.sampling_time)
    TextView samplingTime;
    @Bind(R.id.inspection_date)
    TextView inspectionDate;
    @Bind(R.id.ll_container)
    LinearLayout llContainer;
    @Bind(R.id.inspection_time)
    TextView inspectionTime;
    @Bind(R.id.report_time)
    TextView reportTime;
    @Bind(R.id.examining_physician)
    TextView examiningPhysician;
    @Bind(R.id.physician_review)
    TextView physicianReview;

    private boolean loaded;
    /**
     * Written by requestFullReport and read by showReport to choose the detail layout, so a
     * request has to come before its response is shown.
     */
    private String reportType;

    public JkxZJKFullReportView(Context c, EventCallback callbacks) {
        super(c, callbacks);
    }

    @Override
    protected void createJkxLayout() {
        // Inflated without a parent, so the layout_ attributes on the layout's root are not
        // applied at this point.
        mJkxView = LayoutInflater.from(mContext).inflate(
                R.layout.jkx_zjk_full_report_view, null);
        // Binding searches mJkxView, so it has to follow the inflate call.
        ButterKnife.bind(this, mJkxView);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
    }

    /**
     * 将 Handler 与标题视图关联
     */
    public void bindTitleHandler(Handler mHandler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), mHandler);
    }

    /**
     * 元素TitleBar的初始化
     */
    private void initTitleBar() {
        Button mButton = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        mButton.setVisibility(View.VISIBLE);
        mButton.setBackgroundResource(R.drawable.bt_back);
        // The view itself is the listener, so taps on this button arrive in onClick below.
        mButton.setOnClickListener((View.OnClickListener) this);

        TextView mTitleTXT = (TextView) mJkxView
                .findViewById(R.id.jkx_title_center);
        mTitleTXT.setText(R.string.full_report);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                // Code 1 with no payload tells the callback owner that the back button was tapped.
                mEventCallBack.onCallback(1, null);
                break;

            default:
                break;
        }
    }

    /**
     * 查看报告单的请求
     *
     * @param msgId    消息id
     * @param recordId 报告单id
     * @param type     类型 1.检查报告 2检验报告
     */
    public void requestFullReport(String msgId, String recordId, String type) {
        // Stored before the request goes out so that showReport, which runs on the response, can
        // pick the right detail block.
        this.reportType = type;
        JkxZJKFullReportRequest request = new JkxZJKFullReportRequest();
        request.setMsgId(msgId);
        request.setRecordId(recordId);
        request.setType(type);
        // Code 2 hands the request to the callback owner; this method does no sending of its own.
        mEventCallBack.onCallback(2, request);
    }

    public void showReport(JkxZJKFullReportResponse data) {
        tvName.setText(data.getName());
        // An empty or null age leaves the text blank; otherwise the R.string.sui text is appended,
        // so an age of "30" shows as "30" followed by that string.
        if (TextUtils.isEmpty(data.getAge()))
            tvAge.setText("");
        else
            tvAge.setText(data.getAge() + mContext.getResources().getString(R.string.sui));
        tvSex.setText(StringUtils.getGenderName(data.getGender()));
        applicationSections.setText(data.getDepartmentName());
        applicationPhysician.setText(data.getApplyDocName());
        standardSpecies.setText(data.getSampleTypeName());
        samplingTime.setText(data.getSamplingTime());
        inspectionDate.setText(data.getVerifyDate());
        inspectionTime.setText(data.getInspectTime());
        reportTime.setText(data.getReportDate());
        examiningPhysician.setText(data.getChecklistDocName());
        physicianReview.setText(data.getAuditDocName());
        // Cleared first so that calling showReport again replaces the detail block rather than
        // stacking a second one.
        llContainer.removeAllViews();
        View view = null;
        // Type "1" inflates a single detail form filled with the response's plan name, part,
        // depiction and diagnosis.
        if (TextUtils.equals("1", reportType)) {
            reportNumber.setText("检查单编号：" + data.getCode());
            view = LayoutInflater.from(mContext).inflate(R.layout.check_list_detail_view, null);
            ((TextView) view.findViewById(R.id.tv_object)).setText(data.getPlanName());
            ((TextView) view.findViewById(R.id.tv_place)).setText(data.getPart());
            ((TextView) view.findViewById(R.id.tv_findings)).setText(data.getDepict());
            ((TextView) view.findViewById(R.id.tv_diagnosis)).setText(data.getDiagnose());
            planName.setText("样例诊疗中心检查报告单");
        } else if (TextUtils.equals("2", reportType)) {
            planName.setText("样例诊疗中心检验报告单");
            reportNumber.setText("检验单编号：" + data.getCode());
            view = LayoutInflater.from(mContext).inflate(R.layout.jkx_inspection_detail_view, null);
            RecyclerView rv = ((RecyclerView) view.findViewById(R.id.rl_list));
            rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            rv.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, JkxApp.getInstance().getResources().getColor(R.color.color_fonts_d6f7f3)));
            // Each PlansBean in data.getPlans() becomes one row built from
            // jkx_inspection_detail_item.
            final PlanItemAdapter mAdapter = new PlanItemAdapter(R.layout.jkx_inspection_detail_item, data.getPlans());
            rv.setAdapter(mAdapter);
        }
        llContainer.addView(view);
    }

    /**
     * A non-static inner class, so each adapter keeps a reference to the enclosing report view.
     */
    public class PlanItemAdapter extends BaseQuickAdapter<JkxZJKFullReportResponse.PlansBean, BaseViewHolder> {

        public PlanItemAdapter(int layoutResId, List<JkxZJKFullReportResponse.PlansBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, JkxZJKFullReportResponse.PlansBean item) {
            viewHolder.setText(R.id.tv_plan_name, item.getPlanNameX());
            viewHolder.setText(R.id.tv_result, item.getResult());
            viewHolder.setText(R.id.tv_reference, "参考范围：" + item.getReference());
            viewHolder.setText(R.id.tv_unit, "单位：" + item.getUnit());
            // 结论为 0 显示向下图标，为 2 显示向上图标，其余不显示
            Drawable topDrawable = null;
            if ("0".equals(item.getConclusion())) {
                topDrawable = JkxApp.getInstance().getResources().getDrawable(R.drawable.icon_zb_down);
            } else if ("1".equals(item.getConclusion())) {
                // 结论为 1 时不显示图标
            } else if ("2".equals(item.getConclusion())) {
                topDrawable = JkxApp.getInstance().getResources().getDrawable(R.drawable.icon_zb_up);
            }
            TextView tv_result = (TextView) viewHolder.getView(R.id.tv_result);
            // The icon goes in the right-hand slot, and passing null for any other conclusion also
            // clears an icon left on a reused row view.
            tv_result.setCompoundDrawablesWithIntrinsicBounds(null, null, topDrawable, null);
        }
    }
}
