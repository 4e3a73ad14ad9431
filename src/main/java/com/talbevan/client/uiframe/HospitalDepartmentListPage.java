/*
 * Shows one hospital's departments in a paged pull-to-refresh list. readArguments stores the
 * hospital and agency IDs that loadFirstPage puts on the shared request, and every page request
 * goes out with event code 3 and a page size of 20. updateList takes the returned rows and
 * finishRefresh ends the matching loading indicator. The refreshing flag, set by onRefresh and
 * onLoadMore, decides whether updateList replaces or appends and which completion finishRefresh
 * reports. Tapping a row sends that department's ID and name with event code 1.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxmentRequest;
import com.talbevan.client.rsp.obj.JkxmenResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;

/**
 * 医院科室列表界面
 */
public class HospitalDepartmentListPage extends JkxBaseView implements View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {
	private DragListView listView;
	private ArrayList<JkxmenResponse> departments;//医院科室列表
	private ListAdapter2 adapter;
	
	//是否为下拉刷新
	private Boolean refreshing=true;
	//请求参数
	private JkxmentRequest request = new JkxmentRequest();
	
	private String hospitalId;
	private String baseAgencyId;
	
	public HospitalDepartmentListPage(Context context,EventCallback callBack) {
		super(context,callBack);
		
	}
	@Override
	protected void createJkxLayout() {
		mJkxView=LayoutInflater.from(mContext).inflate(R.layout.jkx_department_view, null);
	}
	@Override
	protected void initJkxData() {
		//初始化标题栏
		initTitleBar();
		//初始化列表
		initList();
	}
	
	/**
	 * 初始化标题栏
	 */
	private void initTitleBar(){
		TextView rightView = (TextView) mJkxView.findViewById(R.id.jkx_title_right);
		//返回按钮
		Button returnButton=(Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		returnButton.setVisibility(View.VISIBLE);
		TextView titleView=(TextView) mJkxView.findViewById(R.id.jkx_title_center);
		titleView.setText("科室列表");
		
		returnButton.setOnClickListener(this);
		rightView.setOnClickListener(this);
	}
	
	/**
	 * 初始化列表
	 */
	private void initList(){
		listView=(DragListView) mJkxView.findViewById(R.id.hospital_list);
		listView.setOnItemClickListener(this);
		//下拉刷新接口
		listView.setOnRefreshListener(this);
		adapter=new ListAdapter2();
		listView.setAdapter(adapter);
	}
	
	/**
	 * 将返回按钮与Handler关联
	 * @param handler
	 */
	public void setHandler(Handler handler){
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_left_btn), handler);
	}
	
	public void readArguments(Bundle bundle) {
		this.hospitalId = bundle.getString("HOSPITAL_ID");
		this.baseAgencyId = bundle.getString("BASEAGENCY_ID");
	}
	
	/**
	 * 加载首页
	 */
	public void loadFirstPage(){
		// PAGE_No is kept as a string and parsed back in updateList to work out how many rows to
		// append.
		PAGE_No = "1";
		//请求参数对象初始化
		request.setPAGE_NO(PAGE_No);
		request.setPAGE_SIZE("20");
		request.setSHOP_ID(hospitalId);
		request.setPCATE_PID(baseAgencyId);
		mEventCallBack.onCallback(3, request);
	}
	/**
	 * 更新科室列表
	 * @param dataArray
	 */
	public void updateList(ArrayList<JkxmenResponse> dataArray) {
		if (dataArray == null) {
			return;
		}
		
		if (this.departments==null) {//科室列表
			this.departments = new ArrayList<JkxmenResponse>();
		}
		
		if (refreshing) {
			//下拉刷新
			this.departments.clear();
			this.departments.addAll(dataArray);
		}else {
			//上拉加载时,追加尚未显示的数据
			int count=(Integer.parseInt(PAGE_No)-1)*(Integer.parseInt("20"))+dataArray.size()-adapter.getCount();
			if (count>0) {
				int size=dataArray.size();
				// Taking only the tail keeps rows already shown from being added again when the
				// same page is fetched twice; a count above the page size is capped at that size.
				for (int i = size-Math.min(count, size); i < size; i++) {
					JkxmenResponse item=dataArray.get(i);
					departments.add(item);
				}
			}
		}
		//刷新列表
		adapter.notifyDataSetChanged();		
	}
	
	//适配器
	class ListAdapter2 extends BaseAdapter {
		@Override
		public int getCount() {
			return departments == null ? 0 : departments.size();
		}

		@Override
		public Object getItem(int position) {
			return departments == null? null: departments.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ListViewHolder viewHolder=null;			
			//判断convertView是否为null
			if (convertView==null) {
				convertView=LayoutInflater.from(mContext).inflate(R.layout.jkx_ment_child_item, null);
				viewHolder=new ListViewHolder();
				viewHolder.nameView=(TextView)convertView.findViewById(R.id.ks_name);
				convertView.setTag(viewHolder);
			}else {
				viewHolder=(ListViewHolder)convertView.getTag();;
			}
			
			JkxmenResponse def=(JkxmenResponse) getItem(position);
			viewHolder.nameView.setText(def.getPCATE_NAME());
			return convertView;
		}
		class ListViewHolder {
			TextView nameView;
		}
	}
	
	@Override
	public void onClick(View v) {
		// Only the back button is handled; the right title view is bound to this listener but its
		// clicks do nothing.
		if (v.getId() == R.id.jkx_title_left_btn) {
			mEventCallBack.onCallback(2, null);
		}
	}
	/**
	 * 刷新结束
	 */
	public void finishRefresh() {
		if (listView==null) {
			//列表尚未初始化
			return;
		}
		// Ends the kind of loading that matches the flag updateList used, so pull-down and pull-up
		// indicators are not confused.
		if (refreshing) {
			listView.onRefreshComplete(true);
		}else {
			listView.onLoadMoreComplete(true);
		}
	}
	
	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		refreshing=true;
		PAGE_No = "1";
		//请求参数对象初始化
		request.setPAGE_NO(PAGE_No);
		request.setPAGE_SIZE("20");
		mEventCallBack.onCallback(3, request);
	}
	
	/**
	 * 上拉加载
	 */
	@Override
	public void onLoadMore() {
		refreshing=false;
		// Without an adapter the request asks for page "1" but PAGE_No keeps its previous value.
		if (adapter==null) {
			request.setPAGE_NO("1");
		}else {
			// The page number is the rows shown divided by 20 with integer division, plus one. For example,
			// 40 rows give "3" and 45 rows also give "3".
			PAGE_No =String.valueOf(adapter.getCount()/Integer.parseInt("20")+1);
			request.setPAGE_NO(PAGE_No);
		}
		request.setPAGE_SIZE("20");
		mEventCallBack.onCallback(3, request);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Bundle bundle = new Bundle();
		//列表首项为下拉刷新头部，位置需减1
		String pacteID=((JkxmenResponse) adapter.getItem(position-1)).getPCATE_ID();
		String pacteNAME=((JkxmenResponse) adapter.getItem(position-1)).getPCATE_NAME();
		bundle.putString("BASEAGENCY_ID", pacteID);
		bundle.putString("BASEAGENCY_NAME", pacteNAME);
		// The clicked department's ID goes out under BASEAGENCY_ID, the same key readArguments
		// reads, together with its name.
		mEventCallBack.onCallback(1, bundle);
	}
}
