// Stand-in for Espressif BluFi (blufi.espressif): a BluFi client written from the published BluFi
// frame format (type/subtype, frame control, sequence, length, data; fragments carry the remaining
// length first). It talks to the device over Android's own BluetoothGatt: connect, discover the
// 0xFFFF service, enable notifications on 0xFF02, write frames to 0xFF01. Plain frames only: no
// security negotiation, no checksum (not the vendor's code).
package blufi.espressif;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import blufi.espressif.params.BlufiConfigureParams;
import blufi.espressif.params.BlufiParameter;
import blufi.espressif.response.BlufiScanResult;
import blufi.espressif.response.BlufiStatusResponse;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@SuppressLint("MissingPermission")
public class BlufiClient {

    private static final UUID CLIENT_CHARACTERISTIC_CONFIG =
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static final int TYPE_CTRL = 0;
    private static final int TYPE_DATA = 1;

    private static final int CTRL_ACK = 0x00;
    private static final int CTRL_SET_OP_MODE = 0x02;
    private static final int CTRL_CONNECT_WIFI = 0x03;
    private static final int CTRL_GET_WIFI_STATUS = 0x05;
    private static final int CTRL_GET_WIFI_LIST = 0x09;

    private static final int DATA_STA_SSID = 0x02;
    private static final int DATA_STA_PASSWORD = 0x03;
    private static final int DATA_WIFI_CONNECTION_STATE = 0x0F;
    private static final int DATA_WIFI_LIST = 0x11;
    private static final int DATA_ERROR = 0x12;
    private static final int DATA_CUSTOM_DATA = 0x13;

    private static final int FC_ENCRYPTED = 0x01;
    private static final int FC_REQUIRE_ACK = 0x08;
    private static final int FC_FRAG = 0x10;

    private static final int HEADER_LENGTH = 4;
    private static final int DEFAULT_PACKAGE_LENGTH = 20;
    private static final long WRITE_TIMEOUT_MS = 5000;

    private final Context context;
    private final BluetoothDevice device;
    private BluetoothGattCallback userGattCallback;
    private BlufiCallback blufiCallback;

    private volatile BluetoothGatt gatt;
    private volatile BluetoothGattCharacteristic writeChar;
    private volatile BluetoothGattCharacteristic notifyChar;
    private volatile int packageLengthLimit = DEFAULT_PACKAGE_LENGTH;
    private volatile boolean closed;

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final LinkedBlockingQueue<Integer> writeResults = new LinkedBlockingQueue<>();
    private int sendSequence;
    private final ByteArrayOutputStream receiving = new ByteArrayOutputStream();

    public BlufiClient(Context context, BluetoothDevice device) {
        this.context = context == null ? null : context.getApplicationContext();
        this.device = device;
    }

    public void setGattCallback(BluetoothGattCallback callback) {
        this.userGattCallback = callback;
    }

    public void setBlufiCallback(BlufiCallback callback) {
        this.blufiCallback = callback;
    }

    /** Bytes per write: the payload limit of one ATT packet (MTU - 3). */
    public void setPostPackageLengthLimit(int lengthLimit) {
        this.packageLengthLimit = lengthLimit <= HEADER_LENGTH + 2 ? DEFAULT_PACKAGE_LENGTH : lengthLimit;
    }

    public void connect() {
        if (closed) {
            return;
        }
        BluetoothGatt old = gatt;
        if (old != null) {
            old.close();
        }
        sendSequence = 0;
        synchronized (receiving) {
            receiving.reset();
        }
        BluetoothGatt opened = null;
        if (device != null && context != null) {
            try {
                opened = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
            } catch (RuntimeException e) {
                opened = null;
            }
        }
        gatt = opened;
        if (opened == null) {
            dispatch(() -> {
                BlufiCallback cb = blufiCallback;
                if (cb != null) {
                    cb.onError(this, BlufiCallback.CODE_GATT_DISCONNECTED);
                }
            });
        }
    }

