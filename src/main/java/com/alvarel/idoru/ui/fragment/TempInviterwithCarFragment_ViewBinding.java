/*
 * Butter Knife binding for TempInviterwithCarFragment. The constructor looks up seven required
 * views in the inflated layout, assigns them to the fragment's fields and routes clicks on the
 * send button to onViewClicked through a debouncing listener. unbind nulls all of those fields and
 * detaches that listener. The field names passed as strings only label the error raised when a
 * required view is missing.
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

public class TempInviterwithCarFragment_ViewBinding implements Unbinder {
  private TempInviterwithCarFragment target;

  private View tvSendSaveView;

  @UiThread
  public TempInviterwithCarFragment_ViewBinding(final TempInviterwithCarFragment target,
      View source) {
    this.target = target;

    View view;
    target.clInviterType = Utils.findRequiredViewAsType(source, R.id.cl_inviter_type, "field 'clInviterType'", ConstraintLayout.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etIdCardId = Utils.findRequiredViewAsType(source, R.id.et_id_card_id, "field 'etIdCardId'", EditText.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", TextView.class);
    target.clBuildingName = Utils.findRequiredViewAsType(source, R.id.cl_building_name, "field 'clBuildingName'", ConstraintLayout.class);
    target.cl_send_coupon = Utils.findRequiredViewAsType(source, R.id.cl_send_coupon, "field 'cl_send_coupon'", ConstraintLayout.class);
    // The send view is looked up once and used both as the field value and as the click source. It
    // is then kept in tvSendSaveView so unbind can still reach it.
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
    TempInviterwithCarFragment target = this.target;
    // target is cleared on the first unbind, so a repeated call throws here rather than touching
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clInviterType = null;
    target.etMobile = null;
    target.etIdCardId = null;
    target.spinner = null;
    target.clBuildingName = null;
    target.cl_send_coupon = null;
    target.tvSendSave = null;

    tvSendSaveView.setOnClickListener(null);
    tvSendSaveView = null;
  }
}
