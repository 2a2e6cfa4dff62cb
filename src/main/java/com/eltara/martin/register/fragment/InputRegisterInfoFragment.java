/*
 * Collects a courier's outlet registration details (company, outlet name, area, detail address,
 * pickup window and an optional ID name and number), checks them and posts them to the server's
 * apply method. On start it asks the server whether the phone already has a company code and
 * prefills the company if so. It also starts a Baidu location fix that fills the area and address.
 * Latitude and longitude are shared state written by four sources: the location fix, geocoding of
 * the typed address, the map picker, and the area picker, which resets them to zero. Pickers for
 * area, company, address and ID scan return through onActivityResult, keyed by the request codes;
 * a successful registration hands the response to autoLogin and may start an ID photo upload.
 */
package com.eltara.martin.register.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.baidu.android.common.logging.Log;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.db.DBHelper;
import com.dornemex.mylibrary.util.EncodeHelper;
import com.dornemex.mylibrary.util.GCJ2WGS;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.application.MyApplication;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.CityWheel;
import com.eltara.courier.R;
import com.eltara.courier.pojo.LandMark;
import com.eltara.courier.ui.ExpressListActivity;
import com.eltara.courier.ui.range.SelectLocationActivity;
import com.eltara.martin.mine.widget.StandardItem;
import com.eltara.martin.register.thread.UploadPicTask;
import com.eltara.martin.register.view.RegisterMainViewImpl;
import com.eltara.martin.register.view.ScanGuidePage;
import com.eltara.martin.text_filter.IdNumberFilter;
import com.eltara.util.MyGeocodeSearch;
import com.eltara.util.ToggleLog;
import com.eltara.util.UmengEventCountHelper;
import com.kymjs.rxvolley.client.HttpParams;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InputRegisterInfoFragment extends RegisterBaseFragment {
    @FVBId(R.id.fragment_input_register_info_name)
    private StandardItem mMktName;
    @Click
    @FVBId(R.id.fragment_input_register_info_area)
    private StandardItem mArea;
    @FVBId(R.id.fragment_input_register_info_detail_address)
    private StandardItem mDetailAddress;
    @Click
    @FVBId(R.id.fragment_input_register_info_company)
    private StandardItem mCompany;
    @Click
    @FVBId(R.id.fragment_input_register_info_if_visit)
    private StandardItem mIfVisit;
    @Click
    @FVBId(R.id.fragment_input_register_info_id_scan1)
    private ImageView mPicScan1;
    @Click
    @FVBId(R.id.fragment_input_register_info_id_scan2)
    private ImageView mPicScan2;
    @FVBId(R.id.fragment_input_register_info_id_name)
    private EditText mIdName;
    @FVBId(R.id.fragment_input_register_info_id_number)
    private EditText mIdNumber;
    @Click
    @FVBId(R.id.fragment_input_register_info_to_register)
    private TextView mToRegister;
    @Click
    @FVBId(R.id.fragment_input_register_info_locate)
    private ImageView mLocate;//选位置按钮
    @Click
    @FVBId(R.id.activity_title_back)
    private ImageButton mBack;
    @FVBId(R.id.activity_title_text)
    private TextView mTitle;
    /**
     * Sent as kuaidicom on registration; set either by the authentication check in initSomeThing
     * or by the company picker, while the company view shows only the matching short name.
     */
    private String comcode;//快递公司缩写
    private boolean isAuth;//是否已认证
    private String phone;
    /**
     * Path of the ID photo returned by the scan guide page; the photo is uploaded after a
     * successful registration only when this path and both ID fields are filled.
     */
    private String picPath;
    /**
     * Request codes for the four pickers; onActivityResult dispatches on these values, so each
     * must stay distinct.
     */
    private static final int REQUEST_CODE_CHOOSE_ADDRESS = 0;
    private static final int REQUEST_CODE_CHOOSE_COMPANY = 1;
    private static final int REQUEST_CODE_CHOOSE_XZQ = 2;
    private static final int REQUEST_CODE_SCAN_GUIDE = 3;
    /**
     * Sent to the server as WGS-84 style GPS values; zero means no position, and the register case
     * in onClick folds zero or Double.MIN_VALUE in either coordinate to zero for both.
     */
    private double latitude;//纬度
    private double longitude;//经度
    private JSONArray paramsJsonArray;//获取面单模板请求参数
    /**
     * Minutes within which pickup is offered, indexed in step with visitTimeShow; for example
     * index 2 is shown as the two-hour label and maps to 120.
     */
    private int[] visitTimeInt = new int[]{-1, 60, 120, 180, 240};//是否上门取件 -1为不上门
    private String[] visitTimeShow = new String[]{"不上门取件", "1小时内上门取件", "2小时内上门取件", "3小时内上门取件", "4小时内上门取件"};
    /**
     * Index of the confirmed pickup option, which is preselected when the dialog reopens;
     * tempVisitTimeIndex holds a tapped choice until the confirm button copies it here, so
     * cancelling leaves this value unchanged.
     */
    private int visitTimeIndex = 0;
    private int tempVisitTimeIndex = 0;
    /**
     * Created with the fragment so it already exists when getLocation registers it with the
     * location client.
     */
    private MyLocationListener myListener = new MyLocationListener();
    private LocationClient mLocationClient;
    /**
     * Pickup window in minutes as sent to the server, or -1 for no pickup; it starts at -1 to
     * match the default index 0.
     */
    private int visitTime = -1;

    @Override
    protected int getLayout() {
        return R.layout.fragment_input_register_info;
    }

    @Override
    protected String getPageName() {
        return "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_input_register_info_area://所属区域
                Intent cityWheel = new Intent(getActivity(), CityWheel.class);
                startActivityForResult(cityWheel, REQUEST_CODE_CHOOSE_XZQ);
                break;
            case R.id.fragment_input_register_info_company://快递公司
                toChooseCompany();
                break;
            case R.id.fragment_input_register_info_if_visit://是否上门取件
                // Single-choice dialog over visitTimeShow with the current index checked; a tap
                // only updates the temporary index, and nothing is applied until the confirm
                // button is pressed.
                AlertDialog.Builder isVisitBuilder = new AlertDialog.Builder(getActivity()).setTitle("请选择上门取件时间").setSingleChoiceItems(visitTimeShow, visitTimeIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tempVisitTimeIndex = which;
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        visitTimeIndex = tempVisitTimeIndex;
                        String visitTimeStr = visitTimeShow[visitTimeIndex];
                        mIfVisit.setRightText(visitTimeStr);
                        // The first label means no pickup, so it maps to -1 explicitly; any other
                        // index takes its minutes from visitTimeInt, e.g. the three-hour label
                        // gives 180.
                        if (visitTimeStr.equals("不上门取件")) {
                            visitTime = -1;
                        } else {
                            visitTime = visitTimeInt[visitTimeIndex];
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                isVisitBuilder.show();
                break;
            case R.id.fragment_input_register_info_locate://选位置
                Intent intent = new Intent(getActivity(), SelectLocationActivity.class);
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_ADDRESS);
                break;
            case R.id.activity_title_back://返回键
                // Asks before leaving because finishing the host activity abandons the whole
                // registration; the negative button only closes the dialog.
                new AlertDialog.Builder(getActivity()).setTitle("注册未完成，是否要退出？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
                break;
            // Both ID images open the same guide page, and its result fills both ID fields at
            // once.
            case R.id.fragment_input_register_info_id_scan1://拍照
            case R.id.fragment_input_register_info_id_scan2:
                toScanGuidePage();
                break;
            case R.id.fragment_input_register_info_to_register://下一步
                // Company is checked first, so when several fields are empty only the company
                // toast appears.
                String companies = mCompany.getRightText();
                if (TextUtils.isEmpty(companies)) {
                    countNotEnoughInfoEvent();
                    toast("请选择快递公司");
                    break;
                }
                String mktName = mMktName.getRightText();
                if (TextUtils.isEmpty(mktName)) {
                    countNotEnoughInfoEvent();
                    toast("请填写网点名称");
                    break;
                }
                // Outlet names may not contain this fixed phrase and may be at most 12 characters;
                // a 13-character name fails at the length check below.
                if (mktName.contains("快递100")) {
                    countNotEnoughInfoEvent();
                    toast("网点名称不能包含“快递100”");
                    break;
                }
                if (mktName.length() > 12) {
                    countNotEnoughInfoEvent();
                    toast("网点名称不能超过12个字");
                    break;
                }
                String xzqName = mArea.getRightText();
                if (TextUtils.isEmpty(xzqName)) {
                    countNotEnoughInfoEvent();
                    toast("请选择所在地区");
                    break;
                }
                String addressStr = mDetailAddress.getRightText();
                if (TextUtils.isEmpty(addressStr)) {
                    countNotEnoughInfoEvent();
                    toast("请填写详细地址");
                    break;
                }
                String visitTimeStr = mIfVisit.getRightText();
                if (TextUtils.isEmpty(visitTimeStr)) {
                    countNotEnoughInfoEvent();
                    toast("请选择是否上门取件");
                    break;
                }
                String idName = mIdName.getText().toString();
                String idNumber = mIdNumber.getText().toString();
                // ID fields are optional but must be both empty or both filled; when both are
                // filled, the number must also pass isChinaIdCard.
                if (StringUtils.noValue(idName) && StringUtils.hasValue(idNumber)) {
                    countNotEnoughInfoEvent();
                    toast("请填写完整身份信息");
                    break;
                }
                if (StringUtils.noValue(idNumber) && StringUtils.hasValue(idName)) {
                    countNotEnoughInfoEvent();
                    toast("请填写完整身份信息");
                    break;
                }
                if (StringUtils.hasValue(idName) && StringUtils.hasValue(idNumber) && !com.dornemex.mylibrary.util.StringUtils.isChinaIdCard(idNumber)) {
                    countNotEnoughInfoEvent();
                    toast("请填写正确的身份信息");
                    break;
                }
                // A missing or unset value in either coordinate clears both, so a half position is
                // never sent; e.g. latitude 31.2 with longitude 0 is sent as 0 and 0.
                if (latitude == 0 || latitude == Double.MIN_VALUE || longitude == 0 || longitude == Double.MIN_VALUE) {
                    latitude = 0;
                    longitude = 0;
                }
                // Registration posts straight away with the company code already held in comcode.
                register();
                break;
            default:
                break;
        }
    }

    /**
     * Records a failed validation twice: once as a plain count and once tagged with the phone
     * number, so failures can be grouped per user.
     */
    private void countNotEnoughInfoEvent() {
        UmengEventCountHelper.countEvent("sjd_register_press_info_not_enough_count");
        UmengEventCountHelper.countEvent("sjd_register_press_info_not_enough_count_user", phone);
    }

    //跳到身份证上传说明页
    private void toScanGuidePage() {
        // The guide page answers with keyIdName, keyIdNumber and picPath extras, which
        // onActivityResult reads when the result is RESULT_OK.
        Intent intent = new Intent(getActivity(), ScanGuidePage.class);
        startActivityForResult(intent, REQUEST_CODE_SCAN_GUIDE);
    }

    //跳到选公司页
    private void toChooseCompany() {
        // The from extra marks registration as the caller; the picker answers with shortName and
        // number extras.
        Intent intent = new Intent(getActivity(), ExpressListActivity.class);
        intent.putExtra("from", "register");
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_COMPANY);
    }

    @Override
    public void initSomeThing() {
        mTitle.setText("基本信息");
        mDetailAddress.setEditType();
        mMktName.setEditType();
        // The phone number comes from getValue under paramsPhone and is used in the check, the
        // analytics events and the registration request.
        phone = getValue("paramsPhone");
        setIdInputWatcher();
        // Shows the default no-pickup label, so the pickup field starts filled.
        mIfVisit.setRightText(visitTimeShow[visitTimeIndex]);
        String url = Constant.host + Constant.sentpath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "checkauthcourier");
        params.put("mobile", phone);
        RxVolleyHttpHelper.getNoRetry(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                String message = json.optString("message");//false或公司缩写
                // The server answers with the text false for a courier it does not know; any other
                // message is treated as a company code and prefilled through inputCom.
                if (message.equals("false")) {
                    isAuth = false;
                } else {
                    isAuth = true;
                    inputCom(message);
                }
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
            }
        });
        // Started after the check is sent; the fix arrives later through MyLocationListener.
        getLocation();

        // Every edit of the detail address triggers a geocode of the area text plus the address,
        // so the coordinates follow what was typed.
        mDetailAddress.setRightEditWatcher(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = "";
                if (editable != null) {
                    s = editable.toString();
                }
                if (StringUtils.hasValue(s)) {
                    // The query is the area and the detail joined with no separator, and the city
                    // argument is left empty.
                    MyGeocodeSearch.geocodeSearch(MyApplication.getInstance(), mArea.getRightText() + s, ""
                            , new GeocodeSearch.OnGeocodeSearchListener() {
                                @Override
                                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

                                }

                                @Override
                                public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                                    ToggleLog.e("AAAAA", geocodeResult.toString());
                                    // Only result code 1000 with a non-empty list is accepted, and
                                    // only the first address in the list is used.
                                    if (rCode==1000){
                                        if (geocodeResult.getGeocodeAddressList()!=null && geocodeResult.getGeocodeAddressList().size()>0){
                                            LatLonPoint llpoint = geocodeResult.getGeocodeAddressList()
                                                    .get(0).getLatLonPoint();
                                            // Coordinates are passed through GCJ2WGS and its GPS
                                            // values are stored, the same kind of values the
                                            // location client returns, since it asks for wgs84.
                                            GCJ2WGS gps = new GCJ2WGS(llpoint.getLatitude(),llpoint.getLongitude());
                                            latitude = gps.getmGpsLatitude();
                                            longitude = gps.getmGpsLongitude();
                                        }
                                    }
                                }
                            });
                }
            }
        });


