/*
 * Immutable event: the message is fixed at construction and subscribers only read it.
 */
package com.alvarel.neighbour.entity;

/**
 * EventBus event: the scan found no door that can be opened; carries the text to show.
 */
public class NoDooorsEvent {
    private String message;

    public NoDooorsEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
