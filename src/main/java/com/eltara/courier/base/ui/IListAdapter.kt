/*
 * Base for quick adapters built from a layout and optional initial data; callers replace items
 * through submitList, which diffs by default.
 */
package com.eltara.courier.base.ui

import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 更新列表时候需要差量更新，那么要提供diff方法回调
 */
abstract class IListAdapter<ITEM>(@LayoutRes layoutResId: Int, data: List<ITEM>? = null) : BaseQuickAdapter<ITEM, BaseViewHolder>(layoutResId, data) {
    abstract fun submitList(list: List<ITEM>, diff: Boolean = true)
}
