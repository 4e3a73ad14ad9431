/*
 * Runs a photo-picking grid over allPhotos, where each toggle adds or removes a photo in the
 * shared BitmapUtil.selectedPhotos list, up to ActivityStack.maxCount. Alongside that shared list,
 * the page keeps a local list of this visit's picks, so back and cancel can undo only those picks
 * before reporting. Each change rewrites the ok label as "(n/maxCount)" and calls updateButtons,
 * which enables or greys out preview and ok depending on whether anything is selected. Outcomes go
 * to the owner through mEventCallBack with codes 1 to 4.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.Toast;

import com.talbevan.client.R;
import com.talbevan.client.activity.ImageSelectAdapter;
import com.talbevan.client.tool.ActivityStack;
import com.talbevan.client.tool.BitmapUtil;
import com.talbevan.client.tool.PhotoItem;
import com.talbevan.client.tool.ResourceUtil;
import com.talbevan.client.tool.ToastUtil;

import java.util.ArrayList;

/**
 * Grid page for picking photos from allPhotos into the shared BitmapUtil.selectedPhotos list,
 * capped at ActivityStack.maxCount. Button callbacks are 1 for back, 2 for cancel, 3 for ok and 4 for
 * preview.
 */
@SuppressLint({ "ShowToast", "InflateParams" }) 
public class AllPhotoPage extends JkxBaseView {

	// title的名字
	public static String title;

	private Button backButton, cancelButton, previewButton, okButton;

	private TextView titleView;
	// 相册中的全部照片
	public static ArrayList<PhotoItem> allPhotos = new ArrayList<PhotoItem>();

	private ImageSelectAdapter gridAdapter;

	// Picks made on this visit only, kept apart from the shared list so deselectAll can take back
	// exactly these and leave earlier selections alone.
	public ArrayList<PhotoItem> selectedPhotos = new ArrayList<PhotoItem>();

	private GridView photoGrid;

	private ProgressBar progressBar;

