// Stand-in for Baidu Trace SDK (LBSTraceClient): the trace service is not available here; start/stop calls answer the listener with a failure status on the main thread (not the vendor's code).
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.model.OnTraceListener;

public class LBSTraceClient {

    /** Status handed to every callback: the service is not available. Plain value. */
    private static final int STATUS_NOT_AVAILABLE = -1;
    private static final String MESSAGE_NOT_AVAILABLE = "trace service not available";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int gatherInterval;
    private int packInterval;

    public LBSTraceClient(Context context) {
    }

    public void setInterval(int gatherInterval, int packInterval) {
        this.gatherInterval = gatherInterval;
        this.packInterval = packInterval;
    }

    public void startTrace(Trace trace, final OnTraceListener listener) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStartTraceCallback(STATUS_NOT_AVAILABLE, MESSAGE_NOT_AVAILABLE);
            }
        });
    }

    public void startGather(final OnTraceListener listener) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStartGatherCallback(STATUS_NOT_AVAILABLE, MESSAGE_NOT_AVAILABLE);
            }
        });
    }

    public void stopGather(final OnTraceListener listener) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStopGatherCallback(STATUS_NOT_AVAILABLE, MESSAGE_NOT_AVAILABLE);
            }
        });
    }

    public void stopTrace(Trace trace, final OnTraceListener listener) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStopTraceCallback(STATUS_NOT_AVAILABLE, MESSAGE_NOT_AVAILABLE);
            }
        });
    }
}
