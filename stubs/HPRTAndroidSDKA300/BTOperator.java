// Stand-in for the HPRT printer SDK (HPRTAndroidSDKA300): the Bluetooth port under
// HPRTPrinterHelper, an RFCOMM (serial port profile) socket opened through Android's own
// BluetoothAdapter (not the vendor's code).
package HPRTAndroidSDKA300;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

@SuppressLint("MissingPermission")
public class BTOperator {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /** When true the vendor port waited for a handshake reply after connecting; the callers turn it off. */
    public static boolean isShake = false;

    private BluetoothSocket socket;
    private OutputStream out;

    synchronized boolean open(String address) {
        close();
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
            if (s != null) {
                try {
                    s.close();
                } catch (IOException ignored) {
                    // already closed
                }
            }
            socket = null;
            out = null;
            return false;
        }
    }

    synchronized boolean isOpen() {
        return socket != null && out != null;
    }

    synchronized void write(byte[] data) throws IOException {
        if (out == null) {
            throw new IOException("printer port is not open");
        }
        try {
            out.write(data);
            out.flush();
        } catch (IOException e) {
            close();
            throw e;
        }
    }

    synchronized void close() {
        BluetoothSocket s = socket;
        socket = null;
        out = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
