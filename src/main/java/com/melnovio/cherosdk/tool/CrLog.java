/*
 * Static logging facade that tags each message with the caller's file, method and line, writes it
 * to Android logcat and, when file logging is on, posts it to a background HandlerThread that
 * appends it to a size-capped text file in a folder on external storage. startLog must be called
 * first: until then threadHandle is null and the file write is dropped, while logcat output still
 * happens. The e, i and w overloads route through doLog, the d and v overloads have empty bodies,
 * and i and w also require sDebug. A new timestamped file is opened when none is open or the
 * current one reaches mFileSize, with files older than five days pruned before the first one of a
 * run. dumpLogcat separately copies the device's current logcat buffer into one fixed file.
 */
package com.melnovio.cherosdk.tool;

import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * 日志类
 * 系统中所有的log请统一使用该工具类
 */
public final class CrLog implements ChNoProguard {

    /**
     * Selects which android.util.Log method doLog calls in its switch.
     */
    private static enum LogLevel {DEBUG, ERROR, INFO, VERBOSE, WARN}

    public static final String LOG_TAG = "CheroHealth";

    /**
     * The e methods check only DEBUG_ERROR, so they keep logging after setDebug(false), while i
     * and w also need sDebug and printStackTrace needs DEBUG_EXCEPT and sDebug.
     */
    public static final boolean DEBUG_DEBUG = false;
    public static final boolean DEBUG_ERROR = true;
    public static final boolean DEBUG_EXCEPT = true;
    public static final boolean DEBUG_INFO = true;
    public static final boolean DEBUG_VERBOSE = false;
    public static final boolean DEBUG_WARN = true;

    /**
     * Stripped from the stack frame's file name, so a caller in MainActivity.java is shown as
     * MainActivity.
     */
    private static final String FILE_TYPE = ".java";
    /**
     * Once the current file reaches 20 MiB the next write opens a new one; the size is checked
     * before each write, so a file can pass the limit by one line.
     */
    private static int mFileSize = 20 * 1024 * 1024;
    // 共享情况下是否写到文件
    private static boolean mIsLogToFile = true;

    /**
     * Written only by posted tasks on the log thread and replaced by createNewFile.
     */
    private static FileOutputStream mOutfilestream;
    /**
     * Open only during a dumpLogcat call, which closes and nulls it at the end.
     */
    private static FileOutputStream mLogcaOutfilestream;

    // 是否允许打印日志
    private static boolean sDebug = true;
    /**
     * Holds both the rotating files and the logcat dump, and checkFileCount prunes every file in
     * it by age, the dump included.
     */
    private static String mFolderName =Environment.getExternalStorageDirectory() + File.separator + "CheroSdk" + File.separator + "common" + File.separator + "log" + File.separator;;
    /**
     * Opened without append, so each dumpLogcat replaces the previous dump.
     */
    private static String mLogFileNameLogcat = mFolderName + "color_common_lasttime_log" + ".txt";
    /**
     * Names the same file as mOutfilestream; its length decides rotation.
     */
    private static File mCurrentFile = null;

    /**
     * Created when the class loads but started only in startLog; file writes run one at a time, in
     * posting order, on its looper.
     */
    private static HandlerThread logThread = new HandlerThread("com.melnovio.sdk.log");

    private static Handler threadHandle = null;
    private static boolean logStart = false;

    private CrLog() {
    }

    /**
     * The logStart guard keeps a second call from starting the thread again, which Thread rejects
     * with IllegalThreadStateException; synchronized so two first calls cannot both start it.
     */
    public static synchronized void startLog() {
        if(!logStart){
            logThread.start();
            threadHandle = new Handler(logThread.getLooper());
        }
        logStart = true;
    }

    /**
     * false silences i, w and printStackTrace, not e.
     */
    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static String getLogPath(){
        return mFolderName;
    }

    // debug 级别日志不输出
    public static void d(String tag, String message) {
    }

    public static void d(String message) {
    }

    public static void d(String tag, Throwable tr) {
    }

    public static void e(String tag, String message) {
        if (DEBUG_ERROR) {
            doLog(LogLevel.ERROR, tag, message, 2, true, null);
        }
    }

    public static void e(String message) {
        if (DEBUG_ERROR) {
            doLog(LogLevel.ERROR, LOG_TAG, message, 2, true, null);
        }
    }

    public static void e(String message, Throwable t) {
        if (DEBUG_ERROR) {
            doLog(LogLevel.ERROR, LOG_TAG, message, 2, true, t);
        }
    }

