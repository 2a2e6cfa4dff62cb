/*
 * Sticker print menu that sets scene type 0 and cloud-first printing before the base menu is
 * shown, and offers Bluetooth and cloud entry points that pass the sticker parameters to the base
 * class with their own listener. Both listeners show a progress indicator on start. On completion
 * they hide it and toast success. On failure they hide it and toast a failure message, appending
 * the exception message only when it contains Chinese text.
 */
package com.eltara.courier.print.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.eltara.courier.base.ext.isContainsChinese
import com.eltara.courier.base.ext.toastLong
import com.eltara.courier.print.SimplePrintListener
import com.eltara.courier.print.params.StickerParams

class StickerPrintMenu : PrintMenu {

    constructor(activity: FragmentActivity) : super(activity)

    constructor(fragment: Fragment) : super(fragment)

    override fun show() {
        // Scene type and cloud preference are applied before super.show() so they are in place
        // when the base menu opens.
        setSceneType(0)
        //云打印优先
        setCloudFirst()
        super.show()
    }

    fun startBluetoothPrint(stickerParams: StickerParams) {
        startBlueToothPrint(stickerParams, object : SimplePrintListener() {
            override fun onStart() {
                super.onStart()
                showProgress("准备打印...")
            }

            override fun onComplete() {
                hideProgress()
                toastLong("打印成功")
            }

            override fun onFail(e: Throwable) {
                hideProgress()
                // Only a message containing Chinese characters is appended to the user-facing
                // toast; any other message gets the generic failure text.
                if (e.message.isContainsChinese()) {
                    toastLong("打印失败," + e.message)
                } else {
                    toastLong("打印失败")
                }
            }

        })
    }

    fun startCloudPrint(stickerParams: StickerParams) {
        startCloudPrint(stickerParams, object : SimplePrintListener() {
            override fun onStart() {
                super.onStart()
                showProgress("请稍候...")
            }

            override fun onComplete() {
                super.onComplete()
                hideProgress()
                toastLong("打印成功")
            }

            override fun onFail(e: Throwable) {
                hideProgress()
                if (e.message.isContainsChinese()) {
                    toastLong("打印失败," + e.message)
                } else {
                    toastLong("打印失败")
                }
            }
        })
    }

}
