/*
 * Stand-in for ViseBle (com.vise.baseble, not served by any registry): BLE scan, connect and write
 * over Android's own Bluetooth LE API. Written from the app's call sites.
 */
package com.vise.baseble.core;

import android.bluetooth.BluetoothGatt;

import com.vise.baseble.common.PropertyType;

import java.util.UUID;

/**
 * Names one characteristic (service and characteristic UUID) of a connected device, to write to.
 */
public class BluetoothGattChannel {

    private final BluetoothGatt bluetoothGatt;
    private final UUID serviceUUID;
    private final UUID characteristicUUID;

    private BluetoothGattChannel(Builder builder) {
        bluetoothGatt = builder.bluetoothGatt;
        serviceUUID = builder.serviceUUID;
        characteristicUUID = builder.characteristicUUID;
    }

    public BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }

    public UUID getServiceUUID() {
        return serviceUUID;
    }

    public UUID getCharacteristicUUID() {
        return characteristicUUID;
    }

    public static class Builder {
        private BluetoothGatt bluetoothGatt;
        private UUID serviceUUID;
        private UUID characteristicUUID;

        public Builder setBluetoothGatt(BluetoothGatt bluetoothGatt) {
            this.bluetoothGatt = bluetoothGatt;
            return this;
        }

        /** Channels here only write (PropertyType.PROPERTY_WRITE). */
        public Builder setPropertyType(PropertyType propertyType) {
            // The argument is dropped here, whereas ViseBle's channel keeps it and returns it from
            // getPropertyType.
            return this;
        }

        public Builder setServiceUUID(UUID serviceUUID) {
            this.serviceUUID = serviceUUID;
            return this;
        }

        public Builder setCharacteristicUUID(UUID characteristicUUID) {
            this.characteristicUUID = characteristicUUID;
            return this;
        }

        /** A write channel uses no descriptor. */
        public Builder setDescriptorUUID(UUID descriptorUUID) {
            // The argument is dropped here, whereas ViseBle's channel keeps it and returns it from
            // getDescriptorUUID.
            return this;
        }

        public BluetoothGattChannel builder() {
            return new BluetoothGattChannel(this);
        }
    }
}
