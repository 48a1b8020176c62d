/*
 * Holds a list of ItemApplyBean entries as a Serializable bean; the list stays null until setList
 * is called.
 */
package com.alvarel.idoru.entity.member;

import java.io.Serializable;
import java.util.List;

public class ApplyBean implements Serializable {

    private List<ItemApplyBean> list;

    public List<ItemApplyBean> getList() {
        return list;
    }

    public void setList(List<ItemApplyBean> list) {
        this.list = list;
    }
}
