package com.eltara.courier.order_detail

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.address.add.ModifyAddressActivity
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.cache.SharedPrefsUtil
import com.eltara.courier.base.ext.checkValueEffective
import com.eltara.courier.base.ext.toDouble
import com.eltara.courier.base.ext.toast
import com.eltara.courier.db.sqlite.AddressBook
import com.eltara.courier.order_detail.bean.CompanySupportData
import com.eltara.courier.pojo.login.LoginData
import org.json.JSONObject
import java.util.UUID

open class OrderOperationVM : BaseViewModel() {
    private val showPrintMenuEvent = MutableLiveData<Event<Unit>>()
    private val showValinsPicDialogEvent = MutableLiveData<Event<Unit>>()
    private var companySupportData: CompanySupportData? = null
    private var currentValins = 0.0
    private val updatePkgNumEvent = MutableLiveData<Event<Boolean>>()
    /**
     * -1 means the package count has not been recorded yet; see checkPrintValue.
     */
    private var currentPkgCount = -1

    fun checkNeedCollectionAccount(): Boolean {
        return checkIsSupportCollection() && (TextUtils.equals(orderDetail?.comcode, "debangwuliu")
                || TextUtils.equals(orderDetail?.comcode, "debangwuliu"))
                && orderDetail != null && orderDetail?.elecInfo != null && orderDetail?.elecInfo!!.isNetEleType()
    }

    fun checkIsSupportVolume(): Boolean {
        return LoginData.isTestAccount() || TextUtils.equals(orderDetail?.comcode, "jd")
    }


    fun checkChangeFreightEnable(): Boolean {
        // A null order does not block the change. Inside logins are further limited to companies
        // in CHANGE_FREIGHT_NOT_NEED_PRICE.
        return (orderDetail == null || !orderDetail!!.checkOrderHasPayed()) && (orderDetail == null || !orderDetail!!.checkIsPDOOrder())
                && !LoginData.isJDSEND() && LoginData.getInstance().loginData.enableModFreight()
                && if (LoginData.isInside()) {
            CHANGE_FREIGHT_NOT_NEED_PRICE.contains(orderDetail?.comcode)
        } else {
            true
        }
    }

    fun checkChangeExpressNumberEnable() =
        !LoginData.isJDSEND()
                && (orderDetail == null || !orderDetail!!.checkIsPDOOrder())
                && (orderDetail == null || !orderDetail!!.checkIsBetterSend())

    /**
     * Without loaded support data this is false.
     */
    fun checkInputExpressNumberEnable() =
        companySupportData?.ifSupport(orderDetail?.comcode, 32L) == true

    fun checkInputSupportGetGive() =
        companySupportData?.ifSupport(orderDetail?.comcode, 8L) == true

    /**
     * Only keys whose value is a JSON object are added; other entries are skipped.
     */
    protected fun dealCompanySupportData(supportData: JSONObject): CompanySupportData {
        val keys = supportData.keys()
        val companySupportData = CompanySupportData()
        while (keys.hasNext()) {
            val key = keys.next()
            supportData.optJSONObject(key)?.let { companySupportData.addData(key, it) }
        }
        return companySupportData
    }

    fun checkGetKuaidiNumAble(
        comCode: String? = orderDetail?.comcode,
        serviceType: String? = orderDetail?.servicetype
    ): Boolean {
        // For "debangwuliu" the service type decides first: "德邦快递" is always allowed and "德邦物流"
        // never, whatever GET_NUMBER_UNABLE holds.
        return if (TextUtils.equals(comCode, "debangwuliu")) {
            when (serviceType) {
                "德邦快递" -> true
                "德邦物流" -> false
                else -> !GET_NUMBER_UNABLE.contains(comCode)
            }
        } else {
            !GET_NUMBER_UNABLE.contains(comCode)
        }
    }

