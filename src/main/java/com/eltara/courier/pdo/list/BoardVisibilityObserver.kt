/*
 * LiveData observer that, on every courier status change, calls setGone on the board button with
 * true exactly when personalStatus is non-zero.
 */
package com.eltara.courier.pdo.list

import androidx.lifecycle.Observer
import com.eltara.courier.base.ext.setGone
import com.eltara.data.live.CourierStatus
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton

internal class BoardVisibilityObserver(private val ivBoard: QMUIAlphaImageButton) :
        Observer<CourierStatus> {
    override fun onChanged(t: CourierStatus) {
        ivBoard.setGone(t != null && t.personalStatus != 0)
    }
}
