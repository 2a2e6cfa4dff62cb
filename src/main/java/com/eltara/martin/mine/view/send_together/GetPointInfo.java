/*
 * Serializable pickup-point record whose time is a "start-end" range; the getters return the parts
 * before and after the first dash.
 */
package com.eltara.martin.mine.view.send_together;

import java.io.Serializable;

public class GetPointInfo implements Serializable {
    public String signName;//名称
    public String address;//地址
    public String id;
    public String time;//时间段
    public String lat;//纬度
    public String lon;//经度
    public int position;//点的序号，从1开始

    public String getStartTime() {
        return time.split("-")[0];
    }

    public String getEndTime() {
        return time.split("-")[1];
    }
}
