/*
 * Immutable snapshot of one sticker label: image, title, name, phone and QR content, all fixed at
 * construction. Only the image is a public field; the rest are read through getters.
 */
package com.eltara.courier.print.params;

import android.graphics.Bitmap;

public class StickerData implements IPrintData {

    public final Bitmap image;
    private final String stickerTitle;
    private final String stickerName;
    private final String stickerPhone;
    private final String stickerQRCode;

    public StickerData(Bitmap image, String stickerTitle, String stickerName, String stickerPhone, String stickerQRCode) {
        this.image = image;
        this.stickerTitle = stickerTitle;
        this.stickerName = stickerName;
        this.stickerPhone = stickerPhone;
        this.stickerQRCode = stickerQRCode;
    }

    public String getStickerTitle() {
        return stickerTitle;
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
}
