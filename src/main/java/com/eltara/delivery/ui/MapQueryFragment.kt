/*
 * Shows one parcel's tracking on an AMap MapView, with a Compose bottom sheet over it that lists
 * logistics entries and forecast rows. Activity-scoped estimate data goes into MapQueryViewModel,
 * and its query starts once both that data and the map's load event have arrived.
 * AiTimeViewModel's route list then drives addRouteInfo. addRouteInfo clears the previous
 * overlays, draws past and upcoming polylines and the vehicle and city markers, and stores the
 * camera bounds. The overlay lists and mLatLngBounds are shared by the drawing methods, and
 * sheet-state changes reuse the stored bounds to refit the camera with a matching bottom padding.
 */
package com.eltara.delivery.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdate
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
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
import com.eltara.delivery.compose.BottomOpenView
import com.eltara.delivery.compose.TopViewWithBlur
import com.eltara.delivery.model.AIRoute
import com.eltara.delivery.model.AiEstimateData
import com.eltara.delivery.model.AiMapRoute
import com.eltara.delivery.model.AiRecAddressBean
import com.eltara.delivery.model.LogisticsData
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
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * Owns the MapView and the map overlays itself, while both ViewModels are scoped to this fragment.
 * Every drawing method assumes initView has already run initMap, because amap is a lateinit
 * property that observers dereference.
 */
class MapQueryFragment : EasyVBFragment<FragmentMapQueryBinding>() {
    /**
     * Created in initMap rather than inflated from the layout, and handed to Compose through
     * AndroidView; every lifecycle callback checks isInitialized before forwarding to it.
     */
    lateinit var mapView: MapView
    private lateinit var amap: AMap
    /**
     * Set by the map-loaded listener and reset in onDestroyView; queryData is issued right away
     * only when this is true, otherwise the load listener issues it later.
     */
    private var isMapLoaded = false
    /**
     * Last estimate taken from the activity ViewModel; its kuaidiNum is compared with each new
     * emission so repeats of the same parcel are ignored.
     */
    private var currentData: AiEstimateData? = null
    lateinit var mMapQueryViewModel: MapQueryViewModel
    /**
     * With 1, a collapsed list shows only the newest entry plus a "More" row.
     */
    private val firstShowExpressItems = 1 // 初始展示物流信息条数
    lateinit var mAiTimeViewModel: AiTimeViewModel
    /**
     * Every polyline and marker added to amap is recorded in these lists so that
     * clearPolylineAndMarker can remove them before the next redraw.
     */
    private var mPolylineList: MutableList<Polyline> = mutableListOf()
    private var mMarkerList: MutableList<Marker> = mutableListOf()
    private val mSmoothMarkers = mutableListOf<SmoothMoveMarker>()
    /**
     * Camera target computed by the last successful addRouteInfo; null means updateMapZoom does
     * nothing.
     */
    private var mLatLngBounds: LatLngBounds? = null


