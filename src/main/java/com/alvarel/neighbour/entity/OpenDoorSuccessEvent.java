/*
 * Immutable event. The elapsed time is kept as a string, so a reader must parse it before
 * computing with it.
 */
package com.alvarel.neighbour.entity;

/**
 * EventBus event: a door was opened; carries the milliseconds the open took, as text.
 */
public class OpenDoorSuccessEvent {
    private String time;

    public OpenDoorSuccessEvent(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }
}
