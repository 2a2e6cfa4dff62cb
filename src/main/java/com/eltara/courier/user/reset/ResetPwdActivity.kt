/*
 * Screen for resetting a password, opened through newIntent with a forgot-password flag and an
 * optional mobile number. onCreate copies these extras, and an optional "extra_data" tip, into the
 * view model before setting the layout. When the view model reports an unregistered number, a
 * dialog's confirm button returns a result to the caller.
 */
package com.eltara.courier.user.reset

import com.eltara.courier.base.ext.attachLoading
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.user.R
import com.eltara.courier.user.reset.vm.ResetPwdViewModel

/**
 * 重设密码
 */
class ResetPwdActivity : BaseAppCompatActivity() {

    private lateinit var viewModel: ResetPwdViewModel

    companion object {

        /**
         * Result code for an unregistered number; the caller finds it in the "mobile" extra.
         */
        const val RESULT_CODE_NOT_ACCOUNT = 1

        /**
         * @param isForgot 忘记密码
         * @param mobile 手机号
         */
        fun newIntent(context: Context, isForgot: Boolean, mobile: String? = null): Intent {
            val intent = Intent(context, ResetPwdActivity::class.java)
            intent.putExtra("extra_mode", isForgot)
            // A null mobile still adds the key, so onCreate sees hasExtra and stores an empty
            // string.
            intent.putExtra("extra_mobile", mobile)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(ResetPwdViewModel::class.java)
        // The hasExtra guard leaves the view model's default mode untouched when the key is
        // absent.
        if (intent.hasExtra("extra_mode")) {
            viewModel.setIsForgot(intent.getBooleanExtra("extra_mode", false))
        }
        if (intent.hasExtra("extra_mobile")) {
            viewModel.mobile = intent.getStringExtra("extra_mobile") ?: ""
        }
        if (intent.hasExtra("extra_data")) {
            viewModel.pwdTip = intent.getStringExtra("extra_data") ?: ""
        }

        setContentView(R.layout.user_reset_pwd_activity)
        attachLoading(viewModel.globalLoading)

        // 该手机号未注册
        viewModel.eventNotAccount.observe(this, EventObserver {
            // "取消" has no handler, so cancelling keeps this screen open.
            showAlert("提示", "该手机号码尚未注册", "取消", null, "去注册", { dialog ->
                // 返回码为1，携带手机号码
                setResult(RESULT_CODE_NOT_ACCOUNT, Intent().putExtra("mobile", viewModel.mobile))
                finish()
            })
        })
    }

    override fun getStatusBarColor(): Int {
        return Color.TRANSPARENT
    }
}
