/*
 * Holds the courier account as one object. Gson fills the fields straight from the JSON, the
 * getters hand them out unchanged, and the few setters and updatePrepaidServiceStatus change the
 * copy in memory. Integer switches are read through boolean methods that compare with 1, so 0, a
 * missing key and any other number all read as false. Gson keeps field initializers when it builds
 * the object through the no-arg constructor this class has, which is how vipType starts at -1. The
 * station data sits in the nested MktInfoBean and is serialized with the bean.
 */
package com.eltara.courier.pojo.login;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in courier as the login calls (login.do?m=unifiedLogin, ...) and
 * mktcourier.do?m=getlogininfo return it, parsed by Gson (field names are the JSON keys) and kept
 * by LoginData (serialized into its ACache file). status/message are the server's answer
 * (LoginBean.checkError() throws unless status is "200"). Integer flags use 1 for yes.
 */
public class LoginBean implements Serializable {

    /**
     * Every field type must itself be Serializable, as MktInfoBean is, or writing the bean throws
     * NotSerializableException; this also holds for list elements and nested types.
     */
    private static final long serialVersionUID = 1L;

    private String status;
    private String message;
    /** Mobile returned with a one-key login refused with status 426. */
    private String mobile;

    /**
     * Kept as a string, while userId is a long.
     */
    private String courierId;
    /** SSO user id. */
    private long userId;
    private String token;
    private String phone;
    private String name;
    private String img;
    private String optor;
    private String sign;
    /** MANAGER for the station's manager. */
    private String position;
    private String companyName;
    private String roleNameCH;
    /** 1: a market (station) account. */
    private int ismarket;
    /** Sending / receiving switched on (0: closed). */
    private int send;
    /**
     * Same convention as send.
     */
    private int got;
    /** 1: walking the beat (在市). */
    private int alive;
    /**
     * isCardNumAuth, npsStatus and voiceNotice are raw integers with no boolean reader; callers
     * compare them themselves.
     */
    private int isCardNumAuth;
    private int npsStatus;
    private int voiceNotice;
    /** Stamps left. */
    private int total;

    /** VIP / SUPERVIP (older VIP field). */
    private String vipTag;
    /** Newer VIP field; -1 when the server does not send it. */
    private int vipType = -1;
    private int vipLeftDay;
    /**
     * Null when the key is absent, since Gson leaves unset object fields at their default.
     */
    private List<VipAbilitySimpleData> vipAbility;
    /** VALID / EXPIRE / NORECORD. */
    private String paidPackageStatus;
    /** UNCOMMISSION when no commission applies. */
    private String commissionType;

    /**
     * Read only through enableModFreight(); 1 allows it and any other value does not.
     */
    private int enableModFreight;
    private int enableCashPay;
    private int inChangeDispatchArea;
    /**
     * chargeSms and chargeYH are read through isChargeSms and isChargeYH with the same 1-for-yes
     * rule.
     */
    private int chargeSms;
    private int chargeYH;
    /**
     * Written as 1 or 0 by updatePrepaidServiceStatus and read by isPrepaidServiceOpened.
     */
    private int prepaidServiceStatus;

    /**
     * Gson matches the JSON key isShowAliActivity to this field name, prefix included.
     */
    private boolean isShowAliActivity;
    private String aliActShowUrl;

    /**
     * Null when the answer carries no mktInfo object.
     */
    private MktInfoBean mktInfo;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCourierId() {
        return courierId;
    }

    public long getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getOptor() {
        return optor;
    }

