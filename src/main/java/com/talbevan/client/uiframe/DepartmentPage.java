/*
 * Shows a hospital's header details and a two-pane department browser. showHospital or
 * loadDepartments sends a department request through the event callback, and showDepartments takes
 * the returned list. Entries whose PARENT_ID is "0" fill the left list; picking one fills the
 * right list with the rows whose PARENT_ID matches its ID, and picking a right row sends the
 * department onward. The adapters read the page's departments, leftItems and rightItems fields
 * directly, so those lists are changed first and the adapters refreshed after. The map button
 * needs a location fix, obtained after a permission check, before openMap sends start and end
 * parameters.
 */
package com.talbevan.client.uiframe;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxCillectRequest;
import com.talbevan.client.rqt.obj.JkxDepartMentRequest;
import com.talbevan.client.rsp.obj.JkxDepartMenResponse;
import com.talbevan.client.rsp.obj.JkxSelectHospitalResponses;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 医院详情及科室列表页面
 */
public class DepartmentPage extends JkxBaseView implements View.OnClickListener, AdapterView.OnItemClickListener {
	private ImageView collectIcon;//收藏按钮
	/**
	 * Set only through updateCollectIcon; onClick compares it with "0" to choose between event
	 * codes 8 and 9, and a null value counts as not "0".
	 */
	private String collectState;//收藏状态，"0"为未收藏
	private TextView hospitalName;//医院名称
	private TextView hospitalLevel;//医院等级
	private TextView satisfactionView;//医院满意度
	private TextView addressView;//医院地址
	private TextView detailButton;//详情按钮
	private ImageView hospitalImage;//医院图片
	private ListView leftListView;//左侧列表视图
	private ListView rightListView;//右侧列表视图
	
	private LeftAdapter leftAdapter;//左侧列表适配器
	private RightAdapter rightAdapter;//右侧列表适配器
	/**
	 * Flat list of every department from the last showDepartments call; both the left filter and
	 * showChildDepartments scan it by PARENT_ID.
	 */
	private ArrayList<JkxDepartMenResponse> departments;//获取的全部科室数据集合
	/**
	 * Subset of departments whose PARENT_ID is "0", kept in input order; LeftAdapter reads this
	 * field directly.
	 */
	private ArrayList<JkxDepartMenResponse> leftItems;//左侧列表项一级科室数据
	/**
	 * Children of the selected left entry; created lazily by showChildDepartments and refilled on
	 * each selection.
	 */
	private ArrayList<JkxDepartMenResponse> rightItems;//右侧列表项子科室数据
	private JkxSelectHospitalResponses.Hospital hospital;//当前医院
	/**
	 * Set by loadDepartments, where no hospital object exists; collect falls back to it when
	 * hospital is null.
	 */
	private String hospitalId = "";
	
	private LocationClient locationClient;
	/**
	 * Becomes true after the first location callback; once true the map button skips locating and
	 * reuses startAddress.
	 */
	private boolean located;//是否已经定位成功
	private String startAddress;//起始地点
	/**
	 * Parameter map for the map event; the location listener adds the city and openMap adds the
	 * route keys. It is created in initJkxData, so openMap sends nothing before that.
	 */
	private HashMap<String, String> mapParams;
	
	private LinearLayout hospitalLayout;//医院详情容器
	private View dividerLine;//分割线
	private LinearLayout mapLayout;//地图容器
	private View mapLine;//分割线
	
	public DepartmentPage(Context context,EventCallback callBack) {
		super(context,callBack);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView=LayoutInflater.from(mContext).inflate(R.layout.jkx_department_list, null);
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		initViews();
		
		mapParams = new HashMap<String, String>();
	}
	
	/**
	 * 将标题视图与Handler关联
	 * @param handler
	 */
	public void setHandler(Handler handler){
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
	}	
	
