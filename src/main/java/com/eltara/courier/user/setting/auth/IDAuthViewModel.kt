/*
 * Manages an identity-card verification screen and its related settings. It keeps two card photos,
 * a handheld photo, and the name, number and expiry date that OCR reads or the user types. The
 * recognition calls fill these fields and set the front and back status LiveData, and a
 * MediatorLiveData combines them into enableNextStep. realNameAuth and uploadIDCards validate the
 * input with checkIDSuccess before launching on uiScope. uploadPhotos needs the handheld photo
 * first, runs two uploads in order, then uploads both card sides in parallel. The other methods
 * query or toggle server settings and report back through one-shot Event values.
 */
package com.eltara.courier.user.setting.auth

import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.getFriendlyMessage
import com.eltara.courier.base.arch.handleServerError
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.ext.isIDName
import com.eltara.courier.base.ext.isIDNumber
import com.eltara.courier.base.ext.toast
import com.eltara.courier.mine.model.MineService
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.tools.ocr.OCRService
import com.eltara.courier.user.setting.model.SettingService
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class IDAuthViewModel : BaseViewModel() {
    internal var cardFrontFile: File? = null // 身份证正面照片文件，可能需要上传
    internal var cardBackFile: File? = null // 身份证背面照片文件，可能需要上传
    private var humanCardFile: File? = null // 人在证在的照片
    private var sessionId: String? = null // 在修改信息的时候需要用到

    /**
     * Becomes true after a successful front recognition and false after a failed one, and stays
     * unset until the first attempt.
     */
    val frontRecStatus = MutableLiveData<Boolean>()
    val evenConfirmFront = MutableLiveData<Event<Unit>>()
    val backRecStatus = MutableLiveData<Boolean>()

    /**
     * These are stored untrimmed, but every getter trims them, so validation and uploads only ever
     * see trimmed text.
     */
    private var realName = ""
    private var cardNum = ""
    private var expiryDate = ""


    /**
     * This is re-evaluated when either status changes and also directly by setRealName and
     * setCardNumber. It tests whether the files are present, not the status values, so a failed
     * recognition turns it false only because the failure handler clears the file.
     */
    val enableNextStep = MediatorLiveData<Boolean>().apply {
        addSource(frontRecStatus) { checkEnableNextStep() }
        addSource(backRecStatus) { checkEnableNextStep() }
    }

    val eventAuthSuccess = MutableLiveData<Event<Unit>>() // 认证信息上传成功事件
    val eventUploadIDSuccess = MutableLiveData<Event<Unit>>() // 身份证上传成功事件
    val eventNextStep = MutableLiveData<Event<Unit>>() // 下一步
    val realNameSettingTip = MutableLiveData<String>() // 实名认证设置提示

    val eventCheckAnYiDiAuthResult = MutableLiveData<Event<Pair<Boolean, Boolean>>>() // 安易递认证检测结果
    val eventCheckBindIdResult = MutableLiveData<Event<Pair<Boolean, String?>>>() // 身份证绑定结果
    val eventChangeAnYiDiSwitch = MutableLiveData<Event<Boolean>>() // 安易递认证开关

    val eventCheckPlaceOrderAuthResult = MutableLiveData<Event<Boolean>>() // 下单身份证检测结果
    val eventChangePlaceOrderSwitch = MutableLiveData<Event<Boolean>>() // 下单身份证开关

    val eventChangeDetailRealSwitch = MutableLiveData<Event<Boolean>>() // 详情实名信息开关

    fun setHumanCardFile(file: File) {
        this.humanCardFile = file
    }

    // 身份证正反面都已选择才准备完成
    private fun isIDCardFilePrepared(): Boolean {
        return cardFrontFile != null && cardBackFile != null
    }

    /**
     * For example, if both files are set and the name is "张三" but the number is "  ", the trimmed
     * number is empty and the result is false.
     */
    private fun checkEnableNextStep() {
        enableNextStep.value = isIDCardFilePrepared() &&
                getRealName().isNotEmpty() && getCardNumber().isNotEmpty()
    }

    // 正面
    fun recCardFront(file: File) {
        // The file is stored before OCR starts, so it counts as present while recognition is
        // running. The handler clears it again if any exception occurs.
        cardFrontFile = file
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            toast("正面检测失败")
            hideLoading()
            cardFrontFile = null // 失败的情况下也要置空
            frontRecStatus.value = false
        }) {
            showLoading("正在识别信息...")
            // The front side is read with true. The name and number it returns pass through
            // setters that each recompute enableNextStep.
            val info = OCRService.recIdCard(file, true)
            setRealName(info.name)
            setCardNumber(info.idNumber)
            hideLoading()
            toast("正面检测成功")
            frontRecStatus.value = true
            // This confirmation event fires only on success, after frontRecStatus is already true.
            evenConfirmFront.value = Event(Unit)
        }
    }

    // 背面
    fun recCardBack(file: File) {
        cardBackFile = file
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            toast("背面检测失败")
            hideLoading()
            cardBackFile = null // 失败的情况下也要置空
            backRecStatus.value = false
        }) {
            showLoading("正在识别信息...")
            // The back side supplies only the expiry date, so the name and number taken from the
            // front are left unchanged.
            val info = OCRService.recIdCard(file, false)
            setExpiryDate(info.expiryDate)
            hideLoading()
            toast("背面检测成功")
            backRecStatus.value = true
        }
    }

    /**
     * A null value becomes an empty string, so getExpiryDate never returns null.
     */
    fun setExpiryDate(expiryDate: String?) {
        this.expiryDate = expiryDate.orEmpty()
    }

    fun getExpiryDate(): String {
        return expiryDate.trim()
    }

    fun getRealName(): String {
        return realName.trim()
    }

    fun setRealName(name: String) {
        realName = name
        checkEnableNextStep()
    }

    fun getCardNumber(): String {
        return cardNum.trim()
    }

    fun setCardNumber(number: String) {
        cardNum = number
        checkEnableNextStep()
    }

    // 实名认证
    fun realNameAuth() {
        // checkIDSuccess shows its own toast on failure, and in that case no request is launched.
        if (!checkIDSuccess()) return
        uiScope.launch(RealNameAuthExceptionHandler(CoroutineExceptionHandler, this@IDAuthViewModel)){
            showLoading("正在检查身份证信息...")
            SettingService.realNameAuth(getRealName(), getCardNumber())
            hideLoading()
            // eventNextStep is posted only if the server call returns without throwing. Exceptions
            // go to the handler passed to launch instead.
            eventNextStep.value = Event(Unit)
        }
    }

    /**
     * The checks run in this order: both photos, empty name, name format, empty number, number
     * format. The first one that fails shows a toast and returns false. For example, with both
     * photos, a valid name and the number "123", the user sees "请输入正确的身份证号码".
     */
    private fun checkIDSuccess(): Boolean {
        if (!isIDCardFilePrepared()) {
            toast("请保证两面都已拍摄")
            return false
        } else {
            val realName = getRealName()
            val cardNum = getCardNumber()
            when {
                TextUtils.isEmpty(realName) -> {
                    toast("请输入姓名")
                    return false
                }
                !realName.isIDName() -> {
                    toast("请输入正确的姓名")
                    return false
                }
                TextUtils.isEmpty(cardNum) -> {
                    toast("请输入身份证号码")
                    return false
                }
                !cardNum.isIDNumber() -> {
                    toast("请输入正确的身份证号码")
                    return false
                }
            }
            return true
        }
    }

    // 上传人在身份证的照片
    fun uploadPhotos() {
        // Only the handheld photo is checked here. Unlike realNameAuth, this path does not run the
        // name and number validation.
        if (humanCardFile == null) {
            toast("请先拍照或选择照片")
            return
        }
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showUploadError(e)
        }){
            showLoading("正在上传照片...")
            // The non-null assertion depends on the check above, and no other method in this class
            // sets humanCardFile back to null.
            SettingService.uploadPic(humanCardFile!!,"HANDHELDCARD", getCardNumber(),"666")
            // 提前更新下名字
            LoginData.getInstance().setName(getRealName())
            // These local login values are written between the photo upload and modifyCourierInfo,
            // and a later failure in this coroutine does not roll them back.
            LoginData.getInstance().setIsCardNumAuth(1)
            showLoading("正在上传信息...")
            // A sessionId that was never set is sent as an empty string.
            SettingService.modifyCourierInfo("cardnum",getRealName(), getCardNumber(), sessionId.orEmpty())
            // 上传成功，上传前后身份证
            val photoFrontTask = async {
                IDAuthViewModelUploadPhotosCardFront(this@IDAuthViewModel)()
            }
            val photoBackTask = async {
                IDAuthViewModelUploadPhotosCardBack(this@IDAuthViewModel)()
            }
            photoFrontTask.await()
            photoBackTask.await()
            hideLoading()
            eventAuthSuccess.value = Event(Unit)
        }
    }

    /**
     * Shows the error, adds the friendly message to the toast, and finally passes the error to
     * handleServerError.
     */
    internal fun showUploadError(error: Throwable) {
        showError(error)
        toast("身份证信息上传失败," + error.getFriendlyMessage())
        error.handleServerError()
    }

    // 上传身份证前后
    fun uploadIDCards() {
        if (!checkIDSuccess()) return
        uiScope.launch(UploadIDCardsExceptionHandler(CoroutineExceptionHandler, this@IDAuthViewModel)){
            showLoading("正在上传身份证")
            // As in uploadPhotos, the front and back uploads run in parallel. The front uses a
            // helper invoked with this view model, and the back uses uploadCardBackRequest.
            val photoFrontTask = async {
                IDAuthViewModelUploadIDCardsFront(this@IDAuthViewModel)()
            }
            val photoBackTask = async {
                this@IDAuthViewModel.uploadCardBackRequest()
            }
            photoFrontTask.await()
            photoBackTask.await()
            hideLoading()
            eventUploadIDSuccess.value = Event(Unit)
        }
    }

    fun setSessionId(sessionId: String) {
        this.sessionId = sessionId
    }

    // 获取实名信息的提示
    fun getRealNameTip() {
        uiScope.launch(GetRealNameTipExceptionHandler(CoroutineExceptionHandler)) {
            // A null tip becomes an empty string, so observers always receive a String.
            realNameSettingTip.value = SettingService.getRealNameTip() ?: ""
        }
    }

    // 查询安易递认证结果
    fun checkAnYiDiAuth(isActive: Boolean = false, showLoading: Boolean = false) {
        uiScope.launch(CheckAnYiDiAuthExceptionHandler(CoroutineExceptionHandler, showLoading, this@IDAuthViewModel, isActive)) {
            // The coroutine only delegates to checkAnYiDiAuthRequest. The same flags are also
            // given to the exception handler.
            checkAnYiDiAuthRequest(showLoading, isActive)
        }
    }

    // 查询是否绑定身份证
    internal fun checkIfBindId() {
        uiScope.launch(CheckIfBindIdExceptionHandler(CoroutineExceptionHandler, this@IDAuthViewModel)) {
            showLoading("正在检查是否绑定身份证...")
            // The result of getAuthInfo is wrapped and posted as is, and the loading indicator is
            // hidden after the event is set.
            eventCheckBindIdResult.value = Event(
                MineService.getAuthInfo()
            )
            hideLoading()
        }
    }

    // 更换安易递状态
    fun changeAnYiDiSwitchStatus(open: Boolean) {
        uiScope.launch(ChangeAnYiDiSwitchStatusExceptionHandler(CoroutineExceptionHandler, this@IDAuthViewModel)) {
            showLoading("正在" + (if (open) "打开" else "关闭") + "...")
            SettingService.changeAnYiDiStatus(open)
            // The event is posted only after the server call returns, so the switch shows the
            // state the server accepted.
            eventChangeAnYiDiSwitch.value = Event(open)
            hideLoading()
        }
    }

    // 查询下单是否要身份证
    fun checkPlaceOrderAuthConfig(showLoading: Boolean = false) {
        uiScope.launch(CheckPlaceOrderAuthConfigExceptionHandler(CoroutineExceptionHandler, showLoading, this@IDAuthViewModel)) {
            checkPlaceOrderAuthConfigRequest(showLoading)
        }
    }

    // 更换下单是否要身份证
    fun changePlaceOrderSwitchStatus(open: Boolean) {
        uiScope.launch(ChangePlaceOrderSwitchStatusExceptionHandler(CoroutineExceptionHandler, this@IDAuthViewModel)) {
            showLoading("正在" + (if (open) "打开" else "关闭") + "...")
            // The boolean is sent to the server as 1 for open and 0 for closed.
            SettingService.changePlaceOrderAuthConfig(if (open) 1 else 0)
            eventChangePlaceOrderSwitch.value = Event(open)
            toast("修改成功")
            hideLoading()
        }
    }

    // 更换订单详情实名开关
    fun changeDetailRealSwitchStatus(open: Boolean) {
        uiScope.launch(ChangeDetailRealSwitchStatusExceptionHandler(CoroutineExceptionHandler, this@IDAuthViewModel)) {
            showLoading("正在" + (if (open) "打开" else "关闭") + "...")
            SettingService.changeOrderDetailRealConfig(if (open) 1 else 0)
            eventChangeDetailRealSwitch.value = Event(open)
            // Saves the new detail flag together with the current print-card-number flag from
            // mktInfo. When mktInfo is null, that flag is saved as 0.
            LoginData.getInstance().saveSendReal(if (open) 1 else 0,
                LoginData.getInstance().mktInfo?.isPrintCardNum() ?: 0)
            toast("修改成功")
            hideLoading()
        }
    }
}
