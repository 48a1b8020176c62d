/*
 * Links VisitorTabHasDoneFragment's three view fields to views found by id in the given root, and
 * nulls them again on unbind, which is why the fragment checks swipeRefreshLayout for null before
 * using it.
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

public class VisitorTabHasDoneFragment_ViewBinding implements Unbinder {
  private VisitorTabHasDoneFragment target;

  @UiThread
  public VisitorTabHasDoneFragment_ViewBinding(VisitorTabHasDoneFragment target, View source) {
    this.target = target;

    // If a view with this id is missing or has another type, an exception names the field in the
    // quoted text.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tvEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorTabHasDoneFragment target = this.target;
    // Unbinding is allowed once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.swipeRefreshLayout = null;
    target.tvEmptyView = null;
  }
}
