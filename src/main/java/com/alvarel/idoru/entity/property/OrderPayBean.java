package com.alvarel.idoru.entity.property;

/**
 * Pay types of a property-fee order detail. No field of it is read.
 */
public class OrderPayBean {
}
