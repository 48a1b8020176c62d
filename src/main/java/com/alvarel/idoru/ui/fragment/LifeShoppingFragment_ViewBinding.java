/*
 * Connects each LifeShoppingFragment field marked with @BindView to the view with that id under a
 * given root view, checked against the field's type, and clears those fields again on unbind.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;

public class LifeShoppingFragment_ViewBinding implements Unbinder {
  private LifeShoppingFragment target;

  @UiThread
  public LifeShoppingFragment_ViewBinding(LifeShoppingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has a different
    // type, so a layout mismatch fails at bind time rather than later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.iv_left_menu = Utils.findRequiredViewAsType(source, R.id.iv_left_menu, "field 'iv_left_menu'", ImageView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.cl_no_build = Utils.findRequiredViewAsType(source, R.id.cl_no_build, "field 'cl_no_build'", ConstraintLayout.class);
    target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ConstraintLayout.class);
    target.cl_content = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'cl_content'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeShoppingFragment target = this.target;
    // A second unbind throws. The target is cleared first, then each view field is nulled so the
    // fragment no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.iv_left_menu = null;
    target.ivMenu = null;
    target.tvTitle = null;
    target.cl_no_build = null;
    target.cl_top = null;
    target.cl_content = null;
  }
}
