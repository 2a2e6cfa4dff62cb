/*
 * The ElecData accounts under one courier company code, with an id and a status that can be
 * changed.
 */
package com.eltara.courier.eleshare.bean

import java.util.ArrayList

data class ShareComData(val id:Long?,
                        val kuaidiCom:String?,
                        var status:Int?, // 1: 正常| 0： 禁用
                        val elecAccounts:ArrayList<ElecData>?)
