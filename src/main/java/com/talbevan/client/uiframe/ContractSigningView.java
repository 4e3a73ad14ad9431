/*
 * Shows a paged list of contract-signing evaluations in a pull-to-refresh DragListView, where
 * refresh and load-more each build a 20-item page request and pass it to the host callback under
 * event code 2. The host then hands the returned page to showContracts and calls
 * finishRefreshOrLoad. The shared refreshing flag, set by whichever request was last made, decides
 * whether a page replaces the list or is appended, and which completion the list view receives.
 * The inner adapter reads the same contracts list that showContracts fills, so
 * notifyDataSetChanged is enough to redraw.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxRequsetBase;
import com.talbevan.client.rsp.obj.JkxContractSigningResponse;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

public class ContractSigningView extends JkxBaseView implements View.OnClickListener, DragListView.OnRefreshLoadingMoreListener {

	private DragListView listView;
	private TextView noDataView;
	private ContractSigningAdapter adapter;
	/**
	 * Starts true so a first page delivered before any gesture replaces the list rather than being
	 * appended.
	 */
	private boolean refreshing = true;
	/**
	 * Created lazily on the first non-empty page, and the adapter treats null as zero items.
	 */
	private List<JkxContractSigningResponse> contracts;

	public ContractSigningView(Context context, EventCallback callback) {
		super(context, callback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_contract_signing_view, null);
	}

	@Override
	protected void initJkxData() {
		initViews();
	}

	/**
	 * Same request as onRefresh, for the host to start the first load without a pull gesture.
	 */
	public void requestFirstPage() {
		refreshing = true;
		PAGE_No = "1";
		JkxRequsetBase request = new JkxRequsetBase();
		request.setPAGE_NO(PAGE_No);
		request.setPAGE_SIZE("20");
		request.setmRefreshOrLoadMore(true);
		// The boolean passed to setmRefreshOrLoadMore is true only here and in onRefresh, so
		// load-more requests leave it unset.
		mEventCallBack.onCallback(2, request);
	}

	/**
	 * A null or empty page on refresh, or with nothing loaded, hides the list and shows the
	 * no-data text, leaving contracts as they were.
	 */
	public void showContracts(ArrayList<JkxContractSigningResponse> list) {
		if (list == null || list.size() < 1) {
			// An empty load-more page with items already shown changes nothing, so the loaded rows
			// stay visible.
			if (refreshing || adapter.getCount() < 1) {
				noDataView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
			return;
		}
		// The adapter must already exist, so initJkxData has to run before any page arrives.
		noDataView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		if (contracts == null) {
			contracts = new ArrayList<JkxContractSigningResponse>();
		}
		// A refresh replaces the whole list with the new first page.
		if (refreshing) {
			contracts.clear();
			if (list != null && list.size() > 0) {
				contracts.addAll(list);
			}
		} else {
			// Append only the items of this page that are not loaded yet
			int noobLoad = (Integer.parseInt(PAGE_No) - 1) * Integer.parseInt("20");
			int loaded = adapter.getCount();
			// Example: with 45 loaded, PAGE_No "3" and 20 returned, current is 20 + 40 - 45 = 15,
			// so the last 15 items of the page are appended. With 40 loaded, PAGE_No "3" and all
			// its items are appended.
			int current = list.size() + noobLoad - loaded;
			if (current > 0) {
				int len = list.size();
				for (int i = len - current; i < len; i++) {
					contracts.add(list.get(i));
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Returns with no effect until initViews has looked up the list view, and otherwise ends
	 * whichever gesture the refreshing flag names.
	 */
	public void finishRefreshOrLoad() {
		if (listView == null) {
			return;
		} else {
			if (refreshing) {
				listView.onRefreshComplete(true);
			} else {
				listView.onLoadMoreComplete(true);
			}
		}
	}

	private void initViews() {
		noDataView = (TextView) mJkxView.findViewById(R.id.no_data_des);
		listView = (DragListView) mJkxView.findViewById(R.id.my_evealuation_list);
		listView.setOnRefreshListener(this);
		adapter = new ContractSigningAdapter();
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		// Sends event code 1 to the host for the back button, and nothing for other views.
		if (v.getId() == R.id.jkx_title_left_btn) {
			mEventCallBack.onCallback(1, null);
		}
	}

	@Override
	public void onRefresh() {
		refreshing = true;
		PAGE_No = "1";
		JkxRequsetBase request = new JkxRequsetBase();
		request.setPAGE_NO(PAGE_No);
		request.setPAGE_SIZE("20");
		request.setmRefreshOrLoadMore(true);
		mEventCallBack.onCallback(2, request);
	}

	@Override
	public void onLoadMore() {
		refreshing = false;
		JkxRequsetBase request = new JkxRequsetBase();
		// Without an adapter, page "0" is sent. Otherwise the page after the full pages loaded:
		// 40 items gives "3", and 45 items also gives "3".
		if (adapter == null) {
			request.setPAGE_NO("0");
		} else {
			int loaded = adapter.getCount();
			PAGE_No = String.valueOf(loaded / Integer.parseInt("20") + 1);
			request.setPAGE_NO(PAGE_No);
		}
		request.setPAGE_SIZE("20");
		mEventCallBack.onCallback(2, request);

	}

	/**
	 * Reads the enclosing view's contracts list directly, so it holds no data of its own.
	 */
	class ContractSigningAdapter extends BaseAdapter {

		@Override
		public Object getItem(int position) {
			return getContract(position);
		}

		@Override
		public int getCount() {
			if (contracts == null) {
				return 0;
			} else {
				return contracts.size();
			}
		}

		public JkxContractSigningResponse getContract(int position) {
			if (contracts == null) {
				return null;
			} else {
				return contracts.get(position);
			}
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows are recycled through a ViewHolder kept in the row's tag, so findViewById runs only
		 * when a new row is inflated.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_contract_signing_item, null);
				holder = new ViewHolder();
				holder.phoneView = (TextView) convertView.findViewById(R.id.tv_phone);
				holder.sourceView = (TextView) convertView.findViewById(R.id.tv_source);
				holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingbar);
				holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
				holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			JkxContractSigningResponse contract = getContract(position);
			holder.phoneView.setText(contract.getRESIDENT_MOBILE());
			holder.sourceView.setText(getSourceLabel(contract.getTYPE()));
			holder.contentView.setText(contract.getCONTENT());
			holder.timeView.setText(contract.getCTIME());
			// SCORE must be a decimal string, because Float.parseFloat throws on null or
			// non-numeric text.
			holder.ratingBar.setRating(Float.parseFloat(contract.getSCORE()));
			return convertView;
		}

		/**
		 * Maps the numeric type codes to source labels, gives every other non-empty code the
		 * default label and wraps it in the fixed prefix and suffix, while a null or empty type
		 * yields an empty string with no wrapping.
		 */
		private String getSourceLabel(String TYPE) {
			if (TextUtils.isEmpty(TYPE)) {
				return "";
			}
			String label = "";
			switch (TYPE) {
			case "1":
				label = "血压";
				break;
			case "2":
				label = "血糖";
				break;
			case "3":
				label = "中医体质辨识";
				break;
			case "4":
				label = "轻随访";
				break;
			case "5":
				label = "公卫";
				break;
			case "6":
				label = "血糖统计";
				break;
			case "7":
				label = "血压统计";
				break;
			case "8":
				label = "服务包";
				break;
			case "9":
				label = "自助体检";
				break;
			case "10":
				label = "胎心监护";
				break;
			case "11":
				label = "全民体检";
				break;
			case "12":
				label = "健康劵";
				break;
			default:
				label = "未知";
				break;
			}
			return "来自" + label + "评价";
		}

		class ViewHolder {
			TextView phoneView;
			TextView sourceView;
			RatingBar ratingBar;
			TextView timeView;
			TextView contentView;
		}

	}

}
