/*
 * Holds one pickup order for a courier's order list and works out its state from an ordered
 * `status` code, a dial-result code, and bit flags packed into `flag` and `optStatus`. The status
 * checks compare `status` against the companion constants by size, so they rely on codes rising as
 * an order advances. The transfer checks combine bit 8 of `flag` with the `change` record and the
 * logged-in operator from `LoginData`.
 */
package com.eltara.courier.pdo.list.model.vo

import com.eltara.courier.base.ext.fromJson
import com.eltara.courier.pdo.list.model.TransStatus
import com.eltara.courier.pojo.login.LoginData
import java.io.Serializable
import java.util.Date

data class PlatOrderItem(
    val status: Int,
    val expid: Long,  //模拟快递员orderID
    val recommendMktid:Long,//推荐营销活动id
    val startGottime: Date?,  //时间范围
    val endGottime: Date?,  //时间范围
    val createTime: Date?,  //下单时间
    val dispatchDate: Date?,  //分配日期
    val receiveDate: Date?,  //接单日期
    val fillGotDate: Date?,
    val smsSendDate: Date?,
    val smsSentCount: Int = 0,
    val refuseDate: Date?,  //拒绝订单的日期
    val verifyGotcodeDate: Date?,
    val orderGotTime: String?,
    val gotcode: String?,  //取货码
    val sendName: String?,  //寄件人名称
    val sendMobile: String?,  //寄件人手机号
    val gotaddr: String?,     //寄件地址
    val gotaddr2:String?,
    val sendxzq: String?,   //寄件人地址码
    val recxzq: String?,   //收件人地址码
    val recName: String?,  //收件人名称
    val recAddr: String?,
    val recMobile: String?,
    val cargo:String?,  //物品信息
    val limit:String?,  //特殊要求
    val weight: String?, //物品重量
    val userTip: String?,    //用户反馈信息(有值：需获取运单号),取消服务的原因
    val kuaidiNum: String?,  //运单号，空：还没获取到，有值：已绑定
    val dialStatus: Int = DIAL_STATUS_UNCONNECTED,//外呼有效状态，1:有效，2:无效，3：未联系
    val transStatus: TransStatus?,//转单状态 0:未发出，1：接受，2:拒绝
    val price: Float = 0f,  //当前的接单总价，多个订单为最新的价格
    val payed: Int = 0,   //当前已付钱
    var courierName: String?,   //快递员库中的名称
    val courierid: Long,  //快递员id
    val flag: Long,

    val optStatus:Long,
    val isUpdateGottime:Boolean,//是否调整时间
    val lupdateGottime:Boolean,//是否更新时间
    val change:TransferInfo?,//转单人信息
    val extInfo: String?,       //柜机箱型信息等
    val kdType:Int,//13服务的小票号类型
) : Serializable,IPlatOrderItem {
    // Parses the JSON in `extInfo` into box cell details, and gives null when `extInfo` is null.
    fun getCellInfo():BoxCellInfo?  = extInfo?.fromJson(BoxCellInfo::class.java)

    override val uniqueId: Long
        get() = expid

    // Every instance of this class reports order type 0, whatever its fields hold.
    override val orderType: Int
        get() = 0

    fun isHDBoxOrder():Boolean = kdType == 13

    fun isUpdateGotTimeToday(): Boolean {
        return isUpdateGottime
    }

    fun isGotTimeUpdated(): Boolean {
        return lupdateGottime
    }

    fun isNightOrder():Boolean = isNightOrder(flag)

    fun isFace2FaceWay():Boolean = isFace2Face(flag)

    private fun isTransferred():Boolean {
        // Tests bit 8 of `flag`, so flag 0x100 gives true and flag 0xFF gives false.
        return (flag shr 8 and 1) == 1L
    }
    // True only when the operator's id string equals the receiving `courierid` in `change` and the
    // transfer bit is set. It reads the current login on every call.
    fun transferredByOther():Boolean {
        val loginDada = LoginData.getInstance().loginData
        return (change != null && change.courierid.toString() == loginDada.optor ) && isTransferred()
    }
    // This is the same check as above, but it matches the operator against `fcourierid` in
    // `change` instead.
    fun transferredToOther():Boolean {
        val loginDada = LoginData.getInstance().loginData
        return (change != null && change.fcourierid.toString() == loginDada.optor ) && isTransferred()
    }
    fun isPushOrder():Boolean{
        // Shifting right by 24 and masking 0x40 tests bit 30 of `optStatus`. For example, 1L shl
        // 30 gives 0x40, which returns true.
        return (optStatus shr  24 and 0x40) != 0L
    }

    fun isDialValid():Boolean {
        return dialStatus == DIAL_STATUS_VALID
    }

    // The comparison is strict, so status 4 and below are not received, while 5 (waiting for call)
    // and every higher code are.
    fun hadReceived() :Boolean {
        return status > STATUS_ORDER_DISPATCHED
    }

    fun hadCodeFilled():Boolean{
        // Because the check uses >=, codes 10 and 12 also count as code-filled.
        return status >= STATUS_CODE_FILLED
    }
    fun hadTimeFilled():Boolean{
        // Code 8 and every later code, including the code-filled ones, count here.
        return status >= STATUS_TIME_FILLED
    }


    companion object{
        // 订单状态
        const val STATUS_ORDER_CREATED =   0     //刚创建
        const val STATUS_ORDER_DISPATCHED = 4  //已分拣
        const val STATUS_WAIT_CALL = 5   //待寄件人联系
        const val STATUS_ORDER_GOTTEN = 6  //快递员已取件

        const val STATUS_TIME_FILLED = 8  //快递填写时间
        const val STATUS_CODE_FILLED = 9  //快递已填写取货码
        const val STATUS_CODE_FILLED_HD = 10  //快递已填写验证码
        const val STATUS_KD_NUMBER_FILLED = 12 //服务填写运单号

        //拨打电话的结果
        const val DIAL_STATUS_VALID = 1
        const val DIAL_STATUS_INVALID = 2
        const val DIAL_STATUS_UNCONNECTED = 3

        fun isFace2Face(flag: Long):Boolean{
            // Tests bit 7 of the flag value. For example, flag 0x80 gives true.
            return flag shr 7 and 1 == 1L
        }

        fun isNightOrder(flag: Long):Boolean{
            // Tests bit 0, so any odd flag value marks a night order. For example, flag 0x81 is
            // both a night and a face-to-face order.
            return flag shr  0 and 1 == 1L
        }

    }
}
