package com.alvarel.idoru.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;

/**
 * Generated binding for the single house list view.
 */
public class NotHasUnitsFragment_ViewBinding implements Unbinder {
  private NotHasUnitsFragment target;

  @UiThread
  public NotHasUnitsFragment_ViewBinding(NotHasUnitsFragment target, View source) {
    this.target = target;

    target.wv_hourse = Utils.findRequiredViewAsType(source, R.id.wv_hourse, "field 'wv_hourse'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotHasUnitsFragment target = this.target;
    // Unbinding twice is a programming error and fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_hourse = null;
  }
}
