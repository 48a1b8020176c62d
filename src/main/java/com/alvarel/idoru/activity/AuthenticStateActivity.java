/*
 * Screen offering two exits from the identity step. One button passes this activity and a null
 * second argument to IntentUtil.redirectBindWithFinish. The other sends the inherited context to
 * IntentUtil.redirectMain.
 */
package com.alvarel.idoru.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvarel.idoru.R;
import com.alvarel.idoru.activity.base.SwipeActivity;
import com.alvarel.idoru.utils.IntentUtil;

public class AuthenticStateActivity extends SwipeActivity implements View.OnClickListener {
    private Button authentic_bt, main_bt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentic_state);
        initUI();
    }

    private void initUI() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.text_title);
        authentic_bt = (Button) findViewById(R.id.authentic_bt);
        main_bt = (Button) findViewById(R.id.main_bt);

        initToolBar("实名认证");
        authentic_bt.setOnClickListener(this);
        main_bt.setOnClickListener(this);
        // Cleared after initToolBar, so any navigation icon that call set is removed and the
        // toolbar shows no back arrow.
        toolbar.setNavigationIcon(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.authentic_bt:
                IntentUtil.redirectBindWithFinish(this, null);
                break;
            case R.id.main_bt:
                IntentUtil.redirectMain(context);
                break;
        }
    }
}
