/*
 * Builds fixed lists for the shelf, area and parcel screens, and maps a Coupon into a
 * ModifyCouponMode for display. Each list method returns a new ArrayList, holding either eight
 * labeled shelves or areas, or twenty records with identical fixed field values.
 * getModifyCouponMode turns the card type into a label, formats the discount, and rewrites the
 * begin and end times through strToDateLong and dateToStr. Each date helper creates its own
 * SimpleDateFormat, so the helpers share no formatter state between calls.
 */
package com.eltara.courier.newcourier.data;

import com.eltara.courier.newcourier.data.remote.entity.resulte.Coupon;
import com.eltara.courier.newcourier.mode.AreaMode;
import com.eltara.courier.newcourier.mode.CardDataMode;
import com.eltara.courier.newcourier.mode.InventoryMode;
import com.eltara.courier.newcourier.mode.MissPieceMode;
import com.eltara.courier.newcourier.mode.ModifyCouponMode;
import com.eltara.courier.newcourier.mode.OutBoundMode;
import com.eltara.courier.newcourier.mode.OutBoundNewMode;
import com.eltara.courier.newcourier.mode.ShelvesMode;
import com.eltara.courier.newcourier.mode.SignForScanMode;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DataProvider {
    /**
     * Each call returns a new mutable list, so callers can change it without affecting later
     * calls.
     */
    public static List<ShelvesMode> getShelvesModeList() {
        ArrayList<ShelvesMode> arr = new ArrayList<>();
        arr.add(new ShelvesMode("A货架"));
        arr.add(new ShelvesMode("B货架"));
        arr.add(new ShelvesMode("C货架"));
        arr.add(new ShelvesMode("D货架"));
        arr.add(new ShelvesMode("E货架"));
        arr.add(new ShelvesMode("F货架"));
        arr.add(new ShelvesMode("G货架"));
        arr.add(new ShelvesMode("H货架"));
        return arr;
    }

    public static List<AreaMode> getAreaModeList() {
        ArrayList<AreaMode> arr = new ArrayList<>();
        arr.add(new AreaMode("1区"));
        arr.add(new AreaMode("2区"));
        arr.add(new AreaMode("3区"));
        arr.add(new AreaMode("4区"));
        arr.add(new AreaMode("5区"));
        arr.add(new AreaMode("6区"));
        arr.add(new AreaMode("7区"));
        arr.add(new AreaMode("8区"));
        return arr;
    }

    public static List<InventoryMode> getInventoryModeList() {
        ArrayList<InventoryMode> arr = new ArrayList<>();
        // The loop adds twenty entries, all with the same values; the other parcel list methods
        // below follow the same pattern.
        for (int i = 0; i < 20; i++) {
            InventoryMode inventoryMode = new InventoryMode();
            inventoryMode.setTime("12-02-14:00");
            inventoryMode.setParcel_coding("A-7-130");
            inventoryMode.setPhone_number("13800000000");
            inventoryMode.setCourier_number("349658940765409");
            inventoryMode.setWarning("(通知失败)");
            arr.add(inventoryMode);
        }
        return arr;
    }

    public static List<OutBoundMode> getOutBoundModeList() {
        ArrayList<OutBoundMode> arr = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            OutBoundMode outBoundMode = new OutBoundMode();
            outBoundMode.setTime("12-02-14:00");
            outBoundMode.setParcel_coding("A-7-130");
            outBoundMode.setPhone_number("13800000000");
            outBoundMode.setCourier_number("349658940765409");
            arr.add(outBoundMode);
        }
        return arr;
    }

    public static List<SignForScanMode> getSignFOrScanModeList() {
        ArrayList<SignForScanMode> arr = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            SignForScanMode scanMode = new SignForScanMode();
            scanMode.setTime("12-02-14:00");
            scanMode.setParcel_coding("A-7-130");
            scanMode.setPhone_number("13800000000");
            scanMode.setCourier_number("349658940765409");
            arr.add(scanMode);
        }
        return arr;
    }

    public static List<MissPieceMode> getMissPieceModeList() {
        ArrayList<MissPieceMode> arr = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            MissPieceMode missPieceMode = new MissPieceMode();
            missPieceMode.setTime("12-02-14:00");
            missPieceMode.setParcel_coding("A-7-130");
            missPieceMode.setPhone_number("13800000000");
            missPieceMode.setCourier_number("349658940765409");
            arr.add(missPieceMode);
        }
        return arr;
    }

    public static List<OutBoundNewMode> getOutBoundNewList() {
        ArrayList<OutBoundNewMode> arr = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            OutBoundNewMode outBoundNewMode = new OutBoundNewMode();
            outBoundNewMode.setTime("12-02-14:00");
            outBoundNewMode.setParcel_coding("A-7-130");
            outBoundNewMode.setPhone_number("13800000000");
            outBoundNewMode.setCourier_number("349658940765409");
            arr.add(outBoundNewMode);
        }
        return arr;
    }

    public static List<CardDataMode> getCardDataModeList() {
        ArrayList<CardDataMode> arr = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            CardDataMode cardData = new CardDataMode();
            cardData.setType("客户签收");
            cardData.setTime("12-02-14:00");
            cardData.setParcel_coding("A-7-130");
            cardData.setPhone_number("13800000000");
            cardData.setCourier_name("克罗地亚邮政: ");
            cardData.setCourier_number("6933569400483");
            arr.add(cardData);
        }
        return arr;
    }

    /**
     * Copies the description, title, limits, quantity and reformatted dates onto a new
     * ModifyCouponMode. An unrecognised card type leaves the type label null and sets no discount.
     */
    public static ModifyCouponMode getModifyCouponMode(Coupon couponListResponse) {
        ModifyCouponMode modifyCouponMode = new ModifyCouponMode();
        String couponType = null;
        modifyCouponMode.setCouponExplain(couponListResponse.getDescription());
        if (couponListResponse.getCardType().equals("CARD_TYPE_DIRECT")) {
           couponType="直减优惠券";
        } else if (couponListResponse.getCardType().equals("CARD_TYPE_COUPONS")) {
            couponType="折扣券";
            int discount = couponListResponse.getDiscount();
            // The discount is read as tenths. For 85, 85 % 10 is 5, so the text becomes 85 / 10 =
            // 8, then ".", then 85 - 80 = 5, giving "8.5". For 80, the remainder is 0, so the text
            // is just "8".
            if (discount % 10 == 0) {
                modifyCouponMode.setCouponDiscount(String.valueOf(discount / 10));
            } else {
                modifyCouponMode.setCouponDiscount((discount / 10) + "." + (discount - discount / 10 * 10));
            }

        } else if (couponListResponse.getCardType().equals("CARD_TYPE_FREE")) {
            couponType="免单券";
        }
        modifyCouponMode.setCouponType(couponType);
        modifyCouponMode.setCouponName(couponListResponse.getTitle());
        // String concatenation turns the numbers into text. The top limit is used both as the
        // coupon money and, below, as the maximum money.
        modifyCouponMode.setCouponMoney("" + couponListResponse.getTop_limit());
        modifyCouponMode.setCouponCount("" + couponListResponse.getQuantity());

        String time_begin = couponListResponse.getBegintime();
        String time_end = couponListResponse.getEndtime();
        strToDateLong(time_begin);
        // Each time must match "yyyy.MM.dd HH:mm:ss" and is shown as a day only, in "yyyy-MM-dd"
        // form.
        modifyCouponMode.setStartTime(dateToStr(strToDateLong(time_begin)));
        modifyCouponMode.setEndTime(dateToStr(strToDateLong(time_end)));

        modifyCouponMode.setMinMoney(couponListResponse.getLeast_cost());
        modifyCouponMode.setMaxMoney(couponListResponse.getTop_limit());
        return modifyCouponMode;
    }


    /**
     * Because a ParsePosition is used, a mismatch returns null instead of throwing ParseException.
     * Any text after the matched pattern is ignored.
     */
    public static Date strToDateLong(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        return formatter.parse(strDate, pos);
    }

    /**
     * Keeps only the year, month and day, dropping the time of day. A null date makes format throw
     * NullPointerException.
     */
    public static String dateToStr(Date dateDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(dateDate);
    }

    /**
     * Same as dateToStr, but separates the parts with dots, giving "yyyy.MM.dd".
     */
    public static String dateToPointStr(Date dateDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
        return formatter.format(dateDate);
    }
}
