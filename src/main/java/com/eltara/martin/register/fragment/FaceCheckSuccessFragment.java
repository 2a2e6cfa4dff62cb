/*
 * Runs the registration step shown after a successful face check: it fills in the phone number and
 * default pickup and business hours, asks the server whether the phone belongs to an authenticated
 * courier, and starts a single location fix that fills in region and address. The user edits
 * company, outlet name, region, address, pickup window and business hours through dialogs and
 * child activities, whose results return through onActivityResult. Pressing next checks every
 * field. It then walks the chosen companies one request at a time through getAllTemId and
 * getTemid, collecting a template id per company in paramsJsonArray, and calls register only after
 * the last one. latitude and longitude are shared by the location listener, the address geocoder
 * and the picked landmark or region, so whichever writes last is what gets sent.
 */
package com.eltara.martin.register.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.baidu.android.common.logging.Log;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.util.GCJ2WGS;
import com.dornemex.mylibrary.util.StringUtils;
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
import com.eltara.martin.register.view.RegisterMainViewImpl;
import com.eltara.martin.register.widget.ProgressView;
import com.eltara.util.MyGeocodeSearch;
import com.eltara.util.PicUtil;
import com.eltara.util.ToastUtil;
import com.eltara.util.ToggleLog;
import com.eltara.widget.TimeWheelViewDialog;
import com.kymjs.rxvolley.client.HttpParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaceCheckSuccessFragment extends RegisterBaseFragment {
    @FVBId(R.id.fragment_register_check_success_progress)
    private ProgressView mProgress;

    @FVBId(R.id.fragment_register_check_success_phone)
    private TextView mPhone;

    @FVBId(R.id.fragment_register_check_success_is_authenticated)
    private TextView mIsAuthenticated;

    @FVBId(R.id.fragment_register_xzq_name)
    @Click
    private StandardItem mXzqName;

    @FVBId(R.id.fragment_register_check_success_address)
    @Click
    private StandardItem mAddress;

    @FVBId(R.id.fragment_register_check_success_companies)
    @Click
    private StandardItem mCompanies;

    @FVBId(R.id.fragment_register_check_success_mktname)
    private StandardItem mMktName;

    @FVBId(R.id.fragment_register_check_success_get_time)
    @Click
    private StandardItem mGetTime;

    @FVBId(R.id.fragment_register_check_success_service_time)
    @Click
    private StandardItem mServiceTime;

    /**
     * startTime and endTime are the wheel dialogs' current values; they may differ from
     * serviceTime while the user is partway through choosing.
     */
    private String startTime = "08:30";
    private String endTime = "18:30";
    /**
     * Starts as "08:30-18:30" and is rebuilt only when the end-time dialog accepts an end not
     * earlier than the start; cancelling the end dialog reads its first half back into startTime.
     */
    private String serviceTime = startTime + "-" + endTime;

    //上门取件时间列表（分钟），-1 表示不上门取件
    private int[] timesInt = new int[]{-1, 60, 120, 180, 240};
    /**
     * Parallel to timesInt by index: the pickup dialog shows these labels, and the confirmed index
     * picks both the label shown and the minutes sent.
     */
    private String[] times = new String[]{"不上门取件", "1小时内上门取件", "2小时内上门取件", "3小时内上门取件", "4小时内上门取件"};
    /**
     * timeCheckPosition is the confirmed choice, and tempCheckPosition only follows the radio
     * clicks. Cancelling the dialog therefore leaves the confirmed label and visitTime as they
     * were.
     */
    private int timeCheckPosition = 2;
    private int tempCheckPosition = 2;
    /**
     * Minutes sent as visitTime when pickup is offered; -1 makes register send visitservice 0 and
     * leave out visitTime.
     */
    private int visitTime = 60;

    @FVBId(R.id.fragment_register_check_success_next)
    @Click
    private TextView mNext;

    @FVBId(R.id.fragment_register_check_success_relocation)
    @Click
    private TextView mRelocation;

    @FVBId(R.id.fragment_register_check_success_reset)
    @Click
    private LinearLayout mReset;

    @FVBId(R.id.iv_locate)
    @Click
    private ImageView mIvLocate;

    private String phone;

    /**
     * Display names, parallel by index with comcodes; both arrays have 18 entries. inputCom maps a
     * code to a name, and getAllTemId maps a name back to a code.
     */
    private String[] multiCompanies = {"百世", "圆通", "申通", "中通", "国通",
            "韵达", "天天", "优速", "快捷", "全峰",
            "宅急送", "EMS", "德邦", "速尔", "邮政", "京东", "安能", "顺丰"};

    private String[] comcodes = {"huitongkuaidi", "yuantong", "shentong", "zhongtong", "guotongkuaidi",
            "yunda", "tiantian", "youshuwuliu", "kuaijiesudi", "quanfengkuaidi",
            "zhaijisong", "ems", "debangwuliu", "suer", "youzhengguonei", "jd","annengwuliu", "shunfeng"};

    private TimeWheelViewDialog chooseStartTimeDialog;
    private TimeWheelViewDialog chooseEndTimeDialog;
    private String cardNumber;
    private String name;
    /**
     * Holds one {"com","tempid"} object per company that yields a template; it is recreated on
     * each next press and sent as the params field.
     */
    private JSONArray paramsJsonArray;
    /**
     * Last successful registration response, kept so tryToEnd can pass it to autoLogin.
     */
    private JSONObject registerJson;
    /**
     * Request codes that onActivityResult uses to tell apart the address picker, the company list
     * and the region wheel.
     */
    private static final int REQUEST_CODE_CHOOSE_ADDRESS=0;
    private static final int REQUEST_CODE_CHOOSE_COMPANY=1;
    private static final int REQUEST_CODE_CHOOSE_XZQ=2;

    @Override
    protected void createThing() {
        // Marks step 2 on the registration progress bar.
        mProgress.setProgress(2);
    }

    @Override
    public void initSomeThing() {
        // Makes the address and outlet-name rows editable; the other rows are filled by pickers.
        mAddress.setEditType();
        mMktName.setEditType();
        // Phone number stored by an earlier registration step under "paramsPhone"; it is shown
        // here and sent in both server requests.
        phone = RegisterBaseFragment.getValue("paramsPhone");

        mPhone.setText(phone);

        mGetTime.setRightText(times[timeCheckPosition]);
        mServiceTime.setRightText(serviceTime);
        //步骤一、检测是不是认证快递员
        String url = Constant.host + Constant.sentpath;
        // Authentication check: a message of "false" means a plain user, and any other message is
        // treated as a company code. A missing message comes back from optString as "", which
        // takes the authenticated branch, but inputCom then matches nothing.
        MyHttpParams params = new MyHttpParams();
        params.put("method", "checkauthcourier");
        params.put("mobile", phone);
        RxVolleyHttpHelper.getNoRetry(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                String message=json.optString("message");
                if(message.equals("false")){
                    mIsAuthenticated.setVisibility(View.GONE);
                    isAuth=false;
                }else{
                    //认证快递员
                    isAuth=true;
                    mIsAuthenticated.setVisibility(View.VISIBLE);
                    // Fills in the company row from the returned code so an authenticated courier
                    // does not have to pick one.
                    inputCom(message);
                }
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
            }
        });

        // Starts the location fix that fills in the region and address rows through
        // MyLocationListener and setAdd.
        getLocation();

        // Each edit of the address text starts a geocode of region plus address, and the result
        // replaces the coordinates.
        mAddress.setRightEditWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String typedAddress = "";
                if (s != null) {
                    typedAddress = s.toString();
                }
                // Empty text skips the lookup, so the coordinates keep whatever value they last
                // had.
                if (!StringUtils.isEmpty(typedAddress)) {
                    // The query joins the region row's text and the typed address into one string,
                    // with "" as the city argument.
                    MyGeocodeSearch.geocodeSearch(MyApplication.getInstance(), mXzqName.getRightText() + typedAddress, "", new GeocodeSearch.OnGeocodeSearchListener() {
                        @Override
                        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

                        }

                        @Override
                        public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                            ToggleLog.e("AAAAA", geocodeResult.toString());
                            //1000 表示检索成功
                            if (rCode == 1000) {
                                if (geocodeResult.getGeocodeAddressList() != null &&
                                        geocodeResult.getGeocodeAddressList().size() > 0) {
                                    // Only the first candidate is used when the geocoder returns
                                    // several.
                                    LatLonPoint latLonPoint = ((GeocodeAddress) geocodeResult.getGeocodeAddressList().get(0)).getLatLonPoint();

                                    // The point goes through GCJ2WGS, and its GPS latitude and
                                    // longitude are stored, matching the wgs84 frame requested
                                    // from the location client.
                                    GCJ2WGS gcj2WGS = new GCJ2WGS(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                                    latitude = gcj2WGS.getmGpsLatitude();
                                    longitude = gcj2WGS.getmGpsLongitude();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Linear search over comcodes; the first exact match sets the display name, and no match
     * leaves the company row unchanged.
     */
    private void inputCom(String com){
        for(int i=0;i<comcodes.length;i++){
            if(comcodes[i].equals(com)){
                mCompanies.setRightText(multiCompanies[i]);
                break;
            }
        }
    }

    private LocationClient mLocationClient;
    private MyLocationListener myListener = new MyLocationListener();

    /**
     * Each call builds a new LocationClient, stores it in mLocationClient, and registers the
     * shared listener, which stops that client on its first callback. The one-second scan span
     * therefore yields a single fix per call.
     */
    private void getLocation() {
        mLocationClient = new LocationClient(MyApplication.getInstance().getApplicationContext());     //声明LocationClient类
        mLocationClient.registerLocationListener(myListener);    //注册监听函数
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("wgs84");//设置返回的定位结果坐标系
        int span = 1000;
        option.setScanSpan(span);//设置发起定位请求的间隔，单位毫秒
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);//GPS有效时输出GPS结果
        option.setIsNeedLocationDescribe(true);//需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationPoiList(true);//需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);//设置stop时是否杀死定位进程
        option.SetIgnoreCacheException(false);//设置是否收集CRASH信息
        option.setEnableSimulateGps(false);//设置是否需要过滤GPS仿真结果
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_register_face_check_success;
    }

    @Override
    protected String getPageName() {
        return "验证人脸成功";
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.fragment_register_check_success_next:
                //判断各项数据是否输入完毕
                String companies = mCompanies.getRightText();
                if (TextUtils.isEmpty(companies)) {
                    toast("请选择快递公司");
                    return;
                }
                String mktName = mMktName.getRightText();
                if (TextUtils.isEmpty(mktName)) {
                    toast("请填写网点名称");
                    return;
                }
                // Outlet names containing this fixed phrase are refused before the length check.
                if(mktName.contains("快递100")){
                    toast("网点名称不能包含“快递100”");
                    return;
                }
                // length() counts UTF-16 units, so a 13-character name is refused and a
                // 12-character one passes.
                if(mktName.length()>12){
                    toast("网点名称不能超过12个字");
                    return;
                }
                String xzqName = mXzqName.getRightText();
                if (TextUtils.isEmpty(xzqName)) {
                    toast("请填写所在地区");
                    return;
                }
                String addressStr = mAddress.getRightText();
                if (TextUtils.isEmpty(addressStr)) {
                    toast("请填写详细地址");
                    return;
                }
                String visitTimeStr = mGetTime.getRightText();
                if (TextUtils.isEmpty(visitTimeStr)) {
                    toast("请选择是否上门取件");
                    return;
                }
                String serviceTimeStr = mServiceTime.getRightText();
                if (TextUtils.isEmpty(serviceTimeStr)) {
                    toast("请选择营业时间");
                    return;
                }
                // Either coordinate being 0 or Double.MIN_VALUE (the smallest positive double)
                // zeroes both. For example, latitude 30.5 with longitude 0 is sent as 0 and 0.
                if (latitude == 0 || latitude == Double.MIN_VALUE
                        || longitude == 0 || longitude == Double.MIN_VALUE) {
                    latitude = 0;
                    longitude = 0;
                }
                // The company text is split on commas: "A" gives one entry, so getAllTemId may use
                // mComCode; "A,B" gives two entries, each mapped by name. index starts at -1
                // because getAllTemId increments before it reads.
                companiesArray = companies.split(",");
                index = -1;
                paramsJsonArray = new JSONArray();
                getAllTemId();
                break;
            case R.id.fragment_register_xzq_name:
                // The region wheel's answer comes back under REQUEST_CODE_CHOOSE_XZQ and replaces
                // the region text.
                intent=new Intent(getActivity(), CityWheel.class);
                startActivityForResult(intent,REQUEST_CODE_CHOOSE_XZQ);
                break;
            case R.id.iv_locate:
                intent = new Intent(getActivity(), SelectLocationActivity.class);
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_ADDRESS);
                break;
            case R.id.fragment_register_check_success_get_time:
                new AlertDialog.Builder(getActivity()).setTitle("请选择上门取件时间")
                        .setSingleChoiceItems(times, timeCheckPosition, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                tempCheckPosition = i;
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        timeCheckPosition = tempCheckPosition;
                        String visitTimeStr=times[timeCheckPosition];
                        mGetTime.setRightText(visitTimeStr);
                        // The label check gives -1, the same value as timesInt[0], so both paths
                        // agree on the first entry.
                        if(visitTimeStr.equals("不上门取件")){
                            visitTime=-1;
                        }else{
                            visitTime=timesInt[timeCheckPosition];
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
                break;
            case R.id.fragment_register_check_success_service_time:
                // The start-time dialog is built once and reused. Confirming it stores startTime
                // and opens the end-time dialog, while cancelling it changes nothing.
                if(chooseStartTimeDialog==null){
                    chooseStartTimeDialog=new TimeWheelViewDialog(getActivity(), new TimeWheelViewDialog.ClickListener() {
                        @Override
                        public void onCancelClick() {

                        }

                        @Override
                        public void onEnsureClick(String time) {
                            startTime=time;
                            showEndTimeDialog();
                        }
                    });
                }
                chooseStartTimeDialog.setTitleText("请选择营业开始时间");
                chooseStartTimeDialog.show(startTime);
                break;
            case R.id.fragment_register_check_success_relocation:
                // Starts a fresh location fix and hides the relocation button until showReLocation
                // makes it visible again.
                getLocation();
                mRelocation.setVisibility(View.INVISIBLE);
                break;
            case R.id.fragment_register_check_success_companies:
                toChooseCompanies();
                break;
            case R.id.fragment_register_check_success_reset:
                new AlertDialog.Builder(getActivity()).setTitle("是否要重新设置")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // reset is inherited; it runs only after the user confirms the
                                // dialog.
                                reset();
                            }
                        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).show();
                break;
        }
    }

    /**
     * A new end-time dialog is built on every call, including the repeat call after a rejected end
     * time.
     */
    private void showEndTimeDialog(){
        chooseEndTimeDialog=new TimeWheelViewDialog(getActivity(), new TimeWheelViewDialog.ClickListener() {
            @Override
            public void onCancelClick() {
                // Cancelling the end dialog undoes the start chosen just before it by reading the
                // start back from serviceTime, or "00:00" if serviceTime has no dash.
                if(serviceTime.contains("-")){
                    startTime=serviceTime.split("-")[0];
                }else{
                    startTime="00:00";
                }
            }

            @Override
            public void onEnsureClick(String time) {
                endTime=time;

                //验证结束时间是否晚于开始时间
                int startHour=(Integer.parseInt(startTime.split(":")[0]));
                int startMin=(Integer.parseInt(startTime.split(":")[1]));
                int endHour=(Integer.parseInt(endTime.split(":")[0]));
                int endMin=(Integer.parseInt(endTime.split(":")[1]));
                if(endHour*60+endMin>=startHour*60+startMin){
                    serviceTime=startTime+"-"+endTime;
                    mServiceTime.setRightText(serviceTime);
                }else{
                    ToastUtil.show(MyApplication.getInstance(),"下班时间不能早于上班时间");
                    showEndTimeDialog();
                }
            }
        });
        chooseEndTimeDialog.setTitleText("请选择营业结束时间");
        chooseEndTimeDialog.show(endTime);
    }

    private void showReLocation() {
        mRelocation.setVisibility(View.VISIBLE);
    }

    private String[] companiesArray;
    private String mComCode;

    /**
     * Advances the shared cursor and handles one company per call. Each getTemid callback calls
     * back in here, so the template requests run one after another, and register runs once after
     * the last company.
     */
    private void getAllTemId() {
        index += 1;
        if (index < companiesArray.length) {
            // mComCode, the code returned by the company list, is used only when exactly one
            // company is chosen; otherwise, or if it is null, the name is looked up in
            // multiCompanies.
            String comCode = companiesArray.length == 1 ? mComCode : null;
            if (comCode == null) {
                for (int i = 0; i < multiCompanies.length; i++) {
                    if (multiCompanies[i].equals(companiesArray[index].trim())) {
                        comCode = comcodes[i];
                        break;
                    }
                }
            }
            if (comCode != null) {
                getTemid(comCode);
            } else {
                // A name with no known code is skipped by moving straight to the next company
                // without any request.
                getAllTemId();
            }
        } else {
            ToggleLog.d("templateid","result="+paramsJsonArray.toString());
            //模板id获取完毕，调用接口开始注册
            register();
        }
    }

    /**
     * Cursor into companiesArray shared by getAllTemId and the getTemid callbacks; onClick sets it
     * to -1 before each run.
     */
    int index = -1;

    private void getTemid(final String comCode) {
        // The progress dialog stays up across all template requests and is hidden only in
        // register's callbacks.
        proShow("正在注册...");
        String url = Constant.host + Constant.templatepath;
        HttpParams getTempIdParams = new HttpParams();
        getTempIdParams.put("method", "notelist");
        getTempIdParams.put("company", comCode);
        getTempIdParams.put("offset", "0");
        getTempIdParams.put("limit", "99");
        // Single-argument URLEncoder.encode uses the platform default charset, unlike the explicit
        // UTF-8 used in register.
        getTempIdParams.put("keyword", URLEncoder.encode("普通面单"));
        RxVolleyHttpHelper.getNoIdToken(url, getTempIdParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                JSONArray tempArray=json.optJSONArray("data");
                if(tempArray!=null){
                    // Takes the first template whose name lacks the excluded phrase and stops
                    // there, so each company adds at most one entry. A company with no such
                    // template adds nothing but does not block registration.
                    for(int j=0;j<tempArray.length();j++){
                        JSONObject tempJson=tempArray.optJSONObject(j);
                        if(!tempJson.optString("name").contains("电子面单")){
                            String tempId=tempJson.optString("id");

                            JSONObject comJson=new JSONObject();
                            try {
                                comJson.put("com",comCode);
                                comJson.put("tempid",tempId);
                                paramsJsonArray.put(comJson);
                                break;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                getAllTemId();
            }

            @Override
            public void notSuc(String info) {
                // A failed request also moves on to the next company, so one failure only leaves
                // that company out of paramsJsonArray.
                getAllTemId();
            }
        });
    }

    private void toChooseCompanies(){
        Intent intent =new Intent(getActivity(), ExpressListActivity.class);
        // The "from" extra set to "register" is passed to the company list activity.
        intent.putExtra("from","register");
        startActivityForResult(intent,REQUEST_CODE_CHOOSE_COMPANY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_COMPANY:
                if (data != null) {
                    // shortName fills in the visible company text, and number is kept as mComCode
                    // for the single-company case in getAllTemId.
                    String chooseCompany = data.getStringExtra("shortName");//return the shortName of oneExpress
                    mComCode = data.getStringExtra("number");
                    mCompanies.setRightText(chooseCompany);
                }
                break;
            case REQUEST_CODE_CHOOSE_ADDRESS:
                // A picked landmark sets the address to detail plus name, the region, and
                // coordinates taken directly from the landmark.
                if (resultCode == Activity.RESULT_OK) {
                    LandMark landmark = (LandMark) data.getSerializableExtra("landmark");
                    String xzqName1 = landmark.getXzqName();
                    String detailAddr = landmark.getDetailAddress();
                    String name = landmark.getName();
                    mAddress.setRightText(detailAddr + name);
                    mXzqName.setRightText(xzqName1);
                    latitude = landmark.getLat();
                    longitude = landmark.getLng();
                }
                break;
            case REQUEST_CODE_CHOOSE_XZQ:
                if (resultCode == Activity.RESULT_OK) {
                    String xzqName1=data.getStringExtra("dest");
                    mXzqName.setRightText(xzqName1);
                    // A new region invalidates the old point, so the coordinates are zeroed until
                    // a later address edit geocodes again; otherwise 0,0 is sent.
                    latitude = 0;
                    longitude = 0;
                }
        }
    }

    /**
     * Sends the registration with the session cookie, the UTF-8-encoded outlet name and full
     * address (region plus detail), the template array, the pickup settings, the service hours and
     * the coordinates as text.
     */
    private void register() {
        try {
            String url = Constant.host+Constant.sentpath;
            HttpParams params=new HttpParams();
            params.putHeaders("cookie","MKTID="+getSaveSessionId());
            params.put("method","applypersonalmarket");
            params.put("mktname", URLEncoder.encode(mMktName.getRightText(), "UTF-8"));
            params.put("mobile",phone);
            params.put("manatype","COURIER");
            params.put("params",paramsJsonArray.toString());
            params.put("addr", URLEncoder.encode(mXzqName.getRightText()+mAddress.getRightText(), "UTF-8"));
            //上门取件
            if(visitTime==-1){
                params.put("visitservice",0);
            }else{
                params.put("visitservice",1);
                params.put("visitTime",visitTime);
            }
            params.put("servicetime",serviceTime);
            params.put("latitude",latitude+"");
            params.put("longitude",longitude+"");

            RxVolleyHttpHelper.postNoIdToken(url, params, new MyHttpCallBack() {
                @Override
                public void suc(JSONObject json) {
                    super.suc(json);
                    toast("注册成功");
                    // The response's sign value is stored in the shared qrcodeUrl constant before
                    // autoLogin is called with the response text.
                    Constant.qrcodeUrl=json.optString("sign");
                    registerJson = json;
                    proHide();

                    autoLogin(json.toString());
                }

                @Override
                public void notSuc(String info) {
                    proHide();
                    toast("注册失败\r\n"+info);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" unless the host activity is a RegisterMainViewImpl, in which case its session id
     * goes into the MKTID cookie.
     */
    private String getSaveSessionId(){
        String sessionId="";
        FragmentActivity activity=getActivity();
        if(activity!=null){
            if(activity instanceof RegisterMainViewImpl){
                sessionId =((RegisterMainViewImpl)activity).getSessionId();
            }
        }
        return sessionId;
    }

    /**
     * Each flag is set when its ID-card image upload reports 100 percent; tryToEnd waits for both.
     */
    private boolean faceOk = false;
    private boolean oppsiteOk = false;

    /**
     * Uploads the front image from "forwardPath" and the back image from "backwardPath" one after
     * the other on a background thread, both tagged with the stored "paramsId".
     */
    private void uploadIdPic() {
        new Thread() {
            @Override
            public void run() {
                PicUtil.uploadPic("face", "uploadCardpic", "999", RegisterBaseFragment.getValue("forwardPath"), new PicUtil.UploadingBackCall() {
                    @Override
                    public void pChange(int p) {
                        if (p == 100) {
                            faceOk = true;
                            tryToEnd();
                        }
                    }
                }, RegisterBaseFragment.getValue("paramsId"));
                PicUtil.uploadPic("opposite", "uploadCardpic", "999", RegisterBaseFragment.getValue("backwardPath"), new PicUtil.UploadingBackCall() {
                    @Override
                    public void pChange(int p) {
                        if (p == 100) {
                            oppsiteOk = true;
                            tryToEnd();
                        }
                    }
                }, RegisterBaseFragment.getValue("paramsId"));
            }
        }.start();
    }

    /**
     * Called by whichever upload finishes second; it logs in with registerJson, so a successful
     * register response must already be stored.
     */
    private void tryToEnd() {
        if (faceOk && oppsiteOk) {
            proHide();
            autoLogin(registerJson.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Written by the location listener, the address geocoder, the landmark picker and the region
     * picker; 0 stands for an unknown position and is sent as "0.0".
     */
    private double latitude;
    private double longitude;

    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onConnectHotSpotMessage(String s, int i) {
            ToggleLog.d("location","onConnectHotSpotMessage");
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            ToggleLog.d("location","get");
            // Stopping on the first callback makes each getLocation call produce one fix.
            mLocationClient.stop();
            //Receive Location
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());    //获取定位时间

            sb.append("\nerror code : ");
            sb.append(location.getLocType());    //获取定位类型

            sb.append("\nlatitude : ");
            // The coordinates are stored before the location type is checked, so error results
            // also overwrite them; the next-button check then turns 0 or Double.MIN_VALUE into 0.
            latitude = location.getLatitude();
            sb.append(latitude);    //获取纬度信息

            sb.append("\nlontitude : ");
            longitude = location.getLongitude();
            sb.append(longitude);    //获取经度信息

            sb.append("\nradius : ");
            sb.append(location.getRadius());    //获取定位精准度

            String addrStr = location.getAddrStr();

            //获取省市区街道序号信息
            sb.append("\nprovince:" + location.getProvince());
            sb.append("\ncity:" + location.getCity());
            sb.append("\nDistrict:" + location.getDistrict());
            sb.append("\nstreet:" + location.getStreet());
            sb.append("\nstreetNumber:" + location.getStreetNumber());
            sb.append("\nbuilding:" + location.getBuildingName());
            sb.append("\nbuildingId:" + location.getBuildingID());

            // Region is province, city and district joined with no separator; the detail address
            // is street plus street number.
            String xzqName=location.getProvince()+location.getCity()+location.getDistrict();
            String addDetail = location.getStreet() + location.getStreetNumber();

            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                // GPS定位结果
                sb.append("\nspeed : ");
                sb.append(location.getSpeed());    // 单位：公里每小时

                sb.append("\nsatellite : ");
                sb.append(location.getSatelliteNumber());    //获取卫星数

                sb.append("\nheight : ");
                sb.append(location.getAltitude());    //获取海拔高度信息，单位米

                sb.append("\ndirection : ");
                sb.append(location.getDirection());    //获取方向信息，单位度

                sb.append("\naddr : ");
                sb.append(addrStr);    //获取地址信息
                // Only GPS and network fixes fill in the region and address rows; offline and
                // error results are only logged.
                setAdd(xzqName,addDetail);
                sb.append("\ndescribe : ");
                sb.append("gps定位成功");

            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                // 网络定位结果
                sb.append("\naddr : ");
                sb.append(addrStr);    //获取地址信息
                setAdd(xzqName,addDetail);
                //运营商信息
                sb.append("\noperationers : ");
                sb.append(location.getOperators());    //获取运营商信息

                sb.append("\ndescribe : ");
                sb.append("网络定位成功");
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                // 离线定位结果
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
            sb.append(location.getLocationDescribe());    //位置语义化信息

            List<Poi> list = location.getPoiList();    // POI数据
            if (list != null) {
                sb.append("\npoilist size = : ");
                sb.append(list.size());
                for (Poi p : list) {
                    sb.append("\npoi= : ");
                    sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
                }
            }
            // The text built in sb is used only for this log entry.
            Log.i("BaiduLocationApiDem", sb.toString());
        }

    }

    /**
     * Strips a leading two-character country prefix from the detail address, skips the update if
     * the fragment is no longer attached, and sets both rows through runOnUiThread so the views
     * are changed on the main thread.
     */
    private void setAdd(final String xzqName,final String addrStr1){
        String addrStr=addrStr1;
        if(addrStr.startsWith("中国")){
            addrStr=addrStr.substring(2);
        }
        final String tempText=addrStr;
        ToggleLog.d("location","add="+addrStr);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAddress.setRightText(tempText);
                mXzqName.setRightText(xzqName);
            }
        });
    }

    /**
     * Set by the authentication check: false when the message is "false", true otherwise.
     */
    private boolean isAuth=false;
}
