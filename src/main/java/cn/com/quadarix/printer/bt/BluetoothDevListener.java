/*
 * Callback that hands an opened BluetoothDev back to the printer that asked for it.
 */
package cn.com.quadarix.printer.bt;

interface BluetoothDevListener {
    void openDevice(BluetoothDev bluetoothDev);
}
