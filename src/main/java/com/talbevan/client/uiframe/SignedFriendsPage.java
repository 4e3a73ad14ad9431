/*
 * Lists signed family members, and each row nests its own list of service packages; every user
 * action goes to the host through numbered event callbacks. setSignFriends keeps only members
 * whose SIGN_STATUS is "1", "5" or "7", and updateServiceBag later replaces one member's packages
 * by ID. Both refresh FriendsAdapter, which builds a new ServiceBagAdapter and resizes the nested
 * list on every bind. The certificate flow sends code 7 from requestCertificateReceivedNum, and
 * showCertificateReceivedWindow then opens a popup for a positive count whose confirmation sends
 * code 8. initJkxData must run before setSignFriends or updateServiceBag, since they use the title
 * view and the adapter it creates.
 */
package com.talbevan.client.uiframe;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxCertificateReceivedNumRequest;
import com.talbevan.client.rqt.obj.JkxGetFamilyMemberRequest;
import com.talbevan.client.rsp.obj.JkxCertificateReceivedNumResponse;
import com.talbevan.client.rsp.obj.JkxServiceBagResponse;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponse;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.HCertificateReceivedPWindow;

import java.util.ArrayList;
import java.util.List;

public class SignedFriendsPage extends JkxBaseView implements View.OnClickListener{
	private ListView friendsListView;
	private FriendsAdapter friendsAdapter;
	private String spCodes;
	private boolean isFirstPage = true;
	private JkxSignFriendsResponse selectedFriend;
	/**
	 * Shared by FriendsAdapter and the row click handlers, which look members up by their row
	 * position.
	 */
	private List<JkxSignFriendsResponse> signFriends;
	private TextView rightTitleView;
	
	public SignedFriendsPage(Context context, EventCallback eventCallback) {
		super(context, eventCallback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_my_service_bag_view,null);
	}
	
