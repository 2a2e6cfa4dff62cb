/*
 * Gives every PushFactory method a no-op or false default, so vendor factories override only what
 * they need. It forwards tokens to the Upload callback passed to setUpload. Until setUpload is
 * called, uploadToken silently drops tokens.
 */
package com.eltara.pushsdk.push.base;

import com.eltara.pushsdk.push.Upload;

public class BasePushFactory implements PushFactory {

    Upload upload;

    @Override
    public void register() {

    }

    @Override
    public boolean isSupport() {
        return false;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void openNotification() {

    }

    @Override
    public void showLog(boolean show) {

    }

    @Override
    public void uploadToken(String token, String from) {
        if (upload != null) {
            upload.uploadToken(token, from);
        }
    }

    @Override
    public void setUpload(Upload upload) {
        this.upload = upload;
    }
}
