/*
 * The login screen, which reacts to a successful login and routes the user onward. When the
 * ViewModel reports a login, it clears and re-syncs the local company table. It then opens either
 * the register-mission page or the home page. Saved pass-through parameters go along only when
 * onCreate found an action timestamp under 10 seconds old. onResume goes through an AndroidAOP
 * join point whose Invoke class calls the renamed body, which runs super.onResume and then the
 * signature check.
 */
package com.eltara.courier.user.login

import com.eltara.courier.base.ext.attachLoading
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import com.alibaba.android.arouter.launcher.ARouter
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.base.BaseAppCompatActivity
import com.eltara.constants.WebHelper
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.cache.SharedPrefsUtil
import com.eltara.courier.base.ext.showTip2
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.db.sqlite.SyncCompany
import com.eltara.courier.pojo.courier.CourierListCache
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.R
import com.eltara.courier.user.login.vm.LoginViewModel
import com.eltara.util.SignCheckUtil
import com.eltara.util.UriParser
import com.eltara.widget.dialog.ConfirmDialog


class LoginActivity : BaseAppCompatActivity() {

    @Volatile
    private var `onResume$$d84ee9d40428f05de48c0f8393975aa1$$AndroidAOPField`: AndroidAopJoinPoint? = null

    /**
     * Assigned in onCreate before anything reads it, so touching it earlier throws.
     */
    private lateinit var viewModel: LoginViewModel

    /**
     * Held so checkSign does not stack a second dialog on each resume while one is still showing.
     */
    private var signErrorDialog: ConfirmDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The ViewModel must exist before the loading hook and the observer below use it.
        viewModel = getViewModel(LoginViewModel::class.java)
        attachLoading(viewModel.globalLoading)
        setContentView(R.layout.user_login_activity)

        // On success the company data is reset and synced first, then the user is routed. Existing
        // users also start the courier list load after navigating.
        viewModel.eventLoginSuccess.observe(this, EventObserver {
            downloadCompanies()
            if (LoginData.getInstance().isNewRegisterUser) {
                jumpToNewRegisterActivity()
            } else {
                jumpToHomeActivity()
                // This runs after jumpToHomeActivity has called finish(). finish() does not end
                // the current method, so the load still starts.
                CourierListCache.loadCourierList()
            }
        })

