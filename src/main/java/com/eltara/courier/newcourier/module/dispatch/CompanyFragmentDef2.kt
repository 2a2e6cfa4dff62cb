/*
 * Builds the dispatch company screen, which shows a station's name, phone, address, area and
 * employee management code and lets the user open, modify or close the station's data link. The
 * parent view model's stationInfo feeds displayStationInfo, which fills the fields and chooses the
 * not-open or open button state. Pressing the open button copies the code into stationInfo,
 * validates it and calls prepareForOperation. The view model then fires
 * eventPlaintextReadyForOperation, which refills the fields and runs dealOperation. modifyModel
 * tracks a two-step modify flow: the first press unlocks editing, the second press saves, and
 * eventUpdateSuccess resets the flag.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.annotation.SuppressLint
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
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.databinding.DispatchCompanyDef2Binding
import com.eltara.courier.market.address.AddressDialog
import com.eltara.courier.newcourier.module.dispatch.api.StationInfo
import com.eltara.courier.pojo.login.LoginData
import com.eltara.util.KeyBoardUtil
import com.eltara.widget.dialog.MineYesOrNotDialog

/**
 * The fragment is the single TextWatcher for the name, phone and address fields, so
 * afterTextChanged has to work out which field changed.
 */
class CompanyFragmentDef2 : CompanyFragment(), TextWatcher {
    /**
     * This is true from the first open-button press on an open station until eventUpdateSuccess.
     * While it is true, displayStationInfo ignores view model updates, so the user's edits are not
     * overwritten.
     */
    private var modifyModel: Boolean = false
    private lateinit var viewBind: DispatchCompanyDef2Binding
    /**
     * The value comes from the "extra_data" argument in onViewCreated. When it is false, opening a
     * station fills its name, plus any empty phone or address, from the logged-in market info.
     */
    private var showStationInfo = true

