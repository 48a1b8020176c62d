/*
 * Lets a content view tell the pull layout whether it sits at an edge where a pull may begin.
 */
package com.alvarel.neighbour.widget.pulltorefreshview;

public interface Pullable {

	boolean canPullDown();

	boolean canPullUp();
}
