/*
 * Shows a list of people, each with a name, a phone number and an SOS switch. Every user action
 * becomes an event for the host, passed to mEventCallBack.onCallback with a numeric code and a
 * payload. createJkxLayout inflates the layout and binds its views; initJkxData then wires the
 * title bar, list, click listeners and swipe-to-delete menu. The host supplies data through
 * setMemberId and setResponses, and calls removeSelectedItem once it has handled a delete.
 * selectedPosition is shared state: swipe-menu and item clicks write it, and removeSelectedItem
 * reads it.
 */
package com.talbevan.client.uiframe;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxWisdomPensionRequest;
import com.talbevan.client.rsp.obj.JkxWisdomPensionResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.view.CustomAlertDialog;
import com.talbevan.client.view.swipeMenulistview.SwipeMenu;
import com.talbevan.client.view.swipeMenulistview.SwipeMenuCreator;
import com.talbevan.client.view.swipeMenulistview.SwipeMenuItem;
import com.talbevan.client.view.swipeMenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:智慧養老graphic
 * 
 */
public class JkxWisdomPensionView extends JkxBaseView implements View.OnClickListener,AdapterView.OnItemClickListener {
	/**
	 * Sent with list requests (code 1) and add clicks (code 4); it stays null until setMemberId is
	 * called.
	 */
	private String memberId;
	@Bind(R.id.tv_sos)
	TextView tvSos;
	@Bind(R.id.ll_add)
	LinearLayout llAdd;
	@Bind(R.id.friends_list)
	SwipeMenuListView mFriendsList;
	private ArrayList<JkxWisdomPensionResponse> responses;
	/**
	 * Adapter index of the row last swiped or clicked; -1 means none yet, which makes
	 * removeSelectedItem do nothing.
	 */
	private int selectedPosition=-1;

	private WisdomAdapter wisdomAdapter;
	public JkxWisdomPensionView(Context context, EventCallback eventcallback) {
		super(context, eventcallback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_wisdom_pension_view, null);
		// Fills tvSos, llAdd and mFriendsList from the just-inflated view; initListView
		// dereferences them, so this binding has to come first.
		ButterKnife.bind(this, mJkxView);
	}
	@Override
	protected void initJkxData() {
		initTitleBar();
		initListView();
	}

	private void initListView() {
		tvSos.setOnClickListener(this);
		llAdd.setOnClickListener(this);

		wisdomAdapter = new WisdomAdapter();
		mFriendsList.setEnableRefresh(false);
		mFriendsList.setAdapter(wisdomAdapter);
		mFriendsList.setOnItemClickListener(this);

		initSwipeMenu();
	}
	
	private void initTitleBar(){
		Button leftBtn = (Button)mJkxView.findViewById(R.id.jkx_title_left_btn);
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(this);
		
		// 设置标题
		TextView centerTextView = (TextView)mJkxView.findViewById(R.id.jkx_title_center);
		centerTextView.setText(R.string.family_number);
	}
	//-----------------------------------
	// 设置标题栏快速点击监听
	//-----------------------------------
	public void bindTitleHandler(Handler handler){
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
	}

	public void requestList(){
		JkxWisdomPensionRequest request = new JkxWisdomPensionRequest();
		request.setMEMBER_ID(memberId);
		// Only builds and sends the request with code 1; the list on screen changes only when
		// setResponses is called with results.
		mEventCallBack.onCallback(1, request);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.jkx_title_left_btn:
				// Code 0 carries no payload, and the title bar's left button is the only thing
				// here that sends it.
				mEventCallBack.onCallback(0, null);
				break;
			case R.id.ll_add:
				Bundle bundle = new Bundle();
				bundle.putString("MEMBER_ID",memberId);
				mEventCallBack.onCallback(4, bundle);
				break;
			case R.id.tv_sos:
				String title = mContext.getResources().getString(R.string.sos);
				String content = mContext.getResources().getString(R.string.sos_desc);
				showSosDialog(title,content);
				break;
			default:
				break;
		}
	}
	private void showSosDialog(String title,String content) {
		// Single button whose callback only dismisses the dialog; nothing is reported to the host.
		CustomAlertDialog.show(mContext, 6,null,
				title,content,
				new String[] {mContext.getResources().getString(R.string.ok) },
				new CustomAlertDialog.CustomAlertDialogCallBack() {

					@Override
					public void onClickConfirm(Dialog dialog) {
						dialog.dismiss();
					}
				});
	}
	public void initSwipeMenu() {
		// Each row gets one red delete item 60dp wide; since it is the only item added, a click on
		// it arrives as index 0.
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
				// set item background
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
						0x3F, 0x25)));
				// set item width
				deleteItem.setWidth(TimeUtils.dip2px(60.0F, mContext));
				// set a icon
				deleteItem.setIcon(R.drawable.ic_delete);
				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};

