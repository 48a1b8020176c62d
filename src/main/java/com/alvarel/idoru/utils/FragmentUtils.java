/*
 * Keeps a list of the fragments a screen has added, so that one transaction can hide all of them
 * before the caller shows the one it wants; the caller commits that transaction.
 */
package com.alvarel.idoru.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Remembers the fragments a screen has added so they can all be hidden before one is shown.
 */
public class FragmentUtils {

    private final List<Fragment> fragments = new ArrayList<>();

    public void addFragment(Fragment fragment) {
        // contains() compares with equals, so adding the same fragment twice keeps a single entry
        // and hides it once.
        if (!fragments.contains(fragment)) {
            fragments.add(fragment);
        }
    }

    public void hideFragments(FragmentTransaction transaction) {
        for (Fragment fragment : fragments) {
            transaction.hide(fragment);
        }
    }

    /**
     * Only empties this list; the fragments themselves stay in their FragmentManager.
     */
    public void clearFragments() {
        fragments.clear();
    }
}
