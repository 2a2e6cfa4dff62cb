/*
 * Draws zones on an AMap view as polygons and lets the user change which zones are selected. The
 * user can tap a polygon, tap a row's delete icon in the list of selected zones, or pick a county
 * and streets from a drop-down menu. Drawing is driven by LiveData from FenceSettingViewModel:
 * displayZones rebuilds every polygon, selectedZones fills the list panel, and the district and
 * street results feed the two menu pages. toggleSelectZone and drawFences share polygonMap,
 * bottomPolygonMap and the drawFencesWhenChanged flag. That flag lets a toggle recolor polygons in
 * place and skip one full redraw. initView must run before the observers are registered, because
 * the observers draw on the map that initView creates.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polygon
import com.amap.api.maps.model.PolygonOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.result.ResultObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.result.isError
import com.eltara.courier.base.arch.result.isLoading
import com.eltara.courier.base.arch.result.isSuccess
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.getEmptyView
import com.eltara.courier.base.ext.getErrorView
import com.eltara.courier.base.ext.getLoadingView
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.base.widget.DropDownMenu
import com.eltara.courier.databinding.FenceSettingFragment2Binding
import com.eltara.courier.databinding.FenceStatusContent2Binding
import com.eltara.courier.pojo.login.LoginData
import com.eltara.data.entity.fence.Street
import com.eltara.data.entity.fence.Zone
import com.eltara.util.SpannableUtil

class FenceSettingFragment : Fragment() {

    companion object {
        fun newInstance(): FenceSettingFragment {
            val fragment = FenceSettingFragment()
            val arg = Bundle()
            fragment.arguments = arg
            return fragment
        }

        /**
         * Tab indexes for the drop-down menu; they also index TITLES, so PAGE_STREET picks the
         * third title.
         */
        const val PAGE_CITY = 0
        const val PAGE_COUNTY = 1
        const val PAGE_STREET = 2

        const val STROKE_WIDTH = 5f
        /**
         * Strokes are fully opaque, while both fill colors use alpha 88 of 255, so zones beneath
         * and the map stay visible through the fills.
         */
        val STROKE_COLOR_SELECTED = Color.argb(255, 255, 127, 2)
        val FILL_COLOR_SELECTED = Color.argb(88, 255, 127, 2)
        val STROKE_COLOR_NOT_SELECTED = Color.argb(255, 169, 169, 169)
        val FILL_COLOR_NOT_SELECTED = Color.argb(88, 169, 169, 169)

        val TITLES = arrayOf("城市", "区域", "街道")
    }

    lateinit var viewModel: FenceSettingViewModel
    lateinit var viewBind: FenceSettingFragment2Binding
    lateinit var _statusContentBinding: FenceStatusContent2Binding
    /**
     * Null until initView reads it from the MapView; methods that draw use safe calls or !! on it.
     */
    private var mAMap: AMap? = null

    private val handler = Handler()

    private val fenceInfoAdapter by lazy { ZoneInfoAdapter() }
    private val progressHelper by lazy { ProgressHelper(activity) }

    /**
     * 上层的多边形
     */
    private val polygonMap = mutableMapOf<Zone, Polygon>()

    /**
     * 低亮的多边形
     */
    private val bottomPolygonMap = mutableMapOf<Zone, Polygon>()

    /**
     * Set to false by toggleSelectZone after it has already recolored polygons, so that the next
     * drawFences call skips rebuilding the map. That skipped call sets it back to true. Observers
     * of savedZonesResult and editCompletedEvent force it to true so their changes get a full
     * redraw.
     */
    private var drawFencesWhenChanged = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBind = FenceSettingFragment2Binding.inflate(inflater, container, false)
        // Binds the status-content layout to the same root view, so both bindings refer to views
        // of one inflated hierarchy.
        _statusContentBinding = FenceStatusContent2Binding.bind(viewBind.root)
        return viewBind.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = requireActivity().getViewModel(FenceSettingViewModel::class.java)
        // initView has to come first: it forwards onCreate to the MapView and sets mAMap, which
        // the observers below draw on once LiveData delivers values.
        initView(savedInstanceState)
        registerObservers()
    }

    private fun registerObservers() {
        viewModel.globalLoading.observe(viewLifecycleOwner, EventObserver {
            // RUNNING shows the progress dialog with the event's message, or an empty string when
            // the message is null; every other status hides it.
            when (it.status) {
                Status.RUNNING -> {
                    progressHelper.show(it.msg ?: "")
                }
                else -> {
                    progressHelper.hide()
                }
            }
        })
        viewModel.marketAddress.observe(viewLifecycleOwner, Observer {
            // A missing or unset shop address only shows a toast; otherwise the camera flies to
            // it.
            if (it == null || it.isNotSetting()) {
                showAddressNoSettingDialog()
            } else {
                locateTo(it.lat, it.lon)
            }
        })
        viewModel.districtList.observe(viewLifecycleOwner, Observer {
            it?.let {
                countyMenu.processResource(it)
            }
        })
        viewModel.loadStreetsResult.observe(viewLifecycleOwner, Observer {
            it?.let {
                streetMenu.processResource(it)
            }
        })

        viewModel.savedZonesResult.observe(viewLifecycleOwner, ResultObserver {
            drawFencesWhenChanged = true
        })

        viewModel.selectedZones.observe(viewLifecycleOwner, Observer {
            showOwnedFences(it ?: listOf())
        })

        viewModel.displayZones.observe(viewLifecycleOwner, Observer {
            drawFences(it ?: listOf())
        })

        // Tab title examples: one selected street shows that street's name, three show "街道(3)",
        // and zero or null show just "街道".
        viewModel.selectedStreets.observe(viewLifecycleOwner, Observer {
            val realSize = it?.size ?: 0
            if (realSize == 1) {
                _statusContentBinding.dropDownMenu.setTitle(PAGE_STREET, it!![0].streetName)
            } else {
                val title = StringBuilder("街道")
                if (realSize != 0) {
                    title.append("($realSize)")
                }
                _statusContentBinding.dropDownMenu.setTitle(PAGE_STREET, title.toString())
            }
        })

        // Only a successful save ends the screen, reporting RESULT_OK to the activity that started
        // the host activity; errors leave the screen open.
        viewModel.saveApplyAreasResult.observe(viewLifecycleOwner, Result.NonStickObserver {
            if (isSuccess(it)) {
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        })
    }

    /**
     * Updates the map in place instead of redrawing. The flag is cleared first so the next
     * drawFences call is skipped. If the view model refuses the toggle, the flag is restored and
     * nothing changes.
     */
    private fun toggleSelectZone(zone: Zone) {
        drawFencesWhenChanged = false
        if (!viewModel.toggleSelectZone(zone)) {
            drawFencesWhenChanged = true
            return
        }
        val p = polygonMap[zone]
        // Selecting a zone recolors its current polygon in the highlight colors. For a zone whose
        // modified fence was cleared earlier, that polygon is the whole-fence one, so the whole
        // area gets highlighted.
        if (viewModel.isSelected(zone)) {
            p?.fillColor = FILL_COLOR_SELECTED
            p?.strokeColor = STROKE_COLOR_SELECTED
        } else {
            // A selected zone with a modified fence has two polygons: a grey whole fence below and
            // a highlighted modified fence on top. Deselecting it clears the modification,
            // promotes the grey whole-fence polygon into polygonMap, and removes the top polygon
            // from the map, so only the grey outline is left.
            val bottomPolygon = bottomPolygonMap[zone]
            if (bottomPolygon != null) {
                zone.clearModifiedFence()
                polygonMap[zone] = bottomPolygon
                bottomPolygonMap.remove(zone)
                p?.remove()
                return
            }
            p?.fillColor = FILL_COLOR_NOT_SELECTED
            p?.strokeColor = STROKE_COLOR_NOT_SELECTED
        }
    }

    private fun initView(savedInstanceState: Bundle?) {
        viewBind.mapView.onCreate(savedInstanceState)
        // 初始化AMap对象
        if (mAMap == null) {
            // Everything inside this block runs only once, when mAMap is still null: reading the
            // map, turning off rotate gestures and zoom buttons, the initial zoom step, and
            // installing the click listener.
            mAMap = viewBind.mapView.map
            mAMap?.uiSettings?.isRotateGesturesEnabled = false
            mAMap?.uiSettings?.isZoomControlsEnabled = false
            mAMap?.moveCamera(
                CameraUpdateFactory.zoomBy(6f)
            )
            // Each tap toggles every zone whose current polygon contains the point, so overlapping
            // zones all change together. Because hit-testing goes through polygonMap, it tests the
            // modified fence where one is drawn.
            mAMap?.setOnMapClickListener { latLng ->
                polygonMap.entries.forEach {
                    if (it.value.contains(latLng)) {
                        toggleSelectZone(it.key)
                    }
                }
            }
        }

        _statusContentBinding.recyclerFences.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        _statusContentBinding.recyclerFences.adapter = fenceInfoAdapter

        _statusContentBinding.selectTip.animation =
            AnimationUtils.loadAnimation(context, R.anim.anim_slide_top_in)

        // The city tab (PAGE_CITY) has no menu page, because getMenuPage returns null for it; only
        // the county and street tabs open a list.
        _statusContentBinding.dropDownMenu.setTabClickListener { }
        _statusContentBinding.dropDownMenu.setMenuAdapter(object : DropDownMenu.MenuAdapter {
            override fun getTitle(pos: Int): String {
                return TITLES[pos]
            }

            override fun getCount(): Int {
                return TITLES.size
            }

            override fun getMenuPage(pos: Int): DropDownMenu.MenuPage? {
                when (pos) {
                    PAGE_COUNTY -> return countyMenu
                    PAGE_STREET -> return streetMenu
                }
                return null
            }
        })
        _statusContentBinding.btnSave.setOnClickListener {
            // Saving is only offered after the view model reports a change; otherwise a toast asks
            // the user to make a change first.
            if (viewModel.isModified()) {
                saveSelectedZones()
            } else {
                toast("请先修改再保存")
            }
        }
        _statusContentBinding.tvEditZones.text = SpannableStringBuilder().apply {
            append(SpannableUtil.color(color(R.color.font_color_blue), "手动修改 >"))
        }
        _statusContentBinding.tvEditZones.setOnClickListener {
            startEditSelectedZones()
        }
        viewModel.editCompletedEvent.observe(viewLifecycleOwner, EventObserver {
            drawFencesWhenChanged = true
        })
    }

    private fun saveSelectedZones() {
        // Asks for confirmation first; the view model's saveSelectedZones runs only from the
        // positive button, and cancelling does nothing.
        context?.showAlert(
            "提示",
            "确定要保存修改后的片区吗？\n(一个月最多修改1次)",
            "取消",
            null,
            "保存",
            { dialog ->
                viewModel.saveSelectedZones()
            }
        )
    }

    /**
     * 跳转到编辑片区界面
     */
    private fun startEditSelectedZones() {
        // add, not replace, keeps this fragment and its map under the edit screen. Back-stack
        // entry lets the back key return here. When editing finishes, editCompletedEvent forces
        // the next redraw.
        fragmentManager?.beginTransaction()?.apply {
            add(R.id.fragment_container, FenceEditFragment.newInstance())
            addToBackStack(null)
            commit()
        }
    }

    internal fun showAddressNoSettingDialog() {
        toast("请先设置店铺地址")
    }

    /**
     * The visibility checks stop the slide animation from replaying when the panel is already in
     * the target state. An empty list only hides the panel and leaves the adapter's old rows in
     * place.
     */
    private fun showOwnedFences(fences: List<Zone>) {
        if (fences.isEmpty()) {
            if (_statusContentBinding.layoutFences.visibility != View.GONE) {
                _statusContentBinding.layoutFences.visibility = View.GONE
                _statusContentBinding.layoutFences.animation =
                    AnimationUtils.loadAnimation(context, R.anim.anim_slide_bottom_out)
            }
        } else {
            if (_statusContentBinding.layoutFences.visibility != View.VISIBLE) {
                _statusContentBinding.layoutFences.visibility = View.VISIBLE
                _statusContentBinding.layoutFences.animation =
                    AnimationUtils.loadAnimation(context, R.anim.anim_slide_bottom_in)
            }
            fenceInfoAdapter.replaceData(fences)
        }
    }

    internal fun locateTo(lat: Double, lon: Double) {
        // A coordinate equal to exactly 0.0 is treated as unset, so the camera does not move.
        // Otherwise it animates over 500 ms to zoom 17, with no tilt and no rotation.
        if (lat != 0.0 && lon != 0.0) {
            mAMap?.run {
                animateCamera(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition(LatLng(lat, lon), 17f, 0.0f, 0.0f)
                    ),
                    500,
                    null
                )
            }
        }
    }

    /**
     * Fits the camera to the bounding box of every point in each zone's whole fence, with 150 px
     * padding. It jumps there without animating.
     */
    private fun moveCenter(zones: List<Zone>) {
        val boundBox = LatLngBounds.Builder()
        zones.forEach { d ->
            d.getWholeFence().forEach {
                boundBox.include(it)
            }
        }
        val latLngBounds = boundBox.build()
        mAMap!!.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 150))
    }

    private fun addMarketMarker() {
        // AMap.clear in drawFences removes the shop marker too, so this runs after every full
        // redraw to put it back. It does nothing while the address is missing or unset.
        val marketAddress = viewModel.marketAddress.value
        if (marketAddress == null || marketAddress.isNotSetting()) {
            return
        }
        val marketInfo = LoginData.getInstance().mktInfo
        val mktName = marketInfo.mktName
        // A null shop name gives an empty snippet for the marker.
        val mktNameStr = if (mktName == null) "" else mktName
        val markerOptions: MarkerOptions = MarkerOptions().icon(
            BitmapDescriptorFactory.defaultMarker(30f)
        ).title("店铺").snippet(mktNameStr).position(
            LatLng(
                marketAddress.lat,
                marketAddress.lon
            )
        ).draggable(true)
        mAMap?.addMarker(markerOptions)
    }

    private fun drawFences(zones: List<Zone>) {
        // This skipped call comes right after a toggle that already updated the polygons; skipping
        // it keeps the in-place changes and avoids flicker.
        if (!drawFencesWhenChanged) {
            // 切换选中片区时已直接更新多边形，无需重绘
            drawFencesWhenChanged = true
            return
        }
        // Clears the map and both maps together so polygonMap never points at a polygon that has
        // been removed from the map.
        mAMap?.clear()
        addMarketMarker()
        polygonMap.clear()
        bottomPolygonMap.clear()
        if (zones.isEmpty()) {
            return
        }
        // Selected zone with a modified fence: grey whole fence in bottomPolygonMap plus
        // highlighted modified fence in polygonMap. Selected zone without one: highlighted whole
        // fence. Unselected zone: grey whole fence.
        zones.forEach { zone ->
            if (viewModel.isSelected(zone)) {
                val modifiedFence = zone.getModifiedFence()
                if (modifiedFence.isNotEmpty()) {
                    bottomPolygonMap[zone] = mAMap!!.addPolygon(makePolygonOptions(zone.getWholeFence(), false))
                    polygonMap[zone] = mAMap!!.addPolygon(
                        makePolygonOptions(modifiedFence, true)
                    )
                } else {
                    polygonMap[zone] = mAMap!!.addPolygon(makePolygonOptions(zone.getWholeFence(), true))
                }
            } else {
                polygonMap[zone] = mAMap!!.addPolygon(makePolygonOptions(zone.getWholeFence(), false))
            }
        }
        // 移动镜头到焦点片区
        val focusZones = viewModel.getFocusZones()
        // The camera moves only when the view model names focus zones; with none, it stays where
        // it was.
        if (focusZones.isNotEmpty()) {
            moveCenter(focusZones)
        }
    }

    /**
     * Builds the style for one polygon: highlight selects the orange selected colors, and false
     * selects the grey ones. The stroke width is the same either way.
     */
    private fun makePolygonOptions(latLngList: List<LatLng>, isHighLight: Boolean): PolygonOptions {
        val polygonOptions = PolygonOptions()
        polygonOptions.addAll(latLngList)
        polygonOptions.strokeWidth(STROKE_WIDTH)
        if (isHighLight) {
            polygonOptions.strokeColor(STROKE_COLOR_SELECTED)
                .fillColor(FILL_COLOR_SELECTED)
        } else {
            polygonOptions.strokeColor(STROKE_COLOR_NOT_SELECTED)
                .fillColor(FILL_COLOR_NOT_SELECTED)
        }
        return polygonOptions
    }

    private inner class ZoneInfoAdapter :
        BaseQuickAdapter<Zone, BaseViewHolder>(R.layout.fence_info_item) {
        /**
         * Rows show the selected zones. The delete icon runs toggleSelectZone on a selected zone,
         * which deselects it, and tapping the row fits the camera to that zone alone.
         */
        override fun convert(holder: BaseViewHolder, item: Zone) {
            holder.setText(R.id.tv_address, item.zoneName)

            holder.getView<ImageView>(R.id.iv_del).setOnClickListener {
                toggleSelectZone(item)
            }

            holder.itemView.setOnClickListener {
                moveCenter(arrayListOf(item))
            }
        }
    }

    private val countyMenu by lazy {
        DropDownCountyMenu()
    }

    inner class DropDownCountyMenu : DropDownMenu.MenuPage {
        private lateinit var loadingView: View
        private lateinit var emptyView: View
        private lateinit var errorView: View

        private val countryAdapter by lazy {
            CountryAdapter()
        }

        override fun onCreateView(parent: ViewGroup): View {
            val root = LayoutInflater.from(parent.context).inflate(
                R.layout.fence_select_page_street,
                parent,
                false
            )
            initView(root)
            return root
        }

        private fun initView(parent: View) {
            val recyclerView = parent.findViewById<RecyclerView>(R.id.recycler_streets)
            recyclerView.layoutManager = LinearLayoutManager(context)
            emptyView = layoutInflater.getEmptyView(
                recyclerView, R.layout.ui_status_empty, { viewModel.refreshCounties() }
            )
            errorView = layoutInflater.getErrorView(
                recyclerView, R.layout.ui_status_error, { viewModel.refreshCounties() }
            )
            loadingView = layoutInflater.getLoadingView(recyclerView, R.layout.ui_status_loading)
            countryAdapter.emptyView = emptyView
            recyclerView.adapter = countryAdapter
        }

        /**
         * Each result state picks which status view the adapter shows while it has no rows. Rows
         * are replaced only on success, and null success data becomes an empty list. Loading and
         * error leave existing rows untouched.
         */
        fun processResource(result: Result<List<String>>) {
            when {
                isLoading(result) -> {
                    countryAdapter.emptyView = loadingView
                }
                isSuccess(result) -> {
                    countryAdapter.emptyView = emptyView
                    val data = result.data ?: listOf()
                    countryAdapter.replaceData(data)
                }
                isError(result) -> {
                    countryAdapter.emptyView = errorView
                }
            }
        }

        private inner class CountryAdapter :
            BaseQuickAdapter<String, BaseViewHolder>(R.layout.fence_select_item) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.tv_text, item)
                // The row equal to the view model's current county gets a checkmark and blue text;
                // all other rows are reset, because row views are reused.
                if (item == viewModel.county.value) {
                    holder.setVisible(R.id.iv_check, true)
                    holder.setTextColor(R.id.tv_text, color(R.color.font_color_blue))
                } else {
                    holder.setVisible(R.id.iv_check, false)
                    holder.setTextColor(R.id.tv_text, color(R.color.font_color_black))
                }
                holder.itemView.setOnClickListener {
                    // After the county is set, every row is rebound to move the checkmark, the tab
                    // shows the chosen name, and the menu closes, because only one county can be
                    // picked.
                    viewModel.setCounty(item)
                    notifyDataSetChanged()
                    _statusContentBinding.dropDownMenu.setTitle(PAGE_COUNTY, item)
                    _statusContentBinding.dropDownMenu.closeMenu()
                }
            }
        }

        override fun onShow() {
            // Nothing to do
        }

        override fun onHide() {
            // Nothing to do
        }
    }

    private val streetMenu by lazy {
        DropDownStreetMenu()
    }

    inner class DropDownStreetMenu : DropDownMenu.MenuPage {
        private lateinit var loadingView: View
        private lateinit var emptyView: View
        private lateinit var errorView: View
        override fun onCreateView(parent: ViewGroup): View {
            val root = LayoutInflater.from(parent.context).inflate(
                R.layout.fence_select_page_street,
                parent,
                false
            )
            initView(root)
            return root
        }

        private fun initView(parent: View) {
            val recyclerView = parent.findViewById<RecyclerView>(R.id.recycler_streets)
            recyclerView.layoutManager = LinearLayoutManager(context)
            emptyView = layoutInflater.getEmptyView(
                recyclerView, R.layout.ui_status_empty, { viewModel.refreshStreets() }
            )
            errorView = layoutInflater.getErrorView(
                recyclerView, R.layout.ui_status_error, { viewModel.refreshStreets() }
            )
            loadingView = layoutInflater.getLoadingView(recyclerView, R.layout.ui_status_loading)
            streetAdapter.emptyView = emptyView
            recyclerView.adapter = streetAdapter
        }

        private val streetAdapter by lazy {
            StreetAdapter()
        }

        override fun onShow() {
            // Nothing to do
        }

        override fun onHide() {
            // Nothing to do
        }

        /**
         * Same state-to-status-view mapping as the county page, but for street data.
         */
        fun processResource(result: Result<List<Street>>) {
            if (isLoading(result)) {
                streetAdapter.emptyView = loadingView
            } else if (isSuccess(result)) {
                streetAdapter.emptyView = emptyView
                val data = result.data ?: listOf()
                streetAdapter.replaceData(data)
            } else if (isError(result)) {
                streetAdapter.emptyView = errorView
            }
        }

        private inner class StreetAdapter :
            BaseQuickAdapter<Street, BaseViewHolder>(R.layout.fence_select_item) {
            override fun convert(holder: BaseViewHolder, item: Street) {
                holder.setText(R.id.tv_text, item.streetName)
                // checked is captured when the row is bound. The click handler uses it to choose
                // between removing and adding. notifyDataSetChanged then rebinds the row, so the
                // next click sees the new state.
                val checked = viewModel.getStreets().contains(item)
                if (checked) {
                    holder.setVisible(R.id.iv_check, true)
                    holder.setTextColor(R.id.tv_text, color(R.color.font_color_blue))
                } else {
                    holder.setVisible(R.id.iv_check, false)
                    holder.setTextColor(R.id.tv_text, color(R.color.font_color_black))
                }
                holder.itemView.setOnClickListener {
                    if (checked) {
                        viewModel.removeSelectedStreet(item)
                    } else {
                        viewModel.addSelectedStreet(item)
                    }
                    // The menu stays open so several streets can be toggled. The street tab title
                    // is refreshed by the selectedStreets observer, not here.
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // AMap's MapView needs these lifecycle callbacks forwarded from its host to save state,
        // resume, pause and free its resources.
        viewBind.mapView?.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        viewBind.mapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        viewBind.mapView?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewBind.mapView?.onDestroy()
        // Drops every pending callback and message of this handler at once, because the token is
        // null.
        handler.removeCallbacksAndMessages(null)

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }


}
