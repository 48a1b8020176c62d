/*
 * ButterKnife view binding for AddConnectUserFragment. The constructor looks up each annotated
 * view in source, assigns it to the fragment's fields and wires the click methods for the code and
 * save buttons. unbind reverses this by nulling the fields and removing the listeners, and it may
 * run only once.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;
import com.alvarel.idoru.widget.TimeButton;

public class AddConnectUserFragment_ViewBinding implements Unbinder {
  private AddConnectUserFragment target;

  /**
   * The clicked views are kept here so unbind can detach their listeners after the fragment's
   * fields are cleared.
   */
  private View btnGetCodeView;

  private View tvSendSaveView;

  @UiThread
  public AddConnectUserFragment_ViewBinding(final AddConnectUserFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is absent from the layout or
    // the view has a different type.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mPager'", ViewPager.class);
    target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'getVerfiyCode'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", TimeButton.class);
    btnGetCodeView = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled, which guards against double SMS requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getVerfiyCode(clicked);
      }
    });
    target.cb_to_agreement = Utils.findRequiredViewAsType(source, R.id.cb_to_agreement, "field 'cb_to_agreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_send_save, "field 'tv_send_save' and method 'createRelationShip'");
    target.tv_send_save = Utils.castView(view, R.id.tv_send_save, "field 'tv_send_save'", TextView.class);
    tvSendSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.createRelationShip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddConnectUserFragment target = this.target;
    // Clearing target marks the binding as spent, so a second unbind call fails instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.clTop = null;
    target.et_mobile = null;
    target.et_code = null;
    target.btnGetCode = null;
    target.cb_to_agreement = null;
    target.tv_send_save = null;

    // Removing the listeners stops the detached views from keeping a reference to the fragment
    // through the anonymous click handlers.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    tvSendSaveView.setOnClickListener(null);
    tvSendSaveView = null;
  }
}
