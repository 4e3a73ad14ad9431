/*
 * Shows a doctor's user evaluations: a header with a recommendation percentage and counts for five
 * categories, five category tabs, and a drag list paged 20 rows at a time. Requests leave only
 * through mEventCallBack with integer codes (1 back, 2 stats, 3 list from a tab or the stats
 * reply, 4 list from a pull or load-more). Replies come back through showEvaluationStats,
 * setEvaluations and onLoadComplete. The intended order is requestDoctorId, then
 * showEvaluationStats, which asks for page 1 of all evaluations. The flags isRefreshMode and
 * isRefreshing, set by the tab and drag handlers, decide whether a reply replaces or extends the
 * list and whether clearEvaluations acts.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbevan.client.AppState;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxUserEvaluationRequest;
import com.talbevan.client.rsp.obj.JkxUserEvaluationNewResponse;
import com.talbevan.client.rsp.obj.JkxUserEvaluationNumberResponse;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户评价
 */
public class DoctorEvaluationView2 extends JkxBaseView implements
		View.OnClickListener, DragListView.OnRefreshLoadingMoreListener {
	/**
	 * Set in initViews; until then onLoadComplete returns without touching any indicator.
	 */
	private DragListView listView;
	/**是否为刷新（否则为加载更多）*/
	private boolean isRefreshMode = true;
	/**当前请求是否由列表拖动触发*/
	private boolean isRefreshing;
	/**评价列表项集合*/
	private List<JkxUserEvaluationNewResponse> evaluationList;
	/**评价列表项适配器*/
	private EvaluationAdapter adapter;
	/**医生ID*/
	private String doctorId;
	/**评价类型*/
	private String evaluationType;

	public DoctorEvaluationView2(Context context, EventCallback callback) {
		super(context, callback);
	}

	/**
	 * 创建布局对象
	 */
	@Override
	protected void createJkxLayout() {

		// Every findViewById in this class searches this inflated layout, so it must exist before
		// initJkxData runs.
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_query_evaluate, null);
	}

	/**
	 * 清除评价列表
	 */
	public void clearEvaluations() {
		// A pull or load-more sets isRefreshing, so the rows already shown stay until the reply
		// arrives; a tab click resets it, so after a tab click this empties the list.
		if (evaluationList != null && !isRefreshing) {
			evaluationList.clear();
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 完成加载
	 */
	public void onLoadComplete() {
		if (listView == null) {
			return;
		}
		// Stops whichever indicator the drag started; isRefreshMode becomes false only in
		// onLoadMore, so a tab click or pull ends the refresh indicator.
		if (isRefreshMode) {
			listView.onRefreshComplete(true);
		} else {
			listView.onLoadMoreComplete(true);
		}
	}

	/**
	 * 加载评价列表
	 * 
	 * @param list
	 *            评价列表
	 */
	public void setEvaluations(List<JkxUserEvaluationNewResponse> list) {
		// Created lazily on the first reply; until then the adapter reports 0 rows.
		if (evaluationList == null) {
			evaluationList = new ArrayList<JkxUserEvaluationNewResponse>();
		}
		// A refresh reply replaces every row, and a null or empty reply leaves the list empty.
		if (isRefreshMode) { // 如果是刷新列表
			evaluationList.clear();// 清除已有的评价
			if (list != null && list.size() > 0) {// 如果加载到评价
				evaluationList.addAll(list);
			}
		} else { // 加载更多
			// A null load-more reply keeps the rows and skips the redraw.
			if (list == null) {
				return;
			}
			// Number of new rows to append: (PAGE_No - 1) * 20 + list.size() - rows already shown.
			// For example, with 45 rows shown, onLoadMore sent page 3 (45 / 20 + 1), so a reply of
			// 20 gives 40 + 20 - 45 = 15 rows. Zero or less appends nothing.
			int surLength = ((Integer.parseInt(PAGE_No) - 1) * Integer
					.parseInt("20"))
					+ list.size() - adapter.getCount(); 
			//该返回评价条数 =总起始条目+返回条目-原评价条目数
			if (surLength > 0) {
				// Appends the last surLength rows of the reply, in the reply's order.
				for (int j = list.size() - surLength; j < list.size(); j++) {
					evaluationList.add(list.get(j));
				}
			}
		}
		// The adapter reads evaluationList directly, so this redraw is what puts the change on
		// screen.
		adapter.notifyDataSetChanged();
	}

	/**
	 * 加载评价数量统计
	 * 
	 * @param response
	 *            评价数量统计
	 */
	public void showEvaluationStats(JkxUserEvaluationNumberResponse response) {
		if (response == null) {
			return;
		}
		TextView scale = (TextView) mJkxView.findViewById(R.id.pj_tjd_des);
		// RECOMMENDATION feeds both the label and the progress bar, so it must be an integer
		// string such as "85"; null falls back to "0".
		String h = "0";
		if (response.getRECOMMENDATION() == null) {
			h = "0";
		} else {
			h = response.getRECOMMENDATION();
		}
		scale.setText(h+"%");
		ProgressBar bar = (ProgressBar) mJkxView.findViewById(R.id.pj_progress);
		// Integer.parseInt throws NumberFormatException on a value like "85.5" or an empty string.
		bar.setProgress(Integer.parseInt(h));

		TextView all = (TextView) mJkxView.findViewById(R.id.all_pj_num);
		all.setText(response.getTOTAL_ITME() == null ? "0"
				: response.getTOTAL_ITME());

		TextView after = (TextView) mJkxView.findViewById(R.id.after_pj_num);
		after.setText(response.getDIAGNOSIS_ITEM() == null ? "0" : response
				.getDIAGNOSIS_ITEM());

		TextView good = (TextView) mJkxView.findViewById(R.id.good_pj_num);
		good.setText(response.getGOOD_COMMENT_ITEMS() == null ? "0" : response
				.getGOOD_COMMENT_ITEMS());

		TextView mid = (TextView) mJkxView.findViewById(R.id.mid_pj_num);
		mid.setText(response.getMIDDLE_COMMENT_ITEM() == null ? "0" : response
				.getMIDDLE_COMMENT_ITEM());

		TextView low = (TextView) mJkxView.findViewById(R.id.low_pj_num);
		low.setText(response.getBAD_COMMENT_ITEM() == null ? "0" : response
				.getBAD_COMMENT_ITEM());
		
		// The stats reply always starts the list in the all category, whichever tab was selected
		// before.
		evaluationType = "A";
		
		// A null or blank total means no list request is sent, and the list keeps whatever it
		// held.
		if (response.getTOTAL_ITME() == null
				|| response.getTOTAL_ITME().trim().length() < 1) {
			return;
		}
		// Passing false sends code 3, marking the request as not started by a drag.
		requestEvaluations(evaluationType, false);
	}

	/**
	 * 请求用户评价列表
	 * 
	 * @param type
	 *            评价类型(A：全部 D：有就诊 G：好评 M：中评 B：差评)
	 */
	private void requestEvaluations(String type, boolean isRefrshPage) {
		// Resets the page counter shared with onLoadMore, so every tab, stats or pull request asks
		// for the first 20 rows.
		PAGE_No = "1";
		JkxUserEvaluationRequest req = new JkxUserEvaluationRequest();
		req.setDOCTOR_ID(doctorId);
		req.setTYPE(type);
		req.setPAGE_NO(PAGE_No);
		// The callback code then tells a pull-to-refresh (4) from a tab or stats request (3).
		req.setPAGE_SIZE("20");
		// 触发用户评价列表请求
		mEventCallBack.onCallback(isRefrshPage ? 4 : 3, req);

	}
	/**
	 * 读取医生ID并请求评价统计
	 */
	public void requestDoctorId() {
		// Without the app-wide cache nothing is requested, and doctorId keeps its earlier value,
		// null at first.
		if (AppState.cacheMap == null) {
			return;
		}
		doctorId = (String) AppState.cacheMap
				.get("evaluation_doctor_id");
		JkxUserEvaluationRequest json = new JkxUserEvaluationRequest();
		json.setDOCTOR_ID(doctorId);
		// Code 2 sends only the doctor ID, with no type or page, to ask for the category counts.
		mEventCallBack.onCallback(2, json);
	}

	@Override
	protected void initJkxData() {
		// initViews creates listView and adapter, which setEvaluations, clearEvaluations and
		// onLoadMore all use.
		initTitleBar();
		initViews();
	}

	/**
	 * 初始化标题
	 */
	public void initTitleBar() {
		Button backBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		TextView title = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		title.setText(R.string.pj_title);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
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

		listView = (DragListView) mJkxView.findViewById(R.id.query_pj_list);
		// Matches the page size of 20 sent in every list request.
		listView.setLimitPage("20");
		listView.setOnRefreshListener(this);
		// The adapter is an inner class reading evaluationList, so later changes to that list only
		// need notifyDataSetChanged.
		adapter = new EvaluationAdapter();
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View view) {
		// The back button leaves through code 1 before any tab styling or request happens.
		if (view.getId() == R.id.jkx_title_left_btn) {
			// 触发（退出用户评价）的界面跳转
			mEventCallBack.onCallback(1, null);
			return;
		}
		// All five tabs are first drawn unselected, so selectTab only needs to highlight the
		// clicked one.
		resetTabStyles();
		switch (view.getId()) {
		case R.id.all_pj_button:
			evaluationType = "A";
			break;
		case R.id.after_pj_button:
			evaluationType = "D";
			break;
		case R.id.good_pj_button:
			evaluationType = "G";
			break;
		case R.id.mid_pj_button:
			evaluationType = "M";
			break;
		case R.id.low_pj_button:
			evaluationType = "B";
			break;
		}
		selectTab(view.getId());
		// Marks this request as not from a drag, so clearEvaluations may empty the list while the
		// new category loads.
		isRefreshing = false;
		requestEvaluations(evaluationType, false);
	}

	/**
	 * 选择页签
	 * 
	 * @param id
	 *            控件ID
	 */
	private void selectTab(int id) {
		// Forces replace mode, so a tab's first page overwrites the rows even after a load-more
		// left the flag false.
		isRefreshMode = true;
		int pj_index = -1;
		switch (id) {
		case R.id.all_pj_button:
			pj_index = R.id.all_pj_button;
			((RelativeLayout) mJkxView.findViewById(pj_index))
					.setBackgroundResource(R.drawable.bg_evalyation_select);
			((TextView) mJkxView.findViewById(R.id.all_pj_des))
					.setTextColor(mContext.getResources().getColor(
							R.color.bg_withe));
			((TextView) mJkxView.findViewById(R.id.all_pj_num))
					.setTextColor(mContext.getResources().getColor(
							R.color.bg_withe));
			break;
		case R.id.after_pj_button:
			pj_index = R.id.after_pj_button;
			((RelativeLayout) mJkxView.findViewById(pj_index))
					.setBackgroundResource(R.drawable.bg_evalyation_select);
			((TextView) mJkxView.findViewById(R.id.after_pj_des))
					.setTextColor(mContext.getResources().getColor(
							R.color.bg_withe));
			((TextView) mJkxView.findViewById(R.id.after_pj_num))
					.setTextColor(mContext.getResources().getColor(
							R.color.bg_withe));
			break;
		case R.id.good_pj_button:
			pj_index = R.id.good_pj_button;
			((RelativeLayout) mJkxView.findViewById(pj_index))
					.setBackgroundResource(R.drawable.bg_evalyation_select);
			((TextView) mJkxView.findViewById(R.id.good_pj_des))
					.setTextColor(mContext.getResources().getColor(
							R.color.bg_withe));
			((TextView) mJkxView.findViewById(R.id.good_pj_num))
					.setTextColor(mContext.getResources().getColor(
							R.color.bg_withe));
			break;
		case R.id.mid_pj_button:
			pj_index = R.id.mid_pj_button;
			((RelativeLayout) mJkxView.findViewById(pj_index))
					.setBackgroundResource(R.drawable.bg_evalyation_select);
			((TextView) mJkxView.findViewById(R.id.mid_pj_des))
					.setTextColor(mContext.getResources().getColor(
							R.color.bg_withe));
			((TextView) mJkxView.findViewById(R.id.mid_pj_num))
					.setTextColor(mContext.getResources().getColor(
							R.color.bg_withe));
			break;
		case R.id.low_pj_button:
			pj_index = R.id.low_pj_button;
			((RelativeLayout) mJkxView.findViewById(pj_index))
					.setBackgroundResource(R.drawable.bg_evalyation_select);
			((TextView) mJkxView.findViewById(R.id.low_pj_des))
					.setTextColor(mContext.getResources().getColor(
							R.color.bg_withe));
			((TextView) mJkxView.findViewById(R.id.low_pj_num))
					.setTextColor(mContext.getResources().getColor(
							R.color.bg_withe));
			break;
		}
	}

	/**
	 * 重置页签样式
	 */
	private void resetTabStyles() {

		// 全部
		((RelativeLayout) mJkxView.findViewById(R.id.all_pj_button))
				.setBackgroundResource(R.drawable.bg_evaluation_un_select);
		((TextView) mJkxView.findViewById(R.id.all_pj_des)).setTextColor(mContext.getResources().getColor(
				R.color.bg_black));
		((TextView) mJkxView.findViewById(R.id.all_pj_num)).setTextColor(mContext.getResources().getColor(
				R.color.pj_number));

		// 有就诊
		((RelativeLayout) mJkxView.findViewById(R.id.after_pj_button))
				.setBackgroundResource(R.drawable.bg_evaluation_un_select);
		((TextView) mJkxView.findViewById(R.id.after_pj_des)).setTextColor(mContext.getResources().getColor(
				R.color.bg_black));
		((TextView) mJkxView.findViewById(R.id.after_pj_num)).setTextColor(mContext.getResources().getColor(
				R.color.pj_number));

		// 好评
		((RelativeLayout) mJkxView.findViewById(R.id.good_pj_button))
				.setBackgroundResource(R.drawable.bg_evaluation_un_select);
		((TextView) mJkxView.findViewById(R.id.good_pj_des)).setTextColor(mContext.getResources().getColor(
				R.color.bg_black));
		((TextView) mJkxView.findViewById(R.id.good_pj_num)).setTextColor(mContext.getResources().getColor(
				R.color.pj_number));

		// 中评
		((RelativeLayout) mJkxView.findViewById(R.id.mid_pj_button))
				.setBackgroundResource(R.drawable.bg_evaluation_un_select);
		((TextView) mJkxView.findViewById(R.id.mid_pj_des)).setTextColor(mContext.getResources().getColor(
				R.color.bg_black));
		((TextView) mJkxView.findViewById(R.id.mid_pj_num)).setTextColor(mContext.getResources().getColor(
				R.color.pj_number));

		// 差评
		((RelativeLayout) mJkxView.findViewById(R.id.low_pj_button))
				.setBackgroundResource(R.drawable.bg_evaluation_un_select);
		((TextView) mJkxView.findViewById(R.id.low_pj_des)).setTextColor(mContext.getResources().getColor(
				R.color.bg_black));
		((TextView) mJkxView.findViewById(R.id.low_pj_num)).setTextColor(mContext.getResources().getColor(
				R.color.pj_number));

	}

	/**
	 * Both flags are set before the request so the reply replaces rows and clearEvaluations leaves
	 * them shown meanwhile.
	 */
	@Override
	public void onRefresh() {
		isRefreshMode = true;
		isRefreshing = true;
		requestEvaluations(evaluationType, true);
	}

	@Override
	public void onLoadMore() {
		// Append mode: setEvaluations adds only rows beyond those already held.
		isRefreshMode = false;
		isRefreshing = true;
		JkxUserEvaluationRequest req = new JkxUserEvaluationRequest();
		req.setDOCTOR_ID(doctorId);
		req.setTYPE(evaluationType);
		// With no adapter yet, page 1 is requested and PAGE_No keeps its old value.
		if (adapter == null) {
			req.setPAGE_NO("1");
		} else {
			// The page after the full pages shown, counted from 1. 40 rows give page "3" and 45
			// rows also give "3". setEvaluations relies on this PAGE_No value to drop rows it
			// already holds.
			PAGE_No = String.valueOf((adapter.getCount() / Integer
					.parseInt("20") + 1));
			req.setPAGE_NO(PAGE_No);
		}
		req.setPAGE_SIZE("20");
		// Uses the same code 4 as a pull-to-refresh; the two differ only in page number and in the
		// isRefreshMode flag.
		mEventCallBack.onCallback(4, req);
	}

	/**
	 * 评价列表项适配器
	 */
	class EvaluationAdapter extends BaseAdapter {
		@Override
		public Object getItem(int position) {
			return getEvaluation(position);
		}

		@Override
		public int getCount() {
			// Reports 0 rows until setEvaluations creates the list.
			return evaluationList == null ? 0 : evaluationList.size();
		}

		/**
		 * 根据项位置获取实体数据对象
		 * 
		 * @param position
		 *            项位置
		 * @return 实体数据对象
		 */
		public JkxUserEvaluationNewResponse getEvaluation(int position) {
			// evaluationList.get throws IndexOutOfBoundsException for a position outside the list.
			return evaluationList == null ? null : evaluationList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Builds a row and its ViewHolder once, then reuses both through the tag when the list
			// recycles the view.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.jkx_user_evaluation_item, null);
				holder = new ViewHolder();
				holder.phoneView = (TextView) convertView.findViewById(R.id.user_phone);
				holder.diagnosisView = (TextView) convertView.findViewById(R.id.is_diagnosis);
				holder.rateView = (TextView) convertView.findViewById(R.id.user_rate);
				holder.rateImage = (ImageView) convertView.findViewById(R.id.user_rate_image);
				holder.ratingBar = (RatingBar) convertView.findViewById(R.id.user_rating_xing);
				holder.timeView = (TextView) convertView.findViewById(R.id.user_pj_time);
				holder.contentView = (TextView) convertView.findViewById(R.id.user_pj_content);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			JkxUserEvaluationNewResponse item = getEvaluation(position);
			// The mobile number is shown only after StringUtils.maskMobile has processed it.
			holder.phoneView.setText(StringUtils.maskMobile(item.getRESIDENT_MOBILE()));
			String is_diagnosis = item.getISDIAGNOSIS();
			// The diagnosis marker is hidden for null or "0" and shown for any other value.
			if (is_diagnosis == null || is_diagnosis.equals("0")) {
				holder.diagnosisView.setVisibility(View.GONE);
			} else {
				holder.diagnosisView.setVisibility(View.VISIBLE);
			}
			// RATE must be an integer string; 1, 2 and 3 pick the good, middle and bad label and
			// icon, and any other number leaves the recycled row's previous label and icon.
			switch (Integer.parseInt(item.getRATE())) {
			
			case 1:
				holder.rateView.setText("好评");
				holder.rateImage.setImageResource(R.drawable.ic_good_pj);
				break;
			case 2:
				holder.rateView.setText("中评");
				holder.rateImage.setImageResource(R.drawable.ic_mid_pj);
				break;
			case 3:
				holder.rateView.setText("差评");
				holder.rateImage.setImageResource(R.drawable.ic_bad_pj);
				break;
			}
			// SYNTHETICAL_SCORE must parse as a float, or Float.parseFloat throws.
			holder.ratingBar.setRating(Float.parseFloat(item.getSYNTHETICAL_SCORE()));
			holder.timeView.setText(item.getCOMMENT_TIME());
			holder.contentView.setText(item.getCOMMENT_COTENT());
			return convertView;
		}

		/**
		 * Holds one row's child views so getView skips repeated findViewById calls on recycled
		 * rows.
		 */
		class ViewHolder {
			TextView phoneView;
			TextView diagnosisView;
			TextView rateView;
			ImageView rateImage;
			RatingBar ratingBar;
			TextView timeView;
			TextView contentView;
		}
	}
}
