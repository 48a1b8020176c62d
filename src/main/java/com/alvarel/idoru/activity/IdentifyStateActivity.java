/*
 * Result screen after a house binding. It takes a serialized BindReturnBean from the intent extras
 * and shows its community, building and house names joined together. Its single button sends the
 * user to MainActivity. The toolbar's back icon is removed.
 */
package com.alvarel.idoru.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvarel.idoru.R;
import com.alvarel.idoru.activity.base.SwipeActivity;
import com.alvarel.idoru.entity.member.BindReturnBean;
import com.alvarel.idoru.utils.IntentUtil;

public class IdentifyStateActivity extends SwipeActivity implements View.OnClickListener {

    private Button main_bt;
    private BindReturnBean bindReturnBean;
    private TextView address_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_state);
        // The starting intent must carry extras with a bindReturnBean entry. Without extras,
        // getExtras returns null and this line throws. A missing key leaves the bean null, so the
        // setText call in initUI throws.
        bindReturnBean = (BindReturnBean) getIntent().getExtras().getSerializable("bindReturnBean");
        initUI();
    }

    private void initUI() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.text_title);
        address_tv = (TextView) findViewById(R.id.address_tv);
        main_bt = (Button) findViewById(R.id.main_bt);
        initToolBar("实名认证");

        toolbar.setNavigationIcon(null);
        main_bt.setOnClickListener(this);

        // The three names are joined with no separator. For example, "A", "3" and "101" display as
        // "A3101". A null getter result appears as the text "null".
        address_tv.setText(bindReturnBean.getCommunity_name() + bindReturnBean.getBuilding_name() + bindReturnBean.getHouse_name());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_bt:
                IntentUtil.redirectActivity(context, MainActivity.class);
                break;
        }
    }
}
