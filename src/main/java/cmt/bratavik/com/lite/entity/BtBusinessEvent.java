/*
 * Extends BusinessEvent so an event can also carry the Bluetooth device it concerns. Each
 * constructor passes the type, and optionally a message, up to BusinessEvent. The device stays
 * null when a constructor without one is used, until setBluetoothDevice assigns it.
 */
package cmt.bratavik.com.lite.entity;

import android.bluetooth.BluetoothDevice;

import cmt.bratavik.com.lite.component.BusinessEvent;

public class BtBusinessEvent extends BusinessEvent {
    BluetoothDevice mBluetoothDevice;

    public BtBusinessEvent(int type, BluetoothDevice device) {
        super(type);
        mBluetoothDevice = device;
    }

    public BluetoothDevice getBluetoothDevice() {
        return mBluetoothDevice;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        mBluetoothDevice = bluetoothDevice;
    }

    public BtBusinessEvent(int type) {
        super(type);
    }

    public BtBusinessEvent(int type, String msg) {
        super(type, msg);
    }

    public BtBusinessEvent(int type, String msg, BluetoothDevice device) {
        super(type, msg);
        this.mBluetoothDevice = device;
    }
}
