package com.eltara.data.entity.fence

/**
 * 小区版主要信息
 *
 *@property pubFenceId 小区id
 *@property name      小区名称
 *@property data      围栏点
 */
class ZoneArea(
    val pubFenceId: Long,
    val name: String,
    val data: List<FencePoint>
)
