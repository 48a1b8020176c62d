/*
 * Stand-in for ViseBle (com.vise.baseble, not served by any registry): BLE scan, connect and write
 * over Android's own Bluetooth LE API. Written from the app's call sites.
 */
package com.vise.baseble.exception;

/**
 * A failed connect or channel operation.
 */
public class BleException extends Exception {

    public BleException(String message) {
        super(message);
    }
}
