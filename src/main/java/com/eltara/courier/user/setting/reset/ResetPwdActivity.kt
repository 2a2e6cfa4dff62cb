/*
 * Hosts the password reset flow. It reads a mode flag and a phone number from its launch intent
 * into an activity-scoped ResetPwdViewModel, which its fragments share. It shows that view model's
 * loading state. When the view model reports an unregistered number, it offers to return that
 * number to the caller with RESULT_CODE_NOT_ACCOUNT.
 */
package com.eltara.courier.user.setting.reset

import com.eltara.courier.base.ext.attachLoading
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import androidx.lifecycle.ViewModelProviders

import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ext.showAlert

class ResetPwdActivity : BaseAppCompatActivity() {

    private lateinit var viewModel: ResetPwdViewModel

    override fun getStatusBarColor(): Int {
        return Color.TRANSPARENT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_reset_pwd_activity)
        // The view model is scoped to this activity, so ResetPwdFragment's
        // ViewModelProviders.of(activity) lookup gets this same instance and sees the mode and
        // mobile set below.
        viewModel = ViewModelProviders.of(this)[ResetPwdViewModel::class.java]

        attachLoading(viewModel.globalLoading)

        // Each extra is applied only when its key is present. newIntent always writes both keys,
        // and a null mobile written there is read back as null and stored as an empty string.
        if (intent.hasExtra(EXTRA_MODE)) {
            viewModel.setIsForgot(intent.getBooleanExtra(EXTRA_MODE, false))
        }
        if (intent.hasExtra(EXTRA_MOBILE)) {
            viewModel.mobile = intent.getStringExtra(EXTRA_MOBILE) ?: ""
        }
        // The alert's cancel button has no action. The other button hands the phone number back
        // under the key mobile and closes this screen.
        viewModel.eventNotAccount.observe(this, EventObserver {
            showAlert("提示", "该手机号码尚未注册",
                "取消", null,
                "去注册", { dialog ->
                    setResult(RESULT_CODE_NOT_ACCOUNT, Intent().putExtra("mobile", viewModel.mobile))
                    finish()
                }, null
            )
        })
    }

    companion object {
        /**
         * This value is equal to Activity.RESULT_FIRST_USER, so a caller can tell it apart from
         * the RESULT_OK that the reset screens set on success.
         */
        const val RESULT_CODE_NOT_ACCOUNT = 1

        /**
         * The value is a Boolean written by newIntent and passed to setIsForgot; the false default
         * is unused because the key is checked first.
         */
        private const val EXTRA_MODE = "extra_mode"  //0：重置，1：忘记
        private const val EXTRA_MOBILE = "extra_mobile"

        fun newIntent(context: Context, isForgot: Boolean, mobile: String? = null): Intent {
            return Intent(context, ResetPwdActivity::class.java).apply {
                putExtra(EXTRA_MODE, isForgot)
                putExtra(EXTRA_MOBILE, mobile)
            }
        }
    }

}
