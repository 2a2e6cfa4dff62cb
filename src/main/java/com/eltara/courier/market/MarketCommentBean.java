package com.eltara.courier.market;

import org.json.JSONObject;

/**
 * Holder for one market comment. Fields are public and unvalidated, so unset ones stay null or
 * zero.
 */
public class MarketCommentBean {
    public String id;
    public String avatarurl;
    public String name;
    public String content;
    public String created;
    public int level;

    /** Fills the fields from one comment of the server's list (keys as the field names). */
    public void convert2Item(JSONObject json) {
        id = json.optString("id");
        avatarurl = json.optString("avatarurl");
        name = json.optString("name");
        content = json.optString("content");
        created = json.optString("created");
        level = json.optInt("level");
    }
}
