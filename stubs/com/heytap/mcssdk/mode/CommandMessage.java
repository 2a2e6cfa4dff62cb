// Stand-in for OPPO/HeyTap Push (mcssdk CommandMessage): a command result; the stand-in never receives one (not the vendor's code).
package com.heytap.mcssdk.mode;

public class CommandMessage {

    /**
     * Nothing here sets these fields, so the getters give 0 or null, unlike the SDK's results.
     */
    private int command;
    private int responseCode;
    private String content;

    public int getCommand() {
        return command;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "CommandMessage{command=" + command + ", responseCode=" + responseCode + ", content=" + content + "}";
    }
}
