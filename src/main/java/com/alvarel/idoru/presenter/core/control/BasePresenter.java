/*
 * Holds at most one view at a time: attachView replaces it, detachView clears it, and subclasses
 * reach it only through getView().
 */
package com.alvarel.idoru.presenter.core.control;

/**
 * Base of every *Logic presenter: keeps the attached view and hands it out through getView().
 */
public class BasePresenter<V extends BaseView> implements Presenter<V> {

    private V mView;

    @Override
    public void attachView(V view) {
        // A second attach overwrites the first view without any detach call.
        mView = view;
    }

    @Override
    public void detachView() {
        // After this, the asynchronous callbacks in subclasses see null and must skip updating the
        // view.
        mView = null;
    }

    /**
     * The attached view, or null once detached.
     */
    public V getView() {
        return mView;
    }
}
