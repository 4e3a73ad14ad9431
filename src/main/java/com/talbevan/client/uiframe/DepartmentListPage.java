/*
 * Shows a hospital's departments in a pull-to-refresh, load-more list and passes every request and
 * selection to the event callback given at construction. loadDepartments and onRefresh ask for
 * page 1, and onLoadMore asks for the page after the rows already held; each sends the shared
 * request with code 3. showDepartments merges a returned page into the list, and finishLoading
 * ends the animation that matches it. The refreshing flag is set by the last refresh or load-more,
 * and it decides both whether rows are replaced or appended and which animation ends. Tapping a
 * row sends code 1 with a Bundle of ids, and the back button sends code 2.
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
 * */
public class DepartmentListPage extends JkxBaseView implements View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener{

	/** 医院列表 */
	private DragListView hospitalList;
	/**
	 * Holds the rows the adapter shows. It stays null until the first non-null page arrives, and
	 * the adapter counts null as zero rows.
	 */
	private ArrayList<JkxmenResponse> departments;
	private DepartmentListAdapter departmentAdapter;
	/**是否刷新*/
	private Boolean refreshing=true;
	private String hospitalId;
	/**
	 * One request object is reused for every page. The shop id set in loadDepartments therefore
	 * stays in place for later refresh and load-more calls, which change only the page number and
	 * size.
	 */
	private JkxmentRequest request=new JkxmentRequest();
	public DepartmentListPage(Context context, EventCallback eventCallBack) {
		super(context, eventCallBack);
	}
	
	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_department_view, null);
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		initList();
	}

	private void initTitleBar(){

		TextView  enterConsulationTextView=(TextView) mJkxView.findViewById(R.id.jkx_title_right);
		Button   backButton=(Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		backButton.setVisibility(View.VISIBLE);
		TextView title=(TextView) mJkxView.findViewById(R.id.jkx_title_center);
		title.setText("科室列表");
		backButton.setOnClickListener(this);
		enterConsulationTextView.setOnClickListener(this);
	}

	/** 初始化列表信息 */
	private void initList(){
		hospitalList=(DragListView) mJkxView.findViewById(R.id.hospital_list);
		hospitalList.setOnRefreshListener(this);
		hospitalList.setOnItemClickListener(this);
		departmentAdapter= new DepartmentListAdapter();
		hospitalList.setAdapter(departmentAdapter);
	}
	
	/**加载中回退事件绑定*/
	public void bindBackHandler(Handler handler){
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_left_btn), handler);
	}
	
	/**
	 * Keeps the hospital id for row clicks, resets to page 1 with 20 rows, and sends the request
	 * with code 3. The refreshing flag is left as it is, so it stays true unless a load-more has
	 * run since.
	 */
	public void loadDepartments(String hospitalId){
		this.hospitalId=hospitalId;
		PAGE_No="1";
		request.setPAGE_NO(PAGE_No);
		request.setPAGE_SIZE("20");
		request.setSHOP_ID(hospitalId);
		mEventCallBack.onCallback(3, request);
	}
	
	/**
	 * Null data changes nothing. On refresh the page replaces every row, and on load-more only the
	 * rows past those already held are appended.
	 */
	public void showDepartments(ArrayList<JkxmenResponse> data){
		if(data == null) {
			return;
		}
		
		if(departments == null) {
			departments = new ArrayList<JkxmenResponse>();
		}
		if(refreshing){
			departments.clear();
			departments.addAll(data);
		}else{
			// This is the expected total minus the rows held. With 20 rows, load-more sets PAGE_No
			// to 2, so a page of 20 gives (2-1)*20+20-20 = 20 new items.
			int num = (Integer.parseInt(PAGE_No)-1)*Integer.parseInt("20")+data.size()-departmentAdapter.getCount();
			if(num > 0){
				// The last num items of data are appended in their original order.
				int i=Math.max(0,data.size()-num),j=0;
				for(;i<data.size();i++){
					departments.add(data.get(i));
					j++;
					if(j==num) break;
				}
			}
		}
		// A redraw is requested even when load-more appended nothing.
		departmentAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled, and it reports code 2 with no payload. The right title
		// text is also routed here but falls to the default branch.
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(2, null);
			break;
       default:
			break;
		}
	}
	
	/**结束加载动画效果*/
	public void finishLoading(){
		// Guards calls made before initList has found the list view.
		if(hospitalList==null){
			return;
		}
		if(refreshing){
			hospitalList.onRefreshComplete(true);
		}else{
			hospitalList.onLoadMoreComplete(true);
		}
	}

	@Override
	public void onRefresh() {
		refreshing=true;
		PAGE_No="1";
		request.setPAGE_NO(PAGE_No);
		request.setPAGE_SIZE("20");
		mEventCallBack.onCallback(3, request);
	}

	@Override
	public void onLoadMore() {
		refreshing=false;
		// The adapter is created in initList, so this page-1 branch applies only before
		// initialization. It sets the request page without updating PAGE_No.
		if(departmentAdapter==null){
			request.setPAGE_NO("1");
		}else{
			// This is the page after the whole pages already held, e.g. 45 rows gives page 3.
			PAGE_No=String.valueOf((departmentAdapter.getCount()/Integer.parseInt("20"))+1);
			request.setPAGE_NO(PAGE_No);
		}
		request.setPAGE_SIZE("20");
		mEventCallBack.onCallback(3, request);
	}
    
	/**
	 * 将事件传递出去
	 * */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) { 
		Bundle bundle = new Bundle();
		// Position is shifted down by one before indexing the adapter, so list position 1 reads
		// the first department.
		String departmentId = ((JkxmenResponse)departmentAdapter.getItem(position-1)).getPCATE_ID();
		String departmentName = ((JkxmenResponse)departmentAdapter.getItem(position-1)).getPCATE_NAME();
		String departmentSub = ((JkxmenResponse)departmentAdapter.getItem(position-1)).getPCATE_SUB();
		// The department id, name and sub value travel beside the hospital id under the keys
		// shown, and the Bundle is sent with code 1.
		bundle.putString("HOSPITAL_ID", hospitalId);
		bundle.putString("BASEAGENCY_ID", departmentId);
		bundle.putString("BASEAGENCY_NAME", departmentName);
		bundle.putString("PCATE_SUB", departmentSub);
		mEventCallBack.onCallback(1, bundle);
	}
 
	/**
	 * Reads straight from the page's departments list, so changes made by showDepartments appear
	 * after notifyDataSetChanged.
	 */
	class DepartmentListAdapter extends BaseAdapter{
    
		@Override
		public int getCount() {
			return departments==null?0:departments.size();
		}

		@Override
		public Object getItem(int position) {
			return departments==null?null:departments.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) { 
			DepartmentViewHolder departmentViewHolder=null;
			// Views are recycled. A new row is inflated and its name TextView is cached in a
			// holder tag only when convertView is null; otherwise the holder is read back from the
			// tag.
			if(convertView==null){
	    		convertView=LayoutInflater.from(mContext).inflate(R.layout.jkx_ment_item, null);
	    		departmentViewHolder=new DepartmentViewHolder();
	    		departmentViewHolder.nameText=(TextView) convertView.findViewById(R.id.ks_name);
	    		convertView.setTag(departmentViewHolder);
	    	}else{
	    		departmentViewHolder=(DepartmentViewHolder) convertView.getTag();
	    	} 
			JkxmenResponse department = (JkxmenResponse)getItem(position);
			departmentViewHolder.nameText.setText(department.getPCATE_NAME());
			return convertView;
		} 
		
	    class DepartmentViewHolder{
	    	TextView  nameText;
	    }
		
	}
  
}
