/*
 * Four stages of the post-login sync, from not started to success or error.
 */
package com.kd100.imlib.sdk.auth.constant;

/**
 * Progress of the data sync that follows a login.
 */
public enum LoginSyncStatus {
    NO_BEGIN,
    SYNC_ING,
    SYNC_SUCCESS,
    SYNC_ERROR
}
