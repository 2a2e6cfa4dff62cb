/*
 * Finds named places near the device and frames map markers on screen. getPOIs takes one
 * high-accuracy fix through AMapLocationClient, runs an asynchronous POI search around it, and
 * reports names and snippets or an error text to GetPOISCallBack. adjustCameraToCenter computes
 * the markers' bounding box, centres the camera on it and picks a zoom level through getZoom.
 * Results arrive on SDK callbacks rather than as return values, and some paths end without calling
 * the callback at all.
 */
package com.eltara.courier.amap.poi;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.eltara.courier.pojo.LandMark;
import com.eltara.util.GpsUtil;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class PoiService {


    /**
     * 根据当前位置获取POI信息
     */
    public static void getPOIs(final Context context, final GetPOISCallBack callBack) {
        // Any exception while creating or starting the client is only printed, and the callback
        // then never fires.
        try {
            AMapLocationClient locationClient = new AMapLocationClient(context.getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    // A null location reports nothing. A non-zero error code goes to getFail with
                    // the SDK's error text, and a zero code starts the nearby search.
                    if (amapLocation != null) {
                        if (amapLocation.getErrorCode() == 0) {
                            double lat = amapLocation.getLatitude();
                            double lon = amapLocation.getLongitude();
                            getPOIs(context, new LatLonPoint(lat, lon), callBack);
                        } else {
                            callBack.getFail(amapLocation.getErrorInfo());
                        }
                    }
                }
            });
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setInterval(2000);
            // Requests a single fix rather than continuous updates.
            option.setOnceLocation(true);
            locationClient.setLocationOption(option);
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches the first page of up to ten POIs around the point and turns each one into a
     * POISInfo holding its title and snippet.
     */
    private static void getPOIs(final Context context, LatLonPoint latLonPoint, final GetPOISCallBack callBack) {

        PoiSearch.Query poiSearchQuery = new PoiSearch.Query("", "", "");
        poiSearchQuery.setPageSize(10);
        poiSearchQuery.setPageNum(0);

        PoiSearch.OnPoiSearchListener poiSearchListener = new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rcode) {
                // Only rcode 1000 goes on to read results; for any other code, the message depends
                // on whether GPS is open.
                if (rcode == 1000) {
                    if (result != null && result.getQuery() != null) {// 搜索poi的结果
                        // A result belonging to some other query is dropped without any callback.
                        if (result.getQuery().equals(poiSearchQuery)) {// 是否是同一条
                            List<PoiItem> poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始  ArrayList<PoiItem>
                            if (poiItems != null && poiItems.size() > 0) {
                                List<POISInfo> POISInfoList = new ArrayList<>();
                                for (PoiItem item : poiItems) {
                                    POISInfo POISInfo = new POISInfo();
                                    POISInfo.name = item.getTitle();
                                    POISInfo.detail = item.getSnippet();
                                    POISInfoList.add(POISInfo);
                                }
                                callBack.getSuc(POISInfoList);
                            } else {  // 没有获取到数据
                                callBack.getFail("未搜索到附近位置");
                            }
                        }
                    } else {
                        callBack.getFail("未搜索到附近位置");
                    }
                } else {
                    if (!GpsUtil.isGpsOpen(context)) {
                        callBack.getFail("未开启定位");
                    } else {
                        callBack.getFail("未搜索到附近位置");
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int rcode) {
            }
        };

        try {
            PoiSearch poiSearch = new PoiSearch(context, poiSearchQuery);
            // Limits the search to a circle of radius 2000 around the located point.
            PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(latLonPoint, 2000, true);
            poiSearch.setBound(searchBound);
            poiSearch.setOnPoiSearchListener(poiSearchListener);
            poiSearch.searchPOIAsyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public interface GetPOISCallBack {
        void getSuc(List<POISInfo> POISInfoList);

        void getFail(String poiError);
    }

    public static class POISInfo {
        public String name;
        public String detail;
    }


    /**
     * 调整地图中心点
     */
    public static void adjustCameraToCenter(List<LandMark> landMarkList, AMap aMap, double setCanShow) {
        // -1 marks a bound that is not set yet, so the first marker fills all four. With an empty
        // list they stay -1, which gives centre (-1, -1), zero spans and zoom 19 for any
        // non-negative setCanShow.
        double minLat = -1;
        double maxLat = -1;
        double minLng = -1;
        double maxLng = -1;

        for (LandMark marker : landMarkList) {
            double lat = marker.getLat();
            minLat = minLat == -1 ? lat : Math.min(minLat, lat);
            maxLat = maxLat == -1 ? lat : Math.max(maxLat, lat);
            double lng = marker.getLng();
            minLng = minLng == -1 ? lng : Math.min(minLng, lng);
            maxLng = maxLng == -1 ? lng : Math.max(maxLng, lng);
        }

        double dLat = maxLat - minLat;
        double dLng = maxLng - minLng;
        Timber.d("地图定位,dLat = %s，dLng = %s", dLat, dLng);
        // The larger of the two spans decides the zoom, so the wider axis is the one that must
        // fit.
        double biggerSize = Math.max(dLat, dLng);

        LatLng center = new LatLng((maxLat + minLat) / 2, (maxLng + minLng) / 2);
        int zoom = getZoom(biggerSize, setCanShow);
        // Zero tilt and zero bearing, animated over 1000 ms.
        CameraPosition cameraPosition = new CameraPosition(center, zoom, 0, 0);
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1000, null);

    }

    /**
     * 根据差值更改缩放等级，看是否能够全部展示出来
     */
    private static int getZoom(double biggerSize, double setCanShow) {
        // Each doubling of setCanShow until it reaches biggerSize costs one zoom level, from 19
        // down to a floor of 1. For example, setCanShow 0.01 and biggerSize 0.05 double to 0.02,
        // 0.04 and 0.08, giving 16.
        int zoom = 19;
        // A zero value would never grow by doubling, so it is replaced with 0.001.
        if (setCanShow == 0) {
            setCanShow = 0.001;
        }
        while (setCanShow < biggerSize) {
            setCanShow *= 2;
            zoom--;
            // Also ends the loop for a negative setCanShow, which doubling never brings up to
            // biggerSize.
            if (zoom <= 1) {
                return 1;
            }
        }

        return zoom;
    }

}
