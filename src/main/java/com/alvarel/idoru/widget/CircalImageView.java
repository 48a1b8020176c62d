/*
 * Clips the ImageView's normal drawing to a path rebuilt on every onDraw from the padded content
 * box, either a circle or a rounded rectangle depending on type.
 */
package com.alvarel.idoru.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView clipped to a circle (type 0, the default, for avatars) or to a rectangle with rounded
 * corners (type 1, for goods pictures).
 */
public class CircalImageView extends AppCompatImageView {
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    /**
     * Any value other than TYPE_ROUND draws a circle.
     */
    private int type = TYPE_CIRCLE;
    /**
     * Reused on every draw, so onDraw allocates nothing per frame.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public CircalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The content box lies inside the padding, so the padding stays outside the clip.
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        path.reset();
        if (type == TYPE_ROUND) {
            // 6 dp in pixels, e.g. 18 px at density 3.
            float radius = 6 * getResources().getDisplayMetrics().density;
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        } else {
            // The circle is centred with the shorter side as its diameter: a 200 x 120 box gets
            // radius 60 and both ends are cut off.
            path.addCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2, Path.Direction.CW);
        }
        // save and restore confine the clip to this draw, so later drawing on the canvas is not
        // clipped.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
