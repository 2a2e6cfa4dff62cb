/*
 * Makes the window draw edge to edge. Content is laid out under the status and navigation bars and
 * both bars are made transparent. Then, by API level, either the platform call or the older layout
 * flags repeat the no-fit request.
 */
package com.eltara.ai.extensions

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.core.view.WindowCompat

/**
 * Window 扩展函数 - 用于设置沉浸式模式
 *
 * @receiver Window 活动窗口
 */
fun Window.setupImmersiveMode() {

    WindowCompat.setDecorFitsSystemWindows(this, false)
    statusBarColor = Color.TRANSPARENT
    navigationBarColor = Color.TRANSPARENT

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // Android 11+ 使用新的 API
        setDecorFitsSystemWindows(false)
    } else {
        // Android 11 以下使用旧的 API
        @Suppress("DEPRECATION")
        val flags = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
        @Suppress("DEPRECATION")
        decorView.systemUiVisibility = flags
    }
}
