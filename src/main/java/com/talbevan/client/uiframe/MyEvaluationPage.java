/*
 * Shows the signed-in user's evaluations of doctors as a paged, pull-to-refresh list, with five
 * filter tabs that also show per-category counters. The page never fetches data itself: every
 * request is handed to the host through mEventCallBack.onCallback with an integer code and a
 * request object. The host calls back into showEvaluationCounts, fillEvaluations, finishRefresh
 * and removeEvaluation with the results. The isRefreshing, selectedType, currentDc_Id and the
 * inherited PAGE_No fields carry state between an outgoing request and the matching incoming call.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.DeleteEvaluationRequest;
import com.talbevan.client.rqt.obj.JkxLoginAppRequest;
import com.talbevan.client.rqt.obj.JkxUserEvaluationRequest;
import com.talbevan.client.rsp.obj.JkxMyEvaluationItemResponse;
import com.talbevan.client.rsp.obj.JkxUserEvaluationNumberResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.view.CustomAlertDialog;
import com.talbevan.client.view.DragListView;
import com.talbevan.client.view.swipeMenulistview.SwipeMenu;
import com.talbevan.client.view.swipeMenulistview.SwipeMenuCreator;
import com.talbevan.client.view.swipeMenulistview.SwipeMenuItem;
import com.talbevan.client.view.swipeMenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评价界面
 */

