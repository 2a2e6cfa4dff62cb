/*
 * Receives progress updates as a single float percent value.
 */
package com.eltara.courier.base.api.manager.body;

public interface ProgressListener {
    void onProgressUpdate(float percent);
}
