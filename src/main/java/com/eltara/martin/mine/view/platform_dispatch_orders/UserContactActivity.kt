/*
 * Collects a phone number and SMS verification code and submits them for the application whose id
 * arrives in the "id" extra written by newIntent. Tapping the code button checks the number and
 * runs the fetch use case; its observer keeps the button unclickable while loading, stores the
 * returned message as mktId on success, and starts a countdown that re-enables the button. Submit
 * needs both fields non-empty, then sends applyId, code, mobile and mktId. On success the activity
 * returns RESULT_OK with the mobile under "extra_result_data", flags courier info for sync, and
 * finishes.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.result.isError
import com.eltara.courier.base.arch.result.isLoading
import com.eltara.courier.base.arch.result.isSuccess
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.isMobile
import com.eltara.courier.base.ext.toast
import com.eltara.domain.pdo.FetchValidCodeUseCase
import com.eltara.domain.pdo.SaveApplyMobileUseCase
import com.eltara.martin.mine.view.platform_dispatch_orders.bean.PDOCourierInfo
import kotlinx.android.synthetic.main.apply_user_contact_activity.*
import kotlin.math.max

/**
 *@desc:用户联系方式
 */
class UserContactActivity : BaseAppCompatActivity() {
    /**
     * Stays -1 when the launching intent has no "id" extra, and is sent unchanged in that case.
     */
    private var applyId: Long = -1
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set from the message of a successful code fetch, with a missing message stored as an empty
     * string; null until the first fetch succeeds.
     */
    private var mktId: String? = null

    private val fetchValidCodeUseCase = FetchValidCodeUseCase()
    private val saveApplyMobileUseCase = SaveApplyMobileUseCase()

    /**
     * onCreate reassigns applyId from the intent extra, so a value set here only lasts if this is
     * called after onCreate.
     */
    fun init(applyId: Long) {
        this.applyId = applyId
    }

    private fun fetchCode(mobile: String) {
        fetchValidCodeUseCase.execute(mobile)
    }

    private fun saveApplyMobileBack(validCode: String, mobile: String, mktId: String) {
        saveApplyMobileUseCase.execute(SaveApplyMobileUseCase.Params(applyId, validCode, mobile, mktId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.apply_user_contact_activity)

        toolbar.setOnClickListener { onBackPressed() }

        applyId = intent.getLongExtra("id", -1)

        btn_valid_code.setOnClickListener { fetchCode() }

        btn_submit.setOnClickListener { saveMobile() }

        fetchValidCodeUseCase.observe().observe(this, Result.HandleObserver {
            when {
                it.isLoading -> {
                    // Blocks repeat taps while a request is in flight. The error branch re-enables
                    // the button; on success the countdown keeps it blocked instead.
                    btn_valid_code.isClickable = false
                    showProgress("正在发送验证码...")
                }
                it.isSuccess -> {
                    hideProgress()
                    toast("验证码已发送")
                    mktId = it.data?.message ?: ""
                    countDown()
                }
                it.isError -> {
                    btn_valid_code.isClickable = true
                    hideProgress()
                    defaultHandle(it.error)
                }
            }
        })

        saveApplyMobileUseCase.observe().observe(this, Result.HandleObserver {
            when {
                it.isLoading -> showProgress("正在提交...")
                it.isSuccess -> {
                    hideProgress()
                    setResult(Activity.RESULT_OK,
                        Intent().putExtra("extra_result_data", saveApplyMobileUseCase.mobile))
                    PDOCourierInfo.getInstance().signNeedSyncInfo()
                    finish()
                }
                it.isError -> {
                    hideProgress()
                    defaultHandle(it.error)
                }
            }
        })
    }

    private fun saveMobile() {
        val mobile = et_phone.text.toString().trim()
        val verifyCode = et_code.text.toString().trim()

        when {
            // The field's hint doubles as the toast text for an empty field.
            mobile.isEmpty() -> toast(et_phone.hint.toString())
            verifyCode.isEmpty() -> toast(et_code.hint.toString())
            else -> saveApplyMobileBack(verifyCode, mobile, mktId ?: "")
        }
    }

    /**
     * Unlike saveMobile, this also checks the number's format with isMobile before calling the
     * one-argument overload.
     */
    private fun fetchCode() {
        val mobile = et_phone.text.toString().trim()
        when {
            mobile.isEmpty() -> toast(et_phone.hint.toString())
            !mobile.isMobile() -> toast("请输入正确的手机号码")
            else -> fetchCode(mobile)
        }
    }

    private fun countDown() {
        // Cancels any running timer so two timers never drive the same button.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(COUNT_DOWN_TOTAL, COUNT_DOWN_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                btn_valid_code.isClickable = false
                // Integer division truncates, so 29400 ms remaining shows "29 秒".
                btn_valid_code.text = "${max(millisUntilFinished / 1000, 0L)} 秒"
                btn_valid_code.setBackgroundResource(R.drawable.btn_daoshu_normal)
                btn_valid_code.setTextColor(color(this@UserContactActivity,
                    R.color.font_color_gray))
            }

            // Restores the clickable state and the colours the ticks replaced, so a new code can
            // be requested.
            override fun onFinish() {
                btn_valid_code.run {
                    isClickable = true
                    text = "获取验证码"
                    setBackgroundResource(R.drawable.btn_daoshu_pressed)
                    setTextColor(color(this@UserContactActivity, R.color.font_color_blue))
                }
            }
        }
        countDownTimer?.start()
    }

    companion object {
        fun newIntent(context: Context, applyId: Long = -1) = Intent(context, UserContactActivity::class.java)
            .putExtra("id", applyId)

        /**
         * 30000 ms total, ticking once per second (COUNT_DOWN_INTERVAL).
         */
        const val COUNT_DOWN_TOTAL = 1000L * 30
        const val COUNT_DOWN_INTERVAL = 1000L
    }
}
