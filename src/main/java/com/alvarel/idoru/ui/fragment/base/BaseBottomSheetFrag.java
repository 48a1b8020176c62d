/*
 * Supplies view setup for bottom-sheet dialogs. onCreateView inflates the subclass's layout into
 * rootView without attaching it to the container, then calls initView, so initView can look up
 * views in rootView. mContext is set in onAttach, which runs before onCreateView.
 */
package com.alvarel.idoru.ui.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the bottom sheets: inflates getLayoutResId() into rootView and calls initView(). The
 * sheet does not bind the views; subclasses call ButterKnife.bind(this, rootView) themselves.
 */
public abstract class BaseBottomSheetFrag extends BottomSheetDialogFragment {

    protected View rootView;
    protected Context mContext;

    public BaseBottomSheetFrag() {
    }

    public abstract int getLayoutResId();

    public abstract void initView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * The screens keep one sheet and show it on each tap; a sheet that is already added is not
     * shown again, as a second show of the same instance throws.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // Pending transactions are committed first, so a show still queued from a previous tap is
        // counted by isAdded.
        manager.executePendingTransactions();
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResId(), container, false);
        // initView runs after rootView is set but before the view is returned, so getView() is
        // still null inside it.
        initView();
        return rootView;
    }
}
