/*
 * Shows a single parcel's route on an AMap map, with a Compose bottom sheet over it that lists AI
 * arrival estimates and tracking events. When the activity-scoped order view model publishes a new
 * tracking number, MapQueryViewModel is reset. It queries once the map has loaded, and
 * AiTimeViewModel then supplies route lists, estimate lists and sheet state back through LiveData
 * observers. Those observers redraw polylines and markers and fit the camera. The drawn overlays
 * and the last computed bounds are kept in fields, so they can be cleared before each redraw and
 * re-fitted when the sheet changes height.
 */
package com.eltara.delivery.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModelProvider

import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CustomMapStyleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.maps.utils.SpatialRelationUtil
import com.amap.api.maps.utils.overlay.SmoothMoveMarker
import com.eltara.ai.utils.noRippleClickable
import com.eltara.courier.R
import com.eltara.courier.base.ui.EasyVBFragment
import com.eltara.courier.databinding.FragmentMapQueryBinding
import com.eltara.courier.db.sqlite.DBUtil
import com.eltara.courier.order.viewmodel.OrderManagerViewModel
import com.eltara.delivery.compose.*
import com.eltara.delivery.model.AIRoute
import com.eltara.delivery.model.AiEstimateData
import com.eltara.delivery.model.AiMapRoute
import com.eltara.delivery.model.AiRecAddressBean
import com.eltara.delivery.utils.CarMarkerBuilder
import com.eltara.delivery.utils.CarState
import com.eltara.delivery.utils.ColorConverter
import com.eltara.delivery.utils.MapConstants
import com.eltara.delivery.utils.MapQueryState
import com.eltara.delivery.utils.MySheetValue
import com.eltara.delivery.utils.RoutingState
import com.eltara.delivery.utils.SheetContentLazyColumnKey
import com.eltara.delivery.utils.getExpressIconMap
import com.eltara.delivery.vm.AiTimeViewModel
import com.eltara.delivery.vm.MapQueryViewModel
import com.eltara.util.LogUtils
import com.eltara.util.ScreenUtils

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * Fragment hosting the map view and the Compose sheet; the map view is created in code, not
 * inflated, and is shared with Compose through AndroidView. Every map overlay it draws is tracked
 * in its own lists so the next redraw or onDestroyView can remove it.
 */
class MapQueryFragmentTemp : EasyVBFragment<FragmentMapQueryBinding>() {

    /**
     * Created per fragment in initView; lateinit, so lifecycle callbacks that touch either view
     * model before initView has run would throw.
     */
    lateinit var mMapQueryViewModel: MapQueryViewModel
    lateinit var mAiTimeViewModel: AiTimeViewModel

    /**
     * Built in initMap; the lifecycle overrides test isInitialized before forwarding, because they
     * can run when initMap has not yet executed.
     */
    lateinit var textureMapView: TextureMapView
    private lateinit var amap: AMap
    /**
     * Set by the map's loaded callback and reset in onDestroyView; the estimate-data observer
     * reads it to decide whether it may query now or must leave the query to that callback.
     */
    private var isMapLoaded = false
    /**
     * The estimate data currently shown; its kuaidiNum is compared against each new emission so
     * repeats of the same parcel are ignored, and updateAiFlag re-runs the AI estimate from it.
     */
    private var currentData: AiEstimateData? = null
    /**
     * Bounds from the most recent addRouteInfo; updateMapZoom reuses them when only the bottom
     * padding changes, and does nothing while they are null.
     */
    var mLatLngBounds: LatLngBounds? = null

    /**
     * Number of tracking events the sheet shows while collapsed; with value 1 only the newest
     * event is listed before the user taps the more button.
     */
    private val firstShowExpressItems = 1

    // 存储当前地图上的路线和标记
    private val mPolylineList = mutableListOf<Polyline>()
    /**
     * Plain markers this fragment added, kept so clearPolylineAndMarker can remove exactly them
     * from the map.
     */
    private val mMarkerList = mutableListOf<Marker>()
    /**
     * Animated car markers; each must be stopped before removal, which is why they are kept apart
     * from mMarkerList.
     */
    private val mSmoothMarkers = mutableListOf<SmoothMoveMarker>()

    companion object {
        private const val TAG = "MapQueryFragmentTemp"
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMapQueryBinding {
        return FragmentMapQueryBinding.inflate(inflater, container, false)
    }

    /**
     * Order matters here: view models are bound first, then the map is created, then observers
     * attach, and the sheet composes last, since its AndroidView returns the already built
     * textureMapView.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        mMapQueryViewModel = ViewModelProvider(this)[MapQueryViewModel::class.java]
        mAiTimeViewModel = ViewModelProvider(this)[AiTimeViewModel::class.java]

        // Both view models are bound to the host activity, which they can use for activity-level
        // work.
        mMapQueryViewModel.bind(requireActivity())
        mAiTimeViewModel.bind(requireActivity())

        // initMap must run before setupObservers, because route observers call amap and would hit
        // an uninitialized lateinit otherwise.
        initMap(savedInstanceState)
        setupObservers()

        // 初始化 ComposeView
        myViewBinding.composeView.apply {
            // Disposing on view-tree lifecycle destruction ties the composition to the fragment's
            // view, not the fragment, so it is rebuilt with each new view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                composeContent()
            }
        }
    }

    /**
     * The map view needs its host's lifecycle forwarded; the isInitialized guard covers resumes
     * that happen before initView has built it.
     */
    override fun onResume() {
        super.onResume()
        if (::textureMapView.isInitialized) {
            textureMapView.onResume()
        }
        // Each resume re-reads whether smart estimation is available; the hasSmartEstimateAbility
        // observer then redraws the route so the car's arrival bubble matches.
        mAiTimeViewModel.refreshSmartEstimateAbility()
    }

    override fun onPause() {
        super.onPause()
        if (::textureMapView.isInitialized) {
            textureMapView.onPause()
        }
    }

    /**
     * Fragments shown or hidden by transaction do not get onResume or onPause, so this pauses the
     * map while hidden and, on showing, resumes it and refreshes the estimate ability the same way
     * onResume does.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!::textureMapView.isInitialized) return
        if (hidden) {
            textureMapView.onPause()
        } else {
            textureMapView.onResume()
            mAiTimeViewModel.refreshSmartEstimateAbility()
        }
    }

    /**
     * Forwards saved state to the map view; initMap passes the same bundle back into the map
     * view's onCreate on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::textureMapView.isInitialized) {
            textureMapView.onSaveInstanceState(outState)
        }
    }

    /**
     * Tears down in order: overlays first, while the map still exists, then the map view itself,
     * then any EventBus registration.
     */
    override fun onDestroyView() {
        try {
            clearPolylineAndMarker()
            if (::textureMapView.isInitialized) {
                textureMapView.onDestroy()
            }
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "onDestroyView 异常: ${e.message}")
        } finally {
            isMapLoaded = false
            currentData = null
            super.onDestroyView()
        }
    }

