package com.eltara.courier.market.customer.model

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.CommonPagingResult
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.market.customer.model.bean.CustomerSharedRecordData
import com.eltara.courier.pojo.login.LoginData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomerService {

    /**
     * Every call switches to Dispatchers.IO, so callers may suspend on it from the main thread.
     */
    companion object {

        /**
         * 保存标签
         */
        suspend fun saveTags(mobile:String, tags:String): Boolean = withContext(Dispatchers.IO) {
            val optor = LoginData.getInstance().loginData.optor
            // The `!!` throws NullPointerException when no operator is logged in; a null
            // `dataOrThrow` becomes EmptyDataError, so this never returns null.
            API.setTag(optor!!,mobile,tags).dataOrThrow?:throw EmptyDataError()
        }

        /**
         * 自动添加客户设置
         * @param online allow online add cust
         * @param sending allow sending add cust
         */
        suspend fun setAutoAdd(online:Boolean,sending:Boolean): ApiDataResult = withContext(Dispatchers.IO) {
            val optor = LoginData.getInstance().loginData.optor
            // The `!!` throws NullPointerException when no operator is logged in, before any
            // request is made.
            API.setAutoAdd(optor!!,online,sending).checkOrThrow()
        }

        /**
         * 验证短信
         */
        suspend fun resendActivationSms(validCode:String,userid:String) = withContext(Dispatchers.IO) {
            // Unlike saveTags, this returns `dataOrThrow` without a null check.
            API.resendActivationSms(validCode,userid).dataOrThrow
        }


        suspend fun jdCustomerList(status:String,offset:Int,limit:Int,keyword:String):MonthCustPagingResult = withContext(Dispatchers.IO) {
            API.jdCustomerList(status,offset,limit,keyword)
        }


        /**
         * 获取电子面单共享记录
         */
        suspend fun getShareElecOperation(
                startDate: String,
                endDate: String,
                name: String,
                offset: String,
                limit: String
        ):CommonPagingResult<CustomerSharedRecordData> = withContext(Dispatchers.IO) {
            API.getShareElecOperation(startDate,endDate,name,offset,limit)
        }

        /**
         * 获取客户标签
         */
        suspend fun getTagList(workerId:String):CommonPagingResult<CustTag> = withContext(Dispatchers.IO) {
            API.getTagList(workerId)
        }


        suspend fun saveCustomerEleLimit(customerId:String,kuaidiCom:String,limitType:Int,count:String):Long = withContext(Dispatchers.IO) {
            val it =  API.saveCustomerEleLimit(customerId,kuaidiCom,limitType,count)
            // Reads the "count" field of the response as a Long, passing 0L as its default.
            JsonResult(it).optLongOrThrow("count",0L)
        }

        /**
         * 月结客户
         */
        suspend fun monthCustList(status:String, offset:Int, limit:Int, keyword:String): MonthCustPagingResult = withContext(Dispatchers.IO) {
            API.monthCustList(status,offset,limit, keyword)
        }

        /**
         * 保存客户品牌
         */
        suspend fun saveCustomerBrand(customerId:String,shareCom:ArrayList<CustomerBrandData>,needmktelec:Int) = withContext(Dispatchers.IO) {
            // The brand list is sent as one JSON string, not as separate fields.
            API.saveCustomerBrand(
                customerId,
                shareCom.toJson(),
                needmktelec
            ).dataOrThrow
        }
    }
}
