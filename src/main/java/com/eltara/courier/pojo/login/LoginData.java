/*
 * Process-wide singleton holding the logged-in courier's LoginBean, backed by an ACache in the
 * "login" directory under the app files directory. getLoginData loads the bean from the
 * "logindata" key on first use, or creates an empty one, and guarantees a non-null MktInfo. It
 * also sets Constants.COURIER_TYPE from the market type on every call. Each mutator changes the
 * in-memory bean and then calls setLoginData, which writes the whole bean back. logout drops the
 * memory copy and clears the cache. Static helpers derive role, VIP and permission flags from the
 * current bean.
 */
package com.eltara.courier.pojo.login;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.eltara.constants.Constants;
import com.eltara.courier.base.ext.CollectionExtKt;
import com.eltara.util.ACache;
import com.eltara.util.ContextUtils;
import com.eltara.util.StringUtils;
import com.eltara.util.ToggleLog;

import java.io.File;
import java.util.List;

public class LoginData {
    private LoginBean mLoginData;
    private ACache mCache;//缓存登录信息

    /**
     * Counts getInstance calls; it is only written to the debug log.
     */
    public static int init;

    public static boolean isManager() {
        return "MANAGER".equals(LoginData.getInstance().getLoginData().getPosition());
    }

    public static boolean isInside() {
        // True unless the type is exactly "PERSONAL", so a null type counts as inside.
        return !"PERSONAL".equals(LoginData.getInstance().getLoginData().getMktInfo().getType());
    }

    public static boolean isOutside() {
        return !isInside();
    }

    //营业点状态是否是已开启
    public static boolean isMktOpen() {
        return VIP_KEY_OPEN.equals(LoginData.getInstance().getMktInfo().getStatus());
    }

    //是否京东加盟商
    public static boolean isJDSEND() {
        return VIP_JDSEND.equals(LoginData.getInstance().getMktInfo().getManatype());
    }

    /**
     * 是否在市
     **/
    public static boolean isAlive() {
        return LoginData.getInstance().getLoginData().getAlive() == 1;
    }

    private static final String VIP_KEY_OPEN = "OPEN";//连锁营业点 状态 网点状态是OPEN是才显示
    private static final String VIP_JDSEND = "JDSEND";//商家是否是京东商家
    private static final String VIP_VALID = "VALID";//快递员是否是协同版用户

    public static boolean isPaid() {
        return VIP_VALID.equals(LoginData.getInstance().getLoginData().getPaidPackageStatus());
    }

    public static boolean isVip() {
        // A vipType of -1 means the newer VIP scheme is off, and the vipTag string decides. For
        // example, vipType 0 makes isVip false, and vipType -1 with tag "SUPERVIP" makes it true.
        if (hasNewVipEnable()) {
            return getVipType() != 0;
        } else {
            return VIP_VIP.equals(LoginData.getInstance().getLoginData().getVipTag()) || VIP_SUPERVIP.equals(LoginData.getInstance().getLoginData().getVipTag());
        }
    }

    public static int getVipType() {
        return LoginData.getInstance().getLoginData().getVipType();
    }

    public static boolean hasNewVipEnable() {
        return LoginData.getInstance().getLoginData().getVipType() != -1;
    }

    public static List<VipAbilitySimpleData> getVipAbility() {
        return LoginData.getInstance().getLoginData().getVipAbility();
    }

    public static VipAbilitySimpleData getTargetAbility(String key) {
        // Matches by TextUtils.equals, which treats two null names as equal.
        return CollectionExtKt.findTargetData(LoginData.getVipAbility(), vipAbilitySimpleData -> TextUtils.equals(vipAbilitySimpleData.getName(), key));
    }

    private static final String VIP_VIP = "VIP";
    private static final String VIP_SUPERVIP = "SUPERVIP";

    public static boolean isTestAccount() {
        return TextUtils.equals("王小明", LoginData.getInstance().getLoginData().getName());
    }

