// Stand-in for Espressif BluFi (blufi.espressif): the device's Wi-Fi connection state report (not the vendor's code).
package blufi.espressif.response;

public class BlufiStatusResponse {

    private int opMode = -1;
    private int staConnectionStatus = -1;
    private int softAPConnectionCount = -1;
    private String staSSID;

    public int getOpMode() {
        return opMode;
    }

    public void setOpMode(int opMode) {
        this.opMode = opMode;
    }

    public void setStaConnectionStatus(int status) {
        this.staConnectionStatus = status;
    }

    public void setSoftAPConnectionCount(int count) {
        this.softAPConnectionCount = count;
    }

    public int getSoftAPConnectionCount() {
        return softAPConnectionCount;
    }

    public String getStaSSID() {
        return staSSID;
    }

    public void setStaSSID(String staSSID) {
        this.staSSID = staSSID;
    }

    /** Station connection state 0 means the device joined the access point. */
    public boolean isStaConnectWifi() {
        return staConnectionStatus == 0;
    }

    @Override
    public String toString() {
        return "BlufiStatusResponse{opMode=" + opMode + ", staConnectionStatus=" + staConnectionStatus
                + ", softAPConnectionCount=" + softAPConnectionCount + ", staSSID='" + staSSID + "'}";
    }
}
