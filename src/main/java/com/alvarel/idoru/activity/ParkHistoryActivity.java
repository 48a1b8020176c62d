/*
 * Deprecated swipe screen registered as a click listener whose onClick body is empty, so clicks do
 * nothing.
 */
package com.alvarel.idoru.activity;

import android.view.View;

import com.alvarel.idoru.activity.base.SwipeActivity;

/**
 * 历史出场
 */
@Deprecated
public class ParkHistoryActivity extends SwipeActivity implements View.OnClickListener {

    @Override
    public void onClick(View view) {

    }
}
