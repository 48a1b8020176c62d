/*
 * Shows a two-choice dialog from the dialog_sex layout and reports the tapped choice to the
 * caller's callback as a number, then closes itself. The callback is given at construction and is
 * called only from onClick, which works once onCreate has found both text views and attached this
 * dialog as their click listener.
 */
package com.alvarel.idoru.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvarel.idoru.R;

public class CheckSexDialog extends AlertDialog implements View.OnClickListener {
    private Context context;
    private TextView man_tv, woman_tv;

    OnClickListenInterface onClickListenInterface;


    /**
     * Only the two values sent in onClick reach this callback, and it is never called when the
     * dialog is closed another way, such as by back press.
     */
    public interface OnClickListenInterface {
        void onClickListen(int sex);// 1 男 2 女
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
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.man_tv:
                // The callback runs before cancel(), so the choice is delivered even though the
                // dialog closes right after.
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