public class MyEvaluationPage extends JkxBaseView implements View.OnClickListener,
		DragListView.OnRefreshLoadingMoreListener, SwipeMenuListView.OnMenuItemClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Backing list for the adapter; created lazily on the first fillEvaluations call, so it stays
	 * null until the first page arrives.
	 */
	private List<JkxMyEvaluationItemResponse> evaluations; // 我的评价列表

	private SwipeMenuListView listView; // 我的评价列表控件

	/**
	 * Set by onRefresh, onLoadMore and tab clicks; fillEvaluations and finishRefresh both read it,
	 * so it must not change between a request and its reply.
	 */
	private boolean isRefreshing = true; // 是否刷新;区分刷新与加载更多

	/**
	 * One of "A", "D", "G", "M" or "B", set by tab clicks and reset to "A" by
	 * showEvaluationCounts.
	 */
	private String selectedType; // 当前查询类型

	private EvaluationAdapter adapter; // 评价列表适配器

	/**
	 * DC_ID of the row whose delete request was last sent; removeEvaluation uses it to find the
	 * row once the host reports success.
	 */
	private String currentDc_Id; //当前删除id

	public MyEvaluationPage(Context context, EventCallback callback) {
		super(context, callback);
	}

	@Override
	@SuppressLint("InflateParams")
	protected void createJkxLayout() {
		// Inflated without a parent, so the root's layout params come from whoever adds mJkxView.
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_query_my_valuate, null);
	}

	@Override
	protected void initJkxData() {
		// Title bar first, then the tabs and list, both looking up views in the layout inflated by
		// createJkxLayout.
		initTitleBar();
		initListViews();
	}

	/**
	 * 通知activity后退事件
	 */
	public void notifyBack() {
		mEventCallBack.onCallback(2, null);
	}

	/**
	 * 成功删除评价后删除列表评价
	 */
	public void removeEvaluation() {

		// Nothing is removed when no delete was requested or no page has been loaded yet.
		if (currentDc_Id == null || evaluations == null) {
			return;
		}

		// Linear search for the first row whose DC_ID matches; if none matches, the counters and
		// list are left untouched.
		int position = -1;
		for (int i = 0; i < evaluations.size(); i++) {
			String dc_id = evaluations.get(i).getDC_ID();
			if (currentDc_Id.equals(dc_id)) {
				position = i;
				break;
			}

		}

		if (position == -1) {
			return;
		}

		// 定位到评价总数、评级数目、是否回访
		TextView counterView;
		counterView = (TextView) mJkxView.findViewById(R.id.all_pj_num);
		// The counter TextViews must hold integer text, as set by showEvaluationCounts, or
		// Integer.parseInt throws. For example, "12" becomes "11".
		counterView.setText(String.valueOf(Integer.parseInt(counterView.getText().toString()) - 1));

		// 获取评级
		int rate = Integer.parseInt(evaluations.get(position).getRATE());
		// RATE 1, 2 and 3 decrement the good, middle and low counters; any other integer only
		// affects the total. A non-numeric RATE throws before the row is removed.
		switch (rate) {
		case 1:
			counterView = (TextView) mJkxView.findViewById(R.id.good_pj_num);
			counterView.setText(String.valueOf(Integer.parseInt(counterView.getText().toString()) - 1));
			break;

		case 2:
			counterView = (TextView) mJkxView.findViewById(R.id.mid_pj_num);
			counterView.setText(String.valueOf(Integer.parseInt(counterView.getText().toString()) - 1));
			break;

		case 3:
			counterView = (TextView) mJkxView.findViewById(R.id.low_pj_num);
			counterView.setText(String.valueOf(Integer.parseInt(counterView.getText().toString()) - 1));
			break;

		default:
			break;
		}

		// 获取是否回访
		String isFollow = evaluations.get(position).getISDIAGNOSIS();
		// Only the exact string "1" decrements the follow-up counter. Removing a rate-2 row with
		// ISDIAGNOSIS "1" lowers the total, middle and follow-up counters by one each.
		if (isFollow != null && isFollow.equals("1")) {
			counterView = (TextView) mJkxView.findViewById(R.id.after_pj_num);
			counterView.setText(String.valueOf(Integer.parseInt(counterView.getText().toString()) - 1));
		}

		// The row is removed only after all counters are updated, so the counters and list change
		// together.
		evaluations.remove(position);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 填充评价列表
	 */
	public void fillEvaluations(List<JkxMyEvaluationItemResponse> pageItems) {

		if (evaluations == null) {
			evaluations = new ArrayList<JkxMyEvaluationItemResponse>();
		}

		// isRefreshing is changed by onRefresh, onLoadMore and tab clicks, so the initial request
		// reuses whichever mode was set last.
		if (isRefreshing) // 刷新
		{
			// In refresh mode the list is cleared even for a null or empty response, so an empty
			// page shows an empty list.
			evaluations.clear();

			if (pageItems != null && pageItems.size() > 0) {
				evaluations.addAll(pageItems);
			}
		} else // 加载更多
		{
			// A null response in load-more mode returns without notifying the adapter, leaving the
			// list as it was.
			if (pageItems == null) {
				return;
			}

			// In load-more mode only the part of the response not already shown is appended. For
			// example, with 25 rows shown, onLoadMore sets PAGE_No to "2", and a 20-item response
			// gives (2-1)*20 + 20 - 25 = 15, so 15 items are added. A value of zero or less adds
			// nothing.
			int splitValue = (Integer.parseInt(PAGE_No) - 1)
					* Integer.parseInt("20")
					+ pageItems.size() - adapter.getCount();

			// If splitValue exceeds the response size, the loop starts at 0 and appends the whole
			// response. For example, PAGE_No "3", 20 items and 25 rows shown give 40 + 20 - 25 =
			// 35, so all 20 items are added.
			if (splitValue > 0) {
				int counter = 0;
				int len = pageItems.size();
				// The appended items are the tail of the response, in response order.
				for (int i = Math.max(0, len - splitValue); i < len; i++) {
					evaluations.add(pageItems.get(i));
					counter++;

					// 跳出循环
					if (counter == splitValue) {
						break;
					}
				}
			}
		}

		adapter.notifyDataSetChanged();
	}

	/**
	 * 显示评论与回访数量
	 */
	public void showEvaluationCounts(JkxUserEvaluationNumberResponse counts) {
		// A null response leaves the counters as they were and sends no list request.
		if (counts == null) {
			return;
		}

		// 设置评价数字
		((TextView) mJkxView.findViewById(R.id.all_pj_num))
				.setText(counts.getTOTAL_ITME() == null ? "0" : counts
						.getTOTAL_ITME());
		((TextView) mJkxView.findViewById(R.id.after_pj_num))
				.setText(counts.getDIAGNOSIS_ITEM() == null ? "0" : counts
						.getDIAGNOSIS_ITEM());
		((TextView) mJkxView.findViewById(R.id.good_pj_num))
				.setText(counts.getGOOD_COMMENT_ITEMS() == null ? "0" : counts
						.getGOOD_COMMENT_ITEMS());
		((TextView) mJkxView.findViewById(R.id.mid_pj_num)).setText(counts
				.getMIDDLE_COMMENT_ITEM() == null ? "0" : counts
				.getMIDDLE_COMMENT_ITEM());
		((TextView) mJkxView.findViewById(R.id.low_pj_num)).setText(counts
				.getBAD_COMMENT_ITEM() == null ? "0" : counts
				.getBAD_COMMENT_ITEM());

		// The type goes back to "A" for the first request, whichever tab was selected before.
		selectedType = "A";

		// 请求第一页评价
		if (counts.getTOTAL_ITME() == null
				|| counts.getTOTAL_ITME().trim().length() < 1) {
			return;
		}

		// Passing false sends code 3, the same code a tab click sends.
		requestEvaluations(selectedType, false);

	}

	/**
	 * 完成刷新或加载更多
	 */
	public void finishRefresh() {
		if (listView == null) {
			return;
		}

		// Picks the completion call by isRefreshing, so it must run before the next onRefresh,
		// onLoadMore or tab click changes that flag.
		if (isRefreshing) // 刷新
		{
			listView.onRefreshComplete(true);
		} else // 加载更多
		{
			listView.onLoadMoreComplete(true);
		}
	}

	/**
	 * 发起获取第一页评价请求
	 * 
	 * @param type
	 *            评价类型
	 * @param isLoadingMore
	 *            为true时按下拉刷新的事件发送请求
	 */
	private void requestEvaluations(String type, boolean isLoadingMore) {
		// Always restarts at page 1 and writes the shared PAGE_No, which fillEvaluations later
		// reads when computing how much to append.
		PAGE_No = "1";

		JkxUserEvaluationRequest request = new JkxUserEvaluationRequest();
		request.setTYPE(type);
		request.setPAGE_NO(PAGE_No);
		request.setPAGE_SIZE("20");

		// A true argument sends code 4 (the code onLoadMore also uses); false sends code 3.
		mEventCallBack.onCallback(
				isLoadingMore ? 4
						: 3,
				request);

	}

	public void initTitleBar() {
		Button mBackButton = (Button) mJkxView
				.findViewById(R.id.jkx_title_left_btn);
		// Both title buttons route to onClick, which tells them apart by view id.
		mBackButton.setVisibility(View.VISIBLE);
		mBackButton.setOnClickListener(this);

		TextView centerTitle = (TextView) mJkxView
				.findViewById(R.id.jkx_title_center);
		centerTitle.setText(R.string.my_evaluation);

		Button rightButton = (Button) mJkxView
				.findViewById(R.id.jkx_title_right_btn);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("找医生");
		rightButton.setOnClickListener(this);
	}

	/**
	 * Each of the five tab containers gets this page as its click listener; onClick treats any id
	 * other than the two title buttons as a tab switch.
	 */
	private void initListViews() {

		((RelativeLayout) mJkxView.findViewById(R.id.all_pj_button))
				.setOnClickListener(this);
		((RelativeLayout) mJkxView.findViewById(R.id.after_pj_button))
				.setOnClickListener(this);
		((RelativeLayout) mJkxView.findViewById(R.id.good_pj_button))
				.setOnClickListener(this);
		((RelativeLayout) mJkxView.findViewById(R.id.mid_pj_button))
				.setOnClickListener(this);
		((RelativeLayout) mJkxView.findViewById(R.id.low_pj_button))
				.setOnClickListener(this);

		listView = (SwipeMenuListView) mJkxView
				.findViewById(R.id.my_evealuation_list);

		adapter = new EvaluationAdapter();

		// 创建后未设置到列表
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {

				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
				// set item background
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
						0x25)));
				// set item width
				deleteItem.setWidth(TimeUtils.dip2px(90.0f, mContext));
				// set a item icon
				deleteItem.setIcon(R.drawable.ic_delete);
				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};

		// The adapter reads the evaluations field directly, so fillEvaluations and
		// removeEvaluation only need to call notifyDataSetChanged.
		listView.setAdapter(adapter);
		listView.setOnMenuItemClickListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				
				// The position is captured at long-press time and resolved against evaluations
				// only when the user confirms.
				CustomAlertDialog.show(mContext,
						1, "是否删除评价?",
						"系统提示", new String[] { "确定", "取消" },
						new CustomAlertDialog.UzCustomAlertDialogCallBack() {
							@Override
							public void onClickConfirm(int whith) {
								// 请求删除评价
								JkxMyEvaluationItemResponse item = evaluations
										.get(position);
								// Stored before sending so that removeEvaluation can find this row
								// when the host reports success.
								currentDc_Id = item.getDC_ID();

								DeleteEvaluationRequest deleteRequest = new DeleteEvaluationRequest();
								deleteRequest.setDC_ID(currentDc_Id);

								// Code 5 is the same code the swipe-menu delete sends.
								mEventCallBack
										.onCallback(5,
												deleteRequest);
							}
							

							@Override
							public void onClickCancel(int whith) {
								
							}
						});
				
				// Returning true consumes the long press, so the list does not go on to handle it
				// as an ordinary click.
				return true;
			}

		});
		
	}

	public void setTitleHandler(Handler titleHandler) {
		// Binds the centre title view to the host-supplied handler through LoadingUtil.
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center),
				titleHandler);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.jkx_title_left_btn) // 后退
		{
			mEventCallBack.onCallback(1, null);
		}

		else if (v.getId() == R.id.jkx_title_right_btn) // 找医生
		{
			mEventCallBack.onCallback(7,
					null);
		}

		else // 切换列表类型
		{
			// Every tab is cleared to its unselected look before the clicked one is highlighted,
			// because highlightTab only restyles one tab.
			resetTabs();

			switch (v.getId()) {
			case R.id.all_pj_button: // 全部评价
				selectedType = "A";
				break;

			case R.id.after_pj_button: // 回访评价
				selectedType = "D";
				break;

			case R.id.good_pj_button: // 好评
				selectedType = "G";
				break;

			case R.id.mid_pj_button: // 中评
				selectedType = "M";
				break;

			case R.id.low_pj_button: // 差评
				selectedType = "B";
				break;

			// An unrecognised id keeps the previous selectedType, and the request below still goes
			// out for that type.
			default:
				break;
			}

			highlightTab(v.getId());

			// 发起请求
			isRefreshing = true;
			requestEvaluations(selectedType, false);
		}
	}

	/**
	 * 高亮当前tab
	 * 
	 * @param id
	 *            按钮id
	 */
	private void highlightTab(int id) {
		// Only restyles the given tab; it relies on resetTabs having restored all the others
		// first.
		switch (id) {
		case R.id.all_pj_button: // 全部评价
			((RelativeLayout) mJkxView.findViewById(R.id.all_pj_button))
					.setBackgroundResource(R.drawable.bg_evalyation_select);
			((TextView) mJkxView.findViewById(R.id.all_pj_des))
					.setTextColor(mContext.getResources().getColor(
							R.color.bg_withe));
			((TextView) mJkxView.findViewById(R.id.all_pj_num))
					.setTextColor(mContext.getResources().getColor(
							R.color.bg_withe));
			break;

		case R.id.after_pj_button: // 回访评价
			((RelativeLayout) mJkxView.findViewById(R.id.after_pj_button))
					.setBackgroundResource(R.drawable.bg_evalyation_select);

			((TextView) mJkxView.findViewById(R.id.after_pj_des)).setTextColor(mContext
					.getResources().getColor(R.color.bg_withe));
			((TextView) mJkxView.findViewById(R.id.after_pj_num)).setTextColor(mContext
					.getResources().getColor(R.color.bg_withe));
			break;

		case R.id.good_pj_button: // 好评
			((RelativeLayout)  mJkxView.findViewById(R.id.good_pj_button))
					.setBackgroundResource(R.drawable.bg_evalyation_select);

			((TextView) mJkxView.findViewById(R.id.good_pj_des)).setTextColor(mContext
					.getResources().getColor(R.color.bg_withe));
			((TextView) mJkxView.findViewById(R.id.good_pj_num)).setTextColor(mContext
					.getResources().getColor(R.color.bg_withe));
			break;

		case R.id.mid_pj_button: // 中评
			((RelativeLayout) mJkxView.findViewById(R.id.mid_pj_button))
					.setBackgroundResource(R.drawable.bg_evalyation_select);

			((TextView) mJkxView.findViewById(R.id.mid_pj_des)).setTextColor(mContext
					.getResources().getColor(R.color.bg_withe));
			((TextView) mJkxView.findViewById(R.id.mid_pj_num)).setTextColor(mContext
					.getResources().getColor(R.color.bg_withe));
			
			break;

		case R.id.low_pj_button: // 差评
			((RelativeLayout) mJkxView.findViewById(R.id.low_pj_button))
					.setBackgroundResource(R.drawable.bg_evalyation_select);

			((TextView) mJkxView.findViewById(R.id.low_pj_des)).setTextColor(mContext
					.getResources().getColor(R.color.bg_withe));
			((TextView) mJkxView.findViewById(R.id.low_pj_num)).setTextColor(mContext
					.getResources().getColor(R.color.bg_withe));
			
			break;

		default:
			break;
		}
	}

	/**
	 * 重置tab状态
	 */
	private void resetTabs() {
		((RelativeLayout) mJkxView.findViewById(R.id.all_pj_button))
				.setBackgroundResource(R.drawable.bg_evaluation_un_select);
		((TextView) mJkxView.findViewById(R.id.all_pj_des)).setTextColor(mContext
				.getResources().getColor(R.color.bg_black));
		((TextView) mJkxView.findViewById(R.id.all_pj_num)).setTextColor(mContext
				.getResources().getColor(R.color.pj_number));

		((RelativeLayout) mJkxView.findViewById(R.id.after_pj_button))
				.setBackgroundResource(R.drawable.bg_evaluation_un_select);
		((TextView) mJkxView.findViewById(R.id.after_pj_des)).setTextColor(mContext
				.getResources().getColor(R.color.bg_black));
		((TextView) mJkxView.findViewById(R.id.after_pj_num)).setTextColor(mContext
				.getResources().getColor(R.color.pj_number));

		((RelativeLayout) mJkxView.findViewById(R.id.good_pj_button))
				.setBackgroundResource(R.drawable.bg_evaluation_un_select);
		((TextView) mJkxView.findViewById(R.id.good_pj_des)).setTextColor(mContext
				.getResources().getColor(R.color.bg_black));
		((TextView) mJkxView.findViewById(R.id.good_pj_num)).setTextColor(mContext
				.getResources().getColor(R.color.pj_number));

		((RelativeLayout) mJkxView.findViewById(R.id.mid_pj_button))
				.setBackgroundResource(R.drawable.bg_evaluation_un_select);
		((TextView) mJkxView.findViewById(R.id.mid_pj_des)).setTextColor(mContext
				.getResources().getColor(R.color.bg_black));
		((TextView) mJkxView.findViewById(R.id.mid_pj_num)).setTextColor(mContext
				.getResources().getColor(R.color.pj_number));

		((RelativeLayout) mJkxView.findViewById(R.id.low_pj_button))
				.setBackgroundResource(R.drawable.bg_evaluation_un_select);
		((TextView) mJkxView.findViewById(R.id.low_pj_des)).setTextColor(mContext
				.getResources().getColor(R.color.bg_black));
		((TextView) mJkxView.findViewById(R.id.low_pj_num)).setTextColor(mContext
				.getResources().getColor(R.color.pj_number));
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		// Only the first menu item triggers a delete; any other index does nothing here.
		if (index == 0) // 删除
		{
			// 请求删除评价
			JkxMyEvaluationItemResponse item = evaluations.get(position);
			currentDc_Id = item.getDC_ID();

			DeleteEvaluationRequest deleteRequest = new DeleteEvaluationRequest();
			deleteRequest.setDC_ID(currentDc_Id);

			mEventCallBack.onCallback(
					5,
					deleteRequest);
		}

		return false;
	}

	/**
	 * 刷新页面
	 */
	@Override
	public void onRefresh() {
		// Refresh mode makes fillEvaluations replace the list; requestEvaluations resets PAGE_No
		// to "1" and sends code 4.
		isRefreshing = true;
		// 请求评价列表
		requestEvaluations(selectedType, true);
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		isRefreshing = false;

		JkxUserEvaluationRequest request = new JkxUserEvaluationRequest();
		request.setTYPE(selectedType);

		// Before initJkxData has created the adapter, page "1" is requested without updating
		// PAGE_No.
		if (adapter == null) {
			request.setPAGE_NO("1");
		} else {
			// The page after the whole pages shown: 40 rows give page "3", and 45 rows also give
			// page "3".
			PAGE_No = String.valueOf(adapter.getCount()
					/ Integer.parseInt("20") + 1);

			request.setPAGE_NO(PAGE_No);
		}

		// The page size must stay in step with the literal 20 that fillEvaluations and this method
		// divide and multiply by.
		request.setPAGE_SIZE("20");

		mEventCallBack
				.onCallback(4, request);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	/**
	 * 请求登陆状态
	 * 
	 * @param request
	 *            登陆状态请求参数
	 */
	public void requestLogin(JkxLoginAppRequest request) {
		// Forwards the login-state request to the host under code 8; no reply is handled on this
		// page.
		mEventCallBack.onCallback(8, request);
	}

	// class for the item
	static class ViewHolder {
		TextView doctorName; // 医生姓名
		TextView doctorTitle; // 医生职称
		TextView diagnosisTag; // 诊后评价tag
		TextView rateText; // 评级文本
		ImageView rateImage; // 评级图片
		RatingBar ratingBar; // 评分
		TextView timeText; // 时间
		TextView contentText; // 内容
	}

	// class for adapter
	class EvaluationAdapter extends BaseAdapter {

		@Override
		public Object getItem(int position) {
			return getEvaluation(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is just the position, so ids shift when removeEvaluation deletes a row.
			return position;
		}

		@Override
		public int getCount() {
			return evaluations == null ? 0 : evaluations.size();
		}

		/**
		 * 获取评价对象
		 * 
		 * @param i
		 *            索引
		 * @return 评价对象
		 */
		public JkxMyEvaluationItemResponse getEvaluation(int i) {
			// Returns null only while no page has been loaded; otherwise an out-of-range index
			// throws.
			return evaluations == null ? null : evaluations.get(i);
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.jkx_my_evaluation_item, null);

				holder = new ViewHolder();

				holder.doctorName = (TextView) convertView
						.findViewById(R.id.evealuation_doctor_name);
				holder.doctorTitle = (TextView) convertView
						.findViewById(R.id.evealuation_doctor_zc);
				holder.diagnosisTag = (TextView) convertView
						.findViewById(R.id.is_diagnosis);
				holder.rateText = (TextView) convertView
						.findViewById(R.id.user_rate);
				holder.rateImage = (ImageView) convertView
						.findViewById(R.id.user_rate_image);

				holder.ratingBar = (RatingBar) convertView
						.findViewById(R.id.user_rating_xing);

				holder.timeText = (TextView) convertView
						.findViewById(R.id.user_pj_time);
				holder.contentText = (TextView) convertView
						.findViewById(R.id.user_pj_content);

				// The holder is stored in the tag so a recycled convertView can skip the
				// findViewById calls.
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			JkxMyEvaluationItemResponse evaluation = getEvaluation(position);

			holder.doctorName.setText(evaluation.getDOCTOR_NAME());
			holder.doctorTitle.setText(evaluation.getDOCTOR_TITLE());

			// 诊后评价tag
			String isdiagnosis = evaluation.getISDIAGNOSIS();
			// The tag is hidden only for null or "0"; any other value, not just "1", shows it.
			if (isdiagnosis == null || isdiagnosis.equals("0")) {
				holder.diagnosisTag.setVisibility(View.GONE);
			} else {
				holder.diagnosisTag.setVisibility(View.VISIBLE);
			}

			// RATE must parse as an integer; values other than 1 to 3 leave the text and image as
			// they were, which on a recycled row are the previous row's.
			switch (Integer.parseInt(evaluation.getRATE())) {
			case 1:
				holder.rateText.setText("好评");
				holder.rateImage.setImageResource(R.drawable.ic_good_pj);
				break;

			case 2:
				holder.rateText.setText("中评");
				holder.rateImage.setImageResource(R.drawable.ic_mid_pj);
				break;

			case 3:
				holder.rateText.setText("差评");
				holder.rateImage.setImageResource(R.drawable.ic_bad_pj);
				break;

			default:
				break;
			}

			// DOCTOR_SCORE must parse as a float, or getView throws.
			holder.ratingBar.setRating(Float.parseFloat(evaluation
					.getDOCTOR_SCORE()));

			holder.timeText.setText(evaluation.getCOMMENT_DATE());
			holder.contentText.setText(evaluation.getCOMMENT_COTENT());

			return convertView;
		}
	}

}
