/*
 * Wires PayResultFragment's five text views from the inflated layout and clears them again on
 * unbind; findRequiredViewAsType throws, naming the field, if an id is missing or holds another
 * view type.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;

public class PayResultFragment_ViewBinding implements Unbinder {
  private PayResultFragment target;

  @UiThread
  public PayResultFragment_ViewBinding(PayResultFragment target, View source) {
    this.target = target;

    target.tvBackToHome = Utils.findRequiredViewAsType(source, R.id.tv_send_save, "field 'tvBackToHome'", TextView.class);
    target.tvOrdeStatusDes = Utils.findRequiredViewAsType(source, R.id.tv_order_status_des, "field 'tvOrdeStatusDes'", TextView.class);
    // Hours go to tv_during_time5, minutes to tv_during_time and seconds to tv_during_time4.
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_during_time5, "field 'tvHour'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_during_time, "field 'tvMin'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_during_time4, "field 'tvSecond'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBackToHome = null;
    target.tvOrdeStatusDes = null;
    target.tvHour = null;
    target.tvMin = null;
    target.tvSecond = null;
  }
}
