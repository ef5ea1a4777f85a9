/*
 * Static logging helpers that write to android.util.Log only while the shared isDebug flag is on.
 * Each logging method ends up in show, which picks the Log call by level and uses the ExpressApp
 * tag when none is given. For errors and warnings, log prefixes the message with the class, method
 * and line of the stack frame at index DOT_LEVEL. Other helpers format the time, a JSON key count,
 * heap figures or screen density into messages. A daemon Timer drives a shared counter that
 * timerSleep reads.
 */
package com.android.express.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * show log
 */
public class FLog {
    private static final String TAG = "ExpressApp";
    /**
     * One flag for all static calls; the FLog(boolean) constructor overwrites it just as setDebug
     * does, so the last call wins.
     */
    private static boolean isDebug = false;
    /**
     * Index counted from the top of the current thread's stack trace, so it depends on how many
     * FLog frames sit between the caller and getStackTrace; adding or removing a wrapper level
     * changes which frame is reported.
     */
    private static final int DOT_LEVEL = 5;

    public static boolean isDebug() {
        return isDebug;
    }

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public FLog() {

    }

    public FLog(boolean debug) {
        isDebug = debug;
    }

    private static void show(int level, final String tag, String msg) {
        // Returning here when debug is off means no message or stack trace is built at all.
        if (!isDebug)
            return;
        String mTag = tag == null ? TAG : tag;
        // Error and warning pass true to log so the calling location is prepended; debug, verbose
        // and info messages go out unchanged.
        switch (level) {
            case Log.DEBUG:
                Log.d(mTag, log(msg, DOT_LEVEL));
                break;
            case Log.ERROR:
                Log.e(mTag, log(msg, DOT_LEVEL, true));
                break;
            case Log.VERBOSE:
                Log.v(mTag, log(msg, DOT_LEVEL));
                break;
            case Log.WARN:
                Log.w(mTag, log(msg, DOT_LEVEL, true));
                break;
            case Log.INFO:
                Log.i(mTag, log(msg, DOT_LEVEL));
                break;
            // ASSERT has no body and falls through to default, logging at info level.
            case Log.ASSERT:

            default:
                Log.i(mTag, log(msg, DOT_LEVEL));
                break;
        }
    }

    public static void e(final String msg) {
        show(Log.ERROR, null, msg);
    }

    public static void e(Throwable e) {
        // A null throwable is dropped without logging anything.
        if (e != null)
            show(Log.ERROR, null, Log.getStackTraceString(e));
    }

    public static void e(final String tag, final String msg) {
        show(Log.ERROR, tag, msg);
    }

    public static void i(final String msgs) {
        show(Log.INFO, null, msgs);
    }

    public static void i(final String tag, final String msgs) {
        show(Log.INFO, tag, msgs);
    }

    // level 0 falls through to the default (info) branch
    public static void d(final String tag, final String msgs) {
        show(0, tag, msgs);
    }

    public static void d(final String msgs) {
        show(0, null, msgs);
    }

    public static void v() {
        show(Log.VERBOSE, null, "*** DEBUG LOG ***");
    }

    private static String log(String message, int level) {
        return log(message, level, false);
    }

    private static String log(String message, int level, boolean showTheLineCouse) {
        StackTraceElement target = null;
        String location = "";
        if (showTheLineCouse) {
            StackTraceElement[] sts = Thread.currentThread().getStackTrace();
            // A stack shorter than level + 1 frames gives no location rather than an index error.
            target = sts.length > level ? sts[level] : null;
            location = target != null ? target.getClassName()
                    + "." + target.getMethodName() + "():" + target.getLineNumber() + "\n" : "";
        }
        return !TextUtils.isEmpty(message) ? (location + message) : location;
    }

