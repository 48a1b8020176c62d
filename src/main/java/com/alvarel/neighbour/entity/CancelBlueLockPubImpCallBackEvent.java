package com.alvarel.neighbour.entity;

/**
 * EventBus event without data: asks LightScreenLockService to stop handling lock results while the
 * device list screen is open.
 */
public class CancelBlueLockPubImpCallBackEvent {
}