	public void bindTitleHandler(Handler titleHandler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center),titleHandler);
	}
	
	/**
	 * Builds a new request on each call and sends it with code 4; isShowDialog is passed to
	 * setLoading.
	 */
	public void requestFamilyMembers(boolean isShowDialog){
		JkxGetFamilyMemberRequest request = new JkxGetFamilyMemberRequest();
		request.setTEAM_ID("");
		request.setTYPE("1");
		request.setRESIDENT_TYPE("2");
		request.setLoading(isShowDialog);
		mEventCallBack.onCallback(4, request);
	}
	
	/**
	 * The spCodes value comes from setSpCodes, so that should be called first. The request goes
	 * out with code 7.
	 */
	public void requestCertificateReceivedNum(String resId){
		JkxCertificateReceivedNumRequest request = new JkxCertificateReceivedNumRequest();
		request.setResId(resId);
		request.setSpCodes(spCodes);
		request.setType("3");
		mEventCallBack.onCallback(7, request);
	}
	
	public void showCertificateReceivedWindow(JkxCertificateReceivedNumResponse response){
		// The popup opens only for a non-null count made of digits whose value is above zero. A
		// null response, a null count or a non-digit count returns at once, and a count of "0"
		// does nothing.
		if(response != null && response.getNum() != null && TextUtils.isDigitsOnly(response.getNum())){
			if(Integer.parseInt(response.getNum()) > 0){
				// mContext is cast to Activity below so the popup can be anchored at the bottom of
				// the window's decor view, so this page needs an Activity context.
				HCertificateReceivedPWindow mPopWindow = new HCertificateReceivedPWindow(mContext, response);
				mPopWindow.setTransmitData(new HCertificateReceivedPWindow.TransmitData() {
					
					@Override
					public void TransmitStringData(String data, String action) {
						// Any action other than "cancel" sends a confirmation with code 8. It uses
						// the string the popup hands back as resId, with the same spCodes and type
						// "3" as the count request.
						if(!"cancel".equals(action)){
							JkxCertificateReceivedNumRequest request = new JkxCertificateReceivedNumRequest();
							request.setResId(data);
							request.setSpCodes(spCodes);
							request.setType("3");
							mEventCallBack.onCallback(8, request);
						}
					}
				});
				// 显示窗口
				mPopWindow.showAtLocation(((Activity)mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
			}
		}else{
			return;
		}
	}
	
	
	public void initListView(){
		// FriendsAdapter reads signFriends directly, so later updates only need
		// notifyDataSetChanged.
		friendsListView = (ListView)mJkxView.findViewById(R.id.rh_vaccination_list);
		friendsAdapter = new FriendsAdapter();
		friendsListView.setAdapter(friendsAdapter);
	}
	
	/**
	 * The right title starts visible; setSignFriends hides it when the first page has no
	 * qualifying member.
	 */
	private void initTitleBar(){
		Button backBtn = (Button)mJkxView.findViewById(R.id.jkx_title_left_btn);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		
		TextView titleCenter = (TextView)mJkxView.findViewById(R.id.jkx_title_center);
		rightTitleView = (TextView)mJkxView.findViewById(R.id.jkx_title_right);
		rightTitleView.setVisibility(View.VISIBLE);
		rightTitleView.setOnClickListener(this);
		rightTitleView.setText(mContext.getResources().getString(R.string.wait_confirm_service));
		titleCenter.setText(mContext.getResources().getString(R.string.already_open_service_bag));
	}
	
	/**
	 * Finds the first member whose ID equals personID and replaces that member's BAG contents in
	 * place with the new packages. It expects signFriends to be set and to contain that member.
	 */
	public void updateServiceBag(ArrayList<JkxServiceBagResponse> response, String personID){
		JkxSignFriendsResponse friend = null;
		for(int i = 0; i < signFriends.size(); i++){
			if(personID.equals(signFriends.get(i).getID())){
				friend = signFriends.get(i);
				break;
			}	
		}
		friend.getBAG().clear();
		friend.getBAG().addAll(response);
		// The refresh makes FriendsAdapter build a fresh ServiceBagAdapter from the updated BAG.
		friendsAdapter.notifyDataSetChanged();
	}
	
	public void setSignFriends(ArrayList<JkxSignFriendsResponse> friends){
		// A null argument leaves the current list and views untouched.
		if(friends == null){
			return;
		}
		if(signFriends == null){
			signFriends = new ArrayList<JkxSignFriendsResponse>();
		}
		// This first pass appends every member with status "1", "5" or "7" to the existing list.
		// For example, a page with statuses 1, 3 and 7 adds two members.
		for(int i = 0; i < friends.size(); i++){
			if("1".equals(friends.get(i).getSIGN_STATUS()) || "5".equals(friends.get(i).getSIGN_STATUS()) || "7".equals(friends.get(i).getSIGN_STATUS())){
				signFriends.add(friends.get(i));
			}
		}
		// When the first page yields no member at all, the right title is hidden, search_empty
		// becomes the list's empty view and the list is cleared.
		if(isFirstPage && signFriends.isEmpty()){
			rightTitleView.setVisibility(View.GONE);
			TextView emptyView = (TextView)mJkxView.findViewById(R.id.search_empty);
			friendsListView.setEmptyView(emptyView);
			signFriends.clear();
			friendsAdapter.notifyDataSetChanged();
			return;
		}
		// On the first page the list is cleared and filtered again from this call's data. It then
		// holds only this call's qualifying members, not those from earlier calls.
		if(isFirstPage){
			signFriends.clear();
			for(int i = 0; i < friends.size(); i++){
				if("1".equals(friends.get(i).getSIGN_STATUS()) || "5".equals(friends.get(i).getSIGN_STATUS()) || "7".equals(friends.get(i).getSIGN_STATUS())){
					signFriends.add(friends.get(i));
				}
			}
		}else{
			int newData = friends.size();
			// Unlike SignDoctorPage, PAGE_No is multiplied as it is: PAGE_No "2", 20 new items and
			// 40 shown gives 2*20 + 20 - 40 = 20.
			int addNumber = Integer.parseInt(PAGE_No) * Integer.parseInt("20") + newData - friendsAdapter.getCount();
			if(addNumber > 0){
				int size = 0;
				// Items are appended from the start of the page, without the status filter, until
				// addNumber have been added or the page runs out. With addNumber 5, only the first
				// five are taken.
				for(int i = 0, count = newData; i < count; i++){
					signFriends.add(friends.get(i));
					if(++size == addNumber){
						break;
					}
				}
			}
		}
		friendsAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(1, null);
			break;
		case R.id.jkx_title_right:
			// The pending-service action goes out with code 6 only when at least one member is
			// listed; otherwise a toast shows the you_not_signed text.
			if(signFriends == null || signFriends.isEmpty()){
				ToastUtil.show(mContext.getResources().getString(R.string.you_not_signed));
			}else{
				mEventCallBack.onCallback(6, null);
			}
			break;
		}
	}

	@Override
	protected void initJkxData() {
		// initTitleBar runs first so that rightTitleView exists. initListView then creates the
		// adapter that setSignFriends and updateServiceBag notify.
		initTitleBar();
		initListView();
	}
	
	public void setSpCodes(String spCodes){
		this.spCodes = spCodes;
	}
	
	class ServiceBagAdapter extends BaseAdapter{
		private ArrayList<JkxServiceBagResponse> bagList;
		private Context context;
		private LayoutInflater inflater;
		
		
		/**
		 * The packages are added into the adapter's own list, so later changes to the caller's
		 * list do not change the rows.
		 */
		public ServiceBagAdapter(Context context, ArrayList<JkxServiceBagResponse> bagList){
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			if(this.bagList == null){
				this.bagList = new ArrayList<JkxServiceBagResponse>();
			}
			this.bagList.clear();
			this.bagList.addAll(bagList);
		}
		
		@Override
		public int getCount() {
			return bagList == null ? 0 : bagList.size();
		}

		@Override
		public Object getItem(int position) {
			return bagList == null ? null : bagList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ServiceBagHolder holder = null;
			if(convertView == null){
				convertView = inflater.inflate(R.layout.jkx_service_bag_item1, null);
				holder = new ServiceBagHolder();
				holder.nameView = (TextView)convertView.findViewById(R.id.service_bag_name);
				holder.priceView = (TextView)convertView.findViewById(R.id.price);
				holder.dateView = (TextView)convertView.findViewById(R.id.date);
				holder.renewView = (TextView)convertView.findViewById(R.id.xuyue);
				holder.waitPayView = (TextView)convertView.findViewById(R.id.wait_pay);
				holder.lineView = convertView.findViewById(R.id.bag_line);
				holder.waitCheckLayout = (RelativeLayout)convertView.findViewById(R.id.wait_check);
				convertView.setTag(holder);
			}else{
				holder = (ServiceBagHolder)convertView.getTag();
			}
			
			JkxServiceBagResponse response = (JkxServiceBagResponse)getItem(position);
			
			// IS_AUDIT "0" marks a package as waiting for review. Its overlay is shown here, and
			// the outer click handler ignores taps on such a package.
			if("0".equals(response.getIS_AUDIT())){
				holder.waitCheckLayout.setVisibility(View.VISIBLE);
			}else{
				holder.waitCheckLayout.setVisibility(View.GONE);
			}
			// The divider under a row is hidden only for the last package, for example index 2 of
			// 3.
			if(position >= bagList.size() - 1){
				holder.lineView.setVisibility(View.GONE);
			}else{
				holder.lineView.setVisibility(View.VISIBLE);
			}
			
			holder.nameView.setText(response.getNAME());
			// An empty or null FAVORABLE_PRICE is shown as ¥0 followed by the per-year unit.
			if(TextUtils.isEmpty(response.getFAVORABLE_PRICE())){
				holder.priceView.setText("¥0" + mContext.getResources().getString(R.string.yuan_per_year));
			}else{
				holder.priceView.setText("¥" + response.getFAVORABLE_PRICE()+mContext.getResources().getString(R.string.yuan_per_year));
			}
			holder.dateView.setText(response.getVALIDITY_DATE());
			return convertView;
		}
		
		
		class ServiceBagHolder{
			TextView nameView;
			TextView priceView;
			TextView dateView;
			TextView renewView;
			TextView waitPayView;
			View lineView;
			RelativeLayout waitCheckLayout;
		}
	}

	class FriendsAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return signFriends == null ? 0 : signFriends.size();
		}

		@Override
		public Object getItem(int position) {
			return signFriends == null ? null : signFriends.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * position is final so that the listeners set below, which are replaced on every bind,
		 * read the member at this row's current position.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			FriendsHolder holder = null;
			if(convertView == null){
				convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_my_service_bag_item, null);
				holder = new FriendsHolder();
				holder.nameView = (TextView)convertView.findViewById(R.id.name);
				holder.addBagView = (TextView)convertView.findViewById(R.id.add_service_bag);
				holder.bagListView = (ListView)convertView.findViewById(R.id.my_service_bag_list);
				convertView.setTag(holder);
			}else{
				holder = (FriendsHolder)convertView.getTag();
			}
			final JkxSignFriendsResponse response = (JkxSignFriendsResponse)getItem(position);
			holder.nameView.setText(response.getMEMBER_NAME());
			// The member's packages are copied into a new list on each bind, and the nested list
			// gets a new ServiceBagAdapter built on that copy.
			final ArrayList<JkxServiceBagResponse> bagItems = new ArrayList<JkxServiceBagResponse>();
			bagItems.clear();
			if(response.getBAG() != null){
				for(int i = 0; i < response.getBAG().size(); i++){
					bagItems.add(response.getBAG().get(i));
				}
			}
			ServiceBagAdapter bagAdapter = new ServiceBagAdapter(mContext, bagItems);
			holder.bagListView.setAdapter(bagAdapter);
			holder.bagListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int bagPosition,
						long id) {
					// Taps on packages under review do nothing. Any other tap sends code 5 with a
					// Bundle holding the member ID, the package ID and fulfillWay.
					if(!"0".equals(bagItems.get(bagPosition).getIS_AUDIT())){
						if(!signFriends.isEmpty()){
							Bundle bundle = new Bundle();
							// position is the outer friend row captured at bind time; bagPosition is
							// the bag inside it.
							JkxSignFriendsResponse response = signFriends.get(position);
							String ID = bagItems.get(bagPosition).getID();
							bundle.putString("MEMBER_ID", response.getID());
							bundle.putString("ID", ID);
							bundle.putString("fulfillWay", response.getFulfillWay());
							mEventCallBack.onCallback(5, bundle);
						}else{
							ToastUtil.show(mContext.getResources().getString(R.string.you_not_signed));
						}
					}
				}
			});
			holder.addBagView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The add-package action sends the member with code 2, unless isDeath is "1",
					// in which case a toast shows instead.
					if(!signFriends.isEmpty()){
						final JkxSignFriendsResponse response = signFriends.get(position);
						if(TextUtils.equals("1", response.getIsDeath())){//亡故成员
							ToastUtil.show(JkxApp.getInstance().getResources().getString(R.string.death_toast));
						}else{
							mEventCallBack.onCallback(2,response);
						}
					}else{
						ToastUtil.show(mContext.getResources().getString(R.string.you_not_signed));
					}
				}
			});
			// Runs after setAdapter because the height is measured from the adapter's rows. The
			// nested list then shows all its packages at full height inside the outer row.
			setListViewHeight(holder.bagListView);
			return convertView;
		}
		
		/**
		 * Builds every row afresh, measures it with no size limit, and sums the heights plus the
		 * dividers between rows. For example, three rows of 60px with a 2px divider give 180 + 2*2
		 * = 184.
		 */
		private void setListViewHeight(ListView listView) {
	         // 获取ListView对应的Adapter
	        ListAdapter listAdapter = listView.getAdapter(); 
	        if (listAdapter == null) {
	            return;
	        }
	        int totalHeight = 0;
	        for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
	            View listItem = listAdapter.getView(i, null, listView);
	            listItem.measure(0, 0); // 计算子项View 的宽高
	            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
	        }

	        ViewGroup.LayoutParams params = listView.getLayoutParams();
	        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));// listView.getDividerHeight()获取子项间分隔符占用的高度
	        // listView.getDividerHeight()*(listAdapter.getCount()-1)代表所有分割线的总高度
	        // params.height最后得到整个ListView完整显示需要的高度
	        listView.setLayoutParams(params);
    	}
		
		class FriendsHolder{
			TextView nameView;
			TextView addBagView;
			ListView bagListView;
		}

	}
}
