/*
 * Wraps the dispatch API for order status changes, order photo upload, carrier lists, shelf frame
 * and area editing, and batch printing. The LiveData calls run on the network executor and post
 * loading, then success or error. The shelf calls are suspend functions that switch to the IO
 * dispatcher and let failures propagate to the caller. batchPrint reports through callbacks
 * instead. Most requests serialize a map or request object to JSON, sending an empty string when
 * toJson yields null, through the shared API held in the companion.
 */
package com.eltara.courier.newcourier.module.dispatch.repository

import androidx.lifecycle.LiveData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import androidx.lifecycle.MutableLiveData
import com.dornemex.mylibrary.db.DBHelper
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.base.arch.AppExecutors
import com.eltara.courier.base.arch.api.Resource
import com.eltara.courier.base.arch.getFriendlyMessage
import com.eltara.courier.base.arch.util.NetworkOnlyResource
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.base.util.BitmapUtil
import com.eltara.courier.newcourier.module.dispatch.api.DeliveryApi
import com.eltara.courier.newcourier.module.dispatch.api.OutputOrderReq
import com.eltara.courier.newcourier.module.dispatch.api.OutputOrderResult
import com.eltara.courier.newcourier.module.dispatch.api.SendOrderBPRequest
import com.eltara.courier.newcourier.module.dispatch.entity.Shelf
import java.io.File
import java.net.URLConnection
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class DeliveryService {
    /**
     * A null code marks the "全部" entry that fetchExpressCompanyList puts at the head of its list.
     */
    data class ExpressCompany(val code: String? = null, val shortName: String)

    companion object {
        private val API = DeliveryApi.API

        /**
         * The ids, comment and status are packed into one OutputOrderReq, and the call is run
         * through NetworkOnlyResource, which exposes its result as LiveData.
         */
        fun outputOrder(status: String, ids: List<Long>, comment: String? = null): LiveData<Resource<OutputOrderResult>> {
            val json = ids.let { OutputOrderReq(it, comment, status) }.toJson()
            return NetworkOnlyResource<OutputOrderResult>({ API.outputOrder(json ?: "") }).asLiveData()
        }

        /**
         * Decodes the image with 1000 by 1000 bounds and re-encodes it before upload. The file
         * name serves as both the form field name and the filename. Any exception posts an error,
         * including the one from a null response body hitting the non-null assertion.
         */
        fun uploadOrderPic(id: Long, filePath: String): LiveData<Resource<ApiDataResult<Any>>> {
            val res = MutableLiveData<Resource<ApiDataResult<Any>>>()
            AppExecutors.networkIO().execute {
                // postValue is used because this block runs on a background thread, not the main
                // thread.
                res.postValue(Resource.loading())
                try {
                    val reSize = BitmapUtil.loadCompressedBitmap(filePath, 1000, 1000)
                    val bytes = BitmapUtil.toByteArray(reSize, 100, true)
                    val fileName = File(filePath).name
                    val body = MultipartBody.Part.createFormData(fileName, fileName, RequestBody.create((getGuessMimeType(File(filePath).name)).toMediaTypeOrNull(), bytes))
                    val result = API.sendOrderPic(id, "upload", body).execute()
                    res.postValue(Resource.success(result.body()!!))
                } catch (e: Exception) {
                    res.postValue(Resource.error(e))
                }
            }
            return res
        }


        /**
         * Looks the type up from the name's extension, so a name the map does not know falls back
         * to a generic binary type.
         */
        private fun getGuessMimeType(path: String): String = URLConnection.getFileNameMap().getContentTypeFor(path)
                ?: "application/octet-stream"

        /**
         * Produces "全部" first, then the known carriers in server order, then the UNKNOW entry
         * last. For example, server data [UNKNOW, zto] becomes [全部 (null code), zto's short name
         * or ZTO, 其他]. A null response body throws, and the catch turns that into an error.
         */
        fun fetchExpressCompanyList(status: String): LiveData<Resource<ApiDataResult<List<ExpressCompany>>>> {
            val res = MutableLiveData<Resource<ApiDataResult<List<ExpressCompany>>>>()
            AppExecutors.networkIO().execute {
                res.postValue(Resource.loading())
                try {
                    val obj = mapOf("status" to status)
                    val json = obj.toJson()
                    val result = API.fetchKuaidiCompany(json ?: "").execute().body()
                            ?: throw NullPointerException()
                    val slist = result.data
                    val list = ArrayList<ExpressCompany>()
                    // the unknown carrier is shown as "other" at the end of the list
                    var otherItem: ExpressCompany? = null
                    slist?.forEach {
                        // A repeated UNKNOW only overwrites otherItem, so the list still gets a
                        // single "其他" entry.
                        if (it == "UNKNOW") {
                            otherItem = ExpressCompany(it, "其他")
                        } else {
                            val name = DBHelper.getShortNameByComcode(BaseApplication.get(), it)
                            // When the local lookup gives "未知" or an empty name, the raw code is
                            // uppercased, so "zto" is shown as "ZTO".
                            val n = if (name == "未知" || name.isEmpty()) it.uppercase() else name
                            list.add(ExpressCompany(it, n))
                        }
                    }
                    otherItem?.apply { list.add(this) }
                    // This insert comes after the "其他" entry is appended, so "全部" ends up at index
                    // 0 and "其他" stays last.
                    list.add(0, ExpressCompany(null, "全部"))
                    // The server's status and message are kept, and only the data is replaced with
                    // the built list.
                    res.postValue(Resource.success(ApiDataResult(status = result.status, message = result.message, data = list)))
                } catch (e: Exception) {
                    res.postValue(Resource.error(e))
                }
            }
            return res
        }

        /**
         * A null data payload becomes an empty list, so callers never receive null.
         */
        suspend fun fetchFrames(): List<Shelf> = withContext(Dispatchers.IO) {
            val obj = mapOf("act" to "LOADFRAME")
            val json = obj.toJson()
            API.fetchShelfList(json ?: "").getDataOrThrow() ?: emptyList()
        }

        /**
         * Uses the same endpoint as fetchFrames but sends a frame key instead of an act. A null
         * frame is still put into the map.
         */
        suspend fun fetchAreas(frame: String?): List<Shelf> = withContext(Dispatchers.IO) {
            val obj = mapOf("frame" to frame)
            val json = obj.toJson()
            API.fetchShelfList(json ?: "").getDataOrThrow() ?: emptyList()
        }

        suspend fun addFrame() = withContext(Dispatchers.IO) {
            val obj = mapOf("act" to "ADDNEW")
            val json = obj.toJson()
            return@withContext API.editShelf(json ?: "").getDataOrThrow()
        }

        /**
         * Same ADDNEW action as addFrame, with the frame naming where the new area goes.
         */
        suspend fun addArea(frame: String?) = withContext(Dispatchers.IO) {
            val obj = mapOf("act" to "ADDNEW", "frame" to frame)
            val json = obj.toJson()
            return@withContext API.editShelf(json ?: "").getDataOrThrow()
        }

        suspend fun deleteFrame(frame: String) {
            withContext(Dispatchers.IO) {
                val obj = mapOf("act" to "DEL", "frame" to frame)
                API.editShelf(obj.toJson() ?: "").checkOrThrow()
            }
        }

        /**
         * Areas are removed by id, while frames are removed by frame name.
         */
        suspend fun deleteArea(id: String) {
            withContext(Dispatchers.IO) {
                val obj = mapOf("act" to "DEL", "id" to id)
                API.editShelf(obj.toJson() ?: "").checkOrThrow()
            }
        }

        /**
         * The comment is wrapped in a one-element list before serializing.
         */
        suspend fun updateComment(id: String, comment: String) {
            withContext(Dispatchers.IO) {
                val list = ArrayList<Map<String, String>>()
                list.add(mapOf("id" to id, "comment" to comment))
                API.updateShelfComment(list.toJson() ?: "").checkOrThrow()
            }
        }

        /**
         * Runs on the main dispatcher, so all three callbacks are invoked on the main thread.
         * onSuccess runs only if checkOrThrow returns. An exception from onStart, the request or
         * onSuccess goes to the handler, which calls onFail with a friendly message.
         */
        fun batchPrint(request: SendOrderBPRequest, onStart:() -> Unit, onSuccess: () -> Unit, onFail: (msg: String) -> Unit) {
            GlobalScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, t ->
                t.printStackTrace()
                onFail(t.getFriendlyMessage())
            }) {
                onStart()
                API.batchPrint(request.toJson() ?:"").checkOrThrow()
                onSuccess()
            }
        }
    }
}
