/*
 * Shows a pageable, pull-to-refresh list of doctors filtered by the search box text, an area id
 * and a level, and passes user actions to the host through mEventCallBack. Every fetch fills the
 * one shared request object and sends it as event 5: the first page, a pull-down, each edit of the
 * search text, and load-more. The host later returns results through showDoctors and ends the list
 * spinner through finishRefresh. The isRefresh flag, set when a fetch starts, decides whether
 * arriving results replace or extend the list. Back and right-title taps go out as events 1 and 8,
 * and a row tap as event 3.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxFindDoctorRequest;
import com.talbevan.client.rsp.obj.JkxFindDoctorResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.CircleImageView;
import com.talbevan.client.view.ClearEditText;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通过姓名查询根据大区和县级进行查询
 */

public class FindDoctorPage extends JkxBaseView implements View.OnClickListener, AdapterView.OnItemClickListener,DragListView.OnRefreshLoadingMoreListener{
    private DragListView listView;
    private TextView emptyView;
    private DoctorAdapter adapter ;
    private ArrayList<JkxFindDoctorResponse> doctors;
    private ClearEditText searchEdit;
    private TextView titleView;
    /**
     * Kind of the latest fetch: true for a first-page request and false for load-more. showDoctors
     * and finishRefresh read it later to choose between replace and append and to pick which
     * indicator to stop.
     */
    private boolean isRefresh = true;
    /**
     * One request instance is reused for every fetch, so fields set earlier, such as PAGE_SIZE,
     * carry over to load-more requests that do not set them.
     */
    private JkxFindDoctorRequest request = new JkxFindDoctorRequest();
    private TextView rightTitleView;
    /**
     * Default filters, which setAreaAndLevel also restores when it is given an empty string.
     */
    private String areaId = "340000";
    private String level = "1";
    private String rightTitle;

