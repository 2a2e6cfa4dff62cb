/*
 * Lazily created, process-wide holder that initializes an ad SDK with an app id and keeps the last
 * non-null id passed in.
 */
package com.eltara.courier.advert;

import com.beizi.fusion.BeiZis;
import com.eltara.courier.common.AppContext;
import com.tencent.mm.opensdk.utils.Log;

public class BeiZiManagerHolder {

    private String appId;

    private static volatile BeiZiManagerHolder instance;

    public static BeiZiManagerHolder getInstance() {
        if (instance == null) {
            synchronized (BeiZiManagerHolder.class) {
                if (instance == null) {
                    instance = new BeiZiManagerHolder();
                    return instance;
                }
            }
        }
        return instance;
    }

    private BeiZiManagerHolder() {
        this.appId = AdsConfig.BEI_ZI_APPID;
    }

    /**
     * A null appId initializes again with the kept id, which starts as AdsConfig.BEI_ZI_APPID; a
     * non-null id is logged, used and then kept.
     */
    public void init(String appId) {
        if (appId != null) {
            // appid 更新
            Log.e("loadSdkAds:ADSCOPE", "APPID  " + appId);

            BeiZis.init(AppContext.get(), appId);
            this.appId = appId;
        } else {
            BeiZis.init(AppContext.get(), this.appId);
        }
    }


}
