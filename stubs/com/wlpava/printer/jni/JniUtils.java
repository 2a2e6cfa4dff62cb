// Stand-in for the wlpava printer library (com.wlpava.printer.jni.JniUtils): plain Java, no
// native code. Each method returns the CPCL keyword its caller appends arguments to (not the
// vendor's code).
package com.wlpava.printer.jni;

public class JniUtils {

    /** Page header up to the height: "! offset hRes vRes ". */
    public static String pageSetup1() {
        return "! 0 200 200 ";
    }

    public static String pageSetup2() {
        return "PAGE-WIDTH ";
    }

    /** Sent alone before each text: left-justify what follows. */
    public static String drawText2() {
        return "LEFT";
    }

    public static String drawText3() {
        return "SETBOLD ";
    }

    public static String drawText4() {
        return "SETMAG ";
    }

    public static String drawText9() {
        return "TEXT ";
    }

    public static String drawLine1() {
        return "LINE ";
    }

    public static String drawBarCode2() {
        return "BARCODE 128 ";
    }

    public static String print1() {
        return "PRINT";
    }
}
