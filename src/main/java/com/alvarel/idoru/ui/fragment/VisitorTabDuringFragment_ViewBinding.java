/*
 * Connects a VisitorTabDuringFragment to its views: the constructor assigns the recycler view, the
 * swipe-refresh layout and the empty-state text view from the source view by id, each required to
 * exist with the given type. unbind sets those fields back to null. A second unbind throws
 * IllegalStateException, because the first call nulls the stored target reference.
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

public class VisitorTabDuringFragment_ViewBinding implements Unbinder {
  private VisitorTabDuringFragment target;

  @UiThread
  public VisitorTabDuringFragment_ViewBinding(VisitorTabDuringFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tvEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorTabDuringFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.swipeRefreshLayout = null;
    target.tvEmptyView = null;
  }
}
