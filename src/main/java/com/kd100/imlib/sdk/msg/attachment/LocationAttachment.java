/*
 * Location as latitude, longitude and address title, parsed once in the constructor and written
 * back by toJson.
 */
package com.kd100.imlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A shared location: latitude, longitude and address text.
 */
public class LocationAttachment implements MsgAttachment {
    private double latitude;
    private double longitude;
    private String address;

    public LocationAttachment(String json) {
        // Malformed JSON leaves the coordinates at 0.0 and the address null.
        try {
            JSONObject object = new JSONObject(json);
            // optDouble gives NaN for a missing key, and org.json's put rejects NaN, so toJson
            // then throws, catches the exception and stops before that key; e.g. a missing lat
            // yields {}.
            latitude = object.optDouble("lat");
            longitude = object.optDouble("lng");
            address = object.optString("title", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toJson(boolean send) {
        JSONObject object = new JSONObject();
        try {
            object.put("lat", latitude);
            object.put("lng", longitude);
            object.putOpt("title", address);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }
}
