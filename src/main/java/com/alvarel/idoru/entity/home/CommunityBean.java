package com.alvarel.idoru.entity.home;

import java.io.Serializable;

/**
 * The current community of the home-page data (cur_community); no field of it is read.
 */
public class CommunityBean implements Serializable {
}
