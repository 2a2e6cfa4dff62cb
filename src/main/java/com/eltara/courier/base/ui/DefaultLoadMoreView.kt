/*
 * Binds the adapter's load-more footer to one layout and names the child views shown while
 * loading, after a failed load and at the end.
 */
package com.eltara.courier.base.ui

import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.eltara.courier.base.R

class DefaultLoadMoreView : LoadMoreView() {
    override fun getLayoutId(): Int = R.layout.view_default_load_more

    override fun getLoadingViewId(): Int = R.id.view_load_more_loading

    override fun getLoadFailViewId(): Int = R.id.view_load_more_load_fail

    override fun getLoadEndViewId(): Int = R.id.view_load_more_load_end
}