    /**
     * Order matters here: the ViewModels must exist before initMap installs the load listener that
     * calls queryData. initMap must also run before setupObservers, because LiveData may deliver a
     * stored value at once and addRouteInfo uses amap. Finally, the Compose content embeds
     * mapView, so the map must be created first.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        // 使用ViewModelProvider获取ViewModel实例
        mMapQueryViewModel = ViewModelProvider(this).get(MapQueryViewModel::class.java)
        // Both ViewModels are bound to the host activity right after creation, before any observer
        // or map callback can call into them.
        mAiTimeViewModel = ViewModelProvider(this).get(AiTimeViewModel::class.java)
        mMapQueryViewModel.bind(requireActivity())
        mAiTimeViewModel.bind(requireActivity())
        initMap(savedInstanceState = savedInstanceState)
        // 设置ViewModel的观察者
        setupObservers()

        //compose容器
        myViewBinding.composeView.apply {
            // 在视图生命周期销毁时释放组合
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // The composition is disposed with the view tree's lifecycle, so it never outlives the
            // MapView it wraps.
            setContent {
                composeContent()
            }
        }

    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMapQueryBinding {
        // attachToParent is false; the fragment machinery attaches the returned root itself.
        return FragmentMapQueryBinding.inflate(inflater, container, false)
    }

    /**
     * 隐藏时暂停地图，重新显示时恢复地图并刷新智能预估能力。
     * @param hidden 表示 Fragment 是否被隐藏。
     */
    override fun onHiddenChanged(hidden: Boolean) {
        // When the fragment is hidden or shown inside its container, onPause/onResume are not
        // called, so the map is paused and resumed here as well.
        super.onHiddenChanged(hidden);
        // 安全检查：确保地图已经初始化
        if (!::mapView.isInitialized) return
        if (hidden) {
            mapView.onPause();

        } else {
            mapView.onResume();
            // Re-reading the ability on show fires the hasSmartEstimateAbility observer, which
            // redraws routes so that arrival labels match the current ability.
            mAiTimeViewModel.refreshSmartEstimateAbility()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    override fun onResume() {
        super.onResume();
        //恢复地图
        if (::mapView.isInitialized) {
            mapView.onResume();
        }
        // Runs on every resume, even before the map exists, so the ability is fresh whenever the
        // fragment returns to the foreground.
        mAiTimeViewModel.refreshSmartEstimateAbility()
    }

    override fun onPause() {
        super.onPause();
        //暂停地图
        if (::mapView.isInitialized) {
            mapView.onPause();
        }

    }

    /**
     * The map's camera and style state go into the same bundle that initMap later passes to
     * MapView.onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        //保存地图当前的状态
        mapView.onSaveInstanceState(outState);
    }


    /**
     * Overlays are removed while the map is still alive, then the map is destroyed. Any exception
     * is logged and not rethrown. The finally block always clears the flags and calls super, so a
     * recreated view waits for a fresh load event. It also drops currentData, so the next estimate
     * is not discarded as a duplicate.
     */
    override fun onDestroyView() {
        try {
            // Stops smooth-move animations and removes overlays before mapView.onDestroy releases
            // the map that owns them.
            clearPolylineAndMarker()
            // 在 onDestroyView 中释放资源
            if (::mapView.isInitialized) {
                mapView.onDestroy()
            }
            // 取消 EventBus 注册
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
     * The MapView is created before amap is read from it, and rotate, tilt and zoom controls are
     * turned off so the camera is changed only by this code and by pan and pinch gestures.
     */
    private fun initMap(savedInstanceState: Bundle?) {
        mapView= MapView(requireActivity())
        mapView.onCreate(savedInstanceState);
        amap = mapView.map
        amap.uiSettings.isRotateGesturesEnabled = false
        amap.uiSettings.isTiltGesturesEnabled = false
        amap.uiSettings.isZoomControlsEnabled = false
        // 应用自定义样式
        val customStyleOptions = CustomMapStyleOptions()
            .setEnable(true)
            .setStyleData(readFileFromAssetsToByteArray(requireActivity(), "style.data"))
            .setStyleExtraData(readFileFromAssetsToByteArray(requireContext(), "style_extra.data"))

        // If either asset fails to load, the reader returns null, and that null is passed into the
        // style options as is.
        amap.setCustomMapStyle(customStyleOptions)
        // 监听地图加载完成的事件
        amap.setOnMapLoadedListener {
            // A second entry point for the first query: if estimate data arrived before the map
            // loaded, this call picks it up through the state initData left in the ViewModel.
            isMapLoaded = true
            mMapQueryViewModel.queryData()
        }
        // 设置 Marker 点击事件
        amap.setOnMarkerClickListener { marker ->
            marker?.let { clickedMarker ->
                // 缩放到 Marker 的位置
                amap.animateCamera(CameraUpdateFactory.newLatLngZoom(clickedMarker.position, 12f), 800, null)
            }
            // 返回 true 表示事件已被处理，不再触发默认行为
            true
        }
    }

    /**
     * Returns the whole asset as bytes, or null on IOException after logging the file name; `use`
     * closes the stream on both paths.
     */
    private fun readFileFromAssetsToByteArray(context: Context, fileName: String): ByteArray? {
        return try {
            context.assets.open(fileName).use {
                it.readBytes()
            }
        } catch (e: IOException) {
            LogUtils.e(TAG, "读取 Assets 文件失败: $fileName, ${e.message}")
            null
        }
    }

    // 观察aiMapRouteList数据
    private fun setupObservers() {
        // Every new route list redraws the whole map through addRouteInfo, which clears earlier
        // overlays first.
        mAiTimeViewModel.aiMapRouteList.observe(viewLifecycleOwner, Observer { aiMapRouteList ->
            addRouteInfo(aiMapRouteList)
        })
        // 观察 hasSmartEstimateAbility 的变化
        mAiTimeViewModel.hasSmartEstimateAbility.observe(viewLifecycleOwner, Observer { hasAbility ->
            // 从 ViewModel 中获取当前的 aiMapRouteList 数据
            val aiMapRouteList = mAiTimeViewModel.aiMapRouteList.value
            // Arrival labels depend on the ability flag, so the current route list is redrawn
            // whenever the flag changes; an empty or missing list is skipped.
            if (!aiMapRouteList.isNullOrEmpty()) addRouteInfo(aiMapRouteList)
        })
        // 观察aiTimeList数据
        mAiTimeViewModel.aiTimeList.observe(viewLifecycleOwner) {
            // Only a forecast list with exactly one entry draws the standalone start marker;
            // longer lists are drawn through the route observer instead.
            if (it.isNotEmpty() && it.size == 1) addStartMarker(it[0])
        }
        // 观察updateAiFlag数据
        mMapQueryViewModel.updateAiFlag.observe(viewLifecycleOwner) {
            // Without an estimate there is nothing to forecast for, so the flag is ignored until
            // currentData is set.
            val data = currentData
            if (data != null) {
                mAiTimeViewModel.initDetail(data)
                mAiTimeViewModel.aiTime()
            }
        }
        // 监听面板状态变化
        mAiTimeViewModel.sheetValue.observe(viewLifecycleOwner) { state ->
            val bottomPadding = when (state) {
                // Hidden and partially expanded sheets map to different bottom paddings; any other
                // sheet value returns without moving the camera.
                MySheetValue.Hidden -> ScreenUtils.dp2px(MapConstants.HideMapBottomPadding)
                MySheetValue.PartiallyExpanded -> ScreenUtils.dp2px(MapConstants.MapBottomPadding)
                else -> return@observe
            }
            // Refits the camera to the stored bounds, so a sheet change after a route draw keeps
            // the route clear of the sheet.
            updateMapZoom(bottomPadding)
        }
        // 观察Activity范围内的预估数据
         requireActivity().let { activity ->
             ViewModelProvider(activity).get(OrderManagerViewModel::class.java).aiEstimateData.observe(viewLifecycleOwner) { data ->
                 data ?: return@observe

                 // Emissions for the same tracking number are dropped, so re-posting equal data
                 // never restarts the query. A null currentData never matches a non-null number.
                 if (data.kuaidiNum == currentData?.kuaidiNum) {
                     return@observe
                 }
                 // currentData is stored before initData, so the updateAiFlag observer can read it
                 // once the query completes.
                 currentData = data
                 mMapQueryViewModel.initData(data)
                 // Together with the load listener this covers both orders: data before load
                 // queries on load, and data after load queries here.
                 if (isMapLoaded) mMapQueryViewModel.queryData() // 地图已加载时立即请求数据
             }
         }
    }

    /**
     * 创建 Compose 内容
     * 这里使用 @Composable 注解来定义一个 Compose 函数，用于构建用户界面的内容
     */
    @Composable
    fun composeContent() {
        // 与面板状态相关的时间记录，初始值为 0
        val sheetChangeTime = remember { mutableStateOf(0L) }
        // 用于控制 BottomOpenView 是否显示
        val showExpandClick = remember { mutableStateOf(false) }
        // 用于控制顶部视图的模糊效果
        val showBlur = remember { mutableStateOf(false) }

        // 使用 rememberCoroutineScope 获取协程作用域，用于启动挂起函数
        val coroutineScope = rememberCoroutineScope()

        // 获取发送城市信息
        val expressSentCity by mAiTimeViewModel.expressSentCity.observeAsState("")
        // 获取接收城市信息
        val expressRecCity by mAiTimeViewModel.expressRecCity.observeAsState("")
        // 定义状态查询state
        val mapQueryState by mAiTimeViewModel.mapQueryState.observeAsState(MapQueryState.InitState)
        // 定义路由规划state
        val routingState by mAiTimeViewModel.routingState.observeAsState(RoutingState.InitState)

        // 获取备注数据
        val remark by mMapQueryViewModel.remark.observeAsState()

        // 辅助函数：安全地启动BottomSheet协程
        fun CoroutineScope.safeSheetOp(
            op: suspend () -> Unit
        ) {
            // Ops are skipped once the fragment is detached or its activity is destroyed.
            // Cancellation is caught and printed rather than rethrown, and illegal-state and other
            // exceptions are logged, so a failed sheet animation never crashes the composition.
            if (!isAdded || requireActivity().isDestroyed) return
            launch {
                try {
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

        // 使用 rememberStandardBottomSheetState 来创建标准的底部面板状态
        val standardBottomSheetSate = rememberStandardBottomSheetState(
            initialValue = SheetValue.PartiallyExpanded,
            skipHiddenState = false,
        )
        // Remembered so the same snackbar host survives recomposition; the scaffold state wraps it
        // together with the sheet state, which starts partially expanded and may also be hidden.
        val snackbarHostState = remember { SnackbarHostState() }
        val sheetState = rememberBottomSheetScaffoldState(standardBottomSheetSate, snackbarHostState)

        // mapQueryState 变化时在安全协程中处理面板
        LaunchedEffect(mapQueryState) {
            // The op is launched in the remembered composition scope, not in this effect's own
            // scope, so a new mapQueryState does not cancel an op already started.
            coroutineScope.safeSheetOp {
            }
        }

        // routingState 变化时在安全协程中处理面板
        LaunchedEffect(routingState){
            // Runs with the same launch rules as the mapQueryState effect, keyed on routingState
            // instead.
            coroutineScope.safeSheetOp {
            }
        }
        // 面板状态对象变化或离开组合时的清理
        DisposableEffect(sheetState.bottomSheetState) {
            onDispose {
            }
        }

        // 获取当前上下文
        val requireContext = requireContext()
        // 从数据库中获取指定 comCode 的公司信息
        val com = DBUtil.getCompanyByNumber(requireContext, mMapQueryViewModel.comCode)
        // 获取公司颜色，如果为 null 或 0 则使用默认颜色
        val tipColor = com?.tipcolor
        // A missing company or a tipcolor of 0 falls back to the opaque default blue; any other
        // int is used as an ARGB colour.
        val color = if (tipColor != null && tipColor != 0) Color(tipColor) else Color(0xFF317EE7)
        // 创建一个形状，顶部左右角为 16dp 的圆角，底部左右角为 0dp 的圆角
        val shape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp)
        // 创建一个透明的颜色
        val transparent = Color.Transparent

        // 使用 BottomSheetScaffold 来构建底部面板和主要内容
        BottomSheetScaffold(
            // 底部面板的内容
            sheetContent = { SheetContent(
                modifier = Modifier.align(Alignment.CenterHorizontally),

            ) },
            scaffoldState = sheetState,
            // 底部面板可见部分的高度
            sheetPeekHeight = MapConstants.SheetPeekHeight,
            // 底部面板的形状
            sheetShape = shape,
            // 底部面板的容器颜色
            sheetContainerColor = transparent,
            // 底部面板的阴影高度
            sheetShadowElevation = 0.dp,
            // 底部面板的拖动把手
            sheetDragHandle = {}
        ) { paddingValues ->
            // 主要内容区域
            Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                // 使用 AndroidView 来嵌入 mapView
                AndroidView(
                    factory = { mapView }
                )

                // 顶部模糊视图
                TopViewWithBlur(
                    Modifier.align(Alignment.TopCenter),// 设置对齐方式为顶部居中
                    startCity = expressSentCity,
                    endCity = expressRecCity,
                    comName = mMapQueryViewModel.comName,
                    expNumber = mMapQueryViewModel.expressNum,
                    comLogo = mMapQueryViewModel.comLogo,
                    remark = remark,
                    back = {},
                    share = {},
                    resBg = color,
                    showBlur = showBlur.value,// 控制是否显示模糊效果
                    true
                )
                //底部打开视图状态
                if (showExpandClick.value) {
                    // Tapping the strip returns the sheet to its partially expanded height through
                    // safeSheetOp.
                    BottomOpenView(
                        Modifier
                            .align(Alignment.BottomCenter)
                            .noRippleClickable(tag = "partialExpand") {
                                coroutineScope.safeSheetOp { sheetState.bottomSheetState.partialExpand() }
                            },
                    )
                }
            }
        }

    }
    /**
     * Exposes the collapsed-list size to callers outside this fragment.
     */
    fun getFirstShowExpressItems(): Int {
        return firstShowExpressItems
    }
    /**
     * SheetContent 可抽成组件复用, 用于显示底部面板内容
     */
    @Composable
    fun SheetContent(
        modifier: Modifier,
    ) {
        // 观察快递列表的变化
        val expressList by mMapQueryViewModel.expressList.observeAsState()
        // 观察智能预测列表的变化
        val predictionList by mAiTimeViewModel.aiTimeList.observeAsState(initial = null)
        // 用户是否点击标记已签收
        val userSetSigned by mMapQueryViewModel.userSetSigned.observeAsState(false)
        // 是否具备智能预计能力
        val hasSmartEstimateAbility by mAiTimeViewModel.hasSmartEstimateAbility.observeAsState(false)
        // 观察加载状态的变化
        val loading by mMapQueryViewModel.loading.observeAsState()
        // 默认收件地址
        val queryDefaultAiRecAddressBean by mAiTimeViewModel.queryDefaultAiRecAddressBean.observeAsState()

        // 观察超时提示信息的变化
        val timeoutHint by mAiTimeViewModel.timeoutHint.observeAsState("")
        // 获取当前地图查询状态的变化
        val currentState by mAiTimeViewModel.mapQueryState.observeAsState()

        // 获取屏幕配置信息
        val configuration = LocalConfiguration.current
        // 预览区域的高度，设置展开的高度占屏幕高度的 40%
        val preViewHeight = (configuration.screenHeightDp * 0.4).dp

        // 获取屏幕的高度 - 180
        val screenHeightDp = (configuration.screenHeightDp - 180).dp
        // 底部操作视图的高度
        val bottomOperateViewHeight = (screenHeightDp.value - preViewHeight.value).dp

        // 物流列表是否已展开
        val isExpanded = remember { mutableStateOf(true) }

        // 用于控制底部教育视图的显示
        val showBottomEduView = remember { mutableStateOf(false) }

        // 使用 animateDpAsState 来控制底部教育视图的 Y 轴偏移动画
        val offsetY by animateDpAsState(
            targetValue = if (showBottomEduView.value) 0.dp else 180.dp,
            animationSpec = tween(
                durationMillis = 500, // 动画持续时间
                delayMillis = 0, // 动画延迟时间
                easing = LinearOutSlowInEasing // 动画缓动函数
            ),
            label = "offsetY" // 动画标签
        )
        // 记录列表滚动状态
        val listState = rememberLazyListState()

        // 动态渲染数据，未展开时只显示前几条快递信息
        val renderDataList = expressList?.run {
            // Trims only when collapsed and longer than the limit; for example five entries
            // collapsed become one, and five entries expanded stay five. isExpanded starts true,
            // so the full list is shown at first.
            if (size > firstShowExpressItems && isExpanded.value.not()) {
                // subList is a view of the observed list, so toList copies it before rendering.
                expressList?.subList(0, firstShowExpressItems)?.toList()
            } else {
                expressList
            }
        } ?: emptyList<LogisticsData>()
        //如果加载中---
        if (loading == true) {
            // While loading, a fixed 400 dp card shows the GIF. Otherwise the list takes 40% of
            // the screen height at minimum and the screen height minus 180 dp at most. On an 800
            // dp screen that is 320 dp to 620 dp.
            Box(
                modifier = modifier
                    .fillMaxWidth(0.95f)
                    .height(400.dp)
                    .clip(RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp))
                    .background(Color.White),
                contentAlignment = Alignment.TopCenter
            ) {
                // The composition-local context is used here, because the Coil ImageLoader needs a
                // context.
                val context = LocalContext.current

                // 创建支持 GIF 的 ImageLoader
                val imageLoader = ImageLoader.Builder(context)
                    .components {
                        // Android P and later decode animated GIFs with ImageDecoder; older
                        // versions fall back to Coil's GifDecoder.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            add(ImageDecoderDecoder.Factory())
                        } else {
                            add(GifDecoder.Factory())
                        }
                    }
                    .build()
                // 使用 Coil 加载 GIF
                val painter = rememberAsyncImagePainter(
                    model = R.drawable.loading,
                    imageLoader = imageLoader // 传入 GIF 解码器
                )
                // 显示 GIF（自动播放）
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth(0.8f)
                        .padding(top = 100.dp)
                )
            }
        } else {
            // 使用 LazyColumn 来显示底部面板的内容
            LazyColumn(
                modifier = modifier
                    .clip(RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp))
                    .heightIn(min = preViewHeight, max = screenHeightDp)
                    .fillMaxWidth(0.95f),
                state = listState
            ) {
                //顶部间距
                item(key = SheetContentLazyColumnKey.TopSpacer) {
                }
                // Rows are chosen by query state. With both cities known, the forecast row appears
                // only when the prediction list has entries.
                if (currentState == MapQueryState.HasRecCityAndSendCity) {
                    //AI预测服务
                    if (!predictionList.isNullOrEmpty()) {
                        item(key = SheetContentLazyColumnKey.AiForecastView) {
                        }
                    }

                }
                //只有寄件地址
                if (currentState == MapQueryState.OnlyHasSendCity) {
                    // Only routes whose state is "1" count here; with none, the no-address row is
                    // shown instead, unless the parcel is already in delivery.
                    val aiMapRouteList = predictionList?.filter { it.state == "1" }
                    val hint = buildHint(queryDefaultAiRecAddressBean)
                    if (aiMapRouteList.orEmpty().isNotEmpty()) {
                        item(key = SheetContentLazyColumnKey.OnlyHasSendCity_AiForecastView) {
                        }
                    } else {
                        // When the parcel is already in delivery and no forecast exists, no row is
                        // added for this state.
                        if (mAiTimeViewModel.isDeliveryState().not()) {
                            item(key = SheetContentLazyColumnKey.NoRecAddressView) {
                            }
                        }
                    }
                }
                // error地址
                if (currentState == MapQueryState.StateError) {
                    // The error row is added in addition to any logistics rows that follow.
                    item(key = SheetContentLazyColumnKey.ErrorAddressView) {
                    }
                }

                // 渲染物流列表
                // 如果渲染数据列表不为空
                if (renderDataList.isNotEmpty()) {
                    // 遍历渲染数据列表
                    renderDataList.indices.forEach {
                        // 首条或列表只有一条时使用首条样式
                        if (it == 0 || renderDataList.size == 1) {
                            // Only index 0 gets the first-entry style; the size check adds no
                            // second case, because a one-element list has only index 0.
                            item(key = SheetContentLazyColumnKey.FirstExpressView) {
                            }
                        } else {
                            // LazyColumn requires unique keys, so the index is added to the base
                            // key for every row after the first.
                            item(key = SheetContentLazyColumnKey.NormalExpressView + it) {
                            }
                        }
                    }
                    // Reads as "expanded, or not longer than the limit". The contact row is added
                    // only when the whole list is visible and both contract and company name are
                    // set. For example, three entries collapsed hide it, and one entry shows it.
                    if ((isExpanded.value.not() && (expressList?.size ?: 0) > firstShowExpressItems).not()) {
                        //如果是普通件才有
                        if (mMapQueryViewModel.contract.isNullOrEmpty().not() && mMapQueryViewModel.comName.isNullOrEmpty().not()) {
                            item(key = SheetContentLazyColumnKey.Contact) {
                            }
                        }
                    }
                } else {
                    // An empty or missing logistics list shows the no-data row in place of entries
                    // and contact.
                    item(key = SheetContentLazyColumnKey.NoData) {
                    }
                }
                // 如果快递列表大小大于初始展示条目数且未展开
                if ((expressList?.size ?: 0) > firstShowExpressItems && isExpanded.value.not()) {
                    // 渲染 “更多” 按钮
                    item(key = SheetContentLazyColumnKey.More) {
                    }
                }
                // Both trailing rows are always added, after every other row.
                item(key = SheetContentLazyColumnKey.RoundedCornerShape) {
                }
                item(key = SheetContentLazyColumnKey.RoundedCornerShapeBottom) {
                }

            }
        }

    }
    // 向地图添加起点标记
    private fun addStartMarker(aiRoute: AIRoute) {
        // Expects "lng,lat". A missing or malformed location returns before anything is cleared,
        // so the current overlays stay on the map.
        val location = aiRoute.location ?: return
        val coords = location.split(",")
        if (coords.size != 2) return
        val lng = coords[0].toDoubleOrNull() ?: return
        val lat = coords[1].toDoubleOrNull() ?: return
        // 清除已有标记
        clearPolylineAndMarker()
        // 1. 绘制起点坐标
        val startLatLng = LatLng(lat, lng)

        // 添加寄件标记
        val builder = CarMarkerBuilder(requireContext())
            .setLatLng(startLatLng)
            .setResource(R.drawable.icon_map_start)
            .setContent("待发件")
        // The marker is tracked so that the next clear removes it along with the route overlays.
        val marker = amap.addMarker(builder.build())
        mMarkerList.add(marker)

        // 2. 调整地图视图
        // a. 计算边界
        val boundsBuilder = LatLngBounds.Builder()
            .include(startLatLng)
        // b. 移动相机
        val cameraUpdate: CameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(
                boundsBuilder.build(),
                ScreenUtils.dp2px(MapConstants.MapLeftPadding),
                ScreenUtils.dp2px(MapConstants.MapRightPadding),
                ScreenUtils.dp2px(MapConstants.MapTopPadding),
                ScreenUtils.dp2px(MapConstants.MapBottomPadding)
            )
        // The camera is animated twice in a row. The second animation lasts 500 ms, and its
        // callback then zooms to level 12, because bounds built from one point give no span to
        // fit. If that animation is cancelled, onCancel does nothing and no zoom follows.
        amap.animateCamera(cameraUpdate)
        amap.animateCamera(cameraUpdate, 500, object : AMap.CancelableCallback {
            override fun onFinish() {
                // 动画完成后调整缩放
                amap.animateCamera(CameraUpdateFactory.zoomTo(12f))
            }

            override fun onCancel() {

            }

        })
    }

    /**
     * Gives outside callers the bounds from the last route draw, or null when none were stored.
     */
    fun getMLatLngBounds(): LatLngBounds? {
        return mLatLngBounds
    }

    /**
     * Replaces the stored bounds; the next updateMapZoom fits the camera to whatever is set here.
     */
    fun setMLatLngBounds(mLatLngBounds: LatLngBounds?) {
        this.mLatLngBounds = mLatLngBounds
    }

    // 清除轨迹、标记和平滑移动标记
    private fun clearPolylineAndMarker() {
        // Each list is emptied right after its overlays are removed, so a second call finds
        // nothing left to remove.
        mPolylineList.forEach { it.remove() }
        mPolylineList.clear()

        mMarkerList.forEach { it.remove() }
        mMarkerList.clear()

        // Each smooth marker is stopped before removal, so its animation cannot move a marker that
        // has already been removed.
        mSmoothMarkers.forEach {
            it.stopMove()
            it.removeMarker()
        }
        mSmoothMarkers.clear()
    }

    /**
     * Redraws the route from scratch. An empty list returns at once and keeps the old overlays.
     * Otherwise the bounds are reset, the old overlays cleared, and points grouped into past,
     * upcoming, live-detail and same-city sets. Then the vehicle, send and end markers are placed,
     * and the camera is fitted to a chosen subset.
     */
    private fun addRouteInfo(aiMapRouteList: List<AiMapRoute>){
        if (aiMapRouteList.isEmpty()) return
        // Reset before the early return at the empty-points check, so a list with no parseable
        // past or upcoming points leaves no bounds and later sheet changes do not move the camera.
        mLatLngBounds = null
        val com = DBUtil.getCompanyByNumber(requireContext(), mMapQueryViewModel.comCode)
        val tipColor = com?.tipcolor
        val brandColor = if (tipColor != null && tipColor != 0) Color(tipColor) else Color(0xFF317EE7)

        // 计算轨迹颜色
        val brandColorInt = ColorConverter.toAndroidColorInt(brandColor)  // 默认透明度
        // The upcoming route uses the brand colour at 25% alpha, so it reads as a faded version of
        // the solid past route.
        val secondaryColorInt = ColorConverter.toAndroidColorInt(brandColor, 0.25f)

        // 清除旧的轨迹和标记
        clearPolylineAndMarker()
        // 初始化点集合
        val historyPoints = mutableListOf<LatLng>()       // 已走过路线
        // Only past and upcoming routes are drawn; live-detail and same-city points are gathered
        // for camera bounds alone. One route can fall into several of these groups.
        val upcomingPoints = mutableListOf<LatLng>()      // 待走未走路线
        val actualDetailPoints = mutableListOf<LatLng>()  // 实时详细点
        val deliverPoints = mutableListOf<LatLng>()       // 同城配送路线
        // ------------------------------------------------------------------------
        // 第一阶段：准备所有轨迹点集合
        // ------------------------------------------------------------------------
        // 1.1 已走过路线处理
        aiMapRouteList.filter { it.hasPast && !it.locations.isNullOrEmpty() }.forEach { route ->
            val points = parseLatLngList(route.locations!!)
            historyPoints.addAll(points)
            amap.addPolyline(
                PolylineOptions()
                    .addAll(points)
                    .width(10f)
                    .color(brandColorInt)
            ).let { mPolylineList.add(it) }
        }

        // 1.2 待走未走路线处理
        aiMapRouteList.filter { !it.hasPast && !it.locations.isNullOrEmpty() }.forEach { route ->
            val points = parseLatLngList(route.locations!!)
            upcomingPoints.addAll(points)

            amap.addPolyline(
                PolylineOptions()
                    .addAll(points)
                    .width(10f)
                    .color(secondaryColorInt)
            ).let { mPolylineList.add(it) }
        }

        // 1.3 详细路线点处理（实时路由）
        aiMapRouteList.filter { it.isDeliveryState && it.isDetailRoute && !it.locations.isNullOrEmpty() }.forEach { route ->
            val points = parseLatLngList(route.locations!!)
            actualDetailPoints.addAll(points)
        }

        // 1.4 同城配送路线处理
        aiMapRouteList.filter { it.isDistributionInSameCity == true && !it.locations.isNullOrEmpty() }.forEach { route ->
            val points = parseLatLngList(route.locations!!)
            deliverPoints.addAll(points)
        }

        // ------------------------------------------------------------------------
        // 第二阶段：合并轨迹点并处理平滑移动数据
        // ------------------------------------------------------------------------
        val allPoints = (historyPoints + upcomingPoints).toMutableList()
        // Live-detail and same-city points are ignored here, so a list with only those still
        // returns with the map cleared and nothing drawn.
        if (allPoints.isEmpty()) return
        // 处理平滑路线数据
        val smoothList = aiMapRouteList.filter { it.smooth }.joinToString(";") { it.locations ?: "" }
        // 解析平滑移动轨迹点
        val smoothPoints = if (smoothList.isNotBlank()) {
            // Smooth routes are joined with ";" and parsed point by point. A null location adds an
            // empty segment, which fails parsing and is dropped.
            val points = smoothList.split(";").mapNotNull {
                it.split(",").takeIf { parts -> parts.size == 2 && parts[0].toDoubleOrNull() != null && parts[1].toDoubleOrNull() != null }
                    ?.let { parts -> LatLng(parts[1].toDouble(), parts[0].toDouble()) }
            }.toMutableList()
            // 只保留最后10个点
            if (points.size > 10) points.takeLast(10).toMutableList() else points
        } else {
            // Filled from history below when no smooth points exist, which is why the list is
            // mutable.
            mutableListOf<LatLng>()
        }
        // Example: with no smooth routes and history A,B,C, the vehicle animates from B to C.
        if (smoothPoints.isEmpty()&& historyPoints.isNotEmpty()) {
            // 没有平滑标记，从历史轨迹截取最后2个点
            smoothPoints.addAll(historyPoints.takeLast(2))
        }

        // ------------------------------------------------------------------------
        // 第三阶段：添加车辆、起点、终点标记
        // ------------------------------------------------------------------------
        val isDelivering = mMapQueryViewModel.expressIsDelivering()
        // 根据快递公司获取车辆图标资源
        val iconMap = getExpressIconMap()
        // 定义默认值
        var defaultCarRes:Int = R.drawable.icon_map_default_car //小货车
        // These defaults apply only when the company code has no entry in the icon map.
        var defaultMotoRes:Int = R.drawable.icon_map_default_moto //摩托车
        var defaultLittleCarRes:Int = R.drawable.icon_map_default_little_car //小电车

        // The icon map stores car, moto and little-car resources in that order, which the
        // destructuring below relies on.
        val defs = iconMap[mMapQueryViewModel.comCode]// 查找快递公司对应的默认图标资源值
        val (carRes, motoRes, littleCarRes) = defs ?: Triple(defaultCarRes, defaultMotoRes, defaultLittleCarRes)
        // 车辆标记资源
        val carDrawableRes = when(mAiTimeViewModel.getCarRes()) {
            CarState.Car ->  carRes
            CarState.LittleCar ->  littleCarRes
            CarState.Moto ->  motoRes
        }
        // Read once, so the history branch and the no-history branch label their markers with the
        // same time.
        val estimateArriveTime = mAiTimeViewModel.getArrivalTime()
        // 如果有历史点，添加当前位置标记
        if (historyPoints.isNotEmpty()) {
            // The vehicle sits at the last past point. In the signed state no vehicle marker is
            // added at all.
            val lastHistoryPoint = historyPoints.last()
            val nextStartCarMarker  = CarMarkerBuilder(requireContext())
                .setLatLng(lastHistoryPoint)

            if(mAiTimeViewModel.mapQueryState.value != MapQueryState.StateSign) {
                //行驶标记处理
                if (smoothPoints.isNotEmpty()) {
                    // 创建平滑移动标记
                    val smoothMarker = SmoothMoveMarker(amap).apply {
                        // While delivering, only the last six smooth points are kept, so the
                        // animation covers just the latest stretch.
                        setDescriptor(BitmapDescriptorFactory.fromResource(carDrawableRes))
                        if(isDelivering){
                            val recentPoints = smoothPoints.takeLast(6).toMutableList()
                            smoothPoints.clear()
                            smoothPoints.addAll(recentPoints)
                        }
                        // 点集合：从最新位置到末尾（解决标记位置与轨迹不重合问题）
                        val newStart = smoothPoints.first()
                        SpatialRelationUtil.calShortestDistancePoint(
                            smoothPoints,
                            newStart
                        )?.let { result ->
                            val index = result.first
                            smoothPoints[index] = newStart
                            setPoints(smoothPoints.subList(index, smoothPoints.size))
                            setTotalDuration(2)
                            marker?.zIndex = 999f
                            startSmoothMove()
                        }
                    }
                    // Tracked so that the next clear stops it and removes it.
                    mSmoothMarkers.add(smoothMarker)
                    //透明标记
                    nextStartCarMarker.setResource(R.drawable.icon_map_tranparent_marker)
                } else {
                    // With no animation, the static marker itself shows the vehicle icon.
                    nextStartCarMarker.setResource(carDrawableRes)
                }

                // The error text takes priority; otherwise an arrival label is shown only when
                // shouldShowArrivalContent allows it, and never while delivering.
                if (mAiTimeViewModel.mapQueryState.value == MapQueryState.StateError) {
                    nextStartCarMarker.setContent("快递异常")
                } else if (shouldShowArrivalContent(estimateArriveTime, isDelivering)) {
                    nextStartCarMarker.setContent(getArrivalContent(estimateArriveTime))
                }
                amap.addMarker(nextStartCarMarker.build())?.let {
                    // Vehicle and label markers use z-index 999, above the city markers at 699.
                    it.zIndex = 999f  // 确保车辆标记在上层
                    mMarkerList.add(it)
                }
            }

        } else if (allPoints.isNotEmpty()) {
            // Without history, same-city points are dropped so that the bounds fall back to the
            // full route when the parcel is not in delivery.
            deliverPoints.clear()
            // 添加终点标记
            val nextStartCarMarker  = CarMarkerBuilder(requireContext())
                .setLatLng(allPoints.last())
                .setResource(R.drawable.icon_map_tranparent_marker)
            //终点处理预计时间
            if (shouldShowArrivalContent(estimateArriveTime)) {
                // The delivery flag is not passed here, so it defaults to false and only the
                // ability check applies.
                nextStartCarMarker.setContent(getArrivalContent(estimateArriveTime))
            }
            // 创建标记并设置
             amap.addMarker(nextStartCarMarker.build())?.let {
                it.zIndex = 999f  // 确保标记在上层
                mMarkerList.add(it)
            }
        }
        //添加寄件信息地址标记
        val nextStartSendMarker = createCustomMarker(allPoints.first(),mAiTimeViewModel.expressSentCity.value,R.layout.layout_map_send_marker)
        amap.addMarker(nextStartSendMarker)?.let {
            it.zIndex = 699f
            mMarkerList.add(it)
           }
        //添加收件城市或者下一站城市标记
        if (mAiTimeViewModel.expressRecCity.value.isNullOrEmpty().not()){
            // With a receiving city, the last point shows it; otherwise it shows the next-city
            // name from the ViewModel, using a different layout.
            val nextEndMarker = createCustomMarker(allPoints.last(),mAiTimeViewModel.expressRecCity.value,R.layout.layout_map_end_marker)
            amap.addMarker(nextEndMarker)?.let {
                it.zIndex = 699f
                mMarkerList.add(it)
            }
        }else{
            val nextMarker = createCustomMarker(allPoints.last(),mAiTimeViewModel.getNextCityName(),R.layout.layout_map_next_marker)
            amap.addMarker(nextMarker)?.let {
                it.zIndex = 699f
                mMarkerList.add(it)
            }
        }

        // 计算边界：无实时路由且未派送时优先同城配送路线，否则使用全部轨迹；
        // 否则使用实时详细点，没有时取最近15个已走过的点
        val nextBuilder = LatLngBounds.Builder()
        // Bounds choice, for example: not delivering with no live detail fits the same-city points
        // if any, else the whole route. When delivering or when live detail exists, the
        // live-detail points are fitted, or, if there are none, the last 15 past points.
        if(actualDetailPoints.isEmpty() && !isDelivering){
            if(deliverPoints.isNotEmpty()){
                deliverPoints.forEach { points -> nextBuilder.include(points) }
            }else {
                allPoints.forEach { points -> nextBuilder.include(points) }
            }
        }else{
            (if (actualDetailPoints.isEmpty()) historyPoints.takeLast(15) else actualDetailPoints)
                .forEach { points -> nextBuilder.include(points) }
        }


        // Stored before the camera move so that later sheet changes can refit the same area; the
        // padding follows the sheet's current value.
        mLatLngBounds =  nextBuilder.build()
        updateMapZoom(if(mAiTimeViewModel.sheetValue.value == MySheetValue.Hidden){
            ScreenUtils.dp2px(MapConstants.HideMapBottomPadding)
        }else {
            ScreenUtils.dp2px(MapConstants.MapBottomPadding)
        })
    }


    /**
     * Keeps side and top paddings fixed and takes only the bottom padding from the caller; the
     * camera animates over 250 ms.
     */
    private fun updateMapZoom(bottomPadding: Int) {
        val bounds = mLatLngBounds ?: return
        val boundsUpdate = CameraUpdateFactory.newLatLngBoundsRect(
            bounds,
            ScreenUtils.dp2px(MapConstants.MapLeftPadding),
            ScreenUtils.dp2px(MapConstants.MapRightPadding),
            ScreenUtils.dp2px(MapConstants.MapTopPadding),
            bottomPadding
        )
        amap.animateCamera(boundsUpdate, 250, null)
    }

    // 是否显示预计到达内容
    private fun shouldShowArrivalContent(arriveTime: String?, isDelivering: Boolean = false): Boolean {
        // Delivery always hides the label. With the ability, the label needs a non-empty time.
        // Without it, the label is always shown, with placeholder text.
        return when {
            isDelivering -> false
            mAiTimeViewModel.hasSmartEstimateAbility.value == true -> !TextUtils.isEmpty(arriveTime)
            else -> true
        }
    }

    // 获取预计到达内容
    private fun getArrivalContent(arriveTime: String?): String {
        // With the ability, the time string is placed inside the label; without it, fixed
        // placeholder text is used.
        return if (mAiTimeViewModel.hasSmartEstimateAbility.value == true) {
            "预计${arriveTime}到达"
        } else {
            "预计※月※日到达"
        }
    }

    /**
     * 解析经纬度字符串
     *
     * @param locations 经纬度字符串，格式为 "经度,纬度;经度,纬度"
     * @return 解析后的 LatLng 列表
     */
    private fun parseLatLngList(locations: String): List<LatLng> {
        // Each "lng,lat" pair becomes LatLng(lat, lng). Example: "116.4,39.9;bad" yields one point
        // at latitude 39.9 and longitude 116.4. Segments that are empty or non-numeric are
        // dropped.
        return locations.split(";").mapNotNull {
            val parts = it.split(",")
            if (parts.size == 2 && parts[0].toDoubleOrNull() != null && parts[1].toDoubleOrNull() != null) {
                LatLng(parts[1].toDouble(), parts[0].toDouble())
            } else {
                null
            }
        }
    }
    /**
     * 创建自定义 Marker 的 MarkerOptions
     *
     * @param latLng 目标经纬度
     * @param address 显示的文本，为空时隐藏标题
     * @param markerLayoutRes 自定义 Marker 的布局资源
     * @return 创建好的 MarkerOptions
     */
    private fun createCustomMarker(
        latLng: LatLng,
        address: String?,
        markerLayoutRes: Int
    ): MarkerOptions {
        // The layout is inflated without a parent, since it is only drawn into a bitmap. An empty
        // address hides the title and arrow views; otherwise it fills the hint text.
        val markerView = LayoutInflater.from(requireContext()).inflate(markerLayoutRes, null).apply {
            if (address.isNullOrEmpty()) {
                findViewById<View>(R.id.qrll_title).visibility = View.GONE
                findViewById<View>(R.id.iv_car_arraw).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tv_map_marker_hint).text = address
            }
        }

        // The anchor (0.5, 0.9) puts the coordinate near the bottom centre of the rendered view,
        // where its pointer sits.
        return MarkerOptions()
            .position(latLng)
            .icon(BitmapDescriptorFactory.fromView(markerView))
            .anchor(0.5f, 0.9f)
    }

