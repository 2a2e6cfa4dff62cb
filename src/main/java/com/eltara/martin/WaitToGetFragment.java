/*
 * Lets the user tick orders for a batch pickup, allowing only orders with the same sender phone,
 * company and type. The first tick stores these criteria in static fields shared by every
 * instance. It fetches up to 99 orders for that phone and company and keeps in toGetALotDataAll
 * only rows of the same type that pass notBeenRobedByOthers; their number goes to
 * WaitToGetTaskListener. Later ticks toggle matching rows, and setGetALotDataIsAll swaps between
 * none and the fetched set. completeGet sends the chosen expids in a background task and then
 * refreshes the list.
 */
package com.eltara.martin;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.ListItemInfo;
import com.eltara.martin.order_detail.view.UnPayOrderDetailPage;
import com.eltara.util.HttpFunction;
import com.eltara.util.ToastUtil;
import com.eltara.util.ToggleLog;
import com.kymjs.rxvolley.client.HttpParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WaitToGetFragment extends DeliveryBaseFragment{

    private WaitToGetTaskListener waitToGetTaskListener;

    private List<List<Map<String, String>>> mCheckItem = new ArrayList<>();

    /**
     * Chosen rows as JSON strings; completeGet reads each one's expid, and chooseExpids mirrors
     * them for checkbox state.
     */
    private List<String> toGetAlotData = new ArrayList<>();
    private List<String> chooseExpids = new ArrayList<>();

    /**
     * Rows from the last fetch that passed the type filter, used as the select-all source;
     * clearData does not empty it.
     */
    private ArrayList<String> toGetALotDataAll = new ArrayList<>();


    public static boolean alreadyChooseOne = false;
    public static String chooseSendPhone;
    public static String chooseComcode;
    public static String chooseType;
    public static String chooseSendName;


    @Override
    public int getType() {
        return 1;
    }

    @Override
    public Intent initIntent() {
        // Records an analytics event on each call; unlike the print list, no extra is put on the
        // intent.
        MobclickAgent.onEvent(getActivity(), "daiqujian_detail");
        Intent intent = new Intent(mContext,UnPayOrderDetailPage.class);
        return intent;
    }

    @Override
    public void completeGet() {
        // Joins the chosen expids with commas. Example: rows with expids a, b and c give "a,b,c",
        // and a single row gives "a" with no comma. An empty selection sends an empty string.
        StringBuilder sb = new StringBuilder();
        JSONObject jo ;
        String value ="";
        try {
            int cChooseCount = toGetAlotData.size();
            for(int i=0;i<cChooseCount;i++){
                jo  = new JSONObject(toGetAlotData.get(i));
                value = jo.optString("expid");
                sb.append(value);
                if(cChooseCount>1 && i!=cChooseCount-1){
                    sb.append(",");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String ids = sb.toString();
        ToggleLog.d("idsids","ids="+ids.toString());
        GetALotTask task = new GetALotTask();
        task.execute(ids);
    }

    private class GetALotTask extends AsyncTask<String,Void,String>{

        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground starts; the dialog stays up until
            // onPostExecute dismisses it.
            dialog = new ProgressDialog(mContext);
            dialog.setMessage("正在批量取件...");
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs off the UI thread, since HttpFunction.getALot returns the response text only
            // after the call finishes.
            String ids = params[0];
            return HttpFunction.getALot(ids);
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            ToggleLog.d("result","result="+result);
            JSONObject jo;
            try {
                // A status of "200" shows the server's message, and any other status shows a
                // failure toast. A body that is not JSON shows nothing. refreshData runs in every
                // case.
                jo = new JSONObject(result);
                String status = jo.optString("status");
                if(status.equals("200")){
                    String message = jo.optString("message");
                    ToastUtil.show(mContext,message);
                }else{
                    ToastUtil.show(mContext,"取件失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            refreshData();

        }
    }

    public List<String> getGetAlotData(){
        return this.toGetAlotData;
    }

    public void setGetALotDataIsAll(){
        // Same toggle as the print list: when every fetched row is chosen, including 0 of 0, the
        // selection empties and clearData also clears the criteria. Otherwise all fetched rows are
        // chosen; for example, 2 of 5 chosen gives chooseCountChange(5).
        boolean isSelectAll = false;

        if(toGetAlotData.size()==toGetALotDataAll.size())//代表全选
            isSelectAll = true;
        toGetAlotData.clear();
        // chooseExpids is rebuilt from the fetched page (or emptied when all were selected).
        chooseExpids.clear();
        if(!isSelectAll) {
            toGetAlotData.addAll(toGetALotDataAll);

            JSONObject jo ;
            try {
                for(int i=0;i<toGetALotDataAll.size();i++){
                    String moguData = toGetALotDataAll.get(i);
                    jo = new JSONObject(moguData);

                    String expid = jo.optString("expid");
                    // Skips expids already present, so no expid is doubled.
                    if(!chooseExpids.contains(expid))
                        chooseExpids.add(expid);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if(toGetAlotData.size()==0){
            clearData();
            getWaitToGetTaskListener().noChoose();
        }else{
            getWaitToGetTaskListener().chooseCountChange(toGetAlotData.size());
        }
        getAdapter().notifyDataSetChanged();

    }


    private WaitToGetTaskListener getWaitToGetTaskListener(){
        // While the field is null, each call tries the DeliveryFragment_new parent again. A
        // listener set through setWaitToGetTaskListener takes precedence, and null is returned
        // when neither exists.
        if(waitToGetTaskListener ==null){
            Fragment parentFrag = getParentFragment();
            if(parentFrag instanceof DeliveryFragment_new){
                waitToGetTaskListener = ((DeliveryFragment_new) parentFrag).getWaitToGetTaskListener();
            }
        }

        return this.waitToGetTaskListener;
    }

    @Override
    public void doCheckBoxThing(int position) {

        ListItemInfo itemInfo = listDatas.get(position);
        String expid = itemInfo.getExpid();
        final String sendmobile = itemInfo.getPhone();//发货电话相同
        final String comcode = itemInfo.getComcode();//公司code相同
        final String type = itemInfo.getTypeOrWeight();//类型相同

        // The empty check lets this instance start a new selection even if the static flag was
        // left true elsewhere. The tapped row becomes the reference and is selected and shown as
        // checked before the fetch.
        if(!alreadyChooseOne || chooseExpids.isEmpty()){
            ToggleLog.d("operation","没有选择一个");
            alreadyChooseOne = true;
            chooseSendPhone = sendmobile;
            chooseComcode = comcode;
            chooseType = type;
            chooseSendName = itemInfo.getSender();

            chooseExpids.add(expid);
            toGetAlotData.add(itemInfo.getJsonString());

            getWaitToGetTaskListener().chooseCountChange(toGetAlotData.size());

            //刷新选择状态
            getAdapter().setGetAlotExpids(chooseExpids);
            getAdapter().notifyDataSetChanged();

            getWaitToGetTaskListener().taskStart();
            //所有的，符合条件的数据，刷选，并且记录总条数

            HttpParams params = new HttpParams();
            // No isprint or type parameter is sent, so the response can hold rows of any type for
            // this phone and company.
            params.put("method", "list");
            params.put("uid", Constant.uid);
            params.put("beginrow", 0);
            params.put("limit", 99);
            params.put("sendmobile",chooseSendPhone);
            // The fetch filters by phone and company; its rows are then kept by type, so select-all
            // follows the same rule as later picks.
            params.put("com", comcode);
            RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
                @Override
                public void suc(JSONObject result) {
                    super.suc(result);

                    toGetALotDataAll.clear();

                    JSONArray ja = result.optJSONArray("data");
                    if (ja != null) {

                        for(int i=0;i<ja.length();i++){
                            String jo = ja.optString(i);
                            ListItemInfo rowInfo = new ListItemInfo();
                            rowInfo.init(ja.optJSONObject(i));
                            // Each row is read twice: as a string for notBeenRobedByOthers and as
                            // a ListItemInfo for its type. Example: 5 rows, 2 of another type and
                            // all passing the other check, keep 3 and send countBack(3), not a
                            // server count.
                            boolean bl = notBeenRobedByOthers(jo) && type.equals(rowInfo.getTypeOrWeight());
                            if(bl)
                                toGetALotDataAll.add(jo);
                        }

                        int brotherdatalength = toGetALotDataAll.size();

                        getWaitToGetTaskListener().countBack(brotherdatalength);

                    }else {
                        // -1 marks a missing data array here and a failed request in notSuc.
                        getWaitToGetTaskListener().countBack(-1);
                    }

                }

                @Override
                public void notSuc(String himself) {
                    super.notSuc(himself);
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "获取订单失败", Toast.LENGTH_SHORT).show();
                    }
                    getWaitToGetTaskListener().countBack(-1);
                }
            });

        }else{
            ToggleLog.d("operation","已经选择至少一个");
            // All three criteria must equal the stored ones; for example, the same phone and
            // company but a different type only shows a toast and leaves the selection unchanged.
            if(sendmobile.equals(chooseSendPhone) && comcode.equals(chooseComcode) && type.equals(chooseType)){
                //电话一样，公司一样，并且类型一样，那么就执行
                ToggleLog.d("operation","电话,公司,类型匹配");
                getAdapter().setPrintExpids(chooseExpids);
                // Toggle by expid, with the JSON row removed by string equality. Reaching zero
                // resets the flag and calls noChoose instead of chooseCountChange.
                if(chooseExpids.contains(expid)){
                    chooseExpids.remove(expid);
                    toGetAlotData.remove(itemInfo.getJsonString());
                    if(chooseExpids.size()==0){
                        alreadyChooseOne = false;
                        getWaitToGetTaskListener().noChoose();
                    }else{
                        getWaitToGetTaskListener().chooseCountChange(toGetAlotData.size());
                    }

                }else{
                    chooseExpids.add(expid);
                    toGetAlotData.add(itemInfo.getJsonString());
                    getWaitToGetTaskListener().chooseCountChange(toGetAlotData.size());
                }
                getAdapter().notifyDataSetChanged();
            }else{
                ToggleLog.d("operation","电话或公司或类型不匹配，不做任何操作");
                Toast.makeText(mContext,"请选择相同公司，电话，业务类型的订单",Toast.LENGTH_SHORT).show();
            }
        }
        //打印出所有被选的数据
        for(int i=0;i<toGetAlotData.size();i++){
            // Every chosen row is logged after each tap, whichever branch ran.
            String info = toGetAlotData.get(i);
            ToggleLog.d("toGetAlotInfo","info="+info);
        }

    }


    @Override
    public void clearData() {
        // Unlike the print list, this also nulls the phone, company and type criteria, but it
        // keeps chooseSendName and toGetALotDataAll.
        ToggleLog.d("clearData","wait to get clear");
        if(chooseExpids!=null)
            chooseExpids.clear();
        if(toGetAlotData!=null)
            toGetAlotData.clear();

        alreadyChooseOne = false;
        chooseSendPhone = null;
        chooseComcode = null;
        chooseType = null;
    }

    public void setWaitToGetTaskListener(WaitToGetTaskListener listener){
        this.waitToGetTaskListener = listener;
    }


    /**
     * 统计某种条件的订单数，会回调这样一个方法。用于决定是否能够执行批量取件
     */
    public interface WaitToGetTaskListener{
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 444 reloads the list before the superclass handles the result; other codes
        // only pass through.
        if(resultCode == 444){
            refreshData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
