/*
 * Gates clipboard order recognition behind login and a persisted on/off switch, then filters the
 * recognition results. The switch lives in UserPref and reads as true until it is first written.
 * Its setter writes the pref and pushes the value to the LiveData. recognizeIfNew checks the gate
 * and skips text equal to the last stored clipboard content. Otherwise it stores the new text,
 * calls OrderService and keeps only the results that pass isRecognizeSuccess.
 */
package com.eltara.courier.receive.clipboard

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.ext.isLandLine
import com.eltara.courier.base.ext.isMobile
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.receive.order.model.service.OrderService
import com.eltara.courier.receive.order.model.vo.RecognizeResultInfo

/**
 * 剪贴板下单识别：总开关及识别结果筛选。
 * 开关默认开启（[isDetectEnabled] 初值 true）。
 */
object ClipboardOrderDetector {
    private const val SP_KEY_CLIPBOARD_DETECT_ENABLED = "CLIPBOARD_DETECT_ENABLED"
    private const val SP_KEY_LAST_CLIPBOARD_CONTENT = "SP_KEY_LAST_CLIPBOARD_CONTENT"

    private val _detectEnabled = MutableLiveData<Boolean>()
    @JvmStatic
    val detectEnabledLiveData: LiveData<Boolean>
        get() = _detectEnabled

    @JvmStatic
    var isDetectEnabled: Boolean
        get() = UserPref.getBoolean(SP_KEY_CLIPBOARD_DETECT_ENABLED, true)
        set(enabled) {
            // Returning early on an unchanged value avoids a redundant pref write and a duplicate
            // LiveData emission; assigning value requires the main thread.
            if (isDetectEnabled == enabled) {
                return
            }
            UserPref.putBoolean(SP_KEY_CLIPBOARD_DETECT_ENABLED, enabled)
            _detectEnabled.value = enabled
        }

    fun isTriggerAllowed(): Boolean {
        return LoginData.getInstance().isLoginIn && isDetectEnabled
    }

    /**
     * 当前剪贴板内容是否满足识别条件（未登录或开关关闭不满足；与上次相同不满足）：若满足，存入最新剪贴板内容并请求识别接口，
     * 返回地址省、市均不为空且有效电话或姓名之一存在的识别结果；否则返回空列表。
     */
    suspend fun recognizeIfNew(clipboardText: String?): List<RecognizeResultInfo> {
        if (!isTriggerAllowed()) {
            return emptyList()
        }
        val lastClipboardContent = UserPref.getString(SP_KEY_LAST_CLIPBOARD_CONTENT, "")
        // TextUtils.equals treats two nulls as equal, so a null clipboard is compared safely
        // against the stored string.
        if (TextUtils.equals(clipboardText, lastClipboardContent)) {
            return emptyList()
        }
        // The text is saved before the request, so a failed or empty recognition of the same text
        // is not retried on the next check.
        UserPref.putString(SP_KEY_LAST_CLIPBOARD_CONTENT, clipboardText)
        return OrderService.recognizeClipboardText(clipboardText).filter { isRecognizeSuccess(it) }
    }

    /**
     * 单条识别结果是否满足"识别成功"：地址省、市均不为空，且有手机号或座机号、或姓名不为空。
     */
    fun isRecognizeSuccess(info: RecognizeResultInfo): Boolean {
        val hasValidAddress = isAddressValid(info)
        // A null mobile list counts as no phone; otherwise any entry matching either the mobile or
        // the landline format is enough.
        val hasMobile = info.mobile?.any { it.isMobile() || it.isLandLine() } == true
        val hasName = !info.name.isNullOrEmpty()
        // For example, province and city set, no valid phone and a non-empty name gives true; the
        // same result with an empty name gives false.
        return hasValidAddress && (hasMobile || hasName)
    }

    /**
     * 识别结果中地址的省、市是否均不为空。
     */
    private fun isAddressValid(info: RecognizeResultInfo): Boolean {
        val xzq = info.xzq ?: return false
        return !TextUtils.isEmpty(xzq.province) && !TextUtils.isEmpty(xzq.city)
    }
}
