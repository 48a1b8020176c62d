/*
 * Confirmation dialog that shows the given text with sure and cancel buttons. Sure calls
 * OnclickListhen.onSure and then cancels. Cancel only closes the dialog, with no callback.
 */
package com.alvarel.neighbour.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvarel.neighbour.R;

public class HintDialog extends AlertDialog implements View.OnClickListener {
    private Context context;
    private String content;
    private TextView mSureTv;
    private TextView mCancelTv;
    private TextView mContentTv;
    private OnclickListhen onclickListhen;

    /**
     * onSure is the only callback, so a caller cannot tell a cancel-button close apart from any
     * other dismissal through this interface.
     */
    public interface OnclickListhen {
        public void onSure();
    }


    public HintDialog(Context context, String content, final OnclickListhen onclickListhen) {
        super(context, R.style.dialog);
        this.context = context;
        this.content = content;
        this.onclickListhen = onclickListhen;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activitydialoghint);
        mSureTv = (TextView) findViewById(R.id.sure_tv);
        mCancelTv = (TextView) findViewById(R.id.cancel_tv);
        mContentTv = (TextView) findViewById(R.id.content_tv);
        // The constructor only stores the text; it can be shown only here, after setContentView
        // has created content_tv.
        mContentTv.setText(content);
        mSureTv.setOnClickListener(this);
        mCancelTv.setOnClickListener(this);
        mContentTv.setText(content);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_tv:
                cancel();
                break;
            case R.id.sure_tv:
                onclickListhen.onSure();
                cancel();
                break;
        }
    }
}
