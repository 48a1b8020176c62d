/*
 * Fixes how a fragment's view is made: onCreateView always hands off to the abstract
 * onCreateContentView, so each subclass returns its own layout. getData stays an empty hook until
 * a subclass overrides it.
 */
package com.alvarel.idoru.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvarel.neighbour.fragment.BaseFragment;

/**
 * Base of the login, register, reset-password and home fragments: the view comes from
 * onCreateContentView (package-private, so the subclasses live in this package); initUI(View)
 * and getData() are the hooks subclasses call from onViewCreated. Calls added to callList are
 * cancelled when the fragment is destroyed.
 */
public abstract class BaseLoadingFragment extends BaseFragment {

    /**
     * Package-private and abstract, so only classes in this package can implement it; returning
     * null leaves the fragment without a view.
     */
    abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes savedInstanceState through unchanged, so a subclass can restore its state while
        // inflating.
        return onCreateContentView(inflater, container, savedInstanceState);
    }

    /**
     * Loads the screen's data; subclasses override it and call it when the view is ready.
     */
    protected void getData() {
    }
}
