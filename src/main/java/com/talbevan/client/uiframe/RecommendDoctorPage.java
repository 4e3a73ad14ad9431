/*
 * Lists recommended doctors page by page, with pull-to-refresh and load-more, using a request
 * object that the caller supplies. requestRecommend, onRefresh and onLoadMore each set only the
 * page number on the stored request before sending it to the host as event 7. Results come back
 * through showRecommends, and the spinner stops through finishRefresh. The isRefresh flag, set
 * when a fetch starts, decides whether those results replace or extend the list. A row tap copies
 * the chosen record's ids and names into a JkxFindDoctorResponse and sends it as event 3.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxRecommandHYRequest;
import com.talbevan.client.rsp.obj.JkxFindDoctorResponse;
import com.talbevan.client.rsp.obj.JkxHYListResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更多推荐的医生列表
 */

public class RecommendDoctorPage extends JkxBaseView implements View.OnClickListener,AdapterView.OnItemClickListener,DragListView.OnRefreshLoadingMoreListener{

    private DragListView listView;
    private TextView emptyView;
    private RecommendAdapter adapter ;
    private ArrayList<JkxHYListResponse> recommends;
    private TextView titleView;
    /**
     * True after a first-page fetch and false after load-more; showRecommends and finishRefresh
     * read it.
     */
    private boolean isRefresh = true;
    /**
     * Null until requestRecommend is called, so onRefresh and onLoadMore need that call to have
     * happened first.
     */
    private JkxRecommandHYRequest request = null;
    private TextView rightTitleView;
    private String areaId;
    private String level;

