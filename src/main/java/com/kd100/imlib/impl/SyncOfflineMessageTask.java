package com.kd100.imlib.impl;

/**
 * <br> ClassName:   SyncOfflineMessageTask
 */
class SyncOfflineMessageTask {
}
