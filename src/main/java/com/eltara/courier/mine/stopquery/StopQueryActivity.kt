/*
 * Runs a screen that checks whether a courier brand can deliver between a sender region and a
 * receiver region. Clicks open child screens for the address book, region picker and brand list,
 * and each result goes into StopQueryViewModel. The screen redraws itself from that view model's
 * LiveData fields. Two address text fields are kept in sync in both directions: edits go to the
 * view model, and view model changes go back to the fields. A query result shows a status panel,
 * and a null result hides it.
 */
package com.eltara.courier.mine.stopquery

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.address.list.MyAddressList
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.getParcelableExtraSafe
import com.eltara.courier.base.ext.getSerializableExtraSafe
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.setOnDeBounceClickListener
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.databinding.ActivityStopQueryBinding
import com.eltara.courier.db.sqlite.AddressBook
import com.eltara.courier.market.address.CityWheel
import com.eltara.courier.mine.stopquery.model.StopQueryBrandData
import com.eltara.courier.mine.stopquery.model.StopQueryReachStatus
import com.eltara.courier.mine.stopquery.model.StopQueryResultData
import com.eltara.courier.mine.stopquery.vm.StopQueryViewModel
import com.eltara.courier.base.ext.attachLoading

/**
 * 停发查询
 * 收寄走通信息查询：选取发件人地址、选取收件人地址、选取快递品牌、点击查询按钮，最后查看结果。
 */
class StopQueryActivity : BaseViewBindingActivity<ActivityStopQueryBinding>() {

    /**
     * REGION_FROM and REGION_TO tell the single shared region picker callback whether its result
     * fills the sender side or the receiver side.
     */
    companion object {
        private const val REGION_FROM = 1
        private const val REGION_TO = 2

        fun newIntent(context: Context): Intent {
            return Intent(context, StopQueryActivity::class.java)
        }
    }

    private lateinit var viewModel: StopQueryViewModel
    /**
     * Set by openRegionPicker just before launch and read in the regionLauncher callback; defaults
     * to the sender side.
     */
    private var regionPickTarget = REGION_FROM

