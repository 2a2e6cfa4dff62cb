/*
 * Lets the user pick a place on an AMap map and returns it as a LandMark result. A point comes
 * from a map tap, a location fix or a keyword-search pick. Each point is reverse-geocoded to get a
 * city code, and a POI search within 2000 m of it then fills the list. Tapping a row selects only
 * that row and centres the map on it, and the title's right button returns it. The flag
 * doSearchByMoveMap decides whether a finished camera move starts a new search: drags and the
 * locate flow set it, and moves the code makes itself clear it. onResume and both onClick handlers
 * run through AndroidAOP join points, which call their body methods through the invoker classes.
 */
package com.eltara.courier.ui.range;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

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
import com.amap.api.maps.model.Poi;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.base.BaseAppCompatActivity;
import com.eltara.base.TitleBar;
import com.eltara.courier.R;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.pojo.LandMark;
import com.eltara.util.GCJ2WGS;
import com.eltara.util.GpsUtil;
import com.eltara.util.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectLocationActivity extends BaseAppCompatActivity implements
		PoiSearch.OnPoiSearchListener,
		AMap.OnMapTouchListener,
		View.OnClickListener, LocationSource,
		AMapLocationListener,
		AMap.OnCameraChangeListener,
		AMap.OnPOIClickListener,
		AMap.OnMapClickListener

