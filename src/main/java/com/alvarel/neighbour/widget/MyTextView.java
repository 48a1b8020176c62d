/*
 * Custom TextView that replaces the normal text drawing. Each onDraw measures the text and paints
 * it once with a gradient shader, and never calls super.onDraw.
 */
package com.alvarel.neighbour.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that draws its text centred with a horizontal orange gradient; the first title of the
 * three-product floor (MyTextView2 draws the others in pink).
 */
public class MyTextView extends TextView {
    /**
     * Reused on every draw, so that no Rect is allocated per frame.
     */
    private final Rect mTextBound = new Rect();

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        String text = getText().toString();
        paint.getTextBounds(text, 0, text.length(), mTextBound);
        // The gradient runs from x 0 to the view's width, so its colours stretch with the view.
        paint.setShader(new LinearGradient(0, 0, getMeasuredWidth(), 0,
                new int[]{0xFFFFB74D, 0xFFFF7043}, null, Shader.TileMode.REPEAT));
        // x centres the text bounds. y puts the baseline half the text height below the middle:
        // for example, a 100 px view with 30 px text gives a baseline of 65.
        canvas.drawText(text, getMeasuredWidth() / 2 - mTextBound.width() / 2,
                getMeasuredHeight() / 2 + mTextBound.height() / 2, paint);
    }
}
