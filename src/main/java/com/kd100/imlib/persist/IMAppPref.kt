/*
 * Gives BasePref the app-wide private "app_pref" SharedPreferences, which is looked up from the
 * SDK context each time it is needed.
 */
package com.kd100.imlib.persist

import android.content.Context
import android.content.SharedPreferences
import com.kd100.imlib.SDKCache

object IMAppPref : BasePref() {
    private const val FILE_NAME = "app_pref"
    private val context: Context get() = SDKCache.getContext()
    override fun getSharedPreferences(): SharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
}
