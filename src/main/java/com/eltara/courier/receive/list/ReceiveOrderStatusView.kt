/*
 * Maps the generic status states onto one ReceiveOrderEmptyView. Success is drawn exactly like the
 * empty state, and for market accounts the empty state also offers a QR code built from login
 * data.
 */
package com.eltara.courier.receive.list

import android.content.Context
import android.text.TextUtils
import com.eltara.courier.base.error.ErrorUtil
import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.pojo.login.LoginData

class ReceiveOrderStatusView(context: Context) : AbsStatusView(ReceiveOrderEmptyView(context)) {

    /**
     * Built from login data on first read and then kept, so later login changes are not picked up.
     * It is null unless ismarket is 1, and optor is appended for every position except MANAGER.
     */
    private val qrCodeUrl: String? by lazy {
        if (LoginData.getInstance().loginData.ismarket == 1) {
            if ("MANAGER" == LoginData.getInstance().loginData.position) {
                "http://p.courier-api.example/apicenter/xcx.do?method=qrcode&mtaRefid=courier_app&sign=" +
                        "${LoginData.getInstance().mktInfo.sign}"
            } else {
                "http://p.courier-api.example/apicenter/xcx.do?method=qrcode&mtaRefid=courier_app&sign=" +
                        "${LoginData.getInstance().mktInfo.sign}&optor=${LoginData.getInstance().loginData.optor}"
            }
        } else {
            null
        }
    }

    /**
     * Detail size persists on the view, so each state sets it: errors use 12 and the empty state
     * restores 14.
     */
    override fun showError(error: Throwable) {
        val errorMsg = ErrorUtil.getMessage(error)
        (view as ReceiveOrderEmptyView).show(false, errorText, "原因:$errorMsg", null, errorRetryListener)
        (view as ReceiveOrderEmptyView).setDetailTextSize(12f)
    }

    override fun showLoading() {
        (view as ReceiveOrderEmptyView).show(true, loadingText)

    }

    override fun showEmpty() {
        (view as ReceiveOrderEmptyView).show(false, emptyText, if (TextUtils.isEmpty(qrCodeUrl)) "" else "客户扫描以下二维码即可下单给您", qrCodeUrl, emptyRetryListener)
        (view as ReceiveOrderEmptyView).setDetailTextSize(14f)
    }

    override fun showSuccess() {
        showEmpty()
    }


}
