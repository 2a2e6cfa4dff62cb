/*
 * Holds a printer's name, brand and model for a test print; all three are fixed at construction.
 */
package com.eltara.courier.print.params;

public class TestData implements IPrintData {
    private final String printName;
    private final String printBrand;
    private final String printModel;

    public TestData(String printName, String printBrand, String printModel) {
        this.printName = printName;
        this.printBrand = printBrand;
        this.printModel = printModel;
    }
}
