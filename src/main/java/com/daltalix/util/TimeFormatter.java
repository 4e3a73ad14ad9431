/*
 * Converts a count into minutes and seconds, formatted as mm:ss.
 */
package com.daltalix.util;

public class TimeFormatter {
	protected int seconds;
	protected int minutes;

	public static String padTwoDigits(int v) {
		return v >= 10 ? v + "" : "0" + v;
	}

	public TimeFormatter() {
	}

	public String setSampleCount(int count) {
		// Two counts make one second: 250 gives 125 s, which is 2 minutes 5 seconds, formatted
		// 02:05.
		int totalSeconds = count / 2;
		minutes = totalSeconds / 60;
		seconds = (totalSeconds % 60);
		return format();
	}

	public void reset() {
		minutes = 0;
		seconds = 0;
	}

	public boolean isMinimumLength() {
		return (minutes >= 2);
	}
	
	public String format() {
		return padTwoDigits(minutes) + ":" + padTwoDigits(seconds);		
	}
}
