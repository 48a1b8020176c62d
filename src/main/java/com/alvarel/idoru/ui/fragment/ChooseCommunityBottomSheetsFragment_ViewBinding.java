/*
 * ButterKnife binding for ChooseCommunityBottomSheetsFragment. The constructor looks up the three
 * RecyclerViews, the location label and the FrameLayout in the inflated view, assigns them to the
 * fragment's fields and wires the label's click to onViewClicked; unbind reverses all of this.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;

public class ChooseCommunityBottomSheetsFragment_ViewBinding implements Unbinder {
  private ChooseCommunityBottomSheetsFragment target;

  /**
   * Kept only so unbind can detach the click listener from the label.
   */
  private View tvLocationView;

  @UiThread
  public ChooseCommunityBottomSheetsFragment_ViewBinding(
      final ChooseCommunityBottomSheetsFragment target, View source) {
    this.target = target;

    target.rvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rvIndex'", RecyclerView.class);
    target.rvRightCity = Utils.findRequiredViewAsType(source, R.id.rv_right_city, "field 'rvRightCity'", RecyclerView.class);
    target.rvRightArea = Utils.findRequiredViewAsType(source, R.id.rv_right_area, "field 'rvRightArea'", RecyclerView.class);
    View view;
    // A required lookup throws if the id is missing from the layout, naming the quoted field and
    // method in the message.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps triggers a single
    // location lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.flComm = Utils.findRequiredViewAsType(source, R.id.fl_comm, "field 'flComm'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCommunityBottomSheetsFragment target = this.target;
    // A second unbind throws instead of doing nothing; the target reference is dropped before the
    // fields are cleared, so the binding holds nothing afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvIndex = null;
    target.rvRightCity = null;
    target.rvRightArea = null;
    target.tvLocation = null;
    target.flComm = null;

    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
  }
}
