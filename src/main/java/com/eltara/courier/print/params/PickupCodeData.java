/*
 * Payload for a single pickup-code label: the full code text and its express number, set by the
 * constructor.
 */
package com.eltara.courier.print.params;

/**
 * 单个取件码标签
 */
public class PickupCodeData implements IPrintData {

    public String pickupCode;
    public String expressNumber;

    public PickupCodeData(String pickupCode, String expressNumber) {
        this.pickupCode = pickupCode;
        this.expressNumber = expressNumber;
    }
}
