/*
 * Keeps the clear icon in the right compound drawable slot, putting it there or removing it each
 * time the text or focus changes, and treats a touch released over the right padding strip as a
 * tap on it. The icon is fixed at construction: the layout's drawableRight if one is set,
 * otherwise the system clear icon sized to one line height.
 */
package com.alvarel.idoru.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * EditText with a clear icon at its right end, shown while it has focus and text; tapping the icon
 * empties the field. The icon is the layout's drawableRight, or the system clear icon.
 */
public class ClearableEditText extends AppCompatEditText {
    private Drawable mClearDrawable;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 of getCompoundDrawables is the right drawable, in left, top, right, bottom
        // order.
        Drawable right = getCompoundDrawables()[2];
        mClearDrawable = right != null ? right
                : ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // A layout drawable already has bounds, but the system icon has none and would draw
        // nothing, so it gets a square one line high, e.g. 48 x 48 px for a 48 px line height.
        if (right == null) {
            int size = getLineHeight();
            mClearDrawable.setBounds(0, 0, size, size);
        }
        // A new view is not focused yet, so this takes the icon off until focus arrives with text.
        updateClearIcon();
    }

    private void updateClearIcon() {
        // The super constructor sets the text before mClearDrawable exists.
        if (mClearDrawable == null) return;
        Drawable[] d = getCompoundDrawables();
        // Keeps the other three drawables and sets or clears only the right one.
        setCompoundDrawables(d[0], d[1], isFocused() && length() > 0 ? mClearDrawable : null, d[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Runs on every edit, so typing the first character shows the icon and deleting the last
        // one hides it.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Losing focus hides the icon even when text remains.
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getTotalPaddingRight includes the right drawable and its padding, so a release anywhere
        // in that strip counts as a tap, and only while the icon is shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            // setText("") calls onTextChanged, which removes the icon again; returning true
            // consumes the release, so normal cursor handling does not run for it.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
