/*
 * Screen that reads a real name and an ID-card number from two clearable fields, and checks both
 * when the next button is tapped. The toolbar and title views set in initUI are inherited fields.
 * They are assigned before initToolBar is called with the screen title.
 */
package com.alvarel.idoru.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvarel.idoru.R;
import com.alvarel.idoru.activity.base.SwipeActivity;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.idoru.widget.ClearableEditText;

public class AuthenticNameCodeActivity extends SwipeActivity implements View.OnClickListener {
    private Button btn_next;
    private ClearableEditText realname_et, number_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentic_user);
        initUI();
    }

    /**
     * Views are looked up after setContentView in onCreate, so the layout is already inflated and
     * findViewById can find them.
     */
    private void initUI() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.text_title);
        realname_et = (ClearableEditText) findViewById(R.id.realname_et);
        number_et = (ClearableEditText) findViewById(R.id.number_et);
        btn_next = (Button) findViewById(R.id.btn_next);

        initToolBar("实名认证");
        btn_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                String realname = realname_et.getText().toString();
                String number = number_et.getText().toString();
                // The name is checked before the number, so only one toast appears even when both
                // are empty. Input made only of spaces counts as filled, since isEmpty does not
                // trim. When both fields are filled, this handler does nothing more.
                if (realname.isEmpty()) {
                    MyToast.showShortToast("请填写姓名");
                } else if (number.isEmpty()) {
                    MyToast.showShortToast("请填写身份证号码");
                }
                break;
        }
    }
}
