/*
 * A mutable order record filled by Gson from the server's keys. Computed properties turn raw
 * strings into display text and request values. Locally edited insured amount and fee override the
 * server values, and the platform-insurance flag picks which server fields apply. The check
 * functions compare a few coded fields against fixed constants to classify the order and its
 * state, and the edit functions change the record in place. Because every derived value is
 * recomputed on each read, edits show up at once without any refresh step. Examples: a
 * pinDiscountPCT of 95 gives an orderDiscount of 9.5, and a null value gives 0.0. A prepay of 12.5
 * with a nightFee of 3.0 gives a prePayFreight of 9.5.
 */
package com.eltara.courier.order.model.vo

import android.text.TextUtils
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.brand.bean.EleBillAccountSimpleData
import com.eltara.courier.db.sqlite.DBHelper
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 订单详情（mktcourier.do method=findbyid 返回的一条订单，Gson 按字段名解析）。
 * 字段名即接口的 key；check 系列方法按这些 key 的取值判断订单类型与状态。
 */
class OrderDetailData : Serializable {

    // region 订单基础信息
    var id: String? = null
    /** 平台订单号（平台派单订单收款时使用） */
    var orderId: String? = null
    var expid: String? = null
    /**
     * The waybill number. The fragment treats an empty value as "no number yet" and offers to
     * fetch one instead of printing.
     */
    var kuaidinum: String? = null
    var kuaidicom: String? = null
    var kuaidicomEn: String? = null
    /**
     * Resolved to a short company name through DBHelper. A null comcode is looked up as an empty
     * string, and a missing name becomes an empty string.
     */
    var comcode: String? = null
    var servicetype: String? = null
    /**
     * When this is non-empty, checkHasBindStamp returns true.
     */
    var stampid: String? = null
    var cargo: String? = null
    var comment: String? = null
    /**
     * Parsed as "yyyy-MM-dd HH:mm:ss" by isAuthCardOverSevenDays. If it is null or cannot be
     * parsed, the check reports false.
     */
    var created: String? = null
    /**
     * A value of 0 means unknown. isAuthCardOverSevenDays then falls back to the device clock.
     */
    var serverTime: Long = 0
    var gotaddr: String? = null
    var gotcode: String? = null
    var gotcourier: String? = null
    var limit: String? = null
    var imgUrl: String? = null
    var imageUrl: String? = null
    /**
     * A JSON object string whose "imgUrl" becomes the second entry of orderImageList.
     */
    var extInfo: String? = null
    var updateGotaddr2: Boolean = false
    var source: String? = null
    /**
     * The tab codes "GOTWAIT" and "STAMPINPUTWAIT" drive checkIsGotWaitOrder and
     * checkForPostStamps.
     */
    var tabId: String? = null
    /**
     * "2", "3" and "13" mark the order kinds. "3" and "13" also make checkIsPDOOrder true, even
     * when orderType is not "1".
     */
    var kdType: String? = null
    var orderType: String? = null
    var recordtype: String? = null
    var sentunit: String? = null
    /**
     * Either a true value here or a non-empty cardno makes checkSenderCertification true. A null
     * value counts as not authenticated.
     */
    var sentauth: Boolean? = null
    var cusId: String? = null
    var optStatus: Long? = null
    /**
     * A null value is treated as 0. A value of 6 or more counts as accepted, and above 8 as pickup
     * code uploaded. So 7 and 8 are accepted orders without an uploaded code.
     */
    var dispatchStatus: Int? = null
    var weight: Double? = null
    var volume: String? = null
    var volumeV2: String? = null
    /**
     * A null value reads as one package through packageCount.
     */
    var pkgcount: Int? = null
    /**
     * A comma-separated list of child numbers. For example, "A,,B" gives childOrderNumList [A, B],
     * while checkForHasChildOrder only tests that the string is non-empty.
     */
    var kidsnum: String? = null
    /**
     * A flag map in which a value of 1 means set. "PINEXP" marks a shared order and "PRINT" marks
     * it printed. A null map reads as not set.
     */
    var smsStatusMap: HashMap<String, Int>? = null
    var elecInfo: EleBillAccountSimpleData? = null
    /**
     * Either a JSON string or an already-parsed object. addedService_2 normalises both into a
     * JSONObject.
     */
    var addedService: Any? = null
    var showAliTip: Boolean? = null
    // endregion

