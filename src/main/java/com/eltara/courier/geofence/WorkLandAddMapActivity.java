/*
 * Lets the user edit an area polygon on an AMap map, starting from the solid points in the "lands"
 * extra and returning the edited solid points as the "lands" result. The working list `selected`
 * puts a virtual midpoint after each solid point: getVirtualPointList builds it, getSolidList
 * strips it, and addMarkersToMap redraws every marker and the outline from it. Dragging, removing
 * through the info window and resetting each copy `selected` into lastLandMarkerList first, so the
 * undo button can restore one previous step. onClick and onResume pass through lazily built
 * AndroidAOP join points before their body methods run. A single location fix supplies the city
 * code that the reset flow needs, then stops the location client.
 */
package com.eltara.courier.geofence;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.base.BaseAppCompatActivity;
import com.eltara.base.TitleBar;
import com.eltara.constants.WebHelper;
import com.eltara.courier.R;
import com.eltara.courier.amap.poi.PoiService;
import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.courier.pojo.LandMark;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 高德地图实现的添加地区界面
 *
 */
public class WorkLandAddMapActivity extends BaseAppCompatActivity implements View.OnClickListener,
        LocationSource, AMapLocationListener,AMap.OnMarkerClickListener,
        AMap.OnMapTouchListener, AMap.OnMarkerDragListener {
    /**
     * Receives the activity lifecycle calls through onCreate, the onResume body, onPause,
     * onDestroy and onSaveInstanceState.
     */
    private MapView mapView;
    private AMap aMap;
    private LatLng mCurrentPoint;
    private ImageView btn_locate;
    /**
     * Created lazily in activate and set back to null by deactivate, so a later activate starts a
     * fresh client.
     */
    private AMapLocationClient mAMapLocationClient;
    /**
     * The map's callback for drawing the location dot; stored by activate and called from
     * onLocationChanged.
     */
    private OnLocationChangedListener mListener;
    /**
     * Working list drawn on the map; after getVirtualPointList, n solid points give 2n entries
     * alternating solid, midpoint, and each marker's title is its index here.
     */
    private List<LandMark> selected = new ArrayList<>();
    /**
     * Filled by the first successful location fix; while it is still empty, confirming the reset
     * dialog does nothing.
     */
    private String cityCode = null;
    private Handler handler;
    //上一次的操作可以撤销
    private final List<LandMark> lastLandMarkerList = new ArrayList<>();
    private RelativeLayout rl_operations_tips;
    private TextView tv_cancel_up;
    /**
     * Join point for the activity's onClick, built on the first click; volatile so the
     * double-checked locking in onClick publishes a fully set-up object.
     */
    private volatile AndroidAopJoinPoint onClick$$eaf36458721051735beb332c1a05516d$$AndroidAOPField;
    /**
     * Lazily built join point for onResume, published the same way.
     */
    private volatile AndroidAopJoinPoint onResume$$0a9c8e44c39d787fa174f69fa347e64f$$AndroidAOPField;

    /**
     * Ties the area search screen's result back to onActivityResult.
     */
    private static final int request_code_select_land = 103;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_land_map2);
        // Main-looper handler, used here only to delay showing the operation tips.
        handler = new Handler(Looper.getMainLooper());
        final TitleBar titleBar = (TitleBar) findViewById(R.id.rl_activity_title);
        titleBar.setTitleText("添加收派范围");
        titleBar.setTextRight("重置");
        titleBar.setTitleBarListener(new TitleBar.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // The right title button resets the polygon: after confirmation it opens
                // LandAroundListSearchActivity for the located city, whose result is handled in
                // onActivityResult.
                UIExtKt.showAlert(WorkLandAddMapActivity.this, "请重新选择地区", "取消", null, "确定", dialog -> {
                    if (!TextUtils.isEmpty(cityCode)) {
                        Intent intent = new Intent(WorkLandAddMapActivity.this, LandAroundListSearchActivity.class);
                        intent.putExtra("cityCode", cityCode);
                        startActivityForResult(intent, request_code_select_land);
                    }
                    return null;
                });
            }
        });

        // The save and undo buttons, and the video icon below, route through onClick and its join
        // point.
        findViewById(R.id.tv_save_landmark).setOnClickListener(this);
        tv_cancel_up = findViewById(R.id.tv_cancel_up);
        tv_cancel_up.setOnClickListener(this);
        // Undo starts disabled until an edit fills lastLandMarkerList; resetCancelBtn toggles it
        // afterwards.
        tv_cancel_up.setEnabled(false);
        ImageView ico_video_play = findViewById(R.id.ico_video_play_nor);
        rl_operations_tips = (RelativeLayout) findViewById(R.id.rl_operations_tips);
        //添加操作提示
        handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs one second after onCreate and slides the tips panel in
                                    // with the scan_menu_in animation.
                                    rl_operations_tips.setAnimation(AnimationUtils.loadAnimation(WorkLandAddMapActivity.this, R.anim.scan_menu_in));
                                    rl_operations_tips.setVisibility(View.VISIBLE);
                                }
                            }
                , 1000
        );

        ico_video_play.setOnClickListener(this);
        //读取传入的实点并补充虚点
        if (getIntent() != null && getIntent().hasExtra("lands")) {
            // Unchecked cast: the extra is read as a list of solid LandMark points; without the
            // extra the empty default stays.
            selected = (List<LandMark>) getIntent().getSerializableExtra("lands");
        }
        if (selected == null) {
            selected = new ArrayList<>();
        }
        // Converts the incoming solid points into the interleaved working list before the first
        // draw.
        selected = getVirtualPointList(selected);

        mapView = (MapView) findViewById(R.id.bmapsView);
        // mapView.onCreate must run before getMap so that the map exists for setUpMap.
        mapView.onCreate(savedInstanceState);
        // Looked up before setUpMap, because setUpMap changes this button's image.
        btn_locate = (ImageView) findViewById(R.id.btn_locate);
        btn_locate.setOnClickListener(this);
        if (aMap == null) {
            aMap = mapView.getMap();
            if (aMap != null) {
                setUpMap();
            }
        }
        // Draws the initial shape; this relies on aMap having been set above.
        addMarkersToMap(selected);
    }

    /**
     * 添加虚点
     *
     * @param indoorPoints 实点列表
     * @return 包含虚点的列表
     */
    private List<LandMark> getVirtualPointList(List<LandMark> indoorPoints) {
        // Works on a copy, so the caller's list is not modified. Walking from the last index down
        // means each insert shifts only later entries, so solid point i is still at index i when
        // its midpoint goes in just before it. Trace for [A,B,C]: i=2 inserts mid(C,B) at 2, i=1
        // inserts mid(B,A) at 1, i=0 appends mid(A,C) at index 5, giving [A,mAB,B,mBC,C,mCA]. An
        // empty list returns empty; a single point gets a midpoint equal to itself.
        List<LandMark> fullPoints = new ArrayList<>(indoorPoints);
        //从最后一个开始添加虚点
        for (int i = indoorPoints.size() - 1; i >= 0; i--) {
            //当前点的下标
            int currentIndex = i;
            //点（当前点）的下一个点，初始定为小一标，如果currentIndex是第一个元素则next取最后一个元素
            int next = currentIndex - 1;

            //虚点的position位置
            int virtualCurrentIndex = i;

            // Index 0 pairs with the last solid point so the closing edge also gets a midpoint,
            // and that midpoint is appended at the end rather than placed before the first point.
            if (currentIndex == 0) {
                next = indoorPoints.size() - 1;
                virtualCurrentIndex = fullPoints.size();
            }
            //当前点
            LandMark current = indoorPoints.get(currentIndex);
            //当前点的前一个点
            LandMark last = indoorPoints.get(next);
            //虚点
            LandMark virtualPoint = new LandMark();
            virtualPoint.position = virtualCurrentIndex;
            virtualPoint.boolSolidPoint = false;
            virtualPoint.setLat(getMiddleLat(current, last));
            virtualPoint.setLng(getMiddleLng(current, last));
            fullPoints.add(virtualPoint.position, virtualPoint);//  从大下标往小下标插入，前面的位置不受影响，所以可直接添加
        }
        return fullPoints;
    }

    /**
     * Plain arithmetic mean, e.g. latitudes 30.0 and 30.2 give 30.1.
     */
    private double getMiddleLat(LandMark current, LandMark last) {
        return (current.getLat() + last.getLat()) / 2;
    }

    /**
     * Same averaging for the longitudes.
     */
    private double getMiddleLng(LandMark current, LandMark last) {
        return (current.getLng() + last.getLng()) / 2;
    }

    /**
     * Sets the location dot style, the UI controls and this activity's location, marker and touch
     * listeners; needs aMap and btn_locate already assigned.
     */
    private void setUpMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.img_location));
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(0.1f);// 设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);

        UiSettings mUiSettings;//实例化UiSettings类对象
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setMyLocationButtonEnabled(true);//显示默认的定位按钮
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setLogoPosition(0);
        // With this activity as location source, enabling my-location makes the map call activate,
        // which starts the one-shot location request.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);
        // Overrides the earlier true, so the built-in locate button stays hidden and btn_locate is
        // used instead.
        mUiSettings.setMyLocationButtonEnabled(false);
        aMap.setOnMarkerDragListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapTouchListener(this);

        CustomInfoWindow customInfoWindow=new CustomInfoWindow(WorkLandAddMapActivity.this);

        // Gives the info window adapter the listener that removes a solid point when its view is
        // clicked.
        customInfoWindow.setOnListener(new RemovePointClickListener());
        aMap.setInfoWindowAdapter(customInfoWindow);
        // Shows the pressed locate icon until onLocationChanged swaps in the normal one.
        btn_locate.setImageResource(R.drawable.amap_location_pressed);
    }

    /**
     * 信息窗口中删除实点的点击监听
     */
    class RemovePointClickListener implements View.OnClickListener {
        /**
         * Lazily built join point for this listener's onClick, published with the same
         * double-checked pattern as the activity's.
         */
        private volatile AndroidAopJoinPoint onClick$$3596207c5d04455010c270f7ca1f0ef2$$AndroidAOPField;

        /**
         * Refuses removal while three or fewer solid points exist, so the polygon keeps at least
         * three corners. Otherwise it snapshots for undo, removes the LandMark held in the clicked
         * view's tag, then strips and rebuilds the midpoints, e.g. removing B from four solid
         * points A,B,C,D gives [A,mAC,C,mCD,D,mDA].
         */
        @AopKeep
        public final void onClick$$3596207c5d04455010c270f7ca1f0ef2$$AndroidAOP(View v) {
            if (getSolidList(selected).size() <= 3) {
                showToast("至少需要三个实心点");
            } else {
                cacheLastOperactionsList();
                LandMark selectedMarker = (LandMark) v.getTag();
                selected.remove(selectedMarker);
                selected = getSolidList(selected);
                selected = getVirtualPointList(selected);
                addMarkersToMap(selected);
            }
        }

        //经AOP切面分发到实际的点击处理
        @Override
        @AopKeep
        public void onClick(View v) {
            try {
                // Double-checked locking: the volatile field is tested, then tested again under
                // the lock, so concurrent first clicks create one join point, which records the
                // MatchOnClick cut class, the View argument and the invoke class that calls the
                // body.
                if (onClick$$3596207c5d04455010c270f7ca1f0ef2$$AndroidAOPField == null) {
                    synchronized (this) {
                        if (onClick$$3596207c5d04455010c270f7ca1f0ef2$$AndroidAOPField == null) {
                            AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint("com_eltara_courier_geofence_WorkLandAddMapActivity$3$Invoke273349efd0181cad295b2c78daae4b48",
                                    RemovePointClickListener.class, "onClick",
                                    "onClick$$3596207c5d04455010c270f7ca1f0ef2$$AndroidAOP", false, this);
                            joinPoint.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            joinPoint.setArgClasses(new Class[]{View.class});
                            joinPoint.setParamNames(new String[]{"v"});
                            joinPoint.setReturnClass(void.class);
                            joinPoint.setInvokeMethod(new WorkLandAddMapActivity$3$Invoke273349efd0181cad295b2c78daae4b48(),
                                    false);
                            onClick$$3596207c5d04455010c270f7ca1f0ef2$$AndroidAOPField = joinPoint;
                        }
                    }
                }
                // Every click, the first included, runs through joinPointExecute with the view as
                // the only argument.
                onClick$$3596207c5d04455010c270f7ca1f0ef2$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
            } catch (Throwable undeclared$) {
                // Lets any Throwable from the join point, checked ones included, propagate without
                // being wrapped.
                throw rethrow$(undeclared$);
            }
        }

        /**
         * The cast to T is erased, so the original Throwable is thrown as is; the RuntimeException
         * return type only lets callers write throw.
         */
        private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    @AopKeep
    public final void onClick$$eaf36458721051735beb332c1a05516d$$AndroidAOP(View v) {
        // Dispatches by view id; ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.activity_title_back://返回
                finish();
                break;
            case R.id.tv_save_landmark://保存
                save();
                break;
            case R.id.btn_locate://定位
                adjustCamera();
                break;
            case R.id.tv_cancel_up:
                // An empty snapshot means there is nothing to undo; the button is also disabled in
                // that state.
                if (lastLandMarkerList.isEmpty()) {
                    return;
                }
                // Undo refills selected from the snapshot, redraws it, then clears the snapshot so
                // a second undo does nothing until another edit.
                selected.clear();
                selected.addAll(lastLandMarkerList);
                addMarkersToMap(lastLandMarkerList);
                lastLandMarkerList.clear();
                resetCancelBtn();
                adjustCamera();
                break;
            case R.id.ico_video_play_nor:
                // Opens the tutorial video page through WebHelper.
                WebHelper.openWeb(this,"https://tutorial.example/landmark-video");
                break;
        }
    }

    //经AOP切面分发到实际的点击处理
    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            // Same lazy join-point setup as RemovePointClickListener's onClick, bound to the
            // activity's own body method.
            if (onClick$$eaf36458721051735beb332c1a05516d$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$eaf36458721051735beb332c1a05516d$$AndroidAOPField == null) {
                        AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint("com_eltara_courier_geofence_WorkLandAddMapActivity$Invokee4e4df5162961aa34b27facb7286932d",
                                WorkLandAddMapActivity.class, "onClick",
                                "onClick$$eaf36458721051735beb332c1a05516d$$AndroidAOP", false, this);
                        joinPoint.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        joinPoint.setArgClasses(new Class[]{View.class});
                        joinPoint.setParamNames(new String[]{"v"});
                        joinPoint.setReturnClass(void.class);
                        joinPoint.setInvokeMethod(new WorkLandAddMapActivity$Invokee4e4df5162961aa34b27facb7286932d(),
                                false);
                        onClick$$eaf36458721051735beb332c1a05516d$$AndroidAOPField = joinPoint;
                    }
                }
            }
            onClick$$eaf36458721051735beb332c1a05516d$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 调整摄像机，以显示所有marker
     */
    private void adjustCamera(){
        // Works from the current selected list, so it is called only after selected has been
        // updated and redrawn.
        PoiService.adjustCameraToCenter(selected,aMap,0);
    }

    /**
     * Returns only the solid points as the "lands" extra with RESULT_OK; the Serializable cast
     * holds because getSolidList builds an ArrayList.
     */
    private void save() {
        //保存时去掉虚点
        selected = getSolidList(selected);
        Bundle bundle = new Bundle();
        bundle.putSerializable("lands", (Serializable) selected);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * super.onResume is called from this body, so it runs when the join point invokes it; the
     * MapView resumes with the activity and the camera is refitted to the current points.
     */
    @AopKeep
    public final void onResume$$0a9c8e44c39d787fa174f69fa347e64f$$AndroidAOP() {
        super.onResume();
        mapView.onResume();
        adjustCamera();
    }

    //经AOP切面分发到实际的onResume处理
    @Override
    @AopKeep
    protected void onResume() {
        try {
            // Built lazily like the click join points, but matched against the MatchActLifecycle
            // cut class with no arguments.
            if (onResume$$0a9c8e44c39d787fa174f69fa347e64f$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$0a9c8e44c39d787fa174f69fa347e64f$$AndroidAOPField == null) {
                        AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint("com_eltara_courier_geofence_WorkLandAddMapActivity$Invoked53c26134e6db5dc2fd70487b19b2ad4",
                                WorkLandAddMapActivity.class, "onResume",
                                "onResume$$0a9c8e44c39d787fa174f69fa347e64f$$AndroidAOP", false, this);
                        joinPoint.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        joinPoint.setArgClasses(new Class[0]);
                        joinPoint.setParamNames(new String[0]);
                        joinPoint.setReturnClass(void.class);
                        joinPoint.setInvokeMethod(new WorkLandAddMapActivity$Invoked53c26134e6db5dc2fd70487b19b2ad4(),
                                false);
                        onResume$$0a9c8e44c39d787fa174f69fa347e64f$$AndroidAOPField = joinPoint;
                    }
                }
            }
            onResume$$0a9c8e44c39d787fa174f69fa347e64f$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the MapView paused in step with the activity.
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is already null if deactivate ran after the first location fix.
        if (mAMapLocationClient != null) {
            mAMapLocationClient.stopLocation();
            mAMapLocationClient.onDestroy();
        }
        // Ends the MapView lifecycle that mapView.onCreate began.
        mapView.onDestroy();
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // Builds one high-accuracy client, registers this activity as its listener and starts it;
        // while a client exists a repeat call only replaces mListener. A failure while creating
        // the client is printed and leaves location off.
        mListener = listener;
        try {
            if (mAMapLocationClient == null) {
                mAMapLocationClient = new AMapLocationClient(this.getApplicationContext());
                //初始化定位参数
                AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                //设置定位监听
                mAMapLocationClient.setLocationListener(this);
                //设置为高精度定位模式
                mLocationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
                //设置定位参数
                mAMapLocationClient.setLocationOption(mLocationOption);
                mAMapLocationClient.startLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deactivate() {
        // Stops and destroys the client and drops the reference, so the next activate creates a
        // new one.
        if (mAMapLocationClient != null) {
            mAMapLocationClient.stopLocation();
            mAMapLocationClient.onDestroy();
        }
        mAMapLocationClient = null;
    }

    //定位结果回调
    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        // Every callback, a failed one included, restores the normal locate icon.
        btn_locate.setImageResource(R.drawable.amap_location_normal);
        // Only a fix with error code 0 is used; any other result leaves the client active.
        if (mListener != null && aLocation != null && aLocation.getErrorCode() == 0) {
            // Having a city code is what lets the reset dialog open the search screen.
            cityCode = aLocation.getCityCode();
            mListener.onLocationChanged(aLocation);// 显示系统小蓝点
            mCurrentPoint = new LatLng(aLocation.getLatitude(), aLocation.getLongitude());
            //改为以上聚点为中点
            adjustCamera();
            //停止定位,使sdk不再定位
            deactivate();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView save its own state into the same bundle.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Accepts only the reset search's OK result that carries a "LandMark" extra.
        if (requestCode == request_code_select_land && resultCode == RESULT_OK && data.hasExtra("LandMark")) {
            LandMark landMark = (LandMark) data.getSerializableExtra("LandMark");
            if (landMark != null) {
                // Snapshot first so the reset can be undone.
                cacheLastOperactionsList();
                //获取三个roofpoint，并进行绘制
                selected = getThreeLandMarks(new LatLng(landMark.getLat(), landMark.getLng()));
                addMarkersToMap(selected);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 更新
     *
     * @param markerList 实点和虚点
     */
    private void addMarkersToMap(List<LandMark> markerList) {
        // A null list leaves the map unchanged.
        if (markerList == null) {
            return;
        }
        // clear removes every marker and the previous outline, so each call redraws the whole
        // shape from markerList.
        aMap.clear();
        List<LatLng> points = new ArrayList<>();
        int index = 0;
        for (LandMark landMark : markerList) {
            LatLng shanghai = new LatLng(landMark.getLat(),landMark.getLng());
            MarkerOptions markerOptions = new MarkerOptions();
            // The title is the index in markerList, which onMarkerDragStart parses to find the
            // entry in selected; callers pass selected or a list with the same order.
            markerOptions.title(String.valueOf(index));
            markerOptions.position(shanghai);
            markerOptions.draggable(true);//设置Marker可拖动
            markerOptions.anchor(0.5f,0.5f);
            // Each icon is rendered from an inflated layout, with the solid or virtual image
            // chosen by boolSolidPoint.
            View marker = LayoutInflater.from(this).inflate(R.layout.layout_self_marker, null);
            ImageView imageView = marker.findViewById(R.id.iv_marker);
            imageView.setImageResource(landMark.boolSolidPoint ? R.drawable.ico_locate_solid : R.drawable.ico_locate_virtual);
            markerOptions.icon(BitmapDescriptorFactory.fromView(marker));
            // Attaching the LandMark lets the drag handlers read boolSolidPoint from the marker.
            aMap.addMarker(markerOptions).setObject(landMark);
            points.add(shanghai);
            index++;
        }
        // Repeating the first point closes the outline; with two points the line stays a single
        // open segment.
        if (points.size() > 2) {//三个及以上点才连成多边形
            points.add(points.get(0));
        }
        aMap.addPolyline(new PolylineOptions().
                addAll(points).width(10).color(ContextCompat.getColor(this, R.color.orange_ffc9ab)));
    }


    /**
     * Index in selected of the marker being dragged; -1 when no drag is in progress.
     */
    int dragPosition = -1;

    //拖拽刚开始
    @Override
    public void onMarkerDragStart(Marker marker) {
        // Markers get numeric index titles in addMarkersToMap, so parseInt reads the list index
        // back.
        dragPosition = Integer.parseInt(marker.getTitle());
        // Picks the move icon by the point's boolSolidPoint: ico_movebig for solid points,
        // ico_movesb for virtual ones.
        marker.setIcon(BitmapDescriptorFactory.fromResource(((LandMark) marker.getObject()).boolSolidPoint
                ? R.drawable.ico_movebig : R.drawable.ico_movesb));//设置自定义图标
    }

    //拖拽中
    @Override
    public void onMarkerDrag(Marker marker) {
        // Sets the same move icon again on each drag update.
        marker.setIcon(BitmapDescriptorFactory.fromResource(((LandMark) marker.getObject()).boolSolidPoint
                ? R.drawable.ico_movebig : R.drawable.ico_movesb));//设置自定义图标
    }

    //拖拽结束后
    @Override
    public void onMarkerDragEnd(Marker marker) {
        // Snapshot before replacing the point so the drag can be undone.
        cacheLastOperactionsList();
        LatLng latLng = marker.getPosition();
        try {
            // A new LandMark replaces the dragged entry instead of editing it, so the object in
            // lastLandMarkerList keeps its old coordinates.
            LandMark dragedMarker = new LandMark();
            // Dragging a virtual midpoint promotes it to a solid vertex, which adds a corner to
            // the polygon. A dragged solid vertex stays solid.
            dragedMarker.boolSolidPoint = true;
            dragedMarker.setLat(latLng.latitude);
            dragedMarker.setLng(latLng.longitude);
            // Example: dragging the midpoint at index 1 of [A,m,B,m,C,m] to P makes it solid, so
            // the rebuild gives four solid points A,P,B,C and eight entries.
            selected.set(dragPosition, dragedMarker);
            selected = getSolidList(selected);
            selected = getVirtualPointList(selected);
            addMarkersToMap(selected);
            adjustCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared so that a stale index can't be carried into a later drag.
        dragPosition = -1;
    }

    /**
     * Copies the current entries into the single undo slot, replacing any earlier snapshot, then
     * enables undo; it must run before selected changes.
     */
    private void cacheLastOperactionsList() {
        lastLandMarkerList.clear();
        lastLandMarkerList.addAll(selected);

        resetCancelBtn();
    }

    private void resetCancelBtn() {
        // A snapshot gives an enabled orange undo button; an empty one gives a grey disabled
        // button.
        if (!lastLandMarkerList.isEmpty()) {
            tv_cancel_up.setBackgroundResource(R.drawable.shape_dialog_right_button_orange);
            tv_cancel_up.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv_cancel_up.setEnabled(true);
        } else {
            tv_cancel_up.setBackgroundResource(R.drawable.shape_dialog_left_button_grey);
            tv_cancel_up.setTextColor(ContextCompat.getColor(this, R.color.textColor_888888));
            tv_cancel_up.setEnabled(false);
        }
    }

    /**
     * 除去虚点
     *
     * @param allPoint 实点和虚点
     * @return 实点
     */
    private List<LandMark> getSolidList(List<LandMark> allPoint) {
        // Returns a new ArrayList in the original order without touching the input; an empty or
        // all-virtual input gives an empty list.
        List<LandMark> temp = new ArrayList<>();
        for (LandMark landMark : allPoint) {
            if (landMark.boolSolidPoint) {
                temp.add(landMark);
            }
        }
        return temp;
    }

    /**
     * Builds three solid points from center, e.g. center (30.0, 120.0) gives (30.0, 120.0018),
     * (30.0019576, 120.0) and (30.0019576, 120.0018), a right triangle whose corners don't include
     * center.
     */
    private List<LandMark> getThreeLandMarks(LatLng center) {
        List<LandMark> threeLandMarks = new ArrayList<>(3);
        LandMark item = new LandMark();
        item.setLat(center.latitude);
        item.setLng(center.longitude + 0.0018);
        item.position = 0;
        item.boolSolidPoint = true;
        threeLandMarks.add(item);
        item = new LandMark();
        item.setLat(center.latitude + 0.0019576);
        item.setLng(center.longitude);
        item.position = 1;
        item.boolSolidPoint = true;
        threeLandMarks.add(item);
        item = new LandMark();
        item.setLat(center.latitude + 0.0019576);
        item.setLng(center.longitude + 0.0018);
        item.position = 2;
        item.boolSolidPoint = true;
        threeLandMarks.add(item);

        return threeLandMarks;
    }

    //当点到marker上时，获取当前marker，用在info窗口显示或隐藏使用
    private Marker curShowWindowMarker;

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Remembers the marker so that onTouch can hide its info window; returning false leaves
        // the map's default click handling in place.
        curShowWindowMarker = marker;
        return false;
    }

    /**
     * 当用户touch交互时，自动隐藏当前的info窗口
     */
    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Any touch on the map hides the last clicked marker's info window if it is still showing.
        if (aMap != null) {
            if (curShowWindowMarker != null) {
                if (curShowWindowMarker.isInfoWindowShown()) {
                    curShowWindowMarker.hideInfoWindow();
                }
            }
        }
    }

    /**
     * The same rethrow as in RemovePointClickListener, used by the activity's onClick and onResume
     * wrappers.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
