/*
 * A static logger that tags each message with the caller's file, method and line, then sends it to
 * the Android log at the chosen level. Messages at INFO or above are also queued on one background
 * HandlerThread, which appends them to a timestamped file in the log folder. That file rolls over
 * at 20 MB, and files older than five days are pruned when the first file is opened. startLog must
 * run before any file output happens; until then only logcat receives messages. dumpLogcat
 * separately copies the whole logcat buffer into its own file on the calling thread.
 */
package com.valrovio.fetalHealth.consumer.utils;

import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

public final class CrLog {
	/**
	 * Log folder path, already ending in a separator so file names can be appended directly.
	 */
	private static String mFolderName = Settings.COMMON_LOG + File.separator;
	private static String mLogFileName = mFolderName + "color_common_log.txt";
	/**
	 * Target of dumpLogcat; it is opened without append, so each dump replaces the previous one.
	 */
	private static String mLogFileNameLogcat = mFolderName + "color_common_lasttime_log.txt";
	/**
	 * File behind mOutfilestream, whose length flushToFile checks to decide when to roll over.
	 */
	private static File mCurrentFile = null;
	/**
	 * Rollover threshold: 1024 * 1024 * 20 = 20,971,520 bytes.
	 */
	private static int mFileSize = 1024 * 1024 * 20; // bytes
	/**
	 * Stripped from stack-frame file names, so "Foo.java" prints as "Foo".
	 */
	private static final String FILE_TYPE = ".java";
	/**
	 * The levels are ordered so that doLog can send everything at INFO (2) or above to the file
	 * with one comparison.
	 */
	private static final int LogLevel_VERBOSE = 0;
	private static final int LogLevel_DEBUG = 1;
	private static final int LogLevel_INFO = 2;
	private static final int LogLevel_WARN = 3;
	private static final int LogLevel_ERROR = 4;
	private static boolean mIsLogToFile = true;
	/**
	 * A HandlerThread may be started only once, so startLog guards the start with logStart.
	 */
	private static HandlerThread logThread = new HandlerThread("com.melnovio.ui.log");
	private static Handler threadHandle;
    private static boolean logStart = false;

	/**
	 * Synchronized so that two concurrent first calls cannot both start the thread.
	 */
	public static synchronized void startLog() {
        if(!logStart){
            logThread.start();
            threadHandle = new Handler(logThread.getLooper());
        }
        logStart = true ;
	}

	/* log levels mask */
	public static final boolean DEBUG_VERBOSE = false;
	public static final boolean DEBUG_DEBUG = false;

	public static final boolean DEBUG_INFO = true;
	public static final boolean DEBUG_WARN = true;
	public static final boolean DEBUG_ERROR = true;

	public static final boolean DEBUG_EXCEPT = true;

	/* log file levels mask */
	public static final int FILE_LOG_LEVEL = LogLevel_INFO;

	public static final String LOG_TAG = "CheroHealth";

	/**
	 * Gates every level except error; the e() overloads ignore it.
	 */
	private static boolean sDebug = true;
	private static FileOutputStream mOutfilestream = null;
	private static FileOutputStream mLogcaOutfilestream = null;

	private CrLog() {
	}

	public static void setDebug(boolean bDebug) {
		sDebug = bDebug;
	}

	public static String getLogPath() {
		return mFolderName;
	}

	/**
	 * Every public wrapper passes stackDepth 2: frame 0 is doLog, 1 the wrapper, 2 the wrapper's
	 * caller.
	 */
	public static void d(String tag, String msg) {
		if ( sDebug && DEBUG_DEBUG ) {
			doLog(LogLevel_DEBUG, tag, msg, 2, true, null);
		}
	}

	/**
	 * The single argument is the message, logged under LOG_TAG.
	 */
	public static void d(String tag) {
		if ( sDebug && DEBUG_DEBUG ) {
			doLog(LogLevel_DEBUG, LOG_TAG, tag, 2, true, null);
		}
	}

	/**
	 * Despite its name, the first argument is the message; the tag is always LOG_TAG.
	 */
	public static void d(String tag, Throwable t) {
		if ( sDebug && DEBUG_DEBUG ) {
			doLog(LogLevel_DEBUG, LOG_TAG, tag, 2, true, t);
		}
	}

	/**
	 * Error logging depends only on DEBUG_ERROR, so it still happens after setDebug(false).
	 */
	public static void e(String tag, String msg) {
		if ( DEBUG_ERROR ) {
			doLog(LogLevel_ERROR, tag, msg, 2, true, null);
		}
	}

	public static void e(String msg) {
		if ( DEBUG_ERROR ) {
			doLog(LogLevel_ERROR, LOG_TAG, msg, 2, true, null);
		}
	}

	public static void e(String tag, Throwable t) {
		if ( DEBUG_ERROR ) {
			doLog(LogLevel_ERROR, LOG_TAG, tag, 2, true, t);
		}
	}

