/*
 * Shows a message with a confirm button and an optional cancel button, and reports taps by posting
 * Handler messages. The constructor used decides what confirm does: the Handler constructor posts
 * handlerCode on confirm, and the other one posts nothing. Cancel posts CANCEL_CODE only when a
 * Handler exists, so with the second constructor both buttons just close the dialog.
 */
package com.alvarel.idoru.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.alvarel.idoru.R;

public class OrderDialog extends AlertDialog implements View.OnClickListener {
    /**
     * True only when the Handler constructor was used; it gates the confirm message.
     */
    private boolean isNeedMessage = false;
    private Context context;
    private String content;
    private boolean showCancel;
    private TextView mContentTv,mCancelTv;
    private TextView mSureTv;
    private int handlerCode;
    private Handler handler;
    public final static int SURE_CODE = 101;
    public final static int CANCEL_CODE = 102;
    private View line;
    public final static int CANCEL_RETURN_CODE=103;

    /**
     * handler must be non-null, because confirm posts to it with no null check.
     */
    public OrderDialog(Context context, String content, Handler handler, boolean showCancel, int handlerCode) {
        super(context, R.style.dialog);
        this.context = context;
        this.content = content;
        this.handler = handler;
        this.handlerCode = handlerCode;
        this.showCancel = showCancel;
        isNeedMessage = true;
    }

    /**
     * Leaves handler null, so neither button sends a message.
     */
    public OrderDialog(Context context, String content, boolean showCancel, int handlerCode) {
        super(context, R.style.dialog);
        this.context = context;
        this.content = content;
        this.handlerCode = handlerCode;
        this.showCancel = showCancel;
        isNeedMessage = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_hint);
        mSureTv = (TextView) findViewById(R.id.sure_tv);
        mCancelTv = (TextView) findViewById(R.id.cancel_tv);
        mContentTv = (TextView) findViewById(R.id.content_tv);
        line=findViewById(R.id.line_view);
        mContentTv.setText(content);
        mSureTv.setOnClickListener(this);
        mCancelTv.setOnClickListener(this);
        mContentTv.setText(content);
        // When cancel is hidden, line_view is hidden too, leaving the confirm button on its own.
        if (showCancel) {
            mCancelTv.setVisibility(View.VISIBLE);

        } else {
            mCancelTv.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.sure_tv:
                if (isNeedMessage) {
                    handler.obtainMessage(handlerCode).sendToTarget();
                }

                cancel();
                break;
            case R.id.cancel_tv:
                if (handler != null) {
                    // Cancel sends the fixed CANCEL_CODE rather than handlerCode; a receiver tells
                    // the two taps apart by the message's what value.
                    handler.obtainMessage(CANCEL_CODE).sendToTarget();
                }
                cancel();
                break;

            default:
                break;
        }

    }
}
