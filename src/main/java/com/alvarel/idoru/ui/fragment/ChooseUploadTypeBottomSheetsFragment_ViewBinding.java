/*
 * ButterKnife binding for the upload-type sheet: it assigns the sheet's one wheel field from the
 * inflated view, throwing if the id is absent, and clears that field on unbind.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;
import com.wx.wheelview.widget.WheelView;

public class ChooseUploadTypeBottomSheetsFragment_ViewBinding implements Unbinder {
  private ChooseUploadTypeBottomSheetsFragment target;

  @UiThread
  public ChooseUploadTypeBottomSheetsFragment_ViewBinding(
      ChooseUploadTypeBottomSheetsFragment target, View source) {
    this.target = target;

    target.wheelViewWv = Utils.findRequiredViewAsType(source, R.id.wheel_view_wv, "field 'wheelViewWv'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseUploadTypeBottomSheetsFragment target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelViewWv = null;
  }
}
