// Stand-in for the Newland PDA SDK (com.newland.pdalibrary.ScanTool): the scan engine exists only
// on Newland devices, so here it never connects and no preview frame is ever delivered (not the
// vendor's code).
package com.newland.pdalibrary;

import android.content.Context;

public class ScanTool {

    private IntentDef.OnImageListener listener;

    public ScanTool(Context context) {
    }

    public boolean IsConnect() {
        return false;
    }

    /** false: there is no scan engine to connect to. */
    public boolean Connect() {
        return false;
    }

    public void Disconnect() {
        // nothing was connected
    }

    public void SetOnImageListener(IntentDef.OnImageListener listener) {
        this.listener = listener;
    }
}
