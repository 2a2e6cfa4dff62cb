/*
 * Implemented by the host app to receive each push token and the name of the vendor it came from.
 */
package com.eltara.pushsdk.push;

public interface Upload {
    /**
     * 上传推送token
     */
    void uploadToken(String token, String from);
}
