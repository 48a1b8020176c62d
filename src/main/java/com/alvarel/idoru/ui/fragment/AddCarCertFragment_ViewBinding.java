/*
 * Binds AddCarCertFragment's fourteen views by id and routes clicks on five of them (brand
 * selector, car photo, both driver photos and save) to onViewClicked through debouncing listeners.
 * Each clickable view is also kept in a field of its own so that unbind can detach its listener.
 * unbind nulls every fragment field and can run only once. All lookups are required, so a layout
 * missing any id fails during binding.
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

public class AddCarCertFragment_ViewBinding implements Unbinder {
  private AddCarCertFragment target;

  /**
   * Holds the brand selector. This field and the next four each keep one clickable view so unbind
   * can clear its listener.
   */
  private View view2131297114;

  private View view2131296708;

  private View view2131296711;

  private View view2131296712;

  private View view2131297416;

  @UiThread
  public AddCarCertFragment_ViewBinding(final AddCarCertFragment target, View source) {
    this.target = target;

    View view;
    target.etIdCardId = Utils.findRequiredViewAsType(source, R.id.et_id_card_id, "field 'etIdCardId'", EditText.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", TextView.class);
    target.spinnerChooseColor = Utils.findRequiredViewAsType(source, R.id.spinner_choose_color, "field 'spinnerChooseColor'", EditText.class);
    // The untyped view is kept for the listener while the fragment field gets the typed cast. The
    // message names both the field and the method so a failed lookup says what needed it.
    view = Utils.findRequiredView(source, R.id.spinner_choose_brand, "field 'spinnerChooseBrand' and method 'onViewClicked'");
    target.spinnerChooseBrand = Utils.castView(view, R.id.spinner_choose_brand, "field 'spinnerChooseBrand'", TextView.class);
    view2131297114 = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to onViewClicked,
    // which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTakephotoJustShow1 = Utils.findRequiredViewAsType(source, R.id.iv_takephoto_just_show_1, "field 'ivTakephotoJustShow1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_car, "field 'ivCar' and method 'onViewClicked'");
    target.ivCar = Utils.castView(view, R.id.iv_car, "field 'ivCar'", ImageView.class);
    view2131296708 = view;
    // The car photo forwards to the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_driver_left, "field 'ivDriverLeft' and method 'onViewClicked'");
    target.ivDriverLeft = Utils.castView(view, R.id.iv_driver_left, "field 'ivDriverLeft'", ImageView.class);
    view2131296711 = view;
    // The driver-left photo forwards to the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTakephotoJustShow2 = Utils.findRequiredViewAsType(source, R.id.iv_takephoto_just_show_2, "field 'ivTakephotoJustShow2'", ImageView.class);
    target.ivTakephotoJustShow3 = Utils.findRequiredViewAsType(source, R.id.iv_takephoto_just_show_3, "field 'ivTakephotoJustShow3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_driver_right, "field 'ivDriverRight' and method 'onViewClicked'");
    target.ivDriverRight = Utils.castView(view, R.id.iv_driver_right, "field 'ivDriverRight'", ImageView.class);
    view2131296712 = view;
    // The driver-right photo forwards to the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_save, "field 'tvSendSave' and method 'onViewClicked'");
    target.tvSendSave = Utils.castView(view, R.id.tv_send_save, "field 'tvSendSave'", TextView.class);
    view2131297416 = view;
    // The save button forwards to the same handler, which validates and posts the request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clCenterCar = Utils.findRequiredViewAsType(source, R.id.cl_center_car, "field 'clCenterCar'", ConstraintLayout.class);
    target.clCenterDriverRight = Utils.findRequiredViewAsType(source, R.id.cl_center_driver_right, "field 'clCenterDriverRight'", ConstraintLayout.class);
    target.clCenterDriverLeft = Utils.findRequiredViewAsType(source, R.id.cl_center_driver_left, "field 'clCenterDriverLeft'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCarCertFragment target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etIdCardId = null;
    target.spinner = null;
    target.spinnerChooseColor = null;
    target.spinnerChooseBrand = null;
    target.ivTakephotoJustShow1 = null;
    target.ivCar = null;
    target.ivDriverLeft = null;
    target.ivTakephotoJustShow2 = null;
    target.ivTakephotoJustShow3 = null;
    target.ivDriverRight = null;
    target.tvSendSave = null;
    target.clCenterCar = null;
    target.clCenterDriverRight = null;
    target.clCenterDriverLeft = null;

    // Listeners are removed so these views can no longer call into the fragment after unbind.
    view2131297114.setOnClickListener(null);
    view2131297114 = null;
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
    view2131297416.setOnClickListener(null);
    view2131297416 = null;
  }
}
