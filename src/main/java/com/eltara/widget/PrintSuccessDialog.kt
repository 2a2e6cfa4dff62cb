/*
 * Shows a dialog after printing that lets the user send the order to the client through an SMS
 * dialog or share its express number, and remembers a 30-day opt-out. The order id goes into the
 * arguments in newInstance, is read in onCreate, and is then used both by the SMS dialog and by
 * startShare's server lookup. startShare runs on a main-thread scope that onDestroy cancels, while
 * ServerApi does the request on the IO dispatcher. The checkbox writes a timestamp to UserPref,
 * and checkIsNeedShowDialog reads that timestamp so callers can decide whether to show the dialog.
 */
package com.eltara.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.databinding.PrintSuccessDialogBinding
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.tools.share.ShareData
import com.eltara.courier.tools.share.ShareListener
import com.eltara.courier.tools.share.SocialShareData
import com.eltara.courier.tools.share.SocialShareHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 类说明：  打印成功弹窗
 */
class PrintSuccessDialog : BaseVBDialogFragment<PrintSuccessDialogBinding>() {
    private lateinit var expId: String

    /**
     * SupervisorJob keeps one failed share launch from cancelling the scope. The Main dispatcher
     * lets the progress and toast calls touch the UI directly.
     */
    private val uiScope = CoroutineScope(SupervisorJob().plus(Dispatchers.Main))

    private lateinit var socialShareHelper: SocialShareHelper

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): PrintSuccessDialogBinding {
        return PrintSuccessDialogBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        socialShareHelper = SocialShareHelper().bind(this)
        // A missing argument becomes an empty id, and that id is still sent to the server query.
        expId = arguments?.getString("extra_data") ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBind.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // The opt-out is cleared each time the view is created, so it only persists if the box is
        // checked during this showing.
        UserPref.putLong(SP_NOT_SHOWN_WITHIN_30DAY_KEY, 0)
        // Checking the box stores the current time as the start of the 30-day window, and
        // unchecking it stores 0 again.
        viewBind.dialogCbShow.setOnCheckedChangeListener { buttonView, isChecked ->
            UserPref.putLong(
                SP_NOT_SHOWN_WITHIN_30DAY_KEY,
                if (isChecked) System.currentTimeMillis() else 0
            )
        }

        viewBind.btnSmsToClient.setOnClickListener {
            JAnalyticsUtil.countEvent("send_message_after_printing_02")
            // The SMS dialog is shown through the parent fragment manager, so it stays up after
            // this dialog is dismissed.
            SendOrderToClientDialog()
                .setOrderExpId(expId)
                .show(parentFragmentManager, null)
            dismissAllowingStateLoss()
        }
        viewBind.btnWeiXinToClient.setOnClickListener {
            JAnalyticsUtil.countEvent("send_message_after_printing_05")
            startShare()
        }

        viewBind.btnPositive.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun startShare() {
        // On a network or parsing failure, the handler hides the progress indicator and passes the
        // error to defaultHandle.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            hideProgress()
            defaultHandle(throwable)
        }) {
            showProgress("正在获取快递单号")
            val queryExpressNumber = ServerApi.queryExpressNumber(expId)
            hideProgress()
            // An empty result means no express number was found, and the dialog stays open.
            if (queryExpressNumber.isEmpty()) {
                toast("查询不到快递单号")
            } else {
                socialShareHelper.setShareListener(object : ShareListener {
                    override fun onSuccess(shareData: ShareData) {
                        // The dialog closes only when the share succeeds.
                        dismissAllowingStateLoss()
                    }
                })
                    .share(
                        SocialShareData.shareExpressNumber(
                            context, queryExpressNumber
                        )
                    )
            }
        }
    }

    interface ServerApi {
        @GET("/open/test/express.do?method=findbyid")
        suspend fun findById(@Query("reqparams") params: String): String

        companion object {
            val API = ApiService.create(ApiService.HTTP_BASE_URL_C, ServerApi::class.java)
            /**
             * Sends {"expid": expId} as reqparams on the IO dispatcher and wraps the response body
             * in JsonResult. It returns the kuaidinum of the first object in "data", or an empty
             * string if the array or the object is absent.
             */
            suspend fun queryExpressNumber(expId: String): String {
                return withContext(Dispatchers.IO) {
                    var kuaidiNum = ""
                    val jsonObject = toJson(mapOf("expid" to expId)) ?: ""
                    val result = API.findById(jsonObject)
                    result.let { html ->
                        val result: JsonResult = JsonResult(html)
                        val recordsJsonArray = result.optJSONArrayOrThrow("data")
                        kuaidiNum =
                            recordsJsonArray?.optJSONObject(0)?.optString("kuaidinum") ?: ""
                    }
                    kuaidiNum
                }
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips showing when the manager is destroyed or its state is saved, which avoids
        // committing a transaction after onSaveInstanceState.
        if (!manager.isDestroyed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any share coroutine still pending so it cannot touch the view after destruction.
        uiScope.cancel()
    }

    override val style: Int get() {
        return 0
    }

    companion object {
        /**
         * Stores expId under "extra_data", the key that onCreate reads.
         */
        fun newInstance(expId: String): PrintSuccessDialog {
            val args = Bundle()
            val fragment = PrintSuccessDialog()
            args.putString("extra_data", expId)
            fragment.arguments = args
            return fragment
        }

        const val SP_NOT_SHOWN_WITHIN_30DAY_KEY = "SP_NOT_SHOWN_WITHIN_30DAY_KEY"

        fun checkIsNeedShowDialog(): Boolean {
            val atLong = UserPref.getLong(SP_NOT_SHOWN_WITHIN_30DAY_KEY, 0)
            // 0 means the user never opted out, and a stored time in the future is also treated as
            // show. Example: checked 10 days ago gives 864,000,000 ms, which is not above
            // 2,592,000,000, so the result is false; after 31 days it is true.
            return if (atLong == 0L || atLong >= System.currentTimeMillis()) {
                true
            } else {
                //超过30天没打开则展示
                if ((System.currentTimeMillis() - atLong) > 30L * 24 * 60 * 60 * 1000) {
                    true
                } else {
                    false
                }
            }
        }
    }
}
