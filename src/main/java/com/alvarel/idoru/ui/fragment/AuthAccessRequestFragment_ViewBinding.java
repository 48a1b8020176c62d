/*
 * Butter Knife binding that fills the fragment's four view fields and its send button from the
 * given root view. It routes clicks on the button to onViewClicked through a debouncing listener
 * and undoes both in unbind.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;

public class AuthAccessRequestFragment_ViewBinding implements Unbinder {
  private AuthAccessRequestFragment target;

  /**
   * The button view is kept separately so unbind can remove its click listener after the target's
   * field is set to null.
   */
  private View tvSendSaveView;

  @UiThread
  public AuthAccessRequestFragment_ViewBinding(final AuthAccessRequestFragment target,
      View source) {
    this.target = target;

    View view;
    target.clBuildingName = Utils.findRequiredViewAsType(source, R.id.cl_building_name, "field 'clBuildingName'", ConstraintLayout.class);
    target.cl_start_time = Utils.findRequiredViewAsType(source, R.id.cl_start_time, "field 'cl_start_time'", ConstraintLayout.class);
    target.cl_end_time = Utils.findRequiredViewAsType(source, R.id.cl_end_time, "field 'cl_end_time'", ConstraintLayout.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    // Looked up once as a plain View, then cast, so one lookup serves both the field and the click
    // listener; the message names both uses in case the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_send_save, "field 'tvSendSave' and method 'onViewClicked'");
    target.tvSendSave = Utils.castView(view, R.id.tv_send_save, "field 'tvSendSave'", TextView.class);
    tvSendSaveView = view;
    // The debouncing listener ignores a second click that comes in quick succession, so one tap
    // sends at most one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthAccessRequestFragment target = this.target;
    // Bindings can be cleared only once; a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clBuildingName = null;
    target.cl_start_time = null;
    target.cl_end_time = null;
    target.etMobile = null;
    target.tvSendSave = null;

    // Removing the listener stops the button from calling onViewClicked on the fragment after
    // unbind.
    tvSendSaveView.setOnClickListener(null);
    tvSendSaveView = null;
  }
}
