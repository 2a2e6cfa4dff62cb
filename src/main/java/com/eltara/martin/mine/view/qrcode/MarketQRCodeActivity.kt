/*
 * Hosts two QR code pages in one container, tagged private and yx, and switches between them.
 * createFragment supplies the first QRCodeFragment under the private tag. Each show method
 * attaches an existing tagged fragment or adds a new one, then detaches the other page in the same
 * transaction. The title bar's right button forwards sharing to the current page, and back presses
 * go first to the QRCodeFragment.
 */
package com.eltara.martin.mine.view.qrcode

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.eltara.base.SingleFragmentWithTitleActivity

class MarketQRCodeActivity : SingleFragmentWithTitleActivity() {

    companion object {
        private const val MARKET_QR_CODE_TAB_PRIVATE = "private"  //默认页-拼邮二维码
        private const val MARKET_QR_CODE_TAB_YX = "yx"  //养鲜二维码
    }

    override fun createFragment(): Pair<Fragment, String>? {
        return Pair(QRCodeFragment(),MARKET_QR_CODE_TAB_PRIVATE)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleView.text = "寄件二维码"
        rightView.text = "分享"
        rightView.setOnClickListener { share() }
    }

    private fun share() {
        // Whatever fragment currently sits in the container; if it does not implement
        // ISupportShare, the tap does nothing.
        val curFragment = supportFragmentManager.findFragmentById(fragmentId)
        if (curFragment is ISupportShare) {
            curFragment.shareToWX()
        }
    }

    //  QRCodeFragment在MarketQRCodeActivity中可能不是Container中的唯一一个，因为切换养鲜二维码时，使用了detach/attach方式
    private fun findPrivateFragment(): QRCodeFragment? {
        // Returns the first QRCodeFragment the manager lists, or null if there is none.
        return supportFragmentManager.fragments.firstOrNull {
            it is QRCodeFragment
        } as? QRCodeFragment
    }

    override fun onBackPressed() {
        findPrivateFragment()?.let {
            // A true result means the fragment consumed the press, so the activity skips its
            // default back handling.
            if (it.onBackPressed()) {
                return
            }
        }
        super.onBackPressed()
    }

    fun showYXQRCodePage() {
        // Adding or attaching one page and detaching the other in a single transaction keeps both
        // changes together; a detached page keeps its instance, so it can be found again by its
        // tag.
        val transaction = supportFragmentManager.beginTransaction()
        val sameInstance = supportFragmentManager.findFragmentByTag(MARKET_QR_CODE_TAB_YX)
        if (sameInstance == null) {
            val fragment = QRCodeYXFragment()
            transaction.add(fragmentId, fragment, MARKET_QR_CODE_TAB_YX)
        } else {
            transaction.attach(sameInstance)
        }
        supportFragmentManager.findFragmentByTag(MARKET_QR_CODE_TAB_PRIVATE)?.let {
            transaction.detach(it)
        }
        transaction.commit()
    }

    fun showPrivateQRCodePage() {
        val transaction = supportFragmentManager.beginTransaction()
        val sameInstance = supportFragmentManager.findFragmentByTag(MARKET_QR_CODE_TAB_PRIVATE)
        if (sameInstance == null) {
            val fragment = QRCodeFragment()
            transaction.add(fragmentId, fragment, MARKET_QR_CODE_TAB_PRIVATE)
        } else {
            transaction.attach(sameInstance)
        }
        supportFragmentManager.findFragmentByTag(MARKET_QR_CODE_TAB_YX)?.let {
            transaction.detach(it)
        }
        transaction.commit()
    }

}
