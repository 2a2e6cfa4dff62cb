// Stand-in for OPPO/HeyTap Push (mcssdk AppMessage): a notification message; the stand-in never receives one (not the vendor's code).
package com.heytap.mcssdk.mode;

public class AppMessage {

    /**
     * Nothing here sets these fields, so both getters give null, unlike the SDK's pushed messages.
     */
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "AppMessage{title=" + title + ", content=" + content + "}";
    }
}
