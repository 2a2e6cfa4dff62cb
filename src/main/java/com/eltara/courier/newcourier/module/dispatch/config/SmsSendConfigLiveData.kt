/*
 * Holds the SMS send configuration as app-wide LiveData. Each time it gains an active observer it
 * reloads the stored config from DispatchConfig, and save writes to storage before publishing the
 * new value.
 */
package com.eltara.courier.newcourier.module.dispatch.config

import androidx.lifecycle.MutableLiveData
import java.util.Date

object SmsSendConfigLiveData : MutableLiveData<SmsSendConfig>() {

    override fun onActive() {
        super.onActive()
        value = restoreSmsSendConfig()

    }

    private fun restoreSmsSendConfig(): SmsSendConfig {
        val smsConfig = DispatchConfig.getSmsConfig()
        // A type 2 config whose sendTimeStamp is already past is replaced by SmsSendConfig(1) for
        // observers; the stored config is left unchanged here.
        return if (smsConfig.type == 2 && smsConfig.sendTimeStamp < Date().time) {
            SmsSendConfig(1)
        } else {
            smsConfig
        }
    }

    /**
     * 保存短信运单信息发送配置
     */
    fun save(smsSendConfig: SmsSendConfig) {
        DispatchConfig.saveSmsConfig(smsSendConfig)
        value = smsSendConfig
    }
}
