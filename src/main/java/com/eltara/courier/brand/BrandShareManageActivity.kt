/*
 * Hosts the shared-brand management list in a fragment and drives three filter dropdowns above it:
 * share target, share content and courier brand. Each filter keeps a key, which goes to the view
 * model, and a label, which is shown in the filter title. Picking an option stores both, pushes
 * all three keys through setFilterParams and refreshes the paging listing. Launch extras can
 * preset the brand and content filters, and the view model's filter-option event supplies labels
 * for preset keys. Results from the price-share and e-bill-share screens update or remove the
 * affected list item.
 */
package com.eltara.courier.brand

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ui.ListPopup
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.brand.bean.BrandShareManageData
import com.eltara.courier.databinding.ActivityBrandShareManagerBinding
import com.eltara.courier.jiguang.JAnalyticsUtil

/**
 * 共享品牌管理
 */
class BrandShareManageActivity : BaseViewBindingActivity<ActivityBrandShareManagerBinding>() {
    override fun createViewBinding(): ActivityBrandShareManagerBinding {
        return ActivityBrandShareManagerBinding.inflate(layoutInflater)
    }

    /**
     * Assigned in onCreate before dealSkipIntent runs, because that method already calls
     * setFilterParams and getFilterOptions on it.
     */
    private lateinit var viewModel: BrandShareViewModel
    private val progressHelper by lazy { ProgressHelper(this) }

    /**
     * Key and label pairs for the three filters. A null or empty label makes the matching
     * setXxxFilter method show the default title and the unselected state.
     */
    private var currentBrandKey: String? = null
    private var currentBrand: String? = null
    private var currentContentKey: String? = null
    private var currentContent: String? = null
    private var currentTargetKey: String? = null
    private var currentTarget: String? = null
    /**
     * Each popup is built on its first open and reused afterwards, so later opens keep the option
     * lists and key lists captured on the first build.
     */
    private var targetFilterPopup: ListPopup? = null
    private var contentFilterPopup: ListPopup? = null
    private var brandFilterPopup: ListPopup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = getViewModel(BrandShareViewModel::class.java)
        viewModel.initViewModel()
        // Passes needRefresh false, so the first launch only stores the filter values and never
        // calls listing.refresh here.
        dealSkipIntent(intent, false)
        initData()
        initListener()
        registerObservers()

