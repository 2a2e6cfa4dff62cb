/*
 * Wraps the AMap location and search libraries for two jobs. The first takes a single location fix
 * and lists up to ten points of interest around it through a callback. The second moves a map
 * camera so that a set of landmarks is centred and fits the view. The public getPOIs starts the
 * fix, and its listener hands the coordinates to the private getPOIs, which runs the asynchronous
 * search. adjustCameraToCenter computes a bounding box and uses getZoom to pick the zoom level.
 */
package com.eltara.util;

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

import java.util.ArrayList;
import java.util.List;

public class AMapUtil {
    /**
     * 接口回调
     */
    public interface GetPOISCallBack {
        /**
         * 获取失败
         */
        void getFail(String ret);

        /**
         * 获取成功
         */
        void getSuc(List<POISInfo> poisList);
    }

    /**
     * 从地图上定位附近位置
     */
    public static void getPOIs(final Context context, final GetPOISCallBack callBack) {
        AMapLocationClient locationClient = new AMapLocationClient(context);
        AMapLocationClientOption locationClientOption = new AMapLocationClientOption();
        AMapLocationListener locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null location or a nonzero error code ends the flow here without calling the
                // callback at all.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    double latitude = aMapLocation.getLatitude();//获取纬度
                    double longitude = aMapLocation.getLongitude();//获取经度
                    getPOIs(context, new LatLonPoint(latitude, longitude), callBack);
                }
            }
        };
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);
        locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationClientOption.setInterval(2000);
        // With single-shot mode on, the client delivers one fix, so the 2000 ms interval does not
        // produce repeated searches.
        locationClientOption.setOnceLocation(true);
        locationClient.setLocationOption(locationClientOption);
        locationClient.startLocation();
    }


    /**
     * 搜索指定位置附近的POI
     */
    private static void getPOIs(final Context context, LatLonPoint llp, final GetPOISCallBack callBack) {
        // Empty keyword, category and city search by position only. Page 0 with size 10 returns at
        // most ten results.
        final PoiSearch.Query poiSearchQuery = new PoiSearch.Query("", "", "");
        poiSearchQuery.setPageSize(10);
        poiSearchQuery.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(context, poiSearchQuery);
        // Limits the search to a circle of radius 2000 around the fix, with the last argument
        // asking for results sorted by distance.
        poiSearch.setBound(new PoiSearch.SearchBound(llp, 2000, true));
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                if (rCode == 1000) {//正确返回
                    if (poiResult != null && poiResult.getQuery() != null) {
                        // Results whose query differs from this search's query are ignored, and no
                        // callback fires for them.
                        if (poiResult.getQuery().equals(poiSearchQuery)) {
                            List<PoiItem> poiItemList = poiResult.getPois();
                            if (poiItemList != null && poiItemList.size() > 0) {
                                List<POISInfo> poiList = new ArrayList<>();
                                for (PoiItem item : poiItemList) {
                                    POISInfo poiInfo = new POISInfo();
                                    poiInfo.name = item.getTitle();
                                    poiInfo.detail = item.getSnippet();
                                    poiList.add(poiInfo);
                                }
                                callBack.getSuc(poiList);
                            } else {
                                callBack.getFail("未搜索到附近位置");
                            }
                        }
                    } else {
                        callBack.getFail("未搜索到附近位置");
                    }
                } else {
                    // On a search error, the GPS state decides the message. A closed GPS gives a
                    // distinct "location off" failure.
                    if (!GpsUtil.isGpsOpen(context)) {
                        callBack.getFail("未开启定位");
                    } else {
                        callBack.getFail("未搜索到附近位置");
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }

        });
        poiSearch.searchPOIAsyn();

    }

    /**
     * Plain holder for one search result: its title as name and its snippet as detail.
     */
    public static class POISInfo {
        public String name;
        public String detail;
    }

    /**
     * @param showLandMark 需要展示的几个标点item
     * @param aMap         地图
     * @param oldZoom      如果目前的缩放等级是oldZoom，在adjust后地图上的显示范围差不多
     */
    public static void adjustCameraToCenter(List<LandMark> showLandMark, AMap aMap, double oldZoom) {
        //移动镜头

        double minLat = -1;
        // -1 marks a bound with no value yet, so the first landmark seeds all four bounds. With an
        // empty list they all stay -1, giving a centre of (-1, -1) and a span of 0.
        double maxLat = -1;
        double minLng = -1;
        double maxLng = -1;
        for (LandMark lk : showLandMark) {
            double lat = lk.getLat();
            minLat = minLat == -1 ? lat : Math.min(minLat, lat);
            maxLat = maxLat == -1 ? lat : Math.max(maxLat, lat);

            double lng = lk.getLng();
            minLng = minLng == -1 ? lng : Math.min(minLng, lng);
            maxLng = maxLng == -1 ? lng : Math.max(maxLng, lng);
        }


        double dLat = maxLat - minLat;
        double dLng = maxLng - minLng;
        ToggleLog.d("地图定位", "dLat" + dLat);
        ToggleLog.d("地图定位", "dLng" + dLng);
        // The wider of the two spans drives the zoom. For latitudes 30.0 and 30.2 and longitudes
        // 120.0 and 120.1, dNum is 0.2 and the centre is (30.1, 120.05).
        double dNum = Math.max(dLat, dLng);
        double centerLat = (maxLat + minLat) / 2.0f;
        double centerLng = (maxLng + minLng) / 2.0f;
        LatLng latLng = new LatLng(centerLat, centerLng);
        // The animation takes 1000 ms, with tilt and bearing reset to 0.
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition
                (latLng, getZoom(dNum, oldZoom), 0, 0)), 1000, null);
    }

    private static int getZoom(double dNum, double oldZoom) {
        // A zero would stay zero when doubled and drive the zoom straight down to 1, so it is
        // replaced with a small positive value.
        oldZoom = oldZoom == 0 ? 0.001 : oldZoom;
        int nowZoom = 19;
        // Each zoom step down doubles the span that oldZoom covers. Starting at 19, oldZoom 0.01
        // against dNum 0.05 goes 0.02, then 0.04, then 0.08, stopping at zoom 16. The result never
        // drops below 1.
        while (oldZoom < dNum && nowZoom > 1) {
            nowZoom--;
            oldZoom *= 2;
        }
        return nowZoom;
    }
}
