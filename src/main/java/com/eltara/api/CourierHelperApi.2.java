package com.eltara.api;

import com.eltara.base.MyHttpCallBack;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.advert.AD;
import com.eltara.courier.advert.ADSystem;
import com.eltara.courier.app.ActivityUtils;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.log.UploadLogParamsData;
import com.eltara.courier.mine.view.printer.PrinterStatusInfo;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.EncodeHelper;
import com.eltara.util.SDFUtil;
import com.eltara.util.StringUtils;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every method here is asynchronous and returns before the request finishes. Results arrive only
 * through the callback passed in. Each request's log record is built from the same url and params
 * that are sent.
 */
@Deprecated
public class CourierHelperApi {
    /**
     * 获取打印盒子状态信息回调接口
     */
    public interface GetPrintBoxStatusInfoCallBack {
        void getSuc(List<PrinterStatusInfo> printBoxStatusInfoList);
        void getFail(String message);
    }

    /**
     * 获取更多打印盒子信息回调接口
     */
    public interface GetMorePrintBoxInfoCallBack {
        void getSuc(List<PrinterStatusInfo> printBoxStatusInfoList);
        void getFail(String message);
    }

    /**
     * 创建二维码回调接口
     */
    public interface CreateQRCodeCallBack {
        void createQRCodeSuc(String url);
        void createQRCodeFail(String message);
    }

    /**
     * 获取气泡提示信息回调接口
     */
    public interface GetBubbleTipCallBack {
        void getBubbleTipSuc(JSONObject data);
    }

    /**
     * 打印二维码回调接口
     */
    public interface PrintQRCodeCallBack {
        void printQRCodeSuc();
        void printQRCodeFail(String message);
    }

