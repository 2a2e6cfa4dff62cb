/*
 * Edits one field of a station's info, either its name or its contact phone, and saves it together
 * with the unchanged fields. initData reads the field type and its current value from the intent,
 * plus the other fields that must be sent back with the update. The save button validates the
 * typed text according to modifyType, refuses a save with no change, writes the new text into name
 * or phone, and calls updateInfo. updateInfo sends a GET request and, on success, finishes with
 * RESULT_OK so the caller can reload.
 */
package com.eltara.martin.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.courier.base.ext.StringExtKt;
import com.eltara.courier.base.ext.ValidatorKt;
import com.eltara.martin.BaseFragmentActivity;

import java.net.URLEncoder;

import org.json.JSONObject;

public class ModifyInfoActivity extends BaseFragmentActivity implements View.OnClickListener {

    //不可编辑 小区名称
    @FVBId(R.id.ll_xzq)
    private TextView tvXzqName;

    @Click
    @FVBId(R.id.iv_xzq_locate)
    private ImageView ivLocate;

    /**
     * Value the field had on entry; used to pre-fill the editor and to detect "no change" on save.
     */
    private String srcValue;
    private String phone;
    private String address;
    private String xzqName;
    /**
     * status and notice are never edited here; they are only echoed back in the update request.
     */
    private String status;
    private String notice;

    @Click
    @FVBId(R.id.modify_save)
    private TextView mSave;

    @Click
    @FVBId(R.id.modify_back)
    private ImageButton mBack;

    @FVBId(R.id.modify_title)
    private TextView mTitle;

    @FVBId(R.id.modify_content)
    private EditText mContent;

    //修改网点名称是原值
    private String name;

    //修改的类型（修改网点名称或电话）
    private int modifyType = -1;

    private final int MODIFY_TYPE_NAME = 1;
    private final int MODIFY_TYPE_PHONE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_info);
        LW.go(this);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // "type" selects the field ("name" or "phone") and "value" is its current content.
        String typeName = intent.getStringExtra("type");
        srcValue = intent.getStringExtra("value");
        name = intent.getStringExtra("name");
        phone = intent.getStringExtra("phone");
        address = intent.getStringExtra("address");
        xzqName = intent.getStringExtra("xzqName");
        status = intent.getStringExtra("status");
        notice = intent.getStringExtra("notice");
        mContent.setText(srcValue);
        // Puts the cursor after the existing text.
        mContent.setSelection(srcValue.length());
        String title = "";
        switch (typeName) {
            case "name":
                // For the edited field, the value copied from "value" overrides the separate extra
                // of the same name.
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


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.modify_back:
                finish();
                break;
            case R.id.modify_save: {
                // The raw text is used as typed, untrimmed, so a name containing a space reaches
                // the space check below.
                String trim = mContent.getText().toString();
                if (modifyType == MODIFY_TYPE_NAME) {
                    //网点名称不能包含“快递100”
                    //网点名称不能超过12个字
                    //网点名称不能少于2个字
                    //不能包含纯数字、纯字母
                    //网点名称不能包含空格
                    if (trim.contains("快递100")) {
                        showToast("网点名称不能包含“快递100”");
                        return;
                    }
                    // Length bounds are inclusive: 2 to 12 characters pass, so "ab" is accepted
                    // and "a" is not.
                    if (trim.length() > 12) {
                        showToast("网点名称不能超过12个字");
                        return;
                    }
                    if (trim.length() < 2) {
                        showToast("驿站名称不能低于2个字");
                        return;
                    }
                    if (StringExtKt.checkMatch(trim, "((?![\\u4e00-\\u9fa5]).)*")) {
                        showToast("驿站名称不能为纯数字或纯字母");
                        return;
                    }
                    if (trim.contains(" ")) {
                        showToast("驿站名称不能包含空格");
                        return;
                    }
                }
                if (modifyType == MODIFY_TYPE_PHONE) {
                    if (!ValidatorKt.isMobile(trim)) {
                        showToast("驿站电话格式不正确");
                        return;
                    }
                }
                // Compared after validation, so an invalid unchanged value still reports the
                // validation error first.
                if (trim.equals(srcValue)) {
                    showToast("无修改");
                } else {
                    switch (modifyType) {
                        case MODIFY_TYPE_NAME:
                            name = trim;
                            break;
                        case MODIFY_TYPE_PHONE:
                            phone = trim;
                            break;
                    }
                    // A fresh parameter set is filled in entirely by updateInfo.
                    MyHttpParams params = new MyHttpParams();
                    updateInfo(params);
                }
                break;
            }
        }
    }

    private void updateInfo(MyHttpParams params) {
        progressShow("正在上传修改的信息...");
        params.put("method", "updatemktinfo");
        params.put("phone", phone);
        try {
            // Address is sent as the area name and the street address concatenated, URL-encoded as
            // UTF-8 like notice and mktname.
            params.put("address", URLEncoder.encode(xzqName + address, "UTF-8"));
            params.put("notice", URLEncoder.encode(notice, "UTF-8"));
            params.put("mktname", URLEncoder.encode(name, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("status", status);
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject result) {
                progressHide();
                showToast("设置成功");
                // No data is returned; RESULT_OK only signals that the caller should refresh.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void notSuc(String strMsg) {
                showToast(strMsg);
                progressHide();
            }
        });
    }

    /**
     * Back just finishes, so the caller sees no result.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

}
