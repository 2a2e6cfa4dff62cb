/*
 * Decides whether screenshot-based order recognition may run, and runs it. The gate combines login
 * state, a switch kept in UserPref and mirrored to LiveData when changed, and the media read
 * permission. Recognition passes that gate and then asks ScreenshotMediaStoreHelper, on the IO
 * dispatcher, for the newest image within a 60-second window. It skips the image if its identity
 * equals the one stored last time, records the new identity, and copies the image to a cache file.
 * It then runs OCR, maps the result, and keeps it only when ClipboardOrderDetector accepts it.
 */
package com.eltara.courier.receive.clipboard

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.receive.order.model.mapper.OrderUserInfoMapper
import com.eltara.courier.receive.order.model.vo.RecognizeResultInfo
import com.eltara.courier.tools.ocr.OCRService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmStatic

/**
 * 截图下单检测器：识别最近截图中的地址信息。
 * detect 开关控制是否允许触发识别。
 */
object ScreenshotOrderDetector {

    /**
     * Preference keys: the first holds the detect switch, read as true when unset; the second
     * holds the identity of the last screenshot passed on to recognition.
     */
    private const val SP_KEY_SCREENSHOT_DETECT_ENABLED = "SCREENSHOT_DETECT_ENABLED"
    private const val SP_KEY_LAST_SCREENSHOT = "SP_KEY_LAST_SCREENSHOT"

    /** 仅识别最近 60 秒内新增的图片 */
    private const val SCREENSHOT_VALID_WINDOW_MS = 60 * 1000L

    /**
     * Starts with no value and is only set by the setter, so a new observer does not receive the
     * stored switch state until it changes.
     */
    private val mutableDetectEnabled = MutableLiveData<Boolean>()

    @JvmStatic
    @JvmName("getDetectEnabledLiveData")
    fun getDetectEnabledLiveData(): LiveData<Boolean> = mutableDetectEnabled

    @JvmStatic
    @get:JvmName("isDetectEnabled")
    var isDetectEnabled: Boolean
        get() = UserPref.getBoolean(SP_KEY_SCREENSHOT_DETECT_ENABLED, true)
        set(value) {
            // Returning early on an unchanged value avoids a redundant preference write and a
            // duplicate LiveData emission.
            if (isDetectEnabled == value) return
            UserPref.putBoolean(SP_KEY_SCREENSHOT_DETECT_ENABLED, value)
            // Assigning LiveData.value must happen on the main thread, so the setter must be
            // called there.
            mutableDetectEnabled.value = value
        }

    /**
     * 是否允许触发截图识别：已登录 + detect 开 + MediaStore 权限。
     */
    fun isTriggerAllowed(context: Context): Boolean {
        return LoginData.getInstance().isLoginIn()
            && isDetectEnabled
            && hasMediaImagePermission(context)
    }

    /**
     * 检查 MediaStore 读图权限（API33+ READ_MEDIA_IMAGES, API<33 READ_EXTERNAL_STORAGE）。
     */
    fun hasMediaImagePermission(context: Context): Boolean {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 查找最近 60 秒内的最新截图，若未被识别过则复制到缓存并走 OCR，返回识别结果。
     * 不允许触发 / 已识别过 / 无新截图 / 识别失败都返回 null。
     */
    suspend fun recognizeLatestScreenshotIfNew(context: Context): RecognizeResultInfo? {
        // Checked first so that no MediaStore query or file copy happens when the user is logged
        // out, the switch is off or permission is missing.
        if (!isTriggerAllowed(context)) return null

        val latest = withContext(Dispatchers.IO) {
            ScreenshotMediaStoreHelper.findLatestScreenshot(context, SCREENSHOT_VALID_WINDOW_MS)
        } ?: return null

        val lastIdentity = UserPref.getString(SP_KEY_LAST_SCREENSHOT, "")
        if (TextUtils.equals(latest.identity, lastIdentity)) return null
        // The identity is stored before copying and OCR, so a screenshot whose copy or recognition
        // fails is still not tried again.
        UserPref.putString(SP_KEY_LAST_SCREENSHOT, latest.identity)

        val file = withContext(Dispatchers.IO) {
            ScreenshotMediaStoreHelper.copyToCacheFile(context, latest)
        } ?: return null

        return try {
            // A null OCR result returns from inside try, and the finally block still deletes the
            // copied file.
            val ocrResult = OCRService.recognizeAddressInfo(file) ?: return null
            val resultInfo = OrderUserInfoMapper.mapToRecognizeResultInfo(ocrResult)
            if (ClipboardOrderDetector.isRecognizeSuccess(resultInfo)) resultInfo else null
        } finally {
            // Removes the temporary copy whether OCR succeeds, yields null or throws.
            file.delete()
        }
    }
}
