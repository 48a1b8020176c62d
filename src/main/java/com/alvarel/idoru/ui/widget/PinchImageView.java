/*
 * Draws its drawable through one Matrix it owns. Touch events go to a ScaleGestureDetector and,
 * when no pinch is under way, to a GestureDetector for drags and double taps. Each handler changes
 * the matrix with a post-operation, then calls applyMatrix, which moves the image back inside the
 * edge rules and hands the matrix to the view. fit() resets the matrix whenever the drawable or
 * the view size changes. fitScale, the fitted scale, is the base for every zoom limit.
 */
package com.alvarel.idoru.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Zoomable ImageView: the image starts fitted and centred; pinch zooms up to four times the fitted
 * size, a drag moves a zoomed image, a double tap zooms in two times or back to fitted. The image
 * never leaves the view's edges.
 */
public class PinchImageView extends AppCompatImageView {
    private static final float MAX_ZOOM = 4f;

    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private final RectF bounds = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * Scale at which the whole image fits the view; it stays 1 until fit() has run on a laid-out
     * view.
     */
    private float fitScale = 1f;

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                // The pinch factor is clamped so the new scale stays between fitScale and fitScale
                // × MAX_ZOOM. E.g. with fitScale 0.5, a current scale of 1.8 and a pinch factor of
                // 1.5, the upper bound is 0.5 × 4 / 1.8 ≈ 1.11. The factor becomes 1.11 and the
                // new scale exactly 2.0.
                float factor = Math.max(fitScale / scale, Math.min(fitScale * MAX_ZOOM / scale, detector.getScaleFactor()));
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the current x, so negating it moves the image
                // with the finger.
                matrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The 1% margin keeps float rounding after fit() from counting as zoomed in.
                if (currentScale() > fitScale * 1.01f) {
                    fit();
                } else {
                    // This branch runs only when the scale is at most 1.01 × fitScale, so doubling
                    // gives at most 2.02 × fitScale, inside the 4× limit. The tapped point stays
                    // put until applyMatrix centres or clamps.
                    matrix.postScale(2f, 2f, e.getX(), e.getY());
                    applyMatrix();
                }
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor can set a drawable before the fields exist.
        if (values != null) fit();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new view size changes the fitted scale, so any zoom is dropped and the image is
        // refitted.
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Drags and double taps are ignored during a pinch, so two-finger movement is not also
        // taken as a scroll.
        if (!scaleDetector.isInProgress()) gestureDetector.onTouchEvent(event);
        // A zoomed image keeps the drag, so a pager around it does not turn the page.
        if (currentScale() > fitScale * 1.01f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The event is always consumed, so this view keeps receiving the rest of every gesture.
        return true;
    }

    private void fit() {
        Drawable d = getDrawable();
        // There is nothing to fit until the drawable has a real size and the view has been laid
        // out; onSizeChanged calls fit again once the size is known.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The smaller ratio makes the whole image fit. E.g. a 2000×1000 image in a 1000×800 view
        // gives min(0.5, 0.8) = 0.5, so it is shown at 1000×500.
        fitScale = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        // setScale also clears any translation, leaving the image at the top-left. In the example
        // above, applyMatrix then moves it down (800 − 500) / 2 = 150 to centre it.
        matrix.setScale(fitScale, fitScale);
        applyMatrix();
    }

    private float currentScale() {
        // The matrix only ever receives scales and translations, so MSCALE_X is the zoom factor;
        // values is reused to avoid an allocation per call.
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Centres the image on an axis where it is smaller than the view, otherwise keeps its edges at
     * or beyond the view's, then shows it.
     */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d != null) {
            // The drawable's own rectangle is mapped through the matrix to find where it lands on
            // the view.
            bounds.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(bounds);
            matrix.postTranslate(shift(bounds.left, bounds.right, getWidth()), shift(bounds.top, bounds.bottom, getHeight()));
        }
        setImageMatrix(matrix);
    }

    private static float shift(float start, float end, int size) {
        // When the image is no larger than the view on this axis, its start is moved to the
        // centred position. E.g. 500 tall in 800 gives (800 − 500) / 2 − start, so the image
        // starts at 150.
        if (end - start <= size) return (size - (end - start)) / 2 - start;
        // When the image is larger than the view, a gap at the start is closed by moving it back
        // and a gap at the end by moving it forward; with no gap it stays.
        if (start > 0) return -start;
        if (end < size) return size - end;
        return 0;
    }
}
