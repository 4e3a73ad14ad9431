/*
 * Shows one person's health records on two swipeable pages under a title that names that person: a
 * public health file fragment and an electronic medical record fragment. initJkxData wires the
 * title bar, the tab indicator, the pager and the fragments in that order, and the update methods
 * can be called after that. The person's ID card code, mobile and member id are held in fields
 * that both pages share. fileFlag and emrFlag record whether each page already has the current
 * person, so a page that is not shown gets new details only when it is next selected. Back presses
 * go to the visible fragment first, and the host hears about navigation through numbered event
 * callbacks.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.fragment.FragmentNavigator;
import com.talbevan.client.fragment.JkxHealthEMRNewFragment;
import com.talbevan.client.fragment.JkxHealthFileFragment;
import com.talbevan.client.rsp.obj.JkxFamilyMemberResponse;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponse;
import com.talbevan.client.tool.LoadingUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看健康档案
 *
 */
@SuppressLint("InflateParams")
public class HealthBrowserView extends JkxBaseView implements View.OnClickListener {

	private ViewPager viewPager;
	private TextView publicHealthTabTextView;
	private TextView emrTabTextView;
	private ImageView tabLineImageView;
	/**
	 * Width of the tab indicator, a quarter of the screen width.
	 */
	private int tabWidth;
	/**
	 * Index of the selected page, 0 or 1; the scroll handler and handleBack both read it.
	 */
	private int currentIndex;
	/**
	 * After setupTabLine this holds half the screen width, which is both one tab's width and the
	 * distance the indicator moves per page.
	 */
	private int screenWidth;

	/**
	 * Starts true, so selecting page 0 sends it no details until an update clears the flag.
	 */
	private Boolean fileFlag = true;
	/**
	 * Starts false, so the first switch to the record page sends it the current person's details.
	 */
	private Boolean emrFlag = false;
	private TextView titleCenter;

	private String memberName;
	private String sfCode;
	private String mobile;
	private String memberId;

	/**
	 * Index 0 holds the file fragment and index 1 the record fragment; the casts elsewhere depend
	 * on that order.
	 */
	private List<Fragment> fragmentList;
	
