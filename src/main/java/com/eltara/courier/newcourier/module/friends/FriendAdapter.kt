/*
 * Shows couriers grouped by store: one header for the user's own store, one for other stores, and
 * a row per friend, each with a layout chosen by its item type. The headers show an empty block
 * when the store has no members, with different wording while searching, and pass taps to
 * onManagerClick or onAddFriendClick. setIsSearching only sets a flag that is read during binding,
 * so the list must be rebound before the new mode shows.
 */
package com.eltara.courier.newcourier.module.friends

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eltara.courier.R
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.newcourier.module.friends.entity.Friend
import com.eltara.courier.newcourier.module.friends.entity.Store
import com.eltara.courier.pojo.login.LoginData

/**
 * 快递员分区列表的adapter，同时处理搜索状态的展示
 */
class FriendAdapter @JvmOverloads constructor(data: List<MultiItemEntity> = mutableListOf()) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * Each item must report one of these three type values, because convert picks its cast from
     * the type.
     */
    init {
        addItemType(TYPE_LEVEL_HEAD_SAME, R.layout.friend_item_courier_head_same)
        addItemType(TYPE_LEVEL_HEAD_DIFF, R.layout.friend_item_courier_head_diff)
        addItemType(TYPE_LEVEL_ITEM, R.layout.friend_item_courier_info)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        // Items of type 0 or 1 must be Store and items of type 2 must be Friend, or the cast
        // throws.
        when (holder.itemViewType) {
            TYPE_LEVEL_HEAD_SAME -> {
                // 和当前user同店的快递员
                val store = item as Store
                holder.setText(R.id.tv_store_type, store.title)
                // 是否展示空布局
                val hasMember = store.hasStoreMember()
                // The empty block is shown only when the store has no members.
                holder.setGone(R.id.layout_empty, !hasMember)
                if (isSearching) {
                    // 搜索状态
                    holder.setText(R.id.tv_empty_prompt, "没有找到该快递员")
                } else {
                    holder.setText(R.id.tv_empty_prompt, "还没有与您相同门店的快递员")
                }
                // 是否是管理员
                holder.setVisible(R.id.tv_manager, LoginData.isManager())
                holder.getView<View>(R.id.tv_manager).setOnClickListener {
                    onManagerClick?.invoke()
                }
            }
            TYPE_LEVEL_HEAD_DIFF -> {
                // 其他门店快递员
                val store = item as Store
                holder.setText(R.id.tv_store_type, store.title)
                // 是否展示空布局
                val hasMember = store.hasStoreMember()
                holder.setGone(R.id.layout_empty, !hasMember)
                // Both views are set in each branch because a reused row may still hold the other
                // mode's state: searching shows the not-found text, and otherwise only the add
                // prompt shows.
                if (isSearching) {
                    // 搜索状态
                    holder.setVisible(R.id.layout_empty_add, false)
                    holder.setVisible(R.id.tv_empty_prompt, true)
                    holder.setText(R.id.tv_empty_prompt, "没有找到该快递员")
                } else {
                    holder.setVisible(R.id.layout_empty_add, true)
                    holder.setVisible(R.id.tv_empty_prompt, false)
                }

                holder.getView<View>(R.id.btn_add_friend).setOnClickListener {
                    onAddFriendClick?.invoke()
                }
            }
            TYPE_LEVEL_ITEM -> {
                // 好友
                val friend = item as Friend
                // A friend with no sworker gets an empty name, phone and avatar.
                val avatar = friend.sworker?.img ?: ""
                var name = friend.sworker?.name ?: ""
                // 非同店的快递员在名字后展示门店名称(mktName)
                if (!friend.isSameStore && !TextUtils.isEmpty(friend.sworker?.mktName)) {
                    name = "$name(${friend.sworker?.mktName})"
                }
                val phone: String = friend.sworker?.workingmobile ?: ""
                holder.setText(R.id.tv_name, name)
                holder.setText(R.id.tv_phone, phone)
                val icon = holder.getView<ImageView>(R.id.ic_avatar)
                icon.loadCircle(avatar, R.drawable.ico_photo)
            }
        }
    }

    /**
     * These are invoked by the header taps, and while null a tap does nothing.
     */
    var onManagerClick: (() -> Unit)? = null
    var onAddFriendClick: (() -> Unit)? = null

    // 是否是搜索模式
    private var isSearching = false

    /**
     * 设置当前是否是搜索模式
     */
    fun setIsSearching(searching: Boolean) {
        isSearching = searching
    }

    companion object {
        /**
         * The values must differ from each other, since each one selects its own layout in init.
         */
        const val TYPE_LEVEL_HEAD_SAME = 0    // 同一门店的快递员
        const val TYPE_LEVEL_HEAD_DIFF = 1    //不同门店的快递员
        const val TYPE_LEVEL_ITEM = 2         // 快递员item
    }
}
