/*
 * Shows a paged list of recommended doctors with their open appointment slots. loadRecommend
 * stores the request, resets to page 1 and emits code 7. The host answers with setRecommendList
 * and then finishLoading. Both read the shared refreshing flag: one uses it to replace or append
 * rows, the other to end the refresh header or the load-more footer. Refresh and load-more resend
 * the stored request with a new PAGE_NO, so loadRecommend must run before either gesture. Each row
 * emits code 2 for its first slot and code 6 for more slots. The slot popup reports its choice
 * through TransmitStringData as code 4.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxHYPeriodRequest;
import com.talbevan.client.rqt.obj.JkxRecommandHYRequest;
import com.talbevan.client.rsp.obj.HYData;
import com.talbevan.client.rsp.obj.HYDataList;
import com.talbevan.client.rsp.obj.JkxHYChildPeriodResponse;
import com.talbevan.client.rsp.obj.JkxHYListResponse;
import com.talbevan.client.rsp.obj.JkxHYPeriodResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.CircleImageView;
import com.talbevan.client.view.DragListView;
import com.talbevan.client.view.HYPeriodPopupWindows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendDoctorFragment extends JkxBaseView implements
		View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener,
		HYPeriodPopupWindows.TransmitData {
	/*门诊医生列表*/
	private DragListView listView;
	private DoctorAdapter adapter;
	/**
	 * Rows shown by DoctorAdapter. setRecommendList creates it on first use and either replaces or
	 * extends it.
	 */
	private ArrayList<JkxHYListResponse> recommendList;
	/**
	 * Kept so that refresh and load-more can resend it with only PAGE_NO changed. It is null until
	 * loadRecommend runs.
	 */
	private JkxRecommandHYRequest request = null;
	private HYPeriodPopupWindows periodPopup;
	/**
	 * True for a first load or a refresh, false after onLoadMore. The flag is set when a request
	 * goes out and read when its response arrives, so it relies on one request being in flight at
	 * a time.
	 */
	private boolean refreshing = true;
	
	public RecommendDoctorFragment(Context mContext, EventCallback eventCallBack) {
		super(mContext, eventCallBack);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_hy_recommand_list, null);
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		initList();
	}

	public void bindHandler(Handler mHandler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), mHandler);
	}
	
	/**
	 * 更多推荐
	 */
	public void loadRecommend(JkxRecommandHYRequest request) {
		// Stores the caller's own object. Later PAGE_NO changes from refresh and load-more are
		// made on that same instance.
		this.request = request; 
		refreshing = true;
		PAGE_No = "1";
		this.request.setPAGE_NO(PAGE_No);
		mEventCallBack.onCallback(7,
				this.request);
	}
	
	/*号源选择Poup*/
	public void showPeriodPopup(JkxHYPeriodResponse response) {
		// The popup is built once and then reused. setTransmitData makes this fragment receive the
		// chosen period through TransmitStringData.
		if (null == periodPopup) {
			periodPopup = new HYPeriodPopupWindows(mContext);
			periodPopup.setTransmitData(RecommendDoctorFragment.this);
		}
		periodPopup.setAdapter(response);
		periodPopup.showAtLocation(mJkxView, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void TransmitStringData(JkxHYPeriodResponse period,
			JkxHYChildPeriodResponse child_period) {
		// The two selections go under the keys "Period" and "Child_Period" in one Bundle, which is
		// sent with code 4.
		Bundle bundle = new Bundle();
		bundle.putSerializable("Period", period);
		bundle.putSerializable("Child_Period", child_period);
		mEventCallBack.onCallback(4,
				bundle);		
	}
	
	/**
	 * 插入更多推荐列表
	 * 
	 * @param listData
	 */
	public void setRecommendList(List<JkxHYListResponse> listData) {
		// In the refreshing branch, listData must be non-null, since addAll throws on null.
		if (null == recommendList) {
			recommendList = new ArrayList<JkxHYListResponse>();
		}
		if(refreshing){
			recommendList.clear();
			recommendList.addAll(listData);
		} else {
			// Appends only as many rows as the expected total exceeds the current count. Example:
			// with 20 rows shown, onLoadMore sets PAGE_No to "2". A page of 20 then gives an
			// expected total of 2*20+20 = 60, so subIndex is 60-20 = 40. The loop starts at max(0,
			// 20-40) = 0 and adds all 20 rows; count never reaches 40. When subIndex is smaller
			// than the page, only the last subIndex rows of listData are taken.
			int exceptIndex = Integer.parseInt(PAGE_No) * Integer.parseInt("20") + listData.size();
			int allviewCount = adapter.getCount();
			int subIndex = exceptIndex - allviewCount;
			if(subIndex > 0){
				int count = 0;
				int currentPageNum = listData.size();
				for(int i=Math.max(0,currentPageNum-subIndex); i<currentPageNum; i++){
					recommendList.add(listData.get(i));
					count ++;
					if(count == subIndex){
						break;
					}
				}
			}
		}
		// Runs after either branch, so the list redraws whether rows were replaced, appended or
		// left as they were.
		adapter.notifyDataSetChanged();
	}

	/**
	 * 列表初始化
	 */
	public void initList() {
		// Registers this fragment both for the drag gestures (onRefresh, onLoadMore) and for item
		// clicks.
		listView = (DragListView) mJkxView.findViewById(R.id.mHYList);
		adapter = new DoctorAdapter();
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
	}

	public void initTitleBar() {
		Button leftButton = (Button) mJkxView
				.findViewById(R.id.jkx_title_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setBackgroundResource(R.drawable.bt_back);
		leftButton.setOnClickListener(this);
		TextView rightText = (TextView) mJkxView
				.findViewById(R.id.jkx_title_center);
		rightText.setText("更多推荐");
	}

	/**
	 * Resets to page 1 and resends the stored request. With refreshing set to true, the next
	 * setRecommendList replaces the rows. request must already be set by loadRecommend.
	 */
	@Override
	public void onRefresh() {
		refreshing = true;
		PAGE_No = "1";
		request.setPAGE_NO(PAGE_No);
		mEventCallBack.onCallback(7, request);
	}

	/**
	 * Increments the page through an int, for example "2" becomes "3". PAGE_No must hold a numeric
	 * string. Because refreshing is false, the response is appended.
	 */
	@Override
	public void onLoadMore() {
		refreshing = false;
		PAGE_No = "" + (Integer.parseInt(PAGE_No) + 1);
		request.setPAGE_NO(PAGE_No);
		mEventCallBack.onCallback(7, request);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.jkx_title_left_btn) {
			mEventCallBack.onCallback(1, null);
		}
	}

	/**
	 * Call this after setRecommendList for the same response. It ends the refresh header or the
	 * load-more footer, depending on which kind of request was made last.
	 */
	public void finishLoading() {
		if(refreshing){
			listView.onRefreshComplete(true);
		} else{
			listView.onLoadMoreComplete(true);
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
	
	/**
	 * 更多推荐列表适配器
	 * 
	 */
	class DoctorAdapter extends BaseAdapter {
		private int selectedPosition = -1;
		
		@Override
		public int getCount() {
			return null == recommendList ? 0 : recommendList.size();
		}

		@Override
		public Object getItem(int position) {
			return null == recommendList ? null : recommendList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		public void setSelectedPosition(int position) {
			selectedPosition = position;
			notifyDataSetChanged();
		}

		@Override
		public View getView(final int arg0, View arg1, ViewGroup arg2) {
			DoctorItemHolder holder;
			View view = null;
			// The item is fetched before the recycle check. A new HYDataList is built on every
			// call, and the more-slots listener below captures it.
			final JkxHYListResponse item = (JkxHYListResponse) getItem(arg0);
			final HYDataList list = new HYDataList(); 
			// Only a new row is inflated and looked up. A recycled row brings back its holder from
			// the tag.
			if (null == arg1) {
				holder = new DoctorItemHolder();
				// 加载指定布局
				view = LayoutInflater.from(mContext).inflate(
						R.layout.jkx_hy_list_item, null);
				holder.image = (CircleImageView) view.findViewById(R.id.hy_img);
				holder.name = (TextView) view.findViewById(R.id.doctor_name);
				holder.zhicheng = (TextView) view.findViewById(R.id.zhicheng);
				holder.zhiye = (TextView) view.findViewById(R.id.rb_start);
				holder.zhengzhuangText = (TextView) view.findViewById(R.id.yuyueTimes);
				holder.img = (ImageView) view.findViewById(R.id.yuyue_img);
				holder.havephurse = (LinearLayout) view.findViewById(R.id.haveHY);
				holder.nophurse = (Button) view.findViewById(R.id.noHY);
				holder.zhengzhuang = (LinearLayout) view
						.findViewById(R.id.zhengzhuangArray);
				view.setTag(holder);
			} else {
				view = arg1;
				holder = (DoctorItemHolder) view.getTag();
			}
			// Glide shows the default drawable while loading and on error. Loading into the same
			// ImageView replaces any earlier request for a recycled row.
			com.bumptech.glide.Glide.with(mContext).load(item.getDOCTOR_IMG()).placeholder(R.drawable.ic_doctor_default)
			.error(R.drawable.ic_doctor_default).into(holder.image);
			holder.name.setText(item.getNS_NAME());
			holder.zhiye.setText(item.getHOS_NAME());
			holder.zhicheng.setText(item.getDOCTOR_TITLE());
			// A recycled row still holds the previous doctor's tags, so they are removed before
			// new ones are added.
			holder.zhengzhuang.removeAllViews();
			// NS_SPECIALTY is split on ";", so "a;b" gives two tags. The first tag's margin is
			// hidden, so gaps appear only between tags. An empty string splits to one empty
			// element, which the check treats as having no tags.
			String[] zhengzhuang = item.getNS_SPECIALTY().split(";");
			if (zhengzhuang.length > 0 && !"".equals(zhengzhuang[0])) {
				for (int j = 0; j < zhengzhuang.length; j++) {
					View v = LayoutInflater.from(mContext).inflate(
							R.layout.jkx_zhengzhuang_item, null);
					TextView text = (TextView) v.findViewById(R.id.zhengzhuang);
					text.setText(zhengzhuang[j]);
					View margin = v.findViewById(R.id.margin);
					if (j == 0) {
						margin.setVisibility(View.GONE);
					} else {
						margin.setVisibility(View.VISIBLE);
					}
					holder.zhengzhuang.addView(v);
				}
			}
			/*====处理号源数据===*/
			final ArrayList<HYData> list_renzheng = new ArrayList<HYData>();
			list_renzheng.clear();
			// DAYNUM holds slots separated by ";". Each slot has four "##"-separated parts in the
			// order id, time, count and period; a slot with fewer parts throws
			// ArrayIndexOutOfBoundsException. Each parsed slot goes both into list, for the
			// more-slots event, and into list_renzheng, which drives the display.
			String[] daySlots = item.getDAYNUM().split(";");
			if (daySlots.length > 0 && !"".equals(daySlots[0])) {
				for(int j = 0;j < daySlots.length;j++){
					HYData mData =new HYData();
					String[] slotParts = daySlots[j].split("##");
					mData.setID(slotParts[0]);
	             	mData.setTIME(slotParts[1]);
		            mData.setCOUNT(slotParts[2]);
	             	mData.setPERIOD(slotParts[3]);
	             	list.setmListJg(mData);
	             	list_renzheng.add(mData);
				}
			}
			// With at least one slot, only the first slot gets its own button; any others are
			// reached through the more link.
			if (list_renzheng.size() > 0) {
				holder.havephurse.setVisibility(View.VISIBLE);
				holder.nophurse.setVisibility(View.GONE);
				holder.img.setBackgroundResource(R.drawable.img_keyuyue);
				Button mBtnTime = (Button)holder.havephurse.findViewById(R.id.hy_time);
				final HYData firstPeriod = list_renzheng.get(0);
				String mTime = firstPeriod.getTIME();
				// A period of "0" appends the morning suffix 上午 to the time; any other value
				// appends the afternoon suffix 下午.
				mTime = firstPeriod.getPERIOD().equals("0")?mTime+"上午":mTime+"下午";
				mBtnTime.setText(mTime);
				// A new listener is set on every bind, so a recycled button always targets the
				// current row's item and first slot. Its request carries the hospital, department,
				// slot date, slot id and period under code 2.
				mBtnTime.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
							JkxHYPeriodRequest request = new JkxHYPeriodRequest();
							request.setHOS_ID(item.getHOS_ID());
							request.setDEPT_ID(item.getDEPT_ID());
							request.setDATE(firstPeriod.getTIME());
							request.setNS_ID(firstPeriod.getID());
							request.setPERIOD(firstPeriod.getPERIOD());
							mEventCallBack.onCallback(2,
									request);
					}
				});
				LinearLayout mMore = (LinearLayout)holder.havephurse.findViewById(R.id.more);
				// Sends the full parsed slot list under "hyArray" and the row item under
				// "hospital_dept" in a map, with code 6.
				mMore.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Map<String,Object> map=new HashMap<String,Object>();
						map.put("hyArray", list);
						map.put("hospital_dept", item);
						mEventCallBack.onCallback(6,map);
					}
				});
			} else {
				// With no slots, the slot panel is hidden, the no-slot button is shown and the
				// status image changes.
				holder.havephurse.setVisibility(View.GONE);
				holder.nophurse.setVisibility(View.VISIBLE);
				holder.img.setBackgroundResource(R.drawable.img_yiman);
			}
			return view;
		}

		/**
		 * Filled once per inflated row and reused through the view tag. zhengzhuang is the
		 * container that receives one inflated tag view per specialty.
		 */
		class DoctorItemHolder {
			CircleImageView image; // 头像
			TextView name; // 名字
			TextView zhicheng; // 职称
			TextView zhiye;  //医院
			LinearLayout zhengzhuang; // 症状
			TextView zhengzhuangText;
			ImageView img;
			LinearLayout havephurse;
			Button nophurse;
		}

	}

	

	
}
