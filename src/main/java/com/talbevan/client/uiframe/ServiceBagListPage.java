/*
 * Lets the user choose service bags from a paged list loaded 20 at a time. Each bag's IS_DEFAULT
 * string holds its state: "0" unselected, "2" selected, "1" locked. loadServiceBags must come
 * first: it stores the member, sign and source values and the bags already held, then requests the
 * team's list with callback code 5. Each result arrives in onServiceBagsLoaded, which replaces or
 * extends serviceBags and locks bags that are already held. Tapping a row toggles it between "0"
 * and "2". Depending on sourceTag, the right title button then sends a comma-joined id list (code
 * 4) or hands back the whole list (code 3).
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxAddServiceBagRequest;
import com.talbevan.client.rqt.obj.JkxQueryServiceBagListRequest;
import com.talbevan.client.rqt.obj.JkxServiceBagRequest;
import com.talbevan.client.rsp.obj.JkxServiceBagResponse;
import com.talbevan.client.tool.HighlightText;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.DragListView;
import com.talbevan.client.view.HYPeriodPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceBagListPage extends JkxBaseView implements OnClickListener,DragListView.OnRefreshLoadingMoreListener {
	
	/**标记是否为第一页*/
	private boolean isFirstPage = true;
	/** 请求参数*/
	private JkxServiceBagRequest request = new JkxServiceBagRequest();
	/** 列表*/
	private ServiceBagListAdapter listAdapter;
	private HYPeriodPopupWindow periodPopup;
	/** 服务包列表数据*/
	private List<JkxServiceBagResponse> serviceBags;
	/** 已选择的服务包*/
	private List<JkxServiceBagResponse> selectedBags;
	
	/**
	 * Set by loadServiceBags and used when building the add request and the result map; sourceTag
	 * also decides what both title buttons do.
	 */
	private String memberId;
	private String signId;
	private String sourceTag;
	
	public ServiceBagListPage(Context context, EventCallback eventCallBack) {
		super(context, eventCallBack);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_service_bag_list_view, null);
		
	}
	
	/**
	 * 设置handler对象
	 * @param mHandler
	 */
	 public void setTitleHandler(Handler mHandler) {
		 LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), mHandler);
	 }
	
	/**
	 * Creates the adapter that onServiceBagsLoaded and onLoadMore read. It has to exist before the
	 * first result arrives, because onServiceBagsLoaded calls listAdapter without a null check.
	 */
	public void initList(){
		ListView listView = (ListView) mJkxView.findViewById(R.id.rh_vaccination_list);
		listAdapter = new ServiceBagListAdapter();
		listView.setAdapter(listAdapter);
	}
	
	public void showPeriodPopup(JkxServiceBagResponse bag){
		if(periodPopup == null){
			periodPopup = new HYPeriodPopupWindow(mContext);
		}
		periodPopup.setAdapter(bag);
		periodPopup.showAtLocation(mJkxView, Gravity.BOTTOM, 0, 0);
		// The field is cleared after each showing, so every call builds a new popup.
		periodPopup = null;
	}
	
	public void requestList(){
		// Sends the inherited PAGE_No as it stands; onRefresh sets it to "1" before calling here.
		request.setPAGE_NO(PAGE_No);
		request.setPAGE_SIZE("20");
		mEventCallBack.onCallback(2, request);
	}
	
	private void initTitleBar() {
		Button btnLeft = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(this);
		TextView centerView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		centerView.setText("服务包列表");
		TextView rightView = (TextView) mJkxView.findViewById(R.id.jkx_title_right);
		rightView.setVisibility(View.VISIBLE);
		rightView.setText("确定");
		rightView.setOnClickListener(this);
	}
	
	public void loadServiceBags(ArrayList<JkxServiceBagResponse> bags,String memberId, String signId, String sourceTag,
			String teamId) {
		this.memberId = memberId;
		this.signId = signId;
		this.sourceTag = sourceTag;
		// Replaces the held bags on each call rather than merging them, creating the list on first
		// use. onServiceBagsLoaded reads selectedBags without a null check, so this call has to
		// come before any result.
		if (selectedBags == null) {
			selectedBags = new ArrayList<JkxServiceBagResponse>();
		}
		selectedBags.clear();
		selectedBags.addAll(bags);
		JkxQueryServiceBagListRequest serviceBagRequest = new JkxQueryServiceBagListRequest();
		serviceBagRequest.setTEAM_ID(teamId);
		// teamId only goes into this request and is not stored.
		mEventCallBack.onCallback(5,serviceBagRequest);
	}

	public void onServiceBagsLoaded(ArrayList<JkxServiceBagResponse> bags) {
		if (serviceBags == null) {
			serviceBags = new ArrayList<JkxServiceBagResponse>();
		} 
		// A first page rebuilds the list. A null result leaves it empty, refreshes the rows and
		// returns before the locking loop.
		if(isFirstPage){
			serviceBags.clear();
			if(bags != null){
				serviceBags.addAll(bags);
			}else{
				listAdapter.notifyDataSetChanged();
				return;
			}
		}else{
			if(bags != null){
				// Counts how many rows of this page are not yet shown. For example, with PAGE_No
				// "2", 5 returned bags and 20 rows shown: 1*20+5-20 = 5, so all 5 are appended.
				// With 23 rows shown the result is 2, so only the last 2 are appended; a value of
				// 0 or less appends nothing.
				int index = (Integer.parseInt(PAGE_No) - 1)*Integer.parseInt("20") + bags.size() -listAdapter.getCount();
				List<JkxServiceBagResponse> moreBagList = bags;
				if(index > 0){
					// Takes the last index bags of this page; for example, 5 bags with index 2
					// adds the bags at positions 3 and 4.
					for(int i=moreBagList.size() - index; i<moreBagList.size(); i++){
						serviceBags.add(moreBagList.get(i));
					}
				}
			}else{
				// A null later page returns without refreshing, so the rows stay as they were.
				return;
			}
		}
		
		// For each held bag, the first row whose ID equals the held bag's SP_ID is set to "1". The
		// scan covers the whole list, so rows from earlier pages are set again after each load,
		// and a "2" pick on a matching row becomes "1".
		for (int i = 0; i < selectedBags.size(); i++) {
			JkxServiceBagResponse bagSelected = selectedBags.get(i);
			for (int j = 0; j < serviceBags.size(); j++) {
				JkxServiceBagResponse bag = serviceBags.get(j);
				if (bagSelected.getSP_ID().equals(bag.getID())) {
					bag.setIS_DEFAULT("1");// 1表示灰色不可操作
					break;
				}
			}
		}
		listAdapter.notifyDataSetChanged();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			// Outside the own-list flow, leaving discards the current picks by turning every "2"
			// back to "0"; locked "1" rows keep their state.
			if (!"from_my_service_bag_list".equals(sourceTag)) {
				for (int i = 0; serviceBags != null && i < serviceBags.size(); i++) {
					JkxServiceBagResponse bag = serviceBags.get(i);
					if ("2".equals(bag.getIS_DEFAULT())) {
						bag.setIS_DEFAULT("0");
					}
				}
			}
			mEventCallBack.onCallback(1, null);
			break;
		case R.id.jkx_title_right:
			if ("from_my_service_bag_list".equals(sourceTag)) {
				// Joins the ids of selected and locked rows with commas and then strips the
				// trailing comma; for example, ids 7 and 9 give "7,9".
				String s = "";
				for (int i = 0; serviceBags != null && i < serviceBags.size(); i++) {
					JkxServiceBagResponse bag = serviceBags.get(i);
					if ("2".equals(bag.getIS_DEFAULT()) || "1".equals(bag.getIS_DEFAULT())) {
						s += bag.getID();
						s += ",";
					}
				}
				// If no row is selected or locked, the page shows a toast and sends nothing.
				if (s.equals("")) {
					ToastUtil.show(mContext, "请选择至少一项", Toast.LENGTH_SHORT);
					return;
				} else {
					s = s.substring(0, s.length() - 1);
				}
				JkxAddServiceBagRequest reportRequest = new JkxAddServiceBagRequest();
				reportRequest.setMEMBER_ID(memberId);
				reportRequest.setSIGN_ID(signId);
				reportRequest.setBAG_ID(s);
				mEventCallBack.onCallback(4, reportRequest);
			} else {
				// The map gets a new list that holds the same bag objects, so each bag's
				// IS_DEFAULT value as set here is what the receiver reads.
				ArrayList<JkxServiceBagResponse> bags = new ArrayList<JkxServiceBagResponse>();
				bags.clear();
				if (serviceBags != null) {
					bags.addAll(serviceBags);
				}
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("selected_service_bag", bags);
				map.put("MEMBER_ID", memberId);
				// 判断是否包含选中的服务包
				boolean isSelected = false;
				for (int i = 0; i < bags.size(); i++) {
					JkxServiceBagResponse bag = bags.get(i);
					if ("2".equals(bag.getIS_DEFAULT())) {
						isSelected = true;
						break;
					}
				}
				mEventCallBack.onCallback(3, map);
			}
			break;
		}
	}
	
	@Override
	protected void initJkxData() {
		initTitleBar();
		initList();
	}

	@Override
	public void onRefresh() {
		// Restarts at page "1" and makes the next result replace the list instead of appending to
		// it.
		isFirstPage = true;
		PAGE_No = "1";
		requestList();
	}

	@Override
	public void onLoadMore() {
		isFirstPage = false;
		// Without an adapter the request asks for page "1", but PAGE_No itself is left unchanged.
		if(listAdapter==null)
			request.setPAGE_NO("1");
		else{
			// The page number is derived from the rows shown. For example, 40 rows gives "3", and
			// 45 rows also gives "3"; the rows already shown are trimmed by the index count in
			// onServiceBagsLoaded.
			PAGE_No = String.valueOf(listAdapter.getCount()/Integer.parseInt("20") + 1);
			request.setPAGE_NO(PAGE_No);
		}
		request.setPAGE_SIZE("20");
		mEventCallBack.onCallback(2, request);
	}
	
	class ServiceBagListAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return serviceBags == null?0:serviceBags.size();
		}

		@Override
		public Object getItem(int position) {
			return serviceBags == null?null:serviceBags.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ServiceBagItemViewHolder itemViewHolder;
			if(null == convertView){
				convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_service_bag_list_item, null);
				itemViewHolder = new ServiceBagItemViewHolder();
				itemViewHolder.selectedIcon = (ImageView)convertView.findViewById(R.id.ifSelected);
				itemViewHolder.selectedLayout = (LinearLayout)convertView.findViewById(R.id.lSelected);
				itemViewHolder.nameView =(TextView)convertView.findViewById(R.id.service_bag_name);
				itemViewHolder.briefView = (TextView)convertView.findViewById(R.id.service_bag_brief);
				itemViewHolder.priceView = (TextView)convertView.findViewById(R.id.price);
				itemViewHolder.useView = (TextView)convertView.findViewById(R.id.service_bag_use);
				itemViewHolder.descLayout = (RelativeLayout)convertView.findViewById(R.id.service_bag_desc);
				convertView.setTag(itemViewHolder);
			}else{
				itemViewHolder = (ServiceBagItemViewHolder)convertView.getTag();
			}
			// getItem returns null only when serviceBags is null, and getCount is 0 in that case,
			// so no row is requested.
			JkxServiceBagResponse bag = (JkxServiceBagResponse)getItem(position);
			String briefString = "介绍:"+bag.getDESC();
			// Passes the full text, its label prefix and a color resource to HighlightText and
			// shows the text it produces.
			HighlightText briefBuilder = new HighlightText(mContext, briefString,"介绍:" , R.color.color_fonts_000000).highlight();
			itemViewHolder.briefView.setText(briefBuilder.getText());
			String useString = "适用人群:"+bag.getSUITABLE_OBJECT();
			HighlightText useBuilder = new HighlightText(mContext, useString,"适用人群:" , R.color.color_fonts_000000).highlight();
			itemViewHolder.useView.setText(useBuilder.getText());
			
			// An empty or null FAVORABLE_PRICE is shown as 0, followed by the per-year text.
			if(TextUtils.isEmpty(bag.getFAVORABLE_PRICE())){
				itemViewHolder.priceView.setText("¥0"+mContext.getResources().getString(R.string.yuan_per_year));
			}else{
				itemViewHolder.priceView.setText("¥"+bag.getFAVORABLE_PRICE()+mContext.getResources().getString(R.string.yuan_per_year));
			}
			
			itemViewHolder.nameView.setText(bag.getNAME());
			
			// Each state gets its own icon; any value other than "2" or "1", null included, gets
			// the third icon.
			if("2".equals(bag.getIS_DEFAULT())){
				itemViewHolder.selectedIcon.setBackgroundResource(R.drawable.icon_dgs);
			}else if("1".equals(bag.getIS_DEFAULT())){
				itemViewHolder.selectedIcon.setBackgroundResource(R.drawable.icon_bkxz);
			}else {
				itemViewHolder.selectedIcon.setBackgroundResource(R.drawable.icon_xks);
			}
			
			// Listeners are set again on every bind and read serviceBags at click time, using the
			// captured position.
			itemViewHolder.descLayout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					JkxServiceBagResponse serviceBag = serviceBags.get(position);
					showPeriodPopup(serviceBag);
				}
			});
			
			itemViewHolder.selectedLayout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					JkxServiceBagResponse serviceBag = serviceBags.get(position);
					// Locked rows ignore taps; other rows flip between "0" and "2", and
					// notifyDataSetChanged redraws the icon.
					if(!"1".equals(serviceBag.getIS_DEFAULT())){
						if("2".equals(serviceBag.getIS_DEFAULT())){
							serviceBag.setIS_DEFAULT("0");// 0表示未选中
						}else{
							serviceBag.setIS_DEFAULT("2");// 2表示选中
						}
					}
					notifyDataSetChanged();
				}
			});
			return convertView;
		}
		
		class ServiceBagItemViewHolder {
			/** 选中图标，名称，简介，价格，适用人群*/
			ImageView selectedIcon;
			TextView nameView,briefView,priceView,useView;
			LinearLayout selectedLayout;
			RelativeLayout descLayout;
		}
		
	}
	
}