        // If no time was ever saved, the value is -1, so the difference is huge and the flag stays
        // false. A time saved 7000 ms ago gives 7000 < 10000, so parameters are added. One saved
        // 12000 ms ago does not.
        val recordTime = SharedPrefsUtil.getValue(this, KEY_ACTION_SAVE_TIME, -1L)
        if (System.currentTimeMillis() - recordTime < ACTION_VALID_DURATION_MS) {
            // 10 秒钟以内，需要带上数据
            shouldAddAction = true
        }
    }

    /**
     * The real onResume body, reached through the Invoke class, so super.onResume() still runs
     * before the check.
     */
    @AopKeep
    fun `onResume$$d84ee9d40428f05de48c0f8393975aa1$$AndroidAOP`() {
        super.onResume()
        checkSign()
    }

    /**
     * Shows the reinstall prompt only when the SHA1 signature check fails and no prompt is already
     * up. A null dialog counts as not showing. The dialog is made non-cancelable, and its button
     * opens the download page through WebHelper. If showTip2 returns null, the field ends up null
     * and the next resume tries again.
     */
    private fun checkSign() {
        val util = SignCheckUtil(this, "SHA1")
        if (!util.check() && !(signErrorDialog?.isDialogShowing() == true)) {
            signErrorDialog = this.showTip2("温馨提示", "您当前的安装包异常\n请重新下载官方版本", "点击下载") {
                WebHelper.openWeb(
                    this,
                    "https://m.courier-app.example/order/download.jsp?from=CK1460051467801"
                )
            }?.setDialogCancelable(false, false)
                ?.setGravity(contentGravity = Gravity.CENTER)
                ?.setTextSize(18f, 16f)
                ?.setLineSpacing(contentSpacing = 8f)
        }
    }

    /**
     * Unlike the home route, this keeps the login screen open beneath the new page.
     */
    private fun jumpToNewRegisterActivity() {
        val addAction = shouldAddAction()
        val bundle = Bundle()
        if (addAction) {
            fillPassParams(bundle)
        }
        // The bundle is empty unless the 10-second window held at creation.
        ARouter.getInstance()
                .build("/register/mission")
                .with(bundle)
                .navigation()
    }

    /**
     * Navigates home with the same optional parameters, then closes the login screen.
     */
    private fun jumpToHomeActivity() {
        val addAction = shouldAddAction()
        val bundle = Bundle()
        if (addAction) {
            //设置传递参数
            fillPassParams(bundle)
        }
        //跳转到首页
        ARouter.getInstance()
                .build("/app/home")
                .with(bundle)
                .navigation()
        finish()
    }

    /**
     * A saved raw URI takes priority, and its query key-values become the parameters. Only when
     * that value is empty is the saved pass string parsed instead.
     */
    private fun fillPassParams(bundle: Bundle) {
        // 将登录前保存的传递参数放入 bundle
        val uriRaw: String = SharedPrefsUtil.getValue(applicationContext, KEY_PASS_URI_RAW, "")
        val paramMap = if (uriRaw.isNotEmpty()) {
            val passUri = Uri.parse(uriRaw)
            UriParser.getKeyValues(passUri)
        } else {
            SharedPrefsUtil.getValue(applicationContext, KEY_PASS_STRING, "")
                .let { UriParser.getMapFromPassStr(it) }
        }
        // Each entry is copied as a string extra under its own key.
        paramMap.keys.forEach { key ->
            bundle.putString(key, paramMap[key])
        }
    }

    /**
     * Set only in onCreate, and read at navigation time rather than checked again.
     */
    private var shouldAddAction = false

    private fun shouldAddAction(): Boolean {
        return shouldAddAction
    }


    /**
     * The database reset runs before the sync, so the synced list replaces old rows. Any Throwable
     * is only printed, so navigation after login still goes ahead.
     */
    private fun downloadCompanies() {
        try {
            //删除数据库数据
            DBHelper.reset()
            //同步公司列表
            SyncCompany.syncCompany()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Makes the status bar fully transparent for this screen.
     */
    override fun getStatusBarColor(): Int = Color.TRANSPARENT

    // onResume 交给 AndroidAOP 切面 MatchActLifecycle 执行
    @AopKeep
    override fun onResume() {
        // The check is repeated inside the lock so that two callers cannot both build a point.
        if (`onResume$$d84ee9d40428f05de48c0f8393975aa1$$AndroidAOPField` == null) {
            synchronized(this) {
                if (`onResume$$d84ee9d40428f05de48c0f8393975aa1$$AndroidAOPField` == null) {
                    // The point is given the Invoke class name, the target class, the method name
                    // and its renamed body, and this activity.
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_user_login_LoginActivity\$Invoke9219ebb4ac09e3ec39cd3a5051aa6ec5",
                        LoginActivity::class.java, "onResume",
                        "onResume\$\$d84ee9d40428f05de48c0f8393975aa1\$\$AndroidAOP", false, this
                    )
                    // Declares com.eltara.aop.MatchActLifecycle as the cut class matched to this
                    // join point.
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchActLifecycle"))
                    // An empty argument list, an empty name list and a void return match
                    // onResume's signature.
                    point.setArgClasses(emptyArray<Class<*>>())
                    point.setParamNames(emptyArray<String>())
                    point.setReturnClass(Void.TYPE)
                    // This Invoke instance is what calls back into the renamed onResume body.
                    point.setInvokeMethod(`LoginActivity$Invoke9219ebb4ac09e3ec39cd3a5051aa6ec5`(), false)
                    `onResume$$d84ee9d40428f05de48c0f8393975aa1$$AndroidAOPField` = point
                }
            }
        }
        // Not null here, because the block above assigns the field whenever it was null.
        `onResume$$d84ee9d40428f05de48c0f8393975aa1$$AndroidAOPField`!!.joinPointExecute(null, null)
    }

    /**
     * The three string keys name SharedPrefs entries. The duration is 10000 ms, which is 10
     * seconds.
     */
    companion object {
        private const val KEY_ACTION_SAVE_TIME = "actionSaveTime"
        private const val KEY_PASS_STRING = "passString"
        private const val KEY_PASS_URI_RAW = "passUriRaw"
        private const val ACTION_VALID_DURATION_MS = 10000L
    }
}
