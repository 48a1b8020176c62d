/*
 * Links the prepare-order fragment's views to its fields, wires two click handlers, and undoes
 * both in unbind. Each view is found under source and checked by type, so a missing id or wrong
 * type fails at once with a message naming the field. The two clickable views are also kept here
 * because the fragment's fields are cleared on unbind and the listeners still have to be taken off
 * them. Clicks go through DebouncingOnClickListener, which drops rapid repeat clicks, to
 * onViewClicked and chooseTime.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;

public class PropertyPaymentPrepareOrderFragment_ViewBinding implements Unbinder {
  private PropertyPaymentPrepareOrderFragment target;

  /**
   * Kept only so unbind can take the listener off this view.
   */
  private View sendSaveView;
  private View chooseTimeView;

  @UiThread
  public PropertyPaymentPrepareOrderFragment_ViewBinding(
      final PropertyPaymentPrepareOrderFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a failed lookup says which one
    // needed it.
    view = Utils.findRequiredView(source, R.id.tv_send_save, "field 'tvSendSave' and method 'onViewClicked'");
    target.tvSendSave = Utils.castView(view, R.id.tv_send_save, "field 'tvSendSave'", TextView.class);
    sendSaveView = view;
    // Confirm taps reach onViewClicked, which opens the pay dialog and posts the order request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.bFrom = Utils.findRequiredViewAsType(source, R.id.bt_from, "field 'bFrom'", Button.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvArrearage = Utils.findRequiredViewAsType(source, R.id.tv_arrearage, "field 'tvArrearage'", TextView.class);
    target.tv_arrearage_des = Utils.findRequiredViewAsType(source, R.id.tv_arrearage_des, "field 'tv_arrearage_des'", TextView.class);
    target.tv_arrearage_des2 = Utils.findRequiredViewAsType(source, R.id.tv_arrearage_des2, "field 'tv_arrearage_des2'", TextView.class);
    target.tvDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_discounts, "field 'tvDiscounts'", TextView.class);
    target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.tv_overdue = Utils.findRequiredViewAsType(source, R.id.tv_overdue, "field 'tv_overdue'", TextView.class);
    // Same find-then-cast steps as the confirm button, because this view also needs a click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_show_bottom_choose_time, "field 'tvShowBottomChooseTimeDialog' and method 'chooseTime'");
    target.tvShowBottomChooseTimeDialog = Utils.castView(view, R.id.tv_show_bottom_choose_time, "field 'tvShowBottomChooseTimeDialog'", TextView.class);
    chooseTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, matching chooseTime's parameter.
        target.chooseTime(p0);
      }
    });
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyPaymentPrepareOrderFragment target = this.target;
    // Target is cleared before anything else, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSendSave = null;
    target.bFrom = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.tvArrearage = null;
    target.tv_arrearage_des = null;
    target.tv_arrearage_des2 = null;
    target.tvDiscounts = null;
    target.tv_pay_money = null;
    target.tvCost = null;
    target.tv_overdue = null;
    target.tvShowBottomChooseTimeDialog = null;
    target.seekBar = null;

    // Listeners are taken off so the views no longer call into the fragment after it is released.
    sendSaveView.setOnClickListener(null);
    sendSaveView = null;
    chooseTimeView.setOnClickListener(null);
    chooseTimeView = null;
  }
}
