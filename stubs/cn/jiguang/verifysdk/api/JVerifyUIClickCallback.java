// Stand-in for Jiguang JVerification (JVerifyUIClickCallback): click on a custom view of the authorization page (not the vendor's code).
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
