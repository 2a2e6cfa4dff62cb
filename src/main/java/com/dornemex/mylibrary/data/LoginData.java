/*
 * Keeps the logged-in user's LoginBean as a lazily created singleton, backed by an ACache
 * directory named "login" under the app files dir, and offers static checks on that bean's fields.
 * getLoginData loads the bean from cache on first use, falls back to an empty bean, ensures a
 * non-null MktInfo and sets Constant.COURIER_TYPE from the market type. Each mutator first calls
 * getLoginData so mLoginData is non-null, changes a field, then calls setLoginData to write the
 * whole bean back to the cache.
 */
package com.dornemex.mylibrary.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.util.ACache;
import com.dornemex.mylibrary.util.ContextUtils;
import com.dornemex.mylibrary.util.StringUtils;
import com.dornemex.mylibrary.util.ToggleLog;

import java.io.File;

public class LoginData {
    public static boolean isManager() {
        return "MANAGER".equals(LoginData.getInstance().getLoginData().getPosition());
    }

    /**
     * Anything other than a "PERSONAL" market type, including a null type, counts as inside.
     */
    public static boolean isInside(){
        return !"PERSONAL".equals(LoginData.getInstance().getLoginData().getMktInfo().getType());
    }

    public static boolean isOutside() {
        return !isInside();
    }

    public static boolean isMktOpen() {
        return "OPEN".equals(LoginData.getInstance().getMktInfo().getStatus());
    }

    public static boolean isJDSEND() {
        return "JDSEND".equals(LoginData.getInstance().getMktInfo().getManatype());
    }

    public static boolean isAlive() {
        return (LoginData.getInstance()
                .getLoginData().getAlive() == 1);
    }

    public static boolean isPaid() {
        return "VALID".equals(LoginData.getInstance().getLoginData().getPaidPackageStatus());
    }

    public static boolean isVip() {
        return "VIP".equals(LoginData.getInstance().getLoginData().getVipTag())
            || "SUPERVIP".equals(LoginData.getInstance().getLoginData().getVipTag());
    }

    public static boolean isTestAccount() {
        return LoginData.getInstance().getLoginData().getName().equals("测试员");
    }

    public static boolean hasIdAndToken() {
        String userId = LoginData.getInstance().getLoginData().getCourierId();
        String token = LoginData.getInstance().getLoginData().getToken();
        // Unlike isLoginIn, a token equal to the literal text "null" also fails, e.g. courier id
        // "12" with token "null" gives false.
        return !TextUtils.isEmpty(userId) && !"0".equals(userId)
            && !TextUtils.isEmpty(token) && !"null".equals(token);
    }

    public static String getMktSign() {
        LoginBean.MktInfoBean mktInfo = LoginData.getInstance().getMktInfo();
        return mktInfo != null ? mktInfo.getSign() : "";
    }

    public static String getOptor() {
        return LoginData.getInstance().getLoginData().getOptor();
    }

    /***
     * 统一拼接用户编号与令牌
     */
    public static String addIdInfo(String url) {

        // e.g. "a?x=1" becomes "a?x=1&token=T&courierid=C" and "a" becomes
        // "a?token=T&courierid=C", with T and C read from the current bean; values are appended
        // without URL encoding.
        if (url.contains("?")) {
            return url + "&token=" + getInstance().getLoginData().getToken() //
                + "&courierid=" + getInstance().getLoginData().getCourierId();
        } else {
            return url + "?token=" + getInstance().getLoginData().getToken() //
                + "&courierid=" + getInstance().getLoginData().getCourierId();
        }
    }

    public static int init = 0;
    private LoginBean mLoginData;
    private ACache mCache;
    private static final Object lock = new Object();

    public static LoginData getInstance() {
        // init counts getInstance calls and is read here only by debug logs.
        init++;
        return LoginDataHolder.instance;
    }

    private LoginData() {

        // The holder class runs this constructor once, on the first getInstance, so the cache
        // directory is opened a single time.
        if (mCache == null) {
            mCache = ACache.get(new File(ContextUtils.getContext().getFilesDir(), "login"));
            ToggleLog.d("aaa", "初始化：" + init);
        }
    }

    public void setLoginData(LoginBean loginData) {
        mLoginData = loginData;

        mCache.put("logindata", mLoginData);
    }