    /**
     * 从 Assets 中读取文件并转换为字节数组
     *
     * @param fileName 文件名
     * @return 文件的字节数组，如果文件不存在或读取失败则返回 null
     */
    private fun readAssetToByteArray(fileName: String): ByteArray? {
        // Same reading as readFileFromAssetsToByteArray, but it uses the fragment's context and
        // prints the stack trace instead of logging the file name.
        return try {
            requireContext().assets.open(fileName).use { it.readBytes() }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    private fun buildHint(queryDefaultAiRecAddressBean: AiRecAddressBean?): String {
        // A null bean, or any type not listed, returns an empty hint at once.
        val hint = when (queryDefaultAiRecAddressBean) {
            is AiRecAddressBean.DefaultDetailAddress -> "使用地址簿默认地址："
            is AiRecAddressBean.HisDetailAddress -> "使用最近寄件地址："
            is AiRecAddressBean.AddressBookLastModifyDetailAddress -> "使用最近录入地址："
            is AiRecAddressBean.LocationAddress -> "使用定位地址："
            is AiRecAddressBean.NoLocationAddress -> "使用当前定位"
            is AiRecAddressBean.ExpressSendInfoSameAddress -> "识别您此包裹可能为寄出件，先快速设置收件市区 >"
            else -> return ""
        }
        // Commas are removed from the area name before joining. Example: a history address with
        // area "A,B" and detail "C" gives the history prefix followed by "ABC".
        val xzqName = (queryDefaultAiRecAddressBean?.address?.xzqName ?: "").replace(",", "")
        val detailAddress = queryDefaultAiRecAddressBean?.address?.detailAddress ?: ""
        return "$hint${xzqName}${detailAddress}"
    }
    companion object{
        /**
         * Log tag shared by every LogUtils call in this fragment.
         */
        private  const val TAG="MapQueryFragment"
    }
}
