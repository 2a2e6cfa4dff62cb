/*
 * Drives a Tencent map that follows the device's own location. The owner builds it with a
 * MapShowView and a MapView, then calls initMapSetting, which configures the map, adds a marker at
 * (0, 0) and starts location updates with this object as the listener. Each successful fix in
 * onLocationChanged recenters the camera and moves the marker there, while failed fixes are only
 * logged. stopLocation unregisters the listener and needs initMapSetting to have run first, since
 * the location manager is assigned in startLocation.
 */
package com.eltara.martin.tecent_map.presenter;

import com.baidu.ocr.ui.R;
import com.eltara.martin.tecent_map.view.MapShowView;
import com.eltara.util.ToggleLog;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

/**
 * 地图展示页的主持,控制地图移动
 */
public class MapShowPresenter implements TencentLocationListener {
    private MapView mapView;
    private MapShowView mapshowView;
    private TencentMap tencentMap;
    /**
     * Created in initMapSetting and moved by selfMove; it sits at (0, 0) until the first
     * successful fix.
     */
    private Marker marker;//标记
    private TencentLocationManager mLocationManager;

    public MapShowPresenter(MapShowView mapshowView, MapView mapView) {
        this.mapshowView = mapshowView;
        this.mapView = mapView;
    }

    public void initMapSetting() {
        tencentMap = mapView.getMap();
        tencentMap.setMapType(1);
        UiSettings uiSettings = tencentMap.getUiSettings();//获取UiSettings对象
        uiSettings.setRotateGesturesEnabled(true);//允许旋转
        uiSettings.setCompassEnabled(false);//不显示罗盘
        uiSettings.setZoomControlsEnabled(false);//不显示缩放图标
        uiSettings.setMyLocationButtonEnabled(false);//不显示定位标志
        // With scroll, tilt and zoom gestures off, the camera changes only through mapMove;
        // rotation stays allowed, and mapMove keeps whatever bearing the user has rotated to.
        uiSettings.setScrollGesturesEnabled(false);//禁止移动
        uiSettings.setTiltGesturesEnabled(false);//禁止倾斜
        uiSettings.setZoomGesturesEnabled(false);//禁止缩放
        marker = tencentMap.addMarker(new MarkerOptions()
                .position(new LatLng(0, 0))
                .title("我")
                .snippet("自己的位置"));
        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ico_photo));
        startLocation();
    }

    private void startLocation() {
        mLocationManager = TencentLocationManager.getInstance(mapshowView.getAc());
        // Fixes are requested in GCJ-02 coordinates and go straight into LatLng in mapMove and
        // selfMove.
        mLocationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
        TencentLocationRequest request = TencentLocationRequest.create()
                .setRequestLevel(3)
                .setInterval(3000);
        // The returned code is only logged; a nonzero value does not stop initMapSetting or raise
        // an error.
        int errno = mLocationManager.requestLocationUpdates(request, this);
        ToggleLog.d("location", "code="+errno);
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int errorCode, String reason) {
        ToggleLog.d("location", "location changed");
        // Only errorCode 0 moves the map; any other code logs the reason and leaves camera and
        // marker at their last positions.
        if (errorCode == 0) {
            double lat = tencentLocation.getLatitude();
            double lng = tencentLocation.getLongitude();
            ToggleLog.d("location", "lat="+lat+",lng="+lng);
            mapMove(lat, lng);
            selfMove(lat, lng);
        } else {
            String errorMassage = "定位失败: " + reason;
            ToggleLog.d("location", errorMassage);
        }
    }

    /**
     * Status updates are ignored.
     */
    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    private void selfMove(double lat, double lng) {
        LatLng latLng = new LatLng(lat, lng);
        marker.setPosition(latLng);
    }

    private void mapMove(double lat, double lng) {
        CameraPosition license = tencentMap.getCameraPosition();
        //参数依次是：视角中心点坐标、缩放级别、俯仰角、偏航角（沿用当前值）
        CameraUpdate cameraSigma =
                CameraUpdateFactory.newCameraPosition(new CameraPosition(
                        new LatLng(lat, lng), 21f, 45f, license.rotate));
        tencentMap.moveCamera(cameraSigma);
    }

    public void stopLocation() {
        mLocationManager.removeUpdates(this);
    }
}
