/*
 * Fills ChooseCarBrandFragment's list, index bar and hint text view from its inflated layout and
 * clears them again in unbind, which may run only once.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class ChooseCarBrandFragment_ViewBinding implements Unbinder {
  private ChooseCarBrandFragment target;

  /**
   * Each lookup is required, so a layout that lacks one of these ids fails here, naming the
   * missing field.
   */
  @UiThread
  public ChooseCarBrandFragment_ViewBinding(ChooseCarBrandFragment target, View source) {
    this.target = target;

    target.rvCat = Utils.findRequiredViewAsType(source, R.id.rv_cat, "field 'rvCat'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCarBrandFragment target = this.target;
    // A second call to unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCat = null;
    target.mIndexBar = null;
    target.mTvSideBarHint = null;
  }
}
