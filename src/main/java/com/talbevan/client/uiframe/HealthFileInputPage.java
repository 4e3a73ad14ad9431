/*
 * Provides a form for a medical record entry (description, name, visit date, hospital, department)
 * with up to three photos taken from the shared BitmapUtil.selectedPhotos list. Choosing a
 * hospital, department, camera or album photo hands control to the owner through mEventCallBack
 * codes 2 and 5 to 7. Each of these paths except the camera one calls saveDraft first, and
 * onPhotoTaken calls loadDraft to put the fields back. Submitting checks the name, the content
 * length and the date, then sends code 8 with a request built from the fields. Tapping a thumbnail
 * sends code 4, and code 3 means back.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxHealthInputRequest;
import com.talbevan.client.tool.ActivityStack;
import com.talbevan.client.tool.BitmapUtil;
import com.talbevan.client.tool.PhotoItem;
import com.talbevan.client.tool.ResourceUtil;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.tool.ToastUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

public class HealthFileInputPage extends JkxBaseView implements View.OnClickListener {

	// 输入框
	private EditText contentView;
	// 日期
	private TextView dateView;
	// 就诊医院
	private EditText hospitalView;
	// 科室
	private TextView sectionView;
	// 名称
	private EditText nameView;
	// 输入的名称
	private String nameText;
	// 系统日期,当前年，月，日
	private int year, month, day;

	/**
	 * Grid adapter drawing the shared selection plus an add tile; it holds no data of its own.
	 */
	private PhotoPickerAdapter photoAdapter;
	// 照片缓存
	private String imageCacheName = "Image_upload";

	/**
	 * 弹出窗口
	 */
	private LinearLayout popupLayout;

	private PopupWindow popupWindow;

	public HealthFileInputPage(Context c, EventCallback cb) {
		super(c, cb);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_health_file_input, null);
	}

	@Override
	protected void initJkxData() {
			contentView = (EditText) mJkxView.findViewById(R.id.ET_content);
			nameView = (EditText) mJkxView.findViewById(R.id.ET_name);
			dateView = (TextView) mJkxView.findViewById(R.id.TV_inputDate);
			dateView.setOnClickListener(this);
			hospitalView = (EditText) mJkxView.findViewById(R.id.ET_HospitalName);
			hospitalView.setOnClickListener(this);
			sectionView = (TextView) mJkxView.findViewById(R.id.ET_Section);
			sectionView.setOnClickListener(this);
			ImageView hospitalMore = (ImageView) mJkxView.findViewById(R.id.IV_HospitalMore);
			ImageView sectionMore = (ImageView) mJkxView.findViewById(R.id.IV_SectionMore);
			hospitalMore.setOnClickListener(this);
			sectionMore.setOnClickListener(this);
			// Sets the shared selection cap read by the photo-picking page to 3, the same limit
			// the grid adapter and onPhotoTaken use.
			ActivityStack.maxCount = 3;
			setupTitleBar();
			setupDate();
			ResourceUtil.init(mContext);

			GridView noScrollgridview = (GridView) mJkxView
					.findViewById(R.id.noScrollgridview);
			noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
			photoAdapter = new PhotoPickerAdapter(mContext);
			noScrollgridview.setAdapter(photoAdapter);
			
			// Started at once so thumbnails already in the shared list appear when the page opens.
			refreshPhotoAdapter();
			noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						final int position, long id) {
					// A position equal to the selection size is the trailing add tile. When three
					// photos fill the grid, getCount drops that tile, so every tap then opens a
					// preview.
					if (position == BitmapUtil.selectedPhotos.size()) {
						saveDraft();
						mEventCallBack.onCallback(5, null);
					}  else {
							Bundle extra = new Bundle();
							// The key is spelled "pasition", and whoever reads the bundle for code
							// 4 must use that exact key.
							extra.putInt("pasition", position);
							mEventCallBack.onCallback(4, extra);

					}
				}
			});
	}

	/**
	 * Builds a full-width popup offering camera, album or cancel. Each choice dismisses the popup
	 * and stops its layout's animation.
	 */
	private void showPhotoPopup() {
		popupWindow = new PopupWindow(mContext);

		View view = LayoutInflater.from(mContext).inflate(
				R.layout.item_popupwindows, null);
		popupLayout = (LinearLayout)view
				.findViewById(R.id.ll_popup);

		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(view);
		RelativeLayout parent = (RelativeLayout)view
				.findViewById(R.id.parent);
		Button cameraButton = (Button)view
				.findViewById(R.id.item_popupwindows_camera);
		Button albumButton = (Button)view
				.findViewById(R.id.item_popupwindows_Photo);
		Button cancelButton = (Button)view
				.findViewById(R.id.item_popupwindows_cancel);
		// A tap on the popup's root layout, outside the buttons, closes it the same way cancel
		// does.
		parent.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popupWindow.dismiss();
				popupLayout.clearAnimation();
			}
		});
		cameraButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Code 2 asks the owner to open the camera, whose result later comes back through
				// onPhotoTaken.
				mEventCallBack.onCallback(2, null);
				saveDraft();
				popupWindow.dismiss();
				popupLayout.clearAnimation();
			}
		});
		albumButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				saveDraft();
				
				// Code 5 opens the album picker, and the activity transition is overridden right
				// after so that screen slides in.
				mEventCallBack.onCallback(5, null);
				((Activity) mContext).overridePendingTransition(
						R.anim.activity_translate_in,
						R.anim.activity_translate_out);
				popupWindow.dismiss();
				popupLayout.clearAnimation();
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popupWindow.dismiss();
				popupLayout.clearAnimation();
			}
		});
	}

	public void refreshPhotoAdapter() {

		// The handler is bound to the thread that calls this method, so notifyDataSetChanged runs
		// there and not on the counting thread below.
		final Handler handler = new Handler() {

			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					photoAdapter.notifyDataSetChanged();
					break;
				}
				super.handleMessage(msg);
			}
		};

		new Thread(new Runnable() {
			@Override
			public void run() {
				// Counts BitmapUtil.selectedCount up to the photo count, posting one refresh per step
				// plus a final one. With selectedCount 0 and 2 photos, this posts 3 refreshes.
				while (true) {
					// 说明绘制完毕了
					if (BitmapUtil.selectedCount == BitmapUtil.selectedPhotos
							.size())
						break;
					// selectedCount is shared BitmapUtil state, and stepping it here keeps it
					// equal to the list size once the loop ends.
					BitmapUtil.selectedCount++;
					Message message = new Message();
					message.what = 1;
					handler.sendMessage(message);
				}
				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
			}
		}).start();
	}

	/**
	 * 初始化标题栏
	 */
	private void setupTitleBar() {
		Button btnLeft = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(this);
		
		TextView tvCenter = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		tvCenter.setText(R.string.input);
		// 上传
		Button btnRight = (Button) mJkxView.findViewById(R.id.jkx_title_right_btn);
		btnRight.setText(R.string.upload);
		btnRight.setOnClickListener(this);
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setOnClickListener(this);
	}

	/**
	 * 显示日期
	 */
	private void setupDate() {
		// Stores today's year, zero-based month and day in the fields. They later seed the date
		// picker, and the text is shown as year-MM-dd.
		Calendar ca = Calendar.getInstance();
		year = ca.get(Calendar.YEAR);
		month = ca.get(Calendar.MONTH);
		day = ca.get(Calendar.DAY_OF_MONTH);
		// Calendar months start at 0, so month index 2 with day 5 becomes "03" and "05" after the
		// zero padding below.
		int realMonth = month + 1;
		String monthStr = null;
		String dayStr = null;
		if (realMonth > 9) {
			monthStr = realMonth + "";
		} else {
			monthStr = "0" + realMonth;
		}
		if (day > 9) {
			dayStr = day + "";
		} else {
			dayStr = "0" + day;
		}
		String stringDate = year + "-" + monthStr + "-" + dayStr;
		dateView.setText(stringDate);
	}
	
	/**
	 * 
	 * 填充就医医院的部分信息
	 * @param hName
	 * @param disName
	 */
	
	public void fillHospitalAndSection(String hName, String disName) 
	{
		// Either argument may be null, and a null one leaves its field as it was.
		if (hName!=null) {
			hospitalView.setText(hName);
			
		}
		
		if (disName!=null) {
			sectionView.setText(disName);
		}
		
	}
	
	/**
	 * Unlike fillHospitalAndSection, there are no null checks here, so all four fields are
	 * overwritten.
	 */
	public void fillForm(String hName, String depName,
			String chContent, String chName) {
		hospitalView.setText(hName);
		sectionView.setText(depName);
		contentView.setText(chContent);
		nameView.setText(chName);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.IV_HospitalMore:
			// 就诊医院
			saveDraft();
			// The draft is saved before code 6 so the typed fields can be restored after the
			// hospital is picked.
			mEventCallBack.onCallback(6, null);
			break;
		case R.id.IV_SectionMore:
			// 就诊科室
			saveDraft();
			String hospitalName = hospitalView.getText().toString().trim();
			// A department can be picked only once a hospital name is present. The draft has
			// already been saved even when this check fails.
			if (hospitalName.isEmpty()) {
				ToastUtil
						.show(mContext,
								mContext.getResources().getString(
										R.string.please_select_hospital), Toast.LENGTH_SHORT);
				return;
			}
			mEventCallBack.onCallback(7, null);
			break;
		case R.id.TV_inputDate:
			// 时间选择对话框
			new DatePickerDialog(mContext,
					new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view,
								int year, int monthOfYear, int dayOfMonth) {
							// These parameters shadow the year, month and day fields, which stay
							// unchanged, so the picker always opens at the date from setupDate.
							int realMonth = monthOfYear + 1;
							String monthStr = null;
							String dayStr = null;
							if (realMonth > 9) {
								monthStr = realMonth + "";
							} else {
								monthStr = "0" + realMonth;
							}
							if (dayOfMonth > 9) {
								dayStr = dayOfMonth + "";
							} else {
								dayStr = "0" + dayOfMonth;
							}
							String stringDate = year + "-" + monthStr + "-"
									+ dayStr;
							dateView.setText(stringDate);
						}
					}, year, month, day).show();
			break;
		case R.id.jkx_title_left_btn:
			// 返回
			mEventCallBack.onCallback(3, null);
			break;
		case R.id.jkx_title_right_btn:
			// 提交
			nameText = nameView.getText().toString().trim();
			if (nameText == null || nameText.length() == 0) {
				ToastUtil.show(mContext, mContext.getResources().getString(
						R.string.name_not_emptys), Toast.LENGTH_SHORT);
				return;
			}
			// 填完内容之后，检测内容文字长度，最少5个字
			String content = contentView.getText().toString().trim();
			// The description must have at least 5 characters after trimming, so "abcd" or five
			// spaces are both refused.
			if (content == null || content.length() < 5) {
				ToastUtil
						.show(mContext, mContext
								.getResources().getString(
										R.string.input_text_description), Toast.LENGTH_SHORT);
				return;
			}
			// 检测选择的时间是否合理
			long diff = TimeUtils.getTimeDifference(dateView.getText()
					.toString().trim());
			// A negative TimeUtils.getTimeDifference result for the chosen date blocks submission
			// with a hint toast.
			if (diff < 0) {
				ToastUtil.show(mContext, mContext.getResources().getString(
						R.string.select_time_error_hint), Toast.LENGTH_SHORT);
				return;
			}
			// Submission happens only after all three checks pass, passing the request built from
			// the current field texts.
			mEventCallBack.onCallback(8, buildRequest());
			break;
		}
	}

	// 可用于记录上次填写的表单内容
	private void saveDraft() {
		// Each field goes to its own key in the "zhuanzhenHospital" preferences, with one apply
		// per key. loadDraft reads back these same four keys.
		SharedPreferences sp = mContext.getSharedPreferences(
				"zhuanzhenHospital", Context.MODE_PRIVATE);
		sp.edit().putString("ch_content", contentView.getText().toString())
				.apply();
		sp.edit().putString("ch_name", nameView.getText().toString()).apply();
		sp.edit()
				.putString("hospitalName", hospitalView.getText().toString())
				.apply();
		sp.edit().putString("mentName", sectionView.getText().toString())
				.apply();
	}

	public void loadDraft() {
		// Reads back what saveDraft wrote. An absent key gives "", which clears its field.
		SharedPreferences sp = mContext.getSharedPreferences(
				"zhuanzhenHospital", Context.MODE_PRIVATE);
		// Any key that was never saved reads as "", which empties its field.
		if (sp == null) {
			return;
		}
		String ch_content = sp.getString("ch_content", "");
		contentView.setText(ch_content);
		String ch_name = sp.getString("ch_name", "");
		nameView.setText(ch_name);
		String dep_name = sp.getString("mentName", "");
		sectionView.setText(dep_name);
		String hos_name = sp.getString("hospitalName", "");
		hospitalView.setText(hos_name);
	}

	/**
	 * Takes the thumbnail from the camera result's "data" extra and adds it as a new PhotoItem,
	 * but only while fewer than three photos are selected.
	 */
	public void onPhotoTaken(Intent data) {
		if (BitmapUtil.selectedPhotos.size() < 3) {
			Bitmap bit = (Bitmap) data.getExtras().get("data");
			PhotoItem photoItem = new PhotoItem();
			photoItem.setThumbnail(bit);
			BitmapUtil.selectedPhotos.add(photoItem);
		}
		if (BitmapUtil.selectedPhotos.size() > 0) {
			refreshPhotoAdapter();
		}
		// Puts back the fields that were saved to the draft before the owner opened the camera.
		loadDraft();
	}

	public void onKeyChanged(String key) {
	}

	public void onValueChanged(String value) {
	}

	@SuppressLint("HandlerLeak")
	public class PhotoPickerAdapter extends BaseAdapter {
		// 当前选中的GridView的item位置，－1为没有
		private int selectedIndex = -1;
		private boolean deleteMode;
		private LayoutInflater inflater;

		public PhotoPickerAdapter(Context c) {
			inflater = LayoutInflater.from(c);
		}

		public boolean isDeleteMode() {
			return deleteMode;
		}

		public void setDeleteMode(boolean deleteMode) {
			this.deleteMode = deleteMode;
		}

		@Override
		public int getCount() {
			// Shows one cell per photo plus an add tile, except at three photos, where the add
			// tile is dropped: 2 photos give 3 cells, and 3 photos also give 3.
			if (BitmapUtil.selectedPhotos.size() == 3) {
				return 3;
			}
			return (BitmapUtil.selectedPhotos.size() + 1);
		}

		public void setSelectedIndex(int index) {
			selectedIndex = index;
		}

		public int getSelectedIndex() {
			return selectedIndex;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				// 拿到根节点
				convertView = inflater.inflate(
						R.layout.item_published_grida, parent, false);
				holder = new ViewHolder();
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Cells before the selection size show their photo's thumbnail, and the cell at that
			// index shows the add icon.
			if (position == BitmapUtil.selectedPhotos.size()) {
				holder.imageView.setImageBitmap(BitmapFactory.decodeResource(
						mContext.getResources(),
						R.drawable.icon_addpic_unfocused));
				if (position == 3) {
					holder.imageView.setVisibility(View.GONE);
				}
			} else {
				holder.imageView
						.setImageBitmap(BitmapUtil.selectedPhotos
								.get(position).getThumbnail());
			}
			return convertView;
		}

		public class ViewHolder {
			public ImageView imageView;
		}

	}

	/**
	 * 存放图片
	 * 
	 * @param key
	 * @param photoList
	 */
	public void savePhotos(String key, ArrayList<PhotoItem> photoList) {
		// Java-serializes the whole list, Base64-encodes the bytes and stores the text under key
		// in the "Image_upload" preferences. Any IOException, including an element that cannot be
		// serialized, is printed and nothing is stored.
		SharedPreferences sp = mContext.getSharedPreferences(
				imageCacheName, Context.MODE_PRIVATE);
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		ObjectOutputStream objectOutputStream = null;
		try {
			objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
			// 将list序列化
			objectOutputStream.writeObject(photoList);
			// 将序列化的数据转为Base64保存
			String photoListString = new String(Base64.encode(
					byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(key, photoListString);
			editor.apply();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				byteArrayOutputStream.close();
				if (objectOutputStream != null) {
					objectOutputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取照片
	 * 
	 * @param key
	 * @return
	 */
	public ArrayList<PhotoItem> loadPhotos(String key) {
		SharedPreferences sp = mContext.getSharedPreferences(
				imageCacheName, Context.MODE_PRIVATE);
		// Reverses savePhotos by decoding the Base64 text and deserializing it back into a list.
		// It returns null when the key is absent or reading fails.
		if (sp.contains(key)) {
			// 拿Base64数据
			String photoListString = sp.getString(key, null);
			byte[] photoListByte = Base64.decode(photoListString,
					Base64.DEFAULT);
			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
					photoListByte);
			ObjectInputStream objectInputStream = null;
			try {
				objectInputStream = new ObjectInputStream(
						byteArrayInputStream);
				// 读入对象，原类型为Object，但内部的字节数组就是List
				// 需要强制向下转型
				ArrayList<PhotoItem> photoList = (ArrayList<PhotoItem>) objectInputStream
						.readObject();
				return photoList;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					byteArrayInputStream.close();
					if (objectInputStream != null) {
						objectInputStream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * 组建病历上传的请求实体
	 * 
	 * @return
	 */
	private JkxHealthInputRequest buildRequest() {
		JkxHealthInputRequest mJkxHealthInputRequest = new JkxHealthInputRequest();
		mJkxHealthInputRequest.setWCH_CONTENT(contentView.getText()
				.toString());
		mJkxHealthInputRequest.setWCH_NAME(nameView.getText().toString());
		// The picked date is sent with " 00:00:00" appended, so the visit time is always midnight
		// of that day.
		mJkxHealthInputRequest.setWCH_TIME(dateView.getText()
				.toString() + " 00:00:00");
		mJkxHealthInputRequest.setDEPT_NAME(sectionView.getText()
				.toString());
		mJkxHealthInputRequest.setHOS_NAME(hospitalView.getText()
				.toString());
		return mJkxHealthInputRequest;
	}

}
