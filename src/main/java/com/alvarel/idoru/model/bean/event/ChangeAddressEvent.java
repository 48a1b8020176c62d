/*
 * Carries one AddressResponse.ResultBean in a final field; the reference is stored as given, so
 * later changes to that bean show through getResultBean.
 */
package com.alvarel.idoru.model.bean.event;

import com.alvarel.idoru.model.bean.AddressResponse;

public class ChangeAddressEvent {
    public AddressResponse.ResultBean getResultBean() {
        return resultBean;
    }

    private final AddressResponse.ResultBean resultBean;

    public ChangeAddressEvent(AddressResponse.ResultBean resultBean) {
        this.resultBean = resultBean;
    }
}