    public RecommendDoctorPage(Context context, EventCallback eventCallback) {
        super(context, eventCallback);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_find_doctor_recommand_list, null);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        initViews();
    }

    public void bindHandler(Handler handler){
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
    }

    /**
     * Keeps the caller's request and sends it from page 1 as event 7. The same object is changed
     * in place, so the caller's reference also sees each new page number.
     */
    public void requestRecommend(JkxRecommandHYRequest request){
        this.request = request;
        isRefresh = true;
        PAGE_No = "1";
        this.request.setPAGE_NO(PAGE_No);
        mEventCallBack.onCallback(7,this.request);
    }


    /**
     * Replaces the list after a refresh and appends after load-more; for example, 20 rows plus a
     * next page of 20 gives 40. The list is created on first use, and the adapter reports no rows
     * before that.
     */
    public void showRecommends(List<JkxHYListResponse> recommends){
        if(this.recommends == null){
            this.recommends = new ArrayList<>();
        }

        if(isRefresh){
            this.recommends.clear();
            this.recommends.addAll(recommends);
        } else {
            for (int i =0;i<recommends.size();i++){
                this.recommends.add(recommends.get(i));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The list position is one ahead of the adapter index, so tapping position 3 reads
        // recommends.get(2).
        JkxHYListResponse recommend = (JkxHYListResponse) adapter.getItem(i - 1);
        // Only the doctor, hospital and department ids and the department and hospital names are
        // copied; the other doctor fields stay unset.
        JkxFindDoctorResponse doctor = new JkxFindDoctorResponse();
        doctor.setDOCTOR_ID(recommend.getDOCTOR_ID());
        doctor.setHOS_ID(recommend.getHOS_ID());
        doctor.setDEPT_ID(recommend.getDEPT_ID());
        doctor.setDEPT_NAME(recommend.getDEPT_NAME());
        doctor.setHOS_NAME(recommend.getHOS_NAME());
        Map<String, Object> params = new HashMap<>();
        params.put("FindDoctorResponse", doctor);
        mEventCallBack.onCallback(3, params);
    }



    public void initViews(){
        listView = (DragListView) mJkxView.findViewById(R.id.finddoctor_list);
        emptyView = (TextView) mJkxView.findViewById(R.id.search_empty);
        // ListView shows the empty view whenever the adapter has no rows.
        listView.setEmptyView(emptyView);
        adapter =new RecommendAdapter();
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
    }

    public  void initTitleBar() {
        Button btnBack = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setBackgroundResource(R.drawable.bt_back);
        btnBack.setOnClickListener(this);
        titleView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);

        titleView.setText("更多推荐");
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 and sends the stored request again as event 7.
        isRefresh = true;
        PAGE_No = "1";
        request.setPAGE_NO(PAGE_No);
        mEventCallBack.onCallback(7,request);
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // The page number is stored as text, so it is parsed and incremented: "1" becomes "2".
        PAGE_No = (Integer.parseInt(PAGE_No)+ 1)+"";
        request.setPAGE_NO(PAGE_No);
        mEventCallBack.onCallback(7,request);
    }

    /**
     * 完成刷新
     */
    public void finishRefresh(){
        // Stops the pull-down or the load-more indicator, whichever the last fetch started.
        if(isRefresh){
            listView.onRefreshComplete(true);
        }else {
            listView.onLoadMoreComplete(true);
        }
    }

    class RecommendAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            // Backed by the page's recommends list, which stays null until the first results
            // arrive.
            return recommends == null ? 0 : recommends.size();
        }

        @Override
        public Object getItem(int position) {
            return recommends == null ? null : recommends.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View rootView, ViewGroup parent) {
            // Rows are recycled, with their child views kept in a RecommendViewHolder set as the
            // row's tag, so the view lookups run once per inflated row.
            RecommendViewHolder holder = null;
            if(rootView == null){
                holder = new RecommendViewHolder();
                // Uses the same row layout as the doctor search list.
                rootView = LayoutInflater.from(mContext).inflate(R.layout.jkx_find_doctor_list_item, null);
                holder.avatar = (ImageView) rootView.findViewById(R.id.hy_img);
                holder.doctorName = (TextView) rootView.findViewById(R.id.doctor_name);
                holder.titleText = (TextView) rootView.findViewById(R.id.zhicheng);
                holder.hospitalName = (TextView) rootView.findViewById(R.id.rb_start);
                holder.departmentName = (TextView) rootView.findViewById(R.id.department_name);
                holder.tagLayout = (LinearLayout) rootView.findViewById(R.id.zhengzhuangArray);
                holder.scoreText = (TextView) rootView.findViewById(R.id.score);
                rootView.setTag(holder);
            } else {
                holder = (RecommendViewHolder) rootView.getTag();
            }
            JkxHYListResponse recommend = (JkxHYListResponse) getItem(position);


            // Glide shows the default doctor icon while the avatar loads and when the load fails.
            com.bumptech.glide.Glide.with(mContext).load(recommend.getDOCTOR_IMG()).placeholder(R.drawable.ic_doctor_default)
                    .error(R.drawable.ic_doctor_default)
                    .into(holder.avatar);


            // Names, hospital, title and department are shown as given, with no placeholder text
            // for empty values.
            holder.doctorName.setText(recommend.getDOCTOR_NAME());
            holder.hospitalName.setText(recommend.getHOS_NAME());
            holder.titleText.setText(recommend.getDOCTOR_TITLE());
            holder.departmentName.setText(recommend.getDEPT_NAME());
            // A missing score is shown as "5.0".
            holder.scoreText.setText(recommend.getNS_SCORE() == null ? "5.0" : recommend.getNS_SCORE());
            // A recycled row still holds the previous record's tags, so they are cleared before
            // this record's are added.
            holder.tagLayout.removeAllViews();
            // The specialty HTML is reduced to plain text and split on semicolons, one tag per
            // item. An empty string gives one empty item, which the check below skips.
            String zhengzhuangStr = Html.fromHtml(recommend.getNS_SPECIALTY()).toString();
            String[] zhengzhuangs = zhengzhuangStr.split(";");
            if(zhengzhuangs.length > 0 && !("".equals(zhengzhuangs[0]))){
                for(int i =0;i < zhengzhuangs.length;i++){
                    View zhengzhuangView = LayoutInflater.from(mContext).inflate(R.layout.jkx_zhengzhuang_item, null);
                    TextView textView = (TextView) zhengzhuangView.findViewById(R.id.zhengzhuang);
                    textView.setText(zhengzhuangs[i]);
                    View margin = zhengzhuangView.findViewById(R.id.margin);
                    // The first tag hides its spacer, so the spacers fall only between tags.
                    if(i == 0){
                        margin.setVisibility(View.GONE);
                    }else {
                        margin.setVisibility(View.VISIBLE);
                    }
                    holder.tagLayout.addView(zhengzhuangView);
                }
            }
            return rootView;
        }

        class RecommendViewHolder {
            ImageView avatar;
            TextView titleText;
            TextView doctorName;
            TextView hospitalName;
            TextView departmentName;
            TextView scoreText;
            LinearLayout tagLayout;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled, and it sends event 1 with no payload.
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                this.mEventCallBack.onCallback(1, null);
                break;
        }

    }


    /**
     * Stores the area id, level and title. The title is written to the right title view only when
     * both the title and the view are non-null; otherwise it stays only in rightTitle.
     */
    public void setAreaAndLevel(String areaId,String level,String text){
        this.areaId = areaId;
        this.level = level;
        this.rightTitle = text;
        if(this.rightTitle != null && rightTitleView != null){
            rightTitleView.setText(this.rightTitle);
        }
    }

    private String rightTitle;

    public String getRightTitle() {
        return rightTitleView.getText()+"";
    }
}
