/*
 * Returns an application context from the library holder, falling back to the running application
 * before that holder is set.
 */
package com.eltara.util;

import android.content.Context;

import com.eltara.courier.base.BaseApplication;

/**
 * Application context holder under the name the app imports. It is the one of
 * {@link com.dornemex.mylibrary.util.ContextUtils}; before that one has been initialised it
 * answers with the running application.
 */
public class ContextUtils extends com.dornemex.mylibrary.util.ContextUtils {

    public static Context getContext() {
        // Called through the parent's full name: a plain getContext() here would call this hiding
        // method again and recurse without end.
        Context context = com.dornemex.mylibrary.util.ContextUtils.getContext();
        return context != null ? context : BaseApplication.get();
    }
}
