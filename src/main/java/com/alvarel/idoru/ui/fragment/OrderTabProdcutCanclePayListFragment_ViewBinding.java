/*
 * Looks up the RecyclerView, SwipeRefreshLayout and empty-text TextView of
 * OrderTabProdcutCanclePayListFragment in the inflated view by id and assigns them to its fields;
 * unbind sets them back to null.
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

public class OrderTabProdcutCanclePayListFragment_ViewBinding implements Unbinder {
  private OrderTabProdcutCanclePayListFragment target;

  @UiThread
  public OrderTabProdcutCanclePayListFragment_ViewBinding(OrderTabProdcutCanclePayListFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong view type, so a layout
    // change breaks binding at once rather than later.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tvEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTabProdcutCanclePayListFragment target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.swipeRefreshLayout = null;
    target.tvEmptyView = null;
  }
}
