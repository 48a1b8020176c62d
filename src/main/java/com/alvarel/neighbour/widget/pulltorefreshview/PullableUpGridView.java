/*
 * Grid that supports only pull-up loading. Pull-up is allowed when the grid is empty or its last
 * item is fully visible.
 */
package com.alvarel.neighbour.widget.pulltorefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 只支持上拉加载的GridView
 */
public class PullableUpGridView extends GridView implements Pullable {


    public PullableUpGridView(Context context) {
        super(context);
    }

    public PullableUpGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableUpGridView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        // Every branch returns false, so pull-down never starts from this grid.
        if (getCount() == 0) {
            // 没有item的时候不能下拉刷新
            return false;
        } else if (getFirstVisiblePosition() == 0
                && getChildAt(0).getTop() >= 0) {
            // 滑到顶部了也不能下拉刷新
            return false;
        } else
            return false;
    }

    @Override
    public boolean canPullUp() {
        if (getCount() == 0) {
            // 没有item的时候也可以上拉加载
            return true;
        } else if (getLastVisiblePosition() == (getCount() - 1)) {
            // 滑到底部了
            if (getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()) != null
                    && getChildAt(
                    getLastVisiblePosition() - getFirstVisiblePosition())
                    .getBottom() <= getMeasuredHeight())
                return true;
        }
        return false;
    }

}
