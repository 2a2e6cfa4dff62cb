package com.eltara.api;

import android.text.TextUtils;

import com.eltara.base.MyHttpCallBack;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.app.ActivityUtils;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.log.UploadLogParamsData;
import com.eltara.courier.brand.bean.EleBillAccountSimpleData;
import com.eltara.courier.mine.view.ele.ApplyInfo;
import com.eltara.courier.mine.view.ele.NetPointData;
import com.eltara.courier.mine.view.platform_dispatch_orders.PDOPageEntrance;
import com.eltara.courier.mine.view.platform_dispatch_orders.bean.PDOInformation;
import com.eltara.courier.order_detail.bean.CompanySupportData;
import com.eltara.courier.pdo.apply.SetExpressBrandActivity;
import com.eltara.courier.pdo.model.entity.ApplyType;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.print.data.StampInfo;
import com.eltara.util.EncodeHelper;
import com.kymjs.rxvolley.client.HttpParams;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * These are static request helpers. Each call builds its own parameters, sends one request, and
 * reports through either a success method or a failure method that receives the server's message
 * or a local one.
 */
@Deprecated
public class CourierHelperApi {

    public interface LoadCompanySupportDataCallBack {
        void loadCompanySupportDataSuc(CompanySupportData data);

        void loadCompanySupportDataFail(String info);
    }


    public interface CreateMktQRCodeBitmapCallBack {
        void createMktQRCodeBitmapSuc(String qrcodeUrl, String imgId);

        void createMktQRCodeBitmapFail(String info);
    }

    public interface GetApplyInfoCallBack{
        void getApplyInfoSuc(ArrayList<ApplyInfo> infos);
        void getApplyInfoFail(String msg);
    }
    public interface GetNetPointBySSQCallBack{
        void getNetPointBySSQSuc(List<NetPointData> infos);
        void getNetPointBySSQFail(String msg);
    }

    public interface GetAStampInfoCallBack{
        void getAStampInfoSuc(StampInfo data);
        void getAStampInfoFail(String msg);
    }

    public interface GetSupportSetExpressBrandCallBack{
        void getSuc(List<SetExpressBrandActivity.ExpressBrandItemInfo> data);
        void getFail(String msg);
    }

    public interface GetPDOInformationCallBack{
        void getPDOInformationSuc(PDOInformation data);
        void getPDOInformationFail(String msg);
    }

    public interface GetVirtualNumberCallBack{
        void getVirtualNumberSuc(String number);
        void getVirtualNumberFail(String msg);
    }

    public interface GetThisPhoneNumberCallBack{
        void getThisPhoneNumberSuc(String number);
        void getThisPhoneNumberFail(String msg);
    }
    /**
     * Posts modbeforepay with the order's weight, package count and optional electronic bill
     * account.
     */
    public static void savePackageCount(String orderId, String weight, String packageCount, EleBillAccountSimpleData eleBillAccountSimpleData, MyHttpCallBack callBack) {
        MyHttpParams paramsModBeforePay = new MyHttpParams();
        paramsModBeforePay.put("expid", orderId);
        paramsModBeforePay.put("weight", weight);
        int pkgCount;
        try {
            // A null or non-numeric count is caught and treated as 1, so the request is still sent
            // as a single-package order instead of failing.
            pkgCount = Integer.parseInt(packageCount);
        } catch (Exception e) {
            e.printStackTrace();
            pkgCount = 1;
        }
        // Only counts above 1 send pkgcount and needKidsNum "1". Counts of 1, 0, negatives and
        // unparseable text all send needKidsNum "0" with no pkgcount. For "3" the request carries
        // pkgcount "3" and needKidsNum "1".
        if (pkgCount > 1) {
            // The caller's original string is sent, not the parsed value, so "03" goes out as
            // "03".
            paramsModBeforePay.put("pkgcount", packageCount);
            paramsModBeforePay.put("needKidsNum", "1");
        } else {
            paramsModBeforePay.put("needKidsNum", "0");
        }
        // elecId is omitted when no account is given.
        if (eleBillAccountSimpleData != null) {
            paramsModBeforePay.put("elecId", eleBillAccountSimpleData.getId());
        }
        RxVolleyHttpHelper.easyPost("modbeforepay", paramsModBeforePay, callBack);
    }

