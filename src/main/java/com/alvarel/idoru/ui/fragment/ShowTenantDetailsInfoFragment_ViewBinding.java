/*
 * Connects the view fields of ShowTenantDetailsInfoFragment, including its RecyclerView, to views
 * in a given root view, and clears them later. The constructor looks up each field by id and casts
 * it to the declared type. unbind releases the target and nulls the same ten fields, so it must
 * follow construction and runs only once.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarel.idoru.R;

public class ShowTenantDetailsInfoFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. It becomes null in unbind, and that null is how a repeated unbind is
     * detected.
     */
    private ShowTenantDetailsInfoFragment target;

    @UiThread
    public ShowTenantDetailsInfoFragment_ViewBinding(ShowTenantDetailsInfoFragment target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type makes findRequiredViewAsType throw with the
        // quoted field name in its message, so a layout used with this fragment must contain all
        // ten ids.
        target.etIdCardId = Utils.findRequiredViewAsType(source, R.id.et_id_card_id, "field 'etIdCardId'", EditText.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.tvSecondDes = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'tvSecondDes'", TextView.class);
        target.tvTopDes = Utils.findRequiredViewAsType(source, R.id.textView31, "field 'tvTopDes'", TextView.class);
        target.tvThreeeDes = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'tvThreeeDes'", TextView.class);
        target.etColor = Utils.findRequiredViewAsType(source, R.id.et_color, "field 'etColor'", EditText.class);
        target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        target.clDriverPhoto = Utils.findRequiredViewAsType(source, R.id.cl_driver_photo, "field 'clDriverPhoto'", ConstraintLayout.class);
        target.clCarPhoto = Utils.findRequiredViewAsType(source, R.id.cl_car_photo, "field 'clCarPhoto'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowTenantDetailsInfoFragment target = this.target;
        // Calling unbind twice throws IllegalStateException. The target reference is cleared first
        // so the second call sees null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the fragment's references to the views it no longer shows.
        target.etIdCardId = null;
        target.recycler_view = null;
        target.tvSecondDes = null;
        target.tvTopDes = null;
        target.tvThreeeDes = null;
        target.etColor = null;
        target.tvBrand = null;
        target.tvDes = null;
        target.clDriverPhoto = null;
        target.clCarPhoto = null;
    }
}
