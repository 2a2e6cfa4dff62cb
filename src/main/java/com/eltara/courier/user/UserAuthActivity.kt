/*
 * Shows, edits and returns a person's real-name identity record: a name, a card type and a card
 * number. onCreate reads the extras written by newIntent and seeds the view model with the
 * previous record. It registers the result launchers and observers, then builds the views. With a
 * previous record the screen starts read-only with a masked number. The top-bar button either asks
 * the view model for the plaintext record or restores the preview. Photos from the camera or album
 * go to identifyPhoto, whose event fills the fields. Submit either uploads through the view model
 * or hands the fields straight back as the activity result.
 */
package com.eltara.courier.user

import com.eltara.courier.base.ext.attachLoading
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.widget.Button

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.baidu.ocr.ui.camera.CameraActivity
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.base.BaseViewBindingActivity
import com.eltara.constants.Constants
import com.eltara.courier.AlbumIntent
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.cache.FileSystem
import com.eltara.courier.base.cache.SharedPrefsUtil
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.fromJson
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.isIDName
import com.eltara.courier.base.ext.isIDNumber
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.showOptionPicker
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastCenter
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.util.PermissionNeed
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.base.widget.ActionSheet
import com.eltara.courier.databinding.ActivityUserAuthBinding
import com.eltara.courier.user.bean.AuthData
import com.eltara.util.KeyBoardUtil
import com.eltara.util.PicUtil
import com.eltara.util.SpannableUtil
import com.eltara.util.StringUtils
import com.qmuiteam.qmui.util.QMUIViewHelper

import java.io.File

class UserAuthActivity : BaseViewBindingActivity<ActivityUserAuthBinding>() {

    private lateinit var viewModel: UserAuthViewModel
    /**
     * Created only when editAble is true, so every use goes through ?. and does nothing otherwise.
     * Its text, "编辑" or "取消", is the mode flag that dealTopBarRightClick branches on.
     */
    private var topBarRight: Button? = null

    /**
     * Both launchers are assigned in initLaunchIntent during onCreate, because
     * registerForActivityResult must be called before the activity is started.
     */
    private lateinit var takePhotoIntent: ActivityResultLauncher<Intent>
    private lateinit var selectPhotoIntent : ActivityResultLauncher<Intent>

    /** 是否可编辑，true 时显示编辑按钮且证件号不脱敏 */
    private var editAble = false
    /**
     * When true, submit goes through viewModel.submitUserAuth and finishes from its event. When
     * false, the typed fields are returned directly.
     */
    private var needUpload = false
    /**
     * Empty when the caller passed no id. copyText uses that emptiness to choose a generic toast
     * over the plaintext-period messages.
     */
    private lateinit var expId:String
    private var sendMobile:String = ""

    /**
     * When true, copying the card number yields the text in the field, which is masked in preview,
     * instead of the stored full number.
     */
    private var overSevenDays: Boolean = false

    override fun createViewBinding(): ActivityUserAuthBinding {
        return ActivityUserAuthBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come first, because every later step in onCreate reads or writes this view model.
        viewModel = getViewModel()
        attachLoading(viewModel.globalLoading)

        // The extra holds the AuthData that newIntent serialized with toJson.
        viewModel.updateLastAuthData(intent?.getStringExtra("extra_data").fromJson())

        editAble = intent?.getBooleanExtra("extra_data2", false) ?: false
        needUpload = intent?.getBooleanExtra("extra_data3", true) ?: true
        expId = intent?.getStringExtra("id") ?: ""
        sendMobile = intent?.getStringExtra("extra_mobile") ?: ""
        // 是否已超过明文复制期限
        overSevenDays = intent?.getBooleanExtra("extra_data4", false) ?: false

        // Launchers and observers are registered before the card type is set and the views are
        // filled.
        initLaunchIntent()
        registerObservers()

        // Falls back to "IDCARD" when there is no previous record. initView then writes the
        // matching card name into tvCardType. When the card-type observer fires, it finds the same
        // name and does not clear the number it just filled.
        val lastCardType = viewModel.lastAuthData?.cardType ?: "IDCARD"
        viewModel.updateCurrentCardType(lastCardType)

        initView()
        initListener()

        // After 666 ms on the main looper, focus moves to the tip text rather than staying on an
        // input field.
        Handler(Looper.getMainLooper()).postDelayed({
            viewBind.tvAuthTip.requestFocus()

        },666)
    }

