/*
 * Draws an off-screen LinearLayout of item views, built from the adapter around the current item,
 * and shifts it with a canvas translation so the current item sits centred plus scrollingOffset.
 * Touch moves, flings and settle animations all feed pixel deltas into doScroll. doScroll turns an
 * offset of more than half an item into a new currentItem through setCurrentItem, which rebuilds
 * the views and notifies listeners. When movement stops, justify animates the leftover offset to
 * zero with the same Scroller and scrollStep loop, and only then reports the end of the turn.
 * Removed views are kept in two recycle lists, one for real items and one for empty items.
 */
package com.alvarel.idoru.widget.dateWheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.alvarel.idoru.widget.dateWheelView.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker. It shows visibleItems rows of the adapter's item views with the current
 * item in the middle between two lines (empty items fill the rows before the first and after the
 * last). Dragging or flinging turns it; it always comes to rest on an item. Changing listeners hear
 * every change of the current item, scrolling listeners the start and end of each turn.
 */
public class WheelView extends View {
    /**
     * About one frame at 60 frames per second between scroller steps.
     */
    private static final int SCROLL_STEP_MS = 16;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    /**
     * Height of one row in pixels, taken from the first item view; while it is 0, onDraw and
     * doScroll do nothing.
     */
    private int itemHeight;
    /** Pixels the items are moved down from their resting place; within half an item while turning. */
    private int scrollingOffset;
    /**
     * True from the first movement of a turn until justify finds nothing left to settle.
     */
    private boolean scrolling;
    private float lastTouchY;
    /**
     * Scroller position already applied. scrollStep passes on only the difference, so this is
     * reset to 0 whenever a new scroll starts at 0.
     */
    private int lastScrollerY;

