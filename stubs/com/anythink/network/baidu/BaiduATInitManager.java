// Stand-in for AnyThink/TopOn Baidu adapter (BaiduATInitManager): keeps the config and controller the app sets (not the vendor's code).
package com.anythink.network.baidu;

import com.baidu.mobads.sdk.api.BDAdConfig;

public class BaiduATInitManager {

    private static final BaiduATInitManager INSTANCE = new BaiduATInitManager();

    private volatile BDAdConfig.Builder bdAdConfigBuilder;
    private volatile BaiduATCustomController customController;

    private BaiduATInitManager() {
    }

    public static BaiduATInitManager getInstance() {
        return INSTANCE;
    }

    public void setBDAdConfigBuilder(BDAdConfig.Builder builder) {
        this.bdAdConfigBuilder = builder;
    }

    public void setBaiduATCustomController(BaiduATCustomController controller) {
        this.customController = controller;
    }
}
