/*
 * Stand-in for the missing part of the vendor's door-lock SDK (com.dh.bluelock, not served by any
 * registry). Written from its callers in the tree.
 */
package com.dh.bluelock.util;

/**
 * SDK常量
 */
public final class Constants {

    /** 为true时CodeFormatter.logDebug打印调试日志 */
    public static final boolean DEBUGGABLE = false;
}
