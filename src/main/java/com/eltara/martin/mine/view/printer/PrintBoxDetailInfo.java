/*
 * Serializable snapshot of a cloud print box's state, held as strings, with helpers that turn the
 * flag fields into booleans.
 */
package com.eltara.martin.mine.view.printer;

import java.io.Serializable;

public class PrintBoxDetailInfo implements Serializable {
    public String status;        //打印机连接状态
    public String deviceStatus;  //设备在线状态
    public String qrCodeContent; //二维码内容
    public String name;          //设备名字
    public String version;       //设备版本号
    public String wifiname;      //wifi名字
    public String wifistatus;    //设备当前wifi状态
    public String devType;       //设备支持类型
    public String autoPrint;     //电子面单自动打印
    public String type;          //云盒类型
    public String typeString;    //云盒类型名字
    public String manufacturer;  //云盒品牌
    public String upsign;        //升级标识
    public String sysType;       //终端系统类型

    /**
     * The flag helpers treat exactly "1" as true. They call equals on the field itself, so that
     * field must be non-null, whereas canSharePrint tolerates a null sysType.
     */
    public boolean isOnline(){
        return deviceStatus.equals("1");
    }

    public boolean isWifiConnected(){
        return wifistatus.equals("1");
    }

    public boolean isPrinterConnected(){
        return status.equals("1");
    }

    public boolean isAutoPrint(){
        return autoPrint.equals("1");
    }

    public boolean canSharePrint(){
        return "SHARED".equals(sysType);
    }

    /**
     * True only for the device type strings "3" or "4".
     */
    public boolean canBLE(){
        return devType.equals("3") || devType.equals("4");
    }
}
