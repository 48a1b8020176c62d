/*
 * Stand-in for ViseBle (com.vise.baseble, not served by any registry): BLE scan, connect and write
 * over Android's own Bluetooth LE API. Written from the app's call sites.
 */
package com.vise.baseble.common;

/**
 * What a channel does with its characteristic.
 */
public enum PropertyType {
    PROPERTY_WRITE
}
