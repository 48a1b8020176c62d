/*
 * Carries one AddressResponse.ResultBean in a final field; the reference is kept exactly as
 * passed, so the bean is shared with whoever built the event.
 */
package com.alvarel.idoru.model.bean.event;

import com.alvarel.idoru.model.bean.AddressResponse;

public class UpdateAddressEvent {
    private final AddressResponse.ResultBean addressResponse;

    public AddressResponse.ResultBean getAddressResponse() {
        return addressResponse;
    }

    public UpdateAddressEvent(AddressResponse.ResultBean addressResponse) {
        this.addressResponse = addressResponse;
    }
}
