/*
 * Returns closeType and reasonType as a pair; null data throws IllegalArgumentException.
 */
package com.eltara.courier.pdo.model

suspend fun getCloseReason() = PDOService.API.getCloseDetailInfo().dataOrThrow?.let {
    it.closeType to it.reasonType
}?: throw IllegalArgumentException("未返回服务质量原因")
