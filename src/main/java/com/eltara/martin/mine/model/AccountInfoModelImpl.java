/*
 * Implements the account-info contract on top of the LoginData singleton. It reads the image and
 * name from the current login data. A new head picture is written both to LoginData and to shared
 * preferences.
 */
package com.eltara.martin.mine.model;

import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.application.CourierApplication;
import com.eltara.util.SharedPrefsUtil;

public class AccountInfoModelImpl implements AccountInfoModel {
    @Override
    public String getLogoUrl() {
        // The image is returned only when StringUtils.isURL accepts it; in every other case the
        // method yields null, as the interface asks.
        if(StringUtils.isURL(LoginData.getInstance().getLoginData().getImg())){
            return LoginData.getInstance().getLoginData().getImg();
        }
        return null;
    }

    @Override
    public String getName() {
        return LoginData.getInstance().getLoginData().getName();
    }

    @Override
    public void saveHeadPic(String url) {
        LoginData.getInstance().saveImg(url);
        // The preference key joins the account phone and Constant.host, so a saved URL is kept
        // separately per phone and per host.
        SharedPrefsUtil.putValue(CourierApplication.getInstance(),"head_url_"+LoginData.getInstance().getLoginData().getPhone()+"_"+Constant.host,url);
    }
}
