package com.eltara.courier.mine.model

/**
 * 获取authID 用于人脸识别
 */
suspend fun MineService.Companion.getFaceAuthId() = API.getFaceAuthId().dataOrThrow
