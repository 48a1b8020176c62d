/*
 * dispatchTouchEvent watches every touch. A down records the row under the finger; a leftward,
 * mostly horizontal move beyond the touch slop marks a slide. onTouchEvent then consumes the rest
 * of the gesture and, on the up, shows one shared PopupWindow holding the delete button over that
 * row. The button reports mCurrentPosition, the row of the last down.
 */
package com.alvarel.neighbour.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * ListView whose rows can be swiped to the left to show a delete button at the row's right end;
 * tapping it reports the row's position to the DelButtonClickListener. Any other touch hides the
 * button first.
 */
public class QQListView extends ListView {
    private DelButtonClickListener mListener;
    private final PopupWindow mPopupWindow;
    private final Button mDelBtn;
    /**
     * Distance in px a finger must travel before a move counts as a slide.
     */
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private boolean isSliding;
    /**
     * Adapter position of the row touched on the last down, or INVALID_POSITION when the touch hit
     * no row.
     */
    private int mCurrentPosition;
    private View mCurrentView;

    public QQListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDelBtn = new Button(context);
        mDelBtn.setText("删除");
        mDelBtn.setTextColor(0xFFFFFFFF);
        mDelBtn.setBackgroundColor(0xFFF44336);
        // The popup wraps the single button, which is reused for every row.
        mPopupWindow = new PopupWindow(mDelBtn, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDelBtn.setOnClickListener(v -> {
            mPopupWindow.dismiss();
            if (mListener != null) mListener.clickHappend(mCurrentPosition);
        });
    }

    public void setDelButtonClickListener(DelButtonClickListener listener) {
        mListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // While the button is showing, a down only hides it and the gesture is refused, so
                // the row under the finger is neither clicked nor slid.
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    return false;
                }
                mDownX = ev.getX();
                mDownY = ev.getY();
                isSliding = false;
                mCurrentPosition = pointToPosition((int) mDownX, (int) mDownY);
                // getChildAt takes an index among the visible children, so the first visible
                // position is subtracted. For example, row 12 with row 10 first visible is child
                // 2.
                mCurrentView = mCurrentPosition == INVALID_POSITION ? null : getChildAt(mCurrentPosition - getFirstVisiblePosition());
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: with a slop of 8, moving from x 300 to x 290 (10 px left) while y
                // changes by 3 starts a slide.
                if (!isSliding && mCurrentView != null && mDownX - ev.getX() > mTouchSlop
                        && Math.abs(ev.getY() - mDownY) < mTouchSlop) {
                    isSliding = true;
                    // The row loses its pressed state and gets no click.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                break;
        }
        // Even while sliding, events still go on into ListView, which routes them to onTouchEvent
        // below.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While sliding, every event is consumed, so the list neither scrolls nor clicks.
        if (isSliding) {
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                isSliding = false;
                // The button is measured here so that its width is known before the popup is
                // placed.
                mDelBtn.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                mPopupWindow.setHeight(mCurrentView.getHeight());
                // showAsDropDown places the popup below the anchor. The negative row-height y
                // offset lifts it onto the row, and the x offset aligns its right edge with the
                // row's.
                mPopupWindow.showAsDropDown(mCurrentView, mCurrentView.getWidth() - mDelBtn.getMeasuredWidth(), -mCurrentView.getHeight());
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Told which row's delete button was tapped.
     */
    public interface DelButtonClickListener {
        void clickHappend(int position);
    }
}
