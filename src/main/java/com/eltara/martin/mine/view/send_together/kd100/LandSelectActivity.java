/*
 * Lets the user pick a starting landmark on an AMap map and hands it back to the calling activity
 * as a result. On start it reads the saved region from preferences, sets up the map and starts
 * locating. A successful fix centres the camera and stops the location client. It then asks in a
 * dialog before switching region when the saved and located area codes differ in their first five
 * characters; otherwise it asks the server for nearby landmarks. Dragging the map sets
 * doSearchByMoveMap, so the next camera settle repeats the query at the new centre. Outcomes reach
 * mHandler as message 33 (done) or 1 (failed), refill the shared result list that LandAdapter
 * draws, and fall back to reverse geocoding the centre when the server returns nothing.
 */
package com.eltara.martin.mine.view.send_together.kd100;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.courier.pojo.LandMark;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.util.RegionItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 地标选择界面
 */
public class LandSelectActivity extends BaseFragmentActivity implements AMap.OnMapTouchListener, View.OnClickListener
        , LocationSource, AMapLocationListener,
        GeocodeSearch.OnGeocodeSearchListener, AMap.OnCameraChangeListener{
    /**
     * The region-switch confirmation; kept in a field so showConfirmDialog can refuse to open a
     * second one while this one is showing.
     */
    private Dialog dialog=null;
    private MapView mapView;//地图控件
    private AMapLocationClient mAMapLocationClient = null;//定位发起端
    private AMapLocationClientOption mAMapLocationClientOption = null;//定位参数
    /**
     * Stored by activate(); onLocationChanged only acts on a fix while it is non-null, and passes
     * the fix to it to draw the location dot.
     */
    private OnLocationChangedListener mListener;
    private AMap aMap;//初始化地图控制器对象
    private  RegionItem mRegionItem=null;//当前选择的区域(默认定位城市)
    private LandMark resultLand=null;//选择的地标
    private LinearLayout lv_pb=null;

    /**
     * Rows drawn by LandAdapter, where each LandMark's seleted flag marks the checked row;
     * refilled from searchTemp on message 33, or given one geocoded entry when it is empty.
     */
    private List<LandMark> result=new ArrayList<>();//展示的地标列表
    /**
     * Buffer filled by the HTTP callback; its content reaches result only inside handleMessage,
     * when message 33 is handled.
     */
    private List<LandMark> searchTemp=new ArrayList<>();
    private static final int REQUEST_SEARCH = 1010;
    public static final int SEARCH_TYPE_LISTITEM = 0;//根据用户选择的条目搜索周边地标
    public static final int SEARCH_TYPE_CLICK = 1;//点击地图搜索周边地标
    /**
     * Set true by a drag gesture in onTouch and cleared by smoothToPoint and by a location fix;
     * while true, onCameraChangeFinish searches around the new centre, and the handlers then pass
     * isMove false so the camera is not pulled back to the first result.
     */
    private boolean doSearchByMoveMap=false;

    ListView list_location;
    TextView btn_ok;
    TextView btn_search;
    private ImageView btn_locate;
    private ImageView img_point;
    /**
     * Coordinates of the last search sent with a location; onCameraChangeFinish skips a search
     * when the new centre matches them exactly.
     */
    private LatLng mLastPoint;//上次定位点的位置
    private LatLng mCurrentPoint;//设置当前位置
    private Marker mMarker;//标志点
    private LandAdapter mAdapter;//地标列表适配器
    /**
     * Receives search outcomes: 33 means the request finished and searchTemp holds its landmarks
     * (possibly none), 1 means no network or a failed request.
     */
    private Handler mHandler=null;
    private GeocodeSearch mGeocoder=null;//逆地理编码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created on the main thread in onCreate, so messages are handled where the views can be
        // touched.
        mHandler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    // Success: the first landmark is preselected and becomes resultLand; the
                    // camera moves to it only when the search did not come from a drag, because
                    // after a drag the map already sits where the user left it.
                    case 33:
                        lv_pb.setVisibility(View.GONE);
                        result.clear();
                        result.addAll(searchTemp);
                        if(result!=null&&!result.isEmpty())
                        {
                            LandMark landMark= result.get(0);
                            landMark.setSeleted(true);
                            resultLand=landMark;
                            list_location.setVisibility(result != null && result.size() > 0 ? View.VISIBLE : View.GONE);
                            progressHide();
                            mAdapter.notifyDataSetChanged();
                            smoothToPoint(resultLand,!doSearchByMoveMap,false);
                        }else{
                            // Nothing came back, so the last settled camera centre is reverse
                            // geocoded to offer at least the current position; if no camera move
                            // has finished yet mPoint is null and the list stays hidden.
                            if (mPoint!=null) {
                                getAddress(mPoint);
                            }
                        }
                        break;

                    case 1:
                        progressHide();
                        lv_pb.setVisibility(View.GONE);
                        Toast.makeText(LandSelectActivity.this, getResources().getString(R.string.error_no_network),Toast.LENGTH_LONG).show();
                        break;
                    default:
                        break;
                }
            }
        };

        setContentView(R.layout.activity_my_address_location2);
        setStatusBarTint();

        mapView=(MapView) findViewById(R.id.bmapsView);
        /*
         * 必须在Activity 对应的 onCreate(Bundle savedInstanceState)方法中调用mMapView.onCreate(savedInstanceState)，
         * 否则会无法显示地图。
         * */
        mapView.onCreate(savedInstanceState);

        // Mode 0 is a private preferences file; missing keys give empty strings, which later make
        // onLocationChanged stop before any region check or search.
        SharedPreferences sp=getSharedPreferences("courier_param",0);
        String user_xzq_name=sp.getString("user_xzq_name","");
        String user_xzq_number=sp.getString("user_xzq_number","");
        //获取城市编码

        if (mRegionItem==null) {
            mRegionItem = new com.eltara.util.RegionItem();
        }
        mRegionItem.setXzqCode(user_xzq_number.trim());
        mRegionItem.setName(user_xzq_name.trim());

        TextView tv_title=(TextView) findViewById(R.id.tv_title);
        tv_title.setText("出发地");
        img_point=(ImageView)findViewById(R.id.img_point);

        lv_pb = (LinearLayout) findViewById(R.id.lv_pb);
        ImageView back=(ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        btn_ok=(TextView) findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        btn_search=(TextView) findViewById(R.id.btn_search);
        btn_search.setOnClickListener(this);
        btn_locate=(ImageView) findViewById(R.id.btn_location);
        btn_locate.setOnClickListener(this);

        list_location=(ListView) findViewById(R.id.list_location);

        // Reverse-geocode answers arrive in onRegeocodeSearched.
        mGeocoder= new GeocodeSearch(this);
        mGeocoder.setOnGeocodeSearchListener(this);

        mAdapter = new LandAdapter();
        list_location.setAdapter(mAdapter);

        // 初始化地图
        if (aMap == null) {
            // setUpMap runs only when the MapView supplies a map controller.
            aMap = mapView.getMap();
            if (aMap != null){
                setUpMap();
            }
        }
        // 激活定位
        locate();
    }


    /**
     * Built once in onCameraChangeFinish and replayed after each camera settle.
     */
    private Animation translateAnimation=null;

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Sets the location icon, hides zoom controls, moves the logo and registers this activity
        // as location source; the location layer stays off until locate() turns it on.
        MyLocationStyle mMyLocationStyle = new MyLocationStyle();
        mMyLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.img_location));// 设置小蓝点的图标
        aMap.setMyLocationStyle(mMyLocationStyle);

        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_RIGHT);

        // 设置定位监听
        aMap.setLocationSource(this);
        // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示

        // Together these drive map-drag searches: onTouch flags the drag and onCameraChangeFinish
        // acts on it once the camera stops.
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapTouchListener(this);

    }

    private void saveUserRegion(){

        // Writes back mRegionItem, which the confirm dialog or the search screen may have
        // replaced, so the next visit starts from that region; apply() saves without blocking the
        // click.
        SharedPreferences sp=getSharedPreferences("courier_param",0);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString("user_xzq_name",mRegionItem.getName());
        editor.putString("user_xzq_number",mRegionItem.getXzqCode());
        editor.apply();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_ok:
                saveUserRegion();

                // Fallback when resultLand was never set: scan result for a flagged row, the last
                // flagged one winning; if none is found the click does nothing and the screen
                // stays open.
                if (resultLand == null) {
                    if (result != null && !result.isEmpty()) {
                        for (LandMark landMark : result) {
                            if (landMark.isSeleted()) {
                                resultLand = landMark;
                            }

                        }

                    }
                }
                if (resultLand == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("LandMark", resultLand);
                // type is 1 when the landmark has no id and 0 otherwise; the rows built in
                // onRegeocodeSearched set no id.
                if (TextUtils.isEmpty(resultLand.getLandMarkId())) {
                    bundle.putInt("type", 1);
                } else {
                    bundle.putInt("type", 0);
                }
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;

            case R.id.btn_search:
                // The picked landmark comes back in onActivityResult under REQUEST_SEARCH.
                Intent search_intent=new Intent(this, LandAroundListSearchActivity.class);
                startActivityForResult(search_intent,REQUEST_SEARCH);
                break;
            case R.id.btn_location:
                // Starts a new fix; deactivate() nulls the client after each successful fix, so
                // activate() can build a fresh one.
                locate();
                break;
        }

    }

    /**
     * 激活定位（修改游标）
     */
    private void locate() {
        // Shows the pressed locate icon until onLocationChanged restores the normal one;
        // activate() starts a client only when none exists, so repeated taps while a fix is
        // pending do not start a second one.
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        MyLocationStyle mMyLocationStyle = new MyLocationStyle();
        mMyLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.img_location));// 设置小蓝点的图标
        mMyLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        mMyLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
        mMyLocationStyle.strokeWidth(0.1f);// 设置圆形的边框粗细
        aMap.setMyLocationStyle(mMyLocationStyle);
        btn_locate.setImageResource(R.drawable.amap_location_pressed);
        activate(mListener);
    }



    @Override
    protected void onResume() {
        super.onResume();
        btn_search.setVisibility(View.VISIBLE);
        // AMap's MapView needs the activity's resume, pause, destroy and save-state calls
        // forwarded to it.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //停止定位并销毁定位客户端
        if (mAMapLocationClient != null) {
            mAMapLocationClient.stopLocation();
            mAMapLocationClient.onDestroy();
        }

        if (mMarker!=null) {
            mMarker.destroy();
        }
        mapView.onDestroy();
    }

    /**
     * Last settled camera centre, updated in onCameraChangeFinish; reverse geocoding uses it for
     * the query and for the fallback landmark's coordinates.
     */
    private LatLonPoint mPoint;
    /**
     * Clears the drag flag first, so the camera move started here does not trigger a search when
     * it settles; animates to zoom 16 over 500 ms, always removes the old marker and adds a new
     * one only when addMarker is true; a null landmark is ignored.
     */
    private void smoothToPoint(LandMark landMark,boolean isMove,boolean addMarker) {
        if (landMark == null) {
            return;
        }
        doSearchByMoveMap=false;
        mCurrentPoint = new LatLng(landMark.getGpsLat(),
                landMark.getGpsLng());
        if (isMove) {
            aMap.animateCamera(CameraUpdateFactory
                    .newCameraPosition(new CameraPosition(mCurrentPoint, 16f, 0, 0)), 500, null);

        }
        if (mMarker != null) {
            mMarker.remove();
        }
        if (addMarker) {
            mMarker = aMap.addMarker(new MarkerOptions()
                    .position(mCurrentPoint)
                    .icon(BitmapDescriptorFactory
                            .fromBitmap(BitmapFactory
                                    .decodeResource(getResources(), R.drawable.location_search_landmark_small))));
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Restored on every callback, whether the fix succeeded or failed.
        btn_locate.setImageResource(R.drawable.amap_location_normal);
        // An error code of 0 marks a successful fix.
        if (amapLocation != null
                && amapLocation.getErrorCode() == 0) {
            //定位成功回调信息，设置相关消息

            if (mListener != null && amapLocation != null) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                mCurrentPoint = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());

                // Cleared so the 1000 ms camera move below does not start a drag search; the
                // search for this fix is started explicitly further down.
                doSearchByMoveMap=false;

                aMap.animateCamera(CameraUpdateFactory
                        .newCameraPosition(new CameraPosition(mCurrentPoint, 16f, 0, 0)), 1000, null);
                if (mMarker!=null) {
                    mMarker.remove();
                }

                // Destroys the client, so each locate() yields at most one successful fix.
                deactivate();

                String locationCity=amapLocation.getCity();
                String xzqCode=amapLocation.getAdCode();
                // Without both a saved and a located code there is nothing to compare, so neither
                // the dialog nor a search happens.
                if (mRegionItem==null || TextUtils.isEmpty(mRegionItem.getXzqCode().trim()) || TextUtils.isEmpty(xzqCode))
                {
                    return;
                }
                // Only codes longer than five characters are compared. Saved 110105 and located
                // 110108 share 11010 and search at once; 310115 against 110105 differ and open the
                // dialog.
                if (mRegionItem.getXzqCode().length()>5 && xzqCode.length()>5) {


                    //默认定位城市编码的前5位和当前定位城市编码的前5位不一致
                    if (!mRegionItem.getXzqCode().substring(0, 5).equals(xzqCode.substring(0, 5))) {
                        showConfirmDialog(locationCity, xzqCode, amapLocation);
                    } else {//定位城市编码前5位验证一致

                        //开始检索当前定位城市的周边地标
                        searchTemp.clear();
                        searchLandAround(null, amapLocation);
                    }
                }

            }

        }else
        {
            // On a failed fix only the toast shows; deactivate() is not called, so the client
            // keeps running.
            Toast.makeText(this,R.string.error_location,Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // Builds and starts a high-accuracy client only when none exists; otherwise only the
        // listener is replaced.
        mListener = listener;
        if (mAMapLocationClient == null) {
            mAMapLocationClient = new AMapLocationClient(this);
            mAMapLocationClientOption = new AMapLocationClientOption();
            //设置定位监听
            mAMapLocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mAMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mAMapLocationClient.setLocationOption(mAMapLocationClientOption);
            //开始定位
            mAMapLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Nulling the client lets the next activate() create a new one.
        if (mAMapLocationClient != null) {
            mAMapLocationClient.stopLocation();
            mAMapLocationClient.onDestroy();
        }
        mAMapLocationClient = null;
    }

    private void showConfirmDialog(String name,String xzqCode,AMapLocation location)
    {
        // Returns without doing anything while a previous dialog is still showing.
        if (dialog!=null && dialog.isShowing())
        {
            return;
        }
        dialog=new Dialog(this);
        //去掉标题栏
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.layout_dialog_2, null);
        TextView tv_content=(TextView) view.findViewById(R.id.tv_content);

        TextView tv_tips=(TextView) view.findViewById(R.id.tv_tips);
        // In layout_dialog_2 btn_ok is the left "取消" button and btn_cancel the right "确定" one.
        TextView btn_ok=(TextView)view.findViewById(R.id.btn_ok);
        TextView tv_cancel=(TextView)view.findViewById(R.id.btn_cancel);

        tv_content.setText("当前定位在"+name+"，确定切换吗？");

        String error="快递员资料不实，点此纠错";
        SpannableStringBuilder style=new SpannableStringBuilder(error);
        ForegroundColorSpan cSpanYellow = new ForegroundColorSpan(ContextCompat.getColor(this,R.color.orange));
        UnderlineSpan underlineSpanBlack=new UnderlineSpan();

        style.setSpan(cSpanYellow, 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(underlineSpanBlack, 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_tips.setVisibility(View.GONE);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Keeps the old region: re-centres on the current resultLand with a marker, or
                // only closes the dialog when nothing is selected yet.
                dissMissDialog();
                smoothToPoint(resultLand, true, true);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adopts the located region in memory, then searches around the fix; it is written
                // to preferences only when OK is pressed.
                dissMissDialog();
                mRegionItem.setXzqCode(xzqCode.trim());
                mRegionItem.setName(name.trim());

                //开始检索当前定位城市的周边地标
                searchTemp.clear();
                searchLandAround(null,location);
            }

        });

        // Outside touches cannot close it, but back still cancels, which re-centres like the left
        // button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                smoothToPoint(resultLand, true, true);
            }
        });
        dialog.show();
    }


    private void dissMissDialog()
    {
        // Only a dialog that exists and is showing is dismissed.
        if (dialog!=null && dialog.isShowing())
        {
            dialog.dismiss();
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    private void searchLandAround( String landamrkid,AMapLocation location )
    {
        // Progress shows and the list hides until mHandler handles the outcome.
        lv_pb.setVisibility(View.VISIBLE);
        list_location.setVisibility(View.GONE);

        if (NetWorkState.checkNetwork(this)) {
            LandAroundSearch search=new LandAroundSearch(getApplicationContext());
            // A landmark id wins over a location; only a location search updates mLastPoint.
            if (!TextUtils.isEmpty(landamrkid))
            {
                search.landMarkId =landamrkid;
            }else
            {
                if (location!=null) {
                    mLastPoint = new LatLng(location.getLatitude(), location.getLongitude());
                    search.location=location;
                }
            }

            search.execute();
        }else
        {
            if (mHandler != null) {
                // No network skips the request and reports failure through the same handler path.
                mHandler.sendEmptyMessage(1);
            }
        }
    }



    /**
     * Builds the searchlandmarkhint request from whichever of location or landMarkId is set and
     * posts it; the outcome reaches the activity only through mHandler, so onPreExecute and
     * onPostExecute do nothing.
     */
    class LandAroundSearch extends WeakAsyncTask<Void,Void,Void, Context> {

        public  AMapLocation location = null;
        public String landMarkId = null;


        public LandAroundSearch(Context context) {
            super(context);
        }

        @Override
        protected void onPreExecute(Context context) {

        }

        @Override
        protected Void doInBackground(Context context, Void... params) {

            // Emptied again before the request, so only this response fills it.
            searchTemp.clear();
            MyHttpParams httpParams = new MyHttpParams();
            httpParams.put("method", "searchlandmarkhint");
            if (location != null) {
                httpParams.put("latitude", location.getLatitude() + "");
                httpParams.put("longitude", location.getLongitude() + "");

                //定位方式：mars为火星坐标
                httpParams.put("ltype","mars");

            }
            if (landMarkId != null)
            {
                httpParams.put("landmarkid", landMarkId);
            }
            // The success callback appends one LandMark per entry of histList, then sends 33 even
            // when the array is missing or empty, so the handler can fall back to geocoding;
            // notSuc sends 1.
            RxVolleyHttpHelper.post(Util.httnurl_search, httpParams, new MyHttpCallBack() {
                @Override
                public void suc(JSONObject jsonObject) {
                    JSONArray list_landmark = jsonObject.optJSONArray("histList");
                    if (list_landmark != null && list_landmark.length() > 0) {
                        for (int i = 0; i < list_landmark.length(); i++) {
                            LandMark landMark = LandMark.fromJson(list_landmark.optJSONObject(i));
                            searchTemp.add(landMark);
                        }
                    }
                    mHandler.sendEmptyMessage(33);
                }

                @Override
                public void notSuc(String error) {
                    mHandler.sendEmptyMessage(1);
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Context context, Void result) {
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the search screen counts; a missing intent or extras is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode==REQUEST_SEARCH) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.containsKey("LandMark")) {
                LandMark resultLand = (LandMark) bundle.getSerializable("LandMark");
                if (resultLand != null) {
                    // Searches by the picked landmark's id with no location, so mLastPoint keeps
                    // its previous value.
                    searchLandAround("" + resultLand.getLandMarkId(), null);
                }

                // The region is replaced only when the result also carried a LandMark.
                if (bundle.containsKey("region_item")) {
                    RegionItem regionItem = (RegionItem) bundle.getSerializable("region_item");
                    if (regionItem != null) {
                        mRegionItem = regionItem;
                    }
                }
            }

        }
    }

    /**
     * Asks for the address within 200 m of the point; the answer arrives asynchronously in
     * onRegeocodeSearched.
     */
    public void getAddress(final LatLonPoint latLonPoint) {

        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        mGeocoder.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Captures the row position at bind time; a click on a stale position beyond the list is
     * ignored. Otherwise it checks only that row, makes it resultLand and moves the camera there
     * with a marker.
     */
    class MyClickListener implements View.OnClickListener {
        private int position;

        public MyClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (result == null || result.size() <=position) {
                return;
            }
            for (int j = 0; j < result.size(); j++) {
                LandMark landMark = result.get(j);
                landMark.setSeleted(j == position);

            }
            resultLand=result.get(position);
            mAdapter.notifyDataSetChanged();
            smoothToPoint(resultLand,true,true);
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The centre is recorded on every settle, while a search happens only after a drag and
        // only when the centre differs from mLastPoint. The synthetic AMapLocation carries just
        // the coordinates, which searchLandAround then stores in mLastPoint.
        LatLng target = cameraPosition.target;
        if (target == null) {
            return;
        }
        mPoint = new LatLonPoint(target.latitude, target.longitude);//获取用户选择的界面中心点
        if (doSearchByMoveMap) {
            boolean cacheWill = false;

            if (mLastPoint != null) {
                if (mLastPoint.latitude == target.latitude && mLastPoint.longitude == target.longitude) {
                    cacheWill = true;
                }
            }
            if (!cacheWill) {//模拟Location，根据地图中心点检索周边地标

                AMapLocation amapLocation = new AMapLocation("");
                amapLocation.setLatitude(target.latitude);
                amapLocation.setLongitude(target.longitude);
                searchLandAround(null,amapLocation);
            }
        }

        if (translateAnimation == null) {
            // Lifts the centre pin by half its height over 300 ms and, with one reverse repeat,
            // drops it back, giving a single bounce; the height is read once, when the animation
            // is first built.
            translateAnimation = new TranslateAnimation(0, 0, 0, -img_point.getHeight() / 2);
            translateAnimation.setDuration(300);
            translateAnimation.setRepeatCount(1);
            translateAnimation.setRepeatMode(Animation.REVERSE);
        }

        img_point.startAnimation(translateAnimation);
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Only ACTION_MOVE counts as a drag, so a plain tap that ends in a camera settle does not
        // search.
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            doSearchByMoveMap =true;
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode){

    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

        // rCode 0 is success; 27 shows the no-network text, 32 a key error, and any other code a
        // generic error toast.
        progressHide();
        if (rCode == 0) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && !TextUtils.isEmpty(regeocodeResult.getRegeocodeAddress()
                    .getFormatAddress())) {
                Log.e("地址……", "**" + regeocodeResult.getRegeocodeAddress()
                        .getFormatAddress() + "**");

                String xzqName = regeocodeResult.getRegeocodeAddress().getDistrict();
                String addressStr=regeocodeResult.getRegeocodeAddress().getFormatAddress();

                // The name is the text after the district in the formatted address: with district
                // B区 and address A市B区C路1号 it becomes C路1号; an empty remainder falls back to the
                // whole address below.
                String landMarkName=addressStr.substring(addressStr.indexOf(xzqName)+xzqName.length(),addressStr.length());


                LandMark landMark = new LandMark();

                landMark.setGpsLat(mPoint.getLatitude());
                landMark.setGpsLng(mPoint.getLongitude());
                landMark.setName(landMarkName);

                if (TextUtils.isEmpty(landMarkName)) {
                    landMark.setName(addressStr);
                }

                landMark.setXzqName(xzqName);
                landMark.setXzqNumber(regeocodeResult.getRegeocodeAddress().getAdCode());//高德地区编码

                // Added only when the list is empty, so a geocode answer never overrides rows
                // already there.
                if (result.isEmpty()) {
                    result.add(landMark);
                    result.get(0).setSeleted(true);
                    resultLand=landMark;

                    list_location.setVisibility(result != null && result.size() > 0 ? View.VISIBLE : View.GONE);
                    mAdapter.notifyDataSetChanged();
                    smoothToPoint(resultLand,!doSearchByMoveMap,false);
                }

            } else {
                // Without a formatted address a placeholder row named [当前位置] is used, at mPoint
                // and with no district.
                LandMark landMark = new LandMark();
                landMark.setGpsLat(mPoint.getLatitude());
                landMark.setGpsLng(mPoint.getLongitude());
                landMark.setName("[当前位置]");

                if (result.isEmpty()) {
                    result.add(landMark);
                    result.get(0).setSeleted(true);
                    resultLand=landMark;
                    list_location.setVisibility(result != null && result.size() > 0 ? View.VISIBLE : View.GONE);
                    mAdapter.notifyDataSetChanged();
                    smoothToPoint(resultLand,!doSearchByMoveMap,false);
                }


            }
        } else if (rCode == 27) {
            Toast.makeText(this,R.string.error_no_network,Toast.LENGTH_LONG).show();
        } else if (rCode == 32) {
            Toast.makeText(this,"key错误",Toast.LENGTH_LONG).show();

        } else {
            Toast.makeText(this,"错误",Toast.LENGTH_LONG).show();

        }

    }


    //适配器
    class LandAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // Row count follows the shared result list directly.
            return result == null ? 0 : result.size();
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
        public View getView(int position, View convertView, ViewGroup viewGroup) {

            // Reuses a recycled row through its LandViewHolder; the check icon shows only for the
            // selected landmark, and each bind installs a new click listener for the current
            // position.
            LandViewHolder holder = null;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) LandSelectActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
                holder = new LandViewHolder();
                convertView = inflater.inflate(R.layout.layout_land_item, null);
                convertView.setTag(holder);
                holder.tv_content = (TextView) convertView.findViewById(R.id.content);
                holder.cb_select = (ImageView) convertView.findViewById(R.id.cb_status);
                holder.tv_xzq = (TextView) convertView.findViewById(R.id.xzq_name);

            } else {
                holder = (LandViewHolder) convertView.getTag();
            }

            LandMark item = result.get(position);

            if (item.isSeleted()) {
                holder.cb_select.setVisibility(View.VISIBLE);
            } else {
                holder.cb_select.setVisibility(View.GONE);
            }

            if (item != null) {
                holder.tv_content.setText(TextUtils.isEmpty(item.getName()) ? "" : item.getName());

                holder.tv_xzq.setText(TextUtils.isEmpty(item.getXzqName()) ? "" : item.getXzqName());

                convertView.setOnClickListener(new MyClickListener(position));
            }

            return convertView;
        }


    }

    /**
     * Holds the three child views of one layout_land_item row, looked up once when the row is
     * inflated.
     */
    public class LandViewHolder {
        TextView tv_content;
        ImageView cb_select;
        TextView tv_xzq;

    }


}
