/*
 * Builds a TimePickerView for one wheel type in a fresh activity, records what its listener
 * receives, and presses the bar's buttons found by their position inside contentContainer. Confirm
 * must return exactly the time set beforehand, moved to the end of the year range when it falls
 * outside it. Cancel must return no date, and both buttons must leave the picker closed.
 */
package com.talbevan.client.view.pickerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;

/** 确定 hands back the time the wheels show; 取消 hands back nothing; both close the picker. */
@RunWith(RobolectricTestRunner.class)
public class TimePickerViewTest {

	/**
	 * Stays null unless 确定 is pressed, which the cancel test relies on.
	 */
	private Date selected;
	private boolean cancelled;

	private TimePickerView picker(Constant.Type type) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TimePickerView picker = new TimePickerView(activity, type);
		picker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {
				selected = date;
			}

			@Override
			public void onCancelSelect() {
				cancelled = true;
			}
		});
		return picker;
	}

	/** The bar's buttons: 取消 first, 确定 second. */
	private static View button(TimePickerView picker, int index) {
		// The content's first child holds the button bar as its own first child, and the order of
		// the buttons inside that bar gives the index.
		ViewGroup panel = (ViewGroup) picker.contentContainer.getChildAt(0);
		return ((ViewGroup) panel.getChildAt(0)).getChildAt(index);
	}

	@Test
	public void confirmHandsBackTheTimeShown() {
		TimePickerView picker = picker(Constant.Type.ALL);
		Calendar calendar = Calendar.getInstance();
		// clear zeroes every field first, so the expected Date has no stray seconds or
		// milliseconds.
		calendar.clear();
		// 29 February 2016 checks that the day wheel keeps the leap day.
		calendar.set(2016, Calendar.FEBRUARY, 29, 8, 30);
		picker.setTime(calendar.getTime());
		picker.show();
		assertTrue(picker.isShowing());
		button(picker, 1).performClick();
		assertEquals(calendar.getTime(), selected);
		assertFalse(picker.isShowing());
	}

	@Test
	public void aYearOutsideTheRangeGoesToItsEnd() {
		TimePickerView picker = picker(Constant.Type.YEAR_MONTH_DAY);
		// The year 2020 lies past the range 1900 to 2000, so confirm must hand back 2000.
		picker.setRange(1900, 2000);
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(2020, Calendar.MARCH, 1);
		picker.setTime(calendar.getTime());
		// The picker is never shown here; pressing 确定 reports the time all the same.
		button(picker, 1).performClick();
		calendar.setTime(selected);
		assertEquals(2000, calendar.get(Calendar.YEAR));
	}

	@Test
	public void cancelHandsBackNothing() {
		TimePickerView picker = picker(Constant.Type.HOURS_MINS);
		picker.show();
		button(picker, 0).performClick();
		assertTrue(cancelled);
		assertEquals(null, selected);
		assertFalse(picker.isShowing());
	}
}
