/*
 * Shows a paged, pull-to-refresh list of health archive entries and reports user actions to the
 * host through numbered event callbacks. requestArchives, onRefresh and onLoadMore fill the shared
 * browseRequest and send it with codes 1, 4 and 5. The host is expected to return results through
 * showArchives and then call finishLoading. Both of those branch on the refreshing flag that the
 * request methods set. initViews must run before the adapter-dependent methods.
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

@SuppressLint("InflateParams")
public class HealthBrowserChildView extends JkxBaseView implements View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener{

	private DragListView listView;
	private ArchiveAdapter adapter;
	/**
	 * True when the latest request began from the first page; showArchives and finishLoading read
	 * it to choose between replacing and appending, and to pick which list completion to signal.
	 */
	private boolean refreshing = true;
	/**
	 * One request object is reused, so SFCODE and MOBILE set by requestArchives carry over to
	 * later refresh and load-more requests, which change only the page and mode.
	 */
	private JkxHealthBrowserRequest browseRequest = new JkxHealthBrowserRequest();
	private List<JkxQueryBrChildResponse> archives;
	private final static String archiveType = "2";
	private ViewPager viewPager;
	protected final String pageSize = "20";
	/**
	 * Page counter mirrored into PAGE_NO as text; requestArchives and onRefresh reset it to 1, and
	 * onLoadMore advances it.
	 */
	int pageNo = 1;

	public HealthBrowserChildView(Context context, EventCallback callBack) {
		super(context, callBack);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_health_browser_child_view, null);
	}

	/**
	 * 将标题栏与handler绑定
	 */
	public void bindTitle(Handler handler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
	}
	

	@Override
	protected void initJkxData() {
		initViews();
	}

	public void initViews(){
		viewPager = ((ViewPager)mJkxView.findViewById(R.id.jkx_viewPager));
		listView = ((DragListView) mJkxView.findViewById(R.id.health_file_list));
		TextView emptyText = (TextView) mJkxView.findViewById(R.id.empty);
		listView.setEmptyView(emptyText);
		listView.setOnRefreshListener(this);
		adapter = new ArchiveAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}
	
	/**
	 * Starts a first-page query: it resets paging, sets the refresh-or-load-more flag to false,
	 * stores the category and user, and fires code 1.
	 */
	public void requestArchives(String type, String userId, int VIEW_FILE_TYPE, boolean isRefrsh){
		refreshing = true;
		pageNo = 1;
		browseRequest.setTYPE(archiveType);
		browseRequest.setmRefreshOrLoadMore(false);
		browseRequest.setPAGE_NO("1");
		browseRequest.setPAGE_SIZE(pageSize);
		browseRequest.setSFCODE(type);
		browseRequest.setMOBILE(userId);
		mEventCallBack.onCallback(1, browseRequest);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id==R.id.jkx_title_left_btn){
			mEventCallBack.onCallback(3, null);
		}
	}

	/**
	 * The pull-to-refresh path keeps the last SFCODE and MOBILE, returns to page 1 with the flag
	 * set to true, and fires code 4.
	 */
	@Override
	public void onRefresh() {
		refreshing = true;
		pageNo = 1;
		browseRequest.setPAGE_NO("1");
		browseRequest.setTYPE(archiveType);
		browseRequest.setmRefreshOrLoadMore(true);
		mEventCallBack.onCallback(4, browseRequest);
	}

	@Override
	public void onLoadMore() {
		refreshing = false;
		// Before initViews has created the adapter, the first page is requested instead.
		if(adapter==null){
			browseRequest.setPAGE_NO("1");
		}
		else{
			// Advances the counter, so after pages 1 and 2 have loaded, the next call asks for
			// PAGE_NO "3".
			pageNo = ++pageNo;
			browseRequest.setPAGE_NO(""+pageNo);
		}
		browseRequest.setTYPE(archiveType);
		browseRequest.setmRefreshOrLoadMore(true);
		mEventCallBack.onCallback(5, browseRequest);
	}

	/**
	 * Ends the list's progress indicator that matches the last request kind; returns quietly if
	 * the views were never initialised.
	 */
	public void finishLoading() {
		if(listView == null) {
			return;
		}
		if(refreshing) {
			listView.onRefreshComplete(true);
		} else {
			listView.onLoadMoreComplete(true);
		}
	}
	
	/**
	 * A refresh replaces the whole list and leaves it empty when given null; a load-more appends
	 * the entries but ignores a null page without redrawing.
	 */
	public void showArchives(List<JkxQueryBrChildResponse> archives){
		if(this.archives==null)
			this.archives = new ArrayList<JkxQueryBrChildResponse>();
		
		if(!refreshing){
			if(archives==null){
				return;
			}
			else{
				for(int i=0;i<archives.size();i++)
					this.archives.add(archives.get(i));
			}
		}		
		else{
			this.archives.clear();
			if(archives!=null){
				this.archives.addAll(archives);
			}
			else {
				adapter.notifyDataSetChanged();
			}
		}
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Reads the outer archives list directly, so changes made by showArchives appear after
	 * notifyDataSetChanged.
	 */
	class ArchiveAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return archives == null ? 0 : archives.size();
		}

		@Override
		public Object getItem(int position) {
			return archives == null ? null : archives.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			ArchiveViewHolder holder;
				
			// Inflates a row only when no recycled view is offered and caches its TextViews in a
			// holder kept as the tag.
			if (convertView == null) {
				holder = new ArchiveViewHolder();
				LayoutInflater inflater = LayoutInflater.from(mContext);
				view = inflater.inflate(R.layout.jkx_item, null);
				holder.dateText = (TextView) view.findViewById(R.id.tv_date);
				holder.hospitalNameText = (TextView) view.findViewById(R.id.tv_hosp_name);
				holder.departmentNameText= (TextView) view.findViewById(R.id.tv_dep_name);
				holder.caseText = (TextView) view.findViewById(R.id.iv_case);
				holder.hospitalLabel = ((TextView)view.findViewById(R.id.tv_hosp));
				holder.departmentLabel = ((TextView)view.findViewById(R.id.tv_keshi));
				holder.titleText = ((TextView)view.findViewById(R.id.lv_titles));
				view.setTag(holder);
			} else {
				holder = (ArchiveViewHolder) convertView.getTag();
				view = convertView;
			}

			JkxQueryBrChildResponse response = archives.get(position);
			holder.dateText.setText(StringUtils.formatDate(response.getARCHIVES_DATE()));
			String aRCHIVES_NAME = response.getARCHIVES_NAME();
			holder.titleText.setVisibility(View.VISIBLE);
			holder.titleText.setText(aRCHIVES_NAME);
			
			holder.hospitalNameText.setText(StringUtils.formatText(response.getHospital()));
			holder.departmentNameText.setText(StringUtils.formatText(response.getDepartment()));
			
			// SOURCE "0" and "1" select the two label pairs; any other value, or null, leaves the
			// labels the recycled row last showed.
			if(response.getSOURCE()!=null){
				
				if(response.getSOURCE().equals("0")){
					holder.hospitalLabel.setText(mContext.getResources().getString(R.string.institution)+":");
					holder.departmentLabel.setText(mContext.getResources().getString(R.string.type)+":");
				}
				
				if(response.getSOURCE().equals("1")){
					holder.hospitalLabel.setText(mContext.getResources().getString(R.string.hospital)+":");
					holder.departmentLabel.setText(mContext.getResources().getString(R.string.department)+":");
					
				}
			}
			
			return view;
		}
		
		class ArchiveViewHolder{
			TextView dateText, hospitalNameText, departmentNameText, caseText, hospitalLabel, departmentLabel, titleText;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clicked position is reduced by one before lookup, so row 1 opens archives index 0;
		// the title and URL go to the host in a Bundle with code 2.
		JkxQueryBrChildResponse response = (JkxQueryBrChildResponse)adapter.getItem(position - 1);
		Bundle bundle = new Bundle();
		bundle.putString("title", response.getARCHIVES_NAME());
		bundle.putString("url", response.getURL());
		mEventCallBack.onCallback(2, bundle);
	}
}
