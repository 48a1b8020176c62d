/*
 * Declares car brand, class and model lookups, each narrowed by the id from the level above.
 */
package com.alvarel.idoru.presenter;

import com.alvarel.idoru.presenter.core.annotation.Implement;

@Implement(CarBandLogic.class)
public interface IGetCarBand {
    void getCarBand();
    void getCarClass(String brandId);
    void getCarModel(String classId);
}
