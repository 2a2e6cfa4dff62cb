/*
 * Opens a titled web view of the courier's collection statistics for today, passing the logged-in
 * token and courier id as query parameters.
 */
package com.eltara.martin.mine.view.count;

import com.dornemex.mylibrary.data.LoginData;
import com.eltara.base.BaseWebViewActivity;

public class CountPage extends BaseWebViewActivity {
    @Override
    protected String getTitleText() {
        return "收件统计";
    }

    @Override
    protected String getUrl() {
        return "https://m.courier-portal.example/order/app/courierGetToday.jsp?token=" + LoginData.getInstance().getLoginData().getToken() + "&courierid=" + LoginData.getInstance().getLoginData().getCourierid();
    }


}