    /**
     * Creates the map view, calls its onCreate with the saved bundle, fixes the camera to flat
     * north-up by disabling rotate and tilt gestures and hides zoom buttons, then applies the
     * custom style and installs the load and marker-click listeners.
     */
    private fun initMap(savedInstanceState: Bundle?) {
        textureMapView = TextureMapView(requireActivity()).apply {
            onCreate(savedInstanceState)
        }

        // The AMap controller comes from the map view and is only valid after onCreate has been
        // called on it.
        amap = textureMapView.map
        amap.uiSettings.apply {
            isRotateGesturesEnabled = false
            isTiltGesturesEnabled = false
            isZoomControlsEnabled = false
        }

        // Style bytes come from the two asset files; if either read fails, readAsset passes null
        // for that part instead of throwing.
        val customMapStyleOptions = CustomMapStyleOptions()
            .setEnable(true)
            .setStyleData(readAsset(requireContext(), "style.data"))
            .setStyleExtraData(readAsset(requireContext(), "style_extra.data"))
        amap.setCustomMapStyle(customMapStyleOptions)

        // The first data query is deferred until the map reports it has loaded, so route drawing
        // never runs against a map that is not ready; later parcels query right away in the
        // estimate-data observer.
        amap.setOnMapLoadedListener {
            isMapLoaded = true
            mMapQueryViewModel.queryData()
        }

        // Tapping any marker animates the camera over 800 ms to that marker's position at zoom
        // level 12.
        amap.setOnMarkerClickListener { marker ->
            marker?.let {
                // 地图动画移动
                amap.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(marker.position, 12f),
                    800,
                    null
                )
            }
            true // 返回 true 表示已处理事件
        }
    }


    /**
     * Reads a whole asset into memory and closes the stream through use; an IOException is logged
     * and turned into null, not rethrown.
     */
    private fun readAsset(context: Context, fileName: String): ByteArray? {
        return try {
            context.assets.open(fileName).use { it.readBytes() }
        } catch (e: IOException) {
            LogUtils.e(TAG, "读取 Assets 文件失败: $fileName, ${e.message}")
            null
        }
    }

    /**
     * All observers use viewLifecycleOwner so they stop with the view and are re-registered when
     * the view is recreated.
     */
    private fun setupObservers() {
        // Every new route list replaces what is on the map, because addRouteInfo clears the old
        // overlays before drawing; an empty list leaves the map unchanged.
        mAiTimeViewModel.aiMapRouteList.observe(viewLifecycleOwner) { list ->
            addRouteInfo(list)
        }
        // The arrival bubble text depends on this flag, so a change redraws the current non-empty
        // route list rather than waiting for new route data.
        mAiTimeViewModel.hasSmartEstimateAbility.observe(viewLifecycleOwner) {
            mAiTimeViewModel.aiMapRouteList.value?.takeIf { it.isNotEmpty() }?.let {
                addRouteInfo(it)
            }
        }
        // The start marker is only drawn when the estimate list has exactly one entry; for lists
        // of other sizes nothing is drawn here.
        mAiTimeViewModel.aiTimeList.observe(viewLifecycleOwner) { list ->
            if (list.isNotEmpty() && list.size == 1) {
                addStartMarker(list[0])
            }
        }
        // Re-runs the AI estimate for the current parcel; if no parcel has arrived yet,
        // currentData is null and the signal is ignored.
        mMapQueryViewModel.updateAiFlag.observe(viewLifecycleOwner) {
            currentData?.let { data ->
                mAiTimeViewModel.initDetail(data)
                mAiTimeViewModel.aiTime()
            }
        }
        // Re-fits the map so the route stays visible above the sheet: Hidden uses the hidden-sheet
        // padding, PartiallyExpanded the normal one, and any other value returns early without
        // moving the camera.
        mAiTimeViewModel.sheetValue.observe(viewLifecycleOwner) { sheetValue ->
            var padding = 0
            when (sheetValue) {
                MySheetValue.Hidden -> {
                    padding = ScreenUtils.dp2px(MapConstants.HideMapBottomPadding)
                }

                MySheetValue.PartiallyExpanded -> {
                    padding = ScreenUtils.dp2px(MapConstants.MapBottomPadding)
                }

                else -> return@observe
            }
            updateMapZoom(padding)
        }
        // Parcel data is read from the activity-scoped OrderManagerViewModel, so it survives this
        // fragment's view being recreated.
        ViewModelProvider(requireActivity()).get(OrderManagerViewModel::class.java).aiEstimateData.observe(viewLifecycleOwner) { data ->
            data ?: return@observe
            // A repeat emission for the same tracking number is dropped, so identical data does
            // not reset the view model or query again.
            if(data.kuaidiNum == currentData?.kuaidiNum) return@observe

            currentData = data
            mMapQueryViewModel.initData(data)
            // If the map has not loaded yet, the query is left to the map-loaded listener, which
            // calls queryData itself.
            if (isMapLoaded) {
                mMapQueryViewModel.queryData()
            }
        }
    }


    /**
     * Root composable: a bottom sheet scaffold whose body is the map with a top bar, and whose
     * sheet is SheetContent. Effects keep the sheet position in step with the view model states
     * and keep the blur and expand entry in step with the sheet.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun composeContent() {
        var lastSheetChangeTime by remember { mutableStateOf(0L) }
        var showExpandClick by remember { mutableStateOf(false) }
        var showBlur by remember { mutableStateOf(false) }
        val scope = rememberCoroutineScope()
        val sendCityName by mAiTimeViewModel.expressSentCity.observeAsState("")
        val recCityName by mAiTimeViewModel.expressRecCity.observeAsState("")
        val mapQueryState by mAiTimeViewModel.mapQueryState.observeAsState(MapQueryState.InitState)
        val routingState by mAiTimeViewModel.routingState.observeAsState(RoutingState.InitState)
        val remark by mMapQueryViewModel.remark.observeAsState()    //快递备注

        // skipHiddenState is false so the sheet can reach Hidden, which is the state that reveals
        // the expand entry below.
        val sheetState = rememberStandardBottomSheetState(
            initialValue = SheetValue.PartiallyExpanded,
            skipHiddenState = false,
        )
        val bottomSheetScaffoldState =
            rememberBottomSheetScaffoldState(
                bottomSheetState = sheetState,
                snackbarHostState = remember { SnackbarHostState() }
            )

        // 页面仍可用时才操作底部抽屉，异常只记录日志
        fun safeSheetOp(op: suspend () -> Unit) {
            // Skips sheet operations once the fragment is detached or its activity is destroyed;
            // the || short-circuits, so requireActivity is only reached when isAdded is true.
            // Inside the launched coroutine, cancellation is printed and other failures are only
            // logged, so a sheet animation interrupted by recomposition or teardown does not
            // crash.
            if (!isAdded || requireActivity().isDestroyed) return
            scope.launch {
                try {
                    // Bails out before running op if the scope was cancelled between launch and
                    // execution.
                    ensureActive()
                    op()
                } catch (e: CancellationException) {
                    e.printStackTrace()
                } catch (e: IllegalStateException) {
                    LogUtils.re(TAG, "BottomSheet状态异常: ${e.message}")
                } catch (e: Exception) {
                    LogUtils.re(TAG, "BottomSheet操作失败: ${e.message}")
                }
            }
        }

        // Any move away from InitState, such as a new query result or an error, brings the sheet
        // back to its partially expanded peek.
        LaunchedEffect(key1 = mapQueryState) {
            if (mapQueryState != MapQueryState.InitState) {
                safeSheetOp {
                    bottomSheetScaffoldState.bottomSheetState.partialExpand()
                }
            }
        }

        // The opposite condition to the effect above: the sheet partially expands when routing
        // state returns to InitState.
        LaunchedEffect(key1 = routingState) {
            if (routingState == RoutingState.InitState) {
                safeSheetOp {
                    bottomSheetScaffoldState.bottomSheetState.partialExpand()
                }
            }
        }

        // Keyed on the sheet state object, so the collector restarts only if a new state is
        // remembered; cancelling the job on dispose stops collection when the composable leaves.
        DisposableEffect(bottomSheetScaffoldState.bottomSheetState) {
            //跟随抽屉状态切换模糊层和展开入口
            val job = scope.launch {
                snapshotFlow { bottomSheetScaffoldState.bottomSheetState.currentValue }
                    .collect { value ->
                        lastSheetChangeTime = System.currentTimeMillis()
                        showBlur = value == SheetValue.Expanded
                        showExpandClick = value == SheetValue.Hidden
                    }
            }
            onDispose {
                job.cancel()
            }
        }
        // Uses the company's tip color when the database has one that is non-zero; a missing
        // company, a null color or 0 falls back to the fixed default ARGB value.
        val color =
            DBUtil.getCompanyByNumber(
                requireContext(),
                mMapQueryViewModel.comCode
            )?.tipcolor.let { if (it != null && it != 0) Color(it) else null } ?: Color(0xFF317EE7)

        // The drag handle is an empty lambda and the container is transparent with no shadow, so
        // the sheet's look comes entirely from SheetContent's rounded white cards.
        BottomSheetScaffold(
            sheetContent = {
                SheetContent(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                )
            },
            scaffoldState = bottomSheetScaffoldState,
            sheetPeekHeight = MapConstants.SheetPeekHeight,
            sheetShape = RoundedCornerShape(
                topStart = 16.dp,
                topEnd = 16.dp,
            ),
            sheetContainerColor = Color.Transparent,
            sheetShadowElevation = 0.dp,
            sheetDragHandle = {},
        ) { innerPadding ->
            Box {
                // The factory hands Compose the map view built in initMap, so the same instance
                // receives the lifecycle calls forwarded by the fragment.
                AndroidView(
                    factory = { textureMapView }
                )
                // 顶部高斯模糊
                TopViewWithBlur(
                    modifier = Modifier.align(Alignment.TopCenter),
                    sendCityName = sendCityName,
                    recCityName = recCityName,
                    companyName = mMapQueryViewModel.comName,
                    expressNumber = mMapQueryViewModel.expressNum,
                    logoUrl = mMapQueryViewModel.comLogo,
                    remark = remark,
                    showRemark = {},
                    back = {
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    },
                    resBg = color,
                    showBlur = showBlur,
                    applyToBlur = true,
                )
                // Shown only while the sheet is Hidden; tapping it partially expands the sheet
                // through the same guarded path as the effects.
                if (showExpandClick) {
                    BottomOpenView(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .noRippleClickable(
                                indication = "partialExpand"
                            ) {
                                safeSheetOp {
                                    bottomSheetScaffoldState.bottomSheetState.partialExpand()
                                }
                            },
                    )
                }
            }
        }
    }

    /**
     * Exposes the collapsed event count; the value is fixed at 1.
     */
    fun getFirstShowExpressItems(): Int = firstShowExpressItems

    /**
     * 底部抽屉内容
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun SheetContent(
        modifier: Modifier,
    ) {
        // Sheet body. While loading it shows only a spinner card and returns. Otherwise it builds
        // one LazyColumn: a drag spacer, an estimate section chosen by mapQueryState, the tracking
        // events or a no-data message, an optional contact row, a more button and bottom spacers.
        val expressList by mMapQueryViewModel.expressList.observeAsState()
        val aiTimeList by mAiTimeViewModel.aiTimeList.observeAsState(null)
        val userSetSigned by mMapQueryViewModel.userSetSigned.observeAsState(false)
        val hasSmartEstimateAbility by mAiTimeViewModel.hasSmartEstimateAbility.observeAsState(false)
        val loading by mMapQueryViewModel.loading.observeAsState()      //快递loading
        val queryDefaultChangeRecAddressBean by mAiTimeViewModel.queryDefaultAiRecAddressBean.observeAsState()
        val timeoutHint by mAiTimeViewModel.timeoutHint.observeAsState("")
        val mapRouteState by mAiTimeViewModel.mapQueryState.observeAsState()

        // Heights come from the screen height in dp: on an 800 dp screen collapsed is 320 dp,
        // expanded is 620 dp, and the difference sheetHeight is 300 dp.
        val collapsedHeight = (LocalConfiguration.current.screenHeightDp * 0.4).dp
        val expandHeight = (LocalConfiguration.current.screenHeightDp - 180).dp
        val sheetHeight = expandHeight - collapsedHeight
        var isExpanded by remember { mutableStateOf(true) }
        var isAtTop by remember { mutableStateOf(false) }
        val offsetY by animateDpAsState(
            targetValue = if (isAtTop) 0.dp else 180.dp,
            animationSpec = tween(durationMillis = 500, easing = LinearOutSlowInEasing),
            label = "offsetY",
        )

        val lazyListState = rememberLazyListState()

        // 未展开时只显示前 firstShowExpressItems 条物流
        val finalShowList =
            if ((expressList?.size ?: 0) > firstShowExpressItems && !isExpanded) {
                // While collapsed and with more events than the limit, only the first events are
                // kept; with five events and a limit of 1 the list shows one entry. toList copies
                // the subList view into its own list.
                expressList?.subList(0, firstShowExpressItems)?.toList()
                    ?: emptyList()
            } else {
                expressList ?: emptyList()
            }
        // The loading branch returns from the composable, so none of the list below is composed
        // while loading is true; null or false falls through to the list.
        if (loading == true) {
            //快递信息请求loading
            Box(
                modifier = modifier
                    .fillMaxWidth(0.95f)
                    .height(400.dp)
                    .clip(
                        shape = RoundedCornerShape(
                            topStart = 16.dp,
                            topEnd = 16.dp,
                        )
                    )
                    .background(Color.White),
                contentAlignment = Alignment.TopCenter
            ) {
                Image(
                    painter = rememberAsyncImagePainter(
                        model = R.drawable.loading,
                        imageLoader = ImageLoader.Builder(LocalContext.current).components {
                            // Animated drawables decode with ImageDecoder from API 28 (P) onward;
                            // older devices use Coil's GIF decoder.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                add(ImageDecoderDecoder.Factory())
                            } else {
                                add(GifDecoder.Factory())
                            }
                        }.build()
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth(0.8f)
                        .padding(top = 100.dp)
                )
            }
            // Leaves before the LazyColumn is emitted, so nothing from the normal list is composed
            // in this state.
            return
        }

        // heightIn keeps the list between the collapsed and expanded heights computed above, and
        // the top corners are clipped to match the sheet shape.
        LazyColumn(
            modifier = modifier
                .clip(
                    shape = RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 16.dp,
                    )
                )
                .heightIn(collapsedHeight, expandHeight)
                .fillMaxWidth(0.95f),
            state = lazyListState,
        ) {
            // Every item has a fixed key, so LazyColumn keeps each section's state and scroll
            // position across recompositions as sections appear and disappear.
            item(
                key = SheetContentLazyColumnKey.topSpacer,
                contentType = null
            ) {
                //顶部拖拽
                Box(modifier = Modifier.fillMaxWidth().height(15.dp))
            }
            // Picks the estimate section from the view model's map state; states not matched below
            // add no estimate section, but the tracking events after the when are still listed.
            when (mapRouteState) {
                MapQueryState.OnlyHasSendCity -> {
                    // Only estimates whose state equals "1" count as deliverable here, and only
                    // the first of them is shown.
                    val showDelivery = aiTimeList?.filter { aiRoute -> aiRoute.state == "1" } ?: emptyList()
                    val hint = buildHint(queryDefaultChangeRecAddressBean)
                    // With no deliverable estimate, the no-stock view appears only while the view
                    // model is not in delivery state; otherwise this section is empty.
                    if (showDelivery.isNotEmpty()) {
                        //收件可视区
                        item(
                            key = SheetContentLazyColumnKey.onlyHasSendCity_AiForecastView,
                            contentType = null
                        ) {
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                Spacer(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(20.dp),
                                )
                                AiForecastSendTime(
                                    aiRoute = showDelivery[0],
                                    hasSmartEstimateAbility = hasSmartEstimateAbility
                                )
                                AiCityEffectCar(
                                    hint = hint,
                                    modifier = Modifier,
                                    queryDefaultChangeRecAddressBean = queryDefaultChangeRecAddressBean
                                )
                                // The closing gap shrinks from 20 dp to 8 dp when there is no
                                // smart estimate ability or a timeout hint is present.
                                if (!hasSmartEstimateAbility || timeoutHint.isNotEmpty()) {
                                    Spacer(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(8.dp),
                                    )
                                } else {
                                    Spacer(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(20.dp),
                                    )
                                }
                            }
                        }
                    } else if (!mAiTimeViewModel.isDeliveryState) {
                        //非收件可视区
                        item(
                            key = SheetContentLazyColumnKey.noRecAddressView,
                            contentType = null
                        ) {
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                Spacer(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(20.dp),
                                )
                                AiCityEffectCarNoStock(
                                    hint = hint,
                                    queryDefaultChangeRecAddressBean = queryDefaultChangeRecAddressBean
                                )
                            }
                        }
                    }
                }

                // The error state replaces the estimate section with a single error message.
                MapQueryState.StateError -> {
                    item(
                        key = SheetContentLazyColumnKey.errorAddressView,
                        contentType = null
                    ) {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(20.dp),
                            )
                            Text(text = "快递异常", color = Color.Black)
                        }
                    }
                }

                MapQueryState.HasRecCityAndSendCity -> {
                    // When both cities are known, every estimate entry is drawn in one item, in
                    // list order.
                    if (!aiTimeList.isNullOrEmpty()) {
                        item(
                            key = SheetContentLazyColumnKey.aiForecastView,
                            contentType = null
                        ) {
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                Spacer(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(20.dp),
                                )
                                // aiTimeList is read again inside the item lambda, so it is
                                // null-safe even though the isNullOrEmpty check above already
                                // passed.
                                aiTimeList?.forEach { aiRoute ->
                                    AiForecastSendTime(
                                        aiRoute = aiRoute,
                                        hasSmartEstimateAbility = hasSmartEstimateAbility
                                    )
                                }
                                // Same closing-gap rule as the send-city branch: 8 dp without
                                // smart ability or with a timeout hint, 20 dp otherwise.
                                Spacer(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(if (!hasSmartEstimateAbility || timeoutHint.isNotEmpty()) 8.dp else 20.dp),
                                )
                            }
                        }
                    }
                }

                else -> {
                }
            }
            if (finalShowList.isNotEmpty()) {
                // Index 0 gets the prominent ExpressView under the single firstExpressView key.
                // Every later index appends the index to normalExpressView, because LazyColumn
                // requires keys to be unique, and repeated keys would throw.
                finalShowList.forEachIndexed { index, expressItem ->
                    if (index == 0 || finalShowList.size == 1) {
                        // 第一个有快递状态的物流
                        item(
                            key = SheetContentLazyColumnKey.firstExpressView,
                            contentType = null
                        ) {
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                Spacer(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(10.dp),
                                )
                                ExpressView(
                                    lastStatusInfo = expressItem,
                                    isCurrentExpress = userSetSigned
                                )
                            }
                        }
                    } else {
                        // 其余物流节点
                        item(
                            key = "${SheetContentLazyColumnKey.normalExpressView}${index}",
                            contentType = null
                        ) {
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                // Each later event gets its index and the whole visible list, so
                                // the row can relate itself to the events around it.
                                LogisticsDetailView(
                                    lastStatusInfo = expressItem,
                                    index = index,
                                    expressList = finalShowList,
                                    modifier = Modifier.fillMaxWidth(),
                                )
                                Spacer(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(10.dp),
                                )
                            }
                        }
                    }
                }
                // The contact row appears once all events are visible, or when there are no more
                // than the collapsed count, and only if both the contact number and company name
                // are non-empty.
                if ((isExpanded || (expressList?.size ?: 0) <= firstShowExpressItems) &&
                    mMapQueryViewModel.contract.orEmpty().isNotEmpty() && mMapQueryViewModel.comName.isNotEmpty()
                ) {
                    //已展开或物流条数不超过首屏条数时显示快递网点联系方式
                    item(
                        key = SheetContentLazyColumnKey.contact,
                        contentType = null
                    ) {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            ExpressNet(
                                terminalName = mMapQueryViewModel.comName,
                                terminalPhone = mMapQueryViewModel.contract.orEmpty(),
                                context = requireContext()
                            )
                        }
                    }
                }
            } else {
                // With no tracking events, a message is shown whose wording depends on whether the
                // user marked the parcel as signed.
                item(
                    key = SheetContentLazyColumnKey.noData,
                    contentType = null
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(20.dp),
                        )
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                        ) {
                            // userSetSigned defaults to false until its LiveData emits, so the
                            // unsigned message shows first.
                            if (!userSetSigned) {

                                Text(text = "皇帝不急太监急  快递没来我先急", color = Color.Black)
                                Image(
                                    painter = painterResource(id = R.drawable.icon_expand_switch),
                                    contentDescription = null,
                                    modifier = Modifier.align(Alignment.CenterVertically)
                                )
                                Text(text = "快递没来我吃瓜", color = Color.Black)
                            } else {
                                Text(
                                    text = "本单将由寄件员亲自配送",
                                    color = mMapQueryViewModel.gray
                                )
                                Text(text = "请保持手机畅通，", color = Color.Black)
                                Image(
                                    painter = painterResource(id = R.drawable.icon_expand_switch),
                                    contentDescription = null,
                                    modifier = Modifier.align(Alignment.CenterVertically)
                                )
                                Text(text = "提前联系说好物色特征", color = Color.Black)
                            }
                        }
                    }
                }
            }
            // The more button appears under exactly the condition that truncated finalShowList;
            // tapping it sets isExpanded, which recomposes the full list, the contact row and a
            // zero-height bottom spacer.
            if ((expressList?.size ?: 0) > firstShowExpressItems && !isExpanded) {
                // 未展开时显示更多按钮
                item(
                    key = SheetContentLazyColumnKey.more,
                    contentType = null
                ) {
                    Card(
                        modifier = Modifier
                            .width(80.dp)
                            .height(24.dp),
                        shape = RoundedCornerShape(30.dp),
                        backgroundColor = Color.Black.copy(alpha = 0.4f),
                        onClick = {
                            isExpanded = true
                        }
                    ) {
                        Box(
                            Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                text = "全部物流",
                                color = Color.White,
                                fontSize = 12.sp
                            )
                        }
                    }
                }
            }
            item(
                key = SheetContentLazyColumnKey.roundedCornerShape,
                contentType = null
            ) {
                //底部留白
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(10.dp),
                    )
                }
            }
            // While collapsed this spacer adds sheetHeight, such as 300 dp on an 800 dp screen, so
            // the list still measures to the expanded height; when expanded it is 0 dp.
            item(
                key = SheetContentLazyColumnKey.roundedCornerShapeBottom,
                contentType = null
            ) {
                //未展开时用留白补足到展开高度
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(if (isExpanded) 0.dp else sheetHeight)
                )
            }
        }
    }

    //=================地图部分相关================

    /**
     * 标记起始路径点
     */
    private fun addStartMarker(aiRoute: AIRoute) {
        // The location string is read as "lng,lat"; a null location, a wrong part count or a
        // non-numeric part returns early, so the current overlays stay on the map.
        var location = aiRoute.location ?: return
        var locations = location.split(",")
        // Anything other than exactly two numeric parts returns before existing overlays are cleared.
        if (locations.size != 2) return
        val lng = locations[0].toDoubleOrNull() ?: return
        val lat = locations[1].toDoubleOrNull() ?: return

        // Clearing happens only after parsing succeeds, so bad input never leaves the map empty.
        clearPolylineAndMarker() // 清除现有路线和标记

        val latLngs = LatLng(lat, lng) // 调整为 LatLng(纬度, 经度)

        // The !! asserts that addMarker returned a marker; the marker is tracked so the next clear
        // removes it.
        mMarkerList.add(
            amap.addMarker(
                CarMarkerBuilder(requireContext())
                    .setLatLng(latLngs)
                    .setResource(R.drawable.icon_map_start)
                    .setContent("待发件")
                    .build()
            )!!
        )
        // Bounds built from one point cover no area; the rect padding frames it, then the callback
        // below sets a fixed zoom.
        val bounds = LatLngBounds.Builder().include(latLngs).build()
        val cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(
            bounds,
            ScreenUtils.dp2px(MapConstants.MapLeftPadding),
            ScreenUtils.dp2px(MapConstants.MapRightPadding),
            ScreenUtils.dp2px(MapConstants.MapTopPadding),
            ScreenUtils.dp2px(MapConstants.MapBottomPadding)
        )
        amap.animateCamera(cameraUpdate)
        // After the 500 ms framing animation finishes, the camera zooms to level 12; if the
        // animation is cancelled, the zoom step is skipped.
        amap.animateCamera(cameraUpdate, 500, object : AMap.CancelableCallback {
            override fun onFinish() {
                amap.animateCamera(CameraUpdateFactory.zoomTo(12.0f))
            }

            override fun onCancel() {}
        })
    }

    /**
     * 清除所有 Polyline 和 Marker
     */
    private fun clearPolylineAndMarker() {
        // Removes each tracked polyline, static marker and smooth marker from the map, then
        // empties the lists, so a later call finds nothing left to remove twice.
        mPolylineList.forEach { it.remove() }
        mPolylineList.clear()
        mMarkerList.forEach { it.remove() }
        mMarkerList.clear()
        // Smooth markers are stopped before removal so their animation does not keep moving a
        // removed marker.
        mSmoothMarkers.forEach {
            it.stopMove()
            it.removeMarker()
        }
        mSmoothMarkers.clear()
    }

    // 绘制路线、车辆与起终点标记
    private fun addRouteInfo(aiMapRoutes: List<AiMapRoute>) {
        // An empty list returns before anything is cleared, so the previous drawing stays; any
        // non-empty list replaces the whole drawing.
        if (aiMapRoutes.isEmpty()) return
        // Bounds are reset first; if drawing returns early below, updateMapZoom then has nothing
        // to fit.
        mLatLngBounds = null

        // Same company color lookup and fallback as composeContent; past routes use it opaque and
        // future routes at 25 percent alpha.
        val color =
            DBUtil.getCompanyByNumber(
                requireContext(),
                mMapQueryViewModel.comCode
            )?.tipcolor.let { if (it != null && it != 0) Color(it) else null } ?: Color(0xFF317EE7)
        val bgColor = ColorConverter.toAndroidColorInt(color)
        val transparencyColor = ColorConverter.toAndroidColorInt(color, 0.25f)
        // The old drawing is cleared only after the empty check, and before any new polyline is
        // added.
        clearPolylineAndMarker()

        // Four point sets feed different decisions: past points place the car and can limit the
        // camera, future points extend the route, detailed delivery points and same-city points
        // only choose the camera bounds.
        val latLngs: MutableList<LatLng> = ArrayList()
        val nextLatLngs: MutableList<LatLng> = ArrayList()
        val highLatLngs: MutableList<LatLng> = ArrayList()
        val sendCityLatLngs: MutableList<LatLng> = ArrayList()

        // 过去轨迹
        aiMapRoutes.filter { route -> route.hasPast && !route.locations.isNullOrEmpty() }
            .forEach { route ->
                val routePoints = parseLatLngList(route.locations!!)
                // Past segments are drawn in list order and their points appended, so the last
                // past point is where the car marker goes.
                latLngs.addAll(routePoints)
                mPolylineList += amap.addPolyline(
                    PolylineOptions()
                        .addAll(routePoints)
                        .width(10f)
                        .color(bgColor)
                )!!
            }
        // 未来轨迹
        aiMapRoutes.filter { route -> !route.hasPast && !route.locations.isNullOrEmpty() }
            .forEach { route ->
                val routePoints = parseLatLngList(route.locations!!)
                // Future segments add to nextLatLngs, so the end marker lands on the last future
                // point when there is one.
                nextLatLngs.addAll(routePoints)
                mPolylineList += amap.addPolyline(
                    PolylineOptions()
                        .addAll(routePoints)
                        .width(10f)
                        .color(transparencyColor)
                )!!
            }
        // 派送中的详细路径
        aiMapRoutes.filter { route -> route.isDeliveryState && route.isDetailRoute && !route.locations.isNullOrEmpty() }
            .forEach { route ->
                highLatLngs.addAll(parseLatLngList(route.locations!!))
            }
        // 同城配送路径
        aiMapRoutes.filter { route -> route.isDistributionInSameCity == true && !route.locations.isNullOrEmpty() }
            .forEach { route ->
                sendCityLatLngs.addAll(parseLatLngList(route.locations!!))
            }

        // 全路线点（过去 + 未来）
        val routeLatLngs = (latLngs + nextLatLngs).toMutableList()
        // Routes with no parseable points end drawing here; old overlays are already cleared and
        // bounds stay null, so the map ends up empty.
        if (routeLatLngs.isEmpty()) return

        // 平滑轨迹点：;分割点，,分割经纬度
        val smoothRouteStr = aiMapRoutes.filter { route -> route.smooth }
            .joinToString(";") { route -> route.locations.orEmpty() }
        // Every smooth route's locations are joined with ";", parsed like parseLatLngList, and cut
        // to the last ten points. Fourteen valid points leave points 5 to 14, and blank input
        // gives an empty list.
        var smoothLatLngs: MutableList<LatLng> = if (smoothRouteStr.isBlank()) {
            mutableListOf()
        } else {
            smoothRouteStr.split(";")
                .mapNotNull { coordinate ->
                    val parts = coordinate.split(",")
                    if (parts.size == 2 && parts[0].toDoubleOrNull() != null && parts[1].toDoubleOrNull() != null) {
                        LatLng(parts[1].toDouble(), parts[0].toDouble())
                    } else {
                        null
                    }
                }
                .let { list ->
                    if (list.size > 10) list.takeLast(10) else list
                }
                .toMutableList()
        }

        // 没有平滑轨迹时取过去轨迹的最后两个点
        if (smoothLatLngs.isEmpty() && latLngs.isNotEmpty()) {
            // With no smooth points, the car animates over the last two past points; a route with
            // one past point gives a one-point path.
            smoothLatLngs.addAll(latLngs.takeLast(2))
        }

        // Read once here; it turns off the arrival bubble, trims the smooth path to six points and
        // shifts the camera to the delivery area.
        val isDelivering = mMapQueryViewModel.expressIsDelivering()
        // Company codes missing from the icon map fall back to the default car, motorbike and
        // small car icons, in that order.
        val (odIcon, ddIcon, carIcon) = getExpressIconMap()[mMapQueryViewModel.comCode] ?: Triple(
            R.drawable.icon_map_default_car,
            R.drawable.icon_map_default_moto,
            R.drawable.icon_map_default_little_car
        )
        // The view model's vehicle type chooses one of the three icons; the when covers Car, Moto
        // and LittleCar.
        val carResource = when (mAiTimeViewModel.carRes) {
            CarState.Car -> odIcon
            CarState.Moto -> ddIcon
            CarState.LittleCar -> carIcon
        }
        val timeInfo = mAiTimeViewModel.arrivalTime

        // 起点标记
        val sendMarkerOptions = createCustomMarker(
            latLng = routeLatLngs[0],
            title = mAiTimeViewModel.expressSentCity.value,
            resource = R.layout.layout_map_send_marker
        )

        // The car is placed only when past points exist. In the sign state the builder is
        // configured but no car marker is added, so only the start and end markers appear.
        if (latLngs.isNotEmpty()) {
            CarMarkerBuilder(requireContext())
                .setLatLng(latLngs.last())
                .also { builder ->
                    if (mAiTimeViewModel.mapQueryState.value != MapQueryState.StateSign) {
                        // A smooth path gets an animated car, and the static marker at the same
                        // spot uses a transparent icon so it only carries the bubble text.
                        if (smoothLatLngs.isNotEmpty()) {
                            val smoothMarker = SmoothMoveMarker(amap)
                            // While delivering, six points remain: from ten smooth points, points
                            // 5 to 10 are animated.
                            if (isDelivering) {
                                // 派送中仅保留最后六个点
                                smoothLatLngs = smoothLatLngs.takeLast(6).toMutableList()
                            }
                            smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(carResource))
                            val first = smoothLatLngs[0]
                            // The index in the returned pair is taken as where the animation
                            // starts; that entry is set to the path's first point and the sublist
                            // from it runs over a total duration of 2. A null result leaves the
                            // marker with no points and no animation, though it is still tracked.
                            SpatialRelationUtil.calShortestDistancePoint(smoothLatLngs, first)
                                ?.also { shortestPair ->
                                    smoothLatLngs[shortestPair.first] = first
                                    val startPoint = shortestPair.first
                                    smoothMarker.setPoints(
                                        smoothLatLngs.subList(
                                            startPoint,
                                            smoothLatLngs.size
                                        )
                                    )
                                    smoothMarker.setTotalDuration(2)
                                    smoothMarker.marker?.zIndex = 999f
                                    smoothMarker.startSmoothMove()
                                }
                            // The smooth marker is tracked even when no points were set, so the
                            // next clear still stops and removes it.
                            mSmoothMarkers.add(smoothMarker)
                            builder.setResource(R.drawable.icon_map_tranparent_marker)
                        } else {
                            builder.setResource(carResource)
                        }
                        // The error state always puts the error text on the car; other states add
                        // the arrival bubble only when shouldShowArrivalContent allows it.
                        when (mAiTimeViewModel.mapQueryState.value) {
                            MapQueryState.StateError -> builder.setContent("快递异常")
                            else -> {
                                if (shouldShowArrivalContent(timeInfo, isDelivering)) {
                                    builder.setContent(getArrivalContent(timeInfo))
                                }
                            }
                        }
                        // Car markers use z-index 999, above the start and end markers at 699, so
                        // the car draws over them where they overlap.
                        amap.addMarker(builder.build())?.also { marker ->
                            marker.zIndex = 999f
                            mMarkerList += marker
                        }
                    }
                }
        } else if (routeLatLngs.isNotEmpty()) {
            // With only future points, same-city points are cleared so the camera falls back to
            // the whole route, and a transparent marker at the route end carries the bubble alone.
            sendCityLatLngs.clear()
            CarMarkerBuilder(requireContext())
                .setLatLng(routeLatLngs.last())
                .setResource(R.drawable.icon_map_tranparent_marker)
                .also { builder ->
                    if (shouldShowArrivalContent(timeInfo)) {
                        builder.setContent(getArrivalContent(timeInfo))
                    }
                    amap.addMarker(builder.build())?.also { marker ->
                        marker.zIndex = 999f
                        mMarkerList += marker
                    }
                }
        }

        // The start marker sits on the route's first point, past or future.
        amap.addMarker(sendMarkerOptions)?.apply {
            zIndex = 699f
            mMarkerList.add(this)
        }

        // 终点标记：有收件城市显示收件城市，否则显示下一站城市
        val endMarkerOptions = if (!mAiTimeViewModel.expressRecCity.value.isNullOrEmpty()) {
            // The end marker sits on the route's last point; it shows the receiving city when
            // known and otherwise the next-stop city from the view model.
            createCustomMarker(
                latLng = routeLatLngs.last(),
                title = mAiTimeViewModel.expressRecCity.value,
                resource = R.layout.layout_map_end_marker
            )
        } else {
            createCustomMarker(
                latLng = routeLatLngs.last(),
                title = mAiTimeViewModel.nextCityName,
                resource = R.layout.layout_map_next_marker
            )
        }
        amap.addMarker(endMarkerOptions)?.apply {
            zIndex = 699f
            mMarkerList.add(this)
        }

        // Without a detailed delivery route and not delivering, the camera fits same-city points
        // when there are any, otherwise the whole route. Otherwise it fits the detailed route, or
        // the last 15 past points when there is none.
        val builder = LatLngBounds.Builder()
        if (highLatLngs.isEmpty() && !isDelivering) {
            if (sendCityLatLngs.isNotEmpty()) {
                sendCityLatLngs.forEach { latLng ->
                    builder.include(latLng)
                }
            } else {
                routeLatLngs.forEach { latLng ->
                    builder.include(latLng)
                }
            }
        } else {
            (if (highLatLngs.isEmpty()) {
                // If neither detailed nor past points exist, this is empty and builder.build below
                // is called with no points.
                latLngs.takeLast(15)
            } else {
                highLatLngs
            }).forEach { latLng ->
                builder.include(latLng)
            }
        }

        // Bounds are saved before fitting so later sheet changes can re-fit them with a different
        // bottom padding.
        mLatLngBounds = builder.build()
        // Matches the sheet observer's padding, but any state other than Hidden uses the normal
        // padding here, so the first fit happens even before the sheet reports a value.
        updateMapZoom(
            when (mAiTimeViewModel.sheetValue.value) {
                MySheetValue.Hidden -> ScreenUtils.dp2px(MapConstants.HideMapBottomPadding)
                else -> ScreenUtils.dp2px(MapConstants.MapBottomPadding)
            }
        )
    }

    /**
     * Animates to the saved bounds in 250 ms, with the fixed left, right and top paddings plus the
     * given bottom padding in pixels.
     */
    private fun updateMapZoom(bottomPadding: Int) {
        mLatLngBounds?.also { bounds ->
            amap.animateCamera(
                CameraUpdateFactory.newLatLngBoundsRect(
                    bounds,
                    ScreenUtils.dp2px(MapConstants.MapLeftPadding),
                    ScreenUtils.dp2px(MapConstants.MapRightPadding),
                    ScreenUtils.dp2px(MapConstants.MapTopPadding),
                    bottomPadding
                ),
                250,
                null
            )
        }
    }

    // 是否应该在车辆Marker上展示到达时间气泡
    private fun shouldShowArrivalContent(arriveTime: String?, isDelivering: Boolean = false): Boolean {
        // Delivering always hides the bubble. Otherwise it shows when smart estimation is
        // unavailable or unknown, or when an arrival time exists. With ability true and an empty
        // time it hides; with ability false it shows even without a time.
        return when {
            isDelivering -> false //派送中
            else -> mAiTimeViewModel.hasSmartEstimateAbility.value != true //无智能预估能力
                    ||
                    !arriveTime.isNullOrEmpty() // 有预计到达时间
        }
    }

    // 车辆Marker气泡文本
    private fun getArrivalContent(arriveTime: String?): String {
        // Uses the real time only when smart estimation is available; otherwise it returns a fixed
        // placeholder text, ignoring arriveTime.
        return when {
            mAiTimeViewModel.hasSmartEstimateAbility.value == true -> "预计${arriveTime}到达"
            else -> "预计※月※日到达"
        }
    }



    // ===================== 数据处理方法 =====================

    /**
     * 解析坐标字符串为LatLng列表
     * @param locations 坐标字符串（格式：lng,lat;lng,lat;...）
     */
    private fun parseLatLngList(locations: String): List<LatLng> {
        // Splits on ";" and then on ","; each pair is longitude first, so "116.4,39.9" becomes
        // LatLng(39.9, 116.4). Entries without exactly two numeric parts are dropped, so
        // "116.4,39.9;bad" gives one point and an empty string gives none.
        return locations.split(";")
            .mapNotNull { coordinate ->
                val parts = coordinate.split(",")
                if (parts.size == 2 && parts[0].toDoubleOrNull() != null && parts[1].toDoubleOrNull() != null) {
                    // LatLng takes latitude first, so the parts are swapped here.
                    LatLng(parts[1].toDouble(), parts[0].toDouble())
                } else {
                    null
                }
            }
    }


    /**
     * 创建自定义Marker
     */
    private fun createCustomMarker(latLng: LatLng, title: String?, resource: Int): MarkerOptions {
        // The layout is inflated without a parent and then rendered to a bitmap. Each layout
        // passed in must contain the title container, arrow, and hint text views looked up below.
        val markerView = LayoutInflater.from(requireContext()).inflate(resource, null)
        // A null or empty title hides the title container and arrow, so only the rest of the
        // layout shows.
        if (title.isNullOrEmpty()) {
            markerView.findViewById<View>(R.id.qrll_title).visibility = View.GONE
            markerView.findViewById<View>(R.id.iv_car_arraw).visibility = View.GONE
        } else {
            markerView.findViewById<TextView>(R.id.tv_map_marker_hint).text = title
        }

        // Anchor 0.5, 0.9 centers the bitmap horizontally and pins the point 90 percent down it,
        // so the pin's lower part sits on the coordinate.
        return MarkerOptions().position(latLng)
            .icon(BitmapDescriptorFactory.fromView(markerView))
            .anchor(0.5f, 0.9f)
    }

    /**
     * 根据收件地址来源生成提示文案
     */
    private fun buildHint(bean: AiRecAddressBean?): String {
        // Null or an address type not listed below gives an empty hint; each listed type gets its
        // own prefix, followed by the address text.
        if (bean == null) return ""
        var hint = ""
        when (bean) {
            is AiRecAddressBean.DefaultDetailAddress -> {
                hint = "使用地址簿默认地址："
            }

            is AiRecAddressBean.HisDetailAddress -> {
                hint = "使用最近寄件地址："
            }

            is AiRecAddressBean.AddressBookLastModifyDetailAddress -> {
                hint = "使用最近录入地址："
            }

            is AiRecAddressBean.LocationAddress -> {
                hint = "使用定位地址："
            }

            is AiRecAddressBean.NoLocationAddress -> {
                hint = "使用当前定位"
            }

            is AiRecAddressBean.ExpressSendInfoSameAddress -> {
                hint = "识别您此包裹可能为寄出件，先快速设置收件市区 >"
            }

            else -> return ""
        }
        // Commas are removed from the district name before the detail address is appended; for
        // xzqName "A,B" and detail "C" the suffix is "ABC", and null parts add nothing.
        hint += (bean.address.xzqName ?: "").replace(",", "") + (bean.address.detailAddress ?: "")
        return hint
    }
}
