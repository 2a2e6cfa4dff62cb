/*
 * Keeps the raw JSON, parses it once for the robot account and sender flag, and toJson returns the
 * stored string whatever send is.
 */
package com.kd100.imlib.sdk.robot.model;

import com.kd100.imlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message to or from a robot account; "robotMsg" marks one the robot sent.
 */
public class RobotAttachment implements MsgAttachment {
    private String robotAccount;
    private boolean robotSend;
    private String json;

    public RobotAttachment(String json) {
        this.json = json;
        try {
            JSONObject object = new JSONObject(json);
            // A missing key leaves the account null rather than an empty string.
            robotAccount = object.optString("robotAccid", null);
            robotSend = object.optBoolean("robotMsg");
        } catch (JSONException e) {
            // Malformed JSON is only printed: the account stays null, the flag false, and the raw
            // text is still kept for toJson.
            e.printStackTrace();
        }
    }

    public boolean isRobotSend() {
        return robotSend;
    }

    public String getRobotAccount() {
        return robotAccount;
    }

    @Override
    public String toJson(boolean send) {
        return json;
    }
}