	private class CancelClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// 点击取消时，回到初始状态
			deselectAll();
			mEventCallBack.onCallback(2, null);
		}
	}

	private class BackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Like cancel, back first undoes this visit's picks from the shared list, then reports
			// code 1.
			deselectAll();
			mEventCallBack.onCallback(1, null);
		}
	}

	private class PreviewClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {

			// Preview is reported only when at least one photo is selected, so an empty selection
			// never reaches the preview handler.
			if (BitmapUtil.selectedPhotos.size() > 0) {
				mEventCallBack.onCallback(4, null);
			}
		}

	}

	public AllPhotoPage(Context c, EventCallback cb) {
		super(c, cb);
	}

	@Override
	protected void createJkxLayout() {
			mJkxView = LayoutInflater.from(mContext).inflate(
					R.layout.plugin_camera_show_all_photo, null);
	}

	@Override
	protected void initJkxData() {
			backButton = (Button) mJkxView
					.findViewById(R.id.showallphoto_back);
			cancelButton = (Button) mJkxView
					.findViewById(R.id.showallphoto_cancel);
			previewButton = (Button) mJkxView
					.findViewById(R.id.showallphoto_preview);
			okButton = (Button) mJkxView
					.findViewById(R.id.showallphoto_ok_button);
			titleView = (TextView) mJkxView
					.findViewById(R.id.showallphoto_headtitle);
			// Long titles are shortened for the header: a 12-character title keeps its first 9
			// characters and gets "..." appended.
			if (title.length() > 8)
				title = title.substring(0, 9) + "...";
			titleView.setText(title);
			cancelButton.setOnClickListener(new CancelClickListener());
			backButton.setOnClickListener(new BackClickListener());
			previewButton.setOnClickListener(new PreviewClickListener());

			// setupGrid must run before setupListeners, because it creates gridAdapter, which
			// setupListeners registers on; updateButtons then sets the initial enabled state.
			setupGrid();

			setupListeners();

			updateButtons();
	}

	// Redraws the grid's check marks and the button state after the shared selection has been
	// changed outside this page.
	public void refreshGrid() {
		gridAdapter.notifyDataSetChanged();
		updateButtons();
	}

	// Returns true only when the photo was in the shared list. After a removal the ok label is
	// refreshed to "(n/maxCount)".
	private boolean deselectPhoto(PhotoItem p) {
		if (BitmapUtil.selectedPhotos.contains(p)) {
			BitmapUtil.selectedPhotos.remove(p);
			okButton.setText(ResourceUtil.getString("finish")
							+ "("
							+ BitmapUtil.selectedPhotos.size()
							+ "/"
							+ ActivityStack.maxCount + ")");
			return true;
		}
		return false;
	}

	private void deselectAll() {
		// Removals go only to the shared list, so the local list keeps its entries; a photo
		// already gone from the shared list makes deselectPhoto return false and is passed over.
		for (int i = 0; i < selectedPhotos.size(); i++) {
			deselectPhoto(selectedPhotos.get(i));
		}
	}

	private void setupGrid() {

		new IntentFilter("data.broadcast.action");

		progressBar = (ProgressBar)mJkxView.
				findViewById(R.id.showallphoto_progressbar);
		progressBar.setVisibility(View.GONE);

		photoGrid = (GridView) mJkxView
				.findViewById(R.id.showallphoto_myGrid);

		// The adapter is given the shared selection list so each cell can show whether its photo
		// is already chosen.
		gridAdapter = new ImageSelectAdapter(
				mContext, allPhotos,
				BitmapUtil.selectedPhotos);

		photoGrid.setAdapter(gridAdapter);

		okButton.setText(ResourceUtil.getString("finish")
				+ "("
				+ BitmapUtil.selectedPhotos.size()
				+ "/"
				+ ActivityStack.maxCount + ")");

	}

	private void setupListeners() {

		gridAdapter
				.setToggleListener(new ImageSelectAdapter.ToggleListener() {
					@Override
					public void onToggle(ToggleButton t, int position,
							boolean isChecked, final Button button) {
						
						// A photo whose getSize exceeds 10 is rejected before any other check: the
						// toggle is unchecked again and neither list changes.
						if (allPhotos.get(position).getSize()>10f) {
							t.setChecked(false);
							ToastUtil.show(mContext,"不允许选择超过10M的图片",Toast.LENGTH_SHORT);
							return;
						}
						
						// The cap applies only when checking. With maxCount 3 and three photos
						// chosen, a fourth check is undone and a toast is shown, while unchecking
						// still works at the cap.
						if (BitmapUtil.selectedPhotos.size() >= ActivityStack.maxCount && isChecked) {
							button.setVisibility(View.GONE);
							t.setChecked(false);
							ToastUtil
									.show(
											mContext.getResources()
													.getString(
															R.string.only_choose_num));
							return;
						}

						if (isChecked) {
							button.setVisibility(View.VISIBLE);
							BitmapUtil.selectedPhotos
									.add(allPhotos.get(position));
							// Adding to both lists records that this visit made the pick, so back
							// or cancel can later undo it.
							selectedPhotos.add(allPhotos.get(position));

							okButton.setText(ResourceUtil
									.getString("finish")
									+ "("
									+ BitmapUtil.selectedPhotos.size()
									+ "/"
									+ ActivityStack.maxCount + ")");

						} else {
							button.setVisibility(View.GONE);
							BitmapUtil.selectedPhotos
									.remove(allPhotos.get(position));
							selectedPhotos
									.remove(allPhotos.get(position));

							okButton.setText(ResourceUtil
									.getString("finish")
									+ "("
									+ BitmapUtil.selectedPhotos.size()
									+ "/"
									+ ActivityStack.maxCount + ")");

						}
						updateButtons();
					}
				});

		okButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The button is disabled before reporting, so a quick second tap cannot send code
				// 3 twice; updateButtons turns it back on whenever something is selected.
				okButton.setClickable(false);
				mEventCallBack.onCallback(3, null);
			}
		});

	}

	/**
	 * 检查是否选择了照片来决定是否让按钮可用
	 */
	public void updateButtons() {

		// Both branches write the same label; they differ only in pressed and clickable state and
		// in text colour.
		if (BitmapUtil.selectedPhotos.size() > 0) {
			okButton.setText(ResourceUtil.getString("finish")
					+ "("
					+ BitmapUtil.selectedPhotos.size()
					+ "/"
					+ ActivityStack.maxCount
					+ ")");
			previewButton.setPressed(true);
			okButton.setPressed(true);
			previewButton.setClickable(true);
			okButton.setClickable(true);

			okButton.setTextColor(Color.WHITE);
			previewButton.setTextColor(Color.WHITE);
		} else {
			okButton.setText(ResourceUtil.getString("finish")
					+ "("
					+ BitmapUtil.selectedPhotos.size()
					+ "/"
					+ ActivityStack.maxCount
					+ ")");
			previewButton.setPressed(false);
			previewButton.setClickable(false);
			okButton.setPressed(false);
			okButton.setClickable(false);

			okButton.setTextColor(Color.parseColor("#E1E0DE"));
			previewButton.setTextColor(Color.parseColor("#E1E0DE"));
		}
	}
}
