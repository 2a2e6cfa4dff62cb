/*
 * Mutable holder whose seventeen fields are filled by Gson from the server reply or by the
 * setters, then carried between pages by Parcel. writeToParcel flattens them in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order. The strings
 * keep null through the round trip, hidden travels as an int and isShowNewCard as one byte. No
 * method checks or derives a value: status, canAppy and the other fields come back exactly as they
 * were stored.
 */
package com.eltara.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The courier's business card as the server keeps it (card application, material and modify
 * pages, QR code page): the card's own details, the receiving details for mailing it, and the
 * application's status. Parsed with Gson and passed between the pages as a Parcelable extra "card".
 */
public class CardInfo implements Parcelable {

    private String id;
    private String name;
    private String phone;
    private String addr;
    private String market;
    private String logos;
    private String picpath;
    private String sign;
    private String status;
    private String canAppy;
    private String recName;
    private String recphone;
    private String recaddr;
    private String cancelMsg;
    private String goodOrderId;
    private int hidden;
    /**
     * The accessors drop the is prefix: they are isShowNewCard() and setShowNewCard().
     */
    private boolean isShowNewCard;

    /**
     * Gson uses this no-argument constructor, so any key missing from the reply leaves its field
     * null, 0 or false.
     */
    public CardInfo() {
    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them. Parcel has no keys, so
     * inserting a field in only one of the two methods shifts every later value; for example, a
     * new string written before hidden would be misread as hidden's int.
     */
    protected CardInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        phone = in.readString();
        addr = in.readString();
        market = in.readString();
        logos = in.readString();
        picpath = in.readString();
        sign = in.readString();
        status = in.readString();
        canAppy = in.readString();
        recName = in.readString();
        recphone = in.readString();
        recaddr = in.readString();
        cancelMsg = in.readString();
        goodOrderId = in.readString();
        hidden = in.readInt();
        // Any non-zero byte reads as true; writeToParcel writes 1 for true and 0 for false.
        isShowNewCard = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a card with no recName arrives with recName null again.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(addr);
        dest.writeString(market);
        dest.writeString(logos);
        dest.writeString(picpath);
        dest.writeString(sign);
        dest.writeString(status);
        dest.writeString(canAppy);
        dest.writeString(recName);
        dest.writeString(recphone);
        dest.writeString(recaddr);
        dest.writeString(cancelMsg);
        dest.writeString(goodOrderId);
        dest.writeInt(hidden);
        dest.writeByte((byte) (isShowNewCard ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero, because nothing written here is a file descriptor.
        return 0;
    }

    /**
     * Unparceling looks up this public static field by the exact name CREATOR, so it must keep
     * that name and stay public.
     */
    public static final Creator<CardInfo> CREATOR = new Creator<CardInfo>() {
        @Override
        public CardInfo createFromParcel(Parcel in) {
            return new CardInfo(in);
        }

        @Override
        public CardInfo[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new CardInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getLogos() {
        return logos;
    }

    public void setLogos(String logos) {
        this.logos = logos;
    }

    public String getPicpath() {
        return picpath;
    }

    public void setPicpath(String picpath) {
        this.picpath = picpath;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCanAppy() {
        return canAppy;
    }

    public void setCanAppy(String canAppy) {
        this.canAppy = canAppy;
    }

    public String getRecName() {
        return recName;
    }

    public void setRecName(String recName) {
        this.recName = recName;
    }

    public String getRecphone() {
        return recphone;
    }

    public void setRecphone(String recphone) {
        this.recphone = recphone;
    }

    public String getRecaddr() {
        return recaddr;
    }

    public void setRecaddr(String recaddr) {
        this.recaddr = recaddr;
    }

    public String getCancelMsg() {
        return cancelMsg;
    }

    public void setCancelMsg(String cancelMsg) {
        this.cancelMsg = cancelMsg;
    }

    public String getGoodOrderId() {
        return goodOrderId;
    }

    public void setGoodOrderId(String goodOrderId) {
        this.goodOrderId = goodOrderId;
    }

    public int getHidden() {
        return hidden;
    }

    public void setHidden(int hidden) {
        this.hidden = hidden;
    }

    public boolean isShowNewCard() {
        return isShowNewCard;
    }

    public void setShowNewCard(boolean showNewCard) {
        isShowNewCard = showNewCard;
    }

}
