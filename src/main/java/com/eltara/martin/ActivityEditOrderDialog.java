/*
 * Dialog-style screen for editing an order's number and weight, which arrive as a JSON string in
 * the intent extra "json". onCreate parses that JSON and prefills two fields. On save, both fields
 * must be non-empty; their values are written back into the same JSONObject, passed to
 * DBHelper.updateExportOrder, and returned to the caller with RESULT_OK. Cancel finishes with no
 * result. A result for request code 4 merges company name, number and logo into the held JSON.
 */
package com.eltara.martin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.courier.R;
import com.eltara.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityEditOrderDialog extends Activity {

    private JSONObject json;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_edit_order, null);
        setContentView(view);
        if (getIntent() != null) {
            try {
                // A parse failure is only printed and leaves json null, which the check below
                // turns into an immediate finish.
                json = new JSONObject(getIntent().getStringExtra("json"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // With no parsed input there is nothing to edit, so the screen closes with a toast, and
        // the return skips all view wiring.
        if (json == null) {
            finish();
            ToastUtil.show(this, "参数错误");
            return;
        }
        EditText etNumber = view.findViewById(R.id.et_input_number);
        final EditText etWeight = view.findViewById(R.id.et_input_weight_number);
        String kuaidiNum = json.optString("kuaidinum");
        etNumber.setText(kuaidiNum);
        // Puts the cursor after the prefilled number; optString gives an empty string for a
        // missing key, so the selection is then 0.
        etNumber.setSelection(kuaidiNum.length());
        etWeight.setText(json.optString("weight"));
        final Button cancel = view.findViewById(R.id.add_weight_btn_cancel);
        Button save = view.findViewById(R.id.add_weight_btn_save);
        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String weightNum = etWeight.getText().toString();
                String number = etNumber.getText().toString();
                // The number is checked first, so when both fields are empty only the number
                // message appears.
                if (TextUtils.isEmpty(number)) {
                    com.dornemex.mylibrary.util.ToastUtil.show(ActivityEditOrderDialog.this, "单号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(weightNum)) {
                    com.dornemex.mylibrary.util.ToastUtil.show(ActivityEditOrderDialog.this, "重量不能为空");
                    return;
                }
                // The edits go into the same JSONObject that was loaded, so the database update
                // and the returned extra both carry the new values.
                try {
                    json.put("kuaidinum", number);
                    json.put("weight", weightNum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The update runs before the result is set, so the caller gets the same JSON that
                // was handed to DBHelper.
                DBHelper.updateExportOrder(ActivityEditOrderDialog.this, json);

                Intent intent = new Intent();
                intent.putExtra("json", json.toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4 with a non-null data intent and RESULT_OK is handled; the name,
        // number and logo extras are copied under the company keys.
        if (requestCode == 4 && data != null) {
            if (resultCode == RESULT_OK) {
                try {
                    json.put("companyname", data.getStringExtra("name"));
                    json.put("companynumber", data.getStringExtra("number"));
                    json.put("companylogo", data.getStringExtra("logo"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
