/*
 * Adapts a CPCL printing library to the AutoNextLineTextProxy drawing interface. connect looks up
 * a Bluetooth device by MAC address and hands it to the library. The drawing methods turn integer
 * coordinates into the string arguments that the library's Text, Line and Barcode calls take.
 * print closes the form and sends it. Every call goes through getApi, so all methods share one
 * lazily created library object. The isConnect flag holds the result of the last connect or
 * disconnect that returned a status.
 */
package com.eltara.martin.print.start;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;

import cn.com.quadarix.cpclprint.GloableConstant;
import cn.com.quadarix.cpclprint.StartCPCLPrintApi;
import cn.com.quadarix.cpclprint.impl.StartCPCLPrintApiImpl;

import com.eltara.application.CourierApplication;
import com.eltara.martin.print.proxy.AutoNextLineTextProxy;

public class StartProxy extends AutoNextLineTextProxy {

    /**
     * Changes only when the library returns a non-empty array; a first element of "0" counts as
     * success, and any other value as failure.
     */
    private boolean isConnect = false;
    /**
     * Created on the first getApi call from the application context. disConnect reads the field
     * directly, so it does nothing until some other call has created the object.
     */
    private StartCPCLPrintApi startCPCLPrintApi;
    /**
     * Chooses PoPrint instead of Print in print(); it starts as false.
     */
    private boolean reverse = false;

    @Override
    public void connect(String mac) {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(mac);
        // A null or empty result leaves isConnect at its previous value, so a failed lookup does
        // not reset an earlier connection state.
        String[] res = getApi().START_printerConnect(device);
        if (res == null || res.length == 0) {
        } else if (res[0].equals("0")) {
            isConnect = true;
        } else {
            isConnect = false;
        }
    }

    private StartCPCLPrintApi getApi() {
        if (startCPCLPrintApi == null) {
            // Later calls reuse this instance, so connection state kept inside the library carries
            // over between connect, draw and print calls.
            startCPCLPrintApi = StartCPCLPrintApiImpl.getInstance(CourierApplication.getInstance());
        }
        return startCPCLPrintApi;
    }

    @Override
    public void disConnect() {
        if (startCPCLPrintApi != null) {
            String[] res = startCPCLPrintApi.START_printerDisconnect();
            if (res == null || res.length == 0) {
            } else if (res[0].equals("0")) {
                isConnect = false;
            } else {
                isConnect = true;
            }
        }
    }

    @Override
    public boolean isConnect() {
        return isConnect;
    }

    @Override
    public void pageSetup(int width, int height, boolean auto) {
        // Only height comes from the arguments; the origin, the "200" field and the last field are
        // fixed strings.
        getApi().PrintAreaSize("0", "200", "200", height+"", "1");
    }

    @Override
    public void drawImage(int x, int y, Bitmap image) {

    }

    @Override
    public void drawText(int x, int y, String text, int spacing, boolean inverse, boolean doubleWidth) {
        // textSetting[0] and textSetting[1] become the two font arguments of Text, ahead of the
        // coordinates.
        String[] textSetting = getTextSetting(spacing);
        getApi().Text("TEXT", textSetting[0], textSetting[1], x+"", y+"", text);
    }

    /**
     * Maps a spacing value to a pair of font strings. For example, 32 gives "55" and "1", and 24
     * gives "0" and "0". Any value not listed, such as 20, falls to the default and gives the same
     * pair as 16.
     */
    private String[] getTextSetting(int spacing) {
        String[] res = new String[2];
        switch (spacing) {
            case 16:
                res[0] = "55";
                res[1] = "0";
                break;
            case 24:
                res[0] = "0";
                res[1] = "0";
                break;
            case 32:
                res[0] = "55";
                res[1] = "1";
                break;
            case 48:
                res[0] = "0";
                res[1] = "1";
                break;
            case 64:
                res[0] = "55";
                res[1] = "3";
                break;
            default:
                res[0] = "55";
                res[1] = "0";
                break;
        }
        return res;
    }

    @Override
    public void drawLine(int x, int y, int xEnd, int yEnd, int width) {
        getApi().Line(x+"", y+"", xEnd+"", yEnd+"", width+"");
    }

    @Override
    public void drawBarCode(int left, int top, int textSize, int widthRatio, String content) {
        // widthRatio and textSize go in as text, with the coordinates after them and the content
        // last; the three "0" strings and false are fixed options.
        this.getApi().Barcode(GloableConstant.BARCODE, "128", widthRatio + "", "1", textSize + "", left + "", top + "", false, "0", "0", "0", content);

    }

    @Override
    public void drawQrCode(int x, int y, int size, String content) {

    }

    @Override
    public void print() {
        // Form is sent before the print command, whichever of the two commands reverse selects.
        getApi().Form();
        if(reverse) {
            getApi().PoPrint();
        } else {
            getApi().Print();
        }
    }
}
