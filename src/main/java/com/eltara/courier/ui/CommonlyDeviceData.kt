/*
 * Describes one entry in the list of commonly used devices, and can be passed wherever
 * Serializable is required. isCurrentDevice ties an entry to the running phone.
 */
package com.eltara.courier.ui

import android.text.TextUtils

import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.api.old.MobileInfos
import com.eltara.util.ContextUtils

import java.io.Serializable

data class CommonlyDeviceData constructor(
        var deviceCode: String? = "",
        var tra: String? = "",
        var deviceName: String? = "",
        var userId: String? = "",
        var deviceType: Int = -1,
        var ipAddress: String? = "",
        var loginTime: String? = "",
        var loginPlace: String? = "",
) : Serializable {
    /**
     * Either test is enough: a matching tra, or a deviceCode equal to this phone's Android ID.
     * TextUtils.equals also returns true when both sides are null.
     */
    fun isCurrentDevice(): Boolean {
        return MobileInfos.getTra(BaseApplication.get()) == tra
                || TextUtils.equals(deviceCode, MobileInfos.getAndroidId(ContextUtils
                .getContext()))
    }

    companion object {
        const val COMMONLY_DEVICE_HAS_KNOWN = "COMMONLY_DEVICE_HAS_KNOWN"
    }
}
