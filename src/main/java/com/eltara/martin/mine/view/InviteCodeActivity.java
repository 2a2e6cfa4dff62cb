/*
 * Lets a courier submit an invite code for role certification. Clicking the check button sends the
 * code as an authCourier request. The reply either ends the page at once or opens JDAuthActivity
 * for a further step, and a RESULT_OK return from that step in onActivityResult closes this page
 * too. The annotated view fields are filled in by LW.go in onCreate, and the back and check clicks
 * arrive in onClick.
 */
package com.eltara.martin.mine.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.martin.mine.JDAuthActivity;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONObject;

/**
 * 角色认证页面
 */
public class InviteCodeActivity extends BaseFragmentActivity implements View.OnClickListener {

    @FVBId(R.id.activity_title_text)
    private TextView mTitle;
    @FVBId(R.id.invite_code)
    private EditText mCode;

    @FVBId(R.id.activity_title_back)
    @Click
    private ImageButton mBack;
    @FVBId(R.id.invite_check)
    @Click
    private TextView mCheck;

    /**
     * Request code that onActivityResult matches to recognise the return from JDAuthActivity; it
     * is used for that one launch.
     */
    private final int REQUESTCODE_JDAUTH = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_code);
        // Must run after setContentView and before initData, because mTitle is assigned only
        // through this binding and initData dereferences it.
        LW.go(this);
        initData();
    }

    private void initData() {
        mTitle.setText("角色认证");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_title_back:
                finish();
                break;
            case R.id.invite_check:
                final String inviteCode = mCode.getText().toString();
                // TextUtils.isEmpty rejects only null and zero-length text, so a code made of
                // spaces still goes to the server.
                if (TextUtils.isEmpty(inviteCode)) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                HttpParams params = new HttpParams();
                params.put("method", "authCourier");
                params.put("invitecode", inviteCode);
                RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
                    @Override
                    public void suc(JSONObject json) {
                        JSONObject dataObj = json.optJSONObject("data");
                        // optString yields an empty string for a missing key, so the equals call
                        // cannot throw. Only actionCode "1" leads to the extra step; a null data
                        // object or any other code counts as finished verification.
                        if (dataObj != null && dataObj.optString("actionCode").equals("1")) {
                            Intent intent = new Intent(InviteCodeActivity.this, JDAuthActivity.class);
                            intent.putExtra("manaType", dataObj.optString("manaType"));
                            startActivityForResult(intent, REQUESTCODE_JDAUTH);
                        } else {
                            Toast.makeText(InviteCodeActivity.this, "验证成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void notSuc(String info) {
                        Toast.makeText(InviteCodeActivity.this, "验证失败，" + info, Toast.LENGTH_SHORT).show();
                    }
                });
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed JDAuthActivity leaves this page open, so the code can be submitted
        // again.
        if(requestCode == REQUESTCODE_JDAUTH && resultCode == Activity.RESULT_OK) {
            Toast.makeText(InviteCodeActivity.this, "认证成功", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