	/**
	 * 开始定位
	 */
	private void startLocation(){
		// A client built earlier is simply restarted with its registered listener and options;
		// only the first call creates and configures it.
		if (locationClient!=null) {
			locationClient.start();
		}else {
			locationClient=new LocationClient(mContext.getApplicationContext());
			// Runs for each fix: stores the city, falling back to a resource string when the SDK
			// gives none, and the address, then stops the client so the periodic scan ends, marks
			// the page located and opens the map.
			locationClient.registerLocationListener(new BDAbstractLocationListener(){
				@Override
				public void onReceiveLocation(BDLocation location) {
					//获取所在城市
					String city = location.getCity();
					if (city==null) {
						city = mContext.getResources().getString(R.string.beijing_city);
					}
					//获取起始地址
					startAddress = location.getAddrStr();
					mapParams.put("mCity", city);
					locationClient.stop();
					located = true;
					openMap();
				}				
			});
			//设置定位参数
			LocationClientOption option=new LocationClientOption();
			option.setOpenGps(true);//打开gps
			option.setCoorType("bd09ll");//设置坐标系，百度坐标系
			option.setScanSpan(1000);//设置扫描间隔，单位毫秒
			option.setAddrType("all");
			locationClient.setLocOption(option);
			//开始定位
			locationClient.start();
		}
	}
	
	/**
	 * 显示醫院信息
	 * @param hospital
	 */
	public void showHospital(JkxSelectHospitalResponses.Hospital hospital){
		// Kept for later clicks (detail, phone, collect, map) and for requestDepartments, which
		// sends nothing without it.
		this.hospital = hospital;
		//显示医院名称
		hospitalName.setText(hospital.getNAME());
		
		//显示医院等级
		String leavel = hospital.getLEVEL();
		// An empty level hides the label instead of showing a blank one.
		if ("".equals(leavel)) {
			hospitalLevel.setVisibility(View.GONE);
		}else {
			hospitalLevel.setVisibility(View.VISIBLE);
			hospitalLevel.setText(leavel);
		}
		
		//显示医院满意度
		String satisfaction = hospital.getSCORE();
		StringBuilder sb=new StringBuilder();
		sb.append(mContext.getResources().getString(R.string.satisfaction_degree));
		// An empty score is shown as 0, giving the satisfaction prefix followed by "0".
		sb.append("".equals(satisfaction)?"0":satisfaction);
		satisfactionView.setText(sb.toString());
		
		//显示医院地址
		addressView.setText(hospital.getADDRESS());
		
		// Glide loads the picture asynchronously and shows the default hospital drawable both
		// while loading and when loading fails.
		com.bumptech.glide.Glide.with(mContext).load(hospital.getPIC())
			.placeholder(R.drawable.ic_hospital_default02)
			.error(R.drawable.ic_hospital_default02)
			.into(hospitalImage);
		
		//请求科室
		requestDepartments();
	}
		
	/**
	 * 请求科室信息
	 */
	private void requestDepartments(){
		// Sends the hospital ID with event code 2, the same code loadDepartments uses; with no
		// hospital set, only a toast appears.
		JkxDepartMentRequest req=new JkxDepartMentRequest();
		if (hospital!=null) {
			req.setID(hospital.getID());
			mEventCallBack.onCallback(2, req);
		}else {
			ToastUtil.show(mContext, 
					mContext.getResources().getString(R.string.requestParameter_missingFor_hospitalId),
					Toast.LENGTH_SHORT);
		}
	}
	
	/**
	 * 隐藏医院信息，直接根据医院id请求科室
	 * @param hospitalId
	 */
	public void loadDepartments(String hospitalId){
		// Hides the hospital header, map row and both dividers because this path sets no hospital
		// object to fill them; only the department lists remain.
		mapLayout.setVisibility(View.GONE);
		dividerLine.setVisibility(View.GONE);
		hospitalLayout.setVisibility(View.GONE);
		mapLine.setVisibility(View.GONE);
		
		// Stored so collect still has an ID to send when hospital was never set.
		this.hospitalId = hospitalId;
		JkxDepartMentRequest requestParam = new JkxDepartMentRequest();
		requestParam.setID(hospitalId);
		mEventCallBack.onCallback(2, requestParam);
	}
	
