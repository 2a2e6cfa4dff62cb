package com.eltara.data.entity.fence

/**
 * 街道/小区的围栏点数据对象
 *
 * @property points 经，纬度字符串: '$longitude,$latitude'
 * @property sort 顺序
 *
 *{"points":"116.428531,39.987111","sort":74565517}
 *
 */
data class FencePoint(val points:String,val sort:Int)
