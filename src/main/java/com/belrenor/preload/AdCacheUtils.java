/*
 * Static helpers that decide whether an ad's creative and end card are available locally, so a
 * preload can be judged ready. needsPreload fills in the ad's data-fetch status when it is unset,
 * takes the ad's own EndCardState or else the placement's default, and passes it to shouldPreload.
 * shouldPreload branches on the placement format and combines isVersionReady, hasLocalFile and
 * isCached. isCached first checks readyCache under a buildCacheKey key, then falls back to
 * getCachePath, which resolves the end card file through FileStore.
 */
package com.belrenor.preload;

import android.text.TextUtils;

import com.belrenor.ad.AdInfo;
import com.belrenor.ad.EndCardState;
import com.belrenor.config.ConfigManager;
import com.belrenor.configmodel.SdkConfig;
import com.belrenor.fetch.DataFetchHelper;
import com.belrenor.placement.AdPlacement;
import com.belrenor.session.SessionManager2;
import com.belrenor.storage.FileStore;
import com.belrenor.util.UrlUtils;
import com.belrenor.version.ResourceVersionStore;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AdCacheUtils {
    public static final ConcurrentHashMap pendingCache = new ConcurrentHashMap(3);
    /**
     * isCached only tests whether a key is present, using type 3 and no placement when building
     * the key.
     */
    public static final ConcurrentHashMap readyCache = new ConcurrentHashMap(3);
    /**
     * Highest version seen per key. putVersion only raises an entry, so putting 2, then 5, then 3
     * leaves 5.
     */
    public static final HashMap maxVersions = new HashMap();

    /**
     * Key format is "<placementId>_<adId>_<type>". Without a placement, the placement id comes from
     * the AdInfo, so adInfo must not be null. Example: placement "p1", ad "a9", type 3 gives
     * "p1_a9_3".
     */
    public static String buildCacheKey(int type, AdPlacement adPlacement, AdInfo adInfo) {
        return adPlacement != null ? adPlacement.placementId + "_" + adInfo.id + "_" + type : adInfo.placementId + "_" + adInfo.id + "_" + type;
    }

    public static void putVersion(int version, String key) {
        Integer num = (Integer) maxVersions.get(key);
        if (num == null || num.intValue() < version) {
            maxVersions.put(key, Integer.valueOf(version));
        }
    }

    public static boolean isCached(AdInfo adInfo) {
        if (adInfo == null) {
            return false;
        }
        // Only creative type 3 can count as cached; every other type returns false.
        if (adInfo.getCreativeType() == 3) {
            if (readyCache.containsKey(buildCacheKey(3, null, adInfo))) {
                return true;
            }
            EndCardState endCardState = adInfo.endCardState;
            // With no ready entry, the end card state must exist, must not have skipEndCardCache
            // set to 1, and must resolve to a non-empty cached path.
            return (endCardState == null || endCardState.skipEndCardCache == 1 || TextUtils.isEmpty(getCachePath(adInfo))) ? false : true;
        }
        return false;
    }

    public static String getCachePath(AdInfo adInfo) {
        if (adInfo == null) {
            return "";
        }
        String path = FileStore.getInstance().getCachedPath(adInfo.endCardState != null ? adInfo.endCardState.endCardUrl : "");
        if (!TextUtils.isEmpty(path)) {
            return path;
        }
        SdkConfig config = ConfigManager.getInstance().getConfig();
        // The config default end card is used only when the ad's own lookup gave nothing and the
        // default is not disabled.
        if (config != null && !config.defaultEndCardDisabled) {
            String defaultEndCardUrl = config.defaultEndCardUrl;
            if (!TextUtils.isEmpty(defaultEndCardUrl)) {
                String defaultPath = FileStore.getInstance().getCachedPath(defaultEndCardUrl);
                if (!TextUtils.isEmpty(defaultPath)) {
                    return defaultPath;
                }
            }
        }
        // No file is signalled by an empty string, never null, which isCached tests with
        // TextUtils.isEmpty.
        return "";
    }

    public static boolean isFileCached(int store, String url) {
        String name = UrlUtils.toCacheName(url);
        FileStore fileStore = FileStore.getInstance();
        // An empty cache name counts as missing without touching the file system; otherwise the
        // file must exist in the given store.
        return !TextUtils.isEmpty(name) && new File(fileStore.getFilePath(store, name)).exists();
    }

    public static boolean hasLocalFile(AdInfo adInfo) {
        // adInfo must be non-null. Media files are looked up in store 1 only.
        if (TextUtils.isEmpty(adInfo.mediaUrl)) {
            return false;
        }
        String name = UrlUtils.toCacheName(adInfo.mediaUrl);
        FileStore fileStore = FileStore.getInstance();
        return !TextUtils.isEmpty(name) && new File(fileStore.getFilePath(1, name)).exists();
    }

    /**
     * The format is compared as text. On several paths endCardState is read without a null
     * check, so callers must pass a non-null one.
     */
    public static boolean shouldPreload(AdInfo adInfo, int format, EndCardState endCardState) {
        if (TextUtils.equals(String.valueOf(format), "1")) {
            if (!TextUtils.isEmpty(adInfo.resourceUrl)) {
                boolean isVersionReady = isVersionReady(adInfo, endCardState);
                // Format 1 with a resource URL needs a ready version. Creative type 3 also needs a
                // cached end card unless endCardCacheOptional is 1.
                return adInfo.getCreativeType() == 3 ? isVersionReady && (endCardState.endCardCacheOptional == 1 || isCached(adInfo)) : isVersionReady;
            } else if (endCardState.cacheRequired == 1 || endCardState.cacheMode > 0) {
                // With caching demanded but no media URL, the ad passes only if its creative type
                // is 2 and cacheMode is exactly 1.
                return TextUtils.isEmpty(adInfo.mediaUrl) ? adInfo.getCreativeType() == 2 && endCardState.cacheMode == 1 : hasLocalFile(adInfo);
            } else {
                return hasLocalFile(adInfo);
            }
        } else if (TextUtils.equals(String.valueOf(format), "3")) {
            boolean isVersionReady2;
            // Format 3 uses the resource only when resourcePreferred is 1 and a URL exists.
            // Otherwise, for example with resourcePreferred 0 and creative type 2, it returns true
            // with no file check.
            if (adInfo.resourcePreferred == 1 && !TextUtils.isEmpty(adInfo.resourceUrl)) {
                isVersionReady2 = isVersionReady(adInfo, endCardState);
            } else {
                if (adInfo.getCreativeType() == 2) {
                    return true;
                }
                isVersionReady2 = hasLocalFile(adInfo);
            }
            return adInfo.getCreativeType() == 3 ? isVersionReady2 && (endCardState.endCardCacheOptional == 1 || isCached(adInfo)) : isVersionReady2;
        } else if (!TextUtils.equals(String.valueOf(format), "4")) {
            return true;
        } else {
            if (adInfo.getCreativeType() == 2) {
                return true;
            }
            // Format 4 accepts either a ready resource version or a local media file.
            boolean ready = isVersionReady(adInfo, endCardState) || hasLocalFile(adInfo);
            return adInfo.getCreativeType() == 3 ? ready && (endCardState.endCardCacheOptional == 1 || isCached(adInfo)) : ready;
        }
    }

    public static boolean needsPreload(AdInfo adInfo, AdPlacement mAdPlacement) {
        if (adInfo == null) {
            return false;
        }
        // -1 marks a status not yet filled. Without an enabled fetch helper it is set to 0, so
        // later calls skip this block.
        if (adInfo.dataFetchStatus == -1) {
            DataFetchHelper fetchHelper = SessionManager2.getInstance().getDataFetchHelper();
            if (fetchHelper == null || !fetchHelper.isEnabled()) {
                adInfo.dataFetchStatus = 0;
            } else {
                fetchHelper.fillDataFetchStatus(SessionManager2.getInstance().getContext(), adInfo, mAdPlacement);
            }
        }
        // mAdPlacement is dereferenced here, so it must be non-null even though adInfo is
        // null-checked.
        EndCardState endCardState = mAdPlacement.defaultEndCardState;
        if (adInfo.endCardState != null) {
            endCardState = adInfo.endCardState;
        }
        return shouldPreload(adInfo, mAdPlacement.format, endCardState);
    }

    public static boolean isVersionReady(AdInfo adInfo, EndCardState endCardState) {
        int minVersion = endCardState.minResourceVersion;
        String resourceUrl = adInfo.resourceUrl;
        if (TextUtils.isEmpty(resourceUrl)) {
            return false;
        }
        // A minimum of 0 needs no stored version, and in that case onVersionReady is not called.
        if (minVersion == 0) {
            return true;
        }
        boolean ready = false;
        ResourceVersionStore versionStore = ResourceVersionStore.getInstance();
        // Reads the stored version under the store's lock. With minimum 3, a stored 2 gives false
        // and a stored 3 gives true.
        synchronized (versionStore) {
            if (versionStore.getVersion(resourceUrl) >= minVersion) {
                ready = true;
            }
        }
        // The callback runs outside the lock and only when the version check succeeds.
        if (ready) {
            EndCardResourceHelper.onVersionReady(adInfo, endCardState);
        }
        return ready;
    }
}
