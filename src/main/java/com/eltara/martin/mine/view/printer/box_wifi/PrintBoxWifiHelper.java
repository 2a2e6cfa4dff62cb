/*
 * Declares what a print box configuration helper offers: reading box info, setting print speed,
 * listing and joining Wi-Fi networks, and reading box state. Each operation reports back through
 * its own callback interface, which has one success method and one failure method taking a message
 * string.
 */
package com.eltara.martin.mine.view.printer.box_wifi;

public interface PrintBoxWifiHelper {

    public void getBoxInfo(String bootType, GetBoxInfoCallBack callBack);

    public void setPrintSpeed(int speed, SetPrintSpeedCallBack callBack);

    /**
     * On success the Wi-Fi list arrives as a raw JSON string, and the caller parses it.
     */
    public void getWifiList(String sn, int boxId, GetWifiListCallBack callBack);

    public void connectWifi(String wifiName, String wifiPwd, ConnectWifiCallBack callBack);

    public void getPrintBoxInfo(GetPrintBoxInfoCallBack callBack);

    interface GetBoxInfoCallBack {
        void getBoxInfoSuc(BoxInfoFromBT boxInfoFromBT);

        void getBoxInfoFail(String msg);
    }

    interface SetPrintSpeedCallBack {
        void setPrintSpeedCallBackSuc();

        void setPrintSpeedCallBackFail(String msg);
    }

    interface GetWifiListCallBack {
        void getWifiListSuc(String strJson);

        void getWifiListFail(String msg);
    }

    interface ConnectWifiCallBack {
        void connectWifiSuc();

        void connectWifiFail(String msg);
    }

    interface GetPrintBoxInfoCallBack {
        void getInfoSuc(PrintBoxStateInfo boxInfo);

        void getInfoFail(String msg);
    }


    class PrintBoxStateInfo {


    }
}
