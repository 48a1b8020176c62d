/*
 * Stand-in for the missing part of the vendor's door-lock SDK (com.dh.bluelock, not served by any
 * registry). Written from its callers in the tree.
 */
package com.dh.bluelock.util;

import java.util.HashMap;

/**
 * 常量表：名称 → 数值，供CodeFormatter.getConstant读取
 */
final class ConstantMap extends HashMap<String, Integer> {
}
