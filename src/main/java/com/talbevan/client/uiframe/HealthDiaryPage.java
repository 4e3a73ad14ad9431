/*
 * Shows a paged, pull-to-refresh list of health record entries and turns user actions into
 * requests or bundles handed to the host through the event callback. One JkxHealthFileRequest is
 * reused for every call, and each entry point rewrites its page number, type and refresh flag
 * before sending it. isRefreshing records whether the latest action was a refresh or a load-more.
 * showDiaryList and finishRefreshing read that flag to decide whether results replace or extend
 * diaryList and which completion call the list gets. Item clicks and the add button depend on
 * diaryList and deathStatus, which the host sets through showDiaryList and setDeathStatus.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxHealthFileRequest;
import com.talbevan.client.rsp.obj.JkxQueryBrChildResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

public class HealthDiaryPage extends JkxBaseView implements View.OnClickListener,
         AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {

    private DragListView	                listView;
    private DiaryAdapter                    diaryAdapter;

    /**
     * Null until the first showDiaryList call; the adapter reports zero rows while it is null.
     */
    private List<JkxQueryBrChildResponse>	diaryList;	// 数据集合

    /**
     * Starts true, so the first result given to showDiaryList replaces the list and
     * finishRefreshing treats it as a refresh.
     */
    private boolean	                        isRefreshing = true;
    protected final String			        pageSize     = "20";

    private LinearLayout	                emptyLayout;

    private static final String	            DEFAULT_TYPE = "1"; // 档案类型默认为"1"

    /**
     * Count of pages loaded beyond the first; the one-based PAGE_NO sent by onLoadMore is pageNo +
     * 1.
     */
    int                                     pageNo       = 0;
    /**
     * When it is "1", the add button shows a toast instead of sending its event.
     */
    private String                          deathStatus;

    /**
     * Fields that one method does not set keep the last value written. For example, SFCODE is set
     * only by requestDiaryList and reused by refresh and load-more, and onRefresh leaves PAGE_SIZE
     * as it was.
     */
    private JkxHealthFileRequest            diaryRequest = new JkxHealthFileRequest();
    
    public HealthDiaryPage(Context context, EventCallback eventCallback) {
        super(context, eventCallback);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_person_document, null);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        initViews();
    }

    /** 初始化控件 */
    private void initViews() {
        listView = (DragListView) mJkxView.findViewById(R.id.person_documentt);
        listView.setOnRefreshListener(this);
        diaryAdapter = new DiaryAdapter();
        listView.setAdapter(diaryAdapter);
        listView.setOnItemClickListener(this);
        emptyLayout = (LinearLayout) mJkxView.findViewById(R.id.ll_empty);
      
    }

    public void requestDiaryList(String memberId, int pageNo, boolean refreshOrLoadMore){
    	  // 档案类型默认为"1"
        diaryRequest.setTYPE(DEFAULT_TYPE);
        // Always requests page 1 with the refresh flag off. pageNo and isRefreshing are left
        // unchanged, so the result's handling depends on whatever isRefreshing already holds.
        diaryRequest.setmRefreshOrLoadMore(false);
        // 页码默认从1开始
        diaryRequest.setPAGE_NO("1");
        diaryRequest.setPAGE_SIZE(pageSize);
        diaryRequest.setSFCODE(memberId);
        mEventCallBack.onCallback(1,diaryRequest);
    }
    
    /** 初始化头部标题栏 */
    private void initTitleBar() {
        Button backBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        backBtn.setVisibility(View.VISIBLE);

        TextView headText = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        headText.setText(mContext.getResources().getString(R.string.health_diary));

        Button addBtn = (Button) mJkxView.findViewById(R.id.jkx_title_right_ibtn);
        addBtn.setVisibility(View.VISIBLE);
        addBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
    }

    public void bindHandler(Handler handler){
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_left_btn), handler);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn: // 返回
                mEventCallBack.onCallback(3,null);
                break;
            case R.id.jkx_title_right_ibtn:
                // A deathStatus of "1" blocks the add action with a toast; any other value,
                // including null before setDeathStatus is called, sends the event.
                if ("1".equals(deathStatus)) {
                    
                    ToastUtil.show(JkxApp.getInstance().getResources().getString(R.string.death_toast));
                } else {
                   
                    mEventCallBack.onCallback(6,null);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resets pageNo to 0 so the next load-more asks for page 2, and sets isRefreshing so the
        // results replace the list.
        isRefreshing = true;
        pageNo = 0;
        // 调用接口刷新数据
        diaryRequest.setPAGE_NO("1");
        diaryRequest.setTYPE(DEFAULT_TYPE);
        diaryRequest.setmRefreshOrLoadMore(true);
        mEventCallBack.onCallback(4,diaryRequest);
    }

    @Override
    public void onLoadMore() {
        isRefreshing = false;
        // diaryAdapter is assigned in initViews, so the else branch is the usual path. After a
        // refresh, pageNo goes from 0 to 1 and PAGE_NO becomes "2"; the next call sends "3".
        if (diaryAdapter == null) {
        	diaryRequest.setPAGE_NO("1");
        } else {
            pageNo++;
            diaryRequest.setPAGE_NO((pageNo + 1) + "");
        }
        diaryRequest.setTYPE(DEFAULT_TYPE);
        diaryRequest.setPAGE_SIZE(pageSize);
        diaryRequest.setmRefreshOrLoadMore(true);
        mEventCallBack.onCallback(5,diaryRequest);
        isRefreshing = false;
    }

    @SuppressLint("InflateParams")
    class DiaryAdapter extends BaseAdapter {

        public DiaryAdapter() {
            super();
        }

        @Override
        public int getCount() {
            return diaryList == null ? 0 : diaryList.size();
        }

        @Override
        public Object getItem(int position) {
            return diaryList == null ? null : diaryList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            DiaryViewHolder holder = null;
            // Rows are recycled: a new row caches its views and the layout's label texts in a
            // holder stored as the view's tag, and a recycled row reads that holder back.
            if (convertView == null) {
                holder = new DiaryViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.jkx_item, null);
                holder.dateView = (TextView) view.findViewById(R.id.tv_date);
                holder.hospitalNameView = (TextView) view.findViewById(R.id.tv_hosp_name);
                holder.departmentNameView = (TextView) view.findViewById(R.id.tv_dep_name);
                holder.caseIconView = (TextView) view.findViewById(R.id.iv_case);
                holder.hospitalLabelView = (TextView) view.findViewById(R.id.tv_hosp);
                holder.departmentLabelView = (TextView) view.findViewById(R.id.tv_keshi);
                // The layout's original labels are kept so that a row whose SOURCE is neither "0"
                // nor "1" can restore them after reuse from a row that changed them.
                holder.defaultHospitalLabel = holder.hospitalLabelView.getText();
                holder.defaultDepartmentLabel = holder.departmentLabelView.getText();
                holder.titleListView = (TextView) view.findViewById(R.id.lv_titles);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (DiaryViewHolder) view.getTag();
            }

            // Reads diaryList directly, relying on getCount having returned a non-zero count,
            // which only happens once diaryList exists.
            JkxQueryBrChildResponse healthDiary = diaryList.get(position);
            String arcDate = healthDiary.getARCHIVES_DATE();
            holder.dateView.setText(StringUtils.formatDate(arcDate));
            String title = healthDiary.getARCHIVES_NAME();
            holder.hospitalNameView.setText(StringUtils.formatText(healthDiary.getHospital()));
            holder.departmentNameView.setText(StringUtils.formatText(healthDiary.getDepartment()));
            if ("0".equals(healthDiary.getSOURCE())) {
                holder.hospitalLabelView
                        .setText(mContext.getResources().getString(R.string.institution) + ":");
                holder.departmentLabelView
                        .setText(mContext.getResources().getString(R.string.type) + ":");
            } else if ("1".equals(healthDiary.getSOURCE())) {
                holder.hospitalLabelView
                        .setText(mContext.getResources().getString(R.string.hospital) + ":");
                holder.departmentLabelView
                        .setText(mContext.getResources().getString(R.string.department) + ":");
            } else {
                holder.hospitalLabelView.setText(holder.defaultHospitalLabel);
                holder.departmentLabelView.setText(holder.defaultDepartmentLabel);
            }

            return view;
        }

        class DiaryViewHolder {

            TextView	hospitalNameView;
            TextView	departmentNameView;
            TextView	dateView;
            TextView caseIconView;
            TextView	hospitalLabelView;
            TextView	departmentLabelView;
            TextView	titleView;
            TextView	titleLabel;
            TextView	titleListView;
            CharSequence	defaultHospitalLabel;
            CharSequence	defaultDepartmentLabel;
        }
    }

    /** 刷新成功或失败 */
    @SuppressWarnings("deprecation")
	public void finishRefreshing() {
        // Does nothing before initViews has assigned listView.
        if(listView == null){
            return;
        }
        
        // Uses the flag from the latest action, so it must follow that action's response and come
        // before the next refresh or load-more.
        if (isRefreshing) {
            listView.onRefreshComplete(true);
        } else {
            listView.onLoadMoreComplete(true);
        }
    }

    /**
     * 显示健康档案列表
     * 
     * @param list 档案列表数据
     */
    public void showDiaryList(List<JkxQueryBrChildResponse> list) {

        if (diaryList == null) {
            diaryList = new ArrayList<JkxQueryBrChildResponse>();
        }

        // On refresh, the old entries go even when the new result is empty. A load-more result is
        // appended as is; a null list adds nothing, and the empty layout keeps its current
        // visibility.
        if (isRefreshing) {
            // An empty or null refresh result clears diaryList and shows the empty layout.
            diaryList.clear();
            if (list == null || list.size() < 1) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                diaryList.addAll(list);
            }
        } else {
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    diaryList.add(list.get(i));
                }

            }
        }
        diaryAdapter.notifyDataSetChanged();
    }

    public void setDeathStatus(String deathValue) {
        deathStatus = deathValue;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	
        // The position is shifted down by one before the lookup, so list position 1 reads
        // diaryList index 0.
        JkxQueryBrChildResponse clinics = (JkxQueryBrChildResponse) diaryAdapter.getItem(position - 1);
    	
    	// The entry's name and url go to the host in a bundle.
    	Bundle bundle = new Bundle();
        bundle.putString("title", clinics.getARCHIVES_NAME());
    	bundle.putString("url", clinics.getURL());
    	mEventCallBack.onCallback(2, bundle);
    }

}
