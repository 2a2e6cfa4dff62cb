/*
 * Serializable record of one point. time must hold a hyphen: "09:00-10:00" gives start "09:00" and
 * end "10:00". position is 1-based.
 */
package com.eltara.courier.mine.view.send_together;

import java.io.Serializable;

public class GetPointInfo implements Serializable {
    public String lat;
    public String lon;
    public String signName;
    public String address;
    public String id;
    public String time;
    public int position;

    public String getStartTime() {
        return time.split("-")[0];
    }

    public String getEndTime() {
        return time.split("-")[1];
    }
}
