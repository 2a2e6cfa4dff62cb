/*
 * Finds the device's position once with the AMap location client, then asks the AMap POI search
 * for points around it and reports the first hit as a LandMark through
 * GetSurroundFirstPOICallBack. Control runs from startLocation to onLocationChanged, which builds
 * and starts an asynchronous search, and on to onPoiSearched. Each onPoiSearched call ends in
 * exactly one callback: getSuc with the first POI, or getFail with a message.
 */
package com.eltara.martin.mine.view.send_together;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.eltara.application.CourierApplication;
import com.eltara.courier.pojo.LandMark;
import com.eltara.util.GpsUtil;

import java.util.List;

/**
 * 定位搜索当前位置
 */
public abstract class AMapPOIHelper {
    /**
     * The callback's methods run later from the SDK listeners, not before this method returns, so
     * the caller must not expect a result on return.
     */
    public static void getSurroundFirstPOI(GetSurroundFirstPOICallBack callBack){
        AMapLocationClient mAMapLocationClient = new AMapLocationClient(CourierApplication.getInstance());
        AMapLocationClientOption mAMapLocationClientOption = new AMapLocationClientOption();
        mAMapLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // The client is set up for a single fix, so it is destroyed on the first callback.
                // The listener can reach the local client because the variable is effectively
                // final.
                mAMapLocationClient.onDestroy();
                LatLonPoint point = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
                String city = amapLocation.getCityCode();
                // Empty keyword and type strings leave the search limited only by the city code of
                // the fix and the circular bound set below.
                PoiSearch.Query mPoiquery = new PoiSearch.Query("", "", city);
                // Only the first page of up to ten results is fetched, and only its first item is
                // used.
                mPoiquery.setPageSize(10);
                mPoiquery.setPageNum(1);
                PoiSearch mPoiSearch = new PoiSearch(CourierApplication.getInstance(), mPoiquery);
                // The bound is a 2000 circle around the fix. The true flag asks the SDK to sort by
                // distance, so index 0 is the closest result returned.
                PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(point, 2000,true);
                mPoiSearch.setBound(searchBound);
                mPoiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                    @Override
                    public void onPoiSearched(PoiResult poiResult, int rCode) {
                        // 1000 表示搜索成功
                        if (rCode == 1000) {
                            if (poiResult != null && poiResult.getQuery() != null) {
                                List<PoiItem> poiItems = poiResult.getPois();
                                if (poiItems != null && poiItems.size() > 0) {
                                    PoiItem bean = poiItems.get(0);
                                    LandMark item = new LandMark();
                                    item.setLat(bean.getLatLonPoint().getLatitude());
                                    item.setLng(bean.getLatLonPoint().getLongitude());
                                    // Province, city and district names are joined with no
                                    // separator into one region string.
                                    item.setXzqName(bean.getProvinceName() + bean.getCityName() + bean.getAdName());
                                    item.setDetailAddress(bean.getSnippet());
                                    item.setName(bean.getTitle());
                                    item.setId(bean.getPoiId());
                                    callBack.getSuc(item);
                                } else {
                                    callBack.getFail("未获取到当前位置");
                                }
                            } else {
                                callBack.getFail("未获取到当前位置");
                            }
                        }else {
                            // On a non-success code the message depends on the GPS state. It
                            // reports that location is switched off when GPS is closed, and a
                            // generic failure otherwise.
                            if(!GpsUtil.isGpsOpen(CourierApplication.getInstance())){
                                callBack.getFail("定位未开启");
                            }else {
                                callBack.getFail("未获取到当前位置");
                            }
                        }
                    }

                    // Single-item lookups are never started here, so this callback is left empty.
                    @Override
                    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

                    }
                });
                mPoiSearch.searchPOIAsyn();
            }
        });
        // The options must be applied before startLocation, and once-location mode makes the
        // client deliver one fix and stop.
        mAMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mAMapLocationClientOption.setOnceLocation(true);
        mAMapLocationClient.setLocationOption(mAMapLocationClientOption);
        mAMapLocationClient.startLocation();
    }

    public interface GetSurroundFirstPOICallBack{
        void getSuc(LandMark landMark);
        void getFail(String reason);
    }
}
