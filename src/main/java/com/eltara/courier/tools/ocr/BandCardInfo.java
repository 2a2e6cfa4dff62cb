/*
 * Receives bank card OCR data through Gson under snake_case JSON keys; handleBankCardResp reads
 * only number from it.
 */
package com.eltara.courier.tools.ocr;

import com.google.gson.annotations.SerializedName;

public class BandCardInfo {
    @SerializedName(value = "bank_card_number")
    public String number;
    @SerializedName(value = "bank_name")
    public String name;
    @SerializedName(value = "valid_date")
    public String validDate;
    @SerializedName(value = "bank_card_type")
    public String type;
}
