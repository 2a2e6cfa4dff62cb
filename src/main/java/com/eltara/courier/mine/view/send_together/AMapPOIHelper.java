/*
 * Finds the point of interest nearest the device and reports it as a LandMark through a callback.
 * getSurroundFirstPOI starts a single high-accuracy location fix. Its listener destroys the
 * location client, then runs an asynchronous POI search within 2000 metres of the fix, limited to
 * the fix's city code. The search listener maps the first result to a LandMark or reports a
 * failure message, so results arrive asynchronously and the caller gets nothing on return.
 */
package com.eltara.courier.mine.view.send_together;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.eltara.courier.application.CourierApplication;
import com.eltara.courier.pojo.LandMark;
import com.eltara.util.GpsUtil;

import java.util.List;

/**
 * Has only a static method and a nested interface, and holds no state.
 */
public abstract class AMapPOIHelper {
    public static void getSurroundFirstPOI(final GetSurroundFirstPOICallBack callBack) throws Exception {
        final AMapLocationClient mAMapLocationClient = new AMapLocationClient(CourierApplication.getInstance());
        final AMapLocationClientOption option = new AMapLocationClientOption();
        mAMapLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // The client is set for a single fix, so it is released as soon as the first
                // location arrives.
                mAMapLocationClient.onDestroy();

                LatLonPoint point = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                String adCode = aMapLocation.getCityCode();
                // The empty keyword and type leave the search to the city and the bound set below.
                PoiSearch.Query query = new PoiSearch.Query("", "", adCode);
                query.setPageSize(10);// 设置每页最多返回多少条poiitem
                query.setPageNum(1);//设置查询页码

                try {
                    PoiSearch poiSearch = new PoiSearch(CourierApplication.getInstance(), query);
                    // This is a 2000-metre circle around the fix. The third argument asks for
                    // distance ordering, which makes item 0 the nearest.
                    poiSearch.setBound(new PoiSearch.SearchBound(point, 2000, true));
                    poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                        @Override
                        public void onPoiSearched(PoiResult result, int rCode) {
                            // When GPS is disabled, a failed search is reported as location being
                            // off; otherwise it is reported as no location found. A successful
                            // search with no items gets that same no-location message.
                            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                                if (result != null && result.getQuery() != null) {
                                    List<PoiItem> poiItems = result.getPois();
                                    if (poiItems != null && poiItems.size() > 0) {
                                        PoiItem item = poiItems.get(0);
                                        LandMark mLandMark = new LandMark();
                                        mLandMark.setLat(item.getLatLonPoint().getLatitude());
                                        mLandMark.setLng(item.getLatLonPoint().getLongitude());
                                        // The region name is the province, city and district names
                                        // joined with no separator.
                                        mLandMark.setXzqName(item.getProvinceName() + item.getCityName() + item.getAdName());
                                        mLandMark.setDetailAddress(item.getSnippet());
                                        mLandMark.setName(item.getTitle());
                                        mLandMark.setId(item.getPoiId());
                                        callBack.getSuc(mLandMark);
                                    } else {
                                        callBack.getFail("未获取到当前位置");
                                    }
                                } else {
                                    callBack.getFail("未获取到当前位置");
                                }
                            } else {
                                if (!GpsUtil.isGpsOpen(CourierApplication.getInstance())) {
                                    callBack.getFail("定位未开启");
                                } else {
                                    callBack.getFail("未获取到当前位置");
                                }
                            }
                        }

                        @Override
                        public void onPoiItemSearched(PoiItem poiItem, int i) {

                        }
                    });
                    poiSearch.searchPOIAsyn();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The options are applied before startLocation so that the once-only, high-accuracy mode
        // is in effect for the first fix.
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        mAMapLocationClient.setLocationOption(option);
        mAMapLocationClient.startLocation();
    }

    public interface GetSurroundFirstPOICallBack {
        public void getFail(String msg);

        public void getSuc(LandMark mLandMark);
    }
}