    companion object {
        /**
         * The flag is stored under "extra_data", the same key onViewCreated reads back with a
         * default of true.
         */
        fun newInstance(showStationInfo: Boolean = true): CompanyFragmentDef2 {
            val args = Bundle().apply {
                putBoolean("extra_data", showStationInfo)
            }
            val fragment = CompanyFragmentDef2()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBind = DispatchCompanyDef2Binding.inflate(inflater, container, false)
        return viewBind.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments or the key are missing, this falls back to true, which matches the
        // newInstance default.
        showStationInfo = arguments?.getBoolean("extra_data", true) ?: true

        viewBind.tvModifyPost.setOnClickListener {
            jumpToSettingPage()
        }

        viewBind.tvPostArea.setOnClickListener {
            showAddressDialog()
        }

        parentVM.stationInfo.observe(viewLifecycleOwner, NoNullObserver(::displayStationInfo))
        // After a successful save, this leaves modify mode and puts the buttons back into the
        // open-station state.
        parentVM.eventUpdateSuccess.observe(viewLifecycleOwner, EventObserver {
            modifyModel = false
            openView?.text = "修改"
            closeView.visible()
            dealOperateEnable(false)
        })
        // This fires after prepareForOperation. The fields are refilled from stationInfo before
        // dealOperation because checkStationInfo reads the EditTexts, not stationInfo.
        parentVM.eventPlaintextReadyForOperation.observe(viewLifecycleOwner, EventObserver{
            // 填充解密后的内容
            stationInfo.let {
                viewBind.etPostMobile.setText(it.mobile ?: "")
                viewBind.etPostAddress.setText(it.address ?: "")
                viewBind.edtEmpMngCode.setText(it.empMngCode ?: "")
            }
            // 校验后执行开启或修改
            dealOperation()
        })
        // The fields start locked and the close button starts hidden until displayStationInfo
        // reports whether the station is open.
        dealOperateEnable(false)
        closeView?.gone()
        closeView?.setOnClickListener {
            showCloseConfirmDialog()
        }
        // Only the management code is copied and checked here. The remaining checks run in
        // dealOperation once the view model signals readiness.
        openView?.setOnClickListener {
            val station = stationInfo
            inflateStationInfo(station)
            validate(station).let {
                // A null or empty message means validation passed.
                if (it.isNullOrEmpty()) {
                    parentVM.prepareForOperation()
                } else {
                    toast(it)
                }
            }
        }

        viewBind.etPostName.addTextChangedListener(this)
        viewBind.etPostMobile.addTextChangedListener(this)
        viewBind.etPostAddress.addTextChangedListener(this)

        viewBind.tvProtocol.setOnClickListener {
            WebHelper.openWeb(
                context,
                "https://m.courier.example/h5activities/sendsync_protocol/index.html?coms=${stationInfo.kuaidicom}"
            )
        }
        // The visibility of the station info block comes from the argument flag, passed through
        // setGone.
        viewBind.llStationInfoContent.setGone(showStationInfo)
    }

    private fun showAddressDialog() {
        stationInfo.let {
            AddressDialog.newInstance(it.province, it.city, it.county, it.street)
                .setOnSelectListener(object : AddressDialog.OnSelectListener {
                    override fun onSelect(
                        province: String,
                        city: String,
                        district: String,
                        street: String
                    ) {
                        viewBind.tvPostArea.text = province + city + district + street
                        // This passes true as the fifth argument, unlike the call in
                        // displayStationInfo, which omits it.
                        parentVM.updateStationAreaInfo(province, city, district, street, true)
                    }
                }).show(childFragmentManager, null)
        }
    }

    private fun inflateStationInfo(station: StationInfo) {
        // Only the management code is read from the view here. Name, phone and address reach the
        // view model through afterTextChanged.
        station.empMngCode = viewBind.edtEmpMngCode.text.toString().trim()
    }

    private fun validate(station: StationInfo): String? {
        when {
            // The field's hint doubles as the error toast, so an empty code returns whatever text
            // the hint shows.
            station.empMngCode.isNullOrEmpty() -> return viewBind.edtEmpMngCode.hint.toString()
        }
        return null
    }

    private fun showCloseConfirmDialog() {
        MineYesOrNotDialog(context).apply {
            setDialogTitle("确定要关闭与快递公司的数据对接权限?")
            setLeftButtonText("取消")
            setRightButtonText("确定")
            setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
                override fun rightButtonClick() {
                    parentVM.closeStation()
                }

                override fun leftButtonClick() {}
            })
        }.show()
    }

    private fun displayStationInfo(stationInfo: StationInfo) {
        if (modifyModel) return
        viewBind.etPostName.setText(stationInfo.stationName ?: "")
        viewBind.etPostMobile.setText(stationInfo.mobile ?: "")
        viewBind.etPostAddress.setText(stationInfo.address ?: "")
        viewBind.edtEmpMngCode.setText(stationInfo.empMngCode ?: "")
        // When fullArea is empty, the market's area is pushed into the view model and shown with
        // nulls dropped. For example, province "P", city null, county "C" and street "S" display
        // as "PCS".
        viewBind.tvPostArea.text = if (TextUtils.isEmpty(stationInfo.fullArea)) {
            parentVM.updateStationAreaInfo(
                LoginData.getInstance().mktInfo.province,
                LoginData.getInstance().mktInfo.city ?: "",
                LoginData.getInstance().mktInfo.county ?: "",
                LoginData.getInstance().mktInfo.street ?: ""
            )

            "${LoginData.getInstance().mktInfo.province ?: ""}${
                LoginData.getInstance().mktInfo.city ?: ""
            }${LoginData.getInstance().mktInfo.county ?: ""}${
                LoginData.getInstance().mktInfo.street ?: ""
            }"
        } else {
            stationInfo.fullArea
        }
        if (stationInfo.isStatusOpen) {
            openView?.text = "修改"
            closeView?.visible()
            dealOperateEnable(false)
        } else {//未开启时允许填写并申请开启
            openView?.text = "申请开启"
            closeView?.gone()
            dealOperateEnable(true)
            // This puts the cursor after the existing code and opens the keyboard so typing can
            // start at once.
            viewBind.edtEmpMngCode.setSelection(viewBind.edtEmpMngCode.text.toString().length)
            viewBind.edtEmpMngCode.isFocusableInTouchMode = true
            viewBind.edtEmpMngCode.isFocusable = true
            viewBind.edtEmpMngCode.requestFocus()
            KeyBoardUtil.showKeyBoard(context, viewBind.edtEmpMngCode)
        }
    }

    private fun dealOperation() {
        // For an open station, the first valid press enters modify mode and the second saves
        // through updateStation. A failed checkStationInfo changes nothing.
        if (stationInfo.isStatusOpen) {
            if (checkStationInfo()) {
                if (modifyModel) {
                    parentVM.updateStation()
                    KeyBoardUtil.hideKeyBord(activity)
                } else {
                    modifyModel = true
                    openView?.text = "保存"
                    closeView?.gone()
                    dealOperateEnable(true)
                    viewBind.edtEmpMngCode.setSelection(viewBind.edtEmpMngCode.text.toString().length)
                    viewBind.edtEmpMngCode.isFocusable = true
                    viewBind.edtEmpMngCode.requestFocus()
                    KeyBoardUtil.showKeyBoard(viewBind.edtEmpMngCode)
                }
            }
        } else {
            // With the info block not shown, the user may not have entered these values, so they
            // are taken from the logged-in market. A null mktInfo ends the operation silently.
            if(!showStationInfo){
                val mktInfo = LoginData.getInstance().mktInfo ?: return
                val station = stationInfo
                parentVM.updateStationInfo(mktInfo.mktName ?: "")
                // Phone and address are set only when empty, so values already present are kept.
                // The name is always replaced.
                if(station.mobile.isNullOrEmpty()){
                    parentVM.updateStationInfo(mobile = mktInfo.phone ?: "")
                }
                if(station.address.isNullOrEmpty()){
                    parentVM.updateStationInfo(address = mktInfo.defaultAddr ?: "")
                }
                parentVM.updateStationAreaInfo(
                    mktInfo.province ?: "",
                    mktInfo.city ?: "",
                    mktInfo.county ?: "",
                    mktInfo.street ?: "",
                    true
                )
            }
            // checkStationInfo reads the EditTexts rather than stationInfo.
            if(!checkStationInfo()) return
            parentVM.openStation()
        }
    }

    /**
     * The checks run in order and stop at the first failure, which shows a toast and returns
     * false. For example, "A" fails the two-character minimum before the pattern check runs.
     */
    private fun checkStationInfo(): Boolean {
        val stationName = viewBind.etPostName.text.toString()
        if (stationName.length < 2) {
            toast("驿站名称不能低于2个字")
            return false
        }
        if (stationName.checkMatch("((?![\\u4e00-\\u9fa5]).)*")) {
            toast("驿站名称不能为纯数字或纯字母")
            return false
        }
        if (stationName.contains(" ")) {
            toast("驿站名称不能包含空格")
            return false
        }
        val mobile = viewBind.etPostMobile.text.toString()
        if (!mobile.isMobile()) {
            toast("驿站电话格式不正确")
            return false
        }
        val address = viewBind.etPostAddress.text.toString()
        if (address.length < 5) {
            toast("驿站地址不能低于5个字")
            return false
        }
        if (address.checkMatch("((?![\\u4e00-\\u9fa5]).)*")) {
            toast("驿站地址不能为纯数字或纯字母")
            return false
        }
        return true
    }

    /**
     * Name, phone, address and area are always disabled here. Only the management code field
     * follows enable.
     */
    private fun dealOperateEnable(enable: Boolean) {
        viewBind.etPostName.isEnabled = false
        viewBind.etPostMobile.isEnabled = false
        viewBind.etPostAddress.isEnabled = false
        viewBind.tvPostArea.isEnabled = false
        viewBind.edtEmpMngCode.isEnabled = enable
    }


    /**
     * The close button is looked up on the host activity at each access. It is null when the host
     * is not a CompanyActivity.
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
     * The changed field is found by focus, not by s. This means a setText on a field without focus
     * writes nothing back to the view model.
     */
    override fun afterTextChanged(s: Editable?) {
        if(viewBind.etPostName.isFocused){
            parentVM.updateStationInfo(viewBind.etPostName.text.toString())
        }else if(viewBind.etPostMobile.isFocused){
            parentVM.updateStationInfo(mobile = viewBind.etPostMobile.text.toString())
        }else if(viewBind.etPostAddress.isFocused){
            parentVM.updateStationInfo(address = viewBind.etPostAddress.text.toString())
        }
    }

}
