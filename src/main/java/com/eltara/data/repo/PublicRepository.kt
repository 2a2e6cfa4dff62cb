package com.eltara.data.repo

import androidx.lifecycle.LiveData
import com.eltara.courier.base.arch.AppExecutors
import com.eltara.courier.base.arch.asApiDataLiveData
import com.eltara.courier.base.arch.getApiResult
import com.eltara.courier.base.arch.map
import com.eltara.courier.base.arch.result.Result
import com.eltara.data.api.PublicService
import com.eltara.data.api.ServiceOfP
import com.eltara.data.entity.Worker

object PublicRepository {
    fun getWorkInfo(): LiveData<Result<Worker>> {
        return API.getWorkerInfo().asApiDataLiveData().map {
            it.transform {
                // A null or empty list gives null data. Otherwise only the first worker is kept.
                it?.run {
                    (if (isEmpty()) null else get(0))
                }
            }
        }
    }



    fun reportAdEvent(id: String?, adLocation: String?, adUrl: String?){
        // A null or empty id sends nothing.
        if (id.isNullOrEmpty()) {
            return
        }

        // Runs off the caller's thread. Failures are only printed, so the caller never learns that
        // a report was lost.
        AppExecutors.networkIO().execute{
            try {
                ServiceOfP.API_HTTPS.reportAdEvent("courier_android", adLocation, adUrl, "click", id).getApiResult()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }


    private val API = PublicService.API

}
