package com.alvarel.idoru.widget.dateWheelView.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * View-based wheel adapter; getEmptyItem supplies the filler shown before the first and after the
 * last item, so getItem is only asked for indices from 0 to getItemsCount() minus 1. Observers let
 * the wheel refresh when the adapter's data changes.
 */
public interface WheelViewAdapter {
    /**
     * Gets items count
     *
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Get a View that displays the data at the specified position in the data set
     *
     * @param index       the item index
     * @param convertView the old view to reuse if possible
     * @param parent      the parent that this view will eventually be attached to
     * @return the wheel item View
     */
    View getItem(final int index, final View convertView, final ViewGroup parent);

    /**
     * Get a View that displays an empty wheel item placed before the first or after the last wheel item.
     *
     * @param convertView the old view to reuse if possible
     * @param parent      the parent that this view will eventually be attached to
     * @return the empty item View
     */
    View getEmptyItem(final View convertView, final ViewGroup parent);

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     *
     * @param observer the observer to be registered
     */
    void registerDataSetObserver(final DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
     *
     * @param observer the observer to be unregistered
     */
    void unregisterDataSetObserver(final DataSetObserver observer);
}
