/*
 * Categories of cached files, used to choose which cache directories to measure or clear.
 */
package com.kd100.imlib.sdk.misc;

public enum DirCacheFileType {
    IMAGE,
    VIDEO,
    THUMB,
    AUDIO,
    LOG,
    OTHER
}
