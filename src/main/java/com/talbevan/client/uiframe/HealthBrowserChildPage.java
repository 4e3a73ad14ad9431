/*
 * Shows a pull-to-refresh, paged list of health-record entries and turns every user action into a
 * numbered request on the event callback, leaving the network work to the host. The host answers a
 * first-page, refresh or load-more request by calling onDataLoaded with the results and then
 * finishRefresh. Both read the shared isRefreshing flag, which the request methods set, to choose
 * between replacing and appending rows and between the two completion calls on the list view.
 * ChildAdapter renders childList, which only onDataLoaded fills, and row taps and the empty view's
 * button also go out through the callback.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxHealthFileRequest;
import com.talbevan.client.rsp.obj.JkxQueryBrChildResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class HealthBrowserChildPage extends JkxBaseView implements View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {
    private static final String TYPE = "1";
    private ViewPager viewPager;
    private DragListView listView;
    private ChildAdapter adapter;
    private List<JkxQueryBrChildResponse> childList;
    /**
     * True while the pending load replaces the list (first page or pull refresh) and false while
     * it appends a further page; the request methods set it before each callback, and the reply
     * handlers read it when the results arrive.
     */
    private boolean isRefreshing = true;
    /**
     * One request object is reused by first-page, refresh and load-more calls, so fields set only
     * in loadFirstPage, such as the page size and SFCODE, carry over to later refreshes and page
     * loads, which change just the page number and flags.
     */
    private JkxHealthFileRequest request = new JkxHealthFileRequest();
    /**
     * Page size kept as a string for the request; onLoadMore and onDataLoaded parse it to compute
     * page numbers and row counts.
     */
    protected final String pageSize = "20";

    public HealthBrowserChildPage(Context context, EventCallback eventCallback) {
        super(context, eventCallback);
    }

    /*
     * 创建页面布局
     */
    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_health_browser_child_view, null);
    }

    /**
     * Binds the loading indicator to the title text view with the given handler; mJkxView must
     * already be inflated because the view is looked up in it.
     */
    public void setHandler(Handler handler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
    }

    @Override
    protected void initJkxData() {
        initViews();
    }

    /**
     * Attaches this page as the list's refresh, load-more and item-click listener and sets an
     * adapter that reads childList, which stays null until the first onDataLoaded, so the list
     * starts with zero rows.
     */
    public void initViews() {
        viewPager = (ViewPager) mJkxView.findViewById(R.id.jkx_viewPager);
        listView = (DragListView) mJkxView.findViewById(R.id.health_file_list);
        listView.setOnRefreshListener(this);
        adapter = new ChildAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void showEmptyView() {
        // Returns early once an empty view exists, so repeated empty results do not stack extra
        // copies in the parent.
        if (listView.getEmptyView() != null)
            return;
        View v = LayoutInflater.from(mContext).inflate(R.layout.empty_view, null, false);
        Button button = (Button) v.findViewById(R.id.bt_new);
        button.setOnClickListener(this);
        // The empty view is added to the list's parent so the list view can switch between itself
        // and that view as its row count changes; the view's button sends callback 6 through
        // onClick.
        final ViewGroup parent = (ViewGroup) listView.getParent();
        parent.addView(v);
        listView.setEmptyView(v);
    }

    /*
     * 加载第一页
     */
    public void loadFirstPage(String code, int type, boolean need) {
        // Starts at page 0 as a replace load, not flagged as refresh-or-load-more, and sends
        // callback 1 with the given code set as SFCODE on the shared request.
        isRefreshing = true;
        PAGE_No = "0";
        request.setTYPE("1");
        request.setmRefreshOrLoadMore(false);
        request.setPAGE_NO(PAGE_No);
        request.setPAGE_SIZE(pageSize);
        request.setSFCODE(code);
        mEventCallBack.onCallback(1, request);
    }

    /*
     * 点击回调
     */
    @Override
    public void onClick(View v) {
        // The title back button sends code 3 and the empty view's button sends 6; clicks on any
        // other view are ignored.
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(3, null);
                break;
            case R.id.bt_new:
                mEventCallBack.onCallback(6, null);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 0 as a replace load and sends callback 4, keeping the
        // code and page size already on the request.
        isRefreshing = true;
        PAGE_No = "0";
        request.setPAGE_NO(PAGE_No);
        request.setTYPE("1");
        request.setmRefreshOrLoadMore(true);
        mEventCallBack.onCallback(4, request);
    }

    @Override
    public void onLoadMore() {
        isRefreshing = false;
        // With no adapter yet, page 1 is requested.
        if (adapter == null)
            PAGE_No = "1";
        else {
            // The next page number is the count of rows shown divided by the page size, rounded
            // down: 40 rows give page 2, and 45 rows also give page 2, so a partly filled last
            // page is requested again and onDataLoaded appends only the rows beyond those already
            // shown.
            PAGE_No = String.valueOf(adapter.getCount() / Integer.parseInt(pageSize));
        }
        request.setPAGE_NO(PAGE_No);
        request.setTYPE("1");
        request.setmRefreshOrLoadMore(true);
        mEventCallBack.onCallback(5, request);
    }

    /*
     * 完成刷新
     */
    public void finishRefresh() {
        // Does nothing before initViews has run.
        if (listView == null)
            return;
        if (isRefreshing) {
            listView.onRefreshComplete(true);
        } else {
            listView.onLoadMoreComplete(true);
        }

    }

    /*
     * 数据加载完成
     */
    public void onDataLoaded(List<JkxQueryBrChildResponse> e) {
        // childList is created on the first reply.
        if (childList == null)
            childList = new ArrayList<JkxQueryBrChildResponse>();
        if (isRefreshing) {
            childList.clear();
            // A refresh with null results leaves the list empty and adds the empty view; a
            // non-null but empty result clears the rows without calling showEmptyView.
            if (e != null) {
                childList.addAll(e);
            } else
                showEmptyView();
        } else {
            // A null result on load-more returns without notifying the adapter, so the rows stay
            // as they were.
            if (e == null) {
                return;
            }
            int page = Integer.parseInt(PAGE_No);
            int number = Integer.parseInt(pageSize);
            // Rows this page still adds beyond those shown. With page 2, size 20, 20 results and
            // 45 shown, 2*20+20-45 = 15, so at most 15 result rows are appended, taken from the
            // end of the result in their original order. Zero or less appends none.
            int needAdd = page * number + e.size() - adapter.getCount();
            if (needAdd > 0) {
                // start skips the leading result rows that are already on screen; Math.max holds
                // it at 0 when needAdd is larger than the result, and then the whole result is
                // appended.
                int start = Math.max(0, e.size() - needAdd);
                for (int i = start; i < e.size(); i++) {
                    childList.add(e.get(i));
                }
            }
        }
        // Each branch that changes rows reaches this notify; only the null load-more case returns
        // before it.
        adapter.notifyDataSetChanged();
    }

    /*
     * 列表子项点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the adapter row one below the clicked list position, so position 1 maps to the
        // first row; that entry's name and URL go out as title and url with callback 2.
        JkxQueryBrChildResponse e = (JkxQueryBrChildResponse) adapter.getItem(position - 1);
        Bundle bundle = new Bundle();
        bundle.putString("title", e.getARCHIVES_NAME());
        bundle.putString("url", e.getURL());
        mEventCallBack.onCallback(2, bundle);
    }

    /**
     * Renders childList; the count is zero and items are null until onDataLoaded first creates the
     * list.
     */
    class ChildAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return childList == null ? 0 : childList.size();
        }

        @Override
        public Object getItem(int position) {
            return childList == null ? null : childList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder item;
            // Inflates a row and caches its text views in a holder stored as the tag, so recycled
            // rows skip the view lookups.
            if (convertView == null) {
                item = new ItemHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_item, null);
                item.dateView = (TextView) convertView.findViewById(R.id.tv_date);
                item.hospitalView = (TextView) convertView.findViewById(R.id.tv_hosp_name);
                item.departmentView = (TextView) convertView.findViewById(R.id.tv_dep_name);
                item.caseIconView = (TextView) convertView.findViewById(R.id.iv_case);
                item.orgView = (TextView) convertView.findViewById(R.id.tv_hosp);
                item.deptView = (TextView) convertView.findViewById(R.id.tv_keshi);
                item.titlesView = (TextView) convertView.findViewById(R.id.lv_titles);
                convertView.setTag(item);
            } else {
                item = (ItemHolder) convertView.getTag();
            }
            JkxQueryBrChildResponse target = childList.get(position);
            item.dateView.setText(StringUtils.formatDate(target.getARCHIVES_DATE()));
            item.hospitalView.setText(StringUtils.formatText(target.getHospital()));
            item.departmentView.setText(StringUtils.formatText(target.getDepartment()));
            String source = target.getSOURCE();
            // SOURCE chooses the label pair: 0 gives the organisation and type labels and 1 gives
            // the hospital and department labels; any other value, or null, leaves the label text
            // untouched.
            if (source != null) {
                if (source.equals("0")) {
                    item.orgView.setText("机构:");
                    item.deptView.setText("类型:");
                }
                if (source.equals("1")) {
                    item.orgView.setText("医院:");
                    item.deptView.setText("科室:");
                }
            }
            return convertView;
        }

        class ItemHolder {
            TextView dateView;
            TextView hospitalView;
            TextView departmentView;
            TextView caseIconView;
            TextView orgView;
            TextView deptView;
            TextView titlesView;
            TextView firstSpareView;
            TextView secondSpareView;
        }
    }

}
