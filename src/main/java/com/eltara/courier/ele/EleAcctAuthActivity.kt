/*
 * Hosts a web page for binding an electronic waybill account and reports the outcome to the caller
 * through the activity result. The account type and step extras pick the page in getUrl. For type
 * 5 at the auth step, onCreate also starts a polling coroutine that stores a complete result as
 * JSON and finishes. Otherwise jump watches navigation for the bind callback URL and passes its
 * msg parameter back. onResume goes through an AOP join point that ends in the superclass
 * onResume.
 */
package com.eltara.courier.ele

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.ele.model.EleBillService
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.web.BaseWebViewActivity
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EleAcctAuthActivity: BaseWebViewActivity() {
    companion object {
        const val KEY_ACCOUNT_TYPE = "accountType"
        const val KEY_STEP = "step"
        /**
         * Result codes for setResult: success carries the extra "want", failure carries the extra
         * "reason".
         */
        const val RESULT_CODE_GET_PARAMS_SUCCESS = 0
        const val RESULT_CODE_GET_PARAMS_FAIL = 1

        /**
         * Values of the step extra; a missing step extra counts as STEP_AUTH in both onCreate and
         * getUrl.
         */
        const val STEP_AUTH = 1
        const val STEP_OPEN = 2
    }

    @Volatile
    private var onResumeJoinPoint: AndroidAopJoinPoint? = null

    /**
     * SupervisorJob keeps one failed child from cancelling the scope; onDestroy cancels the scope,
     * which also stops the polling loop.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing account type defaults to -1, which matches no branch.
        val type = intent.getIntExtra(KEY_ACCOUNT_TYPE, -1)
        val bindStep = intent.getIntExtra(KEY_STEP, STEP_AUTH)
        // 5: pinduoduo WeChat account
        if(type == 5 && bindStep == STEP_AUTH) {
            queryPDDWXAuthInfo()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }

    // Polls every 3 seconds until the authorization info is complete
    private fun queryPDDWXAuthInfo() {
        uiScope.launch(CoroutineExceptionHandler { coroutineContext: CoroutineContext, cause: Throwable ->
           cause.printStackTrace()
        }) {
            // The first query waits 3 s, and each later one starts 3 s after the previous one
            // returns, so the third query starts about 9 s after launch plus the time the earlier
            // queries took.
            delay(3000)
            var info = EleBillService.queryPDDWXAuthInfo()
            while(true) {
                // Both partnerId and partnerName must be non-empty; a null result or an empty
                // field means another round.
                if(info != null && !info.partnerId.isNullOrEmpty() && !info.partnerName.isNullOrEmpty()) {
                    // Sent as {"data":[info]}; if toJson returns null, an empty string is sent.
                    val data = mapOf("data" to listOf(info))
                    setSuccess(data.toJson() ?: "")
                    break
                }
                delay(3000)
                info = EleBillService.queryPDDWXAuthInfo()
            }
            // Reached only through the break, so the activity closes right after the success
            // result is set.
            finish()
        }
    }

    override fun getUrl(): String {
        val type = intent.getIntExtra(KEY_ACCOUNT_TYPE, -1)
        val courierId = LoginData.getInstance().loginData.courierId ?: ""
        val bindStep = intent.getIntExtra(KEY_STEP, STEP_AUTH)
        if(bindStep == STEP_AUTH) {
            var url = ""
            when(type) {
                0 -> {
                    url = "https://cc.parcelhub.example/open/elec/authorize.do?plat=cainiao&view=wap"
                }
                1 -> {
                    url = "https://cc.parcelhub.example/open/elec/authorize.do?plat=tb&view=wap"
                }
                4 -> {
                    url = "https://cc.parcelhub.example/open/elec/authorize.do?plat=pinduoduo&view=app&courierid=$courierId"
                }
                3 -> {
                    url = "https://cc.parcelhub.example/open/elec/authorize.do?plat=jdalpha"
                }
                8 -> {
                    url = "https://b.parcelhub.example/open/elec/authorize.do?plat=kuaishou&view=app"
                }
                7 -> {
                    url = "https://b.parcelhub.example/open/elec/authorize.do?plat=douyin&view=app"
                }
                5 -> {
                    url = "https://cc.parcelhub.example/open/elec/authorize.do?plat=pinduoduoWx"
                }
                else -> {
                    // An unknown type shows a toast and returns the empty URL.
                    showToast("未知类型")
                }
            }
            return url
        } else {
            // The open step has no case for types 7 and 8, so they also take the unknown branch.
            var url = ""
            when(type) {
                0 -> {
                    url = "https://page.cainiao.com/cn/waybill-merchant-center/index.html?user_type=cainiao"
                }
                1 -> {
                    url = "https://page.cainiao.com/cn/waybill-merchant-center/index.html?user_type=taobao"
                }
                4 -> {
                    url = "https://mms.pinduoduo.com/logistics/open"
                }
                3 -> {
                    url = "http://order.shop.jd.com/eps/eps_electronicSurface.action"
                }
                5 -> {
                    url = "https://m.parcelhub.example/h5activities/pddopenele/index.html"
                }
                else -> {
                    showToast("未知类型")
                }
            }
            return url
        }
    }

    override fun jump(url: String): Boolean {
        val uri = Uri.parse(url)
        // The host check ignores case, but type=elecbind is a plain substring test on the whole
        // URL.
        if ("www.parcelhub.example".equals(uri.host, ignoreCase = true) && url.contains("type=elecbind")) {
            val ret = uri.getQueryParameter("msg")
            // A missing or empty msg is reported as a failure; either way the page closes and true
            // tells the base class the URL was handled.
            if (!TextUtils.isEmpty(ret)) {
                setSuccess(ret)
            } else {
                setFail("找不到msg值")
            }
            finish()
            return true
        }
        // Any other URL goes to the base web view handling.
        return super.jump(url)
    }

    override fun getTitleText(): String? {
        return null
    }

    private fun setFail(reason: String?) {
        val intent = Intent()
        intent.putExtra("reason", reason)
        setResult(RESULT_CODE_GET_PARAMS_FAIL, intent)
    }

    private fun setSuccess(msg: String?) {
        val intent = Intent()
        intent.putExtra("want", msg)
        setResult(RESULT_CODE_GET_PARAMS_SUCCESS, intent)
    }

    // Routes onResume through the lifecycle aspect
    @AopKeep
    override fun onResume() {
        // The outer check skips the lock once the point exists; the inner check stops two threads
        // from building it twice.
        if (onResumeJoinPoint == null) {
            synchronized(this) {
                if (onResumeJoinPoint == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_ele_EleAcctAuthActivity\$Invokebaaa2b84fa94e82b6a9c80372b579e8c",
                        EleAcctAuthActivity::class.java, "onResume",
                        "onResume\$\$c8f33a1091a3734b02ad0be992234e95\$\$AndroidAOP", false, this
                    )
                    // The empty argument and parameter arrays match the no-argument onResume, and
                    // Void.TYPE matches its Unit return.
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchActLifecycle"))
                    point.setArgClasses(arrayOf<Class<*>>())
                    point.setParamNames(arrayOf<String>())
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(`EleAcctAuthActivity$Invokebaaa2b84fa94e82b6a9c80372b579e8c`(), false)
                    onResumeJoinPoint = point
                }
            }
        }
        // Hands control to the join point; super.onResume runs only when it calls the invoke
        // method set above.
        onResumeJoinPoint!!.joinPointExecute(null, null)
    }

    @AopKeep
    fun `onResume$$c8f33a1091a3734b02ad0be992234e95$$AndroidAOP`() {
        super.onResume()
    }
}
