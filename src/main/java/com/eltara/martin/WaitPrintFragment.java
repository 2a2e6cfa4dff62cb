/*
 * Lets the user tick orders for a batch print, allowing only orders with the same company and
 * sender phone, plus the same business type when the company is shunfeng. The first tick stores
 * these criteria in static fields shared by every instance. It also fetches up to 99 orders with
 * isprint 0 that match them into toPrintDataAll and reports the total through PrintTaskListener.
 * Later ticks toggle matching rows, and setPrintDataIsAll swaps between no rows and the whole
 * fetched set. toPrintData holds the chosen rows as JSON strings and chooseExpids holds their
 * expids for the adapter's checkbox state.
 */
package com.eltara.martin;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.util.ToggleLog;
import com.eltara.adapter.ListAdapter;
import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.ListItemInfo;
import com.eltara.martin.order_detail.view.UnPayOrderDetailPage;
import com.kymjs.rxvolley.client.HttpParams;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WaitPrintFragment extends DeliveryBaseFragment implements ListAdapter.ItemClickListener{


    /**
     * doCheckBoxThing and setPrintDataIsAll call this directly, so it must be set, or found by
     * checkListener, before the first tick.
     */
    private PrintTaskListener printTaskListener;

    /**
     * Chosen rows as JSON strings; unticking removes the entry equal to the string getJsonString
     * returns.
     */
    private List<String> toPrintData = new ArrayList<>();
    /**
     * 所有的符合条件的数据
     */
    private List<String> toPrintDataAll = new ArrayList<>();
    /**
     * 选择的至少一个item的数据，用于作为选择依据
     */
    public static boolean alreadlyChooseOne = false;//至少是否已经有一个单子选择
    public static String chooseSendPhone;//所有符合条件的打印条件，发货电话相同
    public static String chooseSendName;//所有符合条件的打印条件，发货人相同
    public static String choosePrintComcode;//所有符合条件的打印条件，公司相同
    public static String chooseServicetype;//所有符合条件的打印条件，业务类型相同

    private List<String> chooseExpids = new ArrayList<>();//所有被选择的expid，用于控制checkbox选择状态

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public Intent initIntent() {
        // Records an analytics event on each call, then targets UnPayOrderDetailPage with the
        // boolean extra FROM_WAIT_PRINT set to true.
        MobclickAgent.onEvent(getActivity(), "daidayin_detail");
        Intent intent = new Intent(mContext,UnPayOrderDetailPage.class);
        intent.putExtra("FROM_WAIT_PRINT", true);
        return intent;
    }

    @Override
    public ListAdapter initListAdapter(FragmentActivity mContext, int mType, List<ListItemInfo> listDatas) {
        // This fragment is passed as the adapter's item-click listener.
        return new ListAdapter(mContext,mType,listDatas,this);
    }

    @Override
    protected void checkListener() {
        // Looks the listener up only while none is set, so one given through setPrintTaskListener
        // is kept; if the parent is not a DeliveryFragment_new the field stays null.
        if(printTaskListener ==null){
            Fragment parentFrag = getParentFragment();
            if(parentFrag instanceof DeliveryFragment_new){
                printTaskListener = ((DeliveryFragment_new) parentFrag).getPrintTaskListener();
            }
        }
    }

    @Override
    public void doCheckBoxThing(int position) {//单个选中的具体操作
        ListItemInfo itemInfo = listDatas.get(position);
        String expid = itemInfo.getExpid();
        final String comcode = itemInfo.getComcode();
        final String phone = itemInfo.getPhone();
        final String servicetype = itemInfo.getServiceType();

        // A row with no company or business type gets a toast before any state changes, since both
        // serve as fetch filters and match criteria.
        if(StringUtils.noValue(comcode) || StringUtils.noValue(servicetype)){//没有公司或业务类型的单子不能批量打印
            Toast.makeText(getActivity(),"该单没有选择公司或业务类型，不能批量打印",Toast.LENGTH_SHORT).show();
            return;
        }

        // The empty check lets this instance start a new selection even when the static flag is
        // still true from another instance. The tapped row becomes the reference: its sender,
        // company, phone and type are stored, and it is selected and shown as checked before the
        // fetch.
        if(!alreadlyChooseOne || chooseExpids.isEmpty()){
            ToggleLog.d("operation","还没选择任何一个");
            alreadlyChooseOne = true;
            chooseSendName = itemInfo.getSender();
            choosePrintComcode = comcode;
            chooseSendPhone = phone;
            chooseServicetype = servicetype;


            toPrintData.add(itemInfo.getJsonString());
            chooseExpids.add(expid);
            printTaskListener.chooseCountChange(chooseExpids.size());

            getAdapter().setPrintExpids(chooseExpids);
            getAdapter().notifyDataSetChanged();

            // countBack later receives the response's count field, or -1 when the data array is
            // missing or the request fails.
            printTaskListener.taskStart();//所有的，符合条件的数据，刷选，并且记录总条数
            HttpParams params = new HttpParams();
            params.put("method", "list");
            params.put("isprint", "0");
            params.put("uid", Constant.uid);
            params.put("beginrow", 0);
            params.put("limit", 99);
            params.put("sendmobile",chooseSendPhone);
            try {
                // If UTF-8 encoding throws, the exception skips the put, so servicetype is left
                // out of the request.
                params.put("servicetype", URLEncoder.encode(chooseServicetype,"UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            params.put("com", itemInfo.getComcode());
            RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
                @Override
                public void suc(JSONObject result) {
                    super.suc(result);
                    // Each fetch replaces any earlier result instead of extending it.
                    if(toPrintDataAll == null)
                        toPrintDataAll = new ArrayList<>();
                    else
                        toPrintDataAll.clear();
                    JSONArray ja = result.optJSONArray("data");
                    if (ja != null) {
                        for(int i=0;i<ja.length();i++){
                            String jo = ja.optString(i);
                            toPrintDataAll.add(jo);
                        }

                        int count = result.optInt("count");
                        printTaskListener.countBack(count);

                    }else {
                        printTaskListener.countBack(-1);
                    }
                }

                @Override
                public void notSuc(String himself) {
                    super.notSuc(himself);
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "获取订单失败", Toast.LENGTH_SHORT).show();
                    }
                    printTaskListener.countBack(-1);
                }
            });
        }else{
            ToggleLog.d("operation","已经选择至少一个");
            // Toggle by expid: a chosen row is removed along with its JSON string, otherwise both
            // are added. Dropping to zero clears the flag and calls noChoose instead of
            // chooseCountChange.
            if(isSameType(comcode,phone,servicetype)){
                ToggleLog.d("operation","公司,电话,业务类型匹配");
                getAdapter().setPrintExpids(chooseExpids);
                if(chooseExpids.contains(expid)){
                    chooseExpids.remove(expid);
                    toPrintData.remove(itemInfo.getJsonString());
                    if(chooseExpids.size()==0){
                        alreadlyChooseOne = false;
                        printTaskListener.noChoose();
                    }else
                        printTaskListener.chooseCountChange(chooseExpids.size());

                }else{
                    chooseExpids.add(expid);
                    printTaskListener.chooseCountChange(chooseExpids.size());
                    toPrintData.add(itemInfo.getJsonString());
                }

                getAdapter().notifyDataSetChanged();
            }else{
                ToggleLog.d("operation","公司或电话或业务类型不匹配，不做任何操作");
                String tip = "请选择相同公司，电话的订单";
                if(comcode.equals("shunfeng"))
                    tip = "请选择相同公司，电话，业务类型的订单";
                Toast.makeText(mContext,tip,Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * For shunfeng, company, phone and service type must all equal the stored ones; for any other
     * company the service type is ignored. Example: with stored criteria c/A/X for a company c
     * other than shunfeng, a row c/A/Y passes, but with shunfeng/A/X a row shunfeng/A/Y fails.
     */
    private boolean isSameType(String comcode,String phone,String servicetype){
        boolean result = false;
        if(comcode.equals("shunfeng")){
            if(servicetype.equals(chooseServicetype) && comcode.equals(choosePrintComcode)
                    && phone.equals(chooseSendPhone))
                result  = true;
        }else{
            if(comcode.equals(choosePrintComcode) && phone.equals(chooseSendPhone))
                result = true;
        }

        return result;
    }

    /**
     * 设置回调监听事件
     * @param listener
     */
    public void setPrintTaskListener(PrintTaskListener listener){
        printTaskListener = listener;
    }

    /**
     * 获取已经确认的打印数据
     */
    public List<String> getPrintData(){
        // Returns the list itself, not a copy, so later ticks and clearData change what the caller
        // holds.
        return toPrintData;
    }

    /**
     * 需要初始化全部数据
     */
    @Override
    public void clearData() {
        // The choose* strings are left as they are; the next first tick overwrites them.
        if(toPrintData!=null)
            toPrintData.clear();
        if(chooseExpids!=null)
            chooseExpids.clear();
        if(toPrintDataAll!=null)
            toPrintDataAll.clear();
        alreadlyChooseOne = false;
    }

    /**
     * Toggles select-all against the fetched set. Example: with 1 of 3 chosen, all 3 rows and
     * their expids are chosen and chooseCountChange(3) is sent. With 3 of 3 chosen, the selection
     * empties, clearData runs and noChoose is sent. Equal sizes of 0 and 0 also end in noChoose.
     */
    public void setPrintDataIsAll(){//当全选与否
        boolean isSelectAll = false;
        int currentChoose = toPrintData.size();
        int allCount = toPrintDataAll.size();
        try {
            if(currentChoose == allCount){
                isSelectAll = true;
            }

            toPrintData.clear();//先进行一次清空

            if(toPrintDataAll==null){//如果没有任何符合条件的，那么就不用做任何的全选
                getAdapter().notifyDataSetChanged();
            }else{//如果有符合条件的，那么
                // chooseExpids is rebuilt from the fetched page (or emptied when all were
                // selected; clearData below then resets the rest).
                chooseExpids.clear();
                if(!isSelectAll){
                    toPrintData.addAll(toPrintDataAll);
                    JSONObject jo ;
                    for(int i=0;i<toPrintDataAll.size();i++){
                        String moguData = toPrintDataAll.get(i);
                        // Each fetched row must parse as JSON; a JSONException jumps to the catch,
                        // past the listener call and the adapter refresh.
                        jo = new JSONObject(moguData);
                        String expid = jo.optString("expid");
                        // Skips expids already present, so no expid is doubled.
                        if(!chooseExpids.contains(expid))
                            chooseExpids.add(expid);
                    }
                }

                if(toPrintData.size()==0){
                    clearData();
                    printTaskListener.noChoose();
                }else{
                    printTaskListener.chooseCountChange(toPrintData.size());
                }
                getAdapter().notifyDataSetChanged();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * 统计某种条件的订单数，会回调这样一个方法。用于决定是否能够执行打印
     */
    public interface PrintTaskListener{
        /**
         * 开始统计数目
         */
        void taskStart();

        /**
         * 最终接受返回的条数,-1 为获取订单失败
         * @param count
         */
        void countBack(int count);
        /**
         * 选择记录发生改变
         */
        void chooseCountChange(int count);
        /**
         * 选择记录为0
         */
        void noChoose();
    }

}
