package com.alvarel.neighbour.entity;

/**
 * EventBus event without data: the last door open failed.
 */
public class OpenDoorFailsEvent {
}
