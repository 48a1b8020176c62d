/*
 * Binds six views from the fragment's layout into fields of MedicalShopFragment and later clears
 * them. The constructor looks up each view in the given root by id, casts it to the expected
 * widget class and stores it on the target. unbind() releases the target and nulls those fields,
 * and it may run only once per binding.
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

public class MedicalShopFragment_ViewBinding implements Unbinder {
  private MedicalShopFragment target;

  @UiThread
  public MedicalShopFragment_ViewBinding(MedicalShopFragment target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from the root, or the view is not of the given
    // class, ButterKnife throws, and the quoted description names the field in the error message.
    target.recyclerViewAd = Utils.findRequiredViewAsType(source, R.id.recycler_view_ad, "field 'recyclerViewAd'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.cl_no_build = Utils.findRequiredViewAsType(source, R.id.cl_no_build, "field 'cl_no_build'", ConstraintLayout.class);
    target.cl_content = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'cl_content'", ConstraintLayout.class);
    target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ConstraintLayout.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalShopFragment target = this.target;
    // The target is nulled before its fields are cleared, so a second unbind() call fails here
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields removes the fragment's references to the views, so it does not keep the
    // old view tree alive after unbinding.
    target.recyclerViewAd = null;
    target.tvTitle = null;
    target.cl_no_build = null;
    target.cl_content = null;
    target.cl_top = null;
    target.ivMenu = null;
  }
}
