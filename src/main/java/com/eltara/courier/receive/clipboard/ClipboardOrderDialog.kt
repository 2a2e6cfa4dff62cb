/*
 * Shows a dialog with the name, phone, region and street address found in clipboard text or a
 * screenshot, lets the user edit them and pick a role, then hands a validated AddressBook to the
 * caller. The companion's show creates the dialog and passes data through setData, and
 * onViewCreated fills the form from that data. The region can be replaced through a picker
 * activity whose result updates selectedXzqName and selectedXzqCode. Placing an order validates
 * the form, writes the edited values back into the recognition result, maps it and invokes the
 * callback with the selected role.
 */
package com.eltara.courier.receive.clipboard

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.getSerializableExtraSafe
import com.eltara.courier.base.ext.isLandLine
import com.eltara.courier.base.ext.isMobile
import com.eltara.courier.base.ext.setOnDeBounceClickListener
import com.eltara.courier.base.ext.toStateList
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.databinding.DialogClipboardOrderBinding
import com.eltara.courier.db.sqlite.AddressBook
import com.eltara.courier.market.address.CityWheel
import com.eltara.courier.pojo.LandMark
import com.eltara.courier.receive.R
import com.eltara.courier.receive.order.model.mapper.OrderUserInfoMapper
import com.eltara.courier.receive.order.model.vo.AddressXzqInfo
import com.eltara.courier.receive.order.model.vo.RecognizeResultInfo
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable

/**
 * 剪贴板地址识别弹窗 / 截图地址识别弹窗
 *
 * 入口：
 * 1. 剪贴板触发：[show]（默认 source=SOURCE_CLIPBOARD）
 * 2. 截图触发：[show] 传 source=SOURCE_SCREENSHOT
 */
class ClipboardOrderDialog : BaseVBDialogFragment<DialogClipboardOrderBinding>() {

    /** 识别到的地址信息 */
    private var info: RecognizeResultInfo? = null

    /** 一键下单回调：参数为 (选中角色 role, 地址信息) */
    private var onPlaceOrderCallback: ((role: Int, addressBook: AddressBook) -> Unit)? = null

    /** 当前选中的角色 */
    private var selectedRole: Int = ROLE_RECEIVER

    /** 触发来源，SOURCE_CLIPBOARD（默认）或 SOURCE_SCREENSHOT */
    private var source: Int = SOURCE_CLIPBOARD

    /** 当前地区名称（如：北京,北京市,东城区），用于表单校验 */
    private var selectedXzqName: String = ""

    /** 当前地区编码，用于构建 AddressXzqInfo */
    private var selectedXzqCode: String = ""

