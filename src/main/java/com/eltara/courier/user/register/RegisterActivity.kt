/*
 * Runs the registration screen. onCreate fills a RegisterViewModel from intent extras, returns the
 * LoginBean to the caller when the view model's success event fires, and starts a company sync.
 * finish is overridden so that leaving before the view model reports completion shows a retention
 * dialog instead, and only that dialog's left button really closes the screen. onResume is sent
 * through a lazily built AndroidAOP join point, which calls back into the renamed method through
 * RegisterActivityOnResumeInvoke.
 */
package com.eltara.courier.user.register

import com.eltara.courier.base.ext.attachLoading
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.db.sqlite.SyncCompany
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.pojo.login.LoginBean
import com.eltara.courier.user.R
import com.eltara.courier.user.register.vm.RegisterViewModel
import com.eltara.courier.user.widget.RetentionDialogFragment
import java.io.Serializable

class RegisterActivity : BaseAppCompatActivity() {

    /**
     * These are the intent extra keys callers use to prefill the view model. EXTRA_BIND_PARAMS is
     * read only when EXTRA_BIND_TYPE is present.
     */
    companion object {
        const val EXTRA_MOBILE = "mobile"
        const val EXTRA_SESSION_ID = "session_id"
        const val EXTRA_BIND_TYPE = "bind_type"
        const val EXTRA_BIND_PARAMS = "bind_params"
    }

    /**
     * Built once, on the first onResume. Volatile together with the synchronized double check lets
     * later calls see the finished point without locking.
     */
    @Volatile
    private var onResumeJoinPoint: AndroidAopJoinPoint? = null

    private lateinit var viewModel: RegisterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(RegisterViewModel::class.java)
        attachLoading(viewModel.globalLoading)
        setContentView(R.layout.user_register_activity)
        if (intent.hasExtra(EXTRA_MOBILE)) {
            // A null extra becomes an empty string here, while sessionId, bindType and bindParams
            // can stay null.
            viewModel.mobile = intent.getStringExtra(EXTRA_MOBILE) ?: ""
        }
        if (intent.hasExtra(EXTRA_SESSION_ID)) {
            viewModel.sessionId = intent.getStringExtra(EXTRA_SESSION_ID)
        }
        if (intent.hasExtra(EXTRA_BIND_TYPE)) {
            viewModel.bindType = intent.getStringExtra(EXTRA_BIND_TYPE)
            viewModel.bindParams = intent.getStringExtra(EXTRA_BIND_PARAMS)
        }
        // On success the result goes back under "extra_result_data" with RESULT_OK. This finish()
        // passes through the override below, so isCompleted must already be true, or the retention
        // dialog shows instead.
        viewModel.eventRegisterSuccess.observe(this, EventObserver { result: LoginBean ->
            val data = Intent()
            data.putExtra("extra_result_data", result as Serializable)
            setResult(Activity.RESULT_OK, data)
            finish()
        })

        // Sync failures are only printed, so the screen still opens.
        try {
            SyncCompany.syncCompany()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getStatusBarColor(): Int {
        return Color.TRANSPARENT
    }

    /**
     * Every finish call comes through here, including the system's default back handling.
     */
    override fun finish() {
        if (!viewModel.isCompleted()) {
            JAnalyticsUtil.countEvent("Register_back")
            val fragment = RetentionDialogFragment()
            fragment.setLeftListener {
                JAnalyticsUtil.countEvent("Register_back_true")
                // The qualified super call skips this override, so the dialog does not open again.
                super@RegisterActivity.finish()
            }
            fragment.setRightListener {
                JAnalyticsUtil.countEvent("Register_back_false")
                // Keeps the user on the screen. Allowing state loss lets the dialog close even
                // after the state has been saved.
                it.dismissAllowingStateLoss()
            }
            fragment.showDialog(supportFragmentManager, null)
        } else {
            super.finish()
        }
    }

    // Routes onResume through the AndroidAOP join point so the matched lifecycle aspect runs around it.
    @AopKeep
    override fun onResume() {
        if (onResumeJoinPoint == null) {
            synchronized(this) {
                if (onResumeJoinPoint == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_user_register_RegisterActivity\$Invoke15d181bb7ced7a2c2dd53956243aaa90",
                        RegisterActivity::class.java, "onResume",
                        "onResume\$\$164aeacf1844bb0224b083a4e9a84cc8\$\$AndroidAOP", false, this
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchActLifecycle"))
                    point.setArgClasses(arrayOf<Class<*>>())
                    point.setParamNames(arrayOf<String>())
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(RegisterActivityOnResumeInvoke(), false)
                    onResumeJoinPoint = point
                }
            }
        }
        // Control continues inside the join point, which runs the matched aspect and then the
        // invoke method. super.onResume is reached only that way.
        onResumeJoinPoint!!.joinPointExecute(null, null)
    }

    // Looked up by name by the join point; runs the original onResume.
    @AopKeep
    fun `onResume$$164aeacf1844bb0224b083a4e9a84cc8$$AndroidAOP`() {
        super.onResume()
    }

}
