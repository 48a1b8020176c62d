/*
 * Binds LoginFragment's views from the inflated layout and wires its two buttons to forgetPsw and
 * login through debouncing click listeners. The constructor fills the fragment's fields and keeps
 * each clicked view, so unbind can remove that view's listener later. unbind nulls every field and
 * listener and may run only once.
 */
package com.alvarel.idoru.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;
import com.alvarel.idoru.widget.ClearableEditText;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Kept only so unbind can clear this button's listener; the same holds for the next view field.
   */
  private View view2131296350;

  private View view2131296355;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has another type; the string names the field in that error.
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", ClearableEditText.class);
    target.textPassword = Utils.findRequiredViewAsType(source, R.id.text_password, "field 'textPassword'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_forget_psw, "field 'btnForgetPsw' and method 'forgetPsw'");
    target.btnForgetPsw = Utils.castView(view, R.id.btn_forget_psw, "field 'btnForgetPsw'", Button.class);
    view2131296350 = view;
    // Debouncing listener ignores rapid repeat clicks, so a double tap does not start two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPsw(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'login'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textPhone = null;
    target.textPassword = null;
    target.btnForgetPsw = null;
    target.btnLogin = null;

    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
  }
}
