/*
 * Shows a health menu page: it inflates its layout, sets the title, and wires a header and three
 * shortcut rows plus a four-entry list to this class as listener. Every tap becomes a numbered
 * call on mEventCallBack, and the owner decides what happens. List entries are built from parallel
 * title and icon arrays, and each entry gets a numeric type. initJkxData reads mJkxView, so
 * createJkxLayout must have inflated it first.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;

import java.util.ArrayList;

/**
 * Inflating with a null parent triggers the InflateParams lint warning, so it is suppressed for
 * the whole class.
 */
@SuppressLint("InflateParams")
public class HealthPage extends JkxBaseView implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Header views, found once in initViews and reused by refreshUserInfo and setContentVisible.
	 */
	private TextView valueView, memberLevelView, upgradeView, growthNextView,
			userNameView;
	private String[] itemTitles;
	private int[] itemIcons;
	private UserInfo userInfo;
	private ArrayList<MenuItem> items;
	private MenuAdapter adapter;
	private String memberLevel, extra;
	private ProgressBar progressBar;
	private LinearLayout headLayout;

	public HealthPage(Context context, EventCallback callBack) {
		super(context, callBack);
	}

	@Override
	protected void createJkxLayout() {
		// Passing a null root means the layout's root view gets no parent layout params at inflate
		// time.
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_health_view, null);
	}

	@Override
	protected void initJkxData() {
		initTitle();
		initViews();
	}

	@Override
	public void onClick(View v) {
		// Header maps to code 6 and the three shortcut rows to codes 1 to 3, with no payload;
		// other view ids are ignored.
		switch (v.getId()) {
		case R.id.health_all_order:
			mEventCallBack.onCallback(1, null);
			break;
		case R.id.health_wait:
			mEventCallBack.onCallback(2, null);
			break;
		case R.id.health_relatives_friends:
			mEventCallBack.onCallback(3, null);
			break;
		case R.id.LinearLayoutHead:
			mEventCallBack.onCallback(6, null);
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list position is used directly as an index into items, because getItem and getItemId
		// both work by position.
		MenuItem item = (MenuItem) adapter.getItem(position);
		switch (item.type) {
		// These four types send code 4 with the type as payload, so the receiver picks the screen
		// by type.
		case 14:// 预约挂号
		case 38:// 健康指标
		case 68:// 检查检验
		case 62:// 我的评价
			mEventCallBack.onCallback(4, item.type);
			break;
		// Types 37 and 40 send code 5 with a fixed message text; any other type does nothing.
		case 37:
		case 40:
			mEventCallBack.onCallback(5, "正在建设中,敬请期待...");
			break;

		default:
			break;
		}

	}

	/**
	 * Needs initViews to have run, otherwise userNameView is still null.
	 */
	public void refreshUserInfo(UserInfo userInfo) {
		userNameView.setText(userInfo.name);
	}

	public void initViews() {
		// mContext must be an Activity whose Application is JkxApp, or these casts throw
		// ClassCastException.
		JkxApp app = (JkxApp) ((Activity) mContext).getApplication();
		userInfo = app.getJkxUserInfo();
		progressBar = (ProgressBar) mJkxView
				.findViewById(R.id.Growth_progressBar);
		userNameView = (TextView) mJkxView.findViewById(R.id.health_user_name);
		userNameView.setText(userInfo.name);

		valueView = (TextView) mJkxView.findViewById(R.id.TV_Value);
		memberLevelView = (TextView) mJkxView.findViewById(R.id.TV_Member_Level);
		upgradeView = (TextView) mJkxView.findViewById(R.id.TV_Upgrade);
		growthNextView = (TextView) mJkxView.findViewById(R.id.TV_Growth_Next);

		LinearLayout order_all = (LinearLayout) mJkxView
				.findViewById(R.id.health_all_order);
		LinearLayout order_wait = (LinearLayout) mJkxView
				.findViewById(R.id.health_wait);
		LinearLayout relativesfriends = (LinearLayout) mJkxView
				.findViewById(R.id.health_relatives_friends);

		order_all.setOnClickListener(this);
		order_wait.setOnClickListener(this);
		relativesfriends.setOnClickListener(this);

		ListView list = (ListView) mJkxView.findViewById(R.id.health_list);
		headLayout = (LinearLayout) mJkxView
				.findViewById(R.id.LinearLayoutHead);
		headLayout.setOnClickListener(this);
		// itemTitles and itemIcons are parallel: buildItems reads itemIcons[index] for each title,
		// so there must be at least as many icons as titles.
		itemTitles = new String[] { "预约挂号",
				"健康指标", "检查检验",
				"我的评价",
		};
		itemIcons = new int[] { R.drawable.ic_health_register,
				R.drawable.ic_health_target,
				R.drawable.ic_health_medical_record,
				R.drawable.ic_health_pingjia,
		};
		buildItems();
		adapter = new MenuAdapter();
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
	}

	/**
	 * Picks a level label from growth points: under 2000 gives the first label, 2000 to 8999 the
	 * second, 9000 to 29999 the third, and 30000 or more the fourth. For example, 5000 falls in
	 * the second band, and both 30000 and 60000 give the same label. Only the memberLevel field
	 * changes.
	 */
	private void updateMemberLevel(int growth) {
		if (growth < 2000) {
			memberLevel = "铜牌会员";
		} else if (growth >= 2000 && growth < 9000) {
			memberLevel = "银牌会员";
		} else if (growth >= 9000 && growth < 30000) {
			memberLevel = "金牌会员";
		} else if (growth >= 30000 && growth < 60000) {
			memberLevel = "钻石会员";
		} else if (growth >= 60000) {
			memberLevel = "钻石会员";
		}

	}

	/**
	 * Hiding also recolors the header background; showing only restores visibility and leaves the
	 * background as it was.
	 */
	public void setContentVisible(boolean isVisible) {
		if (!isVisible) {
			headLayout.setBackgroundColor(mContext.getResources().getColor(
					R.color.bg_more_page));
			memberLevelView.setVisibility(View.GONE);
			valueView.setVisibility(View.GONE);
			upgradeView.setVisibility(View.GONE);
			growthNextView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);

		} else {
			memberLevelView.setVisibility(View.VISIBLE);
			valueView.setVisibility(View.VISIBLE);
			upgradeView.setVisibility(View.VISIBLE);
			growthNextView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Appends to items without clearing it, so a second call adds duplicate entries. Type is set
	 * by index: 0 gives 14, 1 gives 38, 2 gives 68 and 3 gives 62. Any index from 4 up keeps type
	 * 0, which onItemClick ignores.
	 */
	private void buildItems() {
		if (items == null) {
			items = new ArrayList<MenuItem>();
		}
		int len = itemTitles.length;
		for (int index = 0; index < len; index++) {
			MenuItem item = new MenuItem();
			item.title = itemTitles[index];
			item.iconRes = itemIcons[index];
			switch (index) {
			case 0:// 预约挂号
				item.type = 14;
				break;
			case 1:// 健康指标
				item.type = 38;
				break;
			case 2:// 检查检验
				item.type = 68;
				break;
			case 3:// 我的评价
				item.type = 62;
				break;
			default:
				break;
			}
			items.add(item);
		}
	}

	private void initTitle() {
		TextView centerView = (TextView) mJkxView
				.findViewById(R.id.jkx_title_center);
		centerView.setText(R.string.health_title);
	}

	class MenuAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Reports an empty list until buildItems has created items.
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return items == null ? null : items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A new row is inflated only when there is no view to recycle; its holder is stored as
			// the view tag so recycled rows skip findViewById.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.jkx_health_item, null);
				holder = new ViewHolder();
				holder.icon = (ImageView) convertView
						.findViewById(R.id.health_item_icon);
				holder.content = (TextView) convertView
						.findViewById(R.id.health_item_content);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			MenuItem item = items.get(position);
			holder.icon.setImageResource(item.iconRes);
			holder.content.setText(item.title);
			return convertView;
		}

		class ViewHolder {
			ImageView icon;
			TextView content;
		}
	}

	/**
	 * One list entry; type is the code onItemClick switches on.
	 */
	class MenuItem {
		public String title;
		public int iconRes;
		public int type;
	}
}
