/*
 * Turns the estimate set by initDetail into map trajectory segments, a timeline and status
 * LiveData for a delivery-time screen. aiTime launches a coroutine that posts the sender and
 * recipient cities, fetches AiMapTime from DeliveryService, and passes it to
 * successHandleRouteResult. That step starts an AMap ride route search from the last known
 * trajectory point to the recipient's coordinates, and every outcome of the search callback ends
 * in mergeRoute. mergeRoute marks segments as past or future, splits the current one by elapsed
 * time, chooses the vehicle icon and posts the route list and timeline. bind must run before
 * aiTime, because the route search is built from the bound activity.
 */
package com.eltara.delivery.vm

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RidePath
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RideStep
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.pojo.login.LoginData
import com.eltara.delivery.api.DeliveryService
import com.eltara.delivery.model.AIRoute
import com.eltara.delivery.model.AiEstimateData
import com.eltara.delivery.model.AiMapRoute
import com.eltara.delivery.model.AiMapTime
import com.eltara.delivery.model.AiRecAddressBean
import com.eltara.delivery.utils.CarState
import com.eltara.delivery.utils.MapConstants
import com.eltara.delivery.utils.MapQueryState
import com.eltara.delivery.utils.MapQueryUtils
import com.eltara.delivery.utils.MySheetValue
import com.eltara.delivery.utils.RoutingState
import com.eltara.mine.vip.helper.VipHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * Registered as an observer of the bound activity's lifecycle in bind; each private
 * MutableLiveData below is exposed through a read-only LiveData counterpart.
 */
class AiTimeViewModel : BaseViewModel(), DefaultLifecycleObserver {

    //全览界面配送详情
    private val _aiRouteList = MutableLiveData<List<AIRoute>>()

    // 地图轨迹对象
    private val _aiMapRouteList = MutableLiveData<List<AiMapRoute>>()
    private val _queryDefaultAiRecAddressBean = MutableLiveData<AiRecAddressBean>()

    //寄件人所在城市
    private val _expressSentCity = MutableLiveData<String>()

    //收件人所在城市
    private val _expressRecCity = MutableLiveData<String>()

    // 地图查询状态
    private val _mapQueryState = MutableLiveData<MapQueryState>(MapQueryState.InitState)

    //路线规划状态
    private val _routingState = MutableLiveData<RoutingState>(RoutingState.InitState)

    // 内部 sheet 状态
    private val _sheetValue = MutableLiveData<MySheetValue>(MySheetValue.PartiallyExpanded)

    //超时提示
    private val _timeoutHint = MutableLiveData<String>()
    /**
     * Fed from AiMapTime.errorMsg on each mergeRoute, even when that message is null.
     */
    val timeoutHint: LiveData<String> = _timeoutHint

    private val _hasSmartEstimateAbility = MutableLiveData<Boolean>(false)
    val hasSmartEstimateAbility: LiveData<Boolean> = _hasSmartEstimateAbility

    val aiTimeList: LiveData<List<AIRoute>> = _aiRouteList
    val aiMapRouteList: LiveData<List<AiMapRoute>> = _aiMapRouteList
    val queryDefaultAiRecAddressBean: LiveData<AiRecAddressBean> = _queryDefaultAiRecAddressBean
    val expressSentCity: LiveData<String> = _expressSentCity
    val expressRecCity: LiveData<String> = _expressRecCity
    val mapQueryState: LiveData<MapQueryState> = _mapQueryState
    val routingState: LiveData<RoutingState> = _routingState
    val sheetValue: LiveData<MySheetValue> = _sheetValue

    private val QuerySelectForecastTag = "querySelectForecastTag"
    /**
     * Filled from sign_for_time in mergeRoute and parsed by getArrivalTime; it stays empty until
     * the first merge.
     */
    private var mSignForTime: String = ""

