/*
 * Builds a filter screen where the user picks either a hospital or a section, and a section can
 * open into a sub-list of child sections. The page asks for data through event callbacks 1 and 2,
 * and the caller answers with setHospitals or setSections. Both of these replace the shared items
 * list that ScreenAdapter renders, and hospitalMode tells the adapter and the click handling which
 * response type each row holds. The saved choice is kept in positions as three index strings for
 * hospital, section and child section, so parsePosition must run before any list arrives or
 * confirm is pressed.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxSelectHospitalRequest;
import com.talbevan.client.rsp.obj.JkxSelectHospitalResponse;
import com.talbevan.client.rsp.obj.JkxSelectSectionResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class: DoctorScreenPage
 * Description: 筛选页面
 */
public class DoctorScreenPage extends JkxBaseView implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener, DragListView.OnRefreshLoadingMoreListener {
    /**医院、科室、子科室的选中位置*/
    private String[] positions;
    /**
     * Name of the chosen hospital, or blank when none is chosen. The confirm button sends it under
     * the key "HosPital".
     */
    private String hospitalName;
    /**
     * Name of the chosen leaf section, or blank when none is chosen. The confirm button sends it
     * under the key "Section".
     */
    private String sectionName;
    private DragListView listView;
    /**数据集合，医院列表or科室列表*/
    private List<Object> items;
    /**
     * Top-level section list from the last setSections. It is kept so the title click can leave a
     * sub-list, and so the handler can find the section whose children it should show.
     */
    private List<Object> allSections = new ArrayList<Object>();
    private RadioButton hospitalRadio;
    /**
     * 点击可见标题
     */
    private TextView titleView;
    private ScreenAdapter adapter;
    /**
     * 是否为刷新动作
     */
    private boolean isRefresh = true;
    /**
     * 是否可以点击
     */
    private boolean canClick = true;
    /**医院列表or科室列表标志*/
    private boolean hospitalMode = true;
    /**是否已展开科室子列表*/
    private Boolean sectionPending = false;
    /**
     * When false, the tab handlers clear and request nothing, but the refresh setting and the
     * redraw after the switch still run.
     */
    private boolean filterEnabled = true;
    /**
     * 处理事件
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Runs after the collapse animation ends. msg.what is the index in allSections of the
            // section whose sub-list replaces the rows. Item clicks are turned back on here
            // because the start of the animation turned them off.
            canClick = true;
            items.clear();
            titleView.setVisibility(View.VISIBLE);
            items.addAll(((JkxSelectSectionResponse) allSections.get(msg.what)).getmList());
            adapter.notifyDataSetChanged();
            return false;
        }
    });
    /**
     * 点击的位置
     */
    private int selectedIndex = -1;

    public DoctorScreenPage(Context context, EventCallback eventCallBack) {
        super(context, eventCallBack);
    }

    @SuppressLint("InflateParams")
    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(
                R.layout.jkx_doctor_screen_view, null);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initJkxData() {
        /**初始化界面*/
        initTitleBar();
        initViews();
    }

    /**
     * ScreenAdapter calls this after it has already updated selectedIndex. handleItemClick relies
     * on that order to tell a new pick from an uncheck.
     */
    public interface ItemSelectListener {
        void onItemSelected(int position);
    }

