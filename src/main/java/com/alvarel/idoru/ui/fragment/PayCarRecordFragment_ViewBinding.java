/*
 * Binds PayCarRecordFragment's four views by id from the inflated layout and clears them again on
 * unbind. The constructor must run before the fragment touches those fields.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;

public class PayCarRecordFragment_ViewBinding implements Unbinder {
    private PayCarRecordFragment target;

    @UiThread
    public PayCarRecordFragment_ViewBinding(PayCarRecordFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // message names the field.
        target.rvRealEstateCert = Utils.findRequiredViewAsType(source, R.id.rv_real_estate_cert, "field " +
                "'rvRealEstateCert'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id
                .swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tvSendSave = Utils.findRequiredViewAsType(source, R.id.tv_send_save,
                "field 'tvSendSave'", TextView.class);
        target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view,
                "field 'tvEmptyView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayCarRecordFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRealEstateCert = null;
        target.swipeRefreshLayout = null;
        target.tvSendSave = null;
        target.tvEmptyView = null;
    }
}