    /**
     * Overwritten on every mergeRoute, with an empty string when the response carries no
     * probability.
     */
    var mEntireRouteProbability: String = ""
    fun getEntireRouteProbability(): String {
        return mEntireRouteProbability
    }


    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance; getArrivalTime
     * uses it for dates more than two days away.
     */
    private val dateFormatThreadLocal = object : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue(): SimpleDateFormat {
            return SimpleDateFormat("MM月dd日", Locale.getDefault())
        }
    }
    /**
     * Matches the -1 that indexOfLast returns when nothing matches, so a missing route list and a
     * route with no state "2" node are treated the same.
     */
    private val NoStoppingState = -1

    /**
     * City of the first route node in state "1"; cleared at the start of every mergeRoute so a
     * stale city is not carried over.
     */
    private var mNextCityName: String = ""
    /**
     * Icon choice kept between calls; mergeRoute only changes it when one of its conditions
     * applies.
     */
    private var mCarRes: CarState = CarState.LittleCar


    /**
     * Input for every query; when it is null, both cities are empty and the route destination
     * falls back to 0.0, 0.0.
     */
    var aiEstimate: AiEstimateData? = null
    /**
     * routeSearch reads this, so calling aiTime before bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: FragmentActivity

    fun getNextCityName(): String {
        return mNextCityName
    }

    fun getCarRes(): CarState {
        return mCarRes
    }

    /**
     * Returns the same instance so the call can be chained after obtaining the view model.
     */
    fun bind(activity: FragmentActivity): AiTimeViewModel {
        activity.lifecycle.addObserver(this)
        this.activity = activity
        refreshSmartEstimateAbility()
        return this
    }

    /**
     * The ability is granted when the new VIP scheme is off, or when VipHelper reports the named
     * ability; the setter is used, so this must run on the main thread.
     */
    fun refreshSmartEstimateAbility() {
        _hasSmartEstimateAbility.value =
            !LoginData.hasNewVipEnable() || VipHelper.INSTANCE.hasAbility("SMART_DELIVERY_ESTIMATE")
    }

    fun updateMySheetValue(sheetValue: MySheetValue) {
        // postValue allows calls from any thread; when several posts arrive before the main thread
        // runs, only the last value is delivered.
        _sheetValue.postValue(sheetValue)
    }

    /**
     * 根据寄收件地址查询时效及轨迹
     */
    private fun aiTimeAfterGetRecAddress(showDialog: Boolean = false) {
        //获取寄件城市
        val sendxzqArray = aiEstimate?.sendxzq?.split("#".toRegex())
            ?.dropLastWhile { it.isEmpty() }
            ?.toTypedArray()
        // sendxzq is '#'-separated: the second part is taken, or the only part. "A#B#C" gives "B"
        // and "A" gives "A"; an empty string splits to [""], which dropLastWhile removes, so the
        // city stays "".
        var fetchSendCity = ""
        if (sendxzqArray != null) {
            if (sendxzqArray.size >= 2) {
                fetchSendCity = sendxzqArray[1]
            } else if (sendxzqArray.size == 1) {
                fetchSendCity = sendxzqArray[0]
            }
        }

        _expressSentCity.postValue(fetchSendCity)


        //获取收件城市
        val recxzqArray = aiEstimate?.recxzq?.split("#".toRegex())
            ?.dropLastWhile { it.isEmpty() }
            ?.toTypedArray()
        // Same rule as the send city: "A#B#C" gives "B".
        var fetchRecCity = ""
        if (recxzqArray != null) {
            if (recxzqArray.size >= 2) {
                fetchRecCity = recxzqArray[1]
            } else if (recxzqArray.size == 1) {
                fetchRecCity = recxzqArray[0]
            }
        }

        // The region has its separators removed and is joined directly to the detail address.
        val recxzq = aiEstimate?.recxzq?.replace("#", "") ?: ""
        val recaddrdet = aiEstimate?.recaddrdet ?: ""
        val recAddressInput = "$recxzq$recaddrdet"
        val sendAddressInput = "${aiEstimate?.sendaddrdet}"
        // Both parts default to "", so this is false only when the recipient region and detail are
        // both empty or missing.
        mIsPredict = TextUtils.isEmpty(recAddressInput).not()

        //判断是否已签收
        when {
            // Order matters: signed wins over problem, and problem wins over both cities being
            // present; if no branch matches, the state keeps its previous value.
            aiEstimate?.isSigned() == true -> {
                _mapQueryState.postValue(MapQueryState.StateSign)
            }

            aiEstimate?.isProblem() == true -> {
                _mapQueryState.postValue(MapQueryState.StateError)
            }

            (fetchSendCity.isNotEmpty()) and (fetchRecCity.isNotEmpty()) -> {
                _mapQueryState.postValue(MapQueryState.HasRecCityAndSendCity)
            }
        }

        _expressRecCity.postValue(fetchRecCity)
        // Catches anything thrown inside the launched block, including coordinate parsing in
        // calculateRideRouteAsyn before the search starts, and turns it into the no-data states.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            if (showDialog) {
                hideLoading()
            }
            _mapQueryState.postValue(MapQueryState.NoSata)
            _routingState.postValue(RoutingState.NoRoutingData)
        }) {
            if (showDialog) {
                showLoading("正在进行时效预估...")
            }
            // A null response is treated as no data for both the map and the routing states.
            val t: AiMapTime? = DeliveryService.getAiMapData(aiEstimate)
            // Every non-null response is processed the same way; only the send-city-only case also
            // posts OnlyHasSendCity, and it is reached only when the order is neither a problem
            // nor signed.
            when {
                t == null -> {
                    _mapQueryState.postValue(MapQueryState.NoSata)
                    _routingState.postValue(RoutingState.NoRoutingData)
                }

                aiEstimate?.isProblem() == true -> {
                    successHandleRouteResult(t)
                }

                aiEstimate?.isSigned() == true -> {
                    successHandleRouteResult(t)
                }

                (fetchSendCity.isNotEmpty()) and (fetchRecCity.isEmpty()) -> {
                    _mapQueryState.postValue(MapQueryState.OnlyHasSendCity)
                    successHandleRouteResult(t)
                }

                else -> {
                    successHandleRouteResult(t)
                }
            }
            // The loading dialog closes once the route search has been started, not when its
            // callback arrives.
            if (showDialog) {
                hideLoading()
            }
        }
    }


    /**
     * Public entry point; initDetail and bind should be called first.
     */
    fun aiTime(showDialog: Boolean = false) {
        aiTimeAfterGetRecAddress(showDialog)
    }


    fun getAiMapAndTime(showDialog: Boolean? = false) {
    }

    override fun onCleared() {
        super.onCleared()
    }


    private fun handleRouteResult(t: AiMapTime) {
        successHandleRouteResult(t)
    }

    /**
     * A search starts when either routing segments or route nodes exist; if both are empty,
     * nothing is posted for this response.
     */
    fun successHandleRouteResult(aiTime: AiMapTime) {
        val aiRoutes = aiTime.routing
        if (!aiRoutes.isNullOrEmpty()) {
            calculateRideRouteAsyn(aiTime)
        } else {
            if (!aiTime.route.isNullOrEmpty()) {
                calculateRideRouteAsyn(aiTime)
            }
        }
    }


    /**
     * 计算路线规划
     */
    private fun calculateRideRouteAsyn(aiTime: AiMapTime) {
        val aiRoutes = aiTime.routing
        // The starting point is the last "lon,lat" pair of the last routing segment, for example
        // "120.3,30.4" from "120.1,30.2;120.3,30.4", or else the location of the last route node.
        val fromLocation = if (!aiRoutes.isNullOrEmpty()) {
            val lastOrNull = aiTime.routing?.lastOrNull()
            val last = lastOrNull?.locations?.split(";")?.last()
            last
        } else {
            val lastOrNull = aiTime.route
            val last = lastOrNull?.last()
            last?.location
        }
        if (!TextUtils.isEmpty(fromLocation)) {
            val sendPoint = fromLocation?.split(',')
            // Stored as "lon,lat" while LatLonPoint takes latitude first, so the indexes are
            // swapped; a value without a comma throws here.
            val fromPoint = LatLonPoint(sendPoint!![1].toDouble(), sendPoint[0].toDouble())
            val toPoint = LatLonPoint(aiEstimate?.recFlat ?: 0.0, aiEstimate?.recFlon ?: 0.0)
            routeSearch(fromPoint, toPoint, aiTime)
        }
    }

    /**
     * 路线规划
     */
    private fun routeSearch(
        fromPoint: LatLonPoint,
        toPoint: LatLonPoint,
        aiTime: AiMapTime
    ) {
        // The listener reacts only to ride results, because only a ride query is issued below.
        val routeSearch = RouteSearch(activity)
        routeSearch.setRouteSearchListener(object : RouteSearch.OnRouteSearchListener {
            override fun onBusRouteSearched(result: BusRouteResult?, errorCode: Int) {

            }

            override fun onDriveRouteSearched(result: DriveRouteResult?, errorCode: Int) {

            }

            override fun onRideRouteSearched(result: RideRouteResult?, errorCode: Int) {
                // 3003：无法规划骑行路线，只合并已有轨迹
                if (errorCode == 3003) {
                    mergeRoute(null, aiTime)
                    return
                }
                // 1000 is the AMap search SDK's success code; only a success with at least one
                // path produces a detailed, not-yet-travelled segment.
                if (errorCode == 1000) {
                    val aiMapRoute = AiMapRoute()
                    if (result != null) {
                        if (result.paths.isNotEmpty()) {
                            aiMapRoute.isDetailRoute = true
                            aiMapRoute.locations = buildLocations(fromPoint, result)
                            aiMapRoute.hasPast = false
                            mergeRoute(aiMapRoute, aiTime, fromPoint)
                        } else {
                            mergeRoute(null, aiTime)
                        }
                    } else {
                        mergeRoute(null, aiTime)
                    }
                } else {
                    mergeRoute(null, aiTime)
                }
            }

            override fun onWalkRouteSearched(result: WalkRouteResult?, errorCode: Int) {

            }
        })
        // The origin is the last trajectory point and the destination is the recipient's
        // coordinates.
        val fromAndTo = RouteSearch.FromAndTo(fromPoint, toPoint)
        // 骑行路线
        val query = RouteSearch.RideRouteQuery(fromAndTo)
        routeSearch.calculateRideRouteAsyn(query)
    }

    /**
     * Flattens every polyline point of every path and step into "lon,lat;" pairs, prepends the
     * start point when it differs from the first pair, and drops the trailing ';'. With start lon
     * 120.0, lat 30.0 and one polyline point lon 120.1, lat 30.1, the result is
     * "120.0,30.0;120.1,30.1".
     */
    fun buildLocations(start: LatLonPoint, result: RideRouteResult): String {
        val stringBuilder = StringBuilder()
        val paths = result.paths
        paths?.forEach { path: RidePath ->
            val steps = path.steps
            steps?.forEach { step: RideStep ->
                val polyline = step.polyline
                polyline?.forEach { point ->
                    stringBuilder.append("${point.longitude},${point.latitude};")
                }
            }
        }

        var replacePolyline = stringBuilder.toString()
        //判断起点是否为轨迹的首个点，不是则补到最前面
        if (!TextUtils.isEmpty(replacePolyline)) {
            val firstPointInPolyline = replacePolyline.split(";").first()
            if (!TextUtils.isEmpty(firstPointInPolyline)) {
                val split = firstPointInPolyline.split(',')
                // The comparison is textual, using Double.toString on both sides, which is the
                // same formatting used to build the string.
                if (split[0] != start.longitude.toString() || split[1] != start.latitude.toString()) {
                    stringBuilder.insert(0, "${start.longitude},${start.latitude};")
                    replacePolyline = stringBuilder.toString()
                }
            }
        }
        // Removes the separator left by the last appended pair.
        if (replacePolyline.isNotEmpty() && replacePolyline.endsWith(";")) {
            replacePolyline = replacePolyline.dropLast(1)
        }
        return replacePolyline
    }

    /**
     * Parses mSignForTime as "yyyy-MM-dd HH:mm:ss" and compares its midnight with today's
     * midnight: a difference of 0, 1 or 2 days returns 今天, 明天 or 后天, and any other difference,
     * including past days, returns "MM月dd日". If parsing fails, as it does on an empty string
     * before any merge, the raw value is returned.
     */
    fun getArrivalTime(): String {
        // 定义日期时间的格式
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        try {
            // 解析原始字符串为Date对象
            val date = format.parse(mSignForTime)

            // 将Date转换为Calendar对象
            val calendar = Calendar.getInstance()
            calendar.time = date

            // 获取今天日期并重置时间
            val today = Calendar.getInstance()
            today[Calendar.HOUR_OF_DAY] = 0
            today[Calendar.MINUTE] = 0
            today[Calendar.SECOND] = 0
            today[Calendar.MILLISECOND] = 0

            // 获取解析日期并重置时间
            val calendarClone = calendar.clone() as Calendar
            calendarClone[Calendar.HOUR_OF_DAY] = 0
            calendarClone[Calendar.MINUTE] = 0
            calendarClone[Calendar.SECOND] = 0
            calendarClone[Calendar.MILLISECOND] = 0

            // 计算日期的差异
            val dayDifference =
                ((calendarClone.timeInMillis
                        - today.timeInMillis) / (1000 * 60 * 60 * 24)).toInt()


            // 根据日期差异返回相应的描述
            return when (dayDifference) {
                0 -> "今天"
                1 -> "明天"
                2 -> "后天"
                else -> dateFormatThreadLocal.get()?.format(date).toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mSignForTime
    }

    private fun mergeRoute(detailRoute: AiMapRoute?, aiTime: AiMapTime?, brachAddressLatLng: LatLonPoint? = null) {

        val locations = detailRoute?.locations
        var startTime = ""
        var endTime = ""
        // Reset on every merge, so only a state "1" node in this response can set it.
        mNextCityName = ""
        if (aiTime != null) {
            mEntireRouteProbability = aiTime.entire_route_probability ?: ""
            _timeoutHint.postValue(aiTime.errorMsg)
            mSignForTime = aiTime.sign_for_time ?: ""

            // Index of the last state "2" node; when there is none, the elapsed-time proportion
            // below is computed, otherwise it is 0.
            val lastNoStateIndex = aiTime.route?.indexOfLast { it.state == "2" } ?: NoStoppingState
            // Despite the name, this is the last node in state "0" or "2": states ["0","0","1"]
            // give 1. It is -1 when none match and 0 when route is null.
            val firstNoDeliveryStateIndex =
                aiTime.route?.indexOfLast { it.state == "0" || it.state == "2" } ?: 0
            // For a node with a null city, toString yields the text "null".
            val firstStartState = aiTime.route?.firstOrNull { it.state == "1" }
            firstStartState?.let {
                mNextCityName = firstStartState.city.toString()

            }

            /**
             * 下一站是否与当前站在同城
             */
            var distributionInSameCity = true
            val nextCityName = aiTime.route?.getOrNull(firstNoDeliveryStateIndex)?.city ?: ""
            // 根据下一个站点是否和当前站点在同城确定icon类型
            val nextStoppingCityName =
                aiTime.route?.getOrNull(firstNoDeliveryStateIndex + 1)?.city ?: ""
            // Compares the city at the index with the next node's city; if either is missing,
            // mCarRes keeps its earlier value.
            if (TextUtils.isEmpty(nextStoppingCityName).not() && TextUtils.isEmpty(nextCityName).not()) {
                if (nextCityName != nextStoppingCityName) {
                    mCarRes = CarState.Car
                    distributionInSameCity = false
                } else {
                    mCarRes = CarState.LittleCar
                }
            }

            // With a detailed ride route present, the last node's state overrides the icon: "0"
            // gives Moto and "2" gives LittleCar.
            if (!aiTime.route.isNullOrEmpty())
            {
                val lastOrNull = aiTime.route?.lastOrNull()
                if(lastOrNull!=null){
                        if(!detailRoute?.locations.isNullOrEmpty())
                        {
                            if(lastOrNull.state == "0"){
                                mCarRes = CarState.Moto
                            }
                            else if(lastOrNull.state == "2"){
                                mCarRes = CarState.LittleCar
                            }
                        }
                }
            }
            // The sending state overrides every earlier icon choice.
            if (isDeliveryState()) {
                mCarRes = CarState.Moto
            }
            // The current leg runs from the indexed node's leave_time to the next node's
            // arrive_time.
            startTime = aiTime.route?.getOrNull(firstNoDeliveryStateIndex)?.leave_time ?: ""
            endTime = aiTime.route?.getOrNull(firstNoDeliveryStateIndex + 1)?.arrive_time ?: ""
            val currentTime = Date()
            // Percent of the leg elapsed, clamped to 0–100, then forced to 90 when above 90 or not
            // positive, so this branch always yields a value in (0, 90]. From 10:00 to 12:00, at
            // 11:00 it gives 50; at 11:54 it gives 95, which becomes 90.
            val timeProportion = if (lastNoStateIndex == NoStoppingState) {
                var calculateTimeProportion = 0.0
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    val startDate = MapQueryUtils.parseTime(startTime)
                    val endDate = MapQueryUtils.parseTime(endTime)
                    if (startDate != null && endDate != null) {
                        val startListTime = startDate.time
                        val endListTime = endDate.time
                        val currentTimeListTime = currentTime.time
                        calculateTimeProportion = if (endListTime - startListTime > 0) {
                            ((currentTimeListTime - startListTime) / (endListTime - startListTime).toDouble() * 100)
                                .coerceIn(0.0, 100.0)
                        } else {
                            0.0
                        }
                    }
                }
                if (calculateTimeProportion > 90 || calculateTimeProportion <= 0) {
                    calculateTimeProportion = 90.0
                }
                calculateTimeProportion
            } else {
                0.0
            }
            val mapRoutes = ArrayList<AiMapRoute>()
            val routeFromApi = aiTime.routing
            if (!routeFromApi.isNullOrEmpty()) {
                val size = routeFromApi.size
                for (index in 0 until size) {
                    val tempAiMapRoute = routeFromApi[index]
                    // Segments before the index are past and those after it are future; with an
                    // index of -1, every segment is future.
                    if (index < firstNoDeliveryStateIndex) {
                        tempAiMapRoute.hasPast = true
                        mapRoutes.add(tempAiMapRoute)
                    } else if (index == firstNoDeliveryStateIndex) {
                        // Counts the "lon,lat" pairs; a single point cannot be split.
                        val locationsSize = tempAiMapRoute.locations?.split(";")?.size ?: 0

                        // 只有多于一个点的路段才按时间比例拆分
                        if ((timeProportion > 0) and (locationsSize > 1)) {
                            val aiMapRoutePair = splitRoute(tempAiMapRoute, timeProportion, distributionInSameCity)

                            val firstHalfRoute = aiMapRoutePair.first

                            val secondHalfRoute = aiMapRoutePair.second

                            mapRoutes.add(firstHalfRoute)
                            mapRoutes.add(secondHalfRoute)
                        } else {
                            // These flags are set on the objects from aiTime.routing themselves,
                            // not on copies.
                            routeFromApi[index].hasPast = false
                            routeFromApi[index].isDistributionInSameCity = distributionInSameCity
                            mapRoutes.add(routeFromApi[index])
                        }
                    } else {
                        routeFromApi[index].hasPast = false
                        mapRoutes.add(routeFromApi[index])
                    }
                }
            }

            // Signed orders get no detailed segment; while sending, the detailed route is split at
            // 10%, so a short leading stretch is drawn as already travelled.
            if (aiEstimate?.isSigned() != true) {
                if (detailRoute != null) {
                    if (aiEstimate?.isSending() == true) {
                        detailRoute.hasPast = false
                        detailRoute.isDetailRoute = true
                        val splitRoute: Pair<AiMapRoute, AiMapRoute> = splitRoute(detailRoute, 10.0)
                        mapRoutes.add(splitRoute.first)
                        mapRoutes.add(splitRoute.second)
                    } else {
                        detailRoute.hasPast = false
                        detailRoute.isDetailRoute = true
                        mapRoutes.add(detailRoute)
                    }
                }
            }

            // 添加轨迹点到地图并展示
            _aiMapRouteList.postValue(mapRoutes)

            val timeAiRoutes = aiTime.route
            if (!timeAiRoutes.isNullOrEmpty()) {
                // The cast lets the extra node be appended to the same list object held by
                // aiTime.route, which is also the list that gets posted.
                val oldAIRoutes = aiTime.route as MutableList<AIRoute>
                //最后一个
                val lastOrNull = timeAiRoutes.last()

                //快递员开始派送
                if (!aiTime.delivery_time.isNullOrEmpty() && aiEstimate?.isSending() != true && !aiTime.deliveryTimeBeforeNow()) {
                    // Appended only when delivery_time is set, the order is not sending and
                    // deliveryTimeBeforeNow is false; the node reuses the last node's place and
                    // gets state "1".
                    val deliveryRoute = AIRoute()
                    //追加"快递员开始派送"节点
                    deliveryRoute.name = "快递员开始派送"
                    deliveryRoute.arrive_time = aiTime.delivery_time
                    deliveryRoute.city = lastOrNull.city
                    deliveryRoute.district = lastOrNull.district
                    deliveryRoute.province = lastOrNull.province
                    deliveryRoute.location = lastOrNull.location
                    deliveryRoute.state = "1"
                    deliveryRoute.deliveryState = "1"
                    oldAIRoutes.add(deliveryRoute)
                }
                _aiRouteList.postValue(oldAIRoutes)
            } else {
                // The map segments have already been posted at this point; only the timeline is
                // reported as empty.
                _routingState.postValue(RoutingState.NoRoutingData)
            }
        } else {
            _mapQueryState.postValue(MapQueryState.NoSata)
        }
    }


    /**
     * splitIndex is size × percentage / 100, truncated and at least 1. With 10 points at 50% it is
     * 5: the first half runs p0 → p1..p4 → p5 and the second half p5 → p4..p8 → p9. Callers pass
     * at most 90, which keeps splitIndex below size for lists of two or more points.
     */
    private fun splitRoute(
        tempAiMapRoute: AiMapRoute,
        percentage: Double,
        distributionInSameCity: Boolean = true
    ): Pair<AiMapRoute, AiMapRoute> {
        val locations = tempAiMapRoute.locations
        val locationList = locations?.split(";")
        val size = locationList?.size ?: 0
        var splitIndex = (size * percentage / 100).toInt()
        if (splitIndex < 1) splitIndex = 1
        val firstHalfRoute = AiMapRoute()
        firstHalfRoute.hasPast = true
        firstHalfRoute.smooth = true //过去的时效绘制为光滑的
        firstHalfRoute.isDetailRoute = tempAiMapRoute.isDetailRoute
        firstHalfRoute.isDeliveryState = true
        firstHalfRoute.start_location = locationList?.get(0)
        firstHalfRoute.locations = locationList?.subList(1, splitIndex)?.joinToString(";")
        firstHalfRoute.end_location = locationList?.get(splitIndex)
        firstHalfRoute.isDistributionInSameCity = distributionInSameCity
        val secondHalfRoute = AiMapRoute()
        secondHalfRoute.hasPast = false
        secondHalfRoute.smooth = false
        secondHalfRoute.isDetailRoute = tempAiMapRoute.isDetailRoute
        secondHalfRoute.isDeliveryState = true
        secondHalfRoute.start_location = locationList?.get(splitIndex)
        secondHalfRoute.end_location = locationList?.last()
        secondHalfRoute.locations =
            locationList?.subList(splitIndex - 1, locationList.size - 1)?.joinToString(";")
        secondHalfRoute.isDistributionInSameCity = distributionInSameCity

        return Pair(firstHalfRoute, secondHalfRoute)
    }

    /**
     * True while the estimate reports a sending state; mergeRoute also uses this to force the Moto
     * icon.
     */
    fun isDeliveryState(): Boolean {
        return aiEstimate?.isSending() == true
    }

    /**
     * 设置预估数据
     */
    fun initDetail(data: AiEstimateData?) {
        // Replaces the input for the next aiTime call without clearing values that have already
        // been posted.
        this.aiEstimate = data
    }

    /**
     * 寄件行政区是否与传入的相同
     */
    fun isSelectedSameXzq(xzq: String): Boolean {
        // With exactly four '#' parts, the first three are joined with commas ("A#B#C#D" gives
        // "A,B,C"); MapRegex is then removed from both sides before comparing. An empty sendxzq
        // returns false.
        if (!TextUtils.isEmpty(aiEstimate?.sendxzq)) {
            var sendxzq = aiEstimate?.sendxzq
            val sendxzqList = sendxzq?.split("#")
            if (!sendxzqList.isNullOrEmpty() && sendxzqList.size == 4) {
                sendxzq = sendxzqList.take(3).joinToString(",")
            }
            val oldSendxzq = sendxzq?.replace(MapConstants.MapRegex, "")
            val newSendxzq = xzq.replace(MapConstants.MapRegex, "")
            return TextUtils.equals(oldSendxzq, newSendxzq)
        }
        return false
    }

    private fun hintAiRecAddress() {
    }

    private fun recHasCache(t: AiMapTime): Boolean {
        return false
    }


    fun closeHint() {
    }


    fun cacheDetailRoute(
        routeInfo: String?,
        deliveryBranchLocation: LatLonPoint?,
        aiRecAddressBean: AiRecAddressBean
    ) {
    }

    /**
     * Set in aiTimeAfterGetRecAddress from whether the combined recipient address is empty.
     */
    var mIsPredict: Boolean = false

}
