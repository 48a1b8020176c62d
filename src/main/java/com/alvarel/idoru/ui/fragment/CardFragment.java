/*
 * Inflates a card layout and raises the card's maximum elevation, then exposes the CardView to
 * callers.
 */
package com.alvarel.idoru.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvarel.idoru.R;

public class CardFragment extends Fragment {
    private CardView mCardView;

    public CardFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_adapter, container, false);
        mCardView = view.findViewById(R.id.cardView);
        //设置最大elevation
        mCardView.setMaxCardElevation(mCardView.getCardElevation() * 8.0F);
        return view;
    }

    /**
     * Returns null until onCreateView has run.
     */
    public CardView getCardView() {
        return mCardView;
    }

}
