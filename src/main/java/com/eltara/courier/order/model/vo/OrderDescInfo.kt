/*
 * Holds the display fields of one order and is serializable, so it can be passed between screens
 * as a whole. checkIsStationSend compares source with the station-send label exactly through
 * TextUtils.equals, which returns false for a null source.
 */
package com.eltara.courier.order.model.vo

import android.text.TextUtils
import java.io.Serializable

data class OrderDescInfo(
        //订单号
        var expid: String? = "",
        var cargo: String? = "",
        var created: String? = "",
        var gotaddr: String? = "",
        var limit: String? = "",
        var gotcode: String? = "",

        //图形验证码图片
        var imgUrl: String? = "",
        //运单二维码或者回单二维码
        var imageUrl: String? = "",
        //1,运单二维码，2 回单二维码
        var extInfo: String? = "",

        //是否会改了收件地址
        var updateGotaddr2: Boolean = false,

        //备注
        var comment: String? = "",
        //运单来源，可能	“移动 ”	“电子面单 ”	“到站寄 ”“其他 ”
        var source: String? = "",
) : Serializable {
    //判断是否是到站寄
    fun checkIsStationSend() = TextUtils.equals(source, "到站寄")
}
