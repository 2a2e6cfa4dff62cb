package com.eltara.widget;

import android.app.Activity;
import android.view.Window;

/**
 * Colours the system bars of an activity: the status bar tint (and, when enabled, the navigation
 * bar) take the given colour.
 */
public class SystemBarTintManager {

    private final Window window;
    private boolean statusBarTintEnabled;
    private boolean navigationBarTintEnabled;

    public SystemBarTintManager(Activity activity) {
        this.window = activity.getWindow();
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintEnabled = enabled;
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        navigationBarTintEnabled = enabled;
    }

    public void setStatusBarTintColor(int color) {
        if (window == null) return;
        if (statusBarTintEnabled) {
            window.setStatusBarColor(color);
        }
        if (navigationBarTintEnabled) {
            window.setNavigationBarColor(color);
        }
    }

    public void setStatusBarTintResource(int res) {
        if (window == null) return;
        setStatusBarTintColor(window.getContext().getResources().getColor(res, window.getContext().getTheme()));
    }
}