    public void close() {
        closed = true;
        worker.shutdownNow();
        BluetoothGatt g = gatt;
        gatt = null;
        if (g != null) {
            try {
                g.disconnect();
                g.close();
            } catch (RuntimeException ignored) {
                // already closed
            }
        }
    }

    public void requestDeviceWifiScan() {
        dispatch(() -> {
            if (!postFrame(TYPE_CTRL, CTRL_GET_WIFI_LIST, null)) {
                BlufiCallback cb = blufiCallback;
                if (cb != null) {
                    cb.onDeviceScanResult(this, BlufiCallback.CODE_WRITE_DATA_FAILED, new ArrayList<>());
                }
            }
        });
    }

    public void requestDeviceStatus() {
        dispatch(() -> {
            if (!postFrame(TYPE_CTRL, CTRL_GET_WIFI_STATUS, null)) {
                BlufiCallback cb = blufiCallback;
                if (cb != null) {
                    cb.onDeviceStatusResponse(this, BlufiCallback.CODE_WRITE_DATA_FAILED, new BlufiStatusResponse());
                }
            }
        });
    }

    public void configure(final BlufiConfigureParams params) {
        dispatch(() -> {
            int opMode = params.getOpMode();
            boolean ok = postFrame(TYPE_CTRL, CTRL_SET_OP_MODE, new byte[]{(byte) opMode});
            // Only the op mode and the station SSID and password are ever sent here. For the
            // SoftAP and station-plus-SoftAP modes, the Espressif client also posts the SoftAP
            // settings; this stub sends no SoftAP data.
            if (ok && (opMode == BlufiParameter.OP_MODE_STA || opMode == BlufiParameter.OP_MODE_STASOFTAP)) {
                byte[] ssid = params.getStaSSIDBytes() == null ? new byte[0] : params.getStaSSIDBytes();
                String password = params.getStaPassword() == null ? "" : params.getStaPassword();
                ok = postFrame(TYPE_DATA, DATA_STA_SSID, ssid)
                        && postFrame(TYPE_DATA, DATA_STA_PASSWORD, password.getBytes(StandardCharsets.UTF_8))
                        && postFrame(TYPE_CTRL, CTRL_CONNECT_WIFI, null);
            }
            BlufiCallback cb = blufiCallback;
            if (cb != null) {
                cb.onConfigureResult(this, ok ? BlufiCallback.STATUS_SUCCESS : BlufiCallback.CODE_WRITE_DATA_FAILED);
            }
        });
    }

    public void postCustomData(final byte[] data) {
        dispatch(() -> {
            boolean ok = data != null && postFrame(TYPE_DATA, DATA_CUSTOM_DATA, data);
            BlufiCallback cb = blufiCallback;
            if (cb != null) {
                cb.onPostCustomDataResult(this, ok ? BlufiCallback.STATUS_SUCCESS : BlufiCallback.CODE_WRITE_DATA_FAILED, data);
            }
        });
    }

    // ------------------------------------------------------------------ sending

    private void dispatch(Runnable task) {
        if (closed) {
            return;
        }
        try {
            worker.execute(task);
        } catch (RuntimeException ignored) {
            // closed meanwhile
        }
    }

    /** Runs on the worker thread: splits one BluFi frame into writes of at most packageLengthLimit. */
    private boolean postFrame(int type, int subtype, byte[] data) {
        byte[] payload = data == null ? new byte[0] : data;
        int room = packageLengthLimit - HEADER_LENGTH;
        if (payload.length <= room) {
            return writePacket(type, subtype, 0, payload);
        }
        int chunk = room - 2;
        int offset = 0;
        while (offset < payload.length) {
            int remaining = payload.length - offset;
            boolean last = remaining <= chunk;
            int size = last ? remaining : chunk;
            byte[] part;
            int fc;
            if (last) {
                part = Arrays.copyOfRange(payload, offset, offset + size);
                fc = 0;
            } else {
                part = new byte[size + 2];
                part[0] = (byte) (remaining & 0xFF);
                part[1] = (byte) ((remaining >> 8) & 0xFF);
                System.arraycopy(payload, offset, part, 2, size);
                fc = FC_FRAG;
            }
            if (!writePacket(type, subtype, fc, part)) {
                return false;
            }
            offset += size;
        }
        return true;
    }

