/*
 * Shows one grid cell per entry in the static BitmapUtil.photoFolders, giving the folder title,
 * its count and a thumbnail of its first photo. Tapping a cell's image passes that folder's items
 * to AllPhotoPage.allPhotos and raises event 2 with the folder name in a Bundle; Cancel raises
 * event 1. Thumbnails are requested from a ThumbnailLoader sized to a quarter of the screen,
 * created on first use.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.fragment.ThumbnailLoader;
import com.talbevan.client.tool.BitmapCache;
import com.talbevan.client.tool.BitmapUtil;
import com.talbevan.client.tool.PhotoItem;

import java.util.ArrayList;

/**
 *相册文件夹列表页面
 *
 */
@SuppressLint("InflateParams")
public class CameraFileView extends JkxBaseView {
	private Button cancelButton;
	private FolderAdapter folderAdapter;


	public CameraFileView(Context context, EventCallback eventCallBack) {
		super(context, eventCallBack);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.plugin_camera_image_file, null);
	}

	@Override
	protected void initJkxData() {
		cancelButton = (Button) mJkxView.findViewById(R.id.cancel);
		cancelButton.setOnClickListener(new CancelClickListener());

		GridView gridView = (GridView) mJkxView.findViewById(R.id.fileGridView);
		TextView title = ((TextView) mJkxView.findViewById(R.id.headerTitle));
		title.setText(R.string.photo);

		folderAdapter = new FolderAdapter(mContext);
		gridView.setAdapter(folderAdapter);
	}
	
	/**
	 * The adapter reads BitmapUtil.photoFolders on every call, so the count and rows follow
	 * whatever that static list holds; item and id are both just the position.
	 */
	public class FolderAdapter extends BaseAdapter {
		
		private Intent intent;
		private DisplayMetrics dm;
		private ThumbnailLoader mThumbnailLoader;
		private ContentResolver mResolver;
		final String TAG = this.getClass().getSimpleName();
		/**
		 * Applies a bitmap only when the view and bitmap are both non-null and params[0] equals
		 * the view's tag, so a recycled ImageView now bound to another item is not overwritten;
		 * every other case is logged.
		 */
		BitmapCache.Callback mCallback = new BitmapCache.Callback() {

			@Override
			public void onImageLoaded(ImageView view, Bitmap bitmap,
					Object... params) {
				if (view != null && bitmap != null) {
					String url = (String) params[0];
					if (url != null && url.equals((String) view.getTag())) {
						view.setImageBitmap(bitmap);
					} else {
						Log.e(TAG, "callback, bmp not match");
					}
				} else {
					Log.e(TAG, "callback, bmp null");
				}
			}
		};
		/**
		 * A single field reassigned on each getView call rather than a local variable.
		 */
		FolderViewHolder holder = null;
		BitmapCache cache = new BitmapCache();
		
	   /**
	    * Returns mContext's resolver while mResolver is null. Nothing here assigns mResolver, so
	    * each call fetches it from mContext again.
	    */
	   protected ContentResolver getResolver() {
	    	if (mContext != null && mResolver == null) {
	    		return mContext.getContentResolver();
	    	}
	    	
	    	return mResolver;
	    }
		
		public FolderAdapter(Context mContext) {
			this.setContext(mContext);
		}
		/**
		 * Writes the outer view's mContext and reads the launching Intent and display metrics, so
		 * the context must be an Activity.
		 */
		public void setContext(Context mContext){
			CameraFileView.this.mContext = mContext;
			intent=((Activity)CameraFileView.this.mContext).getIntent();
			dm = new DisplayMetrics();
			//取得窗口属性
			((Activity)CameraFileView.this.mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
		}
		@Override
		public int getCount() {
			return BitmapUtil.photoFolders.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(CameraFileView.this.mContext).inflate(
						R.layout.plugin_camera_select_folder, null);
				holder = new FolderViewHolder();
				holder.backView = (ImageView) convertView.findViewById(R.id.file_back);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.file_image);
				holder.chooseBack = (ImageView) convertView
						.findViewById(R.id.choose_back);
				holder.nameText = (TextView) convertView.findViewById(R.id.name);
				holder.countText = (TextView) convertView
						.findViewById(R.id.filenum);
				holder.chooseDefault = holder.chooseBack.getVisibility();
				holder.imageView.setAdjustViewBounds(true);
				holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				convertView.setTag(holder);
			} else {
				holder = (FolderViewHolder) convertView.getTag();
			}
			// A folder whose items are null keeps this marker path and falls through to the
			// placeholder drawable below.
			String path =  "android_hybrid_camera_default";
			if (BitmapUtil.photoFolders.get(position).items != null) {
				path = BitmapUtil.photoFolders.get(position).items.get(0).path;
			}
			holder.nameText.setText(BitmapUtil.photoFolders.get(position).title);
			holder.countText.setText(BitmapUtil.photoFolders.get(position).count
					+ "");
			if (path.contains("android_hybrid_camera_default")) {
				holder.imageView
						.setImageResource(R.drawable.plugin_camera_no_pictures);
			} else {
				PhotoItem item = BitmapUtil.photoFolders.get(position).items.get(0);
				// Tags the view with the media id before the asynchronous load, so the view
				// records which item it currently shows.
				holder.imageView.setTag(item.mediaId);
				
				// Created once, with a quarter of the display size: on a 1080x1920 screen that is
				// 270x480.
				if (mThumbnailLoader == null) {
					mThumbnailLoader = new ThumbnailLoader(dm.widthPixels / 4,
							dm.heightPixels / 4, getResolver());
				}
				mThumbnailLoader.displayThumbnail(
						1, item.mediaId,
						holder.imageView, R.drawable.plugin_camera_no_pictures);
			}
			// Restores the tick overlay to its inflated visibility, so a recycled cell does not
			// keep a tick from a previous folder.
			holder.chooseBack.setVisibility(holder.chooseDefault);
			// A new listener is made on each bind, so it captures the current position and
			// overlay.
			holder.imageView.setOnClickListener(new ItemClickListener(position,
					intent, holder.chooseBack));
			return convertView;
		}
		
	    
	    private class ItemClickListener implements View.OnClickListener {
			private int position;
			private Intent intent;
			private ImageView chooseView;

			public ItemClickListener(int position, Intent intent,
					ImageView chooseView) {
				this.position = position;
				this.intent = intent;
				this.chooseView = chooseView;
			} 
			@Override
			public void onClick(View v) {
				// Shares the folder's list object itself, not a copy, and the cast fails unless
				// the items are an ArrayList.
				AllPhotoPage.allPhotos = (ArrayList<PhotoItem>) BitmapUtil.photoFolders.get(position).items;
				String folderName = BitmapUtil.photoFolders.get(position).title;
				Bundle bundle = new Bundle();
				bundle.putString("folderName", folderName);
				mEventCallBack.onCallback(2,bundle);
				// Shows the tick overlay on the tapped cell after the host has handled event 2.
				chooseView.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
		 */
		public int dpToPx(int dp) {
			return (int) (dp * dm.density + 0.5f);
		}

		private class FolderViewHolder {
			public ImageView backView;
			public ImageView imageView;
			public ImageView chooseBack;
			public TextView nameText;
			public TextView countText;
			public int chooseDefault;
		}
	}

	/**
	 * Cancel raises event 1 and does nothing else.
	 */
	private class CancelClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			mEventCallBack.onCallback(1, null);
		}
	}
}
