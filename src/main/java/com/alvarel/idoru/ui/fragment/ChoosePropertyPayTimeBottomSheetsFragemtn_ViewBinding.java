/*
 * ButterKnife binding for the pay-time sheet. It assigns the two wheels from the inflated view and
 * routes both the cancel and confirm views to onViewClicked, passing the tapped view so the sheet
 * can tell them apart by id. unbind clears the wheel fields and detaches both listeners.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;
import com.wx.wheelview.widget.WheelView;

public class ChoosePropertyPayTimeBottomSheetsFragemtn_ViewBinding implements Unbinder {
  private ChoosePropertyPayTimeBottomSheetsFragemtn target;

  /**
   * Both button views are kept only so unbind can remove their listeners.
   */
  private View tvCancelView;

  private View tvSureView;

  @UiThread
  public ChoosePropertyPayTimeBottomSheetsFragemtn_ViewBinding(
      final ChoosePropertyPayTimeBottomSheetsFragemtn target, View source) {
    this.target = target;

    target.wvBuilding = Utils.findRequiredViewAsType(source, R.id.wv_building, "field 'wvBuilding'", WheelView.class);
    target.wvDanyuan = Utils.findRequiredViewAsType(source, R.id.wv_danyuan, "field 'wvDanyuan'", WheelView.class);
    View view;
    // Neither button has a field on the sheet; the views are looked up only to attach the
    // debounced click handlers.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePropertyPayTimeBottomSheetsFragemtn target = this.target;
    // Calling unbind twice throws, because the first call drops the target reference before
    // clearing its fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvBuilding = null;
    target.wvDanyuan = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
