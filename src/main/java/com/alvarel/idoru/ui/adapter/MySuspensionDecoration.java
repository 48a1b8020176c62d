/*
 * Adds no behaviour of its own: it passes the context and the header data to the library
 * decoration, which draws the floating letter headers over the list items.
 */
package com.alvarel.idoru.ui.adapter;

import android.content.Context;
import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.List;

/**
 * Sticky letter headers over the car brand list; the library decoration, configured by the caller
 * through its chained setters.
 */
public class MySuspensionDecoration extends SuspensionDecoration {
    public MySuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        super(context, datas);
    }
}
