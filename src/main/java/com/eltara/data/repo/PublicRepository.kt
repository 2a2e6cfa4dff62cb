package com.eltara.data.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.eltara.courier.base.arch.AppExecutors
import com.eltara.courier.base.arch.getApiResult
import com.eltara.courier.base.arch.result.Result
import com.eltara.data.api.PublicService
import com.eltara.data.api.ServiceOfP
import com.eltara.data.entity.Worker

object PublicRepository {
    fun getWorkInfo(): LiveData<Result<Worker>> = liveData {
        // PublicService.getWorkerInfo is a suspend call: the LiveData starts loading, then holds
        // the first worker, or the error.
        emit(Result.loading())
        val result = try {
            val list = API.getWorkerInfo().getDataOrThrow()
            // A null or empty list gives null data. Otherwise only the first worker is kept.
            val worker: Worker? = list?.run { (if (isEmpty()) null else get(0)) }
            // Success may carry null data, as with the other API LiveData here.
            @Suppress("UNCHECKED_CAST")
            (Result.success(worker) as Result<Worker>)
        } catch (e: Throwable) {
            Result.error<Worker>(e)
        }
        emit(result)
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
