/*
 * Connects a VisitorInviteHomePageFragment to its inflated views: the constructor looks up the tab
 * layout and view pager by id, assigns them to the fragment's fields, and puts a debounced click
 * listener on the tv_send_save view that calls the fragment's onViewClicked. unbind reverses all
 * three and may run only once, because it nulls the stored target.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;

public class VisitorInviteHomePageFragment_ViewBinding implements Unbinder {
  private VisitorInviteHomePageFragment target;

  /**
   * Kept only so that unbind can detach the click listener, since the fragment itself holds no
   * field for this view.
   */
  private View tvSendSaveView;

  @UiThread
  public VisitorInviteHomePageFragment_ViewBinding(final VisitorInviteHomePageFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_send_save, "method 'onViewClicked'");
    tvSendSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorInviteHomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    tvSendSaveView.setOnClickListener(null);
    tvSendSaveView = null;
  }
}
