// Stand-in for the JXIT printer SDK (com.jxit.printer.jxapi.JXBluetoothAPI): the printer link, an
// RFCOMM (serial port profile) socket opened through Android's own BluetoothAdapter; JXPrinter
// writes its commands through it (not the vendor's code).
package com.jxit.printer.jxapi;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

@SuppressLint("MissingPermission")
public class JXBluetoothAPI {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static JXBluetoothAPI instance;

    private BluetoothSocket socket;
    private OutputStream out;

    private JXBluetoothAPI() {
    }

    public static synchronized JXBluetoothAPI getDefault(Context context) {
        if (instance == null) {
            instance = new JXBluetoothAPI();
        }
        return instance;
    }

    public synchronized boolean openConnection(String address) {
        closeConnection();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return false;
        }
        BluetoothSocket s = null;
        try {
            BluetoothDevice device = adapter.getRemoteDevice(address);
            try {
                adapter.cancelDiscovery();
            } catch (RuntimeException ignored) {
                // not essential
            }
            s = device.createRfcommSocketToServiceRecord(SPP_UUID);
            s.connect();
            out = s.getOutputStream();
            socket = s;
            return true;
        } catch (IOException | RuntimeException e) {
            closeQuietly(s);
            socket = null;
            out = null;
            return false;
        }
    }

    public synchronized void closeConnection() {
        BluetoothSocket s = socket;
        socket = null;
        out = null;
        closeQuietly(s);
    }

    public synchronized boolean isConnected() {
        return socket != null && out != null;
    }

    /** Writes raw printer bytes; false when there is no link or the write fails. */
    public synchronized boolean write(byte[] data) {
        if (out == null) {
            return false;
        }
        try {
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            closeConnection();
            return false;
        }
    }

    private static void closeQuietly(BluetoothSocket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
