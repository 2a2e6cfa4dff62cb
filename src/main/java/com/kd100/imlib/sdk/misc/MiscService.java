package com.kd100.imlib.sdk.misc;

import com.kd100.imlib.sdk.InvocationFuture;

import java.util.List;

/**
 * Miscellaneous SDK operations; every method returns an InvocationFuture rather than a direct
 * value. The cache calls take a list of DirCacheFileType categories plus a begin and end time
 * window, and clearDirCache selects files the same way getSizeOfDirCache does.
 */
public interface MiscService {
    /**
     * Query the server time from the server
     */
    InvocationFuture<Long> getServerTime();

    /**
     * Uploads the SDK logs to the server for feedback.
     *
     * @return the url that can be shown to others so they can look up the uploaded logs.
     */
    InvocationFuture<String> getSdkLogUpload(boolean needZip, String cusName, String cusDetail);

    /**
     * Use this to zip sdk logs.
     *
     * @return the absolute path of zipped log file.
     */
    InvocationFuture<String> zipLogs();

    /**
     * Get the size(bytes) of one or more folders by type categories
     *
     * @param dirTypes The folder type that needs to be queried
     * @param beginTime The start time of cache
     * @param endTime The end time of cache
     * @return the size(bytes) in the directories
     */
    InvocationFuture<Long> getSizeOfDirCache(List<DirCacheFileType> dirTypes, long beginTime, long endTime);

    /**
     * clear the specified folder by type categories,and 'begin_time' and 'end_time' has the same function as getSizeOfDirCache()
     *
     * @param clearDirTypes The folder type that needs to be emptied
     * @param beginTime The start time of cache
     * @param endTime The end time of cache
     * @return null
     *
     **/
    InvocationFuture<Void> clearDirCache(List<DirCacheFileType> clearDirTypes, long beginTime, long endTime);
}