    /**
     * Logs the given text followed by the current time.
     *
     * @param s text shown before the time
     */
    public static void showTime(String s) {
        // Built per call; SimpleDateFormat instances are not thread-safe, so a shared one would
        // need locking.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS");
        Date cur_date = Calendar.getInstance().getTime();
        String date = sdf.format(cur_date);
        if (TextUtils.isEmpty(s)) {
            s = "";
        }
        s = s + "\n" + date;
        show(Log.INFO, null, s);
    }

    public static void parseJsonFromString(String tag, String response) {
        // A null response logs "NULL" at error level; malformed JSON logs the JSONException
        // message instead of the count.
        if (response == null) {
            FLog.e(tag, "NULL");
            return;
        }
        try {
            // Convert data string to Json data
            JSONObject jsonObject = new JSONObject(response);
            int count = jsonObject.length();
            FLog.d(tag, "Total length: " + count);
            int index = 0;
            for (Iterator<String> keys = jsonObject.keys(); keys.hasNext(); ) {
                String key = String.valueOf(keys.next());
                String row = jsonObject.getString(key);
                String msg_row = ++index + ". " + key + " => " + row;

            }
        } catch (JSONException e) {
            FLog.e(tag, e.getMessage());
        }
    }

    public static void memoryUsed(String msg) {
        if (msg == null)
            msg = "";
        Runtime rt = Runtime.getRuntime();

        // Each figure is divided into whole kilobytes, dropping any remainder; used is total minus
        // free, e.g. total 8192 and free 2048 give "6144(kb)".
        long maxMemory = rt.maxMemory() / 1024;
        long totalMemory = rt.totalMemory() / 1024;
        long freeMemory = rt.freeMemory() / 1024;

        String used = (totalMemory - freeMemory) + "(kb)";
        String from = totalMemory + " - " + freeMemory;

        i("MEMORY: " + msg + "\n Used Memory: "
                + used + " => (total - free = "
                + from + ")"
                + "\n Max Memory(Heap Size): "
                + maxMemory + "(kb)");
    }

    public static void deviceDensity(Context context) {
        if (context != null) {
            String d = "---- -- ----\nDensity: ";
            float density = context.getResources().getDisplayMetrics().density;
            d += density + " => ";
            // Thresholds run from highest down and the first match wins, so density 2.625 reports
            // xhdpi and 0.75 reports ldpi.
            if (density >= 4.0) {
                d += "xxxhdpi";
            } else if (density >= 3.0) {
                d += "xxhdpi";
            } else if (density >= 2.0) {
                d += "xhdpi";
            } else if (density >= 1.5) {
                d += "hdpi";
            } else if (density >= 1.0) {
                d += "mdpi";
            } else {
                d += "ldpi";
            }
            d += "\n--- --- --- ---";
            i(d);
        }
    }


    /**
     * Shared by every virtualSleep timer and read by timerSleep; a new virtualSleep resets it to 0
     * even while an earlier timer still runs, so both timers then advance it.
     */
    private static final AtomicInteger countDown = new AtomicInteger();

    /**
     * Logs a counter on a daemon timer until it reaches 10, then cancels the timer.
     *
     * @param mills period in milliseconds between runs
     */
    public static void virtualSleep(final long mills) {
        countDown.set(0);
        // A daemon timer does not keep the process alive; the task runs at once and then every
        // mills ms, and Timer.schedule throws IllegalArgumentException if mills is zero or
        // negative.
        final Timer timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Ten runs log Count 1 to Count 10; the eleventh run cancels the timer and logs
                // Cancel.
                if (10 > countDown.get()) {
                    countDown.incrementAndGet();
                    show(0, null, "Count " + countDown);
                } else {
                    timer.cancel();
                    show(0, null, "Cancel");
                }
            }
        }, 0, mills);
    }

    /**
     * Time sleep
     *
     * @return true if still not out of time
     */
    public static boolean timerSleep() {
        // True until the timer task has counted to 10, and also before virtualSleep has ever run,
        // since the counter starts at 0.
        return 10 > countDown.get();
    }

}
