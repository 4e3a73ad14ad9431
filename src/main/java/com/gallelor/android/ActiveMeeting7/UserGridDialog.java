/*
 * Shows the meeting's participants as a paged list inside a dialog, with header and footer
 * controls that follow the meeting's admin, microphone and audio/video flags. The constructor
 * builds the views and then calls refreshList. refreshList uses buildUserList to filter and sort
 * the activity's user map into the shared static lists, cuts out the current page, and hands that
 * page to a single adapter that later refreshes only notify. Tapping a user goes through
 * toggleUserVideo, which either casts the user's stream through castUserStream or opens or closes
 * the video channel natively. The page buttons move currentPage and refresh, the header toggles
 * admin mode, and a static progress dialog covers phone dialing.
 */
package com.gallelor.android.ActiveMeeting7;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import cn.com.lanrator.adapter.UserGridAdapter;
import cn.com.lanrator.adapter.VideoShowInfoAdapter;
import cn.com.lanrator.utils.MessageUtils;
import cn.com.lanrator.utils.SharedPrefs;

import com.gallelor.android.ActiveMeeting7.UserListManager.UserEntry;
import com.gallelor.android.update.ConfigEntity;

public class UserGridDialog extends Dialog implements View.OnClickListener {
	/**
	 * Set from the constructor's context, so the dialog can only be built from an
	 * ActiveMeeting7Activity; any other context fails the cast.
	 */
	ActiveMeeting7Activity activity;
	String appId = "YOUR_WECHAT_APP_ID";
	PopupWindow popupWindow;
	/**
	 * Read once from shared preferences in the constructor, with 0 when the key is absent.
	 */
	int userType = 0;
	private SharedPreferences prefs;
	private ConfigEntity helper;
	// 每页显示的数目
	private int pageSize = 10;
	// 当前页
	public int currentPage = 1;
	// 总页数
	public int pageCount = 1;
	/**
	 * Snapshot of the activity's user map values; buildUserList replaces it on every rebuild.
	 */
	List<UserEntry> sourceUsers = null;
	private String[] labels = null;
	private int[] codes = null;
	Button primaryButton = null;
	Button secondaryButton = null;
	/**
	 * Created lazily by createDetailDialog on the first user with more than two options, then
	 * reused with a new adapter and listener each time.
	 */
	private Dialog detailDialog = null;
	private LinearLayout detailLayout = null;
	private ListView detailList = null;
	/**
	 * Static, so every instance shares these two lists, and each new dialog replaces them with
	 * fresh empty ones in its constructor.
	 */
	public static List<UserEntry> allUsers;
	/**
	 * The adapter keeps this exact list, so refreshList must clear and refill it in place rather
	 * than assign a new list.
	 */
	public static List<UserEntry> pageUsers;
	UserGridAdapter userAdapter = null;
	ListView userList;
	TextView summaryText;
	Button inviteInputButton = null;
	Button callPhoneButton = null;
	Button refreshButton = null;
	Button prevPageButton = null;
	Button nextPageButton = null;
	ImageView statusIcon;
	TextView roomText;
	LinearLayout modeLayout;
	LinearLayout inviteLayout;
	LinearLayout footerLayout;

	@SuppressWarnings("deprecation")
	public UserGridDialog(Context context, int theme) {
		// The content view must be set before initViews, because its findViewById calls look up
		// ids in this layout, and initViews must run before refreshList, which uses those views.
		super(context, theme);
		activity = (ActiveMeeting7Activity) context;
		setContentView(R.layout.fragment_pagechange);
		allUsers = new ArrayList<UserEntry>();
		pageUsers = new ArrayList<UserEntry>();
		sourceUsers = new ArrayList<UserEntry>(
				ActiveMeeting7Activity.mUserList.users.values());
		prefs = SharedPrefs.getPrefs(activity);
		userType = prefs.getInt("userType", 0);
		initViews();
		refreshList();
	}

