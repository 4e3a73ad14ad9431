/*
 * Shows the details of a bookable package and lets the user pick an appointment day and book it.
 * Requests leave through the event callback with numeric codes: 8 asks for the detail, 1 goes
 * back, 6 books, and 3 passes on a period choice. bindComboDetail fills the text fields and builds
 * one entry per day from today to the response's end date, with at least seven days. It merges
 * each day's server counts into those entries and inflates nested rows for each examine and its
 * plans. The orderDates list is shared by that method, the date adapter's tap handlers and the
 * book button, and its select_status "1" marks the chosen day.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.d.a.a.a.BaseQuickAdapter;
import com.rvhelper.library.adapter.base.BaseViewHolder;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxZJKTJTCDetailRequest;
import com.talbevan.client.rsp.obj.HYData;
import com.talbevan.client.rsp.obj.HYDataList;
import com.talbevan.client.rsp.obj.JkxHYChildPeriodResponse;
import com.talbevan.client.rsp.obj.JkxHYPeriodResponse;
import com.talbevan.client.rsp.obj.JkxZJKTJTCDetailResponse;
import com.talbevan.client.rsp.obj.JkxZJKYYTJOrderDateResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.HYPeriodPopupWindows;
import com.talbevan.client.view.MyLinearLayoutManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * Lookups in initTitleBar and initViews search mJkxView, so they depend on createJkxLayout having
 * already inflated it.
 */
public class ComboDetailView extends JkxBaseView implements View.OnClickListener, HYPeriodPopupWindows.TransmitData {

    private ScrollView scrollView;
    private TextView doctorName;
    private TextView orderPeopleNum;
    private TextView comboDesc;
    private TextView comboNotes;
    private TextView price;
    private HYPeriodPopupWindows periodPopup;
    private TextView appointmentTime;
    private RecyclerView recyclerView;
    private OrderDateAdapter dateAdapter;
    /**
     * Filled by bindComboDetail, changed by the adapter's tap handlers and read by the book button
     * and the right arrow; at most one entry holds select_status "1".
     */
    private ArrayList<JkxZJKYYTJOrderDateResponse> orderDates = new ArrayList<>();
    private LinearLayout examineLayout;

    /**
     * Holds the last response passed to bindComboDetail and is forwarded under "tj_detail_res"
     * when booking; it stays null until a bind happens.
     */
    private JkxZJKTJTCDetailResponse comboDetail;

    public ComboDetailView(Context context, EventCallback proc) {
        super(context, proc);
    }

    @Override
    protected void createJkxLayout() {
        // Inflated with no parent; every later findViewById in this class searches this view.
        this.mJkxView = LayoutInflater.from(this.mContext).inflate(R.layout.jkx_zjk_tjtc_detail_view, null);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        initViews();
        new JkxZJKTJTCDetailResponse();
    }

    public void bindTitleHandler(Handler handle) {
        LoadingUtil.bind(this.mJkxView.findViewById(R.id.jkx_title_center), handle);
    }

