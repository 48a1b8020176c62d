package com.alvarel.neighbour.entity;

/**
 * EventBus event without data: no door key is saved, posted before an open is tried anyway.
 */
public class KeyDissmissEvent {
}
