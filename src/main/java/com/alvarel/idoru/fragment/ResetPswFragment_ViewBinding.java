/*
 * Connects ResetPswFragment's fields to views in an inflated layout and sends the two buttons'
 * clicks to getCode and resetPsw. The constructor looks up each required view by id and casts it
 * to the field's type. unbind later clears every field and listener, so the fragment must not
 * touch these views after unbinding.
 */
package com.alvarel.idoru.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;
import com.alvarel.idoru.widget.ClearableEditText;
import com.alvarel.idoru.widget.TimeButton;

public class ResetPswFragment_ViewBinding implements Unbinder {
  private ResetPswFragment target;

  /**
   * Holds the get-code button so unbind can remove its click listener.
   */
  private View view2131296351;

  /**
   * Holds the confirm button, which has no field in the fragment, only a click method.
   */
  private View view2131296348;

  @UiThread
  public ResetPswFragment_ViewBinding(final ResetPswFragment target, View source) {
    this.target = target;

    View view;
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", ClearableEditText.class);
    target.textCode = Utils.findRequiredViewAsType(source, R.id.text_code, "field 'textCode'", ClearableEditText.class);
    target.textNewPassword = Utils.findRequiredViewAsType(source, R.id.text_new_password, "field 'textNewPassword'", ClearableEditText.class);
    target.textConfirmPassword = Utils.findRequiredViewAsType(source, R.id.text_confirm_password, "field 'textConfirmPassword'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'getCode'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", TimeButton.class);
    view2131296351 = view;
    // A debouncing listener ignores a click that follows another too quickly, so a double tap does
    // not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'resetPsw'");
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPsw(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPswFragment target = this.target;
    // A second call to unbind fails here instead of working on views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textPhone = null;
    target.textCode = null;
    target.textNewPassword = null;
    target.textConfirmPassword = null;
    target.btnGetCode = null;

    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
  }
}
