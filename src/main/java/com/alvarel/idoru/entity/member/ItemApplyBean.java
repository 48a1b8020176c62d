package com.alvarel.idoru.entity.member;

import java.io.Serializable;

/**
 * One entry of an ApplyBean list; no field of it is read.
 */
public class ItemApplyBean implements Serializable {
}
