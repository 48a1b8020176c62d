package com.alvarel.idoru.entity.member;

import java.io.Serializable;

/**
 * One entry of a VerificationBean list; no field of it is read.
 */
public class ItemVerificationBean implements Serializable {
}