{
	ListView list_location;
	private MapView mapView;
	private LinearLayout lv_pb = null;
	TextView btn_search;
	private LinearLayout ll_empty_view = null;
	private LandAdapter mAdapter;
	/**
	 * Rows shown by LandAdapter and read by position in row clicks; only a POI response whose
	 * query matches poiSearchQuery replaces them.
	 */
	private final List<LandMark> result = new ArrayList<LandMark>();
	/**
	 * Holds the chosen LandMark, at most one because of the toggle in MyClickListener; its element
	 * is the same object as a row in result, so its selected flag also drives that row's icon.
	 */
	private List<LandMark> selected = new ArrayList<>();
	private PoiSearch poiSearch;
	private AMap aMap;
	/**
	 * The query sent most recently; onPoiSearched ignores responses whose query does not equal it,
	 * so a slower earlier search cannot overwrite newer rows.
	 */
	private PoiSearch.Query poiSearchQuery;
	/**
	 * When true, the next onCameraChangeFinish searches around the new centre. setUpMap, a drag in
	 * onTouch and the locate button set it; smoothToPoint clears it so that camera moves the code
	 * makes itself do not start another search.
	 */
	private boolean doSearchByMoveMap = false;
	private ImageView img_point;
	/**
	 * Built once in onCameraChangeFinish, after img_point has a measured height.
	 */
	private Animation translateAnimation = null;

	/**
	 * City code from the last reverse geocode or location fix; it scopes the POI query and must be
	 * non-empty before the keyword search screen can open.
	 */
	private String cityCode = null;
	private LatLng mCurrentPoint;
	private Marker mMarker;

	/**
	 * Last point tapped on the map; the map centres on it again when the nearby results for a
	 * keyword-search pick arrive.
	 */
	private LandMark poiLandMark = null;
	private ImageView btn_locate;
	private TextView tv_open_gps;
	/**
	 * Listener the map passed to activate; fixes reach the map only while it is non-null, and
	 * locate reuses it.
	 */
	private OnLocationChangedListener mListener;
	private AMapLocationClient mAMapLocationClient;// 定位
	private int currentPage = 0;// POI搜索页
	LinearLayout layout_search;
	/**
	 * Join points for onClick and onResume, each built lazily once per instance; volatile so that
	 * the double-checked creation shows other threads a fully set-up object.
	 */
	private volatile AndroidAopJoinPoint onClick$$10f115c81f60e0bb3cc053c162b477f4$$AndroidAOPField;
	private volatile AndroidAopJoinPoint onResume$$68b18e7a83fcf64d7ded5800f2c5dd69$$AndroidAOPField;

	/**
	 * 输入提示查询关键字请求码
	 **/
	private static final int request_code_select_land = 0x67;
	/**
	 * 系统设置界面请求码 打开GPS
	 **/
	private static final int request_code_open_gps = 0x68;
	/**
	 * true: 返回高德坐标转换过wgs84 的位置信息 false: 返回高德地图位置信息
	 **/
	private boolean isNeedTransform=true;
	/**是不是搜索点*/
	private boolean isFromSearch=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_location);

		Intent intent=getIntent();
		if (intent != null) {
			// A missing extra keeps the default true, so results are converted unless the caller
			// sends false.
			isNeedTransform = intent.getBooleanExtra("extra_type", true);
		}

		tv_open_gps = (TextView) findViewById(R.id.tv_open_gps);

		TitleBar titleBar = (TitleBar) findViewById(R.id.rl_activity_title);
		titleBar.setTitleText("选择地理位置");
		titleBar.setTextRight("确定");
		titleBar.setTitleBarListener(new TitleBar.TitleBarListener() {
			@Override
			public void leftClick() {
				finish();
			}

			@Override
			public void rightClick() {
				// Only the first element is returned; the toggle keeps selected to one item at
				// most.
				if (selected != null && selected.size() > 0) {
					Intent intent = new Intent();
					LandMark landMark = selected.get(0);
					if (isNeedTransform) {
						// The converted values overwrite the coordinates of the selected object
						// itself before it goes into the result intent.
						GCJ2WGS gcj2WGS = new GCJ2WGS(landMark.getLat(),
								landMark.getLng());
						landMark.setLat(gcj2WGS.getGpsLatitude());
						landMark.setLng(gcj2WGS.getGpsLongitude());
					}
					intent.putExtra("landmark", landMark);
					setResult(RESULT_OK, intent);
					finish();

				} else {
					ToastExtKt.toast("亲，您还未选择位置");
				}
			}
		});

		btn_search = (TextView) findViewById(R.id.btn_search);
		layout_search = (LinearLayout) findViewById(R.id.layout_search);
		layout_search.setOnClickListener(this);
		btn_search.setOnClickListener(this);
		tv_open_gps.setOnClickListener(this);
		mapView = (MapView) findViewById(R.id.bmapsView);
		// Forwarded so the map view can restore its saved state; onResume, onPause, onDestroy and
		// onSaveInstanceState are forwarded the same way below.
		mapView.onCreate(savedInstanceState);// 此方法必须重写
		img_point = (ImageView) findViewById(R.id.img_point);
		lv_pb = (LinearLayout) findViewById(R.id.lv_pb);
		ll_empty_view = (LinearLayout) findViewById(R.id.ll_empty_view);
		btn_locate = (ImageView) findViewById(R.id.btn_locate);
		btn_locate.setOnClickListener(this);
		list_location = (ListView) findViewById(R.id.list_location);
		// The list stays hidden until the first POI response, and its empty view shows while the
		// adapter has no rows.
		list_location.setVisibility(View.GONE);
		list_location.setEmptyView(ll_empty_view);

		mAdapter = new LandAdapter();
		list_location.setAdapter(mAdapter);

		// setUpMap runs only when a map is available; without it no listeners are registered and
		// no search is ever triggered.
		if (aMap == null) {
			aMap = mapView.getMap();
			if (aMap != null) {
				setUpMap();
			}
		}
	}

	/**
	 * 设置一些aMap的属性
	 */
	private void setUpMap() {
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.img_location));// 设置小蓝点的图标
		myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
		myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
		myLocationStyle.strokeWidth(0.1f);// 设置圆形的边框粗细
		aMap.setMyLocationStyle(myLocationStyle);
		aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
		aMap.getUiSettings().setZoomControlsEnabled(false);// 隐藏地图缩放工具条
		aMap.getUiSettings().setLogoPosition(0);// 高德地图logo

		// Lets the camera move that follows the first location fix search around the user's
		// position.
		doSearchByMoveMap = true; //设置可用doSearchQuery(latlonPoint)

		// With this activity as the location source, the map calls activate to start fixes and
		// deactivate to stop them.
		aMap.setLocationSource(this);// 设置定位监听
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		// The built-in location button is hidden again after being enabled above; btn_locate takes
		// its place.
		aMap.getUiSettings().setMyLocationButtonEnabled(false);

		aMap.setOnCameraChangeListener(this);// 地图状态监听
		aMap.setOnMapTouchListener(this);// 手势触摸监听
		aMap.setOnMapClickListener(this);

		// Shows the pressed icon while a fix is pending; onLocationChanged switches it back.
		btn_locate.setImageResource(R.drawable.amap_location_pressed);

	}

	/**
	 * Moves the map to the tapped POI and searches around it, the same way onMapClick does for a
	 * plain tap.
	 */
	@Override
	public void onPOIClick(Poi poi) {
		poiLandMark = new LandMark();
		poiLandMark.setLat(poi.getCoordinate().latitude);
		poiLandMark.setLng(poi.getCoordinate().longitude);
		smoothToPoint(poiLandMark);
		doSearchQuery(new LatLonPoint(poi.getCoordinate().latitude, poi
				.getCoordinate().longitude));
	}

	@Override
	public void onMapClick(LatLng latLng) {
		poiLandMark = new LandMark();
		poiLandMark.setLat(latLng.latitude);
		poiLandMark.setLng(latLng.longitude);
		// smoothToPoint clears doSearchByMoveMap, so the camera move it starts does not search
		// again; the search runs directly on the next line instead.
		smoothToPoint(poiLandMark);
		doSearchQuery(new LatLonPoint(latLng.latitude, latLng.longitude));
	}


	/**
	 * Reverse-geocodes the point within 200 m to learn its city code, then searches POIs in that
	 * city within 2000 m of the point, first page of 10, with results going to onPoiSearched.
	 * Without a network it only shows a message with two tappable links and returns.
	 */
	protected void doSearchQuery(final LatLonPoint latlonPoint) {
		if (!NetWorkUtil.checkNetwork(this)) {
			ToastExtKt.toast(getString(R.string.error_no_network));
			ll_empty_view.setVisibility(View.VISIBLE);
			// Character offsets: 7 to 11 cover 移动网络 and 12 to 19 cover Wi-Fi网络; each range gets a
			// colour span and a click span, so changing the text means recomputing both pairs.
			SpannableString spannableString = new SpannableString(
					"您的设备未启用移动网络或Wi-Fi网络");
			spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.blue_kuaidi100)),
					7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.blue_kuaidi100)),
					12, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			spannableString.setSpan(new ClickableSpan() {
				@Override
				public void updateDrawState(TextPaint ds) {
					// Removes the link underline, so only the colour span marks the link.
					ds.setUnderlineText(false);
				}

				@Override
				public void onClick(View widget) {
					GpsUtil.openDataRomanSetting(SelectLocationActivity.this);
				}
			}, 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new ClickableSpan() {
				@Override
				public void updateDrawState(TextPaint ds) {
					ds.setUnderlineText(false);
				}

				@Override
				public void onClick(View widget) {
					GpsUtil.openWifiSetting(SelectLocationActivity.this);
				}
			}, 12, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_open_gps.setText(spannableString);
			// LinkMovementMethod is needed for the ClickableSpans to receive taps; the transparent
			// highlight hides the colour shown on press.
			tv_open_gps.setHighlightColor(Color.TRANSPARENT);
			tv_open_gps.setMovementMethod(LinkMovementMethod.getInstance());

			// The tag on tv_open_gps is left unchanged here, so a tap outside the links acts as it
			// did before.
			return;
		}

		try {
			/********************检索附近POI*******************************/
			// 逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、地理编码查询语言
			final RegeocodeQuery query = new RegeocodeQuery(latlonPoint, 200,
					GeocodeSearch.AMAP);
			GeocodeSearch search = new GeocodeSearch(SelectLocationActivity.this);
			search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
				@Override
				public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
					// A failed or empty reverse geocode ends the chain: no POI search starts and
					// the progress view is not shown.
					if (rCode != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null
							|| regeocodeResult.getRegeocodeAddress() == null) {
						return;
					}
					RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
					cityCode = regeocodeAddress.getCityCode();//取得当前所在地城市编码，用于搜索


					// The progress view stays until onPoiSearched, which hides it whatever the
					// outcome.
					lv_pb.setVisibility(View.VISIBLE);
					list_location.setVisibility(View.GONE);

					// Every search starts from page 0 with a new Query object, which becomes the
					// only one onPoiSearched accepts.
					currentPage = 0;
					poiSearchQuery = new PoiSearch.Query("", "", cityCode);// 第一个参数表示查询的关键字，例如："肯德基"、
					// 第二个参数表示poi搜索类型，例如：餐饮服务、商务住宅等，可以为空；第三个参数表示poi搜索区域，可以为空或者空字符串
					poiSearchQuery.setPageSize(10);// 设置每页最多返回多少条poiItem
					poiSearchQuery.setPageNum(currentPage);// 设置查询页码

					try {
						poiSearch = new PoiSearch(SelectLocationActivity.this,
								poiSearchQuery);
						//根据中心点坐标和范围查询附近POI
						poiSearch.setBound(new PoiSearch.SearchBound(latlonPoint, 2000, true));
						//设置搜索区域为以latlonPoint点为圆心，其周围2000米范围
						poiSearch.setOnPoiSearchListener(SelectLocationActivity.this);// 设置数据返回的监听器
						poiSearch.searchPOIAsyn();// 开始搜索
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
					//地理编码查询回调
				}
			});
			// Both lookups are asynchronous, so this method returns before any result and the
			// callbacks run later.
			search.getFromLocationAsyn(query);// 设置异步逆地理编码请求
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onPoiSearched(PoiResult results, int rcode) {
		// The progress view is hidden and the list shown for every response, before the response
		// is checked.
		lv_pb.setVisibility(View.GONE);
		list_location.setVisibility(View.VISIBLE);
		if (rcode == AMapException.CODE_AMAP_SUCCESS) {
			if (results != null && results.getQuery() != null) {
				// Compares with the latest query so that only the newest search may replace the
				// rows.
				if (results.getQuery().equals(poiSearchQuery)) {
					List<PoiItem> landList = results.getPois();

					// Old rows are cleared before filling, so an empty page leaves an empty list.
					result.clear();

					if (landList != null && landList.size() > 0) {

						for (PoiItem item : landList) {
							LandMark landMark = new LandMark();
							landMark.setLat(item.getLatLonPoint()
									.getLatitude());
							landMark.setLng(item.getLatLonPoint()
									.getLongitude());
							landMark.setProvince(item.getProvinceName());
							landMark.setCity(item.getCityName());
							landMark.setDistrict(item.getAdName());
							// Example: province A, city B and district C give xzqName ABC, and
							// getView appends the snippet to it.
							landMark.setXzqName(item.getProvinceName()+item.getCityName()+item.getAdName());
							landMark.setDetailAddress(item.getSnippet());
							landMark.setName(item.getTitle());
							landMark.setId(item.getPoiId());
							result.add(landMark);
						}
						mAdapter.notifyDataSetChanged();
						// result is non-empty at this point, so this always shows the list.
						list_location.setVisibility(result != null
								&& result.size() > 0 ? View.VISIBLE
								: View.GONE);
						ll_empty_view.setVisibility(View.GONE);
						// Tag normal makes a tap on tv_open_gps run locate again.
						tv_open_gps.setTag("normal");
						// Uses up the one-shot flag set in onActivityResult and centres again on
						// poiLandMark, which onMapClick set to the picked point.
						if (isFromSearch){
							isFromSearch=false;
							smoothToPoint(poiLandMark);
						}
					} else {
						mAdapter.notifyDataSetChanged();
						ToastExtKt.toast("未搜索到附近位置");
						tv_open_gps.setText("未搜索到附近位置");
						tv_open_gps.setTag("normal");
						ll_empty_view.setVisibility(View.VISIBLE);
					}

				}
			} else {
				// Reached when the response or its query is null.
				ToastExtKt.toast("未搜索到附近位置");
				tv_open_gps.setText("未搜索到附近位置");
				tv_open_gps.setTag("normal");
				ll_empty_view.setVisibility(View.VISIBLE);
			}

		} else {
			// Failed search: the hint shown depends on whether GPS is on.
			ll_empty_view.setVisibility(View.VISIBLE);

			if (!GpsUtil.isGpsOpen(this)) {
				SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
						"亲，您未开启定位\n点我开启定位");
				// Offsets 9 to 15 cover 点我开启定位, the second line after the newline at offset 8.
				spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.blue_kuaidi100)),
						9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv_open_gps.setText(spannableStringBuilder);
				// Tag GPS sends a tap on tv_open_gps to the system GPS settings; onClick compares
				// tags ignoring case.
				tv_open_gps.setTag("GPS");
			} else {
				tv_open_gps.setTag("normal");
				tv_open_gps.setText("未搜索到附近位置");
			}

		}
	}

	@Override
	public void onPoiItemSearched(PoiItem item, int rcode) {

	}

	/**
	 * Adapter over result; each bind attaches a new MyClickListener that holds the row position.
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
			LandViewHolder holder;

			// View holder pattern: the child views are looked up once per inflated row and kept in
			// its tag for reuse.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) SelectLocationActivity.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				holder = new LandViewHolder();
				convertView = inflater.inflate(R.layout.layout_land_item,
						parent, false);
				convertView.setTag(holder);

				holder.tv_content = (TextView) convertView
						.findViewById(com.eltara.courier.ui.R.id.content);
				holder.cb_select = (ImageView) convertView
						.findViewById(R.id.cb_select);
				holder.tv_xzq = (TextView) convertView
						.findViewById(R.id.xzq_name);
			} else {
				holder = (LandViewHolder) convertView.getTag();
			}

			holder.tv_xzq.setVisibility(View.VISIBLE);

			LandMark landMark = result.get(position);

			// Three states: a row that is not editable shows the disabled icon whether or not it
			// is selected, a selected row shows the ok icon, and otherwise INVISIBLE keeps the
			// icon's space in the layout.
			if (!landMark.isEditAble()) {
				holder.cb_select.setVisibility(View.VISIBLE);
				holder.cb_select
						.setImageResource(R.drawable.image_exp_status_disable);
			} else if (landMark.isSelected()) {
				holder.cb_select.setVisibility(View.VISIBLE);
				holder.cb_select
						.setImageResource(R.drawable.image_exp_status_ok);
			} else {
				holder.cb_select.setVisibility(View.INVISIBLE);
			}
			String content = landMark.getName();
			if (TextUtils.isEmpty(content)) {
				content = "";
			}
			holder.tv_content.setText(content);

			String xzq_Name = landMark.getXzqName();
			// The address line shows only when xzqName is non-empty, and it is then xzqName
			// followed by the snippet.
			if (!TextUtils.isEmpty(xzq_Name)) {
				xzq_Name = xzq_Name+landMark.getDetailAddress();
			} else {
				xzq_Name = "";
			}
			holder.tv_xzq.setText(xzq_Name);

			// A new listener per bind, because a recycled view may now show a different position.
			convertView.setOnClickListener(new MyClickListener(position));
			return convertView;
		}
	}

	/**
	 * Click handler for one list row, holding the position it was bound with.
	 */
	class MyClickListener implements View.OnClickListener {
		private volatile AndroidAopJoinPoint onClick$$da5120c2a99b3c6688cc483b057f5802$$AndroidAOPField;
		private final int position;

		private MyClickListener(int position) {
			this.position = position;
		}

		@AopKeep
		public final void onClick$$da5120c2a99b3c6688cc483b057f5802$$AndroidAOP(View v) {
			// Guards against a position beyond the end of a list that shrank after a newer search.
			if (result != null && result.size() > position) {
				if (selected == null) {
					selected = new ArrayList<>();
				}
				LandMark landMark = result.get(position);
				// Single-selection toggle: tapping the selected row clears everything; tapping
				// another row clears all old flags and makes that row the only entry.
				if (landMark.isSelected()) {

					for (int index = 0; index < selected.size(); index++) {
						selected.get(index).setSelected(false);
					}

					selected.clear();
					landMark.setSelected(false);
				} else {

					for (int index = 0; index < selected.size(); index++) {
						selected.get(index).setSelected(false);
					}
					landMark.setSelected(true);
					selected.clear();
					selected.add(landMark);
				}
				// Redraws the icons, then centres the map on the row; smoothToPoint clears
				// doSearchByMoveMap, so this move does not replace the list.
				mAdapter.notifyDataSetChanged();
				smoothToPoint(landMark);

			}
		}

		// 经AndroidAOP切面转发到实际的点击处理
		@Override
		@AopKeep
		public void onClick(View v) {
			// Builds the join point on the first click with double-checked locking; it names the
			// MatchOnClick cut and the body method and uses the invoker to reach the body.
			try {
				if (onClick$$da5120c2a99b3c6688cc483b057f5802$$AndroidAOPField == null) {
					synchronized (this) {
						if (onClick$$da5120c2a99b3c6688cc483b057f5802$$AndroidAOPField == null) {
							AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ui_range_SelectLocationActivity$MyClickListener$Invokec0e9ef72290bb277fed5ab65cd267fce",
									MyClickListener.class, "onClick",
									"onClick$$da5120c2a99b3c6688cc483b057f5802$$AndroidAOP", false, this);
							point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
							point.setArgClasses(new Class[]{View.class});
							point.setParamNames(new String[]{"v"});
							point.setReturnClass(void.class);
							point.setInvokeMethod(new SelectLocationActivity$MyClickListener$Invokec0e9ef72290bb277fed5ab65cd267fce(),
									false);
							onClick$$da5120c2a99b3c6688cc483b057f5802$$AndroidAOPField = point;
						}
					}
				}
				// Passes the view as the only argument; the join point reaches the body through
				// the invoker set above.
				onClick$$da5120c2a99b3c6688cc483b057f5802$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
			} catch (Throwable undeclared$) {
				// Any Throwable, checked ones included, leaves unchanged and unwrapped.
				throw rethrow$(undeclared$);
			}
		}

		/**
		 * The unchecked cast to a type variable lets a checked Throwable be thrown without
		 * declaring it; the method never returns normally.
		 */
		private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}

	/**
	 * Child views of one row, kept in the row's tag.
	 */
	private static class LandViewHolder {
		TextView tv_content;
		ImageView cb_select;
		TextView tv_xzq;
	}

	/**
	 * Body of onResume; the map view resumes after the activity.
	 */
	@AopKeep
	public final void onResume$$68b18e7a83fcf64d7ded5800f2c5dd69$$AndroidAOP() {
		super.onResume();
		mapView.onResume();
	}

	// 经AndroidAOP切面转发到实际的生命周期处理
	@Override
	@AopKeep
	protected void onResume() {
		// Same lazy join point setup as the click handlers, with the MatchActLifecycle cut and no
		// arguments.
		try {
			if (onResume$$68b18e7a83fcf64d7ded5800f2c5dd69$$AndroidAOPField == null) {
				synchronized (this) {
					if (onResume$$68b18e7a83fcf64d7ded5800f2c5dd69$$AndroidAOPField == null) {
						AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ui_range_SelectLocationActivity$Invoke059f8d54bd7863f6682c25fded632bd0",
								SelectLocationActivity.class, "onResume",
								"onResume$$68b18e7a83fcf64d7ded5800f2c5dd69$$AndroidAOP", false, this);
						point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
						point.setArgClasses(new Class[0]);
						point.setParamNames(new String[0]);
						point.setReturnClass(void.class);
						point.setInvokeMethod(new SelectLocationActivity$Invoke059f8d54bd7863f6682c25fded632bd0(),
								false);
						onResume$$68b18e7a83fcf64d7ded5800f2c5dd69$$AndroidAOPField = point;
					}
				}
			}
			onResume$$68b18e7a83fcf64d7ded5800f2c5dd69$$AndroidAOPField.joinPointExecute(null, null);
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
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
		super.onDestroy();

		// Stops a client that is still running; deactivate drops the client after a good fix, so
		// this covers a destroy before any fix arrives.
		if (mAMapLocationClient != null) {
			mAMapLocationClient.stopLocation();
			mAMapLocationClient.onDestroy();
		}

		if (mMarker != null) {
			mMarker.destroy();
		}
		mapView.onDestroy();
	}


	/**
	 * Body of onClick, dispatched on the id of the clicked view.
	 */
	@AopKeep
	public final void onClick$$10f115c81f60e0bb3cc053c162b477f4$$AndroidAOP(View v) {
		Bundle bundle = new Bundle();
		switch (v.getId()) {
			case R.id.btn_locate:
				// Re-arms searching so that the camera move after the next fix loads nearby
				// places.
				doSearchByMoveMap = true;
				locate();
				break;
			// Returns an empty result bundle.
			case R.id.btn_ok:
				Intent intent = new Intent();
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				finish();
				break;
			case R.id.btn_search:
				// No city code means no reverse geocode or fix has succeeded yet, so the tap is
				// ignored.
				if (TextUtils.isEmpty(cityCode)) {
					break;
				}
				// Hidden while the search screen is open; onActivityResult shows it again for this
				// request code whatever the result.
				layout_search.setVisibility(View.GONE);
				Intent intent1 = new Intent(this, PoiKeyWordSearchActivity.class);
				intent1.putExtra("cityCode", cityCode);
				startActivityForResult(intent1, request_code_select_land);
				break;
			case R.id.tv_open_gps:

				// Tag GPS opens the location settings, which come back with request_code_open_gps,
				// and tag normal retries locate. A null tag becomes the string null and matches
				// neither, as happens before the first search response.
				if ("gps".equalsIgnoreCase(String.valueOf(v
						.getTag()))) {
					GpsUtil.go2GpsSetting(this, request_code_open_gps);
				} else if ("normal"
						.equalsIgnoreCase(String.valueOf(v.getTag())))
					locate();

				break;
			default:
				break;

		}

	}

	// 经AndroidAOP切面转发到实际的点击处理
	@Override
	@AopKeep
	public void onClick(View v) {
		try {
			if (onClick$$10f115c81f60e0bb3cc053c162b477f4$$AndroidAOPField == null) {
				synchronized (this) {
					if (onClick$$10f115c81f60e0bb3cc053c162b477f4$$AndroidAOPField == null) {
						AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ui_range_SelectLocationActivity$Invoke93567d70b9b2926ec76b42cd4c33d412",
								SelectLocationActivity.class, "onClick",
								"onClick$$10f115c81f60e0bb3cc053c162b477f4$$AndroidAOP", false, this);
						point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
						point.setArgClasses(new Class[]{View.class});
						point.setParamNames(new String[]{"v"});
						point.setReturnClass(void.class);
						point.setInvokeMethod(new SelectLocationActivity$Invoke93567d70b9b2926ec76b42cd4c33d412(),
								false);
						onClick$$10f115c81f60e0bb3cc053c162b477f4$$AndroidAOPField = point;
					}
				}
			}
			onClick$$10f115c81f60e0bb3cc053c162b477f4$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Same rethrow helper as the one in MyClickListener.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * 定位
	 */
	private void locate() {
		// Applies the location layer and its style again, then starts the client through activate
		// with the listener the map gave earlier.
		aMap.setMyLocationEnabled(true);
		aMap.getUiSettings().setMyLocationButtonEnabled(false);
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.img_location));// 设置小蓝点的图标
		myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
		myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
		myLocationStyle.strokeWidth(0.1f);// 设置圆形的边框粗细
		aMap.setMyLocationStyle(myLocationStyle);
		btn_locate.setImageResource(R.drawable.amap_location_pressed);
		// If the map has never called activate, mListener is null and onLocationChanged ignores
		// every fix.
		activate(mListener);
	}

	/**
	 * 激活定位
	 */
	@Override
	public void activate(OnLocationChangedListener listener) {
		// Stores the map's listener on every call, but creates and starts a client only when none
		// exists, so repeated taps do not start a second one.
		mListener = listener;
		try {
			if (mAMapLocationClient == null) {
				mAMapLocationClient = new AMapLocationClient(
						getApplicationContext());
				AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
				mAMapLocationClient.setLocationListener(this);
				mLocationOption
						.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
				mAMapLocationClient.setLocationOption(mLocationOption);
				mAMapLocationClient.startLocation();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 停止定位
	 */
	@Override
	public void deactivate() {
		if (mAMapLocationClient != null) {
			mAMapLocationClient.stopLocation();
			mAMapLocationClient.onDestroy();
		}
		// Setting it to null lets the next activate create a new client.
		mAMapLocationClient = null;
	}

	/**
	 * Moves the camera to the point over 500 ms at zoom 16 with no tilt or bearing, and replaces
	 * the single marker with one at that point. A null argument is ignored, which covers
	 * poiLandMark before any tap.
	 */
	private void smoothToPoint(LandMark landMark) {
		if (landMark == null) {
			return;
		}
		// Cleared before animating, so the onCameraChangeFinish that follows does not search.
		doSearchByMoveMap = false;
		mCurrentPoint = new LatLng(landMark.getLat(), landMark.getLng());
		aMap.animateCamera(
				CameraUpdateFactory.newCameraPosition(new CameraPosition(
						mCurrentPoint, 16, 0, 0)), 500, null);
		if (mMarker != null) {
			mMarker.remove();
		}
		mMarker = aMap.addMarker(new MarkerOptions()
				.position(mCurrentPoint)
				.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
						.decodeResource(getResources(),
								R.drawable.location_search_landmark_small))));
	}

	/**
	 * Handles a fix. A null location, an error code other than 0 or a null mListener leaves the
	 * client running and waits for the next fix.
	 */
	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		// The locate icon resets on every callback, good or not.
		btn_locate.setImageResource(R.drawable.amap_location_normal);
		if (mListener != null && aLocation != null && aLocation.getErrorCode() == 0) {
			// The city code from the fix lets keyword search open even before any reverse geocode.
			cityCode = aLocation.getCityCode();
			mListener.onLocationChanged(aLocation);
			mCurrentPoint = new LatLng(aLocation.getLatitude(),
					aLocation.getLongitude());
			// With doSearchByMoveMap still true from setUpMap or the locate button, the end of
			// this 1000 ms move starts a search at the user's position.
			aMap.animateCamera(CameraUpdateFactory
					.newCameraPosition(new CameraPosition(mCurrentPoint, 16,
							0, 0)), 1000, null);
			if (mMarker != null) {
				mMarker.remove();
			}
			// One fix per activation: the client is stopped and dropped after the first good one.
			deactivate();
		}
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onCameraChange(CameraPosition position) {

	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		LatLng latLng = position.target;
		if (latLng == null) {
			return;
		}
		// Searches only after moves that the user drove or the locate flow armed; the flag is not
		// cleared here, so every drag that ends searches again.
		if (doSearchByMoveMap) {
			doSearchQuery(new LatLonPoint(latLng.latitude, latLng.longitude));
		}
		// Example: a pin 80 px high rises 40 px over 300 ms and comes back down, because a repeat
		// count of 1 with REVERSE plays the move twice.
		if (translateAnimation == null) {
			translateAnimation = new TranslateAnimation(0, 0, 0,
					-img_point.getHeight() / 2.0f);
			translateAnimation.setDuration(300);
			translateAnimation.setRepeatCount(1);
			translateAnimation.setRepeatMode(Animation.REVERSE);
		}
		// The pin bounces after every finished camera move, whether or not it searched.
		img_point.startAnimation(translateAnimation);
	}

	/**
	 * 拖动地图时允许按新的中心点搜索附近位置
	 */
	@Override
	public void onTouch(MotionEvent event) {
		// Only dragging arms a search; taps arrive through onMapClick, which searches by itself.
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			doSearchByMoveMap = true;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Keyword search result: the picked point goes through onMapClick, which moves there and
		// searches, and isFromSearch makes the POI response centre on it again.
		if (requestCode == request_code_select_land) {// 选择地址
			layout_search.setVisibility(View.VISIBLE);
			if (resultCode == RESULT_OK) {
				if (data != null && data.hasExtra("LandMark")) {
					LandMark landMark = (LandMark) data.getSerializableExtra("LandMark");
					if (landMark != null){
						isFromSearch=true;
						onMapClick(new LatLng(landMark.getLat(), landMark.getLng()));
					}
				}
			}
		} else if (requestCode == request_code_open_gps) {
			// Locates only if GPS was turned on in the settings; the result code is not used.
			if (GpsUtil.isGpsOpen(this)) {
				locate();
			}
		}

	}
}
