/*
 * Contract for attaching a view to a presenter and releasing it again.
 */
package com.alvarel.idoru.presenter.core.control;

public interface Presenter<V> {

    /**
     * 手动绑定view
     */
    void attachView(V view);

    void detachView();
}
