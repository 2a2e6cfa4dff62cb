/*
 * A settings screen where one courier station's name, phone, address, area, employee code,
 * position type and operating type are edited, and its data link to a courier company is opened,
 * modified or closed. Station data flows from parentVM.stationInfo into displayStationInfo(),
 * which fills the views. User input flows back in two ways: through afterTextChanged into
 * parentVM, and through inflateStationInfo() into the shared stationInfo object. The open/save
 * button runs inflateStationInfo, then parentVM.prepareForOperation, then
 * eventPlaintextReadyForOperation, then dealOperation, and only in that order. While modifyModel
 * is set, incoming station updates are ignored so they cannot overwrite the user's edits.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.eltara.constants.WebHelper
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.checkMatch
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.isMobile
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.showOptionPicker
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.databinding.DispatchCompanyYtBinding
import com.eltara.courier.market.address.AddressDialog
import com.eltara.courier.newcourier.module.dispatch.api.StationInfo
import com.eltara.courier.pojo.login.LoginData
import com.eltara.util.KeyBoardUtil
import com.eltara.widget.dialog.MineYesOrNotDialog

/**
 * Also acts as the TextWatcher for the name, mobile and address fields, so all three share one
 * afterTextChanged.
 */
class CompanyFragmentYT : CompanyFragment(), TextWatcher {
    /**
     * True between the first press of the open button on an open station, which turns it into
     * "保存", and the next eventUpdateSuccess. While true, displayStationInfo returns early, and
     * dealOperation saves rather than entering edit mode.
     */
    private var modifyModel = false

    //代码 to 显示文本
    private val OPTION_POSITION = linkedMapOf(
        "SCHOOL" to "校园",
        "COMMUNITY" to "社区",
        "HOTEL" to "酒店",
        "GOVERNMENT" to "政府机关",
        "SCENICSPOT" to "景区",
        "PROFESSIONAL" to "专业市场",
        "TOWN" to "乡镇",
        "AIRPORT" to "机场"
    )
    /**
     * Both maps are linkedMapOf, so toList() keeps insertion order. The index the picker returns
     * therefore lines up with options[it]. Codes are stored on StationInfo, and the Chinese labels
     * are what the text views show.
     */
    private val OPTION_OPERATE = linkedMapOf(
        "GROCERYSTORE" to "杂货店",
        "BETTING" to "投注站",
        "CONVENIENCESTORE" to "便利店",
        "SMOKESHOP" to "烟酒店",
        "PROPERTY" to "物业",
        "RESTAURANT" to "餐饮店",
        "PERSONAL" to "个人",
        "BUSINESSHALL" to "营业厅"
    )

    private lateinit var viewBind: DispatchCompanyYtBinding
    /**
     * Read from the "extra_data" argument in onViewCreated, defaulting to true. When false,
     * dealOperation fills the name, mobile, address and area from LoginData's mktInfo before
     * applying to open.
     */
    private var showStationInfo: Boolean = true

