/*
 * Binds send box entries to swipe-to-reveal rows and reports delete and row taps through two
 * optional callbacks. All rows share one swipe listener, which closes the previously opened row
 * when a different one opens. currentOpenBox records the siid of the open row so convert can
 * reopen or close recycled views. Diffing matches items by siid and compares their contents with
 * equals.
 */
package com.eltara.sendbox

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.daimajia.swipe.SimpleSwipeListener
import com.daimajia.swipe.SwipeLayout
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.setDrawableLeft
import com.eltara.courier.base.ext.dot
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.sendbox.bean.SendBox

import java.lang.ref.WeakReference

class SendBoxListAdapter : DiffAdapter<SendBox>(R.layout.send_box_adapter_item) {
    /**
     * Holds the siid of the row whose swipe is open, and convert reads it to restore that state on
     * rebind.
     */
    private var currentOpenBox: String? = null

    var deleteListener: ((SendBox) -> Unit)? = null

    var itemClickListener: ((SendBox) -> Unit)? = null

    override fun areItemsTheSame(oldItem: SendBox, newItem: SendBox): Boolean {
        // A box with the same siid but a new name counts as the same item with changed contents.
        return oldItem.siid == newItem.siid
    }

    override fun areContentsTheSame(oldItem: SendBox, newItem: SendBox): Boolean {
        return oldItem == newItem
    }

    private val swipeListener = object : SimpleSwipeListener() {
        // Held weakly so the listener does not keep a detached row alive.
        private var openedLayout: WeakReference<SwipeLayout>? = null

        override fun onOpen(layout: SwipeLayout?) {
            super.onOpen(layout)
            val openedLayout = this.openedLayout?.get()
            // Reopening the tracked layout changes nothing.
            if (openedLayout != layout) {
                openedLayout?.close()
                this.openedLayout = WeakReference(layout)
                // convert sets the tag to the item's siid, so this records which box is open.
                currentOpenBox = layout?.tag as? String
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: SendBox) {
        val swipeLayout = helper.getView<SwipeLayout>(R.id.swipe)

        swipeLayout.showMode = SwipeLayout.ShowMode.PullOut
        swipeLayout.tag = item.siid
        // Removing first keeps a recycled view from holding the listener twice.
        swipeLayout.removeSwipeListener(swipeListener)
        swipeLayout.addSwipeListener(swipeListener)

        // A recycled holder may carry another item's swipe state, so each bind opens or closes
        // explicitly.
        if (currentOpenBox == item.siid) {
            swipeLayout.open()
        } else {
            swipeLayout.close()
        }

        helper.getView<View>(R.id.tv_item_delete).setOnClickListener {
            swipeLayout.close()
            // Cleared so a later rebind does not reopen this row.
            currentOpenBox = null
            deleteListener?.invoke(item)
        }
        helper.getView<View>(R.id.layout_main_area).setOnClickListener {
            itemClickListener?.invoke(item)
        }

        helper.setText(R.id.tity_sendbox_list_name, item.name.orEmpty())
            .setText(R.id.tv_code, item.siid)
            .setText(R.id.tv_address, item.getAddress())

        val textView = helper.getView<TextView>(R.id.tv_status)
        // Status 0 gets the first label and every other value the second, but only 1 turns green.
        // A status of 2 therefore shows the second label in gray.
        textView.text = if (item.status == 0) "离线" else "在线"
        if (item.status == 1) {
            textView.setTextColor(color(R.color.font_color_green))
            textView.setDrawableLeft(dot(color(R.color.font_color_green)), dip2px(4F))
        } else {
            textView.setTextColor(color(R.color.font_color_gray))
            textView.setDrawableLeft(dot(color(R.color.font_color_gray)), dip2px(4F))
        }

    }
}
