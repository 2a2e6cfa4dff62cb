/*
 * Wraps the customer endpoints of CustomerApi in suspend functions kept in a companion object, so
 * callers use CustomerService directly without an instance. Each function switches to a coroutine
 * dispatcher and calls the one shared API proxy. It then either returns the raw result or unwraps
 * it with checkOrThrow, dataOrThrow or getDataOrThrow, so a failed response surfaces as a thrown
 * exception. Most calls identify the current worker through LoginData's optor or mktInfo.id, so
 * they depend on a completed login.
 */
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
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.mine.bean.MonthCustomer

class CustomerService {

    companion object {

        /**
         * 保存标签
         */
        suspend fun saveTags(mobile:String, tags:String): Boolean = withContext(Dispatchers.IO) {
            val optor = LoginData.getInstance().loginData.optor
            // A null data payload is turned into EmptyDataError, so the Boolean returned is never
            // null, and optor!! throws if no operator is logged in.
            API.setTag(optor!!,mobile,tags).dataOrThrow?:throw EmptyDataError()
        }

        /**
         * 自动添加客户设置
         * @param online allow online add cust
         * @param sending allow sending add cust
         */
        suspend fun setAutoAdd(online:Boolean,sending:Boolean): ApiDataResult<*> = withContext(Dispatchers.IO) {
            val optor = LoginData.getInstance().loginData.optor
            // The result of checkOrThrow itself is returned rather than its data, which matches
            // the ApiDataResult<*> return type.
            API.setAutoAdd(optor!!,online,sending).checkOrThrow()
        }

        /**
         * 验证短信
         */
        suspend fun resendActivationSms(validCode:String,userid:String) = withContext(Dispatchers.IO) {
            // No operator id is sent here, and the returned data keeps whatever type and
            // nullability dataOrThrow gives it.
            API.resendActivationSms(validCode,userid).dataOrThrow
        }

        suspend fun jdCustomerList(status:String,offset:Int,limit:Int,keyword:String = ""):MonthCustPagingResult = withContext(Dispatchers.IO) {
            // No checkOrThrow is applied, so the caller receives the paging result as the API
            // returns it and must examine its status.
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
            // Offset and limit arrive as strings here, unlike the Int paging of the other list
            // calls, and pass through unchanged with no status check.
            API.getShareElecOperation(startDate,endDate,name,offset,limit)
        }

        /**
         * 获取客户标签
         */
        suspend fun getTagList(workerId:String):CommonPagingResult<CustTag> = withContext(Dispatchers.IO) {
            API.getTagList(workerId)
        }

        suspend fun saveCustomerEleLimit(customerId:String?,kuaidiCom:String?,limitType:Int,count:String?):Long = withContext(Dispatchers.IO) {
            val it =  API.saveCustomerEleLimit(customerId,kuaidiCom,limitType,count)
            // Only the "count" value of the wrapped response is returned, with 0L passed to
            // optLongOrThrow alongside the key.
            JsonResult(it).optLongOrThrow("count",0L)
        }

        /**
         * 月结客户
         */
        suspend fun monthCustList(status:String, offset:Int, limit:Int, keyword:String = ""): MonthCustPagingResult = withContext(Dispatchers.IO) {
            API.monthCustList(status,offset,limit, keyword)
        }

        /**
         * 保存客户品牌
         */
        suspend fun saveCustomerBrand(customerId:String?,shareCom:ArrayList<CustomerBrandData>?,needmktelec:Int) = withContext(Dispatchers.IO) {
            API.saveCustomerBrand(
                customerId,
                shareCom.toJson(),
                needmktelec
            ).dataOrThrow
        }
        /**
         * One proxy built on HTTP_BASE_URL_C is shared by every function in the companion and is
         * created when the companion is first initialized.
         */
        internal val API = ApiService.create(ApiService.HTTP_BASE_URL_C, CustomerApi::class.java)

        suspend fun activeJdCustomer(custId: Long): Any? {
            // getDataOrThrow yields only the data part of the response, and the Any? type leaves
            // its shape to the caller.
            return withContext(Dispatchers.IO) { API.activeJdCustomer(custId).getDataOrThrow() }
        }

        suspend fun commCustList(
            offset: Int,
            limit: Int,
            keyword: String? = null,
            tag: String? = null,
            black: Boolean? = null
        ): CommCustPagingResult {
            val optor = LoginData.getInstance().loginData.optor
            // optor is read before the dispatcher switch and passed without !!, so the API
            // receives the session value as it is.
            return withContext(Dispatchers.IO) { API.commCustList(optor, offset, limit, keyword, tag, black).checkOrThrow() }
        }

        suspend fun commCustDetail(mobile: String): CommCustDetail {
            // The !! turns a null data payload into a NullPointerException, so a returned detail
            // is never null, and the by-id variant below follows the same pattern.
            return withContext(Dispatchers.IO) { API.commCustDetail(LoginData.getInstance().loginData.optor, mobile).getDataOrThrow()!! }
        }

        suspend fun commCustDetailById(id: String): CommCustDetail {
            return withContext(Dispatchers.IO) { API.commCustDetailById(LoginData.getInstance().loginData.optor, id).getDataOrThrow()!! }
        }

        suspend fun deleteCust(mobile: String): Boolean {
            return withContext(Dispatchers.IO) { API.deleteCust(LoginData.getInstance().loginData.optor, mobile).getDataOrThrow()!! }
        }

        suspend fun addCust(mobile: String, name: String, tags: String){
            withContext(Dispatchers.IO) {
                val optor = LoginData.getInstance().loginData.optor
                // Only success matters here: checkOrThrow throws on failure and its result is
                // discarded.
                API.addCust(optor!!, mobile, name, tags).checkOrThrow()
            }
        }

        /**
         * This overload of getTagList takes the worker from the login session instead of from a
         * parameter, and it checks the status before returning.
         */
        suspend fun getTagList(): CommonPagingResult<CustTag> {
            val optor = LoginData.getInstance().loginData.optor
            return withContext(Dispatchers.IO) { API.getTagList(optor).checkOrThrow() }
        }

        suspend fun setBlacklist(mobile: String, blackList: List<Int>){
            // Blacklist values are joined into one comma-separated string, so listOf(1, 3) is sent
            // as "1,3".
            withContext(Dispatchers.IO) { API.setBlacklist(LoginData.getInstance().loginData.optor, mobile, blackList.joinToString(",")).checkOrThrow() }
        }

        suspend fun deleteTag(tag: String){
            withContext(Dispatchers.IO) { API.deleteTag(LoginData.getInstance().loginData.optor, tag).checkOrThrow() }
        }

        suspend fun getAutoAdd(): AutoAddSetting{
            return withContext(Dispatchers.IO) { API.getAutoAdd(LoginData.getInstance().loginData.optor).getDataOrThrow()!! }
        }

        suspend fun updateCustName(mobile: String, name: String){
            // The update is keyed on mktInfo.id rather than on optor.
            withContext(Dispatchers.Main) { API.updateName(LoginData.getInstance().loginData.mktInfo.id, mobile, name).checkOrThrow() }
        }

        /**
         * When called with no argument, "-1" is sent as the customer id.
         */
        suspend fun getCustomerBrand(customerId: String = "-1"): CustomerBrandResponse {
            return withContext(Dispatchers.IO) { API.getCustomerBrand(customerId).getDataOrThrow()!! }
        }

        suspend fun addMonthCust(custName: String?, custTel: String?, comment: String?, shareCom: String?, needMktElec: String?): ArrayList<MonthCustomer>{
            // The created month-customer list is returned non-null through !!, and needMktElec is
            // the one field that addMonthCustNew does not send.
            return withContext(Dispatchers.Main) { API.addMonthCust(custName, custTel, comment, shareCom, needMktElec).getDataOrThrow()!! }
        }

        suspend fun addMonthCustNew(custName: String?, custTel: String?, comment: String?, shareCom: String?): ArrayList<MonthCustomer>{
            return withContext(Dispatchers.Main) { API.addMonthCustNew(custName, custTel, comment, shareCom).getDataOrThrow()!! }
        }

        suspend fun updateMonthCust(custId: String?, custName: String?, custTel: String?, comment: String?, workerId: String?){
            withContext(Dispatchers.Main) { API.updateMonthCust(custId, custName, custTel, comment, workerId).checkOrThrow() }
        }

        suspend fun getCustAccountById(id: Long): String{
            return withContext(Dispatchers.Main) { API.getCustAccountById(id).getDataOrThrow()!! }
        }

        suspend fun getActiveMktFeeActiveQRCode(customerId: String): String{
            return withContext(Dispatchers.Main) { API.getActiveMktFeeActiveQRCode(customerId).getDataOrThrow()!! }
        }

        suspend fun updateAutoGetKuaidiNum(mobile: String, autoGetKuaidiNum: Int, autoGetLimit: Int){
            val id = LoginData.getInstance().loginData.mktInfo.id
            // mktInfo.id is read before switching to IO, and both auto-get values pass through as
            // given.
            withContext(Dispatchers.IO) { API.updateAutoGetKuaidiNum(id, mobile, autoGetKuaidiNum, autoGetLimit).checkOrThrow() }
        }
    }

}
