/*
 * Provides one page of an address-picking dialog: it inflates a list, shows the supplied items,
 * colours the item equal to currentItem blue and sends taps to onItemClick. Subclasses decide what
 * is selected and what a tap does, and replaceData feeds items. onCreateView must run before view
 * is read, and onDestroyView drops the view reference while the adapter and its data remain.
 */
package com.eltara.courier.market.address

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

/**
 * 选择地址的弹窗页面
 */
internal abstract class AddressPage<T : AddressData.AddressItem> {

    private var rootView: View? = null
    /**
     * Throws IllegalStateException if read before onCreateView or after onDestroyView.
     */
    val view: View get() = checkNotNull(rootView)

    /**
     * Created once and kept across view recreation, so items survive and are reattached by the
     * next onCreateView.
     */
    private val itemAdapter by lazy { AddressItemAdapter() }

    open fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.market_address_dialog_page, parent, false)
            .also {
                rootView = it
                // The layout root must be a RecyclerView, or this cast throws.
                with(it as RecyclerView) {
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    adapter = itemAdapter
                }
            }
    }

    fun onDestroyView() {
        rootView = null
    }

    // 当前被选中的 Item
    abstract val currentItem: T?

    // 当 Item 被点击时的处理
    abstract fun onItemClick(item: T)

    /**
     * Works even before the view exists, since the adapter does not depend on it.
     */
    fun replaceData(data: List<T>) {
        itemAdapter.replaceData(data)
    }

    /**
     * 当页面被切换到选中状态时，会调用该方法
     */
    open fun onSelected() {}

    open fun onUnSelected() {}

    private inner class AddressItemAdapter : BaseQuickAdapter<T, BaseViewHolder>(R.layout.market_address_dialog_item) {
        override fun convert(holder: BaseViewHolder, item: T) {
            with(holder.itemView as QMUIRoundButton) {
                text = item.text
                // Compares with equals and reads currentItem at bind time, so a changed selection
                // only recolours after a rebind.
                if (item == currentItem) {
                    // Item 被选中时字体是蓝色
                    setTextColor(color(R.color.font_color_blue))
                } else {
                    setTextColor(color(R.color.font_color_black))
                }
                setChangeAlphaWhenPress(true) // 设置被点击时，item 改变透明度
                // Set on every bind, replacing any listener left on a recycled view.
                setOnClickListener { onItemClick(item) }
            }
        }

    }

}
