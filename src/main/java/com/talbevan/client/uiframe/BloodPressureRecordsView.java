/*
 * Shows a member's blood pressure records as a pull-to-refresh, load-more list of day sections,
 * and each day row holds a nested list of that day's readings. Every page request is built in one
 * shared request object and handed to the host through mEventCallBack with code 2, and loadRecords
 * and finishLoading take the answer back. The refreshing flag, set by whichever request went out
 * last, decides whether loadRecords replaces or appends and which completion call finishLoading
 * makes. After each load the whole accumulated record list is regrouped into dayItems, which
 * DayAdapter reads directly. setMemberInfo must run before requestFirstPage and before the add row
 * is used, since both read memberId.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxQuerySignBloodPressureRequest;
import com.talbevan.client.rsp.obj.BloodPressureItem;
import com.talbevan.client.rsp.obj.JkxSignBloodPressureRecordsResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.DragListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class BloodPressureRecordsView extends JkxBaseView implements View.OnClickListener, DragListView.OnRefreshLoadingMoreListener {

    /**
     * Last page number requested: requestFirstPage and onRefresh reset it to 1, and onLoadMore
     * increments it.
     */
    private int pageIndex;

    /**
     * Every record received since the last refresh, in the order the pages arrived; grouping only
     * merges same-day records that sit next to each other.
     */
    private List<JkxSignBloodPressureRecordsResponse> records;

    private List<BloodPressureItem> dayItems;

    private DragListView recordsList;

    private DayAdapter dayAdapter;

    private LinearLayout emptyView;

    /**
     * Cursor into records used while grouping; groupRecordsByDay advances it past each day's
     * records, so it has to be 0 before each regroup.
     */
    private int recordIndex = 0;

    /**
     * True for a first-page or refresh request and false for a load-more request; it starts true
     * so the first load replaces instead of appending.
     */
    private boolean refreshing = true;

    private String memberId;

    private String deathFlag;

    /**
     * Reused for every page request, so onRefresh and onLoadMore keep the MEMBER_ID set by
     * requestFirstPage.
     */
    private JkxQuerySignBloodPressureRequest request = new JkxQuerySignBloodPressureRequest();

    public BloodPressureRecordsView(Context context, EventCallback callback) {
        super(context, callback);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_sign_blood_pressure_records_view, null);
    }

    @Override
    protected void initJkxData() {
        initViews();
        initList();
    }

    private void initViews() {
        Button back = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        TextView save = (TextView) mJkxView.findViewById(R.id.jkx_title_right);
        back.setVisibility(View.VISIBLE);
        TextView title = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        title.setText(mContext.getResources().getString(R.string.health_record));
        save.setText(mContext.getResources().getString(R.string.stastic));
        save.setBackgroundColor(Color.TRANSPARENT);
        emptyView = (LinearLayout) mJkxView.findViewById(R.id.empty);
        back.setOnClickListener(this);
        save.setOnClickListener(this);
        LinearLayout add = (LinearLayout) mJkxView.findViewById(R.id.add_blood_record);
        add.setOnClickListener(this);
    }

    private void initList() {
        recordsList = (DragListView) mJkxView.findViewById(R.id.health_records_list);
        recordsList.setOnRefreshListener(this);
        recordsList.setLimitPage("12");
        dayAdapter = new DayAdapter(mContext);
        recordsList.setAdapter(dayAdapter);
    }

    public void setMemberInfo(String memberId, String deathFlag) {
        this.memberId = memberId;
        this.deathFlag = deathFlag;
    }

    /**
     * Counts runs of consecutive records that share the first ten characters of TIME, not distinct
     * days. Example: day prefixes A, A, B, A give 3, because the switch to B adds one, the switch
     * back to A adds another, and the final run is added after the loop. Each TIME must have at
     * least ten characters or substring throws.
     */
    private int countDays() {
        int count = 0;
        if (records != null && !records.isEmpty()) {
            int i = 0;
            boolean has = false;
            String day = records.get(0).getTIME().substring(0, 10);
            for (; i < records.size(); i++) {
                has = true;
                String nextDay = records.get(i).getTIME();
                // contains is used instead of an exact compare, so the ten-character prefix may
                // match anywhere in TIME.
                if (!nextDay.contains(day)) {
                    count++;
                    day = nextDay.substring(0, 10);
                }
            }
            // has is true whenever the list is non-empty, so this counts the last run, which the
            // loop never closes.
            if (has) {
                count++;
            }
        }
        return count;
    }

    /**
     * 将显示结果按天分组
     */
    public void groupRecordsByDay() {
        // Builds one BloodPressureItem per run counted by countDays, starting at recordIndex and
        // taking records until one no longer contains the run's day prefix. Example: prefixes A,
        // A, B give an item for A with two records and an item for B with one, leaving recordIndex
        // at 3. countDays is evaluated on each pass but stays the same because records does not
        // change here.
        int i;
        for (i = 0; i < countDays(); i++) {
            JkxSignBloodPressureRecordsResponse first = records.get(recordIndex);
            BloodPressureItem item = new BloodPressureItem();
            String day = first.getTIME().substring(0, 10);
            item.setDate(day);
            for (int j = recordIndex; j < records.size(); j++) {
                JkxSignBloodPressureRecordsResponse pr = records.get(j);
                if (pr.getTIME().contains(day)) {
                    item.addItem(pr);
                    recordIndex++;
                } else {
                    break;
                }
            }
            dayItems.add(item);
        }
    }

    /**
     * On a refresh the old records and day groups are dropped, and a null page then shows
     * emptyView if nothing is left to display. On a load-more a null page leaves the list as it
     * was. Otherwise the page is appended and the whole list is regrouped from the first record,
     * so a day split across a page boundary ends up in one section.
     */
    public void loadRecords(List<JkxSignBloodPressureRecordsResponse> recordsResponses) {
        recordIndex = 0;
        if (dayItems == null) {
            dayItems = new ArrayList<>();
        }
        if(records == null){
            records = new ArrayList<>();
        }
        if (refreshing) {
            records.clear();
            dayItems.clear();
            if (recordsResponses == null) {
                dayAdapter.notifyDataSetChanged();
                if (dayAdapter.getCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                return;
            }
            emptyView.setVisibility(View.GONE);
            records.addAll(recordsResponses);
        } else {
            if (recordsResponses == null) {
                return;
            }
            records.addAll(recordsResponses);
        }
        // Regrouping starts over from index 0 with an empty dayItems, because groupRecordsByDay
        // only appends.
        recordIndex = 0;
        dayItems.clear();
        groupRecordsByDay();
        dayAdapter.notifyDataSetChanged();
    }

    /**
     * 请求第一页数据
     */
    public void requestFirstPage(boolean show) {
        refreshing = true;
        pageIndex = 1;

        request.setPAGE_NO("1");
        request.setPAGE_SIZE("20");
        request.setMEMBER_ID(memberId);
        request.setLoading(show);
        // onRefresh and onLoadMore use the same code 2, so the host receives every page request
        // the same way.
        mEventCallBack.onCallback(2, request);
    }

    public void bindHandler(Handler handler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_left_btn), handler);
    }

    @Override
    public void onClick(View v) {
        // Each click is forwarded as a callback code: 1 for the back button, 5 for the right title
        // text, and 3 with the member ID for the add row.
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(1, null);
                break;
            case R.id.jkx_title_right:
                mEventCallBack.onCallback(5, null);
                break;
            case R.id.add_blood_record:
                // When deathFlag is "1" the add action is refused with a toast and no callback is
                // made.
                if ("1".equals(deathFlag)) {
                    ToastUtil.show(JkxApp.getInstance().getResources().getString(R.string.death_toast));
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("MEMBER_ID", this.memberId);
                mEventCallBack.onCallback(3, bundle);
                break;
        }
    }


    /**
     * 加载完成，可刷新下次加载
     */
    public void finishLoading() {
        // refreshing still holds the kind of the last request sent, so the matching refresh or
        // load-more completion is reported to the list.
        if (refreshing) {
            recordsList.onRefreshComplete(true);
        } else {
            recordsList.onLoadMoreComplete(true);
        }
    }


    @Override
    public void onRefresh() {
        refreshing = true;
        pageIndex = 1;
        // Unlike requestFirstPage this sets neither MEMBER_ID nor the loading flag; the shared
        // request keeps the values from the previous call.
        PAGE_No = "1";
        request.setPAGE_NO(PAGE_No);
        request.setPAGE_SIZE("20");
        mEventCallBack.onCallback(2, request);
    }

    @Override
    public void onLoadMore() {
        // false makes the next loadRecords append instead of replace, and makes finishLoading
        // report a load-more completion.
        refreshing = false;
        // dayAdapter is null only before initList has run; in that case the first page is
        // requested and pageIndex is left unchanged.
        if (dayAdapter == null){
            request.setPAGE_NO("1");
        }else {
            // pageIndex is 1 after a refresh, so the first load-more asks for page "2" and the
            // next for "3".
            pageIndex++;
            PAGE_No = String.valueOf(pageIndex);
            request.setPAGE_NO(PAGE_No);
        }
        request.setPAGE_SIZE("20");
        mEventCallBack.onCallback(2, request);
    }

    /**
     * Outer adapter with one row per day group; it reads the enclosing view's dayItems directly,
     * so loadRecords only needs notifyDataSetChanged.
     */
    public class DayAdapter extends BaseAdapter {

        private RecordAdapter recordAdapter;

        private LayoutInflater inflater;

        private int selectedPosition = 0;

        private Context context;

        public DayAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        @Override
        public int getCount() {
            return dayItems == null ? 0 : dayItems.size();
        }

        @Override
        public Object getItem(int position) {
            return dayItems == null ? null : dayItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final BloodPressureItem item = dayItems.get(position);
            DayHolder dayHolder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.jkx_blood_day_listitem, null);
                dayHolder = new DayHolder();
                dayHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                dayHolder.recordsListView = (ListView) convertView.findViewById(R.id.lv_contain);
                convertView.setTag(dayHolder);
            } else {
                dayHolder = (DayHolder) convertView.getTag();
            }
            // A new RecordAdapter is built on every call, including for recycled rows, so the
            // nested list always shows this position's records; the recordAdapter field only keeps
            // the most recent one.
            recordAdapter = new RecordAdapter(context, R.layout.jkx_blood_perday_listitem, item.getList());
            dayHolder.recordsListView.setAdapter(recordAdapter);
            // The listener captures this call's item, so setting it again on each bind keeps a
            // recycled row from opening a record of its previous day. The clicked record is tagged
            // with deathFlag and sent with code 4 under RECORD_RESULT.
            dayHolder.recordsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    JkxSignBloodPressureRecordsResponse response = item.getList().get(position);
                    response.setIsDeath(deathFlag);
                    bundle.putSerializable("RECORD_RESULT", response );
                    mEventCallBack.onCallback(4, bundle);
                }
            });
            dayHolder.titleView.setText(item.getDate());
            // Must follow setAdapter, because the height is computed from the adapter just
            // attached.
            fixListViewHeight(dayHolder.recordsListView);
            return convertView;
        }

        public class DayHolder {
            TextView titleView;
            ListView recordsListView;
        }

        private void fixListViewHeight(ListView recordsListView) {    //按子项高度之和设置嵌套ListView的高度，使其完整显示
            ListAdapter adapter = recordsListView.getAdapter();
            if (adapter == null) {
                return;
            }
            int heightSum = 0;
            for (int i = 0; i < adapter.getCount(); i++) {
                View listItem = adapter.getView(i, null, recordsListView);
                // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
                // natural height instead of one limited by the parent.
                listItem.measure(0, 0);
                heightSum += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = recordsListView.getLayoutParams();
            // Row heights plus one divider between each pair: three rows of 60 px with a 2 px
            // divider give 180 + 2 × 2 = 184.
            params.height = heightSum + (recordsListView.getDividerHeight() * (adapter.getCount() - 1));
            recordsListView.setLayoutParams(params);
        }
    }

    /**
     * Adapter for the readings of one day group, built with the list returned by that group's
     * getList.
     */
    public class RecordAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        private int layoutRes;

        List<JkxSignBloodPressureRecordsResponse> records;

        public RecordAdapter(Context context, int layoutRes, List<JkxSignBloodPressureRecordsResponse> records) {
            this.layoutRes = layoutRes;
            this.inflater = LayoutInflater.from(context);
            this.records = records;
        }

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RecordHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(layoutRes, null);
                holder = new RecordHolder();
                holder.timeView = convertView.findViewById(R.id.time);
                holder.valueView = convertView.findViewById(R.id.value);
                holder.heartView = convertView.findViewById(R.id.heart);
                holder.heartContainer = convertView.findViewById(R.id.valuse);
                convertView.setTag(holder);
            }else {
                holder = (RecordHolder) convertView.getTag();
            }
            // TIME is parsed as yyyy-MM-dd HH:mm; if parsing fails only the stack trace is printed
            // and the time text is not set on this bind.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            JkxSignBloodPressureRecordsResponse response = records.get(position);
            try {
                holder.timeView.setText(TimeUtils.formatTime(format.parse(response.getTIME())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The two values are joined by a slash, for example 120/80 when SBP is 120 and DBP is
            // 80.
            holder.valueView.setText(response.getSBP() + "/" + response.getDBP());
            // TextUtils.isEmpty is true for null as well as empty text, so the heart-rate
            // container is hidden in both cases and shown again when a recycled row gets a value.
            if (TextUtils.isEmpty(response.getHEARTRATE())) {
                holder.heartContainer.setVisibility(View.GONE);
            } else {
                holder.heartContainer.setVisibility(View.VISIBLE);
                holder.heartView.setText(response.getHEARTRATE());
            }
            return convertView;
        }

        public class RecordHolder {
            TextView timeView;
            TextView valueView;
            TextView heartView;
            TextView heartContainer;
        }
    }
}
