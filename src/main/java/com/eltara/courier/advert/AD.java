/*
 * Holds one advertisement parsed from a server JSON object and decides whether the logged-in user
 * may see it. isVisible combines two checks against the current login data. First, the
 * paid-package status has to appear in the comma-separated privilegeState list, when both are
 * known. Second, the userType bitmask has to share a bit with the user's charge flag. equals and
 * hashCode use the same nine content fields and leave out pos, time, userType, the local image
 * path and the click listener.
 */
package com.eltara.courier.advert;

import android.text.TextUtils;

import com.eltara.courier.pojo.login.LoginBean;
import com.eltara.courier.pojo.login.LoginData;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class AD implements Serializable {

    // 决定哪些身份的用户可以看到该条广告
    private static final int FLAG_CHARGE_BOTH = 0x00000010;
    private static final int FLAG_CHARGE_NOTHING = 0x00000020;
    private static final int FLAG_ONLY_CHARGE_YH = 0x00000008;
    private static final int FLAG_ONLY_CHARGE_SMS = 0x00000004;

    public int getUserType() {
        return userType;
    }

    private ADOnClickListener adClickListener;

    /**
     * A bitmask of the FLAG_ constants; initWith defaults it to 0, which shares no bit with any
     * charge flag, so such an ad is never visible.
     */
    private int userType; // 收费通知类型

    public void setUserType(int userType) {
        this.userType = userType;
    }


    public void setAdClickListener(ADOnClickListener clickListener) {
        adClickListener = clickListener;
    }

    public ADOnClickListener getAdClickListener() {
        return adClickListener;
    }

    /**
     * Maps the login's paid-package status to the codes listed in privilegeState: VALID 1, EXPIRE
     * 2, NORECORD 3, and anything else -1.
     */
    private int getUserPaidStatus() {
        String status = LoginData.getInstance().getLoginData().getPaidPackageStatus();
        if ("VALID".equals(status))
            return 1;
        if ("EXPIRE".equals(status))
            return 2;
        if ("NORECORD".equals(status))
            return 3;
        return -1;
    }

    /**
     * Picks exactly one flag: a user charged for both gets FLAG_CHARGE_BOTH rather than the two
     * single flags, and a user charged for neither gets FLAG_CHARGE_NOTHING.
     */
    private int getChargeMatchFlag() {
        LoginBean loginData = LoginData.getInstance().getLoginData();
        boolean chargeSms = loginData.isChargeSms();
        boolean chargeYH = loginData.isChargeYH();
        return (chargeSms && chargeYH) ? FLAG_CHARGE_BOTH
                : chargeSms ? FLAG_ONLY_CHARGE_SMS
                : chargeYH ? FLAG_ONLY_CHARGE_YH
                : FLAG_CHARGE_NOTHING;
    }

    public boolean isVisible() {
        boolean result = true;
        // The paid-status check is skipped when privilegeState lists no valid codes or the status
        // is unknown; e.g. privilegeState "1,3" with status EXPIRE (2) hides the ad.
        if (!getTargetUsers().isEmpty() && getUserPaidStatus() != -1)
            result = getTargetUsers().contains(getUserPaidStatus());

        // e.g. userType 0x18, the both-charges and YH-only bits, shows the ad to users charged for
        // both or for YH only, and hides it from SMS-only users and from users charged for
        // neither.
        boolean phase2 = (this.userType & getChargeMatchFlag()) != 0;

        return result && phase2;
    }

    /**
     * Missing keys give empty strings and 0, the defaults of optString and optInt; imageLocalPath
     * and the listener stay unset.
     */
    public static AD initWith(JSONObject obj) {
        AD ad = new AD();
        ad._id = obj.optString("_id");
        ad.bgimage = obj.optString("bgimage");
        ad.url = obj.optString("url");
        ad.content = obj.optString("content");
        ad.title = obj.optString("title");
        ad.description = obj.optString("description");
        ad.pos = obj.optString("pos");
        ad.time = obj.optInt("time");
        ad.privilegeState = obj.optString("privilegeState");
        ad.userType = obj.optInt("userType", 0);
        ad.miniId = obj.optString("miniId");
        ad.miniPath = obj.optString("miniPath");
        return ad;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AD ad = (AD) o;

        if (_id != null ? !_id.equals(ad._id) : ad._id != null) return false;
        if (bgimage != null ? !bgimage.equals(ad.bgimage) : ad.bgimage != null) return false;
        if (url != null ? !url.equals(ad.url) : ad.url != null) return false;
        if (content != null ? !content.equals(ad.content) : ad.content != null) return false;
        if (title != null ? !title.equals(ad.title) : ad.title != null) return false;
        if (description != null ? !description.equals(ad.description) : ad.description != null)
            return false;
        if (miniId != null ? !miniId.equals(ad.miniId) : ad.miniId != null)
            return false;
        if (miniPath != null ? !miniPath.equals(ad.miniPath) : ad.miniPath != null)
            return false;
        return privilegeState != null ? privilegeState.equals(ad.privilegeState) : ad.privilegeState == null;
    }

    @Override
    public int hashCode() {
        int result = _id != null ? _id.hashCode() : 0;
        result = 31 * result + (bgimage != null ? bgimage.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (privilegeState != null ? privilegeState.hashCode() : 0);
        result = 31 * result + (miniId != null ? miniId.hashCode() : 0);
        result = 31 * result + (miniPath != null ? miniPath.hashCode() : 0);
        return result;
    }

    private int time;
    /**
     * 可见用户的付费状态列表，逗号分隔
     */
    private String privilegeState;


    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getPrivilegeState() {
        return privilegeState;
    }

    public void setPrivilegeState(String privilegeState) {
        this.privilegeState = privilegeState;
    }

    /**
     * Parsed again on each call; items that are empty or not all digits are skipped, e.g. "1, 2"
     * yields only 1 because " 2" contains a space.
     */
    private Set<Integer> getTargetUsers() {
        Set<Integer> result = new HashSet<>();
        if (!TextUtils.isEmpty(privilegeState)) {
            String[] array = privilegeState.split(",");
            for (String item : array){
                if (!TextUtils.isEmpty(item) && TextUtils.isDigitsOnly(item)) {
                    result.add(Integer.valueOf(item));
                }
            }
        }
        return result;
    }

    /**
     * Set by callers; initWith does not read it from JSON.
     */
    private String imageLocalPath; // 下载的图片

    public String getImageLocalPath() {
        return imageLocalPath;
    }

    public void setImageLocalPath(String imageLocalPath) {
        this.imageLocalPath = imageLocalPath;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getBgimage() {
        return bgimage;
    }

    public void setBgimage(String bgimage) {
        this.bgimage = bgimage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    private String _id;
    // 当前广告的图片路径
    private String bgimage;
    private String url;
    // 广告内容
    private String content;
    // 广告标题
    private String title;
    // 广告描述
    private String description;

    private String pos;

    public String getMiniId() {
        return miniId;
    }

    public void setMiniId(String miniId) {
        this.miniId = miniId;
    }

    public String getMiniPath() {
        return miniPath;
    }

    public void setMiniPath(String miniPath) {
        this.miniPath = miniPath;
    }

    private String miniId;
    private String miniPath;

}