	private void createDetailDialog() {
		// Panel-themed dialog holding the per-user list of video options; touching outside it
		// dismisses it.
		detailDialog = new Dialog(activity, android.R.style.Theme_Panel);
		detailLayout = (LinearLayout) activity.layoutInflater.inflate(
				R.layout.video_show_info, null);
		detailList = (ListView) detailLayout.findViewById(R.id.ListOfPlayViedo);
		detailDialog.setCanceledOnTouchOutside(true);
		detailDialog.setContentView(detailLayout);
	}

	/**
	 * Rebuilds and redisplays the current page. It returns without touching the views when the
	 * user map is empty, which leaves the last shown page as it was.
	 */
	public void refreshList() {
		try {
			if (ActiveMeeting7Activity.mUserList.users.size() == 0) {
				return;
			}
			buildUserList();
			pageUsers.clear();
			// Ceiling division: 23 users with pageSize 10 give 23 / 10 + 1 = 3 pages, while 20
			// users give exactly 2.
			if (allUsers.size() % pageSize == 0) {
				pageCount = allUsers.size() / pageSize;
			} else {
				pageCount = allUsers.size() / pageSize + 1;
			}
			// The page buttons start hidden in initViews and are only ever made visible here;
			// later refreshes with fewer pages leave them visible.
			if (pageCount > 1) {
				prevPageButton.setVisibility(View.VISIBLE);
				nextPageButton.setVisibility(View.VISIBLE);
			}
			// Clamps a page that no longer exists after users leave. If every user is filtered
			// out, pageCount is 0 and currentPage falls back to 1, giving an empty page.
			if (currentPage > pageCount) {
				currentPage = Math.max(pageCount, 1);
			}
			if (pageCount == 1) {
				currentPage = 1;
				for (int i = 0; i < allUsers.size(); i++) {
					pageUsers.add(allUsers.get(i));
				}
			} else {
				pageUsers.clear();
				int recentNum = 0;
				// Copies at most pageSize users starting at the page's first index. For page 3 of
				// 23 users it starts at index 20 and copies the last 3.
				for (int i = (currentPage - 1) * pageSize; i < allUsers.size(); i++) {
					pageUsers.add(allUsers.get(i));
					recentNum++;
					if (recentNum == pageSize) {
						break;
					}
				}
			}

			updatePage();
			// The adapter is created once around pageUsers; after that only a change notification
			// is needed, because the list object stays the same.
			if (userList.getAdapter() == null) {
				userAdapter = new UserGridAdapter(activity, pageUsers, this);
				userList.setAdapter(userAdapter);
			} else {
				((UserGridAdapter) userList.getAdapter())
						.notifyDataSetChanged();
			}

			// With audio/video inactive, the header and invite areas are hidden and greyed. The
			// room caption is chosen from four strings by the admin and mic flags and followed by
			// the room name and id in parentheses.
			if (!MeetingState.isAudioOrVideoActive()) {
				inviteLayout.setClickable(false);
				modeLayout.setClickable(false);
				inviteLayout.setVisibility(View.GONE);
				modeLayout.setVisibility(View.GONE);
				secondaryButton.setTextColor(activity.getResources().getColor(
						R.color.gray1));
				primaryButton.setTextColor(activity.getResources().getColor(
						R.color.gray1));
				if (MeetingState.adminStatus && !MeetingState.micOn) {
					roomText.setText(activity
							.getString(R.string.in_commit_room_text)
							+ " "
							+ ActiveMeeting7Activity.mRoomName
							+ "("
							+ ActiveMeeting7Activity.m_roomid
							+ ")");
				} else if (MeetingState.adminStatus && MeetingState.micOn) {
					roomText.setText(activity
							.getString(R.string.in_commit_mic_text)
							+ " "
							+ ActiveMeeting7Activity.mRoomName
							+ "("
							+ ActiveMeeting7Activity.m_roomid
							+ ")");
				} else if (!MeetingState.adminStatus && MeetingState.micOn) {
					roomText.setText(activity
							.getString(R.string.in_commit_admin_text)
							+ " "
							+ ActiveMeeting7Activity.mRoomName
							+ "("
							+ ActiveMeeting7Activity.m_roomid
							+ ")");
				} else {
					roomText.setText(activity.getString(
							R.string.in_commit_attend_text)
							+ " "
							+ ActiveMeeting7Activity.mRoomName
							+ "("
							+ ActiveMeeting7Activity.m_roomid + ")");
				}
			} else {
				// The invite area is hidden when this string-resource lookup returns a positive
				// id, and the footer is always hidden in this branch.
				if (MessageUtils.getResourceId(activity,
						activity.getString(R.string.is_serverutf8), "string", 0) > 0) {
					inviteLayout.setVisibility(View.GONE);
				}
				footerLayout.setVisibility(View.GONE);
				if (MeetingState.adminStatus) {
					primaryButton.setText(activity.getString(R.string.admin));
					statusIcon.setImageResource(R.drawable.icon_admin);
				} else {
					primaryButton.setText(activity.getString(R.string.attend));
					statusIcon.setImageResource(R.drawable.icon_attend);
				}
			}
			// The count is the filtered list size, so users with excluded states are not counted.
			// It is formatted into the string resource and rendered as HTML.
			Spanned count = Html.fromHtml(String.format(
					activity.getString(R.string.onLineCount), allUsers.size()));
			summaryText.setText(count);
		} catch (Exception e) {
		}
	}

