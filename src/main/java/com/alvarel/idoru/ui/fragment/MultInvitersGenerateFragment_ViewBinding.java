/*
 * Binds MultInvitersGenerateFragment's views with ButterKnife. The constructor looks up each
 * required view by id, assigns it to the fragment's field and routes clicks on tv_send_save to
 * shareWeixin. unbind clears those fields and the listener, and can run only once.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;

public class MultInvitersGenerateFragment_ViewBinding implements Unbinder {
  private MultInvitersGenerateFragment target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View tvSendSaveView;

  @UiThread
  public MultInvitersGenerateFragment_ViewBinding(final MultInvitersGenerateFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the description string goes into
    // that error message.
    target.rv_persons = Utils.findRequiredViewAsType(source, R.id.rv_persons, "field 'rv_persons'", RecyclerView.class);
    target.tv_total_persons = Utils.findRequiredViewAsType(source, R.id.tv_total_persons, "field 'tv_total_persons'", TextView.class);
    target.cl_bottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'cl_bottom'", ConstraintLayout.class);
    target.tv_cancel_invite = Utils.findRequiredViewAsType(source, R.id.tv_cancel_invite, "field 'tv_cancel_invite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_save, "method 'shareWeixin'");
    tvSendSaveView = view;
    // The debouncing listener ignores a click that follows another too quickly, so one tap shares
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.shareWeixin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MultInvitersGenerateFragment target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_persons = null;
    target.tv_total_persons = null;
    target.cl_bottom = null;
    target.tv_cancel_invite = null;

    tvSendSaveView.setOnClickListener(null);
    tvSendSaveView = null;
  }
}
