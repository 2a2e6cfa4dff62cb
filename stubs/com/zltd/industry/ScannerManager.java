// Stand-in for the Zltd PDA scanner SDK (com.zltd.industry.ScannerManager): the scan engine and
// its decoder service exist only on those devices, so here the decoder service cannot be
// connected and no scan result or status is ever reported (not the vendor's code).
package com.zltd.industry;

import java.util.concurrent.CopyOnWriteArrayList;

public class ScannerManager {

    public interface IScannerStatusListener {
        void onScannerStatusChanage(int status);

        void onScannerResultChanage(byte[] result);
    }

    private static ScannerManager instance;

    private final CopyOnWriteArrayList<IScannerStatusListener> listeners = new CopyOnWriteArrayList<>();
    private int scanMode;
    private int dataTransferType;

    private ScannerManager() {
    }

    public static synchronized ScannerManager getInstance() {
        if (instance == null) {
            instance = new ScannerManager();
        }
        return instance;
    }

    /** Powering the scan head: there is none here. */
    public boolean scannerEnable(boolean enable) {
        return false;
    }

    public void setScanMode(int mode) {
        this.scanMode = mode;
    }

    public void setDataTransferType(int type) {
        this.dataTransferType = type;
    }

    /** false: the device's decoder service is not available. */
    public boolean connectDecoderSRV() {
        return false;
    }

    public void disconnectDecoderSRV() {
        // nothing was connected
    }

    public void addScannerStatusListener(IScannerStatusListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void removeScannerStatusListener(IScannerStatusListener listener) {
        listeners.remove(listener);
    }
}
