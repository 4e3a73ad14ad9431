/*
 * Shows a doctor's evaluations in a pull-to-refresh list that loads more when scrolled, fetching
 * pages through code 2 on mEventCallBack. loadEvaluations fills the shared request and fetches
 * page 0. onRefresh and onLoadMore reuse that request with a new page number. The refreshing flag,
 * set by whichever of these ran last, decides whether appendEvaluations replaces or extends the
 * list and which indicator finishLoading ends. The adapter reads the evaluations list directly.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxUserEvaluationRequest;
import com.talbevan.client.rsp.obj.JkxUserEvaluationNewResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

public class DoctorEvaluateListView extends JkxBaseView implements View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener{
	private DragListView listView;
	private EvaluationAdapter adapter;
	/**
	 * Starts as true, so the first appendEvaluations replaces rather than appends even if no load
	 * method has run.
	 */
	private boolean refreshing = true;
	/**
	 * One request object is reused for every page; only loadEvaluations sets size, type and doctor
	 * id, so a refresh or load-more before it sends those fields unset.
	 */
	private JkxUserEvaluationRequest request = new JkxUserEvaluationRequest();
	
	/**
	 * Null until the first appendEvaluations; the adapter treats null as an empty list.
	 */
	private ArrayList<JkxUserEvaluationNewResponse> evaluations;

	public DoctorEvaluateListView(Context mContext, EventCallback mEventCallBack) {
		super(mContext, mEventCallBack);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_doctor_evaluate_list, null);
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		initList();
	}
	
	public void bindHandler(Handler loadingHandler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), loadingHandler);
	}
	
	/**
	 * list must be non-null. On refresh the contents are replaced; on load-more the items are
	 * appended in order and duplicates are kept.
	 */
	public void appendEvaluations(List<JkxUserEvaluationNewResponse> list) {
		if (evaluations == null) evaluations = new ArrayList<JkxUserEvaluationNewResponse>();
		
		if (refreshing) {
			evaluations.clear();
			evaluations.addAll(list);
		} else {
			for (int i = 0; i < list.size(); i++) {
				evaluations.add(list.get(i));
			}
		}
		
		adapter.notifyDataSetChanged();
	}
	
	
	public void initList() {
		listView = (DragListView) mJkxView.findViewById(R.id.make_order_list);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		
		adapter = new EvaluationAdapter();
		listView.setAdapter(adapter);
		
	}

	public void initTitleBar() {
		Button button = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		 button.setVisibility(View.VISIBLE);
		 button.setBackgroundResource(R.drawable.bt_back);
		 button.setOnClickListener(this);
		 ((TextView) mJkxView.findViewById(R.id.jkx_title_center)).setText("医生评价列表");
	}

	public void loadEvaluations(String doctorId) {
		refreshing = true;
		
		// The page counter is stored as a string and parsed back in onLoadMore, so it must stay
		// numeric.
		PAGE_No = "0";
		request.setPAGE_NO(PAGE_No);
		request.setPAGE_SIZE("20");
		request.setTYPE("A");
		request.setDOCTOR_ID(doctorId);
		mEventCallBack.onCallback(2, request);
	}
	
	@Override
	public void onRefresh() {
		refreshing = true;
		
		PAGE_No = "0";
		request.setPAGE_NO(PAGE_No);
		mEventCallBack.onCallback(2, request);
	}

	@Override
	public void onLoadMore() {
		refreshing = false;
		
		// Example: "0" becomes "1", then "2" on the next load-more; a non-numeric value throws
		// NumberFormatException.
		PAGE_No = (Integer.parseInt(PAGE_No) + 1) + "";
		request.setPAGE_NO(PAGE_No);
		mEventCallBack.onCallback(2, request);
	}

	/**
	 * Reads refreshing, so it must be called before another refresh or load-more changes the flag,
	 * or the wrong indicator is ended.
	 */
	public void finishLoading() {
		if (refreshing) {
			listView.onRefreshComplete(true);
		} else {
			listView.onLoadMoreComplete(true);
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(1, null);
			break;
		}
	}
	
	class EvaluationAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return evaluations == null ? 0 : evaluations.size();
		}

		@Override
		public Object getItem(int position) {
			return evaluations == null ? null : (JkxUserEvaluationNewResponse) evaluations.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			
			// Rows are recycled: a new row is inflated only when no old view is offered, and its
			// child views are cached in the tag so later calls skip the lookups.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_doctor_evaluate_list_items, null);
				holder.mobileView = (TextView) convertView.findViewById(R.id.mobile);
				holder.rateIcon = (ImageView) convertView.findViewById(R.id.pingjia_img);
				holder.rateText = (TextView) convertView.findViewById(R.id.pingjia_text);
				holder.contentText = (TextView) convertView.findViewById(R.id.pingjia_content);
				holder.dateText = (TextView) convertView.findViewById(R.id.pingjia_date);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// getView is only called for positions below getCount, so evaluations is non-null
			// here.
			JkxUserEvaluationNewResponse evaluation =(JkxUserEvaluationNewResponse) getItem(position);
			// The mobile number is shown exactly as received.
			holder.mobileView.setText(evaluation.getRESIDENT_MOBILE());
			// The literal-first equals is null-safe; a null RATE, or any value besides "1" and
			// "2", gets the third icon and label.
			if ("1".equals(evaluation.getRATE())) {
				holder.rateIcon.setBackgroundResource(R.drawable.icon_hx);
				holder.rateText.setText("好评");
			} else if ("2".equals(evaluation.getRATE())) {
				holder.rateIcon.setBackgroundResource(R.drawable.icon_zx);
				holder.rateText.setText("中评");
			} else {
				holder.rateIcon.setBackgroundResource(R.drawable.icon_cx);
				holder.rateText.setText("差评");
			}
			
			holder.contentText.setText(evaluation.getCOMMENT_COTENT());
			holder.dateText.setText(evaluation.getCOMMENT_TIME());
			return convertView;
		}
		
		class ViewHolder {
			TextView mobileView;
			ImageView rateIcon;
			TextView rateText;
			TextView contentText;
			TextView dateText;
		}
	}
}
