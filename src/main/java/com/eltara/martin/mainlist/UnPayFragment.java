/*
 * List tab of type 11 for unpaid orders, with multi-select for batch work. The first checked row
 * records sender phone, company, pay-way type and sender name in static fields. It also requests
 * up to 99 PAYWAIT ids for that sender mobile, pay way and day into sameTypeExpids. Later rows are
 * toggled only if their pay-way type matches, or always when isFromWeb is set. After each accepted
 * toggle a hint shows how many of the fetched orders are still unchosen. The hint stays hidden
 * once a chosen row falls outside the first sender, until clearData runs.
 */
package com.eltara.martin.mainlist;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.ListItemInfo;
import com.eltara.martin.DeliveryFragment_new;
import com.eltara.martin.order_detail.view.UnPayOrderDetailWithTransPage;
import com.eltara.util.ToggleLog;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UnPayFragment extends DeliveryBaseFragment {
    private ALotOperationCallBack aLotOperationCallBack;

    //保存选择的列表
    //用在默认的item的选择和对号
    private List<String> chooseExpids = new ArrayList<>();
    /**
     * Ids from the first pick's batch request; select-all copies them, and allFirstPerson uses
     * them to match a chosen id to the sender.
     */
    private List<String> sameTypeExpids = new ArrayList<>();

    //还没选择一个
    public static boolean alreadyChooseOne = false;
    public static String chooseComcode;
    public static String chooseType;
    public static String chooseSendName;
    /**
     * Once true, the remaining-count hint stays hidden until the selection empties or clearData
     * runs.
     */
    private boolean noShowSameTypeCount;
    public static String chooseSendPhone;


    @Override
    public int getType() {
        return 11;
    }

    @Override
    public Intent initIntent(int position) {
        return new Intent(getActivity(), UnPayOrderDetailWithTransPage.class);
    }

    @Override
    public void doCheckBoxThing(final int position) {
        final ListItemInfo listItemInfo = listDatas.get(position);
        final String expid = listItemInfo.getExpid();
        final String phone = listItemInfo.getPhone();
        final String comcode = listItemInfo.getComcode();
        final String type = listItemInfo.getPaywayType();

        if (!alreadyChooseOne || chooseExpids.isEmpty()) {
            ToggleLog.d("operation", "没有选择一个");
            alreadyChooseOne = true;
            chooseSendPhone = phone;
            chooseComcode = comcode;
            chooseType = type;
            chooseSendName = listItemInfo.getSender();
            chooseExpids.add(expid);

            // The callback comes from the parent fragment; see getALotOperationCallBack.
            getALotOperationCallBack().chooseCountChange(chooseExpids.size());
            getAdapter().setChooseExpids(chooseExpids);
            getAdapter().notifyDataSetChanged();

            String url = Constant.host + Constant.expressPath;
            getALotOperationCallBack().taskStart();
            HttpParams params = new HttpParams();
            params.put("method", "batchActList");
            params.put("tabIdV2", "PAYWAIT");

            params.put("uid", Constant.uid);
            params.put("beginrow", 0);
            params.put("limit", 99);
            // The batch query is narrowed to the first pick's sender mobile, pay way and day.
            params.put("sendmobile", chooseSendPhone);
            params.put("type", "PAY");
            params.put("payway", listItemInfo.getPayWay());
            try {
                String date = listItemInfo.getTime().substring(0, 10);
                params.put("startDate", date);
                params.put("endDate", date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
                @Override
                public void suc(JSONObject bean) {
                    super.suc(bean);
                    sameTypeExpids.clear();
                    JSONArray expidArray = bean.optJSONArray("data");
                    if (expidArray != null && expidArray.length() != 0) {
                        for (int i = 0; i < expidArray.length(); i++) {
                            String expid = expidArray.optString(i);
                            sameTypeExpids.add(expid);
                        }
                        int count = sameTypeExpids.size();
                        getALotOperationCallBack().countBack(count);
                        // The hint counts fetched ids not yet chosen. For example, 8 fetched with
                        // 1 chosen shows 7.
                        showSameTypeCount(chooseSendName, count - chooseExpids.size());
                    } else {
                        // A missing or empty array is reported as -1, and no hint is shown.
                        getALotOperationCallBack().countBack(-1);
                    }


                }

                @Override
                public void notSuc(String info) {
                    super.notSuc(info);
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "获取订单失败", Toast.LENGTH_SHORT).show();
                    }
                    getALotOperationCallBack().countBack(-1);
                }
            });

        } else {
            ToggleLog.d("operation", "已经选择至少一个");
            boolean isSame;
            if(isFromWeb){
                //来自第三方的话，因为可以选的只有同一种，所有每一个都满足条件
                isSame = true;
            }else {
                // Only the pay-way type is compared; phone and company are not checked for later
                // picks.
                isSame = type.equals(chooseType);
            }
            if (isSame) {
                ToggleLog.d("operation", "电话,公司,类型匹配");
                getAdapter().setChooseExpids(chooseExpids);
                if (chooseExpids.contains(expid)) {
                    chooseExpids.remove(expid);
                    if (chooseExpids.size() == 0) {
                        alreadyChooseOne = false;
                        // Clearing these on an empty selection lets the hint work again for the
                        // next first pick.
                        noShowSameTypeCount = false;
                        if (sameTypeExpids != null) {
                            sameTypeExpids.clear();
                        }
                        getALotOperationCallBack().noChoose();
                    } else {
                        getALotOperationCallBack().chooseCountChange(chooseExpids.size());
                    }
                } else {
                    chooseExpids.add(expid);
                    getALotOperationCallBack().chooseCountChange(chooseExpids.size());
                }
                // Runs only after an accepted toggle; a rejected row leaves the hint as it was.
                chooseChangeSyncBottomLeftCount();
                getAdapter().notifyDataSetChanged();
            } else {
                ToggleLog.d("operation", "类型不匹配，不做任何操作");
                // A row with a different pay-way type changes nothing apart from the toast.
                Toast.makeText(mContext, "请选择相同支付方式的订单", Toast.LENGTH_SHORT).show();
            }
        }
        // Logs every chosen id after each call, whichever branch ran.
        for (int i = 0; i < chooseExpids.size(); i++) {
            String info = chooseExpids.get(i);
            ToggleLog.d("toGetAlotInfo", "info=" + info);
        }
    }

    //选择的东西变化了（增加或者减少），同步修改一下左下角？
    private void chooseChangeSyncBottomLeftCount() {
        // Empty selection hides the hint. If every chosen id belongs to the first sender, the hint
        // shows the remainder. Otherwise the latch is set and the hint stays hidden.
        if (!noShowSameTypeCount) {

            if (chooseExpids.size() == 0) {
                hideSameTypeCount();
            } else if (allFirstPerson()) {

                if (sameTypeExpids != null && sameTypeExpids.size() != 0) {
                    //左下角
                    showSameTypeCount(chooseSendName, sameTypeExpids.size() - chooseExpids.size());
                }

            } else {
                noShowSameTypeCount = true;
                hideSameTypeCount();
            }
        }
    }

    /**
     * A chosen id counts as the first sender's if it is in sameTypeExpids, or if its row in
     * listDatas has the phone stored by the first pick. The first id matching neither returns
     * false; an empty selection returns true.
     */
    private boolean allFirstPerson() {
        for (int i = 0; i < chooseExpids.size(); i++) {
            boolean firstPerson = false;
            boolean darkPerson = false;
            String chooseExpidEach = chooseExpids.get(i);
            for (int j = 0; j < sameTypeExpids.size(); j++) {
                String eachExpidDark = sameTypeExpids.get(j);
                if (eachExpidDark.equals(chooseExpidEach)) {
                    darkPerson = true;
                    break;
                }
            }
            if (!darkPerson) {
                for (int j = 0; j < listDatas.size(); j++) {
                    if (listDatas.get(j).getExpid().equals(chooseExpidEach)) {
                        if (listDatas.get(j).getPhone().equals(chooseSendPhone)) {
                            firstPerson = true;
                        }
                        break;
                    }
                }
            }


            if (darkPerson || firstPerson) {
                //这个属于同一个人的
            } else {
                //这个比较特殊，不是同一个人的
                com.dornemex.mylibrary.util.ToggleLog.d("allSamePerson", "不是同一个人的");
                return false;
            }
        }
        com.dornemex.mylibrary.util.ToggleLog.d("allSamePerson", "是同一个人的");
        return true;
    }

    /**
     * The result is cached after the first lookup; it stays null when the parent is not a
     * DeliveryFragment_new.
     */
    private ALotOperationCallBack getALotOperationCallBack() {
        if (aLotOperationCallBack == null) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof DeliveryFragment_new) {
                aLotOperationCallBack = ((DeliveryFragment_new) parentFragment).getALotOperationCallBack();
            }
        }
        return aLotOperationCallBack;
    }

    public void setChooseDataIsAll() {
        if (sameTypeExpids == null) {
            getAdapter().notifyDataSetChanged();
        } else if (chooseExpids.size() == sameTypeExpids.size()) {
            Toast.makeText(mContext, "已经选择了全部订单", Toast.LENGTH_SHORT).show();
            return;
        } else {
            try {
                // The selection is replaced, not merged, so chosen ids outside the fetched set are
                // dropped.
                chooseExpids.clear();
                chooseExpids.addAll(sameTypeExpids);

                getALotOperationCallBack().chooseCountChange(chooseExpids.size());
                chooseChangeSyncBottomLeftCount();
                getAdapter().notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public List<String> getChooseExpids() {
        // Returns the live list, so callers see later toggles and clears.
        return chooseExpids;
    }

    @Override
    public void clearData() {
        // The static comcode, type, phone and name are kept; the next first pick overwrites them.
        noShowSameTypeCount = false;
        alreadyChooseOne = false;
        chooseExpids.clear();
        sameTypeExpids.clear();
        hideSameTypeCount();
    }

    /**
     * Same callback shape as the print listener: count changes, empty selection, batch request
     * start, and fetched total or -1.
     */
    public interface ALotOperationCallBack {
        void chooseCountChange(int chooseCount);
        void noChoose();

        void taskStart();

        void countBack(int countAll);

    }
}
