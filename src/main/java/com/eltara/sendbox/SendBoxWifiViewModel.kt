/*
 * Loads the list of Wi-Fi names that a send box reports, and sends Wi-Fi credentials to that box,
 * exposing both results as LiveData for a screen to observe. start must run before anything
 * triggers a refresh, because refresh reads the lateinit siid; the Listing's retry lambda calls
 * the same refresh. Each request keeps its Job, so a new request cancels the one still running,
 * and onCleared cancels both.
 */
package com.eltara.sendbox

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.eltara.ble.sendbox.SendBoxManager
import com.eltara.ble.sendbox.SendBoxMapper
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.NetworkState
import com.eltara.courier.base.arch.result.Result
import kotlinx.coroutines.Job

class SendBoxWifiViewModel : ViewModel() {

    private var getWifiListTask: Job? = null
    private var connectWifiTask: Job? = null
    private lateinit var siid: String

    private val data = MediatorLiveData<List<String>>()
    private val refreshState = MutableLiveData<NetworkState>()
    val listing = Listing.create(data, refreshState) { refresh() }
    val connectResult = MediatorLiveData<Result<String>>()

    fun start(siid: String) {
        this.siid = siid
        refresh()
    }

    private fun refresh() {
        // Cancels any earlier list request so that only the latest one is left running.
        getWifiListTask?.cancel()
        getWifiListTask = SendBoxManager.getWifiList(siid, {
            refreshState.value = NetworkState.loading()
        }, {
            val list = SendBoxMapper.mapWifiListResult(it)
            refreshState.value = NetworkState.success()
            data.value = list
        }, {
            refreshState.value = NetworkState.error(it)
        })
    }

    fun connectWifi(siid: String, name: String, password: String) {
        connectWifiTask?.cancel()
        connectWifiTask = SendBoxManager.connectWifi(siid, name, password,
            { connectResult.value = Result.loading() },
            {
                // The reply text decides the result: "Yes" becomes a success, "No" becomes an
                // error, and any other text is passed on as the error message.
                when (it) {
                    "Yes" -> connectResult.value = Result.success("密码正确")
                    "No" -> connectResult.value = Result.error(Throwable("密码错误"))
                    else -> connectResult.value = Result.error(Throwable(it))
                }
            },
            { connectResult.value = Result.error(it) }
        )
    }

    override fun onCleared() {
        super.onCleared()
        getWifiListTask?.cancel()
        connectWifiTask?.cancel()
    }
}
