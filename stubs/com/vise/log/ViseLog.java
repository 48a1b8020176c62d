/*
 * Stand-in for ViseLog (com.vise.log, not served by any registry): a switchable logger that writes
 * through the trees planted in it. Written from the app's call sites.
 */
package com.vise.log;

import android.util.Log;

import com.vise.log.inner.LogcatTree;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Logs to every planted tree while logging is allowed (off until configAllowLog(true)).
 */
public final class ViseLog {

    private static final LogConfig LOG_CONFIG = new LogConfig();
    private static final List<LogcatTree> TREES = new CopyOnWriteArrayList<>();

    public static LogConfig getLogConfig() {
        return LOG_CONFIG;
    }

    public static void plant(LogcatTree tree) {
        TREES.add(tree);
    }

    public static void i(Object message) {
        if (LOG_CONFIG.allowLog) {
            for (LogcatTree tree : TREES) {
                tree.log(Log.INFO, String.valueOf(message));
            }
        }
    }

    /** Logging switch. */
    public static final class LogConfig {
        private volatile boolean allowLog;

        public LogConfig configAllowLog(boolean allowLog) {
            this.allowLog = allowLog;
            return this;
        }
    }
}
