/*
 * Runs a form that builds a CreateCouponRequest from user input. The coupon can be either a fixed
 * face-value coupon ("CARD_TYPE_DIRECT") or a percentage discount ("CARD_TYPE_COUPONS"). The radio
 * group picks the type and shows or hides the matching inputs. The pickers fill in the validity
 * dates, and GetCouponConditionActivity (request 2000) fills in the claim conditions held in
 * settingMode. Saving validates the form, copies the values into the request, and sends it to
 * VerifyPhoneNumActivity (request 3000). That screen's "isActive" result is passed back to this
 * activity's caller. Text watchers, focus changes and the keyboard-hidden callback all re-check
 * amounts, and the watchers share one Handler for their delayed checks.
 */
package com.eltara.courier.newcourier.module.coupon

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.format
import com.eltara.courier.base.ext.toastCenter
import com.eltara.courier.base.util.TextWatcherAdpater
import com.eltara.courier.newcourier.data.remote.entity.request.base.CreateCouponRequest
import com.eltara.courier.newcourier.mode.SettingMode
import com.eltara.courier.newcourier.utils.CashierInputFilter
import com.eltara.courier.newcourier.utils.CouponCountInputFilter
import com.eltara.courier.newcourier.utils.CouponMaxMoneyInputFilter
import com.eltara.courier.newcourier.utils.CouponMinMoneyInputFilter
import com.eltara.courier.newcourier.utils.CouponMoneyInputFilter
import com.eltara.scanner.base.BaseActivity
import com.simon.keyboardlib.callback.IkeyBoardCallback
import com.simon.keyboardlib.core.KeyBoardEventBus


import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.eltara.courier.base.widget.Toolbar

/**
 * Acts as the focus listener for all seven inputs and as a keyboard callback, so hiding the
 * keyboard clears focus and runs the focus-loss checks in onFocusChange.
 */
class CouponCreateActivity : BaseActivity(), View.OnFocusChangeListener, IkeyBoardCallback {
    /**
     * Each view property is a getter that calls findViewById on every access, so none of them can
     * be read before setContentView runs in onCreate.
     */
    private val btn_save: Button get() = findViewById(R.id.btn_save)
    private val et_coupon_explain: EditText get() = findViewById(R.id.et_coupon_explain)
    private val et_coupon_money: EditText get() = findViewById(R.id.et_coupon_money)
    private val et_coupon_name: EditText get() = findViewById(R.id.et_coupon_name)
    private val et_coupon_num: EditText get() = findViewById(R.id.et_coupon_num)
    private val et_discount: EditText get() = findViewById(R.id.et_discount)
    private val et_highest_amount: EditText get() = findViewById(R.id.et_highest_amount)
    private val et_minimum_amount: EditText get() = findViewById(R.id.et_minimum_amount)
    private val iv_decrease: ImageView get() = findViewById(R.id.iv_decrease)
    private val iv_increase: ImageView get() = findViewById(R.id.iv_increase)
    private val layout_valid_days: LinearLayout get() = findViewById(R.id.layout_valid_days)
    private val options1: WheelView get() = findViewById(R.id.options1)
    private val options3: WheelView get() = findViewById(R.id.options3)
    private val rg_coupon_type: RadioGroup get() = findViewById(R.id.rg_coupon_type)
    private val rl_coupon_discount: RelativeLayout get() = findViewById(R.id.rl_coupon_discount)
    private val rl_coupon_money: LinearLayout get() = findViewById(R.id.rl_coupon_money)
    private val rl_get_condition: RelativeLayout get() = findViewById(R.id.rl_get_condition)
    private val rl_highest_amount: RelativeLayout get() = findViewById(R.id.rl_highest_amount)
    private val toolbar: Toolbar get() = findViewById(R.id.toolbar)
    private val tv_get_condition: TextView get() = findViewById(R.id.tv_get_condition)
    private val tv_highest_amount_hint: TextView get() = findViewById(R.id.tv_highest_amount_hint)
    private val tv_validate_time: TextView get() = findViewById(R.id.tv_validate_time)


