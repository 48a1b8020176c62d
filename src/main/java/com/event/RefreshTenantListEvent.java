package com.event;

/**
 * Field-less event class; its type alone is the message, and it carries no data.
 */
public class RefreshTenantListEvent {
}
