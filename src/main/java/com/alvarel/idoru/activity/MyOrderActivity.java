/*
 * Declares a click handler with an empty body and otherwise takes all its behaviour from
 * SwipeActivity.
 */
package com.alvarel.idoru.activity;

import android.view.View;

import com.alvarel.idoru.activity.base.SwipeActivity;

/**
 * 我的订单
 */
@Deprecated
public class MyOrderActivity extends SwipeActivity implements View.OnClickListener
{

    @Override
    public void onClick(View v) {
    }
}
