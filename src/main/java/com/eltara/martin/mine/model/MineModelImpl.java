/*
 * Backs the personal account screen. Each public method builds request parameters keyed by
 * "method", sends them through RxVolleyHttpHelper (or CourierHelperApi, or a raw HttpURLConnection
 * for the head picture upload), parses the JSON reply with org.json and reports through the single
 * MineModelCallBack given to the constructor. Network outcomes reach the caller only as callback
 * invocations, and several requests override only the success handler, so their failures get the
 * base MyHttpCallBack handling and no callback. Two fields carry state between calls: theId caches
 * the courier id so the score lookup fetches it only once, and pdoStatus is written by getPDOType
 * before it calls checkIfHasId(true), which hands it to hasId. The upload runs on its own thread
 * and posts its result back with runOnUiThread.
 */
package com.eltara.martin.mine.model;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.baidu.ocr.ui.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.data.LoginData;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.martin.mine.bean.Information;
import com.eltara.util.GlideCircleTransform;
import com.eltara.util.ToggleLog;
import com.kymjs.rxvolley.client.HttpParams;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no view state of its own; the Activity and ImageView it touches are passed into individual
 * calls, and only callBack, theId and pdoStatus live across calls.
 */
public class MineModelImpl implements MineModel{

    /**
     * Receiver of every result and failure this class reports; assigned only here in the
     * constructor.
     */
    private MineModelCallBack callBack;

    public MineModelImpl(MineModelCallBack callBack) {
        this.callBack = callBack;
    }


    /**
     * Shows the stored login image as a circle through Glide when getIconUrl returns a URL. The
     * placeholder drawable is used in two cases: directly when there is no URL, and through
     * error() when the load itself fails.
     */
    @Override
    public void setIcon(final Activity ac, final ImageView iconImageView) {
        String iconUrl = getIconUrl();
        ToggleLog.d("icon","url="+iconUrl);
        if (iconUrl != null){
            Glide.with(ac)
                    .load(iconUrl)
                    .transform(new BitmapTransformation[]{new GlideCircleTransform(ac)})
                    .error(R.drawable.ico_photo)
                    .into(iconImageView);
        }else{
            iconImageView.setImageResource(R.drawable.ico_photo);
        }
    }

    /**
     * Requests market info and reads the first element of the data array. The market name goes to
     * getMktInfoSuccess together with the whole reply text, and that element's JSON is then handed
     * to LoginData.
     */
    @Override
    public void getMarketNameAndState() {
        HttpParams params = new HttpParams();
        params.put("method","mktinfo");
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                //处理数据
                JSONObject mktInfoJson = json.optJSONArray("data").optJSONObject(0);
                String mktName = mktInfoJson.optString("mktName");
                // The callback runs before the data is handed to LoginData, so a listener reacting
                // to it cannot rely on that save having happened yet.
                callBack.getMktInfoSuccess(mktName,json.toString());
                //将其保存到本地
                LoginData.getInstance().paraseMktinfoBean(mktInfoJson.toString());
            }

            // All three failure paths (non-200 status, JSON error and transport failure) map to
            // the same getMktInfoFail call with the handler's message.
            @Override
            public void not200(String msg) {
                callBack.getMktInfoFail(msg);

            }

            @Override
            public void jsonExc(String msg) {
                callBack.getMktInfoFail(msg);
            }

