/*
 * Contract for exposing a card count, each card view by position, and a base elevation.
 */
package com.alvarel.idoru.ui.adapter;

import android.support.v7.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 8;

    int getCount();

    float getBaseElevation();

    CardView getCardViewAt(int position);

}
