// Stand-in for Tencent Cloud face verification (huiyansdkface) (WbCloudFaceVerifySdk): face verification is not available here; initSdk answers onLoginFailed on the main thread and no verification is ever run (not the vendor's code).
package com.tencent.cloud.huiyansdkface.facelight.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {

    private static final String DOMAIN_NOT_AVAILABLE = "WBFaceErrorDomainNativeProcess";
    private static final String CODE_NOT_AVAILABLE = "-1";

    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    private WbCloudFaceVerifySdk() {
    }

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    /**
     * Tencent's SDK logs in to its service with the data bundle and calls onLoginSuccess when that
     * works; this one never reads context or data.
     */
    public void initSdk(Context context, Bundle data, final WbCloudFaceVerifyLoginListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLoginFailed(new WbFaceError(DOMAIN_NOT_AVAILABLE, CODE_NOT_AVAILABLE,
                        "face verification not available", "face verification service not available"));
            }
        });
    }

    /**
     * In Tencent's SDK this opens the face capture screen and ends with onFinish; here the
     * listener is never called.
     */
    public void startWbFaceVerifySdk(Context context, WbCloudFaceVerifyResultListener listener) {
        // Never reached: the login above always fails, and no verification can run without it.
    }

    public void release() {
    }

    public static class InputData implements Serializable {

        private final String faceId;
        private final String agreementNo;
        private final String openApiAppId;
        private final String openApiAppVersion;
        private final String openApiNonce;
        private final String openApiUserId;
        private final String openApiSign;
        private final FaceVerifyStatus.Mode verifyMode;
        private final String keyLicence;

        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion,
                         String openApiNonce, String openApiUserId, String openApiSign,
                         FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }
    }
}
