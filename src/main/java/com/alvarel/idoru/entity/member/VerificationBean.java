package com.alvarel.idoru.entity.member;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder for a list of ItemVerificationBean entries; getList returns the same list
 * reference that setList stored, or null if it was never set.
 */
public class VerificationBean implements Serializable {
    private List<ItemVerificationBean> list;

    public List<ItemVerificationBean> getList() {
        return list;
    }

    public void setList(List<ItemVerificationBean> list) {
        this.list = list;
    }
}
