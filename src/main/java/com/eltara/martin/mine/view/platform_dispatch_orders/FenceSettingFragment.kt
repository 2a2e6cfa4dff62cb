/*
 * Shows a map where the user picks delivery zones: each zone is drawn as a polygon, and tapping it
 * on the map or using the delete icon in the list below toggles whether it is selected. All state
 * lives in the activity-scoped FenceSettingViewModel. The fragment observes its LiveData:
 * displayZones redraws the map, selectedZones fills the list, and the district and street results
 * feed two drop-down pages that narrow the choice. polygonMap and bottomPolygonMap link each Zone
 * to the polygons now on the map, so a single toggle can recolour one polygon in place.
 * drawFencesWhenChanged lets the redraw that follows such a toggle be skipped. Saving asks for
 * confirmation and then finishes the activity; manual editing opens FenceEditFragment on top.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polygon
import com.amap.api.maps.model.PolygonOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dornemex.mylibrary.data.LoginData
import com.eltara.courier.R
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
import com.eltara.courier.base.util.SpannableUtil
import com.eltara.courier.base.widget.DropDownMenu
import com.eltara.data.entity.fence.Street
import com.eltara.data.entity.fence.Zone

class FenceSettingFragment : Fragment() {

    companion object {
        /**
         * Tab indices that match the positions in TITLES; the city tab has no page, because
         * getMenuPage returns null for PAGE_CITY.
         */
        const val PAGE_CITY = 0
        const val PAGE_COUNTY = 1
        const val PAGE_STREET = 2
        /**
         * Outline width given to every polygon built by makePolygonOptions.
         */
        const val STROKE_WIDTH = 5f

        /**
         * Selected zones get an opaque orange outline and an orange fill with alpha 88 of 255, so
         * the base map still shows through.
         */
        val STROKE_COLOR_SELECTED = Color.argb(255, 255, 127, 2)
        val FILL_COLOR_SELECTED = Color.argb(88, 255, 127, 2)

        /**
         * Unselected zones and the original range under a modified zone use the same scheme in
         * grey.
         */
        val STROKE_COLOR_NOT_SELECTED = Color.argb(255, 169, 169, 169)
        val FILL_COLOR_NOT_SELECTED = Color.argb(88, 169, 169, 169)

        fun newInstance() = FenceSettingFragment().apply {
            arguments = Bundle()
        }

        /**
         * Tab titles for city, district and street; getCount uses its size, so the drop-down
         * always has three tabs.
         */
        val TITLES = arrayOf("城市", "区域", "街道")
    }

    /**
     * Taken from the activity's ViewModelProvider, so any fragment of the same activity that asks
     * for FenceSettingViewModel gets this same instance.
     */
    private lateinit var viewModel: FenceSettingViewModel

    /**
     * Set once in initView and nulled in onDestroyView; moveCenter and drawFences dereference it
     * with !!, so they may only run while the view exists.
     */
    private var mAMap: AMap? = null

    /**
     * Any callbacks or messages still queued on it are removed in onDestroy.
     */
    private val handler = Handler()

    /**
     * Set to false by toggleSelectZone so that the next drawFences call only resets it and
     * returns; editCompletedEvent sets it back to true so cropped ranges get drawn.
     */
    private var drawFencesWhenChanged: Boolean = true

    /**
     * Lazy, so a page is built the first time either the drop-down or an observer touches it.
     */
    private val streetMenu by lazy {
        DropDownStreetMenu()
    }

    private val countyMenu by lazy {
        DropDownCountyMenu()
    }

    private val fenceInfoAdapter by lazy { ZoneInfoAdapter() }

    /**
     * Bound to the hosting activity; it shows and hides the blocking progress dialog driven by
     * globalLoading.
     */
    private val progressHelper by lazy { ProgressHelper(activity) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val resView = inflater.inflate(R.layout.fence_setting_fragment2, container, false)
        return resView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The !! needs the fragment to be attached, which holds once onActivityCreated runs.
        viewModel = ViewModelProviders.of(activity!!).get(FenceSettingViewModel::class.java)
        // initView must run before registerObservers, because LiveData can deliver its current
        // value as soon as it is observed, and drawFences and moveCenter need mAMap to be set by
        // then.
        initView(savedInstanceState)
        registerObservers()
    }

    private fun registerObservers() {
        // Shows the dialog with the event's message (empty if null) while RUNNING and hides it for
        // any other status.
        viewModel.globalLoading.observe(this, EventObserver {
            when (it.status) {
                Status.RUNNING -> {
                    progressHelper.show(it.msg ?: "")
                }
                else -> progressHelper.hide()
            }
        })
        // Only coordinates from an address that is set move the camera; a null or unset address
        // only shows a toast.
        viewModel.marketAddress.observe(this, Observer { address ->
            // 店铺地址未设置时提示, 否则定位到店铺
            if (address == null || address.isNotSetting) {
                showAddressNoSettingDialog()
            } else {
                locateTo(address.lat, address.lon)
            }
        })
        // Loading, success and error states of the district list go to the county page, which
        // swaps its empty view or its data.
        viewModel.districtList.observe(this, Observer { resource ->
            if (resource != null) {
                countyMenu.processResource(resource)
            }
        })
        viewModel.loadStreetsResult.observe(this, Observer { resource ->
            if (resource != null) {
                streetMenu.processResource(resource)
            }
        })
        // Fits the camera to the zones that were saved before, if there are any.
        viewModel.savedZonesResult.observe(this, ResultObserver { zones: List<Zone> ->
            if (zones.isNotEmpty()) {
                moveCenter(zones)
            }
        })

        // A null list is treated as empty, which hides the selected-zones panel.
        viewModel.selectedZones.observe(this, Observer { fences ->
            showOwnedFences(fences ?: emptyList())
        })
        viewModel.displayZones.observe(this, Observer {
            drawFences(it ?: emptyList())
        })
        // The street tab title shows the street's name when exactly one is chosen. For three
        // streets it becomes "街道(3)", and for none or null it is just "街道".
        viewModel.selectedStreets.observe(this, Observer {
            val size = it?.size ?: 0
            if (size == 1) {
                requireView().findViewById<DropDownMenu>(R.id.drop_down_menu)
                    .setTitle(PAGE_STREET, it!![0].streetName)
            } else {
                val sb = StringBuilder()
                sb.append("街道")
                if (size != 0) {
                    sb.append("($size)")
                }
                requireView().findViewById<DropDownMenu>(R.id.drop_down_menu)
                    .setTitle(PAGE_STREET, sb.toString())
            }
        })

        // Only a successful save closes the screen, handing RESULT_OK to the activity that started
        // it; a failure leaves the screen open.
        viewModel.saveApplyAreasResult.observe(this, Result.NonStickObserver { result ->
            if (result.isSuccess) {
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        })
    }

    // 切换片区的选中状态, 只修改对应多边形的颜色
    private fun toggleSelectZone(zone: Zone) {
        // Cleared before the view model changes anything, so that a displayZones redraw caused by
        // this toggle returns early and only the recolouring below applies.
        drawFencesWhenChanged = false  // 外部切换选中状态，不重绘地图
        // When the view model refuses the toggle, no polygon is recoloured.
        if (!viewModel.toggleSelectZone(zone)) return

        // Null if this zone has no polygon on the map; the safe calls below then do nothing.
        val polygon = polygonMap[zone]
        if (viewModel.isSelected(zone)) {
            polygon?.setFillColor(FILL_COLOR_SELECTED)
            polygon?.setStrokeColor(STROKE_COLOR_SELECTED)
        } else {
            // A zone with a modified range is drawn twice: the grey whole fence underneath and the
            // highlighted modified range on top. Deselecting it drops the modification, promotes
            // the grey polygon to be the zone's tap target, and removes the highlighted one.
            bottomPolygonMap[zone]?.let {
                // 如果存在底部polygon, 删除修改的范围, 删除高亮的多边形
                zone.clearModifiedFence()
                polygonMap[zone] = it
                bottomPolygonMap.remove(zone)
                polygon?.remove()
                return
            }

            polygon?.setFillColor(FILL_COLOR_NOT_SELECTED)
            polygon?.setStrokeColor(STROKE_COLOR_NOT_SELECTED)
        }
    }

    /**
     * Maps each zone to the polygon that reacts to taps and recolouring. bottomPolygonMap holds
     * only the grey whole-fence polygon under a selected zone with a modified range. drawFences
     * rebuilds both, and lookups rely on Zone's equality.
     */
    private val polygonMap = mutableMapOf<Zone, Polygon>()
    private val bottomPolygonMap = mutableMapOf<Zone, Polygon>()

    private fun initView(savedInstanceState: Bundle?) {
        // The map view must get onCreate with the saved state before its map is used.
        requireView().findViewById<TextureMapView>(R.id.mapView).onCreate(savedInstanceState)
        // mAMap is nulled in onDestroyView, so a recreated view fetches and configures a fresh map
        // here.
        if (mAMap == null) {
            mAMap = requireView().findViewById<TextureMapView>(R.id.mapView).map
            mAMap?.uiSettings?.isRotateGesturesEnabled = false  // 关闭手势旋转地图
            mAMap?.uiSettings?.isZoomControlsEnabled = false    // 关闭右下角 + - 按钮
            // zoomBy is relative, so this zooms in six levels from the map's starting zoom.
            mAMap?.moveCamera(CameraUpdateFactory.zoomBy(6f))            // 设置缩放
            mAMap?.setOnMapClickListener(object : AMap.OnMapClickListener {
                override fun onMapClick(lng: LatLng) {
                    // Every zone whose polygon contains the tapped point is toggled, so a tap
                    // where zones overlap toggles all of them.
                    for ((zone, value) in polygonMap) {
                        if (value.contains(lng)) {
                            toggleSelectZone(zone)
                        }
                    }
                }
            })
        }

        // 已选片区展示
        requireView().findViewById<RecyclerView>(R.id.recycler_fences).apply {
            layoutManager = LinearLayoutManager(this@FenceSettingFragment.context, RecyclerView.VERTICAL, false)
            // 完成绑定
            adapter = fenceInfoAdapter
        }

        requireView().findViewById<TextView>(R.id.selectTip)
            .animation = AnimationUtils.loadAnimation(context, R.anim.anim_slide_top_in)

        requireView().findViewById<DropDownMenu>(R.id.drop_down_menu)
            .setTabClickListener { true }

        requireView().findViewById<DropDownMenu>(R.id.drop_down_menu)
            .setMenuAdapter(object : DropDownMenu.MenuAdapter {
                override fun getTitle(pos: Int) = TITLES[pos]

                override fun getCount() = TITLES.size

                // The county and street tabs open their pages; any other position, which is only
                // the city tab, opens none.
                override fun getMenuPage(pos: Int): DropDownMenu.MenuPage? {
                    return when (pos) {
                        PAGE_COUNTY -> countyMenu
                        PAGE_STREET -> streetMenu
                        else -> null
                    }
                }
            })

        requireView().findViewById<Button>(R.id.btn_save).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // With no pending change, saving is refused with a toast instead of calling the
                // server.
                if (viewModel.isModified) {
                    saveSelectedZones()
                } else {
                    toast("请先修改再保存")
                }
            }
        })

        // The label is coloured blue as a link that opens the editor.
        val builder = SpannableStringBuilder()
        builder.append(SpannableUtil.color(color(R.color.font_color_blue), "手动修改 >"))
        requireView().findViewById<TextView>(R.id.tv_edit_zones).text = builder
        requireView().findViewById<TextView>(R.id.tv_edit_zones).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                startEditSelectedZones()
            }
        })
        // Registered here, not in registerObservers, but still with the fragment as owner, so it
        // lives as long as the other observers.
        viewModel.editCompletedEvent.observe(this, EventObserver {
            // 修改完裁剪好的范围后, 重新绘制到地图上
            drawFencesWhenChanged = true
        })
    }

    private fun saveSelectedZones() {
        // Arguments are title, message, negative label, negative action, positive label, positive
        // action and a last null; only the positive button saves.
        context?.showAlert(
            "提示",
            "确定要保存修改后的片区吗？\n(一个月最多修改1次)",
            "取消",
            null,
            "保存",
            {
                viewModel.saveSelectedZones()
            },
            null
        )
    }

    private fun startEditSelectedZones() {
        // add rather than replace keeps this fragment and its map under the editor, and the back
        // stack entry lets Back return here.
        val fm = fragmentManager
        val transaction = fm?.beginTransaction()
        transaction?.add(R.id.fragment_container, FenceEditFragment.newInstance())
        transaction?.addToBackStack(null)
        transaction?.commit()
    }

    private fun showAddressNoSettingDialog() {
        toast("请先设置店铺地址")
    }

    // 展示已选片区列表
    private fun showOwnedFences(fences: List<Zone>) {
        // The panel changes visibility and plays its slide animation only when its state actually
        // changes, so repeated emissions do not replay the animation. An empty list only hides the
        // panel and leaves the old rows in the adapter.
        val layoutFences = requireView().findViewById<LinearLayout>(R.id.layout_fences)
        if (fences.isEmpty()) {
            if (layoutFences.visibility != View.GONE) {
                layoutFences.visibility = View.GONE
                layoutFences.animation = AnimationUtils.loadAnimation(context, R.anim.anim_slide_bottom_out)
            }
        } else {
            if (layoutFences.visibility != View.VISIBLE) {
                layoutFences.visibility = View.VISIBLE
                layoutFences.animation = AnimationUtils.loadAnimation(context, R.anim.anim_slide_bottom_in)
            }
            fenceInfoAdapter.replaceData(fences)
        }
    }

    // 展示配送范围信息
    private inner class ZoneInfoAdapter :
        BaseQuickAdapter<Zone, BaseViewHolder>(R.layout.fence_info_item) {

        /**
         * Binds the zone name and the row's two actions. Deleting goes through the same
         * toggleSelectZone path as a map tap.
         */
        override fun convert(helper: BaseViewHolder, item: Zone) {
            helper.setText(R.id.tv_fence_name, item.zoneName)
            // 删除: 取消选中该片区
            helper.getView<ImageView>(R.id.iv_del).setOnClickListener {
                toggleSelectZone(item)
            }
            // 点击: 将该片区展示在地图中间
            helper.itemView.setOnClickListener {
                moveCenter(listOf(item))
            }
        }
    }

    /**
     * 定位到指定地点
     * @param lat Double    目标纬度
     * @param lon Double    目标经度
     */
    private fun locateTo(lat: Double, lon: Double) {
        // A zero latitude or longitude is treated as an unset location, and the camera does not
        // move.
        if (lat == 0.0 || lon == 0.0) return
        // Animates over 500 ms to zoom 17 with no tilt and no bearing.
        mAMap?.animateCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition(LatLng(lat, lon), 17f, 0f, 0f)
            ), 500, null
        )
    }

    /**
     * 将片区展示在地图中间
     * @param zones List<Zone>
     */
    private fun moveCenter(zones: List<Zone>) {
        // Bounds cover every point of each zone's wholeFence, even when a modified range is drawn.
        // The callers in this file pass non-empty lists, and a padding of 150 keeps the polygons
        // off the screen edges.
        val boundsBuilder = LatLngBounds.Builder()
        for (item in zones) {
            for (point in item.wholeFence) {
                boundsBuilder.include(point)   //把要显示的区域加上
            }
        }
        val bounds = boundsBuilder.build()
        mAMap!!.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150))
    }

    private fun addMarketMarker() {
        // 在地图上标记店铺的地址
        val value = viewModel.marketAddress.value
        if (value != null && !value.isNotSetting) {
            // Orange marker with hue 30; its snippet is the market name from LoginData, or an
            // empty string if that name is null.
            val options = MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(30.0f))
                .title("店铺").snippet(LoginData.getInstance().mktInfo.mktName ?: "")
                .position(LatLng(value.lat, value.lon)).draggable(true)
            mAMap?.addMarker(options)
        }
    }

    /**
     * 在地图上绘制片区
     * @param zones List<Zone>
     */
    private fun drawFences(zones: List<Zone>) {
        // 当标识为外部切换选中状态导致的调用, 不重绘地图
        if (!drawFencesWhenChanged) {
            // 重置标记
            drawFencesWhenChanged = true
            return
        }

        // clear removes every overlay, including the market marker, so the marker is added again
        // right away.
        mAMap?.clear()
        addMarketMarker()

        // 将片区和范围绑定到map中
        polygonMap.clear()
        bottomPolygonMap.clear()
        if (zones.isEmpty()) return
        for (zone in zones) {
            if (viewModel.isSelected(zone)) {
                // 已选中
                val modifyFence = zone.modifiedFence
                // The grey bottom polygon is added first, so the highlighted modified range is
                // drawn above it, and only the top polygon goes into polygonMap as the tap target.
                if (modifyFence.isNotEmpty()) {
                    // 原始范围以灰色绘制在底部, 修改后的范围高亮绘制在上面
                    val bottomPolygon =
                        mAMap!!.addPolygon(makePolygonOptions(zone.wholeFence, false))
                    bottomPolygonMap[zone] = bottomPolygon
                    val polygon = mAMap!!.addPolygon(makePolygonOptions(modifyFence, true))
                    polygonMap[zone] = polygon
                } else {
                    val polygon = mAMap!!.addPolygon(makePolygonOptions(zone.wholeFence, true))
                    polygonMap[zone] = polygon
                }
            } else {
                val polygon = mAMap!!.addPolygon(makePolygonOptions(zone.wholeFence, false))
                polygonMap[zone] = polygon
            }
        }

        // The camera fits whatever zones the view model wants in focus; with none, the camera
        // stays where it is.
        val focusZones = viewModel.getFocusZones()
        if (focusZones.isNotEmpty()) {
            moveCenter(focusZones)
        }
    }

    // isHighLight:   true/false 对应着 已选中/未选中 2种状态
    private fun makePolygonOptions(latLngList: List<LatLng>, isHighLight: Boolean) =
        PolygonOptions().apply {
            addAll(latLngList)
            strokeWidth(STROKE_WIDTH)
            if (isHighLight) {
                strokeColor(STROKE_COLOR_SELECTED)
                fillColor(FILL_COLOR_SELECTED)
            } else {
                strokeColor(STROKE_COLOR_NOT_SELECTED)
                fillColor(FILL_COLOR_NOT_SELECTED)
            }
        }

    // 保存地图状态
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // view can be null here, so the map's state is saved only while the view exists.
        view?.findViewById<TextureMapView>(R.id.mapView)?.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<TextureMapView>(R.id.mapView)?.onResume()
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<TextureMapView>(R.id.mapView)?.onPause()
    }

    override fun onDestroyView() {
        // The map view is destroyed before super.onDestroyView, while the view is still reachable;
        // the map reference is then dropped so it cannot be used after this point.
        view?.findViewById<TextureMapView>(R.id.mapView)?.onDestroy()
        mAMap = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Drop-down page listing districts as plain strings; it shares its layout with the street
     * page.
     */
    inner class DropDownCountyMenu : DropDownMenu.MenuPage {

        private val countryAdapter by lazy { CountryAdapter() }

        private lateinit var emptyView: View

        private lateinit var errorView: View

        private lateinit var loadingView: View     //加载动画效果

        override fun onCreateView(parent: ViewGroup): View {

            val contentView =
                LayoutInflater.from(
                    parent.context
                ).inflate(R.layout.fence_select_page_street, parent, false)

            initView(contentView)

            return contentView
        }

        //初始化区域下拉框
        private fun initView(parent: View) {

            // 地区列表，使用线性布局
            parent.findViewById<RecyclerView>(R.id.recycler_streets).apply {

                layoutManager = LinearLayoutManager(this@FenceSettingFragment.context)

                // The empty and error views both retry by reloading the district list; the loading
                // view has no action.
                emptyView = getEmptyView(
                    layoutInflater, this, R.layout.ui_status_empty
                ) {
                    viewModel.loadDistrictList()
                }
                errorView = getErrorView(
                    layoutInflater, this, R.layout.ui_status_error
                ) {
                    viewModel.loadDistrictList()
                }
                loadingView = getLoadingView(
                    layoutInflater, this, R.layout.ui_status_loading
                )

                // The empty view is set before the adapter is attached, so an empty list shows it
                // right away.
                countryAdapter.setEmptyView(emptyView)

                adapter = countryAdapter
            }
        }

        override fun onShow() {}

        override fun onHide() {}

        private inner class CountryAdapter : BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.fence_select_item
        ) {

            override fun convert(helper: BaseViewHolder, item: String) {
                helper.setText(R.id.tv_text, item)
                // The row matching viewModel.county gets a tick and blue text; every other row is
                // black with no tick.
                if (item == viewModel.county.value) {
                    helper.setVisible(R.id.iv_check, true)
                    helper.setTextColor(R.id.tv_text, color(R.color.font_color_blue))
                } else {
                    helper.setVisible(R.id.iv_check, false)
                    helper.setTextColor(R.id.tv_text, color(R.color.font_color_black))
                }
                // 选中该区域
                helper.itemView.setOnClickListener {
                    // Stores the chosen district and rebinds every row so the tick moves to it.
                    viewModel.county.value = item
                    notifyDataSetChanged()
                }
            }
        }

        /**
         * Loading and error states only swap the adapter's empty view; success puts back the empty
         * view and replaces the rows, with null data becoming an empty list.
         */
        fun processResource(resource: Result<List<String>>) = when {
            resource.isLoading -> countryAdapter.setEmptyView(loadingView)

            resource.isSuccess -> {
                countryAdapter.setEmptyView(emptyView)
                countryAdapter.replaceData(resource.data ?: emptyList())
            }
            resource.isError -> countryAdapter.setEmptyView(errorView)
            else -> {}
        }
    }

    /**
     * Drop-down page for picking several streets; the selection lives in viewModel.streets.
     */
    inner class DropDownStreetMenu : DropDownMenu.MenuPage {

        private val streetAdapter by lazy { StreetAdapter() }

        private lateinit var emptyView: View

        private lateinit var errorView: View

        private lateinit var loadingView: View

        override fun onCreateView(parent: ViewGroup): View {

            val contentView =
                LayoutInflater.from(
                    parent.context
                ).inflate(R.layout.fence_select_page_street, parent, false)
            initView(contentView)
            return contentView
        }

        private fun initView(parentView: View) {
            parentView.findViewById<RecyclerView>(R.id.recycler_streets).apply {
                layoutManager = LinearLayoutManager(this@FenceSettingFragment.context)

                // Retries from the empty or error view reload the street list.
                emptyView = getEmptyView(
                    layoutInflater, this, R.layout.ui_status_empty
                ) {
                    viewModel.loadStreets()
                }
                errorView = getErrorView(
                    layoutInflater, this, R.layout.ui_status_error
                ) {
                    viewModel.loadStreets()
                }
                loadingView = getLoadingView(
                    layoutInflater, this, R.layout.ui_status_loading
                )

                streetAdapter.setEmptyView(emptyView)
                adapter = streetAdapter
            }
        }

        override fun onShow() {}

        override fun onHide() {}

        /**
         * Same state mapping as the county page, except the data here is a list of Street items.
         */
        fun processResource(resource: Result<List<Street>>) {
            when {
                resource.isLoading -> streetAdapter.setEmptyView(loadingView)
                resource.isSuccess -> {
                    streetAdapter.setEmptyView(emptyView)
                    streetAdapter.replaceData(resource.data ?: emptyList())
                }
                resource.isError -> {
                    streetAdapter.setEmptyView(errorView)
                }
            }
        }

        // 内部类, 须有外部类才能实例化
        private inner class StreetAdapter : BaseQuickAdapter<Street, BaseViewHolder>(
            R.layout.fence_select_item
        ) {

            override fun convert(helper: BaseViewHolder, item: Street) {
                helper.setText(R.id.tv_text, item.streetName)
                // selected is read at bind time; notifyDataSetChanged rebinds every row after a
                // click, so each listener sees the current membership. A street is added only when
                // it is absent, so the list never holds duplicates.
                val selected = item in viewModel.streets
                if (selected) {
                    helper.setVisible(R.id.iv_check, true)
                    helper.setTextColor(R.id.tv_text, color(R.color.font_color_blue))
                } else {
                    helper.setVisible(R.id.iv_check, false)
                    helper.setTextColor(R.id.tv_text, color(R.color.font_color_black))
                }
                // 切换街道的选中状态
                helper.itemView.setOnClickListener {
                    if (selected) {
                        viewModel.streets.remove(item)
                    } else {
                        viewModel.streets.add(item)
                    }
                    notifyDataSetChanged()
                }
            }
        }
    }
}