    public static boolean hasIdAndToken() {
        String courierId = LoginData.getInstance().getLoginData().getCourierId();
        String token = LoginData.getInstance().getLoginData().getToken();
        // Requires a courier id that is non-empty and not "0", and a token that is non-empty and
        // not the literal "null".
        return !(TextUtils.isEmpty(courierId) || "0".equals(courierId)) && !(TextUtils.isEmpty(token) || "null".equals(token));
    }

    public static String getMktSign() {
        LoginBean.MktInfoBean marketInfoBean = LoginData.getInstance().getMktInfo();
        if (marketInfoBean != null) {
            return marketInfoBean.getSign();
        }
        return "";
    }

    public static GrayFlagData getMktGrayFlag() {
        LoginBean.MktInfoBean marketInfoBean = LoginData.getInstance().getMktInfo();
        if (marketInfoBean != null) {
            GrayFlagData grayFlagData = marketInfoBean.getGrayFlagData();
            if (grayFlagData != null) {
                return grayFlagData;
            }
        }
        // Returns a fresh empty GrayFlagData instead of null when market info or its flag data is
        // missing.
        return new GrayFlagData();
    }

    public static String getOptor() {
        return LoginData.getInstance().getLoginData().getOptor();
    }

    public static String addIdInfo(String url) {
        // Picks the separator from the URL. For example, "p?x=1" becomes
        // "p?x=1&token=T&courierid=C", and "p" becomes "p?token=T&courierid=C".
        if (url.contains("?")) {
            url += "&token=" + LoginData.getInstance().getLoginData().getToken()
                    + "&courierid=" + LoginData.getInstance().getLoginData().getCourierId();
        } else {
            url += "?token=" + LoginData.getInstance().getLoginData().getToken()
                    + "&courierid=" + LoginData.getInstance().getLoginData().getCourierId();
        }
        return url;
    }

    private LoginData() {
        if (mCache == null) {
            // Each LoginData instance stores its cached login data under the files directory in a
            // "login" subdirectory.
            mCache = ACache.get(new File(ContextUtils.getContext().getFilesDir(), "login"));
            ToggleLog.d("aaa","初始化："+init);
        }
    }

    private static final Object lock = new Object();

    /**
     * 静态内部类方式
     */
    public static LoginData getInstance() {
        init++;
        // The holder class is initialised on first access, and JVM class initialisation builds the
        // single instance exactly once, even across threads.
        return LoginDataHolder.instance;
    }

    public static boolean isBusiness() {
        String mktType = LoginData.getInstance().getMktInfo().getRoleType();
        return "PEDDLER".equals(mktType) ||
                "ESHOP".equals(mktType) ||
                "REALSHOP".equals(mktType);
    }

    public LoginBean getLoginData() {
        if (mLoginData == null) {
            ToggleLog.d("aaa","初始化aaa："+init);
            // The bean is restored from the same key setLoginData writes; a new empty bean is
            // created only when nothing is cached.
            mLoginData = (LoginBean) mCache.getAsObject("logindata");
            if(mLoginData == null) {
                //双重检查
                synchronized (lock) {
                    if (mLoginData == null) {
                        mLoginData = new LoginBean();
                    }
                }
            }
        }
        // Filling in MktInfo lets static helpers such as isInside chain getMktInfo() calls without
        // null checks.
        if(mLoginData.getMktInfo() == null){
            mLoginData.setMktInfo(new LoginBean.MktInfoBean());
        }
        // Runs on every call and overwrites the global: 132 for PERSONAL, 131 for any other type.
        if ("PERSONAL".equals(mLoginData.getMktInfo().getType())) {
            //个人业务快递员
            Constants.COURIER_TYPE = 132;
        } else {
            //网点快递员
            Constants.COURIER_TYPE = 131;
        }
        return mLoginData;
    }

    /**
     * 使用 getLoginData().getMktInfo().setlala 的方式不能更新到json
     *
     * @param mktinfoBean
     */
    public void setMarkInfoJson(LoginBean.MktInfoBean mktinfoBean) {
        getLoginData().setMktInfo(mktinfoBean);
        // mLoginData is the bean getLoginData just returned, so the whole bean is persisted.
        setLoginData(mLoginData);
    }

