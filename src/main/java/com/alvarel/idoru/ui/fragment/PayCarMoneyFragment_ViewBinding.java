/*
 * Binds PayCarMoneyFragment's views from its inflated layout, routes their clicks to its handlers,
 * and undoes both in unbind. The constructor fills each TextView field and throws
 * IllegalStateException naming the field if a view is missing or has another type. It also
 * attaches debounced listeners. The discount line, coupon count and coupon description all call
 * coupon with the tapped view, and the confirm button calls showBottomPayFragment. unbind runs
 * once and clears the target, the fields and the listeners.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;

public class PayCarMoneyFragment_ViewBinding implements Unbinder {
  private PayCarMoneyFragment target;

  /**
   * Clicked views are kept in these fields so unbind can detach their listeners.
   */
  private View viewSendCouponRareMoney;

  private View viewCouponNums;

  private View viewSendSave;

  private View viewCouponDes;

  @UiThread
  public PayCarMoneyFragment_ViewBinding(final PayCarMoneyFragment target, View source) {
    this.target = target;

    View view;
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvEnterLocation = Utils.findRequiredViewAsType(source, R.id.tv_enter_location, "field 'tvEnterLocation'", TextView.class);
    target.tvDuringTime = Utils.findRequiredViewAsType(source, R.id.tv_during_time, "field 'tvDuringTime'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rare_money, "field 'tvRareMoney' and method 'coupon'");
    target.tvRareMoney = Utils.castView(view, R.id.tv_rare_money, "field 'tvRareMoney'", TextView.class);
    viewSendCouponRareMoney = view;
    // The debouncing listener ignores further taps until the first one has been handled, so a
    // quick double tap reaches coupon only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coupon(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon_nums, "field 'tvCouponNums' and method 'coupon'");
    target.tvCouponNums = Utils.castView(view, R.id.tv_coupon_nums, "field 'tvCouponNums'", TextView.class);
    viewCouponNums = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coupon(p0);
      }
    });
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_save, "field 'tvSendSave' and method 'showBottomPayFragment'");
    target.tvSendSave = Utils.castView(view, R.id.tv_send_save, "field 'tvSendSave'", TextView.class);
    viewSendSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBottomPayFragment();
      }
    });
    // This view has no field and is looked up only to attach the coupon handler; a missing view
    // still throws.
    view = Utils.findRequiredView(source, R.id.tv_couon_des, "method 'coupon'");
    viewCouponDes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coupon(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayCarMoneyFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarNumber = null;
    target.tvEnterLocation = null;
    target.tvDuringTime = null;
    target.tvTotalMoney = null;
    target.tvRareMoney = null;
    target.tvCouponNums = null;
    target.tvPayMoney = null;
    target.tvSendSave = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would otherwise keep the fragment reachable from the views.
    viewSendCouponRareMoney.setOnClickListener(null);
    viewSendCouponRareMoney = null;
    viewCouponNums.setOnClickListener(null);
    viewCouponNums = null;
    viewSendSave.setOnClickListener(null);
    viewSendSave = null;
    viewCouponDes.setOnClickListener(null);
    viewCouponDes = null;
  }
}
