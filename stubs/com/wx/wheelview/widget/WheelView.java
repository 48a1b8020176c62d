/*
 * Stand-in for the WheelView library (com.wx.wheelview, not served by any registry): a wheel
 * picker built on ListView. Written from the app's call sites.
 */
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.List;

/**
 * Shows wheelSize rows (5 by default); setSelection puts a row in the middle. The row it starts
 * on (the first, or the one set by setSelection) is reported to the selected listener when first
 * laid out. Scrolling snaps a row to the middle and reports it to the selected listener; tapping a row moves it to the middle
 * and reports it to both listeners. The Holo skin draws lines above and below the middle row.
 */
public class WheelView<T> extends ListView {
    private static final int ITEM_HEIGHT_DP = 45;

    private BaseWheelAdapter<T> mWheelAdapter;
    private int mWheelSize = 5;
    private int mPendingSelection = -1;
    private Skin mSkin;
    private boolean mUserScrolled;
    private OnWheelItemSelectedListener<T> mSelectedListener;
    private OnWheelItemClickListener<T> mClickListener;
    private final Paint mLinePaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setClipToPadding(false);
        mLinePaint.setColor(Color.parseColor("#33B5E5"));
        mLinePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        applyPadding();
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState != SCROLL_STATE_IDLE) {
                    mUserScrolled = true;
                } else if (mUserScrolled) {
                    settle();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                highlightMiddle();
            }
        });
        setOnItemClickListener((parent, view, position, id) -> {
            setSelection(position);
            if (mSelectedListener != null) {
                mSelectedListener.onItemSelected(position, mWheelAdapter.getItem(position));
            }
            if (mClickListener != null) {
                mClickListener.onItemClick(position, mWheelAdapter.getItem(position));
            }
        });
    }

    /** The height of one row, in pixels. */
    public static int itemHeight(Context context) {
        return (int) (ITEM_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
    }

    private void applyPadding() {
        int pad = mWheelSize / 2 * itemHeight(getContext());
        setPadding(getPaddingLeft(), pad, getPaddingRight(), pad);
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        mWheelAdapter = adapter;
        setAdapter(adapter);
    }

    /** New rows start at the first one (reported, like a selection, once laid out). */
    public void setWheelData(List<T> list) {
        mWheelAdapter.setData(list);
        mPendingSelection = 0;
    }

    /** The number of rows shown (odd numbers keep one row in the middle). */
    public void setWheelSize(int wheelSize) {
        mWheelSize = wheelSize;
        applyPadding();
        requestLayout();
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        invalidate();
    }

    /** Puts the row at position in the middle (again after the next measure, see onMeasure). */
    @Override
    public void setSelection(int position) {
        mPendingSelection = position;
        super.setSelection(position);
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        mSelectedListener = listener;
    }

    public void setOnWheelItemClickListener(OnWheelItemClickListener<T> listener) {
        mClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                mWheelSize * itemHeight(getContext()), MeasureSpec.EXACTLY));
        // ListView places a selection made before its first measure without the top padding.
        // The row the wheel starts on is reported to the selected listener, as a scroll's would be.
        if (mPendingSelection >= 0 && getCount() > 0) {
            int position = Math.min(mPendingSelection, getCount() - 1);
            mPendingSelection = -1;
            super.setSelection(position);
            if (mSelectedListener != null) {
                mSelectedListener.onItemSelected(position, mWheelAdapter.getItem(position));
            }
        }
    }

    /** The child nearest the middle line, or null. */
    private View middleChild() {
        int middle = getHeight() / 2;
        View best = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (best == null || Math.abs((child.getTop() + child.getBottom()) / 2 - middle)
                    < Math.abs((best.getTop() + best.getBottom()) / 2 - middle)) {
                best = child;
            }
        }
        return best;
    }

    private void highlightMiddle() {
        View middle = middleChild();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof WheelItem) {
                ((WheelItem) child).setTextColor(child == middle ? Color.BLACK : Color.GRAY);
            }
        }
    }

    /** Snaps the middle row into place, then reports it. */
    private void settle() {
        View middle = middleChild();
        if (middle == null) {
            return;
        }
        int dy = (middle.getTop() + middle.getBottom()) / 2 - getHeight() / 2;
        if (Math.abs(dy) > 1) {
            smoothScrollBy(dy, 150);
            return;
        }
        mUserScrolled = false;
        int position = getPositionForView(middle);
        if (mSelectedListener != null && position != INVALID_POSITION) {
            mSelectedListener.onItemSelected(position, mWheelAdapter.getItem(position));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSkin == Skin.Holo) {
            int top = getPaddingTop();
            int bottom = top + itemHeight(getContext());
            canvas.drawLine(0, top, getWidth(), top, mLinePaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, mLinePaint);
        }
    }

    /**
     * Looks of the wheel.
     */
    public enum Skin {
        /**
         * Only Holo exists in this stub. The library's Skin also has Common and None.
         */
        Holo
    }

    /**
     * Told the row that a scroll came to rest on.
     */
    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    /**
     * Told the row that was tapped.
     */
    public interface OnWheelItemClickListener<T> {
        void onItemClick(int position, T t);
    }
}
