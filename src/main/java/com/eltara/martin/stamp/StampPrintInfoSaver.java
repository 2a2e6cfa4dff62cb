/*
 * Holds stamp print values, such as current and last stamp id, QR info, phone and change flags, in
 * one shared in-memory string map keyed by the constants below. getInstance creates the instance
 * lazily under a class lock; reset drops it so the next getInstance starts empty.
 */
package com.eltara.martin.stamp;

import java.util.HashMap;

public class StampPrintInfoSaver {

    //保存上一次的印戳id
    public static final String DATA_STAMP_ID_LAST = "dataStampIdLast";
    //保存二维码信息
    public static final String DATA_STAMP_QRCODE_INFO = "dataStampQRCodeInfo";
    //是否更改二维码的标志位
    public static final String DATA_STAMP_CHANGE_QRCODE = "dataStampChangeQRCode";
    //保存印戳id
    public static final String DATA_STAMP_ID = "dataStampId";
    //是否更改条形码的标志位
    public static final String DATA_STAMP_CHANGE_BARCODE = "dataStampChangeBarcode";
    //保存印戳手机号
    public static final String DATA_STAMP_PHONE = "dataStampPhone";

    private HashMap<String, String> datas;
    private static StampPrintInfoSaver instance;

    private StampPrintInfoSaver(){
        datas = new HashMap<>();
    }

    public static StampPrintInfoSaver getInstance(){
        if(instance == null){
            synchronized (StampPrintInfoSaver.class){
                if(instance == null){
                    instance = new StampPrintInfoSaver();
                }
            }
        }
        return instance;
    }

    /**
     * Callers still holding the old instance keep reading and writing its map, which later
     * getInstance calls no longer see.
     */
    public static void reset(){
        instance = null;
    }

    public void saveData(String key, String data){
        datas.put(key, data);
    }

    public String getData(String key){
        return datas.get(key);
    }
}
