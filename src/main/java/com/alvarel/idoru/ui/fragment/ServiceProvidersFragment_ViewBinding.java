/*
 * Binds the fragment's layout views into its annotated fields and routes clicks on the save
 * button, the image and the type row to onViewClicked. The constructor must run on the UI thread
 * after the layout is inflated. unbind undoes all of this exactly once. The type row's label is
 * found by the fragment itself and is not bound here.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;

public class ServiceProvidersFragment_ViewBinding implements Unbinder {
  private ServiceProvidersFragment target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View tvSendSaveView;
  private View providerTypeView;
  private View imageView;

  @UiThread
  public ServiceProvidersFragment_ViewBinding(final ServiceProvidersFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.tv_send_save, "field 'tvSendSave' and method 'onViewClicked'");
    target.tvSendSave = Utils.castView(view, R.id.tv_send_save, "field 'tvSendSave'", TextView.class);
    tvSendSaveView = view;
    // A debouncing listener drops rapid repeated clicks, so one burst of taps calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These rows are only read, so they are bound without listeners.
    target.etMultlineText = Utils.findRequiredViewAsType(source, R.id.et_multline_text, "field 'etMultlineText'", EditText.class);
    target.clCenter = Utils.findRequiredViewAsType(source, R.id.cl_center, "field 'clCenter'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.provder_type, "field 'clProvderType' and method 'onViewClicked'");
    target.clProvderType = Utils.castView(view, R.id.provder_type, "field 'clProvderType'", ConstraintLayout.class);
    providerTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.clProvderMondey = Utils.findRequiredViewAsType(source, R.id.provder_mondey, "field 'clProvderMondey'", ConstraintLayout.class);
    target.clProvderPersionName = Utils.findRequiredViewAsType(source, R.id.provder_persionname, "field 'clProvderPersionName'", ConstraintLayout.class);
    target.clProvderPersionMobile = Utils.findRequiredViewAsType(source, R.id.provder_persiomobile, "field 'clProvderPersionMobile'", ConstraintLayout.class);
    target.clProvderCode = Utils.findRequiredViewAsType(source, R.id.provder_code, "field 'clProvderCode'", ConstraintLayout.class);
    target.clProvderAddress = Utils.findRequiredViewAsType(source, R.id.provder_address, "field 'clProvderAddress'", ConstraintLayout.class);
    target.clProvderPersionNumbers = Utils.findRequiredViewAsType(source, R.id.provder_persionnumbers, "field 'clProvderPersionNumbers'", ConstraintLayout.class);
    target.clProvderDes = Utils.findRequiredViewAsType(source, R.id.provder_des, "field 'clProvderDes'", ConstraintLayout.class);
    target.clProvderLicense = Utils.findRequiredViewAsType(source, R.id.provder_license, "field 'clProvderLicense'", ConstraintLayout.class);
    target.clProvderAge = Utils.findRequiredViewAsType(source, R.id.provder_persion_availage, "field 'clProvderAge'", ConstraintLayout.class);
    target.clProvderName = Utils.findRequiredViewAsType(source, R.id.provder_name, "field 'clProvderName'", ConstraintLayout.class);
    target.clPhoto = Utils.findRequiredViewAsType(source, R.id.cl_photo, "field 'clPhoto'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceProvidersFragment target = this.target;
    // A second call fails here, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSendSave = null;
    target.image = null;
    target.etMultlineText = null;
    target.clCenter = null;
    target.clProvderType = null;
    target.clProvderMondey = null;
    target.clProvderPersionName = null;
    target.clProvderPersionMobile = null;
    target.clProvderCode = null;
    target.clProvderAddress = null;
    target.clProvderPersionNumbers = null;
    target.clProvderDes = null;
    target.clProvderLicense = null;
    target.clProvderAge = null;
    target.clProvderName = null;
    target.clPhoto = null;

    // Removing the listeners stops the views' listeners from keeping the binding and fragment
    // reachable after unbind.
    tvSendSaveView.setOnClickListener(null);
    tvSendSaveView = null;
    imageView.setOnClickListener(null);
    imageView = null;
    providerTypeView.setOnClickListener(null);
    providerTypeView = null;
  }
}
