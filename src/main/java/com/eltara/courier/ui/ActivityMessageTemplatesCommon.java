/*
 * Shows shared SMS templates fetched from a server and returns the one the user picks to the
 * caller. onCreate and every edit of the search box call doSearch, which checks the network and
 * starts a GetTemplateTask that posts the keywords to the "getsharedsmstemplate" call off the main
 * thread. onPostExecute then replaces the contents of the shared list field and notifies the
 * adapter, which reads that same field for each row. Each row shows its "sms" text with colored
 * ranges from its "color" JSON, and its add button returns that template's JSON string under the
 * "model" extra with RESULT_OK.
 */
package com.eltara.courier.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.courier.R;
import com.eltara.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityMessageTemplatesCommon extends MyActivity implements View.OnClickListener {

    TextView tv_title;
    ListView lv_zrc;
    /**
     * Rows the adapter reads; they are cleared and refilled in place on the main thread in
     * onPostExecute, so the adapter always sees the current reference.
     */
    private List<JSONObject> list;
    private MyAdapterForZrc adapterForZrc = null;
    TextView et_search;
    TextView btn_search;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_message_model_list_common);
        setStatusBarTintColor(R.color.colorPrimaryDark);
        findViewById(R.id.btn_back).setOnClickListener(this);
        tv_title = (TextView)findViewById(R.id.tv_title);
        lv_zrc = (ListView)findViewById(R.id.lv_zrc);
        list = new ArrayList<>();
        et_search = (EditText) findViewById(R.id.tv_search);
        btn_search = (TextView) findViewById(R.id.btn_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString();
                // Both branches pass the text on as is, so clearing the box requests the
                // unfiltered list with keywords "".
                if (!StringUtils.isEmpty(key)){
                    doSearch(key);
                }else {
                    doSearch("");
                }
            }
        });
        btn_search.setOnClickListener(this);
        findViewById(R.id.btn_tips).setOnClickListener(this);
        adapterForZrc = new MyAdapterForZrc(list);
        lv_zrc.setAdapter(adapterForZrc);
        // Moving focus to the title keeps the search field from holding the initial focus when the
        // screen opens.
        tv_title.setFocusable(true);
        tv_title.setFocusableInTouchMode(true);
        tv_title.requestFocus();
        // Loads the unfiltered list on start; the adapter must already be attached so
        // onPostExecute can notify it.
        doSearch("");
    }

    /**
     * Without network only a toast is shown and the rows stay unchanged. Otherwise a new task is
     * built for each call, because an AsyncTask instance can run only once.
     */
    void doSearch(String keywords){
        if (Util.checkNetwork(this)) {
            GetTemplateTask task = new GetTemplateTask();
            task.keywords = keywords;
            task.execute();
        } else {
            Toast.makeText(this, R.string.error_no_network, Toast.LENGTH_LONG).show();
        }
    }

    class GetTemplateTask extends AsyncTask<Void, Void, JSONObject> {
        /**
         * Set by doSearch before execute; stays "" if the task is run without it.
         */
        private String keywords = "";

        public GetTemplateTask() {
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            JSONObject json = new JSONObject();
            try {
                // The request body is a single field, for example {"keywords":"abc"} for the text
                // abc.
                json.put("keywords", keywords);
            } catch (Exception e) {

            }
            // Runs on a worker thread; the returned object goes straight to onPostExecute.
            return Util.callApi(Util.httpurl, "getsharedsmstemplate", json);
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            // If the call does not succeed, the rows from the previous search stay on screen.
            if (Util.isSuccess(result)) {
                JSONArray jsonArray = result.optJSONArray("list");
                // A missing or empty "list" clears the rows from the previous search.
                List<JSONObject> items = new ArrayList<>();
                for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                    items.add(jsonArray.optJSONObject(i));
                }
                list.clear();
                list.addAll(items);
                adapterForZrc.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.btn_tips:
                Intent intent = new Intent(this,ActivityMessageTemplateDesc.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    private class MyAdapterForZrc extends BaseAdapter {

        public MyAdapterForZrc(List<JSONObject> list) {

        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as its id; the ids are not stable across searches.
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final JSONObject ob = (JSONObject) getItem(position);
            ViewHolder viewHolder;
            // A recycled row reuses the child views cached in its tag, so findViewById runs only
            // when a row is first inflated.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(ActivityMessageTemplatesCommon.this).inflate(R.layout.layout_message_model_item_common, null);
                viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_model_content);
                viewHolder.tv_check = (TextView) convertView.findViewById(R.id.tv_check);
                viewHolder.btn_add = (ImageView) convertView.findViewById(R.id.btn_add);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // optString gives "" for a missing key, so a template without "color" takes the
            // plain-text branch of setColorText.
            setColorText(viewHolder.tv_content,ob.optString("color"),ob.optString("sms"));
            // A missing "check" reads as false, which hides the mark.
            boolean isCheck = ob.optBoolean("check",false);
            if (isCheck){
                viewHolder.tv_check.setVisibility(View.VISIBLE);
            }else {
                viewHolder.tv_check.setVisibility(View.GONE);
            }
            // The listener is set again on every bind so that a recycled row returns the template
            // at its current position rather than the one it first showed.
            viewHolder.btn_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("model", list.get(position).toString());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });

            return convertView;
        }
    }

    /**
     * Each entry of the color array colors one range of content. For example,
     * [{"color":c,"start":0,"end":3}] colors the first three characters. A missing start or end
     * reads as 0. If the array fails to parse or a range falls outside content, the exception is
     * caught and tv is not updated at all.
     */
    void setColorText(TextView tv, String color, String content) {
        if (!StringUtils.isEmpty(color)) {
            try {
                JSONArray colors = new JSONArray(color);
                SpannableStringBuilder sb = new SpannableStringBuilder(content);
                for (int i = 0; i < colors.length(); i++) {
                    JSONObject item = colors.getJSONObject(i);
                    int colorInt = item.optInt("color");
                    int start = item.optInt("start");
                    int end = item.optInt("end");
                    ForegroundColorSpan provincialSpan1 = new ForegroundColorSpan(colorInt);
                    // INCLUSIVE_EXCLUSIVE extends the color to text inserted at start but not to
                    // text inserted at end.
                    sb.setSpan(provincialSpan1, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                tv.setText(sb);
            } catch (Exception e) {

            }
        } else {
            tv.setText(content);
        }
    }

    class ViewHolder {
        TextView tv_content;
        ImageView btn_add;
        TextView tv_check;
    }
}
