/*
 * Finds six views of ShowCarDetailsInfoFragment by id in the root view and assigns them to its
 * fields: two EditTexts, two TextViews and the two ConstraintLayout photo containers. unbind nulls
 * all six and drops the target. Binding fails on the first id that is missing or has the wrong
 * type, and the error names the field.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;

public class ShowCarDetailsInfoFragment_ViewBinding implements Unbinder {
  private ShowCarDetailsInfoFragment target;

  @UiThread
  public ShowCarDetailsInfoFragment_ViewBinding(ShowCarDetailsInfoFragment target, View source) {
    this.target = target;

    target.etIdCardId = Utils.findRequiredViewAsType(source, R.id.et_id_card_id, "field 'etIdCardId'", EditText.class);
    target.etColor = Utils.findRequiredViewAsType(source, R.id.et_color, "field 'etColor'", EditText.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    // The two containers are bound as whole layouts; the fragment finds the image and label views
    // inside each one itself.
    target.clDriverPhoto = Utils.findRequiredViewAsType(source, R.id.cl_driver_photo, "field 'clDriverPhoto'", ConstraintLayout.class);
    target.clCarPhoto = Utils.findRequiredViewAsType(source, R.id.cl_car_photo, "field 'clCarPhoto'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowCarDetailsInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    this.target = null;

    target.etIdCardId = null;
    target.etColor = null;
    target.tvBrand = null;
    target.tvDes = null;
    target.clDriverPhoto = null;
    target.clCarPhoto = null;
  }
}
