/*
 * Serves as both the click and the cancel listener of a dialog, finishing the given activity
 * either way.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the activity when its dialog is confirmed or cancelled.
 */
public final class FinishListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    private final Activity activityToFinish;

    public FinishListener(Activity activityToFinish) {
        this.activityToFinish = activityToFinish;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        run();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        run();
    }

    /**
     * Both callbacks end here; which button was clicked is ignored.
     */
    private void run() {
        activityToFinish.finish();
    }

}
