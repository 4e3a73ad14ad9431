/*
 * Shows a resident's signing records in a paged pull-to-refresh list and passes each user action
 * out through numbered calls to mEventCallBack instead of handling it here. requestRecords and
 * onLoadMore both send listRequest out under code 2, with the page number kept in PAGE_No.
 * updateRecords takes a page of results and either replaces or appends rows, depending on the
 * isRefreshing flag that onRefresh and onLoadMore set. finishLoading reads the same flag to end
 * the matching list animation. The inner adapter builds each row from one record, choosing its
 * status text and action buttons from the record's STATUS string.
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
import com.talbevan.client.rqt.obj.JkxCancelSigningRequest;
import com.talbevan.client.rqt.obj.JkxSignRecordListRequest;
import com.talbevan.client.rsp.obj.JkxSignRecordResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.CircleImageView;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;

//签约记录列表
public class SignRecordListView extends JkxBaseView implements View.OnClickListener,
        AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {

    private DragListView listView;
    /**
     * Stays null until the first updateRecords call, and the adapter reports zero rows until then.
     */
    private ArrayList<JkxSignRecordResponse> records;
    private SignRecordAdapter adapter;
    /**
     * One request object is reused for every page, so the resident ID set through setResidentId
     * and the page size carry over between refreshes and load-mores.
     */
    private JkxSignRecordListRequest listRequest;
    /**
     * Starts true, so the first reply replaces the list rather than being appended to it.
     */
    private Boolean isRefreshing = true;
    /**
     * Copied onto records before they are handed out on item click and for status "7" termination
     * requests.
     */
    private String residentName;

    public SignRecordListView(Context context, EventCallback callBack) {
        super(context, callBack);

        // Built here rather than in initJkxData, so setResidentId can be called before the layout
        // exists.
        listRequest = new JkxSignRecordListRequest();
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_sign_record_list, null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is shifted down by one before it indexes the adapter, so the first
        // adapter row is reached at list position 1.
        JkxSignRecordResponse response = (JkxSignRecordResponse) adapter.getItem(position - 1);
        Bundle bundle = new Bundle();
        // The record is changed in place, so the same object in records keeps the resident ID and
        // name after the click.
        response.setRESIDENT_ID(listRequest.getRESIDENT_ID());
        response.setRESIDENT_NAME(residentName);
        bundle.putSerializable("signed_list", response);
        mEventCallBack.onCallback(7, bundle);
    }

    @Override
    public void onRefresh() { // 下拉刷新
        // Pages count from "1"; a refresh always restarts at the first page.
        PAGE_No = "1";
        // Setting the flag before the request means the reply replaces the rows and finishLoading
        // ends the refresh animation.
        isRefreshing = true;
        requestRecords();
    }

    @Override
    public void onLoadMore() { // 上拉加载更多
        // Cleared first, so the reply is appended and finishLoading ends the load-more animation.
        isRefreshing = false;
        // PAGE_No is parsed, incremented and stored back as text, for example "2" becomes "3";
        // text that is not a number throws NumberFormatException. The page size is not set here,
        // so the "20" left by an earlier requestRecords call stays on listRequest.
        PAGE_No = String.valueOf((Integer.parseInt(PAGE_No)) + 1);
        listRequest.setPAGE_NO(PAGE_No);
        mEventCallBack.onCallback(2, listRequest);
    }

    @Override
    public void onClick(View v) {
        // Only the left title button is registered with this listener; its click goes out as code
        // 1.
        if (v.getId() == R.id.jkx_title_left_btn) {
            mEventCallBack.onCallback(1, null);
        }
    }

    @Override
    protected void initJkxData() {
        // Both steps look up views in mJkxView, so createJkxLayout must have run first.
        // initListView must also run before updateRecords or finishLoading, which use listView and
        // adapter.
        initTitleBar();
        initListView();
    }

    public void attachHandler(Handler handler) {
        // Reads mJkxView, so it needs the inflated layout. It passes the title TextView and the
        // handler to LoadingUtil.bind.
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
    }

    public void requestRecords() {
        listRequest.setPAGE_NO(PAGE_No);
        // The page size "20" must match the 20 that updateRecords multiplies by PAGE_No when it
        // works out how many rows a page covers.
        listRequest.setPAGE_SIZE("20");
        mEventCallBack.onCallback(2, listRequest);
    }

    private void initTitleBar() {
        Button btn_left = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        btn_left.setVisibility(View.VISIBLE);
        btn_left.setOnClickListener(this);

        TextView txt_title = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        txt_title.setText(R.string.sign_member_recode);
    }

    public void finishLoading() {
        // Relies on isRefreshing still holding the value set by the request whose reply just
        // arrived.
        if (isRefreshing) {
            listView.onRefreshComplete(true);
        } else {
            listView.onLoadMoreComplete(true);
        }
    }

    private void initListView() {
        listView = (DragListView) mJkxView.findViewById(R.id.hospital_list);

        adapter = new SignRecordAdapter();
        // This view serves as both the item-click listener and the refresh and load-more listener
        // for the list.
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
        listView.setAdapter(adapter);
    }

    public void setResidentId(String id) {
        listRequest.setRESIDENT_ID(id);
    }

    public void setResidentName(String name) {
        residentName = name;
    }

    public void updateRecords(ArrayList<JkxSignRecordResponse> responses) {
        // Created lazily, so the first update also gives the adapter its backing list.
        if (records == null) {
            records = new ArrayList<>();
        }

        if (isRefreshing) {
            // On an empty or null refresh, the old records are cleared. The empty view is attached
            // to the list, and the adapter is then notified.
            if (responses == null || responses.isEmpty()) {
                records.clear();
                TextView emptyView = (TextView) mJkxView.findViewById(R.id.search_empty);
                listView.setEmptyView(emptyView);
                adapter.notifyDataSetChanged();
                return;
            } else {
                // A non-empty refresh replaces all rows with the new page.
                records.clear();
                records.addAll(responses);
            }
        } else {
            // For a null load-more reply, the rows are kept and only the adapter is notified. An
            // empty list instead goes to the else branch, where size 0 ends the loop before
            // anything is added.
            if (responses == null) {
                adapter.notifyDataSetChanged();
                return;
            } else {
                // 只追加尚未显示的条目
                int sizeOld = Integer.parseInt(PAGE_No) * Integer.parseInt("20");
                int newCount = responses.size() + sizeOld - adapter.getCount();
                if (newCount > 0) {
                    int size = responses.size();
                    // Skips the first size - newCount responses. With 50 rows shown and 20
                    // responses, newCount is 10, so i starts at 10 and only responses 10 to 19 are
                    // added. With 20 rows shown, i starts at 0 and all 20 are added; with 60
                    // shown, newCount is 0 and nothing is added.
                    int i = Math.max(0, size - newCount);
                    int j = 0;
                    // Stops at whichever comes first, the end of responses or newCount added rows, so it
                    // never reads past the page.
                    while (true) {
                        if (i > (size - 1)) {
                            break;
                        }

                        records.add(responses.get(i));
                        i++;
                        j++;
                        if (j == newCount) {
                            break;
                        }

                    }
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    class SignRecordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returning 0 while records is null keeps the list from indexing a missing list.
            return records == null ? 0 : records.size();
        }

        @Override
        public Object getItem(int position) {
            return records == null ? null : records.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row IDs are just positions, so they change whenever rows are added or cleared.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Recycled rows carry their ViewHolder as the tag, so the findViewById lookups run
            // only once per inflated row.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_sign_record_list_item, null);
                viewHolder = new ViewHolder();
                viewHolder.imageView = (CircleImageView) convertView.findViewById(R.id.shequ_img);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
                viewHolder.timeView = (TextView) convertView.findViewById(R.id.time);
                viewHolder.statusView = (TextView) convertView.findViewById(R.id.status);
                viewHolder.descriptView = (TextView) convertView.findViewById(R.id.descript);
                viewHolder.operateView = (TextView) convertView.findViewById(R.id.operate_status);
                viewHolder.renewalView = (TextView) convertView.findViewById(R.id.renewal);
                viewHolder.bottomView = convertView.findViewById(R.id.bottom_view);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Declared final so the click listeners below capture the record bound at this moment.
            // They are set again on every bind, so a recycled row never acts on an earlier record.
            final JkxSignRecordResponse record = records.get(position);

            // Only the last row shows bottomView. Both cases set visibility because a recycled row
            // may have been last before.
            if (position == records.size() - 1) {
                viewHolder.bottomView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.bottomView.setVisibility(View.GONE);
            }

            viewHolder.nameView.setText(record.getBASEAGENCY_NAME());
            viewHolder.timeView.setText(record.getCTIME());
            viewHolder.descriptView.setText(record.getDESCRIBE());
            // Made visible again on every bind because the unknown-status branch hides it and rows
            // are recycled.
            viewHolder.statusView.setVisibility(View.VISIBLE);
            // Each status branch sets the visibility of operateView and renewalView itself, so a
            // recycled row drops buttons left from its earlier record.
            if ("0".equals(record.getSTATUS())) {
                viewHolder.statusView.setText(mContext.getResources().getString(R.string.already_jieyue));
                viewHolder.operateView.setVisibility(View.GONE);
                viewHolder.renewalView.setVisibility(View.GONE);
            } else if ("1".equals(record.getSTATUS())) {
                viewHolder.statusView.setText(mContext.getResources().getString(R.string.already_sign));
                // When IS_ONESELF is "0", both action buttons are hidden. The operate text and
                // listener below are still set but cannot be clicked.
                if ("0".equals(record.getIS_ONESELF())) { // 不是本人签约
                    viewHolder.operateView.setVisibility(View.GONE);
                    viewHolder.renewalView.setVisibility(View.GONE);
                } else {
                    // renewalView toggles between cancelling and requesting a renewal based on
                    // IS_CONTINUE; its click handler is attached for every status at the end of
                    // getView.
                    if ("1".equals(record.getIS_CONTINUE())){ // 取消续约
                        viewHolder.renewalView.setText(R.string.cancel_renewal);
                    } else { // “续约”
                        viewHolder.renewalView.setText(R.string.continue_yueding);
                    }
                    viewHolder.operateView.setVisibility(View.VISIBLE);
                    viewHolder.renewalView.setVisibility(View.VISIBLE);
                }
                viewHolder.operateView.setText(mContext.getResources().getString(R.string.jieyue_apply));
                viewHolder.operateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("signed_list", record);
                        // Code 5 receives the record under the same "signed_list" key that item
                        // clicks use with code 7.
                        mEventCallBack.onCallback(5, bundle);
                    }
                }); // 申请解约
            } else if ("2".equals(record.getSTATUS())) {
                viewHolder.statusView.setText(mContext.getResources().getString(R.string.wait_check));
                viewHolder.renewalView.setVisibility(View.GONE);
                if ("0".equals(record.getIS_ONESELF())) { // 不是本人签约
                    viewHolder.operateView.setVisibility(View.GONE);
                } else {
                    viewHolder.operateView.setVisibility(View.VISIBLE);
                }
                viewHolder.operateView.setText(mContext.getResources().getString(R.string.cancel_apply));
                viewHolder.operateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cancel request is built and sent only from onConfirm, so dismissing
                        // the dialog sends nothing.
                        com.lxj.xpopup.XPopup.get(mContext).asConfirm(mContext.getResources().getString(R.string.apply_tip2), mContext.getResources().getString(R.string.apply_tip1), new com.lxj.xpopup.interfaces.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                JkxCancelSigningRequest request = new JkxCancelSigningRequest();
                                request.setSIGNED_ID(record.getSIGNED_ID());
                                // The two cancel paths both use code 6 and differ only in TYPE:
                                // "1" here and "2" in the status "5" branch.
                                request.setTYPE("1");
                                mEventCallBack.onCallback(6, request);
                            }
                        }).show();
                    }
                }); // 取消申请
            } else if ("3".equals(record.getSTATUS())) {
                viewHolder.statusView.setText(mContext.getResources().getString(R.string.already_cancel));
                viewHolder.operateView.setVisibility(View.GONE);
                viewHolder.renewalView.setVisibility(View.GONE);
            } else if ("4".equals(record.getSTATUS())) {
                viewHolder.statusView.setText(mContext.getResources().getString(R.string.already_jujue));
                viewHolder.operateView.setVisibility(View.GONE);
                viewHolder.renewalView.setVisibility(View.GONE);
            } else if ("5".equals(record.getSTATUS())) {
                viewHolder.statusView.setText(mContext.getResources().getString(R.string.wait_jieyue));
                viewHolder.renewalView.setVisibility(View.GONE);
                if ("0".equals(record.getIS_ONESELF())) { // 不是本人签约
                    viewHolder.operateView.setVisibility(View.GONE);
                } else {
                    viewHolder.operateView.setVisibility(View.VISIBLE);
                }
                viewHolder.operateView.setText(mContext.getResources().getString(R.string.cancel_jieyue));
                viewHolder.operateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.lxj.xpopup.XPopup.get(mContext).asConfirm(mContext.getResources().getString(R.string.apply_tip2), mContext.getResources().getString(R.string.apply_tip1), new com.lxj.xpopup.interfaces.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                JkxCancelSigningRequest request = new JkxCancelSigningRequest();
                                request.setSIGNED_ID(record.getSIGNED_ID());
                                request.setTYPE("2");
                                mEventCallBack.onCallback(6, request);
                            }
                        }).show();
                    }
                }); // 取消解约
            } else if ("6".equals(record.getSTATUS())) {
                viewHolder.statusView.setText(mContext.getResources().getString(R.string.sign_qiman));
                viewHolder.operateView.setVisibility(View.GONE);
                viewHolder.renewalView.setVisibility(View.GONE);
            } else if ("7".equals(record.getSTATUS())) {
                viewHolder.statusView.setText(mContext.getResources().getString(R.string.continue_yueding));
                if ("0".equals(record.getIS_ONESELF())) { // 不是本人签约
                    viewHolder.operateView.setVisibility(View.GONE);
                    viewHolder.renewalView.setVisibility(View.GONE);
                } else {
                    if ("1".equals(record.getIS_CONTINUE())){ // 取消续约
                        viewHolder.renewalView.setText(R.string.cancel_renewal);
                    } else { // “续约”
                        viewHolder.renewalView.setText(R.string.continue_yueding);
                    }
                    viewHolder.operateView.setVisibility(View.VISIBLE);
                    viewHolder.renewalView.setVisibility(View.VISIBLE);
                }
                viewHolder.operateView.setText(mContext.getResources().getString(R.string.jieyue_apply));
                viewHolder.operateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Unlike the status "1" branch, this one stamps the resident name onto the
                        // record before sending it with code 5.
                        record.setRESIDENT_NAME(residentName);
                        bundle.putSerializable("signed_list", record);
                        mEventCallBack.onCallback(5, bundle);
                    }
                }); // 申请解约
            } else if ("8".equals(record.getSTATUS())) {
                viewHolder.statusView.setText(mContext.getResources().getString(R.string.renewal_time));
                viewHolder.operateView.setVisibility(View.GONE);
                viewHolder.renewalView.setVisibility(View.GONE);
            } else if ("9".equals(record.getSTATUS())) {
                // This status uses literal text rather than a string resource.
                viewHolder.statusView.setText("死亡签约终止");
                viewHolder.operateView.setVisibility(View.GONE);
                viewHolder.renewalView.setVisibility(View.GONE);
            } else {
                // Any other STATUS value, including null, hides the status text and both buttons.
                viewHolder.statusView.setVisibility(View.GONE);
                viewHolder.operateView.setVisibility(View.GONE);
                viewHolder.renewalView.setVisibility(View.GONE);
            }
            // Attached on every bind whatever the status, but it can only be clicked where a
            // branch above made renewalView visible.
            viewHolder.renewalView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("signed_id", record.getSIGNED_ID());
                    // With IS_CONTINUE "1", code 9 gets a cancel request that carries only
                    // SIGNED_ID, and the bundle built above goes unused. Otherwise code 8 gets the
                    // bundle holding "signed_id".
                    if ("1".equals(record.getIS_CONTINUE())) { // 取消续约
                        JkxCancelSigningRequest request = new JkxCancelSigningRequest();
                        request.setSIGNED_ID(record.getSIGNED_ID());
                        mEventCallBack.onCallback(9, request);
                    } else { // 未办理续约
                        mEventCallBack.onCallback(8, bundle);
                    }
                }
            });
            // The default doctor drawable shows while the image loads and stays if loading fails;
            // dontAnimate keeps Glide from animating the swap.
            com.bumptech.glide.Glide.with(mContext).load(record.getDOCTOR_IMG()).placeholder(R.drawable.ic_doctor_default)
                    .error(R.drawable.ic_doctor_default).dontAnimate().into(viewHolder.imageView);
            return convertView;
        }

        /**
         * Holds the row's child views so recycled rows can be rebound without looking them up
         * again.
         */
        class ViewHolder {
            CircleImageView imageView;
            TextView nameView;
            TextView timeView;
            TextView statusView;
            TextView descriptView;
            TextView operateView;
            TextView renewalView;
            View bottomView;
        }
    }
}
