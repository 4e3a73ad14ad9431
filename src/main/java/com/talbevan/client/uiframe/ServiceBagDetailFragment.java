/*
 * Shows one service-package application as a doctor header above a timeline of status rows, newest
 * first. Once the base view has inflated the layout through createJkxLayout and initJkxData has
 * bound the title bar and view fields, showDetail fills the header. It then turns the response's
 * AStatus into one or two ServiceBagDetailListResponse rows, which showList copies into
 * responseList for the inner adapter to draw. The back button and cancelApply report to the host
 * through mEventCallBack with codes 1 and 5, and cancelApply sends whatever id setApplyId stored
 * last.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxCancelServiceBagApplyRequest;
import com.talbevan.client.rsp.obj.JkxServiceBagApplyDetailListResponse;
import com.talbevan.client.rsp.obj.JkxServiceBagApplyDetailResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.CircleImageView;

import java.util.ArrayList;

public class ServiceBagDetailFragment extends JkxBaseView implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView listView;
    private ServiceBagDetailAdapter adapter;
    /**
     * Backing list read by the adapter; showList creates it on first use and afterwards only
     * clears and refills the same instance.
     */
    private ArrayList<JkxServiceBagApplyDetailListResponse> responseList;
    private CircleImageView doctorImage;
    private TextView nameView, jobView, teamView, communityView;
    private TextView emptyView;
    private View divider;

    private JkxServiceBagApplyDetailResponse detail;
    private String applyId;
    /**
     * One request object reused by every cancelApply call; only its id is overwritten each time.
     */
    private JkxCancelServiceBagApplyRequest cancelRequest = new JkxCancelServiceBagApplyRequest();

    public ServiceBagDetailFragment(Context context, EventCallback callback) {
        super(context, callback);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_service_bag_apply_detail_view, null);
    }

    /**
     * The header views and the adapter are assigned in initViews, so this must run after
     * initJkxData or it dereferences null fields. Rows are added newest first because the adapter
     * styles position 0 as the current state; for example AStatus "3" yields a rejection row with
     * the audit time and reason, followed by the original application row.
     */
    public void showDetail(JkxServiceBagApplyDetailResponse response) {
        this.detail = response;
        com.bumptech.glide.Glide.with(mContext).load(response.getDocPhoto()).placeholder(R.drawable.ic_doctor_default)
                .error(R.drawable.ic_doctor_default).dontAnimate().into(doctorImage);
        nameView.setText(response.getDocName());
        jobView.setText(response.getDocJobtitle());
        teamView.setText(response.getTeamName());
        communityView.setText(response.getOrgName());
        ArrayList<JkxServiceBagApplyDetailListResponse> responses = new ArrayList<JkxServiceBagApplyDetailListResponse>();
        responses.clear();
        // Pending gives a single row whose aStatus is "1", so the adapter prints its apply time
        // rather than the audit time.
        if ("1".equals(response.getAStatus())) {//等待审核
            // 申请添加服务包，等待审核中
            JkxServiceBagApplyDetailListResponse applyEntry = new JkxServiceBagApplyDetailListResponse();
            applyEntry.setTitleName("申请添加服务包，等待审核中");
            applyEntry.setBagList(response.getSps());
            applyEntry.setApplyTime(response.getApplyTime());
            applyEntry.setCheckTime(response.getAuditTime());
            applyEntry.setaStatus(response.getAStatus());
            responses.add(applyEntry);
        } else if ("0".equals(response.getAStatus())){//服务包撤回
            JkxServiceBagApplyDetailListResponse withdrawEntry = new JkxServiceBagApplyDetailListResponse();
            withdrawEntry.setTitleName("撤回添加服务包申请！");
            withdrawEntry.setCheckTime(response.getDtime());
            withdrawEntry.setaStatus(response.getAStatus());
            responses.add(withdrawEntry);
            JkxServiceBagApplyDetailListResponse applyEntry = new JkxServiceBagApplyDetailListResponse();
            applyEntry.setTitleName("申请添加服务包");
            applyEntry.setBagList(response.getSps());
            applyEntry.setApplyTime(response.getApplyTime());
            applyEntry.setCheckTime(response.getAuditTime());
            applyEntry.setaStatus("1");
            responses.add(applyEntry);
        }else if ("3".equals(response.getAStatus())) { //申请被拒！
            JkxServiceBagApplyDetailListResponse rejectEntry = new JkxServiceBagApplyDetailListResponse();
            rejectEntry.setTitleName("申请被拒！");
            rejectEntry.setCheckTime(response.getAuditTime());
            rejectEntry.setCause(response.getReason());
            rejectEntry.setaStatus(response.getAStatus());
            responses.add(rejectEntry);
            JkxServiceBagApplyDetailListResponse applyEntry = new JkxServiceBagApplyDetailListResponse();
            applyEntry.setTitleName("申请添加服务包");
            applyEntry.setBagList(response.getSps());
            applyEntry.setApplyTime(response.getApplyTime());
            applyEntry.setCheckTime(response.getAuditTime());
            applyEntry.setaStatus("1");
            responses.add(applyEntry);

        } else {
            JkxServiceBagApplyDetailListResponse approveEntry = new JkxServiceBagApplyDetailListResponse();
            approveEntry.setTitleName("审核通过，服务包申请成功！");
            approveEntry.setCheckTime(response.getAuditTime());
            approveEntry.setaStatus(response.getAStatus());
            responses.add(approveEntry);
            JkxServiceBagApplyDetailListResponse applyEntry = new JkxServiceBagApplyDetailListResponse();
            applyEntry.setTitleName("申请添加服务包");
            applyEntry.setBagList(response.getSps());
            applyEntry.setApplyTime(response.getApplyTime());
            applyEntry.setCheckTime(response.getAuditTime());
            applyEntry.setaStatus("1");
            responses.add(applyEntry);
        }

        showList(responses);
    }

    /**
     * Read only by cancelApply.
     */
    public void setApplyId(String id) {
        this.applyId = id;
    }

    /**
     * Only the title bar back button does anything: it reports code 1 to the host with no payload.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(1, null);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        initViews();
    }

    /**
     * Hands the title view to LoadingUtil together with the host's Handler.
     */
    public void setTitleHandler(Handler handle) {
        View view = mJkxView.findViewById(R.id.jkx_title_center);
        LoadingUtil.bind(view, handle);
    }

    /**
     * Copies applyId into the shared request and passes it to the host with code 5; without an
     * earlier setApplyId the id sent is null.
     */
    public void cancelApply() {
        cancelRequest.setId(applyId);
        mEventCallBack.onCallback(5, cancelRequest);
    }

    private void initTitleBar() {
        Button backBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        TextView title_center = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        title_center.setText(mContext.getResources().getString(R.string.service_bag_apply_detail));
    }

    /**
     * Must run before showDetail or showList, since both use the fields assigned here.
     */
    private void initViews() {
        RelativeLayout doctor_detail = (RelativeLayout) mJkxView.findViewById(R.id.rl_doctor_detail);
        doctor_detail.setOnClickListener(this);
        listView = (ListView) mJkxView.findViewById(R.id.hospital_list);
        adapter = new ServiceBagDetailAdapter();

        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        emptyView = (TextView) mJkxView.findViewById(R.id.search_empty);
        divider = mJkxView.findViewById(R.id.bianju_line);
        doctorImage = (CircleImageView) mJkxView.findViewById(R.id.doctor_img);
        nameView = (TextView) mJkxView.findViewById(R.id.name);
        jobView = (TextView) mJkxView.findViewById(R.id.zhiye);
        teamView = (TextView) mJkxView.findViewById(R.id.tuandui);
        communityView = (TextView) mJkxView.findViewById(R.id.shequ);
    }

    /**
     * A non-empty list replaces the rows and shows the divider; a null or empty list only shows
     * the empty text and hides the divider, leaving responseList holding its previous rows.
     */
    public void showList(ArrayList<JkxServiceBagApplyDetailListResponse> list) {
        if (responseList == null) {
            responseList = new ArrayList<JkxServiceBagApplyDetailListResponse>();
        }
        if (list != null && list.size() > 0) {
            emptyView.setVisibility(View.GONE);
            divider.setVisibility(View.VISIBLE);
            responseList.clear();
            responseList.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            emptyView.setVisibility(View.VISIBLE);
            divider.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Renders responseList as timeline rows; getCount is 0 while the list is null, so getView only
     * runs once showList has created it.
     */
    class ServiceBagDetailAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return null == responseList ? 0 : responseList.size();
        }

        @Override
        public Object getItem(int position) {
            return null == responseList ? null : responseList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ServiceBagDetailViewHolder holder = null;
            if (null == convertView) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_service_bag_apply_detail_item, null);
                holder = new ServiceBagDetailViewHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.img);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.cause = (TextView) convertView.findViewById(R.id.cause);
                holder.dateTime = (TextView) convertView.findViewById(R.id.datetime);
                holder.line = convertView.findViewById(R.id.line);
                holder.line1 = convertView.findViewById(R.id.line1);
                holder.hitView = convertView.findViewById(R.id.hit_view);
                holder.hintView = convertView.findViewById(R.id.hint_view);
                holder.bagLayout = (LinearLayout) convertView.findViewById(R.id.service_bag_layout);
                convertView.setTag(holder);
            } else {
                holder = (ServiceBagDetailViewHolder) convertView.getTag();
            }
            // Rows are recycled, so every field below is set on each bind, not only when the row
            // is first inflated.
            final JkxServiceBagApplyDetailListResponse response = responseList.get(position);
            holder.title.setText(response.getTitleName());

            // The cause line is hidden when empty, so a recycled row cannot keep an earlier
            // rejection reason.
            if (TextUtils.isEmpty(response.getCause())) {
                holder.cause.setVisibility(View.GONE);
            } else {
                holder.cause.setVisibility(View.VISIBLE);
                holder.cause.setText(mContext.getResources().getString(R.string.refused_cause) + response.getCause());
            }

            // Package sub-rows are rebuilt on each bind; clearing first keeps a recycled row from
            // showing the previous row's packages. A price of "120" is shown as ¥120/年 and an
            // empty price as ¥0/年.
            holder.bagLayout.removeAllViews();
            if (response.getBagList() != null) {
                for (int i = 0; i < response.getBagList().size(); i++) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.jkx_service_bag_apply_detail_item_item, null);
                    holder.bagLayout.addView(view);

                    TextView bagNameTv = (TextView) view.findViewById(R.id.service_bag);
                    TextView price = (TextView) view.findViewById(R.id.price);
                    bagNameTv.setText(response.getBagList().get(i).getSpName());
                    if (TextUtils.isEmpty(response.getBagList().get(i).getPrice())){
                        price.setText("¥0/年");
                    }else {
                        price.setText("¥" + response.getBagList().get(i).getPrice() + "/年");
                    }
                }
            }
            // Rows marked "1" show when the application was made; every other row shows its check
            // time.
            if ("1".equals(response.getaStatus())) {// 等待审核
                holder.dateTime.setText(response.getApplyTime());
            } else {
                holder.dateTime.setText(response.getCheckTime());
            }

            // Position 0 is the newest state and gets the highlighted icon, a red title and line1;
            // later rows get a grey dot, a dark title and line instead.
            if (position == 0) {
                holder.icon.setImageResource(R.drawable.icon_newstate);
                holder.line1.setVisibility(View.VISIBLE);
                holder.line.setVisibility(View.GONE);
                holder.title.setTextColor(Color.rgb(247, 77, 77));
            } else {
                holder.icon.setImageResource(R.drawable.bg_circle_grey);
                holder.line1.setVisibility(View.GONE);
                holder.line.setVisibility(View.VISIBLE);
                holder.title.setTextColor(Color.rgb(51, 51, 51));
            }
            return convertView;
        }

        class ServiceBagDetailViewHolder {
            ImageView icon;
            TextView title, cause, dateTime;
            View line, line1, hitView, hintView;
            LinearLayout bagLayout;
        }

    }

    /**
     * Row taps are received but do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

}
