/*
 * Shows pickup orders that already have a waybill number in four tabs, each with its own item list
 * and scroll position, and handles batch selection for printing or collecting payment. The first
 * checked row fixes the sender, company code and payment type in static fields shared by every
 * instance. It then asks the server for all orders of that sender that the current tab and
 * operation allow. Later taps toggle rows; in collect mode outside tab 2, a row must also match
 * the first row's payment type. Each change is reported to a WaitToGetTaskListener, and clearData
 * resets the selection.
 */
package com.eltara.martin.mainlist;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.ListItemInfo;
import com.eltara.courier.DetailPayedActivityNew;
import com.eltara.martin.ReceiveFragment;
import com.eltara.martin.order_detail.view.UnPayOrderDetailWithTransPage;
import com.eltara.util.UmengEventCountHelper;
import com.kymjs.rxvolley.client.HttpParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * 待取件 - 已有运单号
 */
public class HasExpressNumberFragment extends DeliveryBaseFragment {


    /**
     * Resolved lazily by getWaitToGetTaskListener unless it is set through
     * setWaitToGetTaskListener.
     */
    private WaitToGetTaskListener waitToGetTaskListener;
    /**
     * -1 means neither mode: the tab 3 query then sends no tabIdV2, and tabs other than 2 send no
     * type.
     */
    private int operationType = -1;// 操作类型
    public static final int OPERATION_TYPE_PRINT = 0;// 操作类型 : 打印
    public static final int OPERATION_TYPE_GET = 1;// 操作类型 : 取件

    /**
     * Order ids actually acted on. A row with children adds each child's expid instead of its own,
     * so this list can be longer than chooseExpids; its size is what chooseCountChange reports.
     */
    private List<String> toGetAlotData = new ArrayList<>();// 同一类中选中的多条
    public static String chooseComcode = null;
    /**
     * Expids of the checked rows themselves, handed to the adapter to mark their check boxes.
     */
    private List<String> chooseExpids = new ArrayList<>();
    /**
     * Filled only from the batchActList reply, and cleared when the last row is unchecked.
     */
    private ArrayList<String> toGetALotDataAll = new ArrayList<>();// 查询同类型 所有的接口
    /**
     * Set to true by chooseChangeSyncBottomLeftCount once a checked row is not from the first
     * sender. It is reset by clearData or by unchecking everything.
     */
    private boolean noShowSameTypeCount = false;// 不显示同type  count
    public static String chooseSendPhone;// 选中的第一条数据的发件人, 因为有可能选的是 第二页的数据, 判断同名单 或父子单 需要匹配 chooseSendPhone
    public static String chooseSendName;
    public static String chooseType;// 用来判断选的是 寄付 还是 到付 ,因为到付的也没有 payWay , 所以用 pay 去判断
    /**
     * Static, so it can outlive this instance's chooseExpids; doCheckBoxThing therefore also
     * treats an empty chooseExpids as no selection.
     */
    public static boolean alreadyChooseOne;

