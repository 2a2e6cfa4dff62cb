package com.eltara.courier.order_detail.presenter;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.PrepayActivity;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.cache.SharedPrefsUtil;
import com.eltara.courier.base.ui.PicturePreviewActivity;
import com.eltara.courier.brand.bean.EleBillAccountSimpleData;
import com.eltara.courier.db.sqlite.AddressBook;
import com.eltara.courier.jiguang.JAnalyticsUtil;
import com.eltara.courier.mine.view.platform_dispatch_orders.PlacementSettingActivity;
import com.eltara.courier.mine.view.steelyard.BlueToothSteelyardHelper;
import com.eltara.courier.order.model.mapper.OrderPlaintextMapper;
import com.eltara.courier.order_detail.bean.CompanySupportData;
import com.eltara.courier.order_detail.helper.NormalOrderHelper;
import com.eltara.courier.order_detail.view.UnPayOrderDetailViewInterface;
import com.eltara.courier.order_detail.widget.BackupPhotoDialog;
import com.eltara.courier.pdo.helper.OrderDetailConfigHelper;
import com.eltara.courier.pdo.helper.PDOBusinessOrderHelper;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.StringUtils;
import com.eltara.util.ToggleLog;
import com.eltara.widget.dialog.ChildNumsDialog;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function8;
import org.json.JSONException;
import org.json.JSONObject;

public class UnPayOrderDetailPresenter {
    private final UnPayOrderDetailViewInterface view;

    private final Runnable queryPriceTask;

    private String expid;

    private final Runnable syncOrderInfoTask;

    private String noTouchImageUrl;
    private String thingImageUrl;

    /**
     * Set whenever order data has been changed here, so the order data is refreshed later.
     */
    public boolean shouldRefreshData;

    public void isKilledBySystem(boolean hasTransInfo){
        // The result code 131 carries the expid back to the caller, and the same expid is saved in
        // preferences so the order can be restored after the activity finishes.
        shouldRefreshData = true;
        Intent intent = new Intent();
        intent.putExtra("expid",expid);
        view.getAc().setResult(131,intent);
        SharedPrefsUtil.putValue(view.getAc(),"NEED_RESUME_DATA",true);
        SharedPrefsUtil.putValue(view.getAc(),"NEED_RESUME_DATA",hasTransInfo);
        SharedPrefsUtil.putValue(view.getAc(),"NEED_RESUME_EXPID",expid);

        view.getAc().finish();
    }

    private final Runnable uploadPackageCountTask;

    private final Runnable showNeedNewExpressNumberTask;

    private String recAddr;

    private final Handler handler;

    private boolean isRunning;
    private Intent intent;
    private JSONObject jo;

    private String sendAddr;

    private boolean isWaitingPC1;
    private boolean isWaitingPC2;

    private String[] childNums;
    private EleBillAccountSimpleData eleBillAccount;

    private BlueToothSteelyardHelper btSteelyardHelper;

    private static boolean needRefreshCompanySupprotCache;
    /**
     * Shared across all instances, so one load serves every order detail page.
     */
    private static CompanySupportData companySupportData;

    private MineYesOrNotDialog needValinsPicDialog;

    private boolean ifGetOrder;

    private boolean hasBackUpPic;

    private NormalOrderHelper normalOrderHelper;
    private OrderDetailConfigHelper orderConfigHelper;
    private PDOBusinessOrderHelper businessOrderHelper;

    public void onResume(){
        // The flag is set only in onStop, so the steelyard is re-initialised only on resumes that
        // follow a stop.
        if(needCheckSteelyard){
            initBlueToothSteelyardThing(true);
        }
        btSteelyardHelper.restoreBlueToothSteelyard(() -> {
            initBlueToothSteelyardThing(true);
            return null;
        });

    }

    private boolean needCheckSteelyard;
    public void onStop() {
        needCheckSteelyard = true;
    }

    public void isKilledBySystem() {
        isKilledBySystem(false);
    }

