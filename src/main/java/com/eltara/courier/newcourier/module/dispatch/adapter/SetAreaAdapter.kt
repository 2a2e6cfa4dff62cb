/*
 * Lists Shelf areas in a recycler, with each row showing the area name, its comment or a
 * placeholder, and a delete button. Row clicks never change the data directly. Delete taps and
 * comment edits are passed out through onDeleteClickListener and onUpdateCommentClickListener. The
 * list changes only through updateComment and deleteArea, which find an area by its id.
 */
package com.eltara.courier.newcourier.module.dispatch.adapter

import android.content.Context
import androidx.fragment.app.FragmentActivity
import android.text.InputFilter
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.eltara.courier.R
import com.eltara.courier.base.ui.dialog.EditInputDialog
import com.eltara.courier.newcourier.module.dispatch.entity.Shelf
import com.eltara.courier.newcourier.utils.ToastUtils
import com.eltara.courier.newcourier.utils.Utils

class SetAreaAdapter(context: Context) : RecyclerArrayAdapter<Shelf>(context) {
    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return AreaViewHolder(parent!!)
    }

    /**
     * 更新区域备注
     * */
    fun updateComment(id: String, comment: String) {
        // Only the first shelf with this id is updated; an unknown id leaves both the data and the
        // view unchanged.
        allData.firstOrNull { it?.id == id }?.let {
            it.comment = comment
            notifyDataSetChanged()
        }
    }

    /**
     * 删除区域
     * */
    fun deleteArea(id: String?) {
        // Finds the position of the first shelf with this id and removes the item at that
        // position.
        allData.indexOfFirst { it?.id == id }.let {
            remove(it)
        }
    }

    /**
     * Called with the row's Shelf when delete is tapped while more than one area remains.
     */
    var onDeleteClickListener: ((Shelf) -> Unit)? = null

    /**
     * Receives the area id and the text entered in the comment dialog.
     */
    var onUpdateCommentClickListener: ((String, String) -> Unit)? = null

    inner class AreaViewHolder(parent: ViewGroup) : BaseViewHolder<Shelf>(parent, R.layout.rv_item_area) {

        private val tvName = itemView.findViewById<TextView>(R.id.tv_name)
        private val tvNote = itemView.findViewById<TextView>(R.id.tv_note)
        private val btDelete = itemView.findViewById<Button>(R.id.bt_delete)
        /**
         * Kept for showDialog, which can show the dialog only when this context is a
         * FragmentActivity.
         */
        private val mContext = parent.context

        override fun setData(areaMode: Shelf?) {
            areaMode?.let {
                tvName.text = "${it.area}区域"
                // An empty comment shows the placeholder prompt instead.
                if (TextUtils.isEmpty(it.comment)) {
                    tvNote.text = "备注(点击修改)"
                } else {
                    tvNote.text = it.comment
                }
                btDelete.setOnClickListener {
                    // Rapid repeated taps are ignored.
                    if (Utils.isSpuerFastClick()) return@setOnClickListener
                    // With itemCount 1, a toast is shown instead of the delete listener being
                    // called, so the list never drops its last area through this button.
                    if ((ownerAdapter as SetAreaAdapter?)!!.itemCount > 1) {
                        // The shelf is read by adapterPosition at click time, not from the bound
                        // item, so it matches the row's current position.
                        val shelf = (ownerAdapter as SetAreaAdapter?)!!.allData[adapterPosition]!!
                        onDeleteClickListener?.invoke(shelf)
                    } else {
                        ToastUtils.showShort("至少要保留一个区域")
                    }
                }
                tvNote.setOnClickListener {
                    showDialog()
                }
            }
        }

        /**
         * 修改备注弹窗
         * */
        private fun showDialog() {
            // The dialog needs supportFragmentManager, which only a FragmentActivity provides.
            if (mContext !is FragmentActivity)
                return
            val item = (ownerAdapter as SetAreaAdapter?)?.allData?.get(adapterPosition)
                ?: return
            EditInputDialog()
                .title("添加备注")
                .hint("最多4个字符")
                .remark("添加后会显示在货架号选择列表内")
                .preFill(item.comment)
                .preSetEditText {
                    // Caps the input at four characters, matching the hint.
                    it.filters = arrayOf(InputFilter.LengthFilter(4))
                }
                .positiveListener { _, dialog ->
                    val result = dialog.getInputText()
                    dialog.dismiss()
                    // Only the listener gets the new text; the row shows it once updateComment is
                    // called.
                    onUpdateCommentClickListener?.invoke(item.id, result)
                }.show(mContext.supportFragmentManager, null)
        }
    }
}
