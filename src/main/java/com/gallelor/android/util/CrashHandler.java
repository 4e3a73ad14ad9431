/*
 * Catches uncaught exceptions process-wide, shows a toast, writes a crash report and then ends the
 * process. init stores the previous default handler and installs the singleton. On a crash,
 * handleException toasts the message from a helper thread and fills a shared Properties with the
 * package version and Build fields. It then saves those properties plus the stack trace to a
 * timestamped .log file in ActiveMeeting7Activity.mLocalFilePath. init must run before a crash for
 * any of this to take effect.
 */
package com.gallelor.android.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.gallelor.android.ActiveMeeting7.ActiveMeeting7Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	public static final String TAG = "CrashHandler";
	public static final boolean DEBUG = true;
	// CrashHandler
	private static CrashHandler instance;

	private static final String KEY_VERSION_NAME = "versionName";
	private static final String KEY_VERSION_CODE = "versionCode";
	private static final String KEY_STACK_TRACE = "STACK_TRACE";
	private static final String LOG_SUFFIX = ".log";
	// Thread.UncaughtExceptionHandler
	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;
	// Properties
	private Properties crashInfo = new Properties();

	private CrashHandler() {
	}

	/**
	 * Creates the single instance lazily on the first call.
	 */
	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		// Keeps the handler that was installed before, so a crash can still be passed to it.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// handleException returns true on each path it returns from, so once it runs the
		// sleep-and-kill branch is the one taken.
		if (!handleException(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				// Gives the toast about three seconds to appear before the process is killed.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
			}
			// 关闭程序
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(10);
		}
	}

	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return true;
		}
		final String message = ex.getLocalizedMessage();
		// A Toast needs a thread with a Looper, so a new thread prepares one, shows the message
		// and blocks in loop. Meanwhile the crashing thread goes on to write the report.
		new Thread() {
			public void run() {
				Looper.prepare();
				Log.d(TAG, "错误信息：" + message);
				Toast.makeText(context,
						"程序出错:" + message + "请重新启动……", Toast.LENGTH_LONG)
						.show();
				Looper.loop();
			}
		}.start();
		// Device info is gathered first so it lands in the same properties that saveCrashLog
		// writes out.
		collectDeviceInfo(context);
		saveCrashLog(ex);
		uploadLogs(context);
		return true;
	}

	public void flushLogs() {
		uploadLogs(context);
	}

	private String[] listLogFiles(Context context) {
		File fileDir = new File(ActiveMeeting7Activity.mLocalFilePath);
		String[] logs = fileDir.list(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String filename) {
				return filename.endsWith(LOG_SUFFIX);
			}
		});
		return logs;
	}

	private String saveCrashLog(Throwable ex) {
		// get the stack trace from the exception
		StringWriter info = new StringWriter();
		PrintWriter printWriter = new PrintWriter(info);
		ex.printStackTrace(printWriter);
		// Appends each cause's trace after the exception's own trace.
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		String stackTrace = info.toString();
		printWriter.close();
		// crashInfo is shared across calls, so the file holds this trace together with every key
		// gathered earlier.
		crashInfo.put(CrashHandler.KEY_STACK_TRACE, stackTrace);
		String logFilename = null;
		try {
			long timestamp = System.currentTimeMillis();
			Date date = new Date(timestamp);
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyyMMdd_HHmmss");
			String time = dateFormat.format(date);
			// The name is crash-, then the local time formatted as yyyyMMdd_HHmmss, then the .log
			// suffix.
			logFilename = "crash-" + time + LOG_SUFFIX;
			FileOutputStream trace = new FileOutputStream(
					ActiveMeeting7Activity.mLocalFilePath + File.separator
							+ logFilename);
			try {
				crashInfo.store(trace, "");
				trace.flush();
			} finally {
				trace.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Returns null when the file cannot be written; the stack trace stays in crashInfo.
			return null;
		}
		return logFilename;
	}

	public void collectDeviceInfo(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				// A missing versionName is recorded as "not set"; otherwise both values get a
				// trailing space.
				String versionName = pi.versionName == null ? "not set"
						: pi.versionName + " ";
				String versionCode = pi.versionCode + " ";
				crashInfo.put(KEY_VERSION_NAME, versionName);
				crashInfo.put(KEY_VERSION_CODE, versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "Error while collect package info", e);
		}
		// collect build information
		Field[] fields = Build.class.getDeclaredFields();
		// Reads each declared static field of Build by reflection and stores it as text under the
		// field's name. A field that fails is logged and skipped.
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				crashInfo.put(field.getName(), field.get(null) + "");
				if (DEBUG) {
					Log.d(TAG, field.getName() + " : " + field.get(null));
				}
			} catch (Exception e) {
				Log.e(TAG, "Error while collect crash info", e);
			}
		}
	}

	private int countLogs(File fileDir) {
		return 0;
	}

	private void uploadLogs(Context context){}	
}
