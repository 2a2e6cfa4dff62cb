// Stand-in for JPush/JCore (CustomMessage): a pass-through message; the stand-in never receives one (not the vendor's code).
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId;
    public String title;
    public String message;

    @Override
    public String toString() {
        return "CustomMessage{messageId=" + messageId + ", title=" + title + ", message=" + message + "}";
    }
}
