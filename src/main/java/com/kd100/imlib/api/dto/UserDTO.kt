package com.kd100.imlib.api.dto

/**
 * Only id is required when built from Kotlin; the other fields may be null.
 */
data class UserDTO(
    val id: String, //人员ID
    val mobile: String? = null, //手机号
    val nickname: String? = null, //昵称
    val avatar: String? = null //头像
)
