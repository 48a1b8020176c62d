/*
 * Carries one comIndexId string. The field isn't final, so setComIndexId can replace the value
 * after the event is created.
 */
package com.alvarel.idoru.model.bean;

public class SendGetCommListEvent {
    public String getComIndexId() {
        return comIndexId;
    }

    public void setComIndexId(String comIndexId) {
        this.comIndexId = comIndexId;
    }

    private String comIndexId;

    public SendGetCommListEvent(String comIndexId) {
        this.comIndexId = comIndexId;
    }
}
