/*
 * Lets a barcode scanner type waybill numbers into a focused text field, one per Enter key. Each
 * new number is kept once in mScanSparseArray under the next index. It also gets a JSON record
 * with a default weight of 0.5, which is stored in mMapJson by number and shown through mList. The
 * right header button sends all numbers, comma-joined, to the server to get one company code per
 * number. SaveScanDataToDb_change merges each code with the local company's logo and short name
 * into the stored records, saves them as one batch, and closes the screen on success.
 */
package com.eltara.courier;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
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
import com.eltara.util.WeakAsyncTask;
import com.eltara.adapter.ScanAdapter;
import com.eltara.api.CourierHelperApi;
import com.eltara.util.ToastUtil;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InPutNumberActivity extends Activity implements View.OnClickListener {
    private OnFragmentInteractionListener mListener;
    private CheckBox cb_reuse_weight;
    /**
     * Mirrors the checkbox; the tips text is visible exactly while this is true.
     */
    private boolean isReuseWeight;
    private TextView tv_status_tips;
    private TextView common_layout_head_bar_tv_right;
    private EditText editText;
    private RecyclerView mRecyclerView;
    /**
     * Records shown by the adapter; mMapJson holds the same objects, so changes made through
     * either are seen by the list.
     */
    ArrayList<JSONObject> mList;
    ScanAdapter adapter;
    private int type;
    private TextView tv_bt_state;
    /**
     * Maps each scanned number to its record; paraseResult_change looks records up here by the
     * numbers sent to the server.
     */
    private Map<String, JSONObject> mMapJson = null;
    /**
     * Last value saved in the weight dialog, or empty after a cancel.
     */
    private String lastweight;
    private String weight = null;
    public static final int TYPE_STORAGE = 1;
    public static final int TYPE_EXPORT = 2;
    /**
     * 扫描的数据，重复的不存入集合
     */
    private SparseArray<String> mScanSparseArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_put_number);
        type = TYPE_STORAGE;
        mScanSparseArray = new SparseArray<String>();
        mMapJson = new HashMap<>();
        findViewById(R.id.common_layout_head_bar_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.common_layout_head_bar_title)).setText("扫描枪出库");
        common_layout_head_bar_tv_right = ((TextView) findViewById(R.id.common_layout_head_bar_tv_right));
        common_layout_head_bar_tv_right.setText("完成");
        common_layout_head_bar_tv_right.setOnClickListener(this);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_export);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mList = new ArrayList<>();
        adapter = new ScanAdapter(this, mList);
        mRecyclerView.setAdapter(adapter);
        cb_reuse_weight = ((CheckBox) findViewById(R.id.cb_reuse));
        tv_status_tips = ((TextView) findViewById(R.id.tv_status_tips));
        tv_bt_state = (TextView) findViewById(R.id.tv_bt_state);
        editText = (EditText) findViewById(R.id.edit_scan_content);
        // The input field takes focus at start so scanner keystrokes land in it without a tap.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setOnKeyListener(new MyOnKeyListener());


        // Checking shows the tips text; unchecking hides it but keeps its space (INVISIBLE, not
        // GONE).
        cb_reuse_weight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isReuseWeight = true;
                    tv_status_tips.setVisibility(View.VISIBLE);
                } else {
                    isReuseWeight = false;
                    tv_status_tips.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back button closes the screen, and the right button starts the batch lookup and
        // save.
        switch (v.getId()) {
            case R.id.common_layout_head_bar_back:
                finish();
                break;
            case R.id.common_layout_head_bar_tv_right:
                batchRecongize();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the weight dialog for one record. Save stores the entered text as its weight, and
     * cancel stores 0.5. Both put the record back in mMapJson under its number and redraw the
     * list.
     */
    private void setWeight(final String number, final JSONObject jsonObject) {
        DialogManager.showAddWeightDialog(this, null, new DialogCallBackImp() {
            @Override
            public void save(String content) {
                lastweight = content;
                try {
                    jsonObject.put("weight", content);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (mMapJson != null) {
                    mMapJson.put(number, jsonObject);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void cancel() {
                lastweight = "";
                try {
                    jsonObject.put("weight", 0.5);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (mMapJson != null) {
                    mMapJson.put(number, jsonObject);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 批量单号数据传给服务器进行识别，返回号码和公司的映射数据。主线程不处理数据。
     */
    private void batchRecongize() {
        // With nothing scanned, the screen just closes after a message and no request is sent.
        if (mScanSparseArray == null || mScanSparseArray.size() == 0) {
            ToastUtil.show(this, "无数据可保存");
            finish();
            return;
        }
        JSONObject json = new JSONObject();
        JSONArray list = new JSONArray();
        // Keys run from 0 to size-1 because the key listener appends each number under the current
        // size, so get(i) by key reads the numbers in scan order.
        for (int i = 0, len = mScanSparseArray.size(); i < len; i++) {
            list.put(mScanSparseArray.get(i));
        }
        try {
            json.put("list", list);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The numbers go as one comma-separated parameter; for example, scans 111, 222 and 333
        // give kuaidinum "111,222,333". array1 is the same ordered array, and it is passed on for
        // pairing with the reply.
        HttpParams params2 = CourierHelperApi.getBaseHttpParams();
        params2.put("method", "getkuaidicom");
        final JSONArray array1 = json.optJSONArray("list");
        StringBuffer num = new StringBuffer();
        try {
            ToggleLog.d("CCC", "length=" + array1.length());
            for (int i = 0; i < array1.length(); i++) {
                num.append(array1.get(i));
                if (i != array1.length() - 1) num.append(",");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ToggleLog.d("CCC", "num=" + num.toString());

        params2.put("kuaidinum", num.toString());
        ToggleLog.d("CCC", array1.toString());

        RxVolleyHttpHelper.post(Constant.host + Constant.path, params2, new HttpCallback() {

            // A failed request runs only the base handling, and the scans stay on screen.
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }

            @Override
            public void onSuccess(String t) {
                ToggleLog.d("CCC", "new =" + t);
                SaveScanDataToDb_change save = new SaveScanDataToDb_change(InPutNumberActivity.this, t, array1);
                save.execute();
            }
        });
    }

    /**
     * 把扫描结果存入数据库。
     *
     * @param mScanArray
     * @return 返回true表示存入数据库成功
     */
    private boolean saveScanResult(ArrayList<JSONObject> mScanArray) {
        // Returns false for a null or empty list, and true once DBHelper.saveOrderBatch has been
        // called.
        boolean result = false;
        if (mScanArray == null || mScanArray.isEmpty()) {
            return result;
        }
        result = true;
        DBHelper.saveOrderBatch(this, mScanArray);
        return result;
    }

    /**
     * 解析批量单号识别的结果，并且组合为新的数据存入集合
     *
     * @see <code>mMapJson</code>
     */
    private ArrayList<JSONObject> paraseResult_change(String result, JSONArray array) {
        ArrayList<JSONObject> mScanList = null;
        JSONObject resJsonObject = null;
        try {
            // The reply must parse as JSON with status 200 and a "data" array; otherwise the
            // method returns null, which makes saveScanResult report failure.
            resJsonObject = new JSONObject(result);
            JSONArray comcodeArray = resJsonObject.optJSONArray("data");
            if (resJsonObject != null && resJsonObject.length() > 0) {
                mScanList = new ArrayList<>();
                if (200 == Util.getStatus(resJsonObject) && comcodeArray != null) {
                    JSONObject json = null;//map中取出数据，进行组合，海后放入集合
                    String number = "";
                    String comCode = "";
                    Company company = null;
                    String companylogo = "";
                    String companyname = "";
                    // data is read by index alongside the sent numbers, so the i-th code belongs
                    // to the i-th scan. For example, numbers [111, 222] with data [x, y] give
                    // record 111 companynumber x.
                    for (int i = 0; i < array.length(); i++) {
                        number = array.getString(i);
                        json = mMapJson.get(number);
                        comCode = (String) comcodeArray.get(i);
                        // A code with no local Company leaves the logo and name empty instead of
                        // dropping the record.
                        company = DBHelper.getCompanyByNumber(this, comCode);
                        companylogo = company == null ? "" : company.getLogoUrl();
                        companyname = company == null ? "" : company.getShortName();
                        json.put("companynumber", comCode);
                        json.put("companylogo", companylogo);
                        json.put("companyname", companyname);
                        mScanList.add(json);//添加到扫描结果集合
                    }
                    return mScanList;
                }

            }
        } catch (JSONException | ClassCastException e) {
        }

        // Reached on a parse error, a non-string entry in data, or a status other than 200.
        return null;
    }


    /**
     * 解析识别结果并保存订单到数据库的任务
     */
    class SaveScanDataToDb_change  extends  WeakAsyncTask<Void, Void, Void, Context>{

        /**
         * Shown from onPreExecute until onPostExecute.
         */
        ProgressDialog dialog;
        String result;
        JSONArray array;
        /**
         * Set by doInBackground and read by onPostExecute to choose between closing the screen and
         * showing a failure message.
         */
        boolean saved;

        /**
         * Takes the activity as the task target, together with the reply text and the numbers in
         * the order they were sent.
         */
        public SaveScanDataToDb_change(Context target, String result, JSONArray array) {
            super(target);
            this.result = result;
            this.array = array;
        }
        @Override
        protected void onPreExecute( Context context) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("正在保寸出库订单...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        @Override
        protected Void doInBackground( Context context, Void... params) {
            // Parsing and saving happen here, outside the callback that received the reply; a null
            // list from parsing leaves saved false.
            ArrayList<JSONObject> mScanList = paraseResult_change(result, array);
            saved = saveScanResult(mScanList);
            return null;
        }

        @Override
        protected void onPostExecute( Context context, Void aVoid) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // Closes the screen only when the orders were saved; otherwise the scans stay.
            if (saved) {
                finish();
            } else {
                ToastUtil.show(context, "保存失败");
            }
        }
    }


    /**
     * 扫描枪输入监听器。
     */
    class MyOnKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Enter ends one scan, and the field is cleared at once so the next scan starts empty.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                ToastUtil.show(InPutNumberActivity.this, editText.getText().toString());
                String content = editText.getText().toString();
                editText.setText(null);
                // A bare newline is ignored.
                if (content.equals("\n")) {
                    System.out.println("content:" + content);
                    editText.setText(null);
                } else {
                    // Newlines are stripped, then duplicates are rejected: any result other than
                    // -1 from the compare helper means the number is already held, so the scan is
                    // dropped with a message.
                    content = content.replaceAll("\n", "");
                    int position = SparaseArrayCompare.compareStringIntSparaseArray(mScanSparseArray, content);
                    if (position != -1) {
                        ToastUtil.show(InPutNumberActivity.this, "已经存在该单号");
                        editText.setText(null);
                        return false;
                    }

                    // Appending under the current size keeps the keys 0, 1, 2 and so on in scan
                    // order; for example, the third new scan goes in at key 2.
                    mScanSparseArray.append(mScanSparseArray.size(), content);
                    System.out.println("content:" + content);
                    JSONObject json = new JSONObject();
                    try {
                        json.put("kuaidinum", content);
                        // Each record starts with weight 0.5, the same value the weight dialog
                        // stores on cancel.
                        json.put("weight", 0.5);

                        if (mMapJson != null) {
                            mMapJson.put(content, json);
                        }
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mList.add(json);
                    adapter.notifyDataSetChanged();
                }
            }else if(keyCode == KeyEvent.KEYCODE_0){
                ToastUtil.show(InPutNumberActivity.this,"0");
            }else if(keyCode == KeyEvent.KEYCODE_1){
                ToastUtil.show(InPutNumberActivity.this,"1");
            }else if(keyCode == KeyEvent.KEYCODE_2){
                ToastUtil.show(InPutNumberActivity.this,"2");
            }else if(keyCode == KeyEvent.KEYCODE_3){
                ToastUtil.show(InPutNumberActivity.this,"3");
            }else if(keyCode == KeyEvent.KEYCODE_4){
                ToastUtil.show(InPutNumberActivity.this,"4");
            }else if(keyCode == KeyEvent.KEYCODE_5){
                ToastUtil.show(InPutNumberActivity.this,"5");
            }else if(keyCode == KeyEvent.KEYCODE_6){
                ToastUtil.show(InPutNumberActivity.this,"6");
            }else if(keyCode == KeyEvent.KEYCODE_7){
                ToastUtil.show(InPutNumberActivity.this,"7");
            }else if(keyCode == KeyEvent.KEYCODE_8) {
                ToastUtil.show(InPutNumberActivity.this, "8");
            }else if(keyCode == KeyEvent.KEYCODE_9) {
                ToastUtil.show(InPutNumberActivity.this, "9");
            }else if(keyCode == KeyEvent.KEYCODE_A){
                ToastUtil.show(InPutNumberActivity.this,"A");
            }else if(keyCode == KeyEvent.KEYCODE_B){
                ToastUtil.show(InPutNumberActivity.this,"B");
            }else if(keyCode == KeyEvent.KEYCODE_C){
                ToastUtil.show(InPutNumberActivity.this,"C");
            }else if(keyCode == KeyEvent.KEYCODE_D){
                ToastUtil.show(InPutNumberActivity.this,"D");
            }else if(keyCode == KeyEvent.KEYCODE_E){
                ToastUtil.show(InPutNumberActivity.this,"E");
            }else if(keyCode == KeyEvent.KEYCODE_F){
                ToastUtil.show(InPutNumberActivity.this,"F");
            }else if(keyCode == KeyEvent.KEYCODE_G){
                ToastUtil.show(InPutNumberActivity.this,"G");
            }
            // Returning false leaves every key event unconsumed, so the field still handles it.
            return false;
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
