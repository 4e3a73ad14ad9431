/*
 * Shows pre-settlement bill records for one medical card number and one hospital number in a
 * DragListView. The host first calls readArguments to store the two identifiers. submitRequest
 * then packs them into a JkxB020011Request and hands it to the event callback with code 3. Results
 * come back through showRecords, which refills the records list that BillAdapter reads row by row.
 * Refresh and load-more gestures only reset PAGE_No and end the list's animation. The back button
 * first tries to hide the soft keyboard and emits code 1 only when there was nothing to hide.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.rqt.obj.JkxB020011Request;
import com.talbevan.client.rsp.obj.JkxB020011Response;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 预结算清单页面
 */
@SuppressLint("InflateParams")
public class PrepayBillFragment extends JkxBaseView implements
		View.OnClickListener, DragListView.OnRefreshLoadingMoreListener {

	private DragListView listView;

	private BillAdapter adapter;

	private TextView emptyText;

	/**
	 * Backing list shared with BillAdapter. showRecords creates it on first use and clears it on
	 * every call, so it holds only the most recent result.
	 */
	private List<JkxB020011Response> records;

	/**
	 * Filled by readArguments from the D504_02 key and sent by submitRequest. It is null until
	 * readArguments runs.
	 */
	private String medicalCardNo;

	/**
	 * Filled by readArguments from the D504_09 key. It is copied into the request as D504_09.
	 */
	private String hospitalNo;

	public PrepayBillFragment(Context mContext, EventCallback eventCallBack) {
		super(mContext, eventCallBack);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_b020011_view, null);
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		initViews();
	}

	/**
	 * Only the title back button is handled. hideSoftInputFromWindow returns true only when it
	 * actually hid a keyboard. So with the keyboard open, the first press just closes it and a
	 * second press sends code 1.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.jkx_title_left_btn) {
			// The cast requires mContext to be a JkxContentActivity. peekDecorView returns null
			// while no decor view exists; hide then stays false and code 1 is sent at once.
			View temp = ((JkxContentActivity) mContext).getWindow()
					.peekDecorView();
			boolean hide = false;
			if (null != temp) {
				InputMethodManager imm = (InputMethodManager) mContext
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				hide = imm.hideSoftInputFromWindow(temp.getWindowToken(), 0);
			}

			if (!hide) {
				mEventCallBack.onCallback(1, null);
			}
		}
	}

	/**
	 * Resets the page to "1" and reports completion with true straight away. No callback is fired,
	 * so the rows stay as showRecords last set them.
	 */
	@Override
	public void onRefresh() {
		PAGE_No = "1";
		listView.onRefreshComplete(true);
	}

	/**
	 * Same as onRefresh: the page is set back to "1" and the footer is closed at once, with no
	 * further request.
	 */
	@Override
	public void onLoadMore() {
		PAGE_No = "1";
		listView.onLoadMoreComplete(true);
	}

	/**
	 * Reads the outer records field on every call instead of keeping a copy. Any change to records
	 * must therefore be followed by notifyDataSetChanged.
	 */
	class BillAdapter extends BaseAdapter {

		/**
		 * Caches a row's TextViews so that recycled rows skip findViewById. The seven views from
		 * medicalPriority to dailyCost are hidden when their value is empty; the rest are always
		 * filled.
		 */
		class BillItemHolder {
			TextView hospitalNo;
			TextView medicalCardNo;
			TextView name;
			TextView cardNo;
			TextView medicalOrg;
			TextView diagnose;
			TextView totalCost;
			TextView reimbursCost;
			TextView realCost;
			TextView personalCost;

			TextView medicalPriority;
			TextView healthPriority;
			TextView reimbursThirdDeal;
			TextView reimbursThirdEmergency;
			TextView compensatePublicRelief;
			TextView specialDiseases;
			TextView dailyCost;

			TextView registerDate;
		}

		@Override
		public int getCount() {
			// Reports 0 rows while records is still null, that is, before the first showRecords
			// call.
			return null == records ? 0 : records.size();
		}

		@Override
		public Object getItem(int position) {
			return null == records ? null : records.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			BillItemHolder holder;

			// Views are inflated and looked up only for a new row. A recycled convertView already
			// carries its holder in its tag.
			if (null == convertView) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.jkx_b020011_detail, null);
				holder = new BillItemHolder();
				holder.hospitalNo = (TextView) convertView
						.findViewById(R.id.b020011_d504_09);
				holder.medicalCardNo = (TextView) convertView
						.findViewById(R.id.b020011_d504_02);
				holder.name = (TextView) convertView
						.findViewById(R.id.b020011_d504_03);
				holder.cardNo = (TextView) convertView
						.findViewById(R.id.b020011_d504_05);
				holder.medicalOrg = (TextView) convertView
						.findViewById(R.id.b020011_d101_02);
				holder.diagnose = (TextView) convertView
						.findViewById(R.id.b020011_d504_50);
				holder.totalCost = (TextView) convertView
						.findViewById(R.id.b020011_d506_03);
				holder.reimbursCost = (TextView) convertView
						.findViewById(R.id.b020011_d506_19);
				holder.realCost = (TextView) convertView
						.findViewById(R.id.b020011_d506_24);
				holder.personalCost = (TextView) convertView
						.findViewById(R.id.b020011_d506_32);

				holder.medicalPriority = (TextView) convertView
						.findViewById(R.id.b020011_d506_57);
				holder.healthPriority = (TextView) convertView
						.findViewById(R.id.b020011_d506_58);
				holder.reimbursThirdDeal = (TextView) convertView
						.findViewById(R.id.b020011_d506_59);
				holder.reimbursThirdEmergency = (TextView) convertView
						.findViewById(R.id.b020011_d506_60);
				holder.compensatePublicRelief = (TextView) convertView
						.findViewById(R.id.b020011_d506_103);
				holder.specialDiseases = (TextView) convertView
						.findViewById(R.id.b020011_d506_128);
				holder.dailyCost = (TextView) convertView
						.findViewById(R.id.b020011_d506_157);

				holder.registerDate = (TextView) convertView
						.findViewById(R.id.b020011_d504_70);

				convertView.setTag(holder);
			} else {
				holder = (BillItemHolder) convertView.getTag();
			}

			// Each label is a fixed caption followed by the raw value. String concatenation
			// renders a null value as the text "null".
			JkxB020011Response item = (JkxB020011Response) getItem(position);
			holder.hospitalNo.setText("住院号: " + item.getD504_09());
			holder.medicalCardNo.setText("医疗证号: " + item.getD504_02());
			holder.name.setText("姓名: " + item.getD504_03());
			holder.cardNo.setText("身份证号: " + item.getD504_05());
			holder.medicalOrg.setText("就医机构: " + item.getD101_02());
			holder.diagnose.setText("入院诊断: " + item.getD504_50());
			holder.totalCost.setText("住院总费用(元): " + item.getD506_03());
			holder.reimbursCost.setText("住院可报总费用(元): " + item.getD506_19());
			holder.realCost.setText("实际补偿金额(元): " + item.getD506_24());
			holder.personalCost.setText("自付金额(元): " + item.getD506_32());

			// Optional amount: an empty string hides the row with GONE so it takes no space.
			// Otherwise the row is set VISIBLE again, because a recycled row may have been hidden
			// for an earlier item. equals is called on the value, so the getter must not return
			// null.
			if (item.getD506_57().equals("")) {
				holder.medicalPriority.setVisibility(View.GONE);
			} else {
				holder.medicalPriority.setVisibility(View.VISIBLE);
				holder.medicalPriority.setText("家庭账户冲抵金额(元): "
						+ item.getD506_57());
			}

			if (item.getD506_58().equals("")) {
				holder.healthPriority.setVisibility(View.GONE);
			} else {
				holder.healthPriority.setVisibility(View.VISIBLE);
				holder.healthPriority.setText("特殊重大疾病(元): "
						+ item.getD506_58());
			}

			if (item.getD506_59().equals("")) {
				holder.reimbursThirdDeal.setVisibility(View.GONE);
			} else {
				holder.reimbursThirdDeal.setVisibility(View.VISIBLE);
				holder.reimbursThirdDeal.setText("第三方补充医疗保险补偿金额(元): "
						+ item.getD506_59());
			}

			if (item.getD506_60().equals("")) {
				holder.reimbursThirdEmergency.setVisibility(View.GONE);
			} else {
				holder.reimbursThirdEmergency.setVisibility(View.VISIBLE);
				holder.reimbursThirdEmergency.setText("第三方大额救助补偿金额(元): "
						+ item.getD506_60());
			}

			if (item.getD506_103().equals("")) {
				holder.compensatePublicRelief.setVisibility(View.GONE);
			} else {
				holder.compensatePublicRelief.setVisibility(View.VISIBLE);
				holder.compensatePublicRelief.setText("民政救助补偿额(元): "
						+ item.getD506_103());
			}

			if (item.getD506_128().equals("")) {
				holder.specialDiseases.setVisibility(View.GONE);
			} else {
				holder.specialDiseases.setVisibility(View.VISIBLE);
				holder.specialDiseases.setText("大病保险补偿金额(元): "
						+ item.getD506_128());
			}

			// The same show-or-hide rule applies to the daily-cost amount, the last of the seven
			// optional rows.
			if (item.getD506_157().equals("")) {
				holder.dailyCost.setVisibility(View.GONE);
			} else {
				holder.dailyCost.setVisibility(View.VISIBLE);
				holder.dailyCost.setText("床日总费用(元): " + item.getD506_157());
			}

			// Like the fixed rows above, the register date is always shown.
			holder.registerDate.setText("登记日期: " + item.getD504_70());
			return convertView;
		}
	}

	/**
	 * Replaces the contents rather than appending to them. A null result shows the empty message
	 * and hides the list. A non-null empty list takes the else branch, so it shows the list with
	 * zero rows instead of the message. setSelection(0) scrolls back to the top after each load.
	 */
	public void showRecords(List<JkxB020011Response> result) {
		if (null == records) {
			records = new ArrayList<JkxB020011Response>();
		}

		records.clear();
		if (null == result) {
			emptyText.setVisibility(View.VISIBLE);
			emptyText.setText("没检索到数据!");
			listView.setVisibility(View.GONE);
		} else {
			emptyText.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			records.addAll(result);
			adapter.notifyDataSetChanged();
			listView.setSelection(0);
		}
	}

	/**
	 * Must run before showRecords, which dereferences emptyText, listView and adapter. The list's
	 * page limit is passed as the string "10".
	 */
	public void initViews() {
		emptyText = (TextView) mJkxView.findViewById(R.id.rh_B020011_text);
		listView = (DragListView) mJkxView.findViewById(R.id.rh_B020011_list);
		listView.setLimitPage("10");
		listView.setOnRefreshListener(this);
		adapter = new BillAdapter();
		listView.setAdapter(adapter);
	}

	/**
	 * The left button becomes visible and routes its clicks to onClick above. The centre view
	 * holds the page title.
	 */
	public void initTitleBar() {
		Button leftButton = (Button) mJkxView
				.findViewById(R.id.jkx_title_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		TextView rightText = (TextView) mJkxView
				.findViewById(R.id.jkx_title_center);
		rightText.setText("预结算清单");
	}

	/**
	 * Passes the centre title view and the caller's Handler to LoadingUtil.bind. It needs mJkxView
	 * to be inflated already.
	 */
	public void bindHandler(Handler msgHandle) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), msgHandle);
	}

	/**
	 * Builds the query from the two fields that readArguments stored; if readArguments was not
	 * called, both are sent as null. Nothing is sent from here: the request goes to the callback
	 * under code 3.
	 */
	public void submitRequest() {
		JkxB020011Request request = new JkxB020011Request();
		request.setD504_02(medicalCardNo);
		request.setD504_09(hospitalNo);
		mEventCallBack.onCallback(3, request);
	}

	/**
	 * arguments must be non-null. getString returns null for a missing key, and that null is then
	 * carried into the request.
	 */
	public void readArguments(Bundle arguments) {
		medicalCardNo = arguments.getString("D504_02");
		hospitalNo = arguments.getString("D504_09");
	}

	public void noOp() {

	}
}
