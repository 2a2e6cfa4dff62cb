package com.eltara.courier.newcourier.module.dispatch.adapter

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import android.text.InputFilter
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.eltara.courier.R
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.dialog.EditInputDialog
import com.eltara.courier.newcourier.module.dispatch.entity.Shelf
import com.eltara.courier.newcourier.module.shelves.SetAreaActivity
import com.eltara.courier.newcourier.utils.Utils

class SetShelvesAdapter(context: Context) : RecyclerArrayAdapter<Shelf>(context) {

    var onDeleteClickListener: ((String) -> Unit)? = null
    var onUpdateCommentClickListener: ((String, String) -> Unit)? = null

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Shelf> {
        return ShelvesViewHolder(parent)
    }

    inner class ShelvesViewHolder(parent: ViewGroup) : BaseViewHolder<Shelf>(parent, R.layout.rv_item_shelves) {

        val tvName: TextView = `$`(R.id.tv_name)
        private val btDelete: Button = `$`(R.id.bt_delete)
        private val tvEditShelves: TextView = `$`(R.id.tv_editshelves)
        private val tvShelfNote: TextView = `$`(R.id.tv_shelf_note)


        override fun setData(data: Shelf?) {
            data?.let {
                tvName.text = "${data.frame}货架"
                val frame = data.frame
                setEditShelvesListener(frame)
                setDeleteListener()
                tvShelfNote.text =
                        (data.comment ?: "").trim()

                tvShelfNote.setOnClickListener {
                    showEditDialog(data.id.orEmpty(), data.comment.orEmpty().trim())
                }
            }
        }

        /**
         * 设置备注弹窗
         */
        fun showEditDialog(id: String, comment: String) {
            val context = context
            if (context is FragmentActivity) {
                val supportFragmentManager = context.supportFragmentManager
                EditInputDialog()
                    .title("设置名称")
                    .hint("最多4个字符")
                    .preFill(comment)
                    .preSetEditText { it.filters = arrayOf(InputFilter.LengthFilter(4)) }
                    .remark("添加后会显示在货架号选择列表内")
                    .positiveListener { _, d ->
                        val inputText = d.getInputText()
                        d.dismiss()

                        onUpdateCommentClickListener?.invoke(id, inputText)
                    }
                    .show(supportFragmentManager, null)
            }

        }

        /**
         *
         *删除货架
         *
         */

        private fun setDeleteListener() {

            btDelete.setOnClickListener {

                if (Utils.isSpuerFastClick()) {
                    return@setOnClickListener
                }


                val adapter = ownerAdapter as SetShelvesAdapter?
                if (adapter != null && adapter.count > 1) {
                    val positionTag = tvName.text.toString()
                    val indexOfted = positionTag.indexOf("货架", 0, false)

                    if (indexOfted > -1) {
                        val frame = positionTag.substring(0, indexOfted)
                        onDeleteClickListener?.invoke(frame)
                    }
                } else {
                    "至少要保留一个货架".toast()
                }


            }

        }

        /**
         *
         * 跳转到设置货架活动
         *
         */
        private fun setEditShelvesListener(frame: String) {
            tvEditShelves.setOnClickListener {

                val intent = Intent(context, SetAreaActivity::class.java)
                intent.putExtra("frame", frame)
                context.startActivity(intent)

            }
        }
    }

    /**
     * 删除指定货架
     * */
    fun removeShelf(name: String) {
        val allData = allData
        val targetIndex = allData.indexOfFirst { it.frame == name }
        remove(targetIndex)
    }

    /**
     * 更新指定货架备注
     * */
    fun updateComment(id: String, comment: String) {
        val allData = allData
        allData.find { it.id == id }?.let {
            it.comment = comment
            notifyDataSetChanged()
        }
    }
}
