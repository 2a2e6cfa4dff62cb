/*
 * Bean with the same four string fields as OutBoundMode: time, parcel coding, phone number and
 * courier number. It adds no behaviour; getters and setters pass values straight through, and
 * fields stay null until set.
 */
package com.eltara.courier.newcourier.mode;

public class OutBoundNewMode {

    private String time;
    private String parcel_coding;
    private String phone_number;
    private String courier_number;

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

    public String getCourier_number() {
        return courier_number;
    }

    public void setCourier_number(String courier_number) {
        this.courier_number = courier_number;
    }
}