        JAnalyticsUtil.countEvent("Brandmanagement_view")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Reads the new extras with a refresh and then redraws the titles at once. Labels that
        // must be looked up arrive later through getFilterOptionEvent, which redraws the titles
        // again.
        dealSkipIntent(intent, true)
        setTargetFilter()
        setContentFilter()
        setBrandFilter()
    }

    /**
     * Only overwrites filters named in the extras. Any target or content picked earlier stays set
     * and is sent again with the new values.
     */
    private fun dealSkipIntent(intent: Intent?, needRefresh: Boolean) {
        val contentKey = intent?.getStringExtra(EXTRA_SHARE_CONTENT_KEY)
        val brandKey = intent?.getStringExtra(EXTRA_SHARE_BRAND_KEY)
        val brandName = intent?.getStringExtra(EXTRA_SHARE_BRAND)

        // Brand extras are used only when the brand label is non-empty. A brand key that arrives
        // without a label is ignored.
        if (!TextUtils.isEmpty(brandName)) {
            // 按跳转参数预设品牌筛选
            currentBrandKey = brandKey
            currentBrand = brandName
            viewModel.setFilterParams(currentTargetKey, currentContentKey, currentBrandKey)
        }
        if (!TextUtils.isEmpty(contentKey)) {
            // 按跳转参数预设共享内容筛选
            currentContentKey = contentKey
            viewModel.setFilterParams(currentTargetKey, currentContentKey, currentBrandKey)
            // The content extra carries only a key. This request lets the getFilterOptionEvent
            // observer find the matching label.
            viewModel.getFilterOptions(0, false)
        }

        if (needRefresh) {
            viewModel.listing.refresh()
        }
    }

    private fun initData() {
        viewBind.viewTitle.activityTitleText.text = "共享品牌管理"
        setTargetFilter()
        setContentFilter()
        setBrandFilter()

        // The fragment manager restores its fragments after recreation, so this check stops a
        // second list fragment from being added.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.fragment_container, BrandShareManageFragment.newInstance())
                commit()
            }
        }
    }

    private fun initListener() {
        viewBind.viewTitle.activityTitleBack.setOnClickListener {
            onBackPressed()
        }

        // 共享人群筛选
        viewBind.viewFilterLayout.layoutFilterFirst.setOnClickListener {
            // The option code (1, 2 or 3) comes back in filterEvent and selects which popup opens.
            viewModel.getFilterOptions(1)
        }
        // 共享内容筛选
        viewBind.viewFilterLayout.layoutFilterSecond.setOnClickListener {
            viewModel.getFilterOptions(2)
        }
        // 快递品牌筛选
        viewBind.viewFilterLayout.layoutFilterThird.setOnClickListener {
            viewModel.getFilterOptions(3)
        }
    }

    private fun registerObservers() {

        // RUNNING shows the progress dialog with the message, or an empty text when the message is
        // null. FAILED hides it before defaultHandle processes the error.
        viewModel.globalLoading.observe(this, EventObserver {
            when (it.status) {
                Status.RUNNING -> progressHelper.show(it.msg ?: "")
                Status.SUCCESS -> progressHelper.hide()
                Status.FAILED -> {
                    progressHelper.hide();defaultHandle(it.error)
                }

                else -> {}
            }
        })


        viewModel.filterEvent.observe(this, EventObserver {
            // The second component is passed on as the popup's key list and the third as its
            // displayed labels. Null lists become empty, and codes other than 1 to 3 do nothing.
            val (option: Int, title: List<String>?, value: List<String>?) = it
            when (option) {
                1 -> showTargetFilterPopup(title ?: emptyList(), value ?: emptyList())
                2 -> showContentFilterPopup(title ?: emptyList(), value ?: emptyList())
                3 -> showBrandFilterPopup(title ?: emptyList(), value ?: emptyList())

            }
        })

        // Looks up the labels for the preset keys. For example, with currentBrandKey "k1" and
        // kuaidiCom [{k1:"A"}, {k2:"B"}], currentBrand becomes "A". When several maps hold the
        // key, the last non-empty value wins.
        viewModel.getFilterOptionEvent.observe(this, EventObserver {
            if (!currentBrandKey.isNullOrEmpty() && it != null) {
                it.kuaidiCom.forEach { map ->
                    if (!TextUtils.isEmpty(map[currentBrandKey!!])) {
                        currentBrand = map[currentBrandKey!!]
                    }
                }
            }
            if (!currentContentKey.isNullOrEmpty() && it != null) {
                it.shareContent.forEach { map ->
                    if (!TextUtils.isEmpty(map[currentContentKey!!])) {
                        currentContent = map[currentContentKey!!]
                    }
                }
            }
            setTargetFilter()
            setContentFilter()
            setBrandFilter()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returns early when no data comes back, even on RESULT_OK, so the list is left unchanged.
        if (data == null) {
            return
        }
        // The returned share list replaces priceList. A non-empty list updates the row. An empty
        // list still updates and keeps the row when elecList contains the current brand key.
        // Otherwise the row is removed and the cached filter options are cleared.
        if (requestCode == REQUEST_CODE_TO_PRICE_SHARE && resultCode == RESULT_OK) {
            // 运价共享完成后回调处理：仍有共享内容时更新数据，否则移除当前数据
            val brandShareManageData =
                data.getSerializableExtra("RESPONSE_EXTRA_BRAND_SHARE") as BrandShareManageData?
            val shareTypeList =
                data.getStringArrayListExtra("RESPONSE_EXTRA_SHARE_LIST") ?: arrayListOf()
            // 将新的共享类型同步回去对应的共享类型中
            brandShareManageData?.priceList = shareTypeList

            if (shareTypeList.size != 0) {
                brandShareManageData?.let { viewModel.updateItemByData(it) }
            } else {
                if (!brandShareManageData?.elecList.isNullOrEmpty() &&
                    brandShareManageData?.elecList?.contains(currentBrandKey) == true
                ) {
                    viewModel.updateItemByData(brandShareManageData)
                    return
                }
                // Falls back to user id 0 when the returned item is missing.
                viewModel.removeItemByUserId(brandShareManageData?.userId ?: 0)
                // Clearing the cache makes the next filter request fetch fresh options, since
                // removing the row can change which options exist.
                viewModel.clearFilterOptionCache()
            }
        } else if (requestCode == REQUEST_CODE_TO_ELE_BILL_SHARE && resultCode == RESULT_OK) {
            // 电子面单共享完成后回调处理：仍有共享内容时更新数据，否则移除当前数据
            val brandShareManageData =
                data.getSerializableExtra("RESPONSE_EXTRA_BRAND_SHARE") as BrandShareManageData?
            val shareTypeList =
                data.getStringArrayListExtra("RESPONSE_EXTRA_SHARE_LIST") ?: arrayListOf()
            // 当前品牌排到共享列表首位
            currentBrandKey?.let {
                // Moves the current brand to the front. For example, ["a","b","c"] with current
                // key "c" becomes ["c","a","b"]. A list without the key keeps its order.
                if (shareTypeList.contains(it)) {
                    shareTypeList.remove(it)
                    shareTypeList.add(0, it)
                }
            }
            // 将新的共享类型同步回去对应的共享类型中
            brandShareManageData?.elecList = shareTypeList

            // Mirrors the price branch: an empty elecList keeps the row only when priceList still
            // contains the current brand key.
            if (shareTypeList.size != 0) {
                brandShareManageData?.let { viewModel.updateItemByData(it) }
            } else {
                if (!brandShareManageData?.priceList.isNullOrEmpty() &&
                    brandShareManageData?.priceList?.contains(currentBrandKey) == true
                ) {
                    viewModel.updateItemByData(brandShareManageData)
                    return
                }
                viewModel.removeItemByUserId(brandShareManageData?.userId ?: 0)
                viewModel.clearFilterOptionCache()
            }
        }
    }

    // region 筛选器
    /**
     * 共享人群
     */
    private fun setTargetFilter() {
        // Also runs after every popup closes, which resets the selected look set while the popup
        // was open whenever no label is stored.
        if (TextUtils.isEmpty(currentTarget)) {
            viewBind.viewFilterLayout.tvFilterFirstTitle.text = "共享人群"
            viewBind.viewFilterLayout.tvFilterFirstTitle.isSelected = false
            viewBind.viewFilterLayout.ivFilterFirstArrow.isSelected = false
        } else {
            viewBind.viewFilterLayout.tvFilterFirstTitle.text = currentTarget
            viewBind.viewFilterLayout.tvFilterFirstTitle.isSelected = true
            viewBind.viewFilterLayout.ivFilterFirstArrow.isSelected = true
        }
    }

    private fun showTargetFilterPopup(keyList: List<String>, valueList: List<String>) {
        // Always preselects the first option, whatever target is currently stored.
        targetFilterPopup = targetFilterPopup ?: ListPopup.Builder(this)
            .options(valueList)
            .selectPosition(0)
            .itemOnClickListener { index ->
                currentTargetKey = keyList[index]
                // The clicked index addresses both lists, so keyList and valueList must share
                // order and length.
                currentTarget = valueList[index]
                setTargetFilter()
                // 重新查询当前列表数据
                viewModel.setFilterParams(currentTargetKey, currentContentKey, currentBrandKey)
                // Refreshes the paging list with the filter parameters that were just set.
                viewModel.listing.refresh()
            }
            .dismissListener {
                // Rotates the arrow back and redraws all three titles, because opening a popup
                // forced its own title into the selected state.
                viewBind.viewFilterLayout.ivFilterFirstArrow.animate().rotation(0f).start()

                setTargetFilter()
                setContentFilter()
                setBrandFilter()
            }
            .build()
        targetFilterPopup?.show(viewBind.viewFilterLayout.layoutFilterFirst)
        // Highlights the title and turns the arrow while the popup is open, whether or not a value
        // has been chosen yet.
        viewBind.viewFilterLayout.tvFilterFirstTitle.isSelected = true
        viewBind.viewFilterLayout.ivFilterFirstArrow.isSelected = true
        viewBind.viewFilterLayout.ivFilterFirstArrow.animate().rotation(180f).start()
    }

    /**
     * 共享内容
     */
    private fun setContentFilter() {
        if (TextUtils.isEmpty(currentContent)) {
            viewBind.viewFilterLayout.tvFilterSecondTitle.text = "共享内容"
            viewBind.viewFilterLayout.tvFilterSecondTitle.isSelected = false
            viewBind.viewFilterLayout.ivFilterSecondArrow.isSelected = false
        } else {
            viewBind.viewFilterLayout.tvFilterSecondTitle.text = currentContent
            viewBind.viewFilterLayout.tvFilterSecondTitle.isSelected = true
            viewBind.viewFilterLayout.ivFilterSecondArrow.isSelected = true
        }
    }

    private fun showContentFilterPopup(keyList: List<String>, valueList: List<String>) {
        contentFilterPopup = contentFilterPopup ?: ListPopup.Builder(this)
            .options(valueList)
            .selectPosition(
                if (!currentContentKey.isNullOrEmpty() && keyList.indexOf(currentContentKey) != -1) {
                    keyList.indexOf(currentContentKey)
                } else 0
            )
            .itemOnClickListener { index ->
                currentContentKey = keyList[index]
                currentContent = valueList[index]
                setContentFilter()
                viewModel.setFilterParams(currentTargetKey, currentContentKey, currentBrandKey)
                viewModel.listing.refresh()
            }
            .dismissListener {
                viewBind.viewFilterLayout.ivFilterSecondArrow.animate().rotation(0f).start()

                setTargetFilter()
                setContentFilter()
                setBrandFilter()
            }
            .build()
        contentFilterPopup?.show(viewBind.viewFilterLayout.layoutFilterSecond)
        viewBind.viewFilterLayout.tvFilterSecondTitle.isSelected = true
        viewBind.viewFilterLayout.ivFilterSecondArrow.isSelected = true
        viewBind.viewFilterLayout.ivFilterSecondArrow.animate().rotation(180f).start()
    }

    /**
     * 快递品牌
     */
    private fun setBrandFilter() {
        if (TextUtils.isEmpty(currentBrand)) {
            viewBind.viewFilterLayout.tvFilterThirdTitle.text = "快递品牌"
            viewBind.viewFilterLayout.tvFilterThirdTitle.isSelected = false
            viewBind.viewFilterLayout.ivFilterThirdArrow.isSelected = false
        } else {
            viewBind.viewFilterLayout.tvFilterThirdTitle.text = currentBrand
            viewBind.viewFilterLayout.tvFilterThirdTitle.isSelected = true
            viewBind.viewFilterLayout.ivFilterThirdArrow.isSelected = true
        }
    }

    private fun showBrandFilterPopup(keyList: List<String>, valueList: List<String>) {
        brandFilterPopup = brandFilterPopup ?: ListPopup.Builder(this)
            .options(valueList)
            .selectPosition(
                if (!currentBrandKey.isNullOrEmpty() && keyList.indexOf(currentBrandKey) != -1) {
                    keyList.indexOf(currentBrandKey)
                } else -1
            )
            .itemOnClickListener { index ->
                currentBrandKey = keyList[index]
                currentBrand = valueList[index]
                setBrandFilter()
                viewModel.setFilterParams(currentTargetKey, currentContentKey, currentBrandKey)
                viewModel.listing.refresh()
            }
            .dismissListener {
                viewBind.viewFilterLayout.ivFilterThirdArrow.animate().rotation(0f).start()

                setTargetFilter()
                setContentFilter()
                setBrandFilter()
            }
            .build()
        brandFilterPopup?.show(viewBind.viewFilterLayout.layoutFilterThird)
        viewBind.viewFilterLayout.tvFilterThirdTitle.isSelected = true
        viewBind.viewFilterLayout.ivFilterThirdArrow.isSelected = true
        viewBind.viewFilterLayout.ivFilterThirdArrow.animate().rotation(180f).start()
    }
    // endregion

    override fun onResume() {
        super.onResume()

    }

    companion object {
        /**
         * Extra names shared by newIntent and dealSkipIntent.
         */
        private const val EXTRA_SHARE_BRAND_KEY = "EXTRA_SHARE_BRAND_KEY"
        private const val EXTRA_SHARE_BRAND = "EXTRA_SHARE_BRAND"
        private const val EXTRA_SHARE_CONTENT_KEY = "EXTRA_SHARE_CONTENT_KEY"
        /**
         * Request codes that onActivityResult checks, together with RESULT_OK, to tell the two
         * share screens apart.
         */
        const val REQUEST_CODE_TO_PRICE_SHARE = 10001
        const val REQUEST_CODE_TO_ELE_BILL_SHARE = 10002

        /**
         * Carries no extras, so dealSkipIntent presets nothing and all filters start empty.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, BrandShareManageActivity::class.java).apply {
            }
        }

        /**
         * 带品牌筛选条件打开
         */
        fun newIntent(context: Context, brand: String, brandKey: String): Intent {
            // Delegates with a null content key, so only the brand filter is preset.
            return newIntent(context, brand, brandKey, null)
        }

        /**
         * 带品牌及共享内容筛选条件打开
         */
        fun newIntent(context: Context, brand: String, brandKey: String, contentKey: String?): Intent {
            // A null contentKey is stored as a null extra, which getStringExtra reads back as
            // null, so the content filter is left unset.
            return Intent(context, BrandShareManageActivity::class.java).apply {
                putExtra(EXTRA_SHARE_BRAND_KEY, brandKey)
                putExtra(EXTRA_SHARE_CONTENT_KEY, contentKey)
                putExtra(EXTRA_SHARE_BRAND, brand)
            }
        }
    }
}
