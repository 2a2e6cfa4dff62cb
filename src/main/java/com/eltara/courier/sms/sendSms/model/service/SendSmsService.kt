/*
 * Wraps a Retrofit-style SMS API in suspend calls that each run their request on Dispatchers.IO,
 * so callers can use them from any coroutine context. All calls go through one shared client built
 * in the companion object. Most calls unwrap the response with getDataOrThrow. List results fall
 * back to an empty list when the data is null, while single-object results use !!, so null data
 * there throws NullPointerException.
 */
package com.eltara.courier.sms.sendSms.model.service

import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.sms.sendSms.model.vo.SendOrderTemplateData
import com.eltara.courier.sms.sendSms.model.vo.SendSmsTemplateDetail
import com.eltara.courier.sms.sendSms.model.vo.SendSmsTemplateList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

interface SendSmsService {

    companion object {
        /**
         * Built once, when the companion object is first used, and then shared by every call
         * below.
         */
        private val API_C: SendSmsApi = ApiService.create(
            ApiService.HTTP_BASE_URL_C,
            SendSmsApi::class.java
        )


        /**
         * Null data gives an empty list, so callers never receive null.
         */
        suspend fun getSendSmsTemplate(): List<SendSmsTemplateList> {
            return withContext(Dispatchers.IO) { API_C.getSendSmsTemplate().getDataOrThrow() ?: emptyList() }
        }

        /**
         * All five arguments go to the API unchanged; null data in the reply throws
         * NullPointerException.
         */
        suspend fun saveSendSmsTemplate(
            type: String,
            content: String,
            tag: String,
            tempType: String,
            enable: Int,
        ): SendSmsTemplateDetail {
            return withContext(Dispatchers.IO) {
                API_C.saveSendSmsTemplate(
                    type,
                    content,
                    tag,
                    tempType,
                    enable
                ).getDataOrThrow()!!
            }
        }

        suspend fun getSystemTemplate(templateType: String): List<String> {
            return withContext(Dispatchers.IO) { API_C.getSystemTemplate(templateType).getDataOrThrow() ?: emptyList() }
        }

        /**
         * Wraps the whole response in JsonResult without calling getDataOrThrow, so callers read
         * its status and data themselves.
         */
        suspend fun getSmsRecordList(time: Int, type: Int): JsonResult {
            // The first three API parameters keep their defaults
            return withContext(Dispatchers.IO) { JsonResult(API_C.getSmsRecordList(time = time, type = type)) }
        }

        /**
         * Null data throws NullPointerException rather than returning false.
         */
        suspend fun checkIsNeedShowSmsTip(): Boolean {
            return withContext(Dispatchers.IO) { API_C.checkIsNeedShowSmsTip().getDataOrThrow()!! }
        }

        /**
         * Returns the unwrapped data as is, which may be null.
         */
        suspend fun requestResendSms(id: String, title: String): Any? {
            return withContext(Dispatchers.IO) { API_C.requestResendSms(id, title).getDataOrThrow() }
        }

        suspend fun getSendOrderTemplate(): SendOrderTemplateData {
            return withContext(Dispatchers.IO) { API_C.getSendOrderTemplate().getDataOrThrow()!! }
        }

        /**
         * When called with no arguments, an empty expId and false for both sender and receiver are
         * sent as is.
         */
        suspend fun requestSendOrderSms(expId: String = "", sender: Boolean = false, receiver: Boolean = false): Any? {
            return withContext(Dispatchers.IO) {
                API_C.requestSendOrderSms(expId, sender, receiver).getDataOrThrow()
            }
        }
    }
}
