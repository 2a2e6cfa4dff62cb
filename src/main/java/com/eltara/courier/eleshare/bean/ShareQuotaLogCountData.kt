/*
 * Implements Serializable; both counters default to zero when no arguments are given.
 */
package com.eltara.courier.eleshare.bean

import java.io.Serializable

data class ShareQuotaLogCountData(var count:Int = 0, //电子面单共享总数量
                                  var days:Int = 0):Serializable // 天数
