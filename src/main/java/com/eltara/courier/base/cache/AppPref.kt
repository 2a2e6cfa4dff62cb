/*
 * Backs BasePref with one app-wide private preferences file, opened through the application
 * context on every getSharedPreferences call.
 */
package com.eltara.courier.base.cache

import android.content.Context
import android.content.SharedPreferences
import com.eltara.courier.base.BaseApplication

object AppPref : BasePref() {
    private const val FILE_NAME = "app_data_pref"

    private fun getContext(): Context =
        BaseApplication.get()

    override fun getSharedPreferences(): SharedPreferences =
        getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
}
