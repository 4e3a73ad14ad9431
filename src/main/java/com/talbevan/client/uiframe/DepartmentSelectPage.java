/*
 * Lists departments to choose from for a visit, in a pull-to-refresh, load-more list. Each query
 * reads the hospital and the current department from AppState.cacheMap. setDepartmentFilter,
 * onRefresh and onLoadMore set the filter or the page number, then call requestDepartments, which
 * builds a new request and sends it with code 1. showDepartments replaces or appends rows
 * depending on the refreshing flag left by the last refresh or load-more, and finishLoading ends
 * the matching animation. Tapping a row sends code 2 with that department, and the back button
 * sends code 3.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.client.AppState;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxQueryDepartmentRequest;
import com.talbevan.client.rsp.obj.JkxDepartmentResponse;
import com.talbevan.client.rsp.obj.JkxSelectHospitalResponse;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 就诊选择部门界面
 * */
public class DepartmentSelectPage extends JkxBaseView implements View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {
	/** 医院科室选择列表 */
	private DragListView departmentList;
	/** 是否按科室过滤 */
	private boolean filterByDepartment;
	/**
	 * Stays null until the first non-null page arrives. The adapter treats null as zero rows.
	 */
	private List<JkxDepartmentResponse> departments;
	private DepartmentAdapter departmentAdapter;
	/**是否刷新*/
	private boolean refreshing=true;
	public DepartmentSelectPage(Context context, EventCallback eventCallBack) {
		super(context, eventCallBack);
	}
	
	@SuppressLint("InflateParams") @Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_department_select, null);
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		departmentList = (DragListView) mJkxView.findViewById(R.id.department_list);
		departmentAdapter = new DepartmentAdapter();
		departmentList.setAdapter(departmentAdapter);
		departmentList.setOnRefreshListener(this);
		departmentList.setOnItemClickListener(this);
	}
	
	/**
	 * Null data leaves the list unchanged. On refresh the page replaces every row, and on
	 * load-more only the rows past those already held are appended.
	 */
	public void showDepartments(List<JkxDepartmentResponse> data){
		if(data == null) {
			return;
		}
		if(departments == null) {
			departments = new ArrayList<JkxDepartmentResponse>();
		}
		
		if(refreshing){
			departments.clear();
			departments.addAll(data);
		}else{
			// This is the expected total after this page minus the rows already held. With 45
			// rows, load-more sets PAGE_No to 3, so a page of 20 gives 2*20+20-45 = 15 items to
			// append.
			int num = (Integer.parseInt(PAGE_No)-1)*Integer.parseInt("20")+data.size()-departmentAdapter.getCount();
			if(num > 0){
				// The last num items of data are appended in the server's order, stopping once
				// num have been added.
				int i=data.size()-num,j=0;
				for(;i<data.size();i++){
					departments.add(data.get(i));
					j++;
					if(j==num) break;
				}
			}
		}
		
		departmentAdapter.notifyDataSetChanged();
	}
	
	/** 获取科室列表  */
	private void requestDepartments() {
		// Without the shared cache, no request is sent at all.
		if(AppState.cacheMap == null) {
			return;
		}
		JkxQueryDepartmentRequest request = new JkxQueryDepartmentRequest();
		JkxSelectHospitalResponse hospital = (JkxSelectHospitalResponse)AppState.cacheMap.get("hospital");
		JkxDepartmentResponse department = (JkxDepartmentResponse)AppState.cacheMap.get("department");
		request.setSHOP_ID(hospital.getmHospitalId());
		// With the filter on, the cached department's PCATE_ID is sent as PCATE_PID; with it off,
		// an empty string is sent in its place.
		request.setPCATE_PID(filterByDepartment ? department.getPCATE_ID() : "");
		// The page number is whatever PAGE_No holds when this runs, because setDepartmentFilter
		// does not reset it.
		request.setPAGE_NO(PAGE_No);
		request.setPAGE_SIZE("20");
		mEventCallBack.onCallback(1, request);
	}

	private void initTitleBar(){
		TextView title=(TextView) mJkxView.findViewById(R.id.jkx_title_center);
		title.setText(R.string.jkx_department_select);
		Button backButton=(Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position is shifted down by one before indexing, so list position 1 reads the first
		// department. A null item, as when no page has arrived yet, sends nothing.
		JkxDepartmentResponse department = (JkxDepartmentResponse)departmentAdapter.getItem(position - 1);
		if(department == null) {
			return;
		}
		mEventCallBack.onCallback(2, department);
	}

	/** 设置是否按科室过滤 */
	public void setDepartmentFilter(boolean filter) {
		filterByDepartment = filter;
		requestDepartments();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(3, null);
			break;

		default:
			break;
		}
	}
	
	/**
	 * 科室列表适配器
	 * */
	class DepartmentAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return departments == null ? 0 : departments.size();
		}

		@Override
		public Object getItem(int position) {
			return departments == null ? null : departments.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams") @Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Only the row view is recycled. The TextView is looked up again on every call, and
			// the tag holds the department shown rather than a view holder.
			if(convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.department_item, null);
			}
			JkxDepartmentResponse department = (JkxDepartmentResponse)getItem(position);
			convertView.setTag(department);
			TextView itemName = (TextView)convertView.findViewById(R.id.item_name);
			itemName.setText(department.getPCATE_NAME());
			return convertView;
		}
		
	}

	@Override
	public void onRefresh() { 
		refreshing=true;
		// Refresh sends page "0", while load-more numbers pages from the count of rows held.
		PAGE_No="0";
		requestDepartments();
	}

	@Override
	public void onLoadMore() { 
		refreshing=false;
		// The adapter is created in initJkxData, so the page-0 branch covers only calls made
		// before that.
		if(departmentAdapter==null){
			PAGE_No="0";
		}else{
			// This is the page after the whole pages already held, e.g. 45 rows gives page 3.
			PAGE_No=String.valueOf((departmentAdapter.getCount()/Integer.parseInt("20"))+1);
		}
		requestDepartments();
	}

	public void finishLoading(){
		// Uses the departmentList set in initJkxData, and the last refresh or load-more decides
		// which animation ends.
		if(refreshing){
			departmentList.onRefreshComplete(true);
		}else{
			departmentList.onLoadMoreComplete(true);
		}
	}
}
