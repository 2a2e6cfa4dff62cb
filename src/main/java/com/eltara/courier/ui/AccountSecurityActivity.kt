/*
 * Shows the account and security screen: it masks the logged-in phone number and sends taps to the
 * phone change, password reset, device management and account cancellation screens. onCreate sets
 * up the click listeners and registers the reset launcher, and onResume shows the masked phone
 * again each time the screen comes back. A successful reset result logs the user out and sends a
 * logout broadcast.
 */
package com.eltara.courier.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.databinding.ActivityAccountSecurityBinding
import com.eltara.courier.mine.view.setting.ValidCodeAndUnDoPage
import com.eltara.courier.mine.view.undo.UnDoShouldKnowPage
import com.eltara.courier.pojo.login.LoginData
import com.eltara.util.BroadcastUtil
import com.eltara.util.LogOutUtil

/**
 * 账户与安全页面
 * */
class AccountSecurityActivity : BaseViewBindingActivity<ActivityAccountSecurityBinding>() {

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, AccountSecurityActivity::class.java)
        }
    }

    private lateinit var resetPwdResultLauncher: ActivityResultLauncher<Intent>

    override fun createViewBinding(): ActivityAccountSecurityBinding {
        return ActivityAccountSecurityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        // The launcher must be registered in onCreate, before the activity starts, and the
        // lateinit field is only used later by the password click handler.
        initResultLauncher()
    }

    private fun initResultLauncher() {
        resetPwdResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result != null && result.resultCode == Activity.RESULT_OK) {
                    LogOutUtil.logOut()//退出登录
                    BroadcastUtil.sendLogoutEvent()//发本地广播
                }
            }
    }

    override fun onResume() {
        super.onResume()
        val loginPhone = LoginData.getInstance().loginData.phone
        // Replaces characters 3 to 6 with four stars, e.g. "13812345678" becomes "138****5678";
        // numbers of 7 characters or fewer are shown as just "****".
        viewBind.securityTvPhone.text = if (loginPhone.length > 7) {
            loginPhone.replaceRange(3, 7, "****")
        } else {
            "****"
        }
    }

    private fun initView() {
        viewBind.topBar.setTitle("账户与安全")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }
        //修改手机号
        viewBind.securityRlChangePhone.setOnClickListener {
            startActivity(Intent(this, ValidCodeAndUnDoPage::class.java))
        }
        // The visibility of this row follows LoginData.isInside().
        viewBind.securityRlChangePhone.setGone(!LoginData.isInside())
        //修改登录密码
        viewBind.securityLlModifyPassword.setOnClickListener {
            val phone = LoginData.getInstance().loginData.phone
            val postcard = ARouter.getInstance()
                .build("/login/pwd_reset")
                .withString("extra_mobile", phone)
                .withBoolean("extra_mode", false)
            // Fills the postcard's destination class from ARouter's route table, so an explicit
            // Intent can be built and started through resetPwdResultLauncher, which brings the
            // result back to this screen.
            LogisticsCenter.completion(postcard)
            val intent = Intent(this, postcard.destination)
            intent.putExtras(postcard.extras)
            resetPwdResultLauncher.launch(intent)
        }
        //登录设备管理
        viewBind.securityRlDevice.setOnClickListener {
            startActivity(CommonlyDeviceActivity.newIntent(this))
        }
        //账号注销
        viewBind.securityLlCancellation.setOnClickListener {
            startActivity(Intent(this, UnDoShouldKnowPage::class.java))
        }
        viewBind.securityLlCancellation.setGone(showAccountCancellation())

    }

    /**
     * 是否隐藏账户注销
     */
    private fun showAccountCancellation() = if (LoginData.isJDSEND()) {
        // The result goes to setGone for the cancellation row: false when isJDSEND, otherwise the
        // negation of isInside, e.g. not JDSEND and inside gives false.
        false
    } else {//外部快递员不展示账号注销
        !LoginData.isInside()
    }

}
