/*
 * Connects ChooseCarStart2NumsFragment to its inflated layout. The constructor finds the two
 * wheels and both buttons in the source view, stores them in the fragment's fields, and routes
 * clicks on either button to the fragment's single onViewClicked handler. unbind reverses this by
 * nulling the fields and listeners, and it may run only once.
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
import com.wx.wheelview.widget.WheelView;

public class ChooseCarStart2NumsFragment_ViewBinding implements Unbinder {
  private ChooseCarStart2NumsFragment target;

  private View tvCancelView;
  private View tvSureView;

  @UiThread
  public ChooseCarStart2NumsFragment_ViewBinding(final ChooseCarStart2NumsFragment target,
      View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw an exception naming the field when the id is absent or the
    // view has the wrong type. A layout without these ids therefore fails at bind time rather than
    // later.
    target.wvBuilding = Utils.findRequiredViewAsType(source, R.id.wv_building, "field 'wvBuilding'", WheelView.class);
    target.wvDanyuan = Utils.findRequiredViewAsType(source, R.id.wv_danyuan, "field 'wvDanyuan'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener ignores a click that arrives too soon after a previous one, which
    // keeps a fast double tap on confirm from posting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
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
    ChooseCarStart2NumsFragment target = this.target;
    // A second call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvBuilding = null;
    target.wvDanyuan = null;
    target.tvCancel = null;
    target.tvSure = null;

    // Listeners are cleared through the views kept here, because the fragment's own fields were
    // nulled just above.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
