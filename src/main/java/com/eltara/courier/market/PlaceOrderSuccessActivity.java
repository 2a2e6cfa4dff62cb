/*
 * Shows the live status of a placed market shipping order: a map marker for the market, an order
 * state line, one multi-purpose countdown/status view, and the courier's photo and phone once
 * assigned. onCreate reads the sign, expid and tabId extras, loads the market and calls
 * getOrderInfo, whose reply picks the branch that rewrites the shared views. EventBus events
 * re-enter that path: EventRefresh re-queries this order or handles a market change, and
 * EventPayResult re-queries and opens a rating sheet whose submission goes to evaluateCourier and
 * then finishes the screen. The activity also posts MarketOrder events when the order's tab
 * changes or the market is switched, and forwards its lifecycle calls to the MapView.
 */
package com.eltara.courier.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.customwidget.CountDownTimerView;
import com.eltara.courier.pojo.login.LoginData;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.api.HttpParamsUtil;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.courier.event.EventPayResult;
import com.eltara.courier.event.EventRefresh;
import com.eltara.interfaces.DoubleClickListener;
import com.eltara.interfaces.RequestCallBack;
import com.eltara.util.PhoneCallUtils;
import com.eltara.widget.RatingBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 市场下单成功的界面
 */
public class PlaceOrderSuccessActivity extends MarketBaseActivity {

    /**
     * The map view receives onCreate, onResume, onPause and onDestroy from this activity; the AMap
     * instance is taken from it once in onCreate.
     */
    private MapView mMapView = null;
    private AMap mAmap = null;

    protected TextView tv_got_courier_name_or_tips;
    /**
     * Multi-purpose view: depending on the order reply it shows a countdown, a status text, a pay
     * button or a refresh button, so each branch resets the text, color, background or click
     * listener it relies on.
     */
    protected CountDownTimerView tv_fetch_counter_down;
    protected TextView tv_order_state;
    protected LinearLayout ll_courier_info;
    protected TextView tv_got_courier_phone;//快递员手机号码
    protected CircleImageView civ_got_courier_logo;//快递员头像

    /**
     * Order identity kept across refreshes. mExpid is 0 when the extra is missing, which
     * onNewIntent treats as invalid; mTabId holds the last tab seen so getOrderInfo posts a
     * MarketOrder only when the tab changes.
     */
    private String mSign;
    private long mExpid;
    private String mTabId;

    public static final String SIGN = "sign";
    public static final String EXPID = "expid";
    public static final String TABID = "tabId";

    /**
     * Five labels for a five-star rating; mBadComment has only four, which is why the fifth item
     * view is hidden for lower ratings.
     */
    private static final String[] mExcellentComment = {"按承诺时效服务", "专业有礼貌", "提供有效快递凭据", "免手写快递单", "在线支付免找零"};
    private static final String[] mBadComment = {"未按时取件", "重复手写快递单", "态度不友善", "没有给快递凭据"};

    /**
     * Puts the three values under the SIGN, EXPID and TABID keys that onCreate and onNewIntent
     * read back.
     */
    public static void startPlaceOrderSuccessActivity(Context activity,
                                                      String sign, long expid, String tabId) {
        Intent intent = new Intent(activity, PlaceOrderSuccessActivity.class);
        intent.putExtra(SIGN, sign);
        intent.putExtra(EXPID, expid);
        intent.putExtra(TABID, tabId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_market_place_order_success);
        initMarketView();
        initTitleBar("订单详情");

        mMapView = (MapView) findViewById(R.id.map_market);
        // The map view gets the saved state before its map is fetched, matching the lifecycle
        // forwarding further down.
        mMapView.onCreate(savedInstanceState);
        if (getIntent() != null) {
            mSign = getIntent().getStringExtra(SIGN);
            // A missing expid extra reads as 0.
            mExpid = getIntent().getLongExtra(EXPID, 0);
            mTabId = getIntent().getStringExtra(TABID);
        }
        if (mAmap == null) {
            mAmap = mMapView.getMap();
        }

        initView();
        // Market info arrives asynchronously; on success a single marker is placed, and a failure
        // leaves the map without one.
        getMktInfo(mSign, new RequestCallBack<MarketInfo>() {
            @Override
            public void callBack(MarketInfo data) {
                addMarkersToMap(marketInfo.getMarketName(), marketInfo.getMarketDistance(), new LatLng(marketInfo.getMarketLat(), marketInfo.getMarketLon()), mAmap);
            }

            @Override
            public void failure(String msg) {
            }
        });
        getOrderInfo(mSign, mExpid);//初始化时就查询一次订单快递员信息
        // Registration happens once here and is undone in onDestroy; onNewIntent reuses the same
        // instance without registering again, since EventBus rejects a second registration of one
        // subscriber.
        EventBus.getDefault().register(this);
    }