    public static void e(Throwable t) {
        if (DEBUG_ERROR) {
            // Calls doLog itself, as the other overloads do, so skip 2 still names the caller.
            doLog(LogLevel.ERROR, LOG_TAG, LOG_TAG, 2, true, t);
        }
    }

    public static void i(String tag, String message) {
        if (DEBUG_INFO && (sDebug)) {
            doLog(LogLevel.INFO, tag, message, 2, true, null);
        }
    }

    public static void i(String message) {
        if (DEBUG_INFO && (sDebug)) {
            doLog(LogLevel.INFO, LOG_TAG, message, 2, true, null);
        }
    }

    public static void i(String message, Throwable t) {
        if (DEBUG_INFO && (sDebug)) {
            doLog(LogLevel.INFO, LOG_TAG, message, 2, true, t);
        }
    }

    // verbose 级别日志不输出
    public static void v(String tag, String message) {
    }

    public static void v(String message) {
    }

    public static void v(String message, Throwable t) {
    }

    public static void w(String message) {
        if (DEBUG_WARN && (sDebug)) {
            doLog(LogLevel.WARN, LOG_TAG, message, 2, true, null);
        }
    }

    public static void w(String tag, String message) {
        if (DEBUG_WARN && (sDebug)) {
            doLog(LogLevel.WARN, tag, message, 2, true, null);
        }
    }

    public static void w(String message, Throwable t) {
        if (DEBUG_WARN && (sDebug)) {
            doLog(LogLevel.WARN, LOG_TAG, message, 2, true, t);
        }
    }

    public static void printStackTrace(Exception e) {
        if (DEBUG_EXCEPT && (sDebug)) {
            e.printStackTrace();
        }
    }

    private static void doLog(LogLevel level, String tag, String message, int skip, boolean showClassAndMethod, Throwable t) {

        Throwable captureError = new Throwable();
        StackTraceElement[] stacks = captureError.getStackTrace();
        // getFileName can be null when the frame has no debug info, and the format then prints
        // "null".
        String callerClass = stacks[skip].getFileName();
        String callerMethod = stacks[skip].getMethodName();
        int callerLine = stacks[skip].getLineNumber();

        if (callerClass != null && callerClass.contains(FILE_TYPE)) {
            callerClass = callerClass.replace(FILE_TYPE, "");
        }

        final String msg;

        if (showClassAndMethod) {
            msg = String.format("[%s: %s: %d]%s", callerClass, callerMethod, callerLine, message);
        } else {
            msg = String.format("[%s: %d]%s", callerClass, callerLine, message);
        }

        switch (level) {
            case DEBUG:
                if (t == null) {
                    Log.d(tag, msg);
                } else {
                    Log.d(tag, msg, t);
                }
                break;
            case ERROR:
                if (t == null) {
                    Log.e(tag, msg);
                } else {
                    Log.e(tag, msg, t);
                }
                break;
            case INFO:
                if (t == null) {
                    Log.i(tag, msg);
                } else {
                    Log.i(tag, msg, t);
                }
                break;
            case VERBOSE:
                if (t == null) {
                    Log.v(tag, msg);
                } else {
                    Log.v(tag, msg, t);
                }
                break;
            case WARN:
                if (t == null) {
                    Log.w(tag, msg);
                } else {
                    Log.w(tag, msg, t);
                }
                break;
            default:
                break;
        }
        // The file copy is made for every level and after the logcat call; without startLog it is
        // dropped inside flushToFile.
        if (mIsLogToFile) {
            flushToFile(tag, msg);
        }
    }

