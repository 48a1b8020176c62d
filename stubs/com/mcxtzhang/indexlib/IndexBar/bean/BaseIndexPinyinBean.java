/*
 * Stand-in for the SuspensionIndexBar library (com.mcxtzhang.indexlib, not served by any
 * registry): an item indexed by the pinyin of a text. Written from the app's call sites.
 */
package com.mcxtzhang.indexlib.IndexBar.bean;

import android.icu.text.Transliterator;

/**
 * The subclass names its text in getTarget(); the pinyin (upper-case, through ICU's Han-Latin
 * transliteration) and the index tag (its first letter A-Z, else "#") follow from it.
 */
public abstract class BaseIndexPinyinBean extends BaseIndexBean {
    private static Transliterator sToPinyin;

    private transient String baseIndexPinyin;
    private transient String pinyinTarget;

    /** The text the index letter is taken from. */
    public abstract String getTarget();

    /**
     * In the library, IndexBar's data helper fills in the pinyin and tag when it is given the
     * list. This stub works them out here, lazily, whenever the text from getTarget has changed.
     */
    public String getBaseIndexPinyin() {
        String target = getTarget();
        if (target == null) {
            target = "";
        }
        if (!target.equals(pinyinTarget)) {
            pinyinTarget = target;
            baseIndexPinyin = toPinyin(target);
            char first = baseIndexPinyin.isEmpty() ? '#' : baseIndexPinyin.charAt(0);
            setBaseIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
        }
        return baseIndexPinyin;
    }

    @Override
    public String getBaseIndexTag() {
        getBaseIndexPinyin();
        return super.getBaseIndexTag();
    }

    private static synchronized String toPinyin(String text) {
        if (sToPinyin == null) {
            sToPinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper");
        }
        return sToPinyin.transliterate(text).trim();
    }
}
