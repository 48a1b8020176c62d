/*
 * Connects the view fields of ShowRealEsateDetailsInfoFragment to views found in a given root
 * view, and later clears them. The constructor looks up each field by id. unbind drops the target
 * and nulls the same fields, so each is meant to run once, in that order.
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

public class ShowRealEsateDetailsInfoFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. It is null after unbind, which marks the binding as
     * cleared.
     */
    private ShowRealEsateDetailsInfoFragment target;

    @UiThread
    public ShowRealEsateDetailsInfoFragment_ViewBinding(ShowRealEsateDetailsInfoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has another type, so a layout lacking any of these ids cannot be bound.
        target.etIdCardId = Utils.findRequiredViewAsType(source, R.id.et_id_card_id, "field 'etIdCardId'", EditText.class);
        target.tvSecondDes = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'tvSecondDes'", TextView.class);
        target.tvTopDes = Utils.findRequiredViewAsType(source, R.id.textView31, "field 'tvTopDes'", TextView.class);
        target.tvThreeeDes = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'tvThreeeDes'", TextView.class);
        target.etColor = Utils.findRequiredViewAsType(source, R.id.et_color, "field 'etColor'", EditText.class);
        target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        target.tv_send_save = Utils.findRequiredViewAsType(source, R.id.tv_send_save, "field 'tv_send_save'", TextView.class);
        target.clDriverPhoto = Utils.findRequiredViewAsType(source, R.id.cl_driver_photo, "field 'clDriverPhoto'", ConstraintLayout.class);
        target.clCarPhoto = Utils.findRequiredViewAsType(source, R.id.cl_car_photo, "field 'clCarPhoto'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowRealEsateDetailsInfoFragment target = this.target;
        // A second unbind throws because the first set target to null. The reference is cleared
        // before the fields so that this check holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the fragment drop its references to the old view tree.
        target.etIdCardId = null;
        target.tvSecondDes = null;
        target.tvTopDes = null;
        target.tvThreeeDes = null;
        target.etColor = null;
        target.tvBrand = null;
        target.tvDes = null;
        target.tv_send_save = null;
        target.clDriverPhoto = null;
        target.clCarPhoto = null;
    }
}
