/*
 * Looks up the fragment's two RecyclerViews by id and stores them directly in its package-visible
 * fields. Lookup fails if either id is missing or is not a RecyclerView. unbind clears both
 * fields, and a second call throws.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;

public class CommFragment_ViewBinding implements Unbinder {
  private CommFragment target;

  @UiThread
  public CommFragment_ViewBinding(CommFragment target, View source) {
    this.target = target;

    target.rvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rvIndex'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvIndex = null;
    target.rvRight = null;
  }
}
