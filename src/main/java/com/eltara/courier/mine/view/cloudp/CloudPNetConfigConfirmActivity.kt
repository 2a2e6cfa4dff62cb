/*
 * Shows a confirm step for printer network setup and hands off to a mini-program page. The siid
 * arrives through the launching intent, and the next button embeds it in a deep-link URI passed to
 * AppRouter. After the hand-off the screen closes itself, so it should be started through
 * newIntent to carry the siid.
 */
package com.eltara.courier.mine.view.cloudp

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.databinding.ActivityCloudNetConfigConfirmBinding
import com.eltara.courier.jiguang.JShareUtil
import com.eltara.courier.router.AppRouter

/**
 * @Description: 配网确认实体，进入小程序配网
 */
class CloudPNetConfigConfirmActivity :
    BaseViewBindingActivity<ActivityCloudNetConfigConfirmBinding>() {

    /**
     * Set once in onCreate before any click can read it; it is an empty string when the intent
     * carried no extra.
     */
    private lateinit var siid: String

    override fun createViewBinding(): ActivityCloudNetConfigConfirmBinding {
        return ActivityCloudNetConfigConfirmBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        siid = intent.getStringExtra(EXTRA_DATA) ?: ""


        initView()
    }

    private fun initView() {
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }
        viewBind.topBar.setTitle("配置网络")

        viewBind.btnNext.setOnClickListener {
            val user_name = JShareUtil.MINI_APP_ID_PINTER_B
            // For siid "A1" this gives /pages/index/index?siid=A1, which is then placed as the
            // path query value of the deep link below.
            val path = "/pages/index/index?siid=$siid"
            AppRouter.jumpMiniApp(this, Uri.parse("sjd://b.courier.example/wxminiapp?userName=$user_name&path=$path"), "")
            // Closes this screen right after the jump, so returning from the mini-program does not
            // land here again.
            onBackPressed()
        }
    }

    companion object {
        private const val EXTRA_DATA = "extra_data"
        /**
         * With the default null siid the extra is stored as null, which onCreate turns into "".
         */
        fun newIntent(context: Context, siid: String? = null): Intent {
            return Intent(context, CloudPNetConfigConfirmActivity::class.java).also {
                it.putExtra(EXTRA_DATA, siid)
            }
        }
    }
}
