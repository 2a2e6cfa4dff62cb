/*
 * Adapter that takes a new list either through a DiffUtil pass or by replacing all data.
 * Subclasses decide item identity and content equality, and DiffCallBack forwards the three diff
 * questions to them.
 */
package com.eltara.courier.base.ui

import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback

abstract class DiffAdapter<T>(@LayoutRes layoutResId: Int) : IListAdapter<T>(layoutResId) {
    inner class DiffCallBack(newList: List<T>) : BaseQuickDiffCallback<T>(newList) {

        final override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
            return this@DiffAdapter.areItemsTheSame(oldItem, newItem)
        }

        final override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            return this@DiffAdapter.areContentsTheSame(oldItem, newItem)
        }

        /**
         * A null payload, the default, means a changed item is rebound in full rather than partly.
         */
        final override fun getChangePayload(oldItem: T, newItem: T): Any? {
            return this@DiffAdapter.getChangePayload(oldItem, newItem)
        }
    }

    abstract fun areItemsTheSame(oldItem: T, newItem: T): Boolean
    abstract fun areContentsTheSame(oldItem: T, newItem: T): Boolean
    open fun getChangePayload(oldItem: T, newItem: T): Any? = null

    /**
     * These overrides only call super; final stops subclasses from changing view holder creation
     * and binding.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.onCreateViewHolder(parent, viewType)
    }

    final override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }

    final override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: List<Any>) {
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun submitList(list: List<T>, diff: Boolean) {
        if (diff) {
            // The list is copied into a new ArrayList, so the adapter's new data is not the
            // caller's list object.
            setNewDiffData(DiffCallBack(ArrayList<T>(list)))
        } else {
            replaceData(list)
        }
    }
}
