/*
 * Lets the user erase parts of delivery zones drawn on an AMap map, then hands the edited shapes
 * back to an activity-wide settings model. The zones come from FenceSettingViewModel and are drawn
 * as grey polygons if editable or red if not. A PolygonPaintingView overlay works on screen
 * pixels. Its changes are turned back into LatLng and stored in FenceEditViewModel, whose
 * editResult LiveData then redraws green polygons. After each camera move the current result is
 * projected back into pixels so the overlay stays aligned. Both view models must exist before
 * initView runs, because the map setup reads from them.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Polygon
import com.amap.api.maps.model.PolygonOptions
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.load
import com.eltara.courier.base.ext.toastCenter
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.widget.AspectImageView
import com.eltara.widget.geometry.PolygonPaintingView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Acts as its own camera listener so that onCameraChangeFinish can keep the painting overlay in
 * step with the map.
 */
class FenceEditFragment : Fragment(), AMap.OnCameraChangeListener {
    companion object {
        /**
         * Passes an empty Bundle, since the fragment reads no arguments and takes its zones from
         * the shared model.
         */
        fun newInstance() = FenceEditFragment().apply {
            arguments = Bundle()
        }

        /**
         * The preference defaults to true, so the full intro layer shows on the first visit only
         * and the flag is then stored as false.
         */
        const val KEY_IS_FIRST_FENCE_EDIT = "KEY_IS_FIRST_FENCE_EDIT"

        // 笔尺寸大小
        private const val ERASER_SIZE_LARGE = 90
        private const val ERASER_SIZE_MIDDLE = 60
        private const val ERASER_SIZE_SMALL = 30


        // 已编辑状态笔颜色
        val STROKE_COLOR_EDITED: Int = Color.argb(220, 127, 215, 129)
        // 已编辑状态片区填充色
        val FILL_COLOR_EDITED: Int = Color.argb(100, 127, 215, 129)

        // 正常状态笔颜色
        val STROKE_COLOR_NORMAL: Int = Color.argb(100, 169, 169, 169)
        // 正常状态片区填充色
        val FILL_COLOR_NORMAL: Int = Color.argb(88, 169, 169, 169)

        /**
         * Red colours for zones that cannot be edited; they match the toast that says red zones
         * cannot be erased.
         */
        val STROKE_COLOR_DONT_EDIT: Int = Color.argb(220, 255, 160, 160)
        val FILL_COLOR_DONT_EDIT: Int = Color.argb(100, 255, 160, 160)

        /**
         * Shared by both option builders, so every fence outline has the same width.
         */
        private const val STROKE_WIDTH = 5f

    }

    /**
     * Stays null until intiMap runs; the projection helpers use !! and need it to be set.
     */
    private var mAMap: AMap? = null
    /**
     * Cancelled in onDestroy together with its SupervisorJob.
     */
    private val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private lateinit var viewModel: FenceEditViewModel
    /**
     * Scoped to the activity, so it brings the selected zones in and takes the saved result out
     * after this fragment is popped.
     */
    private lateinit var sharedModel: FenceSettingViewModel

    /**
     * Maps a zone id to the green polygon drawn for its edit result, so a later result changes the
     * points instead of adding another polygon.
     */
    private val editPolyMap = HashMap<Long, Polygon>()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fence_edit_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both models are fetched before initView, because intiMap calls setSubjectZones and
        // isEditable on them.
        sharedModel = ViewModelProviders.of(requireActivity()).get(FenceSettingViewModel::class.java)
        viewModel = ViewModelProviders.of(this)
                .get(FenceEditViewModel::class.java)

