/*
 * Fills the ten TextView fields of PayCarRecordDetailsFragment from its inflated layout and clears
 * them again in unbind. Each lookup throws IllegalStateException naming the field if the view is
 * missing or is not a TextView, so the layout must contain every id. No click handlers are
 * attached, so unbind only has to reset the fields.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;

public class PayCarRecordDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null afterwards marks the binding as already cleared.
   */
  private PayCarRecordDetailsFragment target;

  @UiThread
  public PayCarRecordDetailsFragment_ViewBinding(PayCarRecordDetailsFragment target,
      View source) {
    this.target = target;

    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvEnterLocation = Utils.findRequiredViewAsType(source, R.id.tv_enter_location, "field 'tvEnterLocation'", TextView.class);
    target.tvExitLocation = Utils.findRequiredViewAsType(source, R.id.tv_exit_location, "field 'tvExitLocation'", TextView.class);
    target.tvEntterTime = Utils.findRequiredViewAsType(source, R.id.tv_entter_time, "field 'tvEntterTime'", TextView.class);
    target.tvExitTime = Utils.findRequiredViewAsType(source, R.id.tv_exit_time, "field 'tvExitTime'", TextView.class);
    target.tvDuringTime = Utils.findRequiredViewAsType(source, R.id.tv_during_time, "field 'tvDuringTime'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvRareMoney = Utils.findRequiredViewAsType(source, R.id.tv_rare_money, "field 'tvRareMoney'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayCarRecordDetailsFragment target = this.target;
    // A second call throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the old view tree be collected while the fragment object
    // itself lives on.
    target.tvCarNumber = null;
    target.tvEnterLocation = null;
    target.tvExitLocation = null;
    target.tvEntterTime = null;
    target.tvExitTime = null;
    target.tvDuringTime = null;
    target.tvTotalMoney = null;
    target.tvRareMoney = null;
    target.tvPayMoney = null;
    target.tv_pay_type = null;
  }
}
