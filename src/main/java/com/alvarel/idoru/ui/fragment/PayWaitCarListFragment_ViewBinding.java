/*
 * Connects the list fragment's RecyclerView, refresh layout and two text views to their layout ids
 * and nulls them on unbind; a missing or wrongly typed view makes the lookup throw with the field
 * name in the message.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;

public class PayWaitCarListFragment_ViewBinding implements Unbinder {
  private PayWaitCarListFragment target;

  @UiThread
  public PayWaitCarListFragment_ViewBinding(PayWaitCarListFragment target, View source) {
    this.target = target;

    target.rvRealEstateCert = Utils.findRequiredViewAsType(source, R.id.rv_real_estate_cert, "field 'rvRealEstateCert'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // tvSendSave is bound here only so the fragment's onInitView can hide it.
    target.tvSendSave = Utils.findRequiredViewAsType(source, R.id.tv_send_save, "field 'tvSendSave'", TextView.class);
    target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tvEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayWaitCarListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After unbind the fragment's view fields are null, which is why its callbacks check
    // swipeRefreshLayout before use.
    this.target = null;

    target.rvRealEstateCert = null;
    target.swipeRefreshLayout = null;
    target.tvSendSave = null;
    target.tvEmptyView = null;
  }
}