    public void loadData(Intent intent) {
        this.intent = intent;

        expid = intent.getStringExtra("expid");

        // The order JSON is fetched once per presenter. Later calls reuse it and go straight to
        // loading company data.
        if(jo == null){
            CourierHelperApi.findOrderInfoByExpidNew(expid, new CourierHelperApi.FindOrderInfoByExpidCallBack() {
                @Override
                public void findOrderInfoByExpidSuc(String data) {
                    try{
                        jo = new JSONObject(data);
                    }catch (Exception e){
                        e.printStackTrace();
                        view.toast("\u6570\u636e\u5f02\u5e38");
                        view.showLoadFail();
                        return;
                    }

                    loadCompanySupportData();
                }

                @Override
                public void findOrderInfoByExpidFail(String errMsg) {
                    view.toast("\u67e5\u8be2\u8ba2\u5355\u4fe1\u606f\u5931\u8d25\uff0c"+errMsg);
                    view.showLoadFail();
                }
            });
        }else{
            loadCompanySupportData();
        }



    }

    private void loadCompanySupportData() {
        // The cache is static, so it is shared by every presenter instance. It is reloaded when it
        // is empty or flagged by signNeedRefreshCompanySupportCache. On failure the flag stays as
        // it was, so the next load retries.
        if(companySupportData == null || needRefreshCompanySupprotCache){
            CourierHelperApi.loadCompanySupportData(new CourierHelperApi.LoadCompanySupportDataCallBack() {
                @Override
                public void loadCompanySupportDataSuc(CompanySupportData data) {
                    companySupportData = data;
                    needRefreshCompanySupprotCache = false;
                    view.loadDataEnd();
                }

                @Override
                public void loadCompanySupportDataFail(String errMsg) {
                    view.toast("\u83b7\u53d6\u516c\u53f8\u4fe1\u606f\u5931\u8d25\uff0c"+errMsg);
                    view.showLoadFail();
                }
            });
        }else{
            view.loadDataEnd();
        }
    }

    private boolean sendPCTaskFromButton;
    private boolean enableMineCopyExpressNumber;
    private boolean enableExpressNumberNotInputListener;

    private boolean isPDOOrder;

    private boolean mHasUpdateAddress;

    private int mGetPriceType;

    boolean isBusinessSend;

    public void showCanRealNameAndPointTo(int x, int y) {
        showTellCanRealNameView(x, y);
    }

    public void packageCountIsChange(String pCount) {
        // Marks this change as coming from editing the count, not from the button.
        sendPCTaskFromButton = false;
        String expressNumber = view.getExpressNumber();
        // Both pending tasks are cancelled first, so a burst of edits ends in a single task run 2s
        // after the last edit. Once an express number exists, a count change goes to the
        // new-number prompt and is not uploaded.
        handler.removeCallbacks(showNeedNewExpressNumberTask);
        handler.removeCallbacks(uploadPackageCountTask);

        if(StringUtils.hasValue(expressNumber)){
            isWaitingPC1 = true;
            handler.postDelayed(showNeedNewExpressNumberTask,2000);
        }else{
            isWaitingPC2 = true;
            handler.postDelayed(uploadPackageCountTask,2000);
        }
    }

    public void expressNumberLongClick() {
        if(enableMineCopyExpressNumber && StringUtils.hasValue(view.getExpressNumber())){
            copyInfo(23);
        }
    }

    public void hasChildClick() {
        showChildNums();
    }

    private ChildNumsDialog childNumsDialog;
    private void showChildNums() {
        if(childNums != null){
            childNumsDialog = new ChildNumsDialog(view.getAc(),childNums);
            childNumsDialog.show();
        }else{
            view.toast("\u65e0\u5b50\u5355\u6570\u636e");
        }
    }

    public void collectionIsChange(String money) {
        // Debounces edits: only the last change within 1s triggers a sync.
        handler.removeCallbacks(syncOrderInfoTask);
        handler.postDelayed(syncOrderInfoTask,1000);
    }

    public static void signNeedRefreshCompanySupportCache(){
        needRefreshCompanySupprotCache = true;
    }

    public void expressNumberItemClick() {
        if(enableExpressNumberNotInputListener){
            view.toast("\u8be5\u54c1\u724c\u6682\u4e0d\u652f\u6301\u624b\u52a8\u8f93\u5165\u5355\u53f7");
        }
    }

    public void setNoTouchPlacement() {
        // Once the address has been updated, the no-touch placement page cannot be opened again
        // for this order.
        if(mHasUpdateAddress){
            view.toast("\u6bcf\u4e2a\u8ba2\u5355\u53ea\u5141\u8bb8\u8bbe\u7f6e\u4e00\u6b21\u65e0\u63a5\u89e6\u5bc4\u4ef6");
        }else{
            JAnalyticsUtil.countEvent("no-touch-express_detail-page");
            view.getAc().startActivityForResult(PlacementSettingActivity.Companion.newIntent(view.getAc(),true,expid),130);
        }
    }