	public HealthBrowserView(Context pContext, EventCallback pCallBack) {
		super(pContext, pCallBack);	
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_health_browser_view, null);

	}

	/**
	 * Passes the title text view and the given handler to LoadingUtil.
	 */
	public void bindHandler(Handler pHandler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), pHandler);
	}

	@Override
	protected void initJkxData() {
		// Order matters: setupFragments sets its adapter on the pager looked up by setupViewPager,
		// and the indicator sizes must be set before any scroll callback uses them.
		setupTitleBar();
		setupTabLine();
		setupViewPager();
		setupFragments();
	}

	public void setupTitleBar() {
		// 标题栏
		// 返回键
		Button returnTitleButton = (Button) mJkxView
				.findViewById(R.id.jkx_title_left_btn);
		// 切换健康档案
		TextView healthTitleButton = (TextView) mJkxView
				.findViewById(R.id.jkx_title_right1);

		returnTitleButton.setVisibility(View.VISIBLE);

		// 切换健康档案
		healthTitleButton.setVisibility(View.VISIBLE);
		healthTitleButton.setText(mContext.getResources().getString(R.string.switchs)); // 切换

		// 添加点击响应事件
		returnTitleButton.setOnClickListener(this);
		healthTitleButton.setOnClickListener(this);

		// 切换健康档案名字
		titleCenter = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		
		// Falls back to the logged-in user only when no member has been chosen and no member name
		// is set. memberId is not filled here, so it stays null until a member is chosen.
		if(memberId == null && (memberName == null || "".equals(memberName))){
			UserInfo userinfo=JkxApp.getInstance().getJkxUserInfo();
			memberName=userinfo.name;
			sfCode = userinfo.idCard;
			mobile = userinfo.phoneNumber;
		}
		titleCenter.setText(memberName);

	}
	
	private void setupTabLine() {
		tabLineImageView = (ImageView) mJkxView.findViewById(R.id.id_iv_tabline);
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        tabWidth = screenWidth / 4; 
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)tabLineImageView.getLayoutParams();
		// From here on screenWidth means half the screen. On a 1080 px screen, for example, the
		// indicator is 270 px wide and moves in 540 px steps, sitting 135 px into each tab so that
		// it is centred.
		screenWidth = screenWidth / 2;
        lp.width = tabWidth;
        tabLineImageView.setLayoutParams(lp);
	}

	/**
	 * 初始化viewpager
	 */
	public void setupViewPager() {
		viewPager = (ViewPager) mJkxView.findViewById(R.id.jkx_viewPager);
		LinearLayout publicHealthLayout = (LinearLayout) mJkxView.findViewById(R.id.layout_public_health);
		LinearLayout emrLayout = (LinearLayout) mJkxView.findViewById(R.id.layout_emr);
		publicHealthTabTextView = (TextView) mJkxView.findViewById(R.id.tv_public_health);
		emrTabTextView = (TextView) mJkxView.findViewById(R.id.tv_emr);
		publicHealthLayout.setOnClickListener(this); 
		emrLayout.setOnClickListener(this); 
        viewPager.setOffscreenPageLimit(0);
        publicHealthTabTextView.setTextColor(mContext.getResources().getColor(R.color.rh_background_menu));
        // On selection both tab labels are reset to black and the chosen one is highlighted. If
        // that page's flag shows it is out of date, it is sent the current person first.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int index) {
				 resetTabColors();
				 currentIndex = index;
				 switch (index) {
				case 0:
					if(!fileFlag){
						((JkxHealthFileFragment)fragmentList.get(index)).setUserInfo(sfCode, mobile, memberId);
						fileFlag=true;
					}
					publicHealthTabTextView.setTextColor(mContext.getResources().getColor(R.color.rh_background_menu));
					break;
				case 1:
					 if(!emrFlag){
						 ((JkxHealthEMRNewFragment)fragmentList.get(index)).setUserInfo(sfCode, mobile, memberId);
						 emrFlag=true;
					 }
					 emrTabTextView.setTextColor(mContext.getResources().getColor(R.color.rh_background_menu));
					 break;
				}
				
			}
			
			@Override
			public void onPageScrolled(int currentIndex, float positionOffset, int positionOffsetPixels) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)tabLineImageView.getLayoutParams();
				// The parameter named currentIndex is the pager position and hides the field, so
				// the field is reached through HealthBrowserView.this. Example with 540 px steps:
				// dragging halfway from page 0 gives 135 + 0.5*540 = 405, and settling on page 1
				// gives 135 + 540 = 675.
				if (HealthBrowserView.this.currentIndex == 0 && currentIndex == 0) {
					lp.leftMargin = (int)(tabWidth / 2 + positionOffset
							* screenWidth);
					
				} else if (HealthBrowserView.this.currentIndex == 1 && currentIndex == 0) {
					// Coming back from page 1 the position is 0 and the offset falls from 1 toward
					// 0, so this works out to 135 + offset*540, the same track as the forward
					// drag.
					lp.leftMargin = (int)(tabWidth / 2 + HealthBrowserView.this.currentIndex
							* screenWidth + (positionOffset - 1) * screenWidth);
				} 
				 else if (HealthBrowserView.this.currentIndex == 1 && currentIndex == 1) {
					lp.leftMargin = (int)(tabWidth / 2 + HealthBrowserView.this.currentIndex
							* screenWidth + positionOffset* screenWidth );
				}
				else if (HealthBrowserView.this.currentIndex == 2 && currentIndex == 1) {
					lp.leftMargin = (int)(tabWidth / 2 + HealthBrowserView.this.currentIndex
							* screenWidth + (positionOffset - 1) * screenWidth);
					}
				tabLineImageView.setLayoutParams(lp);
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
	}

	private void setupFragments() {
		fragmentList = new ArrayList<Fragment>();
		JkxHealthFileFragment jkxHealthFileFragment = new JkxHealthFileFragment();
		JkxHealthEMRNewFragment jkxHealthEMRFragment = new JkxHealthEMRNewFragment();
		fragmentList.add(jkxHealthFileFragment);
		fragmentList.add(jkxHealthEMRFragment);
		// The adapter hands back the same prebuilt instances for each position instead of creating
		// new ones, using the fragment manager from FragmentNavigator.
		FragmentPagerAdapter fragPagerAdapter = new FragmentPagerAdapter(FragmentNavigator.getFragmentManager2()) {
			@Override
			public Fragment getItem(int position) {
				return fragmentList.get(position);
			}
			
			@Override
			public int getCount() {
				return fragmentList.size();
			}
		};
		viewPager.setAdapter(fragPagerAdapter);
		viewPager.setCurrentItem(0);
	}

	@Override
	public void onClick(View pView) {
		int id = pView.getId();
		switch (id) {
		case R.id.jkx_title_right1:
			// Event 2 asks the host to switch person. It carries the current ID card code and a
			// type that marks the request as coming from the health document.
			Bundle bundle = new Bundle();
			bundle.putString("SFCODE", sfCode);
			bundle.putString("type", "from_health_document");
			mEventCallBack.onCallback(2, bundle);
			break;
		case R.id.jkx_title_left_btn:
			handleBack();
			break;
		case R.id.layout_public_health:
			// Changing the current item fires onPageSelected, which recolours the tabs and
			// refreshes the page if needed.
			viewPager.setCurrentItem(0);
			break;
		case R.id.layout_emr:
			viewPager.setCurrentItem(1);
			break;
		default:
			break;
		}
	
	}
	
	/**
	 * 处理后退按键
	 */
	public void handleBack() {
		// If the shown page's fragment reports isReady as true, the press ends here; otherwise
		// event 1 tells the host to leave this view.
		if (currentIndex == 0) {
			if (((JkxHealthFileFragment)fragmentList.get(0)).isReady()) {
				return;
			}
		} else if (currentIndex == 1) {
			if (((JkxHealthEMRNewFragment)fragmentList.get(1)).isReady()) {
				return;
			}
		}
		mEventCallBack.onCallback(1, null);
	}


	public void updateFromSignFriends(Object pObj) {
		// pObj must be a JkxSignFriendsResponse, and null is ignored. Both flags are cleared so
		// the hidden page picks up the new person when next selected, while the shown page is
		// updated at once. setupTitleBar runs again to show the new name.
		if (pObj != null) {
			JkxSignFriendsResponse friendResponse = (JkxSignFriendsResponse) pObj;
			memberName = friendResponse.getMEMBER_NAME();
			sfCode = friendResponse.getSFCODE();
			mobile=friendResponse.getMOBILE();
			memberId=friendResponse.getID();
			fileFlag=false;
			emrFlag=false;
			setupTitleBar();
			
			if(currentIndex==0){
				((JkxHealthFileFragment)fragmentList.get(0)).setUserInfo(sfCode,mobile,memberId);
			}
			else{
				((JkxHealthEMRNewFragment)fragmentList.get(1)).setUserInfo(sfCode,mobile,memberId);
			}
		}
	}

	private void resetTabColors() {
		// 0xff000000 is opaque black in ARGB; onPageSelected then recolours the selected tab.
		publicHealthTabTextView.setTextColor(0xff000000);
		emrTabTextView.setTextColor(0xff000000);

	}
	
	/**
	 * Needs initJkxData to have run. The file fragment receives the family member, and the record
	 * page gets the new details now if shown, otherwise when next selected.
	 */
	public void updateFromFamilyMember(JkxFamilyMemberResponse familyMember) {
		memberName = familyMember.getMEMBER_NAME();
		sfCode = familyMember.getSFCODE();
		mobile = familyMember.getMOBILE();
		memberId = familyMember.getID();
		titleCenter.setText(memberName);
		((JkxHealthFileFragment)fragmentList.get(0)).setFamilyMember(familyMember);
		// fileFlag is left alone because setFamilyMember has just given the file fragment the new
		// member.
		emrFlag = false;
		if (currentIndex == 1) {
			((JkxHealthEMRNewFragment)fragmentList.get(1)).setUserInfo(sfCode, mobile, memberId);
			emrFlag = true;
		}
	}
	
	public void removeFragments() {
		if (fragmentList != null) {
			// All fragments are removed in one transaction. commitAllowingStateLoss lets this run
			// even after the host's state has been saved, but the removal is then not kept in that
			// saved state. The list is cleared afterwards, so a later call commits an empty
			// transaction.
			FragmentTransaction transaction = FragmentNavigator.getFragmentManager2().beginTransaction();
			for (int i = 0; i < fragmentList.size(); i++) {
				transaction.remove(fragmentList.get(i));
			}
			transaction.commitAllowingStateLoss();
			fragmentList.clear();
		}
	}

	
}