    companion object {
        /**
         * The flag travels in the arguments Bundle under "extra_data", so it is still there when
         * the fragment is recreated.
         */
        fun newInstance(showStationInfo: Boolean = true) = CompanyFragmentYT().apply {
            arguments = Bundle().apply { putBoolean("extra_data", showStationInfo) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBind = DispatchCompanyYtBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments Bundle and a missing key both fall back to true.
        showStationInfo = arguments?.getBoolean("extra_data", true) ?: true
        viewBind.tvModifyPost.setOnClickListener {
            this.jumpToSettingPage()
        }

        viewBind.tvPostArea.setOnClickListener {
            showAddressDialog()
        }

        viewBind.tvOperateCode.setOnClickListener {
            KeyBoardUtil.hideKeyBord(activity)
            // Once the station reports business info, the operating type is locked. A tap only
            // shows a toast and does not open the picker.
            if (parentVM.getYTHasBusinessInfo()) {
                toast("经营属性不支持修改")
                return@setOnClickListener
            }

            selectOperateCode()
        }

        viewBind.tvPositionCode.setOnClickListener {
            if (parentVM.getYTHasBusinessInfo()) {
                toast("位置类型不支持修改")
                return@setOnClickListener
            }
            KeyBoardUtil.hideKeyBord(activity)
            selectPositionCode()
        }

        // NoNullObserver means displayStationInfo is only called with a non-null StationInfo.
        parentVM.stationInfo.observe(viewLifecycleOwner, NoNullObserver {
            displayStationInfo(it)
        })

        // A successful update leaves edit mode. The button goes back to "修改", the close button is
        // shown again, and the fields are disabled.
        parentVM.eventUpdateSuccess.observe(viewLifecycleOwner, EventObserver {
            modifyModel = false
            openView?.text = "修改"
            closeView?.visible()
            dealOperateEnable(false)
        })

        // This is the second half of the open-button flow. The plaintext mobile, address and
        // employee code replace the masked values in the fields. inflateStationInfo then copies
        // the codes back, and validation runs again before dealOperation. A non-empty message is
        // shown as a toast and stops the flow.
        parentVM.eventPlaintextReadyForOperation.observe(viewLifecycleOwner, EventObserver {
            val station = stationInfo

            //用明文信息回填输入框
            viewBind.etPostMobile.setText(station.mobile ?: "")
            viewBind.etPostAddress.setText(station.address ?: "")
            viewBind.edtEmpMngCode.setText(station.empMngCode ?: "")

            inflateStationInfo(station)
            validate(station)?.takeIf { !TextUtils.isEmpty(it) }?.also {
                toast(it)
                return@EventObserver
            }
            dealOperation()
        })

        // Both buttons start hidden and the fields disabled, until the first stationInfo emission
        // decides which button to show.
        openView?.gone()
        dealOperateEnable(false)
        closeView?.gone()

        closeView?.setOnClickListener {
            showCloseConfirmDialog()
        }

        // The current field values are copied into stationInfo first, so validate and the later
        // plaintext step see the user's choices.
        openView?.setOnClickListener {
            val station = stationInfo
            inflateStationInfo(station)
            //手机号有隐私,提前请求明文
            if (station.empMngCode?.contains("*") == true) {
                parentVM.prepareForOperation()
                return@setOnClickListener
            }
            // Valid input takes the same prepareForOperation path, so dealOperation is only ever
            // reached through the plaintext event.
            if (validate(station).isNullOrEmpty()) {
                parentVM.prepareForOperation()
                return@setOnClickListener
            }
            // validate runs again here. If it returns null, the elvis returns from the listener
            // and no toast is shown.
            toast(validate(station) ?: return@setOnClickListener)
        }

        // The one watcher serves all three fields. afterTextChanged tells them apart by focus.
        viewBind.etPostName.addTextChangedListener(this)
        viewBind.etPostMobile.addTextChangedListener(this)
        viewBind.etPostAddress.addTextChangedListener(this)

        viewBind.tvProtocol.setOnClickListener {
            WebHelper.openWeb(
                context,
                "https://m.express-portal.example/h5activities/sendsync_protocol/index.html?coms=${stationInfo.kuaidicom}"
            )
        }

        // Visibility of the station-info block follows the flag read from the arguments.
        viewBind.llStationInfoContent.setGone(showStationInfo)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

    }

    override fun onResume() {
        super.onResume()

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    private fun showAddressDialog() {
        val station = stationInfo
        AddressDialog.newInstance(
            station.province,
            station.city,
            station.county,
            station.street
        )
            .setOnSelectListener(object : AddressDialog.OnSelectListener {
                override fun onSelect(
                    province: String,
                    city: String,
                    district: String,
                    street: String
                ) {
                    // The area label is the four parts joined with no separator. The parts also go
                    // to parentVM with true as the fifth argument.
                    viewBind.tvPostArea.text = "$province$city$district$street"
                    //将选择的地址传递给父级
                    parentVM.updateStationAreaInfo(province, city, district, street, true)
                }
            })
            .show(childFragmentManager, null)
    }

    private fun selectPositionCode() {
        // The picker gets the labels in map order, and the returned index picks the same pair
        // back, so the text view shows only the label. inflateStationInfo later maps that label
        // back to its code.
        val options = OPTION_POSITION.toList()
        context?.showOptionPicker(
            options.map { it.second },
            { viewBind.tvPositionCode.text = options[it].second })
    }

    private fun selectOperateCode() {
        val options = OPTION_OPERATE.toList()
        context?.showOptionPicker(
            options.map { it.second },
            { viewBind.tvOperateCode.text = options[it].second })
    }

    private fun showCloseConfirmDialog() {
        // "确定" (confirm) on the right closes the link, and "取消" (cancel) on the left does nothing.
        MineYesOrNotDialog(context).apply {
            setDialogTitle("确定要关闭与快递公司的数据对接权限?")
            setLeftButtonText("取消")
            setRightButtonText("确定")
            setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
                override fun rightButtonClick() {
                    // The current employee code and type selections are written into stationInfo
                    // before closeStation is called.
                    inflateStationInfo(stationInfo)
                    parentVM.closeStation()
                }

                override fun leftButtonClick() {
                }
            })

        }.show()
    }

    private fun displayStationInfo(station: StationInfo) {
        //修改模式下不刷新
        if (modifyModel) return
        // Null fields become empty text. Codes missing from the maps, or null, also show as empty
        // text.
        viewBind.etPostName.setText(station.stationName ?: "")
        viewBind.etPostMobile.setText(station.mobile ?: "")
        viewBind.etPostAddress.setText(station.address ?: "")
        viewBind.edtEmpMngCode.setText(station.empMngCode ?: "")
        viewBind.tvOperateCode.text = OPTION_OPERATE[station.operateCode] ?: ""
        viewBind.tvPositionCode.text = OPTION_POSITION[station.positionCode] ?: ""

        // When the station has no fullArea, the login market's province, city, county and street
        // are pushed to parentVM and shown joined. Null parts become empty strings in the label.
        viewBind.tvPostArea.text =
            if (station.fullArea.isNullOrEmpty()) {
                //没有区域信息时使用网点的区域
                parentVM.updateStationAreaInfo(
                    LoginData.getInstance().mktInfo.province,
                    LoginData.getInstance().mktInfo.city ?: "",
                    LoginData.getInstance().mktInfo.county ?: "",
                    LoginData.getInstance().mktInfo.street ?: ""
                )
                (LoginData.getInstance().mktInfo.province ?: "")
                    .plus(LoginData.getInstance().mktInfo.city ?: "")
                    .plus(LoginData.getInstance().mktInfo.county ?: "")
                    .plus(LoginData.getInstance().mktInfo.street ?: "")
            } else {
                station.fullArea
            }
        // An open station shows only the close button. A closed one shows the open button as
        // "申请开启" (apply to open) and moves focus and the keyboard to the employee-code field, with
        // the cursor at its end. In both cases the other fields are disabled.
        if (station.isStatusOpen) {
            openView?.gone()
            closeView?.visible()
            dealOperateEnable(false)
        } else {
            openView?.visible()
            openView?.text = "申请开启"
            closeView?.gone()
            dealOperateEnable(false)

            with(viewBind.edtEmpMngCode) {
                setSelection(text.toString().length)
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
                KeyBoardUtil.showKeyBoard(this@CompanyFragmentYT.context, this)
            }
        }
    }

    /**
     * Chooses what the button press does from the station status and modifyModel. On an open
     * station the first press enters edit mode and the second saves. On a closed station the press
     * applies to open the link.
     */
    private fun dealOperation() {
        if (stationInfo.isStatusOpen) {
            if (!checkStationInfo()) return
            // checkStationInfo has already passed here, so updateStation is only called when the
            // name, mobile and address fields are valid.
            if (modifyModel) {
                //保存，调修改接口
                this.parentVM.updateStation()
                KeyBoardUtil.hideKeyBord(activity)
            } else {
                //进入修改模式
                modifyModel = true
                // Entering edit mode only relabels the button, hides close and focuses the
                // employee-code field. dealOperateEnable is still called with false.
                openView?.text = "保存"
                closeView?.gone()
                dealOperateEnable(false)
                with(viewBind.edtEmpMngCode) {
                    setSelection(text.toString().length)
                    isFocusable = true
                    requestFocus()
                    KeyBoardUtil.showKeyBoard(this)
                }
            }
        } else {
            //这一段就是用来申请开启的
            if (!showStationInfo) {
                // A null mktInfo returns without opening. The name is always taken from mktName,
                // but mobile and address are only filled when stationInfo has none. The area is
                // always replaced.
                val assignOutlet = LoginData.getInstance().mktInfo ?: return
                val stationInfo = stationInfo
                parentVM.updateStationInfo(assignOutlet.mktName ?: "")

                if (stationInfo.mobile.isNullOrEmpty()) {
                    parentVM.updateStationInfo(mobile = assignOutlet.phone ?: "")
                }
                if (stationInfo.address.isNullOrEmpty()) {
                    parentVM.updateStationInfo(address = assignOutlet.defaultAddr ?: "")
                }
                parentVM.updateStationAreaInfo(
                    assignOutlet.province ?: "",
                    assignOutlet.city ?: "",
                    assignOutlet.county ?: "",
                    assignOutlet.street ?: "",
                    true
                )
            }
            // Validation reads the EditText contents, not the values just pushed to parentVM.
            if (!checkStationInfo()) return
            //申请绑定
            this.parentVM.openStation()
        }
    }

    /**
     * Checks the text fields in this order and shows a toast for the first failure: name, then
     * mobile, then address. It returns true only when all pass.
     */
    private fun checkStationInfo(): Boolean {
        val stationName = viewBind.etPostName.text.toString()
        if (stationName.length < 2) {
            toast("驿站名称不能低于2个字")
            return false
        } else if (stationName.checkMatch("((?![\\u4e00-\\u9fa5]).)*")) {
            toast("驿站名称不能为纯数字或纯字母")
            return false
        } else if (stationName.contains(" ")) {
            toast("驿站名称不能包含空格")
            return false
        }
        // isMobile is the same check that validate applies to the employee code.
        if (!viewBind.etPostMobile.text.toString().isMobile()) {
            toast("驿站电话格式不正确")
            return false
        }

        val stationAddress = viewBind.etPostAddress.text.toString()
        if (stationAddress.length < 5) {
            toast("驿站地址不能低于5个字")
            return false
        } else if (stationAddress.checkMatch("((?![\\u4e00-\\u9fa5]).)*")) {
            toast("驿站地址不能为纯数字或纯字母")
            return false
        }
        return true
    }

    /**
     * The enable argument drives the four station fields. The employee-code field ignores it: that
     * field is enabled only while parentVM reports no YT mobile.
     */
    private fun dealOperateEnable(enable: Boolean) {
        viewBind.etPostName.isEnabled = enable
        viewBind.etPostMobile.isEnabled = enable
        viewBind.etPostAddress.isEnabled = enable
        viewBind.tvPostArea.isEnabled = enable
        viewBind.edtEmpMngCode.isEnabled = !parentVM.getYTHasMobile()
    }

    /**
     * Writes the view state into the shared StationInfo. It sets the trimmed employee code, and
     * for each type label finds the code whose label matches. For example, "便利店" becomes
     * "CONVENIENCESTORE", a label with no match becomes "", and an empty label leaves the existing
     * code unchanged.
     */
    private fun inflateStationInfo(station: StationInfo) {
        station.empMngCode = viewBind.edtEmpMngCode.text.toString().trim()

        viewBind.tvOperateCode.text.toString().also { text ->
            if (!TextUtils.isEmpty(text))
                station.operateCode = OPTION_OPERATE.toList().find { it.second == text }
                    ?.let { it.first } ?: ""
        }
        viewBind.tvPositionCode.text.toString()?.also { text ->
            if (!TextUtils.isEmpty(text))
                station.positionCode =
                    OPTION_POSITION.toList().find { it.second == text }?.let { it.first }
                        ?: ""
        }
    }

    /**
     * Returns the first problem as a message, or null when all pass. The checks run in order:
     * employee code, then its mobile format, then position type, then operating type. An empty
     * field reports the view's hint text as the message.
     */
    private fun validate(station: StationInfo): String? {
        if (TextUtils.isEmpty(station.empMngCode)) return viewBind.edtEmpMngCode.hint?.toString()
        if (!station.empMngCode.isMobile()) return "驿站电话格式不正确"
        if (TextUtils.isEmpty(station.positionCode)) return viewBind.tvPositionCode.hint?.toString()
        if (TextUtils.isEmpty(station.operateCode)) return viewBind.tvOperateCode.hint?.toString()
        return null
    }

    /**
     * Is null when the host activity is not a CompanyActivity, so every closeView?. call then does
     * nothing.
     */
    private val closeView: Button?
        get() = (activity as? CompanyActivity)?.getCloseView()

    private val openView: Button?
        get() = viewBind.btnOpen

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Only the focused field is written to parentVM, so setText on unfocused fields in
     * displayStationInfo does not echo back. The name is passed positionally, while mobile and
     * address are passed as named arguments.
     */
    override fun afterTextChanged(s: Editable?) {
        if (viewBind.etPostName.isFocused) {
            parentVM.updateStationInfo(viewBind.etPostName.text.toString())
        } else if (viewBind.etPostMobile.isFocused) {
            parentVM.updateStationInfo(mobile = viewBind.etPostMobile.text.toString())
        } else if (viewBind.etPostAddress.isFocused) {
            parentVM.updateStationInfo(address = viewBind.etPostAddress.text.toString())
        }
    }

}
