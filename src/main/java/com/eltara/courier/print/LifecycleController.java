/*
 * Lets subclasses show progress, toast and start activities the same way whether they were built
 * around a FragmentActivity or a Fragment. Each constructor sets one host field, leaving the other
 * null, and fills the shared context, lifecycle and progress helper from that host. Every
 * host-dependent method checks the fragment first, then the activity. Progress calls made off the
 * main thread are posted instead of run directly.
 */
package com.eltara.courier.print;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;

import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.util.Handlers;
import com.eltara.courier.base.util.ProgressHelper;

public class LifecycleController implements DefaultLifecycleObserver {

    protected Context context;
    protected Lifecycle lifecycle;

    private final ProgressHelper progress;
    private Fragment fragment;
    private FragmentActivity activity;

    public LifecycleController(FragmentActivity activity) {
        this.activity = activity;
        this.context = activity;
        lifecycle = activity.getLifecycle();
        progress = new ProgressHelper(activity);
    }

    public LifecycleController(Fragment fragment) {
        this.fragment = fragment;
        // The fragment must already be attached, since getContext returns null before that and
        // context would then stay null.
        this.context = fragment.getContext();
        lifecycle = this.fragment.getLifecycle();
        progress = new ProgressHelper(fragment);
    }

    protected FragmentActivity getActivity() {
        if (fragment != null) {
            // This can still be null if the fragment has been detached from its activity.
            return fragment.getActivity();
        } else if (activity != null) {
            return activity;
        } else {
            // Reached only when neither host field is set, which neither constructor allows.
            throw new IllegalStateException();
        }
    }

    protected FragmentManager getFragmentManager() {
        if (fragment != null) {
            // The child manager is used for a fragment host, so anything it adds belongs to that
            // fragment rather than to its activity.
            return fragment.getChildFragmentManager();
        } else if (activity != null) {
            return activity.getSupportFragmentManager();
        } else {
            throw new IllegalStateException();
        }
    }

    public void showProgress(String tip) {
        // The current thread is compared with the main looper's thread: on the main thread the
        // dialog shows at once, otherwise the show is posted through Handlers.getUIHandler and
        // runs after this call returns.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            progress.show(tip);
        } else {
            Handlers.getUIHandler().post(() -> progress.show(tip));
        }
    }

    public void hideProgress() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            progress.hide();
        } else {
            Handlers.getUIHandler().post(progress::hide);
        }
    }

    public void toast(String text) {
        ToastExtKt.toast(text);
    }

    /**
     * With no host set, this does nothing instead of throwing like getActivity.
     */
    protected void startActivity(Intent intent) {
        if (fragment != null) {
            fragment.startActivity(intent);
        } else if (activity != null) {
            activity.startActivity(intent);
        }
    }

    protected void startActivityForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            // Launching from the fragment sends the result to the fragment's onActivityResult, not
            // the activity's.
            fragment.startActivityForResult(intent, requestCode);
        } else if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
