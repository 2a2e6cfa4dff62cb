/*
 * Shows a parcel's tracking on an AMap map inside a Compose bottom-sheet screen, with the
 * logistics list in the sheet. A caller passes an AiEstimateData as JSON through start; onCreate
 * decodes it, hands it to MapQueryViewModel and builds the MapView, and the data query waits until
 * the map has loaded. LiveData from AiTimeViewModel then drives the map: each route list is
 * redrawn as solid past lines, faded future lines, a moving or static car and city labels, while
 * the sheet's state sets the bottom inset of the camera fit. Every overlay drawn is kept in the
 * polyline, marker and smooth-marker lists, so each redraw and onDestroy clear them together
 * first.
 */
package com.eltara.delivery.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.compose.setContent
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.amap.api.maps.AMap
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
import com.anythink.nativead.api.ATNativeAdView
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.ai.utils.noRippleClickable
import com.eltara.courier.base.ext.fromJson
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.db.sqlite.DBUtil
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
import com.eltara.delivery.utils.expressIconMap
import com.eltara.delivery.vm.AiTimeViewModel
import com.eltara.delivery.vm.MapQueryViewModel
import com.eltara.util.LogUtils
import com.eltara.util.ScreenUtils
import com.eltara.courier.R
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * 地图查询页
 */
class MapQueryActivity : FragmentActivity() {

    // 地图相关
    private lateinit var mapView: MapView
    /**
     * Map controller taken from mapView in initMap; every overlay and camera call goes through it,
     * so it may only be used after initMap has run.
     */
    private lateinit var amap: AMap
    /**
     * Route lines drawn by addRouteInfo, kept so clearPolylineAndMarker can remove them before the
     * next draw.
     */
    private var mPolylineList: MutableList<Polyline> = ArrayList()
    /**
     * Gliding car markers; each is stopped before removal, which clearPolylineAndMarker does.
     */
    private val mSmoothMarkers: MutableList<SmoothMoveMarker> = ArrayList()


    // 地图相关
    private var mMarkerList: MutableList<Marker> = ArrayList()

    // 地图缩放相关
    private var mLatLngBounds: LatLngBounds? = null

    private lateinit var rlExpressAd: ATNativeAdView

    // 未展开时显示的物流条数
    val firstShowExpressItems = 1

    private val MSG_SELECT_XZQ = 20002


    /**
     * Supplies routes, estimated times, cities, sheet state and the page state that steer both the
     * map and the sheet.
     */
    private lateinit var mAiTimeViewModel: AiTimeViewModel


    /**
     * Holds the courier code, number, logistics list and loading flag; comCode also picks the
     * route colour and the car icons.
     */
    private lateinit var mMapQueryViewModel: MapQueryViewModel