    /**
     * 按钮的点击事件
     */
    @Override
    public void onClick(View v) {
        // Any button or title click cancels a pending sub-list reopen, so a later setSections
        // stays on the top-level list.
        sectionPending = false;
        switch (v.getId()) {
            /**
             * 左边按钮
             */
            case R.id.jkx_title_left_btn:
                // Callback 3 leaves the page without returning a choice.
                mEventCallBack.onCallback(3, null);
                break;
            /**
             * 右边按钮
             */
            case R.id.jkx_title_right_btn:
                Map<String, String> dataMap = new HashMap<String, String>();
                dataMap.put("HosPital", hospitalName);
                dataMap.put("Section", sectionName);
                // The positions are joined as hospital/section/child. For example, "4/-1/-1" means
                // the fifth hospital with no section chosen.
                dataMap.put("Position", positions[0] + "/" + positions[1] + "/" + positions[2]);
                mEventCallBack.onCallback(4, dataMap);
                break;
            case R.id.doctorScreen_list_title:
                // The title click leaves the sub-list. The top-level sections come back with no
                // row checked and slide in from the left.
                items.clear();
                selectedIndex = -1;
                items.addAll(allSections);
                adapter.notifyDataSetChanged();
                titleView.setVisibility(View.GONE);
                Animation animationRight = AnimationUtils.loadAnimation(
                        mContext, R.anim.listview_left_in);
                listView.startAnimation(animationRight);
                break;
            default:
                break;
        }
    }

    /**
     * RadioButton的点击事件
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.doctorScreen_hospital:
                if(filterEnabled){ //按钮可点击才起作用
                    // The rows are cleared before the hospital request, so section rows are never
                    // drawn as hospital responses once hospitalMode is true.
                    hospitalMode = true;
                    items.clear();
                    selectedIndex = -1;
                    titleView.setVisibility(View.GONE);
                    requestHospitals();
                    sectionPending = false;
                }
                break;
            case R.id.doctorScreen_section:
                if(filterEnabled) {//按钮可点击才起作用
                    // items is checked for null because it is created only when the first list
                    // arrives. The new rows appear when setSections is called.
                    hospitalMode = false;
                    if(items!=null){
                        items.clear();
                    }
                    requestSections();
                }
                break;
            default:
                break;
        }
        // Pull-to-refresh is allowed only on the hospital list. The redraw shows the cleared list
        // at once.
        listView.setEnableRefresh(hospitalMode);
        adapter.notifyDataSetChanged();
    }

    /**
     * 点击ListView的值
     */
    private void handleItemClick(int position) {
        // If the row was just unchecked, selectedIndex is already -1, so the saved hospital is
        // cleared.
        if (hospitalMode) {
            if (selectedIndex != -1) {
                hospitalName = ((JkxSelectHospitalResponse) items.get(position))
                        .getmHospitalName();
                positions[0] = "" + position;
            } else {
                hospitalName = "";
                positions[0] = "-1";
            }
        } else {
            // A section with a non-null sub-list is a parent, not a final pick. Choosing it resets
            // the child choice, shows its name in the title and animates into its children.
            // sectionPending lets a later setSections reopen this sub-list.
            if (((JkxSelectSectionResponse) items.get(position)).getmList() != null) {
                selectedIndex = -1;
                positions[1] = "" + position;
                positions[2] = "-1";
                sectionName = "";
                titleView.setText(((JkxSelectSectionResponse) items.get(position))
                        .getmSectionName());
                collapseSectionList(position);
                sectionPending = true;
            } else {
                // A row with no sub-list is a final pick, and its index goes into positions[2].
                // For example, tapping row 3 stores "3", and tapping the checked row again stores
                // "-1".
                if (selectedIndex != -1) {
                    sectionName = ((JkxSelectSectionResponse) items.get(position))
                            .getmSectionName();
                    positions[2] = "" + position;
                } else {
                    sectionName = "";
                    positions[2] = "-1";
                }
            }
        }
    }

