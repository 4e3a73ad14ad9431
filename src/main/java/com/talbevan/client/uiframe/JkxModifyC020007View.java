/*
 * Builds an edit screen with a two-page pager for adult and children forms, radio buttons that
 * follow the current page, and a title bar with back and save buttons. initJkxData calls initViews
 * to wire the widgets from mJkxView and prebuild both pages. showData then stores a response, sets
 * up the title bar and refreshes the pager. Save builds a new response from the stored one, and
 * the children page's birthday field opens a date picker that writes the chosen date back as text.
 */
package com.talbevan.client.uiframe;

import android.app.DatePickerDialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rsp.obj.JkxC020007Response;
import com.talbevan.client.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class JkxModifyC020007View extends JkxBaseView implements ViewPager.OnPageChangeListener ,View.OnClickListener,RadioGroup.OnCheckedChangeListener{
	private CustomViewPager pager;
	private FriendPagerAdapter pagerAdapter;
	private List<View> pageViews;
	private RadioButton adultRadio;
	private RadioButton childrenRadio;
	/**
	 * Set by showData; buildResponse copies its D504_02 and D504_03 values into each new response.
	 */
	private JkxC020007Response response;

	public JkxModifyC020007View(Context context, EventCallback call) {
		super(context, call);
	}

	@Override
	protected void createJkxLayout() {
	}

	@Override
	protected void initJkxData() {
		// initViews reads every widget from mJkxView, so mJkxView must already hold the inflated
		// layout when this runs.
		initViews();
	}
	
	public void showData(JkxC020007Response response){
		this.response = response;
		Button leftButton = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setBackgroundResource(R.drawable.bt_back);
		leftButton.setOnClickListener(this);
		
		Button button = (Button) mJkxView.findViewById(R.id.jkx_title_right_btn);
		button.setOnClickListener(this);
		TextView textView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		button.setVisibility(View.VISIBLE);
		button.setText("保存");
		textView.setText("编辑查询条件");
		pager.setScanScroll(true);
		// pageViews is filled after the adapter is attached in initViews, so this refresh is what
		// lets the pager take up both pages.
		pagerAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Returns a new object on each call. The two D504 fields come from the stored response, or are
	 * null when none is stored, and the start and end dates are set to empty strings.
	 */
	public JkxC020007Response buildResponse(){
		JkxC020007Response resp = new JkxC020007Response();
		if (response == null) {
			resp.setD504_02(null);
			resp.setD504_03(null);
		} else {
			resp.setD504_02(response.getD504_02());
			resp.setD504_03(response.getD504_03());
		}
		String startDate = "";
		String endDate = "";
		View view = pageViews.get(pager.getCurrentItem());
		resp.setStartDate(startDate);
		resp.setEndDate(endDate);
		return resp;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// Position 0 is the adult page and position 1 the children page, matching the order of
		// pageViews. A radio button that is not clickable is left unchecked.
		switch (position) {
		case 0:
			if(!adultRadio.isClickable()) return;
			adultRadio.setChecked(true);
			break;
		case 1:
			if(!childrenRadio.isClickable()) return;
			childrenRadio.setChecked(true);
			break;
		}
	}

	public void initViews() {
		RadioGroup group = (RadioGroup) mJkxView.findViewById(R.id.add_friend_group);
		group.setOnCheckedChangeListener(this);
		adultRadio = (RadioButton) mJkxView.findViewById(R.id.add_friend_adult);
		childrenRadio = (RadioButton) mJkxView
				.findViewById(R.id.add_friend_children);
		pager = (CustomViewPager) mJkxView.findViewById(R.id.add_friend_viewpager);
		pager.setOnPageChangeListener(this);
		pagerAdapter = new FriendPagerAdapter();
		pager.setAdapter(pagerAdapter);
		View adult_view = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_add_friend_adult_item, null);
		View children_view = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_add_friend_children_item, null);
		TextView textView = (TextView) children_view
				.findViewById(R.id.add_birthday);
		textView.setOnClickListener(this);
		pageViews = new ArrayList<View>();
		pageViews.add(adult_view);
		pageViews.add(children_view);
	}

	class FriendPagerAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			// Reports zero pages while pageViews is still null.
			return pageViews == null ? 0 : pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself as the key, so an identity comparison
			// is enough.
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			if(pageViews == null) return null;
			// Pages are the two prebuilt views from pageViews; they are added and removed here
			// rather than being inflated again.
			container.addView(pageViews.get(position));
			return pageViews.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			if (pageViews == null) return;
			container.removeView(pageViews.get(position));
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			// Back sends event code 3 to the host with no data.
			mEventCallBack.onCallback(3, null);
			break;
		case R.id.jkx_title_right_btn:
			JkxC020007Response checkResponse = buildResponse();
			if (checkResponse == null) {
				return;
			}
			break;
		case R.id.add_birthday:
			// 得到当前时间
			Time currentTime = new Time();
			// Time.month is zero-based, as DatePickerDialog's month argument is, so the picker
			// opens on today without any adjustment.
			currentTime.setToNow();
			int year = currentTime.year;
			int month = currentTime.month;
			int day = currentTime.monthDay;
			
			DatePickerDialog picker = new DatePickerDialog(mContext,new BirthdayDateSetListener(), year, month, day);
			picker.show();
			break;
		}
	}
	public class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener{

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			
			// 将选择的日期显示在页面中
			monthOfYear += 1 ;
			// monthOfYear has just been moved from the picker's 0–11 range to 1–12. Single digits
			// get a leading zero, so month 3 and day 7 add "-03-07" after the year.
			StringBuilder builder = new StringBuilder();
			builder.append(year);
			builder.append("-");
			if(monthOfYear > 9)builder.append(monthOfYear);
			else builder.append("0").append(monthOfYear);
			builder.append("-");
			if(dayOfMonth > 9)builder.append(dayOfMonth);
			else builder.append("0").append(dayOfMonth);
			TextView textView = (TextView)mJkxView.findViewById(R.id.add_birthday);
			textView.setText(builder.toString());
		}
		
	}
	
	/**
	 * Checking a radio button does not move the pager; only page changes update the radio buttons.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
	}

	private void handleView(View view) {
	}

}
