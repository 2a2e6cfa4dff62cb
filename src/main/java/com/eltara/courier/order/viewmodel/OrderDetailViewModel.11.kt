package com.eltara.courier.order.viewmodel

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.address.add.ModifyAddressActivity
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.cache.PlaintextDataCacheManager
import com.eltara.courier.base.ext.checkValueEffective
import com.eltara.courier.base.ext.getStringValue
import com.eltara.courier.base.ext.toDouble
import com.eltara.courier.base.ext.toast
import com.eltara.courier.db.sqlite.AddressBook
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.order.model.vo.OrderDetailData
import com.eltara.courier.pojo.login.LoginData
import java.util.UUID

class OrderDetailViewModel : BaseViewModel() {
    val showValinsPicDialogEvent = MutableLiveData<Event<Unit>>()
    val showPrintMenuEvent = MutableLiveData<Event<Unit>>()
    private var currentValins = 0.0 //当前保价，用于判断是否显示产品图片选择UI


    fun buildOrderInfoForCopy(): String {
        val orderDetail = getOrderDetail()
        val name = orderDetail?.recname.orEmpty()
        // The mobile number is preferred, falling back to the landline when it is not valid.
        val phone = if (orderDetail?.recmobile.checkValueEffective()) orderDetail?.recmobile.orEmpty() else orderDetail?.rectel.orEmpty()
        // The region's "#" separators are removed and the detail address is appended without a
        // space.
        val address = "${orderDetail?.recaddr?.replace("#", "").orEmpty()}${orderDetail?.recaddrdet.orEmpty()}"
        val brand = DBHelper.getShortNameByComcode(BaseApplication.get(), orderDetail?.comcode.orEmpty()).getStringValue(orderDetail?.kuaidicom.orEmpty())
        val orderNo = orderDetail?.kuaidinum.orEmpty()
        val freightPrice = orderDetail?.freight?.toDoubleOrNull().getStringValue("0")

        val baggingfee = orderDetail?.baggingfee?.toDoubleOrNull().getStringValue("0")

        // Without a tracking number the waybill line is left out of the copied text.
        if (orderNo.checkValueEffective()) {
            val copyInfo = "收件人：$name" +
                    "\n手机号：$phone" +
                    "\n地址：$address" +
                    "\n快递品牌：$brand" +
                    "\n运单号：$orderNo" +
                    "\n运费：$freightPrice" +
                    "\n包装费：$baggingfee"

            return copyInfo
        } else {
            val copyInfo = "收件人：$name" +
                    "\n手机号：$phone" +
                    "\n地址：$address" +
                    "\n快递品牌：$brand" +
                    "\n运费：$freightPrice" +
                    "\n包装费：$baggingfee"
            return copyInfo
        }
    }

    fun getModifyUserInfoIntent(activity: Activity, isModifySender: Boolean): Intent {
        val orderPlaintextData = PlaintextDataCacheManager.INSTANCE.getOrderPlaintext(getOrderDetail()?.expid.orEmpty())
        val addressBook = AddressBook().apply {
            // A new random guid is generated on every call.
            guid = UUID.randomUUID().toString()
            name = if (isModifySender) getOrderDetail()?.sendname else getOrderDetail()?.recname
            // Region separators become commas here, while the copy text drops them.
            xzqName = if (isModifySender) getOrderDetail()?.sendxzq.orEmpty().replace("#",",")
            else getOrderDetail()?.recxzq.orEmpty().replace("#",",")

            phone = when {
                isModifySender -> {
                    // A non-empty cached plaintext value for this order takes precedence over the
                    // order detail field; the length check keeps toString() from producing "null".
                    if ((orderPlaintextData?.sendmobile?.length?:0) > 0){
                        orderPlaintextData?.sendmobile.toString()
                    }else{
                        getOrderDetail()?.sendmobile.orEmpty()
                    }
                }
                else -> {
                    if ((orderPlaintextData?.recmobile?.length?:0) > 0){
                        orderPlaintextData?.recmobile.toString()
                    }else{
                        getOrderDetail()?.recmobile.orEmpty()
                    }
                }

            }
            fixedPhone = when {
                isModifySender -> {
                    if ((orderPlaintextData?.sendtel?.length?:0)>0){
                        orderPlaintextData?.sendtel.toString()
                    }else{
                        getOrderDetail()?.sendtel.orEmpty()
                    }
                }
                else -> {
                    if ((orderPlaintextData?.rectel?.length?:0)>0){
                        orderPlaintextData?.rectel.toString()
                    }else{
                        getOrderDetail()?.rectel.orEmpty()
                    }
                }
            }

            address = when {
                isModifySender -> {
                    if ((orderPlaintextData?.sendaddrdet?.length?:0)>0){
                        orderPlaintextData?.sendaddrdet.toString()
                    }else{
                        getOrderDetail()?.sendaddrdet.orEmpty()
                    }
                }

                else -> {
                    if ((orderPlaintextData?.recaddrdet?.length?:0)>0){
                        orderPlaintextData?.recaddrdet.toString()
                    }else{
                        getOrderDetail()?.recaddrdet.orEmpty()
                    }
                }
            }
        }

        return Intent(activity, ModifyAddressActivity::class.java)
            .putExtra("SEND_ADDRESS", addressBook)
            .putExtra("title", if (isModifySender) "修改寄件人信息" else "修改收件人信息")
            .putExtra("company", if (isModifySender) getOrderDetail()?.sendcompany else getOrderDetail()?.reccompany)
            .putExtra("needLocate", false)
            .putExtra("onlyMobile", isModifySender && getOrderDetail()?.checkIsEnterprise() == true)//企业版寄件人信息隐藏座机
            .putExtra("EXTRA_CHOOSE_AREA_ABLE",
                !(getOrderDetail()?.checkIsBusinessSend() == true))//企业版高阶业务隐藏地区选择控件
            .putExtra("SHOW_MKT_ADDRESS", isModifySender)
    }


