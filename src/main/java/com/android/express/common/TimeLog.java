/*
 * Measures elapsed wall time in named parts and logs each part and the running total. The
 * constructor records the start time, each endPart closes one part and starts the next from the
 * same instant, and end logs the sum of all parts.
 */
package com.android.express.common;

import android.os.SystemClock;

import com.android.express.common.utils.FLog;

import java.util.Locale;

/**
 * Time logger.
 */
public class TimeLog {
    private String tag = "TimeLog";
    private long start = 0;
    private long end = 0;
    private long totalTime = 0;
    private int partNumber = 0;

    public TimeLog(String tag) {
        // Every log line of this instance uses this prefixed tag, while each part's own label goes
        // only into the message.
        this.tag = String.format("TimeLog %s", tag);

        start = SystemClock.elapsedRealtime();
        logCreate();
    }

    public void start() {
        start = SystemClock.elapsedRealtime();
        logStart();
    }

    public void endPart(String tag) {
        partNumber++;
        end = SystemClock.elapsedRealtime();
        // Example: start 1000 ms, endPart at 1250 ms adds 250 to totalTime and logs "01 label
        // Time: 250".
        totalTime += (end - start);
        logEndPart(tag, partNumber);

        // Reset only after logging, because logEndPart prints end - start.
        start = end;
    }

    public void end(String tag) {
        endPart(tag);
        logEnd();
    }

    /**
     * Closes no part, so time since the last endPart or start is not counted.
     */
    public void end() {
        logEnd();
    }

    private void logCreate() {
        FLog.d(tag, "CREATE");
    }

    private void logStart() {
        FLog.d(tag, "BEGIN");
    }

    private void logEndPart(String tag, int partNumber) {
        FLog.d(this.tag, String.format(Locale.ENGLISH, "%02d %s Time: %s", partNumber, tag, end - start));
    }

    private void logEnd() {
        FLog.d(tag, String.format("END Time: %s", totalTime));
    }
}
