/*
 * List tab of type 9 that adds batch-print selection on top of DeliveryBaseFragment. In
 * doCheckBoxThing, the first checked row fixes the company code in static fields and requests up
 * to 99 ids for that company and that row's day into toPrintDataAll. Later rows are toggled in
 * chooseExpids and toPrintData only if their company matches. setPrintDataIsAll switches between
 * all fetched ids and none, and clearData resets the selection. Each change is reported to
 * PrintTaskListener, which comes from setPrintTaskListener or, when checkListener runs, from the
 * parent DeliveryFragment_new.
 */
package com.eltara.martin.mainlist;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.util.ToggleLog;
import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.ListItemInfo;
import com.eltara.courier.DetailPayedActivityNew;
import com.eltara.martin.DeliveryFragment_new;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlreadySendFragment extends DeliveryBaseFragment {

    /**
     * doCheckBoxThing calls this without a null check, so it must be set before any row is
     * checked.
     */
    private PrintTaskListener printTaskListener;


    //已揽收的单打印数据
    private List<String> toPrintData = new ArrayList<>();
    /**
     * Ids returned by the latest batch request; setPrintDataIsAll selects from this list.
     */
    private List<String> toPrintDataAll = new ArrayList<>();

    //已选择的数据
    private List<String> chooseExpids = new ArrayList<>();

    //已经选择一个（当按第一个时，无论什么样的数据，都让它能选）
    public static boolean alreadlyChooseOne = false;
    //选择打印的第一个单的com
    public static String choosePrintComcode;
    /**
     * Sender of the first checked row; static, so it is shared by every instance and only
     * overwritten by the next first pick.
     */
    public static String chooseSendName;

    @Override
    public int getType() {
        return 9;
    }

    @Override
    public Intent initIntent(int position) {
        return new Intent(mContext, DetailPayedActivityNew.class);
    }


    @Override
    protected void checkListener() {
        if (printTaskListener == null) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof DeliveryFragment_new) {
                printTaskListener = ((DeliveryFragment_new) parentFragment).getPrintTaskListener2();
            }
        }
    }

    @Override
    public void doCheckBoxThing(final int position) {
        final ListItemInfo listItemInfo = listDatas.get(position);
        final String expid = listItemInfo.getExpid();
        final String comcode = listItemInfo.getComcode();
        final String servicetype = listItemInfo.getServiceType();
        // Rows missing a company or service type are refused before any selection state changes.
        if (StringUtils.noValue(comcode) || StringUtils.noValue(servicetype)) {
            Toast.makeText(getActivity(), "该单没有选择公司或业务类型，不能批量打印", Toast.LENGTH_SHORT).show();
            return;
        }

        // The first-pick branch also runs when the flag is still set but the selection has been
        // emptied.
        if (alreadlyChooseOne == false || chooseExpids.isEmpty()) {
            //当前没有勾选任何一个，看看这个是不能勾
            ToggleLog.d("operation", "还没选择任何一个");
            alreadlyChooseOne = true;
            chooseSendName = listItemInfo.getSender();
            choosePrintComcode = comcode;
            toPrintData.add(expid);
            chooseExpids.add(expid);
            printTaskListener.chooseCountChange(chooseExpids.size());
            getAdapter().setChooseExpids(chooseExpids);
            getAdapter().notifyDataSetChanged();

            // taskStart comes just before the request; countBack then reports the result or -1 on
            // both the success and failure paths.
            printTaskListener.taskStart();

            String url = Constant.host + Constant.expressPath;
            HttpParams params = new HttpParams();
            params.put("method", "batchActList");

            params.put("ishistory", "1");
            params.put("tabId", "UNKNOWN");

            params.put("uid", Constant.uid);
            params.put("beginrow", 0);
            // The batch query asks for at most 99 ids, starting at row 0.
            params.put("limit", 99);
            params.put("com", comcode);
            try {
                // The first ten characters of the row time serve as both start and end date, so
                // the query covers that one day. If the time is null or too short, the exception
                // is caught and the request goes out without dates.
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
                    if (toPrintDataAll == null) {
                        toPrintDataAll = new ArrayList<>();
                    } else {
                        toPrintDataAll.clear();
                    }
                    JSONArray expidArray = bean.optJSONArray("data");
                    if (expidArray == null) {
                        // A reply without a "data" array is reported as -1, and toPrintDataAll
                        // stays empty.
                        printTaskListener.countBack(-1);
                    } else {
                        for (int i = 0; i < expidArray.length(); i++) {
                            String expid = expidArray.optString(i);
                            toPrintDataAll.add(expid);
                        }
                        // The total comes from the server's "count" field, which may differ from
                        // the number of ids received.
                        int count = bean.optInt("count");
                        printTaskListener.countBack(count);
                    }

                }

                @Override
                public void notSuc(String info) {
                    super.notSuc(info);
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "获取订单失败", Toast.LENGTH_SHORT).show();
                    }
                    // Failure also reports -1, so the listener can end the task that taskStart
                    // began.
                    printTaskListener.countBack(-1);
                }
            });

        } else {
            //已经勾选过至少一个了
            ToggleLog.d("operation", "已经选择至少一个");
            // Only the company code is compared; service type is not checked for later picks.
            if (isSameType(comcode)) {
                //是同一个公司的单，才能打印：

                ToggleLog.d("operation", "类型匹配");


                getAdapter().setChooseExpids(chooseExpids);
                if (chooseExpids.contains(expid)) {
                    //已经勾过了，这次取消勾选
                    chooseExpids.remove(expid);
                    toPrintData.remove(expid);
                    // Removing the last id clears the flag, so the next checked row goes through
                    // the first-pick branch and overwrites the static company.
                    if (chooseExpids.size() == 0) {
                        //都删完了
                        alreadlyChooseOne = false;
                        printTaskListener.noChoose();
                    } else {
                        //删完了一个
                        printTaskListener.chooseCountChange(chooseExpids.size());
                    }

                } else {
                    //还没选择过，这次增加选择
                    chooseExpids.add(expid);
                    printTaskListener.chooseCountChange(chooseExpids.size());
                    toPrintData.add(expid);
                }
                getAdapter().notifyDataSetChanged();


            } else {
                ToggleLog.d("operation", "类型不匹配，不做任何操作");
                // A row from another company changes nothing apart from the toast.
                Toast.makeText(mContext, "请选择相同公司的订单", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    //看看公司类型是否匹配
    private boolean isSameType(String comcode) {
        // The company stored by the first pick decides the match; an id chosen before it carries
        // no weight of its own.
        return comcode.equals(choosePrintComcode);
    }

    public void setPrintTaskListener(PrintTaskListener printTaskListener) {
        this.printTaskListener = printTaskListener;
    }

    public List<String> getPrintData() {
        // Returns the live list, so callers see later toggles and clears.
        return toPrintData;
    }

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
        alreadlyChooseOne = false;
    }

    //这个是选择全部这个按钮的逻辑
    public void setPrintDataIsAll() {
        int oldCount = toPrintData.size();
        int newCount = toPrintDataAll.size();
        try {
            // Only the sizes are compared. For example, 3 checked out of 3 fetched counts as all
            // selected, so this press empties the selection.
            boolean isAllBefore = (oldCount == newCount);
            toPrintData.clear();
            if (toPrintDataAll == null) {
                getAdapter().notifyDataSetChanged();
            } else {
                // chooseExpids is rebuilt from the fetched page (or emptied when all were
                // selected).
                chooseExpids.clear();
                if (!isAllBefore) {
                    // toPrintData becomes exactly the fetched ids, and chooseExpids the same ids
                    // without duplicates.
                    toPrintData.addAll(toPrintDataAll);
                    //遍历所有的id
                    for (int i = 0; i < toPrintDataAll.size(); i++) {
                        String expid = toPrintDataAll.get(i);
                        if (!chooseExpids.contains(expid)) {
                            chooseExpids.add(expid);
                        }
                    }
                }

                // An empty result, either from deselecting all or from an empty fetch, resets the
                // state and reports noChoose instead of a zero count.
                if (toPrintData.size() == 0) {
                    clearData();
                    printTaskListener.noChoose();
                } else {
                    printTaskListener.chooseCountChange(toPrintData.size());
                }

                getAdapter().notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Callbacks for selection changes: the current count, an empty selection, the start of the
     * batch request, and the fetched total or -1.
     */
    public interface PrintTaskListener {
        void chooseCountChange(int chooseCount);
        void noChoose();
        void taskStart();
        void countBack(int countAll);

    }
}
