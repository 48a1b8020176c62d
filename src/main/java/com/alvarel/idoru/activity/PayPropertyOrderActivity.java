/*
 * Payment-method picker with three row and checkbox pairs that are kept mutually exclusive. A row
 * tap checks its box. Each box's change listener then stores the method code in payThod, unchecks
 * and re-enables the other two boxes, and disables itself so the chosen box can't be cleared by
 * tapping it. payThod is the one field all of these handlers share.
 */
package com.alvarel.idoru.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvarel.idoru.R;
import com.alvarel.idoru.activity.base.SwipeActivity;

/**
 * 物业缴费支付Activity
 */
public class PayPropertyOrderActivity extends SwipeActivity implements View.OnClickListener {

    //微信
    private RelativeLayout weixin_rl;
    private CheckBox weixin_checkbox;

    //支付宝
    private RelativeLayout zhifubao_rl;
    private CheckBox zhifubao_checkbox;

    private RelativeLayout credit_rl;
    private CheckBox credit_checkbox;

    //0:支付宝,1:微信,2:credit
    private int payThod = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before initView, since the findViewById lookups there search this layout
        // and would return null if it were not set yet.
        setContentView(R.layout.activity_pay_property_order);

        initView();
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.text_title);
        weixin_checkbox = (CheckBox) findViewById(R.id.weixin_checkbox);
        zhifubao_checkbox = (CheckBox) findViewById(R.id.zhifubao_checkbox);
        credit_checkbox = (CheckBox) findViewById(R.id.credit_checkbox);

        weixin_rl = (RelativeLayout) findViewById(R.id.weixin_rl);
        zhifubao_rl = (RelativeLayout) findViewById(R.id.zhifubao_rl);
        credit_rl = (RelativeLayout) findViewById(R.id.credit_rl);

        initToolBar("缴费详情");
        weixin_rl.setOnClickListener(this);
        zhifubao_rl.setOnClickListener(this);
        credit_rl.setOnClickListener(this);
        zhifubao_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only the checked transition acts. The setChecked(false) calls below re-enter the
                // other boxes' listeners with false, which their identical guard ignores, so the
                // update doesn't loop.
                if (b) {
                    payThod = 0;
                    weixin_checkbox.setEnabled(true);
                    credit_checkbox.setEnabled(true);
                    // Disabling the selected box stops a direct tap from unchecking it, so one
                    // method stays selected, while the other two are re-enabled for switching.
                    zhifubao_checkbox.setEnabled(false);
                    weixin_checkbox.setChecked(false);
                    credit_checkbox.setChecked(false);
                }
            }
        });

        credit_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    payThod = 2;
                    weixin_checkbox.setEnabled(true);
                    zhifubao_checkbox.setEnabled(true);
                    credit_checkbox.setEnabled(false);
                    weixin_checkbox.setChecked(false);
                    zhifubao_checkbox.setChecked(false);
                }
            }
        });

        weixin_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    payThod = 1;
                    weixin_checkbox.setEnabled(false);
                    zhifubao_checkbox.setEnabled(true);
                    credit_checkbox.setEnabled(true);
                    zhifubao_checkbox.setChecked(false);
                    credit_checkbox.setChecked(false);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.weixin_rl:
                // Example: with zhifubao selected, tapping weixin_rl sets payThod to 1 and checks
                // weixin_checkbox. Its listener then disables it, re-enables the others and
                // unchecks zhifubao_checkbox, whose listener sees false and does nothing. An
                // already checked box is left alone, so a repeated tap changes nothing.
                if (!weixin_checkbox.isChecked()) {
                    payThod = 1;
                    weixin_checkbox.setChecked(true);
                }
                break;
            case R.id.zhifubao_rl:
                if (!zhifubao_checkbox.isChecked()) {
                    payThod = 0;
                    zhifubao_checkbox.setChecked(true);
                }
                break;
            case R.id.credit_rl:
                // The credit row follows the same flow and ends with payThod at 2.
                if (!credit_checkbox.isChecked()) {
                    payThod = 2;
                    credit_checkbox.setChecked(true);
                }
                break;
            // Clicks from any view other than the three rows are ignored.
            default:
                break;
        }
    }

}
