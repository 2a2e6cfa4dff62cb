/*
 * Immutable pair of values. Both fields are set once in the constructor and are only read after
 * that, and neither is checked for null.
 */
package com.eltara.courier.print;

/**
 * A Bluetooth printer found by the search page: its advertised name and its address.
 */
public class BTPrinterInfo {
    private final String name;
    private final String address;

    public BTPrinterInfo(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }
}
