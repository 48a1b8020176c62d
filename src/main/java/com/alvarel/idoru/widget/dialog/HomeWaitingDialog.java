/*
 * Shows a notice popup with a details link and a close icon. Tapping details opens an in-app web
 * page through IntentUtil and then dismisses, while the close icon only dismisses. The popup is
 * not cancelable, so back press and outside touches do nothing and these two views are the only
 * ways to close it.
 */
package com.alvarel.idoru.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvarel.idoru.R;
import com.alvarel.idoru.utils.IntentUtil;

/**
 * 首页弹出的提示框
 */
public class HomeWaitingDialog extends Dialog {
    /**
     * 了解详情点击事件
     */
    TextView tv_ditial;
    TextView tv_tishi;//不在提示
    Context context;
    ImageView iv_diaglog_close;

    public HomeWaitingDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a null parent, the layout parameters on the XML root view are not applied.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_home_waiting, null);
        setContentView(inflate);
        tv_ditial = (TextView) inflate.findViewById(R.id.tv_ditial);
        tv_tishi = (TextView) inflate.findViewById(R.id.tv_tishi);
        iv_diaglog_close = (ImageView) inflate.findViewById(R.id.iv_diaglog_close);
        tv_ditial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a fixed page titled with the know_detial string; dismiss follows, so the
                // popup is gone when the user comes back from the page.
                IntentUtil.redirectWebView(context,context.getString(R.string.know_detial),"https://h5.app.example/issue_vote/open_direction.html",false,"","");
                dismiss();
            }
        });
        iv_diaglog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setCancelable(false);
        // A transparent window background drops the default dialog frame, so only what the layout
        // draws is seen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

}
