/*
 * Posts a finish task on the main looper. Each onActivity call removes the pending task and posts
 * it again, so only the last call counts. After shutdown, nothing is posted again, even by later
 * onActivity calls.
 */
package com.eltara.zxing.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scan screen after five minutes without a recognised number, so a forgotten scanner
 * does not keep the camera running. The count starts when created and restarts on onActivity.
 */
public final class InactivityTimer {

    /**
     * 5 × 60 × 1000 = 300000 ms.
     */
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFinishTask = new Runnable() {
        @Override
        public void run() {
            // A screen that is already finishing is not finished a second time.
            if (!mActivity.isFinishing()) {
                mActivity.finish();
            }
        }
    };
    private boolean mShutdown;

    public InactivityTimer(Activity activity) {
        mActivity = activity;
        onActivity();
    }

    /** Something was recognised: start counting again. */
    public synchronized void onActivity() {
        // Removing the task first keeps at most one finish task pending.
        mHandler.removeCallbacks(mFinishTask);
        if (!mShutdown) {
            mHandler.postDelayed(mFinishTask, INACTIVITY_DELAY_MS);
        }
    }

    public synchronized void shutdown() {
        mShutdown = true;
        mHandler.removeCallbacks(mFinishTask);
    }
}
