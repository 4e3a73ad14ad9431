/*
 * Previews the photos in BitmapUtil.selectedPhotos as full-screen zoomable PhotoView pages in a
 * ViewPagerFixed, one page per photo, built from thumbnails at init. currentPage is set by the
 * page-change listener and by showPage. Delete uses it to remove the same index from both
 * selectedPhotos and pageViews, so the two lists must stay in step. Back and Send raise event 1,
 * as does Delete when it removes the last page. ActivityStack.enabled decides whether Delete and
 * Send are shown.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.tool.ActivityStack;
import com.talbevan.client.tool.BitmapUtil;
import com.talbevan.client.tool.PhotoView;
import com.talbevan.client.tool.ResourceUtil;
import com.talbevan.client.tool.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览页面
 */
@SuppressLint("InflateParams")
public class CameraGalleryView extends JkxBaseView {
	private Button backButton;//返回按钮
	private Button sendButton;//发送按钮
	private Button deleteButton;//删除按钮
	public List<String> filePaths = new ArrayList<String>();
	public List<String> fileNames = new ArrayList<String>();
	public List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	
	private Intent intent;
	private TextView titleText;
	private int currentPage;
	private ViewPagerFixed pager;
	private TextView emptyText;
	private GalleryPagerAdapter pagerAdapter;
	private ArrayList<View> pageViews;
	private int index;
	
	public CameraGalleryView(Context context, EventCallback eventCallBack) {
		super(context, eventCallBack);
	}
	
	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.plugin_camera_gallery, null);
	}

	@Override
	protected void initJkxData() {
		backButton = (Button) mJkxView.findViewById(R.id.gallery_back);
		sendButton = (Button) mJkxView.findViewById(R.id.send_button);
		deleteButton = (Button) mJkxView.findViewById(R.id.gallery_del);
		emptyText = (TextView) mJkxView.findViewById(R.id.myText);
		//返回按钮监听
		backButton.setOnClickListener(new BackClickListener());
		//发送按钮监听
		sendButton.setOnClickListener(new SendClickListener());
		//删除按钮监听
		deleteButton.setOnClickListener(new DeleteClickListener());
		// Both calls read only the shared selection and ActivityStack flags, so they can run
		// before the pager is built.
		updateFinishState();
		updateButtonVisibility();
		//viewPager
		pager = (ViewPagerFixed) mJkxView.findViewById(R.id.gallery01);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// currentPage is the index Delete removes, so it must follow the visible page.
				currentPage = position;
			}
		});
		
		// Page i matches selection index i, which Delete relies on. With nothing selected,
		// pageViews stays null and the adapter's count is 0.
		for (int i = 0; i < BitmapUtil.selectedPhotos.size(); i++) {
			addPhoto(BitmapUtil.selectedPhotos.get(i).getThumbnail());

		}

		pagerAdapter = new GalleryPagerAdapter(pageViews);
		pager.setAdapter(pagerAdapter);
		//设置pageviewr两张图片间的间距
		pager.setPageMargin(mJkxView.getResources()
				.getDimensionPixelOffset(R.dimen.ui_10_dip));
	}
	
	/**
	 * Sets currentPage directly as well, so Delete targets this index without waiting for the
	 * listener.
	 */
	public void showPage(int pagerIndex) {//设置pageviewr显示的页
		currentPage = pagerIndex;
		pager.setCurrentItem(pagerIndex);
    }
	
	
	private void addPhoto(Bitmap bm) {
		if (pageViews == null) {
			pageViews = new ArrayList<View>();
		}
		PhotoView view = new PhotoView(mContext);
		view.setBackgroundColor(Color.BLACK);
		view.setImageBitmap(bm);
		// FILL_PARENT is the older name of MATCH_PARENT, so each page fills the pager.
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		pageViews.add(view);
	}
	
	/**
	 * count is cached when views are given, so after changing the list, setViews must be called
	 * before notifyDataSetChanged. Positions are wrapped with modulo count.
	 */
	class GalleryPagerAdapter extends PagerAdapter {
		private ArrayList<View> views;
		private int count;

		public GalleryPagerAdapter(ArrayList<View> pageViews) {
			this.views = pageViews;
			count = pageViews == null ? 0 : pageViews.size();
		}

		public void setViews(ArrayList<View> pageViews) {
			this.views = pageViews;
			count = pageViews == null ? 0 : pageViews.size();
		}

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * POSITION_NONE makes the pager drop and re-instantiate every page on
		 * notifyDataSetChanged, which is needed after a delete shifts indices.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPagerFixed) container).removeView(views.get(position
					% count));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// Inserts at child index 0. If addView throws, the error is ignored and the view is
			// still returned.
			try {
				((ViewPagerFixed) container).addView(views.get(position
						% count), 0);
			} catch (Exception e) {

			}
			return views.get(position % count);
		}

		@Override
		public void finishUpdate(View container) {

		}

	}
	
	/**
	 * Delete and Send are shown only when ActivityStack.enabled is true.
	 */
	public void updateButtonVisibility() {
		if (ActivityStack.enabled) {
			deleteButton.setVisibility(View.VISIBLE);
			sendButton.setVisibility(View.VISIBLE);
		} else{
			deleteButton.setVisibility(View.GONE);
			sendButton.setVisibility(View.GONE);
		}	
	}
	
	/**
	 * The label is only refreshed when something is selected; with an empty selection Send is just
	 * greyed out and made unclickable.
	 */
	public void updateFinishState() {
		if (BitmapUtil.selectedPhotos.size() > 0) {
			sendButton.setText(ResourceUtil
					.getString("finish")
					+"("
					+ BitmapUtil.selectedPhotos.size()
					+ "/"
					+ ActivityStack.maxCount + ")");
			sendButton.setPressed(true);
			sendButton.setClickable(true);
			sendButton.setTextColor(Color.WHITE);
		} else {
			sendButton.setPressed(false);
			sendButton.setClickable(false);
			sendButton.setTextColor(Color.parseColor("#E1E0DE"));
		}
	}
	
	private class BackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			mEventCallBack.onCallback(1, null);
		}
	}
	
	private class DeleteClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (pageViews == null) return;
			// With one page left, the selection is emptied and selectedCount reset to 0. Event 1
			// then closes the preview instead of leaving an empty pager.
			if (pageViews.size() == 1) {
				BitmapUtil.selectedPhotos.clear();
				BitmapUtil.selectedCount = 0;
				sendButton.setText(ResourceUtil
						.getString("finish")
						 + "(" + BitmapUtil.selectedPhotos.size()
						+ "/" + ActivityStack.maxCount + ")");
				mEventCallBack.onCallback(1, null);
			} else {
				// remove(int) drops by index. With 3 pages and page 1 showing, selection and pages
				// both lose index 1, the child views are cleared, setViews sets count to 2, and
				// the pager rebuilds.
				BitmapUtil.selectedPhotos.remove(currentPage);
				BitmapUtil.selectedCount--;
				pager.removeAllViews();
				pageViews.remove(currentPage);
				pagerAdapter.setViews(pageViews);
				sendButton.setText(ResourceUtil
						.getString("finish")
						+ "(" + BitmapUtil.selectedPhotos.size()
						+ "/" + ActivityStack.maxCount + ")");
				pagerAdapter.notifyDataSetChanged();
			}
		}
	}
	
	private class SendClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Raises the same event 1 as Back.
			mEventCallBack.onCallback(1, null);
		}
	}

}
