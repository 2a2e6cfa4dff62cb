/*
 * Keeps PDANewLand behaviour unchanged and only reports "MT90", which the factory matches.
 */
package com.lanletix;

public class PDAMT90 extends PDANewLand {

    public static final String MODEL = "MT90";

    @Override
    public String getDeviceModel() {
        return MODEL;
    }
}
