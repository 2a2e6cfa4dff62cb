/*
 * Holds six text values for one card, each with a plain getter and setter and no checks. Only the
 * default constructor exists, so every field stays null until it is set.
 */
package com.eltara.courier.newcourier.mode;

import java.io.Serializable;

/**
 * One parcel card of a list: what happened (type) and when, its parcel code, the receiver's
 * phone and the express company and number.
 */
public class CardDataMode implements Serializable {

    /**
     * A fixed serialVersionUID keeps streams written before a field was added readable, and the
     * new field then reads as null.
     */
    private static final long serialVersionUID = 1L;

    private String type;
    /**
     * type and time are plain text, so their format and allowed values come from whoever sets
     * them.
     */
    private String time;
    private String parcel_coding;
    private String phone_number;
    private String courier_name;
    private String courier_number;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getParcel_coding() {
        return parcel_coding;
    }

    public void setParcel_coding(String parcel_coding) {
        this.parcel_coding = parcel_coding;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getCourier_name() {
        return courier_name;
    }

    public void setCourier_name(String courier_name) {
        this.courier_name = courier_name;
    }

    public String getCourier_number() {
        return courier_number;
    }

    public void setCourier_number(String courier_number) {
        this.courier_number = courier_number;
    }
}
