/*
 * fromJson copies four keys from an org.json object into a new follower. fromJsonToVisit parses
 * the same way, and the getters are the only access afterwards.
 */
package com.eltara.courier.pojo;

import org.json.JSONObject;

/**
 * A user who follows the courier (or who booked / phoned / visited): id, user name, avatar and the
 * time of the record (ct, also the paging key of these lists). JSON keys are the field names.
 */
public class CourierFollower {

    private long id;
    private String username;
    private String logoUrl;
    private long ct;

    public static CourierFollower fromJson(JSONObject json) {
        CourierFollower follower = new CourierFollower();
        // A null object yields a follower with id and ct 0 and null strings.
        if (json == null) {
            return follower;
        }
        follower.id = json.optLong("id");
        // optString and optLong give "" and 0 for a missing key, so an absent field never stays
        // null here.
        follower.username = json.optString("username");
        follower.logoUrl = json.optString("logoUrl");
        follower.ct = json.optLong("ct");
        return follower;
    }

    /**
     * A record of the booked / phoned / visited lists.
     */
    public static CourierFollower fromJsonToVisit(JSONObject json) {
        return fromJson(json);
    }

    public long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public long getCt() {
        return ct;
    }
}