    public String getSign() {
        return sign;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getRoleNameCH() {
        return roleNameCH;
    }

    public int getIsmarket() {
        return ismarket;
    }

    public int getSend() {
        return send;
    }

    public void setSend(int send) {
        this.send = send;
    }

    public int getGot() {
        return got;
    }

    public void setGot(int got) {
        this.got = got;
    }

    public int getAlive() {
        return alive;
    }

    public void setAlive(int alive) {
        this.alive = alive;
    }

    public int getIsCardNumAuth() {
        return isCardNumAuth;
    }

    public void setIsCardNumAuth(int isCardNumAuth) {
        this.isCardNumAuth = isCardNumAuth;
    }

    public int getNpsStatus() {
        return npsStatus;
    }

    public int getVoiceNotice() {
        return voiceNotice;
    }

    public void setVoiceNotice(int voiceNotice) {
        this.voiceNotice = voiceNotice;
    }

    public int getTotal() {
        return total;
    }

    public String getVipTag() {
        return vipTag;
    }

    public int getVipType() {
        return vipType;
    }

    public int getVipLeftDay() {
        return vipLeftDay;
    }

    public List<VipAbilitySimpleData> getVipAbility() {
        return vipAbility;
    }

    public String getPaidPackageStatus() {
        return paidPackageStatus;
    }

    public String getCommissionType() {
        return commissionType;
    }

    /** May change the freight of an order. */
    public boolean enableModFreight() {
        return enableModFreight == 1;
    }

    /** May take cash payments. */
    public boolean enableCashPay() {
        return enableCashPay == 1;
    }

    /** The courier's area takes part in passing orders on (转单). */
    public boolean ifInChangeDispatchArea() {
        return inChangeDispatchArea == 1;
    }

    /** Pays for SMS. */
    public boolean isChargeSms() {
        return chargeSms == 1;
    }

    /** Pays for the YH service. */
    public boolean isChargeYH() {
        return chargeYH == 1;
    }

    /** The prepaid (预付) service is open. */
    public boolean isPrepaidServiceOpened() {
        return prepaidServiceStatus == 1;
    }

    /**
     * Changes only this object in memory: 1 for opened, 0 otherwise.
     */
    public void updatePrepaidServiceStatus(boolean opened) {
        prepaidServiceStatus = opened ? 1 : 0;
    }

    public boolean isShowAliActivity() {
        return isShowAliActivity;
    }

    public String getAliActShowUrl() {
        return aliActShowUrl;
    }

    public MktInfoBean getMktInfo() {
        return mktInfo;
    }

    public void setMktInfo(MktInfoBean mktInfo) {
        this.mktInfo = mktInfo;
    }

    /**
     * The courier's station (营业点).
     */
    public static class MktInfoBean implements Serializable {

        /**
         * Needed separately because a nested class has its own serialization identity.
         */
        private static final long serialVersionUID = 1L;

        private long id;
        private String sign;
        private String mktName;
        private String phone;
        private String province;
        private String city;
        private String county;
        private String street;
        private String address;
        private String defaultAddr;
        private String notice;
        /** PERSONAL for a courier working alone (COURIER_TYPE 132). */
        private String type;
        /** PEDDLER / ESHOP / REALSHOP ... */
        private String roleType;
        private String roleTypeHigher;
        /** OPEN when the station is open. */
        private String status;
        /** JDSEND for a JD franchise. */
        private String manatype;
        /** 1: real-name sending required. */
        private int cersend;
        /**
         * isPrintCardNum and isnew are integer flags; isPrintCardNum() returns the raw int, not a
         * boolean.
         */
        private int isPrintCardNum;
        private int isnew;
        /** Minutes promised to reach the sender. */
        private int visitTime;
        /** 0: no visit promise. */
        private int visitService;
        private int canCash;
        private GrayFlagData grayFlagData;
        /** Station latitude / longitude as sent by the server. */
        private String lat;
        private String lon;
        /** Station opening hours. */
        private String serviceTime;

        public long getId() {
            return id;
        }

        public String getServiceTime() {
            return serviceTime;
        }

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public String getSign() {
            return sign;
        }

        public String getMktName() {
            return mktName;
        }

        public void setMktName(String mktName) {
            this.mktName = mktName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDefaultAddr() {
            return defaultAddr;
        }

        public void setDefaultAddr(String defaultAddr) {
            this.defaultAddr = defaultAddr;
        }

        public String getNotice() {
            return notice;
        }

        public String getType() {
            return type;
        }

        public String getRoleType() {
            return roleType;
        }

        public String getRoleTypeHigher() {
            return roleTypeHigher;
        }

        public String getStatus() {
            return status;
        }

        public String getManatype() {
            return manatype;
        }

        public int getCersend() {
            return cersend;
        }

        public void setCersend(int cersend) {
            this.cersend = cersend;
        }

        public int isPrintCardNum() {
            return isPrintCardNum;
        }

        public void setIsPrintCardNum(int isPrintCardNum) {
            this.isPrintCardNum = isPrintCardNum;
        }

        public void setIsnew(int isnew) {
            this.isnew = isnew;
        }

        public int getVisitTime() {
            return visitTime;
        }

        public int getVisitService() {
            return visitService;
        }

        /** The station takes cash. */
        public boolean canCash() {
            // 1 means cash is taken; 0, a missing key or any other value reads as false.
            return canCash == 1;
        }

        public GrayFlagData getGrayFlagData() {
            return grayFlagData;
        }
    }
}
