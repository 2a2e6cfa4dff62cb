// Stand-in for MuPDF's bundled AsyncTask (com.artifex.mupdflib.AsyncTask): onPreExecute runs on
// the calling thread, doInBackground on a background thread (one task at a time, in order), and
// onPostExecute on the main thread (not the vendor's code).
package com.artifex.mupdflib;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class AsyncTask<Params, Progress, Result> {

    private static final Executor SERIAL = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "mupdflib-AsyncTask");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private boolean started;

    protected void onPreExecute() {
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> execute(final Params... params) {
        synchronized (this) {
            if (started) {
                throw new IllegalStateException("Cannot execute task: the task has already been executed");
            }
            started = true;
        }
        onPreExecute();
        SERIAL.execute(() -> {
            final Result result = doInBackground(params);
            MAIN.post(() -> onPostExecute(result));
        });
        return this;
    }
}
