/*
 * Shows a searchable, pageable list of hospitals for one region and level, with a region label in
 * the title bar. Typing, the search key, pull to refresh, load more and handleTemplate each fill
 * one reused JkxSelectHospitalRequests and pass it to the event callback with code 2. The caller
 * then hands the reply back through setHospitals and completeLoad. The refreshing flag is set by
 * onRefresh and searchHospitals and cleared by onLoadMore; it decides whether setHospitals
 * replaces or appends rows, and which completion completeLoad reports. initJkxData must run before
 * setQueryParams, setSearchText or any query, because those use the views it looks up.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxLoginAppRequest;
import com.talbevan.client.rqt.obj.JkxSelectHospitalRequests;
import com.talbevan.client.rsp.obj.JkxConsultationDynamicResponse;
import com.talbevan.client.rsp.obj.JkxHomeTemplateBean;
import com.talbevan.client.rsp.obj.JkxHomeTemplateResponse;
import com.talbevan.client.rsp.obj.JkxSelectHospitalResponses;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.ClearEditText;
import com.talbevan.client.view.DragListView;
import com.talbevan.client.view.XulineView;

import java.util.ArrayList;
import java.util.List;

public class HospitalSelectView extends JkxBaseView implements View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {
    private DragListView listView;
    private TextView regionView;
    JkxHospitalLevelView levelView;
    JkxHospitalTypeView typeView;
    private ArrayList<JkxSelectHospitalResponses.Hospital> hospitals;
    private ArrayList<View> views;
    private ArrayList<String> names;
    private boolean loadFlag;
    /**
     * Starts true so the first reply replaces the list rather than being appended.
     */
    private boolean refreshing = true;
    private TextView emptyView;
    private HospitalAdapter adapter;
    private ClearEditText searchEdit;
    /**
     * These defaults are also put back when setQueryParams receives empty strings.
     */
    private String areaCode = "340000", levelCode = "1";
    private String cityName;
    /**
     * A single request object is reused for every query, so a field one call leaves unset keeps
     * the value an earlier call gave it.
     */
    private JkxSelectHospitalRequests request = new JkxSelectHospitalRequests();

    public HospitalSelectView(Context context, EventCallback mEventCallBack) {
        super(context, mEventCallBack);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_zjk_hospital_view, null);

    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        initViews();
    }

    /**
     * 设置定位的区域代码、医院级别及城市名称
     *
     * @param areaCode  区域代码
     * @param levelCode 医院级别code
     * @param cityName  标题栏显示的城市名称
     */
    public void setQueryParams(String areaCode, String levelCode, String cityName) {
        this.areaCode = areaCode;
        this.levelCode = levelCode;
        // Only an empty string falls back to the default; a null code is stored as it is.
        if ("".equals(this.areaCode)) {
            this.areaCode = "340000";
        }
        if ("".equals(this.levelCode)) {
            this.levelCode = "1";
        }
        this.cityName = cityName;
        // regionView is found in initTitleBar, so this needs initJkxData to have run; a null city
        // keeps the current label.
        if (this.cityName != null) {
            regionView.setText(this.cityName);
        }
    }

    public String getRegionText() {
        return regionView.getText() + "";
    }

    public void setHospitals(List<JkxSelectHospitalResponses.Hospital> hospitals) {
        if (this.hospitals == null) {
            this.hospitals = new ArrayList<>();
        }
        // A refresh that returns no rows installs the empty view and clears the list, so stale
        // results do not stay visible.
        if (refreshing) {
            if (hospitals == null || hospitals.isEmpty()) {
                emptyView = (TextView) mJkxView.findViewById(R.id.search_empty);
                listView.setEmptyView(emptyView);
                this.hospitals.clear();
            } else {
                this.hospitals.clear();
                this.hospitals.addAll(hospitals);
            }
        } else if (hospitals != null) {
            // 只追加当前页中尚未显示的条目，从列表末尾取
            int diff = (Integer.parseInt(PAGE_No) - 1) * Integer.parseInt("20") + hospitals.size() - adapter.getCount();
            if (diff > 0) {
                // Appends the last min(diff, s) items in order. For diff 15 and s 20 it takes
                // indices 5 to 19 and stops after the 15th item. If diff is larger than s, it
                // starts at index 0 and the loop ends at s.
                for (int i = 0, s = hospitals.size(); i < s; i++) {
                    this.hospitals.add(hospitals.get(s - Math.min(diff, s) + i));
                    if (i + 1 == diff) {
                        break;
                    }
                }
            }
        }
        // Passes the list itself, not a copy, so the adapter, handleTemplate and onItemClick all
        // work on the same object.
        adapter.setHospitals(this.hospitals);
    }

    public void setLoadFlag(boolean loadFlag) {
        this.loadFlag = loadFlag;
    }

    /**
     * Ends whichever gesture started the query, based on the flag left by the last onRefresh,
     * searchHospitals or onLoadMore.
     */
    public void completeLoad() {
        if (refreshing) {
            listView.onRefreshComplete(true);
        } else {
            listView.onLoadMoreComplete(true);
        }
    }

    public void initViews() {
        listView = (DragListView) mJkxView.findViewById(R.id.selectHospital_list);
        // Matches the PAGE_SIZE of "20" that the queries send.
        listView.setLimitPage("20");
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
        adapter = new HospitalAdapter(mContext);
        listView.setAdapter(adapter);
        searchEdit = (ClearEditText) mJkxView.findViewById(R.id.search);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change starts a new first-page query, including changes made through
                // setSearchText.
                searchEdit.setClearIconVisible(s.length() > 0);
                onRefresh();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action; other editor actions get the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onRefresh();
                    return true;
                }
                return false;
            }
        });
    }

    public void bindTitleHandler(Handler handler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
    }

    public void setSearchText(String text) {
        // setText fires the TextWatcher above, so this also triggers a refresh.
        searchEdit.setText(text);
    }

    public void handleTemplate(JkxHomeTemplateResponse response) {
        // When IS_DEPLOY is not "1", the template is ignored and the list is refreshed.
        if ("1".equals(response.getIS_DEPLOY())) {
            // 根据首页模板判断当前地区是否支持预约挂号
            List<JkxHomeTemplateBean> beans = response.getTEMPLATE();
            boolean isShow = false;
            boolean hasFunction = false;
            boolean matched = false;
            // Only beans with MENU_CODE "1" count, and the first one with TEMPLATE_CODE "1", "2"
            // or "5" decides. "1" and "5" show the list; "2" hides it. For "3", the loop notes
            // whether any FUNCTION has FUNCTION_CODE "1" and keeps scanning. For example, beans
            // "3" (with function "1") then "2" give hidden, because "2" matched.
            for (int i = 0, a = beans.size(); i < a; i++) {
                if ("1".equals(beans.get(i).getMENU_CODE())) {
                    if ("1".equals(beans.get(i).getTEMPLATE_CODE())) {
                        isShow = true;
                        matched = true;
                        break;
                    }
                    if ("2".equals(beans.get(i).getTEMPLATE_CODE())) {
                        isShow = false;
                        matched = true;
                        break;
                    }
                    if ("3".equals(beans.get(i).getTEMPLATE_CODE())) {
                        List<JkxConsultationDynamicResponse> function = beans.get(i).getFUNCTION();
                        for (JkxConsultationDynamicResponse r : function) {
                            if ("1".equals(r.getFUNCTION_CODE())) {
                                hasFunction = true;
                                break;
                            }
                        }
                    } else if ("5".equals(beans.get(i).getTEMPLATE_CODE())) {
                        isShow = true;
                        matched = true;
                        break;
                    }
                }
            }
            // Only when no bean decided does a "3" bean's function code choose; with no such bean,
            // the list stays hidden.
            if (!matched) {
                isShow = hasFunction;
            }
            if (isShow) {
                onRefresh();
            } else {
                // Clearing the shared list and notifying the adapter empties the screen. The toast
                // appears only if a list was loaded before.
                if (hospitals != null) {
                    hospitals.clear();
                    adapter.notifyDataSetChanged();
                    ToastUtil.show("\u5f53\u524d\u5730\u533a\u4e0d\u652f\u6301\u9884\u7ea6\u6302\u53f7");
                }
            }

        } else {
            onRefresh();
        }
    }

    /**
     * Like onRefresh, this sets refreshing, so the reply replaces the list.
     */
    public void searchHospitals() {
        // Does the same as onRefresh: a first-page query with the current search text, region and
        // level.
        refreshing = true;
        PAGE_No = "0";
        request.setPAGE_NO(PAGE_No);
        request.setPAGE_SIZE("20");
        request.setHOS_NAME(searchEdit.getText().toString());
        request.setID(areaCode);
        request.setLEVEL(levelCode);
        request.setHOS_TYPE("2");
        mEventCallBack.onCallback(2, request);
    }

    public void initTitleBar() {
        Button leftView = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        regionView = (TextView) mJkxView.findViewById(R.id.jkx_title_right);
        regionView.setOnClickListener(this);
        TextView titleView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        leftView.setVisibility(View.VISIBLE);
        // The region label is hidden at start but still has its click listener.
        regionView.setVisibility(View.GONE);
        leftView.setOnClickListener(this);
        regionView.setOnClickListener(this);
        titleView.setText(mContext.getResources().getString(R.string.rh_appointment_text2));
        regionView.setText(mContext.getResources().getString(R.string.anhui_province));
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_citydown);
        // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set to
        // the drawable's minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        regionView.setCompoundDrawablePadding(10);
        regionView.setCompoundDrawables(null, null, drawable, null);
    }

    public void release() {

    }

    /**
     * Displays whatever list it was last given through setHospitals and keeps no copy of its own.
     */
    class HospitalAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<JkxSelectHospitalResponses.Hospital> hospitals;

        public HospitalAdapter(Context context) {
            this.context = context;
        }

        public void setHospitals(ArrayList<JkxSelectHospitalResponses.Hospital> hospitals) {
            this.hospitals = hospitals;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return hospitals == null ? 0 : hospitals.size();
        }

        @Override
        public Object getItem(int position) {
            // ArrayList.get throws for a position outside the list.
            return hospitals == null ? null : hospitals.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.jkx_zjk_hospital_item, null);
                holder = new ViewHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.hospital_icon);
                holder.name = (TextView) convertView.findViewById(R.id.tv_hospital_name);
                holder.level = (TextView) convertView.findViewById(R.id.tv_level);
                holder.count = (TextView) convertView.findViewById(R.id.tv_count);
                holder.rating = (RatingBar) convertView.findViewById(R.id.rb_start);
                holder.line = (XulineView) convertView.findViewById(R.id.xu_line);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The first row hides its dividing line, so a line appears only between rows.
            if (position == 0) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
            JkxSelectHospitalResponses.Hospital hospital = (JkxSelectHospitalResponses.Hospital) getItem(position);
            // Glide loads the picture into the reused ImageView and shows the default icon while
            // loading or if the load fails.
            com.bumptech.glide.Glide.with(mContext).load(hospital.getPIC()).placeholder(R.drawable.ic_hospital_default02)
                    .error(R.drawable.ic_hospital_default02).dontAnimate().into(holder.icon);
            holder.name.setText(hospital.getNAME());
            // An empty level hides the label. Any other value is shown, and the visibility is
            // reset because the holder may come from a recycled row.
            if ("".equals(hospital.getLEVEL())) {
                holder.level.setVisibility(View.GONE);
            } else {
                holder.level.setVisibility(View.VISIBLE);
                holder.level.setText(hospital.getLEVEL());
            }
            holder.count.setText(mContext.getResources().getString(R.string.appointment) + hospital.getTOTAL() + mContext.getResources().getString(R.string.times));
            Float rate = 0f;
            try {
                // A null score gives 0. A value Float.valueOf cannot parse throws, and the catch
                // leaves rate at 0.
                rate = hospital.getSCORE() == null ? 0f : Float.valueOf(hospital.getSCORE());
            } catch (NumberFormatException e) {
                // 评分缺失或无法解析时按 0 显示
            }
            holder.rating.setRating(rate);
            return convertView;
        }

        class ViewHolder {
            ImageView icon;
            TextView name;
            TextView level;
            TextView count;
            RatingBar rating;
            XulineView line;
        }
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        PAGE_No = "0";
        request.setPAGE_NO(PAGE_No);
        request.setPAGE_SIZE("20");
        request.setLEVEL(levelCode);
        request.setHOS_TYPE("2");
        request.setID(areaCode);
        request.setHOS_NAME(searchEdit.getText().toString());
        mEventCallBack.onCallback(2, request);
    }

    public void sendLoginRequest(JkxLoginAppRequest request) {
        mEventCallBack.onCallback(7, request);
    }

    @Override
    public void onLoadMore() {
        refreshing = false;
        // Before any adapter exists, it asks for page "1" and leaves PAGE_No unchanged.
        if (adapter == null) {
            request.setPAGE_NO("1");
        } else {
            // The page after the whole pages shown; the "0" used by onRefresh is the first page, like
            // "1". Integer division keeps a partly filled page current: 45 rows gives page "3", the
            // same as 40 rows.
            PAGE_No = adapter.getCount() / Integer.parseInt("20") + 1 + "";
            request.setPAGE_NO(PAGE_No);
        }
        // PAGE_SIZE and HOS_TYPE are not set here; they keep the values from the last onRefresh or
        // searchHospitals on the shared request.
        request.setLEVEL(levelCode);
        request.setID(areaCode);
        request.setHOS_NAME(searchEdit.getText().toString());
        mEventCallBack.onCallback(2, request);
    }

    @Override
    public void onClick(View v) {
        // The left button sends callback code 3. The region label and the map view both send code
        // 5, with no payload.
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(3, null);
                break;
            case R.id.jkx_title_right:
                mEventCallBack.onCallback(5, null);
                break;
            case R.id.jkx_title_center_map:
                mEventCallBack.onCallback(5, null);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of the hospitals indices here: list position 1 maps to
        // hospitals index 0. The chosen hospital is sent with callback code 1.
        JkxSelectHospitalResponses.Hospital hospital = hospitals.get(position - 1);
        mEventCallBack.onCallback(1, hospital);
    }
}