    // region 费用与支付
    var freight: String? = null
    var visitfee: String? = null
    var transfee: String? = null
    var otherfee: String? = null
    var baggingfee: String? = null
    var price: String? = null
    /**
     * totalPrice and checkTotalIfSmallThanZero prefer this over price. A non-numeric value counts
     * as 0.
     */
    var totalPriceShow: String? = null
    /**
     * When empty, realCost shows "0 元".
     */
    var payamount: String? = null
    var collection: String? = null
    var colAcctName: String? = null
    var colAcctNumber: String? = null
    /**
     * A value above 0 makes a night order. checkHasPaidNightOrder also needs prepay to be at least
     * this amount, so a prepay of 3.0 against a nightFee of 3.0 counts as paid.
     */
    var nightFee: Double? = null
    var wishesSentFee: Double? = null
    /**
     * prePayFreight subtracts nightFee from this value through BigDecimal of their decimal
     * strings. This keeps 12.5 - 3.0 at exactly 9.5 with no binary rounding noise.
     */
    var prepay: Double? = null
    var prepayFlag: Int? = null
    var prePayway: String? = null
    var pinDiscount: String? = null
    /**
     * orderDiscount divides this by 10 and keeps one decimal with HALF_UP rounding. For example,
     * 88 gives 8.8.
     */
    var pinDiscountPCT: Int? = null
    /**
     * When non-empty, pDOServiceFee prefixes this with "-". For example, "2" becomes "-2". Empty
     * or null is returned unchanged.
     */
    var sysServiceFee: String? = null
    var sysNightFee: String? = null
    /**
     * "CONSIGNEE" and "MONTHLY" get their own text. Any other value, including null, shows as
     * paying now. Monthly text joins the account name and comment with spaces and skips empty
     * parts.
     */
    var payment: String? = null
    var payway: String? = null
    /**
     * Only the exact value "PAYED" counts as paid.
     */
    var paystatus: String? = null
    var payaccount: String? = null
    var payaccountname: String? = null
    var paycomment: String? = null
    var paycost: String? = null
    var payCostType: String? = null
    // endregion

    // region 保价
    var valins: String? = null
    var valinspay: String? = null
    /**
     * "1" means platform insurance. The valins text and request values then come from
     * selfDeclareValue and selfPremium instead of valins and valinspay.
     */
    var premiumType: String? = null
    /**
     * Read as a JSON array by premiumPicList. A malformed string yields an empty list after
     * printing the stack trace.
     */
    var premiumPicUrls: String? = null
    var selfDeclareValue: String? = null
    /**
     * When empty under platform insurance, the display text is the free-premium label, but
     * valinsPayRequestValue sends 0.0.
     */
    var selfPremium: String? = null

    /** 本地修改后的保价金额，为空时取接口返回的值 */
    var orderValins: Double? = null

    /** 本地修改后的保价费，为空时取接口返回的值 */
    var orderValinsPay: String? = null
    // endregion

    // region 寄件人 / 收件人
    var cardno: String? = null
    var cardType: String? = null
    var realname: String? = null
    var encryptCardInfo: String? = null
    var fromUserName: String? = null
    var senderUserid: String? = null
    var sendname: String? = null
    /**
     * The value "无" is treated like an empty value, so senderMobile falls back to sendtel.
     */
    var sendmobile: String? = null
    var sendtel: String? = null
    /**
     * updateUserInfo stores the region here with "#" separators, while sendxzq keeps the comma
     * form.
     */
    var sendaddr: String? = null
    var sendaddrdet: String? = null
    var sendxzq: String? = null
    var sendcompany: String? = null
    var sendzipcode: String? = null
    var recname: String? = null
    /**
     * The value "无" is treated like an empty value, so receiverMobile falls back to rectel.
     */
    var recmobile: String? = null
    var rectel: String? = null
    var recaddr: String? = null
    var recaddrdet: String? = null
    var recxzq: String? = null
    var reccompany: String? = null
    var reczipcode: String? = null
    var reccountry: String? = null
    // endregion

