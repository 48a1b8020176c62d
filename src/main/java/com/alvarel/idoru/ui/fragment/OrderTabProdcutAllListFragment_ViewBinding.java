/*
 * Looks up the RecyclerView, SwipeRefreshLayout and empty-text TextView of
 * OrderTabProdcutAllListFragment in the given view by id and assigns them to its fields; unbind
 * later sets those fields back to null.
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

public class OrderTabProdcutAllListFragment_ViewBinding implements Unbinder {
  private OrderTabProdcutAllListFragment target;

  @UiThread
  public OrderTabProdcutAllListFragment_ViewBinding(OrderTabProdcutAllListFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has a different type, so a
    // layout without rv, swipe_refresh_layout or tv_empty_view fails at bind time.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tvEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTabProdcutAllListFragment target = this.target;
    // Clearing target first makes unbind one-shot: a second call throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.swipeRefreshLayout = null;
    target.tvEmptyView = null;
  }
}
