/*
 * Landmark search screen that switches between search results and a per-user search history, and
 * returns the chosen landmark to its caller. Text typed into the search box goes to doSearchQuery,
 * which starts SearchAsyncTask. That task's HTTP callback fills searchList and posts message 26,
 * whose handler copies searchList into result for LandAdapter, or passes to message 32 to show
 * HistoryAdapter's list when nothing came back. History is a JSON array string in a
 * SharedPreferences file named after the courier id; saveHistory rewrites it and clearHistoryList
 * blanks it. Picking a row in either list finishes the activity with the landmark, a type code and
 * the current RegionItem.
 */
package com.eltara.martin.mine.view.send_together.kd100;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.data.LoginData;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.courier.pojo.LandMark;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.util.KeyBoardUtil;
import com.eltara.util.RegionItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地标搜索页面：输入框为空时显示搜索历史，输入内容时显示搜索到的地标列表，
 * 选择任一项后将地标和区域信息作为结果返回。
 */
public class LandAroundListSearchActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Value stored under "type" in the result Bundle; the click handlers of both adapters send
     * this one.
     */
    public static final int SEARCH_TYPE_LISTITEM = 0;
    public static final int SEARCH_TYPE_CLICK = 1;

    TextView btn_ok, btn_cancel, btn_delete, tv_title, tv_label;
    ImageView btn_clear;
    EditText et_search;
    ListView history_loation, list_location;
    LinearLayout rv_history;
    /**
     * Request code that onActivityResult must see before it reads a returned "region_item".
     */
    private int request_code_selete_city = 101;
    private LandAdapter myLandAdapter;
    /**
     * Rows shown by LandAdapter. Message 26 refills this list with a copy of searchList, so it
     * only changes inside the Handler.
     */
    private List<LandMark> result = new ArrayList<>();
    /**
     * Filled by the HTTP callback and cleared by doSearchQuery and by a region change; no adapter
     * reads it directly.
     */
    private List<LandMark> searchList = new ArrayList<>();
    /**
     * In-memory copy of the saved history, loaded once by getHistoryList; saveHistory writes only
     * to SharedPreferences and leaves this list as it is.
     */
    private List<LandMark> historyList = new ArrayList<>();
    private HistoryAdapter historyAdapter;
    TextView tv_select_city; //用户选择的区域名称
    /**
     * Region sent as the "xzq" filter with each search and returned to the caller; it is loaded
     * from preferences and can be replaced by onActivityResult or overwritten by a history click.
     */
    private RegionItem mRegionItem = null; //选择的区域数据对象
    private Handler mHandler = null;
    private AlphaAnimation mShowAction; //透明度动画
    private AlphaAnimation mHiddenAction;
    private String query = null;
    private ProgressDialog mLoadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShowAction = new AlphaAnimation(0.0f, 1.0f);
        mShowAction.setDuration(300);
        mHiddenAction = new AlphaAnimation(1.0f, 0.0f);
        mHiddenAction.setDuration(300);
        // Message codes: 1 hides the progress indicator and shows the no-network toast, 26 shows
        // search results, 32 shows the history panel.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        progressHide();
                        Toast.makeText(LandAroundListSearchActivity.this, R.string.error_no_network, Toast.LENGTH_SHORT).show();
                        break;

                    case 26:
                        progressHide();
                        result.clear();
                        result.addAll(searchList);
                        //没有数据的时候,显示最近的几条搜索地标内容
                        if (result == null || result.size() <= 0) {
                            // An empty result hands over to case 32, so a search with zero hits
                            // brings the history panel back; the return skips making list_location
                            // visible.
                            mHandler.sendEmptyMessage(32);
                            return;
                        }
                        myLandAdapter.notifyDataSetChanged();
                        list_location.setVisibility(View.VISIBLE);
                        rv_history.setVisibility(View.GONE);
                        break;

                    case 32:
                        list_location.setVisibility(View.GONE);
                        rv_history.setVisibility(View.VISIBLE);
                        historyAdapter.notifyDataSetChanged();
                        // The label and the delete button follow the history size; with no entries
                        // the delete button is hidden.
                        if (historyList.size() == 0) {
                            tv_label.setText("暂无搜索历史");
                            btn_delete.setVisibility(View.GONE);
                        } else {
                            tv_label.setText("以下是你的搜索历史");
                            btn_delete.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        };
        // The layout must be set before initUI binds views, and getHistoryList runs last because
        // the message 32 it posts uses the adapters from initData and the views from initUI.
        setContentView(R.layout.activity_land_list_search2); //设置页面内容
        setStatusBarTint();
        initData();
        initUI();
        setListenter();
        getHistoryList();
    }

    /**
     * 下面就是从SharedPreferences 里面读取用户保存的区域信息数据
     */
    private void initData() {
        SharedPreferences bestTimePre = getSharedPreferences("courier_param", MODE_PRIVATE);
        // Missing keys yield "", so the trims below always get a string and the region label falls
        // back to "未知".
        String cityName = bestTimePre.getString("user_xzq_name", "");
        String xzqcode = bestTimePre.getString("user_xzq_number", "");
        if (mRegionItem == null) {
            mRegionItem = new RegionItem();
        }
        mRegionItem.setXzqCode(xzqcode.trim());
        mRegionItem.setName(cityName.trim());
        myLandAdapter = new LandAdapter();
        historyAdapter = new HistoryAdapter();
    }

    private void initUI() {
        rv_history = (LinearLayout) findViewById(R.id.rv_history); //历史搜索布局对象
        rv_history.setVisibility(View.VISIBLE);
        tv_label = (TextView) findViewById(R.id.tv_label); //以下是搜索历史文本
        btn_delete = (TextView) findViewById(R.id.tv_delete);
        tv_title = (TextView) findViewById(com.baidu.ocr.ui.R.id.tv_title);
        tv_title.setVisibility(View.INVISIBLE);
        btn_clear = (ImageView) findViewById(R.id.btn_clear);
        btn_cancel = (TextView) findViewById(com.baidu.ocr.ui.R.id.tv_cancel);
        tv_select_city = (TextView) findViewById(R.id.tv_select_city);
        tv_select_city.setText(TextUtils.isEmpty(mRegionItem.getName()) ? "未知" : mRegionItem.getName()); //设置用户选择的区域
        et_search = (EditText) findViewById(R.id.et_search);
        btn_clear.setVisibility(View.GONE);
        list_location = (ListView) findViewById(R.id.list_location); //搜索列表
        history_loation = (ListView) findViewById(R.id.history_location); //搜索历史列表
        list_location.setAdapter(myLandAdapter);
        history_loation.setAdapter(historyAdapter);
        // result is still empty here, so the result list starts hidden.
        list_location.setVisibility(result.isEmpty() ? View.GONE : View.VISIBLE);
        //让显示区域名称的 TextView 获取焦点
        tv_select_city.setFocusable(true);
        tv_select_city.setFocusableInTouchMode(true);
        // Focus goes to the region label, so the search box is not focused when the screen opens.
        tv_select_city.requestFocus();
    }

    private void setListenter() {
        btn_delete.setOnClickListener(this);
        findViewById(com.baidu.ocr.ui.R.id.layout_root).setOnClickListener(this);
        btn_clear.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        tv_select_city.setOnClickListener(this);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a search, down to a single character; clearing the text sends
                // "" through doSearchQuery, which shows the history. The clear button is visible
                // only while there is text.
                if (s.length() > 0) {
                    //如果输入的字符长度大于0，则进行服务器请求数据
                    doSearchQuery(s.toString());
                    btn_clear.setVisibility(View.VISIBLE);
                } else {
                    doSearchQuery("");
                    btn_clear.setVisibility(View.GONE);
                }
            }
        });

        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter hides the keyboard and repeats the search the text watcher already
                // started. Input made only of spaces shows a toast instead. Both branches return
                // false, so the EditText still handles the key itself.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) { //修改回车键功能
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    String keywords = et_search.getText().toString().trim().replace(" ", "");
                    if (TextUtils.isEmpty(keywords)) {
                        showToast(R.string.error_empty_input_landmark);
                        return false;
                    }
                    doSearchQuery(keywords);
                }
                return false;
            }
        });

        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // When the box regains focus, the result list reappears only if the last
                    // search left rows in result.
                    list_location.setVisibility(result.isEmpty() ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    /**
     * 获取用户最近搜索地标列表
     */
    private void getHistoryList() {
        // The preference file name is "user_id_" followed by the courier id, so each courier keeps
        // a separate history under "land_mark_history".
        String preName = "user_id_" + LoginData.getInstance().getLoginData().getCourierId();
        SharedPreferences sp = getSharedPreferences(preName, MODE_PRIVATE);
        String history = sp.getString("land_mark_history", null);
        // A null or "" value, the form clearHistoryList writes, means no history. A parse error
        // ends the loop and keeps the entries already added.
        if (!TextUtils.isEmpty(history)) {
            try {
                JSONArray jsonArray2 = new JSONArray(history);
                for (int j = 0; j < jsonArray2.length(); j++) {
                    LandMark landMark2 = LandMark.fromJson(jsonArray2.optJSONObject(j));
                    historyList.add(landMark2);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Posted even when there is no history, so the panel shows the empty-history label.
        mHandler.sendEmptyMessage(32);
    }

    private void saveHistory(LandMark landMark) {
        String preName = "user_id_" + LoginData.getInstance().getLoginData().getCourierId();
        SharedPreferences sp = getSharedPreferences(preName, MODE_PRIVATE);
        String history = sp.getString("land_mark_history", null);
        SharedPreferences.Editor edt = sp.edit();
        // The "" written by clearHistoryList also lands here and starts a fresh one-element array.
        if (TextUtils.isEmpty(history)) { //如果该用户还没有搜索历史
            JSONArray arr = new JSONArray();
            arr.put(landMark.toJson()); //将用户选择的地标对象转换成 json
            edt.putString("land_mark_history", arr.toString());
            edt.commit();
        } else {
            //已有搜索历史时，把新地标放在最前面，再追加旧的记录
            JSONArray old = null;
            try {
                old = new JSONArray(history);
                // The chosen landmark goes first, then the older entries, skipping any whose
                // non-null name matches it; for example, old [A, B, C] with B chosen becomes [B,
                // A, C].
                JSONArray arr = new JSONArray();
                arr.put(landMark.toJson());
                for (int j = 0; j < old.length(); j++) {
                    LandMark tmpLand = LandMark.fromJson(old.optJSONObject(j));
                    if (tmpLand.getName() != null && tmpLand.getName().equals(landMark.getName())) {
                        //如果用户搜索地标与将要加入的地标名字相同，则跳过
                        continue;
                    }
                    arr.put(tmpLand.toJson());
                    // The check runs after each append, so the saved array stops at 16 entries:
                    // the new landmark plus up to 15 older ones.
                    if (arr.length() > 15) {//超过15条后不再追加
                        break;
                    }
                }
                edt.putString("land_mark_history", arr.toString());
                edt.commit();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clear:
                et_search.setText("");
                break;

            case R.id.tv_delete:
                clearHistoryList();
                break;

            case com.baidu.ocr.ui.R.id.tv_cancel:
                // Cancel finishes with RESULT_OK but no Intent, so the caller receives null data.
                setResult(RESULT_OK);
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the activity leaves the foreground.
        KeyBoardUtil.hideKeyboard(et_search, this);
    }

    /**
     * 清除历史数据
     */
    private void clearHistoryList() {
        String preName = "user_id_" + LoginData.getInstance().getLoginData().getCourierId();
        SharedPreferences sp = getSharedPreferences(preName, MODE_PRIVATE);
        SharedPreferences.Editor edt = sp.edit();
        // getHistoryList and saveHistory both treat "" as "no history" through TextUtils.isEmpty.
        edt.putString("land_mark_history", ""); //设置为空就表示清除，在读取的时候会识别
        edt.commit();
        historyList.clear(); //清除之前内存里面存放的历史数据
        if (mHandler != null) {
            // Reposting 32 redraws the now empty history with the "暂无搜索历史" label and hides the
            // delete button.
            mHandler.sendEmptyMessage(32);
        }
    }

    /**
     * 根据关键字进行 web 服务查询
     *
     * @param keywords 搜索关键字
     */
    protected void doSearchQuery(String keywords) {
        // The keyword is normalised by trimming it and removing every space, so " a b " becomes
        // "ab". The HTTP callback applies the same normalisation to the current text before it
        // compares the two.
        query = keywords.trim().replace(" ", "");
        // searchList is cleared before every query, so the next message 26 does not show rows from
        // an earlier keyword unless a response refills it.
        searchList.clear();
        if (!TextUtils.isEmpty(query)) {
            if (NetWorkState.checkNetwork(this)) {
                SearchAsyncTask task = new SearchAsyncTask();
                task.kewords = query;
                task.execute();
            } else {
                // Offline: message 1 shows the toast and both lists keep their current state.
                mHandler.sendEmptyMessage(1);
            }
        } else {
            // Empty query: searchList was just cleared, so message 26 passes on to 32 and the
            // history is shown.
            mHandler.sendEmptyMessage(26);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A returned region is applied only for request 101 with RESULT_OK and a non-null
        // "region_item".
        if (requestCode == request_code_selete_city) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                if (bundle != null && bundle.containsKey("region_item")) {
                    RegionItem xzq = (RegionItem) bundle.getSerializable("region_item");
                    if (xzq != null) {
                        //区域变化时清空之前的搜索结果
                        boolean isCodeItem = !xzq.getXzqCode().equals(mRegionItem.getXzqCode());
                        mRegionItem = xzq;
                        if (isCodeItem) {
                            searchList.clear();
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(26);
                            }
                        }
                        tv_select_city.setText(xzq.getName());
                    }
                }
            }
        }
    }

    /**
     * 搜索地标的异步网络请求
     */
    class SearchAsyncTask extends AsyncTask<Void, Void, JSONObject> {
        /**
         * The keyword is set before execute and compared in the callback with the current text.
         */
        String kewords = null;

        @Override
        protected JSONObject doInBackground(Void... params) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("keywords", kewords);
                if (mRegionItem != null && !TextUtils.isEmpty(mRegionItem.getXzqCode())) {
                    jsonObject.put("xzq", mRegionItem.getXzqCode());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            // The request is built on the main thread in onPostExecute: method
            // "searchlandmarkhint", the keyword, and "xzq" only when the region has a non-empty
            // code.
            MyHttpParams params = new MyHttpParams();
            params.put("method", "searchlandmarkhint");
            params.put("keywords", kewords);
            if (mRegionItem != null && !TextUtils.isEmpty(mRegionItem.getXzqCode())) {
                params.put("xzq", mRegionItem.getXzqCode());
            }
            RxVolleyHttpHelper.post(Util.httnurl_search, params, new MyHttpCallBack() {
                @Override
                public void suc(JSONObject obj) {
                    JSONArray jsonArray = obj.optJSONArray("histList");
                    String newquery = et_search.getText().toString().trim().replace(" ", "");
                    //查询关键字与当前输入一致时，才展示结果
                    if (jsonArray != null && jsonArray.length() > 0 && kewords.equals(newquery)) {
                        searchList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            LandMark landMark = LandMark.fromJson(jsonArray.optJSONObject(i));
                            searchList.add(landMark);
                        }
                    }
                    // Sent even when "histList" is missing or empty, so an empty answer switches
                    // the screen to history.
                    mHandler.sendEmptyMessage(26);
                }

                @Override
                public void notSuc(String msg) {
                    // Any failure reported by the callback shows the same no-network toast as an
                    // offline device.
                    mHandler.sendEmptyMessage(1);
                }
            });
        }
    }

    class LandAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The count comes from result, not searchList, so the list only changes after message
            // 26 copies the data over.
            return result == null ? 0 : result.size();

        }

        @Override
        public Object getItem(int position) {
            // getItem returns the position itself rather than a LandMark; getView reads rows
            // straight from result.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LandViewHolder viewHolder;
            // A row is inflated once and its two TextViews are cached in the tag; recycled rows
            // reuse them.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) LandAroundListSearchActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
                viewHolder = new LandViewHolder();
                convertView = inflater.inflate(R.layout.layout_land_item, null);
                convertView.setTag(viewHolder);
                viewHolder.tv_content = (TextView) convertView.findViewById(cn.udesk.R.id.content);
                viewHolder.tv_xzq = (TextView) convertView.findViewById(R.id.xzq_name);
            } else {
                viewHolder = (LandViewHolder) convertView.getTag();
            }
            final LandMark land = result.get(position);
            if (land != null) {
                String mainName = TextUtils.isEmpty(land.getName()) ? "" : land.getName(); //地标主要名称
                String cityName = TextUtils.isEmpty(land.getXzqName()) ? "" : land.getXzqName(); //行政区名称
                viewHolder.tv_content.setText(mainName); //设置主要数据
                viewHolder.tv_xzq.setText(cityName); //设置行政区名称
                // A new listener is attached on each bind, so a recycled row acts on the position
                // it currently shows.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeyBoardUtil.hideKeyboard(et_search, LandAroundListSearchActivity.this);
                        LandMark landMark = result.get(position);
                        // The region name becomes the landmark's city name before it is saved;
                        // HistoryAdapter later shows this name in front of the district name.
                        landMark.setCityName(mRegionItem.getName());
                        //保存至历史记录
                        saveHistory(landMark);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("LandMark", landMark);
                        bundle.putInt("type", SEARCH_TYPE_LISTITEM);
                        bundle.putSerializable("region_item", mRegionItem);
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
            return convertView;
        }
    }

    class HistoryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return historyList == null ? 0 : historyList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LandViewHolder viewHolder;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) LandAroundListSearchActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
                viewHolder = new LandViewHolder();
                convertView = inflater.inflate(R.layout.layout_land_item, null);
                convertView.setTag(viewHolder);
                viewHolder.tv_content = (TextView) convertView.findViewById(cn.udesk.R.id.content);
                viewHolder.tv_xzq = (TextView) convertView.findViewById(R.id.xzq_name);
            } else {
                viewHolder = (LandViewHolder) convertView.getTag();
            }

            // The address line joins the city name and the district name with no separator, so
            // city "X" and district "Y" show as "XY".
            final LandMark land = historyList.get(position);
            if (land != null) {
                //拼接城市名和区
                String cityName = "", xzqNmae = "";
                cityName = TextUtils.isEmpty(land.getCityName()) ? "" : land.getCityName();
                xzqNmae = TextUtils.isEmpty(land.getXzqName()) ? "" : land.getXzqName();
                String addrName = cityName + xzqNmae;

                String name = !TextUtils.isEmpty(land.getName()) ? land.getName() : "";
                viewHolder.tv_content.setText(name);
                viewHolder.tv_xzq.setText(addrName);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A history pick overwrites the shared mRegionItem with the landmark's
                        // city name and district number. It returns without calling saveHistory,
                        // so the stored order stays unchanged.
                        mRegionItem.setName(land.getCityName());
                        mRegionItem.setXzqCode(land.getXzqNumber());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("LandMark", land);
                        bundle.putInt("type", SEARCH_TYPE_LISTITEM);
                        bundle.putSerializable("region_item", mRegionItem);
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
            return convertView;
        }
    }

    /**
     * Holds the two TextViews of a layout_land_item row; both adapters use it as the view tag.
     */
    public class LandViewHolder {
        TextView tv_content, tv_xzq;
    }
}
