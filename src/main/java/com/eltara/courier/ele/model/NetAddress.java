/*
 * Pairs the address string sent to the backend with the form shown in the network-point list.
 */
package com.eltara.courier.ele.model;

public class NetAddress {

    public NetAddress(String uploadFormat, String displayFormat) {
        this.uploadFormat = uploadFormat;
        this.displayFormat = displayFormat;
    }

    /**
     * 上传到后台的地址格式
     */
    public String uploadFormat;
    /**
     * 显示在网点选择列表上的地址格式
     */
    public String displayFormat;
}
