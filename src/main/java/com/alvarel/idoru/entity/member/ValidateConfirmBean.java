package com.alvarel.idoru.entity.member;

import java.io.Serializable;

/**
 * Pairs an int op_type with an int owner_id for a confirmation step; both read 0 until set, so an
 * unset field cannot be told apart from a 0.
 */
public class ValidateConfirmBean implements Serializable {
    private int op_type;
    private int owner_id;

    public int getOp_type() {
        return op_type;
    }

    public void setOp_type(int op_type) {
        this.op_type = op_type;
    }

    public int getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(int owner_id) {
        this.owner_id = owner_id;
    }
}
