/*
 * Butter Knife binding for TempInviterFragment. The constructor looks up four required views in
 * the inflated layout, assigns them to the fragment's fields and routes send-button clicks to
 * onViewClicked through a debouncing listener. unbind nulls those fields and detaches the
 * listener.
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

public class TempInviterFragment_ViewBinding implements Unbinder {
  private TempInviterFragment target;

  private View tvSendSaveView;

  @UiThread
  public TempInviterFragment_ViewBinding(final TempInviterFragment target, View source) {
    this.target = target;

    View view;
    target.clInviterType = Utils.findRequiredViewAsType(source, R.id.cl_inviter_type, "field 'clInviterType'", ConstraintLayout.class);
    target.clBuildingName = Utils.findRequiredViewAsType(source, R.id.cl_building_name, "field 'clBuildingName'", ConstraintLayout.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    // The send view is kept in its own field so that unbind can remove its click listener after
    // the fragment's reference has been cleared.
    view = Utils.findRequiredView(source, R.id.tv_send_save, "field 'tvSendSave' and method 'onViewClicked'");
    target.tvSendSave = Utils.castView(view, R.id.tv_send_save, "field 'tvSendSave'", TextView.class);
    tvSendSaveView = view;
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
    TempInviterFragment target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clInviterType = null;
    target.clBuildingName = null;
    target.etMobile = null;
    target.tvSendSave = null;

    tvSendSaveView.setOnClickListener(null);
    tvSendSaveView = null;
  }
}
