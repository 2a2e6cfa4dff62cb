/*
 * A plain holder with a getter and a setter for each of the two values of a row.
 */
package com.dornemex.mylibrary.adapter;

/**
 * One row of the storage / export summary lists: the number of parcels and their weight.
 */
public class StorageOrExportEntity {
    /**
     * Both values are kept as strings, not numbers, so a row shows them as given; a field that is
     * never set stays null.
     */
    private String expressNumber;
    private String weight;

    public String getExpressNumber() {
        return expressNumber;
    }

    public void setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
