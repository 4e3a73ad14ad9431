/*
 * Shows a pageable list of doctors and turns each user action into a request object that it passes
 * to the event callback with an integer code; the host answers by calling setDoctors and then
 * finishRefresh. initJkxData wires the title bar, search box, filter row, sort radio group and
 * list, so it must run before any request or result arrives. requestDoctors, onRefresh and
 * onLoadMore each build a JkxSelectDoctorRequest from the current keyword, hospital, department
 * and sort fields with a page size of 20. The isRefresh flag and PAGE_No left by the latest
 * request decide whether setDoctors replaces the list or appends only the rows not yet shown.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.rqt.obj.JkxLoginAppRequest;
import com.talbevan.client.rqt.obj.JkxSelectDoctorRequest;
import com.talbevan.client.rsp.obj.JkxSelectDoctorResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择医生界面
 */
public class SelectDoctorView extends JkxBaseView implements View.OnClickListener,
		AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener, DragListView.OnRefreshLoadingMoreListener {
	
	private DragListView listView;
	private DoctorAdapter adapter;
	/**
	 * Backing list read directly by DoctorAdapter. It is created on the first setDoctors call, so
	 * until then the adapter reports zero rows.
	 */
	private List<JkxSelectDoctorResponse> doctors;
	/**
	 * 是否下拉刷新
	 */
	private boolean isRefresh = true;
	private String hospitalName, ks;// 筛选的医院和科室名
	/**
	 * The sort radio group sets this to "1" or "2", and every request sends it unchanged.
	 */
	private String sortMark = "1";// 排序方式
	private CheckBox screenCheckBox;
	private EditText keyEdit;// 搜索关键字

	public SelectDoctorView(Context context, EventCallback callback) {
		super(context, callback);
	}
	
	@SuppressLint("InflateParams")
	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_select_doctor_view, null);
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		initListView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			// The cast assumes this view is hosted by a JkxContentActivity.
			View decorView = ((JkxContentActivity)mContext).getWindow().peekDecorView();
			if (decorView != null) {
				InputMethodManager mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE); 
				// hideSoftInputFromWindow returns true only when it actually closed the keyboard.
				// A press with the keyboard open therefore just dismisses it, and a second press
				// raises code 5.
				boolean hidden = mInputMethodManager.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
				// 软键盘已收起时才返回
				if (!hidden) {
					mEventCallBack.onCallback(5, null);
				}
			}
			else {
				// Without a decor view there is no keyboard to close, so code 5 is raised at once.
				mEventCallBack.onCallback(5, null);
			}
			break;
		case R.id.doctor_search:
			requestDoctors();
			break;
		case R.id.doctor_screen_layout:
			// Raises code 6 with no payload; the chosen hospital and department come back through
			// setFilter.
			mEventCallBack.onCallback(6, null);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.doctor_zhpx:
			sortMark = "1";
			// Each sort change reloads from page 1, so rows fetched in one order are never merged
			// with rows fetched in another.
			requestDoctors();
			break;	
		case R.id.doctor_hpyx:
			sortMark = "2";
			requestDoctors();
			break;	
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {		
		// Positions are offset by one: a click at position 1 returns the adapter's first doctor.
		JkxSelectDoctorResponse mSelectDoctorResponse = (JkxSelectDoctorResponse) adapter.getItem(position-1);
		mEventCallBack.onCallback(1, mSelectDoctorResponse);
	}

	@Override
	public void onRefresh() {
		isRefresh = true;
		JkxSelectDoctorRequest requestObj = new JkxSelectDoctorRequest();		
		// Page 1 together with isRefresh true makes setDoctors replace the whole list when the
		// result arrives. Unlike requestDoctors, this sends code 3 and leaves the Zc field unset.
		PAGE_No = "1";
		requestObj.setmDoctorPageNo(PAGE_No);
		// keyEdit is null until initListView runs. The text is trimmed, so "  abc " is sent as
		// "abc".
		if (keyEdit!=null && keyEdit.getText()!=null) {
			requestObj.setmKey(keyEdit.getText().toString().trim());
		}
		requestObj.setmHospName(hospitalName);
		requestObj.setmKs(ks);
		requestObj.setmSortMark(sortMark);
		requestObj.setmDoctorPageSize("20");
		mEventCallBack.onCallback(3, requestObj);
		
	}
	@Override
	public void onLoadMore() {
		isRefresh = false;
		JkxSelectDoctorRequest requestObj = new JkxSelectDoctorRequest();		
		if (adapter == null) {
			// PAGE_No is not updated on this path; it keeps its previous value for setDoctors.
			requestObj.setmDoctorPageNo("1");
		}else {
			// The next page follows the whole pages already shown: 40 rows gives "3", and 45 rows
			// also gives "3". setDoctors then drops the 5 rows that overlap.
			PAGE_No = String.valueOf(adapter.getCount()/(Integer.parseInt("20"))+ 1);
			requestObj.setmDoctorPageNo(PAGE_No);
		}
		if (keyEdit!=null && keyEdit.getText()!=null) {
			requestObj.setmKey(keyEdit.getText().toString().trim());
		}
		requestObj.setmHospName(hospitalName);
		requestObj.setmKs(ks);
		requestObj.setmSortMark(sortMark);
		requestObj.setmDoctorPageSize("20");
		mEventCallBack.onCallback(4, requestObj);
	}
	
	/**
	 * Call this after each result so the list can end its pending indicator. It ends the refresh
	 * when the latest request was a refresh or search, and the load-more otherwise.
	 */
	public void finishRefresh(){
		if (isRefresh) {
			listView.onRefreshComplete(true);
		}else {
			listView.onLoadMoreComplete(false);
		}
	}

	/**
	 * 接收筛选的医院和科室
	 * @param hospital
	 * @param ks
	 */
	public void setFilter(String hospital, String ks) {
		// The checkbox shows whether any filter is active. A null hospital with a non-empty
		// department checks it, while null and "" clear it.
		if (TextUtils.isEmpty(hospital) && TextUtils.isEmpty(ks)) {
			screenCheckBox.setChecked(false);
		} else {
			screenCheckBox.setChecked(true);
		}
		this.hospitalName = hospital;
		this.ks = ks;
		// The fields are stored first because requestDoctors reads them, and the request always
		// restarts at page 1.
		requestDoctors();
	}

	/**
	 * 设置医生列表
	 * @param doctors
	 */
	public void setDoctors(List<JkxSelectDoctorResponse> doctors) {
		if (this.doctors == null) {
			this.doctors = new ArrayList<JkxSelectDoctorResponse>();
		}
		if (isRefresh) {
			this.doctors.clear();
			if (doctors != null) {
				this.doctors.addAll(doctors);
			}
			// Notifying the adapter and scrolling to row 0 makes a new search or sort start at its
			// first row.
			adapter.notifyDataSetChanged();
			listView.setSelection(0);
		}else {
			if (doctors != null) {
				// This counts the rows of this page that are not yet shown. For example, with 45
				// shown, PAGE_No is 3; if 20 rows are returned, 2*20+20-45 = 15, so entries 5 to
				// 19 are appended. A result of zero or less appends nothing.
				int num = (Integer.parseInt(PAGE_No)-1)*Integer.parseInt("20")+doctors.size()-adapter.getCount();
				if (num > 0) {
					int count = 0;
					// When num is smaller than the page only its last num entries are appended,
					// in page order.
					for (int i=Math.max(0,doctors.size()-num); i<doctors.size(); i++) {
						this.doctors.add(doctors.get(i));
						count++;
						if (count == num) {
							break;
						}
					}
				}
				// A null result during load-more changes nothing and skips this notify.
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Looks up every child view and attaches the listeners. keyEdit and screenCheckBox stay null
	 * until this runs.
	 */
	public void initListView() {
		keyEdit = (EditText) mJkxView.findViewById(R.id.doctor_key);
		Button searchBtn = (Button) mJkxView.findViewById(R.id.doctor_search);
		searchBtn.setOnClickListener(this);
		LinearLayout screenLayout = (LinearLayout) mJkxView.findViewById(R.id.doctor_screen_layout);
		screenLayout.setOnClickListener(this);
		screenCheckBox = (CheckBox) mJkxView.findViewById(R.id.doctor_screen_checkbox);
		RadioGroup group =(RadioGroup) mJkxView.findViewById(R.id.doctor_group);
		group.setOnCheckedChangeListener(this);//对radio进行监听

		listView = (DragListView)mJkxView.findViewById(R.id.selectDoctor_list);
		// The 20 here matches the page size sent in requests and used in the page arithmetic.
		listView.setLimitPage("20");
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		
		// The adapter is created here, so onLoadMore's null branch applies only before
		// initListView.
		adapter = new DoctorAdapter();
		listView.setAdapter(adapter);
	}

	public void initTitleBar() {
		Button leftBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(this);
		TextView title = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		title.setText(R.string.select_doctor_title);
	}

	public void bindTitleHandler(Handler handler) {
		// Looks up the title view, so it must be called after createJkxLayout has inflated
		// mJkxView.
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
	}
	
	/**
	 * 请求接口，获取医生数据。
	 */
	public void requestDoctors() {
		PAGE_No = "1";
		isRefresh=true;

		JkxSelectDoctorRequest requestObj = new JkxSelectDoctorRequest();
		requestObj.setmDoctorPageNo(PAGE_No);
		if (keyEdit!=null && keyEdit.getText()!=null) {
			requestObj.setmKey(keyEdit.getText().toString().trim());
		}
		requestObj.setmHospName(hospitalName);
		requestObj.setmKs(ks);
		requestObj.setmSortMark(sortMark);
		requestObj.setmDoctorPageSize("20");
		// Only the search request sets Zc, and it sets it to an empty string.
		requestObj.setmZc("");
		mEventCallBack.onCallback(2, requestObj);
	}
	
	public void requestLogin(JkxLoginAppRequest request){
		mEventCallBack.onCallback(7, request);
	}

	/**
	 * Reads the outer doctors list directly, so every change to that list must be followed by
	 * notifyDataSetChanged.
	 */
	class DoctorAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return doctors == null ? 0 : doctors.size();
		}

		@Override
		public Object getItem(int position) {
			return doctors == null ? null : doctors.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DoctorViewHolder holder;
			// A new row is inflated only when there is no recycled view. Its child views are
			// cached in the tag so rebinding skips findViewById.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_select_doctor_item, null);

				holder = new DoctorViewHolder();
				holder.headerImage = (ImageView) convertView.findViewById(R.id.doctor_header);
				holder.nameText = (TextView) convertView.findViewById(R.id.doctor_name);
				holder.hospitalText = (TextView) convertView.findViewById(R.id.doctor_hosptail_name);//医院名称
				holder.titleText = (TextView) convertView.findViewById(R.id.doctor_zc);//医生职称
				holder.deptText = (TextView) convertView.findViewById(R.id.doctor_ks);
				holder.specialtyText = (TextView) convertView.findViewById(R.id.doctor_sc);
				holder.ratingBar = (RatingBar) convertView.findViewById(R.id.doctor_rating);
				
				convertView.setTag(holder);
			} else {
				holder = (DoctorViewHolder) convertView.getTag();
			}
			JkxSelectDoctorResponse doctor = (JkxSelectDoctorResponse)getItem(position);
			holder.nameText.setText(doctor.getmDoctorName());//医生姓名
			holder.hospitalText.setText(doctor.getmDoctorAuthor());//医院
			holder.titleText.setText(doctor.getmDoctorSubtitle());//职称
			holder.deptText.setText(doctor.getmDoctorSummary());//科室
			if(!TextUtils.isEmpty(doctor.getmDoctorKeyWords())) {
				holder.specialtyText.setText("擅长：" + doctor.getmDoctorKeyWords());//擅长
			} else {
				// Recycled rows keep their old text, so the specialty line is cleared explicitly
				// when there are no keywords.
				holder.specialtyText.setText("");
			}

			int rating = 0;
        	// Integer.valueOf throws NumberFormatException for null or non-numeric text. That
        	// leaves rating at 0, which the next check turns into 5 stars, the same as a score of
        	// "0".
        	try {
        		rating = Integer.valueOf(doctor.getmDoctorScore()); 
			} catch (NumberFormatException e) {			
			}
        	if(rating == 0) {
        		rating = 5;
        	}
        	 holder.ratingBar.setRating(rating);//评级星数
        	
        // Glide shows the default doctor image while loading and again if the load fails.
        com.bumptech.glide.Glide.with(mContext)
		.load(doctor.getmDoctorImage())
		.placeholder(R.drawable.bg_doctor_default)
		.error(R.drawable.bg_doctor_default)
		.into(holder.headerImage);
			return convertView;
		}

		class DoctorViewHolder {			
			ImageView headerImage;
			TextView nameText;
			TextView hospitalText;
			TextView titleText;
			TextView deptText;
			TextView specialtyText;
			RatingBar ratingBar;			
		}
	}
}
