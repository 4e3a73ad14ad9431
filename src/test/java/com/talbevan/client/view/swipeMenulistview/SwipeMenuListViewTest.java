/*
 * Builds a three-row SwipeMenuListView with one delete button per row and lays it out at a fixed
 * size, so the rows exist. It then opens the second row's menu by setting the row's offset to the
 * button width and clicks that button. The listener only records what it is given and returns
 * false, and the test expects the row's adapter position, the button's index and a closed menu.
 */
package com.talbevan.client.view.swipeMenulistview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** A row's menu button reports the row's adapter index and the button's index. */
@RunWith(RobolectricTestRunner.class)
public class SwipeMenuListViewTest {

	/**
	 * Both start at -1, so a click that never reaches the listener fails both checks.
	 */
	private int clickedPosition = -1, clickedIndex = -1;

	@Test
	public void menuButtonReportsRowAndButton() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final SwipeMenuListView list = new SwipeMenuListView(activity);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				Arrays.asList("张三", "李四", "王五")));
		// The creator comes after the adapter, as the family pages set it.
		list.setMenuCreator(new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem delete = new SwipeMenuItem(list.getContext());
				delete.setBackground(new ColorDrawable(0xFFF93F25));
				// The 120 width matches the offset set below, which opens the menu fully.
				delete.setWidth(120);
				menu.addMenuItem(delete);
			}
		});
		list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				clickedPosition = position;
				clickedIndex = index;
				return false;
			}
		});
		activity.setContentView(list);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);

		// Child 0 is the pull-to-refresh header; child 2 shows the second name.
		View row = list.getChildAt(2);
		assertTrue(row instanceof SwipeMenuLayout);
		SwipeMenuLayout swipeRow = (SwipeMenuLayout) row;
		// Setting the offset replaces a swipe gesture and opens the menu to its full width.
		swipeRow.setOffset(120);
		((ViewGroup) swipeRow.getChildAt(1)).getChildAt(0).performClick();
		// The position is counted in the adapter without the header, so it is 1, not the child
		// index 2.
		assertEquals(1, clickedPosition);
		assertEquals(0, clickedIndex);
		assertEquals("the menu closes after the click", 0, swipeRow.getOffset());
	}
}
