/*
 * Shows the friends list in a swipe-menu list with pull-to-refresh and load-more, and hands every
 * server action to the owner through mEventCallBack ids. onRefresh and onLoadMore build 20-row
 * page requests and set refreshing. The owner then passes the response to setFriendList, which
 * replaces or appends rows by that flag, and calls finishRefresh to end the matching list
 * animation. selectedPosition is set by item clicks and the swipe menu, and several methods read
 * it to act on that row. setEditMode(false) needs initListView to have run first, because
 * setSwipeMenu uses friendsListView.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.rqt.obj.JkxAddFriendInfo;
import com.talbevan.client.rqt.obj.JkxDeleteItemRequest;
import com.talbevan.client.rqt.obj.JkxLoginAppRequest;
import com.talbevan.client.rqt.obj.JkxQueryListRequest;
import com.talbevan.client.rsp.obj.JkxFriendsInfoResponse;
import com.talbevan.client.tool.BirthdayUtils;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.view.CustomAlertDialog;
import com.talbevan.client.view.DragListView;
import com.talbevan.client.view.swipeMenulistview.SwipeMenu;
import com.talbevan.client.view.swipeMenulistview.SwipeMenuCreator;
import com.talbevan.client.view.swipeMenulistview.SwipeMenuItem;
import com.talbevan.client.view.swipeMenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class FriendsInfoPage extends JkxBaseView implements View.OnClickListener, AdapterView.OnItemClickListener,DragListView.OnRefreshLoadingMoreListener{
	
	/**
	 * Stays null until the first setFriendList call; the adapter treats null as an empty list.
	 */
	private ArrayList<JkxFriendsInfoResponse> friendList;
	private FriendsAdapter adapter;
	private SwipeMenuListView friendsListView;
	private TextView emptyView;
	/**
	 * When true, taps select rows and the right title button saves; when false, taps open the
	 * friend and the right button adds one.
	 */
	private boolean editMode;
	/**
	 * Starts true so the first response replaces the list; onRefresh and onLoadMore set it, and
	 * setFriendList and finishRefresh branch on it.
	 */
	private boolean refreshing = true;
	/**
	 * 2 when the chosen friend's guardian name is null or blank, 3 otherwise; set before callbacks
	 * 2 and 7, and callers read it through getRelationType.
	 */
	private int relationType;
	/**
	 * Index into friendList of the row acted on; -1 means none has been chosen yet.
	 */
	private int selectedPosition = -1;
	
	public FriendsInfoPage(Context context, EventCallback callBackfunction) {
		super(context, callBackfunction);
	}

	@Override

	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_friends_info_view, null);
	}

	@Override

	protected void initJkxData() {
		initTitleBar();
		initListView();
	}
	
	/**
	 * Both modes reuse the right title button: edit mode labels it save (callback 10), the other
	 * mode gives it the add icon (callback 1) and installs the swipe delete menu.
	 */
	public void setEditMode(boolean flag){
		editMode = flag;
		if (editMode) {
			Button saveButton = (Button) mJkxView.findViewById(R.id.jkx_title_right_btn);
			saveButton.setVisibility(View.VISIBLE);
			saveButton.setText(mContext.getResources().getString(R.string.save));
			saveButton.setOnClickListener(this);
		} else {
			Button addButton = (Button) mJkxView.findViewById(R.id.jkx_title_right_btn);
			addButton.setVisibility(View.VISIBLE);
			addButton.setBackgroundResource(R.drawable.ico_tj);
			addButton.setOnClickListener(this);
			setSwipeMenu();
		}
	}
	
	public void setTitleHandler(Handler handler) {
		View titleLayout = mJkxView.findViewById(R.id.jkx_title_center);
		LoadingUtil.bind(titleLayout, handler);
	}
	
	/**
	 * Asks for the page currently held in PAGE_No, with the same page size of "20" the list is
	 * given in initListView.
	 */
	public void requestFriendList() {
		JkxQueryListRequest request = new JkxQueryListRequest();
		request.setmPageNo(PAGE_No);
		request.setmPageSize("20");
		mEventCallBack.onCallback(6, request);
	}
	
	/**
	 * Returns null until a row has been chosen.
	 */
	public JkxFriendsInfoResponse getSelectedFriend() {
		if (selectedPosition == -1) {
			return null;
		}
		return (JkxFriendsInfoResponse) adapter.getItem(selectedPosition);
	}

	@Override

	public void onClick(View v) {
		// Outside edit mode, the add row and the right title button both send callback 1.
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(9, null);
			break;
		case R.id.friend_add_layout:
			mEventCallBack.onCallback(1, null);
			break;
		case R.id.jkx_title_right_btn:
			if (editMode) {
				mEventCallBack.onCallback(10, null);
			} else {
				mEventCallBack.onCallback(1, null);
			}
			break;
		}
	}
	
	@Override

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// the list's first row is its header
		selectedPosition = position - 1;
		// Single selection: the tapped row toggles and every other row is cleared. Example: with
		// row 1 selected, tapping row 1 leaves none selected, and tapping row 2 leaves only row 2.
		if (editMode) {
			int count = adapter.getCount();
			for (int i = 0; i < count; ++i) {
				JkxFriendsInfoResponse familyInfo = (JkxFriendsInfoResponse) adapter.getItem(i);
				if (i == selectedPosition) {
					familyInfo.setmSelect(familyInfo.ismSelect() ? false : true);
				} else {
					familyInfo.setmSelect(false);
				}
			}
			adapter.notifyDataSetChanged();
		} else {
			JkxFriendsInfoResponse friend = (JkxFriendsInfoResponse) adapter.getItem(selectedPosition);
			String guardianName = friend.getmGuardianName();
			if (null == guardianName || guardianName.trim().length() < 1) {
				relationType = 2;
			} else {
				relationType = 3;
			}
			mEventCallBack.onCallback(2, friend);
		}
	}
	
	/**
	 * Does nothing when no row is chosen; selectedPosition keeps its value after the removal.
	 */
	public void removeSelectedFriend() {
		if (selectedPosition == -1) {
			return;
		}
		friendList.remove(selectedPosition);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * A null list is ignored. In refresh mode the list is rebuilt from the response; in load-more
	 * mode only the missing rows are appended.
	 */
	public void setFriendList(List<JkxFriendsInfoResponse> list) {
		if (list == null) {
			return;
		}
		if (friendList == null) {
			friendList = new ArrayList<JkxFriendsInfoResponse>();
		}
		if (refreshing) {
			friendList.clear();
			// A response with exactly one row counts as empty: the empty view shows and the
			// cleared list stays empty.
			if (list.size() == 1) {
				emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
				for (int i = 0; i < list.size(); ++i) {
					// Rows whose friend type is "0" never enter the list.
					if (!list.get(i).getmFriendType().equals("0")){
						friendList.add(list.get(i));
					}
				}
			}
		} else {
			// Count of new rows still missing, taken from the end of the response. Example:
			// PAGE_No "3", 20 rows returned and 45 rows shown gives (3-1)*20+20-45 = 15 rows. A
			// count of zero or less adds nothing.
			int count = (Integer.parseInt(PAGE_No) - 1) * Integer.parseInt("20") + list.size() - adapter.getCount();
			if (count > 0) {
				int j = 0;
				// Walks the last count rows in response order. j counts skipped type "0" rows too,
				// so fewer than count rows may be added.
				for (int i = Math.max(0, list.size() - count); i < list.size(); ++i) {
					if (!list.get(i).getmFriendType().equals("0")){
						friendList.add(list.get(i));
					}
					j++;
					if (j == count) {
						break;
					}
				}
			}
		}
		// Every non-null response redraws the list, including one that added nothing.
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Appends the new friend locally at the end, without a new query; the type is set to "1" so it
	 * is a kind the response filter also keeps.
	 */
	public void addFriend(JkxAddFriendInfo addFriendInfo) {
		if (addFriendInfo == null) {
			return;
		}
		JkxFriendsInfoResponse friend = new JkxFriendsInfoResponse();
		friend.setmFriendId(addFriendInfo.getmFriendId());
		friend.setmFriendName(addFriendInfo.getmFriendName());
		friend.setmFriendSfCode(addFriendInfo.getmFriendSfCode());
		friend.setmFriendMobile(addFriendInfo.getmFriendMobile());
		friend.setmFriendCardNum(addFriendInfo.getmFriendCardNum());
		friend.setmFriendAge(addFriendInfo.getmFriendAge());
		friend.setmFriendAddr(addFriendInfo.getmFriendAddr());
		friend.setmFriendGender(addFriendInfo.getmFriendGender());
		friend.setmFriendMaritalStatus(addFriendInfo.getmFriendMaritalStatus());
		friend.setmGuardianName(addFriendInfo.getmGuardianName());
		friend.setmGuardianMobile(addFriendInfo.getmGuardianMobile());
		friend.setmGuardianSfCode(addFriendInfo.getmGuardianSfCode());
		friend.setmFriendBirthDay(addFriendInfo.getmBirthDay());
		friend.setIS_ADULT(addFriendInfo.getIS_ADULT());
        friend.setmFriendType("1");
		friendList.add(friend);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Overwrites the chosen row's fields in place from the edit form; its friend type and
	 * selection flag are kept.
	 */
	public void updateSelectedFriend(JkxAddFriendInfo addFriendInfo) {
		if (addFriendInfo == null) {
			return;
		}
		JkxFriendsInfoResponse friend = (JkxFriendsInfoResponse) adapter.getItem(selectedPosition);
		friend.setmFriendId(addFriendInfo.getmFriendId());
		friend.setIS_ADULT(addFriendInfo.getIS_ADULT());
		friend.setmFriendName(addFriendInfo.getmFriendName());
		friend.setmFriendSfCode(addFriendInfo.getmFriendSfCode());
		friend.setmFriendMobile(addFriendInfo.getmFriendMobile());
		friend.setmFriendCardNum(addFriendInfo.getmFriendCardNum());
		friend.setmFriendAge(addFriendInfo.getmFriendAge());
		friend.setmFriendAddr(addFriendInfo.getmFriendAddr());
		friend.setmFriendGender(addFriendInfo.getmFriendGender());
		friend.setmFriendMaritalStatus(addFriendInfo.getmFriendMaritalStatus());
		friend.setmGuardianName(addFriendInfo.getmGuardianName());
		friend.setmGuardianMobile(addFriendInfo.getmGuardianMobile());
		friend.setmGuardianSfCode(addFriendInfo.getmGuardianSfCode());
		friend.setmFriendBirthDay(addFriendInfo.getmBirthDay());
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Copies the name and ID number of the app's logged-in user into the chosen row; mContext must
	 * be an Activity for the cast to work.
	 */
	public void fillCurrentUserInfo() {
		JkxFriendsInfoResponse friend = (JkxFriendsInfoResponse) adapter.getItem(selectedPosition);
		Activity activity = (Activity) mContext;
		JkxApp myapp = (JkxApp) activity.getApplication();
		UserInfo userInfo = myapp.getJkxUserInfo();
		friend.setmFriendName(userInfo.name);
		friend.setmFriendSfCode(userInfo.idCard);
		adapter.notifyDataSetChanged();
	}
	
	public int getRelationType() {
		return relationType;
	}
	
	/**
	 * Does nothing without a chosen row. Confirm recomputes relationType and sends the friend with
	 * callback 7; cancel sends a delete request for the friend's id with callback 8, the same
	 * request the swipe menu sends.
	 */
	public void showDeleteDialog() {
		if (selectedPosition == -1) {
			return;
		}
		CustomAlertDialog.show(mContext, 4, null,mContext.getResources().getString(R.string.operate), null, new CustomAlertDialog.UzCustomAlertDialogCallBack() {
					@Override

					public void onClickConfirm(int id) {
						JkxFriendsInfoResponse friend = (JkxFriendsInfoResponse) adapter.getItem(selectedPosition);
						String guardianName = friend.getmGuardianName();
						if (null == guardianName || guardianName.trim().length() < 1) {
							relationType = 2;
						} else {
							relationType = 3;
						}
						mEventCallBack.onCallback(7, friend);
					}

					@Override

					public void onClickCancel(int id) {
						JkxFriendsInfoResponse friend = (JkxFriendsInfoResponse) adapter.getItem(selectedPosition);
						JkxDeleteItemRequest request = new JkxDeleteItemRequest();
						request.setmItemId(friend.getmFriendId());
						mEventCallBack.onCallback(8, request);
					}

				});
	}
	
	/**
	 * The refreshing flag picks which of the two list animations is ended, so it must still hold
	 * the mode of the request just answered.
	 */
	public void finishRefresh() {
		if (refreshing) {
			friendsListView.onRefreshComplete(true);
		} else {
			friendsListView.onLoadMoreComplete(true);
		}
	}
	
	/**
	 * The list's page limit "20" matches the page size used in every query request.
	 */
	public void initListView() {
		LinearLayout addLayout = (LinearLayout) mJkxView.findViewById(R.id.friend_add_layout);
		addLayout.setOnClickListener(this);
		friendsListView = (SwipeMenuListView) mJkxView.findViewById(R.id.friends_list);
		friendsListView.setLimitPage("20");
		friendsListView.setOnItemClickListener(this);
		friendsListView.setOnRefreshListener(this);
		adapter = new FriendsAdapter();
		friendsListView.setAdapter(adapter);
		emptyView = (TextView) mJkxView.findViewById(R.id.empty);
	}
	
	/**
	 * Installs a single red delete item 60 dp wide; index 0 is the only handled case, and it sends
	 * the same callback-8 delete request as the dialog's cancel.
	 */
	public void setSwipeMenu(){
		SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                deleteItem.setBackground(new ColorDrawable(Color.rgb(
                        0xF9, 0x3F, 0x25)));
                deleteItem.setWidth(TimeUtils.dip2px(60.0F, mContext));
                deleteItem.setIcon(R.drawable.ic_delete);
                menu.addMenuItem(deleteItem);
            }
        };
        friendsListView.setMenuCreator(creator);
        friendsListView.setOnMenuItemClickListener(new com.talbevan.client.view.swipeMenulistview.SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                case 0:
                	selectedPosition = position;
                	JkxFriendsInfoResponse friend = (JkxFriendsInfoResponse) adapter.getItem(selectedPosition);
					JkxDeleteItemRequest request = new JkxDeleteItemRequest();
					request.setmItemId(friend.getmFriendId());
					mEventCallBack.onCallback(8, request);
                    break;
                }
                return false;
            }
        });
	}
	
	public void initTitleBar() {
		Button backBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setBackgroundResource(R.drawable.bt_back);
		backBtn.setOnClickListener(this);

		TextView centerText = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		centerText.setText(R.string.friends_info_title);
	}
	
	/**
	 * Only forwards the request to the owner as callback 11.
	 */
	public void sendLoginRequest(JkxLoginAppRequest request) {
		mEventCallBack.onCallback(11, request);
	}
	
	/**
	 * Reads friendList directly, so changes made by the page's methods show after
	 * notifyDataSetChanged; each item id is its position.
	 */
	class FriendsAdapter extends BaseAdapter {
		@Override

		public int getCount() {
			return friendList == null ? 0 : friendList.size();
		}
		
		@Override

		public Object getItem(int position) {
			return friendList == null ? null : friendList.get(position);
		}
		
		@Override

		public long getItemId(int position) {
			return position;
		}
		
		@SuppressLint("InflateParams")
		@Override

		public View getView(int position, View convertView, ViewGroup parent) {
			// Child views are looked up once per inflated row and kept in its tag, so recycled
			// rows skip findViewById.
			final FriendViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_friends_info_item, null);
				holder = new FriendViewHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.fridens_name);
				holder.familyView = (TextView) convertView.findViewById(R.id.set_family);
				holder.ageView = (TextView) convertView.findViewById(R.id.friends_age);
				holder.phoneView = (TextView) convertView.findViewById(R.id.friends_phone);
				holder.farLayout = (LinearLayout) convertView.findViewById(R.id.ll_set_far);
				holder.sfCardView = (TextView) convertView.findViewById(R.id.friends_phoncard);
				holder.selectImage = (ImageView) convertView.findViewById(R.id.image_select);
				convertView.setTag(holder);
			} else {
				holder = (FriendViewHolder) convertView.getTag();
			}
			final JkxFriendsInfoResponse info = (JkxFriendsInfoResponse) getItem(position);
			holder.nameView.setText(info.getmFriendName());
			// An adult flag of "1" shows the friend's own mobile; any other value shows the
			// guardian's mobile. Both are masked.
			if ("1".equals(info.getIS_ADULT())) {
				holder.phoneView.setText(mContext.getResources().getString(R.string.phone) + ":  " + StringUtils.maskMobile(info.getmFriendMobile()));
			} else {
				holder.phoneView.setText(mContext.getResources().getString(R.string.phone) + ":  " + StringUtils.maskMobile(info.getmGuardianMobile()));
			}
			// The age comes from the ID number, birthday and stored age; when that result is
			// empty, the age text is cleared instead of showing only the unit.
			if(!TextUtils.isEmpty(BirthdayUtils.getAge(info.getmFriendSfCode(), info.getmFriendBirthDay(),info.getmFriendAge()))){
				holder.ageView.setText(BirthdayUtils.getAge(info.getmFriendSfCode(), info.getmFriendBirthDay(),info.getmFriendAge()) + mContext.getResources().getString(R.string.sui));
			}else{
				holder.ageView.setText("");
			}
			// When the friend has no ID number, the guardian's masked ID number is shown.
			if (!TextUtils.isEmpty(info.getmFriendSfCode())) {
				holder.sfCardView.setText(mContext.getResources().getString(R.string.sf_card) + ":  " + StringUtils.maskIdCard(info.getmFriendSfCode()));
			} else {
				holder.sfCardView.setText(mContext.getResources().getString(R.string.sf_card) + ":  " + StringUtils.maskIdCard(info.getmGuardianSfCode()));
			}
			// The listener is set again on every bind, so a recycled row sends its current friend,
			// in a Bundle under "far_info", with callback 12.
			holder.familyView.setOnClickListener(new View.OnClickListener() {
				@Override

				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("far_info", info);
					mEventCallBack.onCallback(12, bundle);
				}
			});

			// The far layout is hidden only when IS_ALLOW_INSERT is "0"; in edit mode a selected
			// row also hides it and shows the check image.
			if ( "0".equals(info.getIS_ALLOW_INSERT())) {
				holder.farLayout.setVisibility(View.GONE);
			} else {
				holder.farLayout.setVisibility(View.VISIBLE);
			}
			if (editMode) {
				if (info.ismSelect()) {
					holder.farLayout.setVisibility(View.GONE);
					holder.selectImage.setVisibility(View.VISIBLE);
					holder.selectImage.setImageResource(R.drawable.ic_choice);
				} else {
					holder.selectImage.setVisibility(View.GONE);
				}
			}
			return convertView;
		}
		
		class FriendViewHolder {
			TextView nameView;
			TextView ageView;
			TextView phoneView;
			TextView sfCardView;
			TextView familyView;
			ImageView selectImage;
			LinearLayout farLayout;
		}
	}

	/**
	 * Starts again from page "0" and sends the query as callback 3.
	 */
	@Override
	public void onRefresh() {
		refreshing = true;
		JkxQueryListRequest listRequest = new JkxQueryListRequest();
		PAGE_No = "0";
		listRequest.setmPageNo(PAGE_No);
		listRequest.setmPageSize("20");
		mEventCallBack.onCallback(3, listRequest);
	}

	@Override
	public void onLoadMore() {
		refreshing = false;
		JkxQueryListRequest listRequest = new JkxQueryListRequest();
		if (adapter == null) {
			listRequest.setmPageNo("0");
		} else {
			// The page after the whole pages shown. Example: 45 rows gives page "3", so a partly
			// filled last page is requested again, and setFriendList keeps only the missing rows.
			// PAGE_No is stored for that overlap calculation.
			String totalPages = String.valueOf(adapter.getCount()/Integer.parseInt("20") + 1);
			PAGE_No = totalPages;
			listRequest.setmPageNo(totalPages);
		}
		listRequest.setmPageSize("20");
		mEventCallBack.onCallback(4, listRequest);
	}

	public void onPageShow() {
		
	}
}
