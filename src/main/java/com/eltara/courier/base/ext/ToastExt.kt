/*
 * Routes strings to ToastUtils for short or long toasts, left-aligned or centered, and skips null
 * or empty text so no blank toast appears; cancelToast forwards the cancel call.
 */
package com.eltara.courier.base.ext

import android.text.TextUtils
import com.eltara.courier.base.util.ToastUtils

/**
 * Toast 扩展方法
 */

fun cancelToast() {
    ToastUtils.cancel()
}

/**
 * 短时间显示Toast（居左）
 */
fun String?.toast() {
    if (!TextUtils.isEmpty(this)) {
        ToastUtils.showShort(this)
    }
}

/**
 * 长时间显示Toast（居左）
 */
fun String?.toastLong() {
    if (!TextUtils.isEmpty(this)) {
        ToastUtils.showLong(this)
    }
}

/**
 * 长时间显示Toast（居中）
 */
fun String?.toastLongCenter() {
    if (!TextUtils.isEmpty(this)) {
        ToastUtils.showLongCenter(this)
    }
}

/**
 * 短时间显示Toast（居中）
 */
fun String?.toastCenter() {
    if (!TextUtils.isEmpty(this)) {
        ToastUtils.showShortCenter(this)
    }
}
