/*
 * Gson-filled, so id is 0 when the param carried none.
 */
package com.alvarel.idoru.entity.home;

/**
 * The parameters of a push notification's jump target (PushBean.param parsed): the id of the
 * item it opens (a goods id).
 */
public class ParamBean {

    private int id;

    public int getId() {
        return id;
    }
}
