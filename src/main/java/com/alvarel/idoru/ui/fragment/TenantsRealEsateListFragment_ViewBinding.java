/*
 * Binds the fragment's annotated fields to views in the inflated layout and wires the add button's
 * click to onViewClicked. The constructor looks each view up by id and type. unbind nulls the
 * fields and detaches the click listener. Calling unbind a second time throws.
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

public class TenantsRealEsateListFragment_ViewBinding implements Unbinder {
  private TenantsRealEsateListFragment target;

  /**
   * Keeps the button whose click listener was set, so unbind can remove the listener.
   */
  private View view2131297416;

  @UiThread
  public TenantsRealEsateListFragment_ViewBinding(final TenantsRealEsateListFragment target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view has the wrong type. The quoted
    // description names the field in the error message.
    target.rvRealEstateCert = Utils.findRequiredViewAsType(source, R.id.rv_real_estate_cert, "field 'rvRealEstateCert'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_send_save, "field 'tvSendSave' and method 'onViewClicked'");
    target.tvSendSave = Utils.castView(view, R.id.tv_send_save, "field 'tvSendSave'", TextView.class);
    view2131297416 = view;
    // The debouncing listener filters out rapid repeated clicks, so a double tap opens the add
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tv_empty_view = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tv_empty_view'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TenantsRealEsateListFragment target = this.target;
    // target is cleared first, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRealEstateCert = null;
    target.swipeRefreshLayout = null;
    target.tvSendSave = null;
    target.tv_empty_view = null;

    // Detaching the listener drops its reference to the fragment.
    view2131297416.setOnClickListener(null);
    view2131297416 = null;
  }
}
