/*
 * Builds a screen on a shared title-bar layout. After the parent's swipe-back setup, it inflates
 * base_topview, binds the title text, back icon and main frame, and makes the back icon finish the
 * activity.
 */
package com.alvarel.idoru.activity.base;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvarel.idoru.R;

public class BaseTopViewActivity extends SwipeActivity {
    ImageView back_iv;
    FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_topview);
        textTitle = (TextView) findViewById(R.id.title_tv);
        back_iv = (ImageView) findViewById(R.id.back_iv);
        frameLayout = (FrameLayout) findViewById(R.id.frame_main);
        back_iv.setOnClickListener(v -> finish());
    }
}
