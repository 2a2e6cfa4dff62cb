/*
 * Tracks which list orders the courier has picked for batch printing, keeping chooseExpids,
 * toPrintData and chooseEleTypeMap in step and reporting changes to the parent's
 * PrintTaskListener. The first pick of a selection stores the sender, company, phone and bill type
 * in static fields. It then resolves the sender phone through resolveSenderPlaintextPhone and asks
 * the server, through RxVolleyHttpHelper, for that sender's printable expids, which it keeps in
 * toPrintDataAll. Later picks toggle orders, and chooseChangeSyncBottomLeftCount shows how many of
 * the sender's orders remain unpicked until a pick from another sender hides that count until the
 * selection is cleared. setPrintDataIsAll adds the rest of toPrintDataAll, and
 * checkHasOtherEleType decides whether the picks mix bill types. onResume, onHiddenChanged and
 * setUserVisibleHint each build an AndroidAopJoinPoint once, and that join point calls the
 * matching $$AndroidAOP body through a small InvokeMethod class.
 */
package com.eltara.courier.mainlist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.ListItemInfo;
import com.eltara.constants.Constants;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.app.ActivityUtils;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.arch.ExtensionsKt;
import com.eltara.courier.base.arch.util.NoNullObserver;
import com.eltara.courier.base.ext.CollectionExtKt;
import com.eltara.courier.base.log.UploadLogParamsData;
import com.eltara.courier.jiguang.JAnalyticsUtil;
import com.eltara.courier.order.view.WaitGotActivity;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.receive.ReceiveFragment;
import com.eltara.courier.receive.list.PrivateOrderAdapter;
import com.eltara.courier.receive.widget.FilterData;
import com.eltara.util.StringUtils;
import com.eltara.util.ToggleLog;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class NoExpressNumberFragment extends DeliveryBaseFragment implements PrivateOrderAdapter.CallBack {
    /**
     * Kept in step with chooseExpids by doCheckBoxThing. setPrintDataIsAll keeps the picks and
     * adds the rest of toPrintDataAll.
     */
    private final List<String> toPrintData = new ArrayList<>();

    /**
     * Printable expids the server returned for the first pick's sender, in response order; rebuilt
     * on each first pick and cleared when the selection empties or clearData runs.
     */
    private List<String> toPrintDataAll = new ArrayList<>();

    /**
     * Picked expids in pick order; every add is guarded (empty list on a first pick, contains
     * check otherwise), so an expid appears at most once.
     */
    private final List<String> chooseExpids = new ArrayList<>();

    /**
     * Bill type per picked expid, falling back to the adapter's default for the company when the
     * item has none; orders added by setPrintDataIsAll get the marker "未知" instead, which
     * checkHasOtherEleType resolves.
     */
    private final HashMap<String, String> chooseEleTypeMap = new HashMap<>();

    private int sendTogetherCount;

    /**
     * Set only by checkListener from a ReceiveFragment parent, and used without a null check by
     * doCheckBoxThing and setPrintDataIsAll, so checkListener has to have found such a parent
     * before any pick.
     */
    private PrintTaskListener printTaskListener;

    /**
     * Fetched against the activity in onCreate; supplies the order filter for the server request
     * and the refresh events watched in initObserver.
     */
    private ReceiveManagerViewModel managerViewModel;

    /**
     * Each join point field is created at most once per instance by the double-checked block in
     * its lifecycle method; volatile makes the fully built point visible to other threads.
     */
    private volatile AndroidAopJoinPoint onHiddenChanged$$5f31d1196a804d3cc3a9555b8487c9ea$$AndroidAOPField;

    private volatile AndroidAopJoinPoint onResume$$551fbc6a0cc4c5671e3d36e72b24f3b0$$AndroidAOPField;

    private volatile AndroidAopJoinPoint setUserVisibleHint$$5f31d1196a804d3cc3a9555b8487c9ea$$AndroidAOPField;

    /**
     * 现在是否已经选中了至少一单
     */
    public static boolean alreadlyChooseOne = false;
    /**
     * These choose* fields are static, so every instance of the fragment shares them; the first
     * pick of a selection sets them.
     */
    public static String choosePrintComcode;

    public static String chooseEleType;

    public static String chooseSendName;

    public static String chooseServicetype;
    public static String chooseSendPhone;

    /**
     * 为 true 时不再显示同一寄件人的剩余数量
     * 一旦置为 true，后面永远都不在判断里，直到清空选择
     */
    private boolean noShowSameTypeCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model must be assigned before initObserver, which subscribes to it.
        managerViewModel = ExtensionsKt.getViewModel(requireActivity(), ReceiveManagerViewModel.class);
        initPromotionTip();
        initObserver();
    }

    @AopKeep
    public final void onResume$$551fbc6a0cc4c5671e3d36e72b24f3b0$$AndroidAOP() {
        super.onResume();
        if (LoginData.hasNewVipEnable()) {
            showPromotion();
        }
    }

    private void initObserver() {
        // The observer follows this fragment's lifecycle and refreshes only when the event value
        // equals getType(), which is 5, so events meant for other lists are ignored.
        managerViewModel.getEventFilterRefresh().observe(this, new NoNullObserver<>(it -> {
            if (it == getType()) {
                refreshData();
            }
            return null;
        }));
    }

    @AopKeep
    public final void setUserVisibleHint$$5f31d1196a804d3cc3a9555b8487c9ea$$AndroidAOP(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            JAnalyticsUtil.countEvent("shoujian_wait-collect-parcel_pageview");
        }
    }

    @Override
    public Intent initIntent(ListItemInfo item) {
        JAnalyticsUtil.countEvent("daidayin_detail");
        Intent intent = WaitGotActivity.Companion.newIntent(mContext, item.getExpid());
        intent.putExtra("FROM_WAIT_GET", true);
        return intent;
    }

    @Override
    protected void checkListener() {
        // The listener is looked up only while it is null; if the parent is not a ReceiveFragment
        // it stays null.
        if (printTaskListener == null) {
            Fragment fragment = getParentFragment();
            if (fragment instanceof ReceiveFragment) {
                printTaskListener = ((ReceiveFragment) fragment).getPrintTaskListener();
            }
        }
    }

    @Override
    public void doCheckBoxThing(ListItemInfo listItemInfo) {
        String expref = listItemInfo.getExpid();
        String comcode = listItemInfo.getComcode();
        String phone = listItemInfo.getPhone();
        String serviceType = listItemInfo.getServiceType();

        if (!StringUtils.noValue(comcode)) {
            // The static flag can be true because of another instance, so an empty chooseExpids in
            // this instance also starts a fresh selection.
            if (!alreadlyChooseOne || chooseExpids.isEmpty()) {
                Timber.d("还没选择任何一个");
                alreadlyChooseOne = true;
                chooseSendName = listItemInfo.getSender();
                choosePrintComcode = comcode;
                chooseSendPhone = phone;
                chooseServicetype = serviceType;
                toPrintData.add(listItemInfo.getExpid());
                chooseExpids.add(expref);
                chooseEleType = listItemInfo.getElecType();
                // For example, an item with an empty elecType takes whatever getDefaultEle returns
                // for its comcode.
                if (TextUtils.isEmpty(chooseEleType)) {
                    String defaultEle = getAdapter().getDefaultEle(listItemInfo.getComcode());
                    chooseEleType = defaultEle;
                }
                chooseEleTypeMap.put(expref, chooseEleType);
                // The listener hears a count of 1 here; taskStart opens the server lookup, and
                // each outcome of that lookup (failed phone lookup, failed request, empty or
                // filled data) ends with countBack.
                printTaskListener.chooseCountChange(chooseExpids.size());
                getAdapter().setChooseExpIds(chooseExpids);
                getAdapter().notifyDataSetChanged();
                printTaskListener.taskStart();

                String url = HttpConfig.host + HttpConfig.expressPath;
                HttpParams params = new HttpParams();
                params.put("method", "batchActList");
                params.put("tabIdV2", "GOTWAIT");
                params.put("uid", Constants.uid);
                // Asks for rows from 0 with a limit of 99 and type PRINT; each filter value from
                // the view model is sent only when a filter is set and that value is non-null.
                params.put("beginrow", 0);
                params.put("limit", 99);
                params.put("type", "PRINT");
                FilterData orderFilterParams = managerViewModel.getOrderFilterParams();
                if (orderFilterParams != null && orderFilterParams.checkHasFilterData()) {
                    if (orderFilterParams.getPrintStatus() != null) {
                        params.put("printStatus", orderFilterParams.getPrintStatus());
                    }
                    if (orderFilterParams.getPayment() != null) {
                        params.put("payment", orderFilterParams.getPayment());
                    }
                    if (orderFilterParams.getStartDate() != null) {
                        params.put("startDate", orderFilterParams.getStartDate());
                    }
                    if (orderFilterParams.getEndDate() != null) {
                        params.put("endDate", orderFilterParams.getEndDate());
                    }
                    if (orderFilterParams.getMobkwd() != null) {
                        params.put("mobkwd", orderFilterParams.getMobkwd());
                    }
                }
                // The first callback receives the sender phone for this expid and sends it as
                // sendmobile; the second handles a failed lookup by showing a toast and reporting
                // -1.
                resolveSenderPlaintextPhone(expref,sendPhone -> {
                    params.put("sendmobile", sendPhone);
                    RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
                        @Override
                        public UploadLogParamsData getUploadLogParams() {
                            // Log record for the request: current time, level "I", current
                            // activity name, courier id, URL and the query string.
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
                                    params.getUrlParams().toString());
                        }


                        @Override
                        public void suc(JSONObject jsonObject) {
                            super.suc(jsonObject);
                            // The list is rebuilt rather than appended, so a new first pick never
                            // mixes in expids from an earlier selection.
                            if (toPrintDataAll == null) {
                                toPrintDataAll = new ArrayList<>();
                            } else {
                                toPrintDataAll.clear();
                            }
                            //data 里面装的是所有的expid
                            JSONArray data = jsonObject.optJSONArray("data");
                            // A missing or empty data array reports -1 and leaves toPrintDataAll
                            // empty, so chooseChangeSyncBottomLeftCount shows no remaining count.
                            if (data == null || data.length() == 0) {
                                printTaskListener.countBack(-1);
                            } else {
                                for (int i = 0; i < data.length(); i++) {
                                    String expidS = data.optString(i);
                                    toPrintDataAll.add(expidS);
                                }
                                // The remaining count uses the server's count, not the array
                                // length: for example count 7 with one pick shows 6.
                                int count = jsonObject.optInt("count");
                                printTaskListener.countBack(count);
                                showSameTypeCount(chooseSendName, count - chooseExpids.size());
                            }
                        }

                        @Override
                        public void notSuc(String msg) {
                            super.notSuc(msg);
                            // The response can arrive after the fragment has left its activity, so
                            // the toast is shown only while an activity is attached.
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "获取订单失败", Toast.LENGTH_SHORT).show();
                            }
                            printTaskListener.countBack(-1);
                        }
                    });
                }, () -> {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "获取寄件人信息失败", Toast.LENGTH_SHORT).show();
                    }
                    printTaskListener.countBack(-1);
                });
            } else {
                ToggleLog.d("operation", "已经选择至少一个");
                getAdapter().setChooseExpIds(chooseExpids);
                // Picking an order that is already chosen removes it from chooseExpids,
                // chooseEleTypeMap and toPrintData.
                if (chooseExpids.contains(expref)) {
                    chooseExpids.remove(expref);
                    chooseEleTypeMap.remove(expref);
                    /*如果只剩下一个的话，要用剩下那一单的面单类型*/
                    if (chooseExpids.size() == 1) {
                        // The remaining order is looked up in listDatas; if it is not found there,
                        // chooseEleType keeps its previous value.
                        ListItemInfo found = CollectionExtKt.findTargetData(listDatas, it -> TextUtils.equals(chooseExpids.get(0), it.getExpid()));
                        if (found != null) {
                            String newChooseEleType = found.getElecType();
                            if (TextUtils.isEmpty(newChooseEleType)) {
                                newChooseEleType = getAdapter().getDefaultEle(found.getComcode());
                            }
                            chooseEleType = newChooseEleType;
                        }
                    }
                    toPrintData.remove(expref);
                    // Removing the last pick resets the flags and clears toPrintDataAll, so the
                    // next pick goes down the first-pick path and fetches the list again.
                    if (chooseExpids.size() == 0) {
                        alreadlyChooseOne = false;
                        chooseEleType = "";
                        noShowSameTypeCount = false;
                        if (toPrintDataAll != null) {
                            toPrintDataAll.clear();
                        }
                        printTaskListener.noChoose();
                        hideSameTypeCount();
                    } else {
                        printTaskListener.chooseCountChange(chooseExpids.size());
                    }
                } else {
                    /*还没选中的才添加*/
                    chooseExpids.add(expref);
                    String newEleType = listItemInfo.getElecType();
                    if (TextUtils.isEmpty(newEleType)) {
                        String defaultEle = getAdapter().getDefaultEle(listItemInfo.getComcode());
                        newEleType = defaultEle;
                    }
                    chooseEleTypeMap.put(expref, newEleType);
                    printTaskListener.chooseCountChange(chooseExpids.size());
                    toPrintData.add(expref);
                }

                // Runs after both adding and removing, so the remaining count follows every change
                // to the selection.
                chooseChangeSyncBottomLeftCount();
                getAdapter().notifyDataSetChanged();
            }
        } else {
            Toast.makeText(getActivity(), "该单没有选择公司，不能批量打印", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows toPrintDataAll.size() minus the number of picks, for example 6 returned and 2 picked
     * shows 4. Once noShowSameTypeCount is true it does nothing until the selection is cleared,
     * and it shows nothing while toPrintDataAll is empty.
     */
    private void chooseChangeSyncBottomLeftCount() {
        if (!noShowSameTypeCount) {
            if (chooseExpids.size() == 0) {
                hideSameTypeCount();
            } else {
                if (allFirstPerson()) {
                    if (toPrintDataAll != null && toPrintDataAll.size() != 0) {
                        showSameTypeCount(chooseSendName, toPrintDataAll.size() - chooseExpids.size());
                    }
                } else {
                    noShowSameTypeCount = true;
                    hideSameTypeCount();
                }
            }
        }
    }

    /**
     * A pick counts as the first sender's if it is in toPrintDataAll, or failing that if its
     * listDatas item has chooseSendPhone as its phone. The method returns false at the first pick
     * that passes neither test, including one found in neither list, and true when there are no
     * picks.
     */
    private boolean allFirstPerson() {
        for (int i = 0; i < chooseExpids.size(); i++) {
            String expid = chooseExpids.get(i);
            boolean isFound = false;
            for (int j = 0; j < toPrintDataAll.size(); j++) {
                if (toPrintDataAll.get(j).equals(expid)) {
                    isFound = true;
                    break;
                }
            }
            boolean isPhoneEquals = false;
            if (!isFound) {
                for (int j = 0; j < listDatas.size(); j++) {
                    if (listDatas.get(j).getExpid().equals(expid)) {
                        if (listDatas.get(j).getPhone().equals(chooseSendPhone)) {
                            isPhoneEquals = true;
                        }
                        break;
                    }
                }
            }

            if (!isFound && !isPhoneEquals) {
                Timber.d("不是同一个人的");
                return false;
            }
        }
        Timber.d("是同一个人的");
        return true;
    }

    /**
     * Returns true when the picks span more than one bill type once "taobao" is merged into
     * "cainiao" and "pinduoduoWx" into "pinduoduo". With exactly one type it stores that type in
     * chooseEleType and returns false. With no picks the set is empty and the result is true.
     */
    public boolean checkHasOtherEleType() {
        TreeSet<String> treeSet = new TreeSet<>();
        boolean hasNoCheckedOrders = chooseEleTypeMap.containsValue("未知");//有全选加进来、类型未知的单子，需要逐个查出面单类型
        // When any pick carries the "未知" marker, every pick's type is read from its listDatas item
        // instead of from the map.
        if (hasNoCheckedOrders) {
            for (int i = 0; i < chooseExpids.size(); i++) {
                String chooseExpid = chooseExpids.get(i);
                ListItemInfo iData = CollectionExtKt.findTargetData(listDatas, it -> TextUtils.equals(chooseExpid, it.getExpid()));
                // A pick that is not in the loaded listDatas ends the check with false and leaves
                // chooseEleType as it was.
                if (iData == null) {
                    return false;
                }
                String eleType = iData.getElecType();
                if (TextUtils.isEmpty(eleType)) {
                    eleType = getAdapter().getDefaultEle(iData.getComcode());
                }
                if (TextUtils.equals("taobao", eleType)) {
                    eleType = "cainiao";//把淘宝都转码成菜鸟
                } else if (TextUtils.equals("pinduoduoWx", eleType)) {
                    eleType = "pinduoduo";//拼多多微信和拼多多合并为一种
                }
                treeSet.add(eleType);
            }
        } else {
            for (String value : chooseEleTypeMap.values()) {
                if (TextUtils.equals("taobao", value)) {
                    value = "cainiao";//把淘宝都转码成菜鸟
                } else if (TextUtils.equals("pinduoduoWx", value)) {
                    value = "pinduoduo";//拼多多微信和拼多多合并为一种
                } else if (value == null) {
                    // A null value becomes "" because a TreeSet with natural ordering cannot hold
                    // null.
                    value = "";
                }
                treeSet.add(value);
            }
        }

        // For example, map values taobao and cainiao both become cainiao, so the set has one
        // entry, chooseEleType becomes "cainiao" and the result is false.
        if (treeSet.size() == 1) {
            chooseEleType = treeSet.first();
            return false;
        } else {
            return true;
        }
    }


    public List<String> getPrintData() {
        // Returns the field itself, so callers see later changes to the selection and any change
        // they make alters it.
        return toPrintData;
    }

    public String getChooseOrdersElecType() {
        return chooseEleType;
    }

    @Override
    public int getType() {
        // Compared with refresh events in initObserver.
        return 5;
    }

    @Override
    public boolean getIfHasPrintedOrder() {
        //循环需要打印的列表，查找其中是否有打印过的订单
        for (String pre : toPrintData) {
            for (ListItemInfo d : listDatas) {
                if (d.getExpid().equals(pre)) {
                    if (d.everPrint()) {
                        return true;
                    } else {
                        break;
                    }
                }

            }
        }
        return false;
    }

    @Override
    public void clearData() {
        if (toPrintData != null) {
            toPrintData.clear();
        }
        if (chooseExpids != null) {
            chooseExpids.clear();
        }
        if (chooseEleTypeMap != null) {
            chooseEleTypeMap.clear();
        }
        if (toPrintDataAll != null) {
            toPrintDataAll.clear();
        }
        noShowSameTypeCount = false;
        hideSameTypeCount();//清空的时候，把下面的提示也全关掉

        alreadlyChooseOne = false;
        chooseEleType = "";
    }

    public void setPrintDataIsAll() {
        // If the picks already match toPrintDataAll in size, for example 3 of 3, a toast is shown
        // and nothing changes.
        if (toPrintData.size() == toPrintDataAll.size()) {
            Toast.makeText(mContext, "已经选择了全部订单", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            toPrintData.clear();
            if (toPrintDataAll == null) {
                getAdapter().notifyDataSetChanged();
                return;
            }
            // Existing picks are kept, including those not in toPrintDataAll, so toPrintData
            // stays in step with chooseExpids and the count reported is toPrintData's size.
            toPrintData.addAll(chooseExpids);
            // Each returned expid that is not yet picked is added to both lists with the "未知"
            // marker, so its real type is looked up later by checkHasOtherEleType.
            for (int i = 0; i < toPrintDataAll.size(); i++) {
                String expref = toPrintDataAll.get(i);
                if (!chooseExpids.contains(expref)) {
                    chooseExpids.add(expref);//把返回的其余 expid 都加进选中列表
                    toPrintData.add(expref);
                    chooseEleTypeMap.put(expref, "未知");
                }
            }
            // The reported count is toPrintData's size, which the existing picks plus the added
            // ones make up.
            printTaskListener.chooseCountChange(toPrintData.size());

            //刷新剩余多少单
            chooseChangeSyncBottomLeftCount();

            getAdapter().notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean ifShowSendTogetherPart() {
        // True whenever the count is nonzero.
        return sendTogetherCount != 0;
    }

    public int getSendTogetherCount() {
        return sendTogetherCount;
    }

    /**
     * Forwards to the parent's tryShowSendTogetherPart, only when the parent is a ReceiveFragment.
     */
    private void TriggerTryShow() {
        Fragment fragment = getParentFragment();
        if (fragment instanceof ReceiveFragment) {
            ((ReceiveFragment) fragment).tryShowSendTogetherPart();
        }
    }

    // 以下生命周期方法经 AndroidAOP 切面分发到对应的 $$AndroidAOP 实现
    @Override
    @AopKeep
    public void onHiddenChanged(boolean hidden) {
        // The join point is built once, named after this class and the target body, with the cut
        // class, argument types, parameter names, return type and the InvokeMethod that calls
        // onHiddenChanged$$...$$AndroidAOP. It then runs with hidden boxed as its only argument.
        try {
            if (onHiddenChanged$$5f31d1196a804d3cc3a9555b8487c9ea$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onHiddenChanged$$5f31d1196a804d3cc3a9555b8487c9ea$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mainlist_NoExpressNumberFragment$Invoke9dd048eac62477b2673fcf316d9abc52",
                                NoExpressNumberFragment.class, "onHiddenChanged",
                                "onHiddenChanged$$5f31d1196a804d3cc3a9555b8487c9ea$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"hidden"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new NoExpressNumberFragment$Invoke9dd048eac62477b2673fcf316d9abc52(), false);
                        onHiddenChanged$$5f31d1196a804d3cc3a9555b8487c9ea$$AndroidAOPField = point;
                    }
                }
            }
            onHiddenChanged$$5f31d1196a804d3cc3a9555b8487c9ea$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(hidden)}, null);
        } catch (Throwable thrown) {
            // rethrow$ passes any Throwable on as it is, so a checked exception leaves the method
            // without being wrapped.
            throw rethrow$(thrown);
        }
    }

    @AopKeep
    public final void onHiddenChanged$$5f31d1196a804d3cc3a9555b8487c9ea$$AndroidAOP(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    @AopKeep
    public void onResume() {
        // Same once-built join point pattern as onHiddenChanged, but with no argument types or
        // names, and it runs with null arguments.
        try {
            if (onResume$$551fbc6a0cc4c5671e3d36e72b24f3b0$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$551fbc6a0cc4c5671e3d36e72b24f3b0$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mainlist_NoExpressNumberFragment$Invoke0e474f0baef582d2cae4f0e1d7922e04",
                                NoExpressNumberFragment.class, "onResume",
                                "onResume$$551fbc6a0cc4c5671e3d36e72b24f3b0$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new NoExpressNumberFragment$Invoke0e474f0baef582d2cae4f0e1d7922e04(), false);
                        onResume$$551fbc6a0cc4c5671e3d36e72b24f3b0$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$551fbc6a0cc4c5671e3d36e72b24f3b0$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    @AopKeep
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Same once-built join point pattern, passing isVisibleToUser boxed as the single
        // argument.
        try {
            if (setUserVisibleHint$$5f31d1196a804d3cc3a9555b8487c9ea$$AndroidAOPField == null) {
                synchronized (this) {
                    if (setUserVisibleHint$$5f31d1196a804d3cc3a9555b8487c9ea$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mainlist_NoExpressNumberFragment$Invoke59ce2b50e96ffea410852f76334d6ea6",
                                NoExpressNumberFragment.class, "setUserVisibleHint",
                                "setUserVisibleHint$$5f31d1196a804d3cc3a9555b8487c9ea$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"isVisibleToUser"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new NoExpressNumberFragment$Invoke59ce2b50e96ffea410852f76334d6ea6(), false);
                        setUserVisibleHint$$5f31d1196a804d3cc3a9555b8487c9ea$$AndroidAOPField = point;
                    }
                }
            }
            setUserVisibleHint$$5f31d1196a804d3cc3a9555b8487c9ea$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(isVisibleToUser)}, null);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at each call site and the cast is unchecked after erasure,
     * so the original Throwable is thrown as it is; the return type only lets callers write throw
     * rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Callbacks from the selection: chooseCountChange gets the pick count, taskStart marks the
     * start of the server lookup, countBack gets the server count or -1, and noChoose fires when
     * the last pick is removed.
     */
    public interface PrintTaskListener {
        void chooseCountChange(int i);

        void taskStart();

        void noChoose();

        void countBack(int count);
    }
}
