/*
 * Shows a pull-to-refresh, load-more list of family members with name, age and masked phone and ID
 * numbers, and reports taps and the back button to the host as numbered events. Refresh and
 * load-more both send the same JkxRequsetBase object with code 3. The isRefresh flag then tells
 * setMembers whether to replace the list or append to it, and tells completeLoading which
 * indicator to stop. PAGE_No is set when a request goes out and read again when its page is
 * merged.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxRequsetBase;
import com.talbevan.client.rsp.obj.JkxFamilyMemberResponses;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 家庭成员信息 页面实现
 *
 */
public class FamilyMemberListPage extends JkxBaseView implements
        View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {
    private DragListView listView;
    private MemberAdapter adapter;

    /**
     * Starts true, so the first setMembers replaces the list rather than merging into it.
     */
    private boolean isRefresh = true; // 是否为刷新操作
    /**
     * One request object is reused, and each call overwrites PAGE_NO and PAGE_SIZE before sending
     * it.
     */
    private JkxRequsetBase requestParams = new JkxRequsetBase();

    public FamilyMemberListPage(Context context, EventCallback eventCallBack) {
        super(context, eventCallBack);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(
                R.layout.jkx_familymember_list, null);
    }

    @Override
    protected void initJkxData() {
        // 初始化标题栏
        initTitleBar();
        // 初始化listview
        initListView();
    }

    public void bindHandler(final Handler handler){
        // Here the loading indicator is tied to the back button.
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_left_btn), handler);
    }

    /**
     * Null until the first setMembers; the adapter treats null as an empty list.
     */
    private ArrayList<JkxFamilyMemberResponses> members;


    /**
     * 根据服务器返回的数据列表重新设置列表的数据
     */
    public void setMembers(List<JkxFamilyMemberResponses> mems) {
        if (members == null) {
            members = new ArrayList<JkxFamilyMemberResponses>();
        }

        if (isRefresh) {
            // A refresh replaces every row with the reply, in server order.
            members.clear();
            members.addAll(mems);
        } else {
            // Same skip logic as the family page. With 25 rows shown, load-more sends page "2", so
            // skippedRows = 20. A 20-row page gives len = 20 + 20 - 25 = 15 new rows, the last ones of
            // the page, appended in page order.
            int skippedRows = (Integer.parseInt(PAGE_No) - 1)
                    * Integer.parseInt("20");
            int len = mems.size() + skippedRows - adapter.getCount();
            if (len > 0) { // 加载出来的数据是新的数据
                // Starting at max(0, size - len) appends exactly len rows, or the whole page when
                // len is larger, so no counter is needed.
                for (int i = Math.max(0, mems.size() - len); i < mems.size(); i++) {
                    members.add(mems.get(i));
                }
            }
        }

        // Redrawn after both a refresh and a load-more, even if nothing was added.
        adapter.notifyDataSetChanged();
    }

    /**
     * listview的item点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Position 1 maps to adapter row 0; the tapped member is sent under family_member_info
        // with code 2.
        JkxFamilyMemberResponses member = (JkxFamilyMemberResponses) adapter
                .getItem(position - 1);
        Map<String, Object> args = new HashMap<>();
        args.put("family_member_info", member);
        mEventCallBack.onCallback(2, args);
    }

    /**
     * 初始化list的view
     */
    public void initListView() {
        listView = (DragListView) mJkxView
                .findViewById(R.id.mFamilyMemberList);
        adapter = new MemberAdapter();
        listView.setAdapter(adapter);

        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
    }

    /**
     * 标题栏加载
     */
    public void initTitleBar() {
        Button leftBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setBackgroundResource(R.drawable.bt_back);
        leftBtn.setOnClickListener(this);

        TextView xfjlLab = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        xfjlLab.setText("就诊人列表");
    }

    public void onRefresh() {// 下拉刷新
        isRefresh = true;   // 标识对当前要做刷新操作
        // This page asks for page "0" on refresh, which the server answers with the first page.
        // After 20 rows, load-more asks for page "2".
        PAGE_No = "0";  // 设置第一页
        requestParams.setPAGE_SIZE("20"); // 设置每页的数据量
        requestParams.setPAGE_NO(PAGE_No);  // 加载第一页的数据
        mEventCallBack.onCallback(3, requestParams);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        isRefresh = false;   // 设置加载
        // Integer division, plus one: 20 rows give page "2", and 39 rows also give "2".
        PAGE_No = String.valueOf(adapter.getCount()
                / Integer.parseInt("20") + 1);
        requestParams.setPAGE_NO(PAGE_No);
        requestParams.setPAGE_SIZE("20");
        // Load-more uses the same code 3 as refresh, so only isRefresh tells the two replies
        // apart.
        mEventCallBack.onCallback(3, requestParams);
    }

    /**
     * 加载数据完成方法
     */
    public void completeLoading() {
        // isRefresh still holds the mode of the pending request, so the matching indicator is
        // stopped.
        if (isRefresh) {
            listView.onRefreshComplete(true);
        } else {
            listView.onLoadMoreComplete(true);
        }
    }

    /**
     * 按钮点击事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jkx_title_left_btn:
                // Back is sent as code 1 with no data; any other id reaches default and does
                // nothing.
                mEventCallBack.onCallback(1,
                        null);// 返回
                break;

            default:
                break;
        }
    }

    /**
     * listview的adapter
     */
    class MemberAdapter extends BaseAdapter {
        /**
         * Written by setSelectedPosition, which also redraws every row.
         */
        private int selectedPosition = -1;

        public void setSelectedPosition(int position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return members == null ? 0 : members.size();
        }

        @Override
        public Object getItem(int position) {
            return members == null ? null : members.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder holder = null;

            // Rows are recycled: a row is inflated and its views cached in a ViewHolder tag only
            // when convertView is null.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(
                        R.layout.jkx_family_member_items, null);

                holder.nameView = (TextView) view.findViewById(R.id.name);
                holder.ageView = (TextView) view.findViewById(R.id.age);
                holder.mobileView = (TextView) view
                        .findViewById(R.id.mobile);
                holder.idCardView = (TextView) view
                        .findViewById(R.id.sfCODE);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            JkxFamilyMemberResponses member = (JkxFamilyMemberResponses) getItem(position);
            holder.nameView.setText(member.getNAME());
            // A null or empty age gives a blank label; otherwise the suffix 岁 is appended, so "35"
            // shows as "35岁".
            if(member.getAGE() == null || "".equals(member.getAGE())){
                holder.ageView.setText("");
            }else{
                holder.ageView.setText(member.getAGE() + "岁");
            }

            // Phone and ID number are shown only in the masked form that StringUtils returns, with
            // no fallback text.
            holder.mobileView.setText(StringUtils.maskMobile(member.getMOBILE()));
            holder.idCardView.setText(StringUtils.maskIdCard(member.getSFCODE()));

            return view;
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so they shift when the list changes.
            return position;
        }

        class ViewHolder {
            TextView nameView;
            TextView ageView;
            TextView mobileView;
            TextView idCardView;
        }
    }
}
