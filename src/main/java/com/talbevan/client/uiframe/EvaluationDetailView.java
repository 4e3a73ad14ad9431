/*
 * Shows a paged list of evaluations, each with a resident name, a time, a text and a rating. The
 * back button sends event 1 to the host. onRefresh and onLoadMore only set the refreshing flag,
 * PAGE_No and the page fields of the kept JkxSignHospitalRequest. The host then feeds results to
 * appendEvaluations and calls completeLoading, which both read refreshing: one to choose between
 * replacing and appending rows, the other to choose between closing the refresh and the load-more
 * indicator.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxSignHospitalRequest;
import com.talbevan.client.rsp.obj.JkxEvaluationResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class EvaluationDetailView extends JkxBaseView implements View.OnClickListener,
		DragListView.OnRefreshLoadingMoreListener {
	private DragListView listView;

	private List<JkxEvaluationResponse> evaluations;

	private JkxSignHospitalRequest request;

	private EvaluationAdapter adapter;
	
	private boolean refreshing = true;

	public EvaluationDetailView(Context context, EventCallback eventcallback) {
		super(context, eventcallback);

		// One request object is kept for the life of the view, and the paging methods change its
		// page fields in place.
		request = new JkxSignHospitalRequest();
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_cancel_sign_doctor_view, null);
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
	}

	private void initTitleBar() {
		Button back_view = (Button) mJkxView
				.findViewById(R.id.jkx_title_left_btn);
		back_view.setVisibility(View.VISIBLE);
		back_view.setOnClickListener(this);

		TextView title_view = (TextView) mJkxView
				.findViewById(R.id.jkx_title_center);
		title_view.setText("详细信息");
	}

	public void attachHandler(Handler handler) {
		View backview = mJkxView.findViewById(R.id.jkx_title_center);
		LoadingUtil.bind(backview, handler);
	}

	public void fillRequestPage() {
		// Copies the current PAGE_No into the request with a fixed page size of 20, the same size
		// that the trimming in appendEvaluations assumes.
		request.setPAGE_NO(PAGE_No);
		request.setPAGE_SIZE("20");
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.jkx_title_left_btn:
			// Back sends event 1 with no payload, and no other click is handled.
			mEventCallBack.onCallback(1, null);
			break;

		default:
			break;
		}
	}

	class EvaluationAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Returns 0 until appendEvaluations first creates the list.
			return evaluations == null ? 0 : evaluations.size();
		}

		@Override
		public Object getItem(int position) {
			return evaluations == null ? null : evaluations.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			EvaluationHolder holder;
			// Reused rows keep their holder in the tag, so each bind below sets all four child
			// views again.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.jkx_evaluation_item, null);
				holder = new EvaluationHolder();
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.tv_time);
				holder.contentView = (TextView) convertView
						.findViewById(R.id.tv_content);
				holder.ratingBar = (RatingBar) convertView
						.findViewById(R.id.ratingbar);
				convertView.setTag(holder);
			} else {
				holder = (EvaluationHolder) convertView.getTag();
			}

			JkxEvaluationResponse evaluation = (JkxEvaluationResponse) getItem(position);
			holder.nameView.setText(evaluation.getmResidentName());
			holder.timeView.setText(evaluation.getmCtime());
			holder.contentView.setText(evaluation.getmContent());
			// A score that is null or not a whole number, such as "4.5", throws
			// NumberFormatException and leaves the rating at 0; "4" gives a rating of 4.
			int number = 0;
			try {
				number = Integer.valueOf(evaluation.getmScore());
			} catch (NumberFormatException e) {
			}
			holder.ratingBar.setRating(number);
			return convertView;
		}

		class EvaluationHolder {
			TextView nameView;
			TextView timeView;
			TextView contentView;
			RatingBar ratingBar;
		}

	}

	/***************************************************************************
	 * 功能描述：绑定评价列表的数据
	 * 
	 */
	public void appendEvaluations(ArrayList<JkxEvaluationResponse> from_server_evaluation) {
		if (from_server_evaluation == null) {
			return;
		}

		if (evaluations == null) {
			evaluations = new ArrayList<JkxEvaluationResponse>();
		}

		// True replaces the list, as set by onRefresh; false appends, as set by onLoadMore.
		if (refreshing) {
			// 刷新数据
			evaluations.clear();
			evaluations.addAll(from_server_evaluation);
		} else {
			// 加载更多数据,需要判断加载后的数据是否正确
			int requestCount = (Integer.parseInt(PAGE_No) - 1)
					* Integer.parseInt("20");
			int serverCount = from_server_evaluation.size();
			int localSize = adapter.getCount();

			// This uses the same trimming as the member list. With 45 rows shown, onLoadMore set
			// PAGE_No to 3, so a 20-row reply adds 40 + 20 - 45 = 15 rows, the last ones of the
			// reply, kept in reply order. Zero or less adds nothing.
			int addLocalSize = requestCount + serverCount - localSize;
			if (addLocalSize > 0) {
				// 加载的数据
				int addCount = 0;
				int size = from_server_evaluation.size();
				for (int i = Math.max(0, size - addLocalSize); i < size; i++) {
					evaluations.add(from_server_evaluation.get(i));
					addCount++;
					if (addCount == addLocalSize) {
						// 只添加正确的数据
						break;
					}
				}
			}

		}
		// Redraws in both branches, so a refresh with an empty reply clears the list.
		adapter.notifyDataSetChanged();
	}
	

	
	public void completeLoading() {
		// Picks the indicator to close from refreshing, so it must run before the next onRefresh
		// or onLoadMore changes the flag.
		if (refreshing) {
			listView.onRefreshComplete(true);
		}else{
			listView.onLoadMoreComplete(true);
		}
	}

	/**
	 * 刷新评价列表
	 */

	@Override
	public void onRefresh() {
		refreshing = true;
		// A refresh always restarts from page 1 and writes that page into the request.
		PAGE_No = "1";
		request.setPAGE_NO(PAGE_No);
		request.setPAGE_SIZE("20");
	}

	/**
	 * 滚动加载更多
	 */
	@Override
	public void onLoadMore() {
		refreshing = false;
		if (adapter == null) {
			request.setPAGE_NO("0");
		} else {
			int size = adapter.getCount();
			// The page after the whole pages shown, counted from 1 like onRefresh: 20 rows gives
			// 2. appendEvaluations reads PAGE_No to trim the reply. Without an adapter, only the
			// request page is set to "0" and PAGE_No is left alone.
			int page = size / Integer.parseInt("20") + 1;
			PAGE_No = String.valueOf(page);
			request.setPAGE_NO(PAGE_No);
		}
	}
}