	/**
	 * 收藏或取消收藏事件
	 */
	public void collect(){
		//收藏请求参数
		JkxCillectRequest cillectReqParam = new JkxCillectRequest();
		cillectReqParam.setTYPE("1");
		// Sends event code 7 with the ID from the hospital object when present, otherwise with
		// hospitalId.
		if (hospital==null) {
			cillectReqParam.setCILLECT_ID(hospitalId);
		}else {
			cillectReqParam.setCILLECT_ID(hospital.getID());
		}
		mEventCallBack.onCallback(7, cillectReqParam);
	}
	
	/**
	 * 更新收藏状态
	 * @param collectState
	 */
	public void updateCollectIcon(String collectState){
		this.collectState = collectState;
		// Any value other than "0", including null, shows the already-collected icon.
		if ("0".equals(this.collectState)) {
			collectIcon.setImageResource(R.drawable.icon_guanzhu);
		}else {
			collectIcon.setImageResource(R.drawable.icon_yiguanzhu);
		}
	}
	
	/**
	 * 显示科室列表界面
	 * @param departmentData
	 */
	public void showDepartments(List<JkxDepartMenResponse> departmentData){
		// The lists are created on first use and cleared on every call, so each call replaces the
		// previous data instead of adding to it.
		if (this.departments==null) {
			this.departments = new ArrayList<JkxDepartMenResponse>();
		}
		if (leftItems==null) {
			leftItems = new ArrayList<JkxDepartMenResponse>();
		}
		this.departments.clear();
		this.leftItems.clear();
		
		// A null argument leaves both lists empty and leads into the empty branch below.
		if (departmentData!=null) {
			this.departments.addAll(departmentData);
			
			int size = this.departments.size();
			// Example: input [A(PARENT_ID "0"), B(PARENT_ID A's ID), C(PARENT_ID "0")] gives left
			// items [A, C]; B appears only as a child of A.
			for (int i = 0; i < size; i++) {
				JkxDepartMenResponse item = this.departments.get(i);
				if ("0".equals(item.getPARENT_ID())) {
					this.leftItems.add(item);
				}
			}
		}
		// With no top-level entry both lists are emptied, the toast is shown and no row gets selected.
		if (leftItems == null||leftItems.size()==0) {
			leftAdapter.setSelectedPosition(-1);
			if (rightItems != null) {
				rightItems.clear();
			}
			// setSelectedPosition also calls notifyDataSetChanged, so this redraws the right list
			// after rightItems was cleared.
			rightAdapter.setSelectedPosition(-1);
			ToastUtil.show(mContext,
					mContext.getResources().getString(R.string.department_information_empty),
					Toast.LENGTH_SHORT);
		}else {
			leftAdapter.notifyDataSetChanged();
			// Selects row 0 and fills the right list with its children without waiting for a
			// click.
			leftAdapter.setSelectedPosition(0);
			showChildDepartments(leftItems.get(0));
		}
	}
	
