/*
 * Keeps PDANewLand behaviour unchanged and only reports "MT65", which the factory matches.
 */
package com.lanletix;

public class PDAMT65 extends PDANewLand {

    public static final String MODEL = "MT65";

    @Override
    public String getDeviceModel() {
        return MODEL;
    }
}
