/*
 * Binds the views of a GenerateTempInviterCodeWithCarFragment layout into the fragment's fields
 * and later releases them. The constructor finds each required view under the given source view
 * and assigns it to the target. It also wires a debounced click on the send/save text view to the
 * fragment's shareWeixin method. unbind is then called once: it nulls every bound field and
 * detaches the click listener, and a second call throws.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;

public class GenerateTempInviterCodeWithCarFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private GenerateTempInviterCodeWithCarFragment target;

  /**
   * Kept so unbind can remove the click listener from the tv_send_save view.
   */
  private View view2131297416;

  @UiThread
  public GenerateTempInviterCodeWithCarFragment_ViewBinding(
      final GenerateTempInviterCodeWithCarFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent from source or the view has
    // another type.
    target.llPaswords = Utils.findRequiredViewAsType(source, R.id.ll_paaword, "field 'llPaswords'", LinearLayout.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.imageView20, "field 'ivQrCode'", ImageView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.textView43, "field 'tvLocation'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.textView52, "field 'tvCarNumber'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.textView48, "field 'tvEndTime'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.textView47, "field 'tvMobile'", TextView.class);
    // One lookup serves both the tvSendSms field and the click handler.
    view = Utils.findRequiredView(source, R.id.tv_send_save, "field 'tvSendSms' and method 'shareWeixin'");
    target.tvSendSms = Utils.castView(view, R.id.tv_send_save, "field 'tvSendSms'", TextView.class);
    view2131297416 = view;
    // Debounced, so a click that arrives right after a handled one is dropped and a quick double
    // tap calls shareWeixin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareWeixin();
      }
    });
    target.tvSf = Utils.findRequiredViewAsType(source, R.id.textView59, "field 'tvSf'", TextView.class);
    target.cl_bottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'cl_bottom'", ConstraintLayout.class);
    target.tvCouponDes = Utils.findRequiredViewAsType(source, R.id.textView51, "field 'tvCouponDes'", TextView.class);
    target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.textView53, "field 'tvCouponMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenerateTempInviterCodeWithCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPaswords = null;
    target.ivQrCode = null;
    target.tvLocation = null;
    target.tvCarNumber = null;
    target.tvEndTime = null;
    target.tvMobile = null;
    target.tvSendSms = null;
    target.tvSf = null;
    target.cl_bottom = null;
    target.tvCouponDes = null;
    target.tvCouponMoney = null;

    // Clears the view's reference to the listener, which holds the fragment.
    view2131297416.setOnClickListener(null);
    view2131297416 = null;
  }
}
