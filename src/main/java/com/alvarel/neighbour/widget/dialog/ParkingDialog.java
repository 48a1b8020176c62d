/*
 * Displays parking rules and tips taken from the static NeighbourApplication.parkRulesBean when
 * the dialog is created. The close icon is the only click handled, and it cancels the dialog.
 */
package com.alvarel.neighbour.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvarel.neighbour.R;
import com.alvarel.idoru.app.NeighbourApplication;

public class ParkingDialog extends AlertDialog implements View.OnClickListener {
    private Context context;
    private ImageView close_iv;
    private TextView relues_tv;
    private TextView tips_tv;


    public ParkingDialog(Context context) {
        super(context, R.style.parkingdialog);
        this.context = context;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_parking);
        close_iv = (ImageView) findViewById(R.id.close_iv);
        relues_tv = (TextView) findViewById(R.id.relues_tv);
        tips_tv = (TextView) findViewById(R.id.tips_tv);
        // parkRulesBean is read directly here, so it must already be loaded before the dialog is
        // first shown.
        relues_tv.setText(NeighbourApplication.parkRulesBean.getRules());
        tips_tv.setText(NeighbourApplication.parkRulesBean.getTips());
        close_iv.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_iv:
                cancel();
                break;
        }
    }
}
