/*
 * Connects the fragment's view fields to views in an inflated layout and clears them again on
 * unbind. The constructor looks up each id in source with ButterKnife's findRequiredViewAsType,
 * which throws if the id is absent or the view has the wrong class. The description string passed
 * with each lookup names the field in that error. unbind nulls every field and may be called only
 * once.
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

public class ServerProductDetailsFragment_ViewBinding implements Unbinder {
  /**
   * A non-null value means the bindings are live; unbind sets it to null to mark them cleared.
   */
  private ServerProductDetailsFragment target;

  @UiThread
  public ServerProductDetailsFragment_ViewBinding(ServerProductDetailsFragment target,
      View source) {
    // Stored so that unbind can later reach the same fragment's fields.
    this.target = target;

    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.textView64, "field 'tvAddress'", TextView.class);
    target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.textView65, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.textView66, "field 'tvMobile'", TextView.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.imageView32, "field 'ivProduct'", ImageView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.textView67, "field 'tvProductTitle'", TextView.class);
    target.tvProductDes = Utils.findRequiredViewAsType(source, R.id.textView68, "field 'tvProductDes'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.textView69, "field 'tvProductPrice'", TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.textView74, "field 'tvAction'", TextView.class);
    target.tvProductNumber = Utils.findRequiredViewAsType(source, R.id.textView70, "field 'tvProductNumber'", TextView.class);
    target.iv_click_address = Utils.findRequiredViewAsType(source, R.id.imageView33, "field 'iv_click_address'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerProductDetailsFragment target = this.target;
    // A second unbind call fails here, which keeps the clearing to a single pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this object no longer holds the
    // fragment.
    this.target = null;

    target.tvAddress = null;
    target.clTop = null;
    target.tvName = null;
    target.tvMobile = null;
    target.ivProduct = null;
    target.tvProductTitle = null;
    target.tvProductDes = null;
    target.tvProductPrice = null;
    target.tvAction = null;
    target.tvProductNumber = null;
    target.iv_click_address = null;
    target.recyclerView = null;
  }
}
