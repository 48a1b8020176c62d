/*
 * Binds RegisterFragment's three input fields, the code TimeButton and the agreement CheckBox. It
 * routes clicks on the code button, the register button and the agreement link to getVerfiyCode,
 * register and toAgreementProtocol. Each clicked view is kept here so unbind can detach its
 * listener; the register button and the agreement link get only a listener, no fragment field.
 * unbind nulls the fragment's fields and these views, and it throws if called again.
 */
package com.alvarel.idoru.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;
import com.alvarel.idoru.widget.ClearableEditText;
import com.alvarel.idoru.widget.TimeButton;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  private View view2131296351;

  private View view2131296360;

  private View view2131297432;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", ClearableEditText.class);
    target.textCode = Utils.findRequiredViewAsType(source, R.id.text_code, "field 'textCode'", ClearableEditText.class);
    target.textPassword = Utils.findRequiredViewAsType(source, R.id.text_password, "field 'textPassword'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'getVerfiyCode'");
    // castView checks that the found view is a TimeButton; a layout using another widget fails
    // here with the field named in the message.
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", TimeButton.class);
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerfiyCode(p0);
      }
    });
    target.cbToAgreement = Utils.findRequiredViewAsType(source, R.id.cb_to_agreement, "field 'cbToAgreement'", CheckBox.class);
    // Only a method is bound to this view, so the message names the method and no fragment field
    // is assigned.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'register'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_agreement, "method 'toAgreementProtocol'");
    view2131297432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAgreementProtocol(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textPhone = null;
    target.textCode = null;
    target.textPassword = null;
    target.btnGetCode = null;
    target.cbToAgreement = null;

    // Removing listeners stops a click on a retained view from calling into the released fragment.
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131297432.setOnClickListener(null);
    view2131297432 = null;
  }
}
