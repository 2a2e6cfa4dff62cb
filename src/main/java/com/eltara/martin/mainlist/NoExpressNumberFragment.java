/*
 * Lists orders still waiting for a waybill and lets the courier tick orders for batch printing,
 * keeping the ticked ids in chooseExpids and toPrintData. The first tick on an empty selection
 * stores that order's sender, company, phone and service type in static fields. It then asks the
 * server for up to 99 printable ids from the same sender phone and keeps them in toPrintDataAll.
 * Later ticks toggle single ids, and chooseChangeSyncBottomLeftCount keeps the same-sender
 * remainder on screen until an order from another sender is chosen. Every change is reported to a
 * PrintTaskListener taken from the parent ReceiveFragment, so checkListener has to have filled it
 * before any tick arrives.
 */
package com.eltara.martin.mainlist;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.util.ToggleLog;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.ListItemInfo;
import com.eltara.courier.receive.list.PrivateOrderAdapter;
import com.eltara.martin.ReceiveFragment;
import com.eltara.martin.order_detail.view.UnPayOrderDetailPage;
import com.eltara.util.UmengEventCountHelper;
import com.kymjs.rxvolley.client.HttpParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * 未填单子列表
 */

public class NoExpressNumberFragment extends DeliveryBaseFragment implements
        PrivateOrderAdapter.CallBack {

    /**
     * Taken from the parent ReceiveFragment by checkListener; the selection methods call it
     * without a null check.
     */
    private PrintTaskListener printTaskListener;

    /**
     * 往打印那边的数据
     */
    private List<String> toPrintData = new ArrayList<String>();

    /**
     * 选中第一单后去Server拿的同一发件人的所有快递单号
     */
    private List<String> toPrintDataAll = new ArrayList<>();


    /**
     * 选择的单号的集合。
     */
    private List<String> chooseExpids = new ArrayList<String>();

    /**
     * 快递员是否已选择过至少一单，全部取消后重置。
     */
    public static boolean alreadlyChooseOne = false;

    /**
     * 第一单的发件人
     */
    public static String chooseSendName;

    /**
     * Set with the sender fields on the first tick; like them it is static, so every instance of
     * this fragment sees the same value.
     */
    public static String choosePrintComcode;

    /**
     * Phone of the first chosen order; sent as sendmobile in the server query and compared with
     * each loaded order's phone in allFirstPerson.
     */
    public static String chooseSendPhone;

    public static String chooseServicetype;

    /**
     * 选了不同发件人的单子后，不再显示同类订单数量
     */
    private boolean noShowSameTypeCount;

    /**
     * Count from getSendTogetherInfo; zero, its start value, keeps the send-together part hidden.
     */
    private int sendTogetherCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPrivilegeTip();
    }


    /**
     * 友盟页面流量统计
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            UmengEventCountHelper.countEvent("shoujian_wait-collect-parcel_pageview");
        }
    }

    @Override
    public Intent initIntent(ListItemInfo item) {
        MobclickAgent.onEvent(getActivity(), "daidayin_detail");
        // The extra marks the detail page as opened from this waiting list.
        Intent intent = new Intent(mContext, UnPayOrderDetailPage.class);
        intent.putExtra("FROM_WAIT_GET", true);
        return intent;
    }

    @Override
    protected void checkListener() {
        // Looked up only once; stays null when the parent is not a ReceiveFragment.
        if (printTaskListener == null) {
            Fragment pFragment = getParentFragment();
            if (pFragment instanceof ReceiveFragment) {
                printTaskListener = ((ReceiveFragment) pFragment).getPrintTaskListener();
            }
        }
    }

    @Override
    public void doCheckBoxThing(ListItemInfo item) {
        String expid = item.getExpid();
        String comcode = item.getComcode();
        String phone = item.getPhone();
        String servicetype = item.getServiceType();
        // An order without a company is rejected before any selection state changes, so it can
        // never become the first pick or join a batch.
        if (StringUtils.noValue(comcode)) {
            Toast.makeText(getActivity(),
                    "该单没有选择公司，不能批量打印", Toast.LENGTH_SHORT).show();
            return;
        }

        // alreadlyChooseOne is static and may still be true from another instance, so an empty
        // chooseExpids also counts as no selection yet.
        if (!alreadlyChooseOne || chooseExpids.isEmpty()) {// 还没有选择单子
            Timber.d("还没选择任何一个");
            alreadlyChooseOne = true;

            chooseSendName = item.getSender();
            choosePrintComcode = comcode;

            chooseSendPhone = phone;
            chooseServicetype = servicetype;
            toPrintData.add(item.getExpid());
            chooseExpids.add(expid);
            printTaskListener.chooseCountChange(chooseExpids.size());
            getAdapter().setChooseExpIds(chooseExpids);
            getAdapter().notifyDataSetChanged();

            // 去Server拿同一发件人待打印的单子，总共的量、
            printTaskListener.taskStart();
            // The query asks for the first 99 rows (beginrow 0, limit 99) of printable orders sent
            // from chooseSendPhone.
            String url = Constant.host + Constant.expressPath;
            HttpParams params = new HttpParams();
            params.put("method", "batchActList");
            params.put("tabIdV2", "GOTWAIT");
            params.put("uid", Constant.uid);
            params.put("beginrow", 0);
            params.put("limit", 99);
            params.put("sendmobile", chooseSendPhone);
            params.put("type", "PRINT");
            RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
                @Override
                public void suc(JSONObject result) {
                    super.suc(result);
                    // The list is refilled on each reply so ids from an earlier sender do not
                    // stay.
                    if (toPrintDataAll == null) {
                        toPrintDataAll = new ArrayList<>();
                    } else {
                        toPrintDataAll.clear();
                    }

                    JSONArray applyArrays = result.optJSONArray("data");
                    if (applyArrays != null && applyArrays.length() != 0) {
                        for (int i = 0; i < applyArrays.length(); i++) {
                            String id = applyArrays.optString(i);
                            toPrintDataAll.add(id);
                        }
                        // count is the server's total, which can be larger than the ids received;
                        // e.g. count 7 with one order ticked shows 6 more from the same sender.
                        int count = result.optInt("count");
                        printTaskListener.countBack(count);
                        showSameTypeCount(chooseSendName, count - chooseExpids.size());
                    } else {
                        // -1 tells the listener no count is available; it is sent both for an
                        // empty data array and on failure.
                        printTaskListener.countBack(-1);
                    }
                }

                @Override
                public void notSuc(String error) {
                    super.notSuc(error);
                    // The toast is shown only while the fragment is still attached; the listener
                    // is told in either case.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "获取订单失败", Toast.LENGTH_SHORT).show();
                    }
                    printTaskListener.countBack(-1);
                }
            });
        } else {//已经选择至少一个
            ToggleLog.d("operation", "已经选择至少一个");
            getAdapter().setChooseExpIds(chooseExpids);
            // A tick on an already chosen id removes it from both lists; any other id is added,
            // whatever its sender.
            if (chooseExpids.contains(expid)) {
                chooseExpids.remove(expid);
                toPrintData.remove(expid);
                // Emptying the selection resets the first-pick state so the next tick starts a new
                // sender query.
                if (chooseExpids.size() == 0) {
                    alreadlyChooseOne = false;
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
                chooseExpids.add(expid);
                printTaskListener.chooseCountChange(chooseExpids.size());
                toPrintData.add(expid);
            }
            chooseChangeSyncBottomLeftCount();// 要把同类订单的总数，显示在底部浮层上了。
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Shows how many same-sender orders are not yet chosen, e.g. 5 fetched and 2 chosen gives 3.
     * Once a chosen order is found to belong to another sender, noShowSameTypeCount keeps it
     * hidden until the selection is emptied or clearData runs.
     */
    private void chooseChangeSyncBottomLeftCount() {

        if (noShowSameTypeCount) {
            return;
        }
        if (chooseExpids.size() == 0) {// 等于0啊
            hideSameTypeCount();
        } else if (allFirstPerson()) {
            // Nothing is updated when the fetched list is empty, so the last shown value stays.
            if (toPrintDataAll != null && toPrintDataAll.size() != 0) {
                showSameTypeCount(chooseSendName, toPrintDataAll.size() - chooseExpids.size());
            }
        } else {
            noShowSameTypeCount = true;
            hideSameTypeCount();
        }
    }

    /**
     * 检查用户已选的订单是否都是指定用户的快递单。
     */
    private boolean allFirstPerson() {
        // A chosen id passes if it is in toPrintDataAll, or else if the loaded order with that id
        // has chooseSendPhone; an id found in neither fails. An empty selection returns true.
        boolean flag;
        for (int i = 0; i < chooseExpids.size(); i++) {
            String chooseId = chooseExpids.get(i);
            flag = false;
            // 和加载所有，的订单比对
            for (int j = 0; j < toPrintDataAll.size(); j++) {
                String pId = toPrintDataAll.get(j);
                if (pId.equals(chooseId)) {
                    flag = true;
                    break;
                }
            }

            // 再和已在加载好的单子比对，看是不是第一个发件人的。
            if (!flag) {
                for (int k = 0; k < listDatas.size(); k++) {
                    if (listDatas.get(k).getExpid().equals(chooseId)) {
                        // Only the first loaded order with a matching id is checked, because of
                        // the break that follows.
                        if (listDatas.get(k).getPhone().equals(chooseSendPhone)) {
                            flag = true;
                        }
                        break;
                    }
                }
            }
            if (!flag) {
                Timber.d("不是同一个人的");
                return false;
            }
        }
        Timber.d("是同一个人的");
        return true;
    }

    /**
     * 返回当前快递员选择的要打印的快递单号
     */
    public List<String> getPrintData() {
        return toPrintData;
    }

    @Override
    public boolean getIfHasPrintedOrder() {
        // Only chosen ids present in listDatas are checked; an id not loaded in this list counts
        // as not printed.
        for (String id : toPrintData) {
            for (ListItemInfo info : listDatas) {
                if (info.getExpid().equals(id)) {
                    if (info.everPrint()) {
                        return true;
                    }
                    break;
                }
            }
        }
        return false;
    }

    /**
     * 清除已选择的单子
     */
    @Override
    public void clearData() {
        if (toPrintData != null) {
            toPrintData.clear();
        }
        if (chooseExpids != null) {
            chooseExpids.clear();
        }
        if (toPrintDataAll != null) {
            toPrintDataAll.clear();
        }
        noShowSameTypeCount = false;
        hideSameTypeCount();
        // Dropping the flag makes the next tick start a fresh sender query.
        alreadlyChooseOne = false;
    }

    /**
     * 设置为当前打印单子为所有单子
     */
    public void setPrintDataIsAll() {
        // Equal sizes are taken to mean everything is already chosen.
        if (toPrintData.size() == toPrintDataAll.size()) {
            Toast.makeText(mContext, "已经选择了全部订单", Toast.LENGTH_SHORT).show();
        } else {
            try {
                toPrintData.clear();
                if (toPrintDataAll == null) {
                    getAdapter().notifyDataSetChanged();
                    return;
                }
                // Earlier choices are kept, including those not in the fetched list, so the
                // print list stays in step with chooseExpids.
                toPrintData.addAll(chooseExpids);
                // e.g. chosen A, X and fetched A, B, C end as A, X, B, C in both lists, and the
                // listener gets 4.
                for (int i = 0; i < toPrintDataAll.size(); i++) {
                    String expid = toPrintDataAll.get(i);
                    if (!chooseExpids.contains(expid)) {
                        chooseExpids.add(expid);
                        toPrintData.add(expid);
                    }
                }
                printTaskListener.chooseCountChange(toPrintData.size());
                // With every fetched id now chosen, this shows the remainder as
                // toPrintDataAll.size() - chooseExpids.size(), or hides it if an id from another
                // sender is in the selection.
                chooseChangeSyncBottomLeftCount();

                getAdapter().notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*
      不为0的时候展示，为0的时候不展示。
	 */
    public boolean ifShowSendTogetherPart() {
        return sendTogetherCount != 0;
    }

    public int getSendTogetherCount() {
        return sendTogetherCount;
    }

    /**
     * Fetches the send-together count and asks the parent ReceiveFragment to try showing that
     * part; a failure leaves the previous count.
     */
    public void getSendTogetherInfo() {
        CourierHelperApi.getSendTogetherInfoAboveListPage(new CourierHelperApi.GetSendTogetherInfoAboveListPageCallBack() {
            @Override
            public void getSendTogetherInfoAboveListPageSuc(int countCount) {
                sendTogetherCount = countCount;
                TriggerTryShow();
            }

            @Override
            public void getSendTogetherInfoAboveListPageFail(String err) {

            }
        });
    }

    /**
     * Does nothing when the parent is not a ReceiveFragment.
     */
    private void TriggerTryShow() {
        Fragment pFragment = getParentFragment();
        if (pFragment instanceof ReceiveFragment) {
            ((ReceiveFragment) pFragment).tryShowSendTogetherPart();
        }
    }

    /**
     * 批量打印的回调
     */
    public interface PrintTaskListener {

        /**
         * 任务开始了
         */
        void taskStart();

        /**
         * 反馈批量打印能处理的单子的量。
         */
        void countBack(int count);

        /**
         * Receives the new number of chosen orders after each add, removal or select-all.
         */
        void chooseCountChange(int changeCount);

        // 取消所有选项时
        void noChoose();

    }

    @Override
    public int getType() {
        return 5;
    }
}
