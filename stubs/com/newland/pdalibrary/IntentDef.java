// Stand-in for the Newland PDA SDK (com.newland.pdalibrary): the preview-frame callback type (not the vendor's code).
package com.newland.pdalibrary;

public class IntentDef {

    public interface OnImageListener {
        void OnPreViewCallBack(byte[] data, int width, int height);
    }
}
