/*
 * Adapts a time string to the chart TimePoint interface; getMinutes and getSeconds both delegate
 * to one parser that reads the text before or after the first colon.
 */
package com.talbevan.client.rsp.obj;

import android.text.TextUtils;

import com.daltalix.chart.model.TimePoint;

public class FetalMovementInfo  implements TimePoint {
	public String time;

	public FetalMovementInfo(String time) {
		this.time = time;
	}

	@Override
	public int getMinutes() {
		return getNumber(true);
	}

	@Override
	public int getSeconds() {
		return getNumber(false);
	}

	// Parses "minutes:seconds"; returns 0 when the time is missing or malformed
	private int getNumber(boolean isMinutes) {
		if (TextUtils.isEmpty(time))
			return 0;

		int index = time.indexOf(":");
		if (index == -1)
			return 0;

		try {
			// For "12:05" this gives 12 and 5; "12:" leaves an empty seconds part, which throws
			// and yields 0.
			if (isMinutes)
				return Integer.parseInt(time.substring(0, index));
			else
				return Integer.parseInt(time.substring(index + 1));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return 0;
	}

}
