/*
 * Runs an AsyncTask that holds its target only through a weak reference, so a running task does
 * not keep that target in memory. Each of the three lifecycle steps looks up the target again and
 * calls the subclass's matching abstract method only if the target is still there.
 */
package com.eltara.martin.mine.view.send_together.kd100;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * 由WeakReference组成的AsyncTask，用于强行制止某些特殊情况的内存泄露
 *
 */
public abstract  class WeakAsyncTask<Params, Progress, Result, WeakTarget>
        extends AsyncTask<Params, Progress, Result> {

    /**
     * Read again in each step, because the target may be collected between the background work and
     * the post-execute step.
     */
    protected WeakReference<WeakTarget> mTarget;

    public WeakAsyncTask(WeakTarget target) {
        mTarget = new WeakReference<WeakTarget>(target);
    }

    @Override
    protected void onPreExecute() {
        WeakTarget target = mTarget.get();
        if (target != null) {
            this.onPreExecute(target);
        }
    }

    @Override
    protected Result doInBackground(Params... params) {
        WeakTarget target = mTarget.get();
        if (target != null) {
            return this.doInBackground(target, params);
        } else {
            // When the target is gone, the task produces no result and the subclass's background
            // method is skipped.
            return null;
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        WeakTarget target = mTarget.get();
        if (target != null) {
            this.onPostExecute(target, result);
        }
    }

    protected abstract void onPreExecute(WeakTarget target);

    protected abstract Result doInBackground(WeakTarget target, Params... params);

    protected abstract void onPostExecute(WeakTarget target, Result result);

}
