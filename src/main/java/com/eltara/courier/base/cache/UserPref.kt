/*
 * Backs BasePref with a private preferences file per logged-in courier, re-resolved on every call
 * so that switching login switches files.
 */
package com.eltara.courier.base.cache

import android.content.Context
import android.content.SharedPreferences
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.pojo.login.LoginData

object UserPref : BasePref() {
    private const val FILE_NAME = "user_%s_pref"

    private fun getContext(): Context =
        BaseApplication.get()

    override fun getSharedPreferences(): SharedPreferences {
        // Without login data the id defaults to 0, giving the file name user_0_pref.
        val courierId = LoginData.getInstance().loginData?.courierId ?: 0
        return getContext().getSharedPreferences(
            String.format(
                FILE_NAME,
                courierId.toString()
            ), Context.MODE_PRIVATE
        )
    }
}
