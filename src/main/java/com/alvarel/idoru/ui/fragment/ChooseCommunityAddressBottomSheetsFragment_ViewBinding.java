/*
 * Binds ChooseCommunityAddressBottomSheetsFragment to its layout. The constructor looks up the
 * building RecyclerView and both text buttons by id, assigns them to the fragment's fields, and
 * sends clicks on either button to onViewClick. unbind clears the fields and listeners, and it
 * throws if called a second time.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;

public class ChooseCommunityAddressBottomSheetsFragment_ViewBinding implements Unbinder {
  private ChooseCommunityAddressBottomSheetsFragment target;

  private View tvCancelView;
  private View tvSureView;

  @UiThread
  public ChooseCommunityAddressBottomSheetsFragment_ViewBinding(
      final ChooseCommunityAddressBottomSheetsFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view is not a RecyclerView.
    target.wvBuilding = Utils.findRequiredViewAsType(source, R.id.wv_building, "field 'wvBuilding'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // Debounced, so rapid repeated taps do not each call onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCommunityAddressBottomSheetsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind sees null and throws.
    this.target = null;

    target.wvBuilding = null;
    target.tvCancel = null;
    target.tvSure = null;

    // Listeners are removed through the saved views, since the fragment's fields are already null.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
