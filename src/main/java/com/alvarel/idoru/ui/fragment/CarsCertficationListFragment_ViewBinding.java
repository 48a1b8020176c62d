/*
 * Binds CarsCertficationListFragment's three views from its inflated layout and routes taps on the
 * send button to onViewClicked. unbind clears the fields and the listener again, and it may run
 * only once.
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

public class CarsCertficationListFragment_ViewBinding implements Unbinder {
  private CarsCertficationListFragment target;

  private View tvSendSaveView;

  /**
   * Each lookup is required, so a layout that lacks one of these ids fails here, naming the field
   * it was looking for.
   */
  @UiThread
  public CarsCertficationListFragment_ViewBinding(final CarsCertficationListFragment target,
      View source) {
    this.target = target;

    View view;
    target.rvRealEstateCert = Utils.findRequiredViewAsType(source, R.id.rv_real_estate_cert, "field 'rvRealEstateCert'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // One lookup serves both the tvSendSave field and the click handler, which is why its
    // description names the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_send_save, "field 'tvSendSave' and method 'onViewClicked'");
    target.tvSendSave = Utils.castView(view, R.id.tv_send_save, "field 'tvSendSave'", TextView.class);
    // Kept so that unbind can detach the click listener from this same view.
    tvSendSaveView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap opens
    // the add-car screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarsCertficationListFragment target = this.target;
    // A second call to unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRealEstateCert = null;
    target.swipeRefreshLayout = null;
    target.tvSendSave = null;

    // Removing the listener releases its captured reference to the fragment.
    tvSendSaveView.setOnClickListener(null);
    tvSendSaveView = null;
  }
}
