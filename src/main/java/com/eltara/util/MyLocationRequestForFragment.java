/*
 * Wraps the Baidu LocationClient to fetch one location and pass it to a caller's Handler.
 * requestLocation stores the Handler, then builds and starts a fresh client with its options. The
 * listener turns each result into a Message: 115 with a LocationPojo on success, or 116 for
 * unusable coordinates. stopLocation then stops the client and drops the Handler. getInstance
 * creates one shared instance lazily.
 */
package com.eltara.util;

import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.eltara.courier.base.BaseApplication;

public class MyLocationRequestForFragment {
	private Handler handler;
	private LocationClient mLocationClient;
	private MyLocationListener mMyLocationListener;
	public static MyLocationRequestForFragment mLocationRequest;

	public static MyLocationRequestForFragment getInstance() {
		if (mLocationRequest == null) {
			mLocationRequest = new MyLocationRequestForFragment();
		}
		return mLocationRequest;
	}

	/**
	 * 初始化请求
	 */
	private void initRequest() {
		mLocationClient = new LocationClient(BaseApplication.get());
		mMyLocationListener = new MyLocationListener();
		mLocationClient.registerLocationListener(mMyLocationListener);
		initLocationOptions();
	}

	/**
	 * 请求定位
	 */
	public void requestLocation(Handler mHandler) {
		handler = mHandler;
		// Every call builds a new client and a new listener.
		initRequest();
		if (mLocationClient != null) {
			mLocationClient.start();
		}
	}

	/**
	 * 关闭定位
	 */
	public void stopLocation() {
		if (mLocationClient != null) {
			if (mLocationClient.isStarted()) {
				mLocationClient.stop();
			}
		}
		// Cleared so that later callbacks send nothing.
		handler = null;
	}

	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null result asks the client for another fix, but the stopLocation call at the end
			// of this method still runs right after.
			if (location == null) {
				if (mLocationClient != null) {
					mLocationClient.requestLocation();
				}
			} else if (location.getLatitude() <= 0
					|| location.getLongitude() <= 0
					|| location.getLatitude() == Double.MIN_VALUE
					|| location.getLongitude() == Double.MIN_VALUE) {
				// Reached when latitude or longitude is at or below zero, or equals
				// Double.MIN_VALUE. So any point south of the equator or west of Greenwich also
				// gives 116.
				Message m = new Message();
				m.what = 116;
				if(handler!=null){
					handler.sendMessage(m);
				}
			} else {
				Message m = new Message();
				LocationPojo pojo = new LocationPojo();
				pojo.setBdLocation(location);
				pojo.setTime(System.currentTimeMillis());
				m.obj = pojo;
				m.what = 115;
				if(handler!=null){
					handler.sendMessage(m);
				}
			}
			// Runs after every callback, so one requestLocation sends at most one message.
			stopLocation();
		}

		@Override
		public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {

		}

	}

	/**
	 * 设置定位参数
	 */
	private void initLocationOptions() {
		// Sets battery-saving mode, GCJ-02 coordinates, no address lookup and a 15000 ms timeout.
		LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Battery_Saving;
		String tempcoor = "gcj02";
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(tempMode);
		option.setCoorType(tempcoor);
		option.setScanSpan(100);
		option.setIsNeedAddress(false);
		option.setTimeOut(15000);
		mLocationClient.setLocOption(option);
	}
}
