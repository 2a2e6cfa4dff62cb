/*
 * Builds and sends the app's courier requests from static methods: each method fills a parameter
 * set (MyHttpParams, plain HttpParams or a string HashMap), joins a host constant from HttpConfig
 * with a path, and hands the request to RxVolleyHttpHelper, OKHttpHelper or PrimaryHttpManager.
 * Responses arrive as JSONObject in a MyHttpCallBack or MyOKHttpCallBack subclass, which reads the
 * fields and turns them into calls on one of the nested callback interfaces, or the caller's own
 * callback receives the raw response. Most handlers also override getUploadLogParams to describe
 * the request (time, current activity, courier id, url, parameters) for the logging layer. Many
 * methods read the LoginData singleton for the market id, courier id, token or phone, so they
 * assume a logged-in state; a few also write back into LoginData, SharedPrefsUtil or
 * CourierListCache. No method blocks: each returns at once, and its result only ever reaches the
 * caller through the callback.
 */
package com.eltara.api;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.widget.Toast;
import com.eltara.base.MyHttpCallBack;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.app.ActivityUtils;
import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.base.api.manager.HttpConnectCache;
import com.eltara.courier.base.api.manager.HttpResponseCb;
import com.eltara.courier.base.api.manager.PrimaryHttpManager;
import com.eltara.courier.base.api.old.MobileInfos;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.log.UploadLogParamsData;
import com.eltara.courier.mine.view.printer.CloudPrinterInfo;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.print.data.BoxDetail;
import com.eltara.util.EncodeHelper;
import com.eltara.util.StringUtils;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import timber.log.Timber;
import com.eltara.courier.advert.AD;
import com.eltara.courier.advert.ADSystem;
import com.eltara.courier.mine.view.printer.PrinterStatusInfo;
import com.eltara.util.SDFUtil;
import android.text.TextUtils;
import com.eltara.courier.brand.bean.EleBillAccountSimpleData;
import com.eltara.courier.mine.view.ele.ApplyInfo;
import com.eltara.courier.mine.view.ele.NetPointData;
import com.eltara.courier.mine.view.platform_dispatch_orders.PDOPageEntrance;
import com.eltara.courier.mine.view.platform_dispatch_orders.bean.PDOInformation;
import com.eltara.courier.order_detail.bean.CompanySupportData;
import com.eltara.courier.pdo.apply.SetExpressBrandActivity;
import com.eltara.courier.pdo.model.entity.ApplyType;
import com.eltara.courier.print.data.StampInfo;
import java.util.Iterator;
import com.eltara.base.MyOKHttpCallBack;
import com.eltara.courier.base.api.old.OKHttpHelper;
import com.eltara.courier.market.customer.model.MonthCustListItem;
import com.eltara.courier.mine.bean.MineConfigure;
import com.eltara.courier.mine.view.getcash.MyRewardInfo;
import com.eltara.courier.mine.view.month.v2.MonthExpressListPage;
import com.eltara.courier.mine.view.month.v2.MonthListTopData;
import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import com.eltara.bean.GetNumberBackBean;
import com.eltara.courier.base.api.ApiService;
import com.eltara.courier.mine.bean.AutoPrintDetail;
import com.eltara.courier.mine.view.platformorders.PlatformOrderCheckInfo;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import com.eltara.bean.ExpressBrandInfo;
import com.eltara.courier.mine.view.getcash.PayWayInfo;
import com.eltara.util.ContextUtils;
import com.eltara.util.ToggleLog;
import com.eltara.bean.GuanJiaAccountInfo;
import com.eltara.bean.ListItemInfo;
import com.eltara.courier.mine.view.getcash.BankInfo;
import com.eltara.courier.mine.view.getcash.BindBankCardInfo;
import com.eltara.courier.base.cache.SharedPrefsUtil;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.courier.pojo.courier.CourierInfo;
import com.eltara.courier.pojo.courier.CourierListCache;
import com.eltara.courier.receive.widget.FilterData;
import com.eltara.courier.mine.view.send_together.SendTogetherTopTabInfo;

/**
 * 取件员相关的接口
 */

/**
 * Static helpers that call the courier server for bank cards, bank lookup, verification codes,
 * cancellation checks, express brand settings, send-together orders, sender identity info and
 * month QR codes.
 */
@Deprecated
public class CourierHelperApi {

    /**
     * Callback for getSavedCloudPrinters; for each answer the server sends, exactly one of the
     * three methods is called.
     */
    public interface GetSavedCloudPrintersCallBack {
        /**
         * Receives a non-empty list, one CloudPrinterInfo per element of the response's data
         * array, in the same order as the array.
         */
        void getSuc(List<CloudPrinterInfo> printers);

        /**
         * Receives the server's failure text with a fixed prefix added in front by
         * getSavedCloudPrinters.
         */
        void getFail(String msg);

        /**
         * Called instead of getSuc when the data array is missing or empty, so getSuc never
         * receives an empty list.
         */
        void notData();
    }

    /**
     * Callback for addPrintBox; a toast has already been shown by the time either method runs.
     */
    public interface AddPrintBoxCallBack {
        /**
         * The siid handed back here is the one the caller passed in, not a value read from the
         * response.
         */
        void addSuc(String siid);

        void addFail();
    }

    /**
     * Callback for getPrintBoxDetailInfo; getFail carries no message because the reason has
     * already been shown in a toast.
     */
    public interface GetPrintBoxDetailInfoCallBack {
        void getSuc(BoxDetail boxDetail);

        void getFail();
    }

    /**
     * Callback for deletePrintBox; as with addPrintBox, a success or failure toast comes before
     * these calls.
     */
    public interface DeletePrintBoxCallBack {
        void deleteSuc();

        void deleteFail();
    }

    /**
     * 上传图片的回调
     */
    public interface UploadPicBackCall {
        /**
         * Runs on the UI thread through Activity.runOnUiThread; imageUrl is the first element of
         * the response's data array.
         */
        void uploadSuc(String imageUrl);

        /**
         * Called for an empty data array, unparsable JSON or a transport failure, but never once
         * the activity is null or finishing.
         */
        void uploadFail();
    }

    /**
     * 添加或者修改员工的回调
     */
    public interface AddOrModifyEmployeeBackCall {
        /**
         * Reached when the shared save request succeeds, whether or not an id was sent.
         */
        void addOrModifyEmployeeSuc();

        /**
         * failInfo is the message handed to notSuc.
         */
        void addOrModifyEmployeeFail(String failInfo);
    }

    /**
     * 删除员工的回调
     */
    public interface DeleteEmployeeBackCall {
        /**
         * Used by both deleteEmployee and deleteWorker, so one implementation serves both ways of
         * removing a worker.
         */
        void deleteEmployeeSuc();

        /**
         * failInfo is the server message from notSuc.
         */
        void deleteEmployeeFail(String failInfo);
    }

    /**
     * Callback for changeAutoPrintState; both methods repeat the state the caller asked for, not a
     * state read back from the response.
     */
    public interface ChangePringBoxAutoPrintStateCallBack {
        /**
         * isRealOpen always equals the beTargetOpenState the request was sent with.
         */
        void changeSuc(boolean isRealOpen);

        /**
         * beTargetOpenState is handed back so the caller can restore the switch to the other
         * state.
         */
        void changeFail(boolean beTargetOpenState, String info);
    }

    /**
     * 获取登陆之后的公共基础参数
     */
    public static HttpParams getBaseHttpParams() {
        // A new HttpParams is built on every call, so callers can add their own fields without
        // touching each other's requests.
        final HttpParams params = new HttpParams();
        // getToken and getCourierId are called on getLoginData() with no null check, so this only
        // works after login data has been loaded.
        params.put("token", LoginData.getInstance().getLoginData().getToken());
        params.put("courierid", LoginData.getInstance().getLoginData().getCourierId());
        return params;
    }

    /**
     * 检查是否有新版本
     *
     * @param handler 网络回调
     */
    public static void checkUpdate(final HttpCallback handler) {
        // getVersionCode returns -1 only when the package lookup fails; in that case nothing is
        // sent and the handler is never called.
        if (getVersionCode() == -1) {
            Timber.d("versionCode获取失败");
            return;
        }

        // The device description from MobileInfos goes to the server as one JSON string under the
        // key json, next to method=profile.
        JSONObject jsonObj = MobileInfos.getDeviceInfo(BaseApplication.get());
        HttpParams params = new HttpParams();
        params.put("method", "profile");
        params.put("json", jsonObj.toString());
        // The caller's handler gets the raw response; nothing here reads it.
        RxVolleyHttpHelper.post(HttpConfig.SJD_PROFILE, params, handler);
    }

    // 获取版本号(内部识别号)
    private static int getVersionCode() {
        // The application context comes from BaseApplication, so this works without any activity.
        Context context = BaseApplication.get().getApplicationContext();
        try {
            // Looks up the app's own package with flags 0 and reads its versionCode field.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // The -1 sentinel is what checkUpdate tests for before it builds the request.
            return -1;
        }
    }

    public static void method_setoptrss(final int got, final int send, final Activity ac) {
        // got and send are sent as ints; LoginData is only updated in suc, after the server has
        // accepted the values.
        HttpParams params = new HttpParams();
        params.put("got", got);
        params.put("send", send);
        params.put("method", "setoptrss");
        RxVolleyHttpHelper.post(HttpConfig.J_COURIER_DO, params, new MyHttpCallBack() {

            @Override
            public void suc(JSONObject obj) {
                ToastExtKt.toast("保存成功");
                // The local values change only on success, so a failed save keeps whatever
                // LoginData held before.
                LoginData.getInstance().setSendAndGot(send, got);
            }

            @Override
            public void notSuc(String info) {
                // Failure shows the server text as it is, with no prefix.
                ToastExtKt.toast(info);
            }
        });
    }

