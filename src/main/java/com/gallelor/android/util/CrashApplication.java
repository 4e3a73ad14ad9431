/*
 * Installs the process-wide crash handler at application start, so uncaught exceptions from any
 * thread reach it.
 */
package com.gallelor.android.util;

import android.app.Application;

public class CrashApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// register CrashHandler
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext());
	}

}
