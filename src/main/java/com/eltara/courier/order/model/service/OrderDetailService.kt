/*
 * Wraps the order-detail network calls so that callers can run them from coroutines without
 * blocking. The interface has only a companion object. Each of its suspend functions switches to
 * Dispatchers.IO with withContext, and most then call the top-level function of the same name in
 * this package, which is imported under a "Block" alias. Before forwarding, several functions turn
 * nullable text into empty strings or reorder the arguments into the order the top-level function
 * expects. bindStamp and checkCancelOrderEnable call API_C directly, and its getDataOrThrow hands
 * failures to the caller as exceptions.
 */
package com.eltara.courier.order.model.service

import com.eltara.courier.base.api.ApiService
import com.eltara.courier.order.model.service.checkPieceOrderDiscount as checkPieceOrderDiscountBlock
import com.eltara.courier.order.model.service.checkPlaintextVerifyCode as checkPlaintextVerifyCodeBlock
import com.eltara.courier.order.model.service.checkStampEnable as checkStampEnableBlock
import com.eltara.courier.order.model.service.clearKuaiDiNumber as clearKuaiDiNumberBlock
import com.eltara.courier.order.model.service.exchangeUserInfo as exchangeUserInfoBlock
import com.eltara.courier.order.model.service.getBatchOrderPlaintext as getBatchOrderPlaintextBlock
import com.eltara.courier.order.model.service.getCompanyAndServiceType as getCompanyAndServiceTypeBlock
import com.eltara.courier.order.model.service.getCompanySupportData as getCompanySupportDataBlock
import com.eltara.courier.order.model.service.getEleRest as getEleRestBlock
import com.eltara.courier.order.model.service.getKuaidiNumber as getKuaidiNumberBlock
import com.eltara.courier.order.model.service.getOrderDetail as getOrderDetailBlock
import com.eltara.courier.order.model.service.getOrderPlaintext as getOrderPlaintextBlock
import com.eltara.courier.order.model.service.getStationSendSupportBrand as getStationSendSupportBrandBlock
import com.eltara.courier.order.model.service.queryCurrentPrice as queryCurrentPriceBlock
import com.eltara.courier.order.model.service.queryNewOrderCount as queryNewOrderCountBlock
import com.eltara.courier.order.model.service.requestAcceptOrder as requestAcceptOrderBlock
import com.eltara.courier.order.model.service.requestCollectMoney as requestCollectMoneyBlock
import com.eltara.courier.order.model.service.requestPassToFriend as requestPassToFriendBlock
import com.eltara.courier.order.model.service.requestSendMsgToSender as requestSendMsgToSenderBlock
import com.eltara.courier.order.model.service.sendPlaintextVerifyCode as sendPlaintextVerifyCodeBlock
import com.eltara.courier.order.model.service.syncOrderInfo as syncOrderInfoBlock
import com.eltara.courier.order.model.service.updateKuaiDiNumber as updateKuaiDiNumberBlock
import com.eltara.courier.order.model.service.updateOrderCargo as updateOrderCargoBlock
import com.eltara.courier.order.model.service.updateOrderPaymentRequest as updateOrderPaymentBlock
import com.eltara.courier.order.model.service.updateOrderRemarkRequest as updateOrderRemarkBlock
import com.eltara.courier.order.model.service.updateUserInfoRequest as updateUserInfoBlock
import com.eltara.courier.order.model.service.uploadOrderPkgCountRequest as uploadOrderPkgCountBlock
import com.eltara.courier.order.model.service.uploadOrderValinsRequest as uploadOrderValinsBlock
import com.eltara.courier.order.model.service.uploadPlatformOrderValinsRequest as uploadPlatformOrderValinsBlock
import com.eltara.courier.brand.bean.EleBillAccountSimpleData
import com.eltara.courier.order.model.vo.PayWayChooseInfo

import java.util.ArrayList
import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no abstract members and is used only through its companion, so callers write
 * OrderDetailService.getOrderDetail(id) and never implement the interface.
 */
interface OrderDetailService{

