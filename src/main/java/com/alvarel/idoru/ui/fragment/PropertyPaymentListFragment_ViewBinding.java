/*
 * Links the house-list fragment's three view fields to views in its layout and releases them
 * again. The constructor finds each id under source and checks its type, so a missing view or a
 * wrong type fails right away with the field name in the message. unbind sets the stored target
 * and all three fields to null; a second call throws IllegalStateException because target is
 * already null.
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

public class PropertyPaymentListFragment_ViewBinding implements Unbinder {
  private PropertyPaymentListFragment target;

  @UiThread
  public PropertyPaymentListFragment_ViewBinding(PropertyPaymentListFragment target, View source) {
    this.target = target;

    target.rvRealEstateCert = Utils.findRequiredViewAsType(source, R.id.rv_real_estate_cert, "field 'rvRealEstateCert'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvSendSave = Utils.findRequiredViewAsType(source, R.id.tv_send_save, "field 'tvSendSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyPaymentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.rvRealEstateCert = null;
    target.swipeRefreshLayout = null;
    target.tvSendSave = null;
  }
}
