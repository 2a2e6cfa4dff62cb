/*
 * A Java interface used as a namespace: nested callback types plus static methods that callers
 * invoke on the interface itself. Scanning pairs initScanTool with closeScanTool, and the result
 * of hasSpecialTool decides which printing path callers take.
 */
package com.eltara.courier.newcourier.special;

import android.app.Activity;

/**
 * The built-in scanner and label printer of special handheld terminals. No such terminal is
 * known to this build: hasSpecialTool() answers false, the scanner never delivers a result and
 * print does nothing (callers print through the ordinary printers when hasSpecialTool() is
 * false).
 */
public interface SpecialTool {

    /** Receives one scanned code from the terminal's scanner. */
    interface ScanCallBack {
        /**
         * Called with the scanned text, once for each code.
         */
        void scanGetData(String data);
    }

    /** Told when the terminal has printed the label. */
    interface printCallBack {
        /**
         * Only success has a method, so a failed print is not reported through this callback.
         */
        void printSuc();
    }

    /** Whether this device is a terminal with its own scanner and printer. */
    static boolean hasSpecialTool() {
        // Constant false, so every branch guarded by this check takes the ordinary path.
        return false;
    }

    /** Starts the terminal's scanner; results go to callBack. Without a terminal nothing starts. */
    static void initScanTool(ScanCallBack callBack) {
    }

    /** Stops the terminal's scanner. */
    static void closeScanTool() {
    }

    /**
     * Prints a parcel-code label (the code and a QR code of url) on the terminal. Without a
     * terminal nothing is printed and callBack is not called.
     */
    static void print(Activity activity, String code, String url, printCallBack callBack) {
    }
}
