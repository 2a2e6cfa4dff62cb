// Stand-in for Baidu Location SDK (LocationClient): Baidu location is not available here; start()/requestLocation() answer every registered listener with a failed BDLocation (TypeServerError) on the main thread (not the vendor's code).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable deliverFailure = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation failed = new BDLocation(BDLocation.TypeServerError);
            for (BDLocationListener listener : listeners) {
                listener.onReceiveLocation(failed);
            }
        }
    };
    private volatile boolean started;
    private LocationClientOption option;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        mainHandler.removeCallbacks(deliverFailure);
        mainHandler.post(deliverFailure);
    }

    public void requestLocation() {
        if (started) {
            mainHandler.removeCallbacks(deliverFailure);
            mainHandler.post(deliverFailure);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(deliverFailure);
    }
}
