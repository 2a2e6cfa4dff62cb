/*
 * Builds sticker label settings: name, phone and QR content come from login data at construction,
 * while image, title and count are public fields set afterwards. getPrintData copies the current
 * values into a new StickerData.
 */
package com.eltara.courier.print.params;

import android.graphics.Bitmap;

import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.print.R;

public class StickerParams implements IPrintParams {

    public Bitmap image;
    public String stickerTitle; // 标题
    private final String stickerName;
    private final String stickerPhone;
    private final String stickerQRCode; // 二维码内容

    public int printCount = 1;

    public StickerParams() {
        stickerName = LoginData.getInstance().getLoginData().getName();
        stickerPhone = LoginData.getInstance().getLoginData().getPhone();
        // The QR text fills the string resource's format pattern with the marketer sign and the
        // login optor, in that order.
        stickerQRCode = String.format(
                BaseApplication.get().getString(R.string.sticker_qrcode_url),
                LoginData.getInstance().getMktInfo().getSign(),
                LoginData.getInstance().getLoginData().getOptor());
    }

    public String getStickerName() {
        return stickerName;
    }

    public String getStickerPhone() {
        return stickerPhone;
    }

    public String getStickerQRCode() {
        return stickerQRCode;
    }

    @Override
    public int getPrintCount() {
        return printCount;
    }

    @Override
    public int getPrintOrientation() {
        return ORIENTATION_FRONT;
    }

    public StickerData getPrintData() {
        return new StickerData(image, stickerTitle, stickerName, stickerPhone, stickerQRCode);
    }
}
