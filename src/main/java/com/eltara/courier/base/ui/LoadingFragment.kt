/*
 * Gives subclasses a fixed screen with an optional toolbar title, a content area inflated from a
 * ViewStub, and a shared status view for loading or error. initView is final: it sets up the
 * toolbar, inflates the subclass's content layout, calls initContentView, and then switches to the
 * loading state. Subclasses call showContent or showError when their load finishes, and the three
 * show methods switch visibility between the status view and the content view.
 */
package com.eltara.courier.base.ui

import android.os.Bundle
import android.view.View
import android.view.ViewStub

import com.eltara.courier.base.R
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.widget.EmptyView
import com.eltara.courier.base.widget.Toolbar

abstract class LoadingFragment : EasyFragment() {
    private lateinit var contentStub: ViewStub
    private lateinit var contentView: View
    private lateinit var emptyView: EmptyView
    protected lateinit var titleBar: Toolbar
        private set

    override fun getLayoutResId(): Int {
        return R.layout.fragment_multi_status
    }

    final override fun initView(view: View, savedInstanceState: Bundle?) {
        titleBar = view.findViewById(R.id.toolbar)!!
        // An empty title hides the toolbar entirely.
        if (getTitle().isEmpty()) {
            titleBar.gone()
        } else {
            titleBar.visible()
            titleBar.titleView.text = getTitle()
        }
        contentStub = view.findViewById(R.id.contentStub)!!
        emptyView = view.findViewById(R.id.emptyView)!!
        // The layout resource must be set before inflate(), and a ViewStub can be inflated only
        // once, so this setup runs once per fragment view.
        contentStub.layoutResource = getContentResId()
        contentView = contentStub.inflate()

        initContentView(contentView, savedInstanceState)

        showLoading()
    }

    fun showLoading(message: String = loadingText) {
        emptyView.visible()
        emptyView.show(true, message)
        contentView.gone()
    }

    fun showError(
        title: CharSequence = errorText,
        detail: CharSequence? = null,
        errorRetryText: CharSequence = this.errorRetryText,
        retry: View.OnClickListener = View.OnClickListener { startLoad() }
    ) {
        emptyView.visible()
        contentView.gone()
        emptyView.show(errorIconResource, title, detail, errorRetryText, retry)
    }

    fun showContent() {
        emptyView.gone()
        contentView.visible()
    }

    abstract fun getContentResId(): Int

    abstract fun initContentView(view: View, savedInstanceState: Bundle?)

    open fun getTitle(): CharSequence = ""

    open val loadingText: String
        get() = "正在加载中..."

    open val errorIconResource: Int
        get() = R.drawable.kd100_error

    open val errorRetryText: CharSequence
        get() = "点击重试"

    open val errorText: CharSequence
        get() = "加载失败"
}
