package com.talbevan.client.uiframe;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * First-run guide: pages swiped one after another, the last with a start button. With the flag
 * set (shown after an update) the button goes on to the main page (event 1); otherwise (opened
 * from the settings) it goes back (event 2).
 */
public class GuideView extends JkxBaseView {

	private static final String[][] PAGES = {
			{"预约挂号", "医院、科室、医生一键预约"},
			{"家庭医生", "在线签约，健康服务到家"},
			{"健康档案", "血压、血糖、体检报告随时查看"}};
	private static final int[] COLORS = {0xFF00C4AD, 0xFF1E9BF0, 0xFFF5A623};
	private boolean shownAfterUpdate;

	public GuideView(Context context, EventCallback callback) {
		super(context, callback);
	}

	@Override
	protected void createJkxLayout() {
		ViewPager pager = new ViewPager(mContext);
		pager.setAdapter(new GuideAdapter());
		mJkxView = pager;
	}

	@Override
	protected void initJkxData() {
	}

	/** True when the guide shows on start-up after an update, false when opened from the settings. */
	public void setFlag(boolean flag) {
		this.shownAfterUpdate = flag;
	}

	private View page(int index) {
		LinearLayout page = new LinearLayout(mContext);
		page.setOrientation(LinearLayout.VERTICAL);
		page.setGravity(Gravity.CENTER);
		page.setBackgroundColor(COLORS[index]);
		TextView title = new TextView(mContext);
		title.setText(PAGES[index][0]);
		title.setTextSize(30);
		title.setTextColor(Color.WHITE);
		page.addView(title);
		TextView text = new TextView(mContext);
		text.setText(PAGES[index][1]);
		text.setTextSize(16);
		text.setTextColor(Color.WHITE);
		text.setPadding(0, 24, 0, 48);
		page.addView(text);
		if (index == PAGES.length - 1) {
			Button start = new Button(mContext);
			start.setText("立即体验");
			start.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mEventCallBack.onCallback(shownAfterUpdate ? 1 : 2, null);
				}
			});
			page.addView(start);
		}
		return page;
	}

	class GuideAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return PAGES.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = page(position);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