    private ArrayList<ListItemInfo> unsureDatas = new ArrayList<>();
    private ArrayList<ListItemInfo> notPayDatas = new ArrayList<>();
    private ArrayList<ListItemInfo> payedDatas = new ArrayList<>();
    private ArrayList<ListItemInfo> allDatas = new ArrayList<>();
    /**
     * Two slots per tab: index 2*tab holds the first visible adapter position, and 2*tab+1 holds
     * that row's top offset in pixels.
     */
    private int[] positionDatas = new int[8];// 不同tab 位置储存的地方

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {// 可见埋点

            // Logged every time the fragment becomes visible, not once per creation.
            UmengEventCountHelper.countEvent("shoujian_have-collect-parcel_pageview");
        }
    }

    public static final String IS_TRANS_STATUS_CLICK = "isTransStatusClick";
    @Override
    public Intent initIntent(ListItemInfo listItemInfo) {
        MobclickAgent.onEvent(getActivity(), "daiqujian_detail");
        // Each call also logs the detail event; paid orders open DetailPayedActivityNew and all
        // others open UnPayOrderDetailWithTransPage.
        if (listItemInfo.isPayed()) return new Intent(mContext, DetailPayedActivityNew.class);
        else return new Intent(mContext, UnPayOrderDetailWithTransPage.class);
    }

    @Override
    protected List<String> getChooseExpIds() {
        return chooseExpids;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public int getOperationType() {
        return operationType;
    }

    public List<String> getGetALotData() {
        return toGetAlotData;
    }

    @Override
    public boolean getIfHasPrintedOrder() {
        // For each selected id, only the first list row with that expid is checked. A printed row
        // returns true at once; an unprinted one ends the search for that id. Child ids with no
        // row of their own never match.
        for (String expId : toGetAlotData) {
            for (ListItemInfo listItemInfo : listDatas) {
                if (listItemInfo.getExpid().equals(expId)) {
                    if (listItemInfo.everPrint()) return true;
                    else break;
                }
            }
        }
        return false;
    }

    public void setGetALotDataIsAll() {
        // Only the sizes are compared, so equal counts are taken as everything already being
        // selected.
        if (toGetAlotData.size() == toGetALotDataAll.size()) {
            Toast.makeText(mContext, "已经选择了全部订单", Toast.LENGTH_SHORT).show();
            return;
        }

        toGetAlotData.clear();
        // The order ids become exactly the server's list, while rows checked earlier stay in
        // chooseExpids even if that list lacks them.
        toGetAlotData.addAll(toGetALotDataAll);
        try {
            for (int i = 0; i < toGetALotDataAll.size(); i++) {
                String expId = toGetALotDataAll.get(i);
                if (!chooseExpids.contains(expId))
                    chooseExpids.add(expId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        getWaitToGetTaskListener().chooseCountChange(toGetAlotData.size());
        chooseChangeSyncBottomLeftCount();
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Uses a listener that was set directly; otherwise it asks a ReceiveFragment parent once and
     * caches the answer. It returns null when neither exists.
     */
    private WaitToGetTaskListener getWaitToGetTaskListener() {
        if (waitToGetTaskListener == null) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof ReceiveFragment) {
                waitToGetTaskListener = ((ReceiveFragment) parentFragment).getWaitToGetTaskListener();
            }
        }
        return waitToGetTaskListener;
    }

    @Override
    public void doCheckBoxThing(ListItemInfo listItemInfo) {

        // In collect mode outside tab 2, only unpaid orders that are neither collect-on-delivery
        // nor combined shipments are accepted. These checks run before any selection state
        // changes.
        if (tab != 2 && operationType == OPERATION_TYPE_GET) {
            if ( listItemInfo.isPayed()) {// 已付款
                Toast.makeText(getActivity(), "请选择未支付的订单", Toast.LENGTH_SHORT).show();
                return;
            }
            if (listItemInfo.getPaywayType().equals("到付")) {
                Toast.makeText(getActivity(), "到付件暂不支持批量收款操作", Toast.LENGTH_SHORT).show();
                return;
            }
            if((listItemInfo.isSendTogetherOrder())){
                Toast.makeText(getActivity(), "拼单件暂不支持批量收款操作", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        String expid = listItemInfo.getExpid();
        String phone = listItemInfo.getPhone();
        String comcode = listItemInfo.getComcode();
        String paywayType = listItemInfo.getPaywayType();

        // A new selection starts when the static flag is clear or this instance has nothing
        // checked. The first row's phone, company code, payment type and sender become the
        // reference for later taps and for the server query.
        if (!alreadyChooseOne || chooseExpids.isEmpty()) {
            Timber.d("没有选择一个");
            alreadyChooseOne = true;
            chooseSendPhone = phone;
            chooseComcode = comcode;
            chooseType = paywayType;
            chooseSendName = listItemInfo.getSender();
            chooseExpids.add(expid);
            // A parent row is represented in toGetAlotData by its children only.
            if (listItemInfo.hasChild()) {
                for (ListItemInfo info : listItemInfo.childList) {
                    toGetAlotData.add(info.getExpid());
                }
            } else toGetAlotData.add(expid);
            getWaitToGetTaskListener().chooseCountChange(toGetAlotData.size());
            getAdapter().setChooseExpIds(chooseExpids);
            getAdapter().notifyDataSetChanged();
            // 查询同一寄件人的全部可批量操作订单
            String getOrderAllPath = Constant.host + Constant.expressPath;
            // taskStart is sent before the request; countBack is the matching end call on both
            // success and failure.
            getWaitToGetTaskListener().taskStart();

            HttpParams hp = new HttpParams();
            hp.put("method", "batchActList");

            // Example: tab 1 in collect mode sends tabIdV2 WAITUSERPAY, type PAY and the row's
            // payWay. Tab 3 sends SENTFINISH or PAYWAIT depending on the operation type.
            switch (tab) {
                case 0:
                    hp.put("tabIdV2", "PAYBUILDWAIT");
                    break;
                case 1:
                    hp.put("tabIdV2", "WAITUSERPAY");
                    break;
                case 2:
                    hp.put("tabIdV2", "PAYED");
                    break;
                case 3:
                    if (operationType == OPERATION_TYPE_PRINT)
                        hp.put("tabIdV2", "SENTFINISH");
                    else if (operationType == OPERATION_TYPE_GET)
                        hp.put("tabIdV2", "PAYWAIT");
                    break;
            }
            // Tab 2 always asks for print candidates, whatever the operation type.
            if (tab == 2) {
                hp.put("type", "PRINT");
            } else {
                if (operationType == OPERATION_TYPE_PRINT) hp.put("type", "PRINT");
                else if (operationType == OPERATION_TYPE_GET) {
                    hp.put("type", "PAY");
                    hp.put("payway", listItemInfo.getPayWay());
                }
            }
            hp.put("uid", Constant.uid);
            hp.put("beginrow", 0);
            // At most 99 ids are fetched, starting from row 0, so select-all is capped at that
            // many.
            hp.put("limit", 99);
            hp.put("sendmobile", chooseSendPhone);
            RxVolleyHttpHelper.get(getOrderAllPath, hp, new MyHttpCallBack() {
                @Override
                public void suc(JSONObject resultJO) {
                    super.suc(resultJO);
                    // Cleared first so that a repeated lookup replaces the candidates instead of
                    // appending to them.
                    toGetALotDataAll.clear();
                    JSONArray jsonArray = resultJO.optJSONArray("data");
                    if (jsonArray != null && jsonArray.length() != 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String orderId = jsonArray.optString(i);
                            toGetALotDataAll.add(orderId);
                        }
                        int size = toGetALotDataAll.size();
                        getWaitToGetTaskListener().countBack(size);
                        // Shows how many of the sender's candidates are still unchecked; for
                        // example, 5 ids returned with 1 row checked shows 4.
                        showSameTypeCount(chooseSendName, size - chooseExpids.size());
                    } else {
                        // -1 tells the listener there is no count to show. It is sent for an empty
                        // or missing data array and for a failed request alike.
                        getWaitToGetTaskListener().countBack(-1);
                    }
                }

                @Override
                public void notSuc(String s) {
                    super.notSuc(s);
                    // The toast needs an attached activity, because the reply can arrive after the
                    // fragment has been detached.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "获取订单失败", Toast.LENGTH_SHORT).show();
                    }
                    getWaitToGetTaskListener().countBack(-1);
                }
            });
        } else {// 已有选择
            Timber.d("已经选择至少一个");
            boolean finallyArrive;
            // Tab 2 and print mode accept any row; otherwise the payment type must equal the first
            // row's.
            if (tab == 2) finallyArrive = true;
            else {
                if (operationType == OPERATION_TYPE_PRINT) finallyArrive = true;
                else finallyArrive = chooseType.equals(paywayType);
            }

            if (finallyArrive) {
                Timber.d("类型匹配");

                getAdapter().setChooseExpIds(chooseExpids);

                // Tapping a checked row unchecks it and removes either its expid or all of its
                // children from toGetAlotData.
                if (chooseExpids.contains(expid)) {// 取消选择
                    chooseExpids.remove(expid);
                    if (!listItemInfo.hasChild()) toGetAlotData.remove(expid);
                    else {
                        for (ListItemInfo info : listItemInfo.childList) {
                            toGetAlotData.remove(info.getExpid());
                        }
                    }
                    // Unchecking the last row ends the selection: the flags reset, the candidates
                    // are dropped, and the listener gets noChoose instead of a count of 0.
                    if (chooseExpids.size() == 0) {
                        alreadyChooseOne = false;
                        noShowSameTypeCount = false;
                        if(toGetALotDataAll != null) toGetALotDataAll.clear();
                        getWaitToGetTaskListener().noChoose();
                    } else {
                        getWaitToGetTaskListener().chooseCountChange(toGetAlotData.size());
                    }
                } else {// 选中
                    chooseExpids.add(expid);

                    if (!listItemInfo.hasChild()) toGetAlotData.add(expid);
                    else {
                        for (ListItemInfo info : listItemInfo.childList) {
                            toGetAlotData.add(info.getExpid());
                        }
                    }
                    getWaitToGetTaskListener().chooseCountChange(toGetAlotData.size());
                }
                // Runs after both check and uncheck, so the remaining-count prompt follows the new
                // selection.
                chooseChangeSyncBottomLeftCount();
                getAdapter().notifyDataSetChanged();
            } else {
                Timber.d("类型不匹配，不做任何操作");
                String prompt = operationType == OPERATION_TYPE_GET ? "请选择相同支付方式的订单" : "请选择相同寄件人的订单";
                Toast.makeText(getActivity(), prompt, Toast.LENGTH_SHORT).show();
            }
        }
        for (int i = 0; i < toGetAlotData.size(); i++) {
            Timber.d("info=%s", toGetAlotData.get(i));
        }
    }

    /**
     * Keeps the remaining-candidate prompt in step with the selection. It is hidden when nothing
     * is checked and shows candidates minus checked rows while every checked row belongs to the
     * first sender. Once one does not, it stays hidden.
     */
    private void chooseChangeSyncBottomLeftCount() {

        if (noShowSameTypeCount) return;// 一直不显示 同类 count 的提示框 , 直到 clear()
        if (chooseExpids.size() == 0) {// 没有选中
            hideSameTypeCount();
        } else if (allFirstPerson()) {
            // Nothing is shown until the server list has arrived and is non-empty.
            if (toGetALotDataAll != null && toGetALotDataAll.size() != 0)
                showSameTypeCount(chooseSendName, toGetALotDataAll.size() - chooseExpids.size());
        } else {

            noShowSameTypeCount = true;
            hideSameTypeCount();
        }
    }

    /**
     * True when every checked row is either a server candidate or a loaded row whose phone equals
     * chooseSendPhone; an empty selection gives true. Example: with candidates A and B, checked
     * rows A and C, and C loaded with another phone, the result is false.
     */
    private boolean allFirstPerson() {
        boolean matched = false;
        for (int i = 0; i < chooseExpids.size(); i++) {
            String s = chooseExpids.get(i);
            // 判断在 toGetALotDataAll 中有
            boolean inAll = false;
            for (int j = 0; j < toGetALotDataAll.size(); j++) {
                if (toGetALotDataAll.get(j).equals(s)) {
                    inAll = true;
                    break;
                }
            }

            boolean samePhone = false;
            // Only ids outside the candidate list are checked by phone, and only listDatas is
            // searched. An id not found there counts as not matching.
            if (!inAll) {
                //判断 发件人
                for (int j = 0; j < listDatas.size(); j++) {
                    if (listDatas.get(j).getExpid().equals(s)) {
                        if (listDatas.get(j).getPhone().equals(chooseSendPhone)) samePhone = true;
                        break;
                    }
                }
            }
            matched = inAll || samePhone;
            if (!matched) {
                Timber.d("不是同一个人的");
                return false;
            }
        }
        Timber.d("是同一个人的");
        return true;
    }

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
        chooseSendPhone = null;
        chooseComcode = null;
        chooseType = null;
    }


    /**
     * Callbacks from batch selection: taskStart and then countBack around each server lookup,
     * chooseCountChange with the size of toGetAlotData after each change, and noChoose when the
     * last row is unchecked.
     */
    public interface WaitToGetTaskListener {
        // 退出批量时没有选中需要清空底部提示
        void noChoose();

        // 选中的数量发生变化
        void chooseCountChange(int count);

        // 开始异步任务
        void taskStart();

        // 完成异步任务 , 找到并返回未选中的 count
        void countBack(int count);
    }

    public void setWaitToGetTaskListener(WaitToGetTaskListener waitToGetTaskListener) {
        this.waitToGetTaskListener = waitToGetTaskListener;
    }

    public int getCurTab() {
        return tab;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 444 from an opened screen reloads the list before the base class sees the
        // result.
        if (resultCode == 444) {
            refreshData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void transStatusClick(ListItemInfo info) {
        // Picks the paid or unpaid detail screen the same way a normal open does, flags that the
        // status area was tapped, and starts it from the host activity with request code 1.
        Intent intent = initIntent(info);
        intent.putExtra(IS_TRANS_STATUS_CLICK, true);
        intent.putExtra("expid", getExpId(info));
        if (getActivity() != null) getActivity().startActivityForResult(intent, 1);
    }

    public void tabChange(int tab) {
        // The old tab's position must be saved before this.tab changes, because savePositionData
        // stores it under the current tab.
        savePositionData();
        this.tab = tab;
        changeData(tab);
        mAdapter.setNewData(listDatas);
        // The position is restored only after the adapter holds the new list; a tab that has never
        // loaded then fetches its data.
        tryResumePosition();

        if (notEverLoadData()) refreshData();
    }

    private void tryResumePosition() {
        // j starts at 0, so an unknown tab scrolls to the top with no offset.
        int i, j = 0;

        switch (tab) {
            case 0:
                i = positionDatas[0];
                j = positionDatas[1];
                break;
            case 1:
                i = positionDatas[2];
                j = positionDatas[3];
                break;
            case 2:
                i = positionDatas[4];
                j = positionDatas[5];
                break;
            case 3:
                i = positionDatas[6];
                j = positionDatas[7];
                break;
            default:
                i = 0;
                break;
        }
        // Example: returning to tab 2 scrolls to positionDatas[4] and places that row
        // positionDatas[5] pixels from the top.
        layoutManager.scrollToPositionWithOffset(i, j);
    }

    private void savePositionData() {
        int item = layoutManager.findFirstVisibleItemPosition();
        // The first attached child is taken as the first visible row; when there are no children
        // the offset is 0.
        View v = mShower.getChildAt(0);

        int top;
        if (v != null) top = v.getTop();
        else top = 0;
        switch (tab) {
            case 0:
                positionDatas[0] = item;
                positionDatas[1] = top;
                break;
            case 1:
                positionDatas[2] = item;
                positionDatas[3] = top;
                break;
            case 2:
                positionDatas[4] = item;
                positionDatas[5] = top;
                break;
            case 3:
                positionDatas[6] = item;
                positionDatas[7] = top;
                break;
        }
    }

    /**
     * Points listDatas at the tab's own list rather than a copy, so items added through listDatas
     * land in that tab. An unknown tab keeps the current list.
     */
    private void changeData(int tab) {
        switch (tab) {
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
        }
    }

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
        // An unknown tab gets a fresh empty list that is not kept.
        return new ArrayList<>();
    }

    @Override
    protected List<ListItemInfo> getDataByRefreshTab() {
        // Chosen by triggerRefreshTab instead of tab, so the list returned belongs to the tab that
        // started the refresh.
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

    @Override
    public int getType() {
        return 1;
    }
}
