/*
 * Receives an intent whose data Uri carries query parameters and forwards the user at once: to
 * HomeActivity with the rewritten query pairs as string extras when logged in, otherwise to
 * LoginActivity. Before forwarding, it stores the current time and the query serialised by
 * UriParser.getPassStr in shared preferences, then finishes itself.
 */
package com.eltara.martin.fromsms;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dornemex.mylibrary.data.LoginData;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.HomeActivity;
import com.eltara.courier.user.login.LoginActivity;
import com.eltara.util.SharedPrefsUtil;

import java.util.HashMap;

// 根据不同uri，做对应的页面跳转
public class FromSmsDispatchPage extends TitleFragmentActivity {
    public static final String KEY_ACTION_SAVE_TIME = "actionSaveTime";
    public static final String KEY_PASS_STRING = "passString";

    @Override
    protected void childCreateThing() {
        Intent intent;
        boolean isLogin = LoginData.getInstance().isLoginIn();
        // 1.未登录，跳转登录页面
        // 2.已登录，带上uri参数跳转主页
        Uri data = getIntent().getData();
        if (data != null) {
            String passStr = UriParser.getPassStr(data);
            // Saved before the login check, so the pass string and its time are also kept when the
            // user is sent to log in.
            SharedPrefsUtil.putValue(this, KEY_ACTION_SAVE_TIME, System.currentTimeMillis());
            SharedPrefsUtil.putValue(this, KEY_PASS_STRING, passStr);
            if (isLogin) {
                HashMap<String, String> pairs = UriParser.getKeyValues(data);
                intent = new Intent(this, HomeActivity.class);
                for (String key : pairs.keySet()) {
                    intent.putExtra(key, pairs.get(key));
                }
            } else {
                intent = new Intent(this, LoginActivity.class);
            }
        } else {
            // Without a data Uri nothing is saved and no extras are added; the toast is shown on
            // both branches.
            intent = isLogin ? new Intent(this, HomeActivity.class) : new Intent(this, LoginActivity.class);
            showToast("无数据");
        }

        startActivity(intent);
        // Finishing keeps this page out of the back stack.
        finish();
    }

    @Override
    protected int getContentLayoutId() {
        return -1;
    }

    @Override
    protected void onClickNotBack(View v) {

    }

    @Override
    protected String getTitleText() {
        return "跳转中转页面";
    }

}