	/**
	 * Rebuilds rightItems by a linear scan of departments for rows whose PARENT_ID equals the
	 * given entry's ID, then refreshes the right list; for example an entry with ID "12" collects
	 * every row whose PARENT_ID is "12". A null entry or a null departments list leaves the right
	 * list untouched.
	 */
	private void showChildDepartments(JkxDepartMenResponse leftItem){
		if (leftItem==null) {
			return;
		}else if (this.departments == null) {
			return;
		}
		if (this.rightItems==null) {
			this.rightItems=new ArrayList<JkxDepartMenResponse>();
		}
		this.rightItems.clear();
		JkxDepartMenResponse item;
		for (int i = 0; i < this.departments.size(); i++) {
			item=this.departments.get(i);
			if (leftItem.getID().equals(item.getPARENT_ID())) {
				this.rightItems.add(item);
			}
		}
		rightAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Left-pane adapter over leftItems; selectedPosition, -1 for none, decides which row is drawn
	 * highlighted.
	 */
	class LeftAdapter extends BaseAdapter{
		private int selectedPosition=-1;
		/**
		 * Refreshes the list as well, so the highlight moves at once.
		 */
		public void setSelectedPosition(int position){
			selectedPosition=position;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return leftItems==null?0:leftItems.size();
		}

		@Override
		public Object getItem(int position) {
			return leftItems==null?null:leftItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LeftViewHolder viewHolder=null;
			// Rows are inflated once and reused; the holder stored in the tag spares the
			// findViewById lookups when a row is rebound.
			if (convertView==null) {
				viewHolder=new LeftViewHolder();
				convertView=LayoutInflater.from(mContext).inflate(R.layout.jkx_department_left_item, null);
				viewHolder.nameView=(TextView) convertView.findViewById(R.id.depart_name);
				//非选中项分隔线
				viewHolder.lineView = convertView.findViewById(R.id.verticalline);
				//将viewHolder存放入convertView
				convertView.setTag(viewHolder);
			}else {
				viewHolder=(LeftViewHolder) convertView.getTag();
			}
			
			JkxDepartMenResponse item=(JkxDepartMenResponse) getItem(position);
			viewHolder.nameView.setText(item.getNAME());
			
			// Both branches set all three colours because a recycled row may still carry the other
			// state's colours.
			if (position==selectedPosition) {
				convertView.setBackgroundColor(Color.WHITE);
				viewHolder.nameView.setTextColor(Color.rgb(0, 196, 173));
				viewHolder.lineView.setBackgroundColor(Color.WHITE);
			} else {
				convertView.setBackgroundColor(Color.rgb(248, 248, 248));
				viewHolder.nameView.setTextColor(Color.rgb(136, 136, 136));
				viewHolder.lineView.setBackgroundColor(Color.parseColor("#D6D6D6"));
			}
			return convertView;
		}
		
		class LeftViewHolder{
			TextView nameView;
			View lineView;
		}		
	}
	
	/**
	 * Right-pane adapter over rightItems with the same selection mechanism as LeftAdapter.
	 */
	class RightAdapter extends BaseAdapter{
		private int selectedPosition=-1;
		public void setSelectedPosition(int position){
			selectedPosition=position;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return rightItems==null?0:rightItems.size();
		}

		@Override
		public Object getItem(int position) {
			return departments==null?null:rightItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RightViewHolder viewHolder=null;
			if (convertView==null) {
				viewHolder=new RightViewHolder();
				convertView=LayoutInflater.from(mContext).inflate(R.layout.jkx_department_right_item, null);
				viewHolder.nameView=(TextView) convertView.findViewById(R.id.depart_name);
				viewHolder.noSourceView=(TextView) convertView.findViewById(R.id.no_source);
				convertView.setTag(viewHolder);
			}else {
				viewHolder=(RightViewHolder) convertView.getTag();
			}
			
			JkxDepartMenResponse department=(JkxDepartMenResponse) getItem(position);
			viewHolder.nameView.setText(department.getNAME());
			
			// Only the text colour differs between selected and unselected rows; the background is
			// white in both.
			if (position==selectedPosition) {
				convertView.setBackgroundColor(Color.WHITE);
				viewHolder.nameView.setTextColor(Color.rgb(0, 196, 173));
			}else {
				convertView.setBackgroundColor(Color.WHITE);
				viewHolder.nameView.setTextColor(Color.rgb(136, 136, 136));
			}
			return convertView;
		}
		
		class RightViewHolder{
			TextView nameView;
			TextView noSourceView;
		}		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// A left click highlights the row, clears the right selection and rebuilds the right list
		// from the chosen entry.
		if (parent==leftListView) {
			//选中一级项
			leftAdapter.setSelectedPosition(position);
			//显示子科室
			rightAdapter.setSelectedPosition(-1);
			JkxDepartMenResponse leftItem=(JkxDepartMenResponse) leftAdapter.getItem(position);
			showChildDepartments(leftItem);
		}
		
		if (parent==rightListView) {
			//选中子科室项
			rightAdapter.setSelectedPosition(position);
			JkxDepartMenResponse rightItem=rightItems.get(position);
			Bundle bundle=new Bundle();
			// hospitalID is added only when a hospital object is set, so after loadDepartments the
			// bundle carries just the department ID and name.
			if (this.hospital!=null) {
				bundle.putString("hospitalID", this.hospital.getID());
			}
			//子科室请求参数
			bundle.putString("pcateID", rightItem.getID());
			bundle.putString("pacteNAME", rightItem.getNAME());
			mEventCallBack.onCallback(4, bundle);
		}
	}

	/**
	 * 初始化各组件
	 */
	public void initViews() {
		// Needs mJkxView from createJkxLayout; initJkxData calls it after initTitleBar, which has
		// already bound the title views.
		hospitalName = (TextView)mJkxView.findViewById(R.id.hospital_name);
		hospitalLevel =  (TextView)mJkxView.findViewById(R.id.hospital_level);
		satisfactionView =  (TextView)mJkxView.findViewById(R.id.satisfied);
		detailButton = (TextView) mJkxView.findViewById(R.id.detail);
		// The detail, map, phone, back and collect views all route to this page's single onClick,
		// which switches on the view ID.
		detailButton.setOnClickListener(this);
		
		addressView =  (TextView)mJkxView.findViewById(R.id.hospital_address);
		hospitalImage = (ImageView)mJkxView.findViewById(R.id.hospital_img);
		
		
		leftListView=(ListView) mJkxView.findViewById(R.id.left_listview);
		rightListView=(ListView) mJkxView.findViewById(R.id.right_listview);
		
		leftAdapter=new LeftAdapter();
		leftListView.setAdapter(leftAdapter);
		leftListView.setOnItemClickListener(this);
		
		rightAdapter=new RightAdapter();
		rightListView.setAdapter(rightAdapter);
		rightListView.setOnItemClickListener(this);
		
		//查看地图按钮事件
		((TextView) mJkxView.findViewById(R.id.look_map)).setOnClickListener(this);
		//拨打电话按钮事件
		((ImageView) mJkxView.findViewById(R.id.phone_call)).setOnClickListener(this);
		
		// These four containers are hidden by loadDepartments; showHospital does not change their
		// visibility.
		hospitalLayout = (LinearLayout) mJkxView.findViewById(R.id.ly_hosp);
		dividerLine = mJkxView.findViewById(R.id.ly_div_line);
		mapLayout = (LinearLayout) mJkxView.findViewById(R.id.ly_hos_map);
		mapLine = mJkxView.findViewById(R.id.ly_hos_line);
	}
	
	/**
	 * 初始化标题栏
	 */
	public void initTitleBar(){
		//返回按钮事件
		Button homeButton=(Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		homeButton.setVisibility(View.VISIBLE);
		homeButton.setBackgroundResource(R.drawable.bt_back);
		homeButton.setOnClickListener(this);
		//标题显示
		TextView titleView=(TextView) mJkxView.findViewById(R.id.jkx_title_center);
		titleView.setText(mContext.getResources().getString(R.string.department_list));
		//添加关注标识
		collectIcon=(ImageView)mJkxView.findViewById(R.id.jkx_title_right_icon);
		// The collect icon starts hidden; updateCollectIcon changes only its image, not its
		// visibility.
		collectIcon.setVisibility(View.GONE);
		collectIcon.setOnClickListener(this);	
	}

	@Override
	public void onClick(View v) {
		// Each branch packs data into a request or Bundle and sends it with its own event code.
		switch (v.getId()) {
			case R.id.jkx_title_left_btn:
				//返回
				mEventCallBack.onCallback(1, null);
				break;
			case R.id.jkx_title_right_icon:
				//收藏或取关			
				JkxCillectRequest cillectReqParam = new JkxCillectRequest();
				cillectReqParam.setTYPE("1");
				cillectReqParam.setCILLECT_ID(hospital.getID());
				// A collectState of "0" sends event 8, any other value sends event 9; both carry
				// the same request.
				if ("0".equals(collectState)) {
					mEventCallBack.onCallback(8, cillectReqParam);
				}else {
					mEventCallBack.onCallback(9, cillectReqParam);
				}
				break;
			case R.id.detail:
				//显示医院详情信息
				Bundle bundle = new Bundle();
				bundle.putString("ID", hospital.getID());
				bundle.putString("LONGITUDE", hospital.getLONGITUDE());
				bundle.putString("LATITUDE", hospital.getLATITUDE());
				mEventCallBack.onCallback(3, bundle);
				break;
			case R.id.look_map:
				//查看地图
				if (located) {
					//已经定位成功
					openMap();
				}else {
					checkLocationPermission();
				}
				break;
			case R.id.phone_call:
				//拨打电话
				Bundle bundle2 = new Bundle();
				bundle2.putString("phoneNum", hospital.getTEL());
				mEventCallBack.onCallback(6, bundle2);
				break;
		}
	}

	/**
	 * 打开地图进行导航
	 */
	private void openMap() {
		// Needs both the map created in initJkxData and a hospital object, so after
		// loadDepartments alone nothing is sent.
		if (mapParams!=null && hospital != null) {
			//结束地址
			mapParams.put("Shop_Lng", hospital.getLONGITUDE());
			mapParams.put("Shop_Lat", hospital.getLATITUDE());
			
			// startAddress is the address from the last fix. The end keys carry the hospital's
			// name and address.
			mapParams.put("MapStart", startAddress);
			mapParams.put("MapEndName", hospital.getNAME());
			mapParams.put("MapEndAdress", hospital.getADDRESS());
			//打开地图导航
			mEventCallBack.onCallback(5, mapParams);
		}
	}
	
	/**
	 * 检查定位权限
	 */
	private void checkLocationPermission() {
		//检查是否已有定位权限
		if (com.hjq.permissions.XXPermissions.isGranted(JkxApp.getInstance(),com.hjq.permissions.Permission.Group.LOCATION)) {
			//获取到了定位权限
			startLocation();
		}else {
			//申请定位权限
			com.hjq.permissions.XXPermissions.with((Activity)mContext)
			  .permission(com.hjq.permissions.Permission.Group.LOCATION)
              .request(new com.hjq.permissions.OnPermissionCallback() {

            	  // Locating starts only when every requested permission was granted; a partial
            	  // grant shows the failure toast.
            	  @Override
            	  public void onGranted(List<String> permissions, boolean all) {
            		  if (all) {
            			  //获取权限成功
            			  startLocation();
            		  }else {
            			  ToastUtil.show("获取定位权限失败");
            		  }
            	  }

            	  @Override
            	  public void onDenied(List<String> permissions, boolean never) {
            		  // never is true when the user has blocked further prompts; a confirm dialog
            		  // then offers to open the app's permission settings, otherwise a failure
            		  // toast appears.
            		  if (never) {
            			  //提示前往系统设置页面开启权限
            			  com.lxj.xpopup.XPopup.get((Activity)mContext)
            					  .asConfirm("权限申请", 
            							  "在设置-应用-居民健康-权限中开启定位权限，以正常使用居民健康功能",
            							  "去设置", 
            							  new com.lxj.xpopup.interfaces.OnConfirmListener() {
            								  @Override
            								  public void onConfirm() {
            									  com.hjq.permissions.XXPermissions.startPermissionActivity(JkxApp.getInstance());
            								  }
            							  }).show();
            		  } else {
            			  ToastUtil.show("获取定位权限失败");
            		  }
            	  }
              });
		}
	}
}
