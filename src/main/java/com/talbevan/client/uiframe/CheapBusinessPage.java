/*
 * Shows a paged, pull-to-refresh list of discounted businesses and leaves all loading and
 * navigation to the host through the event callback. Refresh and load-more both set a page number
 * on one shared request object and send it out with code 2. The host later passes the rows it got
 * to updateBusinesses, then calls finishRefresh to end whichever gesture started the load. The
 * refreshing flag, set by onRefresh or onLoadMore, decides whether rows replace or extend the list
 * and which completion call the list view receives. updateBusinesses and finishRefresh use the
 * list view and adapter built in initJkxData, so initJkxData has to run first.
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
import com.talbevan.client.rqt.obj.JkxCheapBusinessRequest;
import com.talbevan.client.rsp.obj.JkxCheapBusinessResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;

public class CheapBusinessPage extends JkxBaseView implements View.OnClickListener,
		AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener{
	/**
	 * Reads straight from the page's businesses list, so it shows no rows until updateBusinesses
	 * creates that list. Every change reaches the list through notifyDataSetChanged.
	 */
	class CheapBusinessAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return CheapBusinessPage.this.businesses == null ? 0
					: CheapBusinessPage.this.businesses.size();
		}
		@Override
		public Object getItem(int position) {
			return CheapBusinessPage.this.businesses == null ? null
					: CheapBusinessPage.this.businesses.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are inflated once and then recycled; the holder stored as the tag saves the
			// four view lookups when a row is reused.
			if (convertView == null) {
				convertView =  LayoutInflater.from(CheapBusinessPage.this.mContext).inflate(
						R.layout.jkx_near_business_item, null);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.image);		
				holder.hospitalName = (TextView) convertView.findViewById(R.id.hospital);
				holder.hospitalType = (TextView) convertView.findViewById(R.id.hospitalType);
				holder.distance = (TextView) convertView.findViewById(R.id.distance);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			JkxCheapBusinessResponse business = (JkxCheapBusinessResponse) getItem(position);
			holder.hospitalName.setText(business.getNAME());
			holder.hospitalType.setText(business.getTYPE());
			// The distance string is parsed and divided by 1000 before the unit is added, so
			// "1500" shows as "1.5 km".
			holder.distance.setText(Float.parseFloat(business.getDISTANCE())/1000+" km");
			// 用Glide加载商家图片，默认图为img_businesser
			com.bumptech.glide.Glide.with(CheapBusinessPage.this.mContext).load(business.getPIC())
					.placeholder(R.drawable.img_businesser).error(R.drawable.img_businesser).into(holder.image);
			return convertView;
		}
		
		class ViewHolder {
			ImageView image;
			TextView hospitalName;
			TextView hospitalType;
			TextView distance;
		}
	}
	/**
	 * updateBusinesses creates this list on first use and then keeps it, so each refresh clears
	 * and refills the same list the adapter reads.
	 */
	private ArrayList<JkxCheapBusinessResponse> businesses;
	
	private DragListView listView;
	private CheapBusinessAdapter adapter;
	/**
	 * True for a pull-down refresh and false for load-more; it starts true so the first result
	 * replaces the list.
	 */
	private Boolean refreshing = true;
	/**
	 * Sent to the host with code 2 on every load; its page number is changed in place before each
	 * send.
	 */
	private JkxCheapBusinessRequest request = new JkxCheapBusinessRequest();
	private TextView emptyView;
	
	public CheapBusinessPage(Context context, EventCallback callback) {
		super(context, callback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView=LayoutInflater.from(mContext).inflate(R.layout.jkx_nearby_business_view, null);
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View childView,
			int position, long id) {
		// The position is shifted down by one before indexing the data, so list row 1 maps to the
		// first business. That business goes to the host with code 3.
		JkxCheapBusinessResponse business = (JkxCheapBusinessResponse) adapter.getItem(position -1);
		this.mEventCallBack.onCallback(3, business);
	}

	@Override
	public void onRefresh() {
		// Resets to the first page so the reply replaces the list instead of extending it.
		this.PAGE_No = "1";
		refreshing = true;
		this.loadBusinesses();
	}

	@Override
	public void onLoadMore() {
		refreshing = false;
		// Without an adapter the request asks for page one, but PAGE_No keeps its old value, which
		// updateBusinesses reads later.
		if(adapter == null){
			this.request.setPAGE_NO("1");
		}else{
			// The page number is the one after the whole pages shown, e.g. 40 rows gives "3".
			// The request object is reused, so it keeps the page size "20" set by loadBusinesses.
			this.PAGE_No = String.valueOf((adapter.getCount()/Integer.parseInt("20") + 1));
			this.request.setPAGE_NO(PAGE_No);
		}
		mEventCallBack.onCallback(2,request);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.jkx_title_left_btn:
			// The back button sends code 1 with no payload.
			mEventCallBack.onCallback(1, null);
			break;
		default:
			break;
		}
	}

	@Override
	protected void initJkxData() {
		this.initTitleBar();
		this.initListView();
	}

	public void bindHandler(Handler handler){
		LoadingUtil.bind(this.mJkxView.findViewById(R.id.jkx_title_center), handler);
	}
	/**
	 * Sends PAGE_No as the caller left it, which is why onRefresh sets it to "1" first; the page
	 * size is fixed at 20 rows.
	 */
	public void loadBusinesses(){
		request.setPAGE_NO(PAGE_No);
		request.setPAGE_SIZE("20");
		mEventCallBack.onCallback(2,request);
	}

	private void initTitleBar() {
		Button leftButton = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		TextView titleView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		titleView.setText("优惠商家");
	}
	
	public void finishRefresh(){
		// Ends the gesture that started the load, chosen by the same flag updateBusinesses reads.
		if(refreshing){
			this.listView.onRefreshComplete(true);
		}else{
			this.listView.onLoadMoreComplete(true);
		}
	}

	private void initListView() {
		listView = (DragListView) this.mJkxView.findViewById(R.id.hospital_list);
		adapter = new CheapBusinessAdapter();
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setAdapter(adapter);
		emptyView = (TextView) this.mJkxView.findViewById(R.id.search_empty); 
		// The empty view is shown in place of the list while the adapter has no rows.
		listView.setEmptyView(this.emptyView);
	}

	public void updateBusinesses(ArrayList<JkxCheapBusinessResponse> businesses) {
		if(this.businesses == null){
			this.businesses = new ArrayList<JkxCheapBusinessResponse>();
		}
		if(refreshing){
			// A null reply leaves the current rows in place and only redraws.
			if(businesses == null){
				this.adapter.notifyDataSetChanged();
				return;
			}else{
				this.businesses.clear();
				this.businesses.addAll(businesses);
			}
		}else{
			if(businesses == null){
				this.adapter.notifyDataSetChanged();
				return;
			}else{
				// add = (PAGE_No-1)*20 + incoming - shown, e.g. page 3 with 20 incoming and 40 shown
				// gives 20. The last add rows are appended in order, and none when it is zero or less.
				int add = (Integer.parseInt(PAGE_No) - 1)*Integer.parseInt("20") + businesses.size() - adapter.getCount();
				if(add > 0){
					int size = businesses.size();
					for(int index = size - add; index < size; index++){
						this.businesses.add(businesses.get(index));
					}}
			}
		}
		this.adapter.notifyDataSetChanged();
	}
}
