package com.alvarel.neighbour.entity;

/**
 * EventBus event without data: asks LightScreenLockService to register its lock callback again
 * (posted when the device list screen closes).
 */
public class AddBlueLockPubImpCallBackEvent {
}
