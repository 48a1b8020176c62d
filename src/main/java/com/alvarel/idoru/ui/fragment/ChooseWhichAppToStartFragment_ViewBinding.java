/*
 * Wires two required buttons in the fragment's layout to the fragment's single onViewClicked
 * handler and keeps each button so unbind can detach it. The clicked view is passed through, so
 * the handler tells the buttons apart by the view it receives. The constructor must run after the
 * layout exists, and findRequiredView fails if either id is missing. unbind works only once, and a
 * second call throws.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;

public class ChooseWhichAppToStartFragment_ViewBinding implements Unbinder {
  private ChooseWhichAppToStartFragment target;

  /**
   * Held only so unbind can remove its listener; the fragment itself gets no field for this
   * button.
   */
  private View btGoJinlin;

  private View btGoAdl;

  @UiThread
  public ChooseWhichAppToStartFragment_ViewBinding(final ChooseWhichAppToStartFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string is only used in the failure message when the id is absent from
    // source.
    view = Utils.findRequiredView(source, R.id.bt_go_jinlin, "method 'onViewClicked'");
    btGoJinlin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_go_adl, "method 'onViewClicked'");
    btGoAdl = view;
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
    // A null target marks the bindings as already released, so this check turns a repeated unbind
    // into an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btGoJinlin.setOnClickListener(null);
    btGoJinlin = null;
    btGoAdl.setOnClickListener(null);
    btGoAdl = null;
  }
}
