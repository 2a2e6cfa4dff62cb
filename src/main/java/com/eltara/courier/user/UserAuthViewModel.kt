/*
 * Holds the state of an identity verification screen: the selected document type, the last
 * verification data, and one-shot events the screen observes. An ID photo is read by OCR into an
 * event with name and number, a phone number fetches stored plaintext details from the order
 * service, and submission sends the entered values. Submission reads the card type at that moment,
 * so it sends null unless updateCurrentCardType ran first.
 */
package com.eltara.courier.user

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.ext.toast
import com.eltara.courier.receive.order.model.service.OrderService
import com.eltara.courier.tools.ocr.IDCardInfo
import com.eltara.courier.tools.ocr.OCRHelper
import com.eltara.courier.user.api.UserAuthService
import com.eltara.courier.user.bean.AuthCardTypeData
import com.eltara.courier.user.bean.AuthData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class UserAuthViewModel : BaseViewModel() {
    var lastAuthData: AuthData? = null
    val currentCardType = MutableLiveData<AuthCardTypeData>()
    val eventIdentifyPhoto = MutableLiveData<Event<AuthData>>()
    val eventFetchPlaintextAuth = MutableLiveData<Event<AuthData>>()
    val eventSubmitUserAuth = MutableLiveData<Event<AuthData>>()

    fun updateLastAuthData(data: AuthData? = null) {
        this.lastAuthData = data
    }

    fun currentCardTypeValue(): AuthCardTypeData? {
        return this.currentCardType.value
    }

    /**
     * Skips the write when the code already matches, so observers are not notified twice; a code
     * absent from the list sets the value to null, e.g. "ABC" makes find return null.
     */
    fun updateCurrentCardType(cardType: String = "IDCARD") {
        val currentCardType = currentCardTypeValue()
        if (!TextUtils.equals(cardType, currentCardType?.cardType)) {
            this.currentCardType.value = getAuthCardSelectList().find { TextUtils.equals(cardType, it.cardType) }
        }
    }

    /**
     * Builds a new list on each call; the first entry's code matches the default argument of
     * updateCurrentCardType.
     */
    fun getAuthCardSelectList(): ArrayList<AuthCardTypeData> {
        return arrayListOf(
            AuthCardTypeData("IDCARD", "居民身份证"),
            AuthCardTypeData("CHPASSPORT", "中国公民护照"),
            AuthCardTypeData("HKPASSPORT", "港澳居民来往内地通行证"),
            AuthCardTypeData("TWPASSPORT", "台湾居民来往大陆通行证"),
            AuthCardTypeData("FPASSPORT", "外国公民护照")
        )
    }

    fun identifyPhoto(activity: FragmentActivity, picPath: String?) {
        // A null or empty path returns without loading or a message.
        if (!TextUtils.isEmpty(picPath)) {
            showLoading("正在识别身份证信息...")
            OCRHelper.ocrByBaiDu(activity, picPath, false, object :
                OCRHelper.OcrCallBack {
                override fun ocrSuc(
                    info: IDCardInfo?, backword: Boolean
                ) {
                    hideLoading()
                    // The type is fixed to "IDCARD" whatever card type is selected, and name or
                    // number are null when OCR gives no info.
                    eventIdentifyPhoto.value = Event(AuthData(
                        info?.name,
                        info?.idNumber,
                        "IDCARD"
                    ))
                }

                override fun ocrFail(backword: Boolean) {
                    hideLoading()
                    toast("身份证信息识别失败，请重试")
                }
            })
        }
    }

    fun fetchPlaintextAuthData(sendMobile: String) {
        if (sendMobile.isBlank()) {
            toast("无法获取明文信息：手机号为空")
            return
        }
        // A thrown error goes to defaultHandle and closes the loader, because the hideLoading
        // after the call is then skipped.
        val handler = CoroutineExceptionHandler { _, ex ->
            defaultHandle(ex)
            hideLoading()
        }
        uiScope.launch(handler) {
            showLoading("获取实名信息...")
            val ret = OrderService.checkCertification(sendMobile, true)
            hideLoading()
            // A null result only hides the loader and posts no event.
            ret?.let {
                val name = it.realName
                val idNo = it.cardno
                // A null or empty card type falls back to "IDCARD".
                val idType = it.cardType.takeIf { !it.isNullOrEmpty() } ?: "IDCARD"
                val authData = AuthData(name, idNo, idType)
                eventFetchPlaintextAuth.setValue(Event(authData))
            }
        }
    }

    fun submitUserAuth(
        expid: String? = null,
        cardno: String? = null, // 证件号码
        realname: String? = null, // 姓名
    ) {
        val handler = CoroutineExceptionHandler { _, ex ->
            defaultHandle(ex)
            hideLoading()
        }
        uiScope.launch(handler) {
            showLoading("正在提交认证...")
            UserAuthService.submitUserAuth(expid, cardno, realname, currentCardTypeValue()?.cardType)
            // Posted only once the service call returns without throwing; the card type is read
            // again here, after the call.
            eventSubmitUserAuth.value = Event(AuthData(realname, cardno, currentCardTypeValue()?.cardType))
            hideLoading()
        }
    }
}
