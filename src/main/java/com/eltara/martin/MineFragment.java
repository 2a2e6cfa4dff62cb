/*
 * Shows the courier's profile page: name and avatar, market name, today's and this month's counts,
 * the recommendation count, printer status and three entries that open other screens. onCreateView
 * binds the annotated views with LW.go and then runs initData, whose loaders mostly send HTTP
 * requests through RxVolleyHttpHelper and write each result into a view from the callback; the
 * market name is instead fetched on a background thread and posted back to the UI thread.
 * refreshData re-runs the network loaders and reads the call log when permitted. mHttpParams is
 * shared: initMonthCount creates it and initTodayCount adds dates to it, so the month load must
 * run first. Tapping the avatar also drives a timed tap sequence that can open TraceShowActivity.
 */
package com.eltara.martin;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.data.LoginData;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.application.MyApplication;
import com.eltara.bean.CourierInfo;
import com.eltara.courier.DetailPlusActivity;
import com.eltara.courier.R;
import com.eltara.courier.RecommendCodeActivity;
import com.eltara.martin.mine.view.MarketSettingActivity;
import com.eltara.util.CallLogUtil;
import com.eltara.util.GlideCircleTransform;
import com.eltara.util.HttpFunction;
import com.eltara.util.PermissionUtil;
import com.eltara.util.ToggleLog;
import com.eltara.widget.MineItem;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends Fragment implements View.OnClickListener{

    @FVBId(R.id.mine_name)
    private TextView mName;
    @Click
    @FVBId(R.id.mine_icon)
    private ImageView mIcon;
    @FVBId(R.id.mine_market_name)
    private TextView mMarketName;
    @FVBId(R.id.mine_count_today)
    private TextView mCountToday;
    @FVBId(R.id.mine_count_month)
    private TextView mCountMonth;
    @Click
    @FVBId(R.id.mine_item_market_setting)
    private MineItem mMarketSetting;
    @Click
    @FVBId(R.id.mine_item_print_setting)
    private MineItem mPrintSetting;
    @Click
    @FVBId(R.id.mine_item_recommend_code)
    private MineItem mRecommendCode;
    /**
     * Created by initMonthCount and then reused by initTodayCount, which adds startDate and
     * endDate to the same object, so initTodayCount needs initMonthCount to have run before it.
     */
    private HttpParams mHttpParams;
    private HttpFunction func;
    /**
     * onActivityResult and onRequestPermissionsResult compare against the literal 0, which matches
     * this value.
     */
    private final int REQUESTCODE_PRINT_SETTING = 0;
    /**
     * Schedules and cancels the initGame reset for the avatar tap sequence, and is also handed to
     * HttpFunction.
     */
    private Handler handler = new Handler();
    /**
     * Tap-sequence state: which steps have been reached and when; initGame resets all of it.
     */
    private boolean firstDoor;
    private boolean secondDoorFirstLockOpen;
    private boolean secondDoorSecondLockOpen;
    private long firstDoorOpenTime;
    private long secondDoorFirstLockOpenTime;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mine, null);
        // Must run before initData, because every loader writes into the views bound here.
        LW.go(this, rootView);
        initData();
        return rootView;
    }

    private void initData() {
        // initMonthCount is placed before initTodayCount because it creates mHttpParams.
        initNameAndHeadPic();
        initMarketName();
        initMonthCount();
        initTodayCount();
        initRecommendCount();
        initCommentScore();
        initPrinter();
    }

    private void initPrinter() {
        // The printer is a static on DetailPlusActivity; the item reads "已连接" (connected) only
        // when a printer exists and reports connected, otherwise "未连接" (not connected).
        if(DetailPlusActivity.printer != null && DetailPlusActivity.printer.isConnected()) {
            mPrintSetting.setContent("已连接");
        }else {
            mPrintSetting.setContent("未连接");
        }
    }

    /**
     * Courier id cached by getIdThenGetScore; while it is null each initCommentScore call looks it
     * up again.
     */
    private String theId = null;

    private void initCommentScore() {
        if(theId == null) {
            getIdThenGetScore();
        }else {
            getScore();
        }
    }

    /**
     * Two steps: fetch courier info, take the id of the first element of data, then call getScore.
     * If status is not "200" or data is empty, theId stays null and the next refresh retries the
     * lookup.
     */
    private void getIdThenGetScore() {
        HttpParams params = new HttpParams();
        params.put("method", "getcourierinfo");
        RxVolleyHttpHelper.easyGet(params, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try{
                    ToggleLog.d("getid", "result=" + t);
                    JSONObject result = new JSONObject(t);
                    if(result.optString("status").equals("200")) {
                        JSONArray datas = result.optJSONArray("data");
                        if(datas != null && datas.length() != 0) {
                            JSONObject jo = datas.optJSONObject(0);
                            theId = jo.optString("id");
                            getScore();
                        }
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    /**
     * Sends the cached id with method courierinfo; the status is compared as the string "200" and
     * avgLevel is read from the first element of data.
     */
    private void getScore() {
        String myUrl = "http://api.parcelhub.example/order/open/sent.do";
        HttpParams params = new HttpParams();
        params.put("method", "courierinfo");
        ToggleLog.d("score", "id=" + theId);
        params.put("id", theId);
        RxVolleyHttpHelper.get(myUrl, params, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                ToggleLog.d("score",  "result=" + t);
                try {
                    JSONObject result = new JSONObject(t);
                    if(result.optString("status").equals("200")) {
                        JSONArray datas = result.optJSONArray("data");
                        if(datas != null && datas.length() != 0) {
                            JSONObject jo = datas.optJSONObject(0);
                            String score = jo.optString("avgLevel");
                        }
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    /**
     * Looks the count up by the logged-in phone number and shows data.recCount as the content of
     * the recommend-code item; a non-"200" status or missing data leaves the item unchanged.
     */
    private void initRecommendCount() {
        String myUrl = "http://api.parcelhub.example/weixin/kdmarket.do";
        HttpParams params = new HttpParams();
        params.put("method", "countRecommend");
        params.put("mobile", LoginData.getInstance().getLoginData().getPhone());
        RxVolleyHttpHelper.get(myUrl, params, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                try{
                    ToggleLog.d("info", "result=" + t);
                    JSONObject re = new JSONObject(t);
                    if(re.optString("status").equals("200")) {
                        JSONObject data = re.optJSONObject("data");
                        if(data != null) {
                            String recCount = data.optString("recCount");
                            mRecommendCode.setContent(recCount);
                        }
                    }

                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    private void initMarketName() {
        func = new HttpFunction(getActivity(), handler);
        // getMarketName is called on a plain thread and the result is posted back through
        // runOnUiThread; if the fragment has no activity by then, the result is dropped.
        new Thread() {
            public void run() {
                final String marketName = func.getMarketName();
                FragmentActivity ac = getActivity();
                if(ac != null)
                ac.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mMarketName.setText(marketName);
                    }
                });
            };
        }.start();
    }

    private void initTodayCount() {
        // With the pattern yyyy-MM-dd and the same value for startDate and endDate, the request
        // covers one calendar day in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String today = sdf.format(new Date());
        ToggleLog.d("count", "today=" + today);
        mHttpParams.put("startDate", today);
        mHttpParams.put("endDate", today);
        RxVolleyHttpHelper.easyGet(mHttpParams, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                ToggleLog.d("count", "today reuslt=" + t);
                try{
                    JSONObject re = new JSONObject(t);
                    // Status is read as an int here; a failure toast appears only when the server
                    // sends a non-empty message.
                    if(re.optInt("status") == 200) {
                        String total = re.optString("total");
                        mCountToday.setText(total);
                    }else {
                        String message = re.optString("message");
                        if(!TextUtils.isEmpty(message))
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }catch (JSONException e) {
                    Toast.makeText(getActivity(), "JSONException", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initMonthCount() {
        // A fresh params object per call, so the month request goes out with only
        // method=statistics and no date keys.
        mHttpParams = new HttpParams();
        mHttpParams.put("method", "statistics");
        RxVolleyHttpHelper.easyGet(mHttpParams, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                ToggleLog.d("count", "month result=" + t);
                try{
                    JSONObject re = new JSONObject(t);
                    if(re.optInt("status") == 200) {
                        String total = re.optString("total");
                        mCountMonth.setText(total);
                    }else {
                        String message = re.optString("message");
                        // Unlike the today count, this toasts the message even when it is empty.
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }catch (JSONException e) {
                    Toast.makeText(getActivity(), "JSONException", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initNameAndHeadPic() {
        mName.setText(LoginData.getInstance().getLoginData().getName());
        String url = getIconUrl();
        ToggleLog.d("icon", "url="+url);
        // The avatar is loaded through Glide, cropped by GlideCircleTransform, with a fallback
        // drawable on load error; with no url the view keeps its layout image.
        if (url != null) {//为用户设置头像
            Glide.with(this)
                    .load(url)
                    .transform(new GlideCircleTransform(getActivity()))
                    .error(com.baidu.ocr.ui.R.drawable.ico_photo)
                    .into(mIcon);
        }
    }

    /**
     * Compares the logged-in courier id, converted to a string, with each entry of
     * MyApplication.courierList and returns the first match's iconUrl; a null list or no match
     * gives null.
     */
    private String getIconUrl() {
        List<CourierInfo> courierInfos = MyApplication.courierList;
        if(courierInfos != null) {
            for(int i = 0; i < courierInfos.size(); i++) {
                CourierInfo courier = courierInfos.get(i);
                if(courier.courierId.equals(String.valueOf(LoginData.getInstance().getLoginData().getCourierid())) ) {//根据courierid若能查出对应记录，则提取引用;
                    return courier.iconUrl;
                }
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each tap cancels the pending reset, advances the sequence and schedules a new reset
            // 2000 ms later, so a pause of more than two seconds starts the sequence over.
            case R.id.mine_icon:
                //点击头像
                handler.removeCallbacks(initGame);
                knock();
                handler.postDelayed(initGame, 2000);
                break;
            case R.id.mine_item_market_setting:
                startActivity(new Intent(getActivity(), MarketSettingActivity.class));
                break;
            case R.id.mine_item_print_setting:
                // Any existing printer is disconnected before device search opens;
                // onActivityResult then refreshes the status label.
                if (DetailPlusActivity.printer != null) {
                    DetailPlusActivity.printer.disconnect();
                }
                startActivityForResult(new Intent(getActivity(), SearchBTActivity.class), REQUESTCODE_PRINT_SETTING);
                break;
            case R.id.mine_item_recommend_code:
                Intent it = new Intent(getActivity(), RecommendCodeActivity.class);
                startActivity(it);
                break;
        }
    }

    /**
     * Trace: tap at 0 ms starts the sequence; a tap at 1500 ms passes the more-than-1000 ms check;
     * a tap at 1700 ms is within 300 ms of the second and opens TraceShowActivity. A second tap at
     * 500 ms resets at once.
     */
    private void knock() {
        if(!firstDoor) {
            firstDoor = true;
            firstDoorOpenTime = System.currentTimeMillis();
        }else if(!secondDoorFirstLockOpen) {
            // The second tap has to land more than 1000 ms after the first but before the 2000 ms
            // reset fires.
            boolean canOpenSecondDoorFirstLock = System.currentTimeMillis() - firstDoorOpenTime > 1000 ? true : false;
            if(canOpenSecondDoorFirstLock) {
                secondDoorFirstLockOpenTime = System.currentTimeMillis();
                secondDoorFirstLockOpen = true;
            }else {
                handler.post(initGame);
            }
        }else if(!secondDoorSecondLockOpen) {
            // The third tap has to land less than 300 ms after the second.
            boolean canOpenSecondDoorSecondLock = System.currentTimeMillis() - secondDoorFirstLockOpenTime < 300 ? true : false;
            if(canOpenSecondDoorSecondLock) {
                secondDoorFirstLockOpen = true;
                OpenDoor();
            }else {
                handler.post(initGame);
            }
        }else {
            handler.post(initGame);
        }
    }

    private void OpenDoor() {
        Intent intent = new Intent(getActivity(), TraceShowActivity.class);
        startActivity(intent);
    }

    /**
     * Posted immediately when a tap is out of its time window, and delayed by 2000 ms after every
     * tap.
     */
    private Runnable initGame = new Runnable() {
        @Override
        public void run() {
            firstDoor = false;
            firstDoorOpenTime = -1;
            secondDoorFirstLockOpen = false;
            secondDoorFirstLockOpenTime = -1;
            secondDoorSecondLockOpen = false;
        }
    };

    /**
     * 当切换到个人中心页面时
     */
    public void refreshData() {
        //刷新月件
        initMonthCount();
        //刷新今日件
        initTodayCount();
        //刷新推荐码
        initRecommendCount();
        //刷新评分
        initCommentScore();
        //读取通话记录
        if(PermissionUtil.checkPermission(this, android.Manifest.permission.READ_CALL_LOG)) {
            // Without the permission nothing is read here; onRequestPermissionsResult reads the
            // log when a request with code 0 is granted.
            CallLogUtil.getCallLog(getActivity());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == 0) {
            // Only the first grant result is checked, so only one permission is expected per
            // request.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CallLogUtil.getCallLog(getActivity());
            }else {
                Toast.makeText(getActivity(), "未获得读取通话记录的权限", Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for request 0, whatever the resultCode, re-reads the printer state, since the
        // search screen may have connected one.
        if(requestCode == 0) {
            initPrinter();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
