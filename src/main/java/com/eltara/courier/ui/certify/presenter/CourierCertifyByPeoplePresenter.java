/*
 * Contract for manual courier certification: photos are taken by camera or picked from the gallery
 * under caller-chosen request codes, then submitted, with activity results forwarded back in.
 */
package com.eltara.courier.ui.certify.presenter;

import android.content.Intent;

/**
 * 人工认证的接口控制
 */
public interface CourierCertifyByPeoplePresenter extends BasePresenter {

    /**
     * 使用相机上传
     */
    void startCamera(int requestCode);

    /**
     * 使用相册上传
     */
    void startPhoto(int requestCode);

    /**
     * 提交
     */
    void submitPeopleCertify();

    void onActivityResult(int requestCode, int resultCode, Intent data);

}
