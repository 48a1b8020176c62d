/*
 * Wires the address form's five views into AddAddressFragment's fields by id and clears them again
 * in unbind. Every lookup is required, so a layout that lacks any of these ids fails at binding
 * time instead of leaving a null field behind.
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

public class AddAddressFragment_ViewBinding implements Unbinder {
  private AddAddressFragment target;

  @UiThread
  public AddAddressFragment_ViewBinding(AddAddressFragment target, View source) {
    this.target = target;

    // The quoted field name is what a failed lookup reports in its error message.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", EditText.class);
    target.switch1 = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'switch1'", Switch.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressFragment target = this.target;
    // unbind may run only once, because the target is nulled first and a second call finds it null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvName = null;
    target.tvMobile = null;
    target.switch1 = null;
    target.save = null;
  }
}
