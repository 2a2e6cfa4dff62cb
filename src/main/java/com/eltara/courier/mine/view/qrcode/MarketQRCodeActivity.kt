/*
 * Hosts a QR code screen that starts on a QRCodeFragment tagged "private" and can switch to a
 * QRCodeYXFragment tagged "yx" in the same container, detaching one and adding or reattaching the
 * other. The title bar's share button forwards to whichever fragment currently sits in the
 * container, if that fragment implements ISupportShare. When LoginData reports missing shop info,
 * a non-cancelable prompt opens the info screen for a result, and the result dismisses the prompt
 * only once the flag has cleared. Back presses go first to the QRCodeFragment.
 */
package com.eltara.courier.mine.view.qrcode

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.eltara.base.SingleFragmentWithTitleActivity
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.pojo.login.LoginData
import com.eltara.widget.dialog.ConfirmDialog

/**
 * desc: 营销二维码
 */
class MarketQRCodeActivity: SingleFragmentWithTitleActivity() {

    companion object {
        private const val MARKET_QR_CODE_TAB_PRIVATE = "private"
        private const val MARKET_QR_CODE_TAB_YX = "yx"
        const val REQ_FILL_MKT_INFO = 1001    // 完善营销信息
    }

    /**
     * Kept so onActivityResult and onDestroy can dismiss the prompt; it stays null when no prompt
     * was shown.
     */
    var fillMktDialog: ConfirmDialog? = null

    override fun createFragment() = QRCodeFragment() to MARKET_QR_CODE_TAB_PRIVATE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleView.text = "寄件二维码"
        rightView.text = "分享"
        rightView.setOnClickListener { share() }
        if (LoginData.getInstance().isNeedFillMktInfo) {
            showFillMktInfoDialog("寄件二维码")
        }
    }

    private fun showFillMktInfoDialog(titleButton: String) {
        fillMktDialog = showAlert2(
            this,
            "提示",
            "使用 $titleButton 请先完善店铺信息",
            "去完善",
            { onConfirm ->
                JAnalyticsUtil.countEvent("Pop-up_ClickPerfect")
                // Started for a result so onActivityResult can recheck LoginData when this screen
                // returns.
                ARouter.getInstance().build("/mkt/save_mkt_info")
                    .navigation(this, REQ_FILL_MKT_INFO)
            },
            "取消", { fragment ->
                fragment?.dismissAllowingStateLoss()
                // Cancelling closes the whole screen, not just the dialog.
                finish()
            }
        )
        fillMktDialog?.setDialogCancelable(false, false)
        JAnalyticsUtil.countEvent("Pop-up_ShopIformationDefect")
    }

    private fun share() {
        // Lookup by container id returns the fragment now occupying the container, whichever tab
        // that is; a fragment that does not implement ISupportShare ignores the tap.
        supportFragmentManager.findFragmentById(fragmentId)?.let {
            if (it is ISupportShare) {
                it.shareToWX()
            }
        }
    }

    private fun findPrivateFragment(): QRCodeFragment? = supportFragmentManager.fragments.firstOrNull {
        it is QRCodeFragment
    } as? QRCodeFragment

    override fun onBackPressed() {
        findPrivateFragment()?.let {
            // A true return means the fragment handled back itself, so the activity stays open.
            if (it.onBackPressed()) {
                return
            }
        }
        super.onBackPressed()
    }

    /**
     * 展示易小包二维码
     */
    fun showYXQRCodePage() {
        val mTransaction = supportFragmentManager.beginTransaction()
        //搜索这个tag对应的fragment是否存在
        var qRCodeYxFragment = supportFragmentManager.findFragmentByTag(MARKET_QR_CODE_TAB_YX)

        // The fragment is created only on the first switch; later switches reattach the same
        // instance found by its tag.
        if (qRCodeYxFragment == null) {
            qRCodeYxFragment = QRCodeYXFragment()
            mTransaction.add(fragmentId, qRCodeYxFragment, MARKET_QR_CODE_TAB_YX)
        } else {
            mTransaction.attach(qRCodeYxFragment)
        }

        // Detaching keeps the other tab's instance registered under its tag, so switching back
        // reattaches it instead of creating a new one.
        supportFragmentManager.findFragmentByTag(MARKET_QR_CODE_TAB_PRIVATE)?.let {
            mTransaction.detach(it)
        }

        mTransaction.commit()
    }

    /**
     * 展示私有二维码
     */
    fun showPrivateQRCodePage() {
        val mTransaction = supportFragmentManager.beginTransaction()

        // Mirrors showYXQRCodePage with the two tags swapped.
        var qRCodeFragment = supportFragmentManager.findFragmentByTag(MARKET_QR_CODE_TAB_PRIVATE)
        if (qRCodeFragment == null) {
            qRCodeFragment = QRCodeFragment()
            mTransaction.add(fragmentId, qRCodeFragment, MARKET_QR_CODE_TAB_PRIVATE)
        } else {
            mTransaction.attach(qRCodeFragment)
        }

        supportFragmentManager.findFragmentByTag(MARKET_QR_CODE_TAB_YX)?.let {
            mTransaction.detach(it)
        }

        mTransaction.commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Even after RESULT_OK, the prompt stays up while LoginData still reports missing info.
        if (requestCode == REQ_FILL_MKT_INFO && resultCode == RESULT_OK) {
            if (!LoginData.getInstance().isNeedFillMktInfo) {
                // 关闭填写营销提示
                fillMktDialog?.dismissAllowingStateLoss()
            }
        }
    }

    override fun onDestroy() {
        // Dismissed before super so the dialog is not left showing over a destroyed activity.
        fillMktDialog?.dismissAllowingStateLoss()
        super.onDestroy()
    }
}
