/*
 * Shows a selectable list of provinces and cities, with county grids that open and close.
 * setProvinces flattens each province and its cities into areaList and marks entries that match
 * selectedAreaId; AreaAdapter then draws province rows as headers and city rows with an arrow and
 * a county grid. Tapping a city that has counties toggles its selected flag and posts to
 * areaHandler, which rebuilds the list. Tapping an entry without counties, or a county in a grid,
 * sends event 4 with a JkxAreaBean. setSelectedArea must run before setProvinces for its id to be
 * marked.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.activity.CountyAdapter;
import com.talbevan.client.fragment.HandlerFactory;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxSelectCityRequest;
import com.talbevan.client.rsp.obj.JkxAreaResponse;
import com.talbevan.client.rsp.obj.JkxSelectCityResponse;
import com.talbevan.client.rsp.obj.JkxSelectCountyResponse;
import com.talbevan.client.rsp.obj.JkxSelectProvinceResponse;
import com.talbevan.client.tool.LoadingUtil;

import java.util.ArrayList;
import java.util.List;

public class JkxSelectAreaView extends JkxBaseView implements View.OnClickListener {
	private AreaAdapter areaAdapter;
	private List<JkxSelectProvinceResponse> provinces;
	private ListView areaListView;
	private ScrollView scrollView;
	private TextView hintText;
	/**
	 * Flat list with each province entry followed by its cities in order; row positions and view
	 * types index into it.
	 */
	private ArrayList<JkxAreaResponse> areaList;
	/**
	 * Matched against both city and county ids in markSelectedArea. A null id matches nothing.
	 */
	private String selectedAreaId;
	
	private static final int VIEW_TYPE_PROVINCE = 0;
	private static final int VIEW_TYPE_CITY = 1;
	
	HandlerFactory.MessageCallback messageHandler = new HandlerFactory.MessageCallback() {
		@Override
		public void handleMessage(Message msg) {
			// Clearing the adapter and then setting a new one makes the list drop its recycled
			// rows and rebuild every row. Each open or closed grid is then redrawn from its
			// entry's selected flag, and dividerHidden starts false again.
			areaAdapter = null;
			areaListView.setAdapter(areaAdapter);
			areaAdapter = new AreaAdapter();
			areaListView.setAdapter(areaAdapter);
			areaAdapter.notifyDataSetChanged();
			
		}
	};
	HandlerFactory.WeakCallbackHandler areaHandler = HandlerFactory.createHandler(this, messageHandler);
	
	public JkxSelectAreaView(Context context, EventCallback callBack) {
		super(context, callBack);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_select_city_new, null);
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		scrollView = (ScrollView) mJkxView.findViewById(R.id.sv);
		areaListView = (ListView) mJkxView.findViewById(R.id.listview_area);
		areaAdapter = new AreaAdapter();
		areaListView.setAdapter(areaAdapter);
		hintText = (TextView) mJkxView.findViewById(R.id.lv_hint);
	}

	private void initTitleBar() {
		Button leftBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(this);
		TextView title = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		title.setText(mContext.getResources().getString(R.string.select_area));
	}
	public void setTitleHandler(Handler handler){
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_left_btn),handler);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(1,null);
			break;
		default:
			break;
		}
	}

	/**
	 * 获取城市列表与县
	 * @param provinceId
	 */
	public void requestCities(String provinceId) {
		// The request goes to the host as event 5; nothing is fetched here.
		JkxSelectCityRequest reqCity = new JkxSelectCityRequest();
		reqCity.setAC_ID(provinceId);
		mEventCallBack.onCallback(5, reqCity); 
	}
	/**
	 * 请求服务  获取全部地区（省市区县）
	 */
	public void requestProvinces() {
		// Event 3 asks the host for the full area data.
		mEventCallBack.onCallback(3, null);
	}
	
	public void setProvinces(List<JkxSelectProvinceResponse> provinces){
		// The hint is shown again below only when the rebuilt list has at least one entry.
		hintText.setVisibility(View.GONE);
		if (this.provinces == null)
			this.provinces = new ArrayList<JkxSelectProvinceResponse>();
		this.provinces.clear();

		if (areaList == null) {
			areaList = new ArrayList<JkxAreaResponse>();
		}
		areaList.clear();

		// A null argument leaves both lists empty, which leads to the no-area report below.
		if (provinces != null) {
			this.provinces.addAll(provinces);
			buildAreaList(provinces);
			markSelectedArea();
		}

		if (areaList.size() == 0) {
			// Event 2 hands the host the no-area message string.
			mEventCallBack.onCallback(2,mContext.getResources().getString(R.string.no_obtain_zone_information));
		} else {
			hintText.setVisibility(View.VISIBLE);
			areaAdapter.notifyDataSetChanged();
			// Returns the outer ScrollView to the top after new data arrives.
			scrollView.smoothScrollTo(0, 0);
		}
	}
	
	private void buildAreaList(List<JkxSelectProvinceResponse> _provinces) {
		for (JkxSelectProvinceResponse data : _provinces) {
			// Province entries use the seven-argument constructor, and city entries the
			// ten-argument one, which also carries selection, the whole-province flag and the
			// number of sibling cities. For example, a province with 3 cities adds 4 entries: the
			// province, then its 3 cities.
			areaList.add(new JkxAreaResponse(data.getPROVINCE_ID(),
                    data.getPROVINCE_CODE(),
                    data.getmAREA_LEVEL(),
                    data.getPROVINCE_NAME(),
                    data.getmAREA_TYPE(),
                    data.getAREA_FULLNAME(),
                    data.getCityList()));

			if (data.getCityList() != null) {
				for (JkxSelectCityResponse cities : data.getCityList()) {
					areaList.add(new JkxAreaResponse(cities.getCITY_ID(),
                            cities.getCITY_CODE(),
                            cities.getAREA_LEVEL(),
                            cities.getCITY_NAME(),
                            cities.getAREA_TYPE(),
                            cities.getAREA_FULLNAME(),
                            cities.getmCountyList(),
                            cities.isSelected(),
                            cities.isAllProvince(),
                            data.getCityList().size()));
				}
			}
		}
	}
	
	private void markSelectedArea() {
		for (int i = 0; i < areaList.size(); i++) {
			JkxAreaResponse area = areaList.get(i);
			// Flags are only ever set to true here and never cleared, so earlier selections stay
			// marked.
			if (area.getAREA_ID().equals(selectedAreaId))
				area.setSelected(true);
			ArrayList<JkxSelectCountyResponse> counties = area.getCOUNTY();

			if (counties != null) {
				for (JkxSelectCountyResponse county : counties) {
					// A county match marks both the county and its parent city entry, so the
					// city's grid is drawn open.
					if (county.getCOUNTY_ID().equals(selectedAreaId)) {
						area.setSelected(true);
						county.setSelected(true);
					}
				}
			}
		}
	}
	
	
	public void setSelectedArea(String provinceId, String cityId) {
		// Only cityId is stored as the id to match; provinceId is not kept.
		this.selectedAreaId = cityId;
	}

	class AreaAdapter extends BaseAdapter{
		/**
		 * Carries state between getView calls. A province row sets it, and the next city row that
		 * is not a whole-province entry hides its divider and clears it.
		 */
		private boolean dividerHidden = false;

		@Override
		public int getItemViewType(int position) {
			// Level "1" entries that are not whole-province entries are drawn as province headers.
			// Every other entry, including a whole-province one, uses the city layout.
			if ("1".equals(areaList.get(position).getAREA_LEVEL())
					&& !areaList.get(position).isAllProvince()) {
				return VIEW_TYPE_PROVINCE;
			} else {
				return VIEW_TYPE_CITY;
			}
		}
		@Override
		public int getViewTypeCount() {
			// Two layouts, one for each view-type constant, so a recycled row is reused only for a
			// row of the same type.
			return 2;
		}
		public int getCount() {
			return areaList == null ? 0 : areaList.size();
		}

		public Object getItem(int position) {
			return areaList == null ? null : areaList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			AreaViewHolder tempViewHolder = null;
			int type = getItemViewType(position);

			// convertView comes back only for the same view type, so the holder in its tag has the
			// fields this type needs.
			if (convertView == null) {				
				switch (type) {
				case VIEW_TYPE_PROVINCE:
					convertView = LayoutInflater.from(mContext).inflate(
									R.layout.jkx_area_item_province, parent,
									false);

					tempViewHolder = new AreaViewHolder();
					tempViewHolder.provinceText = (TextView) convertView
							.findViewById(R.id.tv_province);
					convertView.setTag(tempViewHolder);
					break;
				case VIEW_TYPE_CITY:
					convertView = LayoutInflater.from(mContext).inflate(
									R.layout.jkx_city_new_item, parent, false);

					tempViewHolder = new AreaViewHolder();
					tempViewHolder.cityButton = (Button) convertView.findViewById(R.id.gridview_item_button);
					tempViewHolder.cityRow = (RelativeLayout) convertView.findViewById(R.id.rl_select_city);
					tempViewHolder.divider = convertView.findViewById(R.id.view);
					tempViewHolder.arrowImage = (ImageView) convertView.findViewById(R.id.iv_arraw);
					tempViewHolder.countyGrid = (GridView) convertView.findViewById(R.id.county_gridview);
					convertView.setTag(tempViewHolder);
					break;
				default:
					break;
				}
			} else
				tempViewHolder = (AreaViewHolder) convertView.getTag();

			if (areaList == null) {
				return convertView;
			}
			final JkxAreaResponse area = areaList.get(position);
			switch (type) {
			case VIEW_TYPE_PROVINCE:
				tempViewHolder.provinceText.setText(area.getAREA_NAME());
				dividerHidden = true;
				break;
			case VIEW_TYPE_CITY:
				// A whole-province entry shows the fixed province label and hides its arrow,
				// divider and county grid.
				if (area.isAllProvince()) {
					tempViewHolder.cityButton.setText(R.string.province);
					tempViewHolder.arrowImage.setVisibility(View.GONE);
					tempViewHolder.divider.setVisibility(View.GONE);
					tempViewHolder.countyGrid.setVisibility(View.GONE);
				} else {
					if (dividerHidden) {
						tempViewHolder.divider.setVisibility(View.GONE);
						dividerHidden = false;
					} else {
						tempViewHolder.divider.setVisibility(View.VISIBLE);
					}

					tempViewHolder.cityButton.setText(area.getAREA_NAME());

					// With counties present, the arrow is shown, and the selected flag picks its
					// icon and whether the grid is visible or hidden.
					if (area.getCOUNTY() != null
							&& area.getCOUNTY().size() >= 1){
						tempViewHolder.arrowImage.setVisibility(View.VISIBLE);
						if (area.isSelected()) {
							tempViewHolder.arrowImage.setBackgroundResource(R.drawable.icon_sq);
							tempViewHolder.countyGrid.setVisibility(View.VISIBLE);
						} else {
							tempViewHolder.arrowImage.setBackgroundResource(R.drawable.icon_zk);
							tempViewHolder.countyGrid.setVisibility(View.VISIBLE);
							tempViewHolder.countyGrid.setVisibility(View.GONE);
						}
						// A new CountyAdapter is built on every bind. Picking a county sends event
						// 4 with the chosen area bean.
						CountyAdapter adapter = new CountyAdapter(mContext,area.getCOUNTY(),new AreaSelectListener() {
							
							@Override
							public void onAreaSelected(JkxAreaBean areaBean) {
								mEventCallBack.onCallback(4, areaBean);//决定加载那个地区的数据
							}
						});
						tempViewHolder.countyGrid.setAdapter(adapter);
					} else{
						tempViewHolder.arrowImage.setVisibility(View.GONE);
						tempViewHolder.countyGrid.setVisibility(View.GONE);
					}
				}

				// The listener captures this row's entry, so it is set again on every bind to
				// follow recycled rows.
				tempViewHolder.cityRow.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								// Whole-province entries and entries without counties are final
								// choices and go straight to the host as a JkxAreaBean.
								if (area.isAllProvince() || area.getCOUNTY() == null
												|| area.getCOUNTY().size() < 1) {// 不包含下级地区
									JkxAreaBean areaBean = new JkxAreaBean();
									areaBean.setAREA_ID(area.getAREA_ID());
									areaBean.setAREA_CODE(area.getAREA_CODE());
									areaBean.setAREA_NAME(area.getAREA_NAME());
									areaBean.setAREA_LEVEL(area.getAREA_LEVEL());
									mEventCallBack.onCallback(4, areaBean);//决定加载那个地区的数据
								} else {
									// Entries with counties toggle open or closed. The empty
									// message to areaHandler rebuilds the list so the change
									// shows.
									area.setSelected(!area.isSelected());
									areaHandler.sendEmptyMessage(0);
								}

							}
						});
				break;
			default:
				break;
			}
			return convertView;
		}
	}
	
	/**
	 * One holder type serves both layouts. Province rows fill only provinceText, and city rows
	 * fill the other five fields.
	 */
	static class AreaViewHolder{
		TextView provinceText;// 省份
		Button cityButton;//城市
		View divider;
		ImageView arrowImage;
		RelativeLayout cityRow;
		GridView countyGrid;

	}
	
}
