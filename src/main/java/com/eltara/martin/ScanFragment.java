/*
 * Collects tracking numbers from a scanner that types into an EditText, then resolves their
 * company codes and saves them in one batch. Each Enter key adds a new, unique number to
 * mScanSparseArray and adds a JSONObject with weight 0.5 to both mList and mMapJson. The header's
 * right button runs batchRecongize, which posts all numbers as one comma-separated string. On
 * success SaveScanDataToDb_change pairs the response's codes with the numbers by position off the
 * UI thread. It fills in company details, saves the rows through DBHelper and closes the screen.
 */
package com.eltara.martin;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.customwidget.DialogCallBackImp;
import com.dornemex.mylibrary.customwidget.DialogManager;
import com.dornemex.mylibrary.db.Company;
import com.dornemex.mylibrary.db.DBHelper;
import com.dornemex.mylibrary.util.SparaseArrayCompare;
import com.dornemex.mylibrary.util.ToggleLog;
import com.dornemex.mylibrary.util.Util;
import com.dornemex.mylibrary.util.WeakAsyncTask;
import com.eltara.adapter.ScanAdapter;
import com.eltara.api.CourierHelperApi;
import com.eltara.courier.R;
import com.eltara.util.ToastUtil;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bundle key for the type argument set in newInstance and read in onCreate.
     */
    private static final String ARG_TYPE = "type";
    public static final int TYPE_STORAGE =1;
    public static final int TYPE_EXPORT=2;
    private int type;
    private OnFragmentInteractionListener mListener;

    private RecyclerView mRecyclerView;
    ScanAdapter adapter;
    ArrayList<JSONObject> mList;
    /**
     * Keys are insertion indexes 0, 1, 2, … and values are scanned numbers. batchRecongize reads
     * it with get(i), so the keys must stay contiguous.
     */
    private SparseArray<String> mScanSparseArray;
    /**
     * Maps each scanned number to the same JSONObject held in mList. Changes made through the map
     * therefore show up in the adapter's rows.
     */
    private Map<String, JSONObject> mMapJson = null;

    private EditText editText;

    private String weight = null;
    private CheckBox cb_reuse_weight;
    private boolean isReuseWeight;
    private TextView tv_status_tips;
    private TextView tv_bt_state;

    private TextView common_layout_head_bar_tv_right;
    private String lastweight;

    /**
     * Passing the type through arguments lets the fragment be recreated with the same value.
     */
    public static ScanFragment newInstance(int type){
        ScanFragment fragment = new ScanFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type keeps its default of 0.
        if(getArguments() != null){
            type= getArguments().getInt(ARG_TYPE);
        }

        mScanSparseArray =new SparseArray<>();
        mMapJson=new HashMap<String,JSONObject>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.common_layout_head_bar_back).setOnClickListener(this);
        TextView textView = (TextView) view.findViewById(R.id.common_layout_head_bar_title);
        textView.setText("扫描枪出库");
        common_layout_head_bar_tv_right = (TextView) view.findViewById(R.id.common_layout_head_bar_tv_right);
        common_layout_head_bar_tv_right.setText("完成");
        common_layout_head_bar_tv_right.setOnClickListener(this);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_export);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mList = new ArrayList<JSONObject>();
        adapter = new ScanAdapter(getActivity(),mList);
        mRecyclerView.setAdapter(adapter);
        cb_reuse_weight = (CheckBox) view.findViewById(R.id.cb_reuse);
        tv_status_tips = (TextView) view.findViewById(R.id.tv_status_tips);
        tv_bt_state = (TextView) view.findViewById(R.id.tv_bt_state);
        editText = (EditText) view.findViewById(R.id.edit_scan_content);
        // Focus goes to the input field so scanner keystrokes land there without a tap.
        editText.setFocusable(true);  //就是某个控件是否能被手动点击获取事件
        editText.setFocusableInTouchMode(true);//是否获得焦点
        editText.requestFocus();   //请求焦点
        editText.setOnKeyListener(new MyOnKeyListener());

        // Only toggles the isReuseWeight flag and the tip's visibility. INVISIBLE keeps the tip's
        // layout space, so the screen does not shift.
        cb_reuse_weight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    isReuseWeight=true;
                    tv_status_tips.setVisibility(View.VISIBLE);
                }else {
                    isReuseWeight=false;
                    tv_status_tips.setVisibility(View.INVISIBLE);
                }
            }
        });

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.common_layout_head_bar_back:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.common_layout_head_bar_tv_right:
                batchRecongize();
                break;
        }
    }

    /**
     * 接收扫描输入
     */
    class MyOnKeyListener implements View.OnKeyListener {

        /**
         * Runs on every key event without checking the action. Enter takes the whole field text as
         * one scan and clears the field for the next one.
         */
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {          //如果是回车
                ToastUtil.show(getActivity(), editText.getText().toString());
                String content = editText.getText().toString();
                editText.setText(null);
                // Text that is only a newline is discarded.
                if (content.equals("\n")) {
                    System.out.println("content:" + content);
                    editText.setText(null);
                } else {
                    content = content.replaceAll("\n", "");  //去掉内容中的换行
                    // A result other than -1 is treated as "already scanned", so each number is
                    // added at most once.
                    if(SparaseArrayCompare.compareStringIntSparaseArray(mScanSparseArray,content)!=-1){
                        ToastUtil.show(getActivity(), "已经存在该单号");
                        editText.setText(null);
                    }else {
                        // Using the current size as the key keeps the keys contiguous, so the
                        // third distinct scan gets key 2.
                        mScanSparseArray.append(mScanSparseArray.size(),content);
                        System.out.println("content:" + content);
                        JSONObject json = new JSONObject();
                        try {
                            json.put("kuaidinum", content);
                            //默认重量为 0.5
                            json.put("weight",0.5);

                            if (mMapJson!=null){
                                mMapJson.put(content,json);
                            }
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The same object was put in mMapJson, so later edits through either
                        // collection affect this row.
                        mList.add(json);
                        adapter.notifyDataSetChanged();
                    }
                }
            } else if (keyCode == KeyEvent.KEYCODE_0) {
                // Digits 0–9 and letters A–G only echo the pressed key as a toast. Nothing is
                // collected in these branches.
                ToastUtil.show(getActivity(), "0");
            } else if (keyCode == KeyEvent.KEYCODE_1) {
                ToastUtil.show(getActivity(), "1");
            } else if (keyCode == KeyEvent.KEYCODE_2) {
                ToastUtil.show(getActivity(), "2");
            } else if (keyCode == KeyEvent.KEYCODE_3) {
                ToastUtil.show(getActivity(), "3");
            } else if (keyCode == KeyEvent.KEYCODE_4) {
                ToastUtil.show(getActivity(), "4");
            } else if (keyCode == KeyEvent.KEYCODE_5) {
                ToastUtil.show(getActivity(), "5");
            } else if (keyCode == KeyEvent.KEYCODE_6) {
                ToastUtil.show(getActivity(), "6");
            } else if (keyCode == KeyEvent.KEYCODE_7) {
                ToastUtil.show(getActivity(), "7");
            } else if (keyCode == KeyEvent.KEYCODE_8) {
                ToastUtil.show(getActivity(), "8");
            } else if (keyCode == KeyEvent.KEYCODE_9) {
                ToastUtil.show(getActivity(), "9");
            } else if (keyCode == KeyEvent.KEYCODE_A) {
                ToastUtil.show(getActivity(), "A");
            } else if (keyCode == KeyEvent.KEYCODE_B) {
                ToastUtil.show(getActivity(), "B");
            } else if (keyCode == KeyEvent.KEYCODE_C) {
                ToastUtil.show(getActivity(), "C");
            } else if (keyCode == KeyEvent.KEYCODE_D) {
                ToastUtil.show(getActivity(), "D");
            } else if (keyCode == KeyEvent.KEYCODE_E) {
                ToastUtil.show(getActivity(), "E");
            } else if (keyCode == KeyEvent.KEYCODE_F) {
                ToastUtil.show(getActivity(), "F");
            } else if (keyCode == KeyEvent.KEYCODE_G) {
                ToastUtil.show(getActivity(), "G");
            }
            // Returning false leaves the event unconsumed, so the EditText still handles it
            // normally.
            return false;
        }

    }

    /**
     * 填充物品重量
     * @param number
     * @param jsonObject
     */
    private void setWeight(final String number, final JSONObject jsonObject) {
        // The dialog result updates the given row object in place. Save stores the entered text as
        // a string weight and remembers it in lastweight. Cancel clears lastweight and puts back
        // the numeric default 0.5.
        DialogManager.showAddWeightDialog(getActivity(), null,new DialogCallBackImp(){

            @Override
            public void save(String string) {
                lastweight=string;
                try {
                    jsonObject .put("weight",string);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (mMapJson!=null){
                    mMapJson.put(number,jsonObject);
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void cancel() {
                lastweight="";
                try {
                    jsonObject .put("weight",0.5);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (mMapJson!=null){
                    mMapJson.put(number,jsonObject);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * With no scans it shows a toast and pops the back stack. Otherwise it sends every number in
     * scan order in one request. For example, scans "123" then "456" are sent as kuaidinum
     * "123,456".
     */
    private void batchRecongize() {
        if(mScanSparseArray!=null&&mScanSparseArray.size()!=0){
            final JSONObject json = new JSONObject();
            final JSONArray list = new JSONArray();

            // Relies on keys 0..size-1; get(i) walks them in scan order.
            for (int i = 0, len=mScanSparseArray.size(); i < len; i++) {
                list.put(mScanSparseArray.get(i));
            }

            try {
                json.put("list",list);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            HttpParams params2 = CourierHelperApi.getBaseHttpParams();
            params2.put("method", "getkuaidicom");

            // Reads back the same list just stored, which is also handed to the task so response
            // entries can be matched by position.
            final JSONArray array1 = json.optJSONArray("list");
            StringBuffer num = new StringBuffer();
            try {
                ToggleLog.d("CCC", "length="+array1.length());
                for (int i = 0; i < array1.length(); i++) {
                    num.append(array1.get(i));
                    // Adds a comma between entries, but not after the last one.
                    if (i != array1.length()-1){
                        num.append(",");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ToggleLog.d("CCC", "num=" +num.toString());
            params2.put("kuaidinum", num.toString());

            ToggleLog.d("CCC", array1.toString());
            RxVolleyHttpHelper.post(Constant.host + Constant.path,params2,new HttpCallback() {

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    // Failures only reach the superclass callback; nothing is saved and the screen
                    // stays open.
                    super.onFailure(errorNo, strMsg);
                }

                @Override
                public void onSuccess(String t) {
                    ToggleLog.d("CCC", "new =" + t);
                    // Parsing and database work are moved into the task so they run off the UI
                    // thread.
                    SaveScanDataToDb_change task =new SaveScanDataToDb_change(getActivity(),t,array1);
                    task.execute();
                }

            });
        }else {
            ToastUtil.show(getActivity(), "无数据可保存");
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * The context given to the constructor is passed back into each callback. The saved flag is
     * written in doInBackground and read in onPostExecute.
     */
    class SaveScanDataToDb_change extends WeakAsyncTask<Void, Void, Void, Context>{
        String result=null;
        JSONArray array=null;
        ProgressDialog dialog;
        boolean saved;
        public SaveScanDataToDb_change(Context context,String result,JSONArray array) {
            super(context);
            this.result=result;
            this.array=array;
        }

        @Override
        protected void onPreExecute(Context context) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("正在保寸出库订单...");
            // Keeps the dialog up until the task finishes.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Context context, Void... params) {
            // A null or empty result makes saveScanResult return false, which leads to the failure
            // toast.
            ArrayList<JSONObject> mScanList=paraseResult_change(result,array);
            saved = saveScanResult(mScanList);

            return null;
        }

        @Override
        protected void onPostExecute(Context context, Void aVoid) {
            if (dialog!=null&&dialog.isShowing()){
                dialog.dismiss();
            }
            // On success the screen is closed; on failure it stays open with its scans kept.
            if (saved) {
                getActivity().getSupportFragmentManager().popBackStack();
            } else {
                ToastUtil.show(context, "保存失败");
            }
        }
    }

    /**
     * Returns true whenever a non-empty list was passed to DBHelper.saveOrderBatch. It does not
     * inspect any result from that call.
     */
    private boolean saveScanResult(ArrayList<JSONObject> mScanArray){
        boolean isSuccess = false;
        if (mScanArray!=null&&!mScanArray.isEmpty()){
            DBHelper.saveOrderBatch(getActivity(), mScanArray);
            isSuccess=true;
        }
        return isSuccess;
    }
    /**
     * Returns the enriched row objects only when Util.getStatus gives 200. It returns null for any
     * other status, an empty response, a JSON error or a non-string code.
     */
    private ArrayList<JSONObject> paraseResult_change(String result,JSONArray array) {
        try {
            JSONObject resJsonObject = new JSONObject(result);
            JSONArray comcodeArray = resJsonObject.optJSONArray("data");
            if (resJsonObject != null && resJsonObject.length() > 0) {
                ArrayList<JSONObject> tasks = new ArrayList<>();
                if (200 == Util.getStatus(resJsonObject)) {
                    // data holds one company code per scanned number, in the same order
                    for (int i=0;i<array.length();i++){
                        String number = array.getString(i);
                        // This is the same object shown in mList, so the company fields also
                        // appear in the list rows.
                        JSONObject json =mMapJson.get(number);
                        // Matched by index. For numbers ["123","456"] and data ["x","y"], row
                        // "123" gets company code "x".
                        String comeCode = (String) comcodeArray.get(i);
                        Company company = DBHelper.getCompanyByNumber(getActivity(), comeCode);
                        // An unknown code still yields a row, with an empty logo and name.
                        String logo = company == null ? "" : company.getLogoUrl();
                        String s = company == null ? "" : company.getShortName();
                        json.put("companynumber", comeCode);
                        json.put("companylogo",logo);
                        json.put("companyname", s);

                        tasks.add(json);
                    }
                    return tasks;
                }else {
                    return null;
                }
            }

        } catch (JSONException | ClassCastException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Callback contract for a host; mListener is cleared in onDetach.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
