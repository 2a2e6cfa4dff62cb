// Stand-in for BluetoothSPP (app.akexorcist.bluetotohspp.library): a classic Bluetooth serial
// (RFCOMM / SPP) link over Android's own BluetoothAdapter and BluetoothSocket; it accepts an
// incoming link after startService and opens an outgoing one on connect(address), and reports
// received lines and connection changes on the main thread (not the vendor's code).
package app.akexorcist.bluetotohspp.library;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

@SuppressLint("MissingPermission")
public class BluetoothSPP {

    private static final UUID UUID_ANDROID_DEVICE = UUID.fromString("fa87c0d0-afac-11de-8a39-0800200c9a66");
    private static final UUID UUID_OTHER_DEVICE = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final String SERVICE_NAME = "BluetoothSPP";

    public interface OnDataReceivedListener {
        void onDataReceived(byte[] data, String message);
    }

    public interface BluetoothConnectionListener {
        void onDeviceConnected(String name, String address);

        void onDeviceDisconnected();

        void onDeviceConnectionFailed();
    }

    private final Context context;
    private final BluetoothAdapter adapter;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnDataReceivedListener dataListener;
    private BluetoothConnectionListener connectionListener;

    private boolean serviceSetUp;
    private volatile boolean serviceRunning;
    private UUID serviceUuid = UUID_OTHER_DEVICE;
    private volatile BluetoothServerSocket serverSocket;
    private volatile BluetoothSocket socket;
    private volatile Thread connectThread;

    public BluetoothSPP(Context context) {
        this.context = context;
        this.adapter = BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isBluetoothAvailable() {
        try {
            return adapter != null && adapter.getAddress() != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public void setupService() {
        serviceSetUp = true;
    }

    /** Listens for an incoming SPP link; isAndroid picks the app-to-app UUID instead of the serial port one. */
    public void startService(boolean isAndroid) {
        if (!serviceSetUp || adapter == null) {
            return;
        }
        stopListening();
        serviceUuid = isAndroid ? UUID_ANDROID_DEVICE : UUID_OTHER_DEVICE;
        serviceRunning = true;
        Thread accept = new Thread(this::acceptLoop, "BluetoothSPP-accept");
        accept.setDaemon(true);
        accept.start();
    }

    private void acceptLoop() {
        try {
            BluetoothServerSocket server = adapter.listenUsingRfcommWithServiceRecord(SERVICE_NAME, serviceUuid);
            serverSocket = server;
            while (serviceRunning) {
                BluetoothSocket incoming = server.accept();
                if (incoming == null) {
                    continue;
                }
                if (socket != null) {
                    closeQuietly(incoming);
                    continue;
                }
                onConnected(incoming);
            }
        } catch (IOException | RuntimeException e) {
            // listening ended (adapter off, service stopped or not permitted)
        } finally {
            stopListening();
        }
    }

    public void setOnDataReceivedListener(OnDataReceivedListener listener) {
        this.dataListener = listener;
    }

    public void setBluetoothConnectionListener(BluetoothConnectionListener listener) {
        this.connectionListener = listener;
    }

    public void connect(final String address) {
        if (adapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            main.post(() -> {
                if (connectionListener != null) {
                    connectionListener.onDeviceConnectionFailed();
                }
            });
            return;
        }
        disconnect();
        Thread t = new Thread(() -> {
            BluetoothSocket s = null;
            try {
                BluetoothDevice device = adapter.getRemoteDevice(address);
                try {
                    adapter.cancelDiscovery();
                } catch (RuntimeException ignored) {
                    // discovery state is not essential
                }
                s = device.createRfcommSocketToServiceRecord(serviceUuid);
                s.connect();
                if (connectThread != Thread.currentThread()) {
                    closeQuietly(s);
                    return;
                }
                onConnected(s);
            } catch (IOException | RuntimeException e) {
                closeQuietly(s);
                if (connectThread == Thread.currentThread()) {
                    connectThread = null;
                    main.post(() -> {
                        if (connectionListener != null) {
                            connectionListener.onDeviceConnectionFailed();
                        }
                    });
                }
            }
        }, "BluetoothSPP-connect");
        t.setDaemon(true);
        connectThread = t;
        t.start();
    }

    private void onConnected(final BluetoothSocket s) {
        socket = s;
        final BluetoothDevice remote = s.getRemoteDevice();
        String name;
        try {
            name = remote.getName();
        } catch (RuntimeException e) {
            name = null;
        }
        final String deviceName = name;
        final String deviceAddress = remote.getAddress();
        main.post(() -> {
            if (connectionListener != null && socket == s) {
                connectionListener.onDeviceConnected(deviceName, deviceAddress);
            }
        });
        Thread reader = new Thread(() -> readLoop(s), "BluetoothSPP-read");
        reader.setDaemon(true);
        reader.start();
    }

    /** Reads the serial stream and reports it line by line (CR / LF end a line). */
    private void readLoop(BluetoothSocket s) {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        try {
            InputStream in = s.getInputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                for (int i = 0; i < n; i++) {
                    byte b = buffer[i];
                    if (b == '\n' || b == '\r') {
                        if (line.size() > 0) {
                            deliver(line.toByteArray());
                            line.reset();
                        }
                    } else {
                        line.write(b);
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            // link dropped
        }
        if (socket == s) {
            socket = null;
            connectThread = null;
            closeQuietly(s);
            main.post(() -> {
                if (connectionListener != null) {
                    connectionListener.onDeviceDisconnected();
                }
            });
        }
    }

    private void deliver(final byte[] data) {
        final String message = new String(data);
        main.post(() -> {
            if (dataListener != null) {
                dataListener.onDataReceived(data, message);
            }
        });
    }

    public void disconnect() {
        connectThread = null;
        BluetoothSocket s = socket;
        socket = null;
        if (s != null) {
            closeQuietly(s);
            main.post(() -> {
                if (connectionListener != null) {
                    connectionListener.onDeviceDisconnected();
                }
            });
        }
    }

    private void stopListening() {
        serviceRunning = false;
        BluetoothServerSocket server = serverSocket;
        serverSocket = null;
        if (server != null) {
            try {
                server.close();
            } catch (IOException ignored) {
                // already closed
            }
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
