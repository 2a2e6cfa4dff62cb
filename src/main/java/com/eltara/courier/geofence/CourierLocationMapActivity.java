/*
 * Shows a courier's saved geofence on an AMap map and lets the user edit it. onCreate reads any
 * landmarks passed in, sets up the map and requests the fence from the server; the reply is
 * appended to preLandMarkList and drawn as a polygon. The edit button opens WorkLandAddMapActivity
 * with that list. An OK result is drawn at once and posted to the server, and only a successful
 * save replaces preLandMarkList. onClick and onResume run through AOP join points that forward to
 * their AndroidAOP bodies. Back either returns the list to the caller or reopens market settings.
 */
package com.eltara.courier.geofence;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.api.HttpParamsUtil;
import com.eltara.base.MyHttpCallBack;
import com.eltara.constants.Constants;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.amap.poi.PoiService;
import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.base.api.manager.PrimaryHttpResultParse;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.mine.view.marketsetting.MarketSettingNewPage;
import com.eltara.courier.pojo.LandMark;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.ToggleLog;
import com.kymjs.rxvolley.client.HttpCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own LocationSource and location listener: the map hands it a listener through
 * activate, and fixes come back through onLocationChanged.
 */
public class CourierLocationMapActivity extends BaseFragmentActivity implements View.OnClickListener, LocationSource,
        AMapLocationListener, AMap.OnMapLoadedListener {
    /**
     * goToModifyPage starts the editor with this request code, and onActivityResult acts only on
     * results that carry it.
     */
    private final static int request_code_change_land = 101;
    TextView tv_toast;
    ImageView btn_back;
    private ImageView btn_locate;
    private MapView mapView;
    private AMap.OnMarkerClickListener markListener = null;  //覆盖物的点击事件的监听
    private AMapLocationClient mAMapLocationClient;
    private AMapLocationClientOption mAMapLocationClientOption;
    private LocationSource.OnLocationChangedListener mListener;
    private LatLng mCurrentPoint;
    TextView btn_edit;
    private Marker mMarker;
    private AMapGeoFence mAMapGeoFence;//地理围栏
    private Handler mHandler;
    /**
     * The last saved fence points. This list is drawn on resume, sent to the editor and returned
     * on back, and onCreate makes sure it is not null.
     */
    private List<LandMark> preLandMarkList = new ArrayList<>();
    /**
     * Holds the edited points the editor returns. savGeoFence sends this list, and it becomes
     * preLandMarkList only after the server accepts it.
     */
    private List<LandMark> newLandMarkList = null;
    private AMap aMap;
    /**
     * When true, back opens the market settings page instead of returning the landmark list as a
     * result.
     */
    private boolean back2MarketSetting = false;
    // AOP 织入的切点缓存
    private volatile AndroidAopJoinPoint onClick$$bc1c69fd67780df432fc03f1ddf220b4$$AndroidAOPField;
    /**
     * Both join point fields are built lazily, once per activity. They are volatile so that the
     * double-checked locks in onClick and onResume see a fully set object.
     */
    private volatile AndroidAopJoinPoint onResume$$9f5da6cde94133e5b0f66971f259525f$$AndroidAOPField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate on the main thread, so the delayed hide posted in savGeoFence runs
        // on the UI thread.
        mHandler = new Handler();
        setContentView(R.layout.layout_courier_detail_map);

        btn_edit = findViewById(R.id.btn_edit);
        btn_edit.setOnClickListener(this);
        mapView = findViewById(R.id.gd_map);
        // The MapView must get onCreate with the saved state before getMap is used. onPause,
        // onResume, onSaveInstanceState and onDestroy forward to it the same way.
        mapView.onCreate(savedInstanceState);
        tv_toast = findViewById(R.id.tv_toast);
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("lands")) {
                preLandMarkList = (List<LandMark>) intent.getSerializableExtra("lands");
            }
            if (intent.hasExtra("back2MarketSetting")) {
                back2MarketSetting = intent.getBooleanExtra("back2MarketSetting", false);
            }
        }
        if (aMap == null) {
            aMap = mapView.getMap();
            // setUpMap runs only when the map is available. AMapGeoFence is built either way, with
            // whatever aMap holds.
            if (aMap != null) {
                setUpMap();
            }
        }
        mAMapGeoFence = new AMapGeoFence(getApplicationContext(), aMap);
        btn_back = findViewById(R.id.btn_back);
        btn_locate = findViewById(R.id.btn_locate);
        btn_locate.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        // A lands extra that holds null would leave the list null. It is reset so that the server
        // reply has a list to append to.
        if (preLandMarkList == null) {
            preLandMarkList = new ArrayList<>();
        }
        getMyLandMarkList();
    }

    private void getMyLandMarkList() {
        // This progress dialog is hidden in both callbacks.
        progressShow("正在加载围栏数据...");
        JSONObject params = new JSONObject();
        try {
            // LoginData must already hold market and login info. The three values identify the
            // operator to the server.
            params.put("sign", LoginData.getInstance().getMktInfo().getSign());
            params.put("optor", LoginData.getInstance().getLoginData().getOptor());
            params.put("position", LoginData.getInstance().getLoginData().getPosition());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyHttpParams httpParams = HttpParamsUtil.getHttpParams("queryGeoFence4App", params);
        RxVolleyHttpHelper.post(Constants.http_kdmkt, httpParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject reply) {
                CourierLocationMapActivity.this.progressHide();
                JSONArray jsonArray = reply.optJSONArray("lanMarkList");
                // If the reply has no lanMarkList, nothing is added, but the current list is still
                // drawn.
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        LandMark landMark = LandMark.fromJson(jsonObject);
                        // position records the index in reply order. boolSolidPoint marks the
                        // point as saved, which is the flag CustomInfoWindow reads to show its
                        // close control.
                        landMark.position = i;
                        landMark.boolSolidPoint = true;
                        // Entries are appended after any landmarks from the intent, so the entries
                        // from both sources stay in the list.
                        preLandMarkList.add(landMark);
                    }
                }
                updateMapPoint(preLandMarkList);
            }

            @Override
            public void notSuc(String replyInfo) {
                // On failure only the server message is shown, and no fence is drawn.
                CourierLocationMapActivity.this.progressHide();
                ToastExtKt.toast(replyInfo);
            }
        });
    }


    private void setUpMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The accuracy circle is made invisible by giving it a transparent fill and stroke, so
        // only the icon shows.
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.amap_location_blue));
        myLocationStyle.strokeWidth(0.1f);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Zooms in one level, animated over 300 ms.
        aMap.animateCamera(CameraUpdateFactory.zoomIn(), 300, null);
        aMap.getUiSettings().setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_RIGHT);
        // The map is registered as a location source, but its location layer stays off and no
        // location is requested here.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        markListener = new AMap.OnMarkerClickListener() {
            // marker 对象被点击时回调的接口
            // 返回 true 则表示接口已响应事件，否则返回false
            @Override
            public boolean onMarkerClick(final Marker marker) {
                marker.showInfoWindow();
                return false;

            }
        };
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMarkerClickListener(markListener);// 绑定 marker 点击事件
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {

            @Override
            public View getInfoWindow(Marker marker) {
                // The whole window is white text on a dark rounded background. The getInfoContents
                // variant below uses dark text instead.
                TextView textView = new TextView(CourierLocationMapActivity.this);
                textView.setPadding(24, 8, 24, 8);
                textView.setBackgroundResource(R.drawable.bg_roung_corner_black_thik);
                textView.setText(marker.getTitle());
                textView.setTextColor(ContextCompat.getColor(CourierLocationMapActivity.this, R.color.white));
                return textView;
            }

            @Override
            public View getInfoContents(Marker marker) {
                TextView textView = new TextView(CourierLocationMapActivity.this);
                textView.setPadding(24, 8, 24, 8);
                textView.setBackgroundResource(R.drawable.bg_roung_corner_black_thik);
                textView.setText(marker.getTitle());
                textView.setTextColor(ContextCompat.getColor(CourierLocationMapActivity.this, R.color.black_7000));
                return textView;
            }
        });
    }


    /**
     * updateMapPoint reuses this buffer and clears it on each call, so a redraw never keeps points
     * from an earlier one.
     */
    List<DPoint> listDPoints = new ArrayList<>();

    /**
     * 初始化显示点
     *
     * @param landMarkList 地标点列表
     */
    void updateMapPoint(List<LandMark> landMarkList) {
        //清除地图上之前的所有覆盖物
        aMap.clear();
        //清除之前显示的点
        listDPoints.clear();


        // For a null or empty list, no fence is drawn, but the camera is still adjusted.
        if (landMarkList != null && landMarkList.size() > 0) {
            //倒序收集坐标有效的地标点
            for (int i = landMarkList.size() - 1; i >= 0; i--) {
                LandMark landMark = landMarkList.get(i);


                // Only a point whose latitude and longitude are both 0 is skipped. For example,
                // (0, 0) is left out, while (0, 120.5) is kept.
                if (landMark.getLat() != 0 || landMark.getLng() != 0) {
                    DPoint tDPoint = new DPoint(landMark.getLat(), landMark.getLng());
                    listDPoints.add(tDPoint);
                }
            }
            //显示区域
            mAMapGeoFence.addPolygonGeoFence(listDPoints);
        }
        // The camera is fitted to the whole landmark list, including any points skipped above.
        adjustCamera(landMarkList);
    }


    /**
     * 范围已全部显示在地图上
     *
     * @param landMarkList 地标点列表
     */
    private void adjustCamera(List<LandMark> landMarkList) {
        PoiService.adjustCameraToCenter(landMarkList, aMap, 0);
    }


    @Override
    public void onBackPressed() {
        backUp();
    }

    private void backUp() {
        // If false, the activity returns the list as an OK result to whichever activity started
        // it.
        if (back2MarketSetting) {
            startActivity(new Intent(this, MarketSettingNewPage.class));
            finish();
        } else {
            Bundle bundle = new Bundle();
            // preLandMarkList changes only after a successful save, so the caller receives the
            // last saved fence and not unsaved edits.
            bundle.putSerializable("lands", (Serializable) preLandMarkList);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAMapLocationClient != null) {
            // The location client is stopped before it is destroyed. Both steps are skipped if
            // deactivate already cleared it.
            mAMapLocationClient.stopLocation();
            mAMapLocationClient.onDestroy();
        }
        if (mMarker != null) {
            mMarker.destroy();
        }
        mapView.onDestroy();
        // Removes any fences that AMapGeoFence drew or registered.
        mAMapGeoFence.removeAll();
        mHandler.removeCallbacks(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * This is the real onResume body, reached through the onResume join point and its invoke
     * class.
     */
    @AopKeep
    public final void onResume$$9f5da6cde94133e5b0f66971f259525f$$AndroidAOP() {
        super.onResume();
        mapView.onResume();
        // The camera is recentred on the saved fence on every resume, including the return from
        // the editor.
        PoiService.adjustCameraToCenter(preLandMarkList, aMap,0);

    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        mapView.onSaveInstanceState(bundle);
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The button icon goes back to normal on every callback, even a failed one.
        btn_locate.setImageResource(R.drawable.amap_location_normal);
        // An error code of 0 means a valid fix. Failed fixes and a missing map listener are
        // ignored.
        if (mListener != null && aMapLocation != null && aMapLocation.getErrorCode() == 0) {

            mListener.onLocationChanged(aMapLocation);
            mCurrentPoint = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            // Moves the camera to the fix at zoom 15 with no tilt and no bearing, animated over
            // 500 ms.
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(mCurrentPoint,
                    15, 0, 0)), 500L, null);

            if (mMarker != null) {
                mMarker.remove();
            }
            // Locating is one-shot. After the first good fix, deactivate stops the client and
            // clears it, so the next activate builds a new one.
            deactivate();
        }
    }

    private void locate() {
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.img_location));
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.strokeWidth(0.1f);
        aMap.setMyLocationStyle(myLocationStyle);
        btn_locate.setImageResource(R.drawable.amap_location_pressed);
        activate(mListener);
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        try {
            // A client is created only when none exists, so a repeated activate does not start a
            // second one.
            if (mAMapLocationClient == null) {
                mAMapLocationClient = new AMapLocationClient(getApplicationContext());
                mAMapLocationClientOption = new AMapLocationClientOption();
                mAMapLocationClient.setLocationListener(this);
                mAMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                mAMapLocationClient.setLocationOption(mAMapLocationClientOption);
                mAMapLocationClient.startLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deactivate() {
        if (mAMapLocationClient != null) {
            mAMapLocationClient.stopLocation();
            mAMapLocationClient.onDestroy();
        }
        // The client is set to null so that activate builds a fresh one next time.
        mAMapLocationClient = null;
    }

    @AopKeep
    public final void onClick$$bc1c69fd67780df432fc03f1ddf220b4$$AndroidAOP(View view) {
        // Clicks from views with other ids do nothing.
        switch (view.getId()) {
            case R.id.btn_back: {
                backUp();
            }
            break;
            case R.id.btn_edit: {
                goToModifyPage();
            }
            break;
            case R.id.btn_locate:
                // The locate button recentres on the saved fence. It does not request a GPS fix.
                adjustCamera(preLandMarkList);
                break;
        }
    }

    private void goToModifyPage() {
        Intent intent = new Intent(this, WorkLandAddMapActivity.class);
        // The editor gets the saved list and returns the edited list under the same lands key.
        intent.putExtra("lands", (Serializable) preLandMarkList);
        startActivityForResult(intent, request_code_change_land);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and results for any other request code, are ignored.
        if (Activity.RESULT_OK == resultCode && requestCode == request_code_change_land) {
            if (data != null && data.hasExtra("lands")) {
                newLandMarkList = (List<LandMark>) data.getSerializableExtra("lands");
                // The edited points are drawn at once, before the server answers. Only a
                // successful save makes them the saved list.
                updateMapPoint(newLandMarkList);
                savGeoFence();
            }
        }
    }

    /**
     * 保存围栏设置
     */
    private void savGeoFence() {
        JSONArray jsonArrayLandmark = new JSONArray();
        JSONObject params = new JSONObject();
        try {
            // newLandMarkList is set just before this method is called from onActivityResult.
            for (LandMark landMark : newLandMarkList) {
                JSONObject landMarkJsonObject = new JSONObject();
                // Longitude comes first. For example, lng 120.15 and lat 30.28 give
                // "120.15,30.28".
                landMarkJsonObject.put("lngLat", landMark.getLng() + "," + landMark.getLat());
                landMarkJsonObject.put("name", landMark.getName());
                jsonArrayLandmark.put(landMarkJsonObject);
            }
            params.put("points", jsonArrayLandmark);
            params.put("sign", LoginData.getInstance().getMktInfo().getSign());
            params.put("optor", LoginData.getInstance().getLoginData().getOptor());
            params.put("position", LoginData.getInstance().getLoginData().getPosition());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ToggleLog.e("savGeoFence", params.toString());
        MyHttpParams httpParams = HttpParamsUtil.getHttpParams("saveGeoFence", params);
        RxVolleyHttpHelper.post(Constants.http_kdmkt, httpParams, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                ToggleLog.e("savGeoFence", t);
                try {
                    JSONObject reply = new JSONObject(t);

                    // On success the edited list becomes the saved list and a banner is shown.
                    if (PrimaryHttpResultParse.isSuccess(reply)) {
                        preLandMarkList = newLandMarkList;
                        adjustCamera(preLandMarkList);
                        tv_toast.setVisibility(View.VISIBLE);
                        // The banner is hidden again after 5 × 1000 = 5000 ms.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tv_toast.setVisibility(View.GONE);
                            }
                        }, 5 * 1000);
                    } else if ("520".equals(reply.optString("status"))) {
                        ToastExtKt.toast(getString(R.string.error_too_more_land, String.valueOf(reply.optInt("maxLandMarkCount"))));
                    } else {
                        ToastExtKt.toast(BaseApplication.get().getString(R.string.error_bill_save_failed));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastExtKt.toast(BaseApplication.get().getString(R.string.error_bill_save_failed));
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // If the request fails, the map still shows the edited points.
                ToastExtKt.toast(BaseApplication.get().getString(R.string.error_bill_save_failed));
            }
        });
    }

    // 点击事件经由 AOP 切点转发到真实实现
    @Override
    @AopKeep
    public void onClick(View view) {
        try {
            // The join point is built in a double-checked lock, so concurrent first clicks create
            // only one.
            if (onClick$$bc1c69fd67780df432fc03f1ddf220b4$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$bc1c69fd67780df432fc03f1ddf220b4$$AndroidAOPField == null) {
                        // The join point names the invoke class, this class, the public method and
                        // the real body. It matches the MatchOnClick aspect, and false with this
                        // binds it to this instance.
                        AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint("com_eltara_courier_geofence_CourierLocationMapActivity$Invoke407c5388eb428eacf016d5eda924c793",
                                CourierLocationMapActivity.class, "onClick",
                                "onClick$$bc1c69fd67780df432fc03f1ddf220b4$$AndroidAOP", false, this);
                        joinPoint.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        joinPoint.setArgClasses(new Class[]{View.class});
                        joinPoint.setParamNames(new String[]{"v"});
                        joinPoint.setReturnClass(void.class);
                        joinPoint.setInvokeMethod(new CourierLocationMapActivity$Invoke407c5388eb428eacf016d5eda924c793(),
                                false);
                        onClick$$bc1c69fd67780df432fc03f1ddf220b4$$AndroidAOPField = joinPoint;
                    }
                }
            }
            // The clicked view is passed as the only argument. The aspect chain decides whether
            // the real body runs, and runs it through the invoke class.
            onClick$$bc1c69fd67780df432fc03f1ddf220b4$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, is thrown on unchanged.
            throw rethrow$(throwable);
        }
    }

    // 生命周期回调经由 AOP 切点转发到真实实现
    @Override
    @AopKeep
    protected void onResume() {
        try {
            if (onResume$$9f5da6cde94133e5b0f66971f259525f$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$9f5da6cde94133e5b0f66971f259525f$$AndroidAOPField == null) {
                        AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint("com_eltara_courier_geofence_CourierLocationMapActivity$Invokeb62d7e0d66970925100f100e861c0550",
                                CourierLocationMapActivity.class, "onResume",
                                "onResume$$9f5da6cde94133e5b0f66971f259525f$$AndroidAOP", false, this);
                        joinPoint.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        joinPoint.setArgClasses(new Class[0]);
                        joinPoint.setParamNames(new String[0]);
                        joinPoint.setReturnClass(void.class);
                        joinPoint.setInvokeMethod(new CourierLocationMapActivity$Invokeb62d7e0d66970925100f100e861c0550(),
                                false);
                        onResume$$9f5da6cde94133e5b0f66971f259525f$$AndroidAOPField = joinPoint;
                    }
                }
            }
            // onResume takes no parameters, so null is passed for the arguments.
            onResume$$9f5da6cde94133e5b0f66971f259525f$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    // 不经包装地重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Because the cast to T is erased, checked exceptions escape without being wrapped. The
        // RuntimeException return type lets callers write throw rethrow$(...).
        throw (T) thrown;
    }
}
