/*
 * Screen for editing either a station name or a contact phone number, chosen by the "type" extra
 * of the launching intent. initData fills the editor and title from the intent extras. The save
 * click then validates the text against the rules for that type. A changed value goes back to the
 * caller as RESULT_OK with "extra_result_type" (1 or 2) and "extra_result_data". Back, the back
 * button and an unchanged value close nothing with a result or stay open.
 */
package com.eltara.courier.pdo.apply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.ext.StringExtKt;
import com.eltara.courier.base.ext.ValidatorKt;

public class ModifyInfoActivity extends BaseFragmentActivity implements View.OnClickListener {
    @Click
    @FVBId(R.id.modify_save)
    private TextView mSave;
    @FVBId(R.id.modify_title)
    private TextView mTitle;
    @FVBId(R.id.modify_content)
    private EditText mContent;
    @Click
    @FVBId(R.id.iv_locate)
    private ImageView ivLocate;
    @FVBId(R.id.tv_xzq_name)
    private TextView tvXzqName;
    @Click
    @FVBId(R.id.modify_back)
    private ImageButton mBack;

    /**
     * Original text from the "value" extra; save compares against it to detect whether anything
     * changed.
     */
    private String srcValue;
    /**
     * Stays -1 unless the type extra is "name" or "phone"; for any other type neither validation
     * block runs on save.
     */
    private int modifyType = -1;
    public static final int MODIFY_TYPE_NAME = 1;
    public static final int MODIFY_TYPE_PHONE = 2;

    private String name;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_info);
        LW.go(this);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        srcValue = intent.getStringExtra("value"); // 传入的值
        // For the phone type this is replaced by the edited value just below, so the extra matters
        // only for other types.
        phone = intent.getStringExtra("phone");

        mContent.setText(srcValue);
        // Puts the cursor after the existing text so the user can append or delete from the end.
        mContent.setSelection(srcValue.length());
        String title = "";
        switch (type) {
            case "name":
                name = srcValue;
                modifyType = MODIFY_TYPE_NAME;
                title = "修改网点名称";
                break;
            case "phone":
                phone = srcValue;
                modifyType = MODIFY_TYPE_PHONE;
                title = "修改联系电话";
                break;
        }
        mTitle.setText(title);
    }

    /**
     * Finishes without calling setResult, so unless save already set one the caller receives
     * RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify_back:
                finish();
                break;

            // Name checks run in a fixed order and stop at the first failure, so only one toast
            // shows; e.g. "A B" passes the length checks (3 chars) but is rejected by the no-Han
            // check before the space check is reached.
            case R.id.modify_save:
                String newData = mContent.getText().toString();
                if (modifyType == MODIFY_TYPE_NAME) {
                    if (newData.contains("快递100")) {
                        showToast("网点名称不能包含“快递100”");
                        return;
                    }

                    if (newData.length() > 12) {
                        showToast("网点名称不能超过12个字");
                        return;
                    }
                    if (newData.length() < 2) {
                        showToast("驿站名称不能低于2个字");
                        return;
                    }
                    if (StringExtKt.checkMatch(newData, "((?![\\u4e00-\\u9fa5]).)*")) { // 全为非汉字
                        showToast("驿站名称不能为纯数字或纯字母");
                        return;
                    }
                    if (newData.contains(" ")) {
                        showToast("驿站名称不能包含空格");
                        return;
                    }
                }
                if (modifyType == MODIFY_TYPE_PHONE) {
                    if (!ValidatorKt.isMobile(newData)) {
                        showToast("驿站电话格式不正确");
                        return;
                    }
                }

                // Comparison is on the raw text, so an identical value only shows a toast and the
                // screen stays open.
                if (newData.equals(srcValue)) {
                    showToast("无修改");
                } else {
                    Intent i = new Intent();
                    switch (modifyType) {
                        case MODIFY_TYPE_NAME:
                            name = newData;
                            i.putExtra("extra_result_type", MODIFY_TYPE_NAME);
                            i.putExtra("extra_result_data", name);

                            break;
                        case MODIFY_TYPE_PHONE:
                            phone = newData;
                            i.putExtra("extra_result_type", MODIFY_TYPE_PHONE);
                            i.putExtra("extra_result_data", phone);
                            break;
                    }
                    // The result is set before closing so the caller sees RESULT_OK; onBackPressed
                    // here only calls finish.
                    setResult(RESULT_OK, i);
                    onBackPressed();
                }
                break;
        }
    }
}