    /**
     * 新手机号或注销帐号发送验证码回调接口
     */
    public interface NewPhoneSendValidCodeCallBack {
        void sendSuc();
        /**
         * The code is the one the base callback holds when the request fails, so callers can
         * branch on it as well as on the message.
         */
        void sendFail(String message, String code);
    }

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
     * 获取月结可选公司回调接口
     */
    public interface GetMonthCoopCompaniesCallBack {
        void getMonthCoopCompaniesSuc(String codes);
        void getMonthCoopCompaniesFail(String message);
    }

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
        void getBannerInfoSuc(String bgImg, String url, String id);
        void getBannerInfoFail(String message);
    }

    /**
     * 判断是否设置电子面单回调接口
     */
    public interface CheckIfSetEleOrderCallBack {
        /**
         * Exactly one of the three methods runs per request: isSet or notSet after a reply,
         * checkFail after an error.
         */
        void isSet();
        void notSet();
        void checkFail(String message);
    }

    /**
     * 计算体积重量回调接口
     */
    public interface CalcVolumeWeightCallBack {
        void calcVolumeWeightSuc(String weight);
        void calcVolumeWeightFail(String message);
    }

    /**
     *获取云打印机状态信息
     */
    public static void getPrintBoxStatusInfo(String defaultPrintBoxSiid, String defaultPrintBoxUpsign, final GetPrintBoxStatusInfoCallBack callBack) {
        // This shares its endpoint and parameter set with getMorePrintBoxStatusInfo. The two
        // differ only in where starttime comes from and in the failure text for an empty result.
        String url = HttpConfig.printBoxHost + HttpConfig.queryPrintBoxPath;
        MyHttpParams params = new MyHttpParams();
        params.put("siid", defaultPrintBoxSiid);
        params.put("upsign", defaultPrintBoxUpsign);
        // This reads the market info of the current login, so a login carrying market info must
        // exist before this is called.
        params.put("mktid", Long.valueOf(LoginData.getInstance().getMktInfo().getId()));
        // The first page starts from the current time with ":000" appended.
        // getMorePrintBoxStatusInfo sends its startTime unchanged, so the caller must supply it in
        // this same form.
        params.put("starttime", SDFUtil.getCurTimeEn() + ":000");
        // Both status queries ask for pages of 10 entries.
        params.put("limit", "10");

        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {

            @Override
            public UploadLogParamsData getUploadLogParams() {
                // The courier id is read when the log record is built, so a login must still be
                // present at that point.
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject data) {
                super.suc(data);
                JSONObject tmpObj = data.optJSONObject("data");
                if (tmpObj == null) {
                    callBack.getFail("数据为空");
                    return;
                }
                JSONArray array = tmpObj.optJSONArray("list1");
                // A missing list and an empty list both go to getFail, so getSuc always receives
                // at least one entry.
                if (array == null || array.length() == 0) {
                    callBack.getFail("数据为空");
                    return;
                }
                List<PrinterStatusInfo> statusList = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    PrinterStatusInfo statusInfo = new PrinterStatusInfo();
                    // Every element must be a JSON object, because optJSONObject gives null for
                    // anything else and the optString calls below depend on it.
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
                    // Running out of entries is reported through getFail with this text. That is
                    // the same path a request error takes, so only the message tells the two
                    // apart.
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
                // The QR code address arrives in the "message" field, not "data". A missing or
                // empty value is treated as failure.
                String url = data.optString("message");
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
        // Passing null for width and height leaves both keys out of the request entirely.
        printQrCode(url, defaultPrintBoxSiid, defaultPrintBoxUpsign, null, null, callBack);
    }

    public static void printQrCode(String url, String defaultPrintBoxSiid, String defaultPrintBoxUpsign, String width, String height, final PrintQRCodeCallBack callBack) {
        String httpUrl = HttpConfig.printBoxHost + HttpConfig.printQRCodePath;
        MyHttpParams params = new MyHttpParams();
        params.put("siid", defaultPrintBoxSiid);
        params.put("upsign", defaultPrintBoxUpsign);
        params.put("picpath", url);
        // A null size is not sent at all, rather than sent as an empty value.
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
                // Success is reported without reading anything from the response body.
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
                // When "data" is missing, no callback runs. The interface has no failure method
                // and notSuc does not call it either, so the callback only ever fires with a
                // non-null object.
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
        // Only the url is fixed here. Every parameter, including which flow (new phone or account
        // cancellation) is meant, comes from the caller's params.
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
                callBack.sendFail(error, getCode());
            }
        });
    }

    /**
     * 修改手机号，提交新的手机号码
     */
    public static void changePhone(String newPhone, String sms, final ChangePhoneCallBack callBack) {
        String url = HttpConfig.sso_kuaidi100_com + HttpConfig.ssoUserApi;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "changeMobile");
        // The new number goes in "name" and the SMS code in "dpassword".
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
               callBack.changePhoneFail(error);
            }
        });
    }

    /**
     * 注销
     */
    public static void unDo(final UnDoCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.employeePath;
        MyHttpParams params = new MyHttpParams();
        // Session values are copied into params first, so the request is made on behalf of the
        // current session. The method keys follow.
        SessionManager.getInstance().SetSessionToParams(params);
        params.put("method", "cancelsso");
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
                JSONArray array = data.optJSONArray("data");
                if (array == null || array.length() == 0) {
                    callBack.getMonthCoopCompaniesFail("没有数据");
                    return;
                }
                // Only the first element of "data" is read, and it must be a JSON object holding
                // "kuaidicoms".
                array = array.optJSONObject(0).optJSONArray("kuaidicoms");
                if (array == null || array.length() == 0) {
                    callBack.getMonthCoopCompaniesFail("没有数据");
                    return;
                }
                // 最多取前5个公司编码
                StringBuilder builder = new StringBuilder();
                // For example, ["a","b","c","d","e","f"] becomes "a,b,c,d,e". A comma goes only
                // between codes, so a single code has none.
                for (int i = 0; i < array.length() && i != 5; i++) {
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
        String url = HttpConfig.printBoxHost + HttpConfig.monthPicPath;
        MyHttpParams params = new MyHttpParams();
        // Only the QR url and the customer name are passed through EncodeHelper. Protocol, logos
        // and type are sent as given.
        params.put("url", EncodeHelper.encode(qrUrl));
        params.put("custname", EncodeHelper.encode(customName));
        params.put("protocol", protocol);
        params.put("logos", comcodes);
        params.put("type", printType);
        // printType must not be null. "0" sends mid alone, and any other value sends siid and
        // upsign instead.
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
        String url = HttpConfig.p_host + HttpConfig.splashPathNew;
        MyHttpParams params = new MyHttpParams();
        params.put("platform", "courier");
        params.put("os", "android");
        params.put("pos", pos);

        // This request uses GET, where most others here use POST.
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject data) {
                JSONObject tmpObj = data.optJSONObject("data");
                if (tmpObj == null) {
                    callBack.getBannerInfoFail("没有数据");
                    return;
                }
                List<AD> list = ADSystem.Companion.mapToADList(tmpObj.optJSONArray("list"));
                // An empty list is reported the same way as a missing "data" object.
                if (list.isEmpty()) {
                    callBack.getBannerInfoFail("没有数据");
                    return;
                }
                // Only the first ad in the list is used, and any others are ignored.
                AD ad = list.get(0);
                callBack.getBannerInfoSuc(ad.getBgimage(), ad.getUrl(), ad.get_id());
            }

            @Override
            public void notSuc(String error) {
                callBack.getBannerInfoFail(error);
            }
        });
    }

    /**
     * 判断是否设置电子面单
     */
    public static void checkIfSetEleOrder(final CheckIfSetEleOrderCallBack callBack) {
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
                // Only the exact text "0" counts as set. Any other value, including the empty
                // string optString gives for a missing field, calls notSet.
                if (message.equals("0")) {
                    callBack.isSet();
                } else {
                    callBack.notSet();
                }
            }

            @Override
            public void notSuc(String error) {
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
        params.put("method", "getvolweight");
        params.put("kuaidicom", comCode);
        // The service type is encoded but the company code is not.
        params.put("service", EncodeHelper.encode(serviceType));
        // For example, length 30, width 20 and height 10 are sent as "30*20*10". Each part is
        // passed as given, with no check that it is a number.
        params.put("volumn", length + "*" + width + "*" + height);

        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject data) {
                super.suc(data);
                // The weight is passed on as text. A missing "data" field yields the empty string
                // rather than a failure callback.
                callBack.calcVolumeWeightSuc(data.optString("data"));
            }

            @Override
            public void notSuc(String error) {
                super.notSuc(error);
                callBack.calcVolumeWeightFail(error);
            }
        });
    }
}
