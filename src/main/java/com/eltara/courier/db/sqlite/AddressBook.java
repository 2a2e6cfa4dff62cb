/*
 * Holds one address-book entry and converts it to and from storage. createTableString gives the
 * SQL that creates its table, fromDownloadJSON fills an entry from a downloaded JSON item, and
 * getters and setters expose the public fields. Column names and JSON keys come from the same
 * DownloadAddressBookResultUtil constants, except isModified, isFavorite and favoriteTime, which
 * are literal column names and are never read from JSON. hasValue tells whether an entry has any
 * content, splitXzqName breaks the region text into parts, and clone makes a copy.
 */
package com.eltara.courier.db.sqlite;

import android.text.TextUtils;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One entry of the courier's address book (table addressbook; AddressServiceImpl maps the columns,
 * DownloadAddressBookResultUtil names the download JSON keys, which are the same names).
 */
public class AddressBook implements Serializable, Cloneable {

    /**
     * Fixed so that serialized entries stay readable after compatible changes to the class;
     * otherwise Java would derive the id from the shape of the class.
     */
    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "addressbook";

    public String guid;
    public String name;
    public String phone;
    public String fixedPhone;
    public String xzqName;
    public String address;
    public String xzqNumber;
    public double latitude;
    public double longitude;
    /**
     * isDefault, isModified, isDelete and isFavorite are stored as INTEGER columns defaulting to
     * 0, and their getters return int, not boolean.
     */
    public int isDefault;
    public int isModified;
    public int isDelete;
    /**
     * Stored as INTEGER and read from JSON with optLong, so values beyond the int range are kept.
     */
    public long lastModify;
    public String tag;
    public int isFavorite;
    public long favoriteTime;

    public static String createTableString() {
        // IF NOT EXISTS makes calling this again on an existing table a no-op; guid is the VARCHAR
        // primary key, so each guid appears once.
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
                DownloadAddressBookResultUtil.FIELD_LIST_ID + " VARCHAR PRIMARY KEY," +
                DownloadAddressBookResultUtil.FIELD_LIST_NAME + " VARCHAR," +
                DownloadAddressBookResultUtil.FIELD_LIST_PHONE + " VARCHAR," +
                DownloadAddressBookResultUtil.FIELD_LIST_FIXED_PHONE + " VARCHAR," +
                DownloadAddressBookResultUtil.FIELD_LIST_XZQ_NAME + " VARCHAR," +
                DownloadAddressBookResultUtil.FIELD_LIST_ADDRESS + " VARCHAR," +
                DownloadAddressBookResultUtil.FIELD_LIST_XZQ_NUMBER + " VARCHAR," +
                DownloadAddressBookResultUtil.FIELD_LIST_LATITUDE + " DOUBLE," +
                DownloadAddressBookResultUtil.FIELD_LIST_LONGITUDE + " DOUBLE," +
                DownloadAddressBookResultUtil.FIELD_LIST_IS_DEFAULT + " INTEGER DEFAULT 0," +
                "isModified INTEGER DEFAULT 0," +
                DownloadAddressBookResultUtil.FIELD_LIST_IS_DEL + " INTEGER DEFAULT 0," +
                DownloadAddressBookResultUtil.FIELD_LIST_LAST_MODIFY + " INTEGER DEFAULT 0," +
                DownloadAddressBookResultUtil.FIELD_LIST_TAG + " VARCHAR," +
                "isFavorite INTEGER DEFAULT 0," +
                "favoriteTime INTEGER DEFAULT 0" +
                ")";
    }

