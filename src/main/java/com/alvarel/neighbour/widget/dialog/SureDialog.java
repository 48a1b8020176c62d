/*
 * Confirmation dialog on the same hint layout, with an optional cancel button. With the Handler
 * constructor, sure sends handlerCode and cancel sends CANCEL_CODE as messages before closing.
 * With the other constructor, both buttons just cancel. When showCancel is false, the cancel
 * button and its divider line are removed.
 */
package com.alvarel.neighbour.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.alvarel.neighbour.R;

public class SureDialog extends AlertDialog implements View.OnClickListener {
    /**
     * The sure button sends handlerCode, not SURE_CODE, so SURE_CODE only matters when a caller
     * passes it as handlerCode.
     */
    public static final int SURE_CODE = 0x65;
    public static final int CANCEL_CODE = 0x66;
    public static final  int CANCEL_RETURN_CODE = 0x67;
    private Context context;
    /**
     * True only for the Handler constructor. It guards every use of handler, which the other
     * constructor leaves unset.
     */
    private boolean isNeedMessage = false;
    private String content;
    private TextView mSureTv;
    private boolean showCancel;
    private TextView mCancelTv;
    private TextView mContentTv;
    private Handler handler;
    private int handlerCode;
    private View line;

    public SureDialog(Context context, String content, Handler handler, boolean showCancel, int handlerCode) {
        super(context, R.style.dialog);
        this.context = context;
        this.content = content;
        this.handler = handler;
        this.handlerCode = handlerCode;
        this.showCancel = showCancel;
        isNeedMessage = true;

    }

    public SureDialog(Context context, String content, boolean showCancel, int handlerCode) {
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

        setContentView(R.layout.activitydialoghint);
        mSureTv = (TextView) findViewById(R.id.sure_tv);
        mCancelTv = (TextView) findViewById(R.id.cancel_tv);
        mContentTv = (TextView) findViewById(R.id.content_tv);
        line = findViewById(R.id.line);
        mContentTv.setText(content);
        mSureTv.setOnClickListener(this);
        mCancelTv.setOnClickListener(this);
        mContentTv.setText(content);
        // GONE rather than INVISIBLE takes the cancel button and divider out of the layout, so the
        // sure button fills the row.
        if (showCancel) {
            mCancelTv.setVisibility(View.VISIBLE);
        } else {
            mCancelTv.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_tv:
                if (isNeedMessage) {
                    // sendToTarget queues the message on the handler's thread, so the receiver
                    // runs after this click handler and cancel() have returned.
                    handler.obtainMessage(CANCEL_CODE).sendToTarget();
                }
                cancel();
                break;
            case R.id.sure_tv:
                if (isNeedMessage) {
                    handler.obtainMessage(handlerCode).sendToTarget();
                }
                cancel();
                break;
        }
    }
}
