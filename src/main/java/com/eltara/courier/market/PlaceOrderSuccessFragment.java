/*
 * Shows an AMap map with a marker at the market's position. getInstance packs four coordinates
 * into the arguments, and onCreate reads them back. onCreateView inflates the MapView and takes
 * its AMap, and onActivityCreated converts the market's GPS point to the map's coordinates and
 * places the marker. The fragment forwards its pause, resume, destroy-view and save-state calls to
 * the MapView. searchRouteResult starts an asynchronous walking route query, and its callback only
 * dismisses the loading dialog.
 */
package com.eltara.courier.market;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.eltara.courier.R;
import com.eltara.courier.ui.template.MyFragment;

public class PlaceOrderSuccessFragment extends MyFragment implements RouteSearch.OnRouteSearchListener {

    /**
     * These argument keys are written by getInstance and read back in onCreate, so the two must
     * stay identical.
     */
    private static final String USERLAT = "userlat";
    private static final String USERLON = "userlon";
    private static final String MARKETLAT = "marketlat";
    private static final String MARKETLON = "marketlon";
    /**
     * The coordinates default to 0.0 when the fragment has no arguments.
     */
    private double mUserLat;
    private double mUserLon;
    private double mMarketLat;
    private double mMarketLon;
    private MapView mMapView = null;
    private AMap mAmap = null;

    private RouteSearch routeSearch = null;
    private MarkerOptions markerOption;
    private LatLng desLatLng;
    private Marker marker;

    public static PlaceOrderSuccessFragment getInstance(double userLat, double userLon, double marketLat, double marketLon) {
        Bundle bundle = new Bundle();
        bundle.putDouble(USERLAT, userLat);
        bundle.putDouble(USERLON, userLon);
        bundle.putDouble(MARKETLAT, marketLat);
        bundle.putDouble(MARKETLON, marketLon);
        PlaceOrderSuccessFragment fragment = new PlaceOrderSuccessFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, all four coordinates stay 0.0, so the marker is placed at the
        // converted point (0, 0).
        if (getArguments() != null) {
            mUserLat = getArguments().getDouble(USERLAT);
            mUserLon = getArguments().getDouble(USERLON);
            mMarketLat = getArguments().getDouble(MARKETLAT);
            mMarketLon = getArguments().getDouble(MARKETLON);
        }
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_market_place_order_success, container, false);
        mMapView = (MapView) view.findViewById(R.id.map_market);
        // The MapView must receive onCreate with the saved state before getMap is used; that saved
        // state comes from onSaveInstanceState.
        mMapView.onCreate(savedInstanceState);
        // Because onDestroyView resets mAmap to null, a recreated view fetches the map of its new
        // MapView.
        if (mAmap == null) {
            mAmap = mMapView.getMap();
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On AMapException the error is printed and routeSearch stays null, while marker placement
        // below still runs.
        try {
            routeSearch = new RouteSearch(getActivity());
            routeSearch.setRouteSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }

        // Only the market point is converted; desLatLng holds the result that addMarkersToMap
        // uses.
        CoordinateConverter converter = new CoordinateConverter(mContext);
        // CoordType.GPS 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.GPS);
        // sourceLatLng待转换坐标点 LatLng类型
        LatLng sourceLatLng = new LatLng(mMarketLat, mMarketLon);
        converter.coord(sourceLatLng);
        // 执行转换操作
        desLatLng = converter.convert();


        // This must run after onCreateView has set mAmap and after desLatLng has been computed
        // above.
        addMarkersToMap();
    }

    /**
     * Call this only after onActivityCreated, because the listener that receives
     * onWalkRouteSearched is registered there.
     */
    public void searchRouteResult(LatLonPoint startPoint, LatLonPoint endPoint) {
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, RouteSearch.WalkDefault);
        routeSearch.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
    }

    private void addMarkersToMap() {
        markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.defaultMarker(210.0F))
                .position(desLatLng)
                .title("标题")
                .snippet("详细信息")
                .draggable(true);

        marker = mAmap.addMarker(markerOption);
        // Opens the marker's title and snippet bubble right away, without waiting for a tap.
        marker.showInfoWindow();
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
        // Neither the route result nor the error code is read here; the callback only closes the
        // loading dialog.
        dismissLoadingDialog();
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The destroy call is forwarded to the MapView, and mAmap is cleared so the next
        // onCreateView takes a fresh map.
        mMapView.onDestroy();
        mAmap = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map's state is stored in the same bundle that onCreateView later passes to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }
}
