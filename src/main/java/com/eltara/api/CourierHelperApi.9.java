package com.eltara.api;

import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.ExpressBrandInfo;
import com.eltara.bean.GetNumberBackBean;
import com.eltara.bean.GuanJiaAccountInfo;
import com.eltara.bean.ListItemInfo;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.app.ActivityUtils;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.log.UploadLogParamsData;
import com.eltara.courier.market.customer.model.MonthCustListItem;
import com.eltara.courier.mine.bean.AutoPrintDetail;
import com.eltara.courier.mine.bean.MineConfigure;
import com.eltara.courier.mine.view.ele.ApplyInfo;
import com.eltara.courier.mine.view.ele.NetPointData;
import com.eltara.courier.mine.view.getcash.BankInfo;
import com.eltara.courier.mine.view.getcash.BindBankCardInfo;
import com.eltara.courier.mine.view.getcash.MyRewardInfo;
import com.eltara.courier.mine.view.getcash.PayWayInfo;
import com.eltara.courier.mine.view.month.v2.MonthExpressListPage;
import com.eltara.courier.mine.view.month.v2.MonthListTopData;
import com.eltara.courier.mine.view.platform_dispatch_orders.bean.PDOInformation;
import com.eltara.courier.mine.view.platformorders.PlatformOrderCheckInfo;
import com.eltara.courier.mine.view.printer.CloudPrinterInfo;
import com.eltara.courier.mine.view.printer.PrinterStatusInfo;
import com.eltara.courier.mine.view.send_together.SendTogetherTopTabInfo;
import com.eltara.courier.order_detail.bean.CompanySupportData;
import com.eltara.courier.pdo.apply.SetExpressBrandActivity;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.print.data.BoxDetail;
import com.eltara.courier.print.data.StampInfo;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Deprecated class. It holds the remaining request helpers and the callback interfaces that other
 * screens implement.
 */
