/*
 * Binds four views of ServerProvdersListFragment and routes clicks on tv_send_save to
 * onViewClicked. unbind clears the fields and removes the click listener, and it may run only
 * once.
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

public class ServerProvdersListFragment_ViewBinding implements Unbinder {
  private ServerProvdersListFragment target;

  /**
   * Kept so that unbind can detach the listener after the fragment's fields are cleared.
   */
  private View tvSendSaveView;

  @UiThread
  public ServerProvdersListFragment_ViewBinding(final ServerProvdersListFragment target,
      View source) {
    this.target = target;

    target.rvRealEstateCert = Utils.findRequiredViewAsType(source, R.id.rv_real_estate_cert, "field 'rvRealEstateCert'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    // The view is found first and then cast, so the error text covers both the field and the click
    // method bound to it.
    view = Utils.findRequiredView(source, R.id.tv_send_save, "field 'tvSendSave' and method 'onViewClicked'");
    target.tvSendSave = Utils.castView(view, R.id.tv_send_save, "field 'tvSendSave'", TextView.class);
    tvSendSaveView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables on the
    // next main-loop pass, which keeps a double tap from opening the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tv_empty_view = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tv_empty_view'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerProvdersListFragment target = this.target;
    // A second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRealEstateCert = null;
    target.swipeRefreshLayout = null;
    target.tvSendSave = null;
    target.tv_empty_view = null;

    // Removing the listener drops the anonymous class's reference to the fragment, which it
    // captured through target.
    tvSendSaveView.setOnClickListener(null);
    tvSendSaveView = null;
  }
}