// set creator
		mFriendsList.setMenuCreator(creator);
		mFriendsList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				switch (index) {
					case 0: {
						// Keeps the swiped position as an adapter index unchanged, unlike
						// onItemClick, and sends only the row's ID with code 2; the row stays
						// visible until removeSelectedItem runs.
						selectedPosition = position;
						JkxWisdomPensionResponse jkxWisdomPensionResponse= (JkxWisdomPensionResponse)wisdomAdapter.getItem(selectedPosition);
						JkxWisdomPensionRequest request = new JkxWisdomPensionRequest();
						request.setID(jkxWisdomPensionResponse.getID());
						mEventCallBack.onCallback(2, request);
					}
				}
				return false;
			}
		});
	}
	public void removeSelectedItem(){
		// Removes by the index saved at swipe time, so the list must not be replaced through
		// setResponses in between, or a different row would be dropped.
		if(selectedPosition == -1){return;}
		responses.remove(selectedPosition);
		wisdomAdapter.notifyDataSetChanged();
	}
	public void setResponses(List<JkxWisdomPensionResponse> list) {
		// Created on first call; clearing and copying means later removals touch only this view's
		// list, not the caller's. An empty list empties the view.
		if(responses == null){
			responses = new ArrayList<>();
		}
		responses.clear();
		responses.addAll(list);
		wisdomAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Shifts the row position down by one before indexing the adapter, so a click on row 3
		// opens item 2; the whole item is sent serialized under wisdom_pension with code 3.
		selectedPosition = position - 1;
		JkxWisdomPensionResponse jkxWisdomPensionResponse= (JkxWisdomPensionResponse)wisdomAdapter.getItem(selectedPosition);
		Bundle bundle = new Bundle();
		bundle.putSerializable("wisdom_pension",jkxWisdomPensionResponse);
		mEventCallBack.onCallback(3,bundle);
	}

	class WisdomAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Zero until setResponses has run, so the list can be shown before any data arrives.
			return responses == null ? 0 : responses.size();
		}

		@Override
		public Object getItem(int position) {
			return responses == null ? null : responses.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are just positions, so they shift whenever an item is removed.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Rows are recycled: a new row is inflated and its three views cached in a ViewHolder
			// tag only when no old row is offered.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_wisdom_pension_item, null);
				holder = new ViewHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.fridens_name);
				holder.mobileView = (TextView) convertView.findViewById(R.id.fridens_mobile);
				holder.switchView = (ImageView) convertView.findViewById(R.id.iv_switchs);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final JkxWisdomPensionResponse item = (JkxWisdomPensionResponse)getItem(position);
			holder.nameView.setText(item.getNAME());
			holder.mobileView.setText(item.getPHONENUMBER());

			// Only the string "1" shows the switch as on; null or any other value shows it off.
			if("1".equals(item.getIS_SOSPEOPLE())){
				holder.switchView.setBackgroundResource(R.drawable.but_open);
			}else{
				holder.switchView.setBackgroundResource(R.drawable.but_close);
			}
			final  ViewHolder finalHolder = holder;
			// A fresh listener is set on every bind so that a recycled row's switch acts on the
			// item it now shows, not the one it first held.
			holder.switchView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Flips the item's flag in place so redraws keep the new state, then sends a
					// separate copy with ID, flag, name and phone under code 5; for example "0" or
					// null becomes "1".
					if("1".equals(item.getIS_SOSPEOPLE())){
						finalHolder.switchView.setBackgroundResource(R.drawable.but_close);
						item.setIS_SOSPEOPLE("0");
					}else{
						item.setIS_SOSPEOPLE("1");
						finalHolder.switchView.setBackgroundResource(R.drawable.but_open);
					}
					JkxWisdomPensionResponse request = new JkxWisdomPensionResponse();
					request.setID(item.getID());
					request.setIS_SOSPEOPLE(item.getIS_SOSPEOPLE());
					request.setNAME(item.getNAME());
					request.setPHONENUMBER(item.getPHONENUMBER());
					mEventCallBack.onCallback(5, request);
				}
			});
			return convertView;
		}
		class ViewHolder {
			TextView nameView;
			TextView mobileView;
			ImageView switchView;
		}
	}

	/**
	 * Must be called before requestList or the add button is used, since both read memberId
	 * directly.
	 */
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
}
