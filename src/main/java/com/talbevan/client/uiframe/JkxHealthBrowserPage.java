/*
 * Lists health archive entries in a pull-to-refresh, load-more DragListView and opens an entry
 * when it is tapped. requestBrowse, onRefresh and onLoadMore each fill the same reused request
 * object and hand it to mEventCallBack under codes 1, 4 and 5. Results come back through
 * updateList and completeRefresh. isRefresh tells updateList whether to replace or append and
 * tells completeRefresh which gesture to end, while pageNo counts pages for load-more. A tapped
 * row sends its title and URL in a Bundle under code 2.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxHealthBrowserRequest;
import com.talbevan.client.rsp.obj.JkxQueryBrChildResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览档案首页
 * 
 */
@SuppressLint("InflateParams")
public class JkxHealthBrowserPage extends JkxBaseView implements
		View.OnClickListener,AdapterView.OnItemClickListener,DragListView.OnRefreshLoadingMoreListener {
	private DragListView listView;
	private BrowserAdapter listAdapter;
	private List<JkxQueryBrChildResponse> responses;
	/**
	 * Starts true, and only onLoadMore sets it false. requestBrowse and onRefresh set it back to
	 * true; completeRefresh does not.
	 */
	private boolean isRefresh=true;
	/**
	 * Sent as TYPE on every request.
	 */
	private static final String typeCode = "3";
	/**
	 * One request object is reused, so SFCODE and AC_CODE, which only requestBrowse sets, carry
	 * over into later refresh and load-more requests.
	 */
	private JkxHealthBrowserRequest request=new JkxHealthBrowserRequest();
	private ViewPager viewPager;
	
	public JkxHealthBrowserPage(Context context, EventCallback callBack) {
		super(context, callBack);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_health_browser_child_view, null);
	}
	
	public void bindTitleHandler(Handler handler){
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
	}

	@Override
	protected void initJkxData() {
		initViews();
	}

	public void initViews(){
		viewPager=(ViewPager)mJkxView.findViewById(R.id.jkx_viewPager);
		TextView emptyView=(TextView) mJkxView.findViewById(R.id.empty);
		listView=(DragListView) mJkxView.findViewById(R.id.health_file_list);
		// The empty view shows whenever the adapter reports zero rows, including before the first
		// result arrives.
		listView.setEmptyView(emptyView);
		listView.setOnRefreshListener(this);
		
		listAdapter=new BrowserAdapter();
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(this);
	}
	
	public void requestBrowse(String sfCode,String acCode, int type, boolean refresh){
		isRefresh=true;
		// A new browse restarts paging, and isRefresh being true makes its result replace the
		// current rows.
		pageNo = 1;
		request.setTYPE(typeCode);
		// False here, while onRefresh and onLoadMore send true.
		request.setmRefreshOrLoadMore(false);
		request.setPAGE_NO("1");
		request.setPAGE_SIZE("20");
		request.setSFCODE(sfCode);
		request.setAC_CODE(acCode);
		mEventCallBack.onCallback(1, request);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id==R.id.jkx_title_left_btn){
			// Back goes to the callback under code 3.
			mEventCallBack.onCallback(3,null);
		}
	}
	@Override
	public void onRefresh() {
		isRefresh=true;
		// Works like requestBrowse but with the refresh flag true and code 4. SFCODE and AC_CODE
		// keep their last values.
		pageNo = 1;
		request.setPAGE_NO("1");
		request.setTYPE(typeCode);
		request.setmRefreshOrLoadMore(true);
		mEventCallBack.onCallback(4, request);
	}
	/**
	 * The last page loaded. Incremented before each load-more request, so the first load-more
	 * sends "2", the next "3", and so on. onRefresh and requestBrowse set it back to 1.
	 */
	int pageNo = 1;
	protected final String pageSize = "20";
	@Override
	public void onLoadMore() {
		isRefresh=false;
		// listAdapter is null only before initViews. In that case page "1" is requested and pageNo
		// does not advance.
		if (listAdapter == null) {
			request.setPAGE_NO("1");
		} else {
			pageNo++;
			request.setPAGE_NO(pageNo + "");
		}
		request.setTYPE(typeCode);
		request.setmRefreshOrLoadMore(true);
		mEventCallBack.onCallback(5, request);
	}
	
	public void completeRefresh() {
		// Does nothing before initViews has found the list.
		if (listView == null) {
			return;
		}
		if (isRefresh) {
			listView.onRefreshComplete(true);
		} else {
			listView.onLoadMoreComplete(true);
		}
	}

	public void updateList(List<JkxQueryBrChildResponse> list) {
		// Created on first use; getCount reports zero rows until then.
		if (responses == null) {
			responses = new ArrayList<JkxQueryBrChildResponse>();
		}
		// A refresh empties the rows, and a null list leaves them empty. A load-more with a null
		// list returns before any redraw; otherwise its items are appended, so 20 rows plus 20
		// more give 40.
		if (isRefresh) {
			responses.clear();
			if (list!=null) {
				responses.addAll(list);
			} else {
				listAdapter.notifyDataSetChanged();
			}
		} else {
			if (list == null) {
				return;
			}
			if (list!=null) {
				for(int i=0;i<list.size();i++){				
					responses.add(list.get(i));
				}
			}
		}
		listAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Click positions run one ahead of adapter indices, so position 1 opens the first entry.
		JkxQueryBrChildResponse response=(JkxQueryBrChildResponse) listAdapter.getItem(position-1);
		Bundle bundle=new Bundle();
		// The receiver of code 2 gets the entry under the keys "title" and "url".
		bundle.putString("title", response.getARCHIVES_NAME());
		bundle.putString("url", response.getURL());
		mEventCallBack.onCallback(2, bundle);
	}


	@SuppressLint("InflateParams")
	class BrowserAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return (responses == null) ? 0 : responses.size();
		}

		@Override
		public Object getItem(int i) {
			return (responses == null) ? null : responses.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			BrowserViewHolder viewHolder;
			if (view == null) {
				// Inflated once per new row; recycled rows reuse the views cached in the tag.
				viewHolder = new BrowserViewHolder();
				view = LayoutInflater.from(mContext).inflate(R.layout.jkx_item, null);
				viewHolder.dateView = (TextView) view
						.findViewById(R.id.tv_date);
				viewHolder.hospitalNameView = (TextView) view
						.findViewById(R.id.tv_hosp_name);
				viewHolder.departmentNameView = (TextView) view
						.findViewById(R.id.tv_dep_name);
				viewHolder.caseView = (TextView) view.findViewById(R.id.iv_case);
				viewHolder.hospitalLabelView=(TextView) view.findViewById(R.id.tv_hosp);
				viewHolder.departmentLabelView=(TextView) view.findViewById(R.id.tv_keshi);
				viewHolder.titlesView = (TextView) view
                        .findViewById(R.id.lv_titles);
				view.setTag(viewHolder);
			} else {
				viewHolder = (BrowserViewHolder) view.getTag();
			}
			// 时间
			JkxQueryBrChildResponse response=responses.get(position);
			String time=StringUtils.formatDate(response.getARCHIVES_DATE());
			viewHolder.dateView.setText(time);
			//档案名称
			String name=response.getARCHIVES_NAME();
			
			viewHolder.titlesView.setVisibility(View.VISIBLE);
			viewHolder.titlesView.setText(name);
			viewHolder.hospitalNameView.setText(StringUtils.formatText(response.getHospital()));
			viewHolder.departmentNameView.setText(StringUtils.formatText(response.getDepartment()));
			// SOURCE "0" and "1" choose different label pairs. A null or other value leaves the
			// labels as inflated, or as an earlier row left them when the view is recycled.
			if(response.getSOURCE()!=null){
				if(response.getSOURCE().equals("0")){
					viewHolder.hospitalLabelView.setText(mContext.getResources().getString(R.string.institution)+":");
					viewHolder.departmentLabelView.setText(mContext.getResources().getString(R.string.type)+":");
				}
				if(response.getSOURCE().equals("1")){
					viewHolder.hospitalLabelView.setText(mContext.getResources().getString(R.string.hospital)+":");
					viewHolder.departmentLabelView.setText(mContext.getResources().getString(R.string.department)+":");
				}			
			}
				
			
			return view;
		}
		class BrowserViewHolder {
			TextView dateView;
			TextView hospitalNameView;
			TextView departmentNameView;
			TextView caseView;
			TextView hospitalLabelView;
			TextView departmentLabelView;
			
			TextView reserved1;
			TextView titlesView;  //标题
			TextView reserved2;
		}
	}

	
}