            @Override
            public void fail(String msg) {
                callBack.getMktInfoFail(msg);

            }
        });
    }

    /**
     * Sends the statistics request without any date range and reports the top-level total through
     * getMonthCountSuccess. When the reply also carries a data object, its shopOrderCount is
     * reported through getShopCount as well.
     */
    @Override
    public void getMonthCount() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("method", "statistics");
        RxVolleyHttpHelper.easyGet(httpParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                String todayCount = json.optString("total");
                callBack.getMonthCountSuccess(todayCount);
                //获取店铺单数
                JSONObject dataJson = json.optJSONObject("data");
                // Without a data object getShopCount is not called at all, so a reply lacking it
                // changes nothing for the shop count.
                if (dataJson!=null){
                    String shopCount = dataJson.optString("shopOrderCount");
                    callBack.getShopCount(shopCount);
                }
            }

            @Override
            public void not200(String msg) {
                callBack.getMonthCountFail(msg);
            }

            @Override
            public void jsonExc(String msg) {
                callBack.getMonthCountFail(msg);
            }

            @Override
            public void fail(String msg) {
                callBack.getMonthCountFail(msg);
            }
        });
    }

    /**
     * Sends the same statistics request as getMonthCount, bounded to one day. Both this method and
     * getMonthCount call getShopCount, so whichever reply arrives last decides the shop count the
     * receiver sees.
     */
    @Override
    public void getTodayCount() {
        //获取今日揽件单数
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // SimpleDateFormat uses the default locale and time zone, so the day sent is the device's
        // current calendar day in yyyy-MM-dd form.
        String todayStr = sdf.format(new Date());
        ToggleLog.d("count","today="+todayStr);
        HttpParams params = new HttpParams();
        params.put("method","statistics");
        // The same day string is sent as both startDate and endDate.
        params.put("startDate",todayStr);
        params.put("endDate",todayStr);
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                String todayCount = json.optString("total");
                callBack.getTodayCountSuccess(todayCount);
                //获取店铺单数
                JSONObject dataJson = json.optJSONObject("data");
                if (dataJson!=null){
                    String shopCount = dataJson.optString("shopOrderCount");
                    callBack.getShopCount(shopCount);
                }
            }

            @Override
            public void not200(String msg) {
                callBack.getTodayCountFail(msg);
            }

            @Override
            public void fail(String msg) {
                callBack.getTodayCountFail(msg);
            }

            // Runs the base handler first and then reports failure. The other two failure paths
            // here skip the base handler.
            @Override
            public void jsonExc(String msg) {
                super.jsonExc(msg);
                callBack.getTodayCountFail(msg);

            }
        });
    }

    /**
     * Uses a fixed absolute endpoint instead of easyGet's default and sends the logged-in phone
     * number as mobile. A successful reply without a data object produces no callback at all.
     */
    @Override
    public void getRecommendCount() {
        String infoUrl = "http://m.parcel-service.example/weixin/kdmarket.do";
        HttpParams infoParams = new HttpParams();
        infoParams.put("method","countRecommend");
        // Throws before anything is sent if getLoginData() returns null, so a logged-in user is a
        // precondition.
        infoParams.put("mobile", LoginData.getInstance().getLoginData().getPhone());
        RxVolleyHttpHelper.get(infoUrl, infoParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                if (data!=null){
                    String count = data.optString("recCount");
                    callBack.getRecommendCountSuccess(count);
                }
            }

            @Override
            public void not200(String msg) {
                callBack.getRecommendCountFail(msg);
            }

            @Override
            public void jsonExc(String msg) {
                callBack.getRecommendCountFail(msg);
            }

            @Override
            public void fail(String msg) {
                callBack.getRecommendCountFail(msg);

            }
        });
    }

    /**
     * Courier id cached from the first getcourierinfo reply. Null means not fetched yet. It is
     * assigned only in getIdThenGetScore and never cleared, so every later score request reuses
     * it.
     */
    private String theId ;

    /**
     * The first call chains getIdThenGetScore and then getScore; later calls go straight to
     * getScore. Two calls made before the first id arrives both fetch the id.
     */
    @Override
    public void getCommentScore() {
        if (theId == null){
            getIdThenGetScore();
        }else {
            getScore();
        }
    }




    /**
     * Asks paytotal with type month and reports the reply's message string as the amount. Only suc
     * is overridden, so a failure produces no callback from here.
     */
    @Override
    public void getMonthMoney() {
        HttpParams moneyParams = new HttpParams();
        moneyParams.put("method", "paytotal");
        moneyParams.put("type", "month");

        RxVolleyHttpHelper.easyGet(moneyParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                String money = json.optString("message");
                callBack.getMoneyMonthSuccess(money);
            }
        });
    }

    /**
     * Same as getMonthMoney but with type date; the message string goes to getMoneyTodaySuccess,
     * and failures also produce no callback.
     */
    @Override
    public void getTodayMoney() {
        HttpParams moneyParams = new HttpParams();
        moneyParams.put("method", "paytotal");
        moneyParams.put("type", "date");

        RxVolleyHttpHelper.easyGet(moneyParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                String money = json.optString("message");
                callBack.getMoneyTodaySuccess(money);
            }
        });
    }

    /**
     * Reads the first entry of the data array as the withdrawable amount. notSuc only defers to
     * the base class, so failure produces no callback.
     */
    @Override
    public void getMoneyCash() {
        HttpParams moneyParams = new HttpParams();
        moneyParams.put("method", "allowwithdrawtotal");
        RxVolleyHttpHelper.easyGet(moneyParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                JSONArray data = json.optJSONArray("data");
                // On a present but empty array, optString(0) yields an empty string rather than
                // null, and that empty string is what gets reported.
                String money = data.optString(0);
                callBack.getMoneCashSuccess(money);
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
            }
        });
    }

    /**
     * Same paytotal month query with an extra count of -1. The raw reply is logged, and its
     * message is passed to getLastMonthSuccess; failures produce no callback.
     */
    @Override
    public void getLastMonthMoney() {
        HttpParams moneyParams = new HttpParams();
        moneyParams.put("method", "paytotal");
        moneyParams.put("count", -1);
        moneyParams.put("type", "month");

        RxVolleyHttpHelper.easyGet(moneyParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                ToggleLog.d("lastMonthMoney","result="+json.toString());
                String money = json.optString("message");
                callBack.getLastMonthSuccess(money);
            }
        });
    }

    /**
     * Posts to the API center path rather than going through easyGet. Non-managers also send their
     * own optor, and every caller sends the sign from the market info held by LoginData.
     */
    @Override
    public void getFollowCount() {

        HttpParams params = new HttpParams();
        params.put("method", "queryfans");
        params.put("querytype", "total");
        if (!LoginData.isManager()) {
            params.put("optor", LoginData.getInstance().getLoginData().getOptor());
        }
        // If getMktInfo() returns null this line throws before the request is built, so market
        // info must already be loaded (as getMarketNameAndState does).
        params.put("sign",LoginData.getInstance().getMktInfo().getSign());

        RxVolleyHttpHelper.post(Constant.p_host + Constant.apiCenterPath, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                JSONObject data = json.optJSONObject("data");
                if (data!=null){
                    callBack.getFollowCount(data.optString("total"));
                }
            }
        });
    }

    /**
     * Reports the top-level total as the customer count. Unlike the other handlers, this
     * MyHttpCallBack is constructed with the method name; only success is handled.
     */
    @Override
    public void getCustomers() {
        HttpParams getCustomers = new HttpParams();
        getCustomers.put("method", "getcustomerbase");
        RxVolleyHttpHelper.easyGet(getCustomers, new MyHttpCallBack("getcustomerbase") {
            @Override
            public void suc(JSONObject json) {
                String total = json.optString("total");
                callBack.getCustomers(total);
            }
        });
    }

    /**
     * A missing data array means not bound; otherwise the first element's nickName is reported
     * through alreadyBind. On failure, the callback is told first and then the base handler runs.
     */
    @Override
    public void checkIfBind() {
        HttpParams params = new HttpParams();
        params.put("method", "checkcashauth");
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                JSONArray userArray = json.optJSONArray("data");
                if (userArray == null)
                    callBack.notBind();
                else {
                    // Requires at least one element whenever data is present: on an empty array
                    // optJSONObject(0) returns null and this call would throw.
                    String weixinName = userArray.optJSONObject(0).optString("nickName");
                    callBack.alreadyBind(weixinName);
                }
            }

            @Override
            public void notSuc(String info) {
                callBack.checkBindFail(info);
                super.notSuc(info);

            }
        });
    }

    /**
     * Uploads the bitmap as a multipart/form-data POST on a new thread, because Android forbids
     * network I/O on the main thread. The first data entry of the JSON reply is passed to
     * uploadPicSuc as the image URL. Any exception on the way ends in uploadPicFail. Both
     * callbacks are posted through the given activity's runOnUiThread.
     */
    @Override
    public void uploadHeadPic(final Bitmap compressImage, final Activity ac) {
        new Thread() {
            @Override
            public void run() {
                /**
                 * 上传头像
                 */
                URL url;
                // Multipart framing pieces: CRLF line endings, the -- prefix and a random UUID
                // boundary. The random boundary makes it very unlikely to appear inside the image
                // bytes.
                final String end = "\r\n";
                final String Hyphens = "--";
                final String boundary = UUID.randomUUID().toString();
                final String CHARSET = "UTF-8";
                final String name = "importFile";
                // The millisecond timestamp prefix keeps the filename distinct between uploads.
                final String fileName = System.currentTimeMillis() + "_head.png";
                OutputStream outputStream = null;
                InputStream is = null;
                try {
                    String path = "/sa/picture.do?method=upload&picpath=WORKERHEAD";
                    String urlStr = "https://c.parcel-service.example" + path;

                    ToggleLog.d("picture","url="+urlStr);
                    url = new URL(urlStr);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Only the connect timeout is set; reading the reply uses the connection's
                    // default read timeout.
                    conn.setConnectTimeout(10 * 1000); //连接超时 10s
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setUseCaches(false);
                    conn.setRequestMethod("POST"); //Post 方式
                    conn.setRequestProperty("Charset", CHARSET);
                    // The boundary declared in this header must match the one written around the
                    // part below, or the body cannot be split.
                    conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                    // On API levels above HONEYCOMB_MR2 the request asks the server to close the
                    // connection afterwards instead of keeping it alive.
                    if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
                        conn.setRequestProperty("Connection", "close");
                    }
                    conn.connect();
                    outputStream = conn.getOutputStream();
                    // Writes the part header: the opening boundary line, a Content-Disposition
                    // line naming the form field and file, then a blank line separating the
                    // headers from the file bytes.
                    outputStream.write((Hyphens + boundary + end).getBytes());
                    outputStream.write(("Content-Disposition: form-data; name=\"" + name
                            + "\";filename=\"" + fileName + "\"" + end).getBytes());
                    outputStream.write(end.getBytes());

                    // Bitmap2IS compresses the whole image into memory first, so the file bytes
                    // come from a byte array, not from disk.
                    InputStream fis = Bitmap2IS(compressImage);
                    is = fis;
                    // For a ByteArrayInputStream, available() equals the full byte count, so it
                    // serves as the denominator for the percentage below.
                    int total = fis.available();
                    if (fis == null)
                        ToggleLog.d("picture", "fis==null");
                    // The bytes are copied in 1024-byte chunks, and each chunk is flushed right
                    // away.
                    byte[] bys = new byte[1024];
                    int len;
                    int count = 0;
                    int countC = 0 ;
                    int countU = 0 ;
                    while ((len = fis.read(bys)) != -1) {
                        outputStream.write(bys, 0, len);
                        outputStream.flush();
                        count += len;
                        countC++;
                        ToggleLog.d("picture","upload"+count);
                        // Integer percent done. For example, 5120 of 20480 bytes gives 25. Because
                        // count * 100 is an int, the arithmetic stays in range only for images
                        // below about 21 million bytes.
                        int p = count * 100 / total;
                        // A tick is counted on every 20th chunk and on the chunk that reaches 100.
                        // For example, 45 chunks give ticks at chunks 20, 40 and 45, so countU
                        // ends at 3. countU is only logged.
                        if (countC % 20 == 0 || p == 100) {
                            //获取进度条操作
                            countU++;


                        }

                    }
                    //统计 进度条更新多少次
                    ToggleLog.d("upload", "uploadTime=" + countU);

                    // The CRLF after the file data and the closing boundary with a trailing -- end
                    // the multipart body. The reply is read only after this.
                    outputStream.write(end.getBytes());
                    outputStream.write((Hyphens + boundary + Hyphens + end).getBytes());
                    outputStream.flush();

                    StringBuilder result = new StringBuilder();
                    // getInputStream waits for the response and throws on an error status. That
                    // exception lands in the catch below and becomes uploadPicFail.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    System.out.println("=========post request接收数据内容开始============");
                    String lines;
                    while ((lines = reader.readLine()) != null) {
                        System.out.println(lines);
                        ToggleLog.d("picture","result="+lines);
                        result.append(lines);
                    }
                    reader.close();

                    System.out.println("=========post request接收数据内容结束============");
                    conn.disconnect();
                    // The reply must be a JSON object whose data array holds the stored image URL
                    // at index 0. Any other shape throws and is reported as a failure.
                    JSONObject json = new JSONObject(result.toString());
                    final String imageUrl = json.optJSONArray("data").optString(0);
                    // The callback is posted to the UI thread because this code runs on the worker
                    // thread started above.
                    ac.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.uploadPicSuc(imageUrl);
                        }
                    });


                } catch (Exception e) {
                    /**
                     * 上传图片异常
                     */
                    ToggleLog.d("upload", "=================================");
                    e.printStackTrace();
                    //直接复原
                    ac.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.uploadPicFail();
                        }
                    });
                    ToggleLog.d("upload", "=================================");
                } finally {
                    try {
                        if (is != null)
                            is.close();
                        if (outputStream != null)
                            outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();


    }

    /**
     * Compresses the bitmap to JPEG at quality 100 into a byte array and wraps it in a stream. The
     * image is therefore held both as a bitmap and as bytes for the length of the upload.
     */
    public InputStream Bitmap2IS(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        InputStream sbs = new ByteArrayInputStream(baos.toByteArray());
        return sbs;
    }


    /**
     * Saves the given URL as the courier's image through modifycourierinfo. In both branches the
     * base handler runs before the callback; this normally follows uploadHeadPic's success.
     */
    @Override
    public void bindImage(String imageUrl) {
        HttpParams params = new HttpParams();
        params.put("method", "modifycourierinfo");
        params.put("img", imageUrl);
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                callBack.bindImageSuc();
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                callBack.bindImageFail();
            }
        });
    }

    /**
     * Shows the given URL directly with the same circle crop and placeholder as setIcon, without
     * the URL check that getIconUrl applies.
     */
    @Override
    public void refreshHeadPic(Activity ac, ImageView iconImageView, String toBindImageUrl) {
        Glide.with(ac)
                .load(toBindImageUrl)
                .transform(new BitmapTransformation[]{new GlideCircleTransform(ac)})
                .error(R.drawable.ico_photo)
                .into(iconImageView);
    }

    /**
     * Same modifycourierinfo request as bindImage, but with an empty img value; it reports through
     * clearImageSuc and clearImageFail.
     */
    @Override
    public void clearHeadPic() {
        HttpParams params = new HttpParams();
        params.put("method", "modifycourierinfo");
        params.put("img", "");
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                callBack.clearImageSuc();
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                callBack.clearImageFail();
            }
        });
    }

    /**
     * isPDOCheck is not sent; it is only echoed back so the receiver knows which flow asked. An
     * absent or empty data array is a failure, auth false means no id, and auth true reports hasId
     * with pdoStatus as last set by getPDOType (0 if that never ran).
     */
    @Override
    public void checkIfHasId(final boolean isPDOCheck) {
        String[] keys = new String[]{"method"};
        String[] values = new String[]{"getcourierinfo"};
        RxVolleyHttpHelper.veryEasyGet(keys, values, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                JSONArray array = json.optJSONArray("data");
                if (array == null || array.length() == 0) {
                    callBack.checkIfHasIdFail(isPDOCheck, "数据异常");
                } else {
                    boolean auth = array.optJSONObject(0).optBoolean("auth");
                    if (auth == false) {
                        callBack.noId(isPDOCheck);
                    } else {
                        //快递员有身份证信息，去判断pdo的开关是否打开
                        callBack.hasId(isPDOCheck, pdoStatus);
                    }
                }
            }

            @Override
            public void notSuc(String info) {
                callBack.checkIfHasIdFail(isPDOCheck, info);
            }
        });
    }

    /**
     * Turns one getmyinfo reply into several optional UI calls. Every step sits in one try block,
     * so a parse error stops all later callbacks, including showValueByTitles, without reporting
     * anything. For example, an empty or non-numeric cashbackrcd would do this.
     */
    @Override
    public void getMyInfo() {
        HttpParams params = new HttpParams();
        params.put("method", "getmyinfo");
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    try {
                        int cashbackrcd = Integer.parseInt(data.optString("cashbackrcd"));
                        boolean matchkdrec = data.optString("matchkdrec").equals("1");
                        //平台自己的推单服务是否打开
                        boolean oldpush = data.optString("kdrec").equals("1");
                        //自营代取派件快递员福利是否有
                        boolean showCourierWelfare = data.optString("kdyflmenu").equals("1");
                        //邀请快递员入口是否显示
                        boolean showInvite = data.optString("yqkdymenu").equals("1");

                        // The cash-return details need both a positive cashbackrcd and a login
                        // position of exactly MANAGER.
                        if (cashbackrcd > 0 && "MANAGER".equals(LoginData.getInstance().getLoginData().getPosition())) {
                            callBack.showCashReturnDetails();
                        }
                        //控制view，显示隐藏自营代取的福利
                        if (showCourierWelfare) {
                            callBack.showCourierWelfare();
                        }
                        if (showInvite) {
                            callBack.showInvite();
                        }
                        String pdoStatus = data.optString("dispatchStatus");
                        // Only statuses 1 and 2 trigger the dialog, so the parseInt that follows
                        // always receives one of those two digits.
                        if (pdoStatus.equals("1") || pdoStatus.equals("2")) {
                            callBack.tryShowTellPDOUpdateDialog(Integer.parseInt(pdoStatus));
                        }

                        //配置其他的条目
                        HashMap<String,String> showInfos = new HashMap<>();
                        //菜单配置
                        String menunotice = data.optString("menunotice");
                        // menunotice is a JSON object carried as a string. Each of its keys
                        // becomes a title and each value the text for it; for example, a key A
                        // with value x adds the entry A to x.
                        if (StringUtils.hasValue(menunotice)){
                            JSONObject menunoticeJson = new JSONObject(menunotice);
                            Iterator<String> titles = menunoticeJson.keys();
                            while (titles.hasNext()){
                                String title = titles.next();
                                String value = menunoticeJson.optString(title);
                                showInfos.put(title,value);
                            }
                        }
                        //平台推单配置
                        String pdoText = data.optString("dispatchText");
                        if (!TextUtils.isEmpty(pdoText)){
                            // Because it is put after the menunotice entries, this value replaces
                            // any menunotice entry with the same title.
                            showInfos.put("平台推单",pdoText);
                        }
                        callBack.showValueByTitles(showInfos);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
            }
        });
    }

    /**
     * Written only by getPDOType just before it calls checkIfHasId(true), and read there when
     * reporting hasId. It is 0 until getPDOType has parsed a status.
     */
    private int pdoStatus;

    /**
     * Missing or empty data, needmktelec equal to 1, and any failure reported through notSuc all
     * lead to notShare. Any other value, including an absent field (which optString reads as
     * empty), gives share.
     */
    @Override
    public void checkIfShareMarketEleOrder() {
        String url = Constant.host + Constant.employeePath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "getconfig");
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                JSONArray dataArray = json.optJSONArray("data");
                if (dataArray==null || dataArray.length() == 0){
                    callBack.notShare();
                }else {
                    JSONObject dataJson = dataArray.optJSONObject(0);
                    //needmktelec 为1  不共享
                    boolean notShare = dataJson.optString("needmktelec").equals("1");
                    if (notShare){
                        callBack.notShare();
                    }else {
                        callBack.share();
                    }
                }
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                //数据异常，不共享
                callBack.notShare();

            }
        });
    }

    /**
     * Delegates to CourierHelperApi and, on success, echoes the requested state back so the
     * receiver knows which state now applies.
     */
    @Override
    public void changeMktState(final boolean open) {
        CourierHelperApi.changeMktStatus(open, new CourierHelperApi.ChangeMktStatusCallBack() {
            @Override
            public void changeMktStatusSuc() {
                callBack.changeMktStatusSuc(open);
            }


            @Override
            public void changeMktStatusFail(String reason) {
                callBack.changeMktStatusFail(reason);
            }
        });
    }

    /**
     * Forwards the two answers to the callback. getFail is left empty, so a failed lookup produces
     * no callback.
     */
    @Override
    public void ifShowSharePrint() {
        CourierHelperApi.ifShowSharePrint(new CourierHelperApi.IfShowSharePrintCallBack() {
            @Override
            public void everUse() {
                callBack.everUseSharePrint();
            }

            @Override
            public void neverUse() {
                callBack.neverUseSharePrint();
            }

            @Override
            public void getFail(String reason) {

            }
        });
    }

    /**
     * Passes this class's simple name, MineModelImpl, to cancelRequestByName.
     */
    @Override
    public void cancelByName() {
        RxVolleyHttpHelper.cancelRequestByName(getClass().getSimpleName());
    }

    /**
     * A message of 0 shows the entry and any other number hides it through
     * showSendTogether(false). A missing message reads as 0 through optInt and therefore shows. A
     * failed request calls hideSendTogether instead.
     */
    @Override
    public void ifShowSendTogether() {
        String url = Constant.host + Constant.sendTogetherPath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "checkstatus");
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                //message 为 0 时展示
                callBack.showSendTogether(json.optInt("message") == 0);
            }

            @Override
            public void notSuc(String info) {
                //请求失败则隐藏
                callBack.hideSendTogether();
            }
        });
    }

    /**
     * Reads dispatchStatus from getmyinfo. An empty value, including an absent field, takes the
     * older push path via isOldPush. A number is stored in pdoStatus, and checkIfHasId(true) then
     * starts a second request whose hasId carries it; for example, "2" ends in hasId(true, 2). A
     * non-number reports getPDOTypeFail and stops.
     */
    @Override
    public void getPDOType() {
        //从get my info
        HttpParams params = new HttpParams();
        params.put("method", "getmyinfo");
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                JSONObject data = json.optJSONObject("data");
                // Expects a data object in the reply; without one this line throws before any
                // callback.
                String dispatchStatus = data.optString("dispatchStatus");
                if (dispatchStatus.equals("")) {
                    //老的推单
                    callBack.isOldPush();
                } else {
                    int status ;
                    try {
                        status = Integer.parseInt(dispatchStatus);
                    } catch (Exception e) {
                        callBack.getPDOTypeFail("状态异常");
                        e.printStackTrace();
                        return;
                    }
                    pdoStatus = status;
                    //新的平台推单
                    checkIfHasId(true);
                }
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                callBack.getPDOTypeFail(info);
            }
        });
    }

    /**
     * Copies six fields from data into an Information. Fields missing from the reply become empty
     * strings through optString, and a reply with no data object reports a failure.
     */
    @Override
    public void getShowInformation() {
        String url = Constant.host + Constant.employeePath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "getstatdata");
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                JSONObject dataJson = json.optJSONObject("data");
                if (dataJson == null)
                    callBack.getShowInformationFail("没有数据");
                else {
                    Information information = new Information();
                    information.lastMonthGetMoney = dataJson.optString("lmonthPay");
                    information.todayGetMoney = dataJson.optString("todayPay");
                    information.todayGetCount = dataJson.optString("todayCount");
                    information.customerCount = dataJson.optString("custCount");
                    information.shoppingCount = dataJson.optString("shopCount");
                    information.fansCount = dataJson.optString("fansCount");
                    callBack.getShowInformationSuc(information);
                }
            }

            @Override
            public void notSuc(String info) {
                callBack.getShowInformationFail(info);
            }
        });
    }

    /**
     * isFromClick is not sent and is echoed unchanged to both callbacks. menuConf is a JSON object
     * carried as a string: its keys are menu titles, and each value is itself a JSON object string
     * with detailText, detailColor and tips.
     */
    @Override
    public void getMineConfigure(final boolean isFromClick) {
        String url = Constant.host + Constant.employeePath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "getmyconf");
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                JSONObject dataJson = json.optJSONObject("data");
                if (dataJson == null)
                    callBack.getMineConfigureFail(isFromClick,"没有数据");
                else{
                    MineConfigure mineConfigure = new MineConfigure();
                    //推单
                    mineConfigure.dispatchStatus = dataJson.optInt("dispatchStatus",-1);
                    //老推单方式是否开启,1开启 0关闭
                    mineConfigure.oldPushOrderOpen = dataJson.optString("kdrec").equals("1");

                    //待抢接单市场
                    mineConfigure.mktName = dataJson.optString("mktName");
                    //待抢接单开关状态
                    mineConfigure.mktOpen = dataJson.optString("mktStatus").equals("OPEN");

                    //显示平台商圈接单
                    mineConfigure.ifShare = dataJson.optString("needMktElec").equals("0");
                    //textandTipList
                    String menuConf = dataJson.optString("menuConf");
                    // With no menuConf, textAndTips stays null rather than becoming an empty list.
                    if (!TextUtils.isEmpty(menuConf)){
                        //标题 - bottomContent - bottomTextColor - tips
                        try {
                            // The list is created before parsing. A malformed entry stops the loop
                            // but keeps the items already added, and the configuration is still
                            // delivered below.
                            mineConfigure.textAndTips = new ArrayList<>();
                            JSONObject menuConfJson = new JSONObject(menuConf);
                            Iterator<String> keys = menuConfJson.keys();
                            while (keys.hasNext()){
                                String key = keys.next();
                                TextAndTip textAndTip = new TextAndTip();
                                textAndTip.itemTitle = key;
                                String value = menuConfJson.optString(key);
                                JSONObject eachJson = new JSONObject(value);
                                textAndTip.bottomTextContent = eachJson.optString("detailText");
                                textAndTip.bottomTextColor = eachJson.optString("detailColor");
                                textAndTip.tipsContent = eachJson.optString("tips");
                                mineConfigure.textAndTips.add(textAndTip);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callBack.getMineConfigureSuc(isFromClick,mineConfigure);
                }
            }

            @Override
            public void notSuc(String info) {
               callBack.getMineConfigureFail(isFromClick,info);
            }
        });
    }



    /**
     * Reads the id of the first courier entry, caches it in theId and then asks for the score. An
     * empty reply or a failed request ends the chain with no score callback. A missing id caches
     * an empty string, which is non-null and so is reused by later calls.
     */
    private void getIdThenGetScore() {
        HttpParams idParams = new HttpParams();
        idParams.put("method", "getcourierinfo");
        RxVolleyHttpHelper.easyGet(idParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                JSONArray dataArray = json.optJSONArray("data");
                if (dataArray == null || dataArray.length() == 0) {
                    return;
                }
                JSONObject data = dataArray.optJSONObject(0);
                theId = data.optString("id");
                getScore();
            }
        });
    }

    /**
     * Queries a fixed absolute endpoint with the cached theId. The first data element's avgLevel
     * is reported; an empty data array or any of the three failure paths reports getScoreFail.
     */
    private void getScore() {
        String scoreUrl = "http://m.parcel-service.example/order/open/sent.do";
        HttpParams scoreParams = new HttpParams();
        scoreParams.put("method", "courierinfo");
        ToggleLog.d("score", "id=" + theId);
        scoreParams.put("id", theId);
        RxVolleyHttpHelper.get(scoreUrl, scoreParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                ToggleLog.d("getScore", "result=" + json.toString());
                JSONArray dataArray = json.optJSONArray("data");
                if (dataArray == null || dataArray.length() == 0) {
                    callBack.getScoreFail("data没有数据");
                } else {
                    JSONObject data = dataArray.optJSONObject(0);
                    String avgLevel = data.optString("avgLevel");
                    //没有评分时按 0 处理
                    if (avgLevel.equals("null")) {
                        avgLevel = "0";
                    }
                    callBack.getScoreSuccess(avgLevel);
                }

            }

            @Override
            public void not200(String msg) {
                callBack.getScoreFail(msg);
            }

            @Override
            public void jsonExc(String msg) {
                callBack.getScoreFail(msg);
            }

            @Override
            public void fail(String msg) {
                callBack.getScoreFail(msg);
            }
        });
    }

    /**
     * Returns the stored login image only when the library's isURL accepts it, and null otherwise,
     * which setIcon treats as no picture.
     */
    private String getIconUrl() {

        return com.dornemex.mylibrary.util.StringUtils.isURL(LoginData.getInstance().getLoginData().getImg()) ? LoginData.getInstance().getLoginData().getImg() : null;
    }

    /**
     * Every result of this class is delivered through these methods, mostly as one success and one
     * failure method per request. The isPDOCheck and isFromClick parameters echo back the values
     * the caller passed in.
     */
    public interface MineModelCallBack{
        void showPlatformTextWithState(boolean mktOpen, boolean ifShare);
        void getMktInfoSuccess(String mktName, String json);
        void getMktInfoFail(String msg);
        void getMonthCountSuccess(String total);
        void getMonthCountFail(String msg);
        void getTodayCountSuccess(String total);
        void getTodayCountFail(String msg);
        void getShopCount(String shopCount);
        void getRecommendCountSuccess(String count);
        void getRecommendCountFail(String msg);
        void getScoreSuccess(String avgLevel);
        void getScoreFail(String msg);
        void getMoneyMonthSuccess(String money);
        void getMoneyTodaySuccess(String money);
        void getMoneCashSuccess(String money);
        void getLastMonthSuccess(String money);
        void getCustomers(String total);
        void getFollowCount(String total);
        void alreadyBind(String weixinName);
        void notBind();
        void checkBindFail(String info);
        void uploadPicSuc(String imageUrl);
        void uploadPicFail();
        void bindImageSuc();
        void bindImageFail();
        void clearImageSuc();
        void clearImageFail();
        void noId(boolean isPDOCheck);
        void hasId(boolean isPDOCheck, int pdoStatus);
        void checkIfHasIdFail(boolean isPDOCheck,String info);
        public void changeMktStatusSuc(boolean open);
        public void changeMktStatusFail(String reason);
        public void everUseSharePrint();
        public void neverUseSharePrint();
        void showCashReturnDetails();
        void showCourierWelfare();
        void showInvite();
        void tryShowTellPDOUpdateDialog(int dispatchStatus);
        void share();
        void notShare();

        void showSendTogether(boolean show);
        void hideSendTogether();

        void isOldPush();

        void getPDOTypeFail(String info);

        void getShowInformationSuc(Information information);
        void getShowInformationFail(String info);

        void getMineConfigureSuc(boolean isFromClick,MineConfigure mineConfigure);
        void getMineConfigureFail(boolean isFromClick,String info);

        void showValueByTitles(HashMap<String,String> showInfos);
    }

    /**
     * Holder filled by getMineConfigure and passed to getMineConfigureSuc. As a non-static inner
     * class, each instance keeps a reference to the MineModelImpl that created it.
     */
    public class MineConfigure{
        //不为 -1 时代表新的平台推单
        public int dispatchStatus = -1;
        //老的推单方式是否开启
        public boolean oldPushOrderOpen;

        /**
         * -1 is the value stored when dispatchStatus is missing, so any number from the server,
         * including 0, counts as the new push order.
         */
        public boolean isNewPushOrder(){
            return dispatchStatus != -1;
        }

        //商圈名称
        public String mktName;
        //待抢接单开关
        public boolean mktOpen;
        //平台商圈接单
        public boolean ifShare;
        //菜单条目配置
        public List<TextAndTip> textAndTips;

    }

    /**
     * One menu entry built from menuConf: the key becomes itemTitle, and the nested object
     * supplies the other three strings, each empty when absent.
     */
    public class TextAndTip{
        //itemTitleContent
        public String itemTitle;
        //底下文字
        public String bottomTextContent;
        //底下文字颜色
        public String bottomTextColor;
        //tips
        public String tipsContent;
    }
}
