// Stand-in for Espressif BluFi (blufi.espressif): one access point from the device's Wi-Fi list (not the vendor's code).
package blufi.espressif.response;

public class BlufiScanResult {

    private String ssid;
    private int rssi;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    @Override
    public String toString() {
        return "BlufiScanResult{ssid='" + ssid + "', rssi=" + rssi + '}';
    }
}
