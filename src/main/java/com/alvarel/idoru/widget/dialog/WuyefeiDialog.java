/*
 * Shows a popup whose details button leads to property payment, plus a close icon. The details
 * button routes by login state: with an empty user id it opens the login screen and shows a short
 * toast, otherwise it opens PropertyPaymentActivity, and either way the popup dismisses. The popup
 * is not cancelable, so back press and outside touches cannot close it.
 */
package com.alvarel.idoru.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvarel.idoru.R;
import com.alvarel.neighbour.activity.PropertyPaymentActivity;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.idoru.activity.LoginActivity;

/**
 * 物业费缴纳的时间
 */
public class WuyefeiDialog extends Dialog {
    /**
     * 了解详情点击事件
     */
    TextView tv_ditial;
    Context context;
    ImageView iv_diaglog_close;

    public WuyefeiDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wuyefei);
        tv_ditial = (TextView) findViewById(R.id.tv_ditial);
        iv_diaglog_close = (ImageView) findViewById(R.id.iv_diaglog_close);
        // NeighbourApplication.user_id is read at tap time, so a login finished while the popup
        // stays open is picked up.
        tv_ditial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NeighbourApplication.user_id.isEmpty()) {//跳到登录
                    IntentUtil.redirectActivity(context, LoginActivity.class);
                    MyToast.showShortToast("此功能需要登录");
                    dismiss();
                } else {
                    IntentUtil.redirectActivity(context, PropertyPaymentActivity.class);
                    dismiss();
                }
            }
        });
        iv_diaglog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

            }
        });
        setCancelable(false);
        // A transparent window background removes the default dialog frame behind the layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


}