    public void showBackUpPicDialog() {
        // A photo record counts as present only for a non-null, non-empty image list.
        orderConfigHelper.getOrderBankUpPic(true, expid, imageList -> {
            hasBackUpPic = imageList != null && imageList.size() != 0;
            view.dealPhotoRecordShow(hasBackUpPic);
            BackupPhotoDialog backupPhotoDialog = BackupPhotoDialog.Companion.newInstance(expid, view.getCargo(), imageList);
            backupPhotoDialog.setOnDismissListener(new Function2<String, Boolean, Unit>() {
                @Override
                public Unit invoke(String cargo, Boolean hasPhoto) {
                    // A changed cargo name is written into the cached JSON and flagged for
                    // refresh; an unchanged name leaves the data untouched.
                    if (!TextUtils.equals(view.getCargo(), cargo)) {
                        refreshJson(jo, "cargo", cargo);
                        view.setCargoName(cargo);

                        shouldRefreshData = true;
                    }
                    // A null photo flag is stored as false.
                    hasBackUpPic = hasPhoto != null && hasPhoto;
                    view.dealPhotoRecordShow(hasPhoto);
                    return null;
                }
            });
            backupPhotoDialog.show(view.getAc().getSupportFragmentManager(), null);
            return null;
        });
    }

    public void thingPicClick() {
        ArrayList<String> showImageUrl = new ArrayList<>();

        // The item photo comes first and the no-touch photo second; preview starts at index 0.
        // Nothing opens when both URLs are empty.
        if(!TextUtils.isEmpty(thingImageUrl)){
            showImageUrl.add(thingImageUrl);
        }
        if(!TextUtils.isEmpty(noTouchImageUrl)){
            showImageUrl.add(noTouchImageUrl);
        }

        if(showImageUrl.size() != 0){
            PicturePreviewActivity.Companion.start(view.getAc(),showImageUrl,0);
        }
    }

    public void setIsGetOrder() {
        this.ifGetOrder = true;
    }

