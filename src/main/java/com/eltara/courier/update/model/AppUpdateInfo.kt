package com.eltara.courier.update.model

import java.io.Serializable

/**
 * 版本更新信息（纯数据模型，不含 UI 逻辑）。
 */
data class AppUpdateInfo(
    var versionCode: Int,
    var description: String = "",
    var downloadUrl: String = "",
    var versionUrl: String = "",
    var mustUpdate: Int = 0
) : Serializable {

    /**
     * 是否强制更新（mustUpdate 非 0 即为强制更新）
     */
    val isForced: Boolean
        get() = mustUpdate != 0

    /**
     * 获取更新 APK 的文件名（含版本号后缀）。
     */
    val apkFileName: String get() = "courier_update_5$versionCode.apk"
}
