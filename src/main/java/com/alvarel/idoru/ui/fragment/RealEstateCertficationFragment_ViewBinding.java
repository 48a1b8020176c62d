/*
 * Fills the fragment's three view fields from the root view and routes clicks on the send/save
 * view to onViewClicked, undoing both on unbind. The clicked view is also kept in a field of its
 * own, so unbind can still remove its listener after the fragment's field has been cleared.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;

public class RealEstateCertficationFragment_ViewBinding implements Unbinder {
  private RealEstateCertficationFragment target;

  private View view2131297416;

  @UiThread
  public RealEstateCertficationFragment_ViewBinding(final RealEstateCertficationFragment target,
      View source) {
    this.target = target;

    View view;
    target.rvRealEstateCert = Utils.findRequiredViewAsType(source, R.id.rv_real_estate_cert, "field 'rvRealEstateCert'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The view is looked up once and then cast, so the same object serves the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_send_save, "field 'tvSendSave' and method 'onViewClicked'");
    target.tvSendSave = Utils.castView(view, R.id.tv_send_save, "field 'tvSendSave'", TextView.class);
    // Kept so unbind can reach the view without going through the fragment.
    view2131297416 = view;
    // ButterKnife's debouncing listener calls doClick for a click and ignores an immediate repeat.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealEstateCertficationFragment target = this.target;
    // unbind may run only once; the reference is cleared next, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRealEstateCert = null;
    target.swipeRefreshLayout = null;
    target.tvSendSave = null;

    // Removing the listener stops the view from holding this binding and, through it, the
    // fragment.
    view2131297416.setOnClickListener(null);
    view2131297416 = null;
  }
}