        initView(savedInstanceState)
    }

    private fun showIntroLayer() {
        requireView().findViewById<View>(R.id.tipLayer).visible()
        requireView().findViewById<View>(R.id.tipBar).gone()

        // Closing the intro switches to the small tip bar and clears the GIF drawable so the
        // animation does not stay loaded.
        requireView().findViewById<QMUIRoundButton>(R.id.btnOk).setOnClickListener {
            showIntroBar()
            requireView().findViewById<AspectImageView>(R.id.iv_tip2).setImageDrawable(null)
        }
        val gif = requireView().findViewById<AspectImageView>(R.id.iv_tip2)
        gif.load(R.drawable.fence_edit_gif2)

    }

    private fun showIntroBar() {
        requireView().findViewById<View>(R.id.tipLayer).gone()
        requireView().findViewById<View>(R.id.tipBar).visible()
        requireView().findViewById<TextView>(R.id.btnIntro).setOnClickListener {
            showIntroLayer()
        }
    }

    /**
     * The null check limits the map setup (no rotation, no zoom buttons, listener) to the first
     * call. The zoomBy here is later replaced by the bounds fit in drawSubjectFences.
     */
    private fun intiMap(mMapView: TextureMapView) {
        if (mAMap == null) {
            mAMap = mMapView.map
            mAMap!!.uiSettings?.isRotateGesturesEnabled = false
            mAMap!!.uiSettings?.isZoomControlsEnabled = false
            mAMap!!.moveCamera(CameraUpdateFactory.zoomBy(6F))
            mAMap!!.setOnCameraChangeListener(this)
        }

        // Zones must be handed to the view model first, because drawSubjectFences reads
        // viewModel.subjectAreas.
        viewModel.setSubjectZones(sharedModel.getSelectedZones_2())
        drawSubjectFences()

        // Each non-null edit result redraws the green polygons for the editable zones.
        viewModel.editResult.observe(this, Observer {
            if (it != null) {
                drawEditedFences(it)
            }
        })

        // mData holds each zone's erased outline in screen pixels, and changeMap marks the zones
        // the eraser touched. An editable zone, say id 7, is converted back to LatLng. A
        // non-editable zone, say id 9, keeps its original points, and if the eraser touched it,
        // one toast is shown.
        requireView().findViewById<PolygonPaintingView>(R.id.paintView).setOnDataChangedListener { mData, changeMap ->
            val tmpMap = HashMap<Long, List<LatLng>>()
            var hasRedChanged = false
            for (entry in mData) {
                if (viewModel.isEditable(entry.key))
                    tmpMap[entry.key] = fromScreenLocations(entry.value)
                else {
                    val isChanged = changeMap[entry.key]
                    if (isChanged == true) {
                        hasRedChanged = true
                    }
                    // A zone missing from subjectAreas becomes an empty list instead of failing.
                    tmpMap[entry.key] = viewModel.subjectAreas[entry.key] ?: emptyList()
                }
            }
            viewModel.setEditResult(tmpMap)

            if (hasRedChanged)
                toastCenter("红色片区暂不支持擦除")
        }

    }

    private fun initView(savedInstanceState: Bundle?) {
        //获取地图控件引用
        val mMapView = requireView().findViewById<TextureMapView>(R.id.mapView)
        // The MapView must get onCreate with the saved state before its map is used in intiMap.
        mMapView.onCreate(savedInstanceState)


        intiMap(mMapView)

        if (AppPref.getBoolean(KEY_IS_FIRST_FENCE_EDIT, true)) {
            showIntroLayer()
            AppPref.putBoolean(KEY_IS_FIRST_FENCE_EDIT, false)
        } else {
            showIntroBar()
        }

        // The fragment starts in move mode. The painting view is hidden so that touches reach the
        // map for panning and zooming.
        setMovable()
        requireView().findViewById<ImageButton>(R.id.btnEraserSmall).setOnClickListener {
            setEraserWidth(it, ERASER_SIZE_SMALL)
        }
        requireView().findViewById<ImageButton>(R.id.btnEraserMiddle).setOnClickListener {
            setEraserWidth(it, ERASER_SIZE_MIDDLE)
        }
        requireView().findViewById<ImageButton>(R.id.btnEraserLarge).setOnClickListener {
            setEraserWidth(it, ERASER_SIZE_LARGE)
        }
        requireView().findViewById<TextView>(R.id.btnMove).setOnClickListener {
            setMovable()
        }
        // After reset or undo, the overlay is reloaded from editResult.value, which is read right
        // away, so its shapes match what the view model now holds.
        requireView().findViewById<Button>(R.id.btnReset).setOnClickListener {
            viewModel.onResetClick()
            requireView().findViewById<PolygonPaintingView>(R.id.paintView).setData(getScreenLocations())
        }
        requireView().findViewById<Button>(R.id.btnUndo).setOnClickListener {
            viewModel.onUndoClick()

            requireView().findViewById<PolygonPaintingView>(R.id.paintView).setData(getScreenLocations())
        }
        // Saving is allowed only after an edit. The saved result goes to the shared model before
        // the fragment pops itself.
        requireView().findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            if (viewModel.hadEdited()) {
                sharedModel.onEditCompleted(viewModel.onSaveClick())
                fragmentManager?.popBackStack()
            } else {
                toastCenter("请先修改再保存")
            }


        }
    }

    private fun setMovable() {
        requireView().findViewById<PolygonPaintingView>(R.id.paintView).gone()
        val btnMove = requireView().findViewById<TextView>(R.id.btnMove)
        selectView(btnMove)
    }

    /**
     * Exactly one tool among the three erasers and the move button stays selected. Each view is
     * marked selected only if it is the one passed in.
     */
    private fun selectView(view: View) {
        val views = arrayOf(
                requireView().findViewById<ImageButton>(R.id.btnEraserSmall),
                requireView().findViewById<ImageButton>(R.id.btnEraserMiddle),
                requireView().findViewById<ImageButton>(R.id.btnEraserLarge),
                requireView().findViewById<TextView>(R.id.btnMove))
        views.forEach {
            it.isSelected = it == view
        }
    }

    /**
     * The overlay is always shown. The pen width changes only when a different eraser is chosen,
     * so tapping the active eraser again changes nothing.
     */
    private fun setEraserWidth(view: View, width: Int) {
        requireView().findViewById<PolygonPaintingView>(R.id.paintView).visible()
        if (!view.isSelected) {
            requireView().findViewById<PolygonPaintingView>(R.id.paintView).setPaintWidth(width)
            selectView(view)
        }
    }

    /**
     * Fits the camera around every given point, with 150 pixels of padding.
     */
    private fun moveCenter(latLngList: List<LatLng>) {
        val builder = LatLngBounds.Builder()
        latLngList.forEach {
            builder.include(it)
        }
        val bounds = builder.build()
        mAMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150))
    }


    /**
     * isHighLight true gives the green edited style; false gives the grey normal style.
     */
    private fun makePolygonOptions(latLngList: List<LatLng>, isHighLight: Boolean): PolygonOptions {
        val options = PolygonOptions()
        options.addAll(latLngList)
        options.strokeWidth(STROKE_WIDTH)
        if (isHighLight)
            options.strokeColor(STROKE_COLOR_EDITED).fillColor(FILL_COLOR_EDITED)
        else
            options.strokeColor(STROKE_COLOR_NORMAL).fillColor(FILL_COLOR_NORMAL)

        return options
    }

    private fun makeDisableOptions(latLngList: List<LatLng>): PolygonOptions {
        val options = PolygonOptions()
        options.addAll(latLngList)
        options.strokeWidth(STROKE_WIDTH)
        options.strokeColor(STROKE_COLOR_DONT_EDIT).fillColor(FILL_COLOR_DONT_EDIT)
        return options
    }

    /**
     * Projects the current edit result into pixels. It gives an empty map when nothing has been
     * edited yet.
     */
    private fun getScreenLocations(): Map<Long, List<FloatArray>> {
        val map = mutableMapOf<Long, List<FloatArray>>()

        val areaMap = viewModel.editResult.value ?: emptyMap()
        for (entry in areaMap) {
            map[entry.key] = toScreenLocations(entry.value)
        }

        return map
    }


    /**
     * Each point becomes an [x, y] float pair under the current camera. The pairs are valid only
     * until the map moves, so they are rebuilt after every camera change.
     */
    private fun toScreenLocations(latlngs: List<LatLng>): List<FloatArray> {
        val screenLocations = ArrayList<FloatArray>(latlngs.size)
        for (latlng in latlngs) {
            val point = mAMap!!.projection.toScreenLocation(latlng)
            screenLocations.add(floatArrayOf(point.x.toFloat(), point.y.toFloat()))
        }
        return screenLocations
    }

    /**
     * Pixel floats are cut down to whole numbers before projection. For example, [120.7, 45.2]
     * becomes Point(120, 45).
     */
    private fun fromScreenLocations(potions: List<FloatArray>): List<LatLng> {
        val screenLocations = ArrayList<LatLng>(potions.size)
        for (point in potions) {
            screenLocations.add(mAMap!!.projection.fromScreenLocation(Point(point[0].toInt(), point[1].toInt())))
        }
        return screenLocations
    }

    //region draw area
    private fun drawSubjectFences() {
        // Empty zones are skipped. Editable and locked zones get their own styles, and all their
        // points are gathered so the camera can frame them at once.
        val latLngList = mutableListOf<LatLng>()
        val areaMap = viewModel.subjectAreas
        for (entry in areaMap) {
            if (entry.value.isNotEmpty()) {
                if (viewModel.isEditable(entry.key))
                    mAMap!!.addPolygon(makePolygonOptions(entry.value, false))
                else
                    mAMap!!.addPolygon(makeDisableOptions(entry.value))
                latLngList.addAll(entry.value)
            }

        }
        moveCenter(latLngList)
    }


    /**
     * Locked zones never get a green polygon; their points stay the same as the subject outline.
     */
    private fun drawEditedFences(editResult: Map<Long, List<LatLng>>) {

        for (id in editResult.keys) {
            if (!viewModel.isEditable(id))
                continue

            val fenceList = editResult[id] ?: emptyList()

            if (editPolyMap.containsKey(id)) {
                editPolyMap[id]?.points = fenceList
            } else {
                val poly = mAMap!!.addPolygon(makePolygonOptions(fenceList, true))
                editPolyMap[id] = poly
            }

        }

    }



    override fun onCameraChange(cameraPosition: CameraPosition?) {

    }

    /**
     * 地图会移动，移动结束回调
     */
    override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
        // Screen coordinates shift whenever the camera moves, so the overlay gets freshly
        // projected outlines once the movement ends.
        requireView().findViewById<PolygonPaintingView>(R.id.paintView).setData(getScreenLocations())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The view can be null here, so the map state is saved only when the layout still exists.
        val mMapView = view?.findViewById<TextureMapView>(R.id.mapView)
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mMapView?.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        val mMapView = requireView().findViewById<TextureMapView>(R.id.mapView)
        mMapView?.onResume()
        // The overlay is bound to the map on resume and unbound on pause, so it is attached only
        // while the fragment is in the foreground.
        requireView().findViewById<PolygonPaintingView>(R.id.paintView)
                .bindMap(requireView().findViewById(R.id.mapView))
    }

    override fun onPause() {
        super.onPause()
        val mMapView = requireView().findViewById<TextureMapView>(R.id.mapView)
        mMapView?.onPause()
        requireView().findViewById<PolygonPaintingView>(R.id.paintView)?.unbindMap()
    }

    override fun onDestroyView() {
        // The map is destroyed before super.onDestroyView, while the view can still be found.
        val mMapView = view?.findViewById<TextureMapView>(R.id.mapView)
        mMapView?.onDestroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The scope lives with the fragment rather than its view, so it is cancelled only on final
        // destroy.
        mainScope.cancel()
    }


}
