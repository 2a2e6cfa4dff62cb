/*
 * Hosts the apply flow screen that the companion's deep-link intents open, optionally landing on
 * the basic, assessment or deposit step. onCreate binds the loading indicator to
 * ApplyViewModel.globalLoading and copies any applyType query parameter into the view model before
 * other work uses it. Back presses finish the screen as usual and then log an analytics event.
 */
package com.eltara.courier.pdo.apply

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.ext.formatToYMDHMS
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.pdo.apply.viewmodel.ApplyViewModel
import com.eltara.courier.pdo.model.entity.ApplyType
import com.eltara.courier.pojo.login.LoginData

class ApplyActivity : BaseAppCompatActivity() {

    private lateinit var viewModel: ApplyViewModel

    companion object {
        /**
         * The intent carries only a data URI and no component, so the system resolves it through
         * whichever intent filter matches this scheme, host and path.
         */
        fun newIntent(): Intent {
            return Intent().apply {
                data = Uri.parse("sjd://c.eltara.com/pdo/apply")
            }
        }

        /**
         * The enum constant's name goes into the applyType query so that onCreate can turn it back
         * with ApplyType.valueOf.
         */
        fun newIntentToBasic(applyType: ApplyType): Intent {
            return Intent().apply {
                data =
                    Uri.parse("sjd://c.eltara.com/pdo/apply/basic?applyType=${applyType.name}")
            }
        }

        fun newIntentToAssessment(applyType: ApplyType): Intent {
            return Intent().apply {
                data =
                    Uri.parse("sjd://c.eltara.com/pdo/apply/assessment?applyType=${applyType.name}")
            }
        }

        fun newIntentToPayDeposit(applyType: ApplyType): Intent {
            return Intent().apply {
                data =
                    Uri.parse("sjd://c.eltara.com/pdo/apply/payDeposit?applyType=${applyType.name}")
            }
        }

        const val RESULT_TO_GET_PAGE = 11
    }

    override fun getStatusBarColor(): Int {
        return Color.TRANSPARENT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pdo_apply_activity)
        viewModel = getViewModel(ApplyViewModel::class.java)

        attachLoading(viewModel.globalLoading)
        // Intents from plain newIntent have no query, so this is null and the view model keeps its
        // default applyType.
        val applyType = intent?.data?.getQueryParameter("applyType")
        if (!applyType.isNullOrEmpty()) {
            // valueOf throws IllegalArgumentException when the text is not an exact constant name,
            // so hand-built URIs must use the enum names unchanged.
            viewModel.applyType = ApplyType.valueOf(applyType)
        }
    }

    override fun onBackPressed() {
        // The event is logged after the default back handling, using the logged-in user's id and
        // the current time formatted by formatToYMDHMS.
        super.onBackPressed()
        JAnalyticsUtil.countEvent(
            "daozhanji_return_click",
            "daozhanji",
            "点击左上角返回",
            mapOf(
                "id" to "daozhanji_return_click",
                "openid" to LoginData.getInstance().loginData.userId.toString(),
                "time" to System.currentTimeMillis().formatToYMDHMS()
            )
        )
    }
}