    public LoginBean.MktInfoBean getMktInfo() {
        return getLoginData().getMktInfo();
    }

    public void parseLoginBean(String loginJsonData) {
        Gson gson = new GsonBuilder().create();
        LoginBean loginBean = gson.fromJson(loginJsonData, LoginBean.class);
        // Replaces the entire bean, so fields absent from the JSON are lost from both memory and
        // cache.
        setLoginData(loginBean);
    }

    public void parseMktInfoBean(String MktInfoJsonData) {
        Gson gson = new GsonBuilder().create();
        LoginBean.MktInfoBean mktinfoBean = gson.fromJson(MktInfoJsonData, LoginBean.MktInfoBean.class);
        // Calling getLoginData first makes sure a bean exists before the market info is attached
        // and saved.
        getLoginData().setMktInfo(mktinfoBean);
        setLoginData(mLoginData);
    }

    public void setLoginData(LoginBean loginData) {
        mLoginData = loginData;
        // Writes under "logindata", the key getLoginData reads back after a restart.
        mCache.put("logindata", loginData);
    }

    public void logout() {
        // With the in-memory copy dropped, the next getLoginData goes back to the cache.
        mLoginData = null;
        mCache.clear();
    }

    public boolean isLoginIn() {
        String courierId = getLoginData().getCourierId();
        // Unlike hasIdAndToken, this does not reject a token equal to the literal "null".
        return !(TextUtils.isEmpty(courierId) || "0".equals(courierId)) && !(StringUtils.isEmpty(getLoginData().getToken()));
    }

    public boolean isNew() {
        return false;
    }

    //是否是新注册用户 没有填写营业点
    public boolean isNewRegisterUser() {
        // Counts as a new registration only when the user is logged in, has no company name and no
        // market role type, and holds the MANAGER position.
        return isLoginIn() &&
                TextUtils.isEmpty(getLoginData().getCompanyName()) &&
                getLoginData().getMktInfo() != null &&
                TextUtils.isEmpty(getLoginData().getMktInfo().getRoleType()) &&
                isManager();
    }
    //是否填写营业点信息
    public boolean isNeedFillMktInfo() {
        return TextUtils.isEmpty(getLoginData().getMktInfo().getAddress());
    }

    public boolean hasSubmitNPS() {
        return getLoginData().getNpsStatus() == 1;
    }

    public boolean hasOpenNotify() {
        return getLoginData().getVoiceNotice() == 1;
    }

    public void updateNotifyStatus(int notify) {
        getLoginData().setVoiceNotice(notify);
        setLoginData(mLoginData);
    }

    public void saveImg(String str) {
        getLoginData().setImg(str);
        setLoginData(mLoginData);
    }

    public void saveSendReal(int sendReal, int PrintCardNum) {
        // Both values live on MktInfo and are saved with the whole bean.
        getLoginData().getMktInfo().setCersend(sendReal);
        getLoginData().getMktInfo().setIsPrintCardNum(PrintCardNum);
        setLoginData(mLoginData);
    }

    public boolean hasStamp() {
        int stampNum = getLoginData().getTotal();
        // A total of zero or below means no stamp.
        return stampNum > 0;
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

    public void setIsCardNumAuth(int isCardNumAuth) {
        getLoginData().setIsCardNumAuth(isCardNumAuth);
        setLoginData(mLoginData);
    }

    public boolean isCardNumAuth() {
        return getLoginData().getIsCardNumAuth() == 1;
    }

    public void setIsNew(int isnew) {
        getMktInfo().setIsnew(isnew);
        setLoginData(mLoginData);
    }

    public boolean isCloseSend() {
        // Only 0 means closed; any other value counts as open.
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

    public void updatePrepaidServiceStatus(boolean prepaidServiceOpenStatus) {
        getLoginData().updatePrepaidServiceStatus(prepaidServiceOpenStatus);
        setLoginData(mLoginData);
    }

    /**
     * 静态内部类
     */
    private static class LoginDataHolder {
        /**
         * Constructed once, the first time getInstance touches the holder.
         */
        private static final LoginData instance = new LoginData();
    }
}
