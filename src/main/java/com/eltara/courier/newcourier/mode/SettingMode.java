/*
 * Serializable pair of a user type string and an integer claim limit, passed to the coupon
 * condition screen as an intent extra. The no-argument constructor leaves usertype null and
 * getlimit 0.
 */
package com.eltara.courier.newcourier.mode;

import java.io.Serializable;

public class SettingMode implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 4856822595091833303L;
    public SettingMode() {
    }
    public SettingMode( String usertype, int getlimit) {
        this.usertype = usertype;
        this.getlimit = getlimit;
    }

    private String usertype;
    private int  getlimit;

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public int getGetlimit() {
        return getlimit;
    }

    public void setGetlimit(int getlimit) {
        this.getlimit = getlimit;
    }
}
