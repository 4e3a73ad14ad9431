/*
 * Paged, pull-to-refresh list of the user's family members. Each load reuses one
 * JkxQueryListRequest, sets pages of 20 and sends it through callback code 2; the host hands
 * results to onMembersLoaded and should then call finishLoading. The refreshing flag, set by
 * onRefresh or onLoadMore, decides whether a result replaces or extends familyMembers and which
 * completion finishLoading signals. PAGE_No, inherited from the base view, is written by onRefresh
 * and onLoadMore and read back when a load-more page arrives. Tapping a row passes the member to
 * the callback with code 4.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxQueryListRequest;
import com.talbevan.client.rsp.obj.JkxFamilyMemberResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

public class FamilyMemberPage extends JkxBaseView implements View.OnClickListener,
        AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {
    /**
     * A single request object is changed in place by every load, so fields set once, such as the
     * resident type from loadFirstPage, carry into later requests.
     */
    private JkxQueryListRequest queryRequest;
    private DragListView listView;
    private FamilyMemberAdapter adapter;
    private List<JkxFamilyMemberResponse> familyMembers;
    private String keyword;
    private boolean refreshing = true; // true 为下拉刷新，false 为加载更多

    public FamilyMemberPage(Context context, EventCallback eventCallback) {
        super(context, eventCallback);
        queryRequest = new JkxQueryListRequest();
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(
                R.layout.jkx_sign_doctor_view_book, null);
    }

    @Override
    protected void initJkxData() {
        initTitle();
        initList();
        bindListeners();
    }

    private void initTitle() {
        Button backButton = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        ((TextView) mJkxView.findViewById(R.id.jkx_title_center)).setText("我的成员");
    }

    private void initList() {
        listView = (DragListView) mJkxView.findViewById(R.id.sign_doctor_list);
        adapter = new FamilyMemberAdapter();
        listView.setAdapter(adapter);
    }

    private void bindListeners() {
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
    }

    /**
     * Neither refreshing nor PAGE_No is set here, so the result replaces the list only while
     * refreshing is still true, as it is at start.
     */
    public void loadFirstPage() {
        queryRequest.setPAGE_NO("1");
        queryRequest.setPAGE_SIZE("20");
        queryRequest.setRESIDENT_TYPE("1");
        mEventCallBack.onCallback(2, queryRequest);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void onMembersLoaded(ArrayList<JkxFamilyMemberResponse> responses) {
        // A null response leaves the list as it was; finishLoading is still needed to stop the
        // indicator.
        if (responses == null) return;
        // The list is created on the first result; until then the adapter reports zero rows.
        if (familyMembers == null) {
            familyMembers = new ArrayList<>();
        }
        // A refresh result replaces all rows, so rows from earlier pages are dropped.
        if (refreshing) {
            familyMembers.clear();
            familyMembers.addAll(responses);
        } else {
            // diff is how many received rows go past what is shown. With PAGE_No "3", 40 rows
            // shown and 15 received, diff = (3-1)*20 + 15 - 40 = 15. If diff is 0 or less,
            // nothing is added.
            int diff = (Integer.parseInt(PAGE_No) - 1)
                    * Integer.parseInt("20") + responses.size()
                    - adapter.getCount();
            if (diff > 0) {
                int count = 0;
                // The last diff rows of the response are appended in response order.
                for (int i = Math.max(0, responses.size() - diff); i < responses.size(); i++) {
                    familyMembers.add(responses.get(i));
                    ++count;
                    if (count == diff) break;
                }
            }
        }
        // The redraw runs after a refresh, after appending and when nothing was added.
        adapter.notifyDataSetChanged();
    }

    public void finishLoading() {
        // The flag left by the last request picks which completion the list view gets.
        if (refreshing) listView.onRefreshComplete(true);
        else listView.onLoadMoreComplete(true);
    }

    public void bindTitleHandler(Handler handler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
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
    public void onRefresh() {
        refreshing = true;
        PAGE_No = "1";
        queryRequest.setPAGE_NO(PAGE_No);
        queryRequest.setPAGE_SIZE("20");
        mEventCallBack.onCallback(2, queryRequest);
    }

    @Override
    public void onLoadMore() {
        refreshing = false;
        // adapter is set in initList, so this branch only matters if a load-more arrives before
        // initJkxData.
        if (adapter == null) queryRequest.setPAGE_NO("1");
        else {
            // The page number is the one after the whole pages shown: 40 or 45 rows both give
            // "3".
            PAGE_No = String.valueOf(adapter.getCount()
                    / Integer.parseInt("20") + 1);
            queryRequest.setPAGE_NO(PAGE_No);
        }
        queryRequest.setPAGE_SIZE("20");
        mEventCallBack.onCallback(2, queryRequest);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The click position is shifted down by one, so position 1 opens the first member.
        JkxFamilyMemberResponse response = familyMembers.get(position - 1);
        mEventCallBack.onCallback(4, response);
    }


    class FamilyMemberAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero rows until the first result creates the list.
            return familyMembers == null ? 0 : familyMembers.size();
        }

        @Override
        public Object getItem(int position) {
            return familyMembers == null ? null : familyMembers.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just its position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FamilyMemberAdapter.FamilyMemberViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.jkx_family_member_item, null);
                holder = new FamilyMemberAdapter.FamilyMemberViewHolder();
                holder.avatar = (ImageView) convertView
                        .findViewById(R.id.iv_image);
                holder.nameText = (TextView) convertView
                        .findViewById(R.id.tv_name);
                holder.jobTitleText = (TextView) convertView
                        .findViewById(R.id.tv_jobtitle);
                holder.signNumberText = (TextView) convertView
                        .findViewById(R.id.tv_sign_number);
                holder.serviceNumberText = (TextView) convertView
                        .findViewById(R.id.tv_service_number);
                convertView.setTag(holder);
            } else {
                holder = (FamilyMemberAdapter.FamilyMemberViewHolder) convertView.getTag();
            }
            JkxFamilyMemberResponse familyMemberResponse = (JkxFamilyMemberResponse) getItem(position);
            // Each row shows the name, the salutation and the masked ID number. The avatar and
            // service-number views keep whatever the layout gives them.
            holder.nameText.setText(familyMemberResponse.getMEMBER_NAME());
            holder.jobTitleText.setText(familyMemberResponse.getSALUATION_NAME());
            // Only the masked ID is shown; the response passed on click still holds the raw
            // SFCODE.
            String numberString = StringUtils.maskIdCard(familyMemberResponse.getSFCODE());
            holder.signNumberText.setText("身份证号  " + numberString);
            new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                    .cacheInMemory()
                    .cacheOnDisc()
                    .showImageOnLoading(R.drawable.ic_doctor_default)
                    .showImageOnFail(R.drawable.ic_doctor_default).build();
            return convertView;
        }

        class FamilyMemberViewHolder {
            ImageView avatar;
            TextView nameText;
            TextView jobTitleText;
            TextView signNumberText;
            TextView serviceNumberText;
        }
    }
}