    public LoginBean getLoginData() {
        if (mLoginData == null) {
            ToggleLog.d("aaa", "初始化aaa：" + init);
            // When the cache has no entry, an empty LoginBean is made; it is not written to the
            // cache until some setter calls setLoginData.
            mLoginData = (LoginBean) mCache.getAsObject("logindata");
            if (mLoginData == null) {
                // The lock only guards creation of the fallback bean; the cache load above runs
                // unlocked.
                synchronized (lock) {
                    if (mLoginData == null) {
                        mLoginData = new LoginBean();
                    }
                }
            }
        }

        // 保证数据不空，防空指针
        if (mLoginData.getMktInfo() == null) {
            mLoginData.setMktInfo(new LoginBean.MktInfoBean());
        }

        // Runs on every call, so COURIER_TYPE follows the latest market type: "PERSONAL" gives
        // 132, anything else 131.
        if ("PERSONAL".equals(mLoginData.getMktInfo().getType())) {
            Constant.COURIER_TYPE = 132;
        } else {
            Constant.COURIER_TYPE = 131;
        }

        return mLoginData;
    }

    public void setMarkInfoJson(LoginBean.MktInfoBean markInfoBeanJson) {
        getLoginData().setMktInfo(markInfoBeanJson);
        // mLoginData is non-null after getLoginData, so it already holds the new MktInfo when
        // persisted.
        setLoginData(mLoginData);
    }

    public LoginBean.MktInfoBean getMktInfo() {
        return getLoginData().getMktInfo();
    }

    /**
     * 解析登录信息
     */
    public void parseLoginBean(String ret) {
        Gson gson = new GsonBuilder().create();
        // The parsed bean replaces the current one entirely, so fields absent from the JSON are
        // not carried over from the old bean.
        LoginBean loginBean = gson.fromJson(ret, LoginBean.class);
        setLoginData(loginBean);
    }

    // 只做营销员的解析
    public void parseMktInfoBean(String ret) {
        Gson gson = new GsonBuilder().create();
        LoginBean.MktInfoBean mktInfoBean = gson.fromJson(ret, LoginBean.MktInfoBean.class);
        getLoginData().setMktInfo(mktInfoBean);
        setLoginData(mLoginData);
    }

    public void logout() {
        // Clearing both memory and cache makes the next getLoginData build a fresh empty bean.
        mLoginData = null;
        mCache.clear();
    }

    public boolean isLoginIn() {
        String courierId = getLoginData().getCourierId();
        boolean loginIn = !TextUtils.isEmpty(courierId) && !"0".equals(courierId)
            && !StringUtils.isEmpty(getLoginData().getToken());

        return loginIn;
    }

    public boolean isNew() {
        return false;
    }

    public void saveImg(String mImg) {
        getLoginData().setImg(mImg);
        setLoginData(mLoginData);

    }

    public void saveSendReal(int cersend, int isPrintCardNum) {
        getLoginData().getMktInfo().setCersend(cersend);
        getLoginData().getMktInfo().setIsPrintCardNum(isPrintCardNum);
        setLoginData(mLoginData);
    }

    public boolean hasStamp() {
        // Only a positive total counts as having a stamp; zero or negative counts as none.
        return getLoginData().getTotal() > 0;
    }

    public void setName(String name) {
        getLoginData().setName(name);
        setLoginData(mLoginData);
    }

    public void setAlive(int alive) {
        getLoginData().setAlive(alive);
        setLoginData(mLoginData);
    }

    public void setMktCity(String city) {
        getLoginData().getMktInfo().setCity(city);
        setLoginData(mLoginData);
    }

    public void setIsCardNumAuth(int cardNumAuth) {
        getLoginData().setIsCardNumAuth(cardNumAuth);
        setLoginData(mLoginData);
    }

    public boolean isCardNumAuth() {
        return getLoginData().getIsCardNumAuth() == 1;
    }

    /**
     * 营销员是否为新人
     */
    public void setIsNew(int isNew) {
        getMktInfo().setIsnew(isNew);
        setLoginData(mLoginData);
    }

    public boolean isCloseSend() {
        // A send or got value of 0 means closed; any other value, e.g. 2, counts as open.
        return getLoginData().getSend() == 0;
    }

    public boolean isCloseGot() {
        return getLoginData().getGot() == 0;
    }

    public void setSendAndGot(int send, int got) {
        getLoginData().setSend(send);
        getLoginData().setGot(got);
        setLoginData(mLoginData);
    }

    public void updatePrepaidServiceStatus(boolean bool) {
        getLoginData().updatePrepaidServiceStatus(bool);
        setLoginData(mLoginData);
    }

    private static class LoginDataHolder {
        /**
         * The static holder defers construction until the first getInstance and relies on class
         * initialization for thread safety.
         */
        private static final LoginData instance = new LoginData();
    }
}
