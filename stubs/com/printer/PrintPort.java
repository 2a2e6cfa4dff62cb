// Stand-in for the KM (com.printer) label printer SDK: the printer link, an RFCOMM (serial port
// profile) socket opened through Android's own BluetoothAdapter; portSendCmd writes the command
// list BtPrinterCommand built (not the vendor's code).
package com.printer;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;

@SuppressLint("MissingPermission")
public class PrintPort {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private BluetoothSocket socket;
    private OutputStream out;

    public synchronized boolean connect(String address) {
        disconnect();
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

    public synchronized boolean disconnect() {
        BluetoothSocket s = socket;
        socket = null;
        out = null;
        closeQuietly(s);
        return true;
    }

    public synchronized boolean isConnected() {
        return socket != null && out != null;
    }

    /** Writes every command in order; false when there is no link or a write fails. */
    public synchronized boolean portSendCmd(List<byte[]> commands) {
        if (out == null || commands == null) {
            return false;
        }
        try {
            for (byte[] command : commands) {
                if (command != null && command.length > 0) {
                    out.write(command);
                }
            }
            out.flush();
            return true;
        } catch (IOException e) {
            disconnect();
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
