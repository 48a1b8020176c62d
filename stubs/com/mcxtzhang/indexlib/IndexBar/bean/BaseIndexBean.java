/*
 * Stand-in for the SuspensionIndexBar library (com.mcxtzhang.indexlib, not served by any
 * registry): an item with an index letter. Written from the app's call sites.
 */
package com.mcxtzhang.indexlib.IndexBar.bean;

import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;

/**
 * An item whose section title is its index tag.
 */
public abstract class BaseIndexBean implements ISuspensionInterface {
    private transient String baseIndexTag;

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }

    @Override
    public String getSuspensionTag() {
        return getBaseIndexTag();
    }
}