    public void showNeedValinsPicDialog() {
        // The dialog is built once and reused on later calls.
        if (needValinsPicDialog == null){
            needValinsPicDialog = new MineYesOrNotDialog(view.getAc());
            needValinsPicDialog.setDialogTitle("\u4fdd\u4ef7\u5927\u4e8e1000\u5143\u5fc5\u987b\u5148\u62cd\u6444\u5e76\u4e0a\u4f20\u7269\u54c1\u56fe\u7247\uff0c\u624d\u80fd\u5b8c\u6210\u6536\u6b3e");
            needValinsPicDialog.setLeftButtonText("\u53d6\u6d88");
            needValinsPicDialog.setRightButtonText("\u9a6c\u4e0a\u62cd\u6444");
            needValinsPicDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void rightButtonClick() {
                    toTakeThingsPicForValinsPage();
                }

                // Cancelling needs no action beyond closing the dialog.
                @Override
                public void leftButtonClick() {

                }
            });
        }

        needValinsPicDialog.show();
    }

    private boolean isPrepayServiceOpened(){
        return LoginData.getInstance().getLoginData().isPrepaidServiceOpened();
    }

     public void bottomTipClick() {

        // The prepay page opens only for a common order whose account has not opened the prepaid
        // service.
        if(isCommonOrder() && !isPrepayServiceOpened()){

            Intent intent = new Intent(view.getAc(),PrepayActivity.class);
            view.getAc().startActivityForResult(intent,129);
        }
    }

    private void getPayStatus(String expid) {
        CourierHelperApi.getPayStatus(expid, new CourierHelperApi.GetPayStatusCallBack() {
            @Override
            public void payed() {
                // Polling is marked stopped and the runnable is removed before the activity check,
                // so polling ends even if the activity is already gone.
                isRunning = false;
                handler.removeCallbacks(r);

                Intent intent1 = new Intent();
                intent1.setAction("com.eltara.zhifubao");
                // Skips the broadcast when the activity no longer exists.
                if(view.getAc() == null){
                    return;
                }
                view.getAc().sendBroadcast(intent1);
            }

            @Override
            public void notPayed() {

            }

            @Override
            public void getPayStatusFail(String errMsg) {

            }
        });
    }

    /**
     * Repeating task for pay-status polling; it is removed once payment is confirmed.
     */
    private Runnable r;

    private void method_contactsmod(final AddressBook addr, final String role,final String company) {
        // Business orders go through the business helper; all other orders use the "contactsmod"
        // request.
        if(isBusinessSend){
            changeBusinessAddress(role,addr.getName(),addr.getPhone(),addr.getFixedPhone(),company,addr.getXzqName(),addr.getAddress());
        }else{
            changeInfo(role, addr.getName(), addr.getPhone(), addr.getFixedPhone(), company,addr.getXzqName(), addr.getAddress());
        }
    }

    private void changeBusinessAddress(String shiptag,
                                       String name,
                                       String phone,
                                       String tel,
                                       String company, String xzqName, String address) {
        // The business helper expects '#' as the region separator, so "A,B,C" is sent as "A#B#C".
        String xzq = xzqName.replaceAll(",","#");
        if(TextUtils.equals(shiptag,"SENDER")){
            businessOrderHelper.modifySendInfo(expid, name, phone, address
                    , xzq, tel, company);
        }else{
            businessOrderHelper.modifyReceiveInfo(expid, name, phone, address
                    , xzq, tel, company);
        }

        businessOrderHelper.setModifySuccessListener(new Function8<Boolean, String, String, String, String, String, String, String, Unit>() {
            @Override
            public Unit invoke(Boolean isModifySender, String expid, String name, String phone, String address, String xzq, String tel, String company) {
                shouldRefreshData = true;
                // Region parts arrive joined by '#'. split always returns at least one element, so
                // index 0 is always present; city is written only when a second part exists. For
                // example, "A#B#C" sets province A and city B, and is shown as "A B C".
                String[] xzqs = xzq.split("#");
                refreshJson(jo,"province",xzqs[0]);
                if (xzqs.length > 1) {
                    refreshJson(jo,"city",xzqs[1]);
                }
                view.addAdjustExchangeLinesListener();
                if(isModifySender){
                    view.toast("\u4fee\u6539\u5bc4\u4ef6\u4eba\u4fe1\u606f\u6210\u529f");
                    String xzqShow = xzq.replaceAll("#"," ");
                    refreshJson(jo,"sendxzq",xzq);
                    refreshJson(jo,"sendcompany",company);
                    refreshJson(jo,"sendaddr",xzqShow);
                    sendAddr = xzqShow;
                    refreshJson(jo,"sendname",name);
                    refreshJson(jo,"sendmobile",phone);
                    refreshJson(jo,"sendtel",tel);
                    refreshJson(jo,"sendaddrdet",address);
                    updatePlaintextCacheAfterModify(true, phone, tel, address);
                    initSenderInfo();
                }else{
                    view.toast("\u4fee\u6539\u6536\u4ef6\u4eba\u4fe1\u606f\u6210\u529f");
                    String xzqShow = xzq.replaceAll("#"," ");
                    refreshJson(jo,"recxzq",xzq);
                    refreshJson(jo,"reccompany",company);
                    refreshJson(jo,"recaddr",xzqShow);
                    recAddr = xzqShow;
                    refreshJson(jo,"recname",name);
                    refreshJson(jo,"recmobile",phone);
                    refreshJson(jo,"rectel",tel);
                    refreshJson(jo,"recaddrdet",address);
                    updatePlaintextCacheAfterModify(false, phone, tel, address);
                    initReceiverInfo();
                }

                // Marks why the price is being re-queried before the task is posted, since an
                // address change can change the price.
                mGetPriceType = 38;
                handler.post(queryPriceTask);
                checkIfRecAddressChangeNeedNewExpressNumber();
                return null;
            }
        });
    }

    private void updatePlaintextCacheAfterModify(boolean isSender, String mobile, String tel, String addrDetail) {
        // Without an expid there is no cache entry to update.
        if (TextUtils.isEmpty(expid)) return;
        if (isSender) {
            OrderPlaintextMapper.updateSenderCache(expid, mobile, tel, addrDetail);
        } else {
            OrderPlaintextMapper.updateReceiverCache(expid, mobile, tel, addrDetail);
        }
    }

    private void changeInfo(final String role,final String name, final String phone, final String tel,
                                final String company,
                                 final String address, final String detAddress){
        MyHttpParams params = new MyHttpParams();
        params.put("shiptag",role);
        params.put("expid",expid);
        params.put("name",name);
        params.put("mobile",phone);
        params.put("tel",tel);
        params.put("company",company);

        // The region text is comma separated. Only the first three parts are sent, as province,
        // city and district: "A,B,C,D" sends A, B and C, and D is dropped.
        String [] xzqs = StringUtils.getString(address).split(",");

        int i = 0;
        for (String xzq : xzqs) {
            ToggleLog.e("contactsmod",xzq);
            if(i==0){
                params.put("province",xzq);
            }else if(i==1){
                params.put("city",xzq);
            }else if(i==2){
                params.put("district",xzq);
            }
            i++;
        }
        params.put("addr",detAddress);
        // The electronic bill account id is sent only when one is known.
        if (eleBillAccount != null) {
            params.put("elecId",eleBillAccount.getId());
        }

        RxVolleyHttpHelper.easyPost("contactsmod", params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject response) {
                shouldRefreshData = true;
                // Only province and city are written back into the cached order JSON; the district
                // sent above is not stored here.
                for (int i = 0; i < xzqs.length; i++) {
                    if(i==0){
                        refreshJson(jo,"province",xzqs[i]);
                    }else if(i==1){
                        refreshJson(jo,"city",xzqs[i]);
                    }
                }

                view.addAdjustExchangeLinesListener();

                // Only the "SENDER" and "ADDRESSEE" roles update contact fields. Any other role
                // still refreshes province and city and re-queries the price.
                if("SENDER".equals(role)){
                    view.toast("\u4fee\u6539\u5bc4\u4ef6\u4eba\u4fe1\u606f\u6210\u529f");
                    String xzqShow = StringUtils.getString(address).replaceAll(",", " ");
                    refreshJson(jo,"sendxzq",StringUtils.getString(address).replaceAll(",", "#"));
                    refreshJson(jo,"sendcompany",company);
                    refreshJson(jo,"sendaddr",xzqShow);
                    sendAddr = xzqShow;
                    refreshJson(jo,"sendname",name);
                    refreshJson(jo,"sendmobile",phone);
                    refreshJson(jo,"sendtel",tel);
                    refreshJson(jo,"sendaddrdet",detAddress);
                    updatePlaintextCacheAfterModify(true, phone, tel, detAddress);
                    initSenderInfo();
                }else if("ADDRESSEE".equals(role)){
                    view.toast("\u4fee\u6539\u6536\u4ef6\u4eba\u4fe1\u606f\u6210\u529f");

                    String xzqShow = StringUtils.getString(address).replaceAll(",", " ");

                    String oldRecXzq = jo.optString("recxzq", "");
                    String oldRecAddrDet = jo.optString("recaddrdet", "");

                    // The old receiver region and detail must be read before the writes below
                    // overwrite "recxzq" and "recaddrdet". Separators are stripped from both
                    // sides, so a stored "A#B#C" and a new "A,B,C" count as the same region and do
                    // not trigger the check.
                    boolean isRecAddressModify =
                            !TextUtils.equals(oldRecXzq.replaceAll(",", "").replaceAll("#", ""),
                                    StringUtils.getString(address).replaceAll(",", "").replaceAll("#", ""))
                                    || !TextUtils.equals(oldRecAddrDet, detAddress);

                    // The reachability check runs only for a real receiver address change on an
                    // order that is neither a PDO order nor one marked by setIsGetOrder.
                    if (isRecAddressModify && !isPDOOrder && !ifGetOrder){
                        normalOrderHelper.checkOrderReachable(expid, null);
                    }

                    refreshJson(jo,"recxzq",StringUtils.getString(address).replaceAll(",", "#"));
                    refreshJson(jo,"reccompany",company);
                    refreshJson(jo,"recaddr",xzqShow);
                    recAddr = xzqShow;
                    refreshJson(jo,"recname",name);
                    refreshJson(jo,"recmobile",phone);
                    refreshJson(jo,"rectel",tel);
                    refreshJson(jo,"recaddrdet",detAddress);
                    updatePlaintextCacheAfterModify(false, phone, tel, detAddress);
                    initReceiverInfo();
                }

                mGetPriceType = 38;
                handler.post(queryPriceTask);

                checkIfRecAddressChangeNeedNewExpressNumber();
            }

            @Override
            public void notSuc(String info) {
                view.toast("\u4fee\u6539\u5931\u8d25," + info);
            }

        });
    }

    /**
     * A failed put is logged and leaves that field unchanged; the caller carries on regardless.
     */
    private void refreshJson(JSONObject jo, String key, String value) {
        try {
            jo.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

}
