package com.eltara.api;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.eltara.base.MyHttpCallBack;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.app.ActivityUtils;
import com.eltara.courier.application.CourierApplication;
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

/**
 * Deprecated wrapper around the courier, print-box and employee endpoints. Every call is
 * asynchronous and reports only through its callback, and most also show a toast themselves.
 */
@Deprecated
public class CourierHelperApi {

    /**
     * An empty or missing data array goes to notData, not getFail, so getSuc always receives a
     * non-empty list.
     */
    public interface GetSavedCloudPrintersCallBack {
        void getSuc(List<CloudPrinterInfo> list);

        void getFail(String info);

        void notData();
    }

    public interface AddPrintBoxCallBack {
        void addSuc(String siid);

        void addFail();
    }

    public interface GetPrintBoxDetailInfoCallBack {
        void getSuc(BoxDetail boxDetail);

        void getFail();
    }

    public interface DeletePrintBoxCallBack {
        void deleteSuc();

        void deleteFail();
    }

    public interface UploadPicBackCall {
        void uploadSuc(String imageUrl);

        void uploadFail();
    }

    public interface AddOrModifyEmployeeBackCall {
        void addOrModifyEmployeeSuc();

        void addOrModifyEmployeeFail(String failInfo);
    }

    public interface DeleteEmployeeBackCall {
        void deleteEmployeeSuc();

        void deleteEmployeeFail(String failInfo);
    }

    /**
     * Both methods carry the state that was requested, not one read back from the server.
     */
    public interface ChangePringBoxAutoPrintStateCallBack {
        void changeSuc(boolean isRealOpen);

        void changeFail(boolean beTargetOpenState, String info);
    }

    /**
     * 获取登陆之后的公共基础参数
     */
    public static HttpParams getBaseHttpParams() {
        // Reads the login data on every call, so it must only be used once login data is present.
        final HttpParams params = new HttpParams();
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
        // If the version code cannot be read, this returns without posting and without ever
        // calling the handler.
        if (getVersionCode() == -1) {
            Timber.d("versionCode获取失败");
            return;
        }

        JSONObject jsonObj = MobileInfos.getDeviceInfo(CourierApplication.getInstance());
        HttpParams params = new HttpParams();
        params.put("method", "profile");
        params.put("json", jsonObj.toString());
        RxVolleyHttpHelper.post(HttpConfig.SJD_PROFILE, params, handler);
    }

