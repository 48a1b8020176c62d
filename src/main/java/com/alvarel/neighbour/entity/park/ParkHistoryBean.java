/*
 * Read-only page of parking records. The total is a number, 0 when absent, and the list is null
 * when the reply omits it.
 */
package com.alvarel.neighbour.entity.park;

import java.util.List;

/**
 * One page of Parking/history: the parking records and their total count.
 */
public class ParkHistoryBean {
    private List<ItemParkHistoryBean> parking_history_list;
    private int total;

    public List<ItemParkHistoryBean> getParking_history_list() {
        return parking_history_list;
    }

    public int getTotal() {
        return total;
    }
}
