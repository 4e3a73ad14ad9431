/*
 * Shows a member's examination records as a paged list with pull-to-refresh and load-more. Every
 * page request reuses one request object and sends it through mEventCallBack.onCallback with code
 * 2. A returned page is passed to showRecords, and completeRefresh ends the list's loading
 * indicator. The refreshing flag, set by onRefresh or onLoadMore, decides whether showRecords
 * replaces or appends, and which completion call completeRefresh makes. The records list is shared
 * with the inner adapter, which reads it directly to draw rows, and a row click sends that
 * record's examination id with code 5.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxQuanMinExaminationRequest;
import com.talbevan.client.rsp.obj.ADVICESRes;
import com.talbevan.client.rsp.obj.JkxQuanMinExaminationResponse;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

public class ExaminationRecordView extends JkxBaseView implements android.view.View.OnClickListener,
        AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {
    private String memberId;
    private String sfCode;
    private com.talbevan.client.view.DragListView recordList;
    private ExaminationAdapter adapter;
    private List<JkxQuanMinExaminationResponse> records;
    /**
     * Starts true so that the first page given to showRecords replaces the list rather than
     * appending, and so that completeRefresh ends a refresh.
     */
    private boolean refreshing = true;
    /**
     * One request object is reused for every page, so the member id and code set in loadFirstPage
     * stay on it. onLoadMore and requestRecords send them again without setting them.
     */
    private JkxQuanMinExaminationRequest request = new JkxQuanMinExaminationRequest();
    /**
     * Number of the last page requested; loadFirstPage resets it to 1 and each load-more raises it
     * by one.
     */
    int pageNo = 1;

    public ExaminationRecordView(Context context, EventCallback eventCallBack) {
        super(context, eventCallBack);
    }

    /**
     * Only stores the values. They reach the request the next time loadFirstPage runs, so this
     * must be called before it.
     */
    public void setQueryParams(String memberId, String sfCode) {
        this.memberId = memberId;
        this.sfCode = sfCode;
    }

    public void loadFirstPage(String path, boolean addBaseUrl) {
        // Paging restarts here, so a later load-more continues from page 2 whatever was loaded
        // before.
        pageNo = 1;
        request.setMEMBER_ID(memberId);
        request.setSFCODE(sfCode);
        request.setPAGE_NO("" + 1);
        request.setPAGE_SIZE("" + 20);
        // Code 2 is the page request; requestRecords and onLoadMore send the same code.
        mEventCallBack.onCallback(2, request);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_selfhelp_examination_view,
                null);
    }

    /**
     * Replaces or extends the shared list depending on refreshing. During a refresh, a null page
     * empties the list and still notifies, so the empty view can show. During load-more, a null
     * page leaves the list and adapter untouched. Example: with 20 rows shown, a load-more page of
     * 20 gives 40 rows, while a refresh page of 20 leaves 20.
     */
    public void showRecords(List<JkxQuanMinExaminationResponse> records) {
        // Created lazily, so the adapter's null checks only matter before the first page arrives.
        if (this.records == null) {
            this.records = new ArrayList<JkxQuanMinExaminationResponse>();
        }
        if (refreshing) {
            this.records.clear();
            if (records == null) {
                adapter.notifyDataSetChanged();
                return;
            }
            this.records.addAll(records);
        } else {
            if (records == null) {
                return;
            }
            for (int i = 0; i < records.size(); i++) {
                this.records.add(records.get(i));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        initList();
        initLayout();
    }

    private void initTitleBar() {
        Button leftBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        leftBtn.setVisibility(View.VISIBLE);
        TextView titleView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        titleView.setText(mContext.getResources().getString(R.string.examination_record));
        leftBtn.setOnClickListener(this);

    }

    private void initLayout() {
    }

    private void initList() {

        recordList = (com.talbevan.client.view.DragListView) mJkxView.findViewById(R.id.health_records_list);

        TextView emptyView = (TextView) mJkxView.findViewById(R.id.empty);
        recordList.setEmptyView(emptyView);
        // Registering this view as the refresh listener routes list pulls to onRefresh and
        // onLoadMore.
        recordList.setOnRefreshListener(this);
        recordList.setOnItemClickListener(this);
        // The adapter only exists after initJkxData has run, and showRecords calls
        // notifyDataSetChanged on it, so pages can only be shown after initialisation.
        adapter = new ExaminationAdapter(mContext);
        recordList.setAdapter(adapter);
    }

    public void requestRecords() {
        request.setPAGE_SIZE("" + 0);
        request.setPAGE_SIZE("" + 20);

        mEventCallBack.onCallback(2, request);
    }

    public void bindTitleHandler(android.os.Handler handler) {
        com.talbevan.client.tool.LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_left_btn),
                handler);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                // Code 1 reports the back button to the event callback.
                mEventCallBack.onCallback(1, null);

                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The list position is one ahead of the records index, so list row 1 maps to
        // records.get(0).
        JkxQuanMinExaminationResponse item = records.get(position - 1);
        Bundle bundle = new Bundle();
        bundle.putString("service_id", item.getEXAMINATIONID());
        // Code 5 carries the chosen record's examination id under the key service_id.
        mEventCallBack.onCallback(5, bundle);
    }

    /**
     * Reads the same flag that onRefresh and onLoadMore set, so it must be called before another
     * refresh or load-more changes that flag.
     */
    public void completeRefresh() {
        if (refreshing) {
            recordList.onRefreshComplete(true);
        } else {
            recordList.onLoadMoreComplete(true);
        }
    }

    @Override
    public void onRefresh() {
        // Set before the request so that the reply replaces the list in showRecords.
        refreshing = true;
        loadFirstPage("", true);
    }

    @Override
    public void onLoadMore() {
        // Cleared before the request so that the reply is appended in showRecords.
        refreshing = false;
        if (adapter == null) {
            request.setPAGE_NO("" + 1);
        } else {
            int size = adapter.getCount();
            int pageSize = Integer.parseInt("" + 20);
            int pagemun;

            pagemun = size / pageSize;

            // pageNo, not the adapter count, picks the next page. After loadFirstPage it is 1, so
            // the first load-more asks for page 2 and the next one for page 3.
            pageNo++;
            request.setPAGE_NO("" + pageNo);

        }
        // Page size stays 20, matching loadFirstPage, so pages line up with the numbering.
        request.setPAGE_SIZE("" + 20);

        mEventCallBack.onCallback(2, request);
    }

    /**
     * 体检记录列表适配器
     */
    public class ExaminationAdapter extends BaseAdapter {
        /**
         * Built once from the adapter's context and reused for every new row.
         */
        private LayoutInflater in;

        public ExaminationAdapter(Context context) {
            super();
            // The adapter declares no mContext, so this assigns the enclosing view's field and
            // replaces it with the context passed in.
            mContext = context;
            in = LayoutInflater.from(context);
        }

        public class ExaminationViewHolder {
            TextView name;
            TextView date;
            TextView examinationCode;
            TextView sex;
            TextView age;
            TextView community;
            TextView advice;
            TextView quanMinFlag;
        }

        @Override
        public int getCount() {
            // Counts the shared records list directly, so a change only shows after
            // notifyDataSetChanged.
            return records == null ? 0 : records.size();
        }

        @Override
        public Object getItem(int index) {
            return records == null ? null : records.get(index);
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public android.view.View getView(int index, android.view.View convertView, ViewGroup parent) {
            ExaminationViewHolder vh;
            // Rows are recycled. A new row is inflated and its text views cached in a holder tag
            // only when there is no convertView to reuse.
            if (convertView == null) {
                convertView = in.inflate(R.layout.jkx_quanmin_examination_item, null);
                vh = new ExaminationViewHolder();
                vh.date = (TextView) convertView.findViewById(R.id.tv_date);
                vh.examinationCode = (TextView) convertView.findViewById(R.id.examination_code);
                vh.name = (TextView) convertView.findViewById(R.id.name);
                vh.sex = (TextView) convertView.findViewById(R.id.sex);
                vh.age = (TextView) convertView.findViewById(R.id.age);
                vh.community = (TextView) convertView.findViewById(R.id.shequ);
                vh.advice = (TextView) convertView.findViewById(R.id.advice);
                vh.quanMinFlag = (TextView) convertView.findViewById(R.id.ifquanmin);
                convertView.setTag(vh);

            } else {
                vh = (ExaminationViewHolder) convertView.getTag();
            }

            JkxQuanMinExaminationResponse item = (JkxQuanMinExaminationResponse) records.get(index);
            vh.name.setText(item.getNAME());
            // A non-empty age gets the localized age unit appended; an empty or null age shows a
            // fixed placeholder instead.
            if (TextUtils.isEmpty(item.getAGE())) {
                vh.age.setText("暂无年龄");
            } else {
                vh.age.setText(item.getAGE() + mContext.getResources().getString(R.string.sui));
            }

            if (TextUtils.isEmpty(item.getGENDER())) {
                vh.sex.setText("暂无性别");
            } else {
                vh.sex.setText(item.getGENDER());
            }
            vh.community.setText(item.getORG());
            vh.date.setText(item.getDATETIME());

            // Only the first advice is shown. With no advice the text is still set, but the view
            // is hidden.
            if (item.getADVICES() != null && item.getADVICES().size() >0) {
                vh.advice.setText(mContext.getResources().getString(R.string.direct_advice) +":"+((ADVICESRes) item.getADVICES().get(0)).getADVICE());
                vh.advice.setVisibility(View.VISIBLE);
            } else {
                vh.advice.setText(mContext.getResources().getString(R.string.direct_advice) +":"+mContext.getResources().getString(R.string.none));
                vh.advice.setVisibility(View.GONE);
            }
            // Only an EXAM_TYPE of exactly "1" shows the flag. Null or any other value hides it,
            // which also clears the flag on a recycled row.
            if ("1".equals(item.getEXAM_TYPE())) {
                vh.quanMinFlag.setVisibility(View.VISIBLE);
            } else {
                vh.quanMinFlag.setVisibility(View.GONE);
            }
            return convertView;

        }
    }// end 列表适配器

}