    /**
     * Launches the address list in pick mode; a returned AddressBook only ever fills the sender,
     * never the receiver.
     */
    private val addressBookLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != RESULT_OK) return@registerForActivityResult
        val data = result.data ?: return@registerForActivityResult
        val addressBook =
            data.getSerializableExtraSafe("EXTRA_ADDRESS_INFO", AddressBook::class.java)
        addressBook?.let { viewModel.fillSenderFromAddressBook(it) }
    }

    private val regionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != RESULT_OK) return@registerForActivityResult
        val data = result.data ?: return@registerForActivityResult
        // Missing extras become empty strings, so the view model never gets null region parts.
        val province = data.getStringExtra("province").orEmpty()
        val city = data.getStringExtra("city").orEmpty()
        val district = data.getStringExtra("district").orEmpty()
        // The picker's literal placeholder district is stored as an empty district, so the region
        // is kept at province and city level.
        val trimmedDistrict = if (district == "暂不选择") "" else district
        // Because one launcher serves both sides, the target recorded at launch decides which side
        // is updated.
        if (regionPickTarget == REGION_FROM) {
            viewModel.updateFromRegion(province, city, trimmedDistrict)
        } else {
            viewModel.updateToRegion(province, city, trimmedDistrict)
        }
    }

    private val brandLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != RESULT_OK) return@registerForActivityResult
        // result.data may be null; the safe call then gives a null brand and the selection stays
        // unchanged.
        val brand = result.data?.getSerializableExtraSafe(
            "extra_brand",
            StopQueryBrandData::class.java
        )
        brand?.let { viewModel.selectBrand(it) }
    }

    override fun createViewBinding(): ActivityStopQueryBinding {
        return ActivityStopQueryBinding.inflate(layoutInflater)
    }

    /**
     * viewModel must be assigned before initView and initObserver because their listeners and
     * observers use the lateinit field. The default sender is requested after the observers are
     * attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(StopQueryViewModel::class.java)
        initView()
        initObserver()
        viewModel.initDefaultSender()
    }

    private fun initView() {
        viewBind.topBar.setTitle("停发查询")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        viewBind.tvAddressBook.setOnDeBounceClickListener {
            addressBookLauncher.launch(
                Intent(this, MyAddressList::class.java).putExtra("pick", true)
            )
        }
        viewBind.tvSmartPaste.setOnDeBounceClickListener {
            viewModel.smartPasteReceiver()
        }
        viewBind.llFromRegion.setOnDeBounceClickListener {
            openRegionPicker(REGION_FROM)
        }
        viewBind.llToRegion.setOnDeBounceClickListener {
            openRegionPicker(REGION_TO)
        }
        viewBind.llBrand.setOnDeBounceClickListener {
            // Passes the currently selected brand's comCode, or null when no brand has been chosen
            // yet.
            brandLauncher.launch(
                StopQueryBrandActivity.newIntent(this, viewModel.selectedBrand.value?.comCode)
            )
        }
        // Pushes the exact current field text into the view model right before querying, so the
        // query uses what is on screen.
        viewBind.btnQuery.setOnDeBounceClickListener {
            syncDetailFromInput()
            viewModel.queryStop()
        }

        // Every edit is sent to the view model. The fromAddress observer below checks for equality
        // so this does not loop back into setText.
        viewBind.etFromAddress.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.updateFromDetail(s?.toString().orEmpty())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        viewBind.etToAddress.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.updateToDetail(s?.toString().orEmpty())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Reads both address fields directly and overwrites the detail values in the view model,
     * independent of the TextWatchers.
     */
    private fun syncDetailFromInput() {
        viewModel.updateFromDetail(viewBind.etFromAddress.text?.toString().orEmpty())
        viewModel.updateToDetail(viewBind.etToAddress.text?.toString().orEmpty())
    }

    /**
     * Records which side is being picked, then seeds the picker with that side's current province,
     * city and district, which may be null, as defaults.
     */
    private fun openRegionPicker(target: Int) {
        regionPickTarget = target
        val intent = Intent(this, CityWheel::class.java)
        intent.putExtra("extra_type", true)
        if (target == REGION_FROM) {
            intent.putExtra("key_default_province", viewModel.fromProvince.value)
            intent.putExtra("key_default_city", viewModel.fromCity.value)
            intent.putExtra("key_default_district", viewModel.fromArea.value)
        } else {
            intent.putExtra("key_default_province", viewModel.toProvince.value)
            intent.putExtra("key_default_city", viewModel.toCity.value)
            intent.putExtra("key_default_district", viewModel.toArea.value)
        }
        regionLauncher.launch(intent)
    }

    /**
     * Registration order here does not matter for correctness, since LiveData delivers the latest
     * value to each new observer.
     */
    private fun initObserver() {
        attachLoading(viewModel.globalLoading)
        viewModel.eventToast.observe(this, EventObserver { toast(it) })

        // A change to any of the three parts redraws the whole label from all three current
        // values, not just the one that changed.
        viewModel.fromProvince.observe(this, NoNullObserver { refreshFromRegion() })
        viewModel.fromCity.observe(this, NoNullObserver { refreshFromRegion() })
        viewModel.fromArea.observe(this, NoNullObserver { refreshFromRegion() })
        // setText is skipped when the text already matches; otherwise it would fire the
        // TextWatcher, update the view model again and reset the cursor. After a programmatic set,
        // the cursor moves to the end.
        viewModel.fromAddress.observe(this, NoNullObserver { address ->
            if (viewBind.etFromAddress.text?.toString() != address) {
                viewBind.etFromAddress.setText(address)
                viewBind.etFromAddress.setSelection(address.length)
            }
        })
        viewModel.toProvince.observe(this, NoNullObserver { refreshToRegion() })
        viewModel.toCity.observe(this, NoNullObserver { refreshToRegion() })
        viewModel.toArea.observe(this, NoNullObserver { refreshToRegion() })
        // Mirrors the sender field: compare first, then set the text and move the cursor to the
        // end to avoid a watcher round trip.
        viewModel.toAddress.observe(this, NoNullObserver { address ->
            if (viewBind.etToAddress.text?.toString() != address) {
                viewBind.etToAddress.setText(address)
                viewBind.etToAddress.setSelection(address.length)
            }
        })
        viewModel.selectedBrand.observe(this, NoNullObserver { brand ->
            viewBind.tvBrand.text = brand?.name.orEmpty()
        })
        // A plain Observer is used here because a null result is meaningful: it hides the result
        // panel.
        viewModel.resultLiveData.observe(this, Observer { result ->
            if (result == null) {
                viewBind.llResult.gone()
            } else {
                showResult(result)
            }
        })
    }

    /**
     * The view model formats the region text, so empty or null parts are handled there rather than
     * here.
     */
    private fun refreshFromRegion() {
        viewBind.tvFromRegion.text = viewModel.formatRegion(
            viewModel.fromProvince.value,
            viewModel.fromCity.value,
            viewModel.fromArea.value
        )
    }

    private fun refreshToRegion() {
        viewBind.tvToRegion.text = viewModel.formatRegion(
            viewModel.toProvince.value,
            viewModel.toCity.value,
            viewModel.toArea.value
        )
    }

    /**
     * Makes the panel visible, fills the shared company, direction and time rows, then styles the
     * status block according to result.status.
     */
    private fun showResult(result: StopQueryResultData) {
        viewBind.llResult.visible()
        viewBind.tvResultCompany.text = result.companyName
        viewBind.tvResultFrom.text = result.fromDirection
        viewBind.tvResultTo.text = result.toDirection
        viewBind.tvResultTime.text = result.queryTime

        // Statuses other than the three handled ones leave the icon, title and description as they
        // were from any earlier result.
        when (result.status) {
            StopQueryReachStatus.REACHABLE -> {
                viewBind.ivResultStatus.setImageResource(R.drawable.ico_right_green)
                viewBind.tvResultTitle.text = "当前线路可达"
                viewBind.tvResultTitle.setTextColor(Color.parseColor("#00B42A"))
                viewBind.tvResultDesc.text = "该快递公司当前支持此收寄方向"
            }

            StopQueryReachStatus.UNREACHABLE -> {
                viewBind.ivResultStatus.setImageResource(R.drawable.icon_map_timeout_hint)
                viewBind.tvResultTitle.text = "当前线路不可达"
                viewBind.tvResultTitle.setTextColor(Color.parseColor("#F53F3F"))
                // A server reason is shown only when it is not blank. For example, a reason of "
                // " falls back to the default unreachable text.
                viewBind.tvResultDesc.text = result.reason?.takeIf { it.isNotBlank() }
                    ?: "该快递公司当前不支持此收寄方向"
            }

            StopQueryReachStatus.UNKNOWN -> {
                viewBind.ivResultStatus.setImageResource(R.drawable.ico_cancel)
                viewBind.tvResultTitle.text = "当前线路无法判断"
                viewBind.tvResultTitle.setTextColor(Color.parseColor("#FF7F02"))
                // Same fallback rule as the unreachable case, with a different default text.
                viewBind.tvResultDesc.text = result.reason?.takeIf { it.isNotBlank() }
                    ?: "暂无法判断该快递公司是否支持此收寄方向"
            }

            else -> Unit
        }
        // Posted so the scroll runs after the newly visible panel has been laid out; scrolling
        // right away could stop short of the panel.
        viewBind.llResult.post { viewBind.scrollView.fullScroll(View.FOCUS_DOWN) }
    }
}
