/*
 * Keeps business settings from the server in companion-object fields that serve as an in-memory
 * cache: a platform task limit, a deposit price and a system configuration. fetchFromServer starts
 * three independent requests, each on its own mechanism: a coroutine on the IO dispatcher, an
 * RxJava chain delivered on the main thread, and an executor. They can therefore finish in any
 * order, and readers see the defaults until results arrive. The deposit price and the system
 * configuration are also saved to AppPref and restored from it when a request fails; the task
 * limit is not saved.
 */
package com.eltara.data.api

import android.text.TextUtils

import com.eltara.courier.base.api.ApiDataResultSubscriber
import com.eltara.courier.base.arch.AppExecutors
import com.eltara.courier.base.arch.getApiData
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.base.ext.fromJson
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.pdo.model.PDOService
import com.eltara.courier.pdo.model.vo.LimitConfig
import com.eltara.courier.pdo.model.vo.UnitPrice

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class BusinessConfig {
    companion object {
        private const val KEY_CONFIG_SYSTEM = "config_system"
        private const val KEY_CONFIG_DEPOSIT_PRICE = "config_deposit_price"
        /**
         * Stays in use until the limit request succeeds, and is kept on failure.
         */
        private const val DEFAULT_LIMIT_COUNT = 2
        private const val DEFAULT_OPEN_PRICE = 300f//默认押金金额
         /**
         * 平台任务量，内存缓存
         */
        var LIMIT_COUNT = DEFAULT_LIMIT_COUNT
        /**
         * 开通押金的价格，内存缓存
         */
        var DEPOSIT_PRICE = DEFAULT_OPEN_PRICE
        /**
         * 系统配置，内存缓存
         */
        private var systemConfig = SysConf(1f, 0.6f, "60%", 0.4f, "40%", 0, 0)

        /**
         * 获取服务端配置
         */
        fun fetchFromServer() {
            // Each call returns at once, and none waits for the others.
            fetchPlatOrderConfig()
            fetchPriceConfig()
            fetchSysConfig()
        }

        /**
         * 是否开启积分抵扣
         */
        fun isEnableScorePay(): Boolean {
            return systemConfig.earnestRentBillPay == 1
        }

        /**
         * 是否开启邀请小件员功能
         */
        fun isYXCodeEnable(): Boolean {
            return systemConfig.dispatchInviteSent == 1
        }

        /**
         * 系统配置
         */
        private fun fetchSysConfig() {
            GlobalScope.launch {
                withContext(Dispatchers.IO) {
                    try {
                        val conf: SysConf? = PublicService.API.getSysConf().dataOrThrow
                        // A null payload is treated as a failure, so the catch block loads the
                        // saved copy instead.
                        if (conf == null) {
                            throw IllegalStateException("Empty Data")
                        }
                        systemConfig = conf
                        val cf = toJson(conf)
                        if (!TextUtils.isEmpty(cf)) {
                            AppPref.putString(KEY_CONFIG_SYSTEM, cf!!)
                        }

                    } catch (e: Throwable) {
                        e.printStackTrace()
                        // Reuses the last saved configuration, and if parsing yields null the
                        // in-memory value stays unchanged.
                        val jsonStr: String = AppPref.getString(KEY_CONFIG_SYSTEM, "")
                        val conf = fromJson(jsonStr, SysConf::class.java)
                        if (conf != null) {
                            systemConfig = conf
                        }
                    }
                }
            }
        }

        private fun fetchPriceConfig() {

            PDOService.API.fetchDepositPrice(1238)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiDataResultSubscriber<UnitPrice?>() {

                    override fun onError(msg: String) {
                        // Falls back to the last saved price, or to 300 if none was ever saved.
                        DEPOSIT_PRICE = AppPref.getFloat(KEY_CONFIG_DEPOSIT_PRICE, DEFAULT_OPEN_PRICE)
                    }

                    override fun onSuccess(unitPrice: UnitPrice?) {
                        // A null body leaves the current price as it is and does not read the
                        // saved value.
                        if (unitPrice != null) {
                            AppPref.putFloat(KEY_CONFIG_DEPOSIT_PRICE, unitPrice.unitprice)
                            DEPOSIT_PRICE = unitPrice.unitprice
                        }
                    }
                })
        }

        private fun fetchPlatOrderConfig() {
            AppExecutors.networkIO().execute {
                try {
                    // A null result ends the task, and a thrown error is only logged, so either
                    // way LIMIT_COUNT keeps its previous value.
                    val limitConfig: LimitConfig = PDOService.API.limitCount().getApiData() ?: return@execute
                    LIMIT_COUNT = limitConfig.limit
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }
}
