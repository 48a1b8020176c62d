/*
 * Carries a list of CommListResponse.ResultBean by reference in the final field t. final fixes the
 * reference, not the list contents, which stay changeable through getT.
 */
package com.alvarel.idoru.model.bean;

import java.util.List;

public class SendCommListEvent {
    public List<CommListResponse.ResultBean> getT() {
        return t;
    }

    private final List<CommListResponse.ResultBean> t;

    public SendCommListEvent(List<CommListResponse.ResultBean> t) {
        this.t = t;
    }
}
