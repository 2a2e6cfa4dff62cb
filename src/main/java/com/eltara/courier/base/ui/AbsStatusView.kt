/*
 * Holds the texts, icons and retry listeners that a subclass uses to render loading, empty and
 * error states on the wrapped view, and leaves each show method to the subclass. hide() collapses
 * the wrapped view through the gone extension.
 */
package com.eltara.courier.base.ui

import android.view.View
import com.eltara.courier.base.R
import com.eltara.courier.base.ext.gone

/**
 * desc: 可以显示状态信息的View，比如加载中、空、出错等
 */
abstract class AbsStatusView(val view: View) {

    var loadingText: CharSequence = "加载中..."
        /**
         * The setter is renamed for the JVM because the explicit setLoadingText(CharSequence)
         * below would otherwise clash with the generated property setter of the same signature;
         * the same holds for emptyText and emptyIconResource.
         */
        @JvmName("loadingTextValue") set


    var emptyIconResource = R.drawable.kd100_empty
        @JvmName("emptyIconResourceValue") set
    var emptyText: CharSequence = "暂无数据"
        @JvmName("emptyTextValue") set
    var emptyRetryText: CharSequence = "重新刷新"
    var emptyRetryListener: View.OnClickListener? = null



    var errorIconResource = R.drawable.kd100_error
    var errorText: CharSequence = "加载失败"
    var errorRetryText: CharSequence = "点击重试"
    var errorRetryListener: View.OnClickListener? = null

    /** Call forms of the setters: setLoadingText(..), setEmptyText(..), setEmptyIconResource(..). */
    fun setLoadingText(text: CharSequence) {
        loadingText = text
    }

    fun setEmptyText(text: CharSequence) {
        emptyText = text
    }

    fun setEmptyIconResource(resId: Int) {
        emptyIconResource = resId
    }

    abstract fun showLoading()

    abstract fun showEmpty()

    abstract fun showError(error: Throwable)

    abstract fun showSuccess()

    fun hide() {
        view.gone()
    }

}
