/*
 * Binds the address form's five annotated fields to their views in the inflated layout, looking
 * each one up by id and type. unbind nulls them again. No click listeners are wired here, because
 * the fragment sets the save listener itself.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;

public class UpdateAddressFragment_ViewBinding implements Unbinder {
  private UpdateAddressFragment target;

  @UiThread
  public UpdateAddressFragment_ViewBinding(UpdateAddressFragment target, View source) {
    this.target = target;

    // The lookup throws if a view id is missing or has the wrong type, and the error names the
    // field.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", EditText.class);
    target.switch1 = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'switch1'", Switch.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateAddressFragment target = this.target;
    // Clearing target first makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvName = null;
    target.tvMobile = null;
    target.switch1 = null;
    target.save = null;
  }
}
