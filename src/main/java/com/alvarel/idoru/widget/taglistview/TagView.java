/*
 * Styles a TextView as a tag: centred 13 sp text with 12 dp by 6 dp padding. setChecked switches
 * between a drawable resource with white text and a built white rounded rectangle with a thin grey
 * stroke and dark text.
 */
package com.alvarel.idoru.widget.taglistview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.alvarel.idoru.R;

/**
 * One tag of a TagListView: grey outline when not chosen, the yellow cart style with white text
 * when chosen.
 */
public class TagView extends AppCompatTextView {
    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
        // Starts unchecked, so a new tag shows the outline style.
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        if (checked) {
            setBackgroundResource(R.drawable.cart_yellow_rect_6);
            setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            float density = getResources().getDisplayMetrics().density;
            // A new drawable is built on each uncheck, so tags never share one background object.
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(6 * density);
            // Stroke width is the density truncated to whole pixels, at least 1: 3 px at density
            // 3.0 and 1 px at density 1.5.
            bg.setStroke(Math.max(1, (int) density), 0xFFCCCCCC);
            bg.setColor(0xFFFFFFFF);
            setBackground(bg);
            setTextColor(0xFF333333);
        }
    }
}
