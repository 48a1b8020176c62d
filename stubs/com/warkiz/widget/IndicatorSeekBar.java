/*
 * Stand-in for the IndicatorSeekBar library (com.warkiz.widget, 1.x API, not served by any
 * registry): a seek bar with coloured sections, labels under its ticks and an indicator bubble
 * above the thumb. Written from the app's call sites.
 */
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Built in code with {@link Builder}. The track spans the progress range min..max. The tick
 * keys of setProgressTrackColors are block positions out of setTotalArea blocks, block b sitting
 * at progress b * max / totalArea; the text list labels the ticks in key order. The progressed
 * part of the track takes, between two ticks, the colour of the later tick. A custom indicator
 * view is drawn in a bubble over the thumb (always, when the indicator stays; else while
 * touched).
 */
public class IndicatorSeekBar extends View {
    private final float mDensity;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Builder mB;
    private float mProgress;
    private SparseArray<Integer> mTrackColors = new SparseArray<>();
    private int mTotalArea;
    private List<String> mTextList = new ArrayList<>();
    private OnSeekBarChangeListener mListener;
    private boolean mTouching;
    private int mSection = -1;

    private IndicatorSeekBar(Builder builder) {
        super(builder.context);
        mB = builder;
        mDensity = getResources().getDisplayMetrics().density;
        mProgress = builder.min;
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.textSize,
                getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSeekChangeListener(OnSeekBarChangeListener listener) {
        mListener = listener;
    }

    public float getMax() {
        return mB.max;
    }

    public void setProgress(float progress) {
        updateProgress(progress, false);
    }

    /** Colours by tick: key = block position, value = colour of the track up to that tick. */
    public void setProgressTrackColors(SparseArray<Integer> colors) {
        mTrackColors = colors;
        invalidate();
    }

    /** The number of blocks the tick keys count in. */
    public void setTotalArea(int totalArea) {
        mTotalArea = totalArea;
        invalidate();
    }

    /** The labels of the ticks, in key order. */
    public void setTextList(ArrayList<String> texts) {
        mTextList = texts;
        invalidate();
    }

    private void updateProgress(float progress, boolean fromUser) {
        mProgress = Math.max(mB.min, Math.min(mB.max, progress));
        if (mListener != null) {
            mListener.onProgressChanged(this, Math.round(mProgress), mProgress, fromUser);
            int section = sectionOf(mProgress);
            if (section != mSection) {
                mSection = section;
                mListener.onSectionChanged(this, section,
                        section >= 0 && section < mTextList.size() ? mTextList.get(section) : null, fromUser);
            }
        }
        invalidate();
    }

    /** The index of the last tick at or before the progress, -1 before the first one. */
    private int sectionOf(float progress) {
        int section = -1;
        for (int i = 0; i < mTrackColors.size(); i++) {
            if (tickProgress(mTrackColors.keyAt(i)) <= progress + 0.001f) {
                section = i;
            }
        }
        return section;
    }

    private float tickProgress(int block) {
        return mTotalArea <= 0 ? mB.min : block * mB.max / mTotalArea;
    }

    private float dp(float value) {
        return value * mDensity;
    }

    private float thumbRadius() {
        return Math.max(dp(mB.progressTrackSize), dp(7));
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    private float progressToX(float progress) {
        float range = mB.max - mB.min;
        float fraction = range <= 0 ? 0 : (Math.max(mB.min, Math.min(mB.max, progress)) - mB.min) / range;
        return trackLeft() + (trackRight() - trackLeft()) * fraction;
    }

    private int indicatorHeight() {
        if (!mB.showIndicator || mB.indicatorContentView == null) {
            return 0;
        }
        View content = mB.indicatorContentView;
        content.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return content.getMeasuredHeight() + (int) dp(14);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int height = getPaddingTop() + getPaddingBottom() + indicatorHeight()
                + (int) (thumbRadius() * 2 + dp(4) + fm.descent - fm.ascent);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float trackY = getPaddingTop() + indicatorHeight() + thumbRadius();
        float thumbX = progressToX(mProgress);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // background track
        mPaint.setColor(mB.backgroundTrackColor);
        mPaint.setStrokeWidth(dp(mB.backgroundTrackSize));
        canvas.drawLine(trackLeft(), trackY, trackRight(), trackY, mPaint);
        // progressed track, coloured section by section
        mPaint.setStrokeWidth(dp(mB.progressTrackSize));
        float from = trackLeft();
        for (int i = 0; i <= mTrackColors.size() && from < thumbX; i++) {
            boolean tick = i < mTrackColors.size();
            float to = Math.min(thumbX, tick ? progressToX(tickProgress(mTrackColors.keyAt(i))) : thumbX);
            mPaint.setColor(tick ? mTrackColors.valueAt(i) : mB.progressTrackColor);
            if (to > from) {
                canvas.drawLine(from, trackY, to, trackY, mPaint);
            }
            from = Math.max(from, to);
        }
        // ticks and their labels
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float textBaseline = trackY + thumbRadius() + dp(4) - fm.ascent;
        for (int i = 0; i < mTrackColors.size(); i++) {
            float x = progressToX(tickProgress(mTrackColors.keyAt(i)));
            mPaint.setColor(mTrackColors.valueAt(i));
            canvas.drawCircle(x, trackY, dp(mB.progressTrackSize) / 2 + dp(1), mPaint);
            if (i < mTextList.size() && mTextList.get(i) != null) {
                String text = mTextList.get(i);
                float half = mPaint.measureText(text) / 2;
                mPaint.setColor(mB.textColor);
                canvas.drawText(text, Math.max(half, Math.min(getWidth() - half, x)), textBaseline, mPaint);
            }
        }
        // thumb
        mPaint.setColor(mB.thumbColor);
        canvas.drawCircle(thumbX, trackY, thumbRadius(), mPaint);
        if (mB.showIndicator && mB.indicatorContentView != null && (mB.indicatorStay || mTouching)) {
            drawIndicator(canvas, thumbX, trackY - thumbRadius());
        }
    }

    private void drawIndicator(Canvas canvas, float thumbX, float bottom) {
        View content = mB.indicatorContentView;
        content.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        content.layout(0, 0, w, h);
        float pad = dp(4);
        float boxBottom = bottom - dp(6);
        float boxLeft = Math.max(0, Math.min(getWidth() - w - 2 * pad, thumbX - w / 2f - pad));
        RectF box = new RectF(boxLeft, boxBottom - h - 2 * pad, boxLeft + w + 2 * pad, boxBottom);
        mPaint.setColor(mB.indicatorColor);
        canvas.drawRoundRect(box, dp(3), dp(3), mPaint);
        canvas.drawLine(thumbX, boxBottom, thumbX, bottom, mPaint);
        canvas.save();
        canvas.translate(box.left + pad, box.top + pad);
        content.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float width = trackRight() - trackLeft();
        float fraction = width <= 0 ? 0 : (event.getX() - trackLeft()) / width;
        float progress = mB.min + (mB.max - mB.min) * Math.max(0, Math.min(1, fraction));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                mTouching = true;
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this, Math.max(0, sectionOf(mProgress)));
                }
                updateProgress(progress, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                updateProgress(progress, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouching = false;
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Progress, section and touch callbacks.
     */
    public interface OnSeekBarChangeListener {
        void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch);

        void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String tickBelowText, boolean fromUserTouch);

        void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick);

        void onStopTrackingTouch(IndicatorSeekBar seekBar);
    }

