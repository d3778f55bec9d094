/*
 * A single process-wide instance becomes the default uncaught-exception handler once init is
 * called with a context. init fixes the log file location and keeps the handler it replaces.
 * uncaughtException logs to logcat, appends to the file and then delegates to that earlier
 * handler.
 */
package com.obvenex.shengqi.data;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Writes every uncaught exception to crash.log in the app's files directory, then passes it on
 * to the handler that was in place before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "CRASH";
	private static final String LOGFILE = "crash.log";
	private static CrashHandler instance = new CrashHandler();

	private Thread.UncaughtExceptionHandler defaultHandler;
	private File logFile;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	public void init(Context context) {
		logFile = new File(context.getFilesDir(), LOGFILE);
		// Guards against a second init: without it defaultHandler would become this instance and
		// forwarding would call itself without end.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e(TAG, "uncaught in " + thread.getName(), ex);
		PrintWriter writer = null;
		try {
			// Opens in append mode, so earlier crashes stay in the file.
			writer = new PrintWriter(new FileWriter(logFile, true));
			// Each entry starts with the time and thread name, followed by the stack trace.
			writer.println(new Date() + " " + thread.getName());
			ex.printStackTrace(writer);
		} catch (Exception e) {
			// A failed write is only logged, and the exception is still passed on below.
			Log.e(TAG, "crash log not written", e);
		} finally {
			if (writer != null) {
				writer.close();
			}
		}
		// With no earlier handler, handling ends after logging.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
