/*
 * Supplies a title and the share URL, carrying the logged-in user's phone number, to
 * BaseWebViewActivity through two overrides.
 */
package com.eltara.courier;

import com.eltara.courier.pojo.login.LoginData;
import com.eltara.base.BaseWebViewActivity;
import com.umeng.analytics.MobclickAgent;

public class RecommendCodeActivity2 extends BaseWebViewActivity {

    @Override
    protected String getTitleText() {
        // The analytics event is logged on each call for the title.
        MobclickAgent.onEvent(this, "promo_code");
        return "推荐码";
    }

    @Override
    protected String getUrl() {
        return "https://m.courier-share.example/order/share.jsp?mobile=" + LoginData.getInstance().getLoginData().getPhone();
    }
}
