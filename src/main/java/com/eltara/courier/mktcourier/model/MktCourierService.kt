/*
 * Wraps MktCourierApi in suspend helpers that run on the IO dispatcher, pass the reply through
 * checkOrThrow, then return the value sent. Two clients are built once against different base
 * URLs.
 */
package com.eltara.courier.mktcourier.model

import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.mktcourier.model.entity.RoleType
import com.eltara.courier.pojo.login.LoginData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MktCourierService {
    companion object {
        private val API = ApiService.create(ApiService.HTTP_BASE_URL_C, MktCourierApi::class.java)

        private val API_J = ApiService.create(ApiService.HTTP_BASE_URL_J, MktCourierApi::class.java)

        //接单
        suspend fun updateMktStatus(open: Boolean) = withContext(Dispatchers.IO) {
            // The stored phone, address and notice are resent unchanged, since this call posts
            // them together with the status.
            val phone = LoginData.getInstance().mktInfo.phone
            val address = LoginData.getInstance().mktInfo.address
            val notice = LoginData.getInstance().mktInfo.notice
            val status = if (open) "OPEN" else "CLOSE"
            API.updateMktInfo("MODSTATUS", status, phone, address, notice).checkOrThrow()
            status
        }

        /**
         * Sends the enum name, e.g. NETBOSS, and returns it; kuaidiCom defaults to empty.
         */
        suspend fun updateRoleType(roleTpe: RoleType, kuaidiCom: String = "",) = withContext(Dispatchers.IO) {
            API.updateRoleType("ROLETYPE", roleTpe.name, kuaidiCom).checkOrThrow()
            roleTpe.name
        }

        /**
         * Goes through API_J (HTTP_BASE_URL_J), unlike the other two helpers.
         */
        suspend fun updateSendStauts(send: Int) = withContext(Dispatchers.IO) {
            API_J.updateSendStauts(send).checkOrThrow()
            send
        }
    }
}
