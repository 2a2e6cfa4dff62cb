// Stand-in for Jiguang JVerification (VerifyListener): result of a one-key login request (not the vendor's code).
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface VerifyListener {
    void onResult(int code, String content, String operator, JSONObject operatorReturn);
}
