// Stand-in for JPush/JCore (JPushMessage): an alias/tag operation result; the stand-in never receives one (not the vendor's code).
package cn.jpush.android.api;

public class JPushMessage {
}
