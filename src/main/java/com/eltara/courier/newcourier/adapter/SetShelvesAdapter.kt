package com.eltara.courier.newcourier.adapter

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.eltara.courier.R
import com.eltara.courier.base.api.ApiDataResultSubscriber
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.dialog.EditInputDialog
import com.eltara.courier.newcourier.data.remote.entity.api.EditShelfApi
import com.eltara.courier.newcourier.module.dispatch.entity.Shelf
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository
import com.eltara.courier.newcourier.module.shelves.SetAreaActivity
import com.eltara.courier.newcourier.utils.ToastUtils
import com.eltara.courier.newcourier.utils.Utils
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

//货架设置
class SetShelvesAdapter(context: Context) : RecyclerArrayAdapter<Shelf>(context) {

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Shelf> {
        return ShelvesViewHolder(parent)
    }

    class ShelvesViewHolder(parent: ViewGroup) : BaseViewHolder<Shelf>(parent, R.layout.rv_item_shelves) {

        private val tvName: TextView = `$`(R.id.tv_name)
        private val btDelete: Button = `$`(R.id.bt_delete)
        private val tvEditShelves: TextView = `$`(R.id.tv_editshelves)
        private val tvShelfNote: TextView = `$`(R.id.tv_shelf_note)

        override fun setData(shelf: Shelf?) {

            shelf?.let {
                tvName.text = it.frame + "货架"
                setEditShelvesListener(it.frame)

                setDeleteListener()

                tvShelfNote.text = it.comment.orEmpty().trim()

                tvShelfNote.setOnClickListener {_ ->
                    showEditDialog(it.id.orEmpty(), it.comment.orEmpty().trim())
                }
            }
        }

        fun showEditDialog(id: String, comment:String) {
            if (context is FragmentActivity) {
                val fragmentManager = (context as FragmentActivity).supportFragmentManager
                EditInputDialog()
                    .title("设置名称")
                    .hint("最多4个字符")
                    .preFill(comment)
                    .preSetEditText { editText ->
                        editText.filters = arrayOf(InputFilter.LengthFilter(4))
                    }
                    .remark("添加后会显示在货架号选择列表内")
                    .positiveListener { _, editDialog ->
                        var text = editDialog.getInputText()
                        updateFrameComment(id, text)
                        editDialog.dismiss()
                    }
                    .show(fragmentManager, null)
            }
        }

        private fun updateFrameComment(id: String, comment: String) {
            DispatchRepository.updateShelfComment(id, comment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiDataResultSubscriber<Any>() {

                    override fun onSuccess(t: Any?) {

                        var adapter = ownerAdapter as SetShelvesAdapter?
                        if(adapter != null && adapter.allData!=null){
                            for ((index, shelf) in adapter.allData!!.withIndex()){
                                if(shelf.id == id) {
                                    shelf.comment = comment
                                    adapter.notifyItemChanged(index)
                                }
                            }
                        }
                    }

                    override fun onError(msg: String) {
                        msg.toast()
                    }
                })
        }

        private fun setDeleteListener() {
            btDelete.setOnClickListener(View.OnClickListener {
                //双击中
                if (Utils.isSpuerFastClick()) return@OnClickListener
                val adapter = ownerAdapter as SetShelvesAdapter?

                if (adapter != null && adapter.count > 1) {
                    val frameName = tvName.text.toString()
                    val index = frameName.indexOf("货架")
                    if (index > -1) {
                        val frame = frameName.substring(0, index)
                        deleteShelf(frame)
                    }
                } else {
                    ToastUtils.showShort("至少要保留一个货架")

                }
            })
        }

        private fun setEditShelvesListener(frame: String) {
            tvEditShelves.setOnClickListener {
                val intent = Intent(context, SetAreaActivity::class.java)
                intent.putExtra("frame", frame)//货架号
                context.startActivity(intent)
            }


        }

        //删除货架：请求中将act设置成"DEL"
        private fun deleteShelf(frame: String) {
            val listener = object : HttpOnNextListener<Shelf>() {
                override fun onNext(updateShelfResponse: Shelf?) {
                    ToastUtils.showShort("删除成功")
                    val pos = adapterPosition
                    var adapter = ownerAdapter as SetShelvesAdapter?
                    adapter?.let {
                        adapter!!.remove(pos)
                        adapter!!.notifyItemRemoved(pos)
                        adapter!!.notifyDataSetChanged()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    val message = e.message
                    if (message != null)
                        if (message.contains(errormessage)) {
                            ToastUtils.showShort(errormessage)
                            return
                        }
                    ToastUtils.showShort("删除失败")
                }
            }

            val postEntity = EditShelfApi(listener, context as RxAppCompatActivity)
            val request = EditShelfApi.SendShelfOptRequest()
            request.frame = frame
            request.act = "DEL"
            postEntity.reqparams = request
            val manager = HttpManager.getInstance()
            manager.doHttpDeal(postEntity)
        }

        companion object {
            private var errormessage = "请先移除该分类下的包裹订单，才能删除该分类"

        }
    }

}
