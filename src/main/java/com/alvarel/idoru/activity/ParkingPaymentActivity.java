/*
 * Deprecated swipe screen that is its own click listener; its onClick body is empty, so clicks do
 * nothing.
 */
package com.alvarel.idoru.activity;

import android.view.View;

import com.alvarel.idoru.activity.base.SwipeActivity;

/**
 * 缴费详情
 */
@Deprecated
public class ParkingPaymentActivity extends SwipeActivity implements View.OnClickListener{

    @Override
    public void onClick(View view) {

    }
}