    companion object {
        /**
         * Serialises data to JSON under the "extra_data" key, the same key init reads back, so
         * both sides must change together.
         */
        fun start(context: Context, data: AiEstimateData) {
            context.startActivity(Intent(context, MapQueryActivity::class.java).apply {
                putExtra("extra_data", data.toJson())
            })
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent so the window already draws behind the status bar when the
        // Compose tree is first laid out.
        fullScreen(this)
        // Must run before setContent: composeContent hosts the lateinit mapView and reads both
        // view models, and init creates all three.
        init(savedInstanceState)
        setContent {
            composeContent()
        }
    }

    /**
     * 初始化
     */
    private fun init(savedInstanceState: Bundle?) {

        // Both view models are scoped to this activity and bound before any observer is
        // registered, so the LiveData below delivers on this activity's lifecycle.
        mMapQueryViewModel = ViewModelProvider(this).get<MapQueryViewModel>(
            MapQueryViewModel::class.java
        )
        mMapQueryViewModel.bind(this)


        mAiTimeViewModel = ViewModelProvider(this).get<AiTimeViewModel>(
            AiTimeViewModel::class.java
        )
        mAiTimeViewModel.bind(this)


        // The decoded value goes to initData now and is kept for initDetail whenever the update
        // signal fires.
        val data: AiEstimateData? = fromJson(this.intent.getStringExtra("extra_data"), AiEstimateData::class.java)
        mMapQueryViewModel.initData(data)
        // 地图api初始化
        initMap(savedInstanceState)


        // Each new route list redraws every route overlay from scratch.
        mAiTimeViewModel.aiMapRouteList.observe(this) { aiMapRouteList ->
            addRouteInfo(aiMapRouteList)
        }


        // The smart-estimate flag changes the arrival text on the car marker, so the current
        // routes are redrawn when it changes; with no routes yet there is nothing to redraw.
        mAiTimeViewModel.hasSmartEstimateAbility.observe(this) {
            val aiMapRoutes = mAiTimeViewModel.aiMapRouteList.value
            if (aiMapRoutes.isNullOrEmpty()) {
                return@observe
            }
            addRouteInfo(aiMapRoutes)
        }


        // Exactly one estimated route marks the pending start point; addStartMarker still skips it
        // if its location does not parse.
        mAiTimeViewModel.aiTimeList.observe(this) { aiTimeList ->
            if (aiTimeList.isNotEmpty() && aiTimeList.size == 1) {
                addStartMarker(aiTimeList[0])
            }
        }


        // Each update signal re-reads the detail from the intent data and re-runs the time
        // estimate, which in turn feeds the route and time observers above.
        mMapQueryViewModel.updateAiFlag.observe(this) {
            mAiTimeViewModel.initDetail(data)
            mAiTimeViewModel.aiTime()
        }

        // Refits the last computed bounds with one bottom inset while the sheet is hidden and
        // another while it is partially expanded; other sheet values leave the camera where it is.
        mAiTimeViewModel.sheetValue.observe(this) {
            when (it) {
                MySheetValue.Hidden -> {
                    updateMapZoom(ScreenUtils.dp2px(MapConstants.HideMapBottomPadding))
                }

                MySheetValue.PartiallyExpanded -> {
                    updateMapZoom(ScreenUtils.dp2px(MapConstants.MapBottomPadding))
                }

                else -> {}
            }
        }


    }


    private fun initMap(savedInstanceState: Bundle?) {
        val activity = this
        // Created here rather than in the Compose factory so the lifecycle callbacks can reach it;
        // its onCreate must run before the map is used.
        mapView = MapView(activity)
        // 绘制地图
        mapView.onCreate(savedInstanceState)

        this.amap = mapView.map

        with(amap) {
            // 设置不可旋转
            uiSettings.isRotateGesturesEnabled = false
            // 设置不可倾斜地图
            uiSettings.isTiltGesturesEnabled = false
            // 隐藏缩放按钮
            uiSettings.isZoomControlsEnabled = false
            // 设置样式
            val cms = CustomMapStyleOptions()
            // If either asset cannot be read, that style field receives null.
            cms.styleData = readFileFromAssetsToByteArray(activity, "style.data")
            cms.styleExtraData = readFileFromAssetsToByteArray(activity, "style_extra.data")
            // Applies the asset style; the load listener below defers the data query until the map
            // has finished loading, so the first routes are drawn on a ready map.
            setCustomMapStyle(cms)
            // 地图加载监听
            setOnMapLoadedListener {
                // 获取数据
                mMapQueryViewModel.queryData()

            }


            // 点击标记
            setOnMarkerClickListener {
                it?.let {
                    // Tapping any marker flies the camera to it at zoom 12 over 800 ms.
                    activity.amap.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            it.position,
                            12f
                        ), 800, null
                    )
                }
                // Returning true marks the click as handled by this listener.
                true
            }
        }

    }

    /**
     * 从assets文件夹中读取文件并转为byte数组
     *
     * @param context  上下文
     * @param fileName 文件的名字
     * @return 文件byte数组
     */
    private fun readFileFromAssetsToByteArray(context: Context, fileName: String): ByteArray? {
        var buffer: ByteArray? = null
        try {
            // Reads the whole asset with one read call sized by available(); use closes the stream
            // whether reading succeeds or throws.
            buffer = context.assets.open(fileName).use { `is` ->
                val size = `is`.available() // 取得数据流的数据大小
                val bytes = ByteArray(size)
                `is`.read(bytes) // 读取数据
                bytes
            }
        } catch (e: IOException) {
            // On IOException the trace is printed and null is returned to the caller.
            e.printStackTrace()
        }
        return buffer
    }


    /**
     * Builds the screen as a bottom sheet over the map: the body holds the map view, the top bar
     * and, while the sheet is hidden, a button that brings it back. Sheet moves go through
     * safeBottomSheetOperation, and a flow of the sheet's settled value sets the blur and button
     * flags.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun composeContent() {
        // Time of the last sheet value change, written by the collector below.
        val sheetChangeTime = remember { mutableStateOf(0L) }
        // True only while the sheet is hidden; controls the reopen button.
        val showExpandClick = remember { mutableStateOf(false) }
        // Passed to the top bar; false only while the sheet is fully expanded.
        val showBlur = remember { mutableStateOf(false) }
        val scope = rememberCoroutineScope()

        // 页面未销毁时才在协程中操作BottomSheet
        fun safeBottomSheetOperation(operation: suspend () -> Unit) {
            // Checking isDestroyed first avoids launching sheet animations for an activity being
            // torn down.
            if (isDestroyed) {
                LogUtils.re("MapQueryActivity", "Activity正在销毁，跳过BottomSheet操作")
                return
            }
            scope.launch {
                // Cancellation, a bad sheet state or any other failure is logged instead of
                // crashing; this CancellationException is the same JVM class coroutines throw on
                // cancellation.
                try {
                    ensureActive()
                    operation()
                } catch (e: CancellationException) {
                    LogUtils.re("MapQueryActivity", "BottomSheet操作协程被取消")
                    e.printStackTrace()
                } catch (e: IllegalStateException) {
                    LogUtils.re("MapQueryActivity", "BottomSheet状态异常: " + e.message)
                } catch (e: Exception) {
                    LogUtils.re("MapQueryActivity", "BottomSheet操作失败: " + e.message)
                }
            }
        }

        // Both cities default to an empty string, so the top bar gets blank text until data
        // arrives.
        val sendCity = mAiTimeViewModel.expressSentCity.observeAsState("")
        val recCity = mAiTimeViewModel.expressRecCity.observeAsState("")

        val mMapQueryState = mAiTimeViewModel.mapQueryState.observeAsState(MapQueryState.InitState)
        val routingState = mAiTimeViewModel.routingState.observeAsState(RoutingState.InitState)

        val density = LocalDensity.current
        // Created once per composition: the sheet starts partially expanded and may also be
        // hidden; density is read only at that first creation.
        val scaffoldState = remember {
            BottomSheetScaffoldState(
                bottomSheetState = SheetState(
                    skipPartiallyExpanded = false,
                    density = density,
                    initialValue = SheetValue.PartiallyExpanded,
                    skipHiddenState = false
                ),
                snackbarHostState = SnackbarHostState()
            )
        }

        // Keyed on the page state, so a change into the signed state collapses the sheet to its
        // peek height once.
        LaunchedEffect(key1 = mMapQueryState.value) {
            if (mMapQueryState.value == MapQueryState.StateSign) {//签收状态
                safeBottomSheetOperation { scaffoldState.bottomSheetState.partialExpand() }
            }
        }

        // Likewise, routing returning to its initial state collapses the sheet to peek height.
        LaunchedEffect(key1 = routingState.value) {
            if (routingState.value == RoutingState.InitState) {
                safeBottomSheetOperation { scaffoldState.bottomSheetState.partialExpand() }
            }
        }

        // Mirrors the sheet's settled value into the flags above; the collector job is cancelled
        // when the effect leaves composition or the sheet state object changes.
        DisposableEffect(key1 = scaffoldState.bottomSheetState) {
            val job = scope.launch {
                snapshotFlow { scaffoldState.bottomSheetState.currentValue }.collect { sheetValue ->
                    sheetChangeTime.value = System.currentTimeMillis()
                    showExpandClick.value = sheetValue == SheetValue.Hidden
                    showBlur.value = sheetValue != SheetValue.Expanded
                }
            }
            onDispose {
                job.cancel()
            }
        }

        val remark = mMapQueryViewModel.remark.observeAsState()


        // Looks up the courier's tip colour on every recomposition; null or 0 falls back to the
        // default blue. Example: no company row for comCode gives null, so resBg becomes
        // 0xFF317EE7.
        val tipColor = DBUtil.getCompanyByNumber(this, mMapQueryViewModel.comCode)?.tipcolor
        val resBg = if (tipColor != null && tipColor != 0) Color(tipColor) else Color(0xFF317EE7)

        // The empty drag handle and the transparent, shadowless container let SheetContent draw
        // its own rounded white card.
        BottomSheetScaffold(scaffoldState = scaffoldState, sheetContent = {
            SheetContent(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
            )
        }, sheetContainerColor = Color.Transparent, sheetShadowElevation = 0.dp, sheetPeekHeight = MapConstants.SheetPeekHeight, sheetDragHandle = {
        }, sheetShape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp)) { _ ->
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                // Reuses the single MapView built in initMap, so the map keeps its overlays and
                // lifecycle across recompositions.
                AndroidView(factory = {
                    mapView
                })

                TopViewWithBlur(
                    modifier = Modifier
                        .align(Alignment.TopCenter),
                    startCity = sendCity.value,
                    endCity = recCity.value,
                    comName = mMapQueryViewModel.comName,
                    expNumber = mMapQueryViewModel.expressNum,
                    comLogo = mMapQueryViewModel.comLogo,
                    remark = remark.value,
                    back = { finish() },
                    resBg = resBg,
                    showBlur = showBlur.value,
                )
                if (showExpandClick.value) {
                    // Tapping the reopen button moves the sheet back to its peek height through
                    // the guarded launcher.
                    BottomOpenView(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .noRippleClickable(tag = "partialExpand") {
                                safeBottomSheetOperation {
                                    scaffoldState.bottomSheetState.partialExpand()
                                }
                            })
                }
            }
        }
    }

    /**
     * Picks the sheet's rows from the page state and the logistics list, or shows a loading
     * animation instead. Heights follow the screen height: at 800 dp the list is between 320 dp
     * and 648 dp tall, and the collapsed bottom filler is 648 − 320 = 328 dp.
     */
    @Composable
    fun SheetContent(modifier: Modifier) {
        val hasData: State<List<LogisticsData>?> =
            mMapQueryViewModel.expressList.observeAsState()
        val aiTimeList = mAiTimeViewModel.aiTimeList.observeAsState(null)
        val userSetSigned = mMapQueryViewModel.userSetSigned.observeAsState(false)

        // 智能算时效权限
        val hasSmartEstimateAbility = mAiTimeViewModel.hasSmartEstimateAbility.observeAsState(false)

        // A null loading value counts as not loading, so the list is shown.
        val loading = mMapQueryViewModel.loading.observeAsState()

        val aiRecAddressBean =
            mAiTimeViewModel.queryDefaultAiRecAddressBean.observeAsState()


        val timeoutHint = mAiTimeViewModel.timeoutHint.observeAsState("")
        val modalSheetFullHeight = (LocalConfiguration.current.screenHeightDp * 0.4).dp
        val modalSheetMaxHeight = (LocalConfiguration.current.screenHeightDp - 152).dp
        val bottomMaxSpaceHeight =
            (LocalConfiguration.current.screenHeightDp - 152).dp - (LocalConfiguration.current.screenHeightDp * 0.4).dp


        // 当前地图页面状态
        val mMapQueryState = mAiTimeViewModel.mapQueryState.observeAsState()
        // 是否全部展开
        val expandedAll = remember { mutableStateOf(true) }

        val hideSheet = remember { mutableStateOf(false) }
        // Animates between 180 dp and 0 dp over 500 ms whenever hideSheet flips.
        val offsetY = animateDpAsState(
            targetValue = if (hideSheet.value) 0.dp else 180.dp,
            animationSpec = tween(durationMillis = 500, easing = LinearOutSlowInEasing),
            label = "offsetY"
        )

        val listState = rememberLazyListState()
        // With more than firstShowExpressItems entries and the list collapsed, only the first
        // entries are kept. Example: five entries collapsed give one row; expanded, or with only
        // one entry, the whole list is used; a null list gives an empty one.
        val allData =
            if ((hasData.value?.size ?: 0) > firstShowExpressItems && !expandedAll.value) hasData.value?.subList(
                0,
                firstShowExpressItems
            )?.toList() ?: listOf() else (hasData.value ?: listOf())


        // loading true shows only the animated placeholder.
        if (loading.value == true) {
            // 加载中
            Box(
                modifier = modifier
                    .fillMaxWidth(0.95f)
                    .height(400.dp)
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                    .background(Color.White),
                contentAlignment = Alignment.TopCenter
            ) {
                Image(
                    painter = rememberAsyncImagePainter(
                        model = R.drawable.loading,
                        imageLoader = ImageLoader.Builder(LocalContext.current)
                            .components {
                                // Android P and later decode the animated drawable with
                                // ImageDecoder; older versions fall back to Coil's GIF decoder.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    add(ImageDecoderDecoder.Factory())
                                } else {
                                    add(GifDecoder.Factory())
                                }
                            }
                            .build()
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth(0.8f)
                        .padding(top = 100.dp)
                )
            }
        } else {
            // Keyed items let the list keep scroll position and row state as sections appear or
            // vanish.
            LazyColumn(
                modifier = modifier
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                    .heightIn(modalSheetFullHeight, modalSheetMaxHeight)
                    .fillMaxWidth(0.95f),
                state = listState,
            ) {
                item(key = SheetContentLazyColumnKey.TopSpacer) {
                }
                when (mMapQueryState.value) {
                    MapQueryState.OnlyHasSendCity -> { // 只有寄件城市的逻辑

                        // Only estimated routes whose state is "1" count as a forecast in the
                        // send-city-only case.
                        val bottomText_AiRoute = ArrayList<AIRoute>().apply {
                            aiTimeList.value?.filter { item -> item.state == "1" }?.let { addAll(it) }
                        }

                        var bottomText_AiRoute_str = ""
                        aiRecAddressBean.value?.let { bean ->
                            val prefix = when (bean) {
                                is AiRecAddressBean.DefaultDetailAddress -> "使用地址簿默认地址："
                                is AiRecAddressBean.HisDetailAddress -> "使用最近寄件地址："
                                is AiRecAddressBean.AddressBookLastModifyDetailAddress -> "使用最近录入地址："
                                is AiRecAddressBean.LocationAddress -> "使用定位地址："
                                is AiRecAddressBean.NoLocationAddress -> "使用当前定位"
                                is AiRecAddressBean.ExpressSendInfoSameAddress -> "识别您此包裹可能为寄出件，先快速设置收件市区 >"
                                else -> ""
                            }
                            // An unmatched bean type yields an empty prefix and leaves the text
                            // empty; otherwise commas are stripped from the district name and the
                            // detail address appended. Example: district "A,B" and detail "C" give
                            // the prefix followed by "ABC".
                            if (prefix.isNotEmpty()) {
                                bottomText_AiRoute_str = prefix +
                                        (bean.address.xzqName ?: "").replace(",", "") +
                                        (bean.address.detailAddress ?: "")
                            }
                        }
                        // With a forecast the forecast row is shown; without one, the
                        // missing-address row appears only when the parcel is not in delivery.
                        if (bottomText_AiRoute.isNotEmpty()) {
                            item(key = SheetContentLazyColumnKey.OnlyHasSendCity_AiForecastView) {
                            }
                        } else {
                            if (!mAiTimeViewModel.isDeliveryState()) {//待寄件状态
                                item(key = SheetContentLazyColumnKey.NoRecAddressView) {
                                }
                            }
                        }
                    }

                    MapQueryState.StateError -> {//异常状态
                        item(key = SheetContentLazyColumnKey.ErrorAddressView) {
                        }
                    }

                    MapQueryState.HasRecCityAndSendCity -> {//正常状态
                        // The forecast row needs at least one estimated route; a null list counts
                        // as zero.
                        if ((aiTimeList.value?.size ?: 0) > 0) {
                            item(key = SheetContentLazyColumnKey.AiForecastView) {
                            }

                        }
                    }

                    else -> {
                    }

                }
                // The first logistics entry gets its own key and layout; each later entry's key
                // carries its index so keys stay distinct.
                allData.forEachIndexed { index, it ->
                    if (index == 0 || allData.size == 1) {
                        item(key = SheetContentLazyColumnKey.FirstExpressView) {
                        }
                    } else {
                        item(key = SheetContentLazyColumnKey.NormalExpressView + index) {
                        }
                    }
                }

                // With no entries a no-data row is shown instead of the contact row; contact info
                // appears only when the whole list is visible and both contract and comName are
                // non-empty.
                if (allData.isEmpty()) {
                    item(key = SheetContentLazyColumnKey.NoData) {
                    }
                } else if (expandedAll.value || (hasData.value?.size ?: 0) <= firstShowExpressItems) {
                    if (!TextUtils.isEmpty(mMapQueryViewModel.contract) && !TextUtils.isEmpty(mMapQueryViewModel.comName)) {
                        item(key = SheetContentLazyColumnKey.Contact) {
                        }
                    }
                }
                // 未全部展开时显示更多
                if ((hasData.value?.size ?: 0) > firstShowExpressItems && !expandedAll.value) {
                    // Tapping the More strip expands the list; no code here sets it back to
                    // collapsed.
                    item(key = SheetContentLazyColumnKey.More) {
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(40.dp)
                                .background(Color.White)
                                .clickable { expandedAll.value = true }
                        )
                    }
                }
                // A white 16 dp strip with rounded top corners closes the card visually.
                item(key = SheetContentLazyColumnKey.RoundedCornerShape) { // 设置圆角
                    Spacer(
                        modifier = Modifier
                            .height(16.dp)
                            .fillMaxWidth()
                            .background(Color.White, shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                    )
                }
                item(key = SheetContentLazyColumnKey.RoundedCornerShapeBottom) {
                    // When collapsed the filler grows to bottomMaxSpaceHeight so the white card
                    // still reaches the maximum sheet height; expanded, it is 20 dp.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(if (expandedAll.value) 20.dp else bottomMaxSpaceHeight)
                            .background(Color.White)
                    )
                }
            }
        }

    }


    override fun onPause() {
        LogUtils.d("MapQueryActivity", "Activity开始暂停")
        super.onPause()
        // The map pauses after the activity's own pause.
        mapView.onPause()
        LogUtils.d("MapQueryActivity", "Activity暂停完成")
    }

    @AopKeep
    override fun onResume() {
        LogUtils.d("MapQueryActivity", "Activity开始恢复")
        super.onResume()
        // The map resumes after the activity; the ability refresh may change
        // hasSmartEstimateAbility, whose observer then redraws the routes.
        mapView.onResume()

        // 查询智能算时效权限
        mAiTimeViewModel.refreshSmartEstimateAbility()
        LogUtils.d("MapQueryActivity", "Activity恢复完成")
    }

    override fun onDestroy() {
        LogUtils.d("MapQueryActivity", "Activity开始销毁")
        // Overlays are removed before the map is destroyed; any exception is logged, and finally
        // still calls super.onDestroy.
        try {
            // 清理轨迹和标记
            clearPolylineAndMarker()
            // 销毁地图
            mapView.onDestroy()
            // 取消注册EventBus
            if (EventBus.getDefault().isRegistered(this)) {
                // Checked first so an activity that never registered is skipped.
                EventBus.getDefault().unregister(this)
            }
            LogUtils.d("MapQueryActivity", "资源清理完成")
        } catch (e: Exception) {
            LogUtils.e("MapQueryActivity", "销毁过程中发生异常: ${e.message}")
        } finally {
            super.onDestroy()
            LogUtils.d("MapQueryActivity", "Activity销毁完成")
        }
    }

    /**
     * 添加待发件起始点标识
     */
    private fun addStartMarker(aiRoute: AIRoute) {
        // Expects location as "lng,lat". Example: "116.4,39.9" splits into two parts and becomes
        // LatLng(39.9, 116.4); a null value, a wrong part count or a non-number returns without
        // touching the map.
        val xy = aiRoute.location ?: return
        val parts = xy.split(",")
        // 如果坐标点不合法，终止
        if (parts.size != 2) return
        val lng = parts[0].toDoubleOrNull() ?: return
        val lat = parts[1].toDoubleOrNull() ?: return
        // Existing overlays are cleared only after the point has parsed, so a bad location leaves
        // the previous drawing in place.
        clearPolylineAndMarker() // 清空之前的标识
        val latlng = LatLng(lat, lng)

        val markerOptions = CarMarkerBuilder(this)
            .setLatLng(latlng)
            .setResource(R.drawable.icon_map_start)
            .setContent("待发件").build()

        val marker = amap.addMarker(markerOptions)

        // Tracked so the next clear removes it.
        mMarkerList.add(marker!!)


        // 缩放地图
        val builder = LatLngBounds.Builder()
        // The bounds contain one point, so the fit centres the camera on it; the second animation
        // repeats the fit over 500 ms and, when it finishes, zooms to 12.
        builder.include(latlng)
        amap.animateCamera(
            CameraUpdateFactory.newLatLngBoundsRect(
                builder.build(),
                ScreenUtils.dp2px(MapConstants.MapLeftPadding),
                ScreenUtils.dp2px(MapConstants.MapRightPadding),
                ScreenUtils.dp2px(MapConstants.MapTopPadding),
                ScreenUtils.dp2px(MapConstants.MapBottomPadding),
            )
        )
        amap.animateCamera(
            CameraUpdateFactory.newLatLngBoundsRect(
                builder.build(),
                ScreenUtils.dp2px(MapConstants.MapLeftPadding),
                ScreenUtils.dp2px(MapConstants.MapRightPadding),
                ScreenUtils.dp2px(MapConstants.MapTopPadding),
                ScreenUtils.dp2px(MapConstants.MapBottomPadding),
            ), 500, object : AMap.CancelableCallback {
                override fun onFinish() {
                    // 最大层级12
                    amap.animateCamera(CameraUpdateFactory.zoomTo(12f))
                }

                // A cancelled fit leaves the zoom as it is.
                override fun onCancel() {

                }

            })
    }

    /**
     * Removes every tracked overlay from the map and empties the lists, keeping lists and map in
     * step; gliding markers are stopped before removal.
     */
    private fun clearPolylineAndMarker() {
        // 移除线段
        for (polyline in mPolylineList) {
            polyline.remove()
        }
        mPolylineList.clear()

        // 移除标识
        for (marker in mMarkerList) {
            marker.remove()
        }
        mMarkerList.clear()

        // 停止平滑移动
        for (smoothMoveMarker in mSmoothMarkers) {
            smoothMoveMarker.stopMove()
            smoothMoveMarker.removeMarker()
        }
        mSmoothMarkers.clear()
    }

    /**
     * 添加轨迹
     */
    private fun addRouteInfo(aiMapRoutes: List<AiMapRoute>) {
        // An empty list returns before anything is cleared, so the previous drawing stays.
        if (aiMapRoutes.isEmpty()) {
            return
        }
        // 处理移动线
        mLatLngBounds = null // 缩放地图
        // Path the car marker will glide along, filled from smooth routes or from the last past
        // points.
        var minutelyUpdatePoints: MutableList<LatLng> =
            mutableListOf<LatLng>()

        // 轨迹是DB配置好的颜色，找不到的话取默认颜色
        val tipColor = DBUtil.getCompanyByNumber(this, mMapQueryViewModel.comCode)?.tipcolor
        // Same colour rule as the sheet header: past lines use it opaque, future lines at 25 %
        // alpha.
        val comColor = if (tipColor != null && tipColor != 0) Color(tipColor) else Color(0xFF317EE7)
        val colorHex =
            ColorConverter.toAndroidColorInt(comColor)
        val colorHexWithAlpha =
            ColorConverter.toAndroidColorInt(comColor, 0.25f)
        // Clearing follows the colour lookup and precedes drawing, so from here on every overlay
        // belongs to this route list.
        clearPolylineAndMarker()// 重新添加线前，清空之前的线和标识
        // 历史轨迹点
        val originPoints: MutableList<LatLng> =
            mutableListOf<LatLng>()
        val futurePoints: MutableList<LatLng> =
            mutableListOf<LatLng>()
        val detailPoints: MutableList<LatLng> =
            mutableListOf<LatLng>()
        val detailSameCityPoints: MutableList<LatLng> =
            mutableListOf<LatLng>()// 同城配送专线


        // Each past route with locations becomes one opaque polyline. locations holds "lng,lat"
        // pairs split by ";", swapped into LatLng(lat, lng): "120.1,30.2;121.0,31.0" gives (30.2,
        // 120.1) and (31.0, 121.0). These pairs are parsed without checks, so each must hold two
        // numbers.
        aiMapRoutes
            .filter { it.hasPast && !TextUtils.isEmpty(it.locations) }
            .forEach { route ->
                val locations = route.locations!!
                val latLngs: MutableList<LatLng> = mutableListOf<LatLng>()
                locations.split(";").forEach {
                    val latlng = LatLng(
                        it.split(",")[1].toDouble(),
                        it.split(",")[0].toDouble()
                    )
                    latLngs.add(latlng)
                }

                val polyLine =
                    amap.addPolyline((PolylineOptions()).addAll(latLngs).width(10f).color(colorHex))
                mPolylineList.add(polyLine!!)

                originPoints.addAll(latLngs)
            }
        // 未来时间
        aiMapRoutes.filter { !it.hasPast && !TextUtils.isEmpty(it.locations) }.forEach { route ->
            val locations = route.locations ?: ""
            // Future routes are drawn the same way with the translucent colour, and their points
            // follow the past points in the start/end list.
            val latLngs: MutableList<LatLng> = mutableListOf<LatLng>()
            locations.split(";").forEach {
                val latlng = LatLng(
                    it.split(",")[1].toDouble(),
                    it.split(",")[0].toDouble()
                )
                latLngs.add(latlng)
            }
            val polyLine = amap.addPolyline(
                (PolylineOptions()).addAll(latLngs).width(10f).color(colorHexWithAlpha)
            )
            mPolylineList.add(polyLine!!)

            futurePoints.addAll(latLngs)

        }
        // 距包裹最近的派件区域图
        aiMapRoutes.filter { route ->
            route.isDeliveryState && route.isDetailRoute && !TextUtils.isEmpty(route.locations)
        }.forEach { route ->
            val locations = route.locations!!
            // Points of delivery-state detail routes are not drawn; they only decide the camera
            // bounds below.
            locations.split(";").forEach {
                detailPoints.add(
                    LatLng(it.split(",")[1].toDouble(), it.split(",")[0].toDouble())
                )
            }
        }

        // 同城专线轨迹点集合[是否是同城专线]
        aiMapRoutes.filter { aiMapRoute ->
            aiMapRoute.isDistributionInSameCity == true && !TextUtils.isEmpty(aiMapRoute.locations)
        }.forEach { aiMapRoute ->
            val locations = aiMapRoute.locations!!
            // Same-city route points likewise only feed the camera bounds.
            locations.split(";").forEach {
                detailSameCityPoints.add(
                    LatLng(it.split(",")[1].toDouble(), it.split(",")[0].toDouble())
                )
            }
        }

        // 可平滑移动的轨迹点
        val points: List<String?> = aiMapRoutes.filter {
            it.smooth // 只需要可以平滑的轨迹点
        }.map {
            it.locations // 只取坐标点
        }
        // Smooth routes' locations are joined with ";"; a null location joins as "null", which the
        // two-part check below drops. Example: "1,2" and null join to "1,2;null", giving the
        // single point LatLng(2.0, 1.0).
        val joinToString = points.joinToString(";")
        if (!TextUtils.isEmpty(joinToString)) {
            minutelyUpdatePoints =
                joinToString.split(";").mapNotNull { loc ->
                    val smoothArr = loc.split(",")
                    smoothArr.takeIf { it.size == 2 && it[0].toDoubleOrNull() != null && it[1].toDoubleOrNull() != null }?.let {
                        LatLng(it[1].toDouble(), it[0].toDouble())
                    }
                }.toMutableList()
            // 只取最后的平滑点去进行平滑展示
            if (minutelyUpdatePoints.size > 10) {
                // Only the latest ten points are kept, e.g. 14 points become points 5 to 14.
                minutelyUpdatePoints =
                    minutelyUpdatePoints.takeLast(10).toMutableList()
            }
        }

        // 用来获取起始点的集合
        val realUsedPointList =
            mutableListOf<LatLng>().apply { addAll(originPoints.takeIf { it.isNotEmpty() } ?: listOf()) }
        // Past points first, then future ones: index 0 is the route's start and the last index its
        // end.
        realUsedPointList.addAll(futurePoints.takeIf { it.isNotEmpty() } ?: listOf())

        if (realUsedPointList.isEmpty()) {
            // With no drawable points the map stays empty after the clear above.
            return
        }
        // originPoints在futurePoints前部分
        if (minutelyUpdatePoints.isEmpty() && originPoints.isNotEmpty()) {
            // Without smooth routes, the last two past points (or the only one) serve as the car's
            // path.
            val originPointsTakeLastCount2 = originPoints.takeLast(2)
            if (originPointsTakeLastCount2.isNotEmpty()) {
                minutelyUpdatePoints.addAll(originPointsTakeLastCount2)
            }
        }
        LogUtils.d("points", realUsedPointList.size)

        // The delivering flag shortens the glide path, hides the arrival text and changes the
        // camera fit.
        val delivering = mMapQueryViewModel.expressIsDelivering() // 是否派送中

        // Icons come as a triple per courier: car, motorbike, small car; unknown codes use the
        // default triple, and the small car is preselected.
        val defaultExpress = expressIconMap[mMapQueryViewModel.comCode]
            ?: Triple(
                R.drawable.icon_map_default_car,
                R.drawable.icon_map_default_moto,
                R.drawable.icon_map_default_little_car
            )
        var carIcon = defaultExpress.third // 默认小车图标

        // The vehicle type from the view model picks the triple's entry; LittleCar keeps the
        // preselected third icon.
        val carRes = mAiTimeViewModel.getCarRes()
        when (carRes) {
            CarState.Car -> {
                carIcon = defaultExpress.first
            }

            CarState.Moto -> {
                carIcon = defaultExpress.second
            }

            CarState.LittleCar -> {

            }
        }

        // 添加起点标记
        val sendCityCarOption = createCustomMarker(
            realUsedPointList[0],
            mAiTimeViewModel.expressSentCity.value,
            R.layout.layout_map_send_marker
        )

        // Used by both arrival-text branches below.
        val arrivalTime = mAiTimeViewModel.getArrivalTime()

        // 线
        if (originPoints.isNotEmpty()) {

            // 终点
            val builder = CarMarkerBuilder(this)
                .setLatLng(originPoints[originPoints.size - 1])
            // In the signed state no car or end marker is drawn for past routes.
            if (mAiTimeViewModel.mapQueryState.value != MapQueryState.StateSign) {
                if (minutelyUpdatePoints.size > 0) {
                    // 平滑移动
                    val smoothMoveMarker = SmoothMoveMarker(amap)
                    // 派送中只取最后几个点
                    if (delivering) {
                        // While delivering, only the last six glide points are used.
                        minutelyUpdatePoints = minutelyUpdatePoints.takeLast(6).toMutableList()
                    }
                    // 设置描述
                    smoothMoveMarker.setDescriptor(BitmapDescriptorFactory.fromResource(carIcon))

                    // 取距离最近的点，将包裹当前位置一个个点去平滑
                    val startPoint = minutelyUpdatePoints[0]
                    // The pair's first value is used as an index: that element is overwritten with
                    // startPoint and the car glides from there to the end. A null result leaves
                    // the marker without a path, though it is still tracked for clearing.
                    val integerLatLngPair = SpatialRelationUtil.calShortestDistancePoint(
                        minutelyUpdatePoints,
                        startPoint
                    )

                    if (null != integerLatLngPair) {
                        // 找出最小距离的点的index值
                        val index = integerLatLngPair.first
                        minutelyUpdatePoints[index] = startPoint
                        smoothMoveMarker.setPoints(
                            minutelyUpdatePoints.subList(index, minutelyUpdatePoints.size)
                        )
                        // Moves at constant speed over a total duration of 2 and draws above other
                        // markers at z 999.
                        smoothMoveMarker.setTotalDuration(2) //设置匀速移动时间
                        smoothMoveMarker.marker?.setZIndex(999f)
                        smoothMoveMarker.startSmoothMove()
                    }

                    mSmoothMarkers.add(smoothMoveMarker)
                    // With a gliding car, the static marker gets a transparent icon so only its
                    // text bubble shows at the last past point.
                    builder.setResource(R.drawable.icon_map_tranparent_marker)
                } else {
                    builder.setResource(carIcon)
                }
                // The error state labels the marker "快递异常"; otherwise the estimated arrival is
                // shown when shouldShowArrivalContent allows it, else the marker has no text. All
                // three sit at z 999, above the city labels at 699.
                if (mAiTimeViewModel.mapQueryState.value === MapQueryState.StateError) {
                    builder.setContent("快递异常")
                    val marker = amap.addMarker(builder.build())
                    marker?.setZIndex(999f)
                    mMarkerList.add(marker!!)
                } else if (shouldShowArrivalContent(arrivalTime, delivering)) {
                    builder.setContent(getArrivalContent(arrivalTime))
                    val marker = amap.addMarker(builder.build())
                    marker?.setZIndex(999f)
                    mMarkerList.add(marker!!)
                } else {
                    val marker = amap.addMarker(builder.build())
                    marker?.setZIndex(999f)
                    mMarkerList.add(marker!!)
                }
            }
        } else if (realUsedPointList.isNotEmpty()) {
            // 终点
            detailSameCityPoints.clear()
            // Only future points exist: same-city points are dropped so the bounds use the whole
            // route, and a transparent marker with arrival text is placed at the last point only
            // when that text should show.
            val builder = CarMarkerBuilder(this)
                .setLatLng(realUsedPointList[realUsedPointList.size - 1])
                .setResource(R.drawable.icon_map_tranparent_marker)
            if (shouldShowArrivalContent(arrivalTime)) {
                builder.setContent(getArrivalContent(arrivalTime))
                val marker = amap.addMarker(builder.build())
                marker?.setZIndex(999f)
                mMarkerList.add(marker!!)
            }
        }
        // 展示寄件人标签
        val startPointMarker = amap.addMarker(sendCityCarOption)
        // The send-city label, built at the route's first point, sits below the car markers (699 <
        // 999).
        startPointMarker?.setZIndex(699f)
        mMarkerList.add(startPointMarker!!)

        // 展示收件城市标签，有具体收件地址标签时，显示收件地址，反之，显示下一站城市
        val endPointMarker: Marker?

        if (mAiTimeViewModel.expressRecCity.value?.isNotEmpty() == true) {
            // With a receiving city known the end label shows it; otherwise it shows the next city
            // name, both at the route's last point.
            val endCityCarOption = createCustomMarker(
                realUsedPointList[realUsedPointList.size - 1],
                mAiTimeViewModel.expressRecCity.value,
                R.layout.layout_map_end_marker
            )
            endPointMarker = amap.addMarker(endCityCarOption)
        } else {
            val endCityCarOption = createCustomMarker(
                realUsedPointList[realUsedPointList.size - 1],
                mAiTimeViewModel.getNextCityName(),
                R.layout.layout_map_next_marker
            )
            endPointMarker = amap.addMarker(endCityCarOption)
        }
        endPointMarker?.setZIndex(699f)
        mMarkerList.add(endPointMarker!!)

        // 缩放地图
        val builder = LatLngBounds.Builder()

        // Not delivering and no detail points fits the same-city points if any, else the whole
        // route; otherwise it fits the detail points or, without them, the last 15 past points.
        // Example: delivering with 40 past points and no detail fits points 26 to 40.
        if (detailPoints.isEmpty() && !delivering) {
            if (detailSameCityPoints.isNotEmpty()) {// 同城专线
                for (latLng in detailSameCityPoints) {
                    builder.include(latLng)
                }
            } else {
                for (latLng in realUsedPointList) {
                    builder.include(latLng)
                }
            }
        } else {
            if (detailPoints.isNotEmpty()) {
                for (latLng in detailPoints) {
                    builder.include(latLng)
                }
            } else {
                // 最后15个点
                val takeLastCount = 15

                for (latLng in originPoints.takeLast(takeLastCount)) {
                    builder.include(latLng)
                }

            }
        }
        // Stored so sheet changes can later refit the same area through updateMapZoom.
        mLatLngBounds = builder.build()


        // Fits at once with the bottom inset for the sheet's current state.
        updateMapZoom(if (mAiTimeViewModel.sheetValue.value == MySheetValue.Hidden) ScreenUtils.dp2px(
            MapConstants.HideMapBottomPadding
        ) else ScreenUtils.dp2px(MapConstants.MapBottomPadding))
    }


    /**
     * Last camera bounds; null before any route draw and during a redraw.
     */
    fun getMLatLngBounds(): LatLngBounds? {
        return mLatLngBounds
    }

    fun setMLatLngBounds(mLatLngBounds: LatLngBounds?) {
        this.mLatLngBounds = mLatLngBounds
    }

    /**
     * padings is the bottom inset in pixels; the other insets are fixed. With no bounds yet,
     * nothing happens.
     */
    private fun updateMapZoom(padings: Int) {
        mLatLngBounds?.let {
            val updateRes = CameraUpdateFactory.newLatLngBoundsRect(
                it,
                ScreenUtils.dp2px(MapConstants.MapLeftPadding),
                ScreenUtils.dp2px(MapConstants.MapRightPadding),
                ScreenUtils.dp2px(MapConstants.MapTopPadding),
                padings,
            )
            // Animated fit over 250 ms.
            amap.animateCamera(updateRes, 250, null)
        }
    }

    /**
     * 下面的停留logo是否该展示
     *
     * @param arriveTime
     * @param isDelivering 是否派送中
     * @return
     */
    private fun shouldShowArrivalContent(arriveTime: String?, isDelivering: Boolean = false): Boolean {
        /**
         * 派送中不显示；无智能算时效权限或有预计到达时间时显示
         */
        if (isDelivering) {
            // While delivering, the text is never shown.
            return false
        }
        // Otherwise it shows when smart estimation is unavailable, where a placeholder is used, or
        // when an arrival time exists; with the ability but no time it is hidden.
        return mAiTimeViewModel.hasSmartEstimateAbility.value != true || !TextUtils.isEmpty(arriveTime)
    }

    private fun getArrivalContent(arriveTime: String?): String {
        // With the ability the time goes between "预计" and "到达"; without it a masked placeholder
        // text is shown.
        return if (mAiTimeViewModel.hasSmartEstimateAbility.value == true) "预计$arriveTime" + "到达" else "预计※月※日到达"
    }

    /**
     * 创建自定义marker
     *
     * @param latLng 位置
     * @param title  标签
     * @param resource  布局
     * @return markerOption
     */
    private fun createCustomMarker(latLng: LatLng, title: String?, resource: Int): MarkerOptions {
        // Inflated without a parent, so the layout's own sizes apply when it is rendered into the
        // marker bitmap.
        val markerView: View = LayoutInflater.from(this)
            .inflate(resource, null)
        // A null or empty title hides the title bar and its arrow, leaving only the pin; otherwise
        // the title text is set.
        if (title == null || TextUtils.isEmpty(title)) {
            //去掉title栏和背景
            markerView.findViewById<View>(R.id.qrll_title).visibility = View.GONE
            markerView.findViewById<View>(R.id.iv_car_arraw).visibility = View.GONE
        } else {
            val tvMarkTitle = markerView.findViewById<TextView>(R.id.tv_map_marker_hint)
            tvMarkTitle.text = title
        }
        // Anchor 0.5, 0.9 puts the map point at the horizontal centre, near the bottom of the
        // view.
        return MarkerOptions()
            .position(latLng)
            .icon(BitmapDescriptorFactory.fromView(markerView))
            .anchor(0.5f, 0.9f) // 偏移量
    }


    /**
     * 全屏展示
     *
     * @param activity
     */
    private fun fullScreen(activity: Activity) {
        val window = activity.window
        val decorView = window.decorView
        // Content is laid out behind the status bar; on Android M and later the light-status-bar
        // flag also switches the status icons to dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        } else {
            decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        }
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the transparent status bar colour set
        // next to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = android.graphics.Color.TRANSPARENT
    }


}
