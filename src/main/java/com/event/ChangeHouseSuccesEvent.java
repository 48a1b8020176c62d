/*
 * Field-less event class; its type alone is the message, and it carries no data.
 */
package com.event;

public class ChangeHouseSuccesEvent {
}
