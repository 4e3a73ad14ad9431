/*
 * Shows the resident's signed doctors in a pull-to-refresh list that pages 20 rows at a time, and
 * nearby doctors in a grid that is hidden when no list is supplied. Every list request goes out
 * through the event callback with code 2 and one reused JkxSignDoctorRequest. Results come back
 * through showMySignDoctors and showNearDoctors, and completeRefresh then ends the list's loading
 * state. The isFirstPage flag, set by onRefresh and onLoadMore, decides whether results replace or
 * extend the list and which completion the list is told about. Item taps send the chosen doctor
 * with code 3, the back button sends code 1 and the right title sends the first signed doctor with
 * code 4.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxSignDoctorRequest;
import com.talbevan.client.rsp.obj.JkxSignDoctorResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.CircleImageView;
import com.talbevan.client.view.CustomNoScrollGridView;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;

public class SignDoctorPage extends JkxBaseView implements View.OnClickListener, AdapterView.OnItemClickListener,DragListView.OnRefreshLoadingMoreListener{
	
	private DragListView doctorListView;
	private MySignDoctorAdapter mySignAdapter;
	private ArrayList<JkxSignDoctorResponse> mySignDoctors;
	private LinearLayout emptyLayout;
	private ArrayList<JkxSignDoctorResponse> nearDoctors;
	private NearDoctorAdapter nearAdapter;
	private CustomNoScrollGridView nearDoctorGrid;
	private LinearLayout nearLayout;
	private View grayLine;
	/**
	 * Every call reuses this one request object, so a field set by an earlier call, such as
	 * PAGE_SIZE, stays in place when a later call does not set it.
	 */
	private JkxSignDoctorRequest request = new JkxSignDoctorRequest();
	private String residentId;
	private String residentName;
	/**
	 * Starts true, so results that arrive before any pull replace the list; onRefresh sets it true
	 * and onLoadMore sets it false.
	 */
	private Boolean isFirstPage = true;
	
	public SignDoctorPage(Context context, EventCallback eventCallback) {
		super(context, eventCallback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_my_sign_doctor_view,null);
	}
	
	@Override
	protected void initJkxData() {
		// Both helpers look up views in mJkxView, so createJkxLayout must already have inflated
		// it.
		initTitleBar();
		initViews();
	}
	
	private void initTitleBar(){
		Button backBtn = (Button)mJkxView.findViewById(R.id.jkx_title_left_btn);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		
		TextView titleCenter = (TextView)mJkxView.findViewById(R.id.jkx_title_center);
		titleCenter.setText(mContext.getResources().getString(R.string.my_doctor));
		
		TextView rightTitle = (TextView)mJkxView.findViewById(R.id.jkx_title_right);
		rightTitle.setText(mContext.getResources().getString(R.string.apply_surrender));
		rightTitle.setOnClickListener(this);
	}
	
	private void initViews() {
		doctorListView = (DragListView)mJkxView.findViewById(R.id.sign_doctor_list);
		nearDoctorGrid = (CustomNoScrollGridView)mJkxView.findViewById(R.id.gv_near_doctor);
		emptyLayout = (LinearLayout)mJkxView.findViewById(R.id.empty);
		nearLayout = (LinearLayout)mJkxView.findViewById(R.id.layout_near);
		grayLine = mJkxView.findViewById(R.id.gray_line);
		doctorListView.setOnItemClickListener(this);
		doctorListView.setOnRefreshListener(this);
		// The adapter reads mySignDoctors directly, so the show methods change that list in place
		// and then only call notifyDataSetChanged.
		mySignAdapter = new MySignDoctorAdapter();
		doctorListView.setAdapter(mySignAdapter);
		
		nearAdapter = new NearDoctorAdapter();
		nearDoctorGrid.setAdapter(nearAdapter);
		// The list and the grid share this page as item listener; onItemClick tells them apart by
		// adapter type.
		nearDoctorGrid.setOnItemClickListener(this);
	}
	
	public void bindTitleHandler(Handler titleHandler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_left_btn),titleHandler);
	}
	
	/**
	 * Sends whatever PAGE_No currently holds and leaves isFirstPage alone, so the reply is merged
	 * according to the last refresh or load-more.
	 */
	public void requestSignDoctors(){
		request.setPAGE_NO(PAGE_No);
		request.setPAGE_SIZE("20");
		request.setRESIDENT_ID(residentId);
		mEventCallBack.onCallback(2, request);
	}
	
	/**
	 * A null argument hides the nearby section and its divider line, while an empty list keeps the
	 * section visible with no cells. The items are added into this page's own list, so later
	 * changes to the caller's list do not reach the grid.
	 */
	public void showNearDoctors(ArrayList<JkxSignDoctorResponse> nearDoctors){
		if(nearDoctors == null){
			nearLayout.setVisibility(View.GONE);
			grayLine.setVisibility(View.GONE);
		}else{
			nearLayout.setVisibility(View.VISIBLE);
			grayLine.setVisibility(View.VISIBLE);
			if(this.nearDoctors == null){
				this.nearDoctors = new ArrayList<JkxSignDoctorResponse>();
			}
			this.nearDoctors.clear();
			this.nearDoctors.addAll(nearDoctors);
			nearAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * On the first page the rows are replaced and a null result shows the empty view. On later
	 * pages a null result leaves the list as it is, and otherwise only rows not yet shown are
	 * appended.
	 */
	public void showMySignDoctors(ArrayList<JkxSignDoctorResponse> mySignDoctors){
		if(this.mySignDoctors == null){
			this.mySignDoctors = new ArrayList<JkxSignDoctorResponse>();
		}
		if(isFirstPage){
			this.mySignDoctors.clear();
			if(mySignDoctors == null){
				emptyLayout.setVisibility(View.VISIBLE);
				mySignAdapter.notifyDataSetChanged();
				return;
			}
			// Any non-null first page, even an empty one, hides the empty view here.
			emptyLayout.setVisibility(View.GONE);
			this.mySignDoctors.addAll(mySignDoctors);
		}else{
			if(mySignDoctors == null){
				return;
			}
			int newData = mySignDoctors.size();
			// Same missing-item count as the page logic: PAGE_No "3", 20 new items and 40 shown
			// gives (3-1)*20 + 20 - 40 = 20.
			int addNumber = (Integer.parseInt(PAGE_No) - 1) * Integer.parseInt("20") + newData - mySignAdapter.getCount();
			if(addNumber > 0){
				int size = 0;
				// The page's last addNumber items are appended in the page's order. When addNumber
				// is smaller than the page, only its tail is kept.
				for(int i = Math.max(0, newData - addNumber); i < newData; i++){
					this.mySignDoctors.add(mySignDoctors.get(i));
					if(++size == addNumber){
						break;
					}
				}
			}
		}
		mySignAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Should be set before any request or item tap, since residentId goes into each request and
	 * both values are copied onto the doctor sent with code 3.
	 */
	public void setResident(String residentId, String residentName){
		this.residentId = residentId;
		this.residentName = residentName;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(1, null);
			break;
		case R.id.jkx_title_right:
			// Nothing is sent while no signed doctor is listed; otherwise the row at index 0 is
			// passed under the key sign_doctor.
			if(mySignDoctors == null || mySignDoctors.size() == 0){
				return;
			}
			Bundle data = new Bundle();
			data.putSerializable("sign_doctor", mySignDoctors.get(0));
			mEventCallBack.onCallback(4, data);
			break;
		}
	}

	
	class NearDoctorAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// Counts zero until showNearDoctors first supplies a list, so getView has no rows to
			// build while nearDoctors is null.
			return nearDoctors == null ? 0 : nearDoctors.size();
		}

		@Override
		public Object getItem(int position) {
			return nearDoctors == null ? null : nearDoctors.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			NearDoctorHolder holder = null;
			// A row is inflated only when no recycled view is offered. Its child views are cached
			// in a holder kept as the view's tag, so a rebind skips findViewById.
			if(convertView == null){
				convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_sign_near_doctor_item, null);
				holder = new NearDoctorHolder();
				holder.avatarView = (ImageView)convertView.findViewById(R.id.iv_image);
				holder.nameView = (TextView)convertView.findViewById(R.id.tv_name);
				convertView.setTag(holder);
			}else{
				holder = (NearDoctorHolder)convertView.getTag();
			}
			JkxSignDoctorResponse response = (JkxSignDoctorResponse)getItem(position);
			holder.nameView.setText(response.getDOCTOR_NAME());
			// Glide shows the default doctor image while the avatar loads and again if the load
			// fails.
			com.bumptech.glide.Glide.with(mContext).load(response.getDOCTOR_IMG()).placeholder(R.drawable.ic_doctor_default).error(R.drawable.ic_doctor_default).into(holder.avatarView);
			return convertView;
		}
		
		
		class NearDoctorHolder{
			ImageView avatarView;
			TextView nameView;
		}
		
	}

	
	class MySignDoctorAdapter extends BaseAdapter{
		private String leaderName = "";
		@Override
		public int getCount() {
			return mySignDoctors == null ? 0 : mySignDoctors.size();
		}

		@Override
		public Object getItem(int position) {
			return mySignDoctors == null ? null : mySignDoctors.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MySignDoctorHolder holder = null;
			if(convertView == null){
				convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_my_sign_doctor_item, null);
				holder = new MySignDoctorHolder();
				holder.avatarView = (CircleImageView)convertView.findViewById(R.id.iv_image);
				holder.nameView = (TextView)convertView.findViewById(R.id.tv_name);
				holder.jobTitleView = (TextView)convertView.findViewById(R.id.tv_jobtitle);
				holder.addressView = (TextView)convertView.findViewById(R.id.tv_address);
				holder.signNumView = (TextView)convertView.findViewById(R.id.tv_sign_number);
				holder.serviceNumView = (TextView)convertView.findViewById(R.id.tv_service_number);
				holder.statusView = (TextView)convertView.findViewById(R.id.tv_status);
				holder.satisfactionView = (TextView)convertView.findViewById(R.id.tv_satisfaction);
				holder.marginView = convertView.findViewById(R.id.marginDistance);
				holder.teamView = (TextView)convertView.findViewById(R.id.tv_team);
				holder.signFamilyView = (TextView)convertView.findViewById(R.id.tv_sign_family_num);
				convertView.setTag(holder);
			}else{
				holder = (MySignDoctorHolder)convertView.getTag();
			}
			JkxSignDoctorResponse response = (JkxSignDoctorResponse)getItem(position);
			// Rows are recycled, so each branch sets every visibility it touches. A row with
			// IS_PRESIDE "1" shows the team leader label, the spacer and the agency; any other row
			// hides all three.
			if("1".equals(response.getIS_PRESIDE())){
				holder.marginView.setVisibility(View.VISIBLE);
				holder.teamView.setText(mContext.getResources().getString(R.string.team_leader));
				holder.teamView.setVisibility(View.VISIBLE);
				holder.addressView.setVisibility(View.VISIBLE);
				leaderName = response.getDOCTOR_NAME();
			}else{
				holder.marginView.setVisibility(View.GONE);
				holder.teamView.setVisibility(View.GONE);
				holder.addressView.setVisibility(View.GONE);
			}
			holder.signFamilyView.setText(mContext.getResources().getString(R.string.signed_family) + response.getSIGNED_FNUM());
			holder.nameView.setText(response.getDOCTOR_NAME());
			holder.addressView.setText(response.getBASEAGENCY_NAME());
			holder.jobTitleView.setText(response.getDOCTOR_JOBTITLE());
			holder.signNumView.setText(mContext.getResources().getString(R.string.sign)+response.getSIGNED_NUM()+mContext.getResources().getString(R.string.people));
			holder.serviceNumView.setText("履约量"+response.getSERVER_NUM()+mContext.getResources().getString(R.string.times));
			holder.satisfactionView.setText(mContext.getResources().getString(R.string.satisfaction_degree)+response.getSATISFACTION()+"%");
			// SIGNED_STATUS "1" and "2" each show their own status text, and any other value hides
			// the status view.
			if("1".equals(response.getSIGNED_STATUS())){
				holder.statusView.setVisibility(View.VISIBLE);
				holder.statusView.setText(mContext.getResources().getString(R.string.already_signed));
			}else if("2".equals(response.getSIGNED_STATUS())){
				holder.statusView.setVisibility(View.VISIBLE);
				holder.statusView.setText(mContext.getResources().getString(R.string.wait_check));
			}else{
				holder.statusView.setVisibility(View.GONE);
			}
			// dontAnimate makes Glide put the image straight into the CircleImageView, with no
			// fade between placeholder and result.
			com.bumptech.glide.Glide.with(mContext).load(response.getDOCTOR_IMG()).placeholder(R.drawable.ic_doctor_default).error(R.drawable.ic_doctor_default).dontAnimate().into(holder.avatarView);
			return convertView;
		}
		
		
		class MySignDoctorHolder{
			CircleImageView avatarView;
			TextView nameView;
			TextView jobTitleView;
			TextView addressView;
			TextView signNumView;
			TextView serviceNumView;
			TextView statusView;
			TextView satisfactionView;
			View marginView;
			TextView teamView;
			TextView signFamilyView;
		}
	}
	
	/**
	 * Uses the flag left by the last onRefresh or onLoadMore to end the matching indicator. A call
	 * made before initViews has set doctorListView does nothing.
	 */
	public void completeRefresh(){
		if(doctorListView == null){
			return;
		}
		if(isFirstPage){
			doctorListView.onRefreshComplete(true);
		}else{
			doctorListView.onLoadMoreComplete(true);
		}
	}
	
	@Override
	public void onRefresh() {
		isFirstPage = true;
		// A pull-to-refresh restarts at page "0", and showMySignDoctors then replaces the list
		// because isFirstPage is true.
		PAGE_No = "0";
		request.setPAGE_NO(PAGE_No);
		request.setPAGE_SIZE("20");
		request.setRESIDENT_ID(residentId);
		mEventCallBack.onCallback(2, request);
	}

	@Override
	public void onLoadMore() {
		// The flag is cleared before the request goes out, so the reply is appended rather than
		// replacing the list.
		isFirstPage = false;
		if(mySignAdapter == null){
			// Only the request gets "1" here; PAGE_No keeps its previous value, which is the value
			// showMySignDoctors reads.
			request.setPAGE_NO("1");
		}else{
			// The next page index comes from the rows already shown: 40 rows gives "3", 45 rows
			// also gives "3".
			PAGE_No = String.valueOf(mySignAdapter.getCount() / Integer.parseInt("20") + 1);
			request.setPAGE_NO(PAGE_No);
		}
		// PAGE_SIZE is not set here, so the shared request keeps the value set by an earlier call.
		request.setRESIDENT_ID(residentId);
		mEventCallBack.onCallback(2, request);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Adapter adapter = parent.getAdapter();
		// The grid hands back the NearDoctorAdapter itself, so position indexes nearDoctors
		// directly.
		if(adapter instanceof NearDoctorAdapter){
			JkxSignDoctorResponse doctorResponse = (JkxSignDoctorResponse)adapter.getItem(position);
			// The doctor object held by the adapter is itself given the resident's name and id
			// before it is sent, so the change stays on that object.
			doctorResponse.setRESIDENT_NAME(residentName);
			doctorResponse.setRESIDENT_ID(residentId);
			mEventCallBack.onCallback(3, doctorResponse);
		}else{
			// Any other source is the signed-doctor list, whose positions run one ahead of
			// mySignDoctors: position 1 is index 0.
			JkxSignDoctorResponse doctorResponse = mySignDoctors.get(position-1);
			doctorResponse.setRESIDENT_NAME(residentName);
			doctorResponse.setRESIDENT_ID(residentId);
			mEventCallBack.onCallback(3, doctorResponse);
		}
		
	}
}
