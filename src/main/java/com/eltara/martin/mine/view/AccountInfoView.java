/*
 * Defines what the account presenter may ask of its screen: the avatar view, the displayed name,
 * progress and toast messages, a default avatar, and the host Activity.
 */
package com.eltara.martin.mine.view;

import android.app.Activity;
import android.widget.ImageView;

/**
 * 账号信息页面 view
 */
public interface AccountInfoView {

    /**
     * logo
     */
    ImageView getLogoView();

    void showName(String name);

    //进度条
    void showProgressBar(String msg);

    void hideProgressBar();

    void showToast(String msg);

    //设置默认头像
    void setEmptyHead();

    Activity getAct();

}
