/*
 * Schedules finishTask on the main looper and pushes it back on every scan. running records
 * whether the screen is resumed, so onActivity re-arms the timer only between onResume and
 * onPause.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scan screen after five minutes without a scan, so a forgotten scanner does not keep
 * the camera running. The count starts on onResume and restarts on onActivity.
 */
final class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask;
    private boolean running;

    InactivityTimer(Activity activity) {
        this.activity = activity;
        this.finishTask = new Runnable() {
            @Override
            public void run() {
                // Skips finish when the activity is already closing.
                if (!InactivityTimer.this.activity.isFinishing()) {
                    InactivityTimer.this.activity.finish();
                }
            }
        };
    }

    /** A scan happened: start counting again. */
    synchronized void onActivity() {
        // Removing first keeps at most one pending finish, so each scan pushes the deadline back a
        // full five minutes.
        handler.removeCallbacks(finishTask);
        if (running) {
            handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
        }
    }

    synchronized void onPause() {
        running = false;
        handler.removeCallbacks(finishTask);
    }

    synchronized void onResume() {
        running = true;
        onActivity();
    }

    synchronized void shutdown() {
        onPause();
    }

}
