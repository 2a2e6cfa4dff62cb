package com.eltara.courier.print.data;

/**
 * Implementations return one of the STATUS_* values, falling back to STATUS_UNKNOWN, and one of
 * the TYPE_* values.
 */
public interface IPrinter {

    // 未知
    int STATUS_UNKNOWN = -1;
    // 离线列表
    int STATUS_OFFLINE = 0;
    // 在线列表
    int STATUS_ONLINE = 1;
    // 异常状态
    int STATUS_EXCEPTION = 2;
    // 附近列表
    int STATUS_NEARBY = 3;
    // 普通打印机
    int TYPE_NORMAL = 0;
    // 云打印机
    int TYPE_CLOUD = 1;

    /**
     * 获取打印机名称
     */
    String getDisplayName();

    /**
     * 获取打印机识别码
     */
    String getDeviceCode();

    /**
     * 获取打印机状态
     */
    int getDeviceStatus();

    /**
     * 获取打印机类型
     */
    int getDeviceType();

    /**
     * 获取打印机对应的品牌图标
     */
    String getLogo();
}
