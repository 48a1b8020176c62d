/*
 * Generic callback that hands the view one loaded value of type D.
 */
package com.alvarel.idoru.presenter.view;

import com.alvarel.idoru.presenter.core.control.BaseView;

public interface ICarBandView<D> extends BaseView {
    void showCarBand(D d);
}