    // 检查揽件的必要信息是否齐全
    private fun checkCollectMoneyValue(isCollectQuickly: Boolean = false): Boolean {
        // 直接下单，无需判断公司是否为空
        if (!isCollectQuickly && getOrderDetail()?.expressCompanyByComCode.checkValueEffective().not()) {
            "请选择公司或业务类型".toast()
            // Checks run in order and stop at the first failure, so only one message is shown.
            return false
        }
        // Service type is required even for quick collection, and it reuses the company message.
        if (getOrderDetail()?.servicetype.checkValueEffective().not()) {
            "请选择公司或业务类型".toast()
            return false
        }
        // 直接下单，无需判断单号
        if (!isCollectQuickly && getOrderDetail()?.stampid.checkValueEffective().not() && getOrderDetail()?.kuaidinum.checkValueEffective().not()) {
            "单号不能为空".toast()
            return false
        }

        // 直接下单，重量无需判断
        if (isCollectQuickly.not() && getOrderDetail()?.weight ?: 0.0 <= 0) {
            "重量不能为空".toast()
            return false
        }
        // 直接下单，价格无需判断
        if (!isCollectQuickly) {
            val orderPrice = getOrderDetail()?.price
            if (orderPrice.checkValueEffective().not()) {
                "价格不能为空".toast()
                return false
            }
        }
        // Monthly payment needs a fee account unless the order is private mode.
        if (getOrderDetail()?.checkIsPrivate() != true && getOrderDetail()?.payment ==  "MONTHLY"&& getOrderDetail()?.payaccount.checkValueEffective().not()) {
            //菜鸟私有化模式无需检查费用账号
            "请选择费用账号".toast()
            return false
        }
        // Volume is required only for JD orders when the login has JD sending.
        if (LoginData.isJDSEND() && getOrderDetail()?.comcode == "jd" && getOrderDetail()?.volume.checkValueEffective().not()) {
            "请输入体积".toast()
            return false
        }
        // Platform insurance above 1000 needs at least one premium picture; this opens the picture
        // dialog instead of a toast and still blocks collection.
        if (getOrderDetail()?.checkIsPlatformValins() == true && currentValins > 1000 && getOrderDetail()?.premiumPicList.orEmpty().isEmpty()) {
            showValinsPicDialogEvent.value = Event(Unit)
            return false
        }
        return true
    }


    fun checkCollectQuicklyEnable(): Boolean {
        // Quick collect is enabled only when every condition inside is false; a special order
        // type, any insured value or any nonzero extra fee disables it.
        return (getOrderDetail()?.checkIsPDOOrder() == true || getOrderDetail()?.checkIsBetterSend() == true || getOrderDetail()?.checkIsStationSend() == true || currentValins > 0 || (getOrderDetail()?.valinsRequestValue ?: 0.0) != 0.0 || (getOrderDetail()?.valinsPayRequestValue ?: 0.0) != 0.0 || getOrderDetail()?.visitfee.toDouble(0.0) != 0.0 || getOrderDetail()?.transfee.toDouble(0.0) != 0.0 || getOrderDetail()?.baggingfee.toDouble(0.0) != 0.0 || getOrderDetail()?.otherfee.toDouble(0.0) != 0.0).not()
    }


}
