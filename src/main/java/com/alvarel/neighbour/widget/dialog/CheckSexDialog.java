/*
 * Asks the user to pick a sex. A tap on man_tv reports 1 and a tap on woman_tv reports 2 through
 * OnClickListenInterface, then the dialog cancels itself. The listener is stored in the
 * constructor, and the views are wired in onCreate.
 */
package com.alvarel.neighbour.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvarel.neighbour.R;

public class CheckSexDialog extends AlertDialog implements View.OnClickListener {
    private Context context;
    private OnClickListenInterface onClickListenInterface;
    private TextView man_tv;
    private TextView woman_tv;

    public interface OnClickListenInterface {
        /**
         * The sex argument is 1 or 2, matching the two text views.
         */
        public void onClickListen(int sex);
    }


    public CheckSexDialog(Context context, OnClickListenInterface onClickListenInterface) {
        super(context, R.style.parkingdialog);
        this.context = context;

        this.onClickListenInterface = onClickListenInterface;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_sex);
        man_tv = (TextView) findViewById(R.id.man_tv);
        woman_tv = (TextView) findViewById(R.id.woman_tv);
        man_tv.setOnClickListener(this);
        woman_tv.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.man_tv:
                // The callback runs before cancel(), so the listener sees the choice while the
                // dialog is still showing.
                onClickListenInterface.onClickListen(1);
                cancel();
                break;
            case R.id.woman_tv:
                onClickListenInterface.onClickListen(2);
                cancel();
                break;
        }
    }
}