    /** Holds the item views from firstItem on; drawn, never attached. */
    private final LinearLayout itemsLayout;
    /**
     * Adapter index of the first child; negative near the start, where those children are empty
     * items.
     */
    private int firstItem;
    /**
     * Item count when the views were built, used to sort old children into the right recycle list
     * even if the count has changed since.
     */
    private int builtCount;
    private final List<View> recycledItems = new ArrayList<>();
    private final List<View> recycledEmpty = new ArrayList<>();

    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final Runnable scrollStep = this::scrollStep;
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollerY = 0;
                // The scroller moves only in y, starting at 0, with very wide bounds; doScroll,
                // not the scroller, enforces the ends of the list.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                removeCallbacks(scrollStep);
                post(scrollStep);
                return true;
            }
        });
        linePaint.setColor(0xFFDDDDDD);
        // One dp, but never under one pixel.
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        // Views from the old adapter are dropped rather than recycled, so the new adapter only
        // gets back views it made itself.
        itemsLayout.removeAllViews();
        recycledItems.clear();
        recycledEmpty.clear();
        scrollingOffset = 0;
        // Clamps the kept index into the new range; with an empty adapter, count - 1 is -1 and the
        // result is 0.
        currentItem = Math.max(0, Math.min(currentItem, adapter.getItemsCount() - 1));
        rebuildItems();
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuildItems();
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to the item (clamped to the adapter's range) and tells the changing listeners.
     */
    public void setCurrentItem(int index) {
        // Ignored when there are no items, so currentItem keeps its last value.
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) return;
        index = Math.max(0, Math.min(viewAdapter.getItemsCount() - 1, index));
        if (index == currentItem) return;
        int old = currentItem;
        currentItem = index;
        // The views are rebuilt before the listeners run, so a listener restyling them sees the new texts.
        rebuildItems();
        invalidate();
        // Iterates over a copy, so a listener may add listeners without a
        // ConcurrentModificationException.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, currentItem);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /**
     * Recycles the current children, then builds views for indexes currentItem - half through
     * currentItem + half: real items inside 0..count-1 and empty items outside. For example, with
     * 5 visible items half is 3, so 7 views are built, and at currentItem 0 the first three are
     * empty. If the view already has a width, the new views are laid out at once so itemHeight is
     * current for onDraw.
     */
    private void rebuildItems() {
        if (viewAdapter == null) return;
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            // Children start at firstItem, so their index tells a real item from an empty one.
            int index = firstItem + i;
            (index >= 0 && index < builtCount ? recycledItems : recycledEmpty).add(itemsLayout.getChildAt(i));
        }
        itemsLayout.removeAllViews();
        int count = viewAdapter.getItemsCount();
        // One item more than visible on each side, so a part-turned wheel has no gap.
        int half = visibleItems / 2 + 1;
        firstItem = currentItem - half;
        for (int index = firstItem; index <= currentItem + half; index++) {
            View view = index >= 0 && index < count
                    ? viewAdapter.getItem(index, take(recycledItems), itemsLayout)
                    : viewAdapter.getEmptyItem(take(recycledEmpty), itemsLayout);
            itemsLayout.addView(view);
        }
        builtCount = count;
        if (getWidth() > 0) layoutItems(getWidth());
    }

    private static View take(List<View> views) {
        // Takes from the end of the list; returns null when the list is empty.
        return views.isEmpty() ? null : views.remove(views.size() - 1);
    }

    /**
     * Measures the items at the view's exact width with unlimited height, lays them out from the
     * top, and takes itemHeight from the first child; the drawing and scrolling math use this one
     * height for every row.
     */
    private void layoutItems(int width) {
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
        if (itemsLayout.getChildCount() > 0) itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Builds the item views if none exist yet; without an adapter rebuildItems does nothing,
        // and the height comes out 0.
        if (itemsLayout.getChildCount() == 0) rebuildItems();
        itemsLayout.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        if (itemsLayout.getChildCount() > 0) itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec) : itemsLayout.getMeasuredWidth();
        // Asks for exactly visibleItems rows: 5 rows of 40 px request 200 px, which resolveSize
        // caps under AT_MOST and replaces under EXACTLY.
        setMeasuredDimension(width, resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        layoutItems(right - left);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (itemsLayout.getChildCount() == 0 || itemHeight == 0) return;
        // Top of the middle row, where the current item rests between the two lines.
        int centerTop = (getHeight() - itemHeight) / 2;
        canvas.save();
        // Shifts the layout so the current item's child, (currentItem - firstItem) rows down,
        // lands at centerTop, then moves everything by the offset. With half 3 the current child
        // is row 3; at 40 px rows and 200 px height, centerTop is 80, so the layout starts at 80 -
        // 120 = -40 plus the offset.
        canvas.translate(0, centerTop - (currentItem - firstItem) * itemHeight + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null || viewAdapter.getItemsCount() == 0) return true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // A touch stops any fling or settle in progress and leaves the offset where it is,
                // so the drag continues from there.
                scroller.forceFinished(true);
                removeCallbacks(scrollStep);
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Truncated to whole pixels; lastTouchY advances by the same whole amount, so the
                // fractions carry into the next move instead of being lost.
                int delta = (int) (event.getY() - lastTouchY);
                if (delta != 0) {
                    startScrolling();
                    doScroll(delta);
                    lastTouchY += delta;
                }
                break;
        }
        // Every event goes to the detector so it can track velocity. It returns true only when
        // onFling started a fling, and that fling settles through justify when it ends.
        boolean flung = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // A plain release or a cancel settles the wheel at once.
        if (!flung && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            justify();
        }
        return true;
    }

    /**
     * Moves the items down by delta pixels (up when negative), changing the current item each time
     * the offset passes half an item. At either end the wheel stops a third of an item past it.
     */
    private void doScroll(int delta) {
        if (itemHeight == 0) return;
        int count = viewAdapter.getItemsCount();
        scrollingOffset += delta;
        // With itemHeight 40, currentItem 5 and offset 0, a delta of +50 makes the offset 50;
        // round(1.25) is 1, so pos is 4 and the offset becomes 50 - 40 = 10, with item 4 drawn 10
        // px low.
        int pos = currentItem - Math.round((float) scrollingOffset / itemHeight);
        pos = Math.max(0, Math.min(count - 1, pos));
        scrollingOffset -= (currentItem - pos) * itemHeight;
        int limit = itemHeight / 3;
        // At item 0 with 40 px rows the limit is 13, so a larger downward offset is held at 13 and
        // any running fling is stopped.
        if ((pos == 0 && scrollingOffset > limit) || (pos == count - 1 && scrollingOffset < -limit)) {
            scrollingOffset = scrollingOffset > 0 ? limit : -limit;
            scroller.forceFinished(true);
        }
        setCurrentItem(pos);
        invalidate();
    }

    private void scrollStep() {
        // computeScrollOffset can still return true on the call that reaches the end, so
        // isFinished is checked as well.
        boolean more = scroller.computeScrollOffset();
        int y = scroller.getCurrY();
        int delta = y - lastScrollerY;
        lastScrollerY = y;
        if (delta != 0) doScroll(delta);
        if (more && !scroller.isFinished()) {
            postDelayed(scrollStep, SCROLL_STEP_MS);
        } else {
            // Always ends in justify: after a fling it starts the settle, and after a settle that
            // brought the offset to 0 it ends the turn.
            justify();
        }
    }

    /** Brings a part-turned wheel to rest on the nearest item, then ends the turn. */
    private void justify() {
        if (scrollingOffset != 0) {
            startScrolling();
            lastScrollerY = 0;
            // Settles over 200 ms by scrolling -scrollingOffset; an offset of 10 px scrolls 10 px
            // up.
            scroller.startScroll(0, 0, 0, -scrollingOffset, 200);
            removeCallbacks(scrollStep);
            post(scrollStep);
        } else if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }

    private void startScrolling() {
        // The flag makes each turn report its start once, however many moves and settles the turn
        // takes.
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the scroll loop so no step runs after the view leaves the window.
        removeCallbacks(scrollStep);
    }
}
