package com.alvarel.idoru.entity;

import java.io.Serializable;

/**
 * One door reader of the home-page data (read_head_macs); no field of it is read.
 */
public class MacBean implements Serializable {
}
