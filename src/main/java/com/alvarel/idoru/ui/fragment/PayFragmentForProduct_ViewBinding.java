/*
 * Connects PayFragmentForProduct's annotated fields and handlers to its layout. The constructor
 * runs from ButterKnife.bind. It finds each view in the fragment's root view, casts it into the
 * matching field and attaches a listener: the three row layouts and the confirm text call pay, and
 * the three checkboxes call setOnCheckedChanged. Each view is also kept in a private field, so
 * unbind can detach every listener after the fragment's own fields have been cleared.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;

public class PayFragmentForProduct_ViewBinding implements Unbinder {
  private PayFragmentForProduct target;

  /**
   * Must run on the main thread. findRequiredView throws if an id is missing from the layout, and
   * castView throws if the view has another type; the description string names the field and
   * method in that error.
   */
  @UiThread
  public PayFragmentForProduct_ViewBinding(PayFragmentForProduct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.zhifubao_rl, "field 'zhifubaoRl' and method 'pay'");
    target.zhifubaoRl = Utils.castView(view, R.id.zhifubao_rl, "field 'zhifubaoRl'", ConstraintLayout.class);
    viewZhifubaoRl = view;
    // The debouncing listener ignores repeat clicks that arrive before the main thread has moved
    // past the first one, so a quick double tap on a row or on confirm calls pay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_cl, "field 'weixinRl' and method 'pay'");
    target.weixinRl = Utils.castView(view, R.id.weixin_cl, "field 'weixinRl'", ConstraintLayout.class);
    viewWeixinCl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.credit_rl, "field 'creditRl' and method 'pay'");
    target.creditRl = Utils.castView(view, R.id.credit_rl, "field 'creditRl'", ConstraintLayout.class);
    viewCreditRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhifubao_checkbox, "field 'zhifubaoCheckbox' and method 'setOnCheckedChanged'");
    target.zhifubaoCheckbox = Utils.castView(view, R.id.zhifubao_checkbox, "field 'zhifubaoCheckbox'", CheckBox.class);
    viewZhifubaoCheckbox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.setOnCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_checkbox, "field 'weixinCheckbox' and method 'setOnCheckedChanged'");
    target.weixinCheckbox = Utils.castView(view, R.id.weixin_checkbox, "field 'weixinCheckbox'", CheckBox.class);
    viewWeixinCheckbox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.setOnCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.credit_checkbox, "field 'creditCheckbox' and method 'setOnCheckedChanged'");
    target.creditCheckbox = Utils.castView(view, R.id.credit_checkbox, "field 'creditCheckbox'", CheckBox.class);
    viewCreditCheckbox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.setOnCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_save, "field 'tvSendSave' and method 'pay'");
    target.tvSendSave = Utils.castView(view, R.id.tv_send_save, "field 'tvSendSave'", TextView.class);
    viewSendSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFragmentForProduct target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zhifubaoRl = null;
    target.weixinRl = null;
    target.creditRl = null;
    target.zhifubaoCheckbox = null;
    target.weixinCheckbox = null;
    target.creditCheckbox = null;
    target.tvSendSave = null;

    // Uses the kept view references, because the fragment's fields were nulled just above.
    viewZhifubaoRl.setOnClickListener(null);
    viewZhifubaoRl = null;
    viewWeixinCl.setOnClickListener(null);
    viewWeixinCl = null;
    viewCreditRl.setOnClickListener(null);
    viewCreditRl = null;
    ((CompoundButton) viewZhifubaoCheckbox).setOnCheckedChangeListener(null);
    viewZhifubaoCheckbox = null;
    ((CompoundButton) viewWeixinCheckbox).setOnCheckedChangeListener(null);
    viewWeixinCheckbox = null;
    ((CompoundButton) viewCreditCheckbox).setOnCheckedChangeListener(null);
    viewCreditCheckbox = null;
    viewSendSave.setOnClickListener(null);
    viewSendSave = null;
  }

  /**
   * Private copies of the bound views, separate from the fragment's fields, used only by unbind to
   * remove listeners.
   */
  private View viewZhifubaoRl;

  private View viewWeixinCl;

  private View viewCreditRl;

  private View viewZhifubaoCheckbox;

  private View viewWeixinCheckbox;

  private View viewCreditCheckbox;

  private View viewSendSave;
}
