/*
 * Stand-in for the missing part of the vendor's door-lock SDK (com.dh.bluelock, not served by any
 * registry). Written from its callers in the tree.
 */
package com.dh.bluelock.util;

import java.util.HashMap;

/**
 * 状态表：状态码 → 说明，CodeFormatter.stateMap持有
 */
final class StateMap extends HashMap<String, String> {
}
