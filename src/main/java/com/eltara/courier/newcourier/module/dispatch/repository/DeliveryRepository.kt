/*
 * Wraps DeliveryService calls and exposes each result as LiveData of Resource. The simple calls
 * serialise their parameters to a JSON reqparams string, falling back to an empty string, and hand
 * the LiveData service method to NetworkOnlyResource. The upload and company-list calls instead
 * run a blocking Call on the network executor. They post loading first, then either success or
 * error.
 */
package com.eltara.courier.newcourier.module.dispatch.repository

import androidx.lifecycle.LiveData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import androidx.lifecycle.MutableLiveData

import com.dornemex.mylibrary.db.DBHelper
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.arch.AppExecutors
import com.eltara.courier.base.arch.api.Resource
import com.eltara.courier.base.arch.util.NetworkOnlyResource
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.base.util.BitmapUtil
import com.eltara.courier.newcourier.module.dispatch.api.DeliveryService
import com.eltara.courier.newcourier.module.dispatch.api.OutputOrderReq
import com.eltara.courier.newcourier.module.dispatch.api.OutputOrderResult
import com.eltara.courier.newcourier.module.dispatch.api.SmsLeftRes

import java.io.File
import java.net.URLConnection

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

object DeliveryRepository {
	private val API = DeliveryService.API

	/**
	 * code is null only for the leading 全部 entry added by fetchExpressCompanyList.
	 */
	data class ExpressCompany(val code: String? = null, val shortName: String)

	/**
	 * 智能识别快递公司
	 */
	fun autoRecCourierNum(number: String): LiveData<Resource<ApiDataResult<String>>> {
		val reqParams = mapOf("kuaidiNum" to number).toJson() ?: ""

		return NetworkOnlyResource { API.autoRecCourierNum(reqParams) }.asLiveData()
	}

	/**
	 * 短信剩余条数
	 */
	fun getSmsCount(): LiveData<Resource<SmsLeftRes>> {
		return NetworkOnlyResource { API.getSmsCount() }.asLiveData()
	}

	/**
	 * 订单出库
	 */
	fun outputOrder(status: String, ids: List<Long>, comment: String? = null): LiveData<Resource<OutputOrderResult>> {
		val reqInfo = OutputOrderReq(ids, comment, status = status)
		val reqParams = reqInfo.toJson() ?: ""

		return NetworkOnlyResource { API.outputOrder(reqParams) }.asLiveData()
	}

	/**
	 * 上传订单图片
	 */
	fun uploadOrderPic(id: Long, filePath: String): LiveData<Resource<ApiDataResult<Any>>> {
		val liveData = MutableLiveData<Resource<ApiDataResult<Any>>>()

		// execute() blocks, so all of the work runs on the network executor and results reach
		// observers through postValue.
		AppExecutors.networkIO().execute {
			liveData.postValue(Resource.loading())

			try {
				val context = BaseApplication.get()
				val bb = BitmapUtil.getCorrectedCompressBitmap(context, filePath, 1000, 1000, 80)
				val compressBytes = BitmapUtil.toByteArray(bb, 100, true)

				// The file name serves as the form field name and the upload name, and it also
				// drives the MIME guess.
				val filePartName = File(filePath).name
				val fileName = File(filePath).name

				val requestBodyImage = RequestBody.create((getGuessMimeType(filePartName)).toMediaTypeOrNull(), compressBytes)
				val filePart = MultipartBody.Part.createFormData(filePartName, fileName, requestBodyImage)

				val resp = API.sendOrderPic(id, "upload", filePart).execute()
				// Retrofit gives a null body for a non-2xx reply, so such a reply is reported as
				// an error.
				if (!resp.isSuccessful) throw Exception("HTTP ${resp.code()}")
				liveData.postValue(Resource.success(resp.body()))
			} catch (e: Exception) {
				liveData.postValue(Resource.error(e))
			}
		}

		return liveData
	}

	fun fetchExpressCompanyList(status: String): LiveData<Resource<ApiDataResult<List<ExpressCompany>>>> {
		val liveData = MutableLiveData<Resource<ApiDataResult<List<ExpressCompany>>>>()

		AppExecutors.networkIO().execute {
			liveData.postValue(Resource.loading())

			try {
				val reqParams = mapOf("status" to status).toJson() ?: ""
				// The !! turns a null body into a NullPointerException, which the catch below
				// reports as an error.
				val resp = API.fetchKuaidiCompany(reqParams).execute().body()!!
				val resultList = mutableListOf<ExpressCompany>()
				var otherItem: ExpressCompany? = null

				resp.data?.forEach {
					// UNKNOW is held back and appended after every known company as 其他; a repeated
					// UNKNOW still yields one entry.
					if (it == "UNKNOW") {
						otherItem = ExpressCompany(it, "其他")
					} else {
						var shortName = DBHelper.getShortNameByComcode(BaseApplication.get(), it)

						// If the local lookup gives 未知 or an empty name, the upper-cased code is
						// shown instead, e.g. abc becomes ABC.
						if (shortName == "未知" || shortName.isEmpty()) {
							shortName = it.toUpperCase()
						}

						resultList += ExpressCompany(it, shortName)
					}
				}

				if (otherItem != null) {
					// otherItem is a var captured by the lambda, so Kotlin cannot smart-cast it
					// and !! is needed.
					resultList.add(otherItem!!)
				}

				// Inserted last at index 0 so it always heads the list; e.g. data [UNKNOW, x]
				// gives 全部, x's name, 其他.
				resultList.add(0, ExpressCompany(shortName = "全部"))

				// Status and message are copied from the server reply; only data is replaced by
				// the built list.
				liveData.postValue(Resource.success(
					ApiDataResult(
						status = resp.status,
						message = resp.message,
						data = resultList
					)
				))
			} catch (e: Exception) {
				liveData.postValue(Resource.error(e))
			}
		}

		return liveData
	}

	private fun getGuessMimeType(path: String): String {
		val fileNameMap = URLConnection.getFileNameMap()// 获得文件类型表
		val contentTye = fileNameMap.getContentTypeFor(path)// 根据文件名获得类型

		// Names the JDK's file-name map does not know fall back to application/octet-stream.
		return contentTye ?: "application/octet-stream"
	}
}
