/*
 * A paged list of doctors for one hospital department, each row showing the doctor's specialties
 * and whether an appointment slot is open. setHospitalDept must run first: it sets the hospital
 * and department ids that every list request and refresh reuses. Requests go out through the event
 * callback, and the host hands results back through updateDoctorList and finishLoading.
 * isRefreshing records whether the pending request replaces the list or appends to it. The sort
 * and filter buttons and the two popups reset or narrow the shared listRequest before reloading
 * from page one.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxHYListRequest;
import com.talbevan.client.rqt.obj.JkxHYPeriodRequest;
import com.talbevan.client.rqt.obj.JkxUpdateHYRequest;
import com.talbevan.client.rsp.obj.HYData;
import com.talbevan.client.rsp.obj.HYDataList;
import com.talbevan.client.rsp.obj.JkxHYChildPeriodResponse;
import com.talbevan.client.rsp.obj.JkxHYListResponse;
import com.talbevan.client.rsp.obj.JkxHYPeriodResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.CircleImageView;
import com.talbevan.client.view.DragListView;
import com.talbevan.client.view.FilterPopupWindow;
import com.talbevan.client.view.HYPeriodPopupWindows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorListPage extends JkxBaseView implements View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener, FilterPopupWindow.TransmitDataFilter, HYPeriodPopupWindows.TransmitData {

    private TextView titleCenter;
    private String deptId, hosId;
    private RelativeLayout serializeBtn;
    private RelativeLayout filterBtn;
    private DragListView listView;
    private DoctorAdapter adapter;
    private ArrayList<JkxHYListResponse> doctorList;
    /**
     * True while the pending request is for page one, so updateDoctorList replaces the rows and
     * finishLoading ends the pull-to-refresh; load-more sets it false so results are appended
     * instead.
     */
    private boolean isRefreshing = true;
    private FilterPopupWindow filterPopup;
    private HYPeriodPopupWindows periodPopup;
    private LinearLayout filterLayout;
    /**
     * One request object is reused for every page, so filter values set through setDATES and
     * setDOCTOR_TITLE carry into later page loads until the sort button clears them.
     */
    private JkxHYListRequest listRequest = new JkxHYListRequest();
    private TextView emptyView;

    public DoctorListPage(Context context, EventCallback callback) {
        super(context, callback);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_hy_list, null);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        initViews();
    }

    public void setEventHandler(Handler handler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
    }

    /**
     * Must be called after initJkxData, since it writes into titleCenter; it then sends the
     * page-one request for this department.
     */
    public void setHospitalDept(String hospitalID, String deptID, String deptName) {
        hosId = hospitalID;
        deptId = deptID;
        titleCenter.setText(deptName);
        requestFirstPage();
    }

    /**
     * The popup is created once and reused, with this page as its receiver, so later calls only
     * swap in the new period data before showing it at the bottom.
     */
    public void showPeriodPopup(JkxHYPeriodResponse response) {
        if (periodPopup == null) {
            periodPopup = new HYPeriodPopupWindows(mContext);
            periodPopup.setTransmitData(this);
        }
        periodPopup.setAdapter(response);
        periodPopup.showAtLocation(
                mJkxView,
                Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void TransmitStringData(JkxHYPeriodResponse period, JkxHYChildPeriodResponse response) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("Period", period);
        bundle.putSerializable("Child_Period", response);
        mEventCallBack.onCallback(4, bundle);
    }

    /**
     * Resets paging to page one with a page size of "20", leaving any date or title filter on
     * listRequest as it is.
     */
    private void requestFirstPage() {
        isRefreshing = true;
        PAGE_No = "1";
        listRequest.setHOS_ID(hosId);
        listRequest.setDEPT_ID(deptId);
        listRequest.setPAGE_NO(PAGE_No);
        listRequest.setPAGE_SIZE("20");
        mEventCallBack.onCallback(5, listRequest);
    }

    /**
     * The first call creates the backing list; getCount treats a null list as zero rows until
     * then.
     */
    public void updateDoctorList(List<JkxHYListResponse> responses) {
        if (doctorList == null) {
            doctorList = new ArrayList<>();
        }
        // The empty view is only updated on a replacing load, so an empty appended page leaves it
        // as it was.
        if (isRefreshing) {
            doctorList.clear();
            doctorList.addAll(responses);
            if (doctorList.size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            doctorList.addAll(responses);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The filter popup is created once here and its selections come back through
     * TransmitStringData; the sort button starts selected and the filter button unselected.
     */
    public void initViews() {
        listView = mJkxView.findViewById(R.id.mHYList);
        emptyView = mJkxView.findViewById(R.id.search_empty);
        adapter = new DoctorAdapter();
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        filterLayout = mJkxView.findViewById(R.id.filter_layout);
        serializeBtn = mJkxView.findViewById(R.id.serialze);
        serializeBtn.setOnClickListener(this);
        filterBtn = mJkxView.findViewById(R.id.filter);
        filterBtn.setOnClickListener(this);
        mJkxView.findViewById(R.id.detail).setOnClickListener(this);
        setSerializeSelected();
        setFilterUnselected();
        if (filterPopup == null) {
            filterPopup = new FilterPopupWindow(mContext);
            filterPopup.setTransmitData(this);
        }
    }

    /**
     * This pair and the filter pair below switch the label between a teal colour with one arrow
     * icon and a grey colour with another; the bounds come from the drawable's minimum size
     * because setCompoundDrawables draws nothing without bounds.
     */
    private void setSerializeSelected() {
        TextView serialzeText = serializeBtn.findViewById(R.id.serialzeText);
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_xla);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        serialzeText.setTextColor(Color.parseColor("#00c4ad"));
        serialzeText.setCompoundDrawablePadding(10);
        serialzeText.setCompoundDrawables(null, null, drawable, null);
    }

    private void setSerializeUnselected() {
        TextView serialzeText = serializeBtn.findViewById(R.id.serialzeText);
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_xiala1);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        serialzeText.setCompoundDrawablePadding(10);
        serialzeText.setTextColor(Color.parseColor("#888888"));
        serialzeText.setCompoundDrawables(null, null, drawable, null);
    }

    private void setFilterSelected() {
        TextView serialzeText = filterBtn.findViewById(R.id.filterText);
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_xla);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        serialzeText.setTextColor(Color.parseColor("#00c4ad"));
        serialzeText.setCompoundDrawablePadding(10);
        serialzeText.setCompoundDrawables(null, null, drawable, null);
    }

    private void setFilterUnselected() {
        TextView serialzeText = filterBtn.findViewById(R.id.filterText);
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_xiala1);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        serialzeText.setCompoundDrawablePadding(10);
        serialzeText.setTextColor(Color.parseColor("#888888"));
        serialzeText.setCompoundDrawables(null, null, drawable, null);
    }

    public void initTitleBar() {
        Button backBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setBackgroundResource(R.drawable.bt_back);
        backBtn.setOnClickListener(this);
        titleCenter = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
    }

    private void requestUpdateHY() {
        JkxUpdateHYRequest hyRequest = new JkxUpdateHYRequest();
        hyRequest.setHOS_ID(hosId);
        hyRequest.setDEPT_ID(deptId);
        mEventCallBack.onCallback(8, hyRequest);
    }

    /**
     * Same steps as requestFirstPage; it serves pull-to-refresh, the sort button and filter
     * results.
     */
    public void reloadDoctorList() {
        isRefreshing = true;
        PAGE_No = "1";
        listRequest.setHOS_ID(hosId);
        listRequest.setDEPT_ID(deptId);
        listRequest.setPAGE_NO(PAGE_No);
        listRequest.setPAGE_SIZE("20");
        mEventCallBack.onCallback(5, listRequest);
    }

    @Override
    public void onRefresh() {
        if (!"".equals(hosId) && hosId != null) {
            requestUpdateHY();
        } else {
            reloadDoctorList();
        }
    }

    @Override
    public void onLoadMore() {
        isRefreshing = false;
        PAGE_No = Integer.parseInt(PAGE_No) + 1 + "";
        listRequest.setPAGE_NO(PAGE_No);
        listRequest.setPAGE_SIZE("20");
        listRequest.setmRefreshOrLoadMore(true);
        mEventCallBack.onCallback(5, listRequest);
    }

    /**
     * Uses isRefreshing to end whichever of the two list states started the pending request.
     */
    public void finishLoading() {
        if (isRefreshing) {
            listView.onRefreshComplete(true);
        } else {
            listView.onLoadMoreComplete(true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void TransmitStringData(String ObjectA, String ObjectB) {
        setSerializeSelected();
        setFilterUnselected();
        listRequest.setDATES(ObjectA);
        listRequest.setDOCTOR_TITLE(ObjectB);
        reloadDoctorList();
    }

    @Override
    public void cancelPopw() {
        setSerializeSelected();
        setFilterUnselected();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(1, null);
                break;
            // Clears both filters before reloading, so the list returns to its unfiltered order.
            case R.id.serialze:
                setSerializeSelected();
                setFilterUnselected();
                listRequest.setDOCTOR_TITLE("");
                listRequest.setDATES("");
                reloadDoctorList();
                break;
            case R.id.filter:
                setFilterSelected();
                setSerializeUnselected();
                filterPopup.showAsDropDown(filterLayout);
                break;
            case R.id.detail:
                mEventCallBack.onCallback(3, null);
                break;
            default:
                break;
        }
    }

    /**
     * Rows are read directly from the page's doctorList, so notifyDataSetChanged after
     * updateDoctorList is enough to redraw.
     */
    class DoctorAdapter extends BaseAdapter {

        private int selectedPosition = -1;

        public void setSelectedPosition(int position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }

        /**
         * Shared across rows and cleared on every getView call, so it only holds the entries of
         * the row most recently bound.
         */
        private ArrayList<HYData> dataList;

        DoctorAdapter() {
            dataList = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return (doctorList == null) ? 0 : doctorList.size();
        }

        @Override
        public Object getItem(int position) {
            return (doctorList == null) ? null : doctorList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Created fresh for each bind and captured by the row's click listeners, so each row
            // passes only its own slots.
            final HYDataList hyDataList = new HYDataList();
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_hy_list_item, null);

                holder.imgAvatar = convertView.findViewById(R.id.hy_img);
                holder.tvDoctorName = convertView.findViewById(R.id.doctor_name);
                holder.tvTitle = convertView.findViewById(R.id.zhicheng);
                holder.tvStars = convertView.findViewById(R.id.rb_start);
                holder.layoutSymptoms = convertView.findViewById(R.id.zhengzhuangArray);
                holder.tvAppointTimes = convertView.findViewById(R.id.yuyueTimes);
                holder.imgAppoint = convertView.findViewById(R.id.yuyue_img);
                holder.layoutHaveHY = convertView.findViewById(R.id.haveHY);
                holder.layoutHY = convertView.findViewById(R.id.ll_hy);
                holder.btnNoHY = convertView.findViewById(R.id.noHY);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // getView only runs for positions below getCount, so doctorList is non-null here and
            // the cast cannot see a null list.
            final JkxHYListResponse doctor = (JkxHYListResponse) getItem(position);
            com.bumptech.glide.Glide.with(mContext).load(doctor.getDOCTOR_IMG())
                    .placeholder(R.drawable.ic_doctor_default)
                    .error(R.drawable.ic_doctor_default)
                    .dontAnimate()
                    .into(holder.imgAvatar);
            holder.tvDoctorName.setText(doctor.getNS_NAME());
            holder.tvStars.setText(doctor.getHOS_NAME());
            holder.tvTitle.setText(doctor.getNS_TITLE());
            // Recycled rows still hold the chips from their previous doctor, so they are removed
            // before new ones are added.
            holder.layoutSymptoms.removeAllViews();
            String zy = doctor.getNS_SPECIALTY();
            // Specialties are separated by ';': "A;B;C" yields three chips, with the margin view
            // hidden on the first one. An empty string splits to a single "" and adds no chips.
            String[] zyarr = zy.split(";");
            if (zyarr.length > 0 && !"".equals(zyarr[0])) {
                for (int i = 0; i < zyarr.length; i++) {
                    View subView = LayoutInflater.from(mContext).inflate(R.layout.jkx_zhengzhuang_item, null);
                    TextView tvZZ = subView.findViewById(R.id.zhengzhuang);
                    tvZZ.setText(zyarr[i]);
                    View marginView = subView.findViewById(R.id.margin);
                    if (i == 0) {
                        marginView.setVisibility(View.GONE);
                    } else {
                        marginView.setVisibility(View.VISIBLE);
                    }
                    holder.layoutSymptoms.addView(subView);
                }
            }
            dataList.clear();
            // entries are separated by ';', each one is ID##TIME##COUNT##PERIOD
            String dayNum = doctor.getDAYNUM();
            String[] daynumArr = dayNum.split(";");
            if (daynumArr.length > 0 && !"".equals(daynumArr[0])) {
                for (int i = 0; i < daynumArr.length; i++) {
                    HYData hyData = new HYData();
                    String arrStr = daynumArr[i];
                    // Each entry needs at least four "##" parts, or the indexing below throws
                    // ArrayIndexOutOfBoundsException.
                    String[] items = arrStr.split("##");
                    hyData.setID(items[0]);
                    hyData.setTIME(items[1]);
                    hyData.setCOUNT(items[2]);
                    hyData.setPERIOD(items[3]);
                    hyDataList.setmListJg(hyData);
                    dataList.add(hyData);
                }
            }
            // A row counts as bookable when any entry's COUNT is something other than "0"; when
            // every count is "0", the row shows the full image and the no-slot button.
            boolean hasDay = false;
            if (dataList.size() > 0) {
                for (int i = 0; i < dataList.size(); i++) {
                    if (!"0".equals(dataList.get(i).getCOUNT())) {
                        hasDay = true;
                        break;
                    }
                }
                if (hasDay) {
                    holder.layoutHaveHY.setVisibility(View.VISIBLE);
                    holder.btnNoHY.setVisibility(View.GONE);
                    holder.imgAppoint.setBackgroundResource(R.drawable.img_keyuyue);
                    Button btnTime = holder.layoutHaveHY.findViewById(R.id.hy_time);
                    // Only the first entry is shown on the time button, even when a later entry is
                    // the one with a nonzero count.
                    final HYData hyData = dataList.get(0);
                    // The first five characters are dropped, so a TIME of ten characters keeps its
                    // last five. PERIOD "0" appends a morning label and any other value an
                    // afternoon label.
                    if (!TextUtils.isEmpty(hyData.getTIME()) && hyData.getTIME().length() > 5) {
                        String timeString = hyData.getTIME().substring(5, hyData.getTIME().length());
                        if (hyData.getPERIOD().equals("0")) {
                            timeString = timeString + "  上午";
                        } else {
                            timeString = timeString + "  下午";
                        }
                        btnTime.setText(timeString);
                    } else {
                        btnTime.setText("");
                    }
                    // Sends the first entry's date, id and period, together with the doctor's
                    // hospital and department, as a period request. The reply presumably reaches
                    // showPeriodPopup.
                    btnTime.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            JkxHYPeriodRequest periodRequest = new JkxHYPeriodRequest();
                            periodRequest.setHOS_ID(doctor.getHOS_ID());
                            periodRequest.setDEPT_ID(doctor.getDEPT_ID());
                            periodRequest.setDATE(hyData.getTIME());
                            periodRequest.setNS_ID(hyData.getID());
                            periodRequest.setPERIOD(hyData.getPERIOD());
                            mEventCallBack.onCallback(2, periodRequest);
                        }
                    });
                } else {
                    holder.layoutHaveHY.setVisibility(View.GONE);
                    holder.btnNoHY.setVisibility(View.VISIBLE);
                    holder.imgAppoint.setBackgroundResource(R.drawable.img_yiman);
                }
                // Both the more link and the whole slot area send the same map, holding this row's
                // slot list and doctor object. They are attached even when the slot area is
                // hidden.
                LinearLayout moreLayout = holder.layoutHaveHY.findViewById(R.id.more);
                moreLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("hyArray", hyDataList);
                        map.put("hospital_dept", doctor);
                        mEventCallBack.onCallback(6, map);
                    }
                });
                holder.layoutHY.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("hyArray", hyDataList);
                        map.put("hospital_dept", doctor);
                        mEventCallBack.onCallback(6, map);
                    }
                });
            } else {
                holder.layoutHaveHY.setVisibility(View.GONE);
                holder.btnNoHY.setVisibility(View.VISIBLE);
                holder.imgAppoint.setBackgroundResource(R.drawable.img_yiman);
            }
            return convertView;
        }

        /**
         * Holds the row's child views so recycled rows skip repeated findViewById lookups.
         */
        class ViewHolder {
            CircleImageView imgAvatar;
            TextView tvDoctorName;
            TextView tvTitle;
            TextView tvStars;
            LinearLayout layoutSymptoms;
            TextView tvAppointTimes;

            ImageView imgAppoint;
            LinearLayout layoutHaveHY;
            LinearLayout layoutHY;
            Button btnNoHY;

        }
    }
}