	/**
	 * LOG_TAG serves as both tag and message, so only the throwable carries information.
	 */
	public static void e(Throwable t) {
		if ( DEBUG_ERROR ) {
			doLog(LogLevel_ERROR, LOG_TAG, LOG_TAG, 2, true, t);
		}
	}

	public static void i(String tag, String msg) {
		if ( sDebug && DEBUG_INFO ) {
			doLog(LogLevel_INFO, tag, msg, 2, true, null);
		}
	}

	public static void i(String tag) {
		if ( sDebug && DEBUG_INFO ) {
			doLog(LogLevel_INFO, LOG_TAG, tag, 2, true, null);
		}
	}

	public static void i(String tag, Throwable t) {
		if ( sDebug && DEBUG_INFO ) {
			doLog(LogLevel_INFO, LOG_TAG, tag, 2, true, t);
		}
	}

	public static void v(String tag, String msg) {
		if ( sDebug && DEBUG_VERBOSE ) {
			doLog(LogLevel_VERBOSE, tag, msg, 2, true, null);
		}
	}

	public static void v(String tag) {
		if ( sDebug && DEBUG_VERBOSE ) {
			doLog(LogLevel_VERBOSE, LOG_TAG, tag, 2, true, null);
		}
	}

	public static void v(String tag, Throwable t) {
		if ( sDebug && DEBUG_VERBOSE ) {
			doLog(LogLevel_VERBOSE, LOG_TAG, tag, 2, true, t);
		}
	}

	public static void w(String msg) {
		if ( sDebug && DEBUG_WARN ) {
			doLog(LogLevel_WARN, LOG_TAG, msg, 2, true, null);
		}
	}

	public static void w(String tag, String msg) {
		if ( sDebug && DEBUG_WARN ) {
			doLog(LogLevel_WARN, tag, msg, 2, true, null);
		}
	}

	public static void w(String tag, Throwable t) {
		if ( sDebug && DEBUG_WARN ) {
			doLog(LogLevel_WARN, LOG_TAG, tag, 2, true, t);
		}
	}

	public static void printStackTrace(Exception e) {
		if ( sDebug ) {
			e.printStackTrace();
		}
	}

	/**
	 * @param stackDepth
	 *            : depends on methods to print out correct file/line.
	 */
	private static void doLog(int level, String tag, String msg, int stackDepth, boolean includeMethod,
				Throwable t) {
		// Reads the caller frame from a fresh stack trace; calling doLog through an extra helper
		// layer would report the helper's location instead.
		StackTraceElement ste = new Throwable().getStackTrace()[stackDepth];
		String fileName = ste.getFileName();
		String methodName = ste.getMethodName();
		int lineNumber = ste.getLineNumber();
		if ( null != fileName && fileName.contains(FILE_TYPE) ) {
			fileName = fileName.replace(FILE_TYPE, "");
		}
		if ( includeMethod ) {
			msg = String.format("[%s: %s: %d]%s", fileName, methodName, lineNumber, msg);
		} else {
			msg = String.format("[%s: %d]%s", fileName, lineNumber, msg);
		}
		switch ( level ) {
			case LogLevel_VERBOSE:
				if ( t == null ) {
					Log.v(tag, msg);
				} else {
					Log.v(tag, msg, t);
				}
				break;
			case LogLevel_DEBUG:
				if ( t == null ) {
					Log.d(tag, msg);
				} else {
					Log.d(tag, msg, t);
				}
				break;
			case LogLevel_INFO:
				if ( t == null ) {
					Log.i(tag, msg);
				} else {
					Log.i(tag, msg, t);
				}
				break;
			case LogLevel_WARN:
				if ( t == null ) {
					Log.w(tag, msg);
				} else {
					Log.w(tag, msg, t);
				}
				break;
			case LogLevel_ERROR:
				if ( t == null ) {
					Log.e(tag, msg);
				} else {
					Log.e(tag, msg, t);
				}
				break;
		}
		// The file receives the already prefixed msg, and only for INFO, WARN and ERROR.
		if ( mIsLogToFile ) {
			if ( level >= LogLevel_INFO ) {
				flushToFile(tag, msg); // flush to generic file.
			}
		}
	}