    /**
     * Written in three places: updateUIByType sets cardType, populateDateRange sets the times, and
     * validateAndPrepareParams sets everything else. saveCouponInfo then sends it whole.
     */
    internal lateinit var coupon: CreateCouponRequest
    /**
     * Starts as ("ALL", 1) and is passed to the condition screen. Its fields are replaced from the
     * request-2000 result and later copied into user_type and get_limit.
     */
    private lateinit var settingMode: SettingMode

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, CouponCreateActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.coupon_create_activity)
        // Must be created before initView, because initView selects a coupon type and sets the
        // default date range, and both write into coupon.
        coupon = CreateCouponRequest()
        settingMode = SettingMode("ALL", 1)
        initView()
    }

    private fun initView() {
        toolbar.leftView.setOnClickListener { onBackPressed() }

        et_discount.filters = arrayOf(CashierInputFilter())
        et_coupon_money.filters = arrayOf(CouponMoneyInputFilter())
        et_highest_amount.filters = arrayOf(CouponMaxMoneyInputFilter())
        addMoneyTextChangedListener()
        addDiscountTextChangedListener()
        et_coupon_num.filters = arrayOf(CouponCountInputFilter())
        et_minimum_amount.filters = arrayOf(CouponMinMoneyInputFilter())

        // The registration is undone in onDestroy. While registered, onKeyBoardHidden clears input
        // focus.
        KeyBoardEventBus.getDefault().register(this)
        setFoucusListener()

        addLowestListener()
        //设置类型的选择监听
        rg_coupon_type.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_type_direct -> {
                    updateUIByType("CARD_TYPE_DIRECT")
                }
                R.id.rb_type_discount -> {
                    updateUIByType("CARD_TYPE_COUPONS")
                }
            }
        }

        // The listener is attached first, so this call reaches updateUIByType and sets cardType
        // and the visible sections for the direct type.
        rg_coupon_type.check(R.id.rb_type_direct)
        rl_get_condition.setOnClickListener {
            //跳转到设置优惠条件页面
            val intent = Intent(this, GetCouponConditionActivity::class.java)
            // The result comes back to onActivityResult under request code 2000.
            intent.putExtra("settingMode", settingMode)
            startActivityForResult(intent, 2000)
        }

        btn_save.setOnClickListener { saveCouponInfo() }
        layout_valid_days.setOnClickListener { showValidateTime() }
        // The default validity is today through today plus 29 days, which is 30 calendar days
        // counting both ends. populateDateRange stores it as whole days.
        val selectedBegin = Calendar.getInstance()
        val selectedEnd = Calendar.getInstance()
        selectedEnd.add(Calendar.DAY_OF_YEAR, 29)
        populateDateRange(selectedBegin.time, selectedEnd.time)
    }

    override fun onDestroy() {
        super.onDestroy()
        KeyBoardEventBus.getDefault().unregister(this)
    }

    /**
     * 校验参数。
     *
     * @return 返回编辑框的校验结果，null为校验成功，否则为错误提示信息。
     */
    private fun validateAndPrepareParams(): String? {
        // Returns the first error found, checking in this order: face value or discount, minimum
        // spend, highest discount (discount type only), quantity, start time, end time. Fields are
        // written into coupon while checking, so a failed call can leave some fields already
        // updated.
        var errMsg: String? = null
        if (coupon.cardType == "CARD_TYPE_DIRECT") {
            if (TextUtils.isEmpty(et_coupon_money.text.toString())) {
                errMsg = "请输入优惠券的面值"
                return errMsg
            } else {
                val couponMoney = et_coupon_money.text.toString().toDouble()
                // Amounts are sent as hundredths, rounded to the nearest one: "12.5" becomes "1250". For
                // the direct type top_limit holds the face value; the discount type overwrites it
                // with the highest discount amount.
                coupon.top_limit = Math.round(couponMoney * 100).toString()
                if (TextUtils.isEmpty(et_coupon_name.text.toString()))
                    // The default title embeds the raw field text, so a face value typed as "12.5"
                    // appears as "12.5".
                    coupon.title = "直减券: ${et_coupon_money.text}元券"
                else
                    coupon.title = et_coupon_name.text.toString()
            }


        } else if (coupon.cardType == "CARD_TYPE_COUPONS") {
            if (TextUtils.isEmpty(et_discount.text.toString())) {
                errMsg = "请输入优惠券折扣"
                return errMsg
            } else {
                val cash = et_discount.text.toString().toDouble()
                // The discount is sent as tenths and truncated toward zero, so "8.5" becomes "85".
                coupon.discount = (cash * 10).toInt().toString()
                if (TextUtils.isEmpty(et_coupon_name.text.toString()))
                    coupon.title = "折扣券: ${et_discount.text}折券"
                else
                    coupon.title = et_coupon_name.text.toString()
            }
        }

        // This error is not returned at once, but every later check sits in the else branch, so it
        // reaches the final return unchanged.
        if (TextUtils.isEmpty(et_minimum_amount.text.toString())) {
            errMsg = "请输入用券的最低消费金额"
        } else {
            val minCost = et_minimum_amount.text.toString().toDouble()
            if (coupon.cardType == "CARD_TYPE_DIRECT") {
                // For the direct type the minimum spend must be strictly greater than the face
                // value. With a face value of 10, a minimum of 10 is rejected and 10.01 is
                // accepted.
                if (minCost <= et_coupon_money.text.toString().toDouble()) {
                    errMsg = "最低消费金额必须大于优惠券面值"
                    return errMsg
                }

            }

            // Stored in hundredths like the face value, so "20" becomes "2000".
            val lowest = Math.round(minCost * 100).toString()
            coupon.least_cost = lowest
            if (coupon.cardType == "CARD_TYPE_COUPONS") {
                if (TextUtils.isEmpty(et_highest_amount.text.toString())) {
                    errMsg = "请输入最高优惠金额"
                    return errMsg
                } else {
                    // For the discount type this overwrites top_limit with the highest discount in
                    // hundredths, so "5" becomes "500".
                    coupon.top_limit = Math.round(et_highest_amount.text.toString().toDouble() * 100).toString()
                }
            }

            if (TextUtils.isEmpty(et_coupon_num.text.toString())) {
                errMsg = "请输入发放总量"
            } else {
                coupon.quantity = et_coupon_num.text.toString()
                // populateDateRange fills both times, and initView calls it with the default
                // range, so these errors only show if the times were never set.
                if (TextUtils.isEmpty(coupon.begin_time)) {
                    errMsg = "请设置起始时间"
                } else if (TextUtils.isEmpty(coupon.end_time)) {
                    errMsg = "请设置结束时间"
                } else {
                    if (TextUtils.isEmpty(et_coupon_explain.text)) {
                        // When no explanation is typed, the description is built from the market
                        // name held by the LoginData singleton.
                        coupon.description = "来源于" + LoginData.getInstance().mktInfo.mktName + "超市"
                    } else {
                        coupon.description = et_coupon_explain.text.toString()
                    }
                    coupon.user_type = settingMode.usertype
                    coupon.get_limit = settingMode.getlimit.toString()
                    coupon.use_limit = "1"
                    coupon.dateType = "DATE_TYPE_FIX_TIME_RANGE"
                    // These are fixed values. fixed_end_Time mirrors end_time, and only one use
                    // per coupon is allowed ("1").
                    coupon.fixed_end_Time = coupon.end_time
                    coupon.use_all_com = "Y"//不限制使用快递公司
                    coupon.use_channel = "ALL"
                    coupon.payway = "0"
                }
            }

        }
        return errMsg
    }

    //保存信息
    private fun saveCouponInfo() {
        // A non-empty error string is shown as a centered toast and stops the save. Otherwise the
        // prepared coupon goes to phone verification, whose result arrives under request code
        // 3000.
        val errMsg = validateAndPrepareParams()
        if (!TextUtils.isEmpty(errMsg)) {
            errMsg?.apply { toastCenter() }
            return
        }
        val intent = Intent(this, VerifyPhoneNumActivity::class.java)
        intent.putExtra("createcoupon", coupon)
        startActivityForResult(intent, 3000)
    }

    private fun updateUIByType(type: String) {
        // Re-selecting the current type does nothing. Each switch clears the coupon name and
        // updates the visibility, enabled and clickable state of the sections.
        if (coupon.cardType == type) return
        coupon.cardType = type
        when (type) {
            "CARD_TYPE_DIRECT" -> {
                rl_coupon_money.visibility = View.VISIBLE
                rl_coupon_money.isEnabled = true
                rl_coupon_money.isClickable = true
                rl_coupon_discount.visibility = View.GONE
                rl_coupon_discount.isEnabled = false
                rl_coupon_discount.isClickable = false
                rl_highest_amount.visibility = View.GONE
                rl_highest_amount.isEnabled = false
                rl_highest_amount.isClickable = false
                tv_highest_amount_hint.visibility = View.GONE
                tv_highest_amount_hint.isEnabled = false
                tv_highest_amount_hint.isClickable = false
                et_coupon_name.setText("")
            }
            "CARD_TYPE_COUPONS" -> {
                rl_coupon_money.visibility = View.GONE
                rl_coupon_money.isEnabled = false
                rl_coupon_money.isClickable = false
                rl_coupon_discount.visibility = View.VISIBLE
                rl_coupon_discount.isEnabled = true
                rl_coupon_discount.isClickable = true
                rl_highest_amount.visibility = View.VISIBLE
                rl_highest_amount.isEnabled = true
                rl_highest_amount.isClickable = true
                tv_highest_amount_hint.visibility = View.VISIBLE
                tv_highest_amount_hint.isEnabled = true
                tv_highest_amount_hint.isClickable = true
                et_coupon_name.setText("")

                // The discount buttons get listeners only when switching to the discount type, and
                // each switch replaces the previous listeners.
                iv_decrease.setOnClickListener {
                    var cash = et_discount.text.toString()
                    // An empty field counts as 9.9, so the first tap shows 9.8. Nothing changes
                    // once the value is 1 or below.
                    if (TextUtils.isEmpty(cash)) {
                        cash = "9.9"
                    }
                    if (!TextUtils.isEmpty(cash) && cash.toDouble() > 1) {
                        val discount = cash.toDouble()
                        val decreaseTo = discount - 0.1
                        // Rounding half-up to one decimal removes binary noise. For example, 8.5 -
                        // 0.1 is slightly under 8.4 as a double and is shown as 8.4.
                        val df = BigDecimal(decreaseTo).setScale(1, BigDecimal.ROUND_HALF_UP).toDouble()
                        et_discount.setText(df.toString())
                    }
                }

                iv_increase.setOnClickListener {
                    var cash = et_discount.text.toString()
                    // An empty field counts as 9.8, so the first tap shows 9.9. Values already at
                    // 9.9 or above are left unchanged.
                    if (TextUtils.isEmpty(cash)) {
                        cash = "9.8"
                    }
                    if (!TextUtils.isEmpty(cash) && cash.toDouble() < 9.9) {
                        val discount = cash.toDouble()
                        val decreaseTo = (discount) + 0.1
                        val df = BigDecimal(decreaseTo).setScale(1, BigDecimal.ROUND_HALF_UP).toDouble()
                        et_discount.setText(df.toString())
                    }
                }
            }
        }
    }

    /**
     * Shared by the face value, discount and minimum-spend watchers.
     * removeCallbacksAndMessages(null) in any one of them also cancels a pending delayed check
     * from the others.
     */
    private val handler = Handler()

    private fun addMoneyTextChangedListener() {
        et_coupon_money.addTextChangedListener(object : TextWatcherAdpater() {
            override fun afterTextChanged(s: Editable) {
                // Debounced: the check runs 500 ms after the last edit. Only the exact text "0" is
                // cleared, so "0.5" is kept.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({
                    if (s.toString() == "0") {
                        "优惠券面值在0-10000之间".toastCenter()
                        et_coupon_money.setText("")
                    }
                }, 500L)
            }
        })
    }

    private fun addDiscountTextChangedListener() {
        et_discount.addTextChangedListener(object : TextWatcherAdpater() {
            internal var l: Int = 0
            internal var location: Int = 0
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                l = s.length
                location = et_discount.selectionStart
            }


            override fun afterTextChanged(s: Editable) {
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({
                    // Any text starting with "0", such as "0.5", is replaced by "1" once edits
                    // have paused for 500 ms. The cursor is then moved after it.
                    if (s.toString().startsWith("0")) {
                        "优惠券折扣应在1-9.9折之间".toastCenter()
                        et_discount.setText("1")
                        setSelectionEnd(et_discount)
                    }
                }, 500L)
            }
        })
    }

    private fun setFoucusListener() {
        et_coupon_name.onFocusChangeListener = this
        et_coupon_money.onFocusChangeListener = this
        et_coupon_num.onFocusChangeListener = this
        et_discount.onFocusChangeListener = this
        et_coupon_explain.onFocusChangeListener = this
        et_minimum_amount.onFocusChangeListener = this
        et_highest_amount.onFocusChangeListener = this
    }

    /**
     * Gaining focus on a non-empty field moves the cursor to its end. The minimum-spend field also
     * re-checks on focus loss.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (v.id) {
            R.id.et_coupon_name -> {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(et_coupon_name.text.toString())) {
                        setSelectionEnd(et_coupon_name)
                    }
                }
            }
            R.id.et_coupon_money -> {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(et_coupon_money.text.toString())) {
                        setSelectionEnd(et_coupon_money)
                    }
                }
            }
            R.id.et_discount -> {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(et_discount.text.toString())) {
                        setSelectionEnd(et_discount)
                    }
                }
            }
            R.id.et_coupon_explain -> {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(et_coupon_explain.text.toString())) {
                        setSelectionEnd(et_coupon_explain)
                    }
                }
            }
            R.id.et_coupon_num -> {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(et_coupon_num.text.toString())) {
                        setSelectionEnd(et_coupon_num)
                    }
                }
            }
            R.id.et_minimum_amount -> {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(et_minimum_amount.text.toString())) {
                        setSelectionEnd(et_minimum_amount)
                    }
                } else {
                    // This runs the same strictly-greater rule as validateAndPrepareParams, but it
                    // clears the field instead of returning an error. It is skipped while either
                    // field is empty.
                    if (coupon.cardType == "CARD_TYPE_DIRECT") {
                        if (!TextUtils.isEmpty(et_minimum_amount.text.toString())
                                && !TextUtils.isEmpty(et_coupon_money.text.toString())) {
                            val couponMoney = et_coupon_money.text.toString().toDouble()
                            val minAmount = et_minimum_amount.text.toString().toDouble()
                            if (minAmount <= couponMoney) {
                                "最低消费金额必须大于优惠券面值".toastCenter()
                                et_minimum_amount.setText("")
                            }
                        }
                    }
                }
            }
            R.id.et_highest_amount -> {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(et_highest_amount.text.toString())) {
                        setSelectionEnd(et_highest_amount)
                    }
                }
            }
        }
    }

    override fun onKeyBoardShow() {

    }

    override fun onKeyBoardHidden() {
        // Clearing focus triggers onFocusChange with hasFocus false, so hiding the keyboard also
        // runs the minimum-spend check.
        clearEditTextFocus()
    }

    /**
     * 清理所有输入框的焦点
     */
    private fun clearEditTextFocus() {
        val inputList = arrayListOf<EditText>(et_coupon_name, et_coupon_money, et_coupon_num, et_discount, et_coupon_explain, et_minimum_amount, et_highest_amount)
        for (item in inputList) {
            if (item.hasFocus()) {
                item.clearFocus()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled screens and results without data leave settingMode and the current screen
        // untouched.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        when (requestCode) {
            2000 -> {
                val isSetting = data.getBooleanExtra("isSetting", false)
                settingMode.usertype = data.getStringExtra("usertype")
                // When "getlimit" is missing, the limit falls back to 0.
                settingMode.getlimit = data.getIntExtra("getlimit", 0)
                // Only the label text differs between the two cases; both use the same color.
                if (isSetting)
                    tv_get_condition.apply {
                        text = "已设置"
                        setTextColor(Color.parseColor("#333333"))
                    }
                else
                    tv_get_condition.apply {
                        text = "未设置"
                        setTextColor(Color.parseColor("#333333"))
                    }
            }
            3000 -> {
                // The verification outcome is passed to this activity's caller with RESULT_OK, and
                // this form closes.
                val isActive = data.getBooleanExtra("isActive", false)
                val intent = Intent()
                intent.putExtra("isActive", isActive)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    private fun showStartTime() {
        // Confirming a start date opens the end-date picker, carrying the chosen start with it.
        showTimeDialog("起始时间", "取消", "下一步") { date: Date, view: View? -> showEndTime(date) }
    }

    private fun showEndTime(startDate: Date) {
        showTimeDialog("结束时间", "取消", "完成") { endDate: Date, view: View? ->
            if (endDate.before(startDate)) {
                "结束时间必须大于超始时间".toastCenter()
            } else {
                populateDateRange(startDate, endDate)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun populateDateRange(start: Date, end: Date) {
        // Only the date part is kept. Appending 00:00 and 23:59 makes the range cover whole days,
        // whatever time the picker returned.
        val startStr = start.format("yyyy-MM-dd")
        val endStr = end.format("yyyy-MM-dd")
        coupon.begin_time = "$startStr 00:00"
        coupon.end_time = "$endStr 23:59"
        tv_validate_time.text = "$startStr 至 $endStr"
    }

    private fun showValidateTime() {
        val options1Items: MutableList<String> = ArrayList<String>()

        // Index 0 opens the custom start/end pickers. Index i uses days[i - 1], and the end is set
        // to today plus that many days minus one. So "7天" gives today through today plus 6, seven
        // days inclusive.
        val tet = arrayListOf("自定义", "1天", "7天", "15天", "30天")
        val days = arrayListOf(1, 7, 15, 30)
        options1Items.addAll(tet)

        //选项选择器
        val pvOptions1: OptionsPickerView<String> = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
            if (options1 == 0) {
                showStartTime()
            } else {
                val selectedBegin = Calendar.getInstance()
                val selectedEnd = Calendar.getInstance()
                selectedEnd.add(Calendar.DAY_OF_YEAR, days[options1 - 1] - 1)
                populateDateRange(selectedBegin.time, selectedEnd.time)
            }
        })
                .setContentTextSize(18)
                .setDividerColor(color(R.color.grey_dedede))
                .setCancelColor(color(R.color.grey_333333))
                .setSubmitColor(color(R.color.grey_333333))
                .setTextColorCenter(color(R.color.grey_333333))
                .isRestoreItem(true)
                .isCenterLabel(true)
                .build()
        pvOptions1.setPicker(options1Items)
        pvOptions1.show()

    }

    private fun showTimeDialog(title: String, cancelTxt: String, confirmTxt: String, onTimeSelected: (Date, View?) -> Unit) {

        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        val year = startDate[Calendar.YEAR]
        val month = startDate[Calendar.MONTH]
        val day = startDate[Calendar.DAY_OF_MONTH]
        // Resets the lower bound to today's year, month and day. The upper bound is the same month
        // and day four years later, so only dates in that span can be picked.
        startDate[year, month] = day
        val endDate = Calendar.getInstance()
        endDate[year + 4, month] = day
        //时间选择器
        val pvTime = TimePickerBuilder(this, OnTimeSelectListener { date: Date, v: View? -> onTimeSelected(date, v) })
                .setTitleText(title)
                .setCancelText(cancelTxt)
                .setSubmitText(confirmTxt)
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setLabel("年", "月", "日", null, null, null)
                .setCancelColor(color(R.color.grey_333333))
                .setSubmitColor(color(R.color.grey_333333))
                .setTextColorCenter(color(R.color.grey_333333))
                .setDividerColor(color(R.color.grey_dedede))
                .setContentTextSize(18)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .isCenterLabel(false)
                .build()
        pvTime.show()
    }

    //添加最低消费线的事件监听
    private fun addLowestListener() {
        et_minimum_amount.addTextChangedListener(object : TextWatcherAdpater() {
            override fun afterTextChanged(s: Editable) {
                // For the direct type, typing a minimum spend before a face value is undone after
                // 300 ms with a prompt. Clearing the field fires this watcher again with empty
                // text, which the isEmpty check skips.
                if (!TextUtils.isEmpty(s)) {
                    if (TextUtils.isEmpty(et_coupon_money.text.toString()) &&
                            coupon.cardType == "CARD_TYPE_DIRECT") {
                        handler.removeCallbacksAndMessages(null)
                        handler.postDelayed({
                            "请先输入优惠券面值".toastCenter()
                            et_minimum_amount.setText("")
                        }, 300L)
                    }
                }
            }
        })
    }

    /**
     * 设置焦点在文本框尾部
     *
     */
    fun setSelectionEnd(editText: EditText) {
        // Places the cursor after the last character of the field's current text.
        val b = editText.text
        editText.setSelection(b.length)
    }
}