    private fun initLaunchIntent() {
        takePhotoIntent = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Reads the path that skipToTakePic saved under KEY_PIC_PATH before launching the
                // camera. It defaults to "" if nothing was stored.
                val picPath = SharedPrefsUtil.getValue(this@UserAuthActivity, KEY_PIC_PATH, "")
                viewModel.identifyPhoto(this@UserAuthActivity, picPath)
            }
        }
        //从相册选择
        selectPhotoIntent = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                // The picked content Uri is turned into a file path by PicUtil.getPath before
                // recognition.
                val uri = result.data?.data
                if (uri != null) {
                    viewModel.identifyPhoto(this, PicUtil.getPath(this,uri))
                }
            }
        }
    }

    private fun initView() {
        viewBind.topBar.setTitle("实名认证")
        if (editAble){
            topBarRight = viewBind.topBar.addRightTextButton("编辑", QMUIViewHelper.generateViewId())
        }

        // The second check is needed because a stored empty string is returned as-is instead of
        // the default.
        var authTip = UserPref.getString(Constants.KET_PROFILE_AUTH_TIP, "由于接口限制，实名信息同步仅支持圆通、安能物流（其他快递公司陆续接入中），实名信息请主动与客户核实。")
        if(TextUtils.isEmpty(authTip)){
            authTip = "由于接口限制，实名信息同步仅支持圆通、安能物流（其他快递公司陆续接入中），实名信息请主动与客户核实。"
        }
        viewBind.tvAuthTip.text = authTip

        // Each title starts with a red asterisk followed by its hint text.
        viewBind.tvNameTitle.text = SpannableStringBuilder().append(SpannableUtil.color(color(R.color.red_ff0000),"*")).append(" 请填写姓名")
        viewBind.tvCardTitle.text = SpannableStringBuilder().append(SpannableUtil.color(color(R.color.red_ff0000),"*")).append(" 请填写有效证件号码")

        // A previous record opens the screen in read-only preview filled with that record. Without
        // one, the screen opens for input.
        if (viewModel.lastAuthData != null) {
            adapterPreviewView(true)
            // Shows the display name whose cardType matches the record's. It yields null when the
            // type is not in the selectable list.
            viewBind.tvCardType.text = viewModel.getAuthCardSelectList().find { TextUtils.equals(viewModel.lastAuthData?.cardType, it.cardType) }?.cardName
            viewBind.etName.setText(viewModel.lastAuthData?.name)
            viewBind.etCard.setText(getDisplayCardNo(viewModel.lastAuthData?.cardNo))
        } else {
            adapterPreviewView(false)
        }

        viewBind.btSubmit.setChangeAlphaWhenPress(true)
    }

    /**
     * Masks a card number for display. Input that is null or empty, input in editable mode, and
     * input already containing '*' are returned unchanged, as are numbers of 10 characters or
     * fewer. Otherwise everything between the first 8 and the last 2 characters becomes exactly 8
     * stars. "ABCDEFGHIJKLMNOPQR" (18 chars) becomes "ABCDEFGH********QR". A 12-char number also
     * becomes 18 chars, since only 2 characters are replaced.
     */
    private fun getDisplayCardNo(cardNo: String?): String {
        val source = cardNo ?: ""
        if (source.isEmpty() || editAble) {
            return source
        }

        if (source.contains('*')) {
            return source
        }

        return if (source.length > 10) {
            // 展示前8尾2
            source.replaceRange(8, source.length - 2, "********")
        } else {
            source
        }
    }

    /** 复制实名时，使用该方法获取身份证号 */
    private fun getCardNoForCopy(): String {
        // In editable mode the field already shows the unmasked number, so it is copied as typed.
        if(editAble){
            return viewBind.etCard.text.toString()
        }

        // 上一次的身份证号码
        val lastTimeCardNo = viewModel.lastAuthData?.cardNo ?: ""
        // 未超过明文复制期限且号码未脱敏时复制完整号码
        if (!overSevenDays && lastTimeCardNo.isNotEmpty() && !lastTimeCardNo.contains('*')) {
            return lastTimeCardNo
        }

        // Otherwise falls back to the field text, which in preview is the masked form from
        // getDisplayCardNo.
        return viewBind.etCard.text.toString()
    }

    /**
     * Switches between read-only preview and input mode. The name and card fields and the
     * card-type row are enabled only when isPreview is false. The camera icon also depends on the
     * current type being "IDCARD".
     */
    private fun adapterPreviewView(isPreview:Boolean){
        viewBind.tvNameTitle.setGone(!isPreview)
        viewBind.tvNameTitle.setGone(!isPreview)
        viewBind.tvCardTitle.setGone(!isPreview)

        viewBind.ivCardType.setGone(!isPreview)
        viewBind.tvNameCopy.setGone(isPreview)
        viewBind.ivNameCamera.setGone(TextUtils.equals(viewModel.currentCardType.value?.cardType,"IDCARD") && !isPreview)
        viewBind.tvCardCopy.setGone(isPreview)

        viewBind.btSubmit.setGone(!isPreview)

        viewBind.etName.isEnabled = !isPreview
        viewBind.etCard.isEnabled = !isPreview
        viewBind.llCardType.isEnabled = !isPreview
    }

    private fun initListener() {
        viewBind.topBar.addLeftBackImageButton().setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        topBarRight?.setOnClickListener { dealTopBarRightClick() }

        viewBind.ivNameCamera.setOnClickListener { showPhotoWayDialog() }

        viewBind.llCardType.setOnClickListener { showCardTypeChooseDialog() }

        viewBind.tvNameCopy.setOnClickListener { copyText(viewBind.etName.text.toString()) }
        // The card copy goes through getCardNoForCopy so the plaintext-period rule decides which
        // number is copied. The name copy uses the field as it stands.
        viewBind.tvCardCopy.setOnClickListener { copyText(getCardNoForCopy()) }

        viewBind.btSubmit.setOnClickListener {
            // An existing record whose name and number match the fields closes the screen without
            // validation or upload.
            if(viewModel.lastAuthData!=null && !checkDataHasChange()){
                onBackPressedDispatcher.onBackPressed()
                return@setOnClickListener
            }
            if (checkInputData()) {
                if (needUpload){
                    // The result is not set here. The eventSubmitUserAuth observer sets it and
                    // closes the screen once the upload reports back.
                    viewModel.submitUserAuth(
                        expId,
                        viewBind.etCard.text.toString(),
                        viewBind.etName.text.toString()
                    )
                }else{
                    // Uses the same three result keys as the upload path, so callers read both
                    // paths the same way.
                    setResult(
                        Activity.RESULT_OK,
                        Intent()
                            .putExtra(RESULT_NAME, viewBind.etName.text.toString())
                            .putExtra(RESULT_CARD_NO, viewBind.etCard.text.toString())
                            .putExtra(RESULT_CARD_TYPE, viewModel.currentCardType.value?.cardType)
                    )
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }

    private fun dealTopBarRightClick() {
        // "编辑" means the screen is in preview. The plaintext fetch answers through
        // eventFetchPlaintextAuth, which switches to input mode and relabels the button "取消". Any
        // other text means cancel and restore the preview.
        if (TextUtils.equals(topBarRight?.text, "编辑")) {
            viewModel.fetchPlaintextAuthData(sendMobile)
            return
        }

        // The label is set before updateCurrentCardType is called. That way the card-type observer
        // sees an unchanged name and keeps the number restored below.
        viewBind.tvCardType.text = viewModel.getAuthCardSelectList().find { TextUtils.equals(viewModel.lastAuthData?.cardType, it.cardType) }?.cardName
        topBarRight?.text = "编辑"

        adapterPreviewView(true)

        viewBind.etName.setText(viewModel.lastAuthData?.name)
        viewBind.etCard.setText(getDisplayCardNo(viewModel.lastAuthData?.cardNo))

        val lastCardType = viewModel.lastAuthData?.cardType ?: "IDCARD"
        viewModel.updateCurrentCardType(lastCardType)
    }

    /**
     * Any exception while writing the clipboard only shows a failure toast. With an expId, the
     * success toast depends on overSevenDays.
     */
    private fun copyText(text:String){
        try {
            val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText(null, text)
            clipboardManager.setPrimaryClip(clipData)
            if (TextUtils.isEmpty(expId)) {
                toastCenter("复制成功")
            } else {
                if (overSevenDays) {
                    toastCenter("已超过明文复制期限，已复制脱敏信息")
                } else {
                    toastCenter("完整身份证号已复制，请仅用于当前订单实名录入")
                }
            }
        } catch (e: Exception) {
            toastCenter("复制失败")
        }
    }

    private fun showPhotoWayDialog(){
        hideKeyboard()
        // Index 0 opens the camera after the camera permission is granted. Index 1 opens the album
        // through selectPhotoIntent.
        ActionSheet()
            .actionItems(arrayListOf("拍照","从相册选择"))
            .actionClickListener { _, index ->
                when(index){
                    //拍照
                    0 -> PermissionTools.request(this, PermissionNeed.PERMISSIONS_CAMERA) { skipToTakePic() }
                    //从相册选择
                    1 -> AlbumIntent.nav2AlbumByIntent(this,selectPhotoIntent)
                }
            }
            .show(supportFragmentManager,null)
    }

    /**
     * The timestamped file name gives each shot its own temp file. The path is saved to
     * preferences before launch because the takePhotoIntent callback reads it back from there.
     */
    internal fun skipToTakePic() {
        val fileName = "identity_" + System.currentTimeMillis()
        val file = File(FileSystem.getTempDir(), fileName)

        SharedPrefsUtil.putValue(this@UserAuthActivity, KEY_PIC_PATH, file.absolutePath)
        // 设置身份证拍摄参数
        val intent = Intent(this@UserAuthActivity, CameraActivity::class.java)
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, file.absolutePath)
        // Puts the camera screen in front-of-ID-card mode and writes the photo to the path above.
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT)

        takePhotoIntent.launch(intent)
    }

    private fun registerObservers() {
        viewModel.currentCardType.observe(this@UserAuthActivity, NoNullObserver {
            // Acts only when the card name actually changes. It updates the label, clears the
            // number because it belongs to the previous type, and shows the camera icon only for
            // "IDCARD". Re-picking the current type leaves the typed number alone.
            if (!TextUtils.equals(viewBind.tvCardType.text, it.cardName)) {
                viewBind.tvCardType.text = it.cardName
                viewBind.etCard.setText("")

                if (TextUtils.equals(it.cardType, "IDCARD")) {
                    viewBind.ivNameCamera.visible()
                } else {
                    viewBind.ivNameCamera.gone()
                }
            }
        })

        // Recognition results overwrite both fields, whichever source the photo came from.
        viewModel.eventIdentifyPhoto.observe(this@UserAuthActivity, EventObserver {
            viewBind.etName.setText(it.name)
            viewBind.etCard.setText(it.cardNo)
        })

        // The plaintext record puts the screen into input mode with unmasked values. A missing
        // card type falls back to "IDCARD".
        viewModel.eventFetchPlaintextAuth.observe(this@UserAuthActivity, EventObserver {
            topBarRight?.text = "取消"
            adapterPreviewView(false)

            viewBind.etName.setText(it.name)
            viewBind.etCard.setText(it.cardNo)
            viewModel.updateCurrentCardType(it.cardType ?: "IDCARD")
        })

        viewModel.eventSubmitUserAuth.observe(this@UserAuthActivity, EventObserver {
            // Returns the values from the submit event, not the text fields.
            setResult(
                Activity.RESULT_OK,
                Intent()
                    .putExtra(RESULT_NAME, it.name)
                    .putExtra(RESULT_CARD_NO, it.cardNo)
                    .putExtra(RESULT_CARD_TYPE, it.cardType)
            )
            onBackPressedDispatcher.onBackPressed()
        })
    }

    private fun showCardTypeChooseDialog() {
        hideKeyboard()
        val cardTypeList = viewModel.getAuthCardSelectList().map { it.cardName }
        // Preselects the current type in the picker. It falls back to the first entry when the
        // current name is not in the list, giving -1.
        val selectIndex = viewModel.getAuthCardSelectList().indexOfFirst {
            TextUtils.equals(it.cardName, viewModel.currentCardType.value?.cardName)
        }

        showOptionPicker("请选择证件类型", cardTypeList, { cardTypeIndex ->
            val cardType = viewModel.getAuthCardSelectList()[cardTypeIndex]
            viewModel.updateCurrentCardType(cardType.cardType)
        }, if (selectIndex != -1) selectIndex else 0)
    }

    /**
     * Checks run in order and stop at the first failure with a toast. Every type needs a non-empty
     * name and number. Only "IDCARD" adds the name format check and two number checks,
     * StringUtils.isChinaIdCard and isIDNumber.
     */
    private fun checkInputData(): Boolean {
        if (TextUtils.isEmpty(viewBind.etName.text)) {
            toast("请输入证件姓名")
            return false
        } else if (TextUtils.equals(viewModel.currentCardType.value?.cardType,"IDCARD") && !viewBind.etName.text.toString().isIDName()) {
            toast("请输入正确的身份证姓名")
            return false
        } else if (TextUtils.isEmpty(viewBind.etCard.text)) {
            toast("请输入证件号码")
            return false
        } else if (TextUtils.equals(viewModel.currentCardType.value?.cardType,"IDCARD") && !StringUtils.isChinaIdCard(viewBind.etCard.text.toString())) {
            toast("身份证号码格式不对")
            return false
        } else if (TextUtils.equals(viewModel.currentCardType.value?.cardType,"IDCARD") && !viewBind.etCard.text.toString().isIDNumber()) {
            toast("请输入正确的身份证号码")
            return false
        }
        return true
    }

    private fun hideKeyboard(){
        KeyBoardUtil.hideKeyboard(viewBind.etName,this)
        KeyBoardUtil.hideKeyboard(viewBind.etCard,this)
    }

    /** 姓名或证件号与上次认证信息不同时返回 true */
    fun checkDataHasChange(): Boolean {
        // Without a previous record this returns false, so the submit shortcut never applies and
        // input is always validated.
        if (viewModel.lastAuthData != null) {
            if (TextUtils.equals(viewModel.lastAuthData?.name, viewBind.etName.text)
                && TextUtils.equals(viewModel.lastAuthData?.cardNo, viewBind.etCard.text)) {
                return false
            }
            return true
        }
        return false
    }

    companion object {

        /**
         * Preference key shared by skipToTakePic, which writes the photo path, and the camera
         * result callback, which reads it.
         */
        private const val KEY_PIC_PATH = "KEY_PIC_PATH"
        /**
         * Result extra keys set by both submit paths.
         */
        private const val RESULT_NAME = "name"
        private const val RESULT_CARD_NO = "cardno"
        private const val RESULT_CARD_TYPE = "cardType"

        /**
         * expId: 单号
         */
        @JvmOverloads
        fun newIntent(
            context: Context,
            expId: String? = null,
            authData: AuthData? = null,
            editAble:Boolean = false,
            needUpload: Boolean = true,
            sendMobile: String? = null,
            overSevenDays:Boolean = false
        ): Intent {
            // These extra keys must match the reads in onCreate. A null expId or sendMobile is
            // read back as "", and an absent needUpload as true.
            return Intent(context, UserAuthActivity::class.java)
                .putExtra("extra_data", authData.toJson())
                .putExtra("extra_data2", editAble)
                .putExtra("extra_data3", needUpload)
                .putExtra("id", expId)
                .putExtra("extra_mobile", sendMobile)
                .putExtra("extra_data4",overSevenDays)
        }
    }

    ///////////////////////////////////////////////////////////////////
    /////////////////////// AOP Function Start ////////////////////////
    ///////////////////////////////////////////////////////////////////
    @AopKeep
    override fun onResume() {
        // Only delegates to super. The override exists to carry the @AopKeep annotation.
        super.onResume()
    }
    ///////////////////////////////////////////////////////////////////
    /////////////////////// AOP Function End //////////////////////////
    ///////////////////////////////////////////////////////////////////
}
