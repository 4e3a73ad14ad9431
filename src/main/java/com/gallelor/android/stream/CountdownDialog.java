package com.gallelor.android.stream;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.gallelor.android.ActiveMeeting7.ActiveMeeting7Activity;
import com.gallelor.android.ActiveMeeting7.AppResources;

/**
 * Counts down once per second, then exits through the activity.
 */
public class CountdownDialog extends Dialog
{

	/**
	 * The handler is static; each dialog creates its own, bound to itself, and it is set to null
	 * when a countdown ends.
	 */
	public static CountdownHandler handler;
	TextView countdownText;
	public int countdown = 5;
	String prefix = "", suffix = "";
	ActiveMeeting7Activity activity;
	boolean urgent = false;

	public CountdownDialog(Context context, int theme, String prefix, String suffix, int countdown)
	{
		super(context, theme);
		activity = (ActiveMeeting7Activity) context;
		setContentView(AppResources.LayoutRes.countdownDialog);
		this.prefix = prefix;
		this.suffix = suffix;
		this.urgent = false;
		this.countdown = countdown;
		if (countdown == 3)
			urgent = true;
		handler = new CountdownHandler();
		countdownText = (TextView) findViewById(AppResources.IdRes.countdownText);
		// The first text comes from string resources, but each tick uses the prefix and suffix
		// arguments instead.
		countdownText.setText(activity.getString(AppResources.StringIds.countdownPrefix) + countdown + activity.getString(AppResources.StringIds.countdownSuffix));
		activity.PleaseQuitMeeting();
		// The first tick comes after a second, so with countdown 5 the display shows 5 for a
		// second, reaches 0 after 5 seconds, and then exits.
		handler.postDelayed(tickTask, 1000);
	}

	@Override
	public void dismiss()
	{
		try
		{
			if(handler != null)
			{
				// Clearing every callback stops pending ticks, so a dismissed dialog no longer
				// counts.
				handler.removeCallbacksAndMessages(null);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		super.dismiss();
	}

	public class CountdownHandler extends Handler
	{
		public CountdownHandler()
		{
		}

		public CountdownHandler(Looper loop)
		{
			super(loop);
		}

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			if (msg.what == 1)
			{
				countdown--;
				countdownText.setText(prefix + countdown + suffix);
				if (countdown == 0)
				{
					// The handler is nulled after dismiss; the next dialog creates a fresh one.
					handler.removeCallbacks(tickTask);
					dismiss();
					handler = null;
					activity.exit1();
					return;
				}
				handler.postDelayed(tickTask, 1000);
			}
		}
	}

	Runnable tickTask = new Runnable()
	{

		@Override
		public void run()
		{
			Message msg = new Message();
			msg.what = 1;
			handler.sendMessage(msg);
		}

	};

}
