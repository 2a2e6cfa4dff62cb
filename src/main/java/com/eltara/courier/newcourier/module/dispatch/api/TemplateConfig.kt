/*
 * Keeps one shared map of template settings, fetched from DispatchService when the object gains an
 * active observer or when update() is called. Load progress goes separately to networkState as
 * loading, then success or error. The getters each read one key from the current map, with
 * fallbacks.
 */
package com.eltara.courier.newcourier.module.dispatch.api

import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.result.NetworkState
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.setValueIfNew
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

private const val SMS_SIGN_DEFAULT = "示例签名"
private const val SMS_SIGN = "MKTSMSSIGN"   //默认的短信签名
private const val SMS_SIGN_OUTER = "THIRDSENDSMSSIGN"   //第三方发短信的签名
private const val SHORT_LINK_MKT = "MKTSHORTLINK"       //推广短链
private const val SHORT_LINK_WORKER = "WORKERSHORTLINK" //运单短链
private const val SEND_GOT_ADDR = "SENDGOTADDR"         //取件地址
private const val SEND_GOT_MOBILE = "SENDGOTMOBILE"     //取件联系电话

object TemplateConfig : MediatorLiveData<Map<String, String>>() {
    internal val networkState = MutableLiveData<NetworkState>()

    /**
     * Refetches each time the LiveData turns active, so a new first observer triggers a load.
     */
    override fun onActive() {
        super.onActive()
        update()
    }

    private fun isLoading(): Boolean {
        return networkState.value?.status == Status.RUNNING
    }

    fun update() {
        // Skips a second fetch while the previous one still reports Status.RUNNING.
        if (isLoading()) return

        networkState.setValueIfNew(NetworkState.loading())
        // Moves networkState to error if the fetch throws, so isLoading stops blocking later
        // updates.
        val handler = CoroutineExceptionHandler { _, throwable ->
            networkState.setValueIfNew(NetworkState.error(throwable))
        }
        // Runs on Dispatchers.Main because the values here are set directly on LiveData, not
        // posted.
        GlobalScope.launch(handler + Dispatchers.Main) {
            val result = DispatchService.getTemplateConfig()
            this@TemplateConfig.setValueIfNew(result)
            networkState.setValueIfNew(NetworkState.success())
        }
    }

    val smsSign: String
        get() {
            // A missing map, a missing key or an empty value all give the default signature.
            return if (TextUtils.isEmpty(value?.get(SMS_SIGN)))
                SMS_SIGN_DEFAULT
            else
                value?.get(SMS_SIGN).toString()
        }

    val smsSignThirdPart: String
        get() {
            // An absent map or key yields an empty string, and the getters below follow the same
            // rule.
            return value?.get(SMS_SIGN_OUTER) ?: ""
        }

    val marketShortLink: String
        get() {
            return value?.get(SHORT_LINK_MKT) ?: ""
        }

    val workerShortLink: String
        get() {
            return value?.get(SHORT_LINK_WORKER) ?: ""
        }
    val sendGotAddress: String
        get() {
            return value?.get(SEND_GOT_ADDR) ?: ""
        }

    val sendGotMobile: String
        get() {
            return value?.get(SEND_GOT_MOBILE) ?: ""
        }
}
