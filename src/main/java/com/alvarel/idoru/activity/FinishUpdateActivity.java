/*
 * Completion screen that pads its top with a view as tall as the status bar. It wires a back arrow
 * that finishes the screen and a link that opens the member screen. It then reads optional intent
 * extras. An optional serialized contract is kept in the contractbean field, and a finishcommittee
 * extra set to true hides the progress row and the continue link.
 */
package com.alvarel.idoru.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvarel.idoru.R;
import com.alvarel.idoru.activity.base.SwipeActivity;
import com.alvarel.idoru.entity.home.Contractbean;
import com.alvarel.idoru.utils.HelpUtil;
import com.alvarel.idoru.utils.IntentUtil;

public class FinishUpdateActivity extends SwipeActivity {

    View top_view;
    ImageView iv_back;
    LinearLayout ll_progress;
    TextView tv_member_center;
    TextView tv_continue;
    Contractbean contractbean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_finish_update);
        initUI();
        initData();
    }

    private void initUI() {
        top_view = findViewById(R.id.top_view);
        // The spacer is sized to the status bar height so the content below it starts under the
        // bar. LinearLayout.LayoutParams is used, so the spacer's parent in the layout is expected
        // to be a LinearLayout.
        top_view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HelpUtil.getStateBarHeight(this)));
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_member_center = (TextView) findViewById(R.id.tv_member_center);
        tv_continue = (TextView) findViewById(R.id.tv_continue);
        ll_progress = (LinearLayout) findViewById(R.id.ll_progress);

        tv_member_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.redirectMember(FinishUpdateActivity.this);
            }
        });

        tv_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Runs after initUI in onCreate, because it changes the visibility of ll_progress and
     * tv_continue, which initUI looks up.
     */
    private void initData() {
        if (getIntent().hasExtra("contract")) {
            contractbean = (Contractbean) getIntent().getSerializableExtra("contract");
        }
        // Only an extra that is present and true hides the two views. If the extra is absent or
        // false, the progress row and continue link stay visible.
        if (getIntent().hasExtra("finishcommittee") && getIntent().getBooleanExtra("finishcommittee", false)) {
            ll_progress.setVisibility(View.GONE);
            tv_continue.setVisibility(View.GONE);
        }
    }
}
