/*
 * Binds the pic ImageView of ShowPinchImageViewDiaolgFragmentForQrCode from the root view and
 * nulls it again on unbind. A missing pic id, or a view that is not an ImageView, makes binding
 * throw.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;

public class ShowPinchImageViewDiaolgFragmentForQrCode_ViewBinding implements Unbinder {
  private ShowPinchImageViewDiaolgFragmentForQrCode target;

  @UiThread
  public ShowPinchImageViewDiaolgFragmentForQrCode_ViewBinding(
      ShowPinchImageViewDiaolgFragmentForQrCode target, View source) {
    this.target = target;

    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowPinchImageViewDiaolgFragmentForQrCode target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only one unbind is allowed; a second call finds target already null and throws.
    this.target = null;

    target.pic = null;
  }
}
