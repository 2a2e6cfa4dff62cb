// Stand-in for the JQ label-printer JPL SDK that the app carries in this package (the SDK is not
// in the tree or on Maven). No printer transport is available here: open() fails, isOpen stays false and every
// command reports false, so JiQiangPrintSDK sees a printer that is not connected.
package com.eltara.courier.print.sdk.yundaprint.jq.printer;

/** The byte channel to the printer; without a transport nothing is written. */
public class Port {
    private boolean open;

    public boolean open(String address) {
        open = false;
        return false;
    }

    /**
     * Resets the flag whether or not the port was ever opened.
     */
    public void close() {
        open = false;
    }

    public boolean isOpen() {
        return open;
    }

    /** Writes len bytes of buf from off; false when the port is not open. */
    public boolean write(byte[] buf, int off, int len) {
        // Ignores buf, off and len and returns the open flag. So even the zero-length writes
        // issued by the JPL command groups report only the port state.
        return open;
    }
}
