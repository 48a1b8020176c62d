/*
 * Finds recycler_view_left and recycler_view_right in the given root view and stores them in
 * ShoppingClassificationFragment's two RecyclerView fields. unbind sets both back to null and
 * forgets the target.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;

public class ShoppingClassificationFragment_ViewBinding implements Unbinder {
  private ShoppingClassificationFragment target;

  @UiThread
  public ShoppingClassificationFragment_ViewBinding(ShoppingClassificationFragment target,
      View source) {
    this.target = target;

    // Binding fails right away if either id is absent or is not a RecyclerView; the message names
    // the field.
    target.recyclerViewLeft = Utils.findRequiredViewAsType(source, R.id.recycler_view_left, "field 'recyclerViewLeft'", RecyclerView.class);
    target.recyclerViewRight = Utils.findRequiredViewAsType(source, R.id.recycler_view_right, "field 'recyclerViewRight'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingClassificationFragment target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewLeft = null;
    target.recyclerViewRight = null;
  }
}
