/*
 * Shows one service bag's details, with an expandable list below them. The list's groups are the
 * bag's projects and its children are each project's plan records. initJkxData sets up the title
 * bar and looks up the views, so it has to run before showServiceBagDetail or
 * setRightButtonVisibility use those fields. requestServiceBagDetail only hands a request to the
 * event callback with code 2. The data arrives through showServiceBagDetail, which fills
 * projectList, builds the parallel planList and installs a new adapter. User actions leave the
 * page as callback codes: 1 for the left title button, 4 for the right one, and 3 with a Bundle
 * from a plan's comment view.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxServiceBagExecuteRequest;
import com.talbevan.client.rsp.obj.JkxPLANResponse;
import com.talbevan.client.rsp.obj.JkxPROJECTResponse;
import com.talbevan.client.rsp.obj.JkxServiceBagExecuteResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.XulineView;

import java.util.ArrayList;

public class ServiceBagDetailPage extends JkxBaseView implements OnClickListener{
	
	private TextView memberNameView;
	private TextView openTimeView;
	private TextView priceView;
	private TextView suitableObjectView;
	private TextView validityDateView;
	private TextView descView;
	private TextView rightTitleView;
	/** 服务包执行情况列表*/
	private ExpandableListView expandableList;
	/**
	 * planList runs parallel to projectList: index i holds the plan list of project i, and the
	 * adapter depends on that when it maps group and child positions.
	 */
	private ArrayList<JkxPROJECTResponse> projectList;
	private ArrayList<ArrayList<JkxPLANResponse>> planList;
	boolean isReLoad = false;
	
	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_service_bag_execute, null);
	}
	
	public ServiceBagDetailPage(Context context, EventCallback eventCallBack){
		super(context, eventCallBack);
	}
	
	public void requestServiceBagDetail(String memberId,String orderId){
		JkxServiceBagExecuteRequest serviceBagExecuteRequest = new JkxServiceBagExecuteRequest();
		serviceBagExecuteRequest.setID(orderId);
		serviceBagExecuteRequest.setMEMBER_ID(memberId);
		// Nothing is sent or shown here; the request only goes to the callback with code 2, and
		// the page changes only when showServiceBagDetail is later called with a response.
		mEventCallBack.onCallback(2,serviceBagExecuteRequest);
	}

	/** 初始化标题栏 */
	private void initTitleBar() {

		Button btnLeft = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(this);
		// Kept in a field so setRightButtonVisibility can hide it later; it starts out visible
		// here.
		rightTitleView = (TextView) mJkxView.findViewById(R.id.jkx_title_right);
		rightTitleView.setVisibility(View.VISIBLE);
		rightTitleView.setText(mContext.getResources().getString(R.string.performance_detail));
		rightTitleView.setOnClickListener(this);
		
		TextView centerView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		centerView.setText(R.string.service_bag_details);
	}
	
	/** 初始化各个控件 */
	private void initViews(){
		expandableList = (ExpandableListView) mJkxView.findViewById(R.id.service_bag_list);
		expandableList.setGroupIndicator(null);///不显示分组指示图标
		memberNameView = (TextView) mJkxView.findViewById(R.id.ktr);
		openTimeView = (TextView) mJkxView.findViewById(R.id.ktt);
		priceView = (TextView) mJkxView.findViewById(R.id.yuan_price);
		suitableObjectView = (TextView) mJkxView.findViewById(R.id.use_people);
		validityDateView = (TextView) mJkxView.findViewById(R.id.use_date);
		descView = (TextView) mJkxView.findViewById(R.id.jieshao_desc);
	}
	
	public void showServiceBagDetail(JkxServiceBagExecuteResponse exerciseBean){
		memberNameView.setText(exerciseBean.getMEMBER_NAME());
		openTimeView.setText(exerciseBean.getOPEN_TIME());
		priceView.setText(exerciseBean.getFAVORABLE_PRICE());
		suitableObjectView.setText(exerciseBean.getSUITABLE_OBJECT());
		validityDateView.setText(exerciseBean.getVALIDITY_DATE());
		descView.setText(exerciseBean.getDESC());
		// The list object is created once and reused; the clear then addAll below replace its
		// contents on every call, so a second response does not add to the first.
		if(projectList == null){
			projectList = new ArrayList<JkxPROJECTResponse>();
		}
		projectList.clear();
		projectList.addAll(exerciseBean.getPROJECT());
		
		if(planList == null){
			planList = new ArrayList<ArrayList<JkxPLANResponse>>();
		}
		planList.clear();
		// Builds planList in the same order as projectList. For example, projects A and B give
		// [A.getPLAN(), B.getPLAN()], so group 1's children come from B.
		for(int i = 0; i < projectList.size(); i++){
			planList.add(projectList.get(i).getPLAN());
		}
		// The adapter stores these two list references rather than copies, and a fresh adapter is
		// set on each call.
		ServiceBagPlanAdapter adapter = new ServiceBagPlanAdapter(mContext,projectList,planList);
		expandableList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	public void onClick(View v) {
		// Only the two title views register this page as their listener, so other ids fall through
		// with no action.
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(1,null);
			break;
		case R.id.jkx_title_right:
			mEventCallBack.onCallback(4,null);
			break;
		}
	}
	
	
	 /**
	  * 设置handler对象
	  * @param mHandler
	  */
	 public void setTitleHandler(Handler mHandler) {
		 // Binds LoadingUtil to the center title view with the given handler, so mJkxView must
		 // already be inflated.
		 LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), mHandler);
	 }
	 
	 
	/**
	 * 初始化界面数据
	 */
	@Override
	protected void initJkxData() {
		initTitleBar();
		
		initViews();
	}
	
	/**
	 * 服务包执行情况适配器
	 */
	public  class ServiceBagPlanAdapter extends BaseExpandableListAdapter {
		
		private Context cxt;
		private LayoutInflater inflater;

		private ArrayList<ArrayList<JkxPLANResponse>> plans;
		private ArrayList<JkxPROJECTResponse> projects;

		public  ServiceBagPlanAdapter(Context context,ArrayList<JkxPROJECTResponse> projects,ArrayList<ArrayList<JkxPLANResponse>> plans) {
			this.cxt = context;
			inflater = LayoutInflater.from(cxt);
			this.projects = projects;
			this.plans = plans;
		}

		/**
		 * The group count comes from projects, while getChildrenCount indexes plans by the same
		 * position. Both lists must therefore be the same length, which showServiceBagDetail
		 * ensures.
		 */
		public int getGroupCount() {
			return projects == null ? 0 : projects.size();
		}

		public int getChildrenCount(int groupPosition) {
			ArrayList<JkxPLANResponse> planList = plans.get(groupPosition);
			return planList.size();
		}

		public Object getGroup(int groupPosition) {
			return projects.get(groupPosition);
		}

		public Object getChild(int groupPosition, int childPosition) {
			return plans.get(groupPosition).get(childPosition);
		}

		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		/**
		 * Child ids are only unique within their group; every group's first child has id 0.
		 */
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		public boolean hasStableIds() {
			return false;
		}
		
		/**
		 * One holder type serves both row layouts. Group rows fill only the project fields and
		 * child rows only the plan fields, each tagged on its own layout.
		 */
		class PlanViewHolder {
			///项目名称，频率，次数，价格，计划
			TextView titleView,frequencyView,totalView,priceView,nameView,receiveTimeView,contentView,commentView;
			LinearLayout itemHeightLayout,stretchLayout;
			ImageView stretchStatusIcon;
			RatingBar ratingBar;
			/**分割线*/
			XulineView dividerLine;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			PlanViewHolder holder;
			// Reuses the holder of a recycled row when there is one; every value is set again
			// below, because a recycled row still shows its previous project.
			if (null == convertView) {
				convertView = LayoutInflater.from(cxt).inflate(R.layout.jkx_service_bag_execute_item,null);
				holder = new PlanViewHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.xiangmu);
				holder.frequencyView = (TextView) convertView.findViewById(R.id.pinlv);
				holder.totalView = (TextView) convertView.findViewById(R.id.zongshu);
				holder.priceView = (TextView) convertView.findViewById(R.id.danjia);
				holder.itemHeightLayout = (LinearLayout)convertView.findViewById(R.id.item_height);
				holder.stretchLayout = (LinearLayout)convertView.findViewById(R.id.stretch);
				holder.stretchStatusIcon = (ImageView)convertView.findViewById(R.id.stretch_status);
				convertView.setTag(holder);
			} else {
				holder = (PlanViewHolder) convertView.getTag();
			}
			JkxPROJECTResponse project = projects.get(groupPosition);
			holder.titleView.setText(project.getNAME());
			holder.frequencyView.setText(project.getFREQUENCY());
			// The remaining count is shown only when IS_LIMITE is exactly "1"; any other value,
			// null included, shows the fixed unlimited text.
			if("1".equals(project.getIS_LIMITE())){//是否限制
				holder.totalView.setText(project.getRESIDUE_NUM());//剩余次数
			}else{
				holder.totalView.setText("不限");
			}
			holder.priceView.setText(project.getPRICE());
			// The icon follows isExpanded here because initViews turns off the list's own group
			// indicator.
			if(isExpanded){
				holder.stretchStatusIcon.setBackgroundResource(R.drawable.icon_sl);
			}else{
				holder.stretchStatusIcon.setBackgroundResource(R.drawable.icon_xl);
			}
			return convertView;
		}
		
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			PlanViewHolder holder;
			final JkxPLANResponse plan;
			if (null == convertView) {
				convertView = inflater.inflate(R.layout.jkx_service_bag_pingjia_item, null);
				holder = new PlanViewHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.title);
				holder.receiveTimeView = (TextView) convertView.findViewById(R.id.when_to_receive);
				holder.contentView = (TextView) convertView.findViewById(R.id.pingjia_content);
				holder.commentView = (TextView) convertView.findViewById(R.id.pingjia);
				holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rb_start);
				holder.dividerLine = (XulineView)convertView.findViewById(R.id.xu_line);
				convertView.setTag(holder);
			} else {
				holder = (PlanViewHolder) convertView.getTag();
			}
			plan = plans.get(groupPosition).get(childPosition);
			// Both branches are needed: a recycled view from position 0 would otherwise keep its
			// divider hidden at later positions.
			if(childPosition == 0){///第一个分割线不显示
				holder.dividerLine.setVisibility(View.GONE);
			}else{
				holder.dividerLine.setVisibility(View.VISIBLE);
			}
			// Numbers plans from 1 by appending childPosition+1 to the project name; for example,
			// project "Checkup" at child 2 is titled "Checkup3".
			holder.nameView.setText(projects.get(groupPosition).getNAME()+(childPosition+1));
			holder.receiveTimeView.setText(plan.getTIME()+(mContext.getResources().getString(R.string.receive_the_service)));
			// STATUS "1" shows the rating bar and the stored content. Any other status hides the
			// bar, shows the comment view and a fixed not-rated text.
			if("1".equals(plan.getSTATUS())){
				holder.commentView.setVisibility(View.GONE);
				holder.ratingBar.setVisibility(View.VISIBLE);
				holder.contentView.setText(plan.getCONTENT());
			}else{
				
				holder.commentView.setVisibility(View.VISIBLE);
				holder.ratingBar.setVisibility(View.GONE);
				holder.contentView.setText("未评价");
			}
			// An empty SCORE is mapped to "0" before parsing, giving a zero rating; the rating is
			// set even when the bar is hidden.
			float score = Float.parseFloat("".equals(plan.getSCORE())?"0":plan.getSCORE());
			holder.ratingBar.setRating(score);
			// A new listener replaces the old one on every bind, so a recycled comment view acts
			// on the plan now shown, which is captured through the final plan variable.
			holder.commentView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString("RECORD_ID", plan.getID());///评价id
					bundle.putString("RECORD_TYPE", "8");///评价类型
					bundle.putString("DOCTOR_ID", plan.getDOCTOR_ID());
					bundle.putString("doctor_img", plan.getDOCTOR_PHOTO());///医生头像
					bundle.putString("doctor_sfcode", plan.getDOCTOR_SFCODE());
					// The bundle carries the plan's record id, the fixed record type "8" and the
					// doctor fields; the page only forwards it with code 3.
					mEventCallBack.onCallback(3,bundle);
				}
			});
			return convertView;
		}
	}
	
	public void setRightButtonVisibility(String state){
		// Only state "2" keeps the right title visible; any other value, null included, hides it.
		// initTitleBar must have run first so rightTitleView is set.
		if("2".equals(state)){
			rightTitleView.setVisibility(View.VISIBLE);
		}else{
			rightTitleView.setVisibility(View.GONE);
		}
	}

}
