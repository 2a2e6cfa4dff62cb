/*
 * Holds the payment-type codes and maps a code to its Chinese label; a null code makes the string
 * switch throw NullPointerException.
 */
package com.eltara.courier.pojo;

public class Payment {
    public static  final  String CONSIGNEE = "CONSIGNEE";
    public static  final  String SHIPPER = "SHIPPER";
    public static  final  String MONTHLY = "MONTHLY";

    public static String getNameCh(String name){
        switch (name) {
            case "CONSIGNEE":
                name =  "到付";
                break;
            case "MONTHLY":
                name =  "月结";
                break;
            // Every other code, SHIPPER included, gets the "现付" label.
            default:
                name =  "现付";
        }
        return name;
    }
}
