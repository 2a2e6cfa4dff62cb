// Stand-in for JPush/JCore (CmdMessage): a command result; the stand-in never receives one (not the vendor's code).
package cn.jpush.android.api;

public class CmdMessage {
}
