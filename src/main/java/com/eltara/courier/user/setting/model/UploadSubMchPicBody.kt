package com.eltara.courier.user.setting.model

import java.io.Serializable

/**
 * 上传三证图片至汇聚
 */
data class UploadSubMchPicBody(
    val fileCode: String,
    val fileSuffix: String,
    val fileName: String = "",
    val fileType: String,
    val openPlatform: String?,
) : Serializable
