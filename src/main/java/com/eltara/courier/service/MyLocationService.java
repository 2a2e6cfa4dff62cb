/*
 * Background service that takes a device location with the Baidu LocationClient and uploads it for
 * the logged-in courier. onCreate registers the listener once. Each onStartCommand reapplies the
 * options, stops any running request and starts a new one if the network is up. The listener stops
 * the client on its first fix. For accepted fix types it uploads on a new thread, but only when
 * the timestamp is newer than the last stored upload time, and the stored time advances only when
 * the upload succeeds.
 */
package com.eltara.courier.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.data.UserAccount;
import com.eltara.util.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class MyLocationService extends Service {
    public static final String ACTION = "com.eltara.courier.service.MyLocationService";

    private LocationClient mLocationClient;
    private MyLocationListener mLocationListener;
    public Timer timer;
    TimerTask task;
    public Integer count = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        mLocationClient = new LocationClient(getApplicationContext());   //声明LocationClient类
        mLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(mLocationListener);      //注册监听函数
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Options are reapplied before every start, and stopping first makes start begin a fresh
        // request even if one is still running.
        initLocationService();
        stopLocation();
        if (Util.checkNetwork(this)) {
            mLocationClient.start();
        }
        // If the process is killed, the system restarts the service and redelivers the intent,
        // which runs this method again.
        return START_REDELIVER_INTENT;
    }

    void stopLocation() {
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
    }


    /**
     * 定位服务初始化
     */
    private void initLocationService() {
        LocationClientOption option = new LocationClientOption();

        // GPS off plus Battery_Saving mode means fixes come without GPS.
        option.setOpenGps(false);// 设置是否使用gps

        option.setCoorType("gcj02");// 设置返回的定位结果坐标系

        option.setTimeOut(15000); // 设置请求超时时间，单位毫秒

        // The listener stops the client on its first fix, so this interval yields one fix per
        // start rather than a stream.
        option.setScanSpan(500); // 设置发起定位请求的间隔时间，ms

        option.setIsNeedAddress(false); // 设置是否需要地址信息


        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);// 设置定位模式：低功耗
        option.setProdName("快递员100"); // 设置产品线名称


        mLocationClient.setLocOption(option);
    }


    private void freshlocation(double latitude, double longitude, long time) {
        if (Util.checkNetwork(this)) {
            refresh(latitude, longitude, time);
        }
    }

    /**
     * Runs on its own thread because the upload is a network call. For example, with a stored last
     * time of 1000, a fix at 900 is skipped. Because the time is stored only on success, a failed
     * upload does not block the next fix.
     */
    void refresh(final double latitude, final double longitude, final long time) {
        new Thread() {
            @Override
            public void run() {
                long lastTime = UserAccount.getInstance().getLastLocationTime();
                if (time > lastTime) {
                    if (Util.isSuccess(Util.freshlocation(latitude, longitude, time, "mars", true))) {
                        //本地也记录下最后上传的时间
                        UserAccount.getInstance().setLastLocationTime(time);
                    }
                }
            }
        }.start();
    }


    class MyLocationListener implements BDLocationListener {

        /**
         * Coordinates of the most recent fix, overwritten on every callback.
         */
        double latitude, longitude;

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null)
                return;
            // Stopping here limits each onStartCommand to a single handled fix.
            stopLocation();
            int code = bdLocation.getLocType();
            longitude = bdLocation.getLongitude();
            latitude = bdLocation.getLatitude();
            StringBuffer sb = new StringBuffer(256);
            sb.append("time:");
            sb.append(bdLocation.getTime());
            sb.append("*");
            sb.append("latitude:");
            sb.append(latitude);

            sb.append("*");
            sb.append("longitude:");
            sb.append(longitude);

            // Only type codes 61 and 161 lead to an upload. Any other code ends the callback after
            // the coordinates are read.
            if (code == 61 || code == 161) {
                try {
                    String GPS_time = bdLocation.getTime();
                    SimpleDateFormat bjSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // use the local time
                long time = System.currentTimeMillis();
                String token = LoginData.getInstance().getLoginData().getToken();
                Date date = new Date(time);
                String uid = LoginData.getInstance().getLoginData().getCourierId();
                // Uploads only for a logged-in user, and freshlocation also requires a network
                // connection.
                if (LoginData.getInstance().isLoginIn()) {
                    freshlocation(bdLocation.getLatitude(), bdLocation.getLongitude(), time);
                }
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any pending location request so no fix arrives after the service is gone.
        stopLocation();
    }
}
