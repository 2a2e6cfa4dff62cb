/*
 * Backs the coupon create/modify screen: init either fills the LiveData fields from an existing
 * Coupon (modify mode) or sets defaults (create mode), and the view then reads and writes those
 * fields. couponType drives the derived benefit label and hint, and validDays drives the validity
 * description plus the start and end dates. createCoupon validates the inputs and, on success,
 * sends the request parameters out through verifyMobileEvent instead of calling the repository.
 * invalidCoupon is the only method here that calls the repository.
 */
package com.eltara.courier.newcourier.module.coupon

import android.text.TextUtils
import androidx.lifecycle.map
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.ext.daysDistanceFrom
import com.eltara.courier.base.ext.format
import com.eltara.courier.base.ext.orDef
import com.eltara.courier.base.ext.parse
import com.eltara.courier.base.ext.roundHalfUp
import com.eltara.courier.base.ext.toast
import com.eltara.courier.newcourier.module.coupon.entity.Coupon
import com.eltara.courier.newcourier.module.coupon.repository.CouponRepository
import com.eltara.courier.pojo.login.LoginData
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class CouponEditViewModel : BaseViewModel() {

    companion object {

        /**
         * 创建模式
         */
        const val MODE_CREATE = 0

        /**
         * 修改模式
         */
        const val MODE_MODIFY = 1

        /**
         * 直减卷
         */
        const val COUPON_TYPE_DIRECT = 0

        /**
         * 折扣卷
         */
        const val COUPON_TYPE_DISCOUNT = 1


        /**
         * Index into VALID_DAYS, so the default validity is the 7-day entry.
         */
        private const val VALID_DAYS_DEFAULT_POSITION = 1


        /**
         * Pairs of day count and display label; getValidDaysPosition looks entries up by
         * whole-pair equality, so any value passed to setValidDays must equal one of these pairs
         * to be found.
         */
        val VALID_DAYS = arrayListOf(
            1 to "1天", 7 to "7天", 15 to "15天", 30 to "30天"
        )


        /**
         * 定向发放
         */
        private const val TARGET_DEFAULT_POSITION = 0

        /**
         * The first element of each pair is the user_type sent to the server; the second is the
         * label shown.
         */
        val TARGETS = arrayListOf(
            "ALL" to "全部客户", "NEW" to "新人专享"
        )
    }

    private val repo = CouponRepository

    /**
     * 当前模式
     */
    val mode = MutableLiveData<Int>()

    /**
     * 当前优惠券
     */
    private var coupon: Coupon? = null

    /**
     * 当前优惠券类型
     */
    private val couponType = MutableLiveData<Int>()

    /**
     * 当前优惠券有效期天数，key=天数和value=天数的描述
     */
    private val validDays = MutableLiveData<Pair<Int, String>>()

    /**
     * 有效天数描述
     */
    val validDaysDesc: LiveData<CharSequence> =
        validDays.map {

            // These assignments are side effects of the map, so validDateStart and validDateEnd
            // are only set while validDaysDesc has an active observer.
            validDateStart = Calendar.getInstance().time
            val instance = Calendar.getInstance()
            // Adds days minus one, so the range counts today as its first day: 7 days ends 6 days
            // from now, and with the 00:00 and 23:59 times added in createDirectCoupon it covers 7
            // whole calendar days.
            instance.add(Calendar.DAY_OF_YEAR, it.first - 1)
            validDateEnd = instance.time

            return@map "${it.first}天"
        }

    /**
     * 优惠强度描述
     */
    val benefitLabel = couponType.map {
        return@map if (it == COUPON_TYPE_DIRECT) "立减" else "折扣"
    }

    /**
     * Placeholder text; 0.0 suggests an amount for a direct coupon, while a discount coupon takes
     * a rate.
     */
    val benefitHint: LiveData<String> = couponType.map {
        return@map if (it == COUPON_TYPE_DIRECT) "0.0" else "输入折扣"
    }

    private var validDateStart: Date? = null

    private var validDateEnd: Date? = null

    /**
     * 发放数量
     */
    val totalNumber = MutableLiveData<String>()

    /**
     * 最低消费金额，单位元
     */
    val minAmount = MutableLiveData<String>()

    /**
     * 最高面额，单位元，折扣卷有效
     */
    val maxAmount = MutableLiveData<String>()

    /**
     * 每人领取数量
     */
    val perNumber = MutableLiveData<String>()


    /**
     * 当前优惠券的定向发放设置
     */

    val target = MutableLiveData<Pair<String, String>>()

    /**
     * 当前优惠券的优惠金额（立减的金额和折扣卷的折扣率不同）
     */
    val benefit = MutableLiveData<String>()

    /**
     * 创建卷，校验手机号事件
     */
    val verifyMobileEvent = MutableLiveData<Event<Map<String, String>>>()

    /**
     * 终止卷成功事件
     */
    val invalidSuccessEvent = MutableLiveData<Event<Unit>>()

    val isDirectType: Boolean get() = couponType.value == COUPON_TYPE_DIRECT

    val isDiscountType: Boolean get() = couponType.value == COUPON_TYPE_DISCOUNT

    /**
     * Same test as isCreateMode: only a new coupon can be edited.
     */
    val isEditable: Boolean get() = mode.value == MODE_CREATE

    val isCreateMode: Boolean get() = mode.value == MODE_CREATE

    val isModifyMode: Boolean get() = mode.value == MODE_MODIFY

    /**
     * Only called in create mode; benefit, minAmount and maxAmount stay empty for the user to fill
     * in.
     */
    private fun defaultValue() {
        validDays.value = VALID_DAYS[VALID_DAYS_DEFAULT_POSITION]
        target.value = TARGETS[TARGET_DEFAULT_POSITION]
        totalNumber.value = "1000"
        perNumber.value = "1"
    }

    /**
     * Empty string when no coupon was passed to init, that is, in create mode.
     */
    val couponId get() = coupon?.id ?: ""

    /**
     * Falls back to the first entry (ALL) when the server's user type is not among TARGETS.
     */
    private fun findTarget(userType: String): Pair<String, String> {
        return TARGETS.firstOrNull { it.first == userType } ?: TARGETS[TARGET_DEFAULT_POSITION]
    }

    /**
     * A non-null coupon selects modify mode and copies its fields into the form; null selects
     * create mode with default values.
     */
    fun init(coupon: Coupon?) {
        if (coupon != null) {
            this.coupon = coupon
            mode.value = MODE_MODIFY

            // Only CARD_TYPE_COUPONS is treated as a discount coupon; any other cardType is shown
            // as a direct coupon.
            if (coupon.cardType == "CARD_TYPE_COUPONS") {
                couponType.value = COUPON_TYPE_DISCOUNT
                // Server amounts are in fen (see createDirectCoupon), so they are divided by 100
                // to show yuan.
                minAmount.value = "${coupon.least_cost / 100}"
                maxAmount.value = "${coupon.top_limit / 100}"
                // The stored discount is divided by 10 before rounding, so a stored 85 shows as
                // 8.5.
                benefit.value = (coupon.discount.toDouble() / 10).roundHalfUp(1)
            } else {
                couponType.value = COUPON_TYPE_DIRECT
                minAmount.value = "${coupon.least_cost / 100}"
                // For a direct coupon the amount taken off is stored in top_limit, the same field
                // createDirectCoupon fills from benefit.
                benefit.value = "${coupon.top_limit / 100}"
            }

            // Keeps only the date before the first whitespace, and the date is then parsed with
            // the yyyy.MM.dd pattern.
            val splitRegex = "\\s+".toRegex()
            val beginDateStr = coupon.begintime.split(splitRegex)[0]
            val beginDate = beginDateStr.parse("yyyy.MM.dd")
            val endDateStr = coupon.endtime.split(splitRegex)[0]
            val endDate = endDateStr.parse("yyyy.MM.dd")
            // Writes straight into the mapped LiveData through the cast; the +1 counts the begin
            // and end days both, matching how the create path builds its range.
            if (endDate != null && beginDate != null) {
                (validDaysDesc as MutableLiveData<CharSequence>).value =
                    "${endDate.daysDistanceFrom(beginDate) + 1}天 ($beginDateStr - $endDateStr)"
            } else {
                (validDaysDesc as MutableLiveData<CharSequence>).value = "($beginDateStr - $endDateStr)"
            }

            target.value = findTarget(coupon.use_User_Type.orDef("ALL"))
            totalNumber.value = "${coupon.quantity}"

            perNumber.value = "${coupon.get_limit}"

        } else {
            // couponType is set before defaultValue so the benefit label and hint already reflect
            // the direct type.
            couponType.value = COUPON_TYPE_DIRECT
            mode.value = MODE_CREATE
            defaultValue()
        }
    }


    fun setValidDays(days: Pair<Int, String>) {
        validDays.value = days
    }


    /**
     * Returns -1 if the current value is not one of the VALID_DAYS pairs, and the default index
     * only when nothing is set.
     */
    fun getValidDaysPosition(): Int {
        return validDays.value?.let { VALID_DAYS.indexOf(it) } ?: VALID_DAYS_DEFAULT_POSITION
    }


    /**
     * Same lookup as getValidDaysPosition, applied to TARGETS.
     */
    fun getTargetPosition(): Int {
        return target.value?.let { TARGETS.indexOf(it) } ?: TARGET_DEFAULT_POSITION
    }

    fun setTarget(target: Pair<String, String>) {
        this.target.value = target
    }


    /**
     * Only discount coupons have a top amount; for direct coupons top_limit carries the amount
     * taken off.
     */
    fun hasMaxAmount(): Boolean = couponType.value == COUPON_TYPE_DISCOUNT


    /**
     * 创建优惠券
     */
    fun createCoupon() {
        // With no type set (init not yet called) the method returns without any message.
        val isDirectType = couponType.value ?: return
        val error: String? = if (isDirectType == COUPON_TYPE_DIRECT) {
            createDirectCoupon()
        } else {
            "不支持创建折扣券"
        }

        if (null != error) {
            toast(error)
            return
        }
    }



    /**
     * @return 错误信息
     */
    private fun createDirectCoupon(): String? {

        // Checks run in order and the first failure returns its message; only when all pass are
        // the parameters built and sent out.
        val params = HashMap<String, String>()
        val discount = benefit.value?.trim()
        val leastCost = minAmount.value?.trim()
        val startTime: Date? = validDateStart
        val endTime: Date? = validDateEnd
        val quantity = totalNumber.value?.trim()
        val perLimit = perNumber.value?.trim()

        if (TextUtils.isEmpty(discount)) {
            return "请输入优惠券的面值"
        } else if (TextUtils.isEmpty(leastCost)) {
            return "请输入用券的最低消费金额"
        } else if (leastCost!!.toFloatOrNull() == null || discount!!.toFloatOrNull() == null) {
            return "请输入有效的金额"
        } else if (leastCost.toFloat() > 10000F) {
            return "消费金额最高10000元"
        } else if (leastCost.toFloat() <= discount!!.toFloat()) {
            // The minimum spend must be strictly larger than the amount taken off: a minimum of 20
            // with 20 off is rejected.
            return "立减额度不能超过消费金额"
        } else if (startTime == null) {
            return "请设置起始时间"
        } else if (endTime == null) {
            return "请设置结束时间"
        } else if (TextUtils.isEmpty(quantity)) {
            return "请输入发放数量"
        } else if (quantity!!.toInt() > 10000) {
            return "发放数量不能超过10000张"
        } else if (TextUtils.isEmpty(perLimit)) {
            return "请输入每人领取数量"
        } else if (perLimit!!.toInt() > quantity.toInt()) {
            return "领取数量不能大于发放数量"
        }


        //单位:分
        params["top_limit"] = "${Math.round(discount.toFloat() * 100)}"
        // Yuan are converted to fen by rounding value times 100, so 5.5 becomes 550.
        params["title"] = "满${leastCost}元减${discount}元"
        //单位:分
        params["least_cost"] = "${Math.round(leastCost.toFloat() * 100)}"
        params["description"] = "来源于" + LoginData.getInstance().mktInfo.mktName + "超市"
        params["quantity"] = quantity
        // The start time is the day the validity range was last set, not the day the request is
        // sent.
        params["begin_time"] = startTime.format("yyyy-MM-dd") + " 00:00"
        params["end_time"] = endTime.format("yyyy-MM-dd") + " 23:59"
        params["fixed_end_Time"] = endTime.format("yyyy-MM-dd") + " 23:59"
        params["user_type"] = target.value?.first ?: "ALL"
        params["get_limit"] = perLimit
        params["cardType"] = "CARD_TYPE_DIRECT"
        params["use_limit"] = "1"
        params["dateType"] = "DATE_TYPE_FIX_TIME_RANGE"
        params["use_all_com"] = "Y"
        params["use_channel"] = "ALL"
        params["payway"] = "0"
        params["sign"] = LoginData.getInstance().mktInfo.sign ?: ""

        // Emitted for the view to handle; the coupon is not created inside this ViewModel.
        verifyMobileEvent.value = Event(params)

        return null
    }

    /**
     * 终止卷
     * @return 错误信息
     */

    fun invalidCoupon(): String? {

        // Ends the coupon's issuing by marking it not valid; in create mode the id is sent empty.
        val params = HashMap<String, String>()

        params["id"] = coupon?.id ?: ""
        params["modifytype"] = "modify"
        params["isvalid"] = "N"
        params["sign"] = LoginData.getInstance().mktInfo.sign ?: ""

        // Any exception in the coroutine is shown to the user and then given to defaultHandle.
        val handler = CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            defaultHandle(throwable)
        }

        uiScope.launch(handler) {
            showLoading("正在终止发放...")
            repo.modifyCourierCoupon(params)
            hideLoading()
            toast("已终止发放")
            // Sent only after modifyCourierCoupon returns without throwing.
            invalidSuccessEvent.value = Event(Unit)
        }
        // The result is reported asynchronously, so this always returns null and errors come
        // through the handler instead.
        return null
    }
}
