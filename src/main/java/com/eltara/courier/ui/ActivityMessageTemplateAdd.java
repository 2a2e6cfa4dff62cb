/*
 * Edits an SMS template, either a new one or an existing one passed as a JSON string in the "tem"
 * extra. As the user types, a counter and billing tip track the trimmed length. Confirm validates
 * the text and may append a 【company+phone】 signature. It then checks the local database for
 * duplicates. In edit mode it updates the JSON and saves it locally. In add mode SaveTemplateTask
 * posts it to the server and stores the returned record. Back asks whether to save text that
 * matches no stored template.
 */
package com.eltara.courier.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.eltara.courier.pojo.login.LoginData;
import com.dornemex.mylibrary.db.DBHelper;
import com.dornemex.mylibrary.util.ContextUtils;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.courier.R;
import com.eltara.util.ToastUtil;
import com.eltara.util.Util;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityMessageTemplateAdd extends MyActivity implements View.OnClickListener {

    CheckBox rb_check;
    Dialog callConfirmDialog = null;
    private EditText et_message = null;
    private TextView tv_num;
    private TextView tv_message_tips;

    /**
     * Null means add mode, non-null means edit mode; this choice drives the title, the duplicate
     * check and the save path.
     */
    private JSONObject tem = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent it = getIntent();
        if (it != null && it.hasExtra("tem")) {
            String temStr = it.getStringExtra("tem");
            if (!StringUtils.isEmpty(temStr)) {
                try {
                    // A parse failure is swallowed and leaves tem null, so the screen falls back
                    // to add mode.
                    tem = new JSONObject(temStr);
                } catch (Exception ex) {
                }
            }
        }
        setContentView(R.layout.activity_message_model_add);
        setStatusBarTintColor(R.color.colorPrimaryDark);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        if (tem != null) {
            // The title becomes "Edit template" only in edit mode.
            tvTitle.setText("编辑模板");
        }
        findViewById(R.id.layout_share).setOnClickListener(this);
        findViewById(R.id.btn_help).setOnClickListener(this);
        findViewById(R.id.btn_tips).setOnClickListener(this);
        rb_check = (CheckBox) findViewById(R.id.rb_check);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.layout_shared).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        et_message = (EditText) findViewById(R.id.et_message);
        tv_num = (TextView) findViewById(R.id.tv_num);
        tv_message_tips = (TextView) findViewById(R.id.tv_message_tips);
        et_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setMessageNum(s);
            }
        });
        if (tem != null) {
            // setText fires afterTextChanged, so the counter and tip are filled in for the loaded
            // text too.
            et_message.setText(tem.optString("sms"));
            int length = StringUtils.getString(et_message.getText()
                    .toString()).length();
            // Moves the cursor to the end of the loaded text.
            et_message.setSelection(length);
            rb_check.setChecked(tem.optInt("shared") == 1);
        }
    }

    /**
     * Counts trimmed characters and picks a tip by threshold. 200 or more shows a warning and a
     * toast on every change; 140 or more means billed as 3 messages; 70 or more means 2. Below 70
     * the tip is cleared. For 85 characters the counter reads "85/70", with the two digits of "85"
     * in orange. At exactly 70 the tip appears but the digits keep the primary colour, since the
     * colour test is > 70.
     */
    private void setMessageNum(CharSequence s) {
        int num = 0;
        if (StringUtils.isEmpty(s.toString().trim())) {
            num = 0;
        } else {
            num = s.toString().trim().length();
        }
        if (num >= 200) {
            ToastUtil.show("最多可输入200个字");
            tv_message_tips.setText("一次最多输入200个字");
            tv_message_tips.setTextColor(ContextCompat.getColor(ContextUtils.getContext(), R.color.orange_ff7f02));
        } else if (num >= 140) {
            tv_message_tips.setText("超过140按3条计费");
            tv_message_tips.setTextColor(ContextCompat.getColor(ContextUtils.getContext(), R.color.textColor_888888));
        } else if (num >= 70) {
            tv_message_tips.setText("超过70按2条计费");
            tv_message_tips.setTextColor(ContextCompat.getColor(ContextUtils.getContext(), R.color.textColor_888888));
        } else {
            tv_message_tips.setText("");
        }
        String content = String.valueOf(num) + "/70";
        SpannableStringBuilder sb = new SpannableStringBuilder(content);
        int start = 0;
        // The span covers only the digits of num, never the "/70".
        int end = start + String.valueOf(num).length();
        if (num > 70) {
            sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ContextUtils.getContext(), R.color.orange_ff7f02)), start, end, Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ContextUtils.getContext(), R.color.colorPrimary)), start, end, Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tv_num.setText(sb);
    }

    @Override
    public void onClick(View v) {
        et_message.clearFocus();
        switch (v.getId()) {
            case R.id.btn_back: {
                String sms = et_message.getText().toString();
                if (sms != null) {
                    // Only the last newline is cut, and then the rest is trimmed, so "abc\n\n"
                    // becomes "abc".
                    if (sms.endsWith("\n")) {
                        int index = sms.lastIndexOf("\n");
                        sms = sms.substring(0, index).trim();
                    }
                    if (!StringUtils.isEmpty(sms)) {
                        // The dialog only appears when no stored template has exactly this
                        // content; the break skips finish so the dialog stays open.
                        List<JSONObject> olds = DBHelper.getSmsTemplateByContent(this, sms);
                        if (olds == null || olds.size() == 0) {
                            showConfirmDialog();
                            break;
                        }
                    }
                }
                finish();
                break;
            }
            case R.id.layout_share:
                rb_check.setChecked(rb_check.isChecked() ? false : true);
                break;
            case R.id.btn_help:
            case R.id.btn_tips:
                Intent intent = new Intent(this, ActivityMessageTemplateDesc.class);
                startActivity(intent);
                break;
            case R.id.btn_confirm:
                String sms = et_message.getText().toString();
                // Checked before newline trimming, so text that is only whitespace gets past this
                // test.
                if (StringUtils.isEmpty(sms)) {
                    Toast.makeText(this, "请添加短信模板内容", Toast.LENGTH_LONG).show();
                    return;
                }
                if (sms.endsWith("\n")) {
                    int index = sms.lastIndexOf("\n");
                    sms = sms.substring(0, index).trim();
                }
                // When getTelnum finds nothing, the sender signature is appended below.
                String phone = StringUtils.getTelnum(sms);
                String lastPrex = "【" + LoginData.getInstance().
                        getLoginData().getCompanyName() + LoginData.getInstance
                        ().getLoginData().getPhone() + "】";
                // Rejects text whose spaces-stripped form lies inside the signature, such as just
                // the company name. It also rejects text that isCellPhone accepts.
                if (lastPrex.contains(sms.replaceAll(" ", "")) || StringUtils.isCellPhone(sms)) {
                    Toast.makeText(this, "内容不合法", Toast.LENGTH_LONG).show();
                    return;
                }
                if (StringUtils.isEmpty(phone)) {
                    sms += lastPrex;
                }
                List<JSONObject> olds = DBHelper.getSmsTemplateByContent(this, sms);
                // Duplicates are refused only in add mode and only when exactly one stored
                // template matches.
                if (olds != null && olds.size() == 1 && tem == null) {
                    Toast.makeText(this, "模板已存在", Toast.LENGTH_LONG).show();
                    return;
                }
                boolean isShare = rb_check.isChecked();
                // Edit mode only saves locally: it stamps isModified = 1 and lastModify in epoch
                // milliseconds, then saves and finishes without a server call.
                if (tem != null) {
                    try {
                        tem.put("sms", sms);
                        tem.put("shared", isShare ? 1 : 0);
                        tem.put("isModified", 1);
                        tem.put("lastModify", System.currentTimeMillis());
                    } catch (Exception ex) {
                    }
                    DBHelper.saveSmsTemplate(this, tem);
                    finish();
                } else {
                    // Fields are set before execute because doInBackground reads them on another
                    // thread.
                    SaveTemplateTask task = new SaveTemplateTask();
                    task.sms = sms;
                    task.isShare = isShare;
                    task.execute();
                }
                break;
            case R.id.layout_shared: {
                Intent itt = new Intent(this, ActivityMessageTemplatesCommon.class);
                startActivityForResult(itt, 1);
            }
            break;
            default:
                break;
        }
    }

    private void showConfirmDialog() {
        // A new dialog is built only if none is currently showing, so repeated back taps do not
        // stack dialogs.
        if (callConfirmDialog == null || !callConfirmDialog.isShowing()) {
            callConfirmDialog = new Dialog(this);
            callConfirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View dialog = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_dialog_2, null);
            TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
            TextView tv_tip = (TextView) dialog.findViewById(R.id.tv_tips);
            TextView btn_left = (TextView) dialog.findViewById(R.id.btn_ok);
            TextView btn_right = (TextView) dialog.findViewById(R.id.btn_cancel);
            tv_content.setText("是否需要保存模板内容？");
            tv_tip.setVisibility(View.GONE);
            // btn_ok leaves without saving.
            btn_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dissMissCallConfrimDialog();
                    finish();
                }
            });
            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dissMissCallConfrimDialog();
                    // Runs the full confirm path, with the same validation and duplicate checks,
                    // instead of saving directly.
                    findViewById(R.id.btn_confirm).performClick();
                }
            });
            callConfirmDialog.setCanceledOnTouchOutside(false);
            callConfirmDialog.setContentView(dialog);
            callConfirmDialog.show();
        }
    }

    private void dissMissCallConfrimDialog() {
        if (callConfirmDialog != null && callConfirmDialog.isShowing()) {
            callConfirmDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from the shared-templates list; the chosen template's "sms"
        // replaces the editor text, with the cursor at the end.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    if (data.hasExtra("model")) {
                        String model = data.getStringExtra("model");
                        try {
                            JSONObject jo = new JSONObject(model);
                            et_message.setText(jo.optString("sms"));
                            et_message.setSelection(jo.optString("sms").length());
                        } catch (Exception ex) {
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends one template to the "savesmstemplate" API off the main thread while a loading dialog
     * is shown.
     */
    class SaveTemplateTask extends AsyncTask<Void, Void, JSONObject> {

        private String sms;
        private boolean isShare = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingDialog("正在保存模板信息...", null);
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            // The request body has the form {"list":[{"sms":…,"shared":0|1}]}, plus "id" when tem
            // is set.
            JSONObject listJson = new JSONObject();
            JSONObject json = new JSONObject();
            JSONArray arr = new JSONArray();
            try {
                json.put("sms", sms);
                json.put("shared", isShare ? 1 : 0);
                if (tem != null)
                    json.put("id", tem.optLong("id"));
                arr.put(json);
                listJson.put("list", arr);
            } catch (Exception e) {
            }
            // Util.callApi runs on the background thread; its result goes to onPostExecute.
            return Util.callApi(Util.httpurl, "savesmstemplate", listJson);
        }

        @Override
        protected void onPostExecute(JSONObject tem) {
            dismissLoadingDialog();
            // A null response closes the loading dialog and leaves the screen open without any
            // message.
            if (tem != null) {
                if (Util.isSuccess(tem)) {
                    JSONArray arr = tem.optJSONArray("list");
                    if (arr != null) {
                        try {
                            // Only the first returned item is stored locally.
                            JSONObject item = arr.getJSONObject(0);
                            if (item != null) {
                                DBHelper.saveSmsTemplate(ActivityMessageTemplateAdd.this, item);
                                // The toast tells the user that more than 70 characters will be
                                // sent as two messages.
                                if (sms.length() > 70) {
                                    Toast.makeText(ActivityMessageTemplateAdd.this, "模板已保存,超过70字将会拆成2条发送", Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(ActivityMessageTemplateAdd.this, "模板已保存", Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (Exception ex) {
                        }
                    }
                    // Finishes on any success response, even when no list came back to store.
                    finish();
                } else {
                    Toast.makeText(ActivityMessageTemplateAdd.this, "模板保存失败", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
