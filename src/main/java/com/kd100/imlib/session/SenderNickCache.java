/*
 * Singleton holding a concurrent map from account to nickname, exposed through getInstance.
 */
package com.kd100.imlib.session;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SenderNickCache {

    private final Map<String, String> sAccNickMap = new ConcurrentHashMap<>();

    private SenderNickCache() {

    }

    public static SenderNickCache getInstance() {

        return SenderNickCache.Holder.INSTANCE;
    }

    /**
     * Does not read the map; returns null for every account.
     */
    public String getNick(String account) {
        return null;
    }

    private static class Holder {
        public static final SenderNickCache INSTANCE = new SenderNickCache();
    }

}
