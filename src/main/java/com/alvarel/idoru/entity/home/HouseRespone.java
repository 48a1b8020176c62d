/*
 * Serializable holder for one house entry: its id, its unit (幢), its room number, and house_text,
 * the value shown when the entry is tapped. The getters and setters pass fields through unchanged,
 * and Serializable lets an instance be written out as a whole.
 */
package com.alvarel.idoru.entity.home;

import java.io.Serializable;

public class HouseRespone implements Serializable {
    private String house_id;

    private String house_unit;//幢
    private String house_no;//房号
    private String house_text;//点击显示值

    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    public String getHouse_unit() {
        return house_unit;
    }

    public void setHouse_unit(String house_unit) {
        this.house_unit = house_unit;
    }

    public String getHouse_no() {
        return house_no;
    }

    public void setHouse_no(String house_no) {
        this.house_no = house_no;
    }

    public String getHouse_text() {
        return house_text;
    }

    public void setHouse_text(String house_text) {
        this.house_text = house_text;
    }
}
