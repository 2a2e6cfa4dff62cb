package cn.com.quadarix.startprint;

/**
 * Only taken by a deprecated setter, which ignores it.
 */
public interface PrinterDiscoveryListener {//Printer discovery listener
    void onDiscovery(int arg);
}
