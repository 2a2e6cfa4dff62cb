/*
 * Holds the printer protocol reply and derives two things from it: whether to prompt the user, and
 * whether the continue-printing deadline has passed.
 */
package com.eltara.courier.print.data

import com.eltara.courier.base.ext.parse
import java.io.Serializable
import java.util.ArrayList

data class BTPrintProtocolData(
    var show: Int = 0,//是否弹窗  0.不弹窗1.弹窗选择
    var isAgreed: Int = 0,  //客户端协议接口返回0.表示不同意，1表示同意
    var shutdownDeadLine: String = "",//打印可以继续打印的截止日期
    var agreeContent: String = "",
    var title: String = "",
    var purchaseUrl: String = "",//蓝牙打印机购买链接
    var htmlContent: String = "",  //html格式的协议内容
    var textContent: String = "",//普通格式的协议内容
    var contentConfigs: ArrayList<BTPrintProtocolColorTextData>? = null,//混合格式的内容协议
) : Serializable {

    fun userHasAgreed(): Boolean {
        return isAgreed == 1
    }

    fun needShowProtocol(): Boolean {
        // Prompts only when show is 1 and isAgreed isn't 1; for example, show=1 and isAgreed=0
        // gives true.
        return show == 1 && !userHasAgreed()
    }

    /**
     * 是否超过了截止使用时间
     */
    fun exceedingDeadLine(): Boolean {
        // If parsing gives null, the time falls back to 0, so the deadline counts as passed.
        val deadLineTime = shutdownDeadLine.parse("yyyy-MM-dd HH:mm:ss")?.time ?: 0L
        return deadLineTime <= System.currentTimeMillis()
    }
}
