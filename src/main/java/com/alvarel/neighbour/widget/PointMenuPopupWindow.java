/*
 * Full-screen menu popup with three rows whose clicks become Handler messages for the screen that
 * opened it. The constructor inflates the layout and routes all three rows to onClick. It applies
 * the window settings through setAttribute and adds a touch listener that dismisses when a release
 * falls outside the content block. onClick maps each row's id to message what 1, 2 or 3 and then
 * closes the popup.
 */
package com.alvarel.neighbour.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.alvarel.neighbour.R;

public class PointMenuPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    private View contentView;
    private RelativeLayout mMessageRl;
    private RelativeLayout mMainRl;
    private RelativeLayout mPersonalRl;
    /**
     * Messages are sent through this Handler, so they are handled on the thread its looper belongs
     * to.
     */
    private Handler handler; // 子界面与父界面的交互Handler

    public PointMenuPopupWindow(Context context, Handler handler) {
        super(context);
        this.context = context;
        this.handler = handler;

        this.inflater = LayoutInflater.from(context);
        this.contentView = inflater.inflate(R.layout.popupview_point_menu, null);
        mMessageRl = (RelativeLayout) contentView.findViewById(R.id.all_rl);
        mMainRl = (RelativeLayout) contentView.findViewById(R.id.expend_rl);
        mPersonalRl = (RelativeLayout) contentView.findViewById(R.id.income_rl);

        mMessageRl.setOnClickListener(this);
        mMainRl.setOnClickListener(this);
        mPersonalRl.setOnClickListener(this);

        setAttribute();

        // 手指触屏之后触发
        contentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Outside means below the content block's bottom edge or left of its left edge;
                // releases above it or to its right do not dismiss.
                int bottom = contentView.findViewById(R.id.content_ly).getBottom();
                int left = contentView.findViewById(R.id.content_ly).getLeft();
                int eventY = (int) event.getY();
                int eventX = (int) event.getX();
                // 点击内容区域以外时取消popupwindow显示
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (eventY > bottom || eventX < left) {
                        dismiss();
                    }
                }
                // Consumes every touch on the root, so nothing underneath reacts to it.
                return true;
            }
        });// end setOnTouchListener
    }

    private void setAttribute() {
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup receive key input such as Back while it is shown.
        this.setFocusable(true);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.color_translucence)));
    }

    @Override
    public void onClick(View view) {
        // Only the three registered ids produce a message; a click from any other view does
        // nothing.
        int id = view.getId();
        if (id == R.id.all_rl) {
            // all_rl sends 1, expend_rl sends 2 and income_rl sends 3, and each then dismisses the
            // popup.
            handler.obtainMessage(1).sendToTarget();
            dismiss();
        } else if (id == R.id.expend_rl) {
            handler.obtainMessage(2).sendToTarget();
            dismiss();
        } else if (id == R.id.income_rl) {
            handler.obtainMessage(3).sendToTarget();
            dismiss();
        }
    }
}
