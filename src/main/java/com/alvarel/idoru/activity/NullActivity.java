/*
 * Placeholder screen that shows only a toolbar, titled from the "title" string extra of the
 * starting intent.
 */
package com.alvarel.idoru.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.alvarel.idoru.R;
import com.alvarel.idoru.activity.base.SwipeActivity;

public class NullActivity extends SwipeActivity implements View.OnClickListener{
    private Context context;
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_null);
        toolbar = (Toolbar) findViewById(R.id.toolbar_null_activity);
        textTitle = (TextView) findViewById(R.id.text_title);
        context = this;

        // The intent must carry extras; otherwise getExtras returns null and this line throws. A
        // missing "title" key yields null, which replaces the empty-string default.
        title = getIntent().getExtras().getString("title");
        initToolBar(title);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
