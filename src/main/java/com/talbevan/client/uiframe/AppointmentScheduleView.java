/*
 * Drives an appointment picker screen with a week strip of day cells and two ways to list bookable
 * entries. On setup it sends a default query (callback 1) built from the cached hospital and
 * department, and showDaySlots takes a list of entries, groups them by date into daySlots and
 * fills the strip. Tapping a day cell points mainItems at that day's entries for the default list
 * and records selectedDate. The time tab sends a dated query (callback 4), and showSchedules turns
 * its result into a left list of distinct periods and a right list filtered to the chosen period.
 * Clicks on entries that are not stopped and have seats are sent out through callback 2 or 5.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talbevan.client.AppState;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxQueryHyRequest;
import com.talbevan.client.rsp.obj.JkxDepartmentResponse;
import com.talbevan.client.rsp.obj.JkxHyResponse;
import com.talbevan.client.rsp.obj.JkxSelectHospitalResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;

//产品号源以及时间选择
public class AppointmentScheduleView extends JkxBaseView implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * In time mode the left list shows periods and the right list shows the entries for the
	 * selected period; both are hidden in default mode.
	 */
	ListView leftListView;
	ListView rightListView;

	/**
	 * Set from a day cell click to the day's date followed by its full weekday name.
	 */
	TextView selectedDateText;

	/**
	 * One per run of consecutive entries sharing the same PRODUCT_TIME, built in showDaySlots;
	 * surplus and capacity are copied from the first entry of the run.
	 */
	class DaySlot {
		public List<JkxHyResponse> items; // 一天的号源
		public String weekDay;// 周X
		public String dayText; // 几号
		/**
		 * Stays -1 unless showDaySlots finds every entry stopped or full; onClick reads 3 to leave
		 * the cell's grey background in place.
		 */
		public int status = -1;// 该天的状态，3 表示全部停诊或已挂满
		public String date; // 该天的日期，格式如 yyyy-MM-dd
		/**
		 * A null, blank or "0" capacity leaves the day's status cell untouched and without a click
		 * listener.
		 */
		public String surplus;
		public String capacity;
	}

	/**
	 * Grows by one element for each new date and is not reset between calls, so index i lines up
	 * with the i-th cell of the week strip.
	 */
	DaySlot[] daySlots; // 一组日期

	TextView defaultTabButton; // 默认按钮

	TextView timeTabButton; // 按时间选择按钮

	/**
	 * Assigned the chosen DaySlot's own items list, so ScheduleAdapter reads that list directly.
	 */
	List<JkxHyResponse> mainItems;// 主的号源
	/**
	 * Distinct PRODUCT_PERIOD2 values in first-seen order; the same list instance is cleared and
	 * refilled each time.
	 */
	List<String> periods; // 时间段号码
	List<JkxHyResponse> filteredItems; // 过滤后的号源

	/**
	 * Holds the entries from the last successful showSchedules call, which filterByPeriod scans.
	 */
	List<JkxHyResponse> allResponses;

	/**
	 * Both arrays are indexed by Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday; index
	 * 0 is the empty entry used when getWeekdayIndex returns 0 for a malformed date.
	 */
	private final String[] weekNames = { "", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
	private final String[] dayNumbers = { "", "日", "一", "二", "三", "四", "五", "六" };

	/**
	 * The three id arrays describe the seven cells of the week strip, and position i in each
	 * belongs to daySlots[i].
	 */
	private final int[] statusViewIds = { R.id.text_status0, R.id.text_status1, R.id.text_status2, R.id.text_status3,
			R.id.text_status4, R.id.text_status5, R.id.text_status6 };

	private final int[] dayViewIds = { R.id.text_day0, R.id.text_day1, R.id.text_day2, R.id.text_day3, R.id.text_day4,
			R.id.text_day5, R.id.text_day6 };

	private final int[] dateViewIds = { R.id.text_date0, R.id.text_date1, R.id.text_date2, R.id.text_date3,
			R.id.text_date4, R.id.text_date5, R.id.text_date6 };

	ScheduleAdapter mainAdapter;
	DateAdapter leftAdapter;
	SlotAdapter rightAdapter;
	ListView mainListView;
	/**
	 * The tab handlers in onClick always set these two flags to opposite values.
	 */
	private boolean isDefaultMode = true; // 默认选择
	private boolean isTimeMode = false; // 按时间选择

	/**
	 * Stays null until a day cell is clicked; the time tab sends it as the query date.
	 */
	private String selectedDate; // 选择日期

	public AppointmentScheduleView(Context context, EventCallback cb) {
		super(context, cb);
	}

	/**
	 * Feeds the right-hand list from filteredItems, showing each entry's period text, description
	 * and booking state.
	 */
	class SlotAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return filteredItems == null ? 0 : filteredItems.size();
		}

		@Override
		public Object getItem(int position) {
			return filteredItems == null ? null : filteredItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		@SuppressLint("InflateParams")
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder;
			if (view == null) {
				// Inflated without a parent, so layout params are supplied later where needed.
				view = LayoutInflater.from(mContext).inflate(R.layout.jkx_hy_item, null);
				holder = new ViewHolder();
				holder.nameView = (TextView) view.findViewById(R.id.item_name);
				holder.paragraphView = (TextView) view.findViewById(R.id.item_paragraph);
				holder.descView = (TextView) view.findViewById(R.id.item_desc);
				holder.statusView = (TextView) view.findViewById(R.id.item_status);
				holder.surplusView = (TextView) view.findViewById(R.id.item_surplus);
				holder.arrowView = (ImageView) view.findViewById(R.id.iv_hy_arrow);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			JkxHyResponse response = (JkxHyResponse) getItem(position);
			holder.nameView.setText(response.getPRODUCT_NAME());
			// Width and height are reset to wrap content on every bind, including recycled rows.
			holder.paragraphView.setLayoutParams(
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
			holder.paragraphView
					.setText(Html.fromHtml("<font color = '#00c4ad'>就诊时间：</font>" + response.getPRODUCT_PERIOD2()));
			holder.descView.setText(Html.fromHtml("<font color = '#00c4ad'>擅长：</font>" + response.getPRODUCT_DESC()));
			String surplus = response.getIN_SURPLUS();
			String status = response.getIN_STATUS();
			// Status "2" means stopped; for any other non-null status a positive surplus shows the
			// fee, the remaining count and the arrow, for example surplus "4" gives "(剩余4)", while
			// "0" or an empty surplus shows full and hides the arrow.
			if (status != null && status.equals("2") == false) {
				if ("".equals(surplus) == false && Integer.parseInt(surplus) > 0) {
					holder.statusView.setText(Html.fromHtml("挂号费：<font color='#FF0000'>￥" + response.getPRODUCT_PRICE()
							+ "</font>元"));
					holder.surplusView.setText("(剩余" + response.getIN_SURPLUS() + ")");
					holder.arrowView.setVisibility(View.VISIBLE);
				} else {
					holder.statusView.setText(Html.fromHtml("<font color='#FF0000'>已挂满</font>"));
					holder.surplusView.setText("");
					holder.arrowView.setVisibility(View.GONE);
				}
			}
			// 停诊
			if (status != null && status.equals("2")) {
				holder.statusView.setText(Html.fromHtml("<font color='#FF0000'>已停诊</font>"));
				holder.surplusView.setText("");
				holder.arrowView.setVisibility(View.GONE);
			}
			return view;
		}
	}

	/**
	 * Feeds the left-hand list from periods; selectedPosition -1 means no row is highlighted.
	 */
	class DateAdapter extends BaseAdapter {
		private int selectedPosition = -1;

		@Override
		public int getCount() {
			return periods == null ? 0 : periods.size();
		}

		@Override
		public Object getItem(int position) {
			return periods == null ? null : periods.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		@SuppressLint({ "ResourceAsColor", "InflateParams" })
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder;
			if (view == null) {
				view = LayoutInflater.from(mContext).inflate(R.layout.jkx_left_item, null);
				holder = new ViewHolder();
				holder.nameView = (TextView) view.findViewById(R.id.left_list_item);
				holder.lineView = view.findViewById(R.id.left_listview_line);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			String item = (String) getItem(position);
			holder.nameView.setText(item);
			// The selected row gets a white background and teal text and line (0,196,173 matches
			// #00c4ad); all other rows revert, which matters because rows are recycled.
			if (position == selectedPosition) {
				view.setBackgroundColor(Color.WHITE);
				holder.nameView.setTextColor(Color.rgb(0, 196, 173));
				holder.lineView.setBackgroundColor(Color.rgb(0, 196, 173));
			} else {
				view.setBackgroundColor(Color.TRANSPARENT);
				holder.nameView.setTextColor(Color.BLACK);
				holder.lineView.setBackgroundColor(Color.TRANSPARENT);
			}
			return view;
		}

		/**
		 * Redraws the whole list, so only the new position is highlighted.
		 */
		public void selectPosition(int pos) {
			selectedPosition = pos;
			notifyDataSetChanged();
		}
	}

	@SuppressLint("InflateParams")
	@Override
	protected void createJkxLayout() {
		// Every view lookup in this class goes through mJkxView, so this inflation must happen
		// before initJkxData runs.
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_hy_select, null);
	}

	@Override
	protected void initJkxData() {
		// The default query is sent before the lists and adapters are wired here, so the title bar
		// and tab buttons are the only views set up at that point.
		initTitleBar();
		requestDefaultSchedules();
		selectedDateText = (TextView) mJkxView.findViewById(R.id.text_select_date);
		leftListView = (ListView) mJkxView.findViewById(R.id.left_listview);
		rightListView = (ListView) mJkxView.findViewById(R.id.right_listview);

		mainListView = (ListView) mJkxView.findViewById(R.id.list_view);
		mainAdapter = new ScheduleAdapter();
		mainListView.setAdapter(mainAdapter);
		mainListView.setOnItemClickListener(this);

		rightAdapter = new SlotAdapter();
		rightListView.setAdapter(rightAdapter);
		rightListView.setOnItemClickListener(this);

		leftAdapter = new DateAdapter();
		leftListView.setAdapter(leftAdapter);
		leftListView.setOnItemClickListener(this);

	}

	private void initTitleBar() {
		((TextView) mJkxView.findViewById(R.id.jkx_title_center)).setText(R.string.jkx_hy_date_select);
		// 左侧返回按钮
		Button backButton = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		defaultTabButton = (TextView) mJkxView.findViewById(R.id.layout_list_title_defaultbutton);
		defaultTabButton.setOnClickListener(this);
		timeTabButton = (TextView) mJkxView.findViewById(R.id.layout_list_title_timebutton);
		timeTabButton.setOnClickListener(this);
	}

	/**
	 * Returns without sending anything when the cache map is null; otherwise it expects "hospital"
	 * and "department" entries of the cast types.
	 */
	private void requestDefaultSchedules() {
		if (AppState.cacheMap == null) {
			return;
		}
		JkxQueryHyRequest ro = new JkxQueryHyRequest();
		JkxSelectHospitalResponse hospital = (JkxSelectHospitalResponse) AppState.cacheMap.get("hospital");
		JkxDepartmentResponse department = (JkxDepartmentResponse) AppState.cacheMap.get("department");
		ro.setSHOP_ID(hospital.getmHospitalId());
		ro.setPCATE_ID(department.getPCATE_ID());
		ro.setPRODUCT_ID("");
		// Code 1 carries the undated query; requestDaySchedules sends the same fields plus a date
		// under code 4.
		mEventCallBack.onCallback(1, ro);
	}

	/**
	 * The date comes from selectedDate and may still be null if no day cell has been clicked.
	 */
	private void requestDaySchedules(String date) {
		if (AppState.cacheMap == null) {
			return;
		}
		JkxQueryHyRequest ro = new JkxQueryHyRequest();
		JkxSelectHospitalResponse hospital = (JkxSelectHospitalResponse) AppState.cacheMap.get("hospital");
		JkxDepartmentResponse department = (JkxDepartmentResponse) AppState.cacheMap.get("department");
		ro.setDATE(date);
		ro.setSHOP_ID(hospital.getmHospitalId());
		ro.setPCATE_ID(department.getPCATE_ID());
		ro.setPRODUCT_ID("");
		mEventCallBack.onCallback(4, ro);
	}

	/**
	 * An issgh of "0" takes priority in choosing the message; either early exit hides all three
	 * lists and reports through callback 6.
	 */
	public void showSchedules(List<JkxHyResponse> items, String issgh) {
		if (items == null || "0".equals(issgh)) {
			leftListView.setVisibility(View.GONE);
			rightListView.setVisibility(View.GONE);
			mainListView.setVisibility(View.GONE);
			if ("0".equals(issgh)) {
				mEventCallBack.onCallback(6, "暂时不支持分段号源");
			} else {
				mEventCallBack.onCallback(6, "暂时没有分段号源");
			}
			return;
		}

		if (periods == null) {
			periods = new ArrayList<String>();
		}
		if (allResponses == null) {
			allResponses = new ArrayList<JkxHyResponse>();
		}
		// Periods and allResponses are rebuilt from scratch, so nothing from a previous result
		// remains.
		periods.clear();
		allResponses.clear();

		allResponses.addAll(items);

		// Dedupes while keeping order, for example periods P1, P2, P1 become [P1, P2].
		LinkedHashSet<String> doms = new LinkedHashSet<String>();
		// 获取时间段号码
		for (int i = 0; i < items.size(); ++i) {
			JkxHyResponse item = items.get(i);
			String period = item.getPRODUCT_PERIOD2();
			// A single entry without a period aborts the whole update; periods were already
			// cleared, so the left list redraws empty and the right list is emptied too.
			if (period == null) {
				leftAdapter.notifyDataSetChanged();
				if (filteredItems != null) {
					filteredItems.clear();
				}
				rightAdapter.notifyDataSetChanged();
				mEventCallBack.onCallback(6, "时间段为空，获取参数失败！");
				return;
			}
			doms.add(period);
		}

		periods.addAll(doms);
		leftAdapter.notifyDataSetChanged();
		// Highlights the first period and fills the right list with its entries, so the screen
		// always opens on the first period.
		leftAdapter.selectPosition(0);
		filterByPeriod(periods.get(0));

	}

	/**
	 * Keeps the entries whose PRODUCT_PERIOD2 equals the given period exactly and refreshes the
	 * right list.
	 */
	private void filterByPeriod(String period) {
		if (period == null) {
			return;
		}
		if (allResponses == null) {
			return;
		}

		if (filteredItems == null) {
			filteredItems = new ArrayList<JkxHyResponse>();
		}

		// The same list instance is cleared and refilled because SlotAdapter reads this field on
		// every getCount and getView.
		filteredItems.clear();

		for (int i = 0; i < allResponses.size(); ++i) {
			JkxHyResponse item = allResponses.get(i);
			String docItemId = item.getPRODUCT_PERIOD2();
			if (period.equals(docItemId)) {
				filteredItems.add(item);
			}

		}

		rightAdapter.notifyDataSetChanged();

	}

	/**
	 * An empty or null list hides the lists and reports through callback 6; otherwise the entries
	 * are grouped into daySlots and the week strip is drawn.
	 */
	public void showDaySlots(List<JkxHyResponse> items) {
		if (items == null || items.isEmpty()) {
			leftListView.setVisibility(View.GONE);
			rightListView.setVisibility(View.GONE);
			mainListView.setVisibility(View.GONE);
			mEventCallBack.onCallback(6, "暂时没有号源");
			return;
		}
		String oldTime = "";
		for (int i = 0; i < items.size(); ++i) {
			JkxHyResponse item = items.get(i);
			String newTime = item.getPRODUCT_TIME();
			// Only neighbouring entries are grouped, so dates A, A, B, A give three slots; entries
			// must arrive ordered by date to get one slot per day.
			if (oldTime.equals(newTime)) {
				daySlots[daySlots.length - 1].items.add(item);
			} else {
				// 产生新的时段
				DaySlot ds = new DaySlot();
				// The array is grown by one element and the old slots are copied over, so the new
				// slot is always the last element.
				if (daySlots == null) {
					daySlots = new DaySlot[1];
				} else {
					DaySlot[] newDaySlots = new DaySlot[daySlots.length + 1];
					System.arraycopy(daySlots, 0, newDaySlots, 0, daySlots.length);
					daySlots = newDaySlots;
				}
				daySlots[daySlots.length - 1] = ds;
				if (daySlots[daySlots.length - 1].items == null) {
					daySlots[daySlots.length - 1].items = new ArrayList<JkxHyResponse>();
				}
				// 新的时段
				daySlots[daySlots.length - 1].items.add(item);
				daySlots[daySlots.length - 1].surplus = item.getIN_SURPLUS();
				daySlots[daySlots.length - 1].capacity = item.getIN_CTY();

				// The weekday index comes from the full date, and the day-of-month text is the
				// third dash-separated part, or empty when there are fewer than three parts.
				int dayNumber = getWeekdayIndex(newTime);
				String[] days = newTime.split("-");
				// 获取星期几
				daySlots[daySlots.length - 1].weekDay = dayNumbers[dayNumber];
				daySlots[daySlots.length - 1].dayText = days.length > 2 ? days[2] : "";
				daySlots[daySlots.length - 1].date = newTime;
				oldTime = newTime;
			}

		}

		((TextView) mJkxView.findViewById(R.id.text_date))
				.setText(daySlots[0].date + " " + "至" + " " + daySlots[daySlots.length - 1].date);

		// 根据时段个数，画时间表
		for (int i = 0; i < daySlots.length; ++i) {
			((TextView) mJkxView.findViewById(dayViewIds[i])).setText(daySlots[i].weekDay);
			((TextView) mJkxView.findViewById(dateViewIds[i])).setText(daySlots[i].dayText);
			// The status cell is only drawn and made clickable when the capacity is non-blank and
			// not "0".
			String isshowStatus = daySlots[i].capacity;
			if (isshowStatus != null && isshowStatus.trim().length() >= 1 && isshowStatus.equals("0") == false) {
				TextView statusView = (TextView) mJkxView.findViewById(statusViewIds[i]);
				List<JkxHyResponse> dayItems = daySlots[i].items;

				int count = dayItems.size();
				int stopCount = 0; // 停诊数量
				int fullCount = 0; // 挂满数量
				// Blank, null or "0" surplus counts as full, and status "2" counts as stopped; an
				// entry can count toward both.
				for (int j = 0; j < count; ++j) {
					JkxHyResponse updateItem = dayItems.get(j);
					String surpulus = updateItem.getIN_SURPLUS();
					String status = updateItem.getIN_STATUS();

					if (surpulus == null || surpulus.trim().length() < 1 || surpulus.equals("0")) {
						++fullCount;
					}

					if (status.equals("2")) {
						++stopCount;
					}
				}

				// Stopped is checked before full, so a day where every entry is both stopped and
				// full shows 停诊; any other mix, such as two full entries and one with surplus 5,
				// shows 有号.
				if (stopCount == count) {// 该条目全部停诊
					daySlots[i].status = 3;
					statusView.setText(Html.fromHtml("<font color='#FF0000'>停诊</font>"));
					statusView.setBackgroundColor(0xffe9e9e9);
				} else if (fullCount == count) { // 该条目全部挂满
					daySlots[i].status = 3;
					statusView.setText(Html.fromHtml("<font color='#FF0000'>挂满</font>"));
					statusView.setBackgroundColor(0xffe9e9e9);
				} else {
					statusView.setText(Html.fromHtml("<font color='#FFFFFF'>有号</font>"));
					statusView.setBackgroundResource(R.drawable.bg_status_up);
				}

				// Only cells that pass the capacity check get this listener, so onClick's day cell
				// cases fire for those days alone.
				statusView.setOnClickListener(this);
				statusView.setTag(i);
			}

		}

	}

	/**
	 * Shared by all three adapters; DateAdapter uses only nameView and lineView, the other two use
	 * every field except lineView.
	 */
	static class ViewHolder {
		TextView nameView;
		TextView paragraphView;
		TextView descView;
		TextView statusView;
		TextView surplusView;
		ImageView arrowView;
		View lineView;
	}

	/**
	 * Feeds the default list from mainItems, the chosen day's entries, with the same booking-state
	 * rules as SlotAdapter.
	 */
	class ScheduleAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return mainItems == null ? 0 : mainItems.size();
		}

		@Override
		public Object getItem(int position) {
			return mainItems == null ? null : mainItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		@SuppressLint("InflateParams")
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder;
			if (view == null) {
				view = LayoutInflater.from(mContext).inflate(R.layout.jkx_hy_item, null);
				holder = new ViewHolder();
				holder.nameView = (TextView) view.findViewById(R.id.item_name);
				holder.paragraphView = (TextView) view.findViewById(R.id.item_paragraph);
				holder.descView = (TextView) view.findViewById(R.id.item_desc);
				holder.statusView = (TextView) view.findViewById(R.id.item_status);
				holder.surplusView = (TextView) view.findViewById(R.id.item_surplus);
				holder.arrowView = (ImageView) view.findViewById(R.id.iv_hy_arrow);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			JkxHyResponse response = (JkxHyResponse) getItem(position);
			holder.nameView.setText(response.getPRODUCT_NAME());
			// A PRODUCT_PERIOD of "0" shows morning (上午); any other value, including null, shows
			// afternoon (下午).
			if ("0".equals(response.getPRODUCT_PERIOD())) {
				holder.paragraphView.setText(Html.fromHtml("<font color = '#00c4ad'>就诊时间：</font> 上午"));
			} else {
				holder.paragraphView.setText(Html.fromHtml("<font color = '#00c4ad'>就诊时间：</font> 下午"));
			}

			holder.descView.setText(Html.fromHtml("<font color = '#00c4ad'>擅长：</font>" + response.getPRODUCT_DESC()));
			String surplus = response.getIN_SURPLUS();
			String status = response.getIN_STATUS();
			if (status != null && status.equals("2") == false) {
				if ("".equals(surplus) == false && Integer.parseInt(surplus) > 0) {
					holder.statusView.setText(Html.fromHtml("挂号费：<font color='#FF0000'>￥" + response.getPRODUCT_PRICE()
							+ "</font>元"));
					holder.surplusView.setText("(剩余" + response.getIN_SURPLUS() + ")");
					holder.arrowView.setVisibility(View.VISIBLE);
				} else {
					holder.statusView.setText(Html.fromHtml("<font color='#FF0000'>已挂满</font>"));
					holder.surplusView.setText("");
					holder.arrowView.setVisibility(View.GONE);
				}
			}

			// 停诊
			if (status != null && status.equals("2")) {
				holder.statusView.setText(Html.fromHtml("<font color='#FF0000'>已停诊</font>"));
				holder.surplusView.setText("");
				holder.arrowView.setVisibility(View.GONE);
			}
			return view;
		}
	}

	/**
	 * One handler serves all three lists, telling them apart by the container reference.
	 */
	@Override
	public void onItemClick(AdapterView<?> container, View view, int position, long id) {
		if (container == mainListView) {
			JkxHyResponse response = (JkxHyResponse) mainAdapter.getItem(position);
			// An entry is bookable only when its status is not "2" and its surplus is neither "0"
			// nor empty; bookable entries from the default list go out as code 2 and those from
			// the right list as code 5.
			if (response != null && response.getIN_STATUS().equals("2") == false
					&& response.getIN_SURPLUS().equals("0") == false && response.getIN_SURPLUS().equals("") == false) {
				mEventCallBack.onCallback(2, response);
			}
		}

		if (container == leftListView) {
			leftAdapter.selectPosition(position);
			filterByPeriod((String) leftAdapter.getItem(position));
		}

		if (container == rightListView) {
			JkxHyResponse response = (JkxHyResponse) rightAdapter.getItem(position);
			if (response != null && response.getIN_STATUS().equals("2") == false
					&& response.getIN_SURPLUS().equals("0") == false && response.getIN_SURPLUS().equals("") == false) {
				mEventCallBack.onCallback(5, response);
			}
		}

	}

	/**
	 * Returns 1 to 7 as Calendar.DAY_OF_WEEK for a ten-character year-month-day string, and 0 for
	 * null or any other length, which selects the empty entry of the name arrays.
	 */
	private int getWeekdayIndex(String dateStr) {
		if (dateStr == null || dateStr.length() != 0xa) {
			return 0;
		}

		String[] dmy = dateStr.split("-");

		int year = Integer.parseInt(dmy[0]);
		int month = Integer.parseInt(dmy[1]) - 1;
		int day = Integer.parseInt(dmy[2]);

		Calendar calendar = Calendar.getInstance();
		// Calendar months are zero-based, hence the minus one above; the day of week is recomputed
		// from the fields that were set.
		calendar.set(year, month, day);
		@SuppressWarnings("unused")
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

		return calendar.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * Back sends code 3; the tabs switch which lists are visible; a day cell selects that day.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(3, null);
			break;

		case R.id.layout_list_title_defaultbutton:
			isDefaultMode = true;
			isTimeMode = false;
			defaultTabButton.setBackgroundResource(R.drawable.button_down_hy);
			timeTabButton.setBackgroundResource(R.drawable.button_up_hy);
			leftListView.setVisibility(View.GONE);
			rightListView.setVisibility(View.GONE);
			mainListView.setVisibility(View.VISIBLE);
			break;
		case R.id.layout_list_title_timebutton:
			isDefaultMode = false;
			isTimeMode = true;
			// Switching to the time tab always re-queries for the current selectedDate before
			// swapping the visible lists.
			requestDaySchedules(selectedDate);
			defaultTabButton.setBackgroundResource(R.drawable.button_up_hy);
			timeTabButton.setBackgroundResource(R.drawable.button_down_hy);
			leftListView.setVisibility(View.VISIBLE);
			rightListView.setVisibility(View.VISIBLE);
			mainListView.setVisibility(View.GONE);
			break;
		case R.id.text_status0:
		case R.id.text_status1:
		case R.id.text_status2:
		case R.id.text_status3:
		case R.id.text_status4:
		case R.id.text_status5:
		case R.id.text_status6:

			// The list area is made visible on the first day cell click.
			LinearLayout mLayout = (LinearLayout) mJkxView.findViewById(R.id.layout_list);
			if (mLayout.getVisibility() != View.VISIBLE) {
				mLayout.setVisibility(View.VISIBLE);
			}
			// The clicked cell gets the pressed background unless its day is marked 3; other
			// clickable cells go back to the normal background, while cells without capacity or
			// marked 3 are skipped and keep their look.
			for (int i = 0; i < daySlots.length; ++i) {
				TextView statusView = (TextView) mJkxView.findViewById(statusViewIds[i]);
				if (statusViewIds[i] == v.getId()) {

					if (daySlots[i].status != 3) {
						statusView.setBackgroundResource(R.drawable.bg_status_down);
					}
					// mainItems, the header text and selectedDate all come from the clicked slot,
					// and the default list redraws from the new data.
					mainItems = daySlots[i].items;
					selectedDateText.setText(daySlots[i].date + weekNames[getWeekdayIndex(daySlots[i].date)]);
					selectedDate = daySlots[i].date;
				} else {
					String isshow = daySlots[i].capacity;
					if (isshow == null || isshow.trim().length() < 1 || isshow.equals("0") || daySlots[i].status == 3) {
						continue;
					}
					statusView.setBackgroundResource(R.drawable.bg_status_up);
				}
				mainAdapter.notifyDataSetChanged();
			}

			// In time mode a new day selection also sends a dated query, so the period lists
			// follow the chosen day.
			if (!isDefaultMode && isTimeMode) {
				requestDaySchedules(selectedDate);
			}

		// The day cell cases fall through to here, which only breaks.
		default:
			break;
		}

	}
}
