/*
 * Links the fragment's text fields to views in the inflated layout and routes clicks on the cancel
 * view to cancelAccess, and unbind undoes this. Each required lookup throws if its id is missing
 * or has the wrong type, and the error names the field.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;

public class AuthResponseInfoAndCancelFragment_ViewBinding implements Unbinder {
  private AuthResponseInfoAndCancelFragment target;

  /**
   * Held so that unbind can detach the click listener from the same view it was set on.
   */
  private View view7f090488;

  @UiThread
  public AuthResponseInfoAndCancelFragment_ViewBinding(final AuthResponseInfoAndCancelFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.textView38, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.textView39, "field 'tvEndTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.textView40, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.textView41, "field 'tvMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_save, "field 'tvCancel' and method 'cancelAccess'");
    target.tvCancel = Utils.castView(view, R.id.tv_send_save, "field 'tvCancel'", TextView.class);
    view7f090488 = view;
    // DebouncingOnClickListener ignores a second tap that comes right after the first, so a quick
    // double tap calls cancelAccess once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelAccess();
      }
    });
    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.textView35, "field 'tvHouseName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthResponseInfoAndCancelFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvCancel = null;
    target.tvHouseName = null;

    // Removing the listener drops the view's reference back to the fragment.
    view7f090488.setOnClickListener(null);
    view7f090488 = null;
  }
}
