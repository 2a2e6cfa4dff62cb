/*
 * Lets the user pick type 9 orders for batch printing. Tapping a row's checkbox adds its JSON to a
 * print list or removes it, but only when the row has a company code and service type and the same
 * company as the first pick. The first pick also fetches, by HTTP GET, up to 99 history orders of
 * that company for the picked day into a second list, which setPrintDataIsAll uses to toggle
 * select-all. Chosen expids go to the adapter so rows show their state, and PrintTaskListener is
 * told of the start, the fetched count and changes in the selection count.
 */
package com.eltara.martin;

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
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlreadySendFragment extends DeliveryBaseFragment {
    /**
     * Comes from a DeliveryFragment_new parent or setPrintTaskListener; it must be set before a
     * valid pick, because those paths call it directly.
     */
    private PrintTaskListener printTaskListener;
    private List<String> toPrintData = new ArrayList<>();//选择的要打印的内容
    private List<String> toPrintDataAll = new ArrayList<>();//获取到的全部可打印内容
    /**
     * Static, so this flag and the sender and company below are shared by all instances; clearData
     * resets only this flag.
     */
    public static boolean alreadlyChooseOne = false;//是否选定了一个
    public static String chooseSendName = null;
    public static String choosePrintComcode = null;
    /**
     * Expids of the picked rows, handed to the adapter to mark rows; its size is the count
     * doCheckBoxThing reports.
     */
    private List<String> chooseExpids = new ArrayList<>();


    @Override
    public int getType() {
        return 9;
    }

    @Override
    public Intent initIntent() {
        return new Intent(mContext, DetailPayedActivityNew.class);
    }

    /**
     * Fills the listener lazily from a DeliveryFragment_new parent; a listener already set is
     * kept, and under any other parent it stays null.
     */
    @Override
    protected void checkListener() {
        if (printTaskListener == null) {
            Fragment parent = getParentFragment();
            if (parent instanceof DeliveryFragment_new) {
                printTaskListener = ((DeliveryFragment_new) parent).getPrintTaskListener2();
            }
        }
    }


    @Override
    public void doCheckBoxThing(final int location) {
        final ListItemInfo mListItemInfo = (ListItemInfo) (listDatas.get(location));
        String expid = mListItemInfo.getExpid();
        String comcode = mListItemInfo.getComcode();
        String servicetype = mListItemInfo.getServiceType();
        //comcode 和 servicetype 都得有才能批量打印
        if (!StringUtils.noValue(comcode) && !StringUtils.noValue(servicetype)) {


            // isEmpty also catches the static flag left set by another instance, so that tap is
            // still treated as a first pick.
            if (!alreadlyChooseOne || chooseExpids.isEmpty()) {//没有选定一个的时候
                ToggleLog.d("operation", "还没选择任何一个");
                alreadlyChooseOne = true;
                chooseSendName = mListItemInfo.getSender();
                choosePrintComcode = comcode;
                toPrintData.add(mListItemInfo.getJsonString());//加到待打印的内容中
                chooseExpids.add(expid);

                // The adapter gets the expids before the refresh so the tapped row redraws as
                // chosen.
                printTaskListener.chooseCountChange(chooseExpids.size());//有的选
                getAdapter().setPrintExpids(chooseExpids);//底层用到了
                getAdapter().notifyDataSetChanged();//底层用到了
                printTaskListener.taskStart();

                // Asks for the first 99 history rows of this company; the reported count may be
                // larger, but only the fetched rows feed select-all.
                HttpParams param = new HttpParams();
                param.put("method", "list");
                param.put("ishistory", "1");
                param.put("tabId", "UNKNOWN");
                param.put("uid", Constant.uid);
                param.put("beginrow", 0);
                param.put("limit", 99);
                param.put("com", comcode);
                try {
                    // The first ten characters of the item's time serve as both start and end
                    // date, limiting the fetch to that day; a null or shorter time throws, is
                    // caught, and the request goes without dates.
                    String start = mListItemInfo.getTime().substring(0, 10);
                    param.put("startDate", start);
                    param.put("endDate", start);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RxVolleyHttpHelper.easyGet(param, new MyHttpCallBack() {
                    @Override
                    public void suc(JSONObject data) {
                        super.suc(data);
                        // Replaces the previous fetch instead of appending to it.
                        if (null == toPrintDataAll)
                            toPrintDataAll = new ArrayList<>();
                        else
                            toPrintDataAll.clear();
                        // Each element is kept in string form; the server's count, not the array
                        // length, is reported, with 0 if absent and -1 when there is no data
                        // array.
                        JSONArray array = data.optJSONArray("data");
                        if (array != null) {
                            for (int i = 0; i < array.length(); i++) {
                                String jsonStr = array.optString(i);
                                toPrintDataAll.add(jsonStr);
                            }
                            int datacount = data.optInt("count");
                            printTaskListener.countBack(datacount);

                        } else {
                            printTaskListener.countBack(-1);
                        }


                    }

                    @Override
                    public void notSuc(String errorString) {
                        super.notSuc(errorString);
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "获取订单失败", Toast.LENGTH_SHORT).show();
                        }
                        // -1 signals failure to the listener; the toast is skipped once the
                        // fragment is detached.
                        printTaskListener.countBack(-1);
                    }
                });

            } else {//已经选定至少一个
                ToggleLog.d("operation", "已经选择至少一个");

                // A row of another company changes nothing but shows a toast.
                if (isSameType(comcode)) {//类型匹配，方可进行添加或移除

                    ToggleLog.d("operation", "类型匹配");
                    getAdapter().setPrintExpids(chooseExpids);
                    // remove(Object) drops the first equal entry; toPrintData is matched by JSON
                    // text, so getJsonString must return the same string as when the row was
                    // added.
                    if (chooseExpids.contains(expid)) {
                        chooseExpids.remove(expid);//把选中状态去除
                        toPrintData.remove(mListItemInfo.getJsonString());// 不选的从待打印的内容中移除
                        // Removing the last pick clears the flag, but the sender and company stay
                        // until the next first pick overwrites them.
                        if (chooseExpids.size() == 0) {//不选了
                            alreadlyChooseOne = false;
                            printTaskListener.noChoose();
                        } else {
                            printTaskListener.chooseCountChange(chooseExpids.size());//有的选
                        }
                    } else {
                        chooseExpids.add(expid);
                        printTaskListener.chooseCountChange(chooseExpids.size());//有的选
                        toPrintData.add(mListItemInfo.getJsonString());// 选择的加到待打印的内容中
                    }
                    getAdapter().notifyDataSetChanged();//底层用到了
                } else {
                    ToggleLog.d("operation", "类型不匹配，不做任何操作");
                    Toast.makeText(mContext, "请选择相同公司的订单", Toast.LENGTH_SHORT).show();
                }
            }
        } else {//comcode 或 service中的某一个没有时
            Toast.makeText(getActivity(), "该单没有选择公司或业务类型，不能批量打印", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 和前面记录的公司相比
     */
    private boolean isSameType(String comcode) {
        // Exact, case-sensitive match against the company recorded at the first pick.
        return comcode.equals(choosePrintComcode);
    }

    public void setPrintTaskListener(PrintTaskListener printTaskListener) {
        this.printTaskListener = printTaskListener;
    }

    /**
     * Returns the live list, not a copy, so later picks change what the caller holds.
     */
    public List<String> getPrintData() {
        return toPrintData;
    }

    /**
     * Empties all three lists and the flag but leaves the static sender and company and does not
     * refresh the adapter.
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
        alreadlyChooseOne = false;
    }


    public interface PrintTaskListener {
        /**
         * 开始，获取订单时用的到
         */
        public void taskStart();

        /**
         * 获取到订单的总数
         */
        public void countBack(int dataCount);

        /**
         * 选中的个数改变之后
         */
        public void chooseCountChange(int chooseCount);

        /**
         * 没有选中
         */
        public void noChoose();
    }

    /**
     * 全选完毕后重新设定待打印的data
     */
    public void setPrintDataIsAll() {
        // Only counts are compared: 3 picked of 5 fetched turns into all 5 chosen, while 5 of 5
        // deselects everything, even when the picked rows differ from the fetched ones.
        boolean isSelectedAll = false;
        int chooseCount = toPrintData.size();
        int total = toPrintDataAll.size();

        try {
            if (chooseCount == total) {//当前选定的就是全部
                isSelectedAll = true;
            } else
                isSelectedAll = false;

            toPrintData.clear();//选择的复位，全部选中还是全部去选择
            if (toPrintDataAll == null) {//没有获取到，刷listView
                getAdapter().notifyDataSetChanged();
            } else {//已经获取到了
                // chooseExpids is rebuilt from the fetched page (or emptied when all were
                // selected), so earlier picks missing from it are dropped from both lists.
                chooseExpids.clear();
                if (!isSelectedAll) {
                    toPrintData.addAll(toPrintDataAll);
                    for (int i = 0; i < toPrintDataAll.size(); i++) {
                        String json = toPrintDataAll.get(i);
                        // Each fetched string is parsed for its expid and duplicates are skipped;
                        // a malformed entry throws, leaving toPrintData full but chooseExpids
                        // partial and the listener and adapter not told.
                        JSONObject jo = new JSONObject(json);
                        String expid = jo.optString("expid");
                        if (!chooseExpids.contains(expid)) {
                            chooseExpids.add(expid);
                        }
                    }
                }
                // Empty means a deselect or an empty fetch; clearData also empties the fetched
                // list, so select-all has nothing until a new first pick fetches again.
                if (toPrintData.size() == 0) {
                    //不选了
                    clearData();
                    printTaskListener.noChoose();
                } else {
                    // Reports JSON rows, which can exceed chooseExpids when the fetch repeats an
                    // expid.
                    printTaskListener.chooseCountChange(toPrintData.size());//有的选
                }
                getAdapter().notifyDataSetChanged();//底层用到了
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
