// Stand-in for Umeng Share (PlatformConfig): keeps the platform keys and file-provider authorities the app configures (not the vendor's code).
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public final class PlatformConfig {

    private static final Map<String, String[]> KEYS = new HashMap<>();
    private static final Map<String, String> FILE_PROVIDERS = new HashMap<>();

    private PlatformConfig() {
    }

    public static synchronized void setWeixin(String appId, String appSecret) {
        KEYS.put("WEIXIN", new String[]{appId, appSecret});
    }

    public static synchronized void setWXFileProvider(String authority) {
        FILE_PROVIDERS.put("WEIXIN", authority);
    }

    public static synchronized void setQQZone(String appId, String appKey) {
        KEYS.put("QQ", new String[]{appId, appKey});
    }

    public static synchronized void setQQFileProvider(String authority) {
        FILE_PROVIDERS.put("QQ", authority);
    }

    public static synchronized void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        KEYS.put("SINA", new String[]{appKey, appSecret, redirectUrl});
    }

    public static synchronized void setSinaFileProvider(String authority) {
        FILE_PROVIDERS.put("SINA", authority);
    }
}
