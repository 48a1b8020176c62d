/*
 * Finds recycler_view_left and recycler_view_right in the given root view and assigns them to
 * ShoppingClassificationFragmentForList's fields. unbind nulls them, so the fragment keeps no view
 * references after teardown.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;

public class ShoppingClassificationFragmentForList_ViewBinding implements Unbinder {
  private ShoppingClassificationFragmentForList target;

  @UiThread
  public ShoppingClassificationFragmentForList_ViewBinding(
      ShoppingClassificationFragmentForList target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView; the
    // quoted field name appears in that error.
    target.recyclerViewLeft = Utils.findRequiredViewAsType(source, R.id.recycler_view_left, "field 'recyclerViewLeft'", RecyclerView.class);
    target.recyclerViewRight = Utils.findRequiredViewAsType(source, R.id.recycler_view_right, "field 'recyclerViewRight'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingClassificationFragmentForList target = this.target;
    // unbind works once: target is cleared before the fields, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewLeft = null;
    target.recyclerViewRight = null;
  }
}
