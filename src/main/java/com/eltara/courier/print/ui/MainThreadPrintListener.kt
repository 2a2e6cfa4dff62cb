/*
 * Relays every print callback to a weakly held IPrintListener so that it runs on the main thread.
 * Each method first resolves the weak reference and drops the event silently once the listener has
 * been collected, so a running print job does not keep a closed screen alive. A call already on
 * the main looper is delivered at once; a call from any other thread is posted to the UI handler
 * and runs later.
 */
package com.eltara.courier.print.ui

import android.os.Looper
import com.eltara.courier.base.util.Handlers
import com.eltara.courier.print.IPrintListener
import com.eltara.courier.print.task.PrintTask
import com.eltara.courier.print.task.TaskIndex
import java.lang.ref.WeakReference

/**
 * 用于在主线程回调进度，方便handler打到ui
 */
class MainThreadPrintListener(private val listenerRef: WeakReference<IPrintListener>) :
    IPrintListener {
    override fun onComplete() {
        // Resolved before posting, so the queued lambda holds this strong reference and the
        // listener stays reachable until that call runs.
        val listener = listenerRef.get() ?: return
        // On the main thread the call runs synchronously, so the caller sees its effects
        // immediately instead of after the queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onComplete();
        } else {
            Handlers.getUIHandler().post { listener.onComplete(); };
        }
    }

    override fun onPrintTaskSuccess(task: PrintTask, scene: Int) {
        val listener = listenerRef.get() ?: return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onPrintTaskSuccess(task, scene);
        } else {
            Handlers.getUIHandler().post { listener.onPrintTaskSuccess(task, scene); };
        }
    }

    override fun onFail(e: Throwable) {
        val listener = listenerRef.get() ?: return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onFail(e);
        } else {
            Handlers.getUIHandler().post { listener.onFail(e) };
        }
    }

    override fun onProgress(index: TaskIndex, start: Boolean) {
        val listener = listenerRef.get() ?: return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onProgress(index, start);
        } else {
            Handlers.getUIHandler().post { listener.onProgress(index, start) };
        }
    }

    override fun onExpressNumGotProgress(expId: String?) {
        val listener = listenerRef.get() ?: return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onExpressNumGotProgress(expId)
        } else {
            Handlers.getUIHandler().post { listener.onExpressNumGotProgress(expId) }
        }
    }

    override fun onTip(message: String) {
        val listener = listenerRef.get() ?: return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onTip(message)
        } else {
            Handlers.getUIHandler().post { listener.onTip(message) }
        }
    }

    override fun onStart() {
        val listener = listenerRef.get() ?: return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onStart()
        } else {
            Handlers.getUIHandler().post { listener.onStart() }
        }
    }

    override fun onStop() {
        val listener = listenerRef.get() ?: return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onStop()
        } else {
            Handlers.getUIHandler().post { listener.onStop() }
        }
    }

}
