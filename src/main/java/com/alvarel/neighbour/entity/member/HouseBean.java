/*
 * Read-only house record filled from the reply. The community_id is an int, 0 if the reply omits
 * it, and in that case 0 is what goes out in the header.
 */
package com.alvarel.neighbour.entity.member;

import java.io.Serializable;

/**
 * The user's current house (Util/house_info), saved by ListDataSaveUtil. Its community_id goes out
 * as a header of Home/index, Cooperation/index and Home/popup_operation.
 */
public class HouseBean implements Serializable {
    private int community_id;
    private String community_name;
    private String service_phone;

    public int getCommunity_id() {
        return community_id;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public String getService_phone() {
        return service_phone;
    }
}
