/*
 * Declares the operations behind a profile-and-store screen: loading counts, takings and cash,
 * store name and open state, comment score, head picture upload and removal, binding checks and
 * screen configuration. Each method returns void, so any result has to reach the caller through
 * some channel other than a return value.
 */
package com.eltara.martin.mine.model;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

public interface MineModel {

    void getShowInformation();

    void getMarketNameAndState();

    void cancelByName();

    void refreshHeadPic(Activity ac, ImageView iv, String loginedPhone);

    void uploadHeadPic(Bitmap bitmap, Activity activity);

    void clearHeadPic();

    void getTodayCount();

    void getMonthCount();

    void getRecommendCount();

    void getFollowCount();

    void getCustomers();

    void getMonthMoney();

    void getTodayMoney();

    void getMoneyCash();

    void checkIfShareMarketEleOrder();

    void ifShowSharePrint();

    void getLastMonthMoney();

    void getCommentScore();

    void checkIfBind();

    void checkIfHasId(boolean b);

    void bindImage(String url);

    void changeMktState(boolean open);

    void setIcon(Activity ac, ImageView iv);

    void getMineConfigure(boolean active);

    void getMyInfo();

    void getPDOType();

    void ifShowSendTogether();

}
