/*
 * Shows a message with confirm and cancel buttons from the shared activity_dialog_hint layout.
 * Confirm calls the caller's onSure callback and then closes the dialog, while cancel only closes
 * it. The message is stored by the constructor and written into the view in onCreate, so it must
 * be passed in before the dialog is shown.
 */
package com.alvarel.idoru.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvarel.idoru.R;

public class HintDialog extends AlertDialog implements View.OnClickListener {
    private Context context;
    private String content;
    private TextView mContentTv,mCancelTv;
    private TextView mSureTv;
    OnclickListhen onclickListhen;

    public interface OnclickListhen {
        void onSure();
    }

    /**
     * The callback is required: tapping confirm calls it with no null check.
     */
    public HintDialog(Context context, String content, OnclickListhen onclickListhen) {
        super(context, R.style.dialog);
        this.context = context;
        this.content = content;
        this.onclickListhen = onclickListhen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_hint);
        mSureTv = (TextView) findViewById(R.id.sure_tv);
        mCancelTv = (TextView) findViewById(R.id.cancel_tv);
        mContentTv = (TextView) findViewById(R.id.content_tv);
        mContentTv.setText(content);
        mSureTv.setOnClickListener(this);
        mCancelTv.setOnClickListener(this);
        mContentTv.setText(content);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.sure_tv:
                onclickListhen.onSure();
                cancel();
                break;
            // Cancel closes the dialog without telling the callback.
            case R.id.cancel_tv:
                cancel();
                break;

            default:
                break;
        }

    }
}
