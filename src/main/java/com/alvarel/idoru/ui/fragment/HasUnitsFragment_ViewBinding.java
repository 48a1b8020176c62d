/*
 * Finds the fragment's two RecyclerViews in the source view and stores them in its fields. unbind
 * nulls them, and a second unbind throws IllegalStateException because target is already null.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;

public class HasUnitsFragment_ViewBinding implements Unbinder {
  private HasUnitsFragment target;

  @UiThread
  public HasUnitsFragment_ViewBinding(HasUnitsFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing from source or the view is not a
    // RecyclerView.
    target.wvDanyuan = Utils.findRequiredViewAsType(source, R.id.wv_danyuan, "field 'wvDanyuan'", RecyclerView.class);
    target.wvHourseWithAndtherObj = Utils.findRequiredViewAsType(source, R.id.wv_hourse_with_andther_obj, "field 'wvHourseWithAndtherObj'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HasUnitsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvDanyuan = null;
    target.wvHourseWithAndtherObj = null;
  }
}
