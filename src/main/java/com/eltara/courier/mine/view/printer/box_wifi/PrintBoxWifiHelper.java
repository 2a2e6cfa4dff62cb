/*
 * Declares the cloud-box Wi-Fi operations: read box info, list networks, connect, set print speed
 * and read state. Each reports back asynchronously through its own success and failure callback
 * pair, and every failure carries an error string.
 */
package com.eltara.courier.mine.view.printer.box_wifi;

/**
 * Describe: 云盒配置wifi帮助接口
 */
public interface PrintBoxWifiHelper {
    /**
     * Has no members, so getInfoSuc delivers no state data.
     */
    class PrintBoxStateInfo{

    }

    void getBoxInfo(String siid, GetBoxInfoCallBack callBack);

    interface GetBoxInfoCallBack {
        void getBoxInfoSuc(BoxInfoFromBT boxInfo);

        void getBoxInfoFail(String error);
    }

    /**
     * WifiListActivity passes 10 * 1000 as timeOut; the list arrives as one raw string that the
     * caller parses.
     */
    void getWifiList(String siid, int timeOut, GetWifiListCallBack callBack);

    interface GetWifiListCallBack {
        void getWifiListSuc(String wifiDatas);

        void getWifiListFail(String error);
    }

    void connectWifi(String wifiSsid, String wifiPassword, ConnectWifiCallBack callBack);

    interface ConnectWifiCallBack {
        void connectWifiSuc();

        void connectWifiFail(String error);
    }

    void setPrintSpeed(int speedLevel, SetPrintSpeedCallBack callBack);
    void getPrintBoxInfo(GetPrintBoxInfoCallBack callBack);

    interface SetPrintSpeedCallBack {
        void setPrintSpeedCallBackSuc();

        void setPrintSpeedCallBackFail(String error);
    }

    interface GetPrintBoxInfoCallBack {
        void getInfoSuc(PrintBoxStateInfo info);

        void getInfoFail(String error);
    }
}
