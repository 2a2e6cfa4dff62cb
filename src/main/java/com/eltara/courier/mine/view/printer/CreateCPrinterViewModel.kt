/*
 * ViewModel for a screen that adds cloud printers, where the printer type in cPrinterType drives
 * the rest of the screen. An observer turns each type change into display flags and tip image
 * resources, and the title is also chosen from the type. Printers keyed by number and verify code
 * are added by requesting a code and then submitting both. A printer entered in kdPrinterNum is
 * found by search and the first match is added. Each network call runs in uiScope with a handler
 * that hides loading and reports the error, and results reach the screen as one-shot Event values.
 */
package com.eltara.courier.mine.view.printer

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.eltara.courier.R
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.toast
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.api.CloudPrintApi
import com.eltara.mine.vip.helper.VipHelper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class CreateCPrinterViewModel : BaseViewModel() {

    val cPrinterType = MutableLiveData<String>()
    val isKDPrinter = MutableLiveData<Boolean>()
    val isCNPrinter = MutableLiveData<Boolean>()
    val printerTipImg1 = MutableLiveData<Int>()
    val printerTipPreviewImg1 = MutableLiveData<Int>()
    val printerTipImg2 = MutableLiveData<Int>()
    val printerTipPreviewImg2 = MutableLiveData<Int>()
    val kdPrinterNum = MutableLiveData<String>()
    val othersPrinterNum = MutableLiveData<String>()
    val othersPrinterCode = MutableLiveData<String>()

    /**
     * Both flags are recomputed on every change, but the four tip images are set only for TAOBAO
     * and PINDUODUO, so any other type keeps whatever images were set before.
     */
    private val onCPrinterTypeChanged = Observer<String> { type ->
        isKDPrinter.value = type == "KUAIDI100"
        isCNPrinter.value = type == "TAOBAO"
        if (type == "TAOBAO") {
            printerTipImg1.value = R.drawable.icon_cn_printer_tip1
            printerTipPreviewImg1.value = R.drawable.icon_cn_printer_preview_tip1
            printerTipImg2.value = R.drawable.icon_cn_printer_tip2
            printerTipPreviewImg2.value = R.drawable.icon_cn_printer_preview_tip2
        } else if (type == "PINDUODUO") {
            printerTipImg1.value = R.drawable.icon_pdd_printer_tip1
            printerTipPreviewImg1.value = R.drawable.icon_pdd_printer_preview_tip1
            printerTipImg2.value = R.drawable.icon_pdd_printer_tip2
            printerTipPreviewImg2.value = R.drawable.icon_pdd_printer_preview_tip2
        }
    }

    val eventFinishAdd = MutableLiveData<Event<Pair<String, String>>>()
    val eventShowErrorTip = MutableLiveData<Event<ServerCodeError>>()
    val eventFinishSearch = MutableLiveData<Event<Pair<String, String>>>()
    val eventShowChargeMachine = MutableLiveData<Event<Pair<Boolean, String>>>()
    val eventSkipToAdd = MutableLiveData<Event<Unit>>()

    init {
        // observeForever has no lifecycle owner, so this registration lasts until the
        // removeObserver call in onCleared and must stay paired with it.
        cPrinterType.observeForever(onCPrinterTypeChanged)
    }

    override fun onCleared() {
        super.onCleared()
        cPrinterType.removeObserver(onCPrinterTypeChanged)
    }

    fun getTitleText(): String {
        // A null or unknown type falls through to the generic title.
        return when (cPrinterType.value) {
            "KUAIDI100" -> "添加快递100云打印机"
            "TAOBAO" -> "添加菜鸟云打印机"
            "PINDUODUO" -> "添加拼多多云打印机"
            else -> "添加云打印机"
        }
    }

    /**
     * Returns false whenever the type is not TAOBAO; otherwise hasNewVipEnable decides whether the
     * VipHelper ability or the plain VIP flag grants the coupon.
     */
    fun isShowCNCoupon(): Boolean {
        val hasNewVipEnable = LoginData.hasNewVipEnable()
        return if (hasNewVipEnable) {
            VipHelper.INSTANCE.hasAbility("CAINIAOBLUETOOTHPRINTING") && isCNPrinter.value == true
        } else {
            LoginData.isVip() && isCNPrinter.value == true
        }
    }

    fun requestPrintVerifyCode() {
        if (TextUtils.isEmpty(othersPrinterNum.value)) {
            "请填写打印机编号".toast()
            return
        }
        // The handler must hide loading itself, because a throwing API call skips the hideLoading
        // at the end of the block.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            hideLoading()
        }) {
            showLoading("正在请求打印验证码...")
            CloudPrintApi.requestPrintVerifyCode(cPrinterType.value.orEmpty(), othersPrinterNum.value.orEmpty())
            "已发送打印请求".toast()
            hideLoading()
        }
    }

    fun requestAddOthersPrinter() {
        if (TextUtils.isEmpty(othersPrinterNum.value)) {
            "请填写打印机编号".toast()
            return
        }
        if (TextUtils.isEmpty(othersPrinterCode.value)) {
            "请填写打印机验证码".toast()
            return
        }
        // For TAOBAO, a ServerCodeError is handed to the screen through eventShowErrorTip instead
        // of the default handling; every other failure goes to defaultHandle.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            hideLoading()
            if (cPrinterType.value == "TAOBAO" && throwable is ServerCodeError) {
                eventShowErrorTip.value = Event(throwable)
            } else {
                defaultHandle(throwable)
            }

        }) {
            showLoading("正在添加打印机...")
            // The TAOBAO check runs before the add, so if it throws, addOthersCloudPrinter is
            // never called.
            if (cPrinterType.value == "TAOBAO") {
                CloudPrintApi.checkCNCloudPrinter(othersPrinterNum.value.orEmpty())
            }
            CloudPrintApi.addOthersCloudPrinter(
                othersPrinterNum.value.orEmpty(),
                cPrinterType.value.orEmpty(),
                othersPrinterCode.value.orEmpty()
            )
            "添加成功".toast()
            // The pair sent to the screen is the printer number followed by the printer type.
            eventFinishAdd.value =
                Event(Pair(othersPrinterNum.value ?: "", cPrinterType.value ?: ""))
            hideLoading()
        }

    }

    fun searchCloudPrinter() {
        val code = kdPrinterNum.value.orEmpty()
        if (TextUtils.isEmpty(code)) {
            "请先输入打印机编码".toast()
            return
        }
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            hideLoading()
        }) {
            showLoading("正在获取打印机信息...")
            val list = CloudPrintApi.searchCloudPrinter(code)
            // An empty search result ends the coroutine early, so loading is hidden here before
            // returning.
            if (list.isEmpty()) {
                "未查询到云打印机".toast()
                hideLoading()
                return@launch
            }
            // The loading text is replaced without hiding it first, so one dialog covers both the
            // search and the add.
            showLoading("正在添加打印机...")

            // Only the first result is used; its type loses underscores and gains a prefix, so
            // "A_B" becomes "云盒AB" and a null type gives just "云盒".
            val type = "云盒" + (list[0].type ?: "").replace("_", "")
            val dev = list[0].devType
            CloudPrintApi.addCloudPrinter(type, code)
            "添加成功".toast()
            // The pair sent to the screen is the searched code and the device type of the first
            // result.
            eventFinishSearch.value = Event(Pair(code ?: "", dev))
            hideLoading()
        }
    }

    // A scanned URL yields the part after its last slash
    fun parseQRCode(result: String): String {
        return if (result.contains("http") || result.contains("https")) {
            val index = result.lastIndexOf("/")
            return result.subSequence(index + 1, result.length).toString()
        } else {
            result
        }
    }

    fun getNeedChargeMachine(skipToAdd: Boolean = false) {
        // On failure with skipToAdd set, eventSkipToAdd still fires, so the screen can move on to
        // adding even when the check fails.
        uiScope.launch(CoroutineExceptionHandler { _: CoroutineContext, throwable: Throwable ->
            defaultHandle(throwable)
            hideLoading()
            if (skipToAdd) {
                eventSkipToAdd.value = Event(Unit)
            }
        }) {
            showLoading("正在检查有效期...")
            val list = CloudPrintApi.getNeedChargeMachine("TAOBAO")
            // The skipToAdd flag travels with the result so the observer knows which flow asked,
            // and a null list becomes an empty string.
            eventShowChargeMachine.value = Event(Pair(skipToAdd, list ?: ""))

            hideLoading()
        }
    }

    /**
     * The default empty strings are passed to the API unchanged.
     */
    fun chargeMachine(platform: String = "", needChargeMachine: String = "") {
        uiScope.launch(CoroutineExceptionHandler { _: CoroutineContext, throwable: Throwable ->
            defaultHandle(throwable)
            hideLoading()
        }) {
            showLoading("正在更新有效期...")
            CloudPrintApi.requestChargeMachine(platform, needChargeMachine)
            // Loading is hidden before the success toast, and a failure skips the toast.
            hideLoading()
            "充值成功".toast()
        }
    }
}