    companion object {
        /**
         * Created once, when the companion is first initialised, against the HTTP_BASE_URL_C base.
         * Only bindStamp and checkCancelOrderEnable use it here.
         */
        val API_C = ApiService.create(ApiService.HTTP_BASE_URL_C,OrderDetailApi::class.java)
        /**
         * The Block alias is required: an unaliased queryNewOrderCount() here would resolve to
         * this companion member rather than the imported function, so the method would call itself
         * forever.
         */
        suspend fun queryNewOrderCount() = withContext(Dispatchers.IO){ queryNewOrderCountBlock()}
        suspend fun getOrderDetail(expId: String) = withContext(Dispatchers.IO){getOrderDetailBlock(expId)}

        suspend fun getOrderPlaintext(expId: String) = withContext(Dispatchers.IO){ getOrderPlaintextBlock(expId)}
        /**
         * The whole batch arrives as one string and is forwarded unchanged. The caller and
         * getBatchOrderPlaintextBlock decide how the ids are joined.
         */
        suspend fun getBatchOrderPlaintext(expids: String) = withContext(Dispatchers.IO){ getBatchOrderPlaintextBlock(expids)}
        /**
         * ticket and randstr default to null and are forwarded as null, not as empty strings, so
         * the block decides how their absence is handled.
         */
        suspend fun sendPlaintextVerifyCode(mobile:String,ticket:String? = null,randstr:String? = null) = withContext(Dispatchers.IO){ sendPlaintextVerifyCodeBlock(mobile,ticket, randstr) }
        suspend fun checkPlaintextVerifyCode(mobile:String, code: String) = withContext(Dispatchers.IO){ checkPlaintextVerifyCodeBlock(mobile,code) }
        /**
         * The ten text fields are forwarded in the same positional order they are declared. They
         * are all String, so reordering them on either side would still compile but send the wrong
         * values.
         */
        suspend fun updateUserInfo(userType: String, expid: String, name: String, mobile: String, tel: String, company: String, province: String, city: String, district: String, addr: String,eleBill: EleBillAccountSimpleData? = null) = withContext(Dispatchers.IO){ updateUserInfoBlock(userType,expid,name, mobile, tel,company,province, city, district, addr,eleBill)}
        suspend fun exchangeUserInfo(expId: String, eleBill: EleBillAccountSimpleData? = null) = withContext(Dispatchers.IO){ exchangeUserInfoBlock(expId,eleBill) }
        suspend fun requestAcceptOrder(expId: String) = withContext(Dispatchers.IO){ requestAcceptOrderBlock(expId) }
        suspend fun requestSendMsgToSender(expId: String) = withContext(Dispatchers.IO){ requestSendMsgToSenderBlock(expId) }

        suspend fun getCompanySupportData() = withContext(Dispatchers.IO){ getCompanySupportDataBlock()}
        /**
         * eleBillAccount is optional and forwarded as given.
         */
        suspend fun getKuaidiNumber(expId: String,comCode: String,serviceType: String,eleBillAccount: EleBillAccountSimpleData? = null) =withContext(Dispatchers.IO){ getKuaidiNumberBlock(expId,comCode,serviceType,eleBillAccount)}

        /**
         * 获取快递单电子面单的剩余次数
         * @param elecAccountId 账户id
         */
        suspend fun getEleRest(expId: String,elecAccountId: String, shareId: String) =withContext(Dispatchers.IO){
            // Also forwards expId and shareId, unchanged and in declared order, alongside the
            // account id.
            getEleRestBlock(expId, elecAccountId, shareId)
        }
        /**
         * The tracking number comes first and the order id last, in the same order the block takes
         * them.
         */
        suspend fun updateKuaiDiNumber(kuaidiNum: String,comCode: String,expId: String) = withContext(Dispatchers.IO){ updateKuaiDiNumberBlock(kuaidiNum,comCode,expId)}
        suspend fun clearKuaiDiNumber(expId: String) = withContext(Dispatchers.IO){ clearKuaiDiNumberBlock(expId) }

        suspend fun checkStampEnable(stampId: String) = withContext(Dispatchers.IO){checkStampEnableBlock(stampId)}
        /**
         * Uses named arguments, so the API's parameter order does not matter here. getDataOrThrow
         * throws inside withContext, and the exception reaches the calling coroutine.
         */
        suspend fun bindStamp(stampId: String,expId: String,comCode: String) = withContext(Dispatchers.IO){ API_C.bindStamp(expid = expId,kuaidicom = comCode,stampId = stampId).getDataOrThrow()}

        suspend fun updateOrderCargo(expId: String,cargo: String ) = withContext(Dispatchers.IO){ updateOrderCargoBlock(expId,cargo)}
        suspend fun updateOrderRemark( expId: String,comment: String ) = withContext(Dispatchers.IO){ updateOrderRemarkBlock(expId, comment )}

        /**
         * A null customerId is sent as "" through orEmpty, so the block always receives a non-null
         * string.
         */
        suspend fun getCompanyAndServiceType(expId: String, customerId: String? = null): List<HashMap<String, ArrayList<String>>> = withContext(Dispatchers.IO){ getCompanyAndServiceTypeBlock(expId, customerId.orEmpty()) }
        suspend fun getStationSendSupportBrand( expId: String) = withContext(Dispatchers.IO){ getStationSendSupportBrandBlock(expId) }

        suspend fun queryCurrentPrice(
            method: String = "",
            kuaidicom: String = "",
            expid: String = "",
            sendAddr: String = "",
            recAddr: String? = null,
            mktid: String = "",
            userid: String? = null,
            weight: String = "",
            service: String = "",
            valins: String = ""
        ) = withContext(Dispatchers.IO){
            // recAddr and userid become "" when null, and every other field already defaults to
            // "". For example, queryCurrentPrice(kuaidicom = "x") sends "x" and nine empty
            // strings.
            queryCurrentPriceBlock( method, kuaidicom, expid, sendAddr, recAddr.orEmpty(), mktid, userid.orEmpty(), weight, service, valins)
        }

        suspend fun updateOrderPayment(
            expId: String = "",
            payWay: PayWayChooseInfo? = null,
            eleBillAccount: EleBillAccountSimpleData? = null
        ) = withContext(Dispatchers.IO){
            // The block takes expId last, so the arguments are reordered here rather than passed
            // in declared order.
            updateOrderPaymentBlock(payWay,eleBillAccount,expId)
        }

        suspend fun syncOrderInfo(
            expId: String = "",
            weight: Double? = null,
            freight: Double? = null,
            valinsPay: Double? = null,
            visitfee: Double? = null,
            transfee: Double? = null,
            baggingfee: Double? = null,
            otherfee: Double? = null,
            volume: String? = null,
            volumeV2: String? = null,
            collection: Double? = null,
            colAcctName: String? = null,
            colAcctNumber: String? = null,
            eleBillAccount: EleBillAccountSimpleData? = null
        ) = withContext(Dispatchers.IO) {
            // eleBillAccount moves to the front for the block. volume and volumeV2 become "" when
            // null, while the Double fees and collection stay nullable and pass through as null.
            syncOrderInfoBlock(eleBillAccount,expId,weight,freight, valinsPay, visitfee, transfee, baggingfee, otherfee, volume.orEmpty(), volumeV2.orEmpty(), collection,colAcctNumber,colAcctName)
        }

        suspend fun uploadOrderPkgCount(
            expId: String = "",
            weight: Double? = null,
            pkgCount: Int = 1,
            eleBillAccount: EleBillAccountSimpleData? = null
        ) = withContext(Dispatchers.IO){
            // pkgCount defaults to 1 when the caller omits it.
            uploadOrderPkgCountBlock(expId,weight,pkgCount,eleBillAccount)
        }

        suspend fun uploadOrderValins(
            expId: String = "",
            valins: Double?=null,
            valinspay: Double?=null,
            eleBillAccount: EleBillAccountSimpleData?=null
        ) = withContext(Dispatchers.IO){
            // Both amounts may be null and are forwarded as null.
            uploadOrderValinsBlock(expId,valins,valinspay,eleBillAccount)
        }


        suspend fun uploadPlatformOrderValins(
            expId: String = "",
            valins: Double?=null
        ) = withContext(Dispatchers.IO){
            // Takes only the order id and the declared value, with no bill account.
            uploadPlatformOrderValinsBlock(expId,valins)
        }

        suspend fun checkPieceOrderDiscount(
            expId: String = ""
        ) = withContext(Dispatchers.IO){
            // Takes only the order id, which defaults to "".
            checkPieceOrderDiscountBlock(expId)
        }


        suspend fun requestPassToFriend(expId: String="",fidId: Long,courierId: Long) = withContext(Dispatchers.IO){
            // The block takes courierId, fidId, expId, the reverse of this signature. The two ids
            // are both Long, so swapping them would compile but send the wrong ids.
            requestPassToFriendBlock(courierId,fidId,expId)
        }

        suspend fun checkCancelOrderEnable(expId: String="")=withContext(Dispatchers.IO){
            // Goes straight to API_C like bindStamp, and getDataOrThrow makes a failed response
            // throw to the caller.
            API_C.checkCancelOrderEnable(expid = expId).getDataOrThrow()
        }


        suspend fun requestCollectMoney(
            expId:String="",
            hasPayed: Boolean? = false,
            price: String = "",
            payment: String = "",
            payway: String = "",
            payaccount: String? = null,
            department: String? = null,
            servicetype: String = "",
            weight: String = "",
            visitfee: String = "",
            transfee:String = "",
            baggingfee:String = "",
            otherfee:String = "",
            valins:String = "",
            valinspay:String = ""
        ) = withContext(Dispatchers.IO){
            // Arguments are reshuffled to the block's order, starting with payway and payment.
            // hasPayed defaults to false but is nullable, so a caller can pass null through.
            requestCollectMoneyBlock(payway,payment,payaccount,department,hasPayed,expId,price,servicetype,weight,visitfee,transfee,baggingfee,otherfee,valins,valinspay)
        }

    }

}