//设置filter
        mIdNumber.setFilters(new InputFilter[]{(new IdNumberFilter())});
    }

    /**
     * One watcher serves both ID fields, and every change in either one counts an analytics event
     * tagged with the phone, so typing a ten-character number counts ten events.
     */
    private void setIdInputWatcher() {
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                UmengEventCountHelper.countEvent("sjd_register_id_info_input_count_user", phone);
            }
        };
        mIdName.addTextChangedListener(textWatcher);
        mIdNumber.addTextChangedListener(textWatcher);
    }

    private void getLocation() {

        // Uses the application context, so the client is not tied to the host activity.
        mLocationClient = new LocationClient(MyApplication.getInstance().getApplicationContext());

        mLocationClient.registerLocationListener(myListener);    //注册监听函数


        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备

        // Keeps the fix in the same GPS coordinate system as the geocoded values that are later
        // sent.
        option.setCoorType("wgs84");//可选，默认gcj02，设置返回的定位结果坐标系，如果配合百度地图使用，建议设置为bd09ll;

        int span = 1000;

        // A 1000 ms span would repeat fixes, but the listener stops the client on its first
        // callback, so at most one fix is handled per start.
        option.setScanSpan(span);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的

        // Address detail is needed because the listener builds the area and street text from the
        // fix.
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要

        option.setOpenGps(true);//可选，默认false,设置是否使用gps

        option.setLocationNotify(true);//可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果

        option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”

        option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到

        option.setIgnoreKillProcess(false);//可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认杀死

        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集

        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤GPS仿真结果，默认需要

        mLocationClient.setLocOption(option);

        mLocationClient.start();

    }

    /**
     * Fills area and detail address from a location fix. A fix that arrives after the fragment is
     * detached is ignored, because it uses getActivity().
     */
    private void setAdd(final String xzqName, String addrStr) {
        // Drops a leading two-character country name, e.g. 中国北京市 becomes 北京市.
        if (addrStr.startsWith("中国")){
            addrStr = addrStr.substring(2);
        }
        final String tempText = addrStr;
        ToggleLog.d("location","add="+tempText);
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Location callbacks may arrive off the main thread, so the views are updated through
        // runOnUiThread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mDetailAddress.setRightText(tempText);
                mArea.setRightText(xzqName);
            }
        });
    }

    /**
     * Stores the code and shows its short name, looked up in the local database; called from the
     * authentication callback.
     */
    private void inputCom(String comcode) {
        this.comcode = comcode;
        String shortName = DBHelper.getShortNameByComcode(getActivity(), comcode);
        mCompany.setRightText(shortName);
    }

    /**
     * Fetches up to 99 templates for the company that match the keyword. It keeps the id of the
     * first one whose name lacks the electronic-sheet phrase as a com and tempid entry in
     * paramsJsonArray, then registers whether or not the request succeeded.
     */
    private void getTemid(String comcode) {
        proShow("正在注册...");
        String url = Constant.host + Constant.templatepath;
        HttpParams getTempIdParams = new HttpParams();
        getTempIdParams.put("method", "notelist");
        getTempIdParams.put("company", comcode);
        getTempIdParams.put("offset", "0");
        getTempIdParams.put("limit", "99");
        // The keyword is URL-encoded here before it goes into the parameters.
        getTempIdParams.put("keyword", URLEncoder.encode("普通面单"));
        RxVolleyHttpHelper.getNoIdToken(url, getTempIdParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                // A fresh array is made for each response, so repeated calls do not pile up
                // entries; it stays empty if no template qualifies.
                paramsJsonArray = new JSONArray();
                JSONArray tempArray = json.optJSONArray("data");
                if (null != tempArray) {
                    for (int i = 0; i < tempArray.length(); i++) {
                        JSONObject tempJson = tempArray.optJSONObject(i);
                        if (tempJson.optString("name").contains("电子面单")) {
                            continue;
                        } else {
                            String tempId = tempJson.optString("id");
                            JSONObject comJson = new JSONObject();
                            try {
                                comJson.put("com", comcode);
                                comJson.put("tempid", tempId);
                                paramsJsonArray.put(comJson);
                                // Stops at the first accepted template, so the array holds at most
                                // one entry.
                                break;//只拿第一个
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                register();
            }

            @Override
            public void notSuc(String info) {
                register();
            }
        });
    }

    /**
     * Posts the apply request with the session cookie of the host activity. Name, address and real
     * name go through EncodeHelper, while mobile, company code and coordinates go as plain
     * strings.
     */
    private void register() {
        String url = Constant.host + Constant.sentpath;
        MyHttpParams params = new MyHttpParams();
        // The cookie value is MKTID= followed by an empty id when the host is not a
        // RegisterMainViewImpl, as getSaveSessionId shows.
        params.putHeaders("cookie","MKTID=" + getSaveSessionId());
        params.put("method", "applypersonalmarket");
        params.put("mktname", EncodeHelper.encode(mMktName.getRightText()));
        params.put("mobile", phone);
        params.put("manatype", "COURIER");
        params.put("kuaidicom", comcode);
        // Area and detail are joined into one addr value, e.g. area 北京市朝阳区 and detail 建国路1号 give
        // 北京市朝阳区建国路1号.
        params.put("addr", EncodeHelper.encode(mArea.getRightText() + mDetailAddress.getRightText()));
        // -1 sends visitservice 0 and no visitTime; any other value sends 1 plus the minutes, e.g.
        // 60 for the one-hour option.
        if (visitTime == -1) {
            params.put("visitservice", 0);
        } else {
            params.put("visitservice", 1);
            params.put("visitTime", visitTime);
        }
        // Service hours are not editable on this page and are always sent as this fixed range.
        params.put("servicetime", "8:30-18:30");
        params.put("latitude", "" + latitude);
        params.put("longitude", "" + longitude);
        // Final copies are captured by the callback, so the upload check uses the ID values as
        // they were when the request was sent.
        final String idName = mIdName.getText().toString();
        final String idNumber = mIdNumber.getText().toString();
        // ID details are sent only when both are filled, matching the validation in onClick.
        if (StringUtils.hasValue(idName) && StringUtils.hasValue(idNumber)) {
            params.put("realName", EncodeHelper.encode(idName));
            params.put("cardNum", idNumber);
        }
        UmengEventCountHelper.countEvent("sjd_register_press_info_enough_count");
        UmengEventCountHelper.countEvent("sjd_register_press_info_enough_count_user", phone);
        RxVolleyHttpHelper.postNoIdToken(url, params, false, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                UmengEventCountHelper.countEvent("sjd_register_success_count");
                toast("注册成功");
                // The sign field of the response is stored globally as qrcodeUrl before autoLogin
                // receives the whole response.
                Constant.qrcodeUrl = json.optString("sign");
                proHide();
                // The upload starts on its own task only when name, number and photo path are all
                // present; otherwise registration succeeds without a photo.
                if (StringUtils.hasValue(idName) && StringUtils.hasValue(idNumber) && StringUtils.hasValue(picPath)) {
                    new UploadPicTask(picPath, idNumber).start();
                }
                autoLogin(json.toString());
            }

            @Override
            public void notSuc(String info) {
                UmengEventCountHelper.countEvent("sjd_register_fail_count");
                UmengEventCountHelper.countEvent("sjd_register_fail_count_user", phone);
                proHide();
                toast("注册失败\r\n" + info);
            }
        });
    }

    /**
     * Returns the session id held by the host activity, or an empty string when there is no
     * activity or it is another type.
     */
    private String getSaveSessionId() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof RegisterMainViewImpl) {
            return ((RegisterMainViewImpl) activity).getSessionId();
        } else {
            return "";
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Company results are taken whenever data is present, whatever the result code; the other
        // three cases need RESULT_OK.
        if (requestCode == REQUEST_CODE_CHOOSE_COMPANY && data != null) {
            String chooseCompany = data.getStringExtra("shortName");
            comcode = data.getStringExtra("number");
            mCompany.setRightText(chooseCompany);
        } else if (requestCode == REQUEST_CODE_CHOOSE_ADDRESS && resultCode == Activity.RESULT_OK) {
            LandMark landmark = (LandMark) data.getSerializableExtra("landmark");
            String xzqName = landmark.getXzqName();
            String detailAddr = landmark.getDetailAddress();
            String name = landmark.getName();
            // The detail text is the landmark's address followed by its name, and the picker's
            // coordinates replace any earlier ones.
            mDetailAddress.setRightText(detailAddr + name);
            mArea.setRightText(xzqName);
            latitude = landmark.getLat();
            longitude = landmark.getLng();
        } else if (requestCode == REQUEST_CODE_CHOOSE_XZQ && resultCode == Activity.RESULT_OK) {
            String xzqName = data.getStringExtra("dest");
            mArea.setRightText(xzqName);
            // A bare area has no point, so the coordinates are cleared until the location fix, a
            // geocode or the map picker sets them again.
            latitude = 0;
            longitude = 0;
        } else if (requestCode == REQUEST_CODE_SCAN_GUIDE && resultCode == Activity.RESULT_OK) {
            String name = data.getStringExtra("keyIdName");
            String number = data.getStringExtra("keyIdNumber");
            picPath = data.getStringExtra("picPath");
            // Setting these texts fires the ID watcher, so a scan result also counts input events.
            mIdName.setText(name);
            mIdNumber.setText(number);
        }
    }


    /**
     * Stops the client on the first fix and stores latitude and longitude whatever the fix type.
     * It fills the area and street only for GPS and network fixes and logs a diagnostic summary.
     */
    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            ToggleLog.d("location","get");
            // Stopping first means the 1000 ms scan span does not deliver further fixes to this
            // listener.
            mLocationClient.stop();
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nerror code : ");
            sb.append(location.getLocType());
            sb.append("\nlatitude : ");
            // Stored before the type is checked; the register check in onClick treats 0 and
            // Double.MIN_VALUE as no position.
            latitude = location.getLatitude();
            sb.append(latitude);
            sb.append("\nlontitude : ");
            longitude = location.getLongitude();
            sb.append(longitude);
            sb.append("\nradius : ");
            sb.append(location.getRadius());
            String addrStr = location.getAddrStr();
            sb.append("\nprovince:" + location.getProvince());
            sb.append("\ncity:" + location.getCity());
            sb.append("\nDistrict:" + location.getDistrict());
            sb.append("\nstreet:" + location.getStreet());
            sb.append("\nstreetNumber:" + location.getStreetNumber());
            sb.append("\nbuilding:" + location.getBuildingName());
            sb.append("\nbuildingId:" + location.getBuildingID());
            // Area is province, city and district joined, e.g. 广东省 plus 深圳市 plus 南山区; the detail
            // is street plus street number.
            String xzqName = (location.getProvince() + location.getCity() + location.getDistrict());
            String addDetail = (location.getStreet()+location.getStreetNumber());
            // Only GPS and network fixes call setAdd; offline and error results leave the area and
            // address fields untouched.
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                sb.append("\nspeed : ");
                sb.append(location.getSpeed());
                sb.append("\nsatellite : ");
                sb.append(location.getSatelliteNumber());
                sb.append("\nheight : ");
                sb.append(location.getAltitude());
                sb.append("\ndirection : ");
                sb.append(location.getDirection());
                sb.append("\naddr : ");
                sb.append(addrStr);
                setAdd(xzqName,addDetail);
                sb.append("\ndescribe : ");
                sb.append("gps定位成功");
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                sb.append("\naddr : ");
                sb.append(addrStr);
                setAdd(xzqName,addDetail);
                //运营商信息
                sb.append("\noperationers : ");
                sb.append(location.getOperators());
                sb.append("\ndescribe : ");
                sb.append("网络定位成功");
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                sb.append("\ndescribe : ");
                sb.append("离线定位成功，离线定位结果也是有效的");
            } else if (location.getLocType() == BDLocation.TypeServerError) {
                sb.append("\ndescribe : ");
                sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                sb.append("\ndescribe : ");
                sb.append("网络不同导致定位失败，请检查网络是否通畅");
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                sb.append("\ndescribe : ");
                sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
            }
            sb.append("\nlocationdescribe : ");
            sb.append(location.getLocationDescribe());
            List<Poi> list = location.getPoiList();
            if (list != null) {
                sb.append("\npoilist size = : ");
                sb.append(list.size());
                for (Poi p : list) {
                    sb.append("\npoi= : ");
                    sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
                }
            }
            // The summary is only written to the log and is not shown to the user.
            Log.i("BaiduLocationApiDem", sb.toString());
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
            ToggleLog.d("location","onConnectHotSpotMessage");
        }
    }

}
