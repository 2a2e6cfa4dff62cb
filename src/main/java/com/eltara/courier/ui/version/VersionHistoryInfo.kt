package com.eltara.courier.ui.version

import java.io.Serializable

/**
 * 版本更新日志信息
 */
data class VersionHistoryInfo(
    var versionName: String? = null,
    var versionUrl: String? = null
) : Serializable