    private void initViews() {

        recyclerView = (RecyclerView) this.mJkxView.findViewById(R.id.recyclerview);
        // The adapter starts with no data; bindComboDetail gets it back through
        // recyclerView.getAdapter() and gives it the day list with setNewData.
        OrderDateAdapter adapter = new OrderDateAdapter(R.layout.jkx_zjk_yytj_date_order, null);
        recyclerView.setAdapter(adapter);
        // A horizontal strip, which the left and right arrows scroll through in pages of pageSize
        // entries.
        recyclerView.setLayoutManager(new MyLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        ((ImageView) this.mJkxView.findViewById(R.id.left)).setOnClickListener(this);
        ((ImageView) this.mJkxView.findViewById(R.id.right)).setOnClickListener(this);

        scrollView = (ScrollView) this.mJkxView.findViewById(R.id.scrollView);
        doctorName = (TextView) this.mJkxView.findViewById(R.id.doctor_name);

        examineLayout = (LinearLayout) this.mJkxView.findViewById(R.id.tj_item_layout);
        comboNotes = (TextView) this.mJkxView.findViewById(R.id.tj_notes);
        price = (TextView) this.mJkxView.findViewById(R.id.price);
        orderPeopleNum = (TextView) this.mJkxView.findViewById(R.id.order_people_num);
        comboDesc = (TextView) this.mJkxView.findViewById(R.id.tc_desc);
        appointmentTime = (TextView) this.mJkxView.findViewById(R.id.yuyue_time);
        ((TextView) this.mJkxView.findViewById(R.id.yy_rightnow)).setOnClickListener(this);

    }

    /**
     * Keeps the time of day from date and moves the day-of-month field; Calendar is lenient by
     * default, so a day past the month's end rolls into the next month.
     */
    private Calendar addDays(Date date, int day) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.DATE, c.get(Calendar.DATE) + day);
        return c;
    }

    /**
     * 星期
     */
    private String weekdayName(String dateStr) {
        // Maps Calendar.DAY_OF_WEEK values as strings, "1" for Sunday through "7" for Saturday, to
        // localized names; any other string is returned unchanged.
        String date = dateStr;
        Resources res = mContext.getResources();
        if ("1".equals(dateStr)) {
            date = res.getString(R.string.sunday);
        } else if ("2".equals(dateStr)) {
            date = res.getString(R.string.monday);
        } else if ("3".equals(dateStr)) {
            date = res.getString(R.string.tuesday);
        } else if ("4".equals(dateStr)) {
            date = res.getString(R.string.wednesday);
        } else if ("5".equals(dateStr)) {
            date = res.getString(R.string.thursday);
        } else if ("6".equals(dateStr)) {
            date = res.getString(R.string.friday);
        } else if ("7".equals(dateStr)) {
            date = res.getString(R.string.saturday);
        }
        return date;
    }


    /**
     * Only builds the request and hands it to the event callback under code 8.
     */
    public void requestComboDetail(String shopId, String comboCode) {
        JkxZJKTJTCDetailRequest req = new JkxZJKTJTCDetailRequest();
        req.setComboCode(comboCode);
        req.setShopId(shopId);
        this.mEventCallBack.onCallback(8, req);
    }

    /**
     * Truncates both dates to local midnight before subtracting, so the time of day does not
     * matter. Rounding absorbs daylight-saving days: a 23-hour gap gives 0.96, which rounds to 1.
     * The result is negative when bdate falls before smdate.
     */
    public int daysBetween(Date smdate, Date bdate) {
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(smdate);
        startCal.set(Calendar.HOUR_OF_DAY, 0);
        startCal.set(Calendar.MINUTE, 0);
        startCal.set(Calendar.SECOND, 0);
        startCal.set(Calendar.MILLISECOND, 0);

        Calendar endCal = Calendar.getInstance();
        endCal.setTime(bdate);
        endCal.set(Calendar.HOUR_OF_DAY, 0);
        endCal.set(Calendar.MINUTE, 0);
        endCal.set(Calendar.SECOND, 0);
        endCal.set(Calendar.MILLISECOND, 0);

        long startMillis = startCal.getTime().getTime();
        long endMillis = endCal.getTime().getTime();

        long betweendays = Math.round((endMillis - startMillis) / (double) (1000 * 3600 * 24));
        return (int) betweendays;
    }

    public void bindComboDetail(JkxZJKTJTCDetailResponse response) {
        comboDetail = response;
        doctorName.setText(response.getComboName());
        // Missing values are shown as a zero count, a zero price or the placeholder "暂无" rather
        // than an empty field.
        if (TextUtils.isEmpty(response.getOrderNum())) {
            orderPeopleNum.setText("0人预约");
        } else {
            orderPeopleNum.setText(response.getOrderNum() + "人预约");
        }
        if (TextUtils.isEmpty(response.getComboDesc())) {
            comboDesc.setText("暂无");
        } else {
            comboDesc.setText(response.getComboDesc());
        }
        if (TextUtils.isEmpty(response.getComboNotes())) {
            comboNotes.setText("暂无");
        } else {
            comboNotes.setText(response.getComboNotes());
        }
        if (TextUtils.isEmpty(response.getComboPrice())) {
            price.setText("¥0");
        } else {
            price.setText("¥" + response.getComboPrice());
        }

        // "Now", including the current time, is day 0 of the date strip.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = addDays(date, 0);
        // substring(5) drops the four-digit year and its dash from yyyy-MM-dd, leaving MM-dd.
        String startDay = sdf.format(calendar.getTime()).substring(5);
        response.getEndDate().substring(5);

        OrderDateAdapter adapter = (OrderDateAdapter) recyclerView.getAdapter();

        Date d = null;
        try {
            // The end date must be in yyyy-MM-dd form, the same pattern used to format the strip's
            // days.
            d = sdf.parse(response.getEndDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Whole calendar days from today to the end date; the strip covers days + 1 entries,
        // counting both ends.
        long days = daysBetween(date, d);
        if (orderDates == null) {
            orderDates = new ArrayList<>();
        }
        orderDates.clear();
        // The minimum of 6 gives at least 7 entries, one full page of pageSize. For example, an
        // end date two days away still yields entries for today through six days ahead.
        if (days < 6) {
            days = 6;
        }

        String day = sdf.format(addDays(date, (int) days).getTime());
        String end = day.substring(5, day.length());
        // The range label runs from today's MM-dd to the last strip day's MM-dd.
        appointmentTime.setText(TimeUtils.formatDate(TimeUtils.parseDate(startDay)) + "-" + TimeUtils.formatDate(TimeUtils.parseDate(end)));
        for (int i = 0; i < days + 1; i++) {
            JkxZJKYYTJOrderDateResponse orderDate = new JkxZJKYYTJOrderDateResponse();
            Calendar dayCalendar = addDays(date, i);
            String fullDate = sdf.format(dayCalendar.getTime());
            String physicalDate = fullDate.substring(5, fullDate.length());
            String week = weekdayName(String.valueOf(dayCalendar.get(Calendar.DAY_OF_WEEK)));
            orderDate.setFullTime(fullDate);
            orderDate.setPhysicalDate(physicalDate);
            orderDate.setWeek(week);
            // Every day starts unselected with null counts, so binding again drops any earlier
            // choice.
            orderDate.setSelect_status("0");
            orderDate.setAvailableNum(null);
            orderDate.setOrderNum(null);

            // Matches on the full yyyy-MM-dd string, and the first match wins. Days with no match
            // keep null counts, which the adapter shows as a blank marker that cannot be chosen.
            for (int j = 0; j < response.getOrderDates().size(); j++) {
                JkxZJKTJTCDetailResponse.OrderDatesBean per = response.getOrderDates().get(j);
                if (fullDate.equals(per.getPhysicalDate())) {
                    orderDate.setAvailableNum(per.getAvailableNum());
                    orderDate.setOrderNum(per.getOrderNum());
                    break;
                }
            }
            orderDates.add(orderDate);
        }

        // Refreshes the strip with the rebuilt list.
        adapter.setNewData(orderDates);

        // Cleared first so a second bind does not add duplicate rows. Each examine gets one item
        // row, and each of its plans gets a nested row.
        examineLayout.removeAllViews();
        for (int i = 0; i < response.getExamines().size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.jkx_tjtc_item, null);
            examineLayout.addView(view);
            TextView title = (TextView) view.findViewById(R.id.title);
            title.setText(response.getExamines().get(i).getExamineName());
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.tjtc_item_item_layout);
            linearLayout.removeAllViews();
            for (int j = 0; j < response.getExamines().get(i).getPlans().size(); j++) {
                View planView = LayoutInflater.from(mContext).inflate(R.layout.jkx_tjtc_item_item, null);
                linearLayout.addView(planView);
                TextView twoTitle = (TextView) planView.findViewById(R.id.twolevel_title);
                TextView content = (TextView) planView.findViewById(R.id.content);
                twoTitle.setText(response.getExamines().get(i).getPlans().get(j).getPlanName());
                content.setText(response.getExamines().get(i).getPlans().get(j).getPlanDesc());
            }
        }


    }

    @Override
    public void TransmitStringData(JkxHYPeriodResponse perResponse, JkxHYChildPeriodResponse childPerResponse) {
        // The popup's choice goes out under code 3 with the keys "Period" and "Child_Period".
        Bundle b = new Bundle();
        b.putSerializable("Period", perResponse);
        b.putSerializable("Child_Period", childPerResponse);
        this.mEventCallBack.onCallback(3, b);
    }

    /**
     * The popup is created once and reused. It reports selections back through TransmitStringData
     * because this view is registered as its TransmitData.
     */
    public void showPeriodPopup(JkxHYPeriodResponse response) {
        if (periodPopup == null) {
            periodPopup = new HYPeriodPopupWindows(mContext);
            periodPopup.setTransmitData(this);
        }
        periodPopup.setAdapter(response);
        periodPopup.showAtLocation(this.mJkxView, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Entries are split on ";" and fields on "##", taken as ID, TIME, COUNT and PERIOD in that
     * order, so "a##b##c##d;e##f##g##h" yields two items. An empty string splits to a single empty
     * entry and returns an empty list. An entry with fewer than four fields throws
     * ArrayIndexOutOfBoundsException.
     */
    private HYDataList parseHYData(String data) {
        HYDataList hyDatas = new HYDataList();
        String[] entries = data.split(";");
        if (entries.length < 0 || "".equals(entries[0])) {
            return hyDatas;
        }
        for (int i = 0; i < entries.length; i++) {
            HYData per = new HYData();
            String[] fields = entries[i].split("##");
            per.setID(fields[0]);
            per.setTIME(fields[1]);
            per.setCOUNT(fields[2]);
            per.setPERIOD(fields[3]);
            hyDatas.setmListJg(per);
        }
        return hyDatas;
    }


    /**
     * Taps on the back button reach onClick, which sends code 1.
     */
    private void initTitleBar() {
        Button titleLeft = (Button) this.mJkxView.findViewById(R.id.jkx_title_left_btn);
        titleLeft.setVisibility(View.VISIBLE);
        titleLeft.setBackgroundResource(R.drawable.bt_back);
        titleLeft.setOnClickListener(this);
        TextView titleCenter = (TextView) this.mJkxView.findViewById(R.id.jkx_title_center);
        titleCenter.setText(mContext.getResources().getString(R.string.tj_source_detail));
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                this.mEventCallBack.onCallback(1, null);
                break;
            case R.id.yy_rightnow:
                // Takes the first entry marked "1"; its full yyyy-MM-dd date becomes the booked
                // day.
                boolean isSelect = false;
                String eDate = null;
                for (int i = 0; i < orderDates.size(); i++) {
                    JkxZJKYYTJOrderDateResponse stage = orderDates.get(i);
                    if ("1".equals(stage.getSelect_status())) {
                        isSelect = true;
                        eDate = stage.getFullTime();
                        break;
                    }
                }
                // With no day chosen, only a toast appears and no callback is sent.
                if (!isSelect) {
                    ToastUtil.show("请选择体检日期");
                    return;
                }

                bundle = new Bundle();
                bundle.putSerializable("tj_detail_res", comboDetail);
                bundle.putSerializable("tj_date", eDate);
                this.mEventCallBack.onCallback(6, bundle);
                break;
            case R.id.left:
                // The pressed flags remember the last direction. On a switch from right to left,
                // one extra page is subtracted. For example, with 14 days, one right press moves
                // pageIndex from 1 to 2 and scrolls to position 13. A following left press goes 2,
                // then 1, then 0, and scrolls to position 0. pageIndex never goes below 0, and the
                // target position never goes below 0.
                leftPressed = true;
                if (rightPressed) {
                    pageIndex--;
                    rightPressed = false;
                }
                --pageIndex;
                if (pageIndex <= 0) {
                    pageIndex = 0;
                }
                recyclerView.smoothScrollToPosition((pageIndex * pageSize - 1 > 0) ? pageIndex * pageSize - 1 : 0);
                break;
            case R.id.right:
                rightPressed = true;
                // On a switch from left to right, one extra page is added. The page count is a
                // ceiling division: 8 days give max 2, and 14 days give 2. pageIndex then stops
                // growing at max, so with 21 days repeated right presses scroll to 13 and then
                // stay at 20.
                if (leftPressed) {
                    pageIndex++;
                    leftPressed = false;
                }
                int number = orderDates.size();
                int max;
                if (number % pageSize == 0) {
                    max = number / pageSize;
                } else {
                    max = number / pageSize + 1;
                }

                if (pageIndex < max) {
                    pageIndex++;
                }
                recyclerView.smoothScrollToPosition(pageIndex * pageSize - 1);
                break;
        }
    }

    /**
     * pageIndex starts at 1, so the first page already counts as shown. pageSize of 7 matches the
     * strip's minimum length.
     */
    int pageIndex = 1;
    int pageSize = 7;
    boolean leftPressed = false;
    boolean rightPressed = false;

    /**
     * Draws one strip cell per day and turns taps into a single selection held in the enclosing
     * view's orderDates.
     */
    public class OrderDateAdapter extends BaseQuickAdapter<JkxZJKYYTJOrderDateResponse, BaseViewHolder> {

        public OrderDateAdapter(int layoutResId, @Nullable List<JkxZJKYYTJOrderDateResponse> data) {
            super(layoutResId, data);
        }

        /**
         * Counts bind calls over the adapter's whole lifetime and is never reset. Only the row at
         * position 0 hides R.id.line.
         */
        private int itemIndex = 0;

        @Override
        protected void convert(final BaseViewHolder helper, final JkxZJKYYTJOrderDateResponse item) {


            // The first cell hides its separator line; every other cell shows it.
            if (helper.getLayoutPosition() == 0) {
                helper.getView(R.id.line).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.line).setVisibility(View.VISIBLE);
            }
            itemIndex++;


            // All three state views are hidden first because view holders are reused, so a
            // recycled cell must not keep an earlier state.
            helper.getView(R.id.selected).setVisibility(View.GONE);
            helper.getView(R.id.no_select).setVisibility(View.GONE);
            helper.getView(R.id.full).setVisibility(View.GONE);


            helper.setText(R.id.week, item.getWeek());
            helper.setText(R.id.datetime, item.getPhysicalDate());


            // availableNums stays 0 unless both counts are numeric; NumberUtils.isNumber returns
            // false for null. Days without server data or with non-numeric counts therefore cannot
            // be chosen.
            int availableNums = 0;
            if (NumberUtils.isNumber(item.getAvailableNum()) && NumberUtils.isNumber(item.getOrderNum())) {
                availableNums = Integer.parseInt(item.getAvailableNum());
                Integer.parseInt(item.getOrderNum());
            }
            // Only days with places left show a tappable state, selected or unselected according
            // to select_status.
            if (availableNums > 0) {
                if ("1".equals(item.getSelect_status())) {
                    helper.getView(R.id.selected).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.no_select).setVisibility(View.VISIBLE);
                }
            } else {
                // A null availableNum means the server sent no data for that day, so the marker is
                // shown blank; any other non-positive count shows "约满".
                if (item.getAvailableNum() == null) {
                    helper.getView(R.id.full).setVisibility(View.VISIBLE);
                    helper.setText(R.id.full, "");
                } else {
                    helper.getView(R.id.full).setVisibility(View.VISIBLE);
                    helper.setText(R.id.full, "约满");
                }
            }

            // Tapping the selected day clears every entry, leaving no day chosen;
            // notifyDataSetChanged then redraws all cells.
            helper.getView(R.id.selected).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < orderDates.size(); i++) {
                        JkxZJKYYTJOrderDateResponse stage = orderDates.get(i);
                        stage.setSelect_status("0");
                    }
                    item.setSelect_status("0");
                    notifyDataSetChanged();
                }
            });
            // Clears every entry before marking the tapped day "1", so at most one day is ever
            // selected.
            helper.getView(R.id.no_select).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < orderDates.size(); i++) {
                        JkxZJKYYTJOrderDateResponse stage = orderDates.get(i);
                        stage.setSelect_status("0");
                    }
                    item.setSelect_status("1");
                    notifyDataSetChanged();
                }
            });


            helper.setText(R.id.week, item.getWeek());
            helper.setText(R.id.week, item.getWeek());
            helper.setText(R.id.week, item.getWeek());

        }
    }

}