    public FindDoctorPage(Context context, EventCallback eventCallback) {
        super(context, eventCallback);
    }



    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_find_doctor_list, null);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        initViews();
    }

    public void bindHandler(Handler hhl){
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), hhl);
    }


   /**
    * Starts a fresh search from page 1 with the current area, level and search text. It reads
    * searchEdit, so initViews must have run first.
    */
   public void  requestFirstPage(){
       isRefresh = true;
       PAGE_No = "1";
       request.setA_ID(areaId);
       request.setLEVEL(level);
       request.setSEARCH(searchEdit.getText().toString());
       request.setPAGE_NO(PAGE_No);
       request.setPAGE_SIZE("20");
       mEventCallBack.onCallback(5, request);
   }

    /**
     * Setting the text fires the TextWatcher added in initViews, so this also starts a new page-1
     * fetch.
     */
    public void setSearchText(String text){
        searchEdit.setText(text);
    }

    /**
     * Applies a page of results from the host: after a refresh the list is replaced, and otherwise
     * the page is appended. For example, 20 shown rows plus a load-more page of 20 gives 40 rows.
     * The backing list is created on first use, and the adapter reports 0 rows until then.
     */
    public void showDoctors(List<JkxFindDoctorResponse> doctors){
        if(this.doctors == null){
            this.doctors = new ArrayList<>();
        }
        if(isRefresh){
            this.doctors.clear();
            this.doctors.addAll(doctors);
        } else {
            for (int i =0;i<doctors.size();i++){
                this.doctors.add(doctors.get(i));
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // The list position is one ahead of the adapter index, so tapping position 3 opens
        // doctors.get(2). The chosen doctor goes to the host under the key FindDoctorResponse.
        JkxFindDoctorResponse doctor = (JkxFindDoctorResponse) adapter.getItem(position - 1);
        Map<String, Object> params = new HashMap<>();
        params.put("FindDoctorResponse", doctor);
        mEventCallBack.onCallback(3, params);
    }

    /**
     * Wires up the list, its empty placeholder, the adapter and the search box. This must run
     * before any fetch method, because each of them reads searchEdit.
     */
    public void initViews(){
        listView = (DragListView) mJkxView.findViewById(R.id.finddoctor_list);
        emptyView = (TextView) mJkxView.findViewById(R.id.search_empty);
        // ListView shows the empty view whenever the adapter reports zero rows, including before
        // the first results arrive.
        listView.setEmptyView(emptyView);
        adapter =new DoctorAdapter();
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        searchEdit = (ClearEditText) mJkxView.findViewById(R.id.search);
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {
                searchEdit.setClearIconVisible(s.length()>0);
                onRefresh();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The right title is filled with a default text but hidden, and its taps are still routed to
     * onClick.
     */
    public  void initTitleBar() {
        Button btnBack = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setBackgroundResource(R.drawable.bt_back);
        btnBack.setOnClickListener(this);
        titleView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        titleView.setText(this.mContext.getResources().getString(R.string.find_doctor));

        rightTitleView = (TextView) mJkxView.findViewById(R.id.jkx_title_right);
        rightTitleView.setVisibility(View.GONE);
        rightTitleView.setText(this.mContext.getResources().getString(R.string.anhui_province));
        rightTitleView.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        PAGE_No = "1";
        request.setLEVEL(level);
        request.setA_ID(areaId);
        request.setPAGE_NO(PAGE_No);
        request.setPAGE_SIZE("20");
        request.setSEARCH(searchEdit.getText().toString());
        mEventCallBack.onCallback(5, request);
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // PAGE_No is kept as a string, so it is parsed, incremented and turned back into text: "1"
        // becomes "2".
        PAGE_No = (Integer.parseInt(PAGE_No)+ 1)+"";
        request.setLEVEL(level);
        request.setA_ID(areaId);
        request.setPAGE_NO(PAGE_No);
        request.setSEARCH(searchEdit.getText().toString());
        mEventCallBack.onCallback(5, request);
    }

    /**
     * 完成刷新
     */
    public void finishRefresh(){
        // Stops whichever indicator the last fetch started, as recorded in isRefresh.
        if(isRefresh){
            listView.onRefreshComplete(true);
        }else {
            listView.onLoadMoreComplete(true);
        }
    }

    /**
     * Reads straight from the page's doctors list, which stays null until the first results
     * arrive; until then getCount is 0.
     */
    class DoctorAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return doctors == null ? 0 : doctors.size();
        }

        @Override
        public Object getItem(int position) {
            return doctors == null ? null : doctors.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View rootView, ViewGroup parent) {
            DoctorViewHolder holder = null;
            if(rootView == null){
                holder = new DoctorViewHolder();
                rootView = LayoutInflater.from(mContext).inflate(R.layout.jkx_find_doctor_list_item, null);
                holder.avatar = (CircleImageView) rootView.findViewById(R.id.hy_img);
                holder.doctorName = (TextView) rootView.findViewById(R.id.doctor_name);
                holder.titleText = (TextView) rootView.findViewById(R.id.zhicheng);
                holder.hospitalName = (TextView) rootView.findViewById(R.id.rb_start);
                holder.departmentName = (TextView) rootView.findViewById(R.id.department_name);
                holder.tagLayout = (LinearLayout) rootView.findViewById(R.id.zhengzhuangArray);
                holder.scoreText = (TextView) rootView.findViewById(R.id.score);
                rootView.setTag(holder);
            } else {
                holder = (DoctorViewHolder) rootView.getTag();
            }
            JkxFindDoctorResponse doctor = (JkxFindDoctorResponse) getItem(position);


            // Glide shows the default doctor icon while the avatar loads and when the load fails;
            // dontAnimate skips the fade-in.
            com.bumptech.glide.Glide.with(mContext).load(doctor.getDOCTOR_IMG()).placeholder(R.drawable.ic_doctor_default).dontAnimate().error(R.drawable.ic_doctor_default)
                    .into(holder.avatar);

            holder.doctorName.setText(doctor.getDOCTOR_NAME());
            // Empty hospital, title and department values fall back to fixed placeholder texts.
            holder.hospitalName.setText(TextUtils.isEmpty(doctor.getHOS_NAME()) ? "暂无医院" : doctor.getHOS_NAME());
            holder.titleText.setText(TextUtils.isEmpty(doctor.getDOCTOR_TITLE()) ? "暂无职称" : doctor.getDOCTOR_TITLE());
            holder.departmentName.setText(TextUtils.isEmpty(doctor.getDEPT_NAME()) ? "暂无科室" : doctor.getDEPT_NAME());
            holder.scoreText.setText(doctor.getDOCTOR_SCORE());
            // A recycled row still holds the previous doctor's tags, so they are removed before
            // the new ones are added.
            holder.tagLayout.removeAllViews();
            // The domain text is converted from HTML to plain text and split on semicolons, giving
            // one tag per item; for example, "a;b" gives tags a and b.
            String zhengzhuangStr = Html.fromHtml(doctor.getDOCTOR_DOMAIN()).toString();
            String[] zhengzhuangs = zhengzhuangStr.split(";");
            // An empty string splits into a single empty item, so checking the first item skips
            // rows that have no tags.
            if(zhengzhuangs.length > 0 && !("".equals(zhengzhuangs[0]))){
                for(int i =0;i < zhengzhuangs.length;i++){
                    View zhengzhuangView = LayoutInflater.from(mContext).inflate(R.layout.jkx_zhengzhuang_item, null);
                    TextView textView = (TextView) zhengzhuangView.findViewById(R.id.zhengzhuang);
                    textView.setText(zhengzhuangs[i]);
                    View margin = zhengzhuangView.findViewById(R.id.margin);
                    // Only the first tag hides its spacer, so the spacers fall only between tags.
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

        class DoctorViewHolder {
            CircleImageView avatar;
            TextView titleText;
            TextView doctorName;
            TextView hospitalName;
            TextView departmentName;
            TextView scoreText;
            LinearLayout tagLayout;
        }
    }

    /**
     * Sets the filters for later fetches without starting one. An empty area id or level falls
     * back to "340000" or "1", and a null title leaves the shown right title unchanged. This
     * writes to rightTitleView, so initTitleBar must have run first.
     */
    public void setAreaAndLevel(String areaId,String level,String title){
        this.areaId = areaId;
        this.level = level;
        if("".equals(this.areaId)){
            this.areaId = "340000";
        }

        if("".equals(this.level)){
            this.level = "1";
        }
        this.rightTitle = title;
        if(this.rightTitle != null){
            rightTitleView.setText(this.rightTitle);
        }
    }

    public String getRightTitle() {
        // Returns what the right title view currently shows, converted to a String by
        // concatenation, rather than the stored rightTitle.
        return rightTitleView.getText()+"";
    }

        @Override
    public void onClick(View v) {
        // Back sends event 1 and the right title sends event 8, both with no payload; taps on
        // other views are ignored.
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                this.mEventCallBack.onCallback(1, null);
                break;
            case R.id.jkx_title_right:
                this.mEventCallBack.onCallback(8,null);
                break;
        }

    }
}