    // region 计算属性

    /** 寄件人联系方式：优先手机号，没有时取固定电话 */
    val senderMobile: String?
        get() = if (!TextUtils.isEmpty(sendmobile) && sendmobile != "无") sendmobile else sendtel

    /** 拨打寄件人时用的号码 */
    val sendPhoneNum: String?
        get() = senderMobile

    /** 收件人联系方式：优先手机号，没有时取固定电话 */
    val receiverMobile: String?
        get() = if (!TextUtils.isEmpty(recmobile) && recmobile != "无") recmobile else rectel

    /** 按 comcode 从本地公司库取简称 */
    val expressCompanyByComCode: String
        get() = DBHelper.getShortNameByComcode(BaseApplication.get(), comcode.orEmpty()) ?: ""

    /** 件数，缺省 1 件 */
    val packageCount: Int
        get() = pkgcount ?: 1

    /** 子单号列表（kidsnum 以逗号分隔） */
    val childOrderNumList: List<String>
        get() = kidsnum.orEmpty().split(",").filter { it.isNotEmpty() }

    /** 拼单折扣，pinDiscountPCT 为 95 表示九五折，即 9.5 */
    val orderDiscount: Double
        get() = BigDecimal(pinDiscountPCT ?: 0).divide(BigDecimal(10), 1, RoundingMode.HALF_UP).toDouble()

    /** 预付运费 = 预付金额 - 夜间费 */
    val prePayFreight: Double
        get() = BigDecimal((prepay ?: 0.0).toString()).subtract(BigDecimal((nightFee ?: 0.0).toString())).toDouble()

    /** 订单图片：物品图 + 无接触图（extInfo.imgUrl） */
    val orderImageList: ArrayList<String>
        get() {
            // The goods image comes first, then the extInfo image. Either one is skipped when
            // empty.
            val list = ArrayList<String>()
            if (!TextUtils.isEmpty(imageUrl)) list.add(imageUrl!!)
            // Malformed extInfo JSON is swallowed, so only the goods image, if any, is returned.
            val noTouch = try {
                if (TextUtils.isEmpty(extInfo)) null else JSONObject(extInfo!!).optString("imgUrl")
            } catch (e: Exception) {
                null
            }
            if (!TextUtils.isEmpty(noTouch)) list.add(noTouch!!)
            return list
        }

    /**
     * Each read rebuilds the list and reparses extInfo.
     */
    val orderImageCount: Int
        get() = orderImageList.size

