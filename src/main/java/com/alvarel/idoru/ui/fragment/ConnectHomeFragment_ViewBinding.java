/*
 * Binds four views of ConnectHomeFragment into its fields and routes clicks on tv_send_save to
 * onViewClicked through a DebouncingOnClickListener. That one view is both a field and a click
 * source, so it is cast to TextView for the field and also kept in tvSendSaveView for unbind.
 * unbind nulls the fragment's fields, detaches the listener, and throws if it is called twice.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;

public class ConnectHomeFragment_ViewBinding implements Unbinder {
  private ConnectHomeFragment target;

  private View tvSendSaveView;

  @UiThread
  public ConnectHomeFragment_ViewBinding(final ConnectHomeFragment target, View source) {
    this.target = target;

    View view;
    target.rvRealEstateCert = Utils.findRequiredViewAsType(source, R.id.rv_real_estate_cert, "field 'rvRealEstateCert'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // One lookup serves both the field and the listener, and castView fails with the given
    // description if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_send_save, "field 'tvSendSave' and method 'onViewClicked'");
    target.tvSendSave = Utils.castView(view, R.id.tv_send_save, "field 'tvSendSave'", TextView.class);
    tvSendSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Clicks pass through the debouncing listener, which drops rapid repeat taps before
        // calling the handler.
        target.onViewClicked();
      }
    });
    target.tv_empty_view = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tv_empty_view'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the bindings released, so any later call fails the check above.
    this.target = null;

    target.rvRealEstateCert = null;
    target.swipeRefreshLayout = null;
    target.tvSendSave = null;
    target.tv_empty_view = null;

    // Removing the listener drops the view's hold on the anonymous listener, which holds the
    // fragment.
    tvSendSaveView.setOnClickListener(null);
    tvSendSaveView = null;
  }
}
