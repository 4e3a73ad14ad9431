/*
 * Shows news split into channel tabs, with a pull-to-refresh list for each tab in a ViewPager and
 * an image banner above the first tab's list. setTabs must be called after initJkxData to build
 * the tabs, the per-tab cache array and the pages. Loading for a tab is started by onPageSelected
 * or reloadCurrentTab. Each request goes to the callback as an event number (2 for a first load, 3
 * for refresh or load-more, 6 for banners), and answers come back through setNewsList, showBanners
 * and finishRefresh. All pages share one adapter that reads newsList, so switching tabs swaps
 * newsList for that tab's cached list instead of rebinding adapters.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxQueryNewsRequest;
import com.talbevan.client.rsp.obj.JkxNewsTabResponse;
import com.talbevan.client.rsp.obj.JkxQueryNewInfoResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.view.DragListView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯页
 */
public class NewsPage extends JkxBaseView implements AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {
	private ViewPager viewPager;
	private ArrayList<View> pageViews; // tab页面列表
	/**
	 * Points either at a list this page created or at a tab's entry in pageCaches; the shared
	 * adapter reads whatever it points at.
	 */
	private List<JkxQueryNewInfoResponse> newsList; // 当前tab资讯数据
	private ArrayList<String> tabIds; // 频道ID列表
	private ArrayList<String> tabNames; // 频道名列表
	private TabLayout tabLayout;
	private TabPagerAdapter tabPagerAdapter;
	private NewsListAdapter newsListAdapter ;
	/**
	 * Index into tabIds, pageViews and pageCaches; tab 0 is the one with the banner header.
	 */
	private int currentTab = 0; // 当前tab索引
	/**
	 * True for a first load or pull-to-refresh and false during load-more; it decides whether
	 * setNewsList replaces or appends rows and which completion finishRefresh signals.
	 */
	private boolean refreshing = true;
	private Banner banner ;
	private Button backButton;
	// 保存每个页面的资讯
	private Object[] pageCaches ;
	private RelativeLayout headerLayout;
	private List<String> bannerImages;
	// 频道代码
	private String channelCode ;

