// Stand-in for Baidu speech recognition SDK (EventManagerFactory): recognition is not available here. The engine answers
// "asr.start" after a short delay with "asr.finish" carrying an error and then "asr.exit"; "asr.stop"/"asr.cancel" end a
// pending start with "asr.exit" (not the vendor's code).
package com.baidu.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventManagerFactory {

    private EventManagerFactory() {
    }

    public static EventManager create(Context context, String name) {
        return new UnavailableEngine();
    }

    private static final class UnavailableEngine implements EventManager {

        /** A failed start is reported after this delay, as an engine that cannot reach its service would. */
        private static final long FAILURE_DELAY_MS = 1000L;
        private static final String ERROR_PARAMS =
                "{\"error\":2,\"sub_error\":2100,\"desc\":\"speech recognition not available\"}";

        private final Handler handler = new Handler(Looper.getMainLooper());
        private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
        private final Runnable failStart = new Runnable() {
            @Override
            public void run() {
                pending = false;
                dispatch("asr.finish", ERROR_PARAMS);
                dispatch("asr.exit", "{}");
            }
        };
        private boolean pending;

        @Override
        public void registerListener(EventListener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        @Override
        public void unregisterListener(EventListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void send(String name, String params, byte[] data, int offset, int length) {
            if ("asr.start".equals(name)) {
                handler.removeCallbacks(failStart);
                pending = true;
                handler.postDelayed(failStart, FAILURE_DELAY_MS);
            } else if ("asr.stop".equals(name) || "asr.cancel".equals(name)) {
                handler.removeCallbacks(failStart);
                if (pending) {
                    pending = false;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dispatch("asr.exit", "{}");
                        }
                    });
                }
            }
            // Other commands (e.g. "asr.kws.unload") have nothing loaded to act on.
        }

        private void dispatch(String event, String params) {
            for (EventListener listener : listeners) {
                listener.onEvent(event, params, null, 0, 0);
            }
        }
    }
}