    @SuppressWarnings("deprecation")
    private boolean writePacket(int type, int subtype, int frameControl, byte[] data) {
        BluetoothGatt g = gatt;
        BluetoothGattCharacteristic c = writeChar;
        if (g == null || c == null || closed) {
            return false;
        }
        byte[] packet = new byte[HEADER_LENGTH + data.length];
        packet[0] = (byte) ((subtype << 2) | type);
        packet[1] = (byte) frameControl;
        packet[2] = (byte) (sendSequence++ & 0xFF);
        packet[3] = (byte) data.length;
        System.arraycopy(data, 0, packet, HEADER_LENGTH, data.length);
        writeResults.clear();
        c.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        c.setValue(packet);
        if (!g.writeCharacteristic(c)) {
            return false;
        }
        try {
            Integer status = writeResults.poll(WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            return status != null && status == BluetoothGatt.GATT_SUCCESS;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    // ------------------------------------------------------------------ receiving

    private void onNotification(byte[] value) {
        if (value == null || value.length < HEADER_LENGTH) {
            return;
        }
        int type = value[0] & 0x03;
        int subtype = (value[0] & 0xFC) >> 2;
        int fc = value[1] & 0xFF;
        int sequence = value[2] & 0xFF;
        int length = value[3] & 0xFF;
        // An encrypted notification is dropped and reported as CODE_INVALID_NOTIFICATION. The
        // Espressif client decrypts such frames once security has been negotiated.
        if ((fc & FC_ENCRYPTED) != 0 || value.length < HEADER_LENGTH + length) {
            final BlufiCallback cb = blufiCallback;
            if (cb != null) {
                dispatch(() -> cb.onError(this, BlufiCallback.CODE_INVALID_NOTIFICATION));
            }
            return;
        }
        if ((fc & FC_REQUIRE_ACK) != 0) {
            dispatch(() -> postFrame(TYPE_CTRL, CTRL_ACK, new byte[]{(byte) sequence}));
        }
        byte[] complete;
        synchronized (receiving) {
            if ((fc & FC_FRAG) != 0) {
                if (length >= 2) {
                    receiving.write(value, HEADER_LENGTH + 2, length - 2);
                }
                return;
            }
            receiving.write(value, HEADER_LENGTH, length);
            complete = receiving.toByteArray();
            receiving.reset();
        }
        final byte[] data = complete;
        dispatch(() -> handleFrame(type, subtype, data));
    }

    private void handleFrame(int type, int subtype, byte[] data) {
        BlufiCallback cb = blufiCallback;
        if (cb == null || type != TYPE_DATA) {
            return;
        }
        switch (subtype) {
            case DATA_WIFI_CONNECTION_STATE:
                cb.onDeviceStatusResponse(this, BlufiCallback.STATUS_SUCCESS, parseStatus(data));
                break;
            case DATA_WIFI_LIST:
                cb.onDeviceScanResult(this, BlufiCallback.STATUS_SUCCESS, parseWifiList(data));
                break;
            case DATA_ERROR:
                cb.onError(this, data.length > 0 ? data[0] & 0xFF : BlufiCallback.CODE_INVALID_NOTIFICATION);
                break;
            case DATA_CUSTOM_DATA:
                cb.onReceiveCustomData(this, BlufiCallback.STATUS_SUCCESS, data);
                break;
            default:
                break;
        }
    }

    private static BlufiStatusResponse parseStatus(byte[] data) {
        BlufiStatusResponse response = new BlufiStatusResponse();
        if (data.length < 3) {
            return response;
        }
        response.setOpMode(data[0] & 0xFF);
        response.setStaConnectionStatus(data[1] & 0xFF);
        response.setSoftAPConnectionCount(data[2] & 0xFF);
        int i = 3;
        while (i + 2 <= data.length) {
            int infoType = data[i] & 0xFF;
            int infoLength = data[i + 1] & 0xFF;
            int start = i + 2;
            if (start + infoLength > data.length) {
                break;
            }
            if (infoType == DATA_STA_SSID) {
                response.setStaSSID(new String(data, start, infoLength, StandardCharsets.UTF_8));
            }
            i = start + infoLength;
        }
        return response;
    }

    private static List<BlufiScanResult> parseWifiList(byte[] data) {
        List<BlufiScanResult> results = new ArrayList<>();
        int i = 0;
        while (i + 2 <= data.length) {
            int length = data[i] & 0xFF;
            if (length < 1 || i + 1 + length > data.length) {
                break;
            }
            BlufiScanResult result = new BlufiScanResult();
            result.setRssi(data[i + 1]);
            result.setSsid(new String(data, i + 2, length - 1, StandardCharsets.UTF_8));
            results.add(result);
            i += 1 + length;
        }
        return results;
    }

    // ------------------------------------------------------------------ GATT

    @SuppressWarnings("deprecation")
    private void prepareService(BluetoothGatt g) {
        BluetoothGattService service = g.getService(BlufiParameter.UUID_SERVICE);
        BluetoothGattCharacteristic write = service == null ? null
                : service.getCharacteristic(BlufiParameter.UUID_WRITE_CHARACTERISTIC);
        BluetoothGattCharacteristic notify = service == null ? null
                : service.getCharacteristic(BlufiParameter.UUID_NOTIFICATION_CHARACTERISTIC);
        writeChar = write;
        notifyChar = notify;
        if (notify != null && g.setCharacteristicNotification(notify, true)) {
            BluetoothGattDescriptor cccd = notify.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
            if (cccd != null) {
                cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                if (g.writeDescriptor(cccd)) {
                    return; // onGattPrepared follows onDescriptorWrite
                }
            }
        }
        reportPrepared(g);
    }

    private void reportPrepared(BluetoothGatt g) {
        BlufiCallback cb = blufiCallback;
        if (cb != null) {
            BluetoothGattCharacteristic write = writeChar;
            BluetoothGattCharacteristic notify = notifyChar;
            BluetoothGattService service = g.getService(BlufiParameter.UUID_SERVICE);
            cb.onGattPrepared(this, g, service, write, notify);
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                writeResults.offer(BluetoothGatt.GATT_FAILURE);
            }
            BluetoothGattCallback user = userGattCallback;
            if (user != null) {
                user.onConnectionStateChange(g, status, newState);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            BluetoothGattCallback user = userGattCallback;
            if (user != null) {
                user.onServicesDiscovered(g, status);
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                prepareService(g);
            } else {
                g.disconnect();
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            BluetoothGattCallback user = userGattCallback;
            if (user != null) {
                user.onDescriptorWrite(g, descriptor, status);
            }
            BluetoothGattCharacteristic notify = notifyChar;
            if (notify != null && descriptor.getCharacteristic() == notify
                    && CLIENT_CHARACTERISTIC_CONFIG.equals(descriptor.getUuid())) {
                reportPrepared(g);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            BluetoothGattCallback user = userGattCallback;
            if (user != null) {
                user.onCharacteristicWrite(g, characteristic, status);
            }
            writeResults.offer(status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            if (BlufiParameter.UUID_NOTIFICATION_CHARACTERISTIC.equals(characteristic.getUuid())) {
                onNotification(value);
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            if (BlufiParameter.UUID_NOTIFICATION_CHARACTERISTIC.equals(characteristic.getUuid())) {
                onNotification(characteristic.getValue());
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            BluetoothGattCallback user = userGattCallback;
            if (user != null) {
                user.onMtuChanged(g, mtu, status);
            }
        }
    };
}