	class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int pageNumber) {
			// The banner header is attached only to tab 0's list, so it is hidden on every other
			// tab.
			currentTab = pageNumber ;
			if(currentTab == 0){
				headerLayout.setVisibility(View.VISIBLE);
			}else {
				headerLayout.setVisibility(View.GONE);
			}			
			if(mEventCallBack != null){
				// A cached tab is shown at once, without sending a request.
				if(pageCaches[currentTab] != null){
					newsList = (List<JkxQueryNewInfoResponse>) pageCaches[currentTab];
					newsListAdapter.notifyDataSetChanged();
				} else{
					// The slot is null here, so newsList becomes null and the shared adapter shows
					// no rows until the load answers.
					if(newsList !=null){
						newsList = (List<JkxQueryNewInfoResponse>) pageCaches[currentTab];
						newsListAdapter.notifyDataSetChanged();
					}
					// Example: a first visit to tab 2 empties the list, then sends event 2 for
					// page 1 of tabIds[2].
					loadNews(pageNumber, false);
				}
			}
		}
	}

	public NewsPage(Context mContext, EventCallback eventCallback) {
		super(mContext, eventCallback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_new_view, null);// 资讯
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		initViews();
	}
	
	/**
	 * 设置频道号
	 */
	public void setChannelCode(String cc){
		this.channelCode = cc ;
		// The back button reports event 5 and stays visible until reloadCurrentTab hides it.
		backButton.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 设置标题栏的Handler
	 */
	public void setTitleHandler(Handler handler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
	}

	/**
	 * 重送请求
	 */
	public void reloadCurrentTab() {
		backButton.setVisibility(View.GONE);
		// Always reloads page 1 as a first load (event 2) and drops any load-more position.
		loadNews(currentTab, false);
	}

	/**
	 * 初始化控件引用
	 */
	private void initViews() {
		backButton = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		tabLayout = (TabLayout)mJkxView.findViewById(R.id.tabs);
		viewPager = (ViewPager) mJkxView.findViewById(R.id.jkx_viewPager);
		viewPager.addOnPageChangeListener(new PageChangeListener());
	}

	/**
	 * 设置列表数据
	 */
	public void setNewsList(List<JkxQueryNewInfoResponse> resList) {
		// A null answer changes nothing, not even the cache.
		if (resList == null)return;
		if (newsList == null)
			newsList = new ArrayList<JkxQueryNewInfoResponse>();
		if (refreshing) {
			// On refresh the answer becomes this tab's cache, and the shown rows are replaced with
			// its items.
			pageCaches[currentTab] = resList;
			newsList.clear();
			newsList.addAll(resList);
		} else {
			// Appends only rows beyond what is already shown. Example: 40 rows shown, so PAGE_No
			// "3", plus 20 returned gives 60, which appends 20. With 45 shown, only the last 15
			// returned items are appended.
			int readedSize = (Integer.parseInt(PAGE_No) - 1)
					* Integer.parseInt("20") + resList.size();
			// deta is the number of returned rows that lie past those already shown; zero or less
			// means the page overlaps the shown rows and nothing is added.
			int deta = readedSize - newsListAdapter.getCount();
			if (deta > 0) {
				int all = resList.size();
				for (int i = all - deta; i < all; i++) {
					newsList.add(resList.get(i));
				}
				// After an append the cache points at newsList itself, so the tab keeps the grown
				// list when it is shown again.
				pageCaches[currentTab] = newsList;
			}
		}
		// The adapter exists only after setTabs has built the pages.
		if(newsListAdapter!=null)
			newsListAdapter.notifyDataSetChanged();
	}

	/**
	 * 清空资讯缓存
	 */
	public void clearPageCaches(){
		pageCaches = null ;
	}
	/**
	 * 初始化页面和列表
	 */
	private void initPagesAndHeader() {
		// Every tab gets its own inflated list, but all lists share one NewsListAdapter that shows
		// only the current tab's newsList.
		pageViews = new ArrayList<View>();
		View headerView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_list_img_header_view, null);
		headerLayout = (RelativeLayout) headerView.findViewById(R.id.ly_view);
		banner = (Banner) headerView.findViewById(R.id.banner);
		for (int i = 0; i < tabNames.size(); i++) {
			View view = LayoutInflater.from(mContext).inflate(R.layout.jkx_list, null);
			DragListView pListView = (DragListView) view.findViewById(R.id.Jkx_drag_listview);
			if(i== 0){
				// Only tab 0's list carries the banner header, which is why onItemClick subtracts
				// one more there.
				pListView.addHeaderView(headerView);
			}
			if(newsListAdapter == null)
				newsListAdapter = new NewsListAdapter();
			pListView.setAdapter(newsListAdapter);
			pListView.setOnRefreshListener(this);
			pListView.setOnItemClickListener(this);
			pageViews.add(view);
		}
	}

	/**
	 * 加载轮播图片
	 */
	public void loadBanners(){
		JkxQueryNewsRequest rqt = new JkxQueryNewsRequest();
		// Banners are fetched as a news query with category "banner" and sent as event 6.
		// showBanners takes the answer.
		rqt.setCATE_ID("banner");
		mEventCallBack.onCallback(6, rqt);
	}
	
	/**
	 * 设置轮播图片资源并开始自动轮播
	 */
	public void showBanners(final ArrayList<JkxQueryNewInfoResponse> banners){
		// Image URLs and titles are collected in step, so index i in both lists describes the same
		// banner.
		bannerImages = new ArrayList<String>();
		ArrayList<String> images = new ArrayList<String>();
		for(int i=0;i<banners.size();i++){
			bannerImages.add(banners.get(i).getARTICLE_IMG());
			images.add(banners.get(i).getARTICLE_TITLE());
		}
		// With no banners the header is hidden and autoplay is stopped. bannerImages stays empty,
		// so startBannerPlay and stopBannerPlay then do nothing.
		if(banners.isEmpty()){
			headerLayout.setVisibility(View.GONE);
			banner.stopAutoPlay();
		}else {
			headerLayout.setVisibility(View.VISIBLE);
			// Slides use the two indicator drawables and advance every 3000 ms.
			banner.setmIndicatorResId(R.drawable.icon_lbd,R.drawable.icon_lbd1).setImages(bannerImages).setBannerTitles(images)
			.setImageLoader(new ImageLoader() {
				@Override
				public void displayImage(Context context, Object path, View imageView) {
					loadImage(context, path, (ImageView) imageView);
				}

				
				public void loadImage(Context context, Object path, ImageView imageView) {
					// Banner images are neither disk-cached nor memory-cached, so each display
					// fetches the image again and shows a placeholder meanwhile.
					com.bumptech.glide.Glide.with(mContext).load(path).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).placeholder(R.drawable.img_more_banner).dontAnimate().into(imageView);
				}
			}).setDelayTime(3000).setBannerStyle(3).setOnBannerListener(new OnBannerListener() {
				@Override
				public void OnBannerClick(int position) {
					Bundle bundle = new Bundle();
					bundle.putString("title", banners.get(position).getARTICLE_TITLE());
					bundle.putString("url", banners.get(position).getARTICLE_URL());
					// A banner without a URL ignores clicks; any other banner sends event 1 with
					// its title and URL.
					if (!TextUtils.isEmpty(banners.get(position).getARTICLE_URL())) {
						mEventCallBack.onCallback(1, bundle);
					}
				}
			}).start();
		}
	}
		
	/**
	 * 开始图片自动轮播
	 */
	public void startBannerPlay(){
		// Autoplay is only touched while tab 0 is current and banners exist.
		if(currentTab == 0 && bannerImages != null && !bannerImages.isEmpty())
			banner.startAutoPlay();
	}
	/**
	 * 停止图片自动轮播
	 */
	public void stopBannerPlay(){
		if(currentTab == 0 && bannerImages != null && !bannerImages.isEmpty())
			banner.stopAutoPlay();
	}
	
	/**
	 * 更多
	 */
	public void openMore(){
		mEventCallBack.onCallback(7, null);
	}
	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		TextView titleView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		titleView.setText(R.string.public_title_new);
		backButton = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mEventCallBack.onCallback(
						5, null);
			}
		});
	}

	/**
	 * 设置频道列表
	 */
	public void setTabs(ArrayList<JkxNewsTabResponse> list) {
		// A null or empty channel list leaves the page without tabs or pages.
		if (list == null || list.isEmpty())return;
		tabNames = new ArrayList<String>();
		tabIds = new ArrayList<String>();
		// Sized to the channel count, so pageCaches, tabIds, tabNames and pageViews all share one
		// index.
		pageCaches = new Object[list.size()];
		for (JkxNewsTabResponse tab : list) {
			tabNames.add(tab.getName());
			tabIds.add(tab.getId());
			tabLayout.addTab(tabLayout.newTab().setText(tab.getName()));
		}
		initPagesAndHeader();
		tabLayout.setupWithViewPager(viewPager);
		tabPagerAdapter = new TabPagerAdapter(tabNames);
		viewPager.setAdapter(tabPagerAdapter);
		// For channel code "yfjz" the tab whose id is "202" is opened first; otherwise currentTab
		// keeps its value, which is 0 on a fresh page.
		if("yfjz".equals(channelCode)){
			for(int i = 0;i < tabIds.size();i++){
				if("202".equals(tabIds.get(i))){
					currentTab = i;
					break ;
				}
			}
		}
		viewPager.setCurrentItem(currentTab);
	}

	/**
	 * 完成刷新
	 */
	public void finishRefresh() {
		// Before setTabs there are no pages to finish.
		if (pageViews == null)return;
		DragListView curDline = (DragListView) pageViews.get(currentTab).findViewById(R.id.Jkx_drag_listview);
		// The refreshing flag, set by onRefresh, onLoadMore or loadNews, picks which indicator to
		// stop.
		if (refreshing)
			curDline.onRefreshComplete(true);
		else
			curDline.onLoadMoreComplete(true);
	}

	@Override
	public void onRefresh() {
		refreshing = true;
		// Refresh reloads page 1 through loadNews, which reports event 3 instead of 2.
		loadNews(currentTab, true);
	}

	@Override
	public void onLoadMore() {
		refreshing = false;
		JkxQueryNewsRequest rqt = new JkxQueryNewsRequest();
		// Unlike loadNews, this request also sends an empty KEYWORD.
		rqt.setCATE_ID(tabIds.get(currentTab));
		rqt.setKEYWORD("");
		if (newsListAdapter == null) {
			rqt.setPAGE_NO("1");
		} else {
			// Page number is the one after the full pages shown. Example: 40 rows gives "3".
			PAGE_No = String.valueOf(newsListAdapter.getCount()/ Integer.parseInt("20") + 1);
			rqt.setPAGE_NO(PAGE_No);
		}
		// Page size is fixed at 20, matching the divisor used for the page number here and in
		// setNewsList.
		rqt.setPAGE_SIZE("20");
		mEventCallBack.onCallback(3, rqt);
	}

	/**
	 * 加载资讯
	 * 
	 * @param tabPos
	 *            资讯tab位置
	 * @param refresh
	 *            是否刷新
	 */
	private void loadNews(int tabPos, boolean refresh) {
		// Resetting PAGE_No keeps the append arithmetic in setNewsList based on page 1 until the
		// next onLoadMore.
		PAGE_No = "1";
		refreshing = true;
		JkxQueryNewsRequest rqt = new JkxQueryNewsRequest();
		rqt.setCATE_ID(tabIds.get(tabPos));
		rqt.setPAGE_SIZE("20");
		rqt.setPAGE_NO(PAGE_No);
		// Event 3 marks a pull-to-refresh and event 2 a first load; both carry page 1 of the
		// chosen tab.
		mEventCallBack.onCallback(refresh ? 3 : 2,
				rqt);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (newsList == null)return;
		JkxQueryNewInfoResponse res= null ;
		// List positions count one leading row before the data on every tab, plus the banner
		// header on tab 0. So position 2 on tab 0 and position 1 on any other tab both map to item
		// 0.
		if(currentTab ==0){
			res = newsListAdapter.getNewsItem(position -2);
		}else{
			res = newsListAdapter.getNewsItem(position -1);
		}
		Bundle bundle = new Bundle();
		// The detail title is always the generic news title, not the article's own title.
		bundle.putString("title", mContext.getResources().getString(R.string.public_title_new));
		bundle.putString("url", res.getARTICLE_URL());
		mEventCallBack.onCallback(1, bundle);
	}

	/**
	 * 频道适配器
	 */
	class TabPagerAdapter extends android.support.v4.view.PagerAdapter {
		List<String> titles;
		
		public TabPagerAdapter(List<String> titles) {
			this.titles = titles;
		}

		@Override
		public int getCount() {
			// The page count follows pageViews, not titles; both are built from the same channel
			// list.
			return pageViews.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			((ViewPager) container).addView(pageViews.get(position));
			// Pages are built in advance in initPagesAndHeader, so instantiating only attaches the
			// stored view and returns it as its own key, which matches the identity check in
			// isViewFromObject.
			return pageViews.get(position);
		}

		@Override
		@android.support.annotation.Nullable
		public CharSequence getPageTitle(int position) {
			return titles.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}


	/**
	 * 资讯列表数据源
	 */
	class NewsListAdapter extends BaseAdapter {
		@Override
		public Object getItem(int position) {
			return getNewsItem(position);
		}

		@Override
		public int getCount() {
			// Reports zero rows while newsList is null, as after switching to an uncached tab.
			return newsList == null ? 0 : newsList.size();
		}

		public JkxQueryNewInfoResponse getNewsItem(int position) {
			return newsList == null ? null : newsList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			if (view == null) {
				view = LayoutInflater.from(mContext).inflate(R.layout.jkx_newlist_item, null);// 资讯列表条目
			}
			// ARTICLE_CTIME is parsed as seconds and multiplied by 1000 before formatting.
			JkxQueryNewInfoResponse res = getNewsItem(position);
			view.setTag(res);
			((TextView) view.findViewById(R.id.item_name)).setText(res.getARTICLE_TITLE());
			((TextView) view.findViewById(R.id.item_time)).setText(TimeUtils.formatTime(Long.parseLong( res.getARTICLE_CTIME())*1000l));
			TextView descView = (TextView) view.findViewById(R.id.item_desc);
			descView.setText(res.getARTICLE_DESC());
			// An empty description is replaced by a fixed placeholder text.
			if (TextUtils.isEmpty(res.getARTICLE_DESC())) {
				descView.setText(R.string.zanwu_news_desc);
			}else{
				descView.setText(res.getARTICLE_DESC());
			}
			ImageView imgView = (ImageView) view.findViewById(R.id.icon_img);
			ImageView bgImgView = (ImageView) view.findViewById(R.id.bg_img);
			// Rows without an article image show the default icon. Rows with an image show it
			// loaded into bg_img, with a default picture while loading or on error.
			if(TextUtils.isEmpty(res.getARTICLE_IMG())){
				imgView.setVisibility(View.VISIBLE);
				bgImgView.setVisibility(View.GONE);
			}else{
				imgView.setVisibility(View.GONE);
				bgImgView.setVisibility(View.VISIBLE);
				com.bumptech.glide.Glide.with(mContext).load(res.getARTICLE_IMG()).placeholder(R.drawable.img_zixun).error(R.drawable.img_zixun).dontAnimate().into(bgImgView);
			}
			return view;
		}
	}

}
