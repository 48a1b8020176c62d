/*
 * Binds the pic view of ShowPinchImageViewDiaolgFragment as a PinchImageView and clears it on
 * unbind. The layout's pic must be that widget type, or findRequiredViewAsType throws.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;
import com.alvarel.idoru.ui.widget.PinchImageView;

public class ShowPinchImageViewDiaolgFragment_ViewBinding implements Unbinder {
  private ShowPinchImageViewDiaolgFragment target;

  @UiThread
  public ShowPinchImageViewDiaolgFragment_ViewBinding(ShowPinchImageViewDiaolgFragment target,
      View source) {
    this.target = target;

    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", PinchImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowPinchImageViewDiaolgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field, so a repeated unbind throws instead of running silently.
    this.target = null;

    target.pic = null;
  }
}
