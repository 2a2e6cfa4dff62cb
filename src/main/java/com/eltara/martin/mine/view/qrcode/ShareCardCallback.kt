/*
 * Share-dialog callback: on a share click it shows a progress message and requests a key, with the
 * result handled by ShareCardKeyCallback.
 */
package com.eltara.martin.mine.view.qrcode

import com.eltara.api.CourierHelperApi

internal class ShareCardCallback(val fragment: QRCodeFragment) : ShareCardDialog.CallBack {

    override fun shareClick() {
        fragment.showProgress("正在获取信息...")
        CourierHelperApi.getKey(ShareCardKeyCallback(this))
    }
}
