/*
 * Binds the ten text views of the payment-details fragment to their layout ids and releases them
 * on unbind. The constructor must run with the inflated view before showPropertyPaymentDetails
 * writes to those fields. A missing id or a view of another type makes findRequiredViewAsType
 * throw with the field named.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;

public class PropertyPaymentDetailsFragment_ViewBinding implements Unbinder {
  private PropertyPaymentDetailsFragment target;

  @UiThread
  public PropertyPaymentDetailsFragment_ViewBinding(PropertyPaymentDetailsFragment target,
      View source) {
    this.target = target;

    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvPayAddress = Utils.findRequiredViewAsType(source, R.id.tv_pay_address, "field 'tvPayAddress'", TextView.class);
    target.tvDuringtime = Utils.findRequiredViewAsType(source, R.id.tv_duringtime, "field 'tvDuringtime'", TextView.class);
    target.tvPayShouldMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_should_money, "field 'tvPayShouldMoney'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvRareMoney = Utils.findRequiredViewAsType(source, R.id.tv_rare_money, "field 'tvRareMoney'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvOrderid = Utils.findRequiredViewAsType(source, R.id.tv_orderid, "field 'tvOrderid'", TextView.class);
    // tvPayTime is looked up by tv_exit_location, not by a pay-time id, so layout edits must keep
    // that id.
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_exit_location, "field 'tvPayTime'", TextView.class);
    // tv_pay_type2 receives the payment method, while tvPayType above holds the record's remark.
    target.tv_pay_type2 = Utils.findRequiredViewAsType(source, R.id.tv_pay_type2, "field 'tv_pay_type2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyPaymentDetailsFragment target = this.target;
    // The target check makes a repeated unbind fail loudly instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayMoney = null;
    target.tvPayAddress = null;
    target.tvDuringtime = null;
    target.tvPayShouldMoney = null;
    target.tvTotalMoney = null;
    target.tvRareMoney = null;
    target.tvPayType = null;
    target.tvOrderid = null;
    target.tvPayTime = null;
    target.tv_pay_type2 = null;
  }
}
