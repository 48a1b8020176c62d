package com.alvarel.idoru.widget.taglistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Tags laid out left to right, wrapping to new lines. Only one tag is shown chosen: a tap shows all
 * tags unchosen and then tells the listener, which styles the tapped one.
 */
public class TagListView extends ViewGroup {
    private OnTagClickListener mOnTagClickListener;
    private final int mSpacing;

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in whole pixels, used both between tags and between lines.
        mSpacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setTags(List<? extends Tag> tags) {
        // Old tag views are dropped, so each call replaces the whole list.
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            final Tag tag = tags.get(i);
            // Captured per tag, so each click reports its own index.
            final int position = i;
            final TagView tagView = new TagView(getContext());
            tagView.setText(tag.getTitle());
            tagView.setChecked(tag.isChecked());
            tagView.setOnClickListener(v -> {
                // Unchecks every tag, including the tapped one, which stays unchecked unless the
                // listener checks it.
                for (int j = 0; j < getChildCount(); j++) {
                    ((TagView) getChildAt(j)).setChecked(false);
                }
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(tagView, tag, position);
                }
            });
            addView(tagView);
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unlimited width puts every tag on one line.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // x > 0 puts a tag wider than the line on a line of its own instead of leaving an
            // empty line. With a content width of 300 and 120-wide tags: the first is at 0, the
            // second at 128, and the third would end at 376 > 300, so it wraps.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                y += lineHeight + mSpacing;
                x = 0;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth();
            // Taken before the gap is added, so a line's trailing spacing does not count toward
            // the width.
            widest = Math.max(widest, x);
            x += mSpacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // y plus the last line's height gives the total height; with no tags, only the padding
        // remains.
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // Same wrap test as onMeasure, now at the laid-out width, so the lines match the
            // measured ones when the requested width was granted.
            if (x > 0 && x + w > maxWidth) {
                y += lineHeight + mSpacing;
                x = 0;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + mSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    /**
     * Told which tag was tapped, with its index in the list given to setTags.
     */
    public interface OnTagClickListener {
        void onTagClick(TagView tagView, Tag tag, int position);
    }
}
