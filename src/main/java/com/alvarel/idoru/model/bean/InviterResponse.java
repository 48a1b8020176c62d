/*
 * Response bean carrying the numeric id of a newly created invitation.
 */
package com.alvarel.idoru.model.bean;

/**
 * Reply of visitor.addInvite: the id of the new invitation.
 */
public class InviterResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * An int, so a missing key reads as 0, not null.
         */
        private int id;

        public int getId() {
            return id;
        }
    }
}