    /**
     * 将GPS坐标转为高德坐标
     */
    private LatLng ConvertGps2Gaode(double lat, double lon) {
        // Converts a GPS point into the coordinate system AMap draws in, so a marker built from
        // raw GPS values lines up with the map.
        CoordinateConverter converter = new CoordinateConverter(this);
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(new LatLng(lat, lon));
        return converter.convert();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Only sign and expid are read from the new intent; its tabId extra is ignored, so
            // mTabId keeps its earlier value for the change check in getOrderInfo.
            mExpid = intent.getLongExtra(EXPID, 0);
            mSign = intent.getStringExtra(SIGN);
            // Both values must be present: an expid of 0 or an empty sign shows a toast and no
            // request is made.
            if (mExpid != 0 && !StringUtils.isEmpty(mSign)) {
                // No callback is passed, so no marker code from this class runs for this refresh.
                getMktInfo(mSign, null);//刷新市场
                getOrderInfo(mSign, mExpid);//刷新订单
            } else {
                showToast("参数错误");
            }
        }
    }

    protected void initView() {
        tv_got_courier_name_or_tips = findViewById(R.id.tv_got_courier_name_or_tips);
        tv_fetch_counter_down = findViewById(R.id.tv_fetch_counter_down);
        tv_order_state = findViewById(R.id.tv_order_state);
        ll_courier_info = findViewById(R.id.ll_courier_info);
        tv_got_courier_phone = findViewById(R.id.tv_got_courier_phone);
        civ_got_courier_logo = findViewById(R.id.civ_got_courier_logo);

        // When the countdown runs out, the view switches to a red timeout text.
        tv_fetch_counter_down.setOnTimerListener(new CountDownTimerView.TimerListener() {
            @Override
            public void onTick(long second) {

            }

            @Override
            public void onFinish() {
                tv_fetch_counter_down.setText("超时");
                tv_fetch_counter_down.setTextColor(ContextCompat.getColor(PlaceOrderSuccessActivity.this, R.color.red_ff0000));
            }
        });

        // tv_distance and mCivMarketLogo are base-class fields; the distance row is hidden on this
        // screen. The listener field is assigned at construction, before onCreate, so it is
        // already set here.
        tv_distance.setVisibility(View.GONE);

        //头像
        mCivMarketLogo.setOnClickListener(listener);
    }

    /**
     * Shared handler for the market logo and the courier phone view, dispatching on the clicked
     * view's id.
     */
    DoubleClickListener listener = new DoubleClickListener() {
        @Override
        protected void onDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.civ_market_courier_logo:
                    // Opens the market comment page for the current sign.
                    Bundle bundle = new Bundle();
                    bundle.putString(SIGN, mSign);
                    Intent intent = new Intent(PlaceOrderSuccessActivity.this, MarketCommentDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;

                case R.id.tv_got_courier_phone:
                    // Dials whatever number the phone view currently shows, and only once the base
                    // class's marketInfo has been set.
                    if (marketInfo != null) {
                        PhoneCallUtils.call(PlaceOrderSuccessActivity.this, tv_got_courier_phone.getText().toString());
                    }
                    break;

            }
        }
    };

    /*查询订单信息并更新ui*/
    private void getOrderInfo(String sign, long expid) {
        // JSON put errors are only printed; the request is still sent with whatever was added.
        JSONObject obj = new JSONObject();
        try {
            obj.put("sign", sign);
            obj.put("expid", expid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyHttpParams params = HttpParamsUtil.getHttpParams("getOrderInfo", obj);
        // Posts to the order endpoint; the reply's detail object picks one branch below that
        // rewrites the views, and a failure goes to handleException.
        RxVolleyHttpHelper.post(Constant.http_kdmkt_order, "getOrderInfo", params, new MyHttpCallBack() {

            @Override
            public void suc(JSONObject data) {
                super.suc(data);
                // The tabId checks come first; the payment checks further down are reached only
                // when tabId is none of PRINTWAIT, GOTWAIT or CANCEL, so a GOTWAIT order paid by
                // the shipper still takes the GOTWAIT branch.
                JSONObject detail = data.optJSONObject("detail");
                String tabIdName = detail.optString("tabIdName");
                String created = detail.optString("created");
                String paystatus = detail.optString("paystatus");
                String tabId = detail.optString("tabId");
                // created is turned into milliseconds so it can be compared with
                // System.currentTimeMillis() for the one-hour deadline.
                long createdLong = StringUtils.formatDate_yMdHms2Long(created);
                long gotCourier = detail.optLong("gotcourier");
                String kuaidiNum = detail.optString("kuaidiNum");
                String payment = detail.optString("payment");
                String sentunit = detail.optString("sentunit");
                //倒计时截止时间为下单时间+1小时
                if ("PRINTWAIT".equals(tabId)) {
                    ll_courier_info.setVisibility(View.VISIBLE);
                    ll_courier_info.setAnimation(AnimationUtils.loadAnimation(PlaceOrderSuccessActivity.this, R.anim.fade_in_600));
                    tv_order_state.setText("下单成功");
                    tv_got_courier_name_or_tips.setText("正在等待快递员确认");
                    // Example: created at 10:00:00 gives endTime 11:00:00; at 10:20:00 the
                    // remaining 2,400,000 ms (40 minutes) are counted down, while at 11:05:00 the
                    // difference is negative and the red severe-timeout text is shown. A
                    // difference of exactly 0 still starts the countdown.
                    long endTime = createdLong + 60 * 60 * 1000;
                    if (endTime - System.currentTimeMillis() >= 0) {
                        // Stopping first means a refresh restarts the countdown from the newly
                        // computed remaining time.
                        tv_fetch_counter_down.stopCountDown();
                        tv_fetch_counter_down.setTime(endTime - System.currentTimeMillis());
                        tv_fetch_counter_down.startCountDown();
                        tv_fetch_counter_down.setTextColor(ContextCompat.getColor(PlaceOrderSuccessActivity.this, R.color.white));
                    } else {
                        tv_fetch_counter_down.setText("严重超时");
                        tv_fetch_counter_down.setTextColor(ContextCompat.getColor(PlaceOrderSuccessActivity.this, R.color.red_ff0000));
                    }
                } else if ("GOTWAIT".equals(tabId)) {//已打印，等待取件
                    // price is final so the pay button's listener can send it later.
                    final String price = detail.optString("price");
                    tv_order_state.setText("已打印快递单，快递员正在赶来");
                    // While payment is pending the counter view becomes a pay button instead of a
                    // countdown; otherwise the same one-hour countdown as PRINTWAIT runs.
                    if ("WAITPAY".equals(paystatus)) {
                        tv_fetch_counter_down.stopCountDown();
                        tv_fetch_counter_down.setText("支付快递费用 ¥" + price + "元");
                        tv_fetch_counter_down.setTextColor(ContextCompat.getColor(PlaceOrderSuccessActivity.this, R.color.white));
                        tv_fetch_counter_down.setBackgroundResource(R.drawable.bg_btn_search_selector);
                        // Each click calls getPayOrderInfo with mExpid and mSign as they are at
                        // click time and the price from this reply.
                        tv_fetch_counter_down.setOnClickListener(new DoubleClickListener() {
                            @Override
                            protected void onDoubleClick(View v) {
                                //获取支付信息
                                getPayOrderInfo(mExpid, price, mSign);
                            }
                        });
                    } else {
                        long endTime = createdLong + 60 * 60 * 1000;
                        if (endTime - System.currentTimeMillis() >= 0) {
                            tv_fetch_counter_down.stopCountDown();
                            tv_fetch_counter_down.setTime(endTime - System.currentTimeMillis());
                            tv_fetch_counter_down.startCountDown();
                            tv_fetch_counter_down.setTextColor(ContextCompat.getColor(PlaceOrderSuccessActivity.this, R.color.white));
                        } else {
                            tv_fetch_counter_down.setText("严重超时");
                            tv_fetch_counter_down.setTextColor(ContextCompat.getColor(PlaceOrderSuccessActivity.this, R.color.red_ff0000));
                        }
                    }
                    //获取快递员头像电话等信息
                    if (gotCourier != 0) {
                        // Courier details need a second request, made only when the reply names a
                        // courier; an id of 0, which optLong also returns when the key is missing,
                        // skips it.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("id", gotCourier);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        MyHttpParams courierinfo = HttpParamsUtil.getHttpParams("courierinfo", jsonObject);
                        RxVolleyHttpHelper.post(Constant.http_kdmkt_order, "courierinfo", courierinfo, new MyHttpCallBack() {

                            @Override
                            public void suc(JSONObject data) {
                                super.suc(data);
                                ll_courier_info.setVisibility(View.VISIBLE);
                                ll_courier_info.setAnimation(AnimationUtils.loadAnimation(PlaceOrderSuccessActivity.this, R.anim.fade_in_600));
                                // Only the first entry of the data array is used.
                                JSONObject courier = data.optJSONArray("data").optJSONObject(0);
                                String img = courier.optString("img");
                                String mobile = courier.optString("mobile");
                                String name = courier.optString("name");
                                // The photo is loaded and shown only when img is a URL; otherwise
                                // the image view keeps its current visibility.
                                if (StringUtils.isURL(img)) {
                                    ImageLoader.getInstance().displayImage(img, civ_got_courier_logo);
                                    civ_got_courier_logo.setVisibility(View.VISIBLE);
                                }
                                tv_got_courier_name_or_tips.setText(name);
                                // The phone view is always made visible, but its text and click
                                // listener are set only when a number came back, so an empty
                                // number leaves its previous text.
                                tv_got_courier_phone.setVisibility(View.VISIBLE);
                                if (StringUtils.isNotEmpty(mobile)) {
                                    tv_got_courier_phone.setText(mobile);
                                    tv_got_courier_phone.setOnClickListener(listener);
                                }
                            }

                            @Override
                            public void notSuc(String errMsg) {
                                super.notSuc(errMsg);
                                // A failed courier lookup hides the whole courier panel.
                                ll_courier_info.setVisibility(View.GONE);
                                ll_courier_info.setAnimation(AnimationUtils.loadAnimation(PlaceOrderSuccessActivity.this, R.anim.fade_in_600));
                            }
                        });
                    }
                } else if ("CANCEL".equals(tabId)) {//订单取消
                    // A cancelled order hides the state line and courier panel and leaves a static
                    // cancelled text with the countdown stopped.
                    tv_order_state.setVisibility(View.GONE);
                    ll_courier_info.setVisibility(View.GONE);
                    ll_courier_info.setAnimation(AnimationUtils.loadAnimation(PlaceOrderSuccessActivity.this, R.anim.fade_in_600));
                    tv_fetch_counter_down.stopCountDown();
                    tv_fetch_counter_down.setText("订单已取消");
                    tv_fetch_counter_down.setTextColor(ContextCompat.getColor(PlaceOrderSuccessActivity.this, R.color.white));
                } else if ("SHIPPER".equals(payment)) {//寄件人支付，看看是否有支付
                    // Only the paid case is handled: the view becomes a disabled label and loses
                    // its click listener; any other paystatus leaves the views as they were.
                    if ("PAYED".equals(paystatus)) {//已支付，按钮不可点击
                        tv_fetch_counter_down.stopCountDown();
                        tv_fetch_counter_down.setText("已支付快递费用 ¥" + detail.optString("price") + "元");
                        tv_fetch_counter_down.setTextColor(ContextCompat.getColor(PlaceOrderSuccessActivity.this, R.color.white));
                        tv_fetch_counter_down.setBackgroundResource(R.drawable.bg_btn_search_disabled);
                        tv_fetch_counter_down.setOnClickListener(null);
                    }
                } else if ("MONTHLY".equals(payment)) {//公司月结
                    // Monthly billing and the two consignee-pays cases differ only in their text,
                    // each naming the courier from gotcouriername and disabling the button.
                    tv_fetch_counter_down.stopCountDown();
                    tv_fetch_counter_down.setText("公司件月结," + "由" + detail.optString("gotcouriername") + "为您服务");
                    tv_fetch_counter_down.setTextColor(ContextCompat.getColor(PlaceOrderSuccessActivity.this, R.color.white));
                    tv_fetch_counter_down.setBackgroundResource(R.drawable.bg_btn_search_disabled);
                    tv_fetch_counter_down.setOnClickListener(null);
                } else if ("CONSIGNEE".equals(payment) && "COMPANY".equals(sentunit)) {//公司件到付
                    tv_fetch_counter_down.stopCountDown();
                    tv_fetch_counter_down.setText("公司件到付," + "由" + detail.optString("gotcouriername") + "为您服务");
                    tv_fetch_counter_down.setTextColor(ContextCompat.getColor(PlaceOrderSuccessActivity.this, R.color.white));
                    tv_fetch_counter_down.setBackgroundResource(R.drawable.bg_btn_search_disabled);
                    tv_fetch_counter_down.setOnClickListener(null);
                } else if ("CONSIGNEE".equals(payment) && "PERSONAL".equals(sentunit)) {//本人到付
                    tv_fetch_counter_down.stopCountDown();
                    tv_fetch_counter_down.setText("本人到付," + "由" + detail.optString("gotcouriername") + "为您服务");
                    tv_fetch_counter_down.setTextColor(ContextCompat.getColor(PlaceOrderSuccessActivity.this, R.color.white));
                    tv_fetch_counter_down.setBackgroundResource(R.drawable.bg_btn_search_disabled);
                    tv_fetch_counter_down.setOnClickListener(null);
                }
                // A MarketOrder is posted whenever the tab differs from the one last seen,
                // including the first reply while mTabId is null. Example: mTabId PRINTWAIT and a
                // GOTWAIT reply posts once and stores GOTWAIT, so an identical later reply posts
                // nothing. expid here is this method's parameter.
                if (mTabId == null || !tabId.equals(mTabId)) {
                    mTabId = tabId;
                    final MarketOrder marketOrder = new MarketOrder();
                    marketOrder.setExpid(expid);
                    marketOrder.setTabId(tabId);
                    marketOrder.setTabIdName(tabIdName);
                    marketOrder.setTrackingNumber(kuaidiNum);
                    EventBus.getDefault().post(marketOrder);
                }
            }

            @Override
            public void notSuc(String errCode) {
                super.notSuc(errCode);
                handleException();
            }
        });
    }

    /**
     * 系统异常，请稍候重试
     */
    private void handleException() {
        // Turns the counter view into a refresh button; each click reruns getOrderInfo with the
        // current mSign and mExpid, and a further failure lands back here.
        ll_courier_info.setVisibility(View.GONE);
        ll_courier_info.setAnimation(AnimationUtils.loadAnimation(PlaceOrderSuccessActivity.this, R.anim.fade_in_600));
        tv_order_state.setText("系统异常，请稍候重试");
        tv_fetch_counter_down.stopCountDown();
        tv_fetch_counter_down.setText("点我刷新");
        tv_fetch_counter_down.setTextColor(ContextCompat.getColor(PlaceOrderSuccessActivity.this, R.color.white));
        tv_fetch_counter_down.setBackgroundResource(R.drawable.bg_btn_search_selector);
        tv_fetch_counter_down.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                getOrderInfo(mSign, mExpid);
            }
        });
    }

    /**
     * 在地图上添加市场标记并移动镜头
     */
    private void addMarkersToMap(String title, String snippet, LatLng latlng, AMap aMap) {
        if (aMap != null) {
            // clear removes every earlier marker and overlay, so after a market change only the
            // new market's marker remains.
            aMap.clear();
            // Zoom 16 with no tilt or rotation, animated over 1000 ms with no finish callback.
            CameraPosition cameraPosition = new CameraPosition(latlng, 16f, 0f, 0f);
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1000, null);
            // showInfoWindow opens the title and snippet bubble at once, with the market distance
            // as the snippet.
            aMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.defaultMarker(210))//色调参数在[0-360]之间
                    .position(latlng)
                    .title(title)
                    .snippet(snippet)
                    .draggable(true)).showInfoWindow();
        }
    }

    /**
     * Each lifecycle callback is passed on to the map view so the map pauses, resumes and is
     * released together with the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in onCreate.
        mMapView.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Uses EventBus's default thread mode, unlike onEventRefresh, which asks for the main thread.
     * The rating sheet opens straight away, without waiting for the order query to return.
     */
    @Subscribe
    public void onEventPayResult(EventPayResult result) {
        //支付后刷新订单状态
        getOrderInfo(mSign, mExpid);
        //弹出评价
        showBottomSheetCommentDialog();
    }

    /**
     * Events without a sign or with expid 0 are ignored. In the market-change case mSign is left
     * unchanged while the follow-up getOrderInfo uses the event's sign; any other event refreshes
     * only when both expid and sign match this screen's.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(EventRefresh eventRefresh) {
        if (!StringUtils.isEmpty(eventRefresh.sign) && eventRefresh.expid != 0) {//影响到具体的下单标签
            // A market change is handled only when the event names this screen's order. The new
            // market's details are re-posted as a MarketOrder for other
            // subscribers.
            if ("CHANGEMKT".equals(eventRefresh.dealtype) && eventRefresh.expid == mExpid) {//更换市场
                //重新获取标识信息
                getMktInfo(eventRefresh.sign, new RequestCallBack<MarketInfo>() {
                    @Override
                    public void callBack(MarketInfo data) {
                        // The marker is redrawn from the returned data, and the posted MarketOrder
                        // carries the new market's sign, join sign, logo and name together with
                        // the event's expid.
                        addMarkersToMap(data.getMarketName(), data.getMarketDistance(), new LatLng(data.getMarketLat(), data.getMarketLon()), mAmap);
                        final MarketOrder marketOrder = new MarketOrder();
                        marketOrder.setMarketSign(data.getSign());
                        marketOrder.setJoinSign(data.getJoinSign());
                        marketOrder.setCourierLogo(data.getMarketLogoUrl());
                        marketOrder.setCourierName(data.getMarketName());
                        marketOrder.setExpid(eventRefresh.expid);
                        EventBus.getDefault().post(marketOrder);
                    }

                    @Override
                    public void failure(String msg) {
                    }
                });

                //刷新订单信息
                getOrderInfo(eventRefresh.sign, eventRefresh.expid);
            } else if (eventRefresh.expid == mExpid && mSign != null && mSign.equals(eventRefresh.sign)) {
                //根据标识及ID号刷新
                getOrderInfo(mSign, mExpid);
            }
        }
    }

    /**
     * Item views of the most recently built rating sheet; getCommentContent reads their tags,
     * where true means selected.
     */
    private TextView[] textViews = null;
    /**
     * Loop counter shared by the loops in showBottomSheetCommentDialog and its rating listener;
     * the item click handler works on the clicked view v, not on i.
     */
    int i = 0;

    private void showBottomSheetCommentDialog() {
        // Inflated with no parent; the dialog supplies the container when setContentView is
        // called.
        View view = LayoutInflater.from(this).inflate(R.layout.comment_market_courier, null);

        final TextView tv_comment_tips = (TextView) view.findViewById(R.id.tv_comment_tips);
        final TextView tv_comment_content_title = (TextView) view.findViewById(R.id.tv_comment_content_title);
        TextView tv_common_confirm = (TextView) view.findViewById(R.id.tv_common_confirm);
        final EditText et_comment_content_extras = (EditText) view.findViewById(R.id.et_comment_content_extras);
        ImageView iv_close_comment_dialog = (ImageView) view.findViewById(R.id.iv_close_comment_dialog);
        tv_common_confirm.setText("匿名提交");

        // Five item views, of which the fifth is visible only for a five-star rating.
        textViews = new TextView[5];
        textViews[0] = (TextView) view.findViewById(R.id.tv_comment_item1);
        textViews[1] = (TextView) view.findViewById(R.id.tv_comment_item2);
        textViews[2] = (TextView) view.findViewById(R.id.tv_comment_item3);
        textViews[3] = (TextView) view.findViewById(R.id.tv_comment_item4);
        textViews[4] = (TextView) view.findViewById(R.id.tv_comment_item5);
        tv_comment_tips.setText("非常满意,无可挑剔");
        tv_comment_content_title.setText("五星服务标准");
        for (i = 0; i < 5; i++) {
            textViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView textView = (TextView) v;
                    // The tag stores the selection; a view never clicked has a null tag and counts
                    // as unselected, so its first click selects it.
                    Boolean status = (Boolean) textView.getTag();

                    if (status != null && status) {//选中变未选中
                        textView.setTag(false);
                        textView.setTextColor(ContextCompat.getColor(PlaceOrderSuccessActivity.this, R.color.textColor_888888));
                        textView.setBackgroundResource(R.drawable.border_corner_grey_c3c3c3);
                    } else {//未选中变选中
                        textView.setTag(true);
                        textView.setTextColor(ContextCompat.getColor(PlaceOrderSuccessActivity.this, R.color.orange_ff7f02));
                        textView.setBackgroundResource(R.drawable.border_corner_orange_ff7f02);
                    }
                }
            });
        }
        final RatingBar bar = (RatingBar) view.findViewById(R.id.rbar_comment_level);
        bar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float count) {
                // Any rating other than 5 switches to the four bad labels and hides the fifth
                // view; its tag is reset to false so a hidden item never reaches
                // getCommentContent. Every rating change also clears all selections.
                if (count != 5) {
                    tv_comment_tips.setText("一般,需要改进");
                    tv_comment_content_title.setText("指出不足");
                    for (i = 0; i < 4; i++) {
                        textViews[i].setText(mBadComment[i]);
                        textViews[i].setTag(false);
                        textViews[i].setTextColor(ContextCompat.getColor(PlaceOrderSuccessActivity.this, R.color.textColor_888888));
                        textViews[i].setBackgroundResource(R.drawable.border_corner_grey_c3c3c3);
                    }
                    textViews[4].setTag(false);
                    textViews[4].setVisibility(View.GONE);
                    textViews[4].setAnimation(AnimationUtils.loadAnimation(PlaceOrderSuccessActivity.this, R.anim.fade_out_600));
                } else {
                    tv_comment_tips.setText("非常满意,无可挑剔");
                    tv_comment_content_title.setText("五星服务标准");
                    textViews[4].setTag(false);
                    textViews[4].setVisibility(View.VISIBLE);
                    textViews[4].setAnimation(AnimationUtils.loadAnimation(PlaceOrderSuccessActivity.this, R.anim.fade_in_600));
                    // Returning to five stars restores all five labels and clears every selection.
                    for (i = 0; i < 5; i++) {
                        textViews[i].setText(mExcellentComment[i]);
                        textViews[i].setTag(false);
                        textViews[i].setTextColor(ContextCompat.getColor(PlaceOrderSuccessActivity.this, R.color.textColor_888888));
                        textViews[i].setBackgroundResource(R.drawable.border_corner_grey_c3c3c3);
                    }
                }
            }
        });
        // Starts at five stars, matching the texts set before the listener was attached.
        bar.setStar(5);
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        // getParent returns the sheet container only after setContentView, when the dialog has
        // wrapped the view inside a CoordinatorLayout, which is why its layout params can be cast
        // below.
        View parent = (View) view.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        // measure(0, 0) passes an unspecified size in both directions, so the measured height is
        // the content's natural height and the sheet peeks at full height.
        view.measure(0, 0);
        // 手动设置高度
        behavior.setPeekHeight(view.getMeasuredHeight());
        //顶部水平居中
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        parent.setLayoutParams(layoutParams);
        dialog.show();
        //提交评价
        tv_common_confirm.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                // The cast drops any fraction, so a level of 4.5 would be sent as 4.
                final int level = (int) bar.getCurrentLevel();
                String extrasComment = et_comment_content_extras.getText().toString();
                StringBuilder comment = getCommentContent(extrasComment);
                evaluateCourier(mExpid, level, comment.toString(), dialog);
            }
        });
        //关闭取消
        iv_close_comment_dialog.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                // Closing without rating still marks the payment done: the countdown stops, and
                // the text names the courier only when the phone view is visible and the name view
                // holds text.
                dialog.dismiss();
                tv_fetch_counter_down.stopCountDown();
                if (tv_got_courier_phone.getVisibility() == View.VISIBLE && StringUtils.isNotEmpty(tv_got_courier_name_or_tips.getText().toString())) {
                    tv_fetch_counter_down.setText("已支付完成,由" + tv_got_courier_name_or_tips.getText().toString() + "为您服务");
                } else {
                    tv_fetch_counter_down.setText("已支付完成");
                }
            }
        });
    }

    /**
     * 提交对快递员的评价
     */
    private void evaluateCourier(long expid, int level, String content, final BottomSheetDialog dialog) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("expid", expid);
            obj.put("level", level);
            obj.put("content", content);
            // openid here comes from getCourierId, while getPayOrderInfo sends getUserId.
            obj.put("openid", LoginData.getInstance().getLoginData().getCourierId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyHttpParams params = HttpParamsUtil.getHttpParams("evaluateCourier", obj);
        RxVolleyHttpHelper.post(Constant.http_kdmkt_order, "evaluateCourier", params, new MyHttpCallBack() {

            @Override
            public void suc(JSONObject data) {
                super.suc(data);
                // On success the sheet closes, the counter view becomes a disabled label and the
                // activity finishes; on failure only a toast is shown and the sheet stays open, so
                // the user can submit again.
                dialog.dismiss();
                showToast("评价成功");
                tv_fetch_counter_down.setText("已评价快递员");
                tv_fetch_counter_down.setOnClickListener(null);
                tv_fetch_counter_down.setBackgroundResource(R.drawable.bg_btn_search_disabled);
                finish();
            }

            @Override
            public void notSuc(String errCode) {
                super.notSuc(errCode);
                showToast("评价失败，请稍候重试");
            }
        });
    }

    /**
     * Joins the selected item texts, each followed by a comma, then appends the free text; without
     * free text the trailing comma is dropped. Example: 未按时取件 and 态度不友善 selected with no text give
     * 未按时取件,态度不友善; with text x they give 未按时取件,态度不友善,x; nothing selected and no text gives an
     * empty string.
     */
    private StringBuilder getCommentContent(String extrasComment) {
        StringBuilder builder = new StringBuilder();
        for (TextView textView : textViews) {
            Boolean status = (Boolean) textView.getTag();
            if (status != null && status) {//选中
                builder.append(textView.getText().toString());
                builder.append(",");
            }
        }
        if (StringUtils.isNotEmpty(extrasComment)) {
            builder.append(extrasComment);
        } else {
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
        }
        return builder;
    }


    /**
     * Requests payment parameters for this order from the market endpoint, sending type
     * MKTSENTPAY, platform APP, the price and sign.
     */
    private void getPayOrderInfo(long expid, final String price, String sign) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", "MKTSENTPAY");
            obj.put("expid", expid);
            obj.put("price", price);
            obj.put("platform", "APP");
            obj.put("sign", sign);
            obj.put("openid", LoginData.getInstance().getLoginData().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loading dialog opened here is dismissed in both the success and the failure
        // callback.
        showLoadingDialog("正在获取支付信息", null);
        MyHttpParams params = HttpParamsUtil.getHttpParams("exclusiveVisit", obj);
        RxVolleyHttpHelper.post(Constant.http_kdmkt, "exclusiveVisit", params, new MyHttpCallBack() {

            @Override
            public void suc(JSONObject data) {
                super.suc(data);
                dismissLoadingDialog();
                // The success reply's data object carries timeStamp, nonceStr and prepay_id.
                JSONObject detail = data.optJSONObject("data");
                String timestamp = detail.optString("timeStamp");
                String nonceStr = detail.optString("nonceStr");
                String prepay_id = detail.optString("prepay_id");
            }

            @Override
            public void notSuc(String errCode) {
                super.notSuc(errCode);
                dismissLoadingDialog();
            }
        });
    }
}
