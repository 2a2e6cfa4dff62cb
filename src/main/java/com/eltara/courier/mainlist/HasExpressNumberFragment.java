/*
 * Shows orders that already have an express number, split across four tabs (0 pending, 1 not
 * collected, 2 collected, 3 all), and manages batch selection for printing, collecting payment,
 * pushing a payment request or deleting. The first ticked row opens a selection session: its
 * sender, pay type, company and sheet type go into static fields, and the server is asked for
 * every order id that can be batched with it. Later taps are checked against that first order and
 * toggle rows in chooseExpids and toGetAlotData, and each change is reported to a
 * WaitToGetTaskListener. Switching tabs swaps listDatas and saves and restores each tab's scroll
 * position. The onHiddenChanged, onResume and setUserVisibleHint callbacks run through lazily
 * built AndroidAOP join points.
 */
package com.eltara.courier.mainlist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.ListItemInfo;
import com.eltara.constants.Constants;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.DetailPayedActivityNew;
import com.eltara.courier.app.ActivityUtils;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.arch.ExtensionsKt;
import com.eltara.courier.base.arch.util.NoNullObserver;
import com.eltara.courier.base.ext.CollectionExtKt;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.log.UploadLogParamsData;
import com.eltara.courier.jiguang.JAnalyticsUtil;
import com.eltara.courier.order.view.OrderDetailActivity;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.receive.ReceiveFragment;
import com.eltara.courier.receive.widget.FilterData;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * description: 已经有单号
 */
public class HasExpressNumberFragment extends DeliveryBaseFragment {

    /**
     * Activity-scoped view model shared with the other fragments of the host activity; it supplies
     * the filter-refresh events and the order filter parameters that are copied into the batch
     * query.
     */
    private ReceiveManagerViewModel managerViewModel;

