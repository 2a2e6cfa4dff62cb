// Stand-in for Jiguang JVerification (AuthPageEventListener): events of the authorization page (not the vendor's code).
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
