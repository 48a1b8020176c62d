/*
 * Stand-in for the SuspensionIndexBar library (com.mcxtzhang.indexlib, not served by any
 * registry): what a list item tells the sticky-title decoration. Written from the app's call sites.
 */
package com.mcxtzhang.indexlib.suspension;

/**
 * An item that belongs to a titled section.
 */
public interface ISuspensionInterface {
    /** Whether the item's section title is drawn. */
    boolean isShowSuspension();

    /** The section title (the index letter). */
    String getSuspensionTag();
}
