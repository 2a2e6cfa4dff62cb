/*
 * Runs AsyncTask phases against a target held only weakly. Each phase rereads the reference and
 * calls the matching abstract overload only while the target is still reachable; otherwise the
 * phase is skipped.
 */
package com.eltara.util;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * 增加asyncTask弱引用，防止内存泄露
 * 把原来的三个泛型扩展到了四个，第四个为弱引用持有的目标
 * 示例：
 * WeakAsyncTask<Integer,String,String,MainActivity> wa = new SubAsyncTask(this);
 * wa.execute(0);
 */

public abstract class WeakAsyncTask<Params, Progress, Result, WeakTarget> extends AsyncTask<Params, Progress, Result> {
    protected WeakReference<WeakTarget> mTarget;

    public WeakAsyncTask(WeakTarget target) {
        mTarget = new WeakReference<>(target);
    }

    @Override
    protected void onPreExecute() {
        // Each phase rereads the reference because the target can be collected between phases.
        WeakTarget target = mTarget.get();
        if (target != null) {
            onPreExecute(target);
        }
    }

    @Override
    protected Result doInBackground(Params... params) {
        WeakTarget target = mTarget.get();
        if (target != null) {
            return doInBackground(target, params);
        }
        // A collected target yields a null result, which onPostExecute then receives and skips
        // when the target is also gone.
        return null;
    }

    @Override
    protected void onPostExecute(Result result) {
        WeakTarget target = mTarget.get();
        if (target != null) {
            onPostExecute(target, result);
        }
    }

    protected abstract void onPreExecute(WeakTarget target);

    protected abstract Result doInBackground(WeakTarget target, Params... params);

    protected abstract void onPostExecute(WeakTarget target, Result result);

}
