/*
 * Activity where the user enters a printer brand and model, which are then uploaded with a request
 * whose method is "savemismatched". Both fields are checked first, and a missing one shows a toast
 * and sends nothing. A progress message covers the request. On success the page finishes; on
 * failure it stays open and shows the server's error message.
 */
package com.eltara.martin.print;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.util.EncodeHelper;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.util.TextViewContentChecker;

import org.json.JSONObject;

public class InputBrandAndTypePage extends BaseFragmentActivity implements View.OnClickListener {

    @Click
    @FVBId(R.id.action_bar_left)
    private ImageButton mBack;
    @FVBId(R.id.action_bar_title)
    private TextView mTitle;
    @FVBId(R.id.page_input_brand)
    private EditText mBrand;
    @FVBId(R.id.page_input_type)
    private EditText mType;
    @Click
    @FVBId(R.id.page_input_ensure)
    private TextView mEnsure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_input_brand_and_type);

        // Binding has to follow setContentView, because the annotated views and click handlers are
        // looked up in that layout.
        LW.go(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_left:
                finish();
                break;
            case R.id.page_input_ensure:
                checkAndSave();
                break;
        }
    }

    private void checkAndSave() {
        // The brand is trimmed, so a brand made only of spaces counts as empty.
        String brand = mBrand.getText().toString().trim();
        if (TextUtils.isEmpty(brand)) {
            Toast.makeText(this, "请输入打印机品牌", Toast.LENGTH_SHORT).show();
            return;
        }
        // The model is validated and read through the checker, and its returned content is what
        // gets uploaded.
        TextViewContentChecker.Result result = TextViewContentChecker.checkIfNoValue(mType);
        if (!result.isOk) {
            Toast.makeText(this, "请输入打印机类型", Toast.LENGTH_SHORT).show();
            return;
        }

        // key and val are parallel arrays: each key is paired with the value at the same index,
        // and both values pass through EncodeHelper.encode.
        String[] key = new String[]{"method", "brand", "model"};
        String[] val = new String[]{"savemismatched", EncodeHelper.encode(brand), EncodeHelper.encode(result.content)};

        progressShow("正在上传打印机品牌及型号...");

        RxVolleyHttpHelper.veryEasyGet(key, val, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jobj) {
                // The progress message is hidden in both callbacks, so it closes whatever the
                // outcome.
                progressHide();
                Toast.makeText(InputBrandAndTypePage.this, "信息上传成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void notSuc(String error_msg) {
                progressHide();
                Toast.makeText(InputBrandAndTypePage.this, "信息上传失败，" + error_msg, Toast.LENGTH_SHORT).show();
            }
        });

    }
}
