/*
 * Binds IDCertificationFragment's views and click handlers from the inflated layout. The front and
 * back card images and the send/save text view are stored in fields and given debounced click
 * listeners. Those listeners call takePhotoForFront, takePhotoForBack and saveIDCard with the
 * clicked view, while the other views are only looked up. unbind may run once: it nulls every
 * field, removes the three listeners and drops the views kept for that.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;

public class IDCertificationFragment_ViewBinding implements Unbinder {
  private IDCertificationFragment target;

  /**
   * Each of these holds a view that received a click listener, so unbind can remove it after the
   * fragment's fields are nulled.
   */
  private View view2131296718;

  private View view2131296717;

  private View view2131297416;

  @UiThread
  public IDCertificationFragment_ViewBinding(final IDCertificationFragment target, View source) {
    this.target = target;

    // Reused for each clickable view so one lookup both fills the field and is kept for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_idcard_front, "field 'ivIdcardFront' and method 'takePhotoForFront'");
    target.ivIdcardFront = Utils.castView(view, R.id.iv_idcard_front, "field 'ivIdcardFront'", ImageView.class);
    view2131296718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; takePhotoForFront casts it to ImageView and keeps it as
        // tempView.
        target.takePhotoForFront(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idcard_back, "field 'ivIdcardBack' and method 'takePhotoForBack'");
    target.ivIdcardBack = Utils.castView(view, R.id.iv_idcard_back, "field 'ivIdcardBack'", ImageView.class);
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhotoForBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_save, "field 'tvSendSave' and method 'saveIDCard'");
    target.tvSendSave = Utils.castView(view, R.id.tv_send_save, "field 'tvSendSave'", TextView.class);
    view2131297416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveIDCard(p0);
      }
    });
    // These ids must exist with the stated types; a missing or mistyped one throws while the
    // binding is built, naming the field.
    target.ivTakephotoJustShowFront = Utils.findRequiredViewAsType(source, R.id.iv_takephoto_just_show_front, "field 'ivTakephotoJustShowFront'", ImageView.class);
    target.tvFrontDes = Utils.findRequiredViewAsType(source, R.id.tv_front_des, "field 'tvFrontDes'", TextView.class);
    target.ivTakephotoJustShowBack = Utils.findRequiredViewAsType(source, R.id.iv_takephoto_just_show_back, "field 'ivTakephotoJustShowBack'", ImageView.class);
    target.tvBackDes = Utils.findRequiredViewAsType(source, R.id.tv_back_des, "field 'tvBackDes'", TextView.class);
    target.clCenter = Utils.findRequiredViewAsType(source, R.id.center, "field 'clCenter'", ConstraintLayout.class);
    target.clCenterBack = Utils.findRequiredViewAsType(source, R.id.center_back, "field 'clCenterBack'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IDCertificationFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIdcardFront = null;
    target.ivIdcardBack = null;
    target.tvSendSave = null;
    target.ivTakephotoJustShowFront = null;
    target.tvFrontDes = null;
    target.ivTakephotoJustShowBack = null;
    target.tvBackDes = null;
    target.clCenter = null;
    target.clCenterBack = null;

    // Listeners are removed through the saved views, because the target's matching fields are
    // already null by here.
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131297416.setOnClickListener(null);
    view2131297416 = null;
  }
}