    fun copyContentToClipboard(context: Context, content: String, contentName: String) {
        // Empty content copies nothing and shows no toast.
        if (!TextUtils.isEmpty(content)) {
            //获取剪贴板管理器：
            val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // 创建普通字符型ClipData
            val mClipData = ClipData.newPlainText(null, content)
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData)
            toast("${contentName}已复制到剪切板")
        }
    }

    fun getModifyUserInfoIntent(activity: Activity, isModifySender: Boolean): Intent =
        Intent(activity, ModifyAddressActivity::class.java)
            .putExtra("SEND_ADDRESS", AddressBook().apply {
                // A new guid is made on every call, so each edit starts as a fresh address entry.
                guid = UUID.randomUUID().toString()
                name = if (isModifySender) {
                    orderDetail?.sendname
                } else {
                    orderDetail?.recname
                }
                // '#' separators in the stored area are turned into commas for the edit screen; a
                // null area becomes an empty string.
                xzqName = if (isModifySender) {
                    (orderDetail?.sendxzq ?: "").replace("#", ",")
                } else {
                    (orderDetail?.recxzq ?: "").replace("#", ",")
                }
                phone = if (isModifySender) orderDetail?.sendmobile ?: "" else orderDetail?.recmobile ?: ""
                fixedPhone = if (isModifySender) orderDetail?.sendtel ?: "" else orderDetail?.rectel ?: ""
                address = if (isModifySender) orderDetail?.sendaddrdet ?: "" else orderDetail?.recaddrdet ?: ""
            })
            .putExtra("title", if (isModifySender) "修改寄件人信息" else "修改收件人信息")
            .putExtra("company", if (isModifySender) orderDetail?.sendcompany else orderDetail?.reccompany)
            .putExtra("needLocate", false)
            .putExtra("EXTRA_CHOOSE_AREA_ABLE", orderDetail == null || !orderDetail!!.checkIsBusinessSend())

    fun getShowValinsPicDialogEvent(): MutableLiveData<Event<Unit>> {
        return showValinsPicDialogEvent
    }

    private fun checkCollectMoneyValue(isCollectQuickly: Boolean = false): Boolean {
        // Quick collection skips the company, number, weight and price checks, but a service type
        // is still required.
        return if (isCollectQuickly || checkValueEffective(orderDetail?.expressCompanyByComCode)) {
            if (checkValueEffective(orderDetail?.servicetype)) {
                if ((isCollectQuickly || checkValueEffective(orderDetail?.stampid) || checkValueEffective(orderDetail?.kuaidinum))) {
                    if (isCollectQuickly || (orderDetail?.weight ?: 0.0) > 0.0) {
                        if (isCollectQuickly || checkValueEffective(orderDetail?.price)) {
                            // Private orders and any payment other than MONTHLY pass without a fee
                            // account; only non-private monthly orders need payaccount.
                            if (orderDetail?.checkIsPrivate() == true || orderDetail?.payment != "MONTHLY"
                                || checkValueEffective(orderDetail?.payaccount)
                            ) {
                                // Volume is required only for "jd" orders on a JDSEND login.
                                if ((!LoginData.isJDSEND() || orderDetail?.comcode != "jd" || checkValueEffective(
                                        orderDetail?.volume
                                    ))
                                ) {
                                    // Platform insured orders over 1000 with no premium pictures
                                    // raise the picture dialog and fail validation, so collection
                                    // waits until pictures are attached.
                                    if ((orderDetail != null && orderDetail!!.checkIsPlatformValins() && currentValins > 1000 && (orderDetail?.premiumPicList
                                            ?: emptyList()).isEmpty())
                                    ) {
                                        showValinsPicDialogEvent.value = Event(Unit)
                                        false
                                    } else {
                                        true
                                    }
                                } else {
                                    toast("请输入体积")
                                    false
                                }
                            } else {
                                toast("请选择费用账号")
                                false
                            }
                        } else {
                            toast("价格不能为空")
                            false
                        }
                    } else {
                        toast("重量不能为空")
                        false
                    }
                } else {
                    toast("单号不能为空")
                    false
                }
            } else {
                toast("请选择公司或业务类型")
                false
            }
        } else {
            toast("请选择公司或业务类型")
            false
        }
    }

    /**
     * Quick collection needs no insured value or requested insurance and all extra fees at zero;
     * missing fee values count as 0.0.
     */
    fun checkCollectQuicklyEnable() = orderDetail?.checkIsPDOOrder() != true
            && orderDetail?.checkIsBetterSend() != true
                && currentValins <= 0
                && (orderDetail?.valinsRequestValue ?: 0.0) == 0.0
                && (orderDetail?.valinsPayRequestValue ?: 0.0) == 0.0
                && orderDetail?.visitfee.toDouble(0.0) == 0.0
                && orderDetail?.transfee.toDouble(0.0) == 0.0
                && orderDetail?.baggingfee.toDouble(0.0) == 0.0
                && orderDetail?.otherfee.toDouble(0.0) == 0.0

    fun getShowPrintMenuEvent(): MutableLiveData<Event<Unit>> {
        return showPrintMenuEvent
    }

    fun checkPrintValue() {
        if (checkPrintNeedServiceType() && TextUtils.isEmpty(orderDetail?.servicetype)) {
            toast("请选择业务类型")
            return
        }
        // CONSIGNEE payment needs a freight above zero; a missing freight is read as 0.0 and
        // blocks printing.
        if (orderDetail?.payment == "CONSIGNEE" && orderDetail?.freight.toDouble(0.0) <= 0.0) {
            toast("请输入运费")
            return
        }
        if (LoginData.isJDSEND() && orderDetail?.comcode == "jd" && TextUtils.isEmpty(orderDetail?.volume)) {
            toast("请输入体积")
            return
        }
        // -1 means no package count has been recorded. If it differs from the order's count, the
        // update event fires instead of the print menu, carrying whether a tracking number already
        // exists.
        if (currentPkgCount != -1 && currentPkgCount != orderDetail?.packageCount) {
            updatePkgNumEvent.value = Event(checkValueEffective(orderDetail?.kuaidinum))
        } else {
            showPrintMenuEvent.value = Event(Unit)
        }
    }

    /**
     * After the "canRealName_<comCode>" flag is saved as true, this stays false for that company.
     */
    fun checkIsNeedShowCanRealName(comCode: String): Boolean {
        return LoginData.getInstance().mktInfo.cersend == 1
                && (comCode == "ane66" || comCode == "huitongkuaidi")
                && !SharedPrefsUtil.getValue(BaseApplication.get(), "canRealName_$comCode", false)
    }
}
