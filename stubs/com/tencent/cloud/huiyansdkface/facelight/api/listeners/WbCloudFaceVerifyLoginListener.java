// Stand-in for Tencent Cloud face verification (huiyansdkface) (WbCloudFaceVerifyLoginListener): result of the SDK login (not the vendor's code).
package com.tencent.cloud.huiyansdkface.facelight.api.listeners;

import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;

public interface WbCloudFaceVerifyLoginListener {
    void onLoginSuccess();

    void onLoginFailed(WbFaceError error);
}