    /**
     * Logcat 内容写入到日志文件
     */
    public static void dumpLogcat() {
        // Runs on the calling thread and blocks until the dump ends; the finally closes the reader
        // and the file stream and nulls the stream, so the next call reopens, and so truncates,
        // the dump file.
        BufferedReader reader = null;
        try {
            // When storage is not mounted nothing is written, and the finally block still runs.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return;
            }
            File f = new File(mFolderName);
            if (!f.exists()) {
                f.mkdirs();
            }
            if (mLogcaOutfilestream == null) {
                mLogcaOutfilestream = new FileOutputStream(mLogFileNameLogcat);
            }

            // -d makes logcat print its current buffer and exit, so readLine reaches null and the
            // loop ends; -v time prefixes each line with its timestamp.
            java.lang.Process process = Runtime.getRuntime().exec("logcat -v time -d");
            InputStream in = process.getInputStream();
            InputStreamReader inputStreamReader = new InputStreamReader(in);
            reader = new BufferedReader(inputStreamReader);

            String line = null;
            while ((line = reader.readLine()) != null) {
                // readLine drops the line terminator, so each line is written as UTF-8 followed by
                // a newline.
                mLogcaOutfilestream.write(line.getBytes("UTF-8"));
                mLogcaOutfilestream.write(("\n").getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (mLogcaOutfilestream != null) {
                    mLogcaOutfilestream.close();
                    mLogcaOutfilestream = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除修改时间在五天以前的文件
     */
    private static void checkFileCount() {
        // On a call where the folder is missing it is only created; otherwise any file last
        // modified more than 432,000,000 ms ago is deleted, whatever its name.
        File file = new File(mFolderName);
        if(!file.exists()){
            file.mkdirs();
        }else{
            File[] files = file.listFiles();
            if(files.length == 0){
                return;
            }
            // The sort result is never used by the loop below.
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File lhs, File rhs) {
                    if(lhs.lastModified() > rhs.lastModified()){
                        return 1;
                    }
                    return lhs.lastModified() == rhs.lastModified() ? 0 : -1;
                }
            });
            // Files last modified more than five days before now are deleted.
            long firstTime = System.currentTimeMillis();
            for (File f:files) {
                if(firstTime - f.lastModified() > 1000L*60*60*24*5){
                    f.delete();
                }
            }
        }
    }


    /**
     * Closes any open stream before opening the next; the name carries the time to the minute
     * (CheroSDK_yyyy-MM-dd-HH-mm_log.txt) and is opened in append mode, so two rotations in the
     * same minute continue one file. If opening fails mOutfilestream stays null, the write in
     * flushToFile throws and is caught, and the next message tries again.
     */
    private static synchronized void createNewFile(){
        if (mOutfilestream != null) {  // 关闭前一个 FileOutputStream
            try {
                mOutfilestream.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mOutfilestream = null;
            }
        }
        try {
            Date date = new Date(System.currentTimeMillis());
            String TIME_FORMAT = "yyyy-MM-dd-HH-mm";
            SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.getDefault());
            String datetime = format.format(date);

            String fileName = mFolderName + "CheroSDK"+ "_" + datetime + "_" + "log" + ".txt";
            mOutfilestream = new FileOutputStream(fileName,true);
            mCurrentFile = new File(fileName);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only the posting is synchronized; the write runs later on logThread, so the timestamp
     * written is the time of the write, not of the log call, and messages are dropped while
     * threadHandle is null.
     */
    private static synchronized void flushToFile(final String aTag, final String aMessage) {
        if(threadHandle == null){
            return;
        }

        threadHandle.post(new Runnable() {
            @Override
            public void run() {
                // Checked per message, so messages logged while storage is unmounted are lost
                // rather than held back.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    return;
                }

                try {
                    // A null stream means no file is open yet in this run, or the last open
                    // failed, so old files are pruned before a new one is opened.
                    if (mOutfilestream == null) {
                        checkFileCount();
                        createNewFile();
                    }else{
                        if(mCurrentFile.length() >= mFileSize){
                            createNewFile();
                        }
                    }

                    // Date.toString gives the "EEE MMM dd HH:mm:ss zzz yyyy" form, followed by the
                    // tag in brackets and the formatted message.
                    String log = new Date(System.currentTimeMillis()).toString() + "[" + aTag + "] " + aMessage;

                    mOutfilestream.write(log.getBytes("UTF-8"));
                    mOutfilestream.write(("\n").getBytes());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 是否写文件
     */
    public static void setWriteToFile(boolean value) {
        // Read in doLog, so it affects only later calls; writes already posted still run.
        mIsLogToFile = value;
    }

    /**
     * 记录异常
     */
    public static void logException(String tag, Exception tr) {
        // A null exception is ignored; its stack trace goes to standard error only while sDebug is
        // true.
        if (tr == null){
            return;
        }

        try {
            if (sDebug) {
                tr.printStackTrace();
            }
            d(tag, "========================= Exception Happened !!================================");
            d(tag, tr.getMessage());
            StackTraceElement[] ste = tr.getStackTrace();
            for (StackTraceElement element : ste) {
                d(tag, element.toString());
            }
            d(tag, "========================= Exception Ended !!================================");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
