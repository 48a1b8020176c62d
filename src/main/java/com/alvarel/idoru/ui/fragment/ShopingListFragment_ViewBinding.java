/*
 * Fills ShopingListFragment's five view fields from views looked up by id under the given root
 * view. The field name is used in the error when a view is missing or has the wrong type. unbind
 * nulls those fields again and throws IllegalStateException if called a second time.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;
import com.alvarel.idoru.widget.ClearableEditText;

public class ShopingListFragment_ViewBinding implements Unbinder {
  private ShopingListFragment target;

  @UiThread
  public ShopingListFragment_ViewBinding(ShopingListFragment target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchView'", ClearableEditText.class);
    target.tv_catgory = Utils.findRequiredViewAsType(source, R.id.textView63, "field 'tv_catgory'", TextView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.textView29, "field 'tvSearch'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopingListFragment target = this.target;
    // target is cleared before the fields, so any second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.tv_catgory = null;
    target.iv_no_data = null;
    target.tvSearch = null;
    target.mRecyclerView = null;
  }
}