    public static void loadCompanySupportData(final LoadCompanySupportDataCallBack callBack) {
        final String url = HttpConfig.host + HttpConfig.elecPath;
        final HttpParams params = new MyHttpParams();
        params.put("method", "supportwuliu");
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            // Every query attaches the same log record: the current activity, the logged-in
            // courier id, the request URL and the query string. All of these are read at the
            // moment the record is built.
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
                // A missing or non-object data field is a failure. An empty object still succeeds,
                // with an empty CompanySupportData.
                if (optJSONObject == null) {
                    callBack.loadCompanySupportDataFail("没有数据");
                    return;
                }
                final Iterator<String> iterator = optJSONObject.keys();
                final CompanySupportData data = new CompanySupportData();
                while (iterator.hasNext()) {
                    final String comcode = iterator.next();
                    // Each key of the data object becomes one entry under that company code. A
                    // value that is not a JSON object is passed on as null.
                    data.addData(comcode, optJSONObject.optJSONObject(comcode));
                }
                callBack.loadCompanySupportDataSuc(data);
            }

            @Override
            public void notSuc(String info) {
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
        // Only 0 selects the exclusive-image endpoint, and every other value uses the print-box
        // host. The two responses name the image under different keys, data or message, and each
        // uses its own download prefix.
        if (operationType == 0) {
            httpUrl = HttpConfig.host + HttpConfig.path;
            picNameParam = "data";
            imageUrl = HttpConfig.host + "/open/test/picture.do?method=downloadExclusivePic&pic=";
            params.put("method", "createExclusiveImg");
        } else {
            httpUrl = HttpConfig.printBoxHost + HttpConfig.createPath;
            picNameParam = "message";
            imageUrl = "https://cc.print-service.example/yunprint/open/downloadpic.do?picpath=color_";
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
                String imgId = response.optString(picNameParam);
                // A missing or empty image name fails here, so the success callback never receives
                // a bare prefix as its URL.
                if (TextUtils.isEmpty(imgId)) {
                    callBack.createMktQRCodeBitmapFail("未返回图片名称");
                    return;
                }
                // The callback gets both the download URL and the bare name. For a returned name
                // "x", the URL is imageUrl followed by "x".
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
        final String httpUrl = HttpConfig.host + HttpConfig.kuaiDiNetPath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "listapply");
        // Only the first 99 applications are requested, and any beyond that are not fetched.
        params.put("offset", "0");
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
                // An absent or empty list is reported as success with an empty list. The net
                // point, stamp and brand queries report failure on empty instead.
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
                    // hasElec is false when the field is absent.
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
        final String httpUrl = HttpConfig.host + HttpConfig.netQueryPath;
        final MyHttpParams params = new MyHttpParams();
        params.put("kuaidicom", comcode);
        // The region names go through EncodeHelper, while the company code is sent as given.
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
                // An empty result is a failure, so the success callback always receives at least
                // one net point.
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
        final String httpUrl = HttpConfig.host + HttpConfig.kuaiDiNetPath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "apply");
        params.put("kuaidicom", comcode);
        // The free-text fields are encoded, while the phone number and net code are sent as given.
        params.put("sendname", EncodeHelper.encode(contact));
        params.put("sendmobile", phone);
        params.put("sendxzq", EncodeHelper.encode(ssq));
        params.put("sendaddr", EncodeHelper.encode(xxdz));
        params.put("netname", EncodeHelper.encode(netname));
        params.put("netcode", netcode);
        RxVolleyHttpHelper.post(httpUrl, params, callBack);
    }

    public static void getAStampInfo(String workerId,String customerId,final GetAStampInfoCallBack callBack){
        final String httpUrl = HttpConfig.host + HttpConfig.stampPath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "genyoupiaoV2");
        // One stamp is requested, and only the first array element is read below.
        params.put("total", "1");
        // workerId wins when both ids are given. When both are null, neither id is sent.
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

                final JSONObject item = dataArray.optJSONObject(0);

                final StampInfo data = new StampInfo();
                // The id is upper-cased. A missing id yields an empty string, not a failure.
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
        params.put("method", "getDispatchCom");
        // A null applyType omits the parameter rather than failing.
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
                if (dataArray == null || dataArray.length() == 0) {
                    // An empty list is a failure, so getSuc always receives at least one company.
                    callBack.getFail("没有支持的公司");
                    return;
                }
                final List<SetExpressBrandActivity.ExpressBrandItemInfo> temp = new ArrayList<>();
                for (int i = 0; i < dataArray.length(); i++) {
                    final JSONObject item = dataArray.optJSONObject(i);
                    SetExpressBrandActivity.ExpressBrandItemInfo info = new SetExpressBrandActivity.ExpressBrandItemInfo();
                    info.comcode = item.optString("kuaidiCom");
                    // These flags are true only for the exact string "1". Any other value, or a
                    // missing field, gives false.
                    info.chosen = item.optString("chosen").equals("1");
                    info.hasEleOrder = item.optString("elecFlag").equals("1");
                    final String limitTypes = item.optString("limitTypes");
                    // Limits are matched by substring within limitTypes, so an empty or missing
                    // field leaves both limits false.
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
        params.put("method", "saveapply");
        final JSONObject reqParam = new JSONObject();
        try {
            final JSONObject kuaidicoms = new JSONObject();
            // Entries are keyed by company code, so a code listed twice keeps only its last
            // limits. An empty chooseData sends an empty kuaidicoms object.
            for (int i = 0; i < chooseData.size(); i++) {
                final SetExpressBrandActivity.ExpressBrandItemInfo choose = chooseData.get(i);
                JSONArray limit = choose.getLimitJSONArray();
                Object limitValue = limit;
                // An empty limit list is sent as JSON null rather than as an empty array.
                if (limit.length() == 0) {
                    limitValue = JSONObject.NULL;
                }
                kuaidicoms.put(choose.comcode, limitValue);
            }
            reqParam.put("kuaidicoms", kuaidicoms);
            reqParam.put("act", "KUAIDICOM");
            reqParam.put("applyid", applyId);
            // applyType must not be null here, because name() is called on it. This differs from
            // getSupportSetExpressBrand, which tolerates null.
            reqParam.put("applyType", applyType.name());
            // applySource is added only when it is set and non-empty.
            if (!TextUtils.isEmpty(PDOPageEntrance.APPLY_SOURCE)) {
                reqParam.put("applySource", PDOPageEntrance.APPLY_SOURCE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole request travels as one JSON string in reqparams.
        params.put("reqparams", reqParam.toString());
        RxVolleyHttpHelper.post(httpUrl, params, callBack);
    }
    public static void getPDOInformation(final GetPDOInformationCallBack callBack){
        final String httpUrl = HttpConfig.host + HttpConfig.pdoPath;
        final MyHttpParams params = new MyHttpParams();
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
                // A missing data object still reports success, with a PDOInformation that init was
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
    /**
     * Posts the given mobile number through the employee path. The result is handled entirely by
     * the caller's callback.
     */
    public static void changePhoneAboutVirtual(String phoneNumber, MyHttpCallBack callBack){
        final String httpUrl = HttpConfig.host + HttpConfig.employeePath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "hostMobileNumer");
        params.put("mobile", phoneNumber);
        RxVolleyHttpHelper.post(httpUrl, params, callBack);
    }
    public static void getVirtualNumber(final GetVirtualNumberCallBack callBack){
        final String httpUrl = HttpConfig.host + HttpConfig.pdoCallPath;
        final MyHttpParams params = new MyHttpParams();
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
                // An empty or missing number is a failure, so success always carries a non-empty
                // string.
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
        // This uses the same saveapply method as commitPDOOpenExpressBrandInfo. The act field,
        // MOBILEBAK here and KUAIDICOM there, tells the two requests apart.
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
        // This uses the no-retry GET, unlike the other queries in this class.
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
                // A missing data object and an empty localMobile both fail with the same message.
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
}