    /**
     * 压缩列表
     */
    public void collapseSectionList(final int position) {
        // While the slide-out plays, the hospital tab and the item clicks are blocked. When it
        // ends, the position is posted to handler, which swaps in the sub-list and restores
        // clicks.
        Animation animationLeft = AnimationUtils.loadAnimation(
                mContext, R.anim.listview_left_out);
        listView.startAnimation(animationLeft);
        animationLeft.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                hospitalRadio.setClickable(false);
                canClick = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                handler.sendEmptyMessage(position);
                hospitalRadio.setClickable(true);
            }
        });
    }

    /**
     * 分割入参，存到positions字符窜数组里
     */
    public void parsePosition(String parameter) {
        // Non-empty input such as "2/1/0" splits into the three index strings. Null or empty input
        // gives "-1" for all three, which means nothing is chosen.
        if (parameter != null && parameter.length() > 0) {
            positions = parameter.split("/");
        } else {
            positions = new String[3];
            positions[0] = "-1";
            positions[1] = "-1";
            positions[2] = "-1";
        }
    }

    /**
     * 请求医院列表
     */
    public void requestHospitals() {
        // Starts a fresh hospital list at page 1 with size 20 and no type or province filter.
        // isRefresh makes setHospitals replace the rows instead of appending.
        isRefresh = true;
        PAGE_No = "1";
        JkxSelectHospitalRequest hospitalRequest = new JkxSelectHospitalRequest();
        hospitalRequest.setmHospitalPageNo(PAGE_No);
        hospitalRequest.setmHospitalPageSize("20");
        hospitalRequest.setmHospitalType("");
        hospitalRequest.setmHospitalProvince("");
        hospitalRequest.setmRefreshOrLoadMore(false);
        mEventCallBack.onCallback(1,
                hospitalRequest);
    }

    /**
     * 请求科室列表
     */
    public void requestSections() {
        // Sections arrive as one whole list, so load-more in section mode uses this same request.
        mEventCallBack.onCallback(2, null);
    }

    /**
     * 初始化界面
     */
    public void initViews() {
        // Wires the tab group, the title, the adapter and the list. Each row tap goes from the
        // adapter's listener into handleItemClick.
        RadioGroup radioGroup = (RadioGroup) mJkxView
                .findViewById(R.id.doctorScreen_group);
        radioGroup.setOnCheckedChangeListener(this);
        hospitalRadio = (RadioButton) mJkxView
                .findViewById(R.id.doctorScreen_hospital);
        /** 点击头部选科室列表事件 */
        titleView = (TextView) mJkxView
                .findViewById(R.id.doctorScreen_list_title);
        titleView.setOnClickListener(this);
        adapter = new ScreenAdapter();
        adapter.setListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                handleItemClick(position);
            }
        });
        listView = (DragListView) mJkxView
                .findViewById(R.id.drag_list);
        // This "20" matches the page size sent in every hospital request and used in setHospitals.
        listView.setLimitPage("20");
        listView.setOnRefreshListener(this);
        listView.setAdapter(adapter);
    }

    /**
     * 初始化标题栏
     */
    public void initTitleBar() {
        // Both title buttons report to onClick: the left one as back, the right one as confirm.
        Button backButton = (Button) mJkxView
                .findViewById(R.id.jkx_title_left_btn);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        Button sureButton = (Button) mJkxView
                .findViewById(R.id.jkx_title_right_btn);
        sureButton.setVisibility(View.VISIBLE);
        sureButton.setText(R.string.doctor_screen_sure);
        sureButton.setOnClickListener(this);
        TextView titleText = (TextView) mJkxView
                .findViewById(R.id.jkx_title_center);
        titleText.setText(R.string.doctor_screen);
    }

    /**
     * 绑定Handler
     */
    public void bindHandler(Handler handler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
    }

    /**
     * 下拉、加载完毕
     */
    public void finishRefresh() {
        // isRefresh, set by onRefresh, requestHospitals and onLoadMore, decides which of the two
        // list indicators is closed.
        if (isRefresh) {
            listView.onRefreshComplete(true);
        } else {
            listView.onLoadMoreComplete(true);
        }
    }

    /**
     * 设置医院列表
     */
    public void setHospitals(List<JkxSelectHospitalResponse> hospitals) {
        // A null list is ignored, and the rows are not redrawn.
        if (hospitals == null) {
            return;
        }
        // items is created lazily, here or in setSections. ScreenAdapter treats null as an empty
        // list.
        if (items == null) {
            items = new ArrayList<Object>();
        }
        if (isRefresh) {
            items.clear();
            items.addAll(hospitals);
        } else {
            // 只有要添加的数据多于0条时才添加
            int count = ((Integer.parseInt(PAGE_No) - 1) * Integer.parseInt("20"))
                    + hospitals.size() - adapter.getCount();
            // Worked example: PAGE_No "3", 40 rows shown and 20 received gives 2*20 + 20 - 40 = 20
            // rows to append. Zero or less appends nothing.
            if (count > 0) {
                // 获取要添加的数据
                int c = 0;
                // Rows are appended in the order received. When count is below the page size, only
                // the last count rows are used.
                for (int i = Math.max(0, hospitals.size() - count); i < hospitals.size(); i++) {
                    items.add(hospitals.get(i));
                    c++;
                    if (c == count) {
                        break;
                    }
                }
            }
        }
        // Restores the saved hospital selection once the row at positions[0] has been loaded.
        if (Integer.parseInt(positions[0]) >= 0 && Integer.parseInt(positions[0]) < items.size()) {
            selectedIndex = Integer.parseInt(positions[0]);
            hospitalName = ((JkxSelectHospitalResponse) items.get(selectedIndex))
                    .getmHospitalName();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置科室列表
     */
    public void setSections(List<JkxSelectSectionResponse> sections) {
        // selectedIndex takes the saved section before the null check, so it changes even when
        // sections is null.
        selectedIndex = Integer.parseInt(positions[1]);
        if (sections == null) {
            return;
        }
        if (items == null) {
            items = new ArrayList<Object>();
        }
        // items and allSections are both replaced with the new list. Any open sub-list closes
        // unless the saved choice below or sectionPending reopens one.
        items.clear();
        allSections.clear();
        items.addAll(sections);
        allSections.addAll(items);
        titleView.setVisibility(View.GONE);
        // With a saved section and child, such as "-1/2/1", the rows become section 2's sub-list,
        // the title shows that section's name and row 1 is checked. With a section but no child,
        // no row is checked on the top-level list.
        if (Integer.parseInt(positions[1]) >= 0) {
            if (Integer.parseInt(positions[2]) >= 0) {
                List<?> dataList = ((JkxSelectSectionResponse) items
                        .get(Integer.parseInt(positions[1]))).getmList();
                titleView.setText(((JkxSelectSectionResponse) items
                        .get(Integer.parseInt(positions[1]))).getmSectionName());
                titleView.setVisibility(View.VISIBLE);
                selectedIndex = Integer.parseInt(positions[2]);
                sectionName = ((JkxSelectSectionResponse) dataList
                        .get(selectedIndex)).getmSectionName();
                items.clear();
                items.addAll(dataList);
            } else {
                selectedIndex = -1;
            }
        }
        // Reopens the sub-list of positions[1] through the handler and unlocks the hospital tab,
        // as the end of the collapse animation does.
        if (sectionPending) {
            handler.sendEmptyMessage(Integer.parseInt(positions[1]));
            hospitalRadio.setClickable(true);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Renders items as single-choice radio rows. hospitalMode decides whether each row is read as
     * a hospital or a section response.
     */
    class ScreenAdapter extends BaseAdapter {
        /** 选择的RadioButton */
        private RadioButton selectedRadio;
        private ItemSelectListener listener;

        public void setListener(ItemSelectListener listener) {
            this.listener = listener;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items == null ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            ScreenViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ScreenViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.jkx_doctor_screen_item, null);
                viewHolder.titleView = (TextView) convertView
                        .findViewById(R.id.jkx_doctor_screen_title);
                viewHolder.radioView = (RadioButton) convertView
                        .findViewById(R.id.jkx_doctor_screen_radio);
                viewHolder.layoutView = (LinearLayout) convertView
                        .findViewById(R.id.jkx_doctor_screen_linearlayout);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ScreenViewHolder) convertView.getTag();
            }
            if (hospitalMode) {
                viewHolder.titleView
                        .setText(((JkxSelectHospitalResponse) items.get(position))
                                .getmHospitalName());
            } else {
                viewHolder.titleView
                        .setText(((JkxSelectSectionResponse) items.get(position))
                                .getmSectionName());
            }
            // Recycled rows keep their old check state, so each bind sets it again from
            // selectedIndex.
            if (position == selectedIndex) {
                viewHolder.radioView.setChecked(true);
                // selectedRadio remembers the last checked radio, so a new pick can uncheck it
                // directly without redrawing every row.
                selectedRadio = viewHolder.radioView;
            } else {
                viewHolder.radioView.setChecked(false);
            }

            final ScreenViewHolder rowHolder = viewHolder;
            /**给LinearLayout设置点击事件*/
            viewHolder.layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored while canClick is false, which covers the collapse
                    // animation and the time until the handler runs.
                    if (canClick) {
                        // Tapping the checked row unchecks it and leaves no choice. Tapping any
                        // other row makes it the only checked row. In both cases selectedIndex
                        // changes before the listener runs.
                        if (selectedIndex == position) {
                            rowHolder.radioView.setChecked(false);
                            selectedIndex = -1;
                            if (listener != null) {
                                listener.onItemSelected(position);
                            }
                        } else {
                            if (selectedRadio != null) {
                                selectedRadio.setChecked(false);
                            }
                            selectedRadio = rowHolder.radioView;
                            rowHolder.radioView.setChecked(true);
                            selectedIndex = position;
                            if (listener != null) {
                                listener.onItemSelected(position);
                            }
                        }
                    }
                }
            });
            return convertView;
        }

        class ScreenViewHolder {
            TextView titleView;
            RadioButton radioView;
            LinearLayout layoutView;
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh asks for page 1 with type "1" and the refresh flag on. requestHospitals
        // sends an empty type with the flag off.
        isRefresh = true;
        JkxSelectHospitalRequest hospitalRequest = new JkxSelectHospitalRequest();
        PAGE_No = "1";
        hospitalRequest.setmHospitalPageNo(PAGE_No);
        hospitalRequest.setmHospitalPageSize("20");
        hospitalRequest.setmHospitalProvince("");
        hospitalRequest.setmHospitalType("1");
        hospitalRequest.setmRefreshOrLoadMore(true);
        mEventCallBack.onCallback(1,
                hospitalRequest);
    }

    /**
     * 上滑加载更多
     */
    @Override
    public void onLoadMore() {
        // In hospital mode this fetches the next page. In section mode it reloads the whole
        // section list instead.
        if (hospitalMode) {
            isRefresh = false;
            JkxSelectHospitalRequest hospitalRequest = new JkxSelectHospitalRequest();
            if (adapter == null) {
                // Without an adapter, page "0" is sent and PAGE_No is left unchanged.
                hospitalRequest.setmHospitalPageNo("0");
            } else {
                // Page number is the page after the rows shown, counted from 1 like the refresh,
                // e.g. 40 rows gives "3". Integer division makes 45 rows give "3" as well.
                PAGE_No = String.valueOf(adapter.getCount() / Integer.parseInt("20") + 1);
                hospitalRequest.setmHospitalPageNo(PAGE_No);
            }
            hospitalRequest.setmHospitalPageSize("20");
            hospitalRequest.setmHospitalProvince("");
            hospitalRequest.setmHospitalType("1");
            hospitalRequest.setmRefreshOrLoadMore(true);
            mEventCallBack.onCallback(1,
                    hospitalRequest);
        } else {
            requestSections();
        }
    }

    public void setFilterEnabled(boolean enabled) {
        filterEnabled = enabled;
    }
}
