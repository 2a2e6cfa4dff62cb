/*
 * Renames a print box. childCreateThing shows a save button in the title bar and fills the text
 * box from the name extra, with the cursor at its end. Tapping save checks the text and sends it,
 * together with the siid and upsign extras, through CourierHelperApi. On success the new name goes
 * back to the caller under the name key with RESULT_OK and the screen closes; on failure a toast
 * shows the error and the screen stays open.
 */
package com.eltara.martin.mine.view.printer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;

public class ChangePrintBoxNamePage extends TitleFragmentActivity {

    @FVBId(R.id.page_change_print_box_name_et)
    private EditText mName;

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            // textRight is the save button made visible in childCreateThing.
            case R.id.textRight:
                saveName();
                break;
        }
    }

    private void saveName() {
        // The text is not trimmed, so only a truly empty name is rejected; a name of spaces is
        // sent as is.
        final String name = mName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入名字", Toast.LENGTH_SHORT).show();
            return;
        }

        CourierHelperApi.changePrintBoxName(name, getIntent().getStringExtra("siid"), getIntent().getStringExtra("upsign"),
                new CourierHelperApi.ChangePrintBoxNameCallBack() {
                    @Override
                    public void changeSuc() {
                        showToast("修改成功");
                        Intent intent = new Intent();
                        intent.putExtra("name", name);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void changeFail(String errorMsg) {
                        showToast("修改失败，" + errorMsg);
                    }
                });
    }

    @Override
    protected void childCreateThing() {
        mTextRight.setVisibility(View.VISIBLE);
        mTextRight.setText("保存");
        String name = getIntent().getStringExtra("name");
        mName.setText(getIntent().getStringExtra("name"));
        // The name extra must be present, since its length places the cursor after the last
        // character.
        mName.setSelection(name.length());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_change_print_box_name;
    }

    @Override
    protected String getTitleText() {
        return "修改名字";
    }
}
