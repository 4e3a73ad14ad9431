/*
 * Shows a paged list of serious-illness insurance claim records for one card number and date
 * range, with pull-to-refresh and load-more. readArguments stores the card number and dates, and
 * sendQueryRequest packs them into a request sent to the host as event code 3. The host hands the
 * returned records to updateList, which replaces or appends to the shared responses list that
 * DetailAdapter renders. The refreshing flag, set by onRefresh or onLoadMore, decides which of the
 * two updateList does. The back button sends code 1 unless the tap only hid the soft keyboard.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.rqt.obj.JkxC020015Request;
import com.talbevan.client.rsp.obj.JkxC020015Response;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;
import com.talbevan.client.view.DragListView.OnRefreshLoadingMoreListener;
import com.talbevan.client.view.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 大病保险查询页
 */
@SuppressLint("InflateParams")
public class DetailListView extends JkxBaseView implements OnClickListener,
		OnRefreshLoadingMoreListener {

	// 每页条数
	private static final String PAGE_SIZE = "10";

	private DragListView listView;
	private DetailAdapter adapter;
	/**
	 * Backing list of the adapter, created lazily by updateList, so the adapter reports no rows
	 * until the first result arrives.
	 */
	private List<JkxC020015Response> responses;
	private TextView emptyText;
	private String cardNumber;
	private String startDate;
	private String endDate;
	/**
	 * True means the next updateList replaces the rows and false means it appends. Starting true
	 * makes the first result replace rather than append.
	 */
	private boolean refreshing = true;

	public DetailListView(Context context, EventCallback eventCallback) {
		super(context, eventCallback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_c020015_view, null);

	}

	// 刷新与加载的完成已在 onRefresh / onLoadMore 中处理
	public void onEmptyHook() {

	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		initListView();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.jkx_title_left_btn) {
			View view = ((JkxContentActivity) mContext).getWindow()
					.peekDecorView();
			if (view != null) {
				InputMethodManager inputManager = (InputMethodManager) mContext
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// When hideSoftInputFromWindow reports true, the tap is spent on hiding the soft
				// keyboard and the back callback below is not sent.
				if (inputManager.hideSoftInputFromWindow(
						view.getWindowToken(), 0)) {
					return;
				}
			}
			mEventCallBack.onCallback(1, null);
		}
	}

	@Override
	public void onRefresh() {
		// Marks the next result as a replacement, resets the page to 1, ends the pull indicator at
		// once, and then asks the host for data.
		refreshing = true;
		PAGE_No = "1";
		listView.onRefreshComplete(true);
		sendQueryRequest();
	}

	@Override
	public void onLoadMore() {
		// Same steps as onRefresh except that the next result is marked for appending; the page
		// number is also reset to 1 here.
		refreshing = false;
		PAGE_No = "1";
		listView.onLoadMoreComplete(true);
		sendQueryRequest();
	}

	/**
	 * Called with the query result, where a null list stands for no data.
	 */
	public void updateList(List<JkxC020015Response> lists) {
		if (responses == null) {
			responses = new ArrayList<JkxC020015Response>();
		}

		if (refreshing) {
			// The old rows are dropped first, so a null result leaves an empty list behind the
			// empty-state message.
			responses.clear();
			if (lists == null) {
				emptyText.setVisibility(View.VISIBLE);
				emptyText.setText("没检索到数据!");
				listView.setVisibility(View.GONE);
				return;
			}
			responses.addAll(lists);
			emptyText.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();
			// Scrolls back to the first row after the contents are replaced.
			listView.setSelection(0);
			return;
		}

		if (lists == null) {
			return;
		}

		// max is the number of this page's rows not yet held: rows before this page plus the
		// page's size minus the rows already shown. With PAGE_No "1" it is just lists.size() minus
		// getCount(), so 12 returned rows over 10 held gives 2, and the loop appends lists[10] and
		// lists[11]. A max of 0 or less appends nothing.
		int max = (Integer.parseInt(PAGE_No) - 1)
				* Integer.parseInt(PAGE_SIZE) + lists.size() - adapter.getCount();
		if (max > 0) {
			int j = 0;
			// Walks the last max items of the page forwards, so appended rows keep page order.
			for (int i = Math.max(0, lists.size() - max); i < lists.size(); i++) {
				JkxC020015Response response = lists.get(i);
				responses.add(response);
				j++;
				if (j == max) {
					break;
				}
			}
		}
		adapter.notifyDataSetChanged();
		// Shows the empty message on the append path when no rows were ever loaded.
		if (responses.isEmpty()) {
			emptyText.setVisibility(View.VISIBLE);
			emptyText.setText("没检索到数据!");
			listView.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化ListView
	 */
	public void initListView() {
		emptyText = (TextView) mJkxView.findViewById(R.id.rh_C020015_text);
		listView = (DragListView) mJkxView.findViewById(R.id.rh_C020015_list);
		listView.setLimitPage(PAGE_SIZE);
		listView.setOnRefreshListener(this);
		adapter = new DetailAdapter();
		listView.setAdapter(adapter);
	}

	/**
	 * 设置页面标题
	 */
	public void initTitleBar() {
		Button backButton = (Button) mJkxView
				.findViewById(R.id.jkx_title_left_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		TextView titleTextView = (TextView) mJkxView
				.findViewById(R.id.jkx_title_center);
		titleTextView.setText("大病保险查询");
	}

	/**
	 * 将页面标题与handler绑定
	 */
	public void bindTitleHandler(Handler handler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
	}

	/**
	 * 发送查询请求
	 */
	public void sendQueryRequest() {
		// Sends only the card number and dates, which are null until readArguments has run.
		JkxC020015Request _request = new JkxC020015Request();
		_request.setmCardNumber(cardNumber);
		_request.setmStartDate(startDate);
		_request.setmEndDate(endDate);
		mEventCallBack.onCallback(3, _request);
	}

	/**
	 * 读取传参
	 */
	public void readArguments(Bundle bundle) {
		// The bundle must be non-null; a missing key leaves its field null.
		cardNumber = bundle.getString("CardNumber");
		startDate = bundle.getString("StartDate");
		endDate = bundle.getString("EndDate");
	}

	/**
	 * 适配器
	 */
	@SuppressLint("InflateParams")
	class DetailAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// getCount and getItem both guard the lazily created list so the adapter can be
			// attached before any result arrives.
			return responses == null ? 0 : responses.size();
		}

		@Override
		public Object getItem(int position) {
			return responses == null ? null : responses.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled: the holder is made with a newly inflated row and kept in its tag,
			// and every call rebinds the values for position. It is final so the click listener
			// below can reach the row's views.
			final DetailViewHolder viewHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.jkx_c020015_detail, null);
				viewHolder = new DetailViewHolder();

				viewHolder.amountText = (TextView) convertView
						.findViewById(R.id.c020015_d506_25);
				viewHolder.hospitalNumberText = (TextView) convertView
						.findViewById(R.id.c020015_d504_09);
				viewHolder.bigIllnessPaidText = (TextView) convertView
						.findViewById(R.id.c020015_d506_128);
				viewHolder.bigIllnessSettleText = (TextView) convertView
						.findViewById(R.id.c020015_d506_129);
				viewHolder.medicalCostText = (TextView) convertView
						.findViewById(R.id.c020015_d506_03);
				viewHolder.moreText = (TextView) convertView
						.findViewById(R.id.open_more);
				viewHolder.arrowImage = (ImageView) convertView
						.findViewById(R.id.arrow_bom);
				viewHolder.detailText = (ExpandableTextView) convertView
						.findViewById(R.id.c020015_detail);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (DetailViewHolder) convertView.getTag();
			}
			final JkxC020015Response record = (JkxC020015Response) getItem(position);

			viewHolder.hospitalNumberText.setText("住院号: "
					+ record.getD504_09());
			viewHolder.medicalCostText.setText("医疗费用(元): "
					+ record.getD506_03());
			viewHolder.bigIllnessPaidText.setText("大病赔付(元): "
					+ record.getD506_128());

			// 以下各项为空时不显示
			String selfPayLine = "<div>个人自负(元): " + record.getD506_32() + "<div>";
			// Each optional line is dropped when its getter returns the empty string. Those
			// getters must not return null, since equals is called on their result.
			if (record.getD506_32().equals("")) {
				selfPayLine = "";
			}
			String selfCareLine = "<div>自理费用(元): " + record.getD506_133() + "<div>";
			if (record.getD506_133().equals(""))
				selfCareLine = "";

			String selfExpenseLine = "<div>自费费用(元): " + record.getD506_77() + "<div>";
			if (record.getD506_77().equals("")) {
				selfExpenseLine = "";
			}

			String excludedLine = "<div>剔除金额(元): " + record.getD506_134() + "<div>";
			if (record.getD506_134().equals("")) {
				excludedLine = "";
			}

			String transferSelfCareLine = "<div>转外自理金额(元): " + record.getD506_135() + "<div>";
			if (record.getD506_135().equals("")) {
				transferSelfCareLine = "";
			}

			String thirdPartyLine = "<div>第三方补助费用(元): " + record.getD506_136() + "<div>";
			if (record.getD506_136().equals("")) {
				thirdPartyLine = "";
			}

			String otherReimbursedLine = "<div>其他报销金额(元): " + record.getD506_137() + "<div>";
			if (record.getD506_137().equals("")) {
				otherReimbursedLine = "";
			}

			String yearBasicLine = "<div>本年度历次基本医疗补偿总计(元): " + record.getD506_153()
					+ "<div>";
			if (record.getD506_153().equals("")) {
				yearBasicLine = "";
			}

			String yearSeriousIllnessLine = "<div>本年度历次大病已补偿金额(元): " + record.getD506_152()
					+ "<div>";
			if (record.getD506_152().equals("")) {
				yearSeriousIllnessLine = "";
			}
			
			// The fixed lines always appear, followed by the optional lines in the order built
			// above. The whole string is parsed by Html.fromHtml before it is shown.
			String detailHtml = "详细信息:<div>医疗证号: " + record.getD504_02() + "<div><div>姓名: "
					+ record.getD504_03() + "<div><div>个人支出费用(元): "
					+ record.getD506_130() + "<div><div>基本医疗可报费用(元): "
					+ record.getD506_19() + "<div><div>基本医疗支付费用(元): "
					+ record.getD506_24() + "<div><div>基本医疗结算时间: "
					+ record.getD506_26() + "<div><div>大病可报销费用(元): "
					+ record.getD506_131() + "<div><div>个人自付(元): "
					+ record.getD506_132() + "<div>" + selfPayLine + selfCareLine + selfExpenseLine + excludedLine
					+ transferSelfCareLine + thirdPartyLine + otherReimbursedLine + yearBasicLine + yearSeriousIllnessLine;
			viewHolder.detailText.setText(Html.fromHtml(detailHtml));
			viewHolder.bigIllnessSettleText.setText("大病结算时间: "
					+ record.getD506_129());
			viewHolder.moreText.setTag(position);
			// A new listener is set on every bind, so a recycled row's button acts on the record
			// now shown in it.
			viewHolder.moreText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The label and arrow are chosen from isOpen() as read before
					// openOrCloseText() switches the text.
					if (viewHolder.detailText.isOpen()) {
						viewHolder.moreText.setText("收起");
						viewHolder.arrowImage
								.setBackgroundResource(R.drawable.ic_doctor_detail_top_logo);
					} else {
						viewHolder.moreText.setText("更多");
						viewHolder.arrowImage
								.setBackgroundResource(R.drawable.ic_doctor_detail_logo);
					}
					viewHolder.detailText.openOrCloseText();
				}
			});
			return convertView;
		}

		/** 内部类，加快视图渲染 */
		class DetailViewHolder {
			TextView amountText;
			TextView hospitalNumberText;
			TextView bigIllnessPaidText;
			TextView bigIllnessSettleText;
			TextView medicalCostText;
			TextView moreText;
			ImageView arrowImage;
			ExpandableTextView detailText;
		}
	}
}