@Deprecated
public class CourierHelperApi {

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
        MyHttpParams params = new MyHttpParams();
        {
            params.put("method", "getinvitekey");
        }
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {

            @Override
            public UploadLogParamsData getUploadLogParams() {
                // Built when the base callback asks for it. The timestamp and current activity
                // name are taken at that moment, not when the request was sent.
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
                // optString returns "" when "data" is absent, so getKeySuc gets an empty string
                // rather than null.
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
        /**
         * list1 and list2 come from the response arrays of the same names. Either may be null when
         * the response has no "data" object.
         */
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
            // mktid is taken from the logged-in market info at call time. It is not a method
            // argument.
            params.put("mktid", LoginData.getInstance().getMktInfo().getId());
            params.put("endtime", endtime);
            params.put("ids", ids);
            // limit is always sent as the string "-1". Callers cannot change it.
            params.put("limit", "-1");
        }
        // This request and changePrintBoxName POST to the print box host. getKey and
        // checkIfNeedCompleteMarketInfo use GET on the main host.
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
                // The base handler runs before the callback here and in changePrintBoxName. getKey
                // and checkIfNeedCompleteMarketInfo do not call it.
                super.suc(json);
                JSONObject dataObject = json.optJSONObject("data");
                // If "data" is missing or is not an object, both lists are passed as null, not as
                // empty lists. Callers must check for null before using them.
                if(dataObject == null) {
                    callBack.refreshSuc(null, null);

                    return;
                }

                JSONArray list1 = dataObject.optJSONArray("list1");
                JSONArray list2 = dataObject.optJSONArray("list2");

                // Once "data" exists, both lists are always non-null. A missing "list1" or "list2"
                // array just leaves that list empty.
                List<PrinterStatusInfo> data1 = new ArrayList<>();
                List<PrinterStatusInfo> data2 = new ArrayList<>();
                if(list1 != null) {
                    // Items keep the server's order. list1 fills the first argument of refreshSuc
                    // and list2 fills the second.
                    for (int i = 0; i < list1.length(); i++) {
                        PrinterStatusInfo statusInfo = new PrinterStatusInfo();

                        JSONObject certainItem = list1.optJSONObject(i);
                        // optString gives "" for a missing key, so absent fields become empty
                        // strings, never null.
                        statusInfo.name = certainItem.optString("recname");
                        statusInfo.time = certainItem.optString("time");
                        statusInfo.status = certainItem.optString("status");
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
                // The base handler runs before refreshFail, so its work happens first even if the
                // callback throws.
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
            // The new name is sent under "name". siid and upsign identify the box.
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
                // The response body is ignored. Any success is reported with no data.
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
        /**
         * Called with no arguments when the check succeeds.
         */
        void isCompleted();//信息完整

        /**
         * Receives the response's "data" value for code "501".
         */
        void notCompleted(String info);//信息不完整

        /**
         * Receives the info text for failures other than "501" and "502".
         */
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
                // Any success response counts as complete. The body is not inspected.
                callBack.isCompleted();
            }

            @Override
            public void notSuc(String info) {
                // Failures are routed by code, which is compared as a String. getCode() must not
                // be null here, because a switch on a null String throws NullPointerException.
                switch (getCode()) {
                    // Code "501" means the market info is incomplete. The raw "data" value is
                    // passed on as the message, not the general info text.
                    case "501": callBack.notCompleted(getByKey("data"));
                        break;
                    // Code "502" calls no callback at all, so a caller waiting on one of the three
                    // methods gets no reply for this code.
                    case "502": break; //不回调
                    // Any other code, including an empty one, is reported as a request failure
                    // with the server's info text.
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
     * 获取打印机状态列表的回调
     */
    public interface GetPrintBoxStatusInfoCallBack {
        void getSuc(List<PrinterStatusInfo> statusInfos);

        void getFail(String info);
    }

    /**
     * 查看更多打印机状态列表的回调
     */
    public interface GetMorePrintBoxInfoCallBack {
        void getSuc(List<PrinterStatusInfo> statusInfos);

        void getFail(String info);
    }

    /**
     * 生成二维码的回调
     */
    public interface CreateQRCodeCallBack {
        void createQRCodeSuc(String url);

        void createQRCodeFail(String info);
    }

    /**
     * 获取月结二维码内容的回调
     */
    public interface GetMonthQRCodeContentCallBack {
        void getMonthQRCodeContentSuc(String info);

        void getMonthQRCodeContentFail(String info);
    }

    /**
     * 打印月结图片的回调
     */
    public interface PrintMonthPicCallBack {
        void printMonthPicSuc();

        void printMonthPicFail(String info);
    }

    /**
     * 查询平台单信息的回调
     */
    public interface CheckPlatformOrderInfoCallBack {
        void checkPlatformOrderInfoSuc(PlatformOrderCheckInfo info);

        void checkPlatformOrderInfoFail(String info);
    }

    /**
     * 开启或关闭平台单的回调
     */
    public interface OpenOrClosePlatformOrdersCallBack {
        void openOrClosePlatformOrdersSuc();

        void openOrClosePlatformOrdersFail(String info);
    }

    /**
     * 给寄件人发送短信的回调
     */
    public interface SendMsgToSenderCallBack {
        void sendMsgToSenderSuc();

        void sendMsgToSenderFail(String info);
    }

    /**
     * 删除未激活月结的回调
     */
    public interface DeleteMonthUnactiveCallBack {
        void deleteMonthUnactiveSuc();

        void deleteMonthUnactiveFail(String info);
    }

    public interface GetNumberCallBack {
        /**
         * The failure carries the code, the data and the whole response, so callers can branch on
         * more than the message.
         */
        void getNumberFail(String info, String code, String data, JSONObject json);

        void getNumberSuc(GetNumberBackBean bean);
    }

    /**
     * 获取包裹图片的回调
     */
    public interface GetPackagePicCallBack {
        void getPackagePicFail(String info);

        void getPackagePicSuc(ArrayList<String> urls);
    }

    /**
     * 获取自动打印范围的回调
     */
    public interface GetPrintRangeCallBack {
        void getPrintRangeSuc(AutoPrintDetail info);

        void getPrintRangeFail(String info);
    }

    /**
     * 保存选中的要打印的月结Id
     */
    public interface SaveProtocolAutoPrintIdsCallBack {
        void saveProtocolAutoPrintIdsSuc();

        void saveProtocolAutoPrintIdsFail(String info);
    }

    /**
     * 保存打印范围的回调
     */
    public interface SaveRangeCallBack {
        void saveRangeSuc();

        void saveRangeFail(String info);
    }

    /**
     * 获取当前是否充值状态的回调
     */
    public interface GetPayStatusCallBack {
        void payed();//已经充值了

        void notPayed();//没有充值

        void getPayStatusFail(String info);//查询失败
    }

    /**
     * 获取所有客户的回调
     */
    public interface GetAllCustomerCallBack {
        /**
         * name and id are parallel arrays. The entry at each index should describe the same
         * customer.
         */
        void getAllCustomerSuc(String[] name, String[] id);

        void getAllCustomerFail(String info);
    }

    /**
     * 检查是否能解绑的回调
     */
    public interface CheckIfCanUnBindCallBack {
        /**
         * Exactly one of these four methods is expected per check. Money is split out from the
         * other reasons so callers can treat it separately.
         */
        void can();

        void canNotBecauseMoney();

        void canNotBecauseOther(String info);

        void checkFail(String info);
    }

    /**
     * 获取解绑短信验证码的回调
     */
    public interface GetUnBindValidCodeCallBack {
        void getUnBindValidCodeSuc(String info);

        void getUnBindValidCodeFail(String info);
    }

    /**
     * 查看是否绑定身份证号回调
     */
    public interface CheckIfBindIdCallBack {
        void hasId(String id);

        void noId();

        void checkIfBindIdFail(String info);
    }

    /**
     * 获取月结合作公司的回调
     */
    public interface GetMonthCoopCompaniesCallBack {
        void getMonthCoopCompaniesFail(String info);

        void getMonthCoopCompaniesSuc(String json);
    }

    /**
     * 获取当前业务员是否有专属客户经理的回调
     */
    public interface CheckIfHasExclusiveAdvisorCallBack {
        void hasExclusiveAdvisor(String name, String phone);

        void noExclusiveAdvisor();

        void checkFail(String info);
    }

    /**
     * 添加或者修改员工的回调
     */
    public interface AddOrModifyEmployeeBackCall {
        void addOrModifyEmployeeSuc();

        void addOrModifyEmployeeFail(String info);
    }

    /**
     * 删除员工的回调
     */
    public interface DeleteEmployeeBackCall {
        void deleteEmployeeSuc();

        void deleteEmployeeFail(String info);
    }

    /**
     * 上传图片的回调
     */
    public interface UploadPicBackCall {
        void uploadSuc(String data);

        void uploadFail();
    }

    /**
     * 获取气泡提示的回调
     */
    public interface GetBubbleTipCallBack {
        /**
         * Only a success method exists, so implementers get no notice when the request fails.
         */
        void getBubbleTipSuc(JSONObject info);
    }

    /**
     * 打印二维码的回调
     */
    public interface PrintQRCodeCallBack {
        void printQRCodeSuc();

        void printQRCodeFail(String info);
    }

    /**
     * 新手机换绑发送验证码的回调
     */
    public interface NewPhoneSendValidCodeCallBack {
        void sendSuc();

        /**
         * The failure carries a code as well as the text, so callers can tell failure kinds apart.
         */
        void sendFail(String info, String code);
    }

    /**
     * 换绑新手机的回调
     */
    public interface ChangePhoneCallBack {
        void changePhoneSuc();

        void changePhoneFail(String info);
    }

    public interface UnDoCallBack {
        void unDoSuc();

        void unDoFail(String info);
    }

    public interface CheckIFEnoughCountCallBack {
        void isEnough();

        void notEnough();

        void checkFail(String info);
    }

    public interface GetSendTogetherInfoAboveListPageCallBack {
        /**
         * The result is an int, not a list, unlike most success callbacks here.
         */
        void getSendTogetherInfoAboveListPageSuc(int info);

        void getSendTogetherInfoAboveListPageFail(String info);
    }

    public interface GetSendPointOrdersCallBack {
        void getSendPointOrdersSuc(List<ListItemInfo> infos);

        void getSendPointOrdersFail(String info);

        /**
         * A separate path from success with an empty list, so implementers should expect either
         * one.
         */
        void getNoData();
    }

    public interface FindIdInfoByMobilePhoneCallBack {
        void findIdInfoByMobilePhoneSuc(String idNum, String name, String mobilePhone);

        /**
         * Takes no message, so the reason for the failure is not available to the caller.
         */
        void findIdInfoByMobilePhoneFail();
    }

    public interface GetSupportCompaniesCallBack {
        void getSupportCompaniesFail(String info);//获取失败了

        void manyCompany(List<String> companies);//可选多于1个，给List<String>

        void oneCompany(String senderCode, String senderName, String senderType);//只可选1个，给那个唯一的公司的相关参数
    }

    public interface checkIfEverGetPrinterCallBack {
        /**
         * Only a negative outcome is defined. Nothing is called when a printer was ever obtained.
         */
        void notEverGetPrinter();
    }

    public interface GetPrintConcentrationCallBack {
        void getPrintConcentrationSuc(int info);

        void getPrintConcentrationFail(String info);
    }

    public interface CheckIfHasOrderInConditionCallBack {
        void hasOrder(String id, String name);

        void noOrder();

        void checkFail(String info);
    }

    public interface AddExclusiveAdvisorCallBack {
        void addExclusiveAdvisorSuc(String name, String phone);

        void addFail(String info);
    }

    public interface GetBannerCallBack {
        void getBannerInfoSuc(String id, String bannerPicUrl, String url);

        void getBannerInfoFail(String info);
    }

    public interface GetAnYiDiStatusCallBack {
        void isAuthAndOpen();

        void isAuthButNotOpen();

        void notAuthSureNotOpen();

        void getFail(String msg);
    }

    public interface GetRealSettingTipsCallBack {
        void getWhatSupport(String tips);

        void getFail(String msg);
    }

    public interface GetBannerCallBack2 {
        /**
         * A field in an interface is implicitly public static final. Its value equals its own
         * name.
         */
        String EMPTY_DATA = "EMPTY_DATA";

        void getBannerInfoSuc(String id, String bannerPicUrl, String url, String des);

        void getBannerInfoFail(String info);
    }

    public interface CheckIfSetEleOrderCallBack {
        void isSet();

        void notSet();

        void checkFail(String info);
    }

    public interface CheckIfCanUnDoCallBack {
        void canUnDo();//可以撤销的

        void justShow(String s);//只能查看的

        void notReceiveAppCondition(String s);

        /**
         * Hands over account details, unlike the other outcomes, which only carry a string.
         */
        void isGuanJiaAccount(GuanJiaAccountInfo info);//是管家账号
    }

    public interface CalcVolumeWeightCallBack {
        void calcVolumeWeightSuc(String info);

        void calcVolumeWeightFail(String info);
    }

    public interface GetPayWayListCallBack {
        /**
         * The flag travels with the list, so one callback serves both a normal load and a default
         * account refresh.
         */
        void getPayWayListSuc(List<PayWayInfo> infos, boolean isRefreshDefaultAccount);

        void getPayWayListFail(String info);
    }

    public interface GetMyBindBankCardCallBack {
        void getMyBindBankCardSuc(ArrayList<BindBankCardInfo> info, boolean isRefreshDefaultAccount);

        void getMyBindBankCardFail(String info);
    }

    public interface GetAllBankCallBack {
        void getAllBankSuc(ArrayList<BankInfo> info);

        void getAllBankFail(String info);
    }

    public interface LoadCompanySupportDataCallBack {
        void loadCompanySupportDataSuc(CompanySupportData data);
        void loadCompanySupportDataFail(String info);
    }

    public interface GetDefaultPayWayCallBack {
        void getDefaultPayWaySuc(PayWayInfo infos);

        void getDefaultPayWayFail(String info);
    }

    public interface GetExpressBrandCallBack {
        void getExpressBrandSuc(ArrayList<ExpressBrandInfo> info);

        void getExpressBrandFail(String info);
    }

    public interface GetBrandShareStatusCallBack {
        void getShareStatusSuc(int status);

        void getShareStatusFail(String info);
    }

    public interface CreateMktQRCodeBitmapCallBack {
        void createMktQRCodeBitmapFail(String info);

        void createMktQRCodeBitmapSuc(String expId, String qrCode);
    }

    public interface GetApplyInfoCallBack {
        void getApplyInfoSuc(ArrayList<ApplyInfo> info);

        void getApplyInfoFail(String info);
    }

    public interface GetNetPointBySSQCallBack {
        void getNetPointBySSQSuc(List<NetPointData> netPoints);

        void getNetPointBySSQFail(String info);
    }

    public interface GetVirtualNumberCallBack {
        void getVirtualNumberSuc(String info);

        void getVirtualNumberFail(String info);
    }

    public interface GetMonthExpressListCallBack {
        void getMonthExpressListSuc(List<MonthExpressListPage.MonthExpressInfo> infos);

        void getMonthExpressListFail(String info);
    }

    public interface GetMyRewardInfoCallBack {
        void getMyRewardInfoSuc(MyRewardInfo myRewardInfo);

        void getMyRewardInfoFail(String info);
    }

    public interface GetCourierListCallBack {
        void getCourierListSuc();

        void getCourierListFail(String info);
    }

    public interface CalcPlatformValinsCallBack {
        void calcPlatformValinsSuc(String info);

        void calcPlatformValinsFail(String info);
    }

    public interface FindOrderInfoByExpidCallBack {
        void findOrderInfoByExpidSuc(String info);

        void findOrderInfoByExpidFail(String info);
    }

    public interface GetMineConfigureCallBack {
        void getMineConfigureSuc(MineConfigure info);

        void getMineConfigureFail(String info);

    }

    public interface GetThisPhoneNumberCallBack {
        void getThisPhoneNumberSuc(String info);

        void getThisPhoneNumberFail(String info);
    }

    public interface GetSupportSetExpressBrandCallBack {
        void getSuc(List<SetExpressBrandActivity.ExpressBrandItemInfo> brandItemInfoList);

        void getFail(String msg);
    }

    public interface GetPDOInformationCallBack {
        void getPDOInformationSuc(PDOInformation pdoInformation);

        void getPDOInformationFail(String info);
    }

    public interface GetSavedCloudPrintersCallBack {
        void getSuc(List<CloudPrinterInfo> printers);

        void getFail(String msg);

        /**
         * A separate path from getSuc with an empty list.
         */
        void notData();
    }

    public interface AddPrintBoxCallBack {
        void addSuc(String siid);

        /**
         * Takes no message. Only success returns data, the siid.
         */
        void addFail();
    }

    public interface DeletePrintBoxCallBack {
        void deleteSuc();

        void deleteFail();
    }

    public interface ChangePringBoxAutoPrintStateCallBack {
        /**
         * Both outcomes get the state before the change, so the caller knows what it was switching
         * from.
         */
        void changeSuc(boolean originState);

        void changeFail(boolean originState, String msg);
    }

    public interface GetPrintBoxDetailInfoCallBack {
        void getSuc(BoxDetail boxDetail);

        void getFail();
    }

    public interface GetCustomersListCallBack {
        /**
         * The customer list and the top data arrive together in one callback.
         */
        void getSuc(List<MonthCustListItem> customerList, MonthListTopData topData);

        void getFail(String info);
    }

    public interface MonthGetOnLineCallBack {
        void getOnLineSuc(String clientId, String phone);

        void getOnLineFail(String s);

        /**
         * Carries a message and a code in addition to getOnLineFail, which takes only a string.
         */
        void onFailure(String message, String code);
    }

    public interface GetAStampInfoCallBack {
        /**
         * Receives a single stamp info object for the member.
         */
        void getAStampInfoSuc(StampInfo memberStampInfo);//获取到了

        void getAStampInfoFail(String info);//获取失败
    }

    public interface CreateBetterSendSharePicCallBack {
        void createBetterSendSharePicSuc(String info);

        void createBetterSendSharePicFail(String info);
    }

}
