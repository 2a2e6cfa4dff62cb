/*
 * Declares what callers can ask of a profile-and-store screen. It offers setters that receive
 * counts, money and names as display-ready strings, show and hide toggles for optional items, and
 * progress control and a toast. It also has getters that expose the hosting activity, fragments
 * and specific views.
 */
package com.eltara.martin.mine.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eltara.martin.mine.bean.Information;
import com.eltara.martin.mine.model.MineModelImpl;

import java.util.List;

public interface MineView {
    /**
     * Receives the whole list of MineModelImpl.TextAndTip entries to render in one call.
     */
    void syncTextShow(List<MineModelImpl.TextAndTip> list);

    void showReturnDetailsItem();

    void showCoupon();

    void showEleOrder();

    void hideEleOrder();

    void toast(String info);

    FragmentActivity getAc();

    void showPcWeb();

    void showPlatFormItem();

    void showUnReadFeedBackMsg(String num);

    void showLastMonthMoney();

    void setPrintState(String state);

    void setScore(String score);

    void showSharePrint();

    void hideSharePrint();

    void showInvite();

    void showCodeItem();

    void hideCodeItem();

    void showSendTogether(boolean show);

    void proHide();

    void proShow(String name);

    void setName(String name);

    void showPlatformText(String text);

    void setVersion(String versionName);

    void setMarket(String marketName);

    void setSteelyardText(String string);

    void setSettingIconAndText(int tag, String string);

    ViewGroup getSP();

    Fragment getFragment();

    Fragment getFrrr();

    void setStatusOpen();

    ImageView getIconImageView();

    void hideSendTogether();

    void setCouponState(boolean b);

    /**
     * Together with getMarketSettingText, this is one of the only methods that return a String,
     * letting a caller read a value back from the view.
     */
    String getCash();

    void setMoneyCashOrLastMonth(String money);

    void setTodayMoney(String money);

    void setMonthMoney(String money);

    void setTodayCount(String count);

    void setMonthCount(String count);

    void setCodeText(String code);

    void notVerify();

    void setEmptyHead();

    /**
     * Although named like a getter, this takes the shop count string and returns nothing, so it
     * delivers a value to the view.
     */
    void getShopCount(String ele_getshopcount);

    void setStatusUnopen();

    void setStatusPause();

    void hideScrope();

    void isVerify();

    void setRecommendCount(String count);

    void hideShop();

    String getMarketSettingText();

    void showMktSetting();

    void showCourierWelfare();

    void hideOperativeCenter();

    void hideMonth();

    void showInformation(Information information);
}
