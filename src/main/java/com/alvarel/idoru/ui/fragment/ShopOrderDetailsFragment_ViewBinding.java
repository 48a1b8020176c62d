/*
 * Binds the fourteen @BindView fields of ShopOrderDetailsFragment to views found by id in the
 * inflated layout, and clears them again in unbind. No listeners are attached here; the fragment
 * sets its own click handlers. Construct it once per inflated view on the UI thread and call
 * unbind once.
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

public class ShopOrderDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already cleared.
   */
  private ShopOrderDetailsFragment target;

  @UiThread
  public ShopOrderDetailsFragment_ViewBinding(ShopOrderDetailsFragment target, View source) {
    this.target = target;

    // Each lookup throws, quoting the field name, if the id is absent or the view is not of the
    // given type, so layout mismatches fail at bind time.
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
    target.tvServerOrderder = Utils.findRequiredViewAsType(source, R.id.textView87, "field 'tvServerOrderder'", TextView.class);
    target.tvBuyAgane = Utils.findRequiredViewAsType(source, R.id.textView53, "field 'tvBuyAgane'", TextView.class);
    target.iv_click_address = Utils.findRequiredViewAsType(source, R.id.imageView33, "field 'iv_click_address'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopOrderDetailsFragment target = this.target;
    // A second unbind throws here rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the fragment's references to the old views; fragment code that touches these fields
    // afterwards gets null.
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
    target.tvServerOrderder = null;
    target.tvBuyAgane = null;
    target.iv_click_address = null;
    target.recyclerView = null;
  }
}
