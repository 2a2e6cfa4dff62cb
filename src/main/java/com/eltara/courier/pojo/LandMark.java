/*
 * fromJson builds a landmark from an org.json object, with a default for every missing key, and
 * toJson writes the same sixteen keys back. add, boolSolidPoint and position are in neither, so
 * they survive only Java serialization between screens. The getters and setters are plain field
 * access, and the seleted field has two accessor pairs that read and write the same flag.
 */
package com.eltara.courier.pojo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * A landmark (地标): a named point of the courier's work area or a picked POI. lat/lng are map
 * coordinates, gpsLat/gpsLng the GPS ones. JSON keys (fromJson/toJson) are the field names.
 * Passed between screens as a Serializable extra ("landmark", "lands").
 */
public class LandMark implements Serializable {

    /**
     * Kept fixed so a serialized extra still reads back after fields are added, as long as the
     * types of the existing fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String landMarkId;
    private String name;
    private String xzqName;
    private String xzqNumber;
    private String province;
    private String city;
    private String cityName;
    private String district;
    private String detailAddress;
    private double lat;
    private double lng;
    private double gpsLat;
    private double gpsLng;
    /**
     * The JSON key uses the same spelling, so fromJson and toJson only match each other while both
     * keep it.
     */
    private boolean seleted;
    /**
     * Defaults to true both here and in fromJson when the key is absent.
     */
    private boolean editAble = true;
    private boolean add;

    /** true for a real (solid) point, false for a virtual one on the map */
    public boolean boolSolidPoint;
    /** index of the point in the list it was loaded with */
    public int position;

    public LandMark() {
    }

    public static LandMark fromJson(JSONObject json) {
        LandMark landMark = new LandMark();
        // A null object gives a landmark with null strings and zero coordinates, not selected and
        // editable.
        if (json == null) {
            return landMark;
        }
        landMark.id = json.optString("id");
        // Falls back to id when landMarkId is absent: {"id":"7"} gives both id and landMarkId "7".
        landMark.landMarkId = json.optString("landMarkId", landMark.id);
        landMark.name = json.optString("name");
        landMark.xzqName = json.optString("xzqName");
        landMark.xzqNumber = json.optString("xzqNumber");
        landMark.province = json.optString("province");
        landMark.city = json.optString("city");
        landMark.cityName = json.optString("cityName");
        landMark.district = json.optString("district");
        landMark.detailAddress = json.optString("detailAddress");
        // optDouble returns 0 for a missing or non-numeric value, so a stored 0 and an absent
        // coordinate look the same.
        landMark.lat = json.optDouble("lat", 0);
        landMark.lng = json.optDouble("lng", 0);
        landMark.gpsLat = json.optDouble("gpsLat", 0);
        landMark.gpsLng = json.optDouble("gpsLng", 0);
        landMark.seleted = json.optBoolean("seleted", false);
        landMark.editAble = json.optBoolean("editAble", true);
        return landMark;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key instead of storing null, so null
            // strings are left out. fromJson then reads them back as "", and a missing landMarkId
            // as a copy of id.
            json.put("id", id);
            json.put("landMarkId", landMarkId);
            json.put("name", name);
            json.put("xzqName", xzqName);
            json.put("xzqNumber", xzqNumber);
            json.put("province", province);
            json.put("city", city);
            json.put("cityName", cityName);
            json.put("district", district);
            json.put("detailAddress", detailAddress);
            // put with a double throws for NaN or an infinite value; the catch below then returns
            // the object with only the keys written before it.
            json.put("lat", lat);
            json.put("lng", lng);
            json.put("gpsLat", gpsLat);
            json.put("gpsLng", gpsLng);
            json.put("seleted", seleted);
            json.put("editAble", editAble);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLandMarkId() {
        return landMarkId;
    }

    public void setLandMarkId(String landMarkId) {
        this.landMarkId = landMarkId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getXzqName() {
        return xzqName;
    }

    public void setXzqName(String xzqName) {
        this.xzqName = xzqName;
    }

    public String getXzqNumber() {
        return xzqNumber;
    }

    public void setXzqNumber(String xzqNumber) {
        this.xzqNumber = xzqNumber;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getGpsLat() {
        return gpsLat;
    }

    public void setGpsLat(double gpsLat) {
        this.gpsLat = gpsLat;
    }

    public double getGpsLng() {
        return gpsLng;
    }

    public void setGpsLng(double gpsLng) {
        this.gpsLng = gpsLng;
    }

    public boolean isSeleted() {
        return seleted;
    }

    public void setSeleted(boolean seleted) {
        this.seleted = seleted;
    }

    /**
     * Same field as isSeleted and setSeleted, under a second name.
     */
    public boolean isSelected() {
        return seleted;
    }

    public void setSelected(boolean selected) {
        this.seleted = selected;
    }

    public boolean isEditAble() {
        return editAble;
    }

    public void setEditAble(boolean editAble) {
        this.editAble = editAble;
    }

    /**
     * Not part of fromJson or toJson; kept only in memory and in the serialized extra.
     */
    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }
}
