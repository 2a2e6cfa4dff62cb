/*
 * Keeps one process-wide IWXAPI handle for the WeChat Open SDK, which is created and registered
 * with an app id when the holder class first builds the singleton. Callers get it through
 * getInstance and then send requests or read the supported API level. getApi re-registers if the
 * handle is null.
 */
package com.eltara.courier.wxapi;

import android.content.Context;

import com.eltara.util.ContextUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxApiRegister {

    private IWXAPI api;

    private static class WxApiRegisterHolder {
        private static final WxApiRegister SINGLETON = new WxApiRegister();
    }

    public static WxApiRegister getInstance() {
        return WxApiRegisterHolder.SINGLETON;
    }

    private WxApiRegister() {
        register(ContextUtils.getContext());
    }

    /**
     * Each call builds a new handle and overwrites the shared field, so every later call on this
     * instance uses the most recent one.
     */
    public void register(Context context) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        // 将APPID注册到微信
        api.registerApp("YOUR_WX_APP_ID");
    }

    public void unRegisterApp() {
        api.unregisterApp();
    }

    public IWXAPI getApi() {
        if (api == null) {
            register(ContextUtils.getContext());
        }
        return api;
    }

    public void sendReq(BaseReq req) {
        api.sendReq(req);
    }

    public int getWXAppSupportAPI() {
        return api.getWXAppSupportAPI();
    }

}
