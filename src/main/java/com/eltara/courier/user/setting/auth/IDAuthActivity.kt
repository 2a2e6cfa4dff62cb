/*
 * An activity that runs ID authentication for a session. It reads a session id and a boolean flag
 * from the intent, passes the id to IDAuthViewModel and shows the model's loading state. On the
 * auth-success event it may open UnBindIdPage, reloads the courier list cache, returns RESULT_OK
 * with a JSON payload and finishes.
 */
package com.eltara.courier.user.setting.auth

import com.eltara.courier.base.ext.attachLoading
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Pair
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.mine.view.setting.UnBindIdPage
import com.eltara.courier.pojo.courier.CourierListCache

class IDAuthActivity : BaseAppCompatActivity() {

    private lateinit var viewModel: IDAuthViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_auth_activity)
        viewModel = getViewModel(IDAuthViewModel::class.java)
        // A missing extra becomes an empty session id instead of null.
        val sessionId = intent.getStringExtra("id") ?: ""
        // 为 true 时，认证成功后先打开解绑页面
        val extraType = intent?.getBooleanExtra("extra_type", false) ?: false
        viewModel.setSessionId(sessionId)

        attachLoading(viewModel.globalLoading)
        viewModel.eventAuthSuccess.observe(this, EventObserver {
            if (extraType) startActivity(Intent(this, UnBindIdPage::class.java))
            CourierListCache.loadCourierList()
            // The payload is Pair("modifySuccess", true) serialised by toJson under the key
            // extra_result_data, which the caller reads from the result.
            setResult(Activity.RESULT_OK, Intent().putExtra("extra_result_data", Pair("modifySuccess", true).toJson()))
            finish()
        })
    }

    override fun getStatusBarColor(): Int = Color.WHITE

    override fun onResume() {
        super.onResume()
    }

    companion object {
        /**
         * Sets only the id, so intents built here leave extra_type false and skip the unbind page.
         */
        fun newIntent(context: Context, sessionId: String) =
            Intent(context, IDAuthActivity::class.java).putExtra("id", sessionId)

    }

}
