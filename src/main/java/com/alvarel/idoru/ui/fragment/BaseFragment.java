/*
 * Keeps the context from onAttach and the inflated rootView for subclasses, and holds the
 * presenter field they fill in. Because the order is inflate, bind, then onInitView, subclass
 * setup can already use the root view and the bound fields.
 */
package com.alvarel.idoru.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvarel.idoru.presenter.core.control.BasePresenter;

import butterknife.ButterKnife;
import kr.co.namee.permissiongen.PermissionGen;

/**
 * Base of the ui.fragment screens: inflates getLayoutResource() into rootView, binds the
 * @BindView fields on it, then calls onInitView(). Permission results go to PermissionGen, which
 * calls the subclass's @PermissionSuccess / @PermissionFail methods.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected View rootView;
    /** Set by subclasses that use a presenter; they cast it back to the concrete Logic. */
    protected BasePresenter mPresenter;

    protected abstract int getLayoutResource();

    protected abstract void onInitView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set before onCreateView runs, so onInitView can already use mContext.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResource(), container, false);
        // Binding happens before onInitView, so @BindView fields are not null when subclasses set
        // them up.
        ButterKnife.bind(this, rootView);
        onInitView();
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forward, PermissionGen would never call the annotated success and fail
        // methods of subclasses.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
