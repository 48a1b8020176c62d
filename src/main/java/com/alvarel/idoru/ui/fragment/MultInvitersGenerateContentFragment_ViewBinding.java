/*
 * Binds the three TextViews of the invitation content layout into
 * MultInvitersGenerateContentFragment. Id textView50 becomes tvName and textView63 becomes tvTime.
 * unbind() releases the target, nulls the fields and throws if called a second time.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;

public class MultInvitersGenerateContentFragment_ViewBinding implements Unbinder {
  private MultInvitersGenerateContentFragment target;

  @UiThread
  public MultInvitersGenerateContentFragment_ViewBinding(MultInvitersGenerateContentFragment target,
      View source) {
    this.target = target;

    target.tvInvitext = Utils.findRequiredViewAsType(source, R.id.tv_invitext, "field 'tvInvitext'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.textView63, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.textView50, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultInvitersGenerateContentFragment target = this.target;
    // Because the target is nulled just after this check, a repeated unbind() call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInvitext = null;
    target.tvTime = null;
    target.tvName = null;
  }
}
