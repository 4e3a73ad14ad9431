/*
 * Builds the home screen: a title bar with a collect button, nine menu buttons, and an endless
 * three-image banner carousel with indicator dots. Each button click becomes an integer code on
 * the event callback; banner clicks send a Bundle with a title and link URL. Banner image and link
 * URLs come from a "#"-separated string stored under "key_banner_image" and parsed by
 * parseBannerData. The carousel pages through an adapter reporting Integer.MAX_VALUE pages that
 * map onto three shared ImageViews, while onPageSelected keeps the dots in step.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.event.BannerInfo;
import com.talbevan.client.event.PreferenceStore;
import com.talbevan.client.tool.NetworkUtil;
import com.talbevan.client.view.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class JkxHomeView extends JkxBaseView implements ViewPager.OnPageChangeListener,
		View.OnClickListener {

	/**
	 * bannerViews, pointViews and bannerIds share one length, fixed by the three drawables in
	 * initBanner, and index i refers to the same banner in each.
	 */
	private ImageView[] bannerViews ;  //轮播
	private ImageView[] pointViews;  //圆点
	private int bannerIds[];
	private AutoScrollViewPager viewPager;
	/**
	 * linkUrls and imageUrls are parallel lists filled by parseBannerData, with "" in linkUrls for
	 * an entry that has no link. Both stay null if parsing never runs or throws before assigning
	 * them.
	 */
	private List<String> linkUrls;
	private List<String> imageUrls;
	private MyAdapter adapter;

	public JkxHomeView(Context mContext, EventCallback eventCallback) {
		super(mContext, eventCallback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_home_view,	null);
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		initMenuButtons();
		initBanner();
	}

	// Banner
	private void initBanner() {
		// The dots and banner views are sized from this array, but MyAdapter uses a fixed modulus
		// of 3, so the two counts must agree.
		bannerIds = new int[] { R.drawable.banner11, R.drawable.banner21,
				R.drawable.banner31 };
		pointViews = new ImageView[bannerIds.length];
		LinearLayout pointLayout = (LinearLayout) mJkxView
				.findViewById(R.id.home_point);
		viewPager = (AutoScrollViewPager) mJkxView
				.findViewById(R.id.home_Pager);

		for (int i = 0; i < pointViews.length; i++) {
			ImageView pointView = new ImageView(mContext);
			pointView.setLayoutParams(new LinearLayout.LayoutParams(10, 10));
			pointViews[i] = pointView;
			// The first dot starts selected, matching the start page set below, which maps to
			// banner 0.
			if (i == 0) {
				pointViews[i].setBackgroundResource(R.drawable.ic_jkx_point_select);
			} else {
				pointViews[i].setBackgroundResource(R.drawable.ic_jkx_point_def);
			}
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			// Margins and sizes here are raw pixels.
			layoutParams.leftMargin = 5;
			layoutParams.rightMargin = 5;
			pointLayout.addView(pointView, layoutParams);
		}
		bannerViews = new ImageView[bannerIds.length];
		// Any exception while reading or parsing, such as a null stored item, is ignored.
		// imageUrls may then be null or shorter than three, and the loop below uses "" for those
		// banners.
		BannerInfo banberinfo = (BannerInfo) PreferenceStore.getInstance(mContext).loadItem("key_banner_image");
		try {
			parseBannerData(banberinfo.getUrl());
		} catch (Exception e) {
		}

		for (int i = 0; i < bannerViews.length; i++) {
			ImageView image = new ImageView(mContext);
			image.setAdjustViewBounds(true);
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			bannerViews[i] = image;
			// Ids 0, 1 and 2 are what onClick's numeric cases match, tying each banner to the
			// linkUrls entry at the same index.
			bannerViews[i].setId(i);
			bannerViews[i].setOnClickListener(JkxHomeView.this);
			String url="";	  
			try {
			// Uses "" when the list is missing or the entry is null, blank or "NO". An index past
			// the end of the list throws, is caught, and also leaves "".
			if(imageUrls==null||imageUrls.get(i)==null ||imageUrls.get(i).trim().length()<1||imageUrls.get(i).equals("NO")){
				url="";
			}else{
				url=imageUrls.get(i);
			}
			} catch (Exception e) {
			}
			// With a network, the drawable serves as Glide's placeholder and error image. Without
			// one, it is set as the background and no URL is loaded.
			if (NetworkUtil.isNetworkAvailable(mContext)) {
				this.loadImage(url, image, bannerIds[i]);
			} else {
				image.setBackgroundResource(bannerIds[i]);
			}
		}
		adapter = new MyAdapter();

		viewPager.setAdapter(adapter);
		// For the start page below, Integer.MAX_VALUE / 2 is 1073741823, which divides evenly by
		// 3. The pager therefore starts at 1073741823, which maps to banner 0, with room to swipe
		// backward.
		viewPager.setOnPageChangeListener(this);
		// 减去一个倍数，从中间某个索引位置开始滚动
		viewPager.setCurrentItem(Integer.MAX_VALUE / 2
				- (Integer.MAX_VALUE / 2 % bannerIds.length));
	}

	/**
	 * Repeats the three banner views across all pages. destroyItem leaves views in place, and
	 * instantiateItem detaches a view from any parent before adding it, since a View can have only
	 * one parent.
	 */
	public class MyAdapter extends PagerAdapter {

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// For example, page 1073741824 maps to banner 1 and page 1073741825 to banner 2.
			int index = position % 3;
			ImageView view = bannerViews[index];
			ViewParent vp = view.getParent();
			if (vp != null) {
				ViewGroup parent = (ViewGroup) vp;
				parent.removeView(view);
			}
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

		@Override
		public int getCount() {
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

	/**
	 * Splits body on "#" and each entry on "@", so "img1@link1#img2" gives imageUrls [img1, img2]
	 * and linkUrls [link1, ""]. An entry with two or more "@" is skipped, which moves later
	 * entries to lower indices. A null body throws.
	 */
	public void parseBannerData(String body) {
		imageUrls = new ArrayList<String>();
		linkUrls = new ArrayList<String>();
		String[] strs = body.split("#");
		for (int i = 0; i < strs.length; i++) {
			String[] innerStr = strs[i].split("@");
			if (innerStr.length == 2) {
				imageUrls.add(innerStr[0]);
				linkUrls.add(innerStr[1]);

			}
			if (innerStr.length == 1) {
				imageUrls.add(innerStr[0]);
				linkUrls.add("");

			}

		}
	}

	/**
	 * placeholder is passed twice in the chain; imageUrl may be empty.
	 */
	private void loadImage(String imageUrl, ImageView imageView, int placeholder) {
		com.bumptech.glide.Glide.with(this.mContext).load(imageUrl).placeholder(placeholder).error(placeholder).into(imageView);
	}

	private void initMenuButtons() {
		ImageButton ghBtn = (ImageButton) mJkxView.findViewById(R.id.home_gh);   //挂号
		ImageButton tjBtn = (ImageButton) mJkxView.findViewById(R.id.home_tj);	  //体检预约
		ImageButton jkzbBtn = (ImageButton) mJkxView.findViewById(R.id.home_jkzb);//健康自报
		ImageButton ddBtn = (ImageButton) mJkxView.findViewById(R.id.home_dd);    //零窗开户
		ImageButton jcjyBtn = (ImageButton) mJkxView.findViewById(R.id.home_jcjy);//检验结果
		ImageButton bjBtn = (ImageButton) mJkxView.findViewById(R.id.home_bj);    //病历查询
		ImageButton usBtn = (ImageButton) mJkxView.findViewById(R.id.home_us);
		ImageButton fwBtn = (ImageButton) mJkxView.findViewById(R.id.home_fw);    //开卡信息
		ImageButton mrybBtn = (ImageButton)mJkxView.findViewById(R.id.sign_doctor);  //签约医生
		  
		ghBtn.setOnClickListener(this);
		tjBtn.setOnClickListener(this);
		jkzbBtn.setOnClickListener(this);
		ddBtn.setOnClickListener(this);
		jcjyBtn.setOnClickListener(this);
		bjBtn.setOnClickListener(this);
		usBtn.setOnClickListener(this);
		fwBtn.setOnClickListener(this);
		mrybBtn.setOnClickListener(this);

	}

	public void initTitleBar() {
		TextView titleTv = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		titleTv.setText(R.string.public_title);
		Button titleRightBtn = (Button) mJkxView.findViewById(R.id.jkx_title_right_btn);
		titleRightBtn.setBackgroundResource(R.drawable.ic_collect);
		titleRightBtn.setVisibility(View.VISIBLE);
		titleRightBtn.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Only banner clicks send this Bundle, with code 12 and the link at the banner's index.
		// They send it only when that link exists and is non-empty; other buttons send fixed codes
		// with no payload.
		Bundle bundle = new Bundle();
		bundle.putString("title","居民健康");
		switch (v.getId()) {
		case 0:
			if(linkUrls != null && linkUrls.size() > 0 && !"".equals(linkUrls.get(0))){
			bundle.putString("url",linkUrls.get(0));
			mEventCallBack.onCallback(12, bundle);
			}
			break;
		case 1:
			if(linkUrls != null && linkUrls.size() > 1 && !"".equals(linkUrls.get(1))){
				
				bundle.putString("url",linkUrls.get(1));
				mEventCallBack.onCallback(12, bundle);
				}
			break;
		case 2:
			if(linkUrls != null && linkUrls.size() > 2 && !"".equals(linkUrls.get(2))){
				
				bundle.putString("url",linkUrls.get(2));
				mEventCallBack.onCallback(12, bundle);
				}
			break;
		case R.id.jkx_title_right_btn: // 收藏
			mEventCallBack.onCallback(9, null);
			break;
		case R.id.home_gh:   //挂号
			mEventCallBack.onCallback(2, null);
			break;
		case R.id.sign_doctor: //签约医生
			mEventCallBack.onCallback(13, null);
			break;
		case R.id.home_tj: //体检
			mEventCallBack.onCallback(3, null);
			break;
		case R.id.home_jkzb: //健康自报
			mEventCallBack.onCallback(4, null);
			break;
		case R.id.home_dd: //快捷开卡
			mEventCallBack.onCallback(5, null);
			break;
		case R.id.home_jcjy: //检测结果
			mEventCallBack.onCallback(8, null);
			break;
		case R.id.home_bj: //病例查询
			mEventCallBack.onCallback(7, null);
			break;
		case R.id.home_us:
			mEventCallBack.onCallback(10, null);
			break;
		case R.id.home_fw:    //开卡信息
			mEventCallBack.onCallback(11, null);
			break;
		default:
			break;
		}
	}
	/**
	 * Advances one page with animation, and returns to page 0 only from the last of the
	 * Integer.MAX_VALUE pages.
	 */
	public void showNextPage(){
		if (viewPager.getCurrentItem() < adapter.getCount() - 1) {
			viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
		}else{
			viewPager.setCurrentItem(0, true);
		}
	}
	
	public void startAutoScroll(){
		viewPager.startAutoScroll();
	}
	
	public void stopAutoScroll(){
		viewPager.stopAutoScroll();
	}


	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// Reduces the absolute page to a banner index, for example 1073741825 to 2, and highlights
		// that dot.
		updatePoints(position % bannerViews.length);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
	
	/**
	 * Exactly one dot is selected when position is within 0 to length-1, and none otherwise.
	 */
	private void updatePoints(int position) {
		for (int a = 0; a < pointViews.length; a++) {
			if (position == a) {
				pointViews[a].setBackgroundResource(R.drawable.ic_jkx_point_select);
			} else {
				pointViews[a].setBackgroundResource(R.drawable.ic_jkx_point_def);
			}
		}
	}

	public void onVisibilityChanged(boolean flag) {
	}
}
