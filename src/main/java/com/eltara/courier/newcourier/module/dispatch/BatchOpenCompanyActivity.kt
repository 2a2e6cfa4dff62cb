/*
 * Lets the user batch-enable sync for the courier company codes passed in, using the logged-in
 * market's details as the station's data. onCreate seeds the view model's StationInfo with those
 * codes and wires its events, and initView copies the market info into both the view model and
 * read-only fields. When the codes contain "yuantong", tapping open first writes the shown operate
 * and position labels back as codes and validates them before the view model's batch request runs.
 * A successful batch returns the stations as JSON with RESULT_OK and finishes. Coming back from
 * BasicSettingActivity (request 100) refreshes the market fields.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.eltara.base.BaseViewBindingActivity
import com.eltara.constants.WebHelper
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.showOptionPicker
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.base.ext.toast
import com.eltara.courier.databinding.DispatchCompanyBatchOpenBinding
import com.eltara.courier.market.address.AddressDialog
import com.eltara.courier.mine.view.marketsetting.BasicSettingActivity
import com.eltara.courier.newcourier.module.dispatch.api.StationInfo
import com.eltara.courier.pojo.login.LoginData

class BatchOpenCompanyActivity : BaseViewBindingActivity<DispatchCompanyBatchOpenBinding>() {

    companion object {
        /**
         * Maps each location code to its display label. A linked map keeps insertion order, so
         * picker index i is the entry at toList()[i]; selectPositionCode and inflateStationInfo
         * both rely on that.
         */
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
         * Maps each operate code to its display label, in the same ordered form as
         * OPTION_POSITION.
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

        /**
         * onCreate reads the codes back from the same "comcode" extra.
         */
        fun newIntent(context: Context, comCodes: String): Intent {
            return Intent(context, BatchOpenCompanyActivity::class.java)
                .putExtra("comcode", comCodes)
        }
    }

    private lateinit var viewModel: CompanyViewModel
    /**
     * Stays empty when the extra is missing; every "yuantong" check in this class tests this
     * string.
     */
    private var batchComCode = ""

    /**
     * A getter, so each access asks the view model again; Kotlin cannot smart-cast it after a null
     * check.
     */
    private val stationInfo get() = viewModel.getStationInfo()

    override fun createViewBinding(): DispatchCompanyBatchOpenBinding {
        return DispatchCompanyBatchOpenBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(CompanyViewModel::class.java)
        batchComCode = intent.getStringExtra("comcode").orEmpty()
        attachLoading(viewModel.globalLoading)
        // kuaidicom set here is what the protocol link later puts into its coms parameter.
        viewModel.setStationInfo(StationInfo(kuaidicom = batchComCode))
        viewModel.checkYTHasBusinessInfo()
        viewModel.eventBatchOpenSuccess.observe(this, EventObserver { stations ->
            setResult(Activity.RESULT_OK, Intent().putExtra("extra_result_data", stations.toJson()))
            finish()
        })
        viewModel.eventPlaintextMktInfoReady.observe(this, EventObserver {
            applyMktInfoToViews()
        })
        // Turns the stored codes back into labels; a null or unlisted code shows empty text.
        viewModel.ytHasBusinessInfo.observe(this, NoNullObserver {
            viewBind.tvOperateCode.text = OPTION_OPERATE[stationInfo?.operateCode] ?: ""
            viewBind.tvPositionCode.text = OPTION_POSITION[stationInfo?.positionCode] ?: ""
        })
        initView()
    }

    private fun initView() {
        viewBind.topBar.setTitle("批量开启同步")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }
        viewBind.llBusinessContent.setGone(batchComCode.contains("yuantong"))
        viewBind.tvPostArea.setOnClickListener { showAddressDialog() }
        viewBind.tvModifyPost.setOnClickListener {
            startActivityForResult(Intent(this, BasicSettingActivity::class.java), 100)
        }
        // 运营类型
        viewBind.tvOperateCode.setOnClickListener {
            // When the view model reports existing business info, the operate type is locked and
            // only a toast is shown.
            if (viewModel.getYTHasBusinessInfo()) {
                toast("经营属性不支持修改")
            } else {
                selectOperateCode()
            }
        }
        // 位置类型
        viewBind.tvPositionCode.setOnClickListener {
            if (viewModel.getYTHasBusinessInfo()) {
                toast("位置类型不支持修改")
            } else {
                selectPositionCode()
            }
        }
        viewBind.btnOpen.setOnClickListener {
            if (batchComCode.contains("yuantong")) {
                // Returns quietly if there is no StationInfo yet; the !! on the next line is
                // needed because the getter cannot be smart-cast.
                stationInfo ?: return@setOnClickListener
                inflateStationInfo(stationInfo!!)
            }
            // For non-"yuantong" codes this always passes, so the request goes straight out.
            if (checkStationInfo()) {
                viewModel.requestBatchOpenStation()
            }
        }
        // Null parts of the market area become empty strings before they reach the view model.
        viewModel.updateStationAreaInfo(
            province = LoginData.getInstance().mktInfo.province ?: "",
            city = LoginData.getInstance().mktInfo.city ?: "",
            district = LoginData.getInstance().mktInfo.county ?: "",
            street = LoginData.getInstance().mktInfo.street ?: ""
        )
        viewModel.updateStationInfo(
            name = LoginData.getInstance().mktInfo.mktName ?: "",
            mobile = LoginData.getInstance().mktInfo.phone.orEmpty(),
            address = LoginData.getInstance().mktInfo.defaultAddr.orEmpty()
        )
        viewBind.etPostName.setText(LoginData.getInstance().mktInfo.mktName ?: "")
        viewBind.etPostMobile.setText(LoginData.getInstance().mktInfo.phone ?: "")
        viewBind.etPostAddress.setText(LoginData.getInstance().mktInfo.defaultAddr ?: "")
        // The area parts are joined with no separator, the same way showAddressDialog and
        // applyMktInfoToViews build it.
        viewBind.tvPostArea.text = StringBuilder()
            .append(LoginData.getInstance().mktInfo.province ?: "")
            .append(LoginData.getInstance().mktInfo.city ?: "")
            .append(LoginData.getInstance().mktInfo.county ?: "")
            .append(LoginData.getInstance().mktInfo.street ?: "")
            .toString()
        // These fields are display-only; changes to them come from BasicSettingActivity through
        // onActivityResult.
        viewBind.etPostName.isEnabled = false
        viewBind.etPostMobile.isEnabled = false
        viewBind.tvPostArea.isEnabled = false
        viewBind.etPostAddress.isEnabled = false

        viewBind.tvProtocol.setOnClickListener {
            WebHelper.openWeb(
                this,
                "https://m.courier-app.example/h5activities/sendsync_protocol/index.html?coms=${stationInfo?.kuaidicom}"
            )
        }
    }

    private fun showAddressDialog() {
        AddressDialog.newInstance(
            province = stationInfo?.province,
            city = stationInfo?.city,
            district = stationInfo?.county,
            street = stationInfo?.street
        ).setOnSelectListener(object : AddressDialog.OnSelectListener {
            override fun onSelect(
                province: String,
                city: String,
                district: String,
                street: String
            ) {
                // Updates the label and the view model's area together so the two agree.
                viewBind.tvPostArea.text = province + city + district + street
                viewModel.updateStationAreaInfo(province, city, district, street)
            }
        }).show(supportFragmentManager, null)
    }

    /**
     * Only the label text changes here; inflateStationInfo maps it back to a code on open. For
     * example, index 1 shows COMMUNITY's label, and that label is later matched back to
     * "COMMUNITY".
     */
    private fun selectPositionCode() {
        showOptionPicker(
            options = OPTION_POSITION.toList().map {
                it.second
            },
            selectListener = { index ->
                val options = OPTION_POSITION.toList()
                viewBind.tvPositionCode.text = options[index].second
            })
    }

    private fun selectOperateCode() {
        showOptionPicker(
            options = OPTION_OPERATE.toList().map {
                it.second
            },
            selectListener = { index ->
                val options = OPTION_OPERATE.toList()
                viewBind.tvOperateCode.text = options[index].second
            })
    }

    /**
     * Runs just before validation. It copies the trimmed mobile text into empMngCode and resolves
     * each label by an exact match on the map values.
     */
    private fun inflateStationInfo(stationInfo: StationInfo) {
        stationInfo.empMngCode = viewBind.etPostMobile.text.toString().trim()
        // An empty label leaves the existing operateCode unchanged; a label not found in the map
        // sets it to "".
        viewBind.tvOperateCode.text.toString().takeIf { !TextUtils.isEmpty(it) }?.let {
            stationInfo.operateCode =
                OPTION_OPERATE.toList().firstOrNull { code -> code.second == it }?.first ?: ""
        }
        viewBind.tvPositionCode.text.toString().takeIf { !TextUtils.isEmpty(it) }?.let {
            stationInfo.positionCode =
                OPTION_POSITION.toList().firstOrNull { code -> code.second == it }?.first ?: ""
        }
    }

    /**
     * Applies only to "yuantong" codes, and position is checked before operate, so only one toast
     * shows at a time.
     */
    private fun checkStationInfo(): Boolean {
        if (batchComCode.contains("yuantong") && TextUtils.isEmpty(stationInfo?.positionCode)) {
            toast("请选译位置类型")
            return false
        }
        if (batchComCode.contains("yuantong") && TextUtils.isEmpty(stationInfo?.operateCode)) {
            toast("请选译经营类型")
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 is the request code used by tvModifyPost; the result code is not checked, so any
        // return refreshes.
        if (requestCode == 100) {
            val mktInfo = LoginData.getInstance().mktInfo ?: return
            // Masked phone or address values need the plaintext copy first
            val needPlain = mktInfo.phone?.contains("*") == true || mktInfo.defaultAddr?.contains("*") == true
            if (needPlain) {
                // Views are refreshed from the eventPlaintextMktInfoReady observer registered in
                // onCreate, not directly here.
                viewModel.fetchPlaintextMktInfoThenApply()
            } else {
                applyMktInfoToViews()
            }
        }
    }

    /**
     * Writes the market values straight onto StationInfo, nulls included, while the views show ""
     * for nulls. When stationInfo is null, only the views update.
     */
    private fun applyMktInfoToViews() {
        val mktInfo = LoginData.getInstance().mktInfo ?: return
        stationInfo?.stationName = mktInfo.mktName
        stationInfo?.mobile = mktInfo.phone
        stationInfo?.province = mktInfo.province
        stationInfo?.city = mktInfo.city
        stationInfo?.county = mktInfo.county
        stationInfo?.street = mktInfo.street
        stationInfo?.address = mktInfo.defaultAddr
        viewBind.etPostName.setText(mktInfo.mktName ?: "")
        viewBind.etPostMobile.setText(mktInfo.phone ?: "")
        viewBind.etPostAddress.setText(mktInfo.defaultAddr ?: "")
        viewBind.tvPostArea.text = StringBuilder()
            .append(mktInfo.province ?: "")
            .append(mktInfo.city ?: "")
            .append(mktInfo.county ?: "")
            .append(mktInfo.street ?: "")
            .toString()
    }
}
