/* Stand-in for simon keyboardlib (com.simon.keyboardlib), not served by the registry; written from this app's callers. */
package com.simon.keyboardlib.core;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.simon.keyboardlib.callback.IkeyBoardCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells a registered activity (an IkeyBoardCallback) when the soft keyboard opens or closes, by
 * watching how much of its window stays visible.
 */
public final class KeyBoardEventBus {
    private static final KeyBoardEventBus DEFAULT = new KeyBoardEventBus();

    private final Map<IkeyBoardCallback, Watcher> watchers = new HashMap<>();

    public static KeyBoardEventBus getDefault() {
        return DEFAULT;
    }

    public void register(IkeyBoardCallback callback) {
        if (!(callback instanceof Activity) || watchers.containsKey(callback)) {
            return;
        }
        View decor = ((Activity) callback).getWindow().getDecorView();
        Watcher watcher = new Watcher(decor, callback);
        decor.getViewTreeObserver().addOnGlobalLayoutListener(watcher);
        watchers.put(callback, watcher);
    }

    public void unregister(IkeyBoardCallback callback) {
        Watcher watcher = watchers.remove(callback);
        if (watcher != null) {
            watcher.decor.getViewTreeObserver().removeOnGlobalLayoutListener(watcher);
        }
    }

    private static final class Watcher implements ViewTreeObserver.OnGlobalLayoutListener {
        final View decor;
        final IkeyBoardCallback callback;
        private boolean shown;

        Watcher(View decor, IkeyBoardCallback callback) {
            this.decor = decor;
            this.callback = callback;
        }

        @Override
        public void onGlobalLayout() {
            Rect visible = new Rect();
            decor.getWindowVisibleDisplayFrame(visible);
            int screenHeight = decor.getRootView().getHeight();
            if (screenHeight == 0) {
                return;
            }
            // a keyboard covers well over an eighth of the screen
            boolean nowShown = screenHeight - visible.bottom > screenHeight / 8;
            if (nowShown != shown) {
                shown = nowShown;
                if (nowShown) {
                    callback.onKeyBoardShow();
                } else {
                    callback.onKeyBoardHidden();
                }
            }
        }
    }
}
