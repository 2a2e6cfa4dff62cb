// Stand-in for AnyThink/TopOn Meishu adapter (MsATInitManager): keeps the controller the app sets (not the vendor's code).
package com.anythink.network.meishu;

import com.meishu.sdk.core.MSAdConfig;

public class MsATInitManager {

    private static final MsATInitManager INSTANCE = new MsATInitManager();

    private volatile MSAdConfig.CustomController customController;

    private MsATInitManager() {
    }

    public static MsATInitManager getInstance() {
        return INSTANCE;
    }

    public void setCustomController(MSAdConfig.CustomController controller) {
        this.customController = controller;
    }
}
