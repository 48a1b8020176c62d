/*
 * Shows a confirm dialog with an optional title, optional custom confirm text and an optional
 * cancel button, built on activity_dialog_hint. What confirm does depends on type: 0 calls the
 * OnSureListener set through setOnSureListener, 1 starts login through a JavaScriptObject made in
 * the constructor, and any other value only closes. Each confirm or cancel tap ends with cancel().
 */
package com.alvarel.idoru.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvarel.idoru.R;
import com.alvarel.idoru.webview.JavaScriptObject;
import com.alvarel.idoru.widget.OnSureListener;

public class SureDialog extends AlertDialog implements View.OnClickListener {

    private String title;
    private String content;
    private Context context;
    private TextView mTitleTv;
    private TextView mContentTv, mCancelTv;
    private TextView mSureTv;
    private String sureText;
    private boolean showCancel;
    private OnSureListener onSureListener;
    private View line_view;

    private int type;//等于1,点击登录
    /**
     * Matches the case 1 branch in onClick.
     */
    public static final int code_login = 1;
    private JavaScriptObject javaScriptObject;


    /**
     * title and sureText must be non-null because onCreate calls isEmpty on both; an empty title
     * hides the title view and an empty sureText keeps the layout's default label.
     */
    public SureDialog(Context context, int themeResId, String title, String content, String sureText, boolean showCancel, int type) {
        super(context, themeResId);
        this.context = context;
        this.title = title;
        this.content = content;
        this.sureText = sureText;
        this.showCancel = showCancel;
        this.type = type;
        // Built once per dialog so the type 1 confirm path can call jumpInLogin.
        javaScriptObject = new JavaScriptObject(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_hint);
        mSureTv = (TextView) findViewById(R.id.sure_tv);
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mCancelTv = (TextView) findViewById(R.id.cancel_tv);
        mContentTv = (TextView) findViewById(R.id.content_tv);
        line_view = findViewById(R.id.line_view);

        if (!title.isEmpty()) {
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(title);
        } else {
            mTitleTv.setVisibility(View.GONE);
        }
        if (!sureText.isEmpty()) {
            mSureTv.setText(sureText);
        }
        mContentTv.setText(content);
        mSureTv.setOnClickListener(this);
        mCancelTv.setOnClickListener(this);
        mContentTv.setText(content);
        // The divider follows the cancel button in both branches, so it only appears between two
        // buttons.
        if (showCancel) {
            mCancelTv.setVisibility(View.VISIBLE);
            line_view.setVisibility(View.VISIBLE);
        } else {
            line_view.setVisibility(View.GONE);
            mCancelTv.setVisibility(View.GONE);
        }
    }


    /**
     * Only delegates to the superclass; a listener set here also runs when either button closes
     * the dialog through cancel().
     */
    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        super.setOnCancelListener(listener);
    }

    public void setOnSureListener(OnSureListener listener) {
        this.onSureListener = listener;
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.sure_tv:
                switch (type) {
                    case 0:
                        // A type 0 dialog needs setOnSureListener called before confirm is tapped,
                        // as the listener is used with no null check.
                        onSureListener.onSureListener();
                        break;
                    case 1:
                        javaScriptObject.jumpInLogin();
                        break;
                }

                cancel();
                break;
            case R.id.cancel_tv:
                cancel();
                break;

            default:
                break;
        }

    }
}
