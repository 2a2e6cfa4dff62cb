/*
 * Shows a map, locates the device once, and lists landmarks near wherever the map comes to rest,
 * so the courier can tick landmarks into `selected`, which goes back to the caller under "lands"
 * on back, OK or the hardware back key. When the camera settles, `onCameraChangeFinish` calls
 * `searchLandAround`, which runs `LandAroundSearch` off the main thread; that task fills
 * `searchTemp` and posts message 96 to `mHandler`, which copies the rows into `result` for
 * `LandAdapter`. The `doSearchByMoveMap` flag decides whether a settle should search: touches, the
 * locate button and `setUpMap` set it, and `smoothToPoint` clears it. Alongside, `GetLandTip`
 * loads recommended landmarks into `autoTipList`; their review in `WorkLandTip` merges kept ones
 * into `selected` and reports the rest via `UploadRemoveTip`.
 */
package com.eltara.courier.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.WeakAsyncTask;
import com.eltara.courier.R;
import com.eltara.courier.web.VideoPlayWithWebView;
import com.eltara.courier.pojo.LandMark;
import com.eltara.courier.mine.model.VideoTutorialsData;
import com.eltara.util.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the map touch, camera and location-source callbacks itself, so the map and the
 * location client call back into this activity's shared lists and flags.
 */
