/*
 * Turns a list of texts into wheel item views. getItem inflates the item layout when no reused
 * view is passed, finds its TextView, and sets the text and size. getEmptyItem returns the same
 * layout with no text. The TextView of each newly inflated real item is also kept in a list that
 * callers read to restyle every item.
 */
package com.alvarel.idoru.widget.dateWheelView.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Wheel adapter whose items are an item layout with a TextView showing getItemText(index). The
 * item at currentItem gets text size maxsize, the others minsize (in sp); getTestViews lists every
 * item TextView made so far, so a dialog can restyle them.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    protected Context context;
    private final LayoutInflater inflater;
    private final int itemResourceId;
    private final int itemTextResourceId;
    /**
     * Index that gets the large size; it is fixed at construction, so later wheel moves do not
     * change which index getItem enlarges.
     */
    private final int currentItem;
    private final int maxsize;
    private final int minsize;
    /**
     * Never cleared; holds one TextView per inflated real item.
     */
    private final ArrayList<View> arrayList = new ArrayList<>();

    /**
     * @param itemResource     layout of one item
     * @param itemTextResource id of the TextView in it, or 0 when the layout is the TextView
     */
    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource,
                                       int currentItem, int maxsize, int minsize) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentItem = currentItem;
        this.maxsize = maxsize;
        this.minsize = minsize;
    }

    protected abstract CharSequence getItemText(int index);

    public ArrayList<View> getTestViews() {
        return arrayList;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        if (cachedView == null) {
            cachedView = inflater.inflate(itemResourceId, parent, false);
            // Only a freshly inflated view is recorded, so a view reused through cachedView is not
            // listed twice.
            arrayList.add(getTextView(cachedView));
        }
        TextView textView = getTextView(cachedView);
        textView.setText(getItemText(index));
        // A plain number passed to setTextSize is taken as sp.
        textView.setTextSize(index == currentItem ? maxsize : minsize);
        return cachedView;
    }

    @Override
    public View getEmptyItem(View cachedView, ViewGroup parent) {
        if (cachedView == null) {
            cachedView = inflater.inflate(itemResourceId, parent, false);
        }
        // A cached view may be handed back, so the text is cleared every time.
        getTextView(cachedView).setText("");
        return cachedView;
    }

    private TextView getTextView(View item) {
        // With id 0, the inflated root itself must be a TextView, or the cast throws.
        return (TextView) (itemTextResourceId == 0 ? item : item.findViewById(itemTextResourceId));
    }

    // The texts are fixed when the adapter is made, so there is never a change to report.
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }
}
