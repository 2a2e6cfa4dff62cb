/*
 * Holds identity card fields parsed by Gson from the OCR response; the JSON key birthday fills
 * birth. handleIdCardResp requires name and idNumber for a front scan and issueDate, expiryDate
 * and authority for a back scan.
 */
package com.eltara.courier.tools.ocr;

import com.google.gson.annotations.SerializedName;

public class IDCardInfo {

    public IDCardInfo() {

    }

    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "sex")
    public String sex;
    @SerializedName(value = "nation")
    public String nation;
    @SerializedName(value = "birthday")
    public String birth;
    @SerializedName(value = "address")
    public String address;

    @SerializedName(value = "idNumber")
    public String idNumber;


    @SerializedName(value = "expiryDate")
    public String expiryDate;
    @SerializedName(value = "issueDate")
    public String issueDate;
    @SerializedName(value = "authority")
    public String authority;
}
