/*
 * Shows a station's name, phone, address and area and lets the user open, edit or close its data
 * link with express companies through the shared `parentVM`. Station data flows from
 * `parentVM.stationInfo` into `displayStationInfo`, which fills the inputs and sets which buttons
 * show. Typing in a focused field flows back through `updateStationInfo`. The open button first
 * calls `prepareForOperation`, and the resulting event runs `dealOperation`, which validates and
 * then opens, enters edit mode or submits the edit. `modifyModel` is shared across these paths: it
 * is set on entering edit mode and cleared when `eventUpdateSuccess` fires.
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
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.databinding.DispatchCompanyDefBinding
import com.eltara.courier.market.address.AddressDialog
import com.eltara.courier.newcourier.module.dispatch.api.StationInfo
import com.eltara.courier.pojo.login.LoginData
import com.eltara.widget.dialog.MineYesOrNotDialog

class CompanyFragmentDef : CompanyFragment(), TextWatcher {

    private lateinit var viewBind: DispatchCompanyDefBinding
    /**
     * True from the tap that enters edit mode until an update succeeds; while true,
     * `displayStationInfo` drops incoming data so the user's edits are not overwritten.
     */
    private var modifyModel = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBind = DispatchCompanyDefBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBind.tvModifyPost.setOnClickListener {
            jumpToSettingPage()
        }

        viewBind.tvPostArea.setOnClickListener {
            showAddressDialog()
        }
        parentVM.stationInfo.observe(viewLifecycleOwner, NoNullObserver {
            displayStationInfo(it)
        })

        // After a successful update, leaves edit mode, labels the button "修改", shows the close
        // button again and locks the inputs.
        parentVM.eventUpdateSuccess.observe(this, EventObserver {
            modifyModel = false
            openView?.text = "修改"
            closeView.visible()
            dealOperateEnable(false)
        })

        // Refills mobile and address from `stationInfo` before acting; the name field is not
        // refilled here. `dealOperation` then validates what the fields hold.
        parentVM.eventPlaintextReadyForOperation.observe(viewLifecycleOwner, EventObserver {
            stationInfo.run {
                viewBind.etPostMobile.setText(mobile ?: "")
                viewBind.etPostAddress.setText(address ?: "")
            }
            dealOperation()
        })


        //初始化按钮
        openView.gone()
        dealOperateEnable(false)
        closeView?.gone()
        closeView?.setOnClickListener {
            showCloseConfirmDialog()
        }
        openView?.setOnClickListener {
            parentVM.prepareForOperation()
        }
        // One watcher serves all three inputs; `afterTextChanged` tells them apart by which one
        // has focus.
        viewBind.etPostName.addTextChangedListener(this)
        viewBind.etPostMobile.addTextChangedListener(this)
        viewBind.etPostAddress.addTextChangedListener(this)

        viewBind.tvProtocol.setOnClickListener {
            // The page address carries `stationInfo.kuaidicom` as its `coms` query value.
            WebHelper.openWeb(
                context,
                "https://m.courier-app.example/h5activities/sendsync_protocol/index.html?coms=${stationInfo.kuaidicom}"
            )
        }
    }

    private fun showCloseConfirmDialog() {
        val confirmDialog = MineYesOrNotDialog(context)
        confirmDialog.apply {
            setDialogTitle("确定要关闭与快递公司的数据对接权限?")
            setLeftButtonText("取消")
            setRightButtonText("确定")
            setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
                override fun rightButtonClick() {
                    parentVM.closeStation()
                }

                override fun leftButtonClick() {
                }
            })
        }.show()
    }

    /**
     * Seeds the picker with the station's current province, city, county and street so it opens on
     * the saved area.
     */
    private fun showAddressDialog() {
        var province = ""
        var city = ""
        var county = ""
        var street = ""
        stationInfo.also {
            province = it.province
            city = it.city
            county = it.county
            street = it.street
        }
        AddressDialog.newInstance(province, city, county, street)
            .setOnSelectListener(object : AddressDialog.OnSelectListener {
                override fun onSelect(
                    province: String,
                    city: String,
                    district: String,
                    street: String
                ) {
                    // The parts are joined with no separator, so "A", "B", "C", "D" shows as
                    // "ABCD".
                    viewBind.tvPostArea.text = "${province}${city}${district}${street}"
                    // Passes `updateView = true`, unlike the fallback call in
                    // `displayStationInfo`, which uses the default.
                    parentVM.updateStationAreaInfo(
                        province,
                        city,
                        district,
                        street,
                        updateView = true
                    )
                }
            })
            .show(childFragmentManager, null)
    }

    private fun displayStationInfo(stationInfo: StationInfo) {
        if (modifyModel) {
            //界面在执行保存动作，这时直接abandon
            return
        }
        viewBind.apply {
            etPostName.setText(stationInfo.stationName ?: "")
            etPostMobile.setText(stationInfo.mobile ?: "")
            etPostAddress.setText(stationInfo.address ?: "")
            //移动游标到最后
            etPostAddress.setSelection(stationInfo.address?.length ?: 0)

            // When the station has no `fullArea`, the logged-in market area is pushed into the
            // view model and shown instead. Each part of the label falls back to "" when null, so
            // a missing street just drops off the end.
            tvPostArea.text = if (TextUtils.isEmpty(stationInfo.fullArea)) {
                val province = LoginData.getInstance().getMktInfo().getProvince()
                val city = LoginData.getInstance().getMktInfo().getCity() ?: ""
                val county = LoginData.getInstance().getMktInfo().getCounty() ?: ""
                val street = LoginData.getInstance().getMktInfo().getStreet() ?: ""
                parentVM.updateStationAreaInfo(
                    province,
                    city,
                    county,
                    street
                )
                "${LoginData.getInstance().getMktInfo().getProvince() ?: ""}${LoginData.getInstance().getMktInfo().getCity() ?: ""}${LoginData.getInstance().getMktInfo().getCounty() ?: ""}${LoginData.getInstance().getMktInfo().getStreet() ?: ""}"
            } else {
                stationInfo.fullArea
            }
        }
        // Inputs stay locked in both branches. An open station shows only the close button, and a
        // closed one shows the open button labelled "申请开启".
        if (stationInfo.isStatusOpen) {
            openView.gone()
            closeView?.visible()
            dealOperateEnable(false)
        } else {
            openView.visible()
            openView?.text = "申请开启"
            closeView?.gone()
            dealOperateEnable(false)
        }
    }

    //处理运营动作
    private fun dealOperation() {
        // Validation runs before every path. For an open station, the first valid tap only enters
        // edit mode and relabels the button "保存". A second tap, after the prepare event, calls
        // `updateStation`.
        if (!checkStationInfo()) {
            //信息有误，不执行任何动作
            return
        }

        if (stationInfo.isStatusOpen) {
            if (modifyModel) {
                //提交修改申请
                parentVM.updateStation()
            } else {
                //开启修改模式
                modifyModel = true
                openView?.text = "保存"
                closeView?.gone()
                dealOperateEnable(true)
            }
        } else {
            //申请开启
            parentVM.openStation()
        }
    }

    /**
     * Checks run in order, and only the first failure is toasted. For example, a one-character
     * name stops at the length check before the mobile number is looked at.
     */
    private fun checkStationInfo(): Boolean {
        viewBind.apply {
            val name = etPostName.text.toString()
            if (name.length < 2) {
                toast("驿站名称不能低于2个字")
                return false
            }
            if (name.checkMatch("((?![\\u4e00-\\u9fa5]).)*")) {
                toast("驿站名称不能为纯数字或纯字母")
                return false
            }
            if (name.contains(" ")) {
                toast("驿站名称不能包含空格")
                return false
            }
            val mobile = etPostMobile.text.toString()
            if (!mobile.isMobile()) {
                toast("驿站电话格式不正确")
                return false
            }
            val address = etPostAddress.text.toString()
            // A four-character address fails here, while a five-character address moves on to the
            // character check below.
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
    }

    private val openView: Button?
        get() {
            return viewBind.btnOpen

        }

    /**
     * The close button belongs to the hosting activity. It is null when the host is not a
     * `CompanyActivity`, which is why every use goes through `?.`.
     */
    private val closeView: Button?
        get() {
            return (activity as? CompanyActivity?)?.getCloseView()
        }

    /**
     * Locks or unlocks the three inputs together with the area picker, so all four are always in
     * the same state.
     */
    private fun dealOperateEnable(enable: Boolean) {
        viewBind.apply {
            etPostName.isEnabled = enable
            etPostMobile.isEnabled = enable
            etPostAddress.isEnabled = enable
            tvPostArea.isEnabled = enable
        }
    }

    /**
     * Only the focused field is written back, so text that code sets into unfocused fields does
     * not echo into the view model.
     */
    override fun afterTextChanged(s: Editable?) {
        viewBind.apply {
            when {
                etPostName.isFocused -> {
                    parentVM.updateStationInfo(
                        name = etPostName.text.toString()
                    )
                }
                etPostMobile.isFocused -> {
                    parentVM.updateStationInfo(
                        mobile = etPostMobile.text.toString()
                    )
                }
                etPostAddress.isFocused -> {
                    parentVM.updateStationInfo(
                        address = etPostAddress.text.toString()
                    )
                }
            }
        }
    }

    /**
     * Required by `TextWatcher`; only the after-change callback is used.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
