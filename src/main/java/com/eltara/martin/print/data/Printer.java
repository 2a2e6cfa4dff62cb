/*
 * Holds one printer record. Gson fills it from JSON using the SerializedName keys, and
 * PrinterDao_Impl stores it as a row of the printer table.
 */
package com.eltara.martin.print.data;

import com.google.gson.annotations.SerializedName;

public class Printer {
    static final String TABLE_NAME = "printer";

    private static final String COLUMN_ID = "_id";
    static final String COLUMN_BRAND = "brand";
    static final String COLUMN_MODEL = "model";
    private static final String COLUMN_UUID = "uuid";
    private static final String COLUMN_LOGO_URL = "logo_url";
    private static final String COLUMN_USE_NEW_WAY = "use_new_way";

    @SerializedName("id")
    public long id;

    @SerializedName("brand")
    public String brand;

    /**
     * The JSON key "type" lands in model, which is stored in the model column.
     */
    @SerializedName("type")
    public String model;

    @SerializedName("androidUuid")
    public String uuid;

    @SerializedName("printerLogo")
    public String logoUrl;

    /**
     * The JSON key cmdPrint lands here and is stored in the NOT NULL integer column use_new_way.
     */
    @SerializedName("cmdPrint")
    public int useNewWay;

    public Printer() {
    }

    /**
     * id stays 0 unless it is set afterwards.
     */
    public Printer(String brand, String model, String uuid, String logoUrl, int useNewWay) {
        this.brand = brand;
        this.model = model;
        this.uuid = uuid;
        this.logoUrl = logoUrl;
        this.useNewWay = useNewWay;
    }
}
