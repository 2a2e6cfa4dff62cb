/*
 * Lets the user erase parts of fence zones on an AMap map with a paint overlay, then returns the
 * edited shapes to the hosting activity. Zones come from the activity-shared view model and are
 * passed to this fragment's own view model; the originals are drawn as grey (editable) or red
 * (locked) polygons, and the edit result is drawn as green polygons. The paint view works in
 * screen pixels, so each finished camera move pushes the edit result to it as screen points, and
 * each stroke change comes back as lat/lng. The map must be set up before any projection helper
 * runs, since they dereference mAMap with !!.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Polygon
import com.amap.api.maps.model.PolygonOptions
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.load
import com.eltara.courier.base.ext.toastCenter
import com.eltara.courier.base.ext.visible
import com.eltara.courier.databinding.FenceEditFragmentBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class FenceEditFragment : Fragment(), AMap.OnCameraChangeListener {
    private lateinit var viewBind: FenceEditFragmentBinding
    private lateinit var sharedModel: FenceSettingViewModel //与Activity共享的vm
    private lateinit var viewModel: FenceEditViewModel

    private val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var mAMap: AMap? = null //地图对象
    /**
     * Keyed by zone id and holding only editable zones, so later edit results update an existing
     * polygon instead of stacking a new one.
     */
    private val editPolyMap = HashMap<Long, Polygon>() // 地图上的编辑后的区域

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map view needs every lifecycle event forwarded by hand, saved state included.
        viewBind.mapView?.onSaveInstanceState(outState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBind = FenceEditFragmentBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so the result handed over in onEditCompleted is seen by whatever
        // else holds this same instance.
        sharedModel = requireActivity().getViewModel(FenceSettingViewModel::class.java)
        viewModel = getViewModel(FenceEditViewModel::class.java)

        // initView calls mapView.onCreate before reading its map, which is the order the map view
        // needs.
        initView(savedInstanceState)
    }

    /**
     * Shows the full tip layer with an animated image; OK switches to the compact bar and clears
     * the drawable.
     */
    private fun showIntroLayer() {
        viewBind.tipLayer.root.visible()
        viewBind.tipBar.root.gone()

        viewBind.tipLayer.btnOk.setOnClickListener {
            showIntroBar()
            viewBind.tipLayer.ivTip2.setImageDrawable(null) // 释放gif资源
        }
        viewBind.tipLayer.ivTip2.load(R.drawable.fence_edit_gif2)
    }

    private fun showIntroBar() {
        viewBind.tipLayer.root.gone()
        viewBind.tipBar.root.visible()

        viewBind.tipBar.btnIntro.setOnClickListener {
            showIntroLayer()
        }
    }

    /**
     * The null guard applies settings and the camera listener only once, but loading zones,
     * drawing originals and observing results run on every call. The zoomBy here is replaced by
     * the bounds fit in drawSubjectFences.
     */
    private fun intiMap(mapView: TextureMapView) {
        if (mAMap == null) {
            mAMap = mapView.map
            mAMap!!.uiSettings?.isRotateGesturesEnabled = false // 禁止旋转手势
            mAMap!!.uiSettings?.isZoomControlsEnabled = false // 禁止zoom按钮
            mAMap!!.moveCamera(CameraUpdateFactory.zoomBy(6f)) // 设置地图缩放等级
            mAMap!!.setOnCameraChangeListener(this@FenceEditFragment)
        }

        //从共享viewmodel中拿到数据
        val data = sharedModel.selectedZonesOrEmpty()

        //刷新数据
        viewModel.setSubjectZones(data)

        //绘制地图
        drawSubjectFences() // 绘制原始图像
        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed.
        viewModel.editResult.observe(viewLifecycleOwner) { data ->
            if (data != null) {
                drawEditedFences(data) // 绘制编辑后图像
            }
        }

        // 画笔控件数据变化时，转换为经纬度并更新编辑结果
        viewBind.paintView.setOnDataChangedListener { pointMap, geometryChanged ->
            val newResult = HashMap<Long, List<LatLng>>()
            // Set when the paint view reports a change to a locked zone; the change is dropped,
            // and the toast is shown once per callback however many locked zones were touched.
            var freezeChanged = false
            pointMap.forEach { (id, screenList) ->
                if (viewModel.isEditable(id)) {
                    // 可编辑图形的更新，使用屏幕坐标列表转换为经纬度
                    newResult[id] = fromScreenLocations(screenList)
                } else {
                    // 不可编辑的图形 使用原始区域


                    val isEdited = geometryChanged[id]
                    if (isEdited == true) {
                        freezeChanged = true
                    }

                    //此处使用原始的图形，因为原始结果不会变动
                    val orig = viewModel.subjectAreas[id] ?: emptyList()
                    // Putting the original points back keeps erasing on red zones out of the edit
                    // result.
                    newResult[id] = orig
                }
            }
            viewModel.setEditResult(newResult)
            if (freezeChanged) {
                toastCenter("红色片区暂不支持擦除")
            }
        }
    }

    private fun initView(savedInstanceState: Bundle?) {
        viewBind.mapView.onCreate(savedInstanceState)
        viewBind.mapView.let {
            intiMap(it)
        }

        // Defaults to true, so the full intro shows once on the first visit; after that the flag
        // is false and only the bar appears.
        if (AppPref.getBoolean(KEY_IS_FIRST_FENCE_EDIT, true)) {
            showIntroLayer()
            AppPref.putBoolean(KEY_IS_FIRST_FENCE_EDIT, false)
        } else {
            showIntroBar()
        }

        // Starts in move mode: with the paint view hidden, gestures go to the map.
        setMovable()
        viewBind.btnEraserSmall.setOnClickListener {
            setEraserWidth(it, ERASER_SIZE_SMALL)
        }
        viewBind.btnEraserMiddle.setOnClickListener {
            setEraserWidth(it, ERASER_SIZE_MIDDLE)
        }
        viewBind.btnEraserLarge.setOnClickListener {
            setEraserWidth(it, ERASER_SIZE_LARGE)
        }
        viewBind.btnMove.setOnClickListener {
            setMovable()
        }
        viewBind.btnReset.setOnClickListener {
            viewModel.onResetClick()

            // 通知画笔控件，更改数据
            viewBind.paintView.setData(getScreenLocations())
        }
        viewBind.btnUndo.setOnClickListener {
            viewModel.onUndoClick()

            // 通知画笔控件，更改数据
            viewBind.paintView.setData(getScreenLocations())
        }
        viewBind.btnConfirm.setOnClickListener {
            // Saving is only possible after an edit; otherwise a toast asks the user to make a
            // change first.
            if (viewModel.hadEdited()) {
                sharedModel.onEditCompleted(viewModel.onSaveClick())

                fragmentManager?.popBackStack()
            } else {
                toastCenter("请先修改再保存")
            }
        }
    }

    private fun setMovable() {
        viewBind.paintView.gone()
        selectView(viewBind.btnMove)
    }

    private fun selectView(view: View) {
        arrayOf(
            viewBind.btnEraserSmall,
            viewBind.btnEraserMiddle,
            viewBind.btnEraserLarge,
            viewBind.btnMove
        ).forEach {
            // Exactly one of the four tool buttons ends up selected.
            it.isSelected = it == view
        }
    }

    /**
     * The paint view is shown on every tap, but the width changes only if this button isn't
     * already active. For example, with small (30) active, tapping middle sets 60 and selects
     * middle; tapping middle again changes nothing.
     */
    private fun setEraserWidth(view: View, width: Int) {
        viewBind.paintView.visible()
        if (!view.isSelected) {
            viewBind.paintView.setPaintWidth(width) // 设置paint宽度
            selectView(view)
        }
    }

    private fun moveCenter(latLngList: List<LatLng>) {
        val build = LatLngBounds.Builder()
        latLngList.forEach {
            build.include(it)
        }
        val bound = build.build()
        // Fits all points in view, leaving 150 pixels of padding on each side.
        mAMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(bound, 150))
    }

    private fun makePolygonOptions(latLngList: List<LatLng>, isHighLight: Boolean): PolygonOptions {
        val polygonOptions = PolygonOptions()
        polygonOptions.addAll(latLngList)
        polygonOptions.strokeWidth(STROKE_WIDTH)
        if (isHighLight) {
            polygonOptions.strokeColor(STROKE_COLOR_EDITED).fillColor(FILL_COLOR_EDITED)
        } else {
            polygonOptions.strokeColor(STROKE_COLOR_NORMAL).fillColor(FILL_COLOR_NORMAL)
        }
        return polygonOptions
    }

    // 不能编辑的多边形
    private fun makeDisableOptions(latLngList: List<LatLng>): PolygonOptions {
        val polygonOptions = PolygonOptions()
        polygonOptions.addAll(latLngList)
        polygonOptions.strokeWidth(STROKE_WIDTH)
        polygonOptions.strokeColor(STROKE_COLOR_DONT_EDIT)
            .fillColor(FILL_COLOR_DONT_EDIT)
        return polygonOptions
    }

    override fun onCameraChange(cameraPosition: CameraPosition?) {
    }

    /**
     * Panning or zooming moves the same lat/lng to new pixels, so the paint view must be given
     * fresh screen points once the camera settles.
     */
    override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
        // 通知画笔控件，更改数据
        viewBind.paintView.setData(getScreenLocations())
    }

    /**
     * Uses the edit result, not the original areas, so the strokes show the current edited shape;
     * if there is no result yet, the map is empty.
     */
    private fun getScreenLocations(): Map<Long, List<FloatArray>> {
        val screenLocations = HashMap<Long, List<FloatArray>>()
        val subjectAreas = viewModel.editResult.value ?: emptyMap()
        subjectAreas.forEach { (id, latLngList) ->
            screenLocations[id] = toScreenLocations(latLngList)
        }

        return screenLocations
    }

    private fun toScreenLocations(latlngs: List<LatLng>): List<FloatArray> {
        val list = ArrayList<FloatArray>(latlngs.size)
        for (latlng in latlngs) {
            // Depends on the current camera, which is why the results go stale after every camera
            // change.
            val point = mAMap!!.projection.toScreenLocation(latlng)
            list.add(floatArrayOf(point.x.toFloat(), point.y.toFloat()))
        }
        return list
    }

    /**
     * Pixel floats are truncated to ints, so 120.7 becomes 120; each round trip through screen
     * space can shift points by under a pixel.
     */
    private fun fromScreenLocations(potions: List<FloatArray>): List<LatLng> {
        val list = ArrayList<LatLng>(potions.size)
        for (point in potions) {
            list.add(mAMap!!.projection.fromScreenLocation(Point(point[0].toInt(), point[1].toInt())))
        }
        return list
    }

    //绘制原始图
    private fun drawSubjectFences() {
        // Zones with no points are skipped both when drawing and when fitting the camera.
        val subjectAreas = viewModel.subjectAreas
        val allLatLng = mutableListOf<LatLng>()
        subjectAreas.forEach { (id, latLngList) ->
            if (latLngList.isNotEmpty()) {
                if (viewModel.isEditable(id)) {
                    mAMap!!.addPolygon(makePolygonOptions(latLngList, isHighLight = false))
                } else {
                    // 不能编辑的区域
                    mAMap!!.addPolygon(makeDisableOptions(latLngList))
                }
                allLatLng.addAll(latLngList)
            }
        }

        moveCenter(allLatLng) // 移动到正常的位置上
    }

    //绘制编辑后的图形
    private fun drawEditedFences(editResult: Map<Long, List<LatLng>>) {
        // Locked zones never get a green overlay; their red original stays the only shape.
        val changedPolOptions =
            editResult.filter { viewModel.isEditable(it.key) } // 移除掉不可编辑的图形 ，不参与改变。
        changedPolOptions.forEach { (id, latLngList) ->
            // 已绘制过的图形直接修改点集，不重新绘制
            if (editPolyMap.containsKey(id)) {
                // Setting points on the existing polygon redraws it in place.
                editPolyMap[id]?.points = latLngList
            } else {
                val polygon = mAMap!!.addPolygon(makePolygonOptions(latLngList, isHighLight = true))
                editPolyMap[id] = polygon
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewBind.mapView?.onResume()
        // The paint view is tied to the map only while the fragment is resumed, and unbound again
        // in onPause.
        viewBind.paintView.bindMap(viewBind.mapView)
    }

    override fun onPause() {
        super.onPause()
        viewBind.mapView?.onPause()
        viewBind.paintView?.unbindMap()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewBind.mapView?.onDestroy()

        mainScope.cancel()
    }

    companion object {
        const val KEY_IS_FIRST_FENCE_EDIT = "KEY_IS_FIRST_FENCE_EDIT" // false代表已经都看过提示了

        /**
         * Widths passed to the paint view for the three eraser buttons.
         */
        private const val ERASER_SIZE_SMALL = 30
        private const val ERASER_SIZE_MIDDLE = 60
        private const val ERASER_SIZE_LARGE = 90

        private const val STROKE_WIDTH = 5f //图形边框宽度

        /**
         * Color.argb takes alpha first: strokes use alpha 220 to stay visible over fills at 100
         * (normal fill 88).
         */
        val STROKE_COLOR_EDITED = Color.argb(220, 127, 215, 129) // 被编辑过的边框  绿色
        val FILL_COLOR_EDITED = Color.argb(100, 127, 215, 129)

        val STROKE_COLOR_NORMAL = Color.argb(100, 169, 169, 169) // 普通边框  深灰色
        val FILL_COLOR_NORMAL = Color.argb(88, 169, 169, 169)

        val STROKE_COLOR_DONT_EDIT = Color.argb(220, 255, 160, 160) // 不能编辑的边框 浅红色
        val FILL_COLOR_DONT_EDIT = Color.argb(100, 255, 160, 160)

        /**
         * Starts with an empty arguments bundle; all data comes from the shared view model.
         */
        fun newInstance(): FenceEditFragment = FenceEditFragment().apply {
            arguments = Bundle()
        }
    }
}