public class WorkLandAddMapActivity extends MyActivity implements
        AMap.OnMapTouchListener,
        View.OnClickListener,
        LocationSource,
        AMapLocationListener,
        AMap.OnCameraChangeListener {

    public static final int SEARCH_TYPE_LISTITEM = 0;
    public static final int SEARCH_TYPE_CLICK = 1;
    /**
     * Request codes that `onActivityResult` uses to tell the recommended-tip review (102) from the
     * landmark search screen (103).
     */
    private static int requet_code_auto_add_tip = 102;
    private static int request_code_select_land = 103;
    private MapView mapView;
    private AMap aMap;

    private ImageView btn_back;
    private ImageView btn_locate;

    ListView list_location;

    private LandAdapter mAdapter;
    private LandSelectAdapter landSelectAdapter;

    private ImageView img_point;

    private PopupWindow selectDialog = null;

    private LinearLayout
            lv_pb = null;

    /**
     * Rows of the nearby list; replaced in full on the main thread each time message 96 arrives,
     * never appended to.
     */
    private List<LandMark> result = new ArrayList<>();
    /**
     * Landmarks the user has chosen; may be replaced by the caller's "lands" extra and is the list
     * returned on exit. Rows and this list are matched by id and name together.
     */
    private List<LandMark> selected = new ArrayList<>();
    /**
     * Filled by the background search and read by the handler only after message 96 is posted, so
     * `result` itself is touched only on the main thread.
     */
    private List<LandMark> searchTemp = new ArrayList<>();
    /**
     * Recommended landmarks from the "landmarktip" call; after a successful removal upload it
     * holds just the ones the user kept.
     */
    private List<LandMark> autoTipList = new ArrayList<>();

    private AMapLocationClient mAMapLocationClient;
    private AMapLocationClientOption mAMapLocationClientOption;
    private LocationSource.OnLocationChangedListener mListener;
    TextView tv_dialog_select_num;

    TextView tv_auto_num;
    LinearLayout layout_confirm;

    TextView tv_num;

    /**
     * `mCurrentPoint` is the last point the map moved to; `mLastPoint` is where the last map-move
     * search ran, so a settle at the exact same coordinates does not search twice.
     */
    private LatLng mCurrentPoint, mLastPoint;

    private Marker mMarker;
    /**
     * Set by `setUpMap`, the locate button and drag touches; cleared by `smoothToPoint` so the
     * camera move toward a chosen landmark does not replace the list.
     */
    private boolean doSearchByMoveMap = false;   //是否通过移动地图来搜索

    private Handler mHandler = null;
    private RelativeLayout rl_floating_view;
    private Animation translateAnimation = null;
    /**
     * Ad code taken from the first successful location fix; the search button does nothing until
     * it is set.
     */
    private String cityCode = null;
    LinearLayout layout_search;
    TextView btn_search;
    String mQueryStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created during `onCreate`, so it handles messages on the main thread; what 1 means
        // failure of the nearby search and what 96 means its rows are ready in `searchTemp`.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1://网络错误或者后台出错
                        dismissLoadingDialog();
                        lv_pb.setVisibility(View.GONE);
                        break;
                    case 96:
                        dismissLoadingDialog();
                        lv_pb.setVisibility(View.GONE);
                        result.clear();
                        result.addAll(searchTemp);
                        // `result` is never null here, so the list shows only when the search
                        // returned at least one row; an empty success hides it.
                        list_location.setVisibility(result != null && result.size() > 0 ? View.VISIBLE : View.GONE);
                        mAdapter.notifyDataSetChanged();
                        break;

                }
            }
        };
        setContentView(R.layout.activity_work_land_map);
        setStatusBarTintColor(R.color.colorPrimaryDark);
        rl_floating_view = (RelativeLayout) findViewById(R.id.rl_floating_view);
        ((ImageView) findViewById(R.id.iv_show_add_landmark)).setOnClickListener(this);

        btn_search = findViewById(R.id.btn_search);
        layout_search = findViewById(R.id.layout_search);
        layout_search.setOnClickListener(this);
        btn_search.setOnClickListener(this);

        Intent mIntent = getIntent();
        if (mIntent != null) {
            if (mIntent.hasExtra("lands")) {
                // The caller's chosen landmarks replace the empty default list, so landmarks
                // picked earlier start out ticked.
                selected = (List<LandMark>) mIntent.getSerializableExtra("lands");
            }
        }
        // The floating hint is shown while no more than one landmark is chosen; `showSelectNum`
        // and the scroll listener keep this same threshold.
        if (selected == null || selected.size() <= 1)
            rl_floating_view.setVisibility(View.VISIBLE);
        layout_confirm = (LinearLayout) findViewById(R.id.layout_confirm);
        layout_confirm.setOnClickListener(this);

        tv_auto_num = (TextView) findViewById(R.id.tv_auto_add);
        layout_confirm.setVisibility(View.GONE);

        tv_num = findViewById(R.id.tv_num);
        tv_num.setOnClickListener(this);
        // Counter starts at the size of the list passed in.
        tv_num.setText(selected.size() + "");

        mapView = (MapView) findViewById(R.id.bmapsView);
        // MapView must receive `onCreate` before `getMap` is used; `onResume`, `onPause`,
        // `onDestroy` and `onSaveInstanceState` below forward the rest of the lifecycle.
        mapView.onCreate(savedInstanceState);
        img_point = (ImageView) findViewById(R.id.img_point);
        lv_pb = (LinearLayout) findViewById(R.id.lv_pb);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);

        btn_locate = (ImageView) findViewById(R.id.btn_locate);
        btn_locate.setOnClickListener(this);

        list_location = (ListView) findViewById(R.id.list_location);
        mAdapter = new LandAdapter();
        list_location.setAdapter(mAdapter);

        // 初始化地图
        if (aMap == null) {
            aMap = mapView.getMap();
            if (aMap != null) {
                setUpMap();
            }
        }
        // Recommended landmarks are fetched right away, independent of location.
        new GetLandTip().execute();

        // When scrolling stops, the hint is hidden if the last row is fully in view and otherwise
        // slides back in while at most one landmark is chosen.
        list_location.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                if (i == SCROLL_STATE_IDLE) {
                    if (isListViewReachBottomEdge(absListView)) {
                        rl_floating_view.setVisibility(View.GONE);
                    } else {
                        if (selected == null || selected.size() <= 1) {
                            rl_floating_view.setAnimation(AnimationUtils.loadAnimation(WorkLandAddMapActivity.this, R.anim.fragment_slide_bottom_enter));
                            rl_floating_view.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * True only when the last adapter position is visible and that child's bottom lies within the
     * list's height. Example: 10 rows, first visible 5, last visible 9, so child index 4 is
     * checked; with list height 800 and child bottom 820 the result is false. If no child exists
     * at that index the result stays false.
     */
    public boolean isListViewReachBottomEdge(final AbsListView listView) {
        boolean result = false;
        if (listView.getLastVisiblePosition() == (listView.getCount() - 1)) {
            final View bottomChildView = listView.getChildAt(listView.getLastVisiblePosition() - listView.getFirstVisiblePosition());
            if (bottomChildView != null) {
                result = listView.getHeight() >= bottomChildView.getBottom();
            }
        }
        return result;
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Styles the location marker with a transparent accuracy circle, then makes this activity
        // the location source; enabling the location layer makes the map call `activate`, which
        // starts the location client.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.img_location));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(0.1f);// 设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setLogoPosition(0);
        // Armed before the first fix so the camera settle after the initial animation triggers the
        // first nearby search.
        doSearchByMoveMap = true;
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
        // This later call wins, leaving the built-in location button off; `btn_locate` takes its
        // place.
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapTouchListener(this);
        // Pressed icon marks a fix in progress; `onLocationChanged` sets it back to normal.
        btn_locate.setImageResource(R.drawable.amap_location_pressed);
    }

    /**
     * Refreshes every counter after `selected` changes. Example: with 2 chosen the hint goes GONE
     * and the counter reads "2"; with 1 it slides in again. The dialog's label is only rewritten
     * while the dialog is showing, and as plain text without the colored count.
     */
    private void showSelectNum() {
        int num = selected != null ? selected.size() : 0;
        if (num <= 1)
            rl_floating_view.setAnimation(AnimationUtils.loadAnimation(WorkLandAddMapActivity.this, R.anim.fragment_slide_bottom_enter));
        rl_floating_view.setVisibility(num > 1 ? View.GONE : View.VISIBLE);
        tv_num.setText(String.valueOf(num));
        if (tv_dialog_select_num != null && selectDialog != null && selectDialog.isShowing()) {
            tv_dialog_select_num.setText(getString(R.string.tv_land_select, String.valueOf(num)));
        }
    }

    @Override
    public void onClick(View view) {
        // `btn_back` and `btn_ok` both return `selected` with RESULT_OK, the same as
        // `onBackPressed`, so leaving never discards the selection.
        switch (view.getId()) {
            case R.id.btn_back:
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("lands", (Serializable) selected);
                Intent mIntent = new Intent();
                mIntent.putExtras(mBundle);
                setResult(RESULT_OK, mIntent);
                finish();
                break;
            case R.id.btn_ok:
                Bundle bundle = new Bundle();
                bundle.putSerializable("lands", (Serializable) selected);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_locate:
                doSearchByMoveMap = true;
                locate();
                break;
            // Tapping the counter toggles the selection dialog; after closing it the main list is
            // redrawn so removals made in the dialog untick their rows.
            case R.id.tv_num:
                if (selectDialog != null && selectDialog.isShowing()) {
                    disMissSelectDialog();
                    mAdapter.notifyDataSetChanged();
                } else
                    showSelectDialog();
                break;
            // Sends the recommended list for review; the reply comes back under request code 102.
            case R.id.layout_confirm:
                Intent ig = new Intent(this, WorkLandTip.class);
                ig.putExtra("lands", (Serializable) autoTipList);
                startActivityForResult(ig, requet_code_auto_add_tip);
                break;
            case R.id.btn_search:
                // The search screen needs the ad code of a location fix. The search bar is hidden
                // here and restored in `onActivityResult` whatever the result code.
                if (TextUtils.isEmpty(cityCode))
                    return;
                layout_search.setVisibility(View.GONE);
                Intent mIntent2 = new Intent(this, LandAroundListSearchActivity.class);
                mIntent2.putExtra("xzqNum", cityCode);
                startActivityForResult(mIntent2, request_code_select_land);
                break;
            case R.id.iv_show_add_landmark:
                VideoPlayWithWebView.startAct(this, VideoTutorialsData.getInstance().getVideoUrlByTag("settingDeliveryArea"));
                break;
        }
    }

    /**
     * 重新定位
     */
    private void locate() {
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.img_location));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(0.1f);// 设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);
        btn_locate.setImageResource(R.drawable.amap_location_pressed);
        activate(mListener);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        // Stops and releases the location client and removes the marker before the MapView itself
        // is destroyed.
        super.onDestroy();
        if (mAMapLocationClient != null) {
            mAMapLocationClient.stopLocation();
            mAMapLocationClient.onDestroy();
        }
        if (mMarker != null)
            mMarker.destroy();
        mapView.onDestroy();

    }

    /**
     * Back returns the selection with RESULT_OK instead of cancelling.
     */
    @Override
    public void onBackPressed() {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("lands", (Serializable) selected);
        Intent mIntent = new Intent();
        mIntent.putExtras(mBundle);
        setResult(RESULT_OK, mIntent);
        finish();
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        if (mAMapLocationClient == null) {
            try {
                mAMapLocationClient = new AMapLocationClient(this);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            mAMapLocationClientOption = new AMapLocationClientOption();
            // 设置定位监听
            mAMapLocationClient.setLocationListener(this);
            // 设置为高精度定位模式
            mAMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            mAMapLocationClient.setLocationOption(mAMapLocationClientOption);
            mAMapLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        if (mAMapLocationClient != null) {
            mAMapLocationClient.stopLocation();
            mAMapLocationClient.onDestroy();
        }
        mAMapLocationClient = null;
    }

    /**
     * 地图滑动到某一个点
     */
    private void smoothToPoint(LandMark point, boolean islocate, boolean showpoint) {
        if (point == null)
            return;
        doSearchByMoveMap = false;
        mCurrentPoint = new LatLng(point.getGpsLat(), point.getGpsLng());
        if (islocate)
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(mCurrentPoint, 16, 0, 0)), 500, null);
        if (mMarker != null)
            mMarker.remove();
        if (showpoint)
            mMarker = aMap.addMarker(new MarkerOptions().position(mCurrentPoint).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.location_search_landmark_small))));
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        btn_locate.setImageResource(R.drawable.amap_location_normal);
        if (mListener != null && aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            cityCode = aMapLocation.getAdCode();
            mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
            mCurrentPoint = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(mCurrentPoint, 16, 0, 0)), 1000, null);
            if (mMarker != null)
                mMarker.remove();
            deactivate();
        }
    }


    /**
     * Click handler for one nearby row, bound to the adapter position at which it was created.
     */
    class MyClickListener implements View.OnClickListener {
        private int position;

        public MyClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The position may be stale if `result` was replaced after the row was drawn, so it is
            // range-checked.
            if (result != null && result.size() > position) {
                if (selected == null)
                    selected = new ArrayList<>();
                LandMark land = result.get(position);
                boolean isselected = land.isSeleted();
                if (isselected) {
                    // Unticking removes the first entry in `selected` matching on both id and
                    // name; if none matches, only the row's flag changes.
                    int index = -1;
                    for (int i = 0; i < selected.size(); i++) {
                        LandMark tmp = selected.get(i);
                        if (tmp.getId().equals(land.getId()) && tmp.getName().equals(land.getName())) {
                            index = i;
                            break;
                        }
                    }
                    if (index >= 0)
                        selected.remove(index);
                    land.setSeleted(false);
                } else {
                    // Ticking adds the row only if no entry with the same id and name is already
                    // chosen, so repeated taps cannot create duplicates.
                    boolean isAdd = false;
                    for (int i = 0; i < selected.size(); i++) {
                        LandMark tmp = selected.get(i);
                        if (tmp.getId().equals(land.getId()) && tmp.getName().equals(land.getName())) {
                            isAdd = true;
                            break;
                        }
                    }
                    if (!isAdd)
                        selected.add(land);
                    land.setSeleted(true);
                }
                mAdapter.notifyDataSetChanged();
                showSelectNum();
                // Centers the map on the tapped landmark with a marker; this clears the
                // move-search flag, so the list stays as it is.
                smoothToPoint(land, true, true);
            }
        }
    }

    /**
     * A landmark id takes precedence over a location; `mLastPoint` is updated only for location
     * searches. The progress bar shows and the list hides until the handler gets message 1 or 96.
     */
    private void searchLandAround(String landMarkId, AMapLocation location) {
        lv_pb.setVisibility(View.VISIBLE);
        list_location.setVisibility(View.GONE);
        if (Util.checkNetwork(this)) {
            LandAroundSearch mSearch = new LandAroundSearch(getApplicationContext());
            if (!TextUtils.isEmpty(landMarkId))
                mSearch.landMarkId = landMarkId;
            else if (location != null) {
                mLastPoint = new LatLng(location.getLatitude(), location.getLongitude());
                mSearch.location = location;
            }
            mSearch.execute();
        } else
            showNoNetWork();
    }


    /**
     * Posts its outcome to `mHandler` from `doInBackground` instead of using `onPostExecute`;
     * `landMarkId` and `location` must be set before `execute`.
     */
    private class LandAroundSearch extends WeakAsyncTask<Void, Void, Void, Context> {
        public LandAroundSearch(Context context) {
            super(context);
        }

        public String landMarkId = null;
        public AMapLocation location = null;

        @Override
        protected void onPreExecute(Context mContext) {

        }

        @Override
        protected Void doInBackground(Context mContext, Void... params) {
            JSONObject jsonObject = new JSONObject();
            // `searchTemp` is cleared on the worker thread, so rows from an earlier search never
            // leak into this one.
            searchTemp.clear();
            if (location != null) {
                try {
                    jsonObject.put("latitude", location.getLatitude());
                    jsonObject.put("longitude", location.getLongitude());
                    // The fixed "ltype" value goes along with every coordinate pair.
                    jsonObject.put("ltype", "mars");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (landMarkId != null) {
                try {
                    jsonObject.put("landmarkid", landMarkId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Any successful reply posts 96, even with no "histList", which clears and hides the
            // list; a failed reply posts 1 and keeps the old rows.
            JSONObject jo = Util.post(Util.httnurl_search + "?method=searchlandmarkhint", jsonObject, null, null);
            if (Util.isSuccess(jo)) {
                JSONArray array = jo.optJSONArray("histList");
                if (array != null && array.length() > 0) {
                    LandMark current;
                    for (int i = 0; i < array.length(); i++) {
                        current = LandMark.fromJson(array.optJSONObject(i));
                        searchTemp.add(current);
                    }
                }
                mHandler.sendEmptyMessage(96);
            } else
                mHandler.sendEmptyMessage(1);
            return null;
        }

        @Override
        protected void onPostExecute(Context mContext, Void result) {

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Searches only when the flag is set and the target differs exactly from `mLastPoint`.
     * Example: after a search at (30.1, 120.2), another settle at (30.1, 120.2) is skipped, while
     * (30.1, 120.21) searches.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        LatLng target = cameraPosition.target;
        if (target == null)
            return;
        if (doSearchByMoveMap && !(mLastPoint != null && mLastPoint.latitude == target.latitude && mLastPoint.longitude == target.longitude)) {
            // An AMapLocation carries just the target coordinates into `searchLandAround`.
            AMapLocation location = new AMapLocation("");
            location.setLatitude(target.latitude);
            location.setLongitude(target.longitude);
            searchLandAround(null, location);
        }
        // The bounce is built once, using the pin's height at the first settle; integer division
        // means a 61 px pin moves up 30 px. One reverse repeat brings it back, 600 ms in all.
        if (translateAnimation == null) {
            //构建一个平移的动画(这里使用绝对坐标)
            // 参数1:水平方向起始位置的移动类型(fromXType)
            //参数2:水平方向起始位置(fromXValue)  ；
            //参数3:水平方向终点位置的移动类型(toXType)
            //参数4:水平方向移动的距离（toXValue）；
            //参数5:竖直方向起始位置的移动类型(fromYType)
            // 参数6:竖直方向起始位置的移动距离（fromYValue）；
            //参数7:竖直方向终点位置的移动类型(toYType)
            //参数8:竖直方法终点位置的移动距离(toYValue)
            translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
                    Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, -img_point.getHeight() / 2);
            //设置动画执行时间
            translateAnimation.setDuration(300);
            //设置动画执行的次数
            translateAnimation.setRepeatCount(1);
            //设置重复模式（反向播放）
            translateAnimation.setRepeatMode(Animation.REVERSE);
        }
        // The center pin bounces on every settle, whether or not a search ran.
        img_point.startAnimation(translateAnimation);
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_MOVE:
                doSearchByMoveMap = true;
                break;
        }
    }

    /**
     * Remove button in the selection dialog, bound to an index in `selected`.
     */
    class MySelectedClickListener implements View.OnClickListener {
        private int position;

        public MySelectedClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (selected == null)
                selected = new ArrayList<>();
            // Unticks the landmark and removes it by index; the main list is redrawn when the
            // dialog is dismissed or toggled off.
            if (selected != null && selected.size() > position) {
                LandMark land = selected.get(position);
                land.setSeleted(false);
                selected.remove(position);
                landSelectAdapter.notifyDataSetChanged();
                showSelectNum();
            }
        }
    }

    /**
     * The popup is built once and reused; a call while it is showing does nothing. Each opening
     * refreshes the list and rebuilds the count label.
     */
    private void showSelectDialog() {
        if (selectDialog == null) {
            selectDialog = new PopupWindow(this);
            selectDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mAdapter.notifyDataSetChanged();
                }
            });
            selectDialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            selectDialog.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View menuView = mInflater.inflate(R.layout.layout_land_select, null);
            selectDialog.setContentView(menuView);
            ListView lv_select = (ListView) menuView.findViewById(R.id.lv_select);
            tv_dialog_select_num = (TextView) menuView.findViewById(R.id.tv_select_num);
            if (landSelectAdapter == null)
                landSelectAdapter = new LandSelectAdapter();
            lv_select.setAdapter(landSelectAdapter);
            selectDialog.setContentView(menuView);
            selectDialog.setOutsideTouchable(false);
            selectDialog.setFocusable(false);
            selectDialog.setBackgroundDrawable(new BitmapDrawable());
        } else {
            if (selectDialog.isShowing())
                return;
        }
        landSelectAdapter.notifyDataSetChanged();
        String text = getString(R.string.tv_land_select, String.valueOf(selected.size()));
        // Colors the first occurrence of the count's digits in the formatted label. Example: a
        // count of 12 gives a span two characters long starting where "12" first appears.
        int index = text.indexOf(String.valueOf(selected.size()));
        int end = index + String.valueOf(selected.size()).length();
        SpannableStringBuilder msp = new SpannableStringBuilder(text);
        msp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,
                R.color.orange_ff8522)), index, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_dialog_select_num.setText(msp);
        // Anchored under the title bar and sized to match the parent.
        selectDialog.showAsDropDown(findViewById(R.id.layout_title));
    }

    void disMissSelectDialog() {
        if (selectDialog != null && selectDialog.isShowing()) {
            selectDialog.dismiss();
        }
    }

    public class LandSelectViewHolder {
        TextView tv_content, tv_xzq;
        ImageView btn_remove;
    }

    /**
     * Lists `selected` for removal; `getItem` returns the index, not the landmark.
     */
    class LandSelectAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return selected == null ? 0 : selected.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }


        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            LandSelectViewHolder holder = null;
            if (view == null) {
                LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                holder = new LandSelectViewHolder();
                view = mInflater.inflate(R.layout.layout_land_item_edit, null);
                view.setTag(holder);
                holder.tv_content = (TextView) view.findViewById(R.id.content);
                holder.btn_remove = (ImageView) view.findViewById(R.id.btn_remove);
                holder.tv_xzq = (TextView) view.findViewById(R.id.xzq_name);
            } else {
                holder = (LandSelectViewHolder) view.getTag();
            }
            // The region name is hidden in this list, though its text is still set.
            holder.tv_xzq.setVisibility(View.GONE);
            LandMark mLandMark = selected.get(i);
            if (mLandMark != null) {
                holder.tv_content.setText(TextUtils.isEmpty(mLandMark.getName()) ? "" : mLandMark.getName());
                holder.tv_xzq.setText(!TextUtils.isEmpty(mLandMark.getXzqName()) ? mLandMark.getXzqName() : "");
                holder.btn_remove.setOnClickListener(new MySelectedClickListener(i));
            }
            return view;
        }
    }

    /**
     * Cached views for a nearby row, reused through the view's tag.
     */
    private class LandViewHolder {
        TextView tv_content;
        ImageView cb_select;
        TextView tv_xzq;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (requestCode == requet_code_auto_add_tip) {
            if (resultCode == RESULT_OK) {
                if (data.hasExtra("lands")) {
                    //删除非再次提醒的自动推荐点
                    final List<LandMark> notRemove = (List<LandMark>) data.getSerializableExtra("lands");
                    if (selected == null)
                        selected = new ArrayList<>();
                    for (int i = 0; i < notRemove.size(); i++) {
                        LandMark mark = notRemove.get(i);
                        boolean add = true;
                        for (int j = 0; j < selected.size(); j++) {
                            LandMark mm = selected.get(j);
                            if (mm.getId().equals(mark.getId())) {
                                add = false;
                                break;
                            }
                        }
                        if (add)
                            selected.add(mark);
                    }
                    new UploadRemoveTip(notRemove).execute();
                }
            }
        } else if (requestCode == request_code_select_land) {
            layout_search.setVisibility(View.VISIBLE);
            if (resultCode == RESULT_OK) {
                if (data.hasExtra("LandMark")) {
                    LandMark mark = (LandMark) data.getSerializableExtra("LandMark");
                    if (mark != null) {
                        smoothToPoint(mark, true, true);
                        searchLandAround(mark.getLandMarkId(), null);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reports the recommendations the user did not keep, then shrinks `autoTipList` to the kept
     * ones.
     */
    private class UploadRemoveTip extends AsyncTask<Void, Void, JSONObject> {
        List<LandMark> notRemove;

        private UploadRemoveTip(List<LandMark> no) {
            notRemove = no;
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            if (notRemove == null) {
                cancel(true);
                return null;
            }
            JSONArray jsonArray = new JSONArray();
            // Collects ids in `autoTipList` that are absent from `notRemove`. Example: ids A, B, C
            // with B kept sends [A, C].
            for (int i = 0; i < autoTipList.size(); i++) {
                LandMark mark = autoTipList.get(i);
                boolean added = true;
                for (int j = 0; j < notRemove.size(); j++) {
                    LandMark mark1 = notRemove.get(j);
                    if (mark.getId().equals(mark1.getId())) {
                        added = false;
                        break;
                    }
                }
                if (added)
                    jsonArray.put(mark.getId());
            }
            // With nothing to remove the task is cancelled, so AsyncTask calls `onCancelled`
            // instead of `onPostExecute` and `autoTipList` keeps its old contents.
            if (jsonArray.length() == 0) {
                cancel(true);
                return null;
            }
            JSONObject jsont = new JSONObject();
            try {
                jsont.put("list", jsonArray);
                // Token and courier id come from the login singleton, as in `GetLandTip`.
                jsont.put("token", LoginData.getInstance().getLoginData().getToken());
                jsont.put("courierid", LoginData.getInstance().getLoginData().getCourierId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return Util.callApi(Util.httpurl, "removelandmarktip",
                    jsont);
        }

        @Override
        protected void onPostExecute(JSONObject jo) {
            // Only a successful reply changes state: the bar then shows the kept count with a
            // fade-in, or hides when none remain.
            if (Util.isSuccess(jo)) {
                autoTipList.clear();
                autoTipList.addAll(notRemove);
                if (autoTipList.size() != 0) {
                    tv_auto_num.setText(getString(R.string.tv_auto_land, String.valueOf(autoTipList.size()) + ""));
                    layout_confirm.setVisibility(View.VISIBLE);
                    Animation anim = AnimationUtils.loadAnimation(WorkLandAddMapActivity.this, R.anim.fade_in_600);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            layout_confirm.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    layout_confirm.startAnimation(anim);
                } else {
                    layout_confirm.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Adapter for the nearby rows in `result`; each click listener is rebound to the row's current
     * position.
     */
    private class LandAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return result == null ? 0 : result.size();
        }

        @Override
        public Object getItem(int position) {
            return result.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LandViewHolder holder = null;
            if (convertView == null) {
                LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                holder = new LandViewHolder();
                convertView = mInflater.inflate(R.layout.layout_land_item, null);
                convertView.setTag(holder);
                holder.tv_content = (TextView) convertView.findViewById(R.id.content);
                holder.cb_select = (ImageView) convertView.findViewById(R.id.cb_select);
                holder.tv_xzq = (TextView) convertView.findViewById(R.id.xzq_name);
            } else {
                holder = (LandViewHolder) convertView.getTag();
            }

            holder.tv_xzq.setVisibility(View.VISIBLE);
            // The selected flag is recomputed from `selected` by id and name on every draw, so
            // changes made in the dialog show once the adapter is notified; if `selected` is null
            // the stored flag is used.
            LandMark mLandMark = result.get(position);
            if (selected != null) {
                boolean isselected = false;
                for (int i = 0; i < selected.size(); i++) {
                    LandMark tmp = selected.get(i);
                    if (tmp.getId().equals(mLandMark.getId()) && tmp.getName().equals(mLandMark.getName())) {
                        isselected = true;
                        break;
                    }
                }
                mLandMark.setSeleted(isselected);
            }
            if (mLandMark.isSeleted())
                holder.cb_select.setVisibility(View.VISIBLE);
            else
                holder.cb_select.setVisibility(View.INVISIBLE);
            if (mLandMark != null) {
                holder.tv_content.setText(TextUtils.isEmpty(mLandMark.getName()) ? "" : mLandMark.getName());
                holder.tv_xzq.setText(!TextUtils.isEmpty(mLandMark.getXzqName()) ? mLandMark.getXzqName() : "");
                convertView.setOnClickListener(new MyClickListener(position));
            }
            return convertView;
        }
    }

    /**
     * Loads recommended landmarks once from `onCreate`; the rows are appended to `autoTipList`,
     * which is not cleared first.
     */
    class GetLandTip extends AsyncTask<Void, Void, JSONObject> {

        public GetLandTip() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", LoginData.getInstance().getLoginData().getToken());
                jsonObject.put("courierid", LoginData.getInstance().getLoginData().getCourierId());
            } catch (Exception e) {
            }
            return Util.callApi(Util.httpurl, "landmarktip",
                    jsonObject);
        }

        @Override
        protected void onPostExecute(JSONObject jo) {
            // Parsing errors are swallowed, keeping whatever rows were parsed before the failure.
            if (Util.isSuccess(jo)) {
                try {
                    if (jo.has("list")) {
                        JSONArray array = jo.optJSONArray("list");
                        for (int i = 0; i < array.length(); i++) {
                            autoTipList.add(LandMark.fromJson(array.optJSONObject(i)));
                        }
                    }
                } catch (Exception e) {
                }
                // The confirm bar with its count fades in only if at least one recommendation
                // arrived; otherwise it stays hidden.
                if (autoTipList.size() != 0) {
                    tv_auto_num.setText(getString(R.string.tv_auto_land, String.valueOf(autoTipList.size()) + ""));
                    layout_confirm.setVisibility(View.VISIBLE);
                    Animation anim = AnimationUtils.loadAnimation(WorkLandAddMapActivity.this, R.anim.fade_in_600);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                            layout_confirm.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    layout_confirm.startAnimation(anim);
                }
            }
        }
    }
}
