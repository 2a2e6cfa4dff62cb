/*
 * The contract each vendor push integration meets: check device support, register for a token, and
 * pass that token to an Upload callback.
 */
package com.eltara.pushsdk.push.base;

import com.eltara.pushsdk.push.Upload;

public interface PushFactory {
    /**
     * 推送进行注册上传token
     */
    void register();

    /**
     * 当前手机是否支持
     */
    boolean isSupport();

    void onDestroy();

    void openNotification();

    void showLog(boolean open);

    void setUpload(Upload upload);

    void uploadToken(String token, String from);
}