    /** 地区选择结果 */
    private val regionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // A cancelled or failed pick leaves the current region as it was.
        if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val landMark = it.data?.getSerializableExtraSafe("LandMark", LandMark::class.java)
            ?: return@registerForActivityResult
        // Empty parts and the placeholder "暂不选择" are dropped. For example, city "A", xzqName "B"
        // and an empty name give "A,B" for validation and "AB" for display.
        val list = listOf(landMark.city, landMark.xzqName, landMark.name)
            .filter { item -> !item.isNullOrEmpty() && item != "暂不选择" }
        selectedXzqName = list.joinToString(",")
        // A missing code becomes an empty string, so AddressXzqInfo is never built from a null
        // code.
        selectedXzqCode = landMark.xzqNumber ?: ""
        viewBind.itemXzq.setItemContent(list.joinToString(""))
    }

    /**
     * Must run before the dialog is shown, because onViewCreated reads info. It returns this so
     * that show can chain it.
     */
    fun setData(
        info: RecognizeResultInfo,
        source: Int,
        onPlaceOrder: (Int, AddressBook) -> Unit
    ): ClipboardOrderDialog {
        this.info = info
        this.source = source
        onPlaceOrderCallback = onPlaceOrder
        return this
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogClipboardOrderBinding = DialogClipboardOrderBinding.inflate(inflater, container, false)

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        // info exists only in the field set by setData and is not saved in arguments. A dialog
        // recreated by the FragmentManager therefore has no info, so it is dismissed right away.
        val info = this.info ?: run {
            dismissAllowingStateLoss()
            return
        }
        
        // The listeners are attached last, after the fields and the default role are set, and they
        // capture this same info instance.
        applySourceTexts()
        bindAddressInfo(info)
        initRoleSelection()
        initClickListeners(info)
    }

    /**
     * 根据 source 设置标题和副标题文案
     */
    private fun applySourceTexts() {
        // For the clipboard source the layout's own title texts stay in place.
        if (source == SOURCE_SCREENSHOT) {
            viewBind.tvDialogTitle.text = "检测到最近截图的地址"
            viewBind.tvDialogSubtitle.text = "已从最近截图识别以下信息，是否用于寄件？"
        }
    }

    private fun bindAddressInfo(info: RecognizeResultInfo) {
        val name = info.name.orEmpty()
        // Only the first recognized number is shown. Placing an order replaces the whole list with
        // the edited number.
        val mobile = info.mobile?.firstOrNull().orEmpty()
        val xzq = info.xzq?.fullName.orEmpty()
        // The region state is seeded here, so an unchanged recognized region passes the region
        // check without opening the picker.
        selectedXzqName = xzq
        selectedXzqCode = info.xzq?.code.orEmpty()
        val address = info.address.orEmpty()

        viewBind.itemName.setItemContent(name)
        viewBind.itemPhone.setItemContent(mobile)
        // The display drops the commas, which matches the format the picker result uses.
        viewBind.itemXzq.setItemContent(xzq.replace(",", ""))
        viewBind.etAddress.setText(address.trim())
    }

    private fun initRoleSelection() {
        // Each time the dialog opens, receiver is the preselected role.
        updateRoleUi(ROLE_RECEIVER)
    }

    /**
     * selectedRole is read when the order is placed. The chosen card gets the highlight background
     * and a blue border, and the other card is reset.
     */
    private fun updateRoleUi(role: Int) {
        selectedRole = role
        if (role == ROLE_RECEIVER) {
            setRoleDrawable(viewBind.llRoleReceiver, Color.parseColor("#EAF5FF"), color(R.color.blue_317ee7))
            setRoleDrawable(viewBind.llRoleSender, COLOR_ROLE_NORMAL_BG, COLOR_ROLE_NORMAL_BORDER)

            viewBind.tvRoleReceiver.setTextColor(color(R.color.blue_317ee7))
            viewBind.tvRoleReceiver.setTypeface(Typeface.DEFAULT_BOLD)
            viewBind.tvRoleSender.setTextColor(color(R.color.black_333333))
            viewBind.tvRoleSender.setTypeface(Typeface.DEFAULT)
        } else {
            setRoleDrawable(viewBind.llRoleSender, Color.parseColor("#EAF5FF"), color(R.color.blue_317ee7))
            setRoleDrawable(viewBind.llRoleReceiver, COLOR_ROLE_NORMAL_BG, COLOR_ROLE_NORMAL_BORDER)

            viewBind.tvRoleSender.setTextColor(color(R.color.blue_317ee7))
            viewBind.tvRoleSender.setTypeface(Typeface.DEFAULT_BOLD)
            viewBind.tvRoleReceiver.setTextColor(color(R.color.black_333333))
            viewBind.tvRoleReceiver.setTypeface(Typeface.DEFAULT)
        }
    }

    /**
     * Only views whose background is a QMUIRoundButtonDrawable are restyled. Any other background
     * is left unchanged. The stroke is 1 dp wide.
     */
    private fun setRoleDrawable(view: View, bgColor: Int, borderColor: Int) {
        (view.background as? QMUIRoundButtonDrawable)?.apply {
            setBgData(bgColor.toStateList())
            setStrokeData(dip2px(1.0F), borderColor.toStateList())
        }
    }

    private fun initClickListeners(info: RecognizeResultInfo) {
        viewBind.ivClose.setOnClickListener { dismiss() }

        // Unlike the close icon, this button also turns off the detector that matches the source,
        // so no further detection runs from that detector.
        viewBind.tvDismiss.setOnClickListener {
            if (source == SOURCE_SCREENSHOT) {
                ScreenshotOrderDetector.isDetectEnabled = false
            } else {
                ClipboardOrderDetector.isDetectEnabled = false
            }
            dismissAllowingStateLoss()
        }

        viewBind.itemXzq.setItemClickable(true) { openRegionPicker() }

        viewBind.llRoleReceiver.setOnClickListener { updateRoleUi(ROLE_RECEIVER) }
        viewBind.llRoleSender.setOnClickListener { updateRoleUi(ROLE_SENDER) }

        // The click is debounced against repeated taps. If validation fails, a toast appears and
        // the dialog stays open. Otherwise the callback runs before the dialog is dismissed.
        viewBind.tvPlaceOrder.setOnDeBounceClickListener {
            val addressBook = buildValidatedAddress(info) ?: return@setOnDeBounceClickListener
            onPlaceOrderCallback?.invoke(selectedRole, addressBook)
            dismiss()
        }
    }

    /**
     * 校验表单并构建 AddressBook 对象，校验通过时直接返回 AddressBook，失败时返回 null
     */
    private fun buildValidatedAddress(info: RecognizeResultInfo): AddressBook? {
        // These are the values as edited in the form, not the values in the original recognition
        // result.
        val name = viewBind.itemName.getItemEtContent()
        val phone = viewBind.itemPhone.getItemEtContent()
        val detailAddress = viewBind.etAddress.text.toString().trim()

        // The checks run in this order, and only the first failure is reported.
        when {
            name.isEmpty() -> {
                toast("请填写姓名")
                return null
            }
            phone.isEmpty() -> {
                toast("请填写手机号")
                return null
            }
            // A number passes if it is either a mobile or a landline number.
            !phone.isMobile() && !phone.isLandLine() -> {
                toast("请填写正确的手机号")
                return null
            }
            selectedXzqName.isEmpty() -> {
                toast("请选择地区")
                return null
            }
            detailAddress.isEmpty() -> {
                toast("请填写详细地址")
                return null
            }
        }

        // The edits are written into the RecognizeResultInfo instance that was passed to setData,
        // so the caller's object is changed.
        info.name = name
        info.mobile = arrayListOf(phone)
        // A landline number is stored both in the mobile list and as fixedPhone.
        if (phone.isLandLine()) {
            info.fixedPhone = phone
        }
        info.address = detailAddress
        info.xzq = AddressXzqInfo(selectedXzqCode, selectedXzqName)

        return OrderUserInfoMapper.mapToAddressBookInfo(info)
    }

    private fun openRegionPicker() {
        val intent = Intent(requireContext(), CityWheel::class.java)
        regionLauncher.launch(intent)
    }

    companion object {
        /**
         * Also serves as the fragment tag that show uses to detect a dialog already on screen.
         */
        private const val TAG = "ClipboardOrderDialog"

        /** 角色选项：收件人 */
        const val ROLE_RECEIVER = 0

        /** 角色选项：寄件人 */
        const val ROLE_SENDER = 1

        /** 触发来源：剪贴板（默认） */
        const val SOURCE_CLIPBOARD = 0

        /** 触发来源：截图 */
        const val SOURCE_SCREENSHOT = 1

        private val COLOR_ROLE_NORMAL_BG = Color.WHITE
        private val COLOR_ROLE_NORMAL_BORDER = color(R.color.grey_cdcdcd)

        /**
         * 显示弹窗
         *
         * @param activity Activity
         * @param info 识别结果
         * @param source 触发来源，SOURCE_CLIPBOARD（默认）或 SOURCE_SCREENSHOT
         * @param onPlaceOrder 一键下单回调，参数为 (选中角色, 已校验好的 AddressBook)
         */
        fun show(
            activity: FragmentActivity,
            info: RecognizeResultInfo,
            source: Int = SOURCE_CLIPBOARD,
            onPlaceOrder: (Int, AddressBook) -> Unit
        ) {
            // Showing a dialog fragment after state is saved or during teardown would throw an
            // IllegalStateException, so these cases silently skip the dialog.
            if (activity.isFinishing || activity.isDestroyed) return
            val fm = activity.supportFragmentManager
            if (fm.isDestroyed || fm.isStateSaved) return

            val existing = fm.findFragmentByTag(TAG)
            // Only one dialog is shown at a time. A second request while one is visible is
            // dropped, along with its info and callback.
            if (existing != null) return

            ClipboardOrderDialog()
                .setData(info, source, onPlaceOrder)
                .show(fm, TAG)
        }
    }
}
