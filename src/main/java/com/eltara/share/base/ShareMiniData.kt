/*
 * Holds the inputs for shareMiniProgram; every field has a default, so callers can set only the
 * ones they need.
 */
package com.eltara.share.base

import android.graphics.Bitmap

data class ShareMiniData(
    val type: Int = 0,

    val title: String? = "",
    val content: String? = "",
    val url: String? = "",

    val imageData: Bitmap? = null,
    val imageUrl: String? = "",

    val miniProgramPath: String? = "", // 小程序路径
    val miniProgramUserName: String? = "", // 各平台小程序对应的appid
)