	/**
	 * Chooses the channel by how many video options the user has. More than two shows a picker,
	 * exactly two uses the option at index 1, and fewer uses channel 0 as a non-video cast. In
	 * each case the native open/close runs only when castUserStream did not handle the request.
	 */
	public void toggleUserVideo(final UserEntry user) {
		if (user.getOptionCount() > 2) {
			if (detailDialog == null) {
				createDetailDialog();
			}
			VideoShowInfoAdapter adapter = new VideoShowInfoAdapter(activity,
					user.getOptions());
			detailList.setAdapter(adapter);
			AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					int channel;
					// Picker row 0 covers every channel from index 1 upward; channels that
					// castUserStream handles are skipped and the loop goes on to the rest.
					if (position == 0) {
						// first entry opens every channel of the user
						for (int i = 1; i < user.getOptionCount(); i++) {
							if (!castUserStream(user, user.userId,
									user.getOptions().get(i)
											.getId(), true)) {
								channel = user.getOptions().get(
										i).getId();
								ActiveMeeting7Activity.nativeOpenCloseVideo(
										user.userId, channel);
							}
						}

					} else {
						if (!castUserStream(user, user.userId,
								user.getOptions().get(position)
										.getId(), true)) {
							channel = user.getOptions().get(
									position).getId();
							ActiveMeeting7Activity.nativeOpenCloseVideo(
									user.userId, channel);
							Log.i("meetinggridview", "user.userID="
									+ user.userId + "   cannel=" + channel);
						} else {
							// A handled cast closes the picker and returns early, skipping the
							// dismiss call below.
							detailDialog.dismiss();
							return;

						}
					}
					detailDialog.dismiss();
				}
			};
			detailList.setOnItemClickListener(listener);
			detailDialog.show();
		} else if (user.getOptionCount() == 2) {
			int channel = user.getOptions().get(1).getId();
			Log.i("meetinggridview", "user.userID=" + user.userId
					+ "   cannel=" + channel);
			if (castUserStream(user, user.userId, channel, true)) {
				return;
			}
			ActiveMeeting7Activity.nativeOpenCloseVideo(user.userId, channel);
		} else {
			if (castUserStream(user, user.userId, 0, false)) {
				return;
			}
			ActiveMeeting7Activity.nativeOpenCloseVideo(user.userId, 0);
		}

	}

	/**
	 * Casts only in room type 0 while the caller is admin and audio/video is active. Otherwise it
	 * returns false, so callers fall back to nativeOpenCloseVideo. When the conditions hold it
	 * returns true even if no option matches the channel.
	 */
	public boolean castUserStream(UserEntry user, int userId, int channel,
			boolean video) {
		boolean retval = false;
		do {

			if (!((ActiveMeeting7Activity.m_roomtype == 0)
					&& MeetingState.adminStatus && MeetingState
					.isAudioOrVideoActive())) {

				break;
			}

			if (video) {
				// Flips the cast for the option whose id equals the channel: a selected option is
				// cast off (video and voice false), an unselected one cast on.
				for (int i = 0; i < user.getOptions().size(); i++) {
					if (user.getOptions().get(i).getId() == channel) {
						if (user.optionSet.options.get(i).isSelected()) {
							activity.nativeCastUserVideo(userId, channel, false);
							activity.nativeCastUserVoice(userId, false);
						} else {
							activity.nativeCastUserVideo(userId, channel, true);
							activity.nativeCastUserVoice(userId, true);
						}
					}
				}
			} else {
				// Without a channel list, the user's bitVideo flag decides whether video and voice
				// are switched off or on.
				if ((user.flags & MeetingState.bitVideo) != 0) {
					activity.nativeCastUserVideo(userId, channel, false);
					activity.nativeCastUserVoice(userId, false);
				} else {
					activity.nativeCastUserVideo(userId, channel, true);
					activity.nativeCastUserVoice(userId, true);
				}
			}
			retval = true;
		} while (false);
		return retval;
	}

	private void showPopup(View parent) {
		LinearLayout linearLayout = new LinearLayout(activity);
		linearLayout.setBackgroundColor(Color.GRAY);
		LinearLayout layout = (LinearLayout) activity.layoutInflater.inflate(
				R.layout.fragment_setting_display_images, null);
		linearLayout.addView(layout);
		// A fixed 120 by 120 pixel window; the background drawable lets outside touches dismiss
		// it.
		popupWindow = new PopupWindow(linearLayout, 120, 120);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		int[] location = new int[2];
		parent.getLocationOnScreen(location);
		// Places the popup's top at the parent's screen y minus the popup height, so it sits
		// directly above the parent.
		popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0],
				location[1] - popupWindow.getHeight());
	}

	/**
	 * Needs refreshList to have set the adapter first, since the cast reads it directly. It only
	 * moves selection and focus to the first row when the page has rows.
	 */
	public void focusList() {
		if (((UserGridAdapter) userList.getAdapter()).getCount() > 0) {
			userList.setSelection(0);
			userList.setFocusable(true);
			userList.setFocusableInTouchMode(true);
			userList.requestFocus();
		}
	}

	public void initViews() {
		prevPageButton = (Button) findViewById(R.id.prePageBtn);
		nextPageButton = (Button) findViewById(R.id.nextPageBtn);
		nextPageButton.setOnClickListener(this);
		prevPageButton.setOnClickListener(this);
		nextPageButton.setVisibility(View.GONE);
		prevPageButton.setVisibility(View.GONE);
		userList = (ListView) findViewById(R.id.listOfUsers);
		summaryText = (TextView) findViewById(R.id.statusText);
		inviteInputButton = (Button) findViewById(R.id.inputInviteButton);
		callPhoneButton = (Button) findViewById(R.id.callPhoneButton);
		refreshButton = (Button) findViewById(R.id.refreshButton);
		primaryButton = (Button) findViewById(R.id.primaryButton);
		secondaryButton = (Button) findViewById(R.id.secondaryButton);
		roomText = (TextView) findViewById(R.id.roomText);
		statusIcon = (ImageView) findViewById(R.id.statusIcon);
		modeLayout = (LinearLayout) findViewById(R.id.headerLayout);
		inviteLayout = (LinearLayout) findViewById(R.id.inputInviteRightLayout);
		footerLayout = (LinearLayout) findViewById(R.id.footerLayout);
		roomText.setSelected(true);
		inviteInputButton.setOnClickListener(this);
		callPhoneButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		modeLayout.setOnClickListener(this);
		inviteLayout.setOnClickListener(this);
		refreshButton.setVisibility(View.VISIBLE);
		// Sets the first header state before any refresh; here the room caption only distinguishes
		// admin from non-admin.
		if (!MeetingState.isAudioOrVideoActive()) {
			inviteLayout.setClickable(false);
			modeLayout.setClickable(false);
			inviteLayout.setVisibility(View.GONE);
			modeLayout.setVisibility(View.GONE);
			secondaryButton.setTextColor(activity.getResources().getColor(
					R.color.gray1));
			primaryButton.setTextColor(activity.getResources().getColor(
					R.color.gray1));
			if (MeetingState.adminStatus) {
				roomText.setText(activity
						.getString(R.string.in_commit_room_text)
						+ " "
						+ ActiveMeeting7Activity.mRoomName
						+ "("
						+ ActiveMeeting7Activity.m_roomid + ")");
			} else {
				roomText.setText(activity
						.getString(R.string.in_commit_admin_text)
						+ " "
						+ ActiveMeeting7Activity.mRoomName
						+ "("
						+ ActiveMeeting7Activity.m_roomid + ")");
			}
		} else {
			// When audio/video is active, the invite area stays visible only if the server uses
			// UTF-8.
			if (!ActiveMeeting7Activity.mbServerUtf8) {
				inviteLayout.setVisibility(View.GONE);
			}
			footerLayout.setVisibility(View.GONE);
			if (MeetingState.adminStatus) {
				primaryButton.setText(activity.getString(R.string.admin));
				statusIcon.setImageResource(R.drawable.icon_admin);
			} else {
				primaryButton.setText(activity.getString(R.string.attend));
				statusIcon.setImageResource(R.drawable.icon_attend);
			}
		}
		// Overrides the VISIBLE set above, so the refresh button ends up hidden.
		refreshButton.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.inputInviteRightLayout:
			activity.goInviteActivityInputActivity();
			break;
		case R.id.inputInviteButton:
			activity.goInviteActivityInputActivity();
			break;
		case R.id.callPhoneButton:
			activity.goCallPhoneActivity();
			break;
		case R.id.refreshButton:
			break;
		// Toggles admin status and tells the native layer in opposite pairs: becoming admin sets
		// the admin event on and the host event off, and leaving admin does the reverse.
		case R.id.headerLayout:
			if (MeetingState.adminStatus) {
				MeetingState.adminStatus = !MeetingState.adminStatus;
				activity.nativeChangeClassStatus(
						MeetingState.adminEventCode, false);
				activity.nativeChangeClassStatus(MeetingState.hostEventCode,
						true);
				activity.CloseAdminMode();
			} else {
				MeetingState.adminStatus = !MeetingState.adminStatus;
				activity.nativeChangeClassStatus(
						MeetingState.adminEventCode, true);
				activity.nativeChangeClassStatus(MeetingState.hostEventCode,
						false);
				// On entering admin in room type 0 with audio/video active, casting for user id 0
				// is switched off before speaking is opened.
				if (ActiveMeeting7Activity.m_roomtype == 0
						&& MeetingState.isAudioOrVideoActive()) {
					activity.nativeCastUserVideo(0, 0, false);
					activity.nativeCastUserVoice(0, false);
					activity.SpeakOpen();
				}

				activity.OpenbAdminMode(true);
			}
			if (MeetingState.adminStatus) {
				// Set once the caller becomes admin; nothing here clears it when admin mode is
				// left.
				ActiveMeeting7Activity.m_firstIsAdmin = true;
			}
			updateAdminButton();
			break;
		case R.id.prePageBtn:
			if (currentPage > 1) {
				currentPage--;
				refreshList();
			} else {
				Toast.makeText(activity, "已经到第一页", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.nextPageBtn:
			if (currentPage < pageCount) {
				currentPage++;
				// updatePage runs here before the refresh, which calls it again after slicing the
				// new page.
				updatePage();
				refreshList();
			} else {
				Toast.makeText(activity, "已经到最后一页", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	/**
	 * A single static dialog shared across calls; showCallProgress always dismisses and nulls it
	 * first, so each call builds a new one on the given activity.
	 */
	private static ProgressDialog progressDialog;

	public static void showCallProgress(CallPhoneActivity activity) {
		try {
			dismissProgress();
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(activity,
						R.style.TranslucentProgressDialog);
			}
			progressDialog.setMessage("正在拨号，请稍后");
			progressDialog.show();
		} catch (Exception e) {
		}
	}

	/**
	 * Clearing the reference after dismissing means a repeat call does nothing.
	 */
	public static void dismissProgress() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Acts only when audio/video is active. Losing admin marks the activity dismissed; gaining
	 * admin clears that mark and, in room type 0 with video disabled, casts the caller's own
	 * channel 0 on or off according to m_ShowMyVideoCloseBtn.
	 */
	public void updateAdminButton() {
		if (MeetingState.isAudioOrVideoActive()) {
			if (!MeetingState.adminStatus) {
				primaryButton.setText(activity.getString(R.string.attend));
				activity.dismissed = true;
			} else {
				primaryButton.setText(activity.getString(R.string.admin));
				if (!MeetingState.videoEnabled
						&& ActiveMeeting7Activity.m_roomtype == 0) {
					if (ActiveMeeting7Activity.m_ShowMyVideoCloseBtn) {
						activity.nativeCastUserVideo(
								MeetingState.currentUserId, 0, true);
					} else {
						activity.nativeCastUserVideo(
								MeetingState.currentUserId, 0, false);
					}
				}
				if (activity.dismissed) {
					activity.dismissed = false;
				}
			}
		}
	}

	/**
	 * Orders by sortLetter with "@" first and "#" last. "@" against "B" gives -1, "#" against "@"
	 * gives 1, and two other letters compare as strings.
	 */
	public int compareUsers(UserEntry user1, UserEntry user2) {
		if (user1.sortLetter.equals(user2.sortLetter)) {
			return 0;
		}
		if ((user1.sortLetter.equals("@") || user2.sortLetter.equals("#"))) {
			return -1;
		} else if ((user1.sortLetter.equals("#") || user2.sortLetter
				.equals("@"))) {
			return 1;
		} else {
			return user1.sortLetter.compareTo(user2.sortLetter);
		}
	}

	public void buildUserList() {
		// Rebuilt from scratch on each call, so allUsers always reflects the current map.
		allUsers.clear();
		sourceUsers.clear();
		sourceUsers = new ArrayList<UserEntry>(
				ActiveMeeting7Activity.mUserList.users.values());

		for (int i = 0; i < sourceUsers.size(); i++) {
			// Users whose state is 15, 31 or 32 are left out of the list and the online count.
			if (sourceUsers.get(i).state != 15
					&& sourceUsers.get(i).state != 32
					&& sourceUsers.get(i).state != 31)
				allUsers.add(sourceUsers.get(i));
		}

		// Sorts ascending by status, then by seq, then by compareUsers on sortLetter. For example,
		// status 0 comes before status 1 whatever the seq or letter.
		Collections.sort(allUsers, new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				return compareByStatusAndSlot((UserEntry) o1, (UserEntry) o2);
			}

			public int compareByStatusAndSlot(UserEntry user1,
					UserEntry user2) {
				if (user1.status > user2.status) {
					return 1;
				} else if (user1.status == user2.status) {
					if (user1.seq > user2.seq) {
						return 1;
					} else if (user1.seq == user2.seq) {
						return compareUsers(user1, user2);
					} else {
						return -1;
					}
				} else {
					return -1;
				}
			}
		});
	}

	public void updatePage() {

	}
}
