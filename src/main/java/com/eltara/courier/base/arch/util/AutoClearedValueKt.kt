package com.eltara.courier.base.arch.util

import androidx.fragment.app.Fragment

/**
 * value that is cleared when this fragment is destroyed
 */
fun <T : Any> Fragment.autoCleared(): AutoClearedValue<T> = AutoClearedValue(this)
