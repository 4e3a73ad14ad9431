/*
 * Builds the photo-picking grid. On init it asks the ImageScanner singleton for the photo folders
 * and flattens every folder's items into one list, which ImageSelectAdapter shows. The selection
 * is shared through the static BitmapUtil.selectedPhotos list. A toggle listener on the adapter
 * checks a size limit and the ActivityStack.maxCount cap before adding or removing a photo, then
 * refreshes the "finish(n/max)" label and the button states. Button clicks become numeric events
 * for the host's EventCallback (1 finish, 2 album, 3 cancel, 4 preview). initJkxData looks up
 * views in mJkxView, so createJkxLayout must have inflated it first.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.talbevan.client.R;
import com.talbevan.client.activity.ImageSelectAdapter;
import com.talbevan.client.tool.ActivityStack;
import com.talbevan.client.tool.BitmapUtil;
import com.talbevan.client.tool.ImageScanner;
import com.talbevan.client.tool.ItemGroup;
import com.talbevan.client.tool.PhotoItem;
import com.talbevan.client.tool.ResourceUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册页面
 */
@SuppressLint({ "InflateParams", "ShowToast" })
public class CameraAlbumView extends JkxBaseView implements View.OnClickListener,
		AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {

	private GridView gridView;//gridView视图
	private ImageSelectAdapter adapter;//自定义的图片选择adapter
	private Button finishButton;//完成按钮
	private Button albumButton;//相册按钮
	private Button cancelButton;
	private Button previewButton;//预览按钮
	private ImageScanner imageScanner;//相册图片加载类
	private ArrayList<PhotoItem> images;//所有图片的集合
	private TextView emptyText;//空图显示text

	public static List<ItemGroup> folders;//所有的图片文件夹
	// Static, so it is shared by every instance and decoded again each time a view runs
	// createJkxLayout.
	public static Bitmap noPicturesBitmap;//没有加载到图片的默认占位图
	
	// Holds only the photos picked through this view, while BitmapUtil.selectedPhotos may already
	// hold earlier picks. clearSelection walks this list so that only these photos are dropped
	// from the shared one.
	public ArrayList<PhotoItem> selectedImages = new ArrayList<PhotoItem>();//已选择的图片
	
	
	
	public CameraAlbumView(Context context, EventCallback eventCallBack) {
		super(context, eventCallBack);
	}
	
	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.plugin_camera_album, null);
		
		// Casting mContext to Activity throws ClassCastException if the view is hosted by any
		// other kind of Context.
		ActivityStack.activities.add((Activity) mContext);
		noPicturesBitmap = BitmapFactory.decodeResource(mContext.getResources(), ResourceUtil.getDrawableId("plugin_camera_no_pictures"));
		
	}

	@Override
	protected void initJkxData() {
		imageScanner = ImageScanner.getInstance();//获得图片加载单例
		imageScanner.init(mContext);
		// The result goes into the static BitmapUtil.photoFolders, which CameraFileView's folder
		// adapter also reads.
		BitmapUtil.photoFolders = imageScanner.loadFolders(true);//加载图片集合
		
		images = new ArrayList<PhotoItem>();
		// Keeps folder order: two folders of 3 and 5 photos give 8 grid items, the first folder's
		// 3 first.
		for (int i = 0; i < BitmapUtil.photoFolders.size(); i++) {
			images.addAll(BitmapUtil.photoFolders.get(i).items);
		}
		//返回按钮
		albumButton=(Button)mJkxView.findViewById(R.id.bt_album);
		cancelButton=(Button)mJkxView.findViewById(R.id.cancel);
		cancelButton.setOnClickListener(this);
		albumButton.setOnClickListener(this);
		//预览按钮
		previewButton = (Button) mJkxView.findViewById(R.id.preview);
		previewButton.setOnClickListener(this);
		
		//list为空显示的提示文本
		gridView = (GridView) mJkxView.findViewById(R.id.myGrid);
		adapter = new ImageSelectAdapter(mContext, images, BitmapUtil.selectedPhotos);
		gridView.setAdapter(adapter);
		emptyText = (TextView) mJkxView.findViewById(R.id.myText);
		// The GridView shows this text instead of the grid whenever the adapter has no items.
		gridView.setEmptyView(emptyText);
		
		finishButton = (Button) mJkxView.findViewById(R.id.ok_button);
		finishButton.setText(ResourceUtil.getString("finish")
				+ "(" + BitmapUtil.selectedPhotos.size() + "/"
				+ ActivityStack.maxCount + ")");
		//设置监听
		setupListeners();
		// Rewrites the label set just above and enables or greys out Preview and Finish to match
		// the shared selection size.
		updateFinishState();
	}
	
	
	// Re-renders the grid from the current lists and re-syncs the buttons with the shared
	// selection count.
	public void refresh() {//刷新视图
		adapter.notifyDataSetChanged();
		updateFinishState();
	}

	private void setupListeners() {
		adapter.setToggleListener(new ImageSelectAdapter.ToggleListener() {
			@Override
			public void onToggle(ToggleButton toggleButton, int position,
					boolean isChecked, Button chooseButton) {
				// A photo whose getSize() is above 10 is rejected and its toggle reset, before the
				// cap is even checked.
				if (images.get(position).getSize() > 10) {
					toggleButton.setChecked(false);
					ToastUtil.show(mContext, "不允许选择超过10M的图片", Toast.LENGTH_SHORT);
					return;
				}
				// This branch runs for checks and unchecks alike once the cap is reached. With
				// maxCount 9 and 9 selected, tapping a selected photo removes it through deselect
				// (8 left), while tapping an unselected one only shows the cap toast.
				if (BitmapUtil.selectedPhotos.size() >= ActivityStack.maxCount) {
					toggleButton.setChecked(false);
					chooseButton.setVisibility(View.GONE);
					if(!deselect(images.get(position))) {
						ToastUtil.show(mContext.getResources().getString(R.string.only_choose_num));
					}
					return;
				}
				// Both lists get the same add or remove. Of the selection paths in this file, only
				// this uncheck branch decrements BitmapUtil.selectedCount.
				if (isChecked) {
					chooseButton.setVisibility(View.VISIBLE);
					BitmapUtil.selectedPhotos.add(images.get(position));
					selectedImages.add(images.get(position));
					finishButton.setText(mContext.getResources().getString(R.string.finish) + "("
							+ BitmapUtil.selectedPhotos.size() + "/"
							+ ActivityStack.maxCount + ")");
				} else {
					BitmapUtil.selectedPhotos.remove(images.get(position));
					selectedImages.remove(images.get(position));
					BitmapUtil.selectedCount--;
					chooseButton.setVisibility(View.GONE);
					finishButton.setText(mContext.getResources().getString(R.string.finish) + "("
							+ BitmapUtil.selectedPhotos.size() + "/"
							+ ActivityStack.maxCount + ")");
				}
				updateFinishState();
			}
		});

		// 完成按钮
		finishButton.setOnClickListener(this);
	}
	
	// Removes the photo from the shared list only, not from selectedImages, and returns whether it
	// was there.
	private boolean deselect(PhotoItem image) {
		if (BitmapUtil.selectedPhotos.contains(image)) {
			BitmapUtil.selectedPhotos.remove(image);
			finishButton.setText(ResourceUtil.getString("finish")
					+ "(" + BitmapUtil.selectedPhotos.size() + "/"
					+ ActivityStack.maxCount + ")");
			return true;
		}
		return false;
	}
	
	// Leaves selectedImages itself unchanged. deselect returns false for photos already gone from
	// the shared list, so a repeated call changes nothing.
	private void clearSelection() {//清空已选图片
		for (int i = 0; i < selectedImages.size(); i++) {
			deselect(selectedImages.get(i));
		}
	}
	
	// Both branches write the same label. Only a non-empty selection makes Preview and Finish
	// clickable and white; otherwise they are unclickable and light grey.
	private void updateFinishState() {
		if (BitmapUtil.selectedPhotos.size() > 0) {
			finishButton.setText(ResourceUtil.getString("finish")
					+ "(" + BitmapUtil.selectedPhotos.size() + "/"
					+ ActivityStack.maxCount + ")");
			previewButton.setPressed(true);
			finishButton.setPressed(true);
			previewButton.setClickable(true);
			finishButton.setClickable(true);
			finishButton.setTextColor(Color.WHITE);
			previewButton.setTextColor(Color.WHITE);
		} else {
			finishButton.setText(ResourceUtil.getString("finish")
					+ "(" + BitmapUtil.selectedPhotos.size() + "/"
					+ ActivityStack.maxCount + ")");
			previewButton.setPressed(false);
			previewButton.setClickable(false);
			finishButton.setPressed(false);
			finishButton.setClickable(false);
			finishButton.setTextColor(Color.parseColor("#E1E0DE"));
			previewButton.setTextColor(Color.parseColor("#E1E0DE"));
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.preview://预览已选择的图片
			// Checks the size as well, so event 4 is never raised with nothing selected.
			if (BitmapUtil.selectedPhotos.size() > 0) {
				mEventCallBack.onCallback(4, null);
			}
			break;
		case R.id.ok_button://点击完成按钮时，选择这些图片
			((Activity) mContext).overridePendingTransition(
					R.anim.activity_translate_in, 
					R.anim.activity_translate_out);
			// The selection stays in BitmapUtil.selectedPhotos for the host to read after event 1.
			mEventCallBack.onCallback(1, null);
			break;
		case R.id.cancel://点击取消按钮时
			// Clears first, so the host sees the shared list without this view's picks when event
			// 3 arrives.
			clearSelection();
			mEventCallBack.onCallback(3, null);
			break;
		case R.id.bt_album://点到相册图标时，清空已选的图片
			clearSelection();
			mEventCallBack.onCallback(2, null);
			break;
		}
	}

	// Grid taps are handled by the adapter's toggle listener, and this view is never set as the
	// grid's item listener, so this stays empty.
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

}