    /** 平台保价的物品图片（premiumPicUrls 为 json 数组） */
    val premiumPicList: ArrayList<Any>
        get() {
            val list = ArrayList<Any>()
            if (TextUtils.isEmpty(premiumPicUrls)) return list
            try {
                val array = JSONArray(premiumPicUrls)
                for (i in 0 until array.length()) {
                    // Elements are kept as JSONArray returns them, not converted to strings.
                    array.opt(i)?.let { list.add(it) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return list
        }

    /** 保价金额展示：平台保价取 selfDeclareValue，否则取 valins */
    val orderValinsText: String?
        get() = orderValins?.let { DecimalFormat("0.##").format(it) }
            ?: if (checkIsPlatformValins()) selfDeclareValue else valins

    /** 保价费展示：平台保价取 selfPremium（没有时为“免保费”），否则取 valinspay */
    val orderValinsPayText: String?
        get() = orderValinsPay
            ?: if (checkIsPlatformValins()) (if (TextUtils.isEmpty(selfPremium)) "免保费" else selfPremium) else valinspay

    /** 请求接口时的保价金额 */
    val valinsRequestValue: Double
        get() = orderValins ?: toDoubleOrZero(if (checkIsPlatformValins()) selfDeclareValue else valins)

    /** 请求接口时的保价费 */
    val valinsPayRequestValue: Double
        get() = toDoubleOrZero(orderValinsPay ?: if (checkIsPlatformValins()) selfPremium else valinspay)

    /** 请求接口时的支付平台 */
    val requestPayWay: String?
        get() = payway

    /** 收款时的总价：展示总价，没有时取 price */
    val totalPrice: String?
        get() = totalPriceShow ?: price

    /** 实付费用 */
    val realCost: String
        get() = "${if (TextUtils.isEmpty(payamount)) "0" else payamount} 元"

    /** 平台服务费（预计扣除，前带“-”） */
    val pDOServiceFee: String?
        get() = if (TextUtils.isEmpty(sysServiceFee)) sysServiceFee else "-$sysServiceFee"

    /** 夜间服务费（预计扣除，前带“-”） */
    val nightServiceFee: String?
        get() = if (TextUtils.isEmpty(sysNightFee)) sysNightFee else "-$sysNightFee"

    /** 增值服务（addedService 可能是对象，也可能是 json 字符串） */
    val addedService_2: JSONObject?
        get() {
            // A null service yields null. A String is parsed directly, any other object is
            // serialized with Gson and reparsed, and any parse failure also yields null.
            val service = addedService ?: return null
            return try {
                if (service is String) JSONObject(service) else JSONObject(Gson().toJson(service))
            } catch (e: Exception) {
                null
            }
        }

    /** 付款方式展示文字 */
    val payWayResultText: String
        get() = when (payment) {
            "CONSIGNEE" -> "到付"
            "MONTHLY" -> listOf("月结", payaccountname, paycomment)
                .filter { !TextUtils.isEmpty(it) }
                .joinToString(" ")
            else -> "现付"
        }
    // endregion

    // region 订单类型判断

    /** 好递（优寄）订单 */
    fun checkIsBetterSend() = TextUtils.equals(kdType, "2")

    /** 商家寄（商务件） */
    fun checkIsBusinessSend() = TextUtils.equals(kdType, "3")

    /** 柜寄件 */
    fun checkIsCabinet() = TextUtils.equals(kdType, "13")

    /** 平台派单订单；商家寄与柜寄件也按平台订单处理 */
    fun checkIsPDOOrder() = TextUtils.equals(orderType, "1") || checkIsBusinessSend() || checkIsCabinet()

    /** 普通订单（非平台派单、非好递） */
    fun checkIsNormalOrder() = !checkIsPDOOrder() && !checkIsBetterSend()

    /** 企业快管推送的订单 */
    fun checkIsEnterprise() = TextUtils.equals(source, "企业快管寄件推送")

    /** 到站寄 */
    fun checkIsStationSend() = TextUtils.equals(source, "到站寄")

    /** 个人寄件 */
    fun checkIsPrivate() = TextUtils.equals(sentunit, "PERSONAL")

    /** 拼单 */
    fun checkIsSendTogetherType() = smsStatusMap?.get("PINEXP") == 1

    /** 平台保价 */
    fun checkIsPlatformValins() = TextUtils.equals(premiumType, "1")

    /** 待取件订单 */
    fun checkIsGotWaitOrder() = TextUtils.equals(tabId, "GOTWAIT")

    /** 待贴票（纸质单号待绑定）的订单 */
    fun checkForPostStamps() = TextUtils.equals(tabId, "STAMPINPUTWAIT")

    /** 已支付 */
    fun checkOrderHasPayed() = TextUtils.equals(paystatus, "PAYED")

    /** 已接单 */
    fun checkOrderHasAccepted() = (dispatchStatus ?: 0) >= 6

    /** 已上传取件码 */
    fun checkHasUploadGetCode() = (dispatchStatus ?: 0) > 8

    /** 微信支付分（先寄后付） */
    fun checkIsWeiXinPayScore() = TextUtils.equals(prePayway, "WXAPP_PAYAFTER")

    /** 夜间单 */
    fun checkIsNightOrder() = (nightFee ?: 0.0) > 0

    /** 夜间单且夜间费已随预付金额支付 */
    fun checkHasPaidNightOrder() = checkIsNightOrder() && (prepay ?: 0.0) >= (nightFee ?: 0.0)

    /** 用户已预付 */
    fun checkIsPrePaid() = (prepay ?: 0.0) > 0

    /** 预付金额里含运费 */
    fun checkHasPrePayFreight() = prePayFreight > 0

    /** 扣除预付后的总价小于 0 */
    fun checkTotalIfSmallThanZero() = toDoubleOrZero(totalPriceShow ?: price) < 0

    /** 已绑定邮码（纸质单号） */
    fun checkHasBindStamp() = !TextUtils.isEmpty(stampid)

    /** 有子单 */
    fun checkForHasChildOrder() = !TextUtils.isEmpty(kidsnum)

    /** 寄件人已实名 */
    fun checkSenderCertification() = sentauth == true || !TextUtils.isEmpty(cardno)

    /** 打过单 */
    fun checkHasPrinted() = smsStatusMap?.get("PRINT") == 1

    /**
     * Creates and stores the map when it is null, so checkHasPrinted becomes true afterwards. The
     * other keys are left as they are.
     */
    fun setHasPrinted() {
        val map = smsStatusMap ?: HashMap<String, Int>().also { smsStatusMap = it }
        map["PRINT"] = 1
    }

    /**
     * 实名信息是否已超过 7 天（按下单时间与服务器时间计算；时间无法解析时按未超过处理）
     */
    fun isAuthCardOverSevenDays(): Boolean {
        // A null created value returns false through the elvis return inside the try.
        val createdTime = try {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(created ?: return false)?.time
        } catch (e: Exception) {
            null
        } ?: return false
        // A positive server time is preferred, so the seven-day check follows the server clock
        // rather than the phone's.
        val now = if (serverTime > 0) serverTime else System.currentTimeMillis()
        // Seven days is 604,800,000 ms. The comparison is strict, so exactly seven days returns
        // false.
        return now - createdTime > 7L * 24 * 60 * 60 * 1000
    }
    // endregion

    // region 修改

    /** 交换寄件人与收件人信息 */
    fun exchangeSenderAndReceiver() {
        // In a = b.also { b = a }, the old value of b is read first, then b takes a, then a takes
        // the old b. Only these eight contact pairs move; card, auth and name-verification fields
        // stay with the sender side.
        sendname = recname.also { recname = sendname }
        sendmobile = recmobile.also { recmobile = sendmobile }
        sendtel = rectel.also { rectel = sendtel }
        sendaddr = recaddr.also { recaddr = sendaddr }
        sendaddrdet = recaddrdet.also { recaddrdet = sendaddrdet }
        sendxzq = recxzq.also { recxzq = sendxzq }
        sendcompany = reccompany.also { reccompany = sendcompany }
        sendzipcode = reczipcode.also { reczipcode = sendzipcode }
    }

    /**
     * 修改寄件人（userType 为 "SENDER"）或收件人信息；xzqName 为逗号分隔的省市区
     */
    fun updateUserInfo(
        userType: String?,
        name: String?,
        phone: String?,
        fixedPhone: String?,
        address: String?,
        company: String?,
        xzqName: String?
    ) {
        // A region such as "P,C,D" becomes "P#C#D" for the address field. A null region sets both
        // fields to null.
        val addr = xzqName?.replace(",", "#")
        // Any userType other than "SENDER", including null, edits the receiver.
        if (TextUtils.equals(userType, "SENDER")) {
            sendname = name
            sendmobile = phone
            sendtel = fixedPhone
            sendaddrdet = address
            sendcompany = company
            sendxzq = xzqName
            sendaddr = addr
        } else {
            recname = name
            recmobile = phone
            rectel = fixedPhone
            recaddrdet = address
            reccompany = company
            recxzq = xzqName
            recaddr = addr
        }
    }
    // endregion

    private fun toDoubleOrZero(value: String?): Double =
        value?.trim()?.toDoubleOrNull() ?: 0.0
}