	/**
	 * Runs synchronously on the caller's thread. "logcat -d" dumps the current buffer and exits,
	 * so the read loop ends at the end of that output.
	 */
	public static void dumpLogcat() {
		BufferedReader bufferedReader = null;
		try {
			// Without mounted external storage this returns at once, and the finally block has
			// nothing open to close.
			if ( Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ) {
				if ( mLogcaOutfilestream == null ) {
					mLogcaOutfilestream = new FileOutputStream(mLogFileNameLogcat);
				}
				bufferedReader = new BufferedReader(new InputStreamReader(
							Runtime.getRuntime().exec("logcat -v time -d").getInputStream()));
				String line = bufferedReader.readLine();
				while ( line != null ) {
					mLogcaOutfilestream.write(line.getBytes("UTF-8"));
					mLogcaOutfilestream.write("\n".getBytes());
					line = bufferedReader.readLine();
				}
			} else {
				return;
			}
		} catch ( Exception e ) {
			e.printStackTrace();
		} finally {
			try {
				if ( bufferedReader != null ) {
					bufferedReader.close();
				}
				// Closing and nulling the stream here makes the next dump reopen, and so truncate,
				// the file.
				if ( mLogcaOutfilestream != null ) {
					mLogcaOutfilestream.close();
					mLogcaOutfilestream = null;
				}
			} catch ( IOException e ) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * If the folder is missing, this creates it and returns because there is nothing to prune.
	 * Otherwise it deletes files last modified more than five days before the folder itself.
	 */
	private static void checkFileCount() {
		File file = new File(mFolderName);
		if ( !file.exists() ) {
			file.mkdirs();
			return;
		}
		File[] files = file.listFiles();
		if ( files.length == 0 ) {
			return;
		}
		// Oldest first; the comparator never returns 0. Deletion below checks each file
		// independently, so the order does not change which files go.
		Arrays.sort(files, new Comparator<File>() {

			@Override
			public int compare(File file, File t1) {
				if ( file.lastModified() > t1.lastModified() ) {
					return 1;
				} else {
					return -1;
				}
			}
		});
		// delete files older than 5 days relative to the log folder's last modification
		long currentTime = file.lastModified();
		for (File f : files) {
			// 5 * 24 * 60 * 60 * 1000 = 432,000,000 ms, which still fits in an int.
			if ( currentTime - f.lastModified() > (5 * 24 * 60 * 60 * 1000)) {
				f.delete();
			}
		}
	}

	/**
	 * Closes any current stream, then opens "FetalHealth_" + yyyy-MM-dd-HH-mm + "_log.txt" in
	 * append mode. Two rollovers in the same minute therefore continue the same file.
	 */
	private static synchronized void createNewFile() {
		if ( mOutfilestream != null ) {
			try {
				mOutfilestream.close();
			} catch ( Exception e ) {
				e.printStackTrace();
			} finally {
				mOutfilestream = null;
			}
		}
		try {
			String newFilePath = "";
			Date currentTime = new Date(System.currentTimeMillis());
			String timeStr = TimeUtil.dateToString(currentTime, "yyyy-MM-dd-HH-mm");
			newFilePath = mFolderName + ("FetalHealth_") + timeStr + "_log.txt";
			mOutfilestream = new FileOutputStream(newFilePath, true);
			mCurrentFile = new File(newFilePath);
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * Silently drops the line until startLog has created the handler. All writes run in post order
	 * on the log thread, so file lines keep call order.
	 */
	private static synchronized void flushToFile(final String aTag, final String aMessage) {
        if(threadHandle == null){
            return ;
        }
		threadHandle.post(new Runnable() {
			@Override
			public void run() {
				if ( !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ) {
					return;
				}
				try {
					// The first write prunes old files and opens a new one; later writes roll over
					// only once the current file reaches mFileSize.
					if ( mOutfilestream == null ) {
                        Log.e("CrLogFile","createNewFile 1111");
						checkFileCount();
						createNewFile();
					} else if ( mCurrentFile.length() >= mFileSize ) {
                        Log.e("CrLogFile","createNewFile 2222");
						createNewFile();
					}
					// The timestamp is taken when the task runs on the log thread, not when the
					// message was logged.
					Date currentTime = new Date(System.currentTimeMillis());
					String timeStr = TimeUtil.dateToString(currentTime, "yyyy-MM-dd HH:mm:ss.SSS");
					// The line reads timestamp + "[tag] " + "[File: method: line]message".
					String mes = timeStr + "[" + aTag + "] " + aMessage;

					mOutfilestream.write(mes.getBytes("UTF-8"));
					mOutfilestream.write("\n".getBytes());
				} catch ( Exception e ) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * doLog checks this flag on each call; lines already posted to the log thread are still
	 * written.
	 */
	public static void setWriteToFile(boolean s) {
		mIsLogToFile = s;
	}

	/**
	 * A null exception is ignored. The stack trace is printed when sDebug is true.
	 */
	public static void logException(String aTag, Exception aException) {
		if ( aException == null ) {
			return;
		}
		try {
			if ( sDebug ) {
				aException.printStackTrace();
			}
			// These lines use d(), so they reach logcat only if DEBUG_DEBUG is on, and never the
			// file, because DEBUG is below INFO.
			d(aTag, "========================= Exception Happened !!================================");
			d(aTag, aException.getMessage());
			StackTraceElement[] stackTrace = aException.getStackTrace();
			for (int i = 0; i < stackTrace.length; i++) {
				d(aTag, stackTrace[i].toString());
			}
			d(aTag, "========================= Exception Ended !!================================");
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}
}
