package com.eltara.courier.base.ext

/**
 * Toast calls written as plain functions, `toast("...")`; they show the text the same way as
 * the String extensions of ToastExt.kt (empty text shows nothing).
 */
fun toast(msg: CharSequence?) {
    msg?.toString().toast()
}

fun toastLong(msg: CharSequence?) {
    msg?.toString().toastLong()
}

fun toastCenter(msg: CharSequence?) {
    msg?.toString().toastCenter()
}

fun toastLongCenter(msg: CharSequence?) {
    msg?.toString().toastLongCenter()
}
