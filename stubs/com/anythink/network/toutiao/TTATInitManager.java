// Stand-in for AnyThink/TopOn Pangle adapter (TTATInitManager): keeps the controller the app sets (not the vendor's code).
package com.anythink.network.toutiao;

import com.bytedance.sdk.openadsdk.TTCustomController;

public class TTATInitManager {

    private static final TTATInitManager INSTANCE = new TTATInitManager();

    private volatile TTCustomController ttCustomController;

    private TTATInitManager() {
    }

    public static TTATInitManager getInstance() {
        return INSTANCE;
    }

    public void setTtCustomController(TTCustomController controller) {
        this.ttCustomController = controller;
    }
}
