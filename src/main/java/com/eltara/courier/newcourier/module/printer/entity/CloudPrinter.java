package com.eltara.courier.newcourier.module.printer.entity;

/**
 * @func 云打印机
 */
public class CloudPrinter {
    /**
     * 打印机名称
     */
    public String comment;
    /**
     * 云打印机器号
     */
    public String id;
    /**
     * 云打印机识别码
     */
    public String siid;
    /**
     * 云打印状态
     */
    public String deviceStatus;
    /**
     * 星号云打英文状态
     */
    public String status;
    /**
     * 升级中
     */
    public String upsign;
    /**
     * 是否是自动打印
     */
    public String autoprint;
    /**
     * 机器型号
     */
    public String devType;

}
