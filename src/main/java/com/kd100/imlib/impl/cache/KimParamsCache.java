/*
 * Holds the current KimConfig in a lazily created singleton; buildCache sets it and clear drops
 * it.
 */
package com.kd100.imlib.impl.cache;

import com.kd100.imlib.api.dto.KimConfig;

public class KimParamsCache {

    private KimConfig mKimParams = null;

    public static KimParamsCache getInstance() {
        return KimParamsCache.InstanceHolder.instance;
    }

    public void buildCache(KimConfig kimParams) {
        mKimParams = kimParams;
    }

    public void clear() {
        clearParamsCache();
    }

    private void clearParamsCache() {
        mKimParams = null;
    }

    /**
     * 建立聊天的提示文案
     */
    public String getChatTips()
    {
        // The field is read once, so the null check and the call use the same value even if clear
        // runs in between; returns null when no config is set.
        KimConfig kimParams = mKimParams;
        return kimParams != null ? kimParams.getChatTips() : null;
    }

    private static class InstanceHolder {
        private final static KimParamsCache instance = new KimParamsCache();
    }

}
