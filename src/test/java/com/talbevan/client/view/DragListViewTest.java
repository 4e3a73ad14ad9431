/*
 * Drives DragListView with hand-made touch events and direct scroll callbacks, counting how often
 * its listener is asked to refresh or to load more. Setup gives each test an empty adapter, a page
 * size of 20 and a fixed 480 by 800 layout, so the header child exists and rows can be counted.
 * The load tests depend on the order of adding rows, reporting completion and scrolling.
 */
package com.talbevan.client.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * A pull far enough down asks the list's owner to refresh; scrolling to the end asks for the next
 * page until a page comes back shorter than the page size.
 */
@RunWith(RobolectricTestRunner.class)
public class DragListViewTest {

	private DragListView list;
	private ArrayAdapter<String> adapter;
	/**
	 * Incremented by the listener and read after each test's gestures.
	 */
	private int refreshes, loads;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new DragListView(activity);
		adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
		list.setAdapter(adapter);
		// The page size is given as a string; a load that adds fewer rows than this ends paging.
		list.setLimitPage("20");
		list.setOnRefreshListener(new DragListView.OnRefreshLoadingMoreListener() {
			@Override
			public void onRefresh() {
				refreshes++;
			}

			@Override
			public void onLoadMore() {
				loads++;
			}
		});
		activity.setContentView(list);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
	}

	private void touch(int action, float y) {
		long now = SystemClock.uptimeMillis();
		// Only y varies between calls; x stays at 10 and no meta state is set.
		MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
		list.onTouchEvent(event);
		event.recycle();
	}

	private void addRows(int count) {
		for (int i = 0; i < count; i++) {
			adapter.add("row " + i);
		}
	}

	private void scrollToEnd() {
		// The state change marks the scroll as user-driven, then onScroll reports the last item as
		// visible, which asks for a load when one is allowed.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		list.onScroll(list, 0, list.getCount(), list.getCount());
	}

	@Test
	public void pullingDownFarEnoughRefreshes() {
		assertEquals("the header is hidden at rest", 0, list.getChildAt(0).getHeight());
		touch(MotionEvent.ACTION_DOWN, 0);
		// A 40-pixel pull is short of the refresh distance; the later 1000-pixel pull is far past
		// it.
		touch(MotionEvent.ACTION_MOVE, 40);
		touch(MotionEvent.ACTION_UP, 40);
		assertEquals("a short pull springs back", 0, refreshes);
		touch(MotionEvent.ACTION_DOWN, 0);
		touch(MotionEvent.ACTION_MOVE, 1000);
		touch(MotionEvent.ACTION_UP, 1000);
		assertEquals(1, refreshes);
	}

	@Test
	public void loadsPagesUntilAShortOne() {
		addRows(20);
		// Finishing the refresh with 20 rows, a full page, leaves loading more allowed.
		list.onRefreshComplete(true);
		scrollToEnd();
		// The second scroll arrives while the first load is still pending, so it asks for nothing.
		scrollToEnd();
		assertEquals("one request while the page loads", 1, loads);
		addRows(5);
		// This load adds only 5 rows, short of the page size of 20, so the next scroll must not
		// ask again.
		list.onLoadMoreComplete(true);
		scrollToEnd();
		assertEquals("25 rows: the last page was short", 1, loads);
	}

	@Test
	public void noLoadMoreWhenSwitchedOffOrEmpty() {
		// With no rows, reaching the end asks for nothing; with rows but load-more switched off,
		// it also asks for nothing.
		scrollToEnd();
		addRows(20);
		list.setEnableLoadMore(false);
		scrollToEnd();
		assertEquals(0, loads);
	}
}
