package com.alvarel.idoru.model.bean;

/**
 * Holds paging, time-range and user fields with no accessors, and unlike the other request classes
 * it does not extend BaseRequest.
 */
public class HomePageRequest {


    long end_time;
    String id_num;

    String mobile;
    int page;
    int page_count;
    String real_name;
    long start_time;
    String uid;

}
