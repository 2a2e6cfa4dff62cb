/*
 * Shows non-empty strings as short or long toasts using the SDK context. On the main thread the
 * toast is shown directly, and from any other thread it is posted to the UI handler.
 */
package com.kd100.imlib.util.ext

import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import com.kd100.imlib.Handlers
import com.kd100.imlib.SDKCache

/**
 * 使用Toast短时间显示信息
 * */
fun String?.toast() {
    if (!TextUtils.isEmpty(this)) {
        // Toast.makeText needs a thread with a Looper, so calls from background threads are moved
        // to the UI handler.
        if (Looper.getMainLooper() == Looper.myLooper())
            Toast.makeText(SDKCache.getContext(), this, Toast.LENGTH_SHORT).show()
        else
            Handlers.getUIHandler().post { Toast.makeText(SDKCache.getContext(), this, Toast.LENGTH_SHORT).show() }
    }
}

/**
 * 使用Toast长时间显示信息
 * */
fun String?.toastLong() {
    // A null or empty string shows nothing, the same as toast().
    if (!TextUtils.isEmpty(this)) {
        if (Looper.getMainLooper() == Looper.myLooper())
            Toast.makeText(SDKCache.getContext(), this, Toast.LENGTH_LONG).show()
        else
            Handlers.getUIHandler().post { Toast.makeText(SDKCache.getContext(), this, Toast.LENGTH_LONG).show() }
    }
}
