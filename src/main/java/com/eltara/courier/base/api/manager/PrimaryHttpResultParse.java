/*
 * Reads the status field of a JSON response. 200 means success. 403 is a failure, and in isSuccess
 * it also sends a logout broadcast.
 */
package com.eltara.courier.base.api.manager;

import com.eltara.util.BroadcastUtil;

import org.json.JSONObject;

public class PrimaryHttpResultParse {
    public static boolean isSuccess(JSONObject json) {
        if (json == null) return false;
        if (!json.has("status")) return false;
        if ("403".equals(json.optString("status"))) {
            BroadcastUtil.sendLogoutEvent();
            return false;
        } else {
            return "200".equals(json.optString("status"));
        }
    }

    /**
     * Has no side effects. A missing status becomes the text null, which never equals 403.
     */
    public static boolean isKickout(JSONObject result) {
        return result != null && "403".equals(result.opt("status") + "");
    }
}
