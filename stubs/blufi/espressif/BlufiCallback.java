// Stand-in for Espressif BluFi (blufi.espressif): results of BlufiClient requests; every method
// is a no-op the caller overrides (not the vendor's code).
package blufi.espressif;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import blufi.espressif.response.BlufiScanResult;
import blufi.espressif.response.BlufiStatusResponse;

import java.util.List;

public abstract class BlufiCallback {

    public static final int STATUS_SUCCESS = 0;
    public static final int CODE_WRITE_DATA_FAILED = -3002;
    public static final int CODE_INVALID_NOTIFICATION = -1000;
    public static final int CODE_GATT_DISCONNECTED = -3003;

    public void onGattPrepared(BlufiClient client, BluetoothGatt gatt, BluetoothGattService service,
                               BluetoothGattCharacteristic writeChar, BluetoothGattCharacteristic notifyChar) {
    }

    public void onConfigureResult(BlufiClient client, int status) {
    }

    public void onDeviceStatusResponse(BlufiClient client, int status, BlufiStatusResponse response) {
    }

    public void onDeviceScanResult(BlufiClient client, int status, List<BlufiScanResult> results) {
    }

    public void onPostCustomDataResult(BlufiClient client, int status, byte[] data) {
    }

    public void onReceiveCustomData(BlufiClient client, int status, byte[] data) {
    }

    public void onError(BlufiClient client, int errCode) {
    }
}
