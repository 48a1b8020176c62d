/*
 * Connects OrderInfoFragment's view fields to the views in its inflated layout by resource id, and
 * clears them again on unbind. The binding keeps the fragment as its target until unbind runs.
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

public class OrderInfoFragment_ViewBinding implements Unbinder {
  private OrderInfoFragment target;

  @UiThread
  public OrderInfoFragment_ViewBinding(OrderInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the id is missing from
    // source or the view has another type. A missing view therefore stops construction instead of
    // leaving a null field.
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
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoFragment target = this.target;
    // A second call to unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so repeated calls are caught by the check
    // above.
    this.target = null;

    // Each bound field is set back to null so the fragment no longer holds the old views.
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
    target.recyclerView = null;
  }
}
