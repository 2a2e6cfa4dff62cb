package com.eltara.courier.market.customer.model

import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.CommonPagingResult
import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.market.customer.model.bean.CustomerSharedRecordData
import com.eltara.courier.mine.bean.MonthCustomer
import com.eltara.courier.pojo.login.LoginData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * All members live in the companion, so callers use CustomerService.xxx without creating an
 * instance. Each function suspends until its request finishes. The ...OrThrow helpers stand
 * between the request and the caller, so failures are expected to surface as exceptions rather
 * than return values.
 */
class CustomerService {
    companion object {
        /**
         * Created once, when the companion is first touched, and shared by every call below.
         */
        private val API = ApiService.create(ApiService.HTTP_BASE_URL_C, CustomerApi::class.java)

        suspend fun jdCustomerList(
            status: String,
            offset: Int,
            limit: Int,
            keyword: String? = null
        ): MonthCustPagingResult {
            return withContext(Dispatchers.IO) { API.jdCustomerList(status, offset, limit, keyword).getDataOrThrow() }
        }
        suspend fun activeJdCustomer(custId: Long): Any? {
            return withContext(Dispatchers.IO) { API.activeJdCustomer(custId).getDataOrThrow() }
        }
        suspend fun monthCustList(
            status: String,
            offset: Int,
            limit: Int,
            keyword: String? = null
        ): MonthCustPagingResult {
            return withContext(Dispatchers.IO) { API.monthCustList(status, offset, limit, keyword).getDataOrThrow() }
        }

        suspend fun commCustList(
            offset: Int,
            limit: Int,
            keyword: String? = null,
            tag: String? = null,
            black: Boolean? = null
        ): CommCustPagingResult {
            // The operator is read on the calling thread before switching to IO. A null operator
            // is passed through to the request unchanged.
            val optor = LoginData.getInstance().loginData.optor
            return withContext(Dispatchers.IO) { API.commCustList(optor, offset, limit, keyword, tag, black).getDataOrThrow() }
        }

        suspend fun commCustDetail(mobile: String): CommCustDetail {
            return withContext(Dispatchers.IO) { API.commCustDetail(mobile).getDataOrThrow() }
        }

        suspend fun commCustDetailById(id: String): CommCustDetail {
            return withContext(Dispatchers.IO) { API.commCustDetailById(id).getDataOrThrow() }
        }

        suspend fun deleteCust(mobile: String): Boolean {
            return withContext(Dispatchers.IO) { API.deleteCust(mobile).getDataOrThrow() }
        }

        suspend fun addCust(mobile: String, name: String, tags: String){
            withContext(Dispatchers.IO) {
                // Unlike commCustList and getTagList, a missing operator here throws
                // NullPointerException inside the IO block, before any request is sent.
                val optor = LoginData.getInstance().loginData.optor
                // Only the response status is checked. Nothing from the body reaches the caller.
                API.addCust(optor!!, mobile, name, tags).checkOrThrow()
            }
        }

        suspend fun getTagList(): CommonPagingResult<CustTag> {
            // Same null pass-through as commCustList: a missing operator is sent as null, not
            // rejected here.
            val optor = LoginData.getInstance().loginData.optor
            return withContext(Dispatchers.IO) { API.getTagList(optor).getDataOrThrow() }
        }

        suspend fun setBlacklist(mobile: String, blackList: List<Int>){
            withContext(Dispatchers.IO) { API.setBlacklist(mobile, blackList).checkOrThrow() }
        }

        suspend fun saveTags(mobile: String, tags: String): Boolean {
            return withContext(Dispatchers.IO) { API.saveTags(mobile, tags).getDataOrThrow() }
        }

        suspend fun deleteTag(tag: String){
            return withContext(Dispatchers.IO) { API.deleteTag(tag).checkOrThrow() }
        }

        suspend fun setAutoAdd(online: Boolean, sending: Boolean){
            withContext(Dispatchers.IO) { API.setAutoAdd(online, sending).checkOrThrow() }
        }

        suspend fun getAutoAdd(): AutoAddSetting{
            return withContext(Dispatchers.IO) { API.getAutoAdd().getDataOrThrow() }
        }

        suspend fun updateCustName(mobile: String, name: String){
            withContext(Dispatchers.Main) { API.updateCustName(mobile, name).checkOrThrow() }
        }

        suspend fun resendActivationSms(validCode: String, userid: String){
            withContext(Dispatchers.Main) { API.resendActivationSms(validCode, userid).checkOrThrow() }
        }

        suspend fun getCustomerBrand(customerId: String = "-1"): CustomerBrandResponse {
            return withContext(Dispatchers.IO) { API.getCustomerBrand(customerId).getDataOrThrow() }
        }

        suspend fun saveCustomerBrand(
            customerId: String = "-1",
            shareCom: ArrayList<CustomerBrandData> = ArrayList(),
            needmktelec: Int = 0
        ): Any? {
            return withContext(Dispatchers.IO) { API.saveCustomerBrand(customerId, shareCom, needmktelec).getDataOrThrow() }
        }

        /**
         * The empty-string defaults are sent as they are. Nothing here checks customerId,
         * kuaidiCom or count before the request.
         */
        suspend fun saveCustomerEleLimit(
            customerId: String = "",
            kuaidiCom: String = "",
            limitType: Int = 0,
            count: String = ""
        ): Long {
            return withContext(Dispatchers.IO) { API.saveCustomerEleLimit(customerId, kuaidiCom, limitType, count).getDataOrThrow() }
        }

        suspend fun addMonthCust(custName: String, custTel: String, comment: String, shareCom: String, needMktElec: String): ArrayList<MonthCustomer>{
            return withContext(Dispatchers.Main) { API.addMonthCust(custName, custTel, comment, shareCom, needMktElec).getDataOrThrow() }
        }

        suspend fun addMonthCustNew(custName: String, custTel: String, comment: String, shareCom: String): ArrayList<MonthCustomer>{
            return withContext(Dispatchers.Main) { API.addMonthCustNew(custName, custTel, comment, shareCom).getDataOrThrow() }
        }

        suspend fun updateMonthCust(custId: String, custName: String, custTel: String, comment: String, workerId: String){
            withContext(Dispatchers.Main) { API.updateMonthCust(custId, custName, custTel, comment, workerId).checkOrThrow() }
        }

        suspend fun getCustAccountById(id: Long): String{
            return withContext(Dispatchers.Main) { API.getCustAccountById(id).getDataOrThrow() }
        }

        suspend fun getShareElecOperation(startDate: String, endDate: String, name: String, offset: String, limit: String): CommonPagingResult<CustomerSharedRecordData>{
            return withContext(Dispatchers.IO) { API.getShareElecOperation(startDate, endDate, name, offset, limit).getDataOrThrow() }
        }

        suspend fun getActiveMktFeeActiveQRCode(customerId: String): String{
            return withContext(Dispatchers.Main) { API.getActiveMktFeeActiveQRCode(customerId).getDataOrThrow() }
        }

        suspend fun updateAutoGetKuaidiNum(mobile: String, autoGetKuaidiNum: Int, autoGetLimit: Int){
            // The id is captured from the current login before the dispatcher switch, so a login
            // change during the request does not affect it.
            val id = LoginData.getInstance().loginData.mktInfo.id
            withContext(Dispatchers.IO) { API.updateAutoGetKuaidiNum(id, mobile, autoGetKuaidiNum, autoGetLimit).checkOrThrow() }
        }
    }
}