    /**
     * Settings of a new seek bar. Track sizes are in dp, the text size in sp.
     */
    public static class Builder {
        private final Context context;
        private float min;
        private float max = 100;
        private int backgroundTrackSize = 2;
        private int progressTrackSize = 2;
        private int backgroundTrackColor = Color.LTGRAY;
        private int progressTrackColor = Color.DKGRAY;
        private int thumbColor = Color.DKGRAY;
        private int textColor = Color.GRAY;
        private int textSize = 12;
        private boolean showIndicator;
        private boolean indicatorStay;
        private int indicatorColor = Color.DKGRAY;
        private View indicatorContentView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIndicatorStay(boolean indicatorStay) {
            this.indicatorStay = indicatorStay;
            return this;
        }

        /** Only the continuous kind is drawn; the type is accepted for the callers. */
        public Builder setSeekBarType(int seekBarType) {
            // The type is ignored here, unlike the IndicatorSeekBar library, where it chooses
            // between a continuous bar and a discrete one with ticks.
            return this;
        }

        public Builder setMax(float max) {
            this.max = max;
            return this;
        }

        public Builder setMin(float min) {
            this.min = min;
            return this;
        }

        public Builder setBackgroundTrackSize(int backgroundTrackSize) {
            this.backgroundTrackSize = backgroundTrackSize;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setBackgroundTrackColor(int backgroundTrackColor) {
            this.backgroundTrackColor = backgroundTrackColor;
            return this;
        }

        public Builder setProgressTrackSize(int progressTrackSize) {
            this.progressTrackSize = progressTrackSize;
            return this;
        }

        public Builder setProgressTrackColor(int progressTrackColor) {
            this.progressTrackColor = progressTrackColor;
            return this;
        }

        public Builder setThumbColor(int thumbColor) {
            this.thumbColor = thumbColor;
            return this;
        }

        public Builder showIndicator(boolean showIndicator) {
            this.showIndicator = showIndicator;
            return this;
        }

        public Builder setIndicatorCustomTopContentView(View view) {
            this.indicatorContentView = view;
            // The bubble holds the view, so it is laid out (and re-laid out on new text) as a child.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return this;
        }

        /** The indicator is always a rounded bubble; the type is accepted for the callers. */
        public Builder setIndicatorType(int indicatorType) {
            // The type is ignored here, unlike the IndicatorSeekBar library, where it chooses the
            // shape of the bubble and its corners.
            return this;
        }

        public Builder setIndicatorColor(int indicatorColor) {
            this.indicatorColor = indicatorColor;
            return this;
        }

        public IndicatorSeekBar build() {
            return new IndicatorSeekBar(this);
        }
    }
}
