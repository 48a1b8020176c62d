/*
 * Generic callback for the result of a finished ID certification upload.
 */
package com.alvarel.idoru.presenter.view;

import com.alvarel.idoru.presenter.core.control.BaseView;

public interface IIDCertficationView<D> extends BaseView {
    void uploadIDCertficationSuccess(D data);
}
