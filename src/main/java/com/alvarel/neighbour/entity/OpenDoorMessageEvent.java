/*
 * Immutable event holding one hex string, fixed at construction and read through getMessage.
 */
package com.alvarel.neighbour.entity;

/**
 * EventBus event: a frame was written to the lock; carries the frame in hex.
 */
public class OpenDoorMessageEvent {
    private String message;

    public OpenDoorMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
