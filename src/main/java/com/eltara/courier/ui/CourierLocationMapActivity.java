/*
 * Shows the courier's saved landmarks as markers on an AMap map, lets the courier edit them in
 * WorkLandAddMapActivity, and syncs the edits to the server. onCreate reads any landmarks and a
 * return flag from the intent, sets up the map, starts a one-shot location fix and then asks the
 * server for the current landmark list. The field `locations` holds the last list the server
 * confirmed. After an edit, the returned list is drawn at once, then compared with `locations` to
 * build a save request. `locations` is replaced only when that save succeeds. On leaving, the
 * screen either reopens MarketSettingNewPage or hands `locations` back to the caller.
 */
package com.eltara.courier.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.courier.net.HttpParamsUtil;
import com.eltara.courier.pojo.LandMark;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.mine.view.marketsetting.MarketSettingNewPage;
import com.eltara.util.ToastUtil;
import com.eltara.util.ToggleLog;
import com.eltara.util.Util;
import com.kymjs.rxvolley.client.HttpCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourierLocationMapActivity extends BaseFragmentActivity implements View.OnClickListener, LocationSource, AMapLocationListener, AMap.OnMapLoadedListener {

    /**
     * Latest successful location fix; set in onLocationChanged.
     */
    private LatLng mCurrentPoint;
    private AMapLocationClient mAMapLocationClient;
    private AMapLocationClientOption mAMapLocationClientOption;
    private ImageView btn_locate;
    /**
     * Listener the map passes to activate; onLocationChanged only shows the fix when this is
     * non-null.
     */
    private OnLocationChangedListener mListener;
    private AMap aMap;
    private Marker mMarker;
    private MapView mapView;

    /**
     * Request code for the landmark editor; onActivityResult matches the same value, 101, as a
     * literal.
     */
    private static int request_code_change_land = 101;
    private AMap.OnMarkerClickListener markListener = null;
    TextView btn_edit;
    ImageView btn_back;

    /**
     * Landmark list last loaded from or saved to the server. It is the baseline that
     * saveLandMarkList diffs against, and the list returned by backUp.
     */
    private List<LandMark> locations = new ArrayList<>();

    /**
     * When true, leaving this screen opens MarketSettingNewPage instead of returning a result to
     * the caller.
     */
    private boolean back2MarketSetting = false;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_courier_detail_map);
        setStatusBarTint();
        btn_edit = findViewById(R.id.btn_edit);
        btn_edit.setOnClickListener(this);
        mapView = (MapView) findViewById(R.id.gd_map);
        // MapView must receive onCreate before getMap is used below; the other lifecycle overrides
        // forward to it in the same way.
        mapView.onCreate(savedInstanceState);

        Intent it = getIntent();
        if (it != null) {
            if (it.hasExtra("lands")) {
                // The intent's list is shown only until getMylandMarkList replaces it with the
                // server's copy.
                locations = (List<LandMark>) it.getSerializableExtra("lands");
            }
            if (it.hasExtra("back2MarketSetting")) {
                back2MarketSetting = it.getBooleanExtra("back2MarketSetting", false);
            }
        }


        if (aMap == null) {
            aMap = mapView.getMap();
            if (aMap != null) {
                // setUpMap runs before locate below, so locate's location style overrides the one
                // set in setUpMap.
                setUpMap();
            }
        }
        btn_back = findViewById(R.id.btn_back);
        btn_locate = findViewById(R.id.btn_locate);

        btn_locate.setOnClickListener(this);
        btn_back.setOnClickListener(this);

        // btn_locate must already be bound here, because locate sets its image.
        locate();

        getMylandMarkList();

    }


    /**
     * Loads the landmark list with the "myinfo" call and rebuilds `locations` from its
     * "landMarkList" array. If the result is empty, the editor opens at once so the courier can
     * add a first landmark; otherwise the markers are drawn.
     */
    private void getMylandMarkList() {
        progressShow("正在获取地标数据...");
        MyHttpParams httpParams = HttpParamsUtil.getHttpParams("myinfo", null);
        RxVolleyHttpHelper.post(Util.httpurl, httpParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject respondJSON) {
                progressHide();
                JSONArray landMarkListJSONArr = respondJSON.optJSONArray("landMarkList");
                // The intent extra may have set `locations` to null, so a list is created before
                // clearing.
                if (locations == null) {
                    locations = new ArrayList<>();
                }
                // Clearing before adding means a missing "landMarkList" array leaves an empty
                // list, which then opens the editor.
                locations.clear();
                if (landMarkListJSONArr != null) {
                    for (int i = 0; i < landMarkListJSONArr.length(); i++) {
                        locations.add(LandMark.fromJson(landMarkListJSONArr.optJSONObject(i)));
                    }
                }
                if (locations.size() > 0) {
                    updateMapPoint(locations);
                } else {
                    Intent intent = new Intent(CourierLocationMapActivity.this, WorkLandAddMapActivity.class);
                    intent.putExtra("lands", (Serializable) locations);
                    startActivityForResult(intent, request_code_change_land);
                }


            }

            @Override
            public void notSuc(String str) {
                progressHide();
                ToastUtil.show(CourierLocationMapActivity.this, str);
            }
        });
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {

        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Transparent fill and stroke hide the accuracy circle, so only the icon marks the
        // position.
        myLocationStyle.radiusFillColor(0x0);
        myLocationStyle.strokeColor(0x0);
        myLocationStyle.myLocationIcon(
                BitmapDescriptorFactory.fromResource(R.drawable.amap_location_blue));
        myLocationStyle.strokeWidth(0.1f);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setZoomControlsEnabled(false);

        aMap.animateCamera(CameraUpdateFactory.zoomIn(), 300, null);
        final UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setLogoPosition(2);

        // Registering this activity as the LocationSource routes the map's activate and deactivate
        // calls to the overrides below.
        aMap.setLocationSource(this);// 设置定位监听
        // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        markListener = new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                marker.showInfoWindow();
                // Returning false leaves the map's own marker-click handling in place as well as
                // showing the info window.
                return false;
            }
        };
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMarkerClickListener(markListener);
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {

            // 自定义弹出的内容布局
            @Override
            public View getInfoWindow(Marker marker) {
                // The info window is a plain TextView showing the marker title, white on a rounded
                // dark background.
                TextView et = new TextView(CourierLocationMapActivity.this);
                et.setPadding(24, 8, 24, 8);
                et.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_roung_corner_black_thik));
                et.setText(marker.getTitle());
                et.setTextColor(getResources().getColor(R.color.white));
                return et;
            }

            @Override
            public View getInfoContents(Marker marker) {
                TextView et = new TextView(CourierLocationMapActivity.this);
                et.setPadding(24, 8, 24, 8);
                et.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_roung_corner_black_thik));
                et.setText(marker.getTitle());
                et.setTextColor(getResources().getColor(R.color.black_7000));
                return et;
            }
        });
    }


    /**
     * 根据Location更新点
     */
    void updateMapPoint(List<LandMark> lands) {

        // Clearing removes every earlier marker, so the map shows only the landmarks in `lands`.
        aMap.clear();


        if (lands != null && lands.size() > 0) {
            for (int i = 0; i < lands.size(); i++) {

                LandMark poi = lands.get(i);

                // A landmark is skipped only when both coordinates are 0. For example (0, 116.4)
                // is still drawn, but (0, 0) is not.
                if (poi.getGpsLat() != 0 || poi.getGpsLng() != 0) {
                    MarkerOptions markerOptions = new MarkerOptions();
                    LatLng point = new LatLng(
                            poi.getGpsLat(), poi.getGpsLng());
                    markerOptions.position(point).title(poi.getName())
                            .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                                    .decodeResource(getResources(),
                                            R.drawable.img_location_tap)));
                    aMap.addMarker(markerOptions);
                }


            }
        }

        // The camera centers on the first landmark at zoom 15 with no tilt or bearing. It uses
        // that entry's coordinates whether or not a marker was drawn for it.
        if (lands != null && lands.size() > 0) {
            LatLng latLng = new LatLng(lands.get(0).getGpsLat(), lands.get(0).getGpsLng());
            CameraUpdate cameraUpdate = CameraUpdateFactory
                    .newCameraPosition(new CameraPosition(latLng, 15, 0, 0));
            aMap.animateCamera(cameraUpdate, 1000, null);
        }

    }

    @Override
    public void onBackPressed() {
        backUp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location updates are stopped before the client is destroyed; the client is null here if
        // a fix has already arrived and deactivate has run.
        if (null != mAMapLocationClient) {
            mAMapLocationClient.stopLocation();
            mAMapLocationClient.onDestroy();
        }
        if (null != mMarker) {
            mMarker.destroy();
        }
        mapView.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The locate button goes back to its normal image on every callback, including failed
        // fixes, undoing the pressed image set in locate.
        btn_locate.setImageResource(R.drawable.amap_location_normal);
        // An error code of 0 means a valid fix. Any other result leaves the camera and
        // mCurrentPoint as they were.
        if (mListener != null && aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
            mCurrentPoint = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            // Moves to the fix at zoom 15 over 500 ms.
            CameraUpdate camera = CameraUpdateFactory
                    .newCameraPosition(new CameraPosition(mCurrentPoint, 15, 0, 0));
            aMap.animateCamera(camera, 500, null);
            if (mMarker != null) {
                mMarker.remove();
            }
            // Stops and discards the client after the first good fix, so each press of the locate
            // button gets a single fix and does not keep tracking.
            deactivate();

        }
    }

    /**
     * Starts a fresh location request. It turns on the my-location layer with the img_location
     * icon, shows the pressed button image and calls activate. A new client is built only when the
     * previous one was discarded by deactivate.
     */
    private void locate() {
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        MyLocationStyle style = new MyLocationStyle();
        style.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.img_location));
        style.strokeColor(Color.TRANSPARENT);
        style.radiusFillColor(Color.TRANSPARENT);
        style.strokeWidth(0.1f);
        aMap.setMyLocationStyle(style);
        btn_locate.setImageResource(R.drawable.amap_location_pressed);
        // Passes the currently stored listener; activate then keeps whatever it receives.
        activate(mListener);
    }


    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // The null check prevents a second client while one is still running, so repeated presses
        // before a fix do not start parallel requests.
        if (mAMapLocationClient == null) {
            try {
                mAMapLocationClient = new AMapLocationClient(this);
            } catch (Exception e) {
                e.printStackTrace();
                // If the client cannot be created, no location is requested and the button keeps
                // its pressed image.
                return;
            }
            mAMapLocationClientOption = new AMapLocationClientOption();
            mAMapLocationClient.setLocationListener(this);
            // High-accuracy mode may combine GPS and network positioning.
            mAMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mAMapLocationClient.setLocationOption(mAMapLocationClientOption);
            mAMapLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        if (null != mAMapLocationClient) {
            mAMapLocationClient.stopLocation();
            mAMapLocationClient.onDestroy();
        }
        // Clearing the field lets the next activate build a new client.
        mAMapLocationClient = null;
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_edit:
                // The editor gets the confirmed `locations` list, and its result returns through
                // onActivityResult with code 101.
                Intent intent = new Intent(this, WorkLandAddMapActivity.class);
                intent.putExtra("lands", (Serializable) locations);
                startActivityForResult(intent, request_code_change_land);

                break;


            case R.id.btn_locate:
                locate();
                break;
            case R.id.btn_back:
                backUp();

                break;
            default:
                break;
        }
    }

    /**
     * Shared by the back key and the back button. When back2MarketSetting is set, the caller gets
     * no result; otherwise it receives `locations` under "lands" with RESULT_OK.
     */
    private void backUp() {
        if (back2MarketSetting) {
            startActivity(new Intent(this, MarketSettingNewPage.class));
            finish();
        } else {
            Bundle results = new Bundle();
            results.putSerializable("lands", (Serializable) locations);
            Intent intent = new Intent();
            intent.putExtras(results);
            setResult(RESULT_OK, intent);
            finish();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, for example a cancelled editor, leave the map and
        // `locations` unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    if (data.hasExtra("lands")) {
                        List<LandMark> lands = (List<LandMark>) data.getSerializableExtra("lands");

                        // The edited list is drawn before it is saved, so the map shows the edits
                        // even if the save then fails.
                        updateMapPoint(lands);

                        // This must run while `locations` still holds the old list, because the
                        // diff needs the old and new lists side by side.
                        saveLandMarkList(locations, lands);
                        locate();

                    }
                    break;
            }
        }
    }

    /**
     * Builds the "savelandmark" request by matching landmarks by id. Each old id missing from the
     * new list becomes {id, isDeleted:1}, and each new id missing from the old list is marked
     * added and becomes {id}. "landMarksort" is the new list's ids in order, joined with commas.
     * Example: old [a,b], new [b,c] gives list [{id:a,isDeleted:1},{id:c}] and sort "b,c".
     */
    private void saveLandMarkList(List<LandMark> oldlandMarkList, List<LandMark> newLandMarkList) {
        JSONArray defaultLandMarks = new JSONArray();
        JSONObject json = new JSONObject();
        try {


            for (int i = 0; i < oldlandMarkList.size(); i++) {
                LandMark landMark = oldlandMarkList.get(i);
                boolean isDel = true;
                // A null or empty new list marks every old landmark as deleted.
                if (newLandMarkList != null && !newLandMarkList.isEmpty()) {
                    for (int j = 0; j < newLandMarkList.size(); j++) {
                        LandMark landmark = newLandMarkList.get(j);
                        if (landMark.getId().equals(landmark.getId())) {
                            isDel = false;
                        }
                    }
                }

                if (isDel) {
                    JSONObject obj = new JSONObject();
                    obj.put("id", landMark.getId());
                    obj.put("isDeleted", 1);
                    defaultLandMarks.put(obj);
                }
            }
            //StringBuilder稍后判断排序时看用
            StringBuilder orderBuf = new StringBuilder();
            // The sort string holds every id in the new list, including ones that are neither
            // added nor deleted, so a pure reorder still produces a request.
            if (newLandMarkList != null && newLandMarkList.size() != 0) {
                int count = newLandMarkList.size();
                for (int i = 0; i < count; i++) {
                    LandMark landMark = newLandMarkList.get(i);
                    orderBuf.append(landMark.getId());
                    if (i < count - 1) {
                        orderBuf.append(",");
                    }

                    boolean isAdd = true;
                    for (int j = 0; j < oldlandMarkList.size(); j++) {
                        LandMark landmark = oldlandMarkList.get(j);
                        if (landmark.getId().equals(landMark.getId())) {
                            isAdd = false;
                        }
                    }
                    if (isAdd) {
                        landMark.setAdd(true);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("id", landMark.getId());
                        defaultLandMarks.put(jsonObject);
                    }
                }
            }
            json.put("list", defaultLandMarks);
            json.put("landMarksort", orderBuf.toString());

            // Both are empty only when the old and new lists are both empty; then nothing is sent.
            if (defaultLandMarks.length() == 0 && orderBuf.length() == 0) {
                ToggleLog.e("savelandmark", "save land mark is null");
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        ToggleLog.e("savelandmark", json.toString());
        RxVolleyHttpHelper.post(Util.httpurl, HttpParamsUtil.getHttpParams("savelandmark", json),
                new HttpCallback() {
                    @Override
                    public void onSuccess(String t) {
                        ToggleLog.e("savelandmark", t);
                        try {
                            JSONObject jsonObject = new JSONObject(t);
                            final String status = jsonObject.optString("status");
                            if (Util.isSuccess(jsonObject)) {
                                // `locations` becomes the edited list only on success, so a later
                                // diff or back navigation uses the state the server accepted.
                                locations = newLandMarkList;
                                if (!StringUtils.isEmpty(jsonObject.optString("message"))) {
                                    ToastUtil.show(CourierLocationMapActivity.this, jsonObject.optString("message"));
                                } else {
                                    ToastUtil.show(CourierLocationMapActivity.this, "保存成功");
                                }
                            } else if ("520".equals(status)) {
                                final String showTips = getString(R.string.error_too_more_land, String.valueOf(jsonObject.optInt("maxLandMarkCount")));
                                ToastUtil.show(CourierLocationMapActivity.this, showTips);
                                getMylandMarkList();
                            } else {
                                // Any other failure leaves `locations` at the old list while the
                                // map still shows the edited markers.
                                ToastUtil.show(CourierLocationMapActivity.this, R.string.error_bill_save_failed);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.show(CourierLocationMapActivity.this, R.string.error_bill_save_failed);
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        ToastUtil.show(CourierLocationMapActivity.this, R.string.error_bill_save_failed);
                    }
                });
    }


}
