/*
 * Hosts two fragment pages, the health-certificate list and the other certificates, in a ViewPager
 * with two tab headers and a sliding indicator line. The page listener set up in initPager reads
 * tabWidth and pageShift from initTabLine and the fragments list from initFragments. Each page
 * receives the current signId the first time it is selected, tracked by listLoaded and
 * otherLoaded. setSignFriend reloads the visible page and clears the other page's flag so that
 * page reloads when next shown. The title-bar buttons send callback 1 for back and callback 2,
 * with an SFCODE, for switching family member.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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
import com.talbevan.client.fragment.FragmentNavigator;
import com.talbevan.client.fragment.JkxHealthCertificateListFragment;
import com.talbevan.client.fragment.JkxOtherHealthCertificateFragment;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponse;
import com.talbevan.client.tool.LoadingUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class HealthCertificatePagerView extends JkxBaseView implements View.OnClickListener{
	private LinearLayout listTab;
	private LinearLayout otherTab;
	private TextView listTabView;
	private TextView otherTabView;
	private ViewPager pager;
	private ImageView tabLine;
	private FragmentPagerAdapter pagerAdapter ;
	private List<Fragment> fragments;
	/**
	 * A quarter of the screen width in pixels; also the width of the indicator line.
	 */
	private int tabWidth;
	private int currentPage;
	/**
	 * Half the screen width: how far the indicator moves per page.
	 */
	private int pageShift;
	private String signId;
	private String sfCode;
	/**
	 * Whether a page's fragment has already been given the current signId; setSignFriend resets
	 * the flag of the page not shown.
	 */
	private Boolean listLoaded=false;
	private Boolean otherLoaded=false;
	private TextView titleView;

	public HealthCertificatePagerView(Context context, EventCallback callback) {
		super(context, callback);
	}


	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_health_certificate_view, null);
	}
	
	public void setTitleHandler(Handler titlehandler){
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), titlehandler);
	}

	@Override
	protected void initJkxData() {
		// 初始化各种组件
		initTitleBar();
		initTabLine();
		initPager();
		initFragments();
	}
	
	public void initTitleBar() {
		Button backView = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		backView.setVisibility(View.VISIBLE);
		backView.setOnClickListener(this);
		titleView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		titleView.setText(R.string.health_certificate);
		TextView selectFamilyView = (TextView) mJkxView.findViewById(R.id.jkx_title_right1);
		selectFamilyView.setText(mContext.getResources().getString(R.string.switchs));
		selectFamilyView.setVisibility(View.VISIBLE);
		selectFamilyView.setOnClickListener(this);
	}
	
	private void initTabLine(){
		tabLine = (ImageView) mJkxView.findViewById(R.id.id_iv_tabline);
		WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		int screenWidth = manager.getDefaultDisplay().getWidth();
		// E.g. a 1080 px screen gives tabWidth 270 and pageShift 540.
		tabWidth = screenWidth / 4;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabLine.getLayoutParams();
		pageShift = screenWidth / 2;
		lp.width = tabWidth;
		tabLine.setLayoutParams(lp);
	}
	
	public void initPager() {
		pager = (ViewPager) mJkxView.findViewById(R.id.jkx_viewPager);
		listTab = (LinearLayout) mJkxView.findViewById(R.id.ll_health_certificate);
		otherTab = (LinearLayout) mJkxView.findViewById(R.id.ll_other_health_certificate);
		listTabView = (TextView) mJkxView.findViewById(R.id.health_certificate);
		otherTabView = (TextView) mJkxView.findViewById(R.id.other_health_certificate);
		
		listTab.setOnClickListener(this);
		otherTab.setOnClickListener(this);
		
		// ViewPager raises limits below 1 to 1, so the neighbouring page is still kept alive.
		pager.setOffscreenPageLimit(0);
		listTabView.setTextColor(mContext.getResources().getColor(R.color.rh_background_menu));
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Both tab labels go black first, then the selected one gets the highlight colour
				// below.
				resetTabColors();
				currentPage=position;
				
				switch (position) {
				case 0:
					// The first visit to this page since the last member change passes signId to
					// the fragment's search; later visits keep what it already shows.
					if(!listLoaded){
						((JkxHealthCertificateListFragment)fragments.get(position)).search(signId);
						listLoaded=true;
					}
					listTabView.setTextColor(mContext.getResources().getColor(R.color.rh_background_menu));
					break;
				case 1:
					if(!otherLoaded){
						((JkxOtherHealthCertificateFragment)fragments.get(position)).setCertNumber(signId);
						otherLoaded=true;
					}
					otherTabView.setTextColor(mContext.getResources().getColor(R.color.rh_background_menu));
					break;
				}
					
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Places the indicator from the scroll offset. With tabWidth 270 and pageShift
				// 540, page 0 at offset 0.5 gives 135 + 270 = 405, and page 1 at offset 0 gives
				// 135 + 540 = 675, the second tab's position.
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabLine.getLayoutParams();
				if(currentPage==0&&position==0){
					lp.leftMargin = (int) (tabWidth / 2 + positionOffset * pageShift);
				}else if(currentPage==1&&position==0){
					// Dragging back from page 1 reports position 0; with the sample widths this
					// reduces to 135 + 540 × offset, the same as the page-0 case.
					lp.leftMargin = (int) (tabWidth / 2 + pageShift * currentPage + (positionOffset - 1)*pageShift);
				}else if(currentPage==1&&position==1){
					lp.leftMargin = (int) (tabWidth / 2 + pageShift * currentPage + positionOffset * pageShift);
				}else if(currentPage==2&&position==1){
					lp.leftMargin = (int) (tabWidth / 2 + pageShift * currentPage + (positionOffset - 1)*pageShift);
				}
				tabLine.setLayoutParams(lp);
			}
			@Override
			public void onPageScrollStateChanged(int state) { }
		});
	}
	
	private void initFragments(){
		//绑定viewpage页面数据
		fragments = new ArrayList<Fragment>();
		JkxHealthCertificateListFragment healthCertificateListFragment=new JkxHealthCertificateListFragment();
		JkxOtherHealthCertificateFragment otherHealthCertificateFragment=new JkxOtherHealthCertificateFragment();
		fragments.add(healthCertificateListFragment);
		fragments.add(otherHealthCertificateFragment);
		
		// Uses the shared fragment manager from FragmentNavigator; removeFragments later removes
		// these same instances from it.
		pagerAdapter = new FragmentPagerAdapter(FragmentNavigator.getFragmentManager2()) {
        	@Override
        	public Fragment getItem(int position) {
                return fragments.get(position);
            }
            @Override
            public int getCount() {
                return fragments.size();
            }
          
        };
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(0);
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.jkx_title_left_btn:
				// On the second page the fragment is asked first; if isValid returns true, the
				// click ends here and no back callback is sent.
				if(currentPage==1){
					JkxOtherHealthCertificateFragment otherHealthCertificateList=((JkxOtherHealthCertificateFragment)fragments.get(1));
					boolean isValid=otherHealthCertificateList.isValid();
					if(isValid){
						return;
					}
					mEventCallBack.onCallback(1, null);
				}else{
				mEventCallBack.onCallback(1, null);
				}
				break;
			case R.id.jkx_title_right1: {
				// Until a family member is picked, the logged-in user's idCard is used as SFCODE.
				if (sfCode == null) {
					sfCode = JkxApp.getInstance().getJkxUserInfo().idCard;
				}
					Bundle bundle = new Bundle();
					bundle.putString("type","from_health_certificate_list");
					bundle.putString("SFCODE",sfCode);
					mEventCallBack.onCallback(2, bundle);
					break;
			}
				
			case R.id.ll_health_certificate:
				pager.setCurrentItem(0);
				break;
			case R.id.ll_other_health_certificate:
				pager.setCurrentItem(1);
				break;
		}
	
	}
	
	private void resetTabColors(){
		listTabView.setTextColor(Color.BLACK);
		otherTabView.setTextColor(Color.BLACK);
	}
	
	public void removeFragments(){
		if (fragments != null) {
			// All fragments are removed in one transaction and the list is emptied, so page
			// callbacks, back clicks on page 1 and setSignFriend must not run afterwards.
			FragmentTransaction transaction = FragmentNavigator.getFragmentManager2().beginTransaction();
			for (int i=0; i<fragments.size(); i++) {
				transaction.remove(fragments.get(i));
			}
			transaction.commit();
			fragments.clear();
		}
	}
	
	public void setSignFriend(Object familyMember){
		if(familyMember!=null){
			// A non-null argument must be a JkxSignFriendsResponse, or the cast throws.
			JkxSignFriendsResponse signFriend=(JkxSignFriendsResponse)familyMember;
			String title=signFriend.getMEMBER_NAME();
			titleView.setText(title);
			sfCode=signFriend.getSFCODE();
			signId=signFriend.getID();
			this.PAGE_No = "1";
			// Only the visible page reloads now; the other page's flag is cleared so its next
			// selection loads with the new signId.
			if(currentPage==0){
				((JkxHealthCertificateListFragment)fragments.get(currentPage)).search(signId);
				otherLoaded=false;
			}else{
				((JkxOtherHealthCertificateFragment)fragments.get(currentPage)).setCertNumber(signId);
				listLoaded=false;
			}
			
		}
	}
	
}
