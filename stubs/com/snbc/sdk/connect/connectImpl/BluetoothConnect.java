// Stand-in for the SNBC barcode printer SDK (com.snbc.sdk): the printer link, an RFCOMM (serial
// port profile) socket opened through Android's own BluetoothAdapter (not the vendor's code).
package com.snbc.sdk.connect.connectImpl;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.UUID;

@SuppressLint("MissingPermission")
public class BluetoothConnect {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothAdapter adapter;
    private final String address;
    private Charset charset = Charset.forName("GB18030");
    private BluetoothSocket socket;
    private OutputStream out;

    public BluetoothConnect(BluetoothAdapter adapter, String address) {
        this.adapter = adapter;
        this.address = address;
    }

    /** The charset text fields are encoded with. */
    public void DecodeType(String charsetName) {
        this.charset = Charset.forName(charsetName);
    }

    public Charset getCharset() {
        return charset;
    }

    public synchronized void connect() throws IOException {
        disconnect();
        if (adapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            throw new IOException("no Bluetooth adapter or bad address: " + address);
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
        } catch (IOException | RuntimeException e) {
            if (s != null) {
                try {
                    s.close();
                } catch (IOException ignored) {
                    // already closed
                }
            }
            socket = null;
            out = null;
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
    }

    public synchronized void disconnect() throws IOException {
        BluetoothSocket s = socket;
        socket = null;
        out = null;
        if (s != null) {
            s.close();
        }
    }

    public synchronized boolean isConnected() {
        return out != null;
    }

    public synchronized void write(byte[] data) throws IOException {
        if (out == null) {
            throw new IOException("printer is not connected");
        }
        out.write(data);
        out.flush();
    }
}
