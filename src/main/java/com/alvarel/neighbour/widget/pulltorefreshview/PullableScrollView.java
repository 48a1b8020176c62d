/*
 * ScrollView that allows pull-down only at the very top and pull-up once the bottom of its first
 * child is reached.
 */
package com.alvarel.neighbour.widget.pulltorefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullableScrollView extends ScrollView implements Pullable {


	public PullableScrollView(Context context) {
		super(context);
	}

	public PullableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableScrollView(Context context, AttributeSet attrs,
                              int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean canPullDown() {
		if (getScrollY() == 0)
			return true;
		else
			return false;
	}


	@Override
	public boolean canPullUp() {
		// With a 2000 px child in an 800 px view, pull-up is allowed from scrollY 1200. A child
		// shorter than the view gives a negative threshold, so pull-up is always allowed.
		if (getScrollY() >= (getChildAt(0).getHeight() - getMeasuredHeight()))
			return true;
		else
			return false;
	}

}
