/*
 * Presents a message with confirm and, if asked, cancel, and reports taps as Handler messages.
 * Which constructor is used sets isNeedMessage: only with a Handler does confirm post handlerCode.
 * Cancel posts CANCEL_CODE whenever a Handler is held. Built without one, the dialog closes
 * silently on either tap.
 */
package com.alvarel.idoru.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.alvarel.idoru.R;

public class PropertyDialog extends AlertDialog implements View.OnClickListener {
    /**
     * Set only by the constructor; true means confirm posts a message.
     */
    private boolean isNeedMessage = false;
    private Context context;
    private String content;
    private boolean showCancel;
    private TextView mContentTv, mCancelTv, mSureTv;
    private int handlerCode;
    private Handler handler;
    public final static int SURE_CODE = 101;
    public final static int CANCEL_CODE = 102;
    private View line;
    public final static int CANCEL_RETURN_CODE = 103;

    /**
     * handler is required here, since confirm calls obtainMessage on it without checking for null.
     */
    public PropertyDialog(Context context, String content, Handler handler, boolean showCancel, int handlerCode) {
        super(context, R.style.dialog);
        this.context = context;
        this.content = content;
        this.handler = handler;
        this.handlerCode = handlerCode;
        this.showCancel = showCancel;
        isNeedMessage = true;
    }

    /**
     * With no Handler stored, handlerCode is kept but neither button posts anything.
     */
    public PropertyDialog(Context context, String content, boolean showCancel, int handlerCode) {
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
        line = findViewById(R.id.line_view);
        mContentTv.setText(content);
        mSureTv.setOnClickListener(this);
        mCancelTv.setOnClickListener(this);
        mContentTv.setText(content);
        // Hiding cancel also hides line_view, so no divider is left beside the lone confirm
        // button.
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
                    // The null check lets the Handler-less constructor reach this branch safely;
                    // CANCEL_CODE is sent in place of handlerCode.
                    handler.obtainMessage(CANCEL_CODE).sendToTarget();
                }
                cancel();
                break;

            default:
                break;
        }

    }
}