    /**
     * Uses the application context, so the toast can still show after the calling activity has
     * finished.
     */
    private static void toast(String toast) {
        Toast.makeText(BaseApplication.get(), toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取在线的热敏打印机
     *
     * @param callBack 回调接口
     */
    public static void getSavedCloudPrinters(final GetSavedCloudPrintersCallBack callBack) {
        // Delegates with getAllPrinter false, so only printers reported online are asked for.
        getSavedCloudPrinters(false, callBack);
    }

    /**
     * @param getAllPrinter true:获取所有的热敏打印机（在线、离线），false:获取在线的热敏打印机
     */
    public static void getSavedCloudPrinters(boolean getAllPrinter, final GetSavedCloudPrintersCallBack callBack) {
        // The url is built on every call from the print box host plus the list path;
        // getUploadLogParams later reads the same final variable.
        final String url = HttpConfig.printBoxHost + HttpConfig.getPrintBoxesPath;
        MyHttpParams params = new MyHttpParams();
        params.put("mktid", LoginData.getInstance().getMktInfo().getId());
        // The status filter is only added when not all printers are wanted; leaving the key out is
        // what asks for both online and offline ones.
        if (!getAllPrinter) {
            params.put("status", "online");
        }
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject obj) {
                super.suc(obj);
                JSONArray array = obj.optJSONArray("data");
                // A missing or empty data array goes to notData rather than to getSuc with an
                // empty list.
                if (array == null || array.length() == 0) {
                    callBack.notData();
                    return;
                }
                List<CloudPrinterInfo> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.optJSONObject(i);
                    CloudPrinterInfo info = new CloudPrinterInfo();
                    // The printer's comment field becomes its display name; the other fields are
                    // copied under their own names.
                    info.name = o.optString("comment");
                    info.siid = o.optString("siid");
                    info.devType = o.optString("devType");
                    // deviceStatus is stored in the online field as the raw string, not turned
                    // into a boolean.
                    info.online = o.optString("deviceStatus");
                    info.id = o.optString("id");
                    info.upsign = o.optString("upsign");
                    info.status = o.optString("status");
                    info.autoprint = o.optString("autoprint");
                    list.add(info);
                }
                callBack.getSuc(list);
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                // The server text gets a fixed prefix, so the caller can show it directly.
                callBack.getFail("获取打印机失败，" + info);
            }

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData(
                        "", System.currentTimeMillis(), "I",
                        "", "示例应用收件端—Android",
                        "", ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString()
                );
            }
        });
    }

    public static void addPrintBox(final String siid, String name, final AddPrintBoxCallBack callBack) {
        final String url = HttpConfig.printBoxHost + HttpConfig.optPrintBoxPath;
        MyHttpParams params = new MyHttpParams();
        params.put("mktid", LoginData.getInstance().getMktInfo().getId());
        // Only the display name goes through EncodeHelper.encode; siid is sent as given.
        params.put("name", EncodeHelper.encode(name));
        // opt=binding with method=optprinter on optPrintBoxPath is the binding request;
        // deletePrintBox uses the same path and method with opt=delete.
        params.put("opt", "binding");
        params.put("method", "optprinter");
        params.put("siid", siid);
        // A new binding is always sent with status 0.
        params.put("status", "0");
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject obj) {
                super.suc(obj);
                // The toast comes before addSuc, so the callback does not need to tell the user.
                Toast.makeText(BaseApplication.get(), "添加打印盒子成功", Toast.LENGTH_SHORT).show();
                callBack.addSuc(siid);
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                // The server message is appended to the fixed failure text in the toast; addFail
                // itself receives nothing.
                Toast.makeText(BaseApplication.get(), "添加打印盒子失败，" + info, Toast.LENGTH_SHORT).show();
                callBack.addFail();
            }

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData(
                        "", System.currentTimeMillis(), "I",
                        "", "示例应用收件端—Android",
                        "", ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString()
                );
            }
        });
    }

    public static void getPrintBoxDetailInfo(String siid, final GetPrintBoxDetailInfoCallBack callBack) {
        // Defaults to a request that is not from web print and uses the basic detail path.
        getPrintBoxDetailInfo(false, siid, false, callBack);
    }

    public static void getPrintBoxDetailInfo(final boolean isFromWebPrint, String siid, boolean moreInfo,
                                             final GetPrintBoxDetailInfoCallBack callBack) {
        final String url;
        // moreInfo only chooses between two detail paths; the same fields are parsed from either
        // response.
        if (moreInfo) {
            url = HttpConfig.printBoxHost + HttpConfig.getPrintBoxDetailPath2;
        } else {
            url = HttpConfig.printBoxHost + HttpConfig.getPrintBoxDetailPath;
        }
        MyHttpParams params = new MyHttpParams();
        params.put("mktid", LoginData.getInstance().getMktInfo().getId());
        params.put("siid", siid);
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject obj) {
                super.suc(obj);
                JSONArray array = obj.optJSONArray("data");
                // An empty answer is shown as a toast and reported through getFail, since that
                // method carries no text.
                if (array == null || array.length() == 0) {
                    CourierHelperApi.toast("获取盒子信息失败，没有数据");
                    callBack.getFail();
                    return;
                }
                // Only the first element is used, even if the server returns several boxes for the
                // siid.
                JSONObject o = array.optJSONObject(0);
                BoxDetail boxDetail = new BoxDetail();
                // devType is read as an int here, so a missing or non-numeric value gives 0 and is
                // refused; for example devType "2" passes, while "0" or "abc" ends in getFail when
                // coming from web print.
                if (isFromWebPrint && o.optInt("devType") <= 0) {
                    CourierHelperApi.toast("暂不支持该打印机");
                    callBack.getFail();
                    return;
                }
                // Every field is copied as a string, including devType, which the check above read
                // as a number.
                boxDetail.status = o.optString("status");
                boxDetail.deviceStatus = o.optString("deviceStatus");
                boxDetail.printerPlatform = o.optString("printerPlatform");
                boxDetail.manufacturer = o.optString("manufacturer");
                boxDetail.wifistatus = o.optString("wifistatus");
                boxDetail.wifiname = o.optString("wifiname");
                boxDetail.version = o.optString("version");
                boxDetail.url = o.optString("url");
                boxDetail.autoprint = o.optString("autoprint");
                boxDetail.comment = o.optString("comment");
                boxDetail.upsign = o.optString("upsign");
                boxDetail.typeString = o.optString("typeString");
                boxDetail.type = o.optString("type");
                boxDetail.devType = o.optString("devType");
                boxDetail.systype = o.optString("systype");
                callBack.getSuc(boxDetail);
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                // Same toast-then-getFail pattern as the empty case, with the server text
                // appended.
                CourierHelperApi.toast("获取盒子信息失败，" + info);
                callBack.getFail();
            }

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData(
                        "", System.currentTimeMillis(), "I",
                        "", "示例应用收件端—Android",
                        "", ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString()
                );
            }
        });
    }

    public static void deletePrintBox(String siid, String printerPlatform, final DeletePrintBoxCallBack callBack) {
        // Same optPrintBoxPath as addPrintBox; opt=delete marks this as removal.
        final String url = HttpConfig.printBoxHost + HttpConfig.optPrintBoxPath;
        MyHttpParams params = new MyHttpParams();
        params.put("mktid", LoginData.getInstance().getMktInfo().getId());
        params.put("opt", "delete");
        params.put("method", "optprinter");
        params.put("siid", siid);
        // printerPlatform goes with the siid, as BoxDetail.printerPlatform is read from the detail
        // request.
        params.put("printerPlatform", printerPlatform);
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject obj) {
                super.suc(obj);
                Toast.makeText(BaseApplication.get(), "删除成功", Toast.LENGTH_SHORT).show();
                callBack.deleteSuc();
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                // The failure toast carries the server message; deleteFail itself carries none.
                Toast.makeText(BaseApplication.get(), "删除失败，" + info, Toast.LENGTH_SHORT).show();
                callBack.deleteFail();
            }

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData(
                        "", System.currentTimeMillis(), "I",
                        "", "示例应用收件端—Android",
                        "", ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString()
                );
            }
        });
    }

    public static void uploadPicToSa(final String filepath, final Activity ac, final UploadPicBackCall backCall) {
        // The file is sent as the multipart field importFile to a fixed upload address, with no
        // login parameters added.
        File file = new File(filepath);
        String url = "https://upload.example/sa/picture.do?method=upload&picpath=WORKERHEAD";
        PrimaryHttpManager.postFileAsync(url, "importFile", file, null, null,
                new HttpResponseCb() {
                    @Override
                    public void onSuccess(String res) {
                        // A finished or missing activity drops the result without calling
                        // backCall, since runOnUiThread needs a live activity.
                        if (ac == null || ac.isFinishing())
                            return;
                        JSONObject json;
                        try {
                            json = new JSONObject(res);
                            JSONArray dataArray = json.optJSONArray("data");
                            // Success needs a data array with at least one entry; the first entry
                            // is taken as the image url.
                            if (dataArray != null && dataArray.length() > 0) {
                                final String imageUrl = dataArray.optString(0);
                                // The HTTP callback may run off the main thread, so backCall is
                                // posted to the activity's UI thread.
                                ac.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        backCall.uploadSuc(imageUrl);
                                    }
                                });
                            } else {
                                ac.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        backCall.uploadFail();
                                    }
                                });
                            }
                        } catch (JSONException e2) {
                            // A response that is not JSON is reported as uploadFail, just like an
                            // empty data array.
                            e2.printStackTrace();
                            ac.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    backCall.uploadFail();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // Same activity check as onSuccess, so a transport failure after the
                        // activity closes is dropped silently.
                        if (ac == null || ac.isFinishing())
                            return;
                        ac.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                backCall.uploadFail();
                            }
                        });
                    }
                });
    }

    private static InputStream Bitmap2IS(Bitmap bm) {
        // Compresses the whole bitmap to JPEG at quality 100 in memory, then wraps the bytes in a
        // new stream, so the image is held twice while this runs.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return new ByteArrayInputStream(baos.toByteArray());
    }

    public static void addOrModifyEmployee(String name, String phone, String imageUrl, String id,
                                           boolean shared, boolean cancel, int lookgotwait, final boolean assistantManager, final AddOrModifyEmployeeBackCall backCall) {
        // Adding and modifying share the employee path and method=save; only the optional id below
        // differs.
        final String url = HttpConfig.host + HttpConfig.employeePath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "save");
        params.put("mktid", LoginData.getInstance().getMktInfo().getId());
        // The name is URL-encoded with EncodeHelper; the phone is sent as given.
        params.put("name", EncodeHelper.encode(name));
        params.put("workingmobile", phone);
        /*0:需要营销员电子面单*/
        params.put("needmktelec", shared ? "0" : "1");
        /*0:可以取消订单  1:不能取消订单*/
        params.put("cancelOrderStat", cancel ? "0" : "1");
        /*看待揽订单*/
        params.put("lookgotwait", lookgotwait);
        // assistantManager is put as a boolean, unlike the string flags above.
        params.put("assistantManager", assistantManager);
        // img is only sent when imageUrl has a value, so an empty url does not overwrite a stored
        // picture with nothing.
        if (!StringUtils.noValue(imageUrl)) {
            params.put("img", imageUrl);
        }
        // The id key is left out for a null or empty id, which is the only thing that tells an add
        // call from a modify call here.
        if (!StringUtils.noValue(id)) {
            params.put("id", id);
        }
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject obj) {
                super.suc(obj);
                backCall.addOrModifyEmployeeSuc();
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                backCall.addOrModifyEmployeeFail(info);
            }

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData(
                        "", System.currentTimeMillis(), "I",
                        "", "示例应用收件端—Android",
                        "", ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString()
                );
            }
        });
    }

    public static void deleteEmployee(String name, String phone, String id, final DeleteEmployeeBackCall backCall) {
        // Removal also uses method=save on the employee path; status 1 and the id mark the record,
        // and name and phone are sent again as in addOrModifyEmployee.
        final String url = HttpConfig.host + HttpConfig.employeePath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "save");
        params.put("mktid", LoginData.getInstance().getMktInfo().getId());
        params.put("name", EncodeHelper.encode(name));
        params.put("workingmobile", phone);
        // status is the string 1 and id is always sent, unlike addOrModifyEmployee where id is
        // optional.
        params.put("status", "1");
        params.put("id", id);
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject obj) {
                super.suc(obj);
                backCall.deleteEmployeeSuc();
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                backCall.deleteEmployeeFail(info);
            }

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData(
                        "", System.currentTimeMillis(), "I",
                        "", "示例应用收件端—Android",
                        "", ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString()
                );
            }
        });
    }

    public static void deleteWorker(String id, final DeleteEmployeeBackCall backCall) {
        // Unlike deleteEmployee this uses method=deleteWorker and sends neither mktid nor name,
        // only the id.
        final String url = HttpConfig.host + HttpConfig.employeePath;
        MyHttpParams params = new MyHttpParams();

        params.put("method", "deleteWorker");
        params.put("id", id);
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject obj) {
                super.suc(obj);
                backCall.deleteEmployeeSuc();
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                backCall.deleteEmployeeFail(info);
            }

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData(
                        "", System.currentTimeMillis(), "I",
                        "", "示例应用收件端—Android",
                        "", ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString()
                );
            }
        });
    }

    public static void changeAutoPrintState(final boolean beTargetOpenState, String siid, String upsign,
                                            final ChangePringBoxAutoPrintStateCallBack callBack) {
        // The url uses the print box host, and the request sends siid and upsign but no mktid.
        final String url = HttpConfig.printBoxHost + HttpConfig.setPrintBoxAutoPrintPath;
        MyHttpParams params = new MyHttpParams();
        // The target state is sent as the word open or close, not as a flag.
        params.put("optor", beTargetOpenState ? "open" : "close");
        params.put("siid", siid);
        params.put("upsign", upsign);
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject obj) {
                super.suc(obj);
                // The requested state is passed back as the result; the response body is not read.
                callBack.changeSuc(beTargetOpenState);
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                callBack.changeFail(beTargetOpenState, info);
            }

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData(
                        "", System.currentTimeMillis(), "I",
                        "", "示例应用收件端—Android",
                        "", ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString()
                );
            }
        });
    }
    /**
     * 获取打印机状态列表的回调
     */
    /**
     * 获取打印盒子状态信息回调接口
     */
    public interface GetPrintBoxStatusInfoCallBack {
        /**
         * Receives one PrinterStatusInfo per element of list1 inside data.
         */
        void getSuc(List<PrinterStatusInfo> printBoxStatusInfoList);
        /**
         * Both a transport error and an empty result end here, with the same fixed text for the
         * empty case.
         */
        void getFail(String message);
    }

    /**
     * 查看更多打印机状态列表的回调
     */
    /**
     * 获取更多打印盒子信息回调接口
     */
    public interface GetMorePrintBoxInfoCallBack {
        /**
         * Same shape as GetPrintBoxStatusInfoCallBack, used for paging with a caller-given start
         * time.
         */
        void getSuc(List<PrinterStatusInfo> printBoxStatusInfoList);
        void getFail(String message);
    }

    /**
     * 生成二维码的回调
     */
    /**
     * 创建二维码回调接口
     */
    public interface CreateQRCodeCallBack {
        /**
         * url is the string from the response's message field.
         */
        void createQRCodeSuc(String url);
        void createQRCodeFail(String message);
    }

    /**
     * 获取气泡提示的回调
     */
    /**
     * 获取气泡提示信息回调接口
     */
    public interface GetBubbleTipCallBack {
        /**
         * Has no failure method; getShareBubbleTip does not call this interface on failure.
         */
        void getBubbleTipSuc(JSONObject data);
    }

    /**
     * 打印二维码的回调
     */
    /**
     * 打印二维码回调接口
     */
    public interface PrintQRCodeCallBack {
        void printQRCodeSuc();
        void printQRCodeFail(String message);
    }

    /**
     * 新手机换绑发送验证码的回调
     */
    /**
     * 新手机号或注销帐号发送验证码回调接口
     */
    public interface NewPhoneSendValidCodeCallBack {
        void sendSuc();
        /**
         * code is the status code the base callback read from the failed response, handed on next
         * to the message.
         */
        void sendFail(String message, String code);
    }

    /**
     * 换绑新手机的回调
     */
    /**
     * 修改手机号请求数据回调接口
     */
    public interface ChangePhoneCallBack {
        void changePhoneSuc();
        void changePhoneFail(String message);
    }

    /**
     * 注销回调接口
     */
    public interface UnDoCallBack {
        void unDoSuc();
        void unDoFail(String message);
    }

    /**
     * 获取月结合作公司的回调
     */
    /**
     * 获取月结可选公司回调接口
     */
    public interface GetMonthCoopCompaniesCallBack {
        /**
         * codes holds at most five company codes joined by commas.
         */
        void getMonthCoopCompaniesSuc(String codes);
        void getMonthCoopCompaniesFail(String message);
    }

    /**
     * 打印月结图片的回调
     */
    /**
     * 打印月结回调接口
     */
    public interface PrintMonthPicCallBack {
        void printMonthPicSuc();
        void printMonthPicFail(String message);
    }

    /**
     * 获取Banner图信息回调接口
     */
    public interface GetBannerCallBack {
        /**
         * Receives three strings built from the first advert returned by getBannerInfo.
         */
        void getBannerInfoSuc(String id, String bannerPicUrl, String url);

        void getBannerInfoFail(String info);
    }

    /**
     * 判断是否设置电子面单回调接口
     */
    public interface CheckIfSetEleOrderCallBack {
        /**
         * isSet is chosen only when the response message is exactly 0; notSet covers every other
         * message.
         */
        void isSet();
        void notSet();
        void checkFail(String message);
    }

    /**
     * 计算体积重量回调接口
     */
    public interface CalcVolumeWeightCallBack {
        /**
         * weight is the response's data field as a string, without any unit change here.
         */
        void calcVolumeWeightSuc(String weight);
        void calcVolumeWeightFail(String message);
    }

    /**
     *获取云打印机状态信息
     */
    public static void getPrintBoxStatusInfo(String defaultPrintBoxSiid, String defaultPrintBoxUpsign, final GetPrintBoxStatusInfoCallBack callBack) {
        // Same print box query path as getMorePrintBoxStatusInfo and refreshPrintBoxStatusInfo;
        // the three differ only in the time and limit parameters.
        String url = HttpConfig.printBoxHost + HttpConfig.queryPrintBoxPath;
        MyHttpParams params = new MyHttpParams();
        params.put("siid", defaultPrintBoxSiid);
        params.put("upsign", defaultPrintBoxUpsign);
        // mktid is turned into a Long here, while the other print box calls put getId() as it is.
        params.put("mktid", Long.valueOf(LoginData.getInstance().getMktInfo().getId()));
        // The literal :000 is appended to the current time string from SDFUtil.getCurTimeEn to
        // form the start time.
        params.put("starttime", SDFUtil.getCurTimeEn() + ":000");
        // At most ten records are asked for per request.
        params.put("limit", "10");

        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject data) {
                super.suc(data);
                JSONObject tmpObj = data.optJSONObject("data");
                // A missing data object and an empty list1 give the same failure text, so the
                // caller cannot tell the two apart.
                if (tmpObj == null) {
                    callBack.getFail("数据为空");
                    return;
                }
                JSONArray array = tmpObj.optJSONArray("list1");
                if (array == null || array.length() == 0) {
                    callBack.getFail("数据为空");
                    return;
                }
                List<PrinterStatusInfo> statusList = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    PrinterStatusInfo statusInfo = new PrinterStatusInfo();
                    // Entries are read with optJSONObject, and the order id comes from the key
                    // expId with a capital I.
                    JSONObject statusObj = array.optJSONObject(i);
                    statusInfo.name = statusObj.optString("recname");
                    statusInfo.time = statusObj.optString("time");
                    statusInfo.status = statusObj.optString("status");
                    statusInfo.expid = statusObj.optString("expId");
                    statusInfo.id = statusObj.optString("id");
                    statusInfo.type = statusObj.optString("type");
                    statusList.add(statusInfo);
                }
                callBack.getSuc(statusList);
            }

            @Override
            public void notSuc(String error) {
                super.notSuc(error);
                callBack.getFail(error);
            }
        });
    }

    /**
     * 获取更多打印机状态
     */
    public static void getMorePrintBoxStatusInfo(String defaultPrintBoxSiid, String defaultPrintBoxUpsign, String startTime, final GetMorePrintBoxInfoCallBack callBack) {
        // Same query as getPrintBoxStatusInfo, but the start time is the caller's value, sent
        // without the :000 suffix.
        String url = HttpConfig.printBoxHost + HttpConfig.queryPrintBoxPath;
        MyHttpParams params = new MyHttpParams();
        params.put("siid", defaultPrintBoxSiid);
        params.put("upsign", defaultPrintBoxUpsign);
        params.put("mktid", Long.valueOf(LoginData.getInstance().getMktInfo().getId()));
        params.put("starttime", startTime);
        params.put("limit", "10");

        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject data) {
                super.suc(data);
                JSONObject tmpObj = data.optJSONObject("data");
                if (tmpObj == null) {
                    // For paging, an empty answer is reported as a failure with a no-more-data
                    // text rather than as an empty list.
                    callBack.getFail("没有更多了");
                    return;
                }
                JSONArray array = tmpObj.optJSONArray("list1");
                if (array == null || array.length() == 0) {
                    callBack.getFail("没有更多了");
                    return;
                }
                List<PrinterStatusInfo> statusList = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    PrinterStatusInfo statusInfo = new PrinterStatusInfo();
                    JSONObject statusObj = array.optJSONObject(i);
                    // Field mapping is the same as in getPrintBoxStatusInfo, including the expId
                    // key.
                    statusInfo.name = statusObj.optString("recname");
                    statusInfo.time = statusObj.optString("time");
                    statusInfo.status = statusObj.optString("status");
                    statusInfo.expid = statusObj.optString("expId");
                    statusInfo.id = statusObj.optString("id");
                    statusInfo.type = statusObj.optString("type");
                    statusList.add(statusInfo);
                }
                callBack.getSuc(statusList);
            }

            @Override
            public void notSuc(String error) {
                super.notSuc(error);
                callBack.getFail(error);
            }
        });
    }

    /**
     * 生成二维码
     */
    public static void createQrCode(String defaultPrintBoxSiid, String defaultPrintBoxUpsign, String platform, final CreateQRCodeCallBack callBack) {
        // Asks the print box host to create a QR code for the given box and platform.
        String url = HttpConfig.printBoxHost + HttpConfig.createPath;
        MyHttpParams params = new MyHttpParams();
        params.put("siid", defaultPrintBoxSiid);
        params.put("upsign", defaultPrintBoxUpsign);
        params.put("platform", platform);

        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject data) {
                super.suc(data);
                // This local url shadows the request url; getUploadLogParams still logs the
                // request url, not the returned one.
                String url = data.optString("message");
                // An empty or missing message is reported as a failure with a fixed text.
                if (StringUtils.noValue(url)) {
                    callBack.createQRCodeFail("没有返回信息");
                    return;
                }
                callBack.createQRCodeSuc(url);
            }

            @Override
            public void notSuc(String error) {
                super.notSuc(error);
                callBack.createQRCodeFail(error);
            }
        });
    }

    /**
     * 打印二维码
     */
    public static void printQrCode(String url, String defaultPrintBoxSiid, String defaultPrintBoxUpsign, final PrintQRCodeCallBack callBack) {
        // Passing null for width and height leaves both keys out of the request.
        printQrCode(url, defaultPrintBoxSiid, defaultPrintBoxUpsign, null, null, callBack);
    }

    public static void printQrCode(String url, String defaultPrintBoxSiid, String defaultPrintBoxUpsign, String width, String height, final PrintQRCodeCallBack callBack) {
        String httpUrl = HttpConfig.printBoxHost + HttpConfig.printQRCodePath;
        MyHttpParams params = new MyHttpParams();
        params.put("siid", defaultPrintBoxSiid);
        params.put("upsign", defaultPrintBoxUpsign);
        // picpath is the image url as given, not passed through EncodeHelper.
        params.put("picpath", url);
        // width and height are only sent when not null; an empty string would still be sent.
        if (width != null) {
            params.put("width", width);
        }
        if (height != null) {
            params.put("height", height);
        }

        RxVolleyHttpHelper.post(httpUrl, params, new MyHttpCallBack() {

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), httpUrl, params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject data) {
                super.suc(data);
                callBack.printQRCodeSuc();
            }

            @Override
            public void notSuc(String error) {
                super.notSuc(error);
                callBack.printQRCodeFail(error);
            }
        });
    }

    /**
     * 分享弹框
     */
    public static void getShareBubbleTip(final GetBubbleTipCallBack callBack) {
        // Uses the general host with method getSocialTip and no further parameters.
        String url = HttpConfig.host + HttpConfig.getBubbleTipPath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "getSocialTip");

        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject data) {
                super.suc(data);
                JSONObject tmpData = data.optJSONObject("data");
                // A response without a data object ends here without any callback method being
                // called.
                if (tmpData == null) {
                    return;
                }
                callBack.getBubbleTipSuc(tmpData);
            }

            @Override
            public void notSuc(String error) {
                super.notSuc(error);
            }
        });
    }

    /**
     * 修改手机号、注销帐号的发送验证码
     */
    public static void newPhoneOrUnDoSendValidCode(MyHttpParams params, final NewPhoneSendValidCodeCallBack callBack) {
        // The caller builds every parameter; this method only picks the SSO host and SMS send path
        // and routes the answer.
        String url = HttpConfig.sso_kuaidi100_com + HttpConfig.ssoSmsSend;

        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject data) {
                super.suc(data);
                callBack.sendSuc();
            }

            @Override
            public void notSuc(String error) {
                super.notSuc(error);
                // getCode() gives the status of the failed response, so the caller can act on
                // particular codes.
                callBack.sendFail(error, getCode());
            }
        });
    }

    /**
     * 修改手机号，提交新的手机号码
     */
    public static void changePhone(String newPhone, String sms, final ChangePhoneCallBack callBack) {
        // Posts to the SSO user API on the same host as newPhoneOrUnDoSendValidCode.
        String url = HttpConfig.sso_kuaidi100_com + HttpConfig.ssoUserApi;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "changeMobile");
        // The new phone number goes under name and the SMS code under dpassword.
        params.put("name", newPhone);
        params.put("dpassword", sms);

        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject data) {
                super.suc(data);
                callBack.changePhoneSuc();
            }

            @Override
            public void notSuc(String error) {
                super.notSuc(error);
               // The message reaches changePhoneFail after the base callback has seen it.
               callBack.changePhoneFail(error);
            }
        });
    }

    /**
     * 注销
     */
    public static void unDo(final UnDoCallBack callBack) {
        // Account cancellation goes to the employee path, not to the SSO host used by the
        // phone-change calls.
        String url = HttpConfig.host + HttpConfig.employeePath;
        MyHttpParams params = new MyHttpParams();
        // Session values are copied into the parameters first; the method and sntignore keys
        // follow.
        SessionManager.getInstance().SetSessionToParams(params);
        params.put("method", "cancelsso");
        // sntignore=1 is always sent here; checkIfCanUnDo sends it only when its flag is true.
        params.put("sntignore", "1");

        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject data) {
                super.suc(data);
                callBack.unDoSuc();
            }

            @Override
            public void notSuc(String error) {
                super.notSuc(error);
                callBack.unDoFail(error);
            }
        });
    }

    /**
     * 获取月结合作公司
     */
    public static void getMonthCoopCompanies(String customerId, final GetMonthCoopCompaniesCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.monthpath;
        MyHttpParams params = new MyHttpParams();
        // Asks for the customer sign data of one monthly customer.
        params.put("method", "getcustomersign");
        params.put("customerId", customerId);

        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject data) {
                super.suc(data);
                // The codes come from the first element of data, under its kuaidicoms array.
                JSONArray array = data.optJSONArray("data");
                if (array == null || array.length() == 0) {
                    callBack.getMonthCoopCompaniesFail("没有数据");
                    return;
                }
                array = array.optJSONObject(0).optJSONArray("kuaidicoms");
                if (array == null || array.length() == 0) {
                    callBack.getMonthCoopCompaniesFail("没有数据");
                    return;
                }
                // 最多取前5个公司编码
                StringBuilder builder = new StringBuilder();
                // The loop stops when i reaches 5; for example codes a to g give the string
                // a,b,c,d,e, and a single code gives just that code with no comma.
                for (int i = 0; i < array.length() && i != 5; i++) {
                    // A comma is written before every code except the first, so there is none at
                    // either end.
                    if (i != 0) {
                        builder.append(",");
                    }
                    builder.append(array.optString(i));
                }
                callBack.getMonthCoopCompaniesSuc(builder.toString());
            }

            @Override
            public void notSuc(String error) {
                super.notSuc(error);
                callBack.getMonthCoopCompaniesFail(error);
            }
        });
    }

    /**
     * 打印月结小票
     */
    public static void printMonthPic(String qrUrl, String customName, String protocol, String comcodes, String printType, String mid, String siid, String upsign, final PrintMonthPicCallBack callBack) {
        // Sends the print request to the print box host on the month picture path.
        String url = HttpConfig.printBoxHost + HttpConfig.monthPicPath;
        MyHttpParams params = new MyHttpParams();
        // The QR url and customer name are URL-encoded; protocol, logos and type are sent as
        // given.
        params.put("url", EncodeHelper.encode(qrUrl));
        params.put("custname", EncodeHelper.encode(customName));
        params.put("protocol", protocol);
        params.put("logos", comcodes);
        params.put("type", printType);
        // printType must not be null; 0 sends the mid, and any other value sends the siid and
        // upsign pair instead.
        if (printType.equals("0")) {
            params.put("mid", mid);
        } else {
            params.put("siid", siid);
            params.put("upsign", upsign);
        }
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject data) {
                super.suc(data);
                callBack.printMonthPicSuc();
            }

            @Override
            public void notSuc(String error) {
                super.notSuc(error);
                callBack.printMonthPicFail(error);
            }
        });
    }

    /**
     * 获取Banner图的信息
     */
    public static void getBannerInfo(String pos, final GetBannerCallBack callBack) {
        // Asks the splash host for adverts at position pos, with platform and os fixed, as a GET
        // request.
        String url = HttpConfig.p_host + HttpConfig.splashPathNew;
        MyHttpParams params = new MyHttpParams();
        params.put("platform", "courier");
        params.put("os", "android");
        params.put("pos", pos);

        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject data) {
                // This handler does not call super.suc, so the base class's success step is
                // skipped.
                JSONObject tmpObj = data.optJSONObject("data");
                if (tmpObj == null) {
                    callBack.getBannerInfoFail("没有数据");
                    return;
                }
                // The list array is turned into AD objects by ADSystem; an empty result is
                // reported as a failure with a fixed text.
                List<AD> list = ADSystem.Companion.mapToADList(tmpObj.optJSONArray("list"));
                if (list.isEmpty()) {
                    callBack.getBannerInfoFail("没有数据");
                    return;
                }
                // Only the first advert is used.
                AD ad = list.get(0);
                callBack.getBannerInfoSuc(ad.getBgimage(), ad.getUrl(), ad.get_id());
            }

            @Override
            public void notSuc(String error) {
                // Failures go to the callback without calling super.notSuc.
                callBack.getBannerInfoFail(error);
            }
        });
    }

    /**
     * 判断是否设置电子面单
     */
    public static void checkIfSetEleOrder(final CheckIfSetEleOrderCallBack callBack) {
        // Asks the electronic waybill path whether a waybill account is set, as a GET request.
        String url = HttpConfig.host + HttpConfig.elecPath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "issetelec");

        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject data) {
                super.suc(data);
                String message = data.optString("message");
                // Only the exact message 0 means set; a missing message reads as an empty string
                // and leads to notSet.
                if (message.equals("0")) {
                    callBack.isSet();
                } else {
                    callBack.notSet();
                }
            }

            @Override
            public void notSuc(String error) {
                // Failure goes straight to checkFail without the base notSuc.
                callBack.checkFail(error);
            }
        });
    }

    /**
     * 体积转化
     */
    public static void calcVolumeWeight(String comCode, String serviceType, String length, String width, String height, final CalcVolumeWeightCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.sentpath;
        MyHttpParams params = new MyHttpParams();
        // Asks for the volume weight of one company and service type.
        params.put("method", "getvolweight");
        params.put("kuaidicom", comCode);
        // The service type is URL-encoded; the company code is not.
        params.put("service", EncodeHelper.encode(serviceType));
        // The three sizes are joined with *, so 30, 20 and 10 become 30*20*10; they are sent as
        // strings without any check.
        params.put("volumn", length + "*" + width + "*" + height);

        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject data) {
                super.suc(data);
                // The data field is handed on as a string, empty when it is missing.
                callBack.calcVolumeWeightSuc(data.optString("data"));
            }

            @Override
            public void notSuc(String error) {
                super.notSuc(error);
                callBack.calcVolumeWeightFail(error);
            }
        });
    }

    /**
     * Callback for loadCompanySupportData; the failure text is a fixed no-data message or the
     * server message.
     */
    public interface LoadCompanySupportDataCallBack {
        void loadCompanySupportDataSuc(CompanySupportData data);

        void loadCompanySupportDataFail(String info);
    }

    /**
     * Callback for createMktQRCodeBitmap; imgId is the bare name and qrcodeUrl the full download
     * address.
     */
    public interface CreateMktQRCodeBitmapCallBack {
        void createMktQRCodeBitmapSuc(String qrcodeUrl, String imgId);

        void createMktQRCodeBitmapFail(String info);
    }

    /**
     * Callback for getApplyInfo; success may receive an empty list.
     */
    public interface GetApplyInfoCallBack{
        void getApplyInfoSuc(ArrayList<ApplyInfo> infos);
        void getApplyInfoFail(String msg);
    }
    /**
     * Callback for getNetPointBySSQ; an empty result counts as a failure.
     */
    public interface GetNetPointBySSQCallBack {
        void getNetPointBySSQSuc(List<NetPointData> netPoints);

        void getNetPointBySSQFail(String info);
    }

    public interface GetAStampInfoCallBack {
        void getAStampInfoSuc(StampInfo memberStampInfo);//获取到了

        void getAStampInfoFail(String info);//获取失败
    }

    /**
     * Callback for getSupportSetExpressBrand.
     */
    public interface GetSupportSetExpressBrandCallBack {
        void getSuc(List<SetExpressBrandActivity.ExpressBrandItemInfo> brandItemInfoList);

        void getFail(String msg);
    }

    /**
     * Callback for getPDOInformation; success is also used when the data object is missing.
     */
    public interface GetPDOInformationCallBack {
        void getPDOInformationSuc(PDOInformation pdoInformation);

        void getPDOInformationFail(String info);
    }

    /**
     * Callback for getVirtualNumber; an empty number is reported as a failure.
     */
    public interface GetVirtualNumberCallBack{
        void getVirtualNumberSuc(String number);
        void getVirtualNumberFail(String msg);
    }

    /**
     * Callback for getThisPhoneNumber.
     */
    public interface GetThisPhoneNumberCallBack{
        void getThisPhoneNumberSuc(String number);
        void getThisPhoneNumberFail(String msg);
    }
    public static void savePackageCount(String orderId, String weight, String packageCount, EleBillAccountSimpleData eleBillAccountSimpleData, MyHttpCallBack callBack) {
        MyHttpParams paramsModBeforePay = new MyHttpParams();
        // The order id goes under expid and the weight as given; the package count is decided
        // below.
        paramsModBeforePay.put("expid", orderId);
        paramsModBeforePay.put("weight", weight);
        int pkgCount;
        // A count that does not parse as an int (null, empty, a decimal or text) is taken as 1.
        try {
            pkgCount = Integer.parseInt(packageCount);
        } catch (Exception e) {
            e.printStackTrace();
            pkgCount = 1;
        }
        // Only a count above 1 sends pkgcount, together with needKidsNum=1; for example "3" sends
        // pkgcount 3 and needKidsNum 1, while "1", "0" or "abc" only send needKidsNum 0.
        if (pkgCount > 1) {
            // The original string is sent, not the parsed number; the two match here because this
            // branch only runs after parsing succeeded.
            paramsModBeforePay.put("pkgcount", packageCount);
            paramsModBeforePay.put("needKidsNum", "1");
        } else {
            paramsModBeforePay.put("needKidsNum", "0");
        }
        // The electronic waybill account id is only added when an account object is given.
        if (eleBillAccountSimpleData != null) {
            paramsModBeforePay.put("elecId", eleBillAccountSimpleData.getId());
        }
        // easyPost gets the method name modbeforepay next to the parameters instead of an explicit
        // url.
        RxVolleyHttpHelper.easyPost("modbeforepay", paramsModBeforePay, callBack);
    }

    public static void loadCompanySupportData(final LoadCompanySupportDataCallBack callBack) {
        final String url = HttpConfig.host + HttpConfig.elecPath;
        final HttpParams params = new MyHttpParams();
        // Asks the electronic waybill path which logistics features each company supports.
        params.put("method", "supportwuliu");
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData(
                        "",
                        System.currentTimeMillis(),
                        "I",
                        "",
                        "快递100收件端—Android",
                        "",
                        ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(),
                        url,
                        params.getUrlParams().toString()
                );
            }

            @Override
            public void suc(JSONObject response) {
                final JSONObject optJSONObject = response.optJSONObject("data");
                if (optJSONObject == null) {
                    callBack.loadCompanySupportDataFail("没有数据");
                    return;
                }
                // Each key of the data object is a company code, and its value object is handed to
                // CompanySupportData.addData under that code.
                final Iterator<String> iterator = optJSONObject.keys();
                final CompanySupportData data = new CompanySupportData();
                while (iterator.hasNext()) {
                    final String comcode = iterator.next();
                    data.addData(comcode, optJSONObject.optJSONObject(comcode));
                }
                callBack.loadCompanySupportDataSuc(data);
            }

            @Override
            public void notSuc(String info) {
                // Failure skips super.notSuc as well.
                callBack.loadCompanySupportDataFail(info);
            }
        });
    }

    /**
     * operationType：0 请求专属图片，其他值请求云打印图片
     *
     * @param operationType
     * @param callBack
     */
    public static void createMktQRCodeBitmap(int operationType, final CreateMktQRCodeBitmapCallBack callBack) {
        final MyHttpParams params = new MyHttpParams();
        String httpUrl;
        final String picNameParam;
        final String imageUrl;
        // 0 chooses the exclusive image on the general host, read from the data field; any other
        // value chooses the cloud print image, read from the message field.
        if (operationType == 0) {
            httpUrl = HttpConfig.host + HttpConfig.path;
            picNameParam = "data";
            imageUrl = HttpConfig.host + "/open/test/picture.do?method=downloadExclusivePic&pic=";
            // Only method=createExclusiveImg is sent for the exclusive image; no login fields are
            // added here.
            params.put("method", "createExclusiveImg");
        } else {
            httpUrl = HttpConfig.printBoxHost + HttpConfig.createPath;
            picNameParam = "message";
            imageUrl = "https://cc.print-service.example/yunprint/open/downloadpic.do?picpath=color_";
            // The cloud print variant sends pictype=nosiid and no method key.
            params.put("pictype", "nosiid");
        }

        RxVolleyHttpHelper.get(httpUrl, params, new MyHttpCallBack() {

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData(
                        "",
                        System.currentTimeMillis(),
                        "I",
                        "",
                        "快递100收件端—Android",
                        "",
                        ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(),
                        httpUrl,
                        params.getUrlParams().toString()
                );
            }

            @Override
            public void suc(JSONObject response) {
                // picNameParam decides which response field holds the image name, data or message.
                String imgId = response.optString(picNameParam);
                if (TextUtils.isEmpty(imgId)) {
                    callBack.createMktQRCodeBitmapFail("未返回图片名称");
                    return;
                }
                // The full address is the chosen prefix with the returned name appended; a name
                // such as a.png simply becomes the last part of that address.
                String fullImageUrl = imageUrl + imgId;
                callBack.createMktQRCodeBitmapSuc(fullImageUrl, imgId);
            }

            @Override
            public void notSuc(String info) {
                callBack.createMktQRCodeBitmapFail(info);
            }
        });
    }

    public static void getApplyInfo(String comcode, final GetApplyInfoCallBack callBack){
        // Lists applications on the network path, one page starting at row 0.
        final String httpUrl = HttpConfig.host + HttpConfig.kuaiDiNetPath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "listapply");
        params.put("offset", "0");
        // limit 99 caps the list at 99 entries; a longer list is cut off by the request itself.
        params.put("limit", "99");
        params.put("kuaidicom",comcode);

        RxVolleyHttpHelper.get(httpUrl, params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData(
                        "",
                        System.currentTimeMillis(),
                        "I",
                        "",
                        "快递100收件端—Android",
                        "",
                        ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(),
                        httpUrl,
                        params.getUrlParams().toString()
                );
            }

            @Override
            public void suc(JSONObject response) {
                final ArrayList<ApplyInfo> temp = new ArrayList<>();
                final JSONArray dataArray = response.optJSONArray("data");
                // Unlike most list calls in this class, an empty answer is reported as success
                // with an empty list.
                if (dataArray == null || dataArray.length() == 0) {
                    callBack.getApplyInfoSuc(temp);
                    return;
                }
                for (int i = 0; i < dataArray.length(); i++) {
                    final JSONObject item = dataArray.optJSONObject(i);
                    ApplyInfo info = new ApplyInfo();
                    info.comcode = item.optString("kuaidicom");
                    info.contact = (item.optString("sendName"));
                    info.status = (item.optString("status"));
                    info.netName = (item.optString("netName"));
                    info.netCode = (item.optString("netCode"));
                    info.phone = (item.optString("sendmobile"));
                    info.areaWithSign = (item.optString("sendxzq"));
                    info.detailAddress = (item.optString("sendaddr"));
                    info.value = item.optString("value");
                    info.createTime = item.optString("created");
                    // hasElec is read as a boolean, so a missing field gives false.
                    info.hasAccountBefore = item.optBoolean("hasElec");
                    temp.add(info);
                }
                callBack.getApplyInfoSuc(temp);
            }

            @Override
            public void notSuc(String info) {
                callBack.getApplyInfoFail(info);
            }
        });
    }
    public static void getNetPointBySSQ(String comcode,String province,String city,String district, final GetNetPointBySSQCallBack callBack){
        // Looks up network points on the net query path for one company and area.
        final String httpUrl = HttpConfig.host + HttpConfig.netQueryPath;
        final MyHttpParams params = new MyHttpParams();
        params.put("kuaidicom", comcode);
        // Province, city and district are URL-encoded; the company code is not.
        params.put("province", EncodeHelper.encode(province));
        params.put("city", EncodeHelper.encode(city));
        params.put("district", EncodeHelper.encode(district));
        RxVolleyHttpHelper.get(httpUrl, params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData(
                        "",
                        System.currentTimeMillis(),
                        "I",
                        "",
                        "快递100收件端—Android",
                        "",
                        ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(),
                        httpUrl,
                        params.getUrlParams().toString()
                );
            }

            @Override
            public void suc(JSONObject response) {
                final JSONArray dataArray = response.optJSONArray("data");
                // No network points counts as a failure here, not as an empty success.
                if (dataArray == null || dataArray.length() == 0) {
                    callBack.getNetPointBySSQFail("没有数据");
                    return;
                }

                final List<NetPointData> temp = new ArrayList<>();
                for (int i = 0; i < dataArray.length(); i++) {
                    final JSONObject item = dataArray.optJSONObject(i);
                    final NetPointData data = new NetPointData();
                    data.name = item.optString("branchName");
                    data.code = item.optString("branchCode");
                    temp.add(data);
                }
                callBack.getNetPointBySSQSuc(temp);
            }

            @Override
            public void notSuc(String info) {
                callBack.getNetPointBySSQFail(info);
            }
        });
    }
    public static void commitEleOrderApply(String comcode,String contact,String phone,String ssq,String xxdz,String netname,String netcode,MyHttpCallBack callBack){
        // Submits an application on the same network path that getApplyInfo lists from, with
        // method=apply.
        final String httpUrl = HttpConfig.host + HttpConfig.kuaiDiNetPath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "apply");
        params.put("kuaidicom", comcode);
        // Every free-text field (contact, area, address, net name) is encoded, while phone and net
        // code go as they are.
        params.put("sendname", EncodeHelper.encode(contact));
        params.put("sendmobile", phone);
        params.put("sendxzq", EncodeHelper.encode(ssq));
        params.put("sendaddr", EncodeHelper.encode(xxdz));
        params.put("netname", EncodeHelper.encode(netname));
        params.put("netcode", netcode);
        // The caller's callback receives the raw response; nothing is parsed here.
        RxVolleyHttpHelper.post(httpUrl, params, callBack);
    }

    public static void getAStampInfo(String workerId,String customerId,final GetAStampInfoCallBack callBack){
        final String httpUrl = HttpConfig.host + HttpConfig.stampPath;
        final MyHttpParams params = new MyHttpParams();
        // total=1 asks for a single stamp.
        params.put("method", "genyoupiaoV2");
        params.put("total", "1");
        // A worker id wins over a customer id; if both are null, neither key is sent.
        if (workerId != null) {
            params.put("workerid", workerId);
        } else if (customerId != null) {
            params.put("customerid", customerId);
        }

        RxVolleyHttpHelper.get(httpUrl, params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData(
                        "",
                        System.currentTimeMillis(),
                        "I",
                        "",
                        "快递100收件端—Android",
                        "",
                        ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(),
                        httpUrl,
                        params.getUrlParams().toString()
                );
            }

            @Override
            public void suc(JSONObject response) {
                final JSONArray dataArray = response.optJSONArray("data");
                if (dataArray == null || dataArray.length() == 0) {
                    callBack.getAStampInfoFail("没有数据");
                    return;
                }

                // Only the first element of data is used.
                final JSONObject item = dataArray.optJSONObject(0);

                final StampInfo data = new StampInfo();
                // The stamp id is upper-cased before being stored.
                data.stampId = item.optString("id").toUpperCase();
                data.feeId = item.optString("feeId");
                data.optor = item.optString("courierId");
                callBack.getAStampInfoSuc(data);
            }

            @Override
            public void notSuc(String info) {
                callBack.getAStampInfoFail(info);
            }
        });
    }

    public static void getSupportSetExpressBrand(ApplyType applyType, final GetSupportSetExpressBrandCallBack callBack){
        final String httpUrl = HttpConfig.host + HttpConfig.pdoApplyPath;
        final MyHttpParams params = new MyHttpParams();
        // applyType is optional; its enum name is sent when it is given.
        params.put("method", "getDispatchCom");
        if (applyType != null) {
            params.put("applyType", applyType.name());
        }
        RxVolleyHttpHelper.post(httpUrl, params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData(
                        "",
                        System.currentTimeMillis(),
                        "I",
                        "",
                        "快递100收件端—Android",
                        "",
                        ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(),
                        httpUrl,
                        params.getUrlParams().toString()
                );
            }

            @Override
            public void suc(JSONObject response) {
                final JSONArray dataArray = response.optJSONArray("data");
                // No supported companies counts as a failure with a fixed text.
                if (dataArray == null || dataArray.length() == 0) {
                    callBack.getFail("没有支持的公司");
                    return;
                }
                final List<SetExpressBrandActivity.ExpressBrandItemInfo> temp = new ArrayList<>();
                for (int i = 0; i < dataArray.length(); i++) {
                    final JSONObject item = dataArray.optJSONObject(i);
                    SetExpressBrandActivity.ExpressBrandItemInfo info = new SetExpressBrandActivity.ExpressBrandItemInfo();
                    info.comcode = item.optString("kuaidiCom");
                    // chosen and elecFlag are true only for the exact string 1.
                    info.chosen = item.optString("chosen").equals("1");
                    info.hasEleOrder = item.optString("elecFlag").equals("1");
                    final String limitTypes = item.optString("limitTypes");
                    // limitTypes is matched by substring, so a value of BATTERYLIMIT,LIQUIDLIMIT
                    // sets both flags and an empty value sets neither.
                    info.batteryLimit = limitTypes.contains("BATTERYLIMIT");
                    info.liquidLimit = limitTypes.contains("LIQUIDLIMIT");
                    temp.add(info);
                }
                callBack.getSuc(temp);
            }

            @Override
            public void notSuc(String info) {
                callBack.getFail(info);
            }
        });
    }
    public static void commitPDOOpenExpressBrandInfo(long applyId,ApplyType applyType, List<SetExpressBrandActivity.ExpressBrandItemInfo> chooseData, MyHttpCallBack callBack) {
        final String httpUrl = HttpConfig.host + HttpConfig.pdoApplyPath;
        final MyHttpParams params = new MyHttpParams();
        // Saving uses the same path as getSupportSetExpressBrand, with method=saveapply and a JSON
        // body under reqparams.
        params.put("method", "saveapply");
        final JSONObject reqParam = new JSONObject();
        try {
            final JSONObject kuaidicoms = new JSONObject();
            // Builds a map from company code to its limit array; a later entry with the same code
            // replaces an earlier one.
            for (int i = 0; i < chooseData.size(); i++) {
                final SetExpressBrandActivity.ExpressBrandItemInfo choose = chooseData.get(i);
                JSONArray limit = choose.getLimitJSONArray();
                Object limitValue = limit;
                // An empty limit array is sent as JSON null instead of [].
                if (limit.length() == 0) {
                    limitValue = JSONObject.NULL;
                }
                kuaidicoms.put(choose.comcode, limitValue);
            }
            reqParam.put("kuaidicoms", kuaidicoms);
            reqParam.put("act", "KUAIDICOM");
            reqParam.put("applyid", applyId);
            // applyType must not be null, because name() is called on it here.
            reqParam.put("applyType", applyType.name());
            // applySource is only included when PDOPageEntrance holds a non-empty value.
            if (!TextUtils.isEmpty(PDOPageEntrance.APPLY_SOURCE)) {
                reqParam.put("applySource", PDOPageEntrance.APPLY_SOURCE);
            }
        } catch (JSONException e) {
            // A JSONException only prints; whatever reqParam holds at that point is still sent.
            e.printStackTrace();
        }
        params.put("reqparams", reqParam.toString());
        RxVolleyHttpHelper.post(httpUrl, params, callBack);
    }
    public static void getPDOInformation(final GetPDOInformationCallBack callBack){
        final String httpUrl = HttpConfig.host + HttpConfig.pdoPath;
        final MyHttpParams params = new MyHttpParams();
        // Asks the pdo path for its statistics with method statData.
        params.put("method", "statData");
        RxVolleyHttpHelper.post(httpUrl, params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData(
                        "",
                        System.currentTimeMillis(),
                        "I",
                        "",
                        "快递100收件端—Android",
                        "",
                        ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(),
                        httpUrl,
                        params.getUrlParams().toString()
                );
            }

            @Override
            public void suc(JSONObject response) {
                final PDOInformation info = new PDOInformation();
                final JSONObject dataObj = response.optJSONObject("data");
                // A missing data object still gives a success, with a PDOInformation that init was
                // never called on.
                if (dataObj != null) {
                    info.init(dataObj);
                }
                callBack.getPDOInformationSuc(info);
            }

            @Override
            public void notSuc(String info) {
                callBack.getPDOInformationFail(info);
            }
        });
    }
    public static void changePhoneAboutVirtual(String phoneNumber, MyHttpCallBack callBack){
        final String httpUrl = HttpConfig.host + HttpConfig.employeePath;
        final MyHttpParams params = new MyHttpParams();
        // Sends the number under mobile with method hostMobileNumer, spelled as the server expects
        // it here.
        params.put("method", "hostMobileNumer");
        params.put("mobile", phoneNumber);
        RxVolleyHttpHelper.post(httpUrl, params, callBack);
    }
    public static void getVirtualNumber(final GetVirtualNumberCallBack callBack){
        final String httpUrl = HttpConfig.host + HttpConfig.pdoCallPath;
        final MyHttpParams params = new MyHttpParams();
        // Asks for the courier's virtual number with method getCouierVirtualNumber.
        params.put("method", "getCouierVirtualNumber");
        RxVolleyHttpHelper.post(httpUrl, params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData(
                        "",
                        System.currentTimeMillis(),
                        "I",
                        "",
                        "快递100收件端—Android",
                        "",
                        ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(),
                        httpUrl,
                        params.getUrlParams().toString()
                );
            }

            @Override
            public void suc(JSONObject response) {
                final String number = response.optString("data");
                // An empty or missing data string counts as a failure.
                if (TextUtils.isEmpty(number)) {
                    callBack.getVirtualNumberFail("没有数据");
                    return;
                }
                callBack.getVirtualNumberSuc(number);
            }

            @Override
            public void notSuc(String info) {
                callBack.getVirtualNumberFail(info);
            }
        });
    }
    public static void bindPhone(String phoneNumber,final MyHttpCallBack callBack){
        final String httpUrl = HttpConfig.host + HttpConfig.pdoApplyPath;
        final MyHttpParams params = new MyHttpParams();
        // Uses the same saveapply request as commitPDOOpenExpressBrandInfo, but with act MOBILEBAK
        // to store a backup phone.
        params.put("method", "saveapply");
        JSONObject reqParam = new JSONObject();
        try {
            reqParam.put("act", "MOBILEBAK");
            reqParam.put("mobileBak", phoneNumber);
            if (!TextUtils.isEmpty(PDOPageEntrance.APPLY_SOURCE)) {
                reqParam.put("applySource", PDOPageEntrance.APPLY_SOURCE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("reqparams", reqParam.toString());
        RxVolleyHttpHelper.post(httpUrl, params, callBack);
    }
    public static void getThisPhoneNumber(final GetThisPhoneNumberCallBack callBack){
        final String httpUrl = HttpConfig.host + HttpConfig.pdoCallPath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "getLocalMobile");
        // Uses the helper's getNoRetry variant rather than get.
        RxVolleyHttpHelper.getNoRetry(httpUrl, params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData(
                        "",
                        System.currentTimeMillis(),
                        "I",
                        "",
                        "快递100收件端—Android",
                        "",
                        ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(),
                        httpUrl,
                        params.getUrlParams().toString()
                );
            }

            @Override
            public void suc(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                // A success needs both a data object and a non-empty localMobile; either missing
                // gives the same failure text.
                if (data == null) {
                    callBack.getThisPhoneNumberFail("没有数据");
                    return;
                }
                final String localMobile = data.optString("localMobile");
                if (TextUtils.isEmpty(localMobile)) {
                    callBack.getThisPhoneNumberFail("没有数据");
                    return;
                }
                callBack.getThisPhoneNumberSuc(localMobile);
            }

            @Override
            public void notSuc(String info) {
                callBack.getThisPhoneNumberFail(info);
            }
        });
    }

    public static void uploadTalkInfo(String expid, String callPhone, long thisPhoneTalkTime) {
        String url = HttpConfig.host + HttpConfig.callRecordPath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "add");
        params.put("expid", expid);
        params.put("sMobile", callPhone);
        // The call duration is sent as the long given, with no unit change here.
        params.put("duration", thisPhoneTalkTime);
        // A null callback is passed, so the caller learns nothing about the result.
        RxVolleyHttpHelper.post(url, params, null);

    }

    public static void setGetDarkStatus(boolean open, MyOKHttpCallBack callBack) {
        // true maps to 1 and false to 0; the -1 passed below leaves the today-send setting
        // untouched.
        int targetStatus = open ? 1 : 0;
        changeGetDarkSetting(targetStatus, -1, callBack);
    }

    public static void setGetDarkTodaySend(boolean todaySend, MyOKHttpCallBack callBack) {
        // Mirrors setGetDarkStatus: only todaySent changes, because nightService gets -1.
        int todaySendTarget = todaySend ? 1 : 0;
        changeGetDarkSetting(-1, todaySendTarget, callBack);
    }

    /**
     * 改变暗枪配置
     *
     * @param settingData 0 关闭暗枪 1 开启暗枪 -1 不设置
     * @param todaySend   -1 不设置
     */
    public static void changeGetDarkSetting(int settingData, int todaySend, MyOKHttpCallBack callback) {
        String url = HttpConfig.host + HttpConfig.employeePath;
        // Uses OKHttpHelper with a string map, unlike the RxVolley calls above.
        HashMap<String, String> map = new HashMap<>();
        map.put("method", "setnightservice");

        // Any value other than -1 is sent as text; for example (1, -1) sends nightService=1 with
        // no todaySent key.
        if (settingData != -1) {
            map.put("nightService", settingData + "");
        }
        if (todaySend != -1) {
            map.put("todaySent", todaySend + "");
        }
        OKHttpHelper.get(url, map, callback);
    }

    /**
     * @param type 0 生效用户 1 停用用户 2 休眠用户
     */
    public static void getCustomersList(int type, String keyWord, int begin, int limit, GetCustomersListCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.monthpath;
        HashMap<String, String> map = new HashMap<>();
        map.put("method", "list");
        // Types 0, 1 and 2 map to the status filters ACTIVE, DELETE and SLEEP; any other type
        // sends no status key.
        switch (type) {
            case 0:
                map.put("status", "ACTIVE");
                break;
            case 1:
                map.put("status", "DELETE");
                break;
            case 2:
                map.put("status", "SLEEP");
                break;
            default:
                break;
        }

        // Paging values are sent as decimal strings.
        map.put("beginrow", begin + "");
        map.put("limit", limit + "");
        // A null keyword leaves the key out, while an empty string is still sent.
        if (keyWord != null) {
            map.put("keyword", keyWord);
        }

        OKHttpHelper.get(url, map, new MyOKHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                JSONArray dataJsonArray = jsonObject.optJSONArray("data");
                List<MonthCustListItem> list = new ArrayList<>();
                // The list is always built, even if empty, so getSuc is called whether or not
                // there are customers.
                if (dataJsonArray != null && dataJsonArray.length() > 0) {
                    for (int i = 0; i < dataJsonArray.length(); i++) {
                        JSONObject itemObject = dataJsonArray.optJSONObject(i);
                        MonthCustListItem item = new MonthCustListItem();
                        item.name = itemObject.optString("name");
                        item.waitBuild = itemObject.optInt("waitBuild");
                        item.waitPay = itemObject.optInt("waitPay");
                        item.no = itemObject.optString("no");
                        // id and workerId are read as long, so a missing field gives 0.
                        item.id = itemObject.optLong("id");
                        item.monthOrderCount = itemObject.optInt("monthOrderCount");
                        item.displayBill = itemObject.optBoolean("displayBill");
                        item.contact = itemObject.optString("contact");
                        item.needmktelec = itemObject.optString("needmktelec");
                        item.url = itemObject.optString("url");
                        item.status = itemObject.optString("status");
                        item.person = itemObject.optString("person");
                        item.workerId = itemObject.optLong("workerId");
                        list.add(item);
                    }
                }

                JSONObject data1 = jsonObject.optJSONObject("data1");
                MonthListTopData data = new MonthListTopData();
                // Without data1 the top counts keep their default values.
                if (data1 != null) {
                    data.newAcceptCount = data1.optInt("applyCustCount");
                    data.mayBeMonthCount = data1.optInt("potentialCustCount");
                    data.stopCustomersCount = data1.optInt("deleteCustCount");
                }
                callBack.getSuc(list, data);
            }

            @Override
            public void notSuc(String info) {
                callBack.getFail(info);
            }

        });
    }

    /**
     * 获取金蝶客户列表
     *
     * @param type     0 生效用户 1 停用用户 2 休眠用户
     */
    public static void getJDCustomersList(int type, String keyWord, int begin, int limit, GetCustomersListCallBack callBack) {
        // Same list request as getCustomersList with one extra fixed product filter below; parsing
        // is the same too.
        String url = HttpConfig.host + HttpConfig.monthpath;
        HashMap<String, String> map = new HashMap<>();
        map.put("method", "list");
        switch (type) {
            case 0:
                map.put("status", "ACTIVE");
                break;
            case 1:
                map.put("status", "DELETE");
                break;
            case 2:
                map.put("status", "SLEEP");
                break;
            default:
                break;
        }
        map.put("beginrow", begin + "");
        map.put("limit", limit + "");
        // This fixed product value is the only request difference from getCustomersList.
        map.put("product", "KINGDEE");
        if (keyWord != null) {
            map.put("keyword", keyWord);
        }

        OKHttpHelper.get(url, map, new MyOKHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                JSONArray dataJsonArray = jsonObject.optJSONArray("data");
                List<MonthCustListItem> list = new ArrayList<>();
                if (dataJsonArray != null && dataJsonArray.length() > 0) {
                    for (int i = 0; i < dataJsonArray.length(); i++) {
                        JSONObject itemObject = dataJsonArray.optJSONObject(i);
                        MonthCustListItem item = new MonthCustListItem();
                        item.name = itemObject.optString("name");
                        item.waitBuild = itemObject.optInt("waitBuild");
                        item.waitPay = itemObject.optInt("waitPay");
                        item.no = itemObject.optString("no");
                        item.id = itemObject.optLong("id");
                        item.monthOrderCount = itemObject.optInt("monthOrderCount");
                        item.displayBill = itemObject.optBoolean("displayBill");
                        item.contact = itemObject.optString("contact");
                        item.needmktelec = itemObject.optString("needmktelec");
                        item.url = itemObject.optString("url");
                        item.status = itemObject.optString("status");
                        item.person = itemObject.optString("person");
                        item.workerId = itemObject.optLong("workerId");
                        list.add(item);
                    }
                }

                JSONObject data1 = jsonObject.optJSONObject("data1");
                MonthListTopData data = new MonthListTopData();
                if (data1 != null) {
                    data.newAcceptCount = data1.optInt("applyCustCount");
                    data.mayBeMonthCount = data1.optInt("potentialCustCount");
                    data.stopCustomersCount = data1.optInt("deleteCustCount");
                }
                // Like getCustomersList, getSuc is called even when both the list and the top data
                // are empty.
                callBack.getSuc(list, data);
            }

            @Override
            public void notSuc(String info) {
                callBack.getFail(info);
            }
        });
    }

    public static void monthGetOnLine(String billId, String payWay, MonthGetOnLineCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.monthpath;
        HashMap<String, String> map = new HashMap<>();
        map.put("method", "payOnline");
        // The bill id goes under reportId and the payment way under payway.
        map.put("reportId", billId);
        map.put("payway", payWay);

        OKHttpHelper.get(url, map, new MyOKHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                String orderId = jsonObject.optString("orderid");
                String code = null;
                // payWay decides how the QR content is read from the response; it is the method
                // argument, captured by this inner class.
                switch (payWay) {
                    case "QR_WEIXIN":
                        try {
                            // For QR_WEIXIN the qrcode field is itself a JSON string, and its
                            // codeUrl is the code; a missing qrcode gives "", which fails to parse
                            // and leaves code null.
                            String qrString = jsonObject.optString("qrcode");
                            JSONObject qrJSONObject = new JSONObject(qrString);
                            code = qrJSONObject.optString("codeUrl");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "QR_ZHIFUBAO":
                        // For QR_ZHIFUBAO qrcode is used as it is; optString returns "" when the
                        // field is missing, so code is then empty but not null and still counts as
                        // success.
                        code = jsonObject.optString("qrcode");
                        break;

                    default:
                        break;
                }
                // Any other payWay leaves code null, so it ends in getOnLineFail with a fixed
                // text.
                if (code != null) {
                    callBack.getOnLineSuc(code, orderId);
                } else {
                    callBack.getOnLineFail("未获取到支付二维码");
                }
            }

            @Override
            public void notSuc(String info) {
                // Failure calls both methods: first the message, then the status code from
                // getCode() with the message.
                callBack.getOnLineFail(info);
                callBack.onFailure(getCode(), info);
            }
        });
    }

    /**
     * 设置包月可用的快递公司
     *
     * @param customerId 包月客户的id
     * @param kuaidiCom  快递公司的 comcode
     * @param open       该快递公司是不是开启可用状态
     */
    public static void setMonthExpressStatus(String customerId, String kuaidiCom, boolean open, MyOKHttpCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.monthpath;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("method", "saveCooperates");
        hashMap.put("customerId", customerId);
        hashMap.put("kuaidiCom", kuaidiCom);
        // open sends status 0 and closed sends 1.
        hashMap.put("status", open ? "0" : "1");
        OKHttpHelper.get(url, hashMap, callBack);
    }

    public static void getMonthExpressList(String customerId, GetMonthExpressListCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.monthpath;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("method", "getCooperates");
        hashMap.put("customerId", customerId);
        OKHttpHelper.get(url, hashMap, new MyOKHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                List<MonthExpressListPage.MonthExpressInfo> list = new ArrayList<>();
                // A missing data array gives a success with an empty list.
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject itemJSONObject = jsonArray.optJSONObject(i);
                        MonthExpressListPage.MonthExpressInfo info = new MonthExpressListPage.MonthExpressInfo();
                        info.comcode = itemJSONObject.optString("kuaidiCom");
                        // Only status 0 reads as enabled, matching what setMonthExpressStatus
                        // sends for open.
                        info.status = itemJSONObject.optString("status").equals("0");
                        list.add(info);
                    }
                }
                callBack.getMonthExpressListSuc(list);
            }

            @Override
            public void notSuc(String info) {
                callBack.getMonthExpressListFail(info);
            }
        });
    }

    /**
     * 获取账单支付状态
     *
     * @param monthBillId 账单id
     */
    public static void getMonthBillPayStatus(String monthBillId, GetPayStatusCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.monthpath;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("method", "getpaystatus");
        hashMap.put("reportId", monthBillId);

        OKHttpHelper.get(url, hashMap, new MyOKHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                String message = jsonObject.optString("message");
                // Only the exact message PAYED counts as paid; any other or missing message calls
                // notPayed.
                if (message.equals("PAYED")) {
                    callBack.payed();
                } else {
                    callBack.notPayed();
                }
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                callBack.getPayStatusFail(info);
            }
        });
    }

    /**
     * 获取当前是否充值状态的回调
     */
    public interface GetPayStatusCallBack {
        void payed();

        void notPayed();

        void getPayStatusFail(String info);
    }

    /**
     * 上报点击了分享
     */
    public static void tellClickShare() {
        String url = HttpConfig.host + HttpConfig.employeePath;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("method", "shareQrcode");
        // Only reports the share click; both handlers are empty, so the result is ignored.
        OKHttpHelper.get(url, hashMap, new MyOKHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {

            }

            @Override
            public void notSuc(String info) {

            }
        });
    }

    public static void getMyRewardInfo(GetMyRewardInfoCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.rewardPath;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("method", "getChangeRewardAccount");
        OKHttpHelper.get(url, hashMap, new MyOKHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                JSONObject dataJSONObject = jsonObject.optJSONObject("data");
                MyRewardInfo info = new MyRewardInfo();
                // A missing data object still gives a success, with an empty MyRewardInfo.
                if (dataJSONObject == null) {
                    callBack.getMyRewardInfoSuc(info);
                    return;
                }
                // balance and total are kept as the server's strings.
                info.moneyCanGet = dataJSONObject.optString("balance");
                info.moneyTotal = dataJSONObject.optString("total");
                callBack.getMyRewardInfoSuc(info);
            }

            @Override
            public void notSuc(String info) {
                callBack.getMyRewardInfoFail(info);
            }
        });
    }

    public interface GetMonthExpressListCallBack {
        void getMonthExpressListSuc(List<MonthExpressListPage.MonthExpressInfo> infos);

        void getMonthExpressListFail(String info);
    }

    public interface GetCustomersListCallBack {
        void getSuc(List<MonthCustListItem> list, MonthListTopData monthListTopData);

        void getFail(String info);
    }

    public interface MonthGetOnLineCallBack {
        void getOnLineSuc(String qrString, String orderId);

        void getOnLineFail(String info);

        void onFailure(String code, String info);
    }

    public interface GetMyRewardInfoCallBack {
        void getMyRewardInfoSuc(MyRewardInfo myRewardInfo);

        void getMyRewardInfoFail(String info);
    }

    /**
     * 给保价单绑定一张货物的图片
     */
    public static void bindPicToValins(String expid, String url, MyHttpCallBack callBack) {
        String requestUrl = HttpConfig.host + HttpConfig.insurancePath;
        MyHttpParams param = new MyHttpParams();
        param.put("method", "uploadCargoPic");
        // The picture url is URL-encoded; expid is sent as it is.
        param.put("cargoPicUrl", EncodeHelper.encode(url));
        param.put("expid", expid);

        // The caller's callback receives the raw response.
        RxVolleyHttpHelper.get(requestUrl, param, callBack);
    }

    /**
     * 计算平台保费
     */
    public static void calcPlatformValins(String expid, String declareValue, CalcPlatformValinsCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.insurancePath;
        MyHttpParams param = new MyHttpParams();
        param.put("method", "updatetPremium");
        param.put("expid", expid);
        // The declared value is sent as the caller's string, with no number check here.
        param.put("declareValue", declareValue);

        RxVolleyHttpHelper.get(url, param, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, param.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject jo) {
                JSONObject dataJO = jo.optJSONObject("data");
                // A success without a data object is turned into a failure with a fixed text.
                if (dataJO == null) {
                    callBack.calcPlatformValinsFail("没有数据");
                    return;
                }

                String premium = dataJO.optString("premium");

                callBack.calcPlatformValinsSuc(premium);
            }

            @Override
            public void notSuc(String info) {
                callBack.calcPlatformValinsFail(info);
            }
        });
    }

    /**
     * 删除保价单绑定的图片
     */
    public static void deleteBindValinsPic(String expid, String relUrl, MyHttpCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.insurancePath;
        MyHttpParams param = new MyHttpParams();
        param.put("method", "deleteCargoPic");
        param.put("expid", expid);
        // The url is encoded the same way as in bindPicToValins before it is sent.
        String encodeRelUrl = EncodeHelper.encode(relUrl);
        param.put("cargoPicUrl", encodeRelUrl);
        RxVolleyHttpHelper.get(url, param, callBack);
    }

    /**
     * 计算平台保费回调
     */
    public interface CalcPlatformValinsCallBack {
        void calcPlatformValinsSuc(String premium);

        void calcPlatformValinsFail(String info);
    }

    /**
     * 获取我的个性化配置信息
     */
    public static void getMineConfigure(GetMineConfigureCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.employeePath;
        MyHttpParams param = new MyHttpParams();
        param.put("method", "getmyconf");
        RxVolleyHttpHelper.post(url, param, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, param.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject jo) {
                JSONObject dataJO = jo.optJSONObject("data");
                if (dataJO == null) {
                    callBack.getMineConfigureFail("没有数据");
                    return;
                }

                MineConfigure configure = new MineConfigure();
                // dispatchPage, kdrecNew and wishesSentStatus default to -1, so a missing field
                // can be told from a real 0.
                configure.dispatchPage = dataJO.optInt("dispatchPage", -1);
                configure.kdrec = dataJO.optString("kdrec");
                configure.mktName = dataJO.optString("mktName");
                configure.mktStatus = dataJO.optString("mktStatus");
                configure.needMktElec = dataJO.optString("needMktElec");
                configure.kdrecNew = dataJO.optInt("kdrecNew", -1);
                configure.wishesSentStatus = dataJO.optInt("wishesSentStatus", -1);
                configure.wishesSentPayed = dataJO.optString("wishesSentPayed");
                configure.wishesSentIncome = dataJO.optString("wishesSentIncome");
                // The remaining int fields default to 0 and the string fields to "", as usual for
                // opt reads.
                configure.dispatchInviteActive = dataJO.optInt("dispatchInviteActive");
                configure.dispatchInviteCashback = dataJO.optString("dispatchInviteCashback");
                configure.dispatchInviteCashbackTodayCount = dataJO.optInt("dispatchInviteCashbackTodayCount");
                configure.dispatchInviteCashbackTotal = dataJO.optString("dispatchInviteCashbackTotal");
                configure.dispatchInviteCashbackWait = dataJO.optString("dispatchInviteCashbackWait");
                configure.menuConf = dataJO.optString("menuConf");
                callBack.getMineConfigureSuc(configure);
            }

            @Override
            public void notSuc(String info) {
                callBack.getMineConfigureFail(info);
            }
        });
    }

    /**
     * 获取更好寄件分享图片
     */
    public static void createBetterSendSharePic(CreateBetterSendSharePicCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.betterSendCreatePicPath;
        MyHttpParams param = new MyHttpParams();
        param.put("method", "createWishsentSharePic");
        RxVolleyHttpHelper.get(url, param, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, param.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject jo) {
                // data is passed on even when empty; no check is made here.
                String picUrl = jo.optString("data");
                callBack.createBetterSendSharePicSuc(picUrl);
            }

            @Override
            public void notSuc(String info) {
                callBack.createBetterSendSharePicFail(info);
            }
        });
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            // A null closeable is allowed; an IOException while closing is swallowed, while other
            // exceptions still reach the caller.
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * 获取广告展示图
     *
     * @param pos      获得广告的位置
     * @param callBack 回调
     */
    public static void getBannerInfo2(String pos, GetBannerCallBack2 callBack) {
        String url = HttpConfig.p_host + HttpConfig.splashPathNew;
        MyHttpParams param = new MyHttpParams();
        param.put("platform", "courier");
        param.put("os", "android");
        param.put("pos", pos);
        // Same advert request as getBannerInfo, but failures use the EMPTY_DATA marker and four
        // fields are handed on.
        RxVolleyHttpHelper.get(url, param, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, param.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject jo) {
                JSONObject dataJO = jo.optJSONObject("data");
                if (dataJO == null) {
                    // The EMPTY_DATA constant lets the caller tell an empty answer from a server
                    // error text.
                    callBack.getBannerInfoFail(GetBannerCallBack2.EMPTY_DATA);
                    return;
                }

                List<AD> ads = ADSystem.Companion.mapToADList(dataJO.optJSONArray("list"));
                if (ads.isEmpty()) {
                    callBack.getBannerInfoFail(GetBannerCallBack2.EMPTY_DATA);
                    return;
                }
                // Only the first advert is used.
                AD ad = ads.get(0);
                String description = ad.getDescription();
                String imgUrl = ad.getUrl();
                String _id = ad.get_id();
                String title = ad.getTitle();

                callBack.getBannerInfoSuc(description, imgUrl, _id, title);
            }

            @Override
            public void notSuc(String info) {
                callBack.getBannerInfoFail(info);
            }
        });
    }

    public interface GetBannerCallBack2 {
        /**
         * Passed to getBannerInfoFail when there is no data object or no adverts; a server error
         * text arrives there otherwise.
         */
        String EMPTY_DATA = "EMPTY_DATA";

        void getBannerInfoSuc(String description, String img, String _id, String title);

        void getBannerInfoFail(String info);
    }

    /**
     * 获取我的个性化配置信息回调
     */
    public interface GetMineConfigureCallBack {
        void getMineConfigureSuc(MineConfigure configure);

        void getMineConfigureFail(String info);
    }

    /**
     * 获取分享更好寄件图片回调
     */
    public interface CreateBetterSendSharePicCallBack {
        void createBetterSendSharePicSuc(String picUrl);

        void createBetterSendSharePicFail(String info);
    }

    /**
     * 查询平台单信息的回调
     */
    public interface CheckPlatformOrderInfoCallBack {
        void checkPlatformOrderInfoSuc(PlatformOrderCheckInfo info);

        void checkPlatformOrderInfoFail(String error);
    }

    /**
     * 开启或关闭平台单的回调
     */
    public interface OpenOrClosePlatformOrdersCallBack {
        void openOrClosePlatformOrdersSuc();

        void openOrClosePlatformOrdersFail(String error);
    }

    /**
     * 给寄件人发送短信的回调
     */
    public interface SendMsgToSenderCallBack {
        void sendMsgToSenderSuc();

        void sendMsgToSenderFail(String error);
    }

    /**
     * 删除未激活月结的回调
     */
    public interface DeleteMonthUnactiveCallBack {
        void deleteMonthUnactiveSuc();

        void deleteMonthUnactiveFail(String error);
    }

    public interface GetNumberCallBack {
        void getNumberSuc(GetNumberBackBean bean);

        /**
         * Receives the status code, message, type and raw JSON that the base callback kept from
         * the failed response.
         */
        void getNumberFail(String code, String error, String type, JSONObject json);
    }

    /**
     * 获取包裹图片的回调
     */
    public interface GetPackagePicCallBack {
        void getPackagePicSuc(ArrayList<String> picList);

        void getPackagePicFail(String error);
    }

    /**
     * 获取自动打印范围的回调
     */
    public interface GetPrintRangeCallBack {
        void getPrintRangeSuc(AutoPrintDetail printRange);

        void getPrintRangeFail(String error);
    }

    public interface GetAnYiDiStatusCallBack {
        /**
         * Chosen when the data object has status 0.
         */
        void isAuthAndOpen();

        //认证了但是没开启
        void isAuthButNotOpen();

        //没开启，没认证
        void notAuthSureNotOpen();

        /**
         * Used for a missing data object and for failure codes other than 600.
         */
        void getFail(String error);
    }

    public interface GetRealSettingTipsCallBack {
        void getFail(String error);

        /**
         * Receives the response message as it is.
         */
        void getWhatSupport(String support);
    }

    /**
     * 填写网点/渠道资料
     */
    public static void completeMarketInfo(String comcode, String mktName,
                                          String address, int visitTime,
                                          MyHttpCallBack callBack) {
        final String url = HttpConfig.host + HttpConfig.mktInfoPath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "supplementMktInfo");
        // The company code is optional and only sent when it has a value.
        if (StringUtils.hasValue(comcode)) {
            params.put("kuaidicom", comcode);
        }
        // Name and address are URL-encoded; visitTime is sent as an int.
        params.put("mktName", EncodeHelper.encode(mktName));
        params.put("address", EncodeHelper.encode(address));
        params.put("visitTime", visitTime);
        RxVolleyHttpHelper.get(url, params, callBack);
    }

    /**
     *  得到安易递的开启情况：
     *
     *  1、认证了且开启（status 为 0）
     *  2、认证了未开启
     *  3、没认证也没开启（返回码 600）
     */
    public static void getAnYiDiStatus(final GetAnYiDiStatusCallBack callBack) {
        final String url = HttpConfig.host + HttpConfig.employeePath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "checkanyidiauth");
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("",
                        System.currentTimeMillis(),
                        "I",
                        "",
                        "\u5feb\u9012100\u6536\u4ef6\u7aef\u2014Android",
                        "",
                        ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject json) {
                JSONObject object = json.optJSONObject("data");
                // A success without a data object is reported through getFail.
                if (object == null) {
                    callBack.getFail("\u6570\u636e\u5f02\u5e38");
                    return;
                }
                // Any status other than 0, including a missing one, is read as authenticated but
                // not open.
                String status = object.optString("status");
                if (status.equals("0")) {
                    callBack.isAuthAndOpen();
                } else {
                    callBack.isAuthButNotOpen();
                }
            }

            @Override
            public void notSuc(String info) {
                // Only status code 600 means not authenticated; every other failure goes to
                // getFail.
                if (getCode().equals("600")) {
                    callBack.notAuthSureNotOpen();
                } else {
                    callBack.getFail(info);
                }
            }
        });

    }

    public static void changeAnYiDiStatus(boolean open, MyHttpCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.employeePath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "switchanyidi");
        // The flag is inverted: open sends 0 and close sends 1.
        params.put("status", !open ? 1 : 0);
        RxVolleyHttpHelper.post(url, params, callBack);
    }

    public static void anYiDiAuthAndOpen(String userName, String phone, String idCard, String courierCom, String netName, String netCode, MyHttpCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.employeePath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "anyidiauth");
        // Name and net name are URL-encoded, while mobile, card number and company code are sent
        // as given.
        params.put("name", EncodeHelper.encode(userName));
        params.put("mobile", phone);
        params.put("cardnum", idCard);
        params.put("kuaidicom", courierCom);
        params.put("netName", EncodeHelper.encode(netName));
        // netCode is only sent when it has a value, and then encoded as well.
        if (StringUtils.hasValue(netCode)) {
            params.put("netCode", EncodeHelper.encode(netCode));
        }
        RxVolleyHttpHelper.post(url, params, callBack);
    }

    /**
     * 实名认证相关的信息获取
     */
    public static void getRealSettingTips(final GetRealSettingTipsCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.elecPath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "realnamesupport");
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("",
                        System.currentTimeMillis(),
                        "I",
                        "",
                        "\u5feb\u9012100\u6536\u4ef6\u7aef\u2014Android",
                        "",
                        ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject json) {
                // The message field is handed over as the supported list, with no parsing here.
                callBack.getWhatSupport(json.optString("message"));
            }

            @Override
            public void notSuc(String info) {
                callBack.getFail(info);
            }
        });
    }

    public static void checkPlatformOrderInfo(CheckPlatformOrderInfoCallBack callBack) {
        // Defaults to an active check, without the popup flag.
        checkPlatformOrderInfo(false, callBack);
    }

    /**
     * 监测平台单的信息
     */
    public static void checkPlatformOrderInfo(boolean passivePop, final CheckPlatformOrderInfoCallBack callBack) {
        final String url = HttpConfig.host + HttpConfig.employeePath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "kdreccheckV2");
        // popup=popup is only added for a passive check.
        if (passivePop) {
            params.put("popup", "popup");
        }
        // The handler is built with false, unlike most handlers here that use the no-arg
        // constructor.
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack(false) {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("",
                        System.currentTimeMillis(),
                        "I",
                        "",
                        "\u5feb\u9012100\u6536\u4ef6\u7aef\u2014Android",
                        "",
                        ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                PlatformOrderCheckInfo info = new PlatformOrderCheckInfo();
                // All fields are read from the top level of the response, not from a data object.
                info.alive = json.optInt("alive");
                info.allCount = json.optInt("allcount");
                info.minAllCount = json.optInt("minallcount");
                info.finishPct = json.optString("finishpct");
                info.minFinishPct = json.optString("minfinishpct");
                info.kdRec = json.optBoolean("kdrec");
                info.matchKDRec = json.optBoolean("matchkdrec");
                info.recCount = json.optInt("reccount");
                info.against = json.optInt("against");
                info.maxagainst = json.optInt("maxagainst");
                info.newmkt = json.optInt("newmkt");
                info.minexps = json.optInt("minexps");
                info.finishcount = json.optInt("finishcount");
                info.popup = json.optBoolean("popup");
                info.expcounts = json.optInt("expcounts");
                // The count read from expgotcounts is stored as pushGetCount.
                info.pushGetCount = json.optInt("expgotcounts");
                callBack.checkPlatformOrderInfoSuc(info);

            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                callBack.checkPlatformOrderInfoFail(info);
            }
        });
    }

    /**
     * 开启或者关闭平台单
     */
    public static void openOrClosePlatformOrders(boolean open, final OpenOrClosePlatformOrdersCallBack callBack) {
        final String url = HttpConfig.host + HttpConfig.employeePath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "kdrecmodifyV2");
        // open sends 1 and close sends 2, not 0.
        params.put("kdrec", open ? "1" : "2");
        // Built with false, like the handler in checkPlatformOrderInfo.
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack(false) {

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("",
                        System.currentTimeMillis(),
                        "I",
                        "",
                        "\u5feb\u9012100\u6536\u4ef6\u7aef\u2014Android",
                        "",
                        ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                callBack.openOrClosePlatformOrdersSuc();
            }

            @Override
            public void notSuc(String message) {
                super.notSuc(message);
                callBack.openOrClosePlatformOrdersFail(message);
            }
        });
    }

    /**
     * 取件给寄件人发短信
     */
    public static void sendMsgToSender(String expid, final SendMsgToSenderCallBack callBack) {
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "smsNotice");
        params.put("type", "1");
        params.put("expid", expid);
        // easyPost is given no url here; the log record names a fixed path string as its target.
        RxVolleyHttpHelper.easyPost(params, new MyHttpCallBack() {

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("",
                        System.currentTimeMillis(),
                        "I",
                        "",
                        "\u5feb\u9012100\u6536\u4ef6\u7aef\u2014Android",
                        "",
                        ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), "/open/test/mktcourier.do", params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject json) {
                // The response body is not read; success only means the server accepted the
                // request.
                callBack.sendMsgToSenderSuc();
            }

            @Override
            public void notSuc(String message) {
                callBack.sendMsgToSenderFail(message);
            }
        });
    }

    /**
     * 删除不活跃的月结客户
     */
    public static void deleteMonthUnactive(String custId, final DeleteMonthUnactiveCallBack callBack) {
        final String url = HttpConfig.host + HttpConfig.monthpath;
        final MyHttpParams params = new MyHttpParams();
        // The customer id goes under id with method delunactivecustomer.
        params.put("method", "delunactivecustomer");
        params.put("id", custId);
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("",
                        System.currentTimeMillis(),
                        "I",
                        "",
                        "\u5feb\u9012100\u6536\u4ef6\u7aef\u2014Android",
                        "",
                        ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                callBack.deleteMonthUnactiveSuc();
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                callBack.deleteMonthUnactiveFail(info);
            }
        });
    }

    /**
     * 快递100获得单号
     */
    public static void getNumber(String serviceType, final String comcode, String destType, final GetNumberCallBack callback) {
        try {
            // The url and params are final because the inner handler reads them for the log
            // record.
            final String url = HttpConfig.host + HttpConfig.path;
            final MyHttpParams params = new MyHttpParams();
            params.put("method", "elecorderinfo");
            params.put("encrypt", "true");
            // The service type is percent-encoded as UTF-8 with URLEncoder, a charset every Java
            // platform must support, so the catch below is not reached in practice.
            params.put("servicetype", URLEncoder.encode(serviceType, "UTF-8"));
            params.put("kuaidicom", comcode);
            params.put("id", destType);

            RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
                @Override
                public UploadLogParamsData getUploadLogParams() {
                    return new UploadLogParamsData("",
                            System.currentTimeMillis(),
                            "I",
                            "",
                            "\u5feb\u9012100\u6536\u4ef6\u7aef\u2014Android",
                            "",
                            ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
                }

                @Override
                public void suc(JSONObject json) {
                    super.suc(json);
                    GetNumberBackBean bean = new GetNumberBackBean();
                    bean.comcode = comcode;
                    String bulkpen = json.optString("bulkpen");
                    // Each text field becomes "" whenever StringUtils.noValue says it has no
                    // value, so the bean never holds null for these.
                    bean.bulkpen = StringUtils.noValue(bulkpen) ? "" : bulkpen;
                    String pkgName = json.optString("pkgName");
                    bean.packageName = StringUtils.noValue(pkgName) ? "" : pkgName;
                    String destCode = json.optString("destCode");
                    bean.destCode = StringUtils.noValue(destCode) ? "" : destCode;
                    String orderNumber = json.optString("kuaidinum");
                    bean.expressNumber = StringUtils.noValue(orderNumber) ? "" : orderNumber;
                    // rest is read as an int and gives 0 when missing.
                    bean.leftCount = json.optInt("rest");
                    bean.destSortingCode = json.optString("destSortingCode");
                    String childNum = json.optString("childNum");
                    // childNum is split on commas; for example A1,A2,A3 gives three child numbers
                    // and a count of 3, while no value gives a count of 0 and leaves childNums
                    // unset.
                    if (StringUtils.hasValue(childNum)) {
                        bean.childNums = childNum.split(",");
                        bean.childOrderCount = bean.childNums.length;
                    } else {
                        bean.childOrderCount = 0;
                    }
                    bean.tips = json.optString("tips");
                    callback.getNumberSuc(bean);
                }

                @Override
                public void notSuc(String info) {
                    super.notSuc(info);
                    // The code, type and raw JSON come from the base callback, so the caller can
                    // act on the exact failure.
                    callback.getNumberFail(
                            getCode(),
                            info,
                            getType(),
                            getJson()
                    );
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    /**
     * 快递100获得单号 V2
     */
    public static void getNumberV2(String serviceType, final String comcode, String sendType, EleBillAccountSimpleData data, final GetNumberCallBack callback) {
        try {
            final String url = HttpConfig.host + HttpConfig.path;
            final MyHttpParams params = new MyHttpParams();
            // Same as getNumber but with method elecorderinfoV2 and an optional account.
            params.put("method", "elecorderinfoV2");
            params.put("encrypt", "true");
            params.put("servicetype", URLEncoder.encode(serviceType, "UTF-8"));
            params.put("kuaidicom", comcode);
            params.put("id", sendType);

            // With an account, its id and share id are sent as elecAccountId and shareId; without
            // one, neither key is sent.
            if(data!=null){
                params.put("elecAccountId", data.getId());
                params.put("shareId", data.getShareId());
            }

            RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
                @Override
                public UploadLogParamsData getUploadLogParams() {
                    return new UploadLogParamsData("",
                            System.currentTimeMillis(),
                            "I",
                            "",
                            "\u5feb\u9012100\u6536\u4ef6\u7aef\u2014Android",
                            "",
                            ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
                }

                @Override
                public void suc(JSONObject json) {
                    super.suc(json);
                    GetNumberBackBean bean = new GetNumberBackBean();
                    bean.comcode = comcode;
                    String bulkpen = json.optString("bulkpen");
                    bean.bulkpen = StringUtils.noValue(bulkpen) ? "" : bulkpen;
                    String pkgName = json.optString("pkgName");
                    bean.packageName = StringUtils.noValue(pkgName) ? "" : pkgName;
                    String destCode = json.optString("destCode");
                    bean.destCode = StringUtils.noValue(destCode) ? "" : destCode;
                    String orderNumber = json.optString("kuaidinum");
                    bean.expressNumber = StringUtils.noValue(orderNumber) ? "" : orderNumber;
                    bean.leftCount = json.optInt("rest");
                    bean.destSortingCode = json.optString("destSortingCode");
                    String childNum = json.optString("childNum");
                    if (StringUtils.hasValue(childNum)) {
                        // Same child number split as getNumber: the count always equals the number
                        // of comma-separated parts.
                        bean.childNums = childNum.split(",");
                        bean.childOrderCount = bean.childNums.length;
                    } else {
                        bean.childOrderCount = 0;
                    }
                    bean.tips = json.optString("tips");
                    callback.getNumberSuc(bean);
                }

                @Override
                public void notSuc(String info) {
                    super.notSuc(info);
                    callback.getNumberFail(
                            getCode(),
                            info,
                            getType(),
                            getJson()
                    );
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取包裹的图片地址
     */
    public static void getPackagePic(String orderNum, final GetPackagePicCallBack callback) {
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "sentpic");
        params.put("opt", "get");
        params.put("expid", orderNum);
        params.put("type", "cargo");
        // easyGet sends to the default path, which is why the log record names a fixed path
        // string.
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("",
                        System.currentTimeMillis(),
                        "I",
                        "",
                        "\u5feb\u9012100\u6536\u4ef6\u7aef\u2014Android",
                        "",
                        ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), "/open/test/mktcourier.do", params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                JSONArray data = json.optJSONArray("data");
                ArrayList<String> picList = new ArrayList<>();
                // No pictures is a success with an empty list.
                if (data == null || data.length() == 0) {
                    callback.getPackagePicSuc(picList);
                    return;
                }
                for (int i = 0; i < data.length(); i++) {
                    // Each relative path gets the server base url in front, after one trailing
                    // slash has been stripped from the base, so a base ending in / and a path
                    // starting with / do not give //.
                    picList.add(HttpConnectCache.Companion.serverUrl(ApiService.Companion.getHTTP_BASE_URL_C()).replaceAll("/$", "") + data.optString(i));
                }
                callback.getPackagePicSuc(picList);
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                callback.getPackagePicFail(info);
            }
        });
    }

    /**
     * 获得可以自动打印的范围
     */
    public static void getPrintRange(final GetPrintRangeCallBack callback) {
        String url = HttpConfig.printBoxHost + HttpConfig.getPrintRangePath;
        final MyHttpParams params = new MyHttpParams();
        // No request parameters are added here besides what the helper may add.
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("",
                        System.currentTimeMillis(),
                        "I",
                        "",
                        "\u5feb\u9012100\u6536\u4ef6\u7aef\u2014Android",
                        "",
                        ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject jsonSrc) {
                JSONObject object = jsonSrc.optJSONObject("data");
                // A missing data object is a failure; missing customers is still a success with
                // only the two counts filled.
                if (object == null) {
                    callback.getPrintRangeFail("\u6ca1\u6709\u6570\u636e");
                    return;
                }
                AutoPrintDetail detail = new AutoPrintDetail();
                // The two range flags are read as ints, so a missing field gives 0.
                detail.feeCustomer = object.optInt("feeCustomer");
                detail.freeCustomer = object.optInt("freeCustomer");
                JSONArray customers = object.optJSONArray("customers");
                if (customers == null || customers.length() == 0) {
                    callback.getPrintRangeSuc(detail);
                    return;
                }
                JSONObject customerJson;
                AutoPrintDetail.Customer customer;
                for (int i = 0; i < customers.length(); i++) {
                    customerJson = customers.optJSONObject(i);
                    customer = new AutoPrintDetail.Customer();
                    customer.name = customerJson.optString("name");
                    customer.no = customerJson.optString("no");
                    customer.id = customerJson.optString("id");
                    customer.printtype = customerJson.optInt("printtype");
                    // Customers are appended to the detail's own list, in response order.
                    detail.customers.add(customer);
                }
                callback.getPrintRangeSuc(detail);

            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                callback.getPrintRangeFail(info);
            }
        });
    }

    /**
     * 保存选中的要打印的月结Id
     */
    public interface SaveProtocolAutoPrintIdsCallBack {
        void saveProtocolAutoPrintIdsSuc();

        void saveProtocolAutoPrintIdsFail(String info);
    }

    public static void saveProtocolAutoPrintIds(String openIds, final SaveProtocolAutoPrintIdsCallBack callBack) {
        String url = HttpConfig.printBoxHost + HttpConfig.saveProtocolAutoPrintIdsHost;
        MyHttpParams params = new MyHttpParams();
        // openIds is sent as the caller's string, with no checks here.
        params.put("openIds", openIds);
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "",
                        "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject t) {
                super.suc(t);
                callBack.saveProtocolAutoPrintIdsSuc();
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                callBack.saveProtocolAutoPrintIdsFail(info);
            }
        });
    }

    /**
     * 保存打印范围的回调
     */
    public interface SaveRangeCallBack {
        void saveRangeSuc();

        void saveRangeFail(String info);
    }

    public static void saveRange(boolean savePersonal, boolean saveProtocol, final SaveRangeCallBack callBack) {
        String url = HttpConfig.printBoxHost + HttpConfig.saveRangeHost;
        MyHttpParams params = new MyHttpParams();
        // The protocol flag goes under feeCustomer and the personal flag under freeCustomer, each
        // as 1 or 0; getPrintRange reads the same two names back.
        params.put("feeCustomer", saveProtocol ? 1 : 0);
        params.put("freeCustomer", savePersonal ? 1 : 0);
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "",
                        "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject t) {
                super.suc(t);
                callBack.saveRangeSuc();
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                callBack.saveRangeFail(info);
            }
        });
    }

    public static void getCompaniesAndServiceTypes(String expid, MyHttpCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.elecPath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "kuaidiserviceallV2");
        params.put("expid", expid);
        // The caller's callback receives the raw response.
        RxVolleyHttpHelper.get(url, params, callBack);
    }

    public static void getPayStatus(String expid, final GetPayStatusCallBack callBack) {
        // Defaults to treating the id as an expid.
        getPayStatus(expid, false, callBack);
    }

    public static void getPayStatus(String id, boolean isOrderId, final GetPayStatusCallBack callBack) {
        // Plain HttpParams is used here, unlike most calls that use MyHttpParams.
        HttpParams params = new HttpParams();
        params.put("method", "getpaystatus");
        // The flag only chooses the key: orderid for an order id, expid otherwise.
        if (isOrderId) {
            params.put("orderid", id);
        } else {
            params.put("expid", id);
        }
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "",
                        "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(), "/open/test/mktcourier.do",
                        params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject t) {
                String status = t.optString("message");
                // Only the exact message PAYED counts as paid, as in getMonthBillPayStatus.
                if (status.equals("PAYED")) {
                    callBack.payed();
                } else {
                    callBack.notPayed();
                }
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                callBack.getPayStatusFail(info);
            }
        });
    }

    public static void cancelPayedOrder(String expid, MyHttpCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.elecPath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "recyclenum");
        params.put("expid", expid);
        // callBack must not be null; when its logParams exists, the target url and parameters are
        // written into it before the request is sent.
        if (callBack.logParams != null) {
            callBack.logParams.setTarget(url);
            callBack.logParams.setData(params.getUrlParams().toString());
        }
        RxVolleyHttpHelper.get(url, params, callBack);
    }

    /**
     * 获取所有客户的回调
     */
    public interface GetAllCustomerCallBack {
        void getAllCustomerSuc(String[] kds, String[] ids);

        void getAllCustomerFail(String reason);
    }

    public static void getAllCustomer(final GetAllCustomerCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.monthpath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "findall");
        // Only active customers, starting at row 0 and capped at 999 rows.
        params.put("status", "ACTIVE");
        params.put("beginrow", "0");
        params.put("limit", "999");
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "",
                        "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject t) {
                super.suc(t);
                JSONArray array = t.optJSONArray("data");
                if (array == null || array.length() == 0) {
                    callBack.getAllCustomerFail("没有数据");
                } else {
                    // Names and ids are filled into two arrays of the same length, so index i
                    // refers to the same customer in both.
                    int size = array.length();
                    String[] companyNames = new String[size];
                    String[] ids = new String[size];
                    for (int i = 0; i < size; i++) {
                        JSONObject obj = array.optJSONObject(i);
                        companyNames[i] = obj.optString("name");
                        ids[i] = obj.optString("id");
                    }
                    callBack.getAllCustomerSuc(companyNames, ids);
                }
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                callBack.getAllCustomerFail(info);
            }
        });
    }

    /**
     * 检查是否能解绑的回调
     */
    public interface CheckIfCanUnBindCallBack {
        void can();

        void canNotBecauseMoney();

        void canNotBecauseOther(String info);

        void checkFail(String info);
    }

    public static void checkIfCanUnBind(final CheckIfCanUnBindCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.employeePath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "unbdcardnumcheck");
        // A raw HttpCallback is used, so the status codes are read here instead of by
        // MyHttpCallBack.
        RxVolleyHttpHelper.get(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    JSONObject obj = new JSONObject(t);
                    String status = obj.optString("status");
                    // 200 means unbinding is allowed, 502 means it is blocked by a balance, and
                    // any other status shows the server message.
                    switch (status) {
                        case "200":
                            callBack.can();
                            break;
                        case "502":
                            callBack.canNotBecauseMoney();
                            break;
                        default:
                            String msg = obj.optString("message");
                            callBack.canNotBecauseOther(msg);
                    }
                } catch (JSONException e) {
                    // A body that is not JSON ends in checkFail with a fixed text, like a
                    // transport failure.
                    e.printStackTrace();
                    callBack.checkFail("json异常");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callBack.checkFail("连接失败");
            }
        });
    }

    /**
     * 获取解绑短信验证码的回调
     */
    public interface GetUnBindValidCodeCallBack {
        void getUnBindValidCodeSuc(String remind);

        void getUnBindValidCodeFail(String reason);
    }

    public static void getUnBindValidCode(String codeType, final GetUnBindValidCodeCallBack callBack) {
        // Uses the logged-in courier's phone.
        getUnBindValidCode(codeType, LoginData.getInstance().getLoginData().getPhone(), callBack);
    }

    public static void getUnBindValidCode(String codetype, String mobile,
                                          final GetUnBindValidCodeCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.valicodePath;
        HttpParams params = new HttpParams();
        params.put("method", "getcode");
        params.put("codetype", codetype);
        params.put("mobile", mobile);
        // shortcode=true is always sent with the code type.
        params.put("shortcode", "true");
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "",
                        "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject t) {
                // The message is passed on as the reminder text.
                String msg = t.optString("message");
                callBack.getUnBindValidCodeSuc(msg);
            }

            @Override
            public void notSuc(String info) {
                callBack.getUnBindValidCodeFail(info);
            }
        });
    }

    public static void unBindCheckValidCode(String code, MyHttpCallBack callBack) {
        // Uses the logged-in courier's phone as the mobile.
        unBindCheckValidCode(code, LoginData.getInstance().getLoginData().getPhone(), callBack);
    }

    public static void unBindCheckValidCode(String code, String mobile, MyHttpCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.valicodePath;
        HttpParams params = new HttpParams();
        params.put("method", "valicode");
        // Device id and serial number go with the code; the session goes as a header, not as a
        // parameter.
        params.put("deviceCode", MobileInfos.getAndroidId(ContextUtils.getContext()));
        params.put("seria_number", MobileInfos.getSerialNumber());
        params.put("codetype", "UNBDCARDNUM");
        params.put("mobile", mobile);
        params.put("code", code);
        params.putHeaders(SessionManager.getInstance().getSessionKey(), SessionManager.getInstance().getSession());
        RxVolleyHttpHelper.get(url, params, callBack);
    }

    public static void unBindIdCheck(String userName, String cardNum, boolean isBecauseOfDouble, MyHttpCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.employeePath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "cardnumcheck");
        // The name is URL-encoded; the card number is sent as it is.
        params.put("name", EncodeHelper.encode(userName));
        // type=CANCELSSO is only sent when the check is not because of a duplicate.
        if (!isBecauseOfDouble)
            params.put("type", "CANCELSSO");
        params.put("cardnum", cardNum);
        params.putHeaders(SessionManager.getInstance().getSessionKey(), SessionManager.getInstance().getSession());
        RxVolleyHttpHelper.get(url, params, callBack);
    }

    public static void unBind(MyHttpCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.employeePath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "unbdcardnum");
        // The session key and value are sent as a request header.
        params.putHeaders(SessionManager.getInstance().getSessionKey(), SessionManager.getInstance().getSession());
        RxVolleyHttpHelper.get(url, params, callBack);
    }

    /**
     * 查看是否绑定身份证号回调
     */
    public interface CheckIfBindIdCallBack {
        void noId();

        void hasId(String id);

        void checkIfBindIdFail(String reason);
    }

    public static void checkIfBindId(final CheckIfBindIdCallBack callBack) {
        // veryEasyGet takes parallel key and value arrays; here method maps to getcourierinfo.
        RxVolleyHttpHelper.veryEasyGet(new String[]{"method"}, new String[]{"getcourierinfo"}, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject t) {
                JSONArray array = t.optJSONArray("data");
                if (array != null && array.length() != 0) {
                    JSONObject obj = array.optJSONObject(0);
                    // auth false (or missing) means no id is bound; otherwise cardnum is handed on
                    // as it is.
                    if (!obj.optBoolean("auth")) {
                        callBack.noId();
                    } else {
                        String id = obj.optString("cardnum");
                        callBack.hasId(id);
                    }
                }
            }

            @Override
            public void notSuc(String info) {
                callBack.checkIfBindIdFail(info);
            }
        });
    }

    public interface FindOrderInfoByExpidCallBack {
        void findOrderInfoByExpidSuc(String dataJson);

        void findOrderInfoByExpidFail(String data);
    }

    public static void findOrderInfoByExpid(String expid, final FindOrderInfoByExpidCallBack callBack) {
        MyHttpParams params = new MyHttpParams();
        params.put("method", "findbyid");
        params.put("expids", expid);
        // Uses the default path through easyGet, as the fixed log target shows.
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "",
                        "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(), "/open/test/mktcourier.do",
                        params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject t) {
                super.suc(t);
                try {
                    ToggleLog.d("findById", "result=" + t.toString());
                    // Any exception here, including a missing data array, becomes
                    // findOrderInfoByExpidFail with a fixed text.
                    JSONObject obj = t.optJSONArray("data").optJSONObject(0);
                    String data = obj.toString();
                    callBack.findOrderInfoByExpidSuc(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.findOrderInfoByExpidFail("数据异常");
                }

            }

            @Override
            public void notSuc(String info) {
                callBack.findOrderInfoByExpidFail(info);
            }
        });
    }

    public static void commit(boolean isCancel, String type, String content,
                              boolean needLoss, String packageId, MyHttpCallBack callBack) {
        // Passes null for the order id and photo, and the packageId argument goes into the express
        // number slot, which is sent as expid.
        commit(isCancel, type, content, needLoss, null, packageId, null, callBack);
    }

    /**
     * 提交问题件请求
     */
    public static void commit(boolean isCancel, String type, String comment, boolean needLoss,
                              String expid, String expressNum, String currentPhotoUrl, MyHttpCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.employeePath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "addexcrecord");
        // All problem fields are packed into one JSON object sent as reqparams.
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", type);
            // Only the comment text is URL-encoded; the type is sent as given.
            obj.put("content", EncodeHelper.encode(comment));
            // needLoss becomes the string 1 or 0 under fine.
            obj.put("fine", needLoss ? "1" : "0");
            // The order id goes under id and the express number under expid, and each is only
            // added when it has a value.
            if (!StringUtils.noValue(expid)) {
                obj.put("id", expid);
            }
            if (!StringUtils.noValue(expressNum)) {
                obj.put("expid", expressNum);
            }
            if (!StringUtils.noValue(currentPhotoUrl)) {
                obj.put("picUrl", currentPhotoUrl);
            }
            // A cancelling report adds cancelExp=1 and the session fields to the outer parameters,
            // not to the JSON.
            if (isCancel) {
                obj.put("cancelExp", 1);
                SessionManager.getInstance().SetSessionToParams(params);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("reqparams", obj.toString());
        RxVolleyHttpHelper.post(url, params, callBack);
    }

    public interface GetExpressBrandCallBack {
        void getExpressBrandSuc(ArrayList<ExpressBrandInfo> brands);

        void getExpressBrandFail(String info);
    }

    public interface GetBrandShareStatusCallBack {
        void getShareStatusSuc(int count);

        void getShareStatusFail(String reason);
    }

    public static void getExpressBrand(final GetExpressBrandCallBack callBack) {
        // No share callback, so only the brand list is reported.
        getExpressBrand(callBack, null);
    }

    public static void getExpressBrand(final GetExpressBrandCallBack callBack, final GetBrandShareStatusCallBack shareCallBack) {
        String url = HttpConfig.host + HttpConfig.elecPath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "sentcom");
        // offset 0 and limit 99 cap the list at 99 brands.
        params.put("offset", 0);
        params.put("limit", 99);
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "",
                        "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject t) {
                JSONArray array = t.optJSONArray("data");
                ArrayList<ExpressBrandInfo> infos = new ArrayList<>();
                // An empty list is a success, but then the share callback is not called.
                if (array == null || array.length() == 0) {
                    callBack.getExpressBrandSuc(infos);
                } else {
                    for (int i = 0; i < array.length(); i++) {
                        infos.add(ExpressBrandInfo.initWith(array.optJSONObject(i)));
                    }
                    callBack.getExpressBrandSuc(infos);
                    // The share count defaults to 0 when shareAmount is missing.
                    if (shareCallBack != null)
                        shareCallBack.getShareStatusSuc(t.optInt("shareAmount", 0));
                }
            }

            @Override
            public void notSuc(String info) {
                callBack.getExpressBrandFail(info);
                // On failure both callbacks are told, the share one only when it was given.
                if (shareCallBack != null)
                    shareCallBack.getShareStatusFail(info);
            }
        });
    }

    public interface GetPayWayListCallBack {
        void getPayWayListSuc(List<PayWayInfo> infos, boolean isRefreshDefaultAccount);

        void getPayWayListFail(String info);
    }

    public static void getPayWayList(final GetPayWayListCallBack callBack) {
        MyHttpParams params = new MyHttpParams();
        params.put("method", "paywayList");
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "",
                        "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(), "/open/test/mktcourier.do",
                        params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject t) {
                JSONObject dataParent = t.optJSONObject("data");
                if (dataParent == null) {
                    callBack.getPayWayListFail("没有数据");
                    return;
                }
                // canAdd is passed on as the second argument of getPayWayListSuc.
                boolean canAddNew = dataParent.optBoolean("canAdd");
                JSONArray array = dataParent.optJSONArray("payway");
                // No pay ways counts as a failure, unlike the bank card list.
                if (array == null || array.length() == 0) {
                    callBack.getPayWayListFail("没有数据");
                } else {
                    List<PayWayInfo> infos = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.optJSONObject(i);
                        PayWayInfo info = new PayWayInfo();
                        info.payWayName = obj.optString("paywayName");
                        info.tips = obj.optString("tips");
                        info.listTips = obj.optString("listTips");
                        info.id = obj.optString("id");
                        info.icon = obj.optString("icon");
                        // The amounts are read as doubles; optDouble gives NaN, not 0, for a
                        // missing field.
                        info.leastAmount = obj.optDouble("leastAmount");
                        //比例
                        info.rate = obj.optDouble("rate");
                        //最少提现费用
                        info.leastFee = obj.optDouble("leastFee");
                        infos.add(info);
                    }
                    callBack.getPayWayListSuc(infos, canAddNew);
                }
            }

            @Override
            public void notSuc(String info) {
                callBack.getPayWayListFail(info);
            }
        });
    }

    public static void verifyBindCardRealName(String CardNumber, MyHttpCallBack callBack) {
        // The key and value arrays must have the same length and order: method goes with
        // verifyBankCardRealName and bankCardNum with the card number.
        RxVolleyHttpHelper.veryEasyGet(new String[]{"method", "bankCardNum"},
                new String[]{"verifyBankCardRealName", CardNumber}, callBack);
    }

    public static void getMyBindBankCard(final GetMyBindBankCardCallBack callBack) {
        RxVolleyHttpHelper.veryEasyGet(new String[] {"method"},
                new String[] {"bankCardList"},
                new MyHttpCallBack() {
                    @Override
                    public void suc(JSONObject jo) {
                        ArrayList<BindBankCardInfo> infos = new ArrayList<>();
                        JSONObject data =jo.optJSONObject("data");
                        // A missing data object is a success with an empty list and canAdd true.
                        if (data == null) {
                            callBack.getMyBindBankCardSuc(infos, true);
                            return;
                        }
                        boolean ifCanAdd = data.optBoolean("canAdd");
                        JSONArray ja = data.optJSONArray("bankCards");
                        // An empty card list is also a success, but with the server's canAdd
                        // value.
                        if (ja == null ||ja.length() == 0) {
                            callBack.getMyBindBankCardSuc(infos, ifCanAdd);
                            return;
                        }
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject joIn = ja.optJSONObject(i);
                            BindBankCardInfo info = new BindBankCardInfo();
                            info.iconUrl = joIn.optString("icon");
                            info.name = joIn.optString("bankName");
                            info.type = joIn.optString("bankCardType");
                            info.number = joIn.optString("bankCardNum");
                            info.id = joIn.optString("id");
                            info.phone = joIn.optString("mobile");
                            infos.add(info);
                        }
                        callBack.getMyBindBankCardSuc(infos, ifCanAdd);
                    }

                    @Override
                    public void notSuc(String info) {
                        super.notSuc(info);
                    }
        });
    }

    public static void getAllBank(String city,
                                  String bankName,
                                  final GetAllBankCallBack callBack) {
        // City and bank name are URL-encoded before being paired with their keys.
        RxVolleyHttpHelper.veryEasyGet(new String[] {"method", "city", "bank"},
                new String[] {"getCitySubBank", EncodeHelper.encode(city), EncodeHelper.encode(bankName)},
                new MyHttpCallBack() {
                    @Override
                    public void suc(JSONObject jo) {
                        JSONArray ja = jo.optJSONArray("data");
                        // No banks counts as a failure.
                        if (ja == null || ja.length() == 0) {
                            callBack.getAllBankFail("没有数据");
                            return;
                        }
                        ArrayList<BankInfo> infos = new ArrayList<>();
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject joIn = ja.optJSONObject(i);
                            BankInfo bankInfo = new BankInfo();
                            // The bank's number field is stored as its id.
                            bankInfo.id = joIn.optString("number");
                            bankInfo.name = joIn.optString("name");
                            infos.add(bankInfo);
                        }
                        callBack.getAllBankSuc(infos);
                    }

                    @Override
                    public void notSuc(String info) {
                        super.notSuc(info);
                    }
                });
    }

    public static void verifyBindBankPhone(String city, String phone, MyHttpCallBack callBack) {
        // The city is encoded; the phone is sent as it is.
        RxVolleyHttpHelper.veryEasyGet(new String[] {"method", "mobile", "bankCity"},
                new String[] {"verifyBankCardMobile", phone, EncodeHelper.encode(city)}, callBack);
    }

    public static void getBindBankCardValidCode(String phone, MyHttpCallBack callBack) {
        // Uses the validation code path explicitly, with codetype BANKCARD.
        RxVolleyHttpHelper.veryEasyGet(HttpConfig.host + HttpConfig.valicodePath,
                new String[] {"method", "mobile", "shortcode", "codetype"},
                new String[] {"getcode",phone, "true", "BANKCARD"}, callBack);
    }

    public static void checkBindBankPhoneValidCode(String phone, String valicode, MyHttpCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.valicodePath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "valicode");
        params.put("deviceCode", MobileInfos.getAndroidId(ContextUtils.getContext()));
        params.put("seria_number", MobileInfos.getSerialNumber());
        params.put("mobile", phone);
        params.put("code", valicode);
        params.put("codetype", "BANKCARD");
        // Unlike unBindCheckValidCode, the session is copied into the parameters instead of being
        // sent as a header.
        SessionManager.getInstance().SetSessionToParams(params);
        RxVolleyHttpHelper.get(url, params, callBack);
    }

    public static void getUnBindBankCardValidCode(String phone, MyHttpCallBack callBack) {
        // Same as getBindBankCardValidCode but with codetype UNBINDCARD.
        RxVolleyHttpHelper.veryEasyGet(HttpConfig.host + HttpConfig.valicodePath,
                new String[] {"method", "mobile", "shortcode", "codetype"},
                new String[] {"getcode", phone, "true", "UNBINDCARD"}, callBack);
    }

    public static void checkUnBindBankPhoneValidCode(String phone, String valicode, String cardNumber, MyHttpCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.valicodePath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "valicode");
        params.put("deviceCode", MobileInfos.getAndroidId(ContextUtils.getContext()));
        params.put("seria_number", MobileInfos.getSerialNumber());
        params.put("mobile", phone);
        // The card goes under cardid next to the code, so the check is tied to one card.
        params.put("cardid", cardNumber);
        params.put("code", valicode);
        params.put("codetype", "UNBINDCARD");
        SessionManager.getInstance().SetSessionToParams(params);
        RxVolleyHttpHelper.get(url, params, callBack);
    }

    public static void getDefaultPayWay(boolean isFromReward, final GetDefaultPayWayCallBack callBack) {
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "defaultPayWay");
        // walletType=REWARD is only added for the reward wallet; otherwise the key is left out.
        if(isFromReward){
            params.put("walletType", "REWARD");
        }
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                UploadLogParamsData params1 = new UploadLogParamsData(
                        "", System.currentTimeMillis(), "I",
                        "", "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(),
                        "/open/test/mktcourier.do",
                        params.getUrlParams().toString());
                return params1;
            }

            @Override
            public void suc(JSONObject jo) {
                JSONObject jsonObject = jo.optJSONObject("data");
                // A missing data object is a failure with a fixed text.
                if(jsonObject == null){
                    callBack.getDefaultPayWayFail("没有数据");
                    return;
                }
                PayWayInfo info = new PayWayInfo();
                info.payWayName = jsonObject.optString("paywayName");
                info.tips = jsonObject.optString("tips");
                info.listTips = jsonObject.optString("listTips");
                info.id = jsonObject.optString("id");
                // Same double fields as in getPayWayList, with NaN for missing values.
                info.leastAmount = jsonObject.optDouble("leastAmount");
                info.rate = jsonObject.optDouble("rate");
                info.leastFee = jsonObject.optDouble("leastFee");
                callBack.getDefaultPayWaySuc(info);
            }

            @Override
            public void notSuc(String info) {
                callBack.getDefaultPayWayFail(info);
            }
        });
    }

    public static void checkIfCanUnDo(final CheckIfCanUnDoCallBack callBack) {
        // Defaults to not ignoring snt.
        checkIfCanUnDo(false, callBack);
    }

    public static void checkIfCanUnDo(boolean ifSnt, final CheckIfCanUnDoCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.employeePath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "cancelssocheck");
        if(ifSnt) {
            params.put("sntignore", "1");
        }
        RxVolleyHttpHelper.get(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                // Any exception in parsing is only printed, and onFailure does nothing, so in
                // those cases no callback method runs.
                try {
                    JSONObject jo = new JSONObject(t);
                    String code = jo.optString("status");
                    String msg = jo.optString("message");
                    // 200 allows cancellation; 502 and 5021 build a GuanJiaAccountInfo; 503 joins
                    // the data list; any other status shows the message.
                    switch (code) {
                        case "200":
                            callBack.canUnDo();
                            break;
                        case "502":
                        case "5021":
                            GuanJiaAccountInfo info = new GuanJiaAccountInfo();
                            // ifCanUnDo is true only for 5021, so 502 and 5021 differ only in this
                            // flag.
                            info.ifCanUnDo = code.equals("5021");
                            JSONArray ja = jo.optJSONArray("data");
                            // reasons stays unset when there is no data array; otherwise it holds
                            // one string per element.
                            if (ja != null) {
                                int n = ja.length();
                                info.reasons = new String[n];
                                for (int i = 0; i < n; i++) {
                                    info.reasons[i] = ja.optString(i);
                                }
                            }
                            callBack.isGuanJiaAccount(info);
                            break;
                        case "503":
                            JSONArray ja1 = jo.optJSONArray("data");
                            StringBuilder sb = new StringBuilder();
                            int length = ja1.length();
                            // Elements are joined with commas and none is added after the last;
                            // for example [a, b] gives a,b.
                            for (int i = 0; i < length; i++) {
                                sb.append(ja1.opt(i));
                                if (i != length - 1) {
                                    sb.append(",");
                                }
                            }
                            callBack.notReceiveAppCondition(sb.toString());
                            break;
                        default:
                            callBack.justShow(msg);
                            break;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
            }
        });
    }

    public static void unDoGetValidCode(String phone, MyHttpCallBack callBack){
        String url = HttpConfig.host + HttpConfig.valicodePath;
        HttpParams params = new HttpParams();
        params.put("method", "getcode");
        // Asks for a cancellation code for the given phone, with shortcode=true.
        params.put("codetype", "CANCELSSO");
        params.put("mobile", phone);
        params.put("shortcode", "true");
        RxVolleyHttpHelper.get(url, params, callBack);
    }

    public static void checkUnDoValidCode(String code, HttpCallback callBack) {
        String url = HttpConfig.host + HttpConfig.valicodePath;
        HttpParams params = new HttpParams();
        params.put("method", "valicode");
        params.put("deviceCode", MobileInfos.getAndroidId(ContextUtils.getContext()));
        params.put("seria_number", MobileInfos.getSerialNumber());
        params.put("codetype", "CANCELSSO");
        // Checks against the logged-in phone and sends the session as a header; the raw
        // HttpCallback receives the body.
        params.put("mobile", LoginData.getInstance().getLoginData().getPhone());
        params.put("code", code);
        params.putHeaders(SessionManager.getInstance().getSessionKey(),
                SessionManager.getInstance().getSession());
        RxVolleyHttpHelper.get(url, params, callBack);
    }

    public static void changeExpressBrandStatus(String comNumber, boolean ifCanSent, MyHttpCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.elecPath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "elecstate");
        params.put("kuaidicom", comNumber);
        // ifCanSent sends 0 and otherwise 1.
        params.put("status", ifCanSent ? "0" : "1");
        RxVolleyHttpHelper.get(url, params, callBack);
    }

    public static void deleteExpressBrand(String comNumber, MyHttpCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.elecPath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "dsentcom");
        params.put("kuaidicom", comNumber);
        RxVolleyHttpHelper.get(url, params, callBack);
    }

    public static void orderExpressBrand(String order, MyHttpCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.elecPath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "sort");
        // The new order string is sent under the kuaidicom key, as the caller built it.
        params.put("kuaidicom", order);
        RxVolleyHttpHelper.get(url, params, callBack);
    }

    public static void checkIFEnoughCount(String expid, final CheckIFEnoughCountCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.sendTogetherPath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "iswin");
        params.put("expid", expid);
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                UploadLogParamsData params1 = new UploadLogParamsData(
                        "", System.currentTimeMillis(), "I",
                        "", "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(),
                        url,
                        params.getUrlParams().toString());
                return params1;
            }

            @Override
            public void suc(JSONObject jo) {
                callBack.isEnough();
            }

            @Override
            public void notSuc(String info) {
                // Only code 601 means not enough; every other failure goes to checkFail.
                if (getCode().equals("601")) {
                    callBack.notEnough();
                } else {
                    callBack.checkFail(info);
                }
            }
        });
    }

    public static void letItOff(String expid, MyHttpCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.sendTogetherPath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "givediscount");
        params.put("expid", expid);
        // The caller's callback receives the raw response.
        RxVolleyHttpHelper.get(url, params, callBack);
    }

    public static void getSendPointOrders(String siteId, int offset, int limit,
                                          final GetSendPointOrdersCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.sendTogetherPath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "pinexplist");
        params.put("siteid", siteId);
        // offset and limit are sent as ints for paging.
        params.put("offset", offset);
        params.put("limit", limit);
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                UploadLogParamsData params1 = new UploadLogParamsData(
                        "", System.currentTimeMillis(), "I",
                        "", "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(),
                        url,
                        params.getUrlParams().toString());
                return params1;
            }

            @Override
            public void suc(JSONObject jo) {
                JSONArray ja = jo.optJSONArray("data");
                // No orders gives getNoData instead of an empty success.
                if (ja == null || ja.length() == 0) {
                    callBack.getNoData();
                    return;
                }
                ArrayList<ListItemInfo> orders = new ArrayList<>();
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject  order = ja.optJSONObject(i);
                    ToggleLog.d("detail", "jo="+order.toString());
                    ListItemInfo info = new ListItemInfo();
                    // Each element is parsed by ListItemInfo.init.
                    info.init(order);
                    orders.add(info);
                }
                callBack.getSendPointOrdersSuc(orders);
            }

            @Override
            public void notSuc(String info) {
                callBack.getSendPointOrdersFail(info);
            }
        });

    }

    public static void findIdInfoByMobilePhone(String phone, final FindIdInfoByMobilePhoneCallBack callBack) {
        // Defaults to a desensitized answer.
        findIdInfoByMobilePhone(phone,false,callBack);
    }

    public static void findIdInfoByMobilePhone(String phone,boolean noDesensitize, final FindIdInfoByMobilePhoneCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.expressPath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "findSenderCardinfo");
        params.put("sendmobile", phone);
        // noDesensitize=true is only sent when asked for.
        if(noDesensitize){
            params.put("noDesensitize", "true");
        }
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                UploadLogParamsData params1 = new UploadLogParamsData(
                        "", System.currentTimeMillis(), "I",
                        "", "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(),
                        url,
                        params.getUrlParams().toString());
                return params1;
            }

            @Override
            public void suc(JSONObject jo) {
                JSONObject idInfo = jo.optJSONObject("data");
                if (idInfo == null) {
                    callBack.findIdInfoByMobilePhoneFail();
                    return;
                }
                String name = idInfo.optString("realName");
                String number = idInfo.optString("cardno");
                String type = idInfo.optString("cardType");
                // Both name and number must have values; type may be empty.
                if (StringUtils.hasValue(name) && StringUtils.hasValue(number)){
                    callBack.findIdInfoByMobilePhoneSuc(name, number, type);
                } else {
                    callBack.findIdInfoByMobilePhoneFail();
                }

            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                // All failures call the same method, which carries no message.
                callBack.findIdInfoByMobilePhoneFail();
            }
        });
    }

    public static void saveIdInfoWithMobilePhone(String name, String number, String type, String phone) {
        String url = HttpConfig.host + HttpConfig.expressPath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "saveSenderCardinfo");
        JSONObject data = new JSONObject();
        try {
            // Only the real name is URL-encoded; the card number, type and phone go as given.
            data.put("realName", EncodeHelper.encode(name));
            data.put("cardno" ,number);
            data.put("cardType" ,type);
            data.put("sendmobile", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("reqparams", data.toString());
        // A null callback is passed, so the caller learns nothing about the result.
        RxVolleyHttpHelper.post(url, params, null);
    }

    public static void getMonthQRCodeContent(String monthAccount, final GetMonthQRCodeContentCallBack callBack) {
        String url = HttpConfig.b_kuaidi100_com + HttpConfig.monthQRCodePath;
        MyHttpParams params = new MyHttpParams();
        params.put("id", monthAccount);
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                UploadLogParamsData params1 = new UploadLogParamsData(
                        "", System.currentTimeMillis(), "I",
                        "", "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(),
                        url,
                        params.getUrlParams().toString());
                return params1;
            }

            @Override
            public void suc(JSONObject jo) {
                super.suc(jo);
                // An empty or missing data string is a failure with a fixed text.
                String data = jo.optString("data");
                if (StringUtils.noValue(data)) {
                    callBack.getMonthQRCodeContentFail("返回数据为空");
                    return;
                }
                callBack.getMonthQRCodeContentSuc(data);
            }

            @Override
            public void notSuc(String info) {
                callBack.getMonthQRCodeContentFail(info);
            }
        });
    }

    public interface GetMyBindBankCardCallBack {
        void getMyBindBankCardSuc(ArrayList<BindBankCardInfo> info, boolean isRefreshDefaultAccount);

        void getMyBindBankCardFail(String info);
    }

    public interface GetAllBankCallBack {
        void getAllBankSuc(ArrayList<BankInfo> infos);
        void getAllBankFail(String errorInfo);
    }

    public interface GetDefaultPayWayCallBack {
        void getDefaultPayWaySuc(PayWayInfo payWayInfo);
        void getDefaultPayWayFail(String errorInfo);
    }

    public interface CheckIfCanUnDoCallBack {
        void canUnDo();
        void isGuanJiaAccount(GuanJiaAccountInfo info);
        void notReceiveAppCondition(String info);
        void justShow(String info);
    }

    public interface CheckIFEnoughCountCallBack {
        void isEnough();
        void notEnough();
        void checkFail(String error);
    }

    public interface GetSendPointOrdersCallBack {
        void getSendPointOrdersSuc(List<ListItemInfo> orderInfos);
        void getSendPointOrdersFail(String error);
        void getNoData();
    }

    public interface FindIdInfoByMobilePhoneCallBack {
        void findIdInfoByMobilePhoneSuc(String name, String cardNumber, String cardType);
        void findIdInfoByMobilePhoneFail();
    }

    /**
     * 获取月结二维码内容的回调
     */
    public interface GetMonthQRCodeContentCallBack {
        void getMonthQRCodeContentSuc(String content);
        void getMonthQRCodeContentFail(String error);
    }

    public interface GetSupportCompaniesCallBack {
        void getSupportCompaniesFail(String info);//获取失败了

        void manyCompany(List<String> companies);//可选多于1个，给List<String>

        void oneCompany(String senderCode, String senderName, String senderType);//只可选1个，给那个唯一的公司的相关参数
    }

    public static void getSupportCompanies(final GetSupportCompaniesCallBack callBack) {
        final String url = HttpConfig.host + HttpConfig.sentpath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "sentcom");
        // Lists the sending companies on the sent path for the market id.
        params.put("mktid", LoginData.getInstance().getMktInfo().getId());
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject result) {
                super.suc(result);
                JSONArray addExcRecordArray = result.optJSONArray("data");
                if (addExcRecordArray != null && addExcRecordArray.length() > 0) {
                    // A single company is looked up in the local database for its short name and
                    // logo, by its code.
                    if (addExcRecordArray.length() == 1) {
                        String comCode = addExcRecordArray.optJSONObject(0).optString("kuaidiCom");
                        String shortName = DBHelper.getShortNameByComcode(BaseApplication.get(), comCode);
                        String logoUrl = DBHelper.getLogoUrlByComcode(BaseApplication.get(), comCode);
                        callBack.oneCompany(shortName, comCode, logoUrl);
                    } else {
                        List<String> logoUrls = new ArrayList<>();
                        // With several companies at most five logo urls are collected; for example
                        // seven companies give five logos.
                        for (int i = 0; i < addExcRecordArray.length(); i++) {
                            // at most five logos
                            if (i == 5) {
                                break;
                            }
                            String comCode = addExcRecordArray.optJSONObject(i).optString("kuaidiCom");
                            logoUrls.add(DBHelper.getLogoUrlByComcode(BaseApplication.get(), comCode));
                        }
                        callBack.manyCompany(logoUrls);
                    }
                } else {
                    // A missing or empty list is a failure with a fixed text.
                    callBack.getSupportCompaniesFail("没有数据");
                }
            }

            @Override
            public void notSuc(String info) {
                callBack.getSupportCompaniesFail(info);
            }

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "DemoCourierApp—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

        });
    }

    public interface GetPrintConcentrationCallBack {
        void getPrintConcentrationSuc(int printConcentration);

        void getPrintConcentrationFail(String data);
    }

    public static void getPrintConcentration(String sn, String ticket, final GetPrintConcentrationCallBack callBack) {
        final String url = HttpConfig.printBoxHost + HttpConfig.printConcentrationPath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "get");
        params.put("siid", sn);
        params.put("upsign", ticket);
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {

            @Override
            public void suc(JSONObject result) {
                // The level is read from message as an int, so a missing or non-numeric value also
                // gives 0 and then 3; for example 5 stays 5.
                int printConcentration = result.optInt("message");
                // 0 means not set, fall back to the default level
                if (printConcentration == 0) {
                    printConcentration = 3;
                }
                callBack.getPrintConcentrationSuc(printConcentration);
            }

            @Override
            public void notSuc(String info) {
                callBack.getPrintConcentrationFail(info);
            }

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "DemoCourierApp—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

        });
    }

    public static void setPrintConcentration(String sn, String ticket, int printConcentration, MyHttpCallBack callBack) {
        final String url = HttpConfig.printBoxHost + HttpConfig.printConcentrationPath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "set");
        params.put("siid", sn);
        params.put("upsign", ticket);
        // The level is sent under density.
        params.put("density", printConcentration);
        // As in cancelPayedOrder, callBack must not be null, and its logParams gets the url and
        // parameters before the request.
        if (callBack.logParams != null) {
            callBack.logParams.setTarget(url);
            callBack.logParams.setData(params.getUrlParams().toString());
        }
        RxVolleyHttpHelper.get(url, params, callBack);
    }

    public interface CheckIfHasOrderInConditionCallBack {
        void hasOrder(String hasOrderText, String storeStr);

        void noOrder();

        void checkFail(String data);

    }

    public static void checkIfHasOrderInCondition(String expId, String exceptionType, final CheckIfHasOrderInConditionCallBack callBack) {
        final String url = HttpConfig.host + HttpConfig.employeePath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "addexcrecordcheck");
        // The order id and problem type are sent as JSON in reqparams.
        JSONObject reqParams = new JSONObject();
        try {
            reqParams.put("expid", expId);
            reqParams.put("type", exceptionType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("reqparams", reqParams.toString());
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject result) {
                // Any success counts as having an order, with message as the text and total as the
                // second value.
                String hasOrderText = result.optString("message");
                String storeStr = result.optString("total");
                callBack.hasOrder(hasOrderText, storeStr);
            }

            @Override
            public void notSuc(String info) {
                // Only code 501 means no order; other failures go to checkFail.
                if (getCode().equals("501")) {
                    callBack.noOrder();
                } else {
                    callBack.checkFail(info);
                }
            }

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "DemoCourierApp—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

        });
    }

    /**
     * 获取当前业务员是否有专属客户经理的回调
     */
    public interface CheckIfHasExclusiveAdvisorCallBack {
        void hasExclusiveAdvisor(String name, String phoneNum);

        void noExclusiveAdvisor();

        void checkFail(String data);
    }

    public static void checkIfHasExclusiveAdvisor(final CheckIfHasExclusiveAdvisorCallBack callBack) {
        final String url = HttpConfig.host + HttpConfig.employeePath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "getExclusiveAdvisor");
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject result) {
                JSONObject data = result.optJSONObject("data");
                // Both a missing data object and an empty name or phone count as no advisor.
                if (data == null) {
                    callBack.noExclusiveAdvisor();
                } else {
                    final String name = data.optString("nickname");
                    final String phoneNum = data.optString("mobile");
                    if (StringUtils.noValue(name) || StringUtils.noValue(phoneNum)) {
                        callBack.noExclusiveAdvisor();
                    } else {
                        callBack.hasExclusiveAdvisor(name, phoneNum);
                    }
                }

            }

            @Override
            public void notSuc(String info) {
                callBack.checkFail(info);
            }

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "DemoCourierApp—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

        });
    }

    public interface AddExclusiveAdvisorCallBack {
        void addExclusiveAdvisorSuc(String name, String phoneNum);

        void addFail(String data);
    }

    public static void addExclusiveAdvisor(String mktCode, final AddExclusiveAdvisorCallBack callBack) {
        final String url = HttpConfig.host + HttpConfig.employeePath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "addExclusiveAdvisor");
        JSONObject reqParams = new JSONObject();
        // The market code goes into the JSON body sent as reqparams.
        try {
            reqParams.put("code", mktCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("reqparams", reqParams.toString());
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject result) {
                JSONObject data = result.optJSONObject("data");
                // Success always calls addExclusiveAdvisorSuc; fixed placeholder strings stand in
                // when data, name or phone is missing.
                if (data == null) {
                    callBack.addExclusiveAdvisorSuc("未知", "未知");
                } else {
                    final String name = data.optString("nickname");
                    final String phoneNum = data.optString("mobile");
                    if (StringUtils.noValue(name) || StringUtils.noValue(phoneNum)) {
                        callBack.addExclusiveAdvisorSuc("未知", "未知");

                    } else {
                        callBack.addExclusiveAdvisorSuc(name, phoneNum);
                    }
                }
            }

            @Override
            public void notSuc(String info) {
                callBack.addFail(info);
            }

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "DemoCourierApp—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

        });
    }

    public interface checkIfEverGetPrinterCallBack {
        void notEverGetPrinter();
    }

    public static void checkIfEverGetPrinter(final checkIfEverGetPrinterCallBack callBack) {
        final String url = HttpConfig.host + HttpConfig.employeePath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "isjoinprintact");
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject result) {
                super.suc(result);
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                // Only code 501 calls the callback; success and other failures only run the base
                // handlers.
                if (getCode().equals("501")) {
                    //没有领取打印机
                    callBack.notEverGetPrinter();
                }
            }

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "DemoCourierApp—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

        });
    }

    public static void monthGetByCash(String couponId, MyHttpCallBack callBack) {
        final String url = HttpConfig.host + HttpConfig.monthpath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "payReport");
        // The coupon id is sent under reportId.
        params.put("reportId", couponId);
        RxVolleyHttpHelper.get(url, params, callBack);
    }

    public interface GetCourierListCallBack {
        void getCourierListSuc();

        void getCourierListFail(String data);
    }

    public static void getCourierList(final GetCourierListCallBack callBack) {
        final String url = HttpConfig.host + HttpConfig.employeePath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "courierlist");
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject result) {
                // A fresh list is built on every success and replaces CourierListCache.courierList
                // as a whole.
                ArrayList<CourierInfo> companyList = new ArrayList<>();
                JSONArray data = result.optJSONArray("data");
                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject jsonObject = data.optJSONObject(i);
                        CourierInfo twoItemData = new CourierInfo();
                        twoItemData.name = jsonObject.optString("name");
                        twoItemData.id = jsonObject.optString("id");
                        twoItemData.iconUrl = jsonObject.optString("img");
                        twoItemData.courierId = jsonObject.optString("appId");
                        twoItemData.phone = jsonObject.optString("workingmobile");
                        twoItemData.needmktelec = jsonObject.optString("needmktelec");
                        twoItemData.cancelOrderStat = jsonObject.optString("cancelOrderStat");
                        //是否有店长权限
                        twoItemData.isManager = "MANAGER".equals(jsonObject.optString("position"));
                        twoItemData.auth = jsonObject.optBoolean("auth");
                        twoItemData.cardnum = jsonObject.optString("cardnum");
                        twoItemData.showAccessItem = "0".equals(jsonObject.optString("realNameTool"));
                        //是否有副店长权限
                        twoItemData.assistantManager = jsonObject.optBoolean("assistantManager");
                        twoItemData.lookgotwait = jsonObject.optInt("lookgotwait");
                        twoItemData.status = jsonObject.optString("status");
                        // the entry of the logged-in courier updates the local login data
                        if (twoItemData.courierId.equals(LoginData.getInstance().getLoginData().getCourierId() + "")) {
                            LoginData.getInstance().getLoginData().setPosition(jsonObject.optString("position"));
                            LoginData.getInstance().saveImg(twoItemData.iconUrl);
                            // The picture is stored under a key made of head_url_, the phone, an
                            // underscore and the host, so each account and host keeps its own
                            // picture.
                            SharedPrefsUtil.putValue(BaseApplication.get(), "head_url_" + LoginData.getInstance().getLoginData().getPhone() + "_" + HttpConfig.host, twoItemData.iconUrl);

                            LoginData.getInstance().getLoginData().setName(twoItemData.name);
                            // traceEntityName is stored as the name, an underscore and the courier
                            // id; the name is read back after setName, so it is the new value.
                            SharedPrefsUtil.putValue(BaseApplication.get(), "traceEntityName", LoginData.getInstance().getLoginData().getName() + "_" + LoginData.getInstance().getLoginData().getCourierId());
                        }
                        ToggleLog.d("courierlist", "name=" + twoItemData.name + "id=" + twoItemData.id + "courierId=" + twoItemData.courierId);
                        companyList.add(twoItemData);
                    }
                    // An empty data array still replaces the cache with an empty list and reports
                    // success; only a missing array fails.
                    CourierListCache.courierList = companyList;
                    callBack.getCourierListSuc();
                } else {
                    callBack.getCourierListFail("没有数据");
                }
            }

            @Override
            public void notSuc(String info) {
                callBack.getCourierListFail(info);
            }

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "DemoCourierApp—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

        });
    }

    public static void getOrderList(int index, int tabPosition, int beginrow, int limit, FilterData filterData, MyHttpCallBack callBack) {
        final String url = HttpConfig.host + HttpConfig.expressPath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "list");
        // abilityName=APPLIST3MONTH is added only when LoginData.hasNewVipEnable() is true.
        if (LoginData.hasNewVipEnable()) {
            params.put("abilityName", "APPLIST3MONTH");
        }
        // index picks the tab: 1 uses tabPosition 0 to 3 for four payment tabs, 5 and 11 set
        // tabIdV2, 2 and 6, 7, 9, 10 set ishistory, and any other index sends no tab.
        switch (index) {
            case 1:
                // A tabPosition outside 0 to 3 under index 1 sends no tab key.
                switch (tabPosition){
                    case 0:
                        params.put("tabIdV2", "PAYBUILDWAIT");
                        break;
                    case 1:
                        params.put("tabIdV2", "WAITUSERPAY");
                        break;
                    case 2:
                        params.put("tabIdV2", "PAYED");
                        break;
                    case 3:
                        params.put("tabIdV2", "SENTFINISH");
                        break;
                }
                break;
            case 2:
                params.put("ishistory", "1");
                break;
            case 5:
                params.put("tabIdV2", "GOTWAIT");
                break;
            case 6:
                params.put("ishistory", "1");
                params.put("tabId", "INPUTWAIT");
                break;
            case 7:
                params.put("ishistory", "1");
                params.put("tabId", "OUTPUTWAIT");
                break;
            case 9:
                params.put("ishistory", "1");
                params.put("tabId", "UNKNOWN");
                break;
            case 10:
                params.put("ishistory", "1");
                params.put("tabId", "STAMPINPUTWAIT");
                break;
            case 11:
                params.put("tabIdV2", "PAYWAIT");
                break;
        }
        params.put("beginrow", beginrow);
        params.put("limit", limit);
        // Filters are only read when filterData reports that it holds any; each one is then added
        // only when not null.
        if (filterData != null && filterData.checkHasFilterData()) {
            if (filterData.getPrintStatus() != null) {
                params.put("printStatus", filterData.getPrintStatus());
            }
            if (filterData.getPayment() != null) {
                params.put("payment", filterData.getPayment());
            }
            if (filterData.getStartDate() != null) {
                params.put("startDate", filterData.getStartDate());
            }
            if (filterData.getEndDate() != null) {
                params.put("endDate", filterData.getEndDate());
            }
            if (filterData.getMobkwd() != null) {
                params.put("mobkwd", filterData.getMobkwd());
            }
            if (filterData.getEmployee() != null) {
                // The chosen employee is sent by id under gotcourier.
                params.put("gotcourier", filterData.getEmployee().getId());
            }
            if (filterData.getAcceptStatus() != null) {
                params.put("gotExp", filterData.getAcceptStatus());
            }

            if (filterData.getExpressStatus() != null) {
                params.put("transStatus", filterData.getExpressStatus());
            }
        }
        RxVolleyHttpHelper.get(url, params, callBack);
    }

    public static void findOrderInfoByExpidNew(String expId, final FindOrderInfoByExpidCallBack callBack) {
        // The method is in the url's query string, and the express id goes in a JSON body under
        // reqparams.
        final String url = HttpConfig.host + HttpConfig.expressPath + "?method=findbyid";
        final HttpParams params = new HttpParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("expid", expId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("reqparams", jsonObject.toString());
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject result) {
                try {
                    ToggleLog.d("findById", "result=" + result.toString());
                    // A missing data array or element throws, and that is caught and reported with
                    // a fixed text.
                    String orderJson = result.optJSONArray("data").optJSONObject(0).toString();
                    callBack.findOrderInfoByExpidSuc(orderJson);
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.findOrderInfoByExpidFail("数据异常");
                }
            }

            @Override
            public void notSuc(String info) {
                callBack.findOrderInfoByExpidFail(info);
            }

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "DemoCourierApp—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

        });
    }

    public static void findOrderInfoByExpidNew(String expId, boolean isElastic, final FindOrderInfoByExpidCallBack callBack) {
        final String url = HttpConfig.host + HttpConfig.expressPath + "?method=findbyid";
        final HttpParams params = new HttpParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("expid", expId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("reqparams", jsonObject.toString());
        // elastic=1 is the only difference from the overload without isElastic.
        if (isElastic) {
            params.put("elastic", "1");
        }
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject result) {
                try {
                    ToggleLog.d("findById", "result=" + result.toString());
                    String orderJson = result.optJSONArray("data").optJSONObject(0).toString();
                    callBack.findOrderInfoByExpidSuc(orderJson);
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.findOrderInfoByExpidFail("数据异常");
                }
            }

            @Override
            public void notSuc(String info) {
                callBack.findOrderInfoByExpidFail(info);
            }

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "DemoCourierApp—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

        });
    }

    public static void pressMoney(String expId, MyHttpCallBack callBack) {
        final String url = HttpConfig.host + HttpConfig.expressPath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "payPush");
        // Sends method payPush for the given express id.
        params.put("expid", expId);
        RxVolleyHttpHelper.get(url, params, callBack);
    }

    /**
     * 获取邀请码的回调
     */
    public interface GetKeyCallBack {
        void getKeySuc(String key);

        void getKeyFail(String info);
    }

    /**
     * 获取邀请码
     */
    public static void getKey(final GetKeyCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.employeePath;
        // The braces only group the parameter setup; they add nothing else.
        MyHttpParams params = new MyHttpParams();
        {
            params.put("method", "getinvitekey");
        }
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData(
                        "",
                        System.currentTimeMillis(),
                        "I",
                        "",
                        "\u5feb\u9012100\u6536\u4ef6\u7aef\u2014Android",
                        "",
                        ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(),
                        url,
                        params.getUrlParams().toString()
                );
            }

            @Override
            public void suc(JSONObject json) {
                // data is passed on even when empty.
                String s = json.optString("data");
                callBack.getKeySuc(s);
            }

            @Override
            public void notSuc(String info) {
                callBack.getKeyFail(info);
            }
        });
    }

    /**
     * 刷新打印盒打印状态的回调
     */
    public interface refreshPrintBoxStatusInfoCallBack {
        void refreshSuc(List<PrinterStatusInfo> list1, List<PrinterStatusInfo> list2);

        void refreshFail(String info);
    }

    /**
     * 刷新打印盒打印状态
     */
    public static void refreshPrintBoxStatusInfo(String siid, String upsign, String endtime, String ids, final refreshPrintBoxStatusInfoCallBack callBack) {
        String url = HttpConfig.printBoxHost + HttpConfig.queryPrintBoxPath;
        MyHttpParams params = new MyHttpParams();
        {
            params.put("siid", siid);
            params.put("upsign", upsign);
            params.put("mktid", LoginData.getInstance().getMktInfo().getId());
            params.put("endtime", endtime);
            params.put("ids", ids);
            // limit -1 is sent in place of the page size used by the other status queries, and the
            // time is sent as endtime.
            params.put("limit", "-1");
        }
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData(
                        "",
                        System.currentTimeMillis(),
                        "I",
                        "",
                        "\u5feb\u9012100\u6536\u4ef6\u7aef\u2014Android",
                        "",
                        ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(),
                        url,
                        params.getUrlParams().toString()
                );
            }

            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                JSONObject dataObject = json.optJSONObject("data");
                // A missing data object gives refreshSuc(null, null), so callers must handle null
                // lists.
                if(dataObject == null) {
                    callBack.refreshSuc(null, null);

                    return;
                }

                JSONArray list1 = dataObject.optJSONArray("list1");
                JSONArray list2 = dataObject.optJSONArray("list2");

                List<PrinterStatusInfo> data1 = new ArrayList<>();
                List<PrinterStatusInfo> data2 = new ArrayList<>();
                // A missing list1 or list2 gives an empty list, not null.
                if(list1 != null) {
                    for (int i = 0; i < list1.length(); i++) {
                        PrinterStatusInfo statusInfo = new PrinterStatusInfo();

                        JSONObject certainItem = list1.optJSONObject(i);
                        statusInfo.name = certainItem.optString("recname");
                        statusInfo.time = certainItem.optString("time");
                        statusInfo.status = certainItem.optString("status");
                        // list1 entries read the order id from expId.
                        statusInfo.expid = certainItem.optString("expId");
                        statusInfo.id = certainItem.optString("id");
                        statusInfo.type = certainItem.optString("type");

                        data1.add(statusInfo);
                    }
                }

                if(list2 != null) {
                    for (int i = 0; i < list2.length(); i++) {
                        PrinterStatusInfo statusInfo = new PrinterStatusInfo();

                        JSONObject certainItem = list2.optJSONObject(i);
                        statusInfo.name = certainItem.optString("recname");
                        statusInfo.time = certainItem.optString("time");
                        statusInfo.status = certainItem.optString("status");
                        // list2 entries read the order id from expid in lower case.
                        statusInfo.expid = certainItem.optString("expid");
                        statusInfo.id = certainItem.optString("id");
                        statusInfo.type = certainItem.optString("type");

                        data2.add(statusInfo);
                    }
                }

                callBack.refreshSuc(data1, data2);
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                callBack.refreshFail(info);
            }
        });
    }

    /**
     * 修改打印盒名称的回调
     */
    public interface ChangePrintBoxNameCallBack {
        void changeSuc();

        void changeFail(String info);
    }

    /**
     * 修改打印盒名称
     */
    public static void changePrintBoxName(String lastName, String siid, String upsign, final ChangePrintBoxNameCallBack callBack) {
        String url = HttpConfig.printBoxHost + HttpConfig.changeNamePath;

        MyHttpParams params = new MyHttpParams();
        {
            params.put("siid", siid);
            params.put("upsign", upsign);
            // The new name is sent without EncodeHelper, unlike addPrintBox.
            params.put("name", lastName);
        }
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData(
                        "",
                        System.currentTimeMillis(),
                        "I",
                        "",
                        "\u5feb\u9012100\u6536\u4ef6\u7aef\u2014Android",
                        "",
                        ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(),
                        url,
                        params.getUrlParams().toString()
                );
            }

            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                callBack.changeSuc();
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                callBack.changeFail(info);
            }
        });
    }

    /**
     * 查询当前业务员是否需要填写完整的营业部信息的回调
     */
    public interface CheckIfNeedCompleteMarketInfoCallBack {
        void isCompleted();//信息完整

        void notCompleted(String info);//信息不完整

        void checkFail(String info);//请求失败
    }

    /**
     * 查询当前业务员是否需要填写完整的营业部信息
     */
    public static void checkIfNeedCompleteMarketInfo(final CheckIfNeedCompleteMarketInfoCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.mktInfoPath;
        MyHttpParams params = new MyHttpParams();
        {
            params.put("method", "checkMktinfoFull");
        }
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData(
                        "",
                        System.currentTimeMillis(),
                        "I",
                        "",
                        "\u5feb\u9012100\u6536\u4ef6\u7aef\u2014Android",
                        "",
                        ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(),
                        url,
                        params.getUrlParams().toString()
                );
            }

            @Override
            public void suc(JSONObject json) {
                // Any success means the information is complete.
                callBack.isCompleted();
            }

            @Override
            public void notSuc(String info) {
                // 501 passes the response's data value to notCompleted, 502 calls nothing, and any
                // other code goes to checkFail.
                switch (getCode()) {
                    case "501": callBack.notCompleted(getByKey("data"));
                        break;
                    case "502": break; //不回调
                    default: callBack.checkFail(info);
                }

            }
        });
    }

    /**
     * 获取送件页面顶部标签信息的回调
     */
    public interface GetSendTogetherTopTabInfoCallBack {
        void getSendTogetherTopTabInfoSuc(List<SendTogetherTopTabInfo> info);

        void getSendTogetherTopTabInfoFail(String info);
    }

    /**
     * 获取送件页面顶部标签信息，目前为空实现，不发起请求也不回调
     */
    public static void getSendTogetherTopTabInfo(final GetSendTogetherTopTabInfoCallBack callBack) {
    }

    /**
     * Callback with an int result and a failure text.
     */
    public interface GetSendTogetherInfoAboveListPageCallBack {
        void getSendTogetherInfoAboveListPageSuc(int info);

        void getSendTogetherInfoAboveListPageFail(String info);
    }

}
