/*
 * Searches the SMS templates stored on the device and lets the user pick, edit or delete one.
 * onCreate loads every non-deleted template from DBHelper into all, and doSearch copies the
 * matches into list, which the adapter renders. Deleting flags the template as deleted and
 * modified, saves it, and drops it from both lists. Editing opens ActivityMessageTemplateAdd for a
 * result, after which all is reloaded and the current search text is applied again. Tapping a row
 * returns its JSON under the "tem" extra with RESULT_OK; the back button returns RESULT_CANCELED.
 */
package com.eltara.courier.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dornemex.mylibrary.db.DBHelper;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.courier.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMessageTemplatesSearch extends MyActivity implements View.OnClickListener {

    EditText et_search;
    ListView lv_tems;
    private List<JSONObject> list;
    /**
     * Snapshot of the non-deleted templates from the database. list holds the filtered subset on
     * screen, and a removal must be applied to both or later searches bring the row back.
     */
    private List<JSONObject> all;
    private MyAdapter mAdapter;
    /**
     * Lets onActivityResult recognise the return from the edit screen.
     */
    private static final int request_code_add = 102;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ArrayList<>();
        // Loaded before any view exists, because the doSearch call at the end of onCreate filters
        // it.
        all = DBHelper.getAllSmsTemplateNotDelete(this);
        setContentView(R.layout.activity_templates_search);
        setStatusBarTintColor(R.color.colorPrimaryDark);

        findViewById(R.id.btn_back).setOnClickListener(this);
        lv_tems = (ListView) findViewById(R.id.lv_tems);
        et_search = (EditText) findViewById(R.id.et_search);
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
                // Every edit filters the in-memory list; no database or network access happens
                // here.
                doSearch(key);
            }
        });

        // The adapter must exist before doSearch, which calls notifyDataSetChanged on it.
        mAdapter = new MyAdapter();
        lv_tems.setAdapter(mAdapter);
        doSearch("");
    }

    /**
     * The match is a case-sensitive substring test on "sms": key "abc" matches "xabcx" but not
     * "ABC". An empty key skips the filter and copies all of all.
     */
    private void doSearch(String key){
        List<JSONObject> result = new ArrayList<>();
        if (!StringUtils.isEmpty(key)){
            for (int i = 0; i < all.size(); i++) {
                JSONObject item = all.get(i);
                if (item.optString("sms", "").contains(key)) {
                    result.add(item);
                }
            }
        }else {
            result.addAll(all);
        }
        // list is refilled in place so the adapter keeps reading the same object.
        list.clear();
        list.addAll(result);
        mAdapter.notifyDataSetChanged();;
    }

    /**
     * position indexes the filtered list, not all. The view with id btn_ok is labelled cancel and
     * the one with id btn_cancel is labelled confirm; each handler acts on its label.
     */
    void showDeleteConfirmDialog(final int position) {
        final Dialog callConfirmDialog = new Dialog(this);
        callConfirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = factory.inflate(R.layout.layout_dialog_2, null);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        TextView tv_tip = (TextView) view.findViewById(R.id.tv_tips);
        TextView btn_left = (TextView) view.findViewById(R.id.btn_ok);
        TextView btn_right = (TextView) view.findViewById(R.id.btn_cancel);
        btn_left.setText(R.string.operation_cancel);
        btn_right.setText(R.string.op_confirm);
        tv_content.setText("确定删除吗？");
        tv_tip.setVisibility(View.GONE);

        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callConfirmDialog.dismiss();
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callConfirmDialog.dismiss();
                JSONObject item = list.get(position);
                try {
                    // A soft delete: the row stays in the database with isDelete, isModified and a
                    // lastModify timestamp set, and saveSmsTemplate writes the change.
                    item.put("isDelete", 1);
                    item.put("isModified", 1);
                    item.put("lastModify", System.currentTimeMillis());
                    DBHelper.saveSmsTemplate(ActivityMessageTemplatesSearch.this, item);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // all.remove matches by reference, because JSONObject keeps Object's equals. It
                // finds the row because list holds the same objects that were taken from all.
                list.remove(position);
                // keep later searches from showing the deleted template again
                all.remove(item);
                mAdapter.notifyDataSetChanged();
            }
        });
        callConfirmDialog.setCanceledOnTouchOutside(false);
        callConfirmDialog.setContentView(view);
        callConfirmDialog.show();

    }

    /**
     * Shows the info dialog for a template that is in use; it only offers a dismiss button.
     */
    void showDeleteConfirmDialog() {
        LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = factory.inflate(R.layout.layout_dialog_confirm, null);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        TextView btn_left = (TextView) view.findViewById(R.id.btn_ok);
        btn_left.setText(R.string.tv_i_know);
        tv_content.setText("正在使用的模板，不能删除");
        final Dialog callConfirmDialog = new Dialog(this);
        callConfirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callConfirmDialog.dismiss();
            }
        });
        callConfirmDialog.setCanceledOnTouchOutside(false);
        callConfirmDialog.setContentView(view);
        callConfirmDialog.show();
    }

    private  class MyAdapter extends BaseAdapter {

        public MyAdapter() {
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
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            JSONObject ob = (JSONObject) getItem(position);
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(ActivityMessageTemplatesSearch.this).inflate(R.layout.layout_message_model_item, null);
                viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_model_content);
                viewHolder.tv_check = (TextView) convertView.findViewById(R.id.tv_check);
                viewHolder.image_drag = (ImageView) convertView.findViewById(R.id.drag_handle);
                viewHolder.btn_delete = (TextView) convertView.findViewById(R.id.btn_delete);
                viewHolder.btn_edit = (TextView) convertView.findViewById(R.id.btn_et);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // This screen hides the drag handle from the row layout.
            viewHolder.image_drag.setVisibility(View.GONE);
            setColorText(viewHolder.tv_content,ob.optString("color"),ob.optString("sms"));
            boolean isCheck = ob.optBoolean("check",false);
            if (isCheck){
                viewHolder.tv_check.setVisibility(View.VISIBLE);
            }else {
                viewHolder.tv_check.setVisibility(View.GONE);
            }
            viewHolder.btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A missing "isSelected" reads as 0, so only a value of 1 blocks deletion.
                    if (list.get(position).optInt("isSelected") == 1) {
                        //正在使用的模板，不能删除
                        showDeleteConfirmDialog();
                    } else {
                        //确定删除吗？
                        showDeleteConfirmDialog(position);
                    }
                }
            });
            viewHolder.btn_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JSONObject item = list.get(position);
                    Intent intent = new Intent(ActivityMessageTemplatesSearch.this,ActivityMessageTemplateAdd.class);
                    intent.putExtra("tem",item.toString());
                    // The reply is handled in onActivityResult whatever result code the edit
                    // screen returns.
                    startActivityForResult(intent,request_code_add);
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // After a deletion shrinks list, a row still on screen may carry a position
                    // past its end until it is bound again.
                    if (position >= list.size()) return;
                    JSONObject item = list.get(position);
                     if (item!=null){
                         Intent intent = new Intent();
                         intent.putExtra("tem", item.toString());
                         setResult(Activity.RESULT_OK, intent);
                         finish();
                         // Replaces the default exit animation with the short fade used elsewhere
                         // on this screen.
                         overridePendingTransition(R.anim.fade_in_100, R.anim.fade_out_100);
                     }
                }
            });

            return convertView;
        }
    }

    class ViewHolder {
        ImageView image_drag;
        LinearLayout layout_left;
        LinearLayout layout_right;
        TextView tv_content;
        TextView tv_check;
        TextView btn_delete;
        TextView btn_edit;
    }

    /**
     * Same behaviour as setColorText in the shared-template screen. A color array such as
     * [{"color":c,"start":2,"end":5}] colors characters 2 to 4; on a parse or range error tv keeps
     * its old text.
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
                    sb.setSpan(provincialSpan1, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                tv.setText(sb);
            } catch (Exception e) {

            }
        } else {
            tv.setText(content);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // The result is set before finish so the caller receives RESULT_CANCELED.
                setResult(Activity.RESULT_CANCELED);
                finish();
                overridePendingTransition(R.anim.fade_in_100, R.anim.fade_out_100);
                break;
            default:
                break;
        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(Activity.RESULT_CANCELED);
        finish();
        overridePendingTransition(R.anim.fade_in_100, R.anim.fade_out_100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads on any result code, including cancel, and reapplies the text still in the search
        // box, so the filter the user typed survives an edit.
        if (requestCode == request_code_add ){
            all = DBHelper.getAllSmsTemplateNotDelete(this);
            String s = et_search.getEditableText().toString();
            doSearch(s);
        }
    }
}
