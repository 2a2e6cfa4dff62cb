/*
 * Shows a title-less dialog with the number and weight of one saved order. On save, it writes both
 * back through DBHelper to the export list or the input list, whichever still holds the row. The
 * row is matched by the id and original number from the intent, not by the edited text, so a
 * changed number still finds its row. Only a successful save sets RESULT_OK; cancel, or a row gone
 * from both lists, finishes without a result.
 */
package com.google.zxing.widget;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.eltara.courier.R;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.courier.base.ext.ToastExtKt;

import org.json.JSONObject;

import java.util.List;

/**
 * Dialog-styled page of the scan screen's export/storage list: edits the express number and the
 * weight of one saved row. The caller passes the row's "nu", "weight" and "id"; the row is looked
 * up in the export list, then in the storage (input) list, by id and number, and saved in the list
 * it belongs to. Returns RESULT_OK after a save, so the caller reloads its list.
 */
public class ActivityEditOrderDialog extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_edit_order, null);
        setContentView(view);

        final String oldNumber = getIntent().getStringExtra("nu");
        final String oldWeight = getIntent().getStringExtra("weight");
        // Without an "id" extra the id is -1, which contains never matches, because rows lacking
        // an id read as -2.
        final long id = getIntent().getLongExtra("id", -1L);

        final EditText etNumber = view.findViewById(R.id.et_input_number);
        final EditText etWeight = view.findViewById(R.id.et_input_weight_number);
        // With no "nu" extra the field starts empty, and contains matches on id alone.
        if (oldNumber != null) {
            etNumber.setText(oldNumber);
            etNumber.setSelection(oldNumber.length());
        }
        etWeight.setText(oldWeight);

        Button save = view.findViewById(R.id.add_weight_btn_save);
        Button cancel = view.findViewById(R.id.add_weight_btn_cancel);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = etNumber.getText().toString().trim();
                String weight = etWeight.getText().toString().trim();
                // Both fields are checked after trimming, so whitespace-only input shows a toast
                // and keeps the dialog open.
                if (TextUtils.isEmpty(number)) {
                    ToastExtKt.toast("单号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(weight)) {
                    ToastExtKt.toast("重量不能为空");
                    return;
                }
                // The export list is searched first, so a row whose id and number appear in both
                // lists is saved to the export list only.
                if (contains(DBHelper.getAllExportOrders(ActivityEditOrderDialog.this), id, oldNumber)) {
                    DBHelper.updateExportOrder(ActivityEditOrderDialog.this, weight, number, id);
                } else if (contains(DBHelper.getAllInputOrders(ActivityEditOrderDialog.this), id, oldNumber)) {
                    DBHelper.updateInputOrder(ActivityEditOrderDialog.this, weight, number, id);
                } else {
                    // The row is in neither list, so nothing is written and the dialog closes
                    // without RESULT_OK.
                    ToastExtKt.toast("该单号已不在列表中");
                    finish();
                    return;
                }
                setResult(RESULT_OK);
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

    /** Whether the list holds the row with this id (and, when known, this number). */
    private static boolean contains(List<JSONObject> orders, long id, String number) {
        if (orders == null) {
            return false;
        }
        for (JSONObject order : orders) {
            // Example: id 7 with number "A1" matches a row {"id":7,"kuaidinum":"A1"}, but not a
            // row with id 7 and another number.
            if (order.optLong("id", -2L) == id
                    && (number == null || number.equals(order.optString("kuaidinum")))) {
                return true;
            }
        }
        return false;
    }
}
