/*
 * Binds three layout views and the send button into MultInvitersFragment, and routes taps on the
 * button to onViewClicked. The constructor looks up each required view and attaches a debouncing
 * click listener to the button. unbind() nulls the fields, detaches the listener and may run only
 * once.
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

public class MultInvitersFragment_ViewBinding implements Unbinder {
  private MultInvitersFragment target;

  /**
   * Keeps the button view so unbind() can remove its listener after the target's fields have been
   * cleared.
   */
  private View sendSaveClickView;

  @UiThread
  public MultInvitersFragment_ViewBinding(final MultInvitersFragment target, View source) {
    this.target = target;

    target.clInviterType = Utils.findRequiredViewAsType(source, R.id.cl_inviter_type, "field 'clInviterType'", ConstraintLayout.class);
    target.clBuildingName = Utils.findRequiredViewAsType(source, R.id.cl_building_name, "field 'clBuildingName'", ConstraintLayout.class);
    target.etSubject = Utils.findRequiredViewAsType(source, R.id.et_subject, "field 'etSubject'", EditText.class);
    View view;
    // One lookup serves both the field and the click handler. The description names both, for the
    // error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_send_save, "field 'tvSendSave' and method 'onViewClicked'");
    target.tvSendSave = Utils.castView(view, R.id.tv_send_save, "field 'tvSendSave'", TextView.class);
    sendSaveClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, so a rapid double tap sends one request.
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
    MultInvitersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clInviterType = null;
    target.clBuildingName = null;
    target.etSubject = null;
    target.tvSendSave = null;

    // Removing the listener drops the anonymous class's captured reference to the fragment.
    sendSaveClickView.setOnClickListener(null);
    sendSaveClickView = null;
  }
}
