// Stand-in for Tencent FaceId SDK (FaceIdClient): face verification is not available here; every request fails with ClientException (not the vendor's code).
package com.tencent.faceid;

import android.content.Context;

import com.tencent.faceid.exception.ClientException;
import com.tencent.faceid.exception.ServerException;
import com.tencent.faceid.model.GetLipLanguageRequest;
import com.tencent.faceid.model.GetLipLanguageResult;
import com.tencent.faceid.model.VideoIdCardIdentityRequest;
import com.tencent.faceid.model.VideoIdCardIdentityResult;

public class FaceIdClient {

    private final String appId;

    public FaceIdClient(Context context, String appId) {
        this.appId = appId;
    }

    /**
     * Tencent's client sends these requests to the FaceId service; here the request is never read.
     */
    public GetLipLanguageResult getLipLanguage(GetLipLanguageRequest request) throws ClientException, ServerException {
        throw new ClientException("face verification service not available");
    }

    public VideoIdCardIdentityResult videoIdCardIdentity(VideoIdCardIdentityRequest request)
            throws ClientException, ServerException {
        throw new ClientException("face verification service not available");
    }
}