    // 获取版本号(内部识别号)
    private static int getVersionCode() {
        Context context = CourierApplication.getInstance().getApplicationContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // -1 is the sentinel that checkUpdate tests for.
            return -1;
        }
    }

    /**
     * The local send/got values change only after the server accepts them. Note the argument
     * order: the request puts got first, but setSendAndGot takes send first.
     */
    public static void method_setoptrss(final int got, final int send, final Activity ac) {
        HttpParams params = new HttpParams();
        params.put("got", got);
        params.put("send", send);
        params.put("method", "setoptrss");
        RxVolleyHttpHelper.post(HttpConfig.J_COURIER_DO, params, new MyHttpCallBack() {

            @Override
            public void suc(JSONObject obj) {
                ToastExtKt.toast("保存成功");
                LoginData.getInstance().setSendAndGot(send, got);
            }

            @Override
            public void notSuc(String info) {
                ToastExtKt.toast(info);
            }
        });
    }

    /**
     * Uses the application context, so the toast can still be shown after the calling activity has
     * finished.
     */
    private static void toast(String toast) {
        Toast.makeText(CourierApplication.getInstance(), toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取在线的热敏打印机
     *
     * @param callBack 回调接口
     */
    public static void getSavedCloudPrinters(final GetSavedCloudPrintersCallBack callBack) {
        getSavedCloudPrinters(false, callBack);
    }

    /**
     * @param getAllPrinter true:获取所有的热敏打印机（在线、离线），false:获取在线的热敏打印机
     */
    public static void getSavedCloudPrinters(boolean getAllPrinter, final GetSavedCloudPrintersCallBack callBack) {
        final String url = HttpConfig.printBoxHost + HttpConfig.getPrintBoxesPath;
        MyHttpParams params = new MyHttpParams();
        params.put("mktid", LoginData.getInstance().getMktInfo().getId());
        // Leaving out "status" is what asks for every printer. Only the default path filters to
        // online ones.
        if (!getAllPrinter) {
            params.put("status", "online");
        }
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject obj) {
                super.suc(obj);
                JSONArray array = obj.optJSONArray("data");
                if (array == null || array.length() == 0) {
                    callBack.notData();
                    return;
                }
                List<CloudPrinterInfo> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.optJSONObject(i);
                    CloudPrinterInfo info = new CloudPrinterInfo();
                    // Server field names differ from the model: name comes from "comment" and
                    // online from "deviceStatus".
                    info.name = o.optString("comment");
                    info.siid = o.optString("siid");
                    info.devType = o.optString("devType");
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
                callBack.getFail("获取打印机失败，" + info);
            }

            // Builds the log entry from the url and params captured above, so it reflects exactly
            // what was posted.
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
        // The name is passed through EncodeHelper.encode before sending. The employee calls below
        // do the same.
        params.put("name", EncodeHelper.encode(name));
        params.put("opt", "binding");
        params.put("method", "optprinter");
        params.put("siid", siid);
        params.put("status", "0");
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject obj) {
                super.suc(obj);
                Toast.makeText(CourierApplication.getInstance(), "添加打印盒子成功", Toast.LENGTH_SHORT).show();
                // Reports the siid the caller passed in; nothing is read from the response.
                callBack.addSuc(siid);
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                Toast.makeText(CourierApplication.getInstance(), "添加打印盒子失败，" + info, Toast.LENGTH_SHORT).show();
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
        getPrintBoxDetailInfo(false, siid, false, callBack);
    }

    public static void getPrintBoxDetailInfo(final boolean isFromWebPrint, String siid, boolean moreInfo,
                                             final GetPrintBoxDetailInfoCallBack callBack) {
        final String url;
        // moreInfo only switches which detail path is queried. Both paths are parsed the same way
        // below.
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
                if (array == null || array.length() == 0) {
                    CourierHelperApi.toast("获取盒子信息失败，没有数据");
                    callBack.getFail();
                    return;
                }
                // Only the first element of data is used; any further entries are ignored.
                JSONObject o = array.optJSONObject(0);
                BoxDetail boxDetail = new BoxDetail();
                // devType is read with optInt, which yields 0 when the field is missing or not
                // numeric. For web printing such a box is rejected just like one reporting 0 or a
                // negative value.
                if (isFromWebPrint && o.optInt("devType") <= 0) {
                    CourierHelperApi.toast("暂不支持该打印机");
                    callBack.getFail();
                    return;
                }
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

    /**
     * Delete also sends printerPlatform, unlike binding.
     */
    public static void deletePrintBox(String siid, String printerPlatform, final DeletePrintBoxCallBack callBack) {
        final String url = HttpConfig.printBoxHost + HttpConfig.optPrintBoxPath;
        MyHttpParams params = new MyHttpParams();
        params.put("mktid", LoginData.getInstance().getMktInfo().getId());
        params.put("opt", "delete");
        params.put("method", "optprinter");
        params.put("siid", siid);
        params.put("printerPlatform", printerPlatform);
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject obj) {
                super.suc(obj);
                Toast.makeText(CourierApplication.getInstance(), "删除成功", Toast.LENGTH_SHORT).show();
                callBack.deleteSuc();
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                Toast.makeText(CourierApplication.getInstance(), "删除失败，" + info, Toast.LENGTH_SHORT).show();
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

    /**
     * Results are posted with runOnUiThread, so backCall runs on the activity's UI thread. If ac
     * is null or finishing when the response arrives, backCall is never called at all.
     */
    public static void uploadPicToSa(final String filepath, final Activity ac, final UploadPicBackCall backCall) {
        File file = new File(filepath);
        String url = "https://upload.example/sa/picture.do?method=upload&picpath=WORKERHEAD";
        PrimaryHttpManager.postFileAsync(url, "importFile", file, null, null,
                new HttpResponseCb() {
                    @Override
                    public void onSuccess(String res) {
                        if (ac == null || ac.isFinishing())
                            return;
                        JSONObject json;
                        try {
                            json = new JSONObject(res);
                            JSONArray dataArray = json.optJSONArray("data");
                            if (dataArray != null && dataArray.length() > 0) {
                                // Only the first entry of data is taken as the image URL. A
                                // missing or empty array, or a body that is not valid JSON, both
                                // end in uploadFail.
                                final String imageUrl = dataArray.optString(0);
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

    /**
     * JPEG at quality 100 keeps the whole encoded image in memory, and toByteArray makes a second
     * full copy for the returned stream.
     */
    private static InputStream Bitmap2IS(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return new ByteArrayInputStream(baos.toByteArray());
    }

    public static void addOrModifyEmployee(String name, String phone, String imageUrl, String id,
                                           boolean shared, boolean cancel, int lookgotwait, final boolean assistantManager, final AddOrModifyEmployeeBackCall backCall) {
        final String url = HttpConfig.host + HttpConfig.employeePath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "save");
        params.put("mktid", LoginData.getInstance().getMktInfo().getId());
        params.put("name", EncodeHelper.encode(name));
        params.put("workingmobile", phone);
        /*0:需要营销员电子面单*/
        params.put("needmktelec", shared ? "0" : "1");
        /*0:可以取消订单  1:不能取消订单*/
        params.put("cancelOrderStat", cancel ? "0" : "1");
        /*看待揽订单*/
        params.put("lookgotwait", lookgotwait);
        params.put("assistantManager", assistantManager);
        // img and id are left out of the request entirely, rather than sent empty, when
        // StringUtils.noValue holds. The id is the only field that differs between an add and a
        // modify request here.
        if (!StringUtils.noValue(imageUrl)) {
            params.put("img", imageUrl);
        }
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
        final String url = HttpConfig.host + HttpConfig.employeePath;
        MyHttpParams params = new MyHttpParams();
        // Deleting an employee is sent as a "save" carrying status "1", not as a separate delete
        // method. The name and phone are therefore resent along with the id.
        params.put("method", "save");
        params.put("mktid", LoginData.getInstance().getMktInfo().getId());
        params.put("name", EncodeHelper.encode(name));
        params.put("workingmobile", phone);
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
        final String url = HttpConfig.host + HttpConfig.employeePath;
        MyHttpParams params = new MyHttpParams();

        // Unlike the other employee calls, this one sends no mktid; the id alone identifies the
        // record. It reports through the same DeleteEmployeeBackCall as deleteEmployee.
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
        final String url = HttpConfig.printBoxHost + HttpConfig.setPrintBoxAutoPrintPath;
        MyHttpParams params = new MyHttpParams();
        // The boolean maps to the strings "open" and "close". The callbacks are given this same
        // requested value, whether or not the server actually changed the box.
        params.put("optor", beTargetOpenState ? "open" : "close");
        params.put("siid", siid);
        params.put("upsign", upsign);
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject obj) {
                super.suc(obj);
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
}
