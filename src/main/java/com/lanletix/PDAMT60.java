/*
 * Keeps PDANewLand behaviour unchanged and only reports "MT60", which the factory matches.
 */
package com.lanletix;

public class PDAMT60 extends PDANewLand {

    public static final String MODEL = "MT60";

    @Override
    public String getDeviceModel() {
        return MODEL;
    }
}