    /**
     * Each join point is created on the first call of its lifecycle method and reused afterwards;
     * volatile plus the synchronized double check lets only one instance per fragment be stored.
     */
    private volatile AndroidAopJoinPoint onHiddenChanged$$85a482c18b99e0e111b3e9980635a831$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$b799b1a3bb4273c8b81e109ba9601599$$AndroidAOPField;
    private volatile AndroidAopJoinPoint setUserVisibleHint$$85a482c18b99e0e111b3e9980635a831$$AndroidAOPField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before initObserver, which dereferences it straight away; activity
        // scope lets a filter set elsewhere in the activity be seen here.
        managerViewModel = ExtensionsKt.getViewModel(requireActivity(), ReceiveManagerViewModel.class);
        initObserver();
    }

    private void initObserver() {
        // The observer is bound to this fragment's lifecycle, and only events whose type equals
        // getType() (1) apply here; they mark the filter as active and reload the list.
        managerViewModel.getEventFilterRefresh().observe(this, new NoNullObserver<>(type -> {
            if (type == getType()) {
                setFilterFlag();
                //刷新数据
                refreshData();
            }
            return null;
        }));
    }

    public static final String IS_TRANS_STATUS_CLICK = "isTransStatusClick";
    /**
     * Values kept in operationType (-1 until a mode is set). They decide which rows
     * doCheckBoxThing rejects, whether a new row must match the first one, and which
     * tabIdV2/type/payway values the batch query sends.
     */
    public static final int OPERATION_TYPE_PRINT = 0;//打印
    public static final int OPERATION_TYPE_GET = 1; //获取
    public static final int OPERATION_TYPE_DELETE = 2; //删除
    public static final int OPERATION_TYPE_PUSH_GET = 3; //推送获取

    public int getOperationType() {
        return operationType;
    }

    private int operationType = -1;

    public List<String> getGetALotData() {
        return toGetAlotData;
    }

    /**
     * Ids that are submitted for the batch action. For a combined order it holds the child ids
     * instead of the parent id, so its size can exceed chooseExpids; that size is what
     * chooseCountChange reports.
     */
    private final List<String> toGetAlotData = new ArrayList<>();

    /**
     * Row ids ticked on screen; the adapter receives this list to draw the checkboxes, and all
     * same-sender and sheet-type checks walk it.
     */
    private final List<String> chooseExpids = new ArrayList<>();

    /**
     * Every id the batchActList response returned for the current session; select-all copies it
     * and the remaining-count hint subtracts chooseExpids.size() from its size.
     */
    private final ArrayList<String> toGetALotDataAll = new ArrayList<>();

    /**
     * The selection fields are static, so every instance shares them. They hold the first chosen
     * order's pay type, sender phone, company, sender name and whether a session is open, and
     * clearData resets most of them.
     */
    public static String chooseType;

    public static String chooseSendPhone;

    public static String chooseComcode;

    public static String chooseSendName;

    public static boolean alreadyChooseOne;

    /**
     * Latched to true once the selection includes a row that fails the same-sender check; after
     * that the remaining-count hint stays hidden until the selection empties or clearData runs.
     */
    private boolean noShowSameTypeCount = false;

    @Override
    protected List<String> getChooseExpIds() {
        return chooseExpids;
    }

    /**
     * 取第一个选中的面单电子面单方式
     */
    public static String chooseEleType;

    /**
     * Returns the shared static sheet type, which is set by the first selection, may be replaced
     * when deselection leaves one row, and is "" after a reset.
     */
    public String getChooseOrdersElecType () {
        return chooseEleType;
    }

    /**
     * 获取当前选中订单中，是否存在已打订单
     *
     * @return true 存在已打印订单
     */
    @Override
    public boolean getIfHasPrintedOrder() {
        //先找到当前要批量打印的订单，判断它是不是重复打印
        for (String id : toGetAlotData) {
            // For each submitted id the first row in listDatas with an equal expid is checked. A
            // matched row that was ever printed returns true at once, and ids with no matching row
            // add nothing.
            for (ListItemInfo info : listDatas) {
                if (info.getExpid().equals(id)) {
                    if (info.everPrint()) {
                        return true;
                    } else {
                        // Stops scanning rows for this id after its first match and moves on to
                        // the next submitted id.
                        break;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Select-all compares sizes only: if both lists already have the same count it toasts.
     * Otherwise toGetAlotData becomes a copy of the server list and missing ids are appended to
     * chooseExpids without duplicates; for example, 2 chosen out of 5 returned gives 5 in both
     * lists.
     */
    public void setGetALotDataIsAll() {
        if (toGetAlotData.size() == toGetALotDataAll.size()) {
            Toast.makeText(mContext, "已经选择了全部订单", Toast.LENGTH_SHORT).show();
        } else {
            toGetAlotData.clear();
            toGetAlotData.addAll(toGetALotDataAll);
            try {
                for (int i = 0; i < toGetALotDataAll.size(); i++) {
                    String expid = toGetALotDataAll.get(i);
                    if (!chooseExpids.contains(expid)) {
                        chooseExpids.add(expid);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Order: report the new count, refresh the bottom hint from the updated lists, then
            // redraw the checkboxes.
            getWaitToGetTaskListener().chooseCountChange(toGetAlotData.size());
            chooseChangeSyncBottomLeftCount();
            getAdapter().notifyDataSetChanged();
        }
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    /**
     * Paid orders open the paid-order detail screen; all others open the order detail screen for
     * this row's express id with mode 2.
     */
    @Override
    public Intent initIntent(ListItemInfo info) {
        JAnalyticsUtil.countEvent("daiqujian_detail");
        Intent intent;
        if (info.isPayed()) {
            intent = new Intent(mContext, DetailPayedActivityNew.class);
        } else {
            intent = OrderDetailActivity.Companion.newIntent(mContext, getExpId(info), 2);
        }
        return intent;
    }

    /**
     * Handles a tap on a row's checkbox. Rows not allowed for the current operation are rejected
     * with a toast. With no open session the row starts one and a batch-list request is sent;
     * otherwise the row is toggled if it matches the session's first order. Every path ends by
     * logging the submitted ids.
     */
    @Override
    public void doCheckBoxThing(ListItemInfo info) {
        boolean result = false;
        // On tab 2 every row passes, whatever the operation. Print mode has no per-row check here
        // and is only limited by sheet type further down.
        if (tab != 2) {
            if (operationType == OPERATION_TYPE_GET) {
                //如果是已经支付的单子或者到付的不允许批量收款
                if (info.isPayed()) {
                    Toast.makeText(getActivity(), "请选择未支付的订单", Toast.LENGTH_SHORT).show();
                    return;
                } else if (info.getPaywayType().equals("到付")) {
                    Toast.makeText(getActivity(), "到付件暂不支持批量收款操作", Toast.LENGTH_SHORT).show();
                    return;
                } else if (info.isSendTogetherOrder()) {
                    Toast.makeText(getActivity(), "拼单件暂不支持批量收款操作", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (operationType == OPERATION_TYPE_PUSH_GET) {
                //如果是已经支付的单子或者到付的不允许推送收款
                if (info.isPayed()) {
                    Toast.makeText(getActivity(), "请选择未支付的订单", Toast.LENGTH_SHORT).show();
                    return;
                } else if (info.getPaywayType().equals("到付")) {
                    Toast.makeText(getActivity(), "到付件暂不支持合并推送收款操作", Toast.LENGTH_SHORT).show();
                    return;
                } else if (info.isSendTogetherOrder()) {
                    Toast.makeText(getActivity(), "拼单件暂不支持合并推送收款操作", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!info.getSentUnit().equals("PERSONAL")) {
                    Toast.makeText(getActivity(), "公司件暂不支持合并推送收款操作", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (operationType == OPERATION_TYPE_DELETE) {
                if (info.isPayed()) {
                    //如果是已经支付的单子不允许批量删除
                    Toast.makeText(getActivity(), "请选择未支付的订单", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        final String expId = info.getExpid();
        final String sendPhone = info.getPhone();
        final String comcode = info.getComcode();
        final String payType = info.getPaywayType();

        //没有选中订单的时候
        if (!alreadyChooseOne || chooseExpids.isEmpty()) {
            Timber.d("没有选择一个");
            alreadyChooseOne = true;
            chooseSendPhone = sendPhone; //记录选中的那个订单的发件人
            chooseComcode = comcode; //记录选中的那个订单的快递公司
            chooseType = payType; //记录选中那个订单的支付方式
            chooseSendName = info.getSender();
            chooseExpids.add(expId); //记录选中的订单
            //记录提交到后台的订单ID（拼单记录子单的ID）
            if (info.hasChild()) { //记录提交到后台的订单ID
                for (ListItemInfo subInfo : info.childList) {
                    toGetAlotData.add(subInfo.getExpid());
                }
            } else {
                toGetAlotData.add(expId);
            }
            chooseEleType = info.getElecType();
            // The fallback ensures the session always has a sheet type to compare later print
            // selections against.
            if (TextUtils.isEmpty(chooseEleType)) {
                //无电子面单类型，获取默认的电子面单类型
                chooseEleType = getAdapter().getDefaultEle(info.getComcode());
            }
            getWaitToGetTaskListener().chooseCountChange(toGetAlotData.size());
            getAdapter().setChooseExpIds(chooseExpids);
            getAdapter().notifyDataSetChanged();
            final String URL_GET_ALL = HttpConfig.host + HttpConfig.expressPath;
            // taskStart comes before the request, and each outcome below then reports countBack
            // with either the total or -1.
            getWaitToGetTaskListener().taskStart();
            final HttpParams params_get_all = new HttpParams();
            params_get_all.put("method", "batchActList");
            // Maps the tab to tabIdV2: 0 → PAYBUILDWAIT, 1 → WAITUSERPAY, 2 → PAYED; on tab 3
            // print sends SENTFINISH, collect and delete send PAYWAIT, and push payment sends
            // none. Any other tab sends no tabIdV2.
            switch (tab) {
                case 3: //全部
                    if (operationType == OPERATION_TYPE_PRINT) {
                        params_get_all.put("tabIdV2", "SENTFINISH");
                    } else if (operationType == OPERATION_TYPE_GET) {
                        params_get_all.put("tabIdV2", "PAYWAIT");
                    } else if (operationType == OPERATION_TYPE_DELETE) {
                        params_get_all.put("tabIdV2", "PAYWAIT");
                    }
                    break;
                case 0: //待定
                    params_get_all.put("tabIdV2", "PAYBUILDWAIT");
                    break;
                case 2: //已收
                    params_get_all.put("tabIdV2", "PAYED");
                    break;
                case 1: //未收
                    params_get_all.put("tabIdV2", "WAITUSERPAY");
                    break;
            }
            // Tab 2 always queries with type PRINT. Collect and delete both send PAY plus the
            // first order's payway, and push payment sends no type.
            if (tab == 2) {
                params_get_all.put("type", "PRINT");
            } else if (operationType == OPERATION_TYPE_PRINT) {
                //打印
                params_get_all.put("type", "PRINT");
            } else if (operationType == OPERATION_TYPE_GET) {
                //收款
                params_get_all.put("type", "PAY");
                params_get_all.put("payway", info.getPayWay()); //支付方式
            } else if (operationType == OPERATION_TYPE_DELETE) {
                //删除
                params_get_all.put("type", "PAY");
                params_get_all.put("payway", info.getPayWay());
            }
            params_get_all.put("uid", Constants.uid);
            params_get_all.put("beginrow", 0);
            // Asks for one page starting at row 0 with at most 99 ids, so select-all and the
            // remaining count cover only what this page returns.
            params_get_all.put("limit", 99);
            FilterData filterData = managerViewModel.getOrderFilterParams();
            // Filter values are copied only when the filter reports data, and each field only when
            // it is non-null.
            if (filterData != null && filterData.checkHasFilterData()) {

                if (filterData.getPrintStatus() != null) {
                    //打印状态
                    params_get_all.put("printStatus", filterData.getPrintStatus());
                }
                if (filterData.getPayment() != null) {
                    //付款方式
                    params_get_all.put("payment", filterData.getPayment());
                }

                if (filterData.getStartDate() != null) {
                    //开始时间
                    params_get_all.put("startDate", filterData.getStartDate());
                }
                if (filterData.getEndDate() != null) {
                    //结束时间
                    params_get_all.put("endDate", filterData.getEndDate());
                }
                if (filterData.getMobkwd() != null) {
                    //手机号
                    params_get_all.put("mobkwd", filterData.getMobkwd());
                }
            }

            // The request goes out only after the first order's sender phone has been resolved to
            // plain text; on failure no request is made, the selection recorded above stays, and
            // the listener receives -1.
            resolveSenderPlaintextPhone(expId, senderMobile -> {
                params_get_all.put("sendmobile", senderMobile);
                RxVolleyHttpHelper.get(URL_GET_ALL, params_get_all, new MyHttpCallBack() {
                    @Override
                    public UploadLogParamsData getUploadLogParams() {
                        return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "快递100收件端—Android", "",
                                ActivityUtils.getCurrentActivityName(),
                                 LoginData.getInstance().getLoginData().getCourierId(), URL_GET_ALL, params_get_all.getUrlParams().toString());
                    }

                    @Override
                    public void suc(JSONObject jo) {
                        super.suc(jo);
                        // The old list is cleared before parsing, so a missing or empty data array
                        // leaves it empty and reports -1.
                        toGetALotDataAll.clear();
                        JSONArray array = jo.optJSONArray("data");
                        if (array == null || array.length() == 0) {
                            //防止获取到回调值为空，或者没有
                            getWaitToGetTaskListener().countBack(-1);
                            return;
                        }
                        for (int i = 0; i < array.length(); i++) {
                            String expid = array.optString(i);
                            toGetALotDataAll.add(expid);
                        }
                        int all_count = toGetALotDataAll.size();
                        getWaitToGetTaskListener().countBack(all_count);
                        // Shows how many batchable orders remain for this sender; for example, 8
                        // ids returned with 1 chosen gives 7.
                        showSameTypeCount(chooseSendName, all_count - chooseExpids.size());
                    }

                    @Override
                    public void notSuc(String str) {
                        super.notSuc(str);
                        // The callback can arrive after the fragment has left its activity, so the
                        // toast is skipped when no activity exists.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "获取订单失败", Toast.LENGTH_SHORT).show();
                        }
                        getWaitToGetTaskListener().countBack(-1);
                    }
                });
            }, () -> {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "获取寄件人信息失败", Toast.LENGTH_SHORT).show();
                }
                getWaitToGetTaskListener().countBack(-1);
            });
        } else {
            //已经选择了一个
            Timber.d("已经选择至少一个");
            // Tab 2, print and delete accept any row here; the other modes (collect, push payment
            // or none set) require the row's pay type to equal the first order's chooseType.
            if (tab == 2) {
                result = true;
            } else if (operationType == 0 || operationType == OPERATION_TYPE_DELETE) {
                result = true;
            } else {
                result = chooseType.equals(payType);
            }
            if (result) {
                //和已经选择的类型一致
                Timber.d("类型匹配");
                getAdapter().setChooseExpIds(chooseExpids);
                // Tapping an already chosen row deselects it; otherwise the row is added below.
                if (chooseExpids.contains(expId)) {
                    //取消选择
                    chooseExpids.remove(expId);
                    if (operationType == OPERATION_TYPE_PRINT) {
                        // In print mode, when exactly one row is left, the sheet type is taken
                        // from that row (with the company default when it is empty), so later
                        // additions are compared against it; if the row is no longer in listDatas
                        // the old type stays.
                        if (chooseExpids.size() == 1) {
                            //只剩一个时，面单类型取剩余订单的
                            ListItemInfo itemInfo = CollectionExtKt.findTargetData(listDatas, info1 -> TextUtils.equals(chooseExpids.get(0), info1.getExpid()));
                            if (itemInfo != null) {
                                String codeType = itemInfo.getElecType();
                                if (TextUtils.isEmpty(codeType)) {
                                    codeType = getAdapter().getDefaultEle(itemInfo.getComcode());
                                }
                                chooseEleType = codeType;
                            }
                        }
                    }
                    if (info.hasChild()) {
                        for (ListItemInfo subInfo : info.childList) {
                            toGetAlotData.remove(subInfo.getExpid());
                        }
                    } else {
                        toGetAlotData.remove(expId);
                    }
                    // An empty selection ends the session: the flag, sheet type, hint latch and
                    // server list are all reset, and the listener is told nothing is chosen.
                    if (chooseExpids.size() == 0) {
                        alreadyChooseOne = false;
                        chooseEleType = "";
                        noShowSameTypeCount = false;
                        if (toGetALotDataAll != null){
                            toGetALotDataAll.clear();
                        }
                        getWaitToGetTaskListener().noChoose();
                    } else {
                        getWaitToGetTaskListener().chooseCountChange(toGetAlotData.size());
                    }
                } else {

                    // Print batches need one sheet type. Both sides are normalised before
                    // comparing, so a chosen "taobao" accepts a "cainiao" row, but a "pinduoduo"
                    // row against a chosen "taobao" is rejected with a toast and nothing is added.
                    if (operationType == OPERATION_TYPE_PRINT) {
                        String codeType = info.getElecType();
                        if (TextUtils.isEmpty(codeType)) {
                            codeType = getAdapter().getDefaultEle(info.getComcode());
                        }
                        // taobao 按 cainiao 比较，pinduoduoWx 按 pinduoduo 比较
                        if (TextUtils.equals("taobao", codeType)) {
                            codeType = "cainiao";
                        } else if (TextUtils.equals("pinduoduoWx", codeType)) {
                            codeType = "pinduoduo";
                        }
                        String eleType = chooseEleType;
                        if (TextUtils.equals("taobao", eleType)) {
                            eleType = "cainiao";
                        } else if (TextUtils.equals("pinduoduoWx", eleType)) {
                            eleType = "pinduoduo";
                        }
                        if (!TextUtils.equals(codeType, eleType)) {
                            ToastExtKt.toast("请选择同一类型面单，进行批量打印");
                            return;
                        }
                    }
                    //选择一个
                    chooseExpids.add(expId);
                    //记录提交到后台的订单ID
                    if (info.hasChild()) { //记录提交到后台的订单ID
                        for (ListItemInfo subInfo : info.childList) {
                            toGetAlotData.add(subInfo.getExpid());
                        }
                    } else {
                        toGetAlotData.add(expId);
                    }
                    getWaitToGetTaskListener().chooseCountChange(toGetAlotData.size());
                }
                // The hint is refreshed after both adding and removing, using the updated
                // chooseExpids.
                chooseChangeSyncBottomLeftCount();
                getAdapter().notifyDataSetChanged();
            } else {
                Timber.d("类型不匹配，不做任何操作");
                String toastStr = "请选择相同寄件人的订单";
                // Only collect mode reports a pay-method mismatch; every other mode shows the
                // same-sender message.
                if (operationType == OPERATION_TYPE_GET) {
                    toastStr = "请选择相同支付方式的订单";
                }
                Toast.makeText(getActivity(), toastStr, Toast.LENGTH_SHORT).show();
            }
        }
        // Logs every id that would currently be submitted.
        for (int i = 0; i < toGetAlotData.size(); i++) {
            Timber.d("info=%s", toGetAlotData.get(i));
        }
    }

    /**
     * Updates the remaining-count hint. It is hidden when nothing is chosen, shows total minus
     * chosen (for example 8 − 3 = 5) when every choice passes allFirstPerson and the server list
     * is non-empty, and otherwise is hidden and latched off.
     */
    private void chooseChangeSyncBottomLeftCount(){
        if (noShowSameTypeCount) return;
        //选中0个
        if (chooseExpids.size() == 0){
            hideSameTypeCount();
        } else if (allFirstPerson()){
            if (toGetALotDataAll != null && toGetALotDataAll.size() != 0){
                int show_count = toGetALotDataAll.size() - chooseExpids.size();
                showSameTypeCount(chooseSendName, show_count);
            }
        }else{
            noShowSameTypeCount = true;
            hideSameTypeCount();
        }
    }


    /**
     * Returns true when every chosen id is either in the server's batch list or matches a
     * listDatas row whose phone equals chooseSendPhone. An id found in neither, or a row with a
     * different phone, gives false, and an empty selection gives true.
     */
    private boolean allFirstPerson() {
        //是同一个发件人
        boolean allSameSender = true;
        for (int i = 0; i < chooseExpids.size(); i++) {
            String id = chooseExpids.get(i);
            //是否在可选择的订单id集合里有id的存在
            boolean inSelectableIds = false;
            for (int j = 0; j < toGetALotDataAll.size(); j++) {
                String selectableId = toGetALotDataAll.get(j);
                if (selectableId.equals(id)) {
                    inSelectableIds = true;
                    break;
                }
            }
            //是否在可选择的订单实体集合里有id的存在，且发件人相同
            boolean sameSenderRow = false;
            if (!inSelectableIds) {
                for (int j = 0; j < listDatas.size(); j++) {
                    ListItemInfo itemInfo = listDatas.get(j);
                    if (itemInfo.getExpid().equals(id)) {
                        if (itemInfo.getPhone().equals(chooseSendPhone)) {
                            sameSenderRow = true;
                        }
                        break;
                    }
                }
            }
            if (!inSelectableIds && !sameSenderRow) {
                Timber.d("不是同一个人的");
                allSameSender = false;
                break;
            }
        }
        if (allSameSender) {
            Timber.d("是同一个人的");
        }
        return allSameSender;
    }

    /**
     * Returns true when any chosen row's sheet type (with the company default when empty) differs
     * from chooseEleType. Raw values are compared, without the taobao/pinduoduoWx mapping used
     * when selecting. An id missing from listDatas ends the scan with false.
     */
    public boolean checkHasOtherEleType() {
        boolean result = false;
        for (int i = 0; i < chooseExpids.size(); i++) {
            String expid = chooseExpids.get(i);
            ListItemInfo listItemInfo = CollectionExtKt.findTargetData(listDatas, info -> TextUtils.equals(expid, info.getExpid()));
            if (listItemInfo == null) {
                result = false;
                break;
            }
            String chooseElecType = listItemInfo.getElecType();
            if (TextUtils.isEmpty(chooseElecType)) {
                chooseElecType = getAdapter().getDefaultEle(listItemInfo.getComcode());
            }

            if (!TextUtils.equals(chooseElecType, chooseEleType)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Resets the selection session and hides the hint. toGetALotDataAll and chooseSendName are not
     * touched here; doCheckBoxThing replaces them when a new session starts.
     */
    @Override
    public void clearData() {
        Timber.d("wait to get clear");
        if (chooseExpids != null) {
            chooseExpids.clear();
        }
        if (toGetAlotData != null) {
            toGetAlotData.clear();
        }
        hideSameTypeCount();
        noShowSameTypeCount = false;
        alreadyChooseOne = false;
        chooseEleType = "";
        chooseSendPhone = null;
        chooseComcode = null;
        chooseType = null;
    }

    /**
     * Set explicitly through setWaitToGetTaskListener, or looked up lazily from the parent
     * fragment on first use.
     */
    private WaitToGetTaskListener waitToGetTaskListener;

    public interface WaitToGetTaskListener {
        void chooseCountChange(int count);

        void taskStart();

        void countBack(int all);

        void noChoose();
    }

    public void setWaitToGetTaskListener(WaitToGetTaskListener listener) {
        this.waitToGetTaskListener = listener;
    }

    /**
     * Falls back to the listener of a ReceiveFragment parent and caches it. It returns null if
     * none was set and the parent is not a ReceiveFragment.
     */
    private WaitToGetTaskListener getWaitToGetTaskListener() {
        if (waitToGetTaskListener == null) {
            Fragment fragment = getParentFragment();
            if (fragment instanceof ReceiveFragment) {
                waitToGetTaskListener = ((ReceiveFragment) fragment).getWaitToGetTaskListener();
            }
        }

        return waitToGetTaskListener;
    }

    @Override
    public int getType() {
        // Identifies this list in filter-refresh events; initObserver reacts only to events
        // carrying 1.
        return 1;
    }

    /**
     * The join point runs this body: the default visibility handling, plus a page-view analytics
     * event each time the fragment becomes visible.
     */
    @AopKeep
    public final void setUserVisibleHint$$85a482c18b99e0e111b3e9980635a831$$AndroidAOP(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            JAnalyticsUtil.countEvent("shoujian_have-collect-parcel_pageview");
        }
    }

    public int getCurTab() {
        return tab;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 444 triggers a reload; the base class receives every result afterwards.
        if (resultCode == 444){
            refreshData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the same detail screen as a row tap, with extras asking it to show the transport
     * status. It starts through the host activity with request code 1 and does nothing when the
     * fragment has no activity.
     */
    @Override
    public void transStatusClick(ListItemInfo info) {
        Intent intent = initIntent(info);
        intent.putExtra(IS_TRANS_STATUS_CLICK, true);
        intent.putExtra("extra_action", "ACTION_SHOW_TRANS_STATUS");
        intent.putExtra("expid", getExpId(info));
        if (getActivity() != null) {
            getActivity().startActivityForResult(intent, 1);
        }
    }

    /**
     * The order matters: the old tab's scroll position must be saved before tab changes, then
     * listDatas is repointed, handed to the adapter, scrolled and reloaded.
     */
    public void tabChange(int targetTab) {
        savePositionData();
        //切换tab,刷新对应的数据，恢复对应位置数据
        tab = targetTab;
        changeData(tab);
        mAdapter.setNewData(listDatas);
        tryResumePosition();
        refreshData();
    }

    /**
     * Tab t reads positionDatas[2t] and [2t+1] (tab 0 → 0,1; tab 3 → 6,7); an unknown tab scrolls
     * to position 0 with offset 0.
     */
    private void tryResumePosition() {
        int pos = 0, offset = 0;
        switch (tab) {
            case 3:
                pos = positionDatas[6];
                offset = positionDatas[7];
                break;
            case 1:
                pos = positionDatas[2];
                offset = positionDatas[3];
                break;
            case 0:
                pos = positionDatas[0];
                offset = positionDatas[1];
                break;
            case 2:
                pos = positionDatas[4];
                offset = positionDatas[5];
                break;
            default:
                break;
        }
        layoutManager.scrollToPositionWithOffset(pos, offset);
    }

    /**
     * Saves the first visible position and the top of the first child view, which gives the pixel
     * offset (0 if there is no child), into the same slots tryResumePosition reads.
     */
    private void savePositionData() {
        int pos = layoutManager.findFirstVisibleItemPosition();
        View view = mShower.getChildAt(0);
        int offset = 0;
        if (view != null) {
            offset = view.getTop();
        }
        switch (tab) {
            case 3:
                positionDatas[6] = pos;
                positionDatas[7] = offset;
                break;
            case 1:
                positionDatas[2] = pos;
                positionDatas[3] = offset;
                break;
            case 0:
                positionDatas[0] = pos;
                positionDatas[1] = offset;
                break;
            case 2:
                positionDatas[4] = pos;
                positionDatas[5] = offset;
                break;
            default:
                break;
        }
    }

    /**
     * Points listDatas at the tab's own list object, so later changes to listDatas land in that
     * tab's list; an unknown tab leaves listDatas unchanged.
     */
    private void changeData(int curTabId) {
        switch (curTabId) {
            case 0:
                listDatas = unsureDatas;
                break;
            case 1:
                listDatas = notPayDatas;
                break;
            case 2:
                listDatas = payedDatas;
                break;
            case 3:
                listDatas = allDatas;
                break;
            default:
                break;
        }
    }

    /**
     * Returns the live list for the shown tab; an unknown tab gets a new empty list.
     */
    public ArrayList<ListItemInfo> getCurData() {
        switch (tab) {
            case 0:
                return unsureDatas;
            case 1:
                return notPayDatas;
            case 2:
                return payedDatas;
            case 3:
                return allDatas;
        }
        return new ArrayList<>();
    }

    @Override
    protected List<ListItemInfo> getDataByRefreshTab() {
        switch (triggerRefreshTab) {
            case 0:
                return unsureDatas;
            case 1:
                return notPayDatas;
            case 2:
                return payedDatas;
            case 3:
                return allDatas;
        }
        return new ArrayList<>();
    }

    /**
     * The first call builds the join point under a lock on this fragment: it records the cut-match
     * class, the boolean argument, and the Invoke object that calls back into
     * onHiddenChanged$$…$$AndroidAOP. Every call then executes it with the boxed flag, and any
     * Throwable is rethrown unchecked.
     */
    @Override
    @AopKeep
    public void onHiddenChanged(boolean hidden) {
        try {
            if (onHiddenChanged$$85a482c18b99e0e111b3e9980635a831$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onHiddenChanged$$85a482c18b99e0e111b3e9980635a831$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mainlist_HasExpressNumberFragment$Invoke504194751f37340a929135aae51eb645",
                                HasExpressNumberFragment.class, "onHiddenChanged",
                                "onHiddenChanged$$85a482c18b99e0e111b3e9980635a831$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"hidden"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new HasExpressNumberFragment$Invoke504194751f37340a929135aae51eb645(),
                                false);
                        onHiddenChanged$$85a482c18b99e0e111b3e9980635a831$$AndroidAOPField = point;
                    }
                }
            }
            onHiddenChanged$$85a482c18b99e0e111b3e9980635a831$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(hidden)},
                    null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onHiddenChanged$$85a482c18b99e0e111b3e9980635a831$$AndroidAOP(boolean hidden) {
        // Reached through the join point; it only runs the inherited handling.
        super.onHiddenChanged(hidden);
    }

    /**
     * Same lazy join-point setup as onHiddenChanged but with no arguments. Execution ends in
     * onResume$$…$$AndroidAOP, which calls the inherited onResume.
     */
    @Override
    @AopKeep
    public void onResume() {
        try {
            if (onResume$$b799b1a3bb4273c8b81e109ba9601599$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$b799b1a3bb4273c8b81e109ba9601599$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mainlist_HasExpressNumberFragment$Invokedbf7eaaf1e4d5ff70b4757a65b5a8ad5",
                                HasExpressNumberFragment.class, "onResume",
                                "onResume$$b799b1a3bb4273c8b81e109ba9601599$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new HasExpressNumberFragment$Invokedbf7eaaf1e4d5ff70b4757a65b5a8ad5(),
                                false);
                        onResume$$b799b1a3bb4273c8b81e109ba9601599$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$b799b1a3bb4273c8b81e109ba9601599$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$b799b1a3bb4273c8b81e109ba9601599$$AndroidAOP() {
        super.onResume();
    }

    /**
     * Same lazy join-point setup, with one boolean argument. Execution ends in
     * setUserVisibleHint$$…$$AndroidAOP, which applies the hint and counts the page view.
     */
    @Override
    @AopKeep
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            if (setUserVisibleHint$$85a482c18b99e0e111b3e9980635a831$$AndroidAOPField == null) {
                synchronized (this) {
                    if (setUserVisibleHint$$85a482c18b99e0e111b3e9980635a831$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mainlist_HasExpressNumberFragment$Invoke4aa98c35f08af5880bd6ac9b50e0f2b0",
                                HasExpressNumberFragment.class, "setUserVisibleHint",
                                "setUserVisibleHint$$85a482c18b99e0e111b3e9980635a831$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"isVisibleToUser"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new HasExpressNumberFragment$Invoke4aa98c35f08af5880bd6ac9b50e0f2b0(),
                                false);
                        setUserVisibleHint$$85a482c18b99e0e111b3e9980635a831$$AndroidAOPField = point;
                    }
                }
            }
            setUserVisibleHint$$85a482c18b99e0e111b3e9980635a831$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(isVisibleToUser)},
                    null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // 以非受检方式重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so checked exceptions pass through without a declaration; the
        // RuntimeException return type lets callers write throw rethrow$(…).
        throw (T) thrown;
    }

    /**
     * Per-tab lists that live as long as the fragment; changeData and getCurData hand out these
     * same objects instead of copies.
     */
    private final ArrayList<ListItemInfo> unsureDatas = new ArrayList<>();
    private final ArrayList<ListItemInfo> notPayDatas = new ArrayList<>();
    private final ArrayList<ListItemInfo> payedDatas = new ArrayList<>();

    private final ArrayList<ListItemInfo> allDatas = new ArrayList<>();
    /**
     * 0:待定
     * 1:未收
     * 2:已收
     * 3: 全部
     */
    private final int[] positionDatas = new int[8];

}
