/*
 * Shows a web page titled "京东派加盟合作". Its address carries the logged-in courier's id and token,
 * plus the manaType extra from the intent that started the activity. Any navigation whose URL
 * contains "KDYAppMsg=JDSendAuthSuccess" is not loaded; instead the activity finishes with
 * RESULT_OK. All other URLs are passed on to the base class's jump.
 */
package com.eltara.martin.mine;

import com.dornemex.mylibrary.data.LoginData;
import com.eltara.base.BaseWebViewActivity;

public class JDAuthActivity extends BaseWebViewActivity{
    @Override
    protected String getTitleText() {
        return "京东派加盟合作";
    }

    @Override
    protected String getUrl() {
        return "m.courier-app.example" + "/order/manager/jdJoin.jsp" + "?courierid=" + LoginData.getInstance().getLoginData().getCourierid()
                +"&token="+LoginData.getInstance().getLoginData().getToken()
                +"&manaType="+getIntent().getStringExtra("manaType");
    }

    @Override
    public boolean jump(String url) {
        if (isProxy(url)) {
            setResult(RESULT_OK);
            this.finish();
            return true;
        } else {
            return super.jump(url);
        }
    }

    /**
     *  拦截 KDYAppMsg=JDSendAuthSuccess
     */
    private boolean isProxy(String url) {
        return url.contains("KDYAppMsg=JDSendAuthSuccess");
    }
}