    /**
     * One item of the address book download (or of a decoded address); missing keys give empty / 0.
     */
    public static AddressBook fromDownloadJSON(JSONObject json) {
        AddressBook book = new AddressBook();
        // A null argument yields an entry whose Strings are null and whose numbers are 0, unlike a
        // missing key, which optString turns into an empty string.
        if (json == null) {
            return book;
        }
        book.guid = json.optString(DownloadAddressBookResultUtil.FIELD_LIST_ID);
        book.name = json.optString(DownloadAddressBookResultUtil.FIELD_LIST_NAME);
        book.phone = json.optString(DownloadAddressBookResultUtil.FIELD_LIST_PHONE);
        book.fixedPhone = json.optString(DownloadAddressBookResultUtil.FIELD_LIST_FIXED_PHONE);
        book.xzqName = json.optString(DownloadAddressBookResultUtil.FIELD_LIST_XZQ_NAME);
        book.address = json.optString(DownloadAddressBookResultUtil.FIELD_LIST_ADDRESS);
        book.xzqNumber = json.optString(DownloadAddressBookResultUtil.FIELD_LIST_XZQ_NUMBER);
        // A missing or non-numeric latitude or longitude falls back to 0.
        book.latitude = json.optDouble(DownloadAddressBookResultUtil.FIELD_LIST_LATITUDE, 0);
        book.longitude = json.optDouble(DownloadAddressBookResultUtil.FIELD_LIST_LONGITUDE, 0);
        // optInt and optLong give 0 for a missing key; isModified, isFavorite and favoriteTime are
        // not read here and stay 0.
        book.isDefault = json.optInt(DownloadAddressBookResultUtil.FIELD_LIST_IS_DEFAULT);
        book.lastModify = json.optLong(DownloadAddressBookResultUtil.FIELD_LIST_LAST_MODIFY);
        book.tag = json.optString(DownloadAddressBookResultUtil.FIELD_LIST_TAG);
        book.isDelete = json.optInt(DownloadAddressBookResultUtil.FIELD_LIST_IS_DEL);
        return book;
    }

    /**
     * True when any of name, phone, fixed phone, area or address is filled in.
     */
    public boolean hasValue() {
        // TextUtils.isEmpty treats null and "" alike, so an entry built from null JSON or from
        // empty keys returns false; guid, tag and the coordinates are not considered.
        return !TextUtils.isEmpty(name) || !TextUtils.isEmpty(phone) || !TextUtils.isEmpty(fixedPhone)
                || !TextUtils.isEmpty(xzqName) || !TextUtils.isEmpty(address);
    }

    @Override
    public AddressBook clone() throws CloneNotSupportedException {
        // Object.clone copies every field; they are primitives and immutable Strings, so setting
        // fields on the copy leaves the original unchanged.
        return (AddressBook) super.clone();
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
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

    public String getFixedPhone() {
        return fixedPhone;
    }

    public void setFixedPhone(String fixedPhone) {
        this.fixedPhone = fixedPhone;
    }

    /** The region parts of xzqName (province, city, district, ...), split at "," or "#". */
    public String[] splitXzqName() {
        // Null or empty text gives an empty array rather than one empty element.
        if (TextUtils.isEmpty(xzqName)) {
            return new String[0];
        }
        // Example: "A,B#C" gives [A, B, C]; String.split drops trailing empty parts, so "A,B,"
        // gives [A, B], but a leading separator keeps an empty first part.
        return xzqName.split("[,#]");
    }

    public String getXzqName() {
        return xzqName;
    }

    public void setXzqName(String xzqName) {
        this.xzqName = xzqName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getXzqNumber() {
        return xzqNumber;
    }

    public void setXzqNumber(String xzqNumber) {
        this.xzqNumber = xzqNumber;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int isDefault() {
        return isDefault;
    }

    public void setDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int isModified() {
        return isModified;
    }

    public void setModified(int isModified) {
        this.isModified = isModified;
    }

    public int isDelete() {
        return isDelete;
    }

    public void setDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public long getLastModify() {
        return lastModify;
    }

    public void setLastModify(long lastModify) {
        this.lastModify = lastModify;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int isFavorite() {
        return isFavorite;
    }

    public void setFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public long getFavoriteTime() {
        return favoriteTime;
    }

    public void setFavoriteTime(long favoriteTime) {
        this.favoriteTime = favoriteTime;
    }
}
