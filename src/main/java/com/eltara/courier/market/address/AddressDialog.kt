/*
 * Lets the user pick a province, city, district and street on four pager pages tied to four tabs,
 * and reports the chosen names to an OnSelectListener. initData observes AddressData's loading
 * status and region list; dealWithRegionData then pre-selects entries matching the Bundle
 * arguments from newInstance, fetches streets through AddressService when a district matched, and
 * selectDisplayPage builds the tabs and opens a page. The selection fields are shared mutable
 * state: each page reads its list and current item from them, and a click on one level rewrites
 * that level and clears the deeper ones. Street queries run on uiScope, which onDestroy cancels.
 */
package com.eltara.courier.market.address

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.eltara.courier.R
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.isNullOrEmpty
import com.eltara.courier.base.ext.orDef
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.databinding.MarketAddressDialogBinding
import com.qmuiteam.qmui.widget.QMUITabSegment
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class AddressDialog : BaseVBDialogFragment<MarketAddressDialogBinding>() {

    /**
     * Main dispatcher lets query callbacks touch views directly; SupervisorJob keeps one failed
     * street query from cancelling the scope for later ones, and onDestroy cancels the scope along
     * with the dialog.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Selection chain: each list holds the children of the item selected one level up, and a null
     * list means that level has not been reached yet.
     */
    private var provinces: List<AddressData.Province>? = null
    private var province: AddressData.Province? = null
    private var cities: List<AddressData.City>? = null
    private var city: AddressData.City? = null
    private var districts: List<AddressData.District>? = null
    internal var district: AddressData.District? = null
    internal var streets: List<AddressData.Street>? = null
    private var street: AddressData.Street? = null

    /**
     * An unpicked level yields an empty string, which is what onComplete passes on for it.
     */
    private val provinceName get() = province?.name.orEmpty()
    private val cityName get() = city?.name.orEmpty()
    internal val districtName get() = district?.name.orEmpty()
    private val streetName get() = street?.name.orEmpty()

    private var onSelectListener: OnSelectListener? = null

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): MarketAddressDialogBinding =
        MarketAddressDialogBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBind.ivClose.setOnClickListener { dismiss() }
        initData()
    }

    private fun initTab() {
        //初始化tab
        viewBind.tabSegment?.apply {
            setTabTextSize(dip2px(14f))
            setDefaultNormalColor(color(R.color.font_color_black))
            setDefaultSelectedColor(color(R.color.font_color_blue))
            setIndicatorWidthAdjustContent(true)
        }
        //初始化viewpager
        viewBind.viewPager?.apply {
            // With only four pages, a limit of 4 keeps every page alive once created, so switching
            // tabs normally does not reach destroyItem.
            offscreenPageLimit = 4
        }
        //对tab和viewpager进行关联
        viewBind.tabSegment?.addTab(QMUITabSegment.Tab(""))
        viewBind.tabSegment?.addTab(QMUITabSegment.Tab(""))
        viewBind.tabSegment?.addTab(QMUITabSegment.Tab(""))
        viewBind.tabSegment?.addTab(QMUITabSegment.Tab(""))
        viewBind.viewPager?.adapter = MyPageAdapter()
        viewBind.tabSegment?.setupWithViewPager(viewBind.viewPager, false)
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    fun setOnSelectListener(listener: OnSelectListener): AddressDialog {
        onSelectListener = listener
        return this
    }

    fun interface OnSelectListener {
        fun onSelect(province: String, city: String, district: String, street: String)
    }

    /**
     * 回调已选的省市区街道并关闭，街道为"暂不选择"时按空串回调
     */
    internal fun onComplete() {
        // A street named "暂不选择" ("not choosing for now") is reported as an empty string.
        onSelectListener?.onSelect(provinceName, cityName, districtName, streetName.let {
            if (it == "暂不选择") "" else it
        })
        this.dismiss()
    }

    internal fun updateTabText(tabPos: Int, title: String) {
        viewBind.tabSegment?.updateTabText(tabPos, title)
    }

    /**
     * @param success 查询到街道后触发事件
     * @param fail 查询失败后触发事件
     */
    private fun queryStreets(
        province: String?,
        city: String?,
        district: String?,
        success: (List<AddressData.Street>) -> Unit,
        fail: (() -> Unit)? = null
    ) {
        // fail and this are passed to QueryStreetsExceptionHandler, which is installed as the
        // coroutine's exception handler; success runs only after the query returns and the
        // progress view is hidden.
        val handler = QueryStreetsExceptionHandler(CoroutineExceptionHandler, fail, this)
        uiScope.launch(handler) {
            viewBind.progress.visible()
            // Suspends on the main-thread coroutine until the service returns; any of the three
            // names may be null.
            val streets: List<AddressData.Street> =
                AddressService.queryStreets(province, city, district)
            viewBind.progress.gone()
            success(streets)
        }
    }

    override fun onDestroy() {
        uiScope.cancel()
        super.onDestroy()
    }

    private fun initData() {
        // FAILED shows the "data load failed" toast and closes the dialog; other statuses switch
        // the status view between loading and content.
        AddressData.loadingStatus.observe(this, EventObserver {
            when (it) {
                Status.RUNNING -> viewBind.statusView.showLoading()
                Status.FAILED -> {
                    toast("数据加载失败")
                    dismiss()
                }
                Status.SUCCESS -> viewBind.statusView.showContent()
                else -> Unit
            }
        })
        // Every emission of the region list re-runs the preselection, with a null list treated as
        // empty.
        AddressData.get().observe(this) {
            dealWithRegionData(it.orEmpty())
        }
    }

    private fun dealWithRegionData(provinces: List<AddressData.Province>) {
        this.provinces = provinces
        val provinceArg = arguments?.getString(EXTRA_PROVINCE)
        // Matching ignores the "省" suffix, so an argument "广东" matches "广东省"; a null argument
        // compares a String with null and matches nothing.
        this.province = provinces.firstOrNull {
            it.name.replace("省", "") == provinceArg?.replace("省", "")
        }
        val cityArg = arguments?.getString(EXTRA_CITY)
        this.cities = this.province?.cities
        // Same rule with the "市" suffix; cities stays null when no province matched.
        this.city = cities?.firstOrNull {
            it.name.replace("市", "") == cityArg?.replace("市", "")
        }
        val districtArg = arguments?.getString(EXTRA_DISTRICT)
        this.districts = this.city?.getDistricts(false)
        // Districts need an exact name match.
        district = districts?.firstOrNull {
            it.name == districtArg
        }
        val streetArg = arguments?.getString(EXTRA_STREET)
        // Streets are fetched only when a district argument was given and matched. The query uses
        // the raw arguments, not the matched names, and both the success and the fail lambdas end
        // in selectDisplayPage, so the tabs are built on either path.
        if (!TextUtils.isEmpty(districtArg) && district != null) {
            queryStreets(provinceArg, cityArg, districtArg, {
                district!!.replaceStreets(it)
                streets = district!!.getStreets(true)
                street = streets?.firstOrNull { it.name == streetArg }
                selectDisplayPage()
            }, {
                selectDisplayPage()
            })

        } else {
            selectDisplayPage()
        }
    }

    /**
     * Tabs are created here, only after data arrives. The first level whose list is null or empty
     * gets opened; e.g. province and city matched but districts empty opens the city page, and all
     * four lists filled opens the street page. An empty province list leaves the pager at item 0.
     */
    private fun selectDisplayPage() {
        initTab()
        if (provinces.isNullOrEmpty()) return
        if (cities.isNullOrEmpty()) {
            viewBind.viewPager?.setCurrentItem(PAGE_INDEX_PROVINCE, false)
            return
        }
        if (districts.isNullOrEmpty()) {
            viewBind.viewPager?.setCurrentItem(PAGE_INDEX_CITY, false)
            return
        }
        if (streets.isNullOrEmpty()) {
            viewBind.viewPager?.setCurrentItem(PAGE_INDEX_DISTRICT, false)
            return
        }
        viewBind.viewPager?.setCurrentItem(PAGE_INDEX_STREET, false)
    }

    /**
     * The pager's page objects are AddressPage instances rather than views, so isViewFromObject
     * compares against the page's view.
     */
    private inner class MyPageAdapter : PagerAdapter() {
        private var currentPage: AddressPage<*>? = null

        /**
         * A fresh page object is built on every instantiation; a position outside 0..3 throws.
         */
        private fun getPage(position: Int): AddressPage<*> {
            return when (position) {
                PAGE_INDEX_PROVINCE -> ProvincePage()
                PAGE_INDEX_CITY -> CityPage()
                PAGE_INDEX_DISTRICT -> DistrictPage()
                PAGE_INDEX_STREET -> StreetPage()
                else -> throw IllegalStateException()
            }
        }

        override fun getCount(): Int {
            return 4
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === (obj as AddressPage<*>).view
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = getPage(position)
            val inflater = LayoutInflater.from(context)
            container.addView(page.onCreateView(inflater, container))
            return page
        }

        /**
         * ViewPager calls this repeatedly for the same item, so the identity check makes
         * onUnSelected and onSelected fire once per change. The onSelected overrides reload their
         * list from the shared fields, so a revisited page shows data changed upstream.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            super.setPrimaryItem(container, position, obj)
            val page = obj as AddressPage<*>
            if (currentPage != page) {
                currentPage?.onUnSelected()
                currentPage = page
                page.onSelected()
            }
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            val page = obj as AddressPage<*>
            container.removeView(page.view)
            page.onDestroyView()
        }

    }

    private inner class ProvincePage : AddressPage<AddressData.Province>() {

        override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
            // At creation the tab shows the raw name, which may be empty; onSelected swaps in the
            // "请选择" placeholder.
            updateTabText(PAGE_INDEX_PROVINCE, provinceName)
            return super.onCreateView(inflater, parent)
        }

        override fun onSelected() {
            super.onSelected()
            updateTabText(PAGE_INDEX_PROVINCE, provinceName.orDef(LABEL_PLEASE_CHOOSE))
            replaceData(provinces.orEmpty())
        }

        override val currentItem: AddressData.Province?
            get() = province

        override fun onItemClick(item: AddressData.Province) {
            // cities is reassigned even when the same province is clicked again; deeper selections
            // are cleared only when the province actually changes.
            cities = item.cities
            if (province != item) {
                province = item
                updateTabText(PAGE_INDEX_PROVINCE, provinceName)
                clearLater()
            }
            // A province without cities finishes at once, reporting empty city, district and
            // street.
            if (item.cities.isEmpty()) {
                onComplete()
            } else {
                viewBind.viewPager.setCurrentItem(PAGE_INDEX_PROVINCE + 1)
            }
        }

        private fun clearLater() {
            city = null
            districts = null
            district = null
            streets = null
            street = null
            viewBind.tabSegment?.updateTabText(PAGE_INDEX_CITY, provinceName)
            viewBind.tabSegment?.updateTabText(PAGE_INDEX_DISTRICT, districtName)
            viewBind.tabSegment?.updateTabText(PAGE_INDEX_STREET, streetName)
        }
    }

    private inner class CityPage : AddressPage<AddressData.City>() {

        override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
            updateTabText(PAGE_INDEX_CITY, cityName)
            return super.onCreateView(inflater, parent)
        }

        override fun onSelected() {
            super.onSelected()
            updateTabText(PAGE_INDEX_CITY, cityName.orDef(LABEL_PLEASE_CHOOSE))
            replaceData(cities.orEmpty())
        }

        override val currentItem: AddressData.City?
            get() = city

        override fun onItemClick(item: AddressData.City) {
            // districts is reassigned on every click; deeper selections are cleared only when the
            // city changes.
            val items = item.getDistricts(false)
            districts = items
            if (city != item) {
                city = item
                updateTabText(PAGE_INDEX_CITY, cityName)
                clearLater()
            }
            // A city without districts completes immediately.
            if (items.isEmpty()) {
                onComplete()
            } else {
                viewBind.viewPager.setCurrentItem(PAGE_INDEX_CITY + 1)
            }
        }

        private fun clearLater() {
            district = null
            streets = null
            street = null
            viewBind.tabSegment?.updateTabText(PAGE_INDEX_DISTRICT, districtName)
            viewBind.tabSegment?.updateTabText(PAGE_INDEX_STREET, streetName)
        }
    }

    internal inner class DistrictPage : AddressPage<AddressData.District>() {

        override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
            updateTabText(PAGE_INDEX_DISTRICT, districtName)
            return super.onCreateView(inflater, parent)
        }

        override fun onSelected() {
            super.onSelected()
            updateTabText(PAGE_INDEX_DISTRICT, districtName.orDef(LABEL_PLEASE_CHOOSE))
            replaceData(districts.orEmpty())

        }

        override val currentItem: AddressData.District?
            get() = district

        override fun onItemClick(item: AddressData.District) {
            district = item
            // district is set before the query, and the tab and deeper state change only when
            // results arrive. Unlike the levels above, clearLater runs even when the same district
            // is clicked again.
            queryStreets(province?.name, city?.name, district?.name, { list ->
                item.replaceStreets(list)
                // Drops stale results: after clicking district A then B, A's late results are
                // still stored on A through replaceStreets, but district is B, so nothing else
                // changes.
                if (district != item) return@queryStreets
                streets = item.getStreets(true)
                updateTabText(PAGE_INDEX_DISTRICT, districtName)
                clearLater()
                // No streets for the district ends the selection with an empty street.
                if (streets.isNullOrEmpty()) {
                    onComplete()
                } else {
                    viewBind.viewPager.setCurrentItem(PAGE_INDEX_STREET)
                }
            })
        }

        fun clearLater() {
            street = null
            viewBind.tabSegment?.updateTabText(PAGE_INDEX_STREET, streetName)
        }
    }

    private inner class StreetPage : AddressPage<AddressData.Street>() {

        override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
            updateTabText(PAGE_INDEX_STREET, streetName)
            return super.onCreateView(inflater, parent)
        }

        override fun onSelected() {
            super.onSelected()
            updateTabText(PAGE_INDEX_STREET, streetName.orDef(LABEL_PLEASE_CHOOSE))
            replaceData(streets.orEmpty())
        }

        override val currentItem: AddressData.Street?
            get() = street

        /**
         * A street is the last level, so picking it reports the whole selection and closes the
         * dialog.
         */
        override fun onItemClick(item: AddressData.Street) {
            street = item
            updateTabText(PAGE_INDEX_STREET, streetName)
            onComplete()
        }
    }


    companion object {
        private const val EXTRA_STREET: String = "street"
        private const val EXTRA_DISTRICT: String = "district"
        private const val EXTRA_CITY: String = "city"
        private const val EXTRA_PROVINCE: String = "province"

        private const val PAGE_INDEX_PROVINCE = 0
        private const val PAGE_INDEX_CITY = 1
        private const val PAGE_INDEX_DISTRICT = 2
        private const val PAGE_INDEX_STREET = 3

        /**
         * Placeholder tab text, "please choose", for a level with no selection.
         */
        private const val LABEL_PLEASE_CHOOSE = "请选择"

        /**
         * Arguments drive the preselection in dealWithRegionData; null values are stored as null
         * and match no entry.
         */
        fun newInstance(province: String?, city: String?, district: String?, street: String?): AddressDialog =
            AddressDialog().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_PROVINCE, province)
                    putString(EXTRA_CITY, city)
                    putString(EXTRA_DISTRICT, district)
                    putString(EXTRA_STREET, street)
                }
            }
    }
}
