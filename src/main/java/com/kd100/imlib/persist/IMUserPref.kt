/*
 * Gives BasePref a private SharedPreferences file for each account, whose name is built from the
 * current account on every call.
 */
package com.kd100.imlib.persist

import android.content.Context
import android.content.SharedPreferences
import com.kd100.imlib.SDKCache

object IMUserPref : BasePref() {
    private const val FILE_NAME = "user_%s_pref"
    private val context: Context get() = SDKCache.getContext()
    override fun getSharedPreferences(): SharedPreferences {
        // For account "42" the file is "user_42_pref". With no account the name is "user__pref",
        // which all account-less calls share.
        val account = SDKCache.getAccount() ?: ""
        return context.getSharedPreferences(String.format(FILE_NAME, account), Context.MODE_PRIVATE)
    }
}
