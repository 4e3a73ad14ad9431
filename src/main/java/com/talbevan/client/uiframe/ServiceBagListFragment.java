/*
 * Shows the user's service-package applications in a pull-to-refresh, load-more list and lets
 * pending ones be withdrawn. Both refresh and load-more send the shared listRequest to the host
 * through mEventCallBack with code 2. showList and finishLoading, which handle the returned page,
 * both read the refreshing flag set before each request, so it decides whether rows are replaced
 * or appended and which DragListView indicator is closed. Each row's text, colors and withdraw
 * button depend on AStatus. Confirming a withdrawal sends code 6, tapping a row sends code 7 with
 * the item, and the back button sends code 1.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxCancelServiceBagApplyRequest;
import com.talbevan.client.rqt.obj.JkxRequsetBase;
import com.talbevan.client.rsp.obj.JkxServiceBagApplyResponse;
import com.talbevan.client.tool.FlowLayout;
import com.talbevan.client.tool.HighlightText;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.CircleImageView;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;

import org.apache.commons.lang3.math.NumberUtils;

public class ServiceBagListFragment extends JkxBaseView implements View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {
    private DragListView dragList;
    private ServiceBagAdapter adapter;
    private ArrayList<JkxServiceBagApplyResponse> responseList;
    private TextView emptyView;
    /**
     * True for a pull-down refresh and false for load-more; it starts true so the first showList
     * replaces rows rather than appending them.
     */
    private Boolean refreshing = true;
    /**
     * One request reused across pages: requestList sets page size 20 on it, and onLoadMore changes
     * only the page number, so the size set earlier carries over.
     */
    private JkxRequsetBase listRequest = new JkxRequsetBase();

    public ServiceBagListFragment(Context context, EventCallback callback) {
        super(context, callback);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_service_bag_apply_list, null);
    }

    /**
     * The adapter index is one less than the list position, so position 1 opens item 0; the item
     * is passed in a Bundle under "signed_list" with code 7.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JkxServiceBagApplyResponse response = (JkxServiceBagApplyResponse) adapter.getItem(position - 1);
        Bundle bundle = new Bundle();
        bundle.putSerializable("signed_list", response);
        mEventCallBack.onCallback(7, bundle);
    }

    /**
     * Resets paging to page 1 and marks the next result as a replacement.
     */
    @Override
    public void onRefresh() {
        PAGE_No = "1";
        refreshing = true;
        requestList();
    }

    /**
     * PAGE_No must hold an integer string because it is parsed here; for example "1" becomes "2",
     * and that page is requested with code 2.
     */
    @Override
    public void onLoadMore() {
        refreshing = false;
        PAGE_No = String.valueOf(Integer.parseInt(PAGE_No) + 1);
        listRequest.setPAGE_NO(PAGE_No);
        mEventCallBack.onCallback(2, listRequest);
    }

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

    public void setTitleHandler(Handler handle) {
        View view = mJkxView.findViewById(R.id.jkx_title_center);
        LoadingUtil.bind(view, handle);
    }

    /**
     * Sends the current PAGE_No with a page size of 20.
     */
    public void requestList() {
        listRequest.setPAGE_NO(PAGE_No);
        listRequest.setPAGE_SIZE("20");
        mEventCallBack.onCallback(2, listRequest);
    }

    private void initTitleBar() {
        Button backBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        TextView title_center = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        title_center.setText(R.string.service_bag_apply_list);
    }

    /**
     * Relies on refreshing still describing the request that just finished, so only the matching
     * refresh or load-more indicator is closed.
     */
    public void finishLoading() {
        if (refreshing) {
            dragList.onRefreshComplete(true);
        } else {
            dragList.onLoadMoreComplete(true);
        }
    }

    private void initViews() {
        dragList = (DragListView) mJkxView.findViewById(R.id.hospital_list);
        adapter = new ServiceBagAdapter();

        dragList.setOnItemClickListener(this);
        dragList.setOnRefreshListener(this);
        dragList.setAdapter(adapter);
        emptyView = (TextView) mJkxView.findViewById(R.id.search_empty);

    }

    public void setKeyword(String str) {

    }

    /**
     * Renders responseList; getCount is 0 until showList has created the list, so getView never
     * sees it null.
     */
    class ServiceBagAdapter extends BaseAdapter {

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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ServiceBagViewHolder holder = null;
            if (null == convertView) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_service_bag_apply_list_item, null);
                holder = new ServiceBagViewHolder();
                holder.avatar = (CircleImageView) convertView.findViewById(R.id.shequ_img);
                holder.orgName = (TextView) convertView.findViewById(R.id.name);
                holder.applyTime = (TextView) convertView.findViewById(R.id.time);
                holder.status = (TextView) convertView.findViewById(R.id.status);
                holder.descript = (TextView) convertView.findViewById(R.id.descript);
                holder.operateStatus = (TextView) convertView.findViewById(R.id.operate_status);
                holder.renewal = (TextView) convertView.findViewById(R.id.renewal);
                holder.bottomView = convertView.findViewById(R.id.bottom_view);
                holder.flexLayout = (FlowLayout) convertView.findViewById(R.id.flexlayout);
                holder.cause = (TextView) convertView.findViewById(R.id.cause);
                convertView.setTag(holder);
            } else {
                holder = (ServiceBagViewHolder) convertView.getTag();
            }
            final JkxServiceBagApplyResponse response = responseList.get(position);
            // Only the last row shows the bottom spacer view.
            if (position == responseList.size() - 1) {
                holder.bottomView.setVisibility(View.VISIBLE);
            } else {
                holder.bottomView.setVisibility(View.GONE);
            }
            holder.orgName.setText(response.getOrgName());
            holder.applyTime.setText(response.getApplyTime());
            // The cause line and status color are reset on every bind because a recycled row may
            // still carry a rejected row's reason or a pending row's highlight color.
            holder.cause.setVisibility(View.GONE);
            holder.status.setTextColor(mContext.getResources().getColor(R.color.color_fonts_666666));

            ViewGroup.LayoutParams lpnew = holder.flexLayout.getLayoutParams();
            ViewGroup.MarginLayoutParams newlp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.flexLayout.removeAllViews();
            // Pending: if SpNum parses as a number the sentence includes the count, so SpNum "2"
            // adds " 2个申请"; otherwise the count is left out. Either way, both the package names
            // and SpNum + "个" are passed as highlight strings with two highlight colors.
            if ("1".equals(response.getAStatus())) {// 等待审核
                String descriptStr = NumberUtils.isNumber(response.getSpNum()) ? (response.getResName() + "向" + response.getOrgName() + "发起了 "
                        + response.getSpNames() + " " + response.getSpNum() + "个申请，正在等待审核，请关注服务包申请进度。") :
                        (response.getResName() + "向" + response.getOrgName() + "发起了 "
                        + response.getSpNames() + " 申请，正在等待审核，请关注服务包申请进度。");
                String highlight1 = response.getSpNames();
                String highlight2 = response.getSpNum() + "个";
                HighlightText txt = new HighlightText(mContext, descriptStr, highlight1,
                        highlight2, R.color.highlight_color2, R.color.highlight_color3)
                        .highlight();
                // The description text is replaced only when highlight() returns a result.
                if (txt != null) {
                    holder.descript.setText(txt.getText());
                }

                holder.status.setText(mContext.getResources().getString(R.string.wait_check));
                holder.status.setTextColor(mContext.getResources().getColor(R.color.highlight_color3));
                holder.operateStatus.setVisibility(View.VISIBLE);
                holder.operateStatus.setText(mContext.getResources().getString(R.string.chehui_apply));
                // The withdraw button is shown only for pending rows; it opens a confirm dialog
                // and, on confirm, sends a new cancel request carrying this row's id with code 6.
                holder.operateStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.lxj.xpopup.XPopup.get(mContext)
                                .asConfirm(mContext.getResources().getString(R.string.apply_tip5), mContext.getResources().getString(R.string.apply_tip3),
                                        new com.lxj.xpopup.interfaces.OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                JkxCancelServiceBagApplyRequest request = new JkxCancelServiceBagApplyRequest();
                                                request.setId(response.getId());
                                                mEventCallBack.onCallback(6, request);
                                            }
                                        }).show();
                    }
                });
            } else if ("0".equals(response.getAStatus())) {//撤回申请
                // Withdrawn, approved and rejected rows pass an empty second highlight string and
                // hide the withdraw button.
                String descriptStr = (response.getResName() + "向" + response.getOrgName() + "发起了 "
                        + response.getSpNames() + " 已被居民撤回。");
                String highlight1 = response.getSpNames();
                HighlightText txt = new HighlightText(mContext, descriptStr, highlight1,
                        "", R.color.highlight_color2, R.color.highlight_color3)
                        .highlight();
                if (txt != null) {
                    holder.descript.setText(txt.getText());
                }
                holder.status.setText(mContext.getResources().getString(R.string.already_chehui));
                holder.operateStatus.setVisibility(View.GONE);

            } else if ("2".equals(response.getAStatus())){
                String descriptStr = (response.getResName() + "向" + response.getOrgName() + "发起了 "
                        + response.getSpNames() + " 申请，已通过审核，祝您生活健康。");
                String highlight1 = response.getSpNames();
                HighlightText txt = new HighlightText(mContext, descriptStr, highlight1,
                        "", R.color.highlight_color2, R.color.highlight_color3)
                        .highlight();
                if (txt != null) {
                    holder.descript.setText(txt.getText());
                }
                holder.status.setText(mContext.getResources().getString(R.string.check_tongguo));
                holder.operateStatus.setVisibility(View.GONE);
            }else if ("3".equals(response.getAStatus())){
                // Only rejected rows show the cause line, prefixed with 原因:.
                holder.cause.setVisibility(View.VISIBLE);
                holder.cause.setText("原因:" + response.getReason());
                String descriptStr = (response.getResName() + "向" + response.getOrgName() + "发起了 "
                        + response.getSpNames() + " 已被医生驳回。");
                String highlight1 = response.getSpNames();
                HighlightText txt = new HighlightText(mContext, descriptStr, highlight1,
                        "", R.color.highlight_color2, R.color.highlight_color3)
                        .highlight();
                if (txt != null) {
                    holder.descript.setText(txt.getText());
                }

                holder.status.setText(mContext.getResources().getString(R.string.already_bohui));
                holder.operateStatus.setVisibility(View.GONE);
            }

            // The photo loads into the avatar with the default doctor image as both placeholder
            // and error fallback; dontAnimate skips the transition.
            com.bumptech.glide.Glide.with(mContext).load(response.getPhoto()).placeholder(R.drawable.ic_doctor_default)
                    .error(R.drawable.ic_doctor_default).dontAnimate().into(holder.avatar);
            return convertView;
        }

        class ServiceBagViewHolder {
            CircleImageView avatar;
            TextView orgName, applyTime, status, descript, operateStatus, renewal, cause;
            View bottomView;
            FlowLayout flexLayout;
        }

    }

    /**
     * Inflates one description item, adds it to the given FlowLayout with the supplied margin
     * params and returns its inner TextView.
     */
    private TextView addDescriptView(JkxServiceBagApplyResponse bean, FlowLayout currLayout,
                                     ViewGroup.MarginLayoutParams newlp) {
        View descriptView = LayoutInflater.from(mContext).inflate(R.layout.jkx_service_bag_apply_list_descript,
                null);
        TextView descript = (TextView) descriptView.findViewById(R.id.descript);
        currLayout.addView(descriptView, newlp);
        return descript;
    }

    /**
     * A refresh replaces the rows, and an empty or null refresh clears them and shows the empty
     * text. Load-more appends without touching the empty text, and a null load-more leaves the
     * rows unchanged.
     */
    public void showList(ArrayList<JkxServiceBagApplyResponse> list) {
        if (responseList == null) {
            responseList = new ArrayList<JkxServiceBagApplyResponse>();
        }

        if (refreshing) {   //下拉刷新
            if (list != null && list.size() > 0) {
                emptyView.setVisibility(View.GONE);
                responseList.clear();
                responseList.addAll(list);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                responseList.clear();
                adapter.notifyDataSetChanged();
                return;
            }
        } else {   //上拉加载更多
            if (list != null) {
                int count = adapter.getCount();
                // upper bound on how many of the loaded items get appended
                int insertPosition = Integer.parseInt(PAGE_No)
                        * Integer.parseInt("20") + list.size() - count;
                // Example: PAGE_No "2", 20 rows already shown and 20 loaded gives 2*20+20-20 = 40,
                // so all 20 are appended; with 60 rows shown and 5 loaded it gives -15 and nothing
                // is added.
                if (insertPosition > 0) {
                    int insertCount = 0;
                    // Stops once insertPosition items have been appended, so a positive value
                    // smaller than list.size() keeps only the first items of the page.
                    for (int i = 0; i <= list.size() - 1; i++) {
                        responseList.add(list.get(i));
                        insertCount++;
                        if (insertCount == insertPosition)
                            break;
                    }
                }

            } else {
                adapter.notifyDataSetChanged();
                return;
            }
        }
        // Reached after a non-empty refresh and after any non-null load-more.
        adapter.notifyDataSetChanged();

    }
}
