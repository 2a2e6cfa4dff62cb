/*
 * A mutable list entry whose getItemType always answers the plain item row type, so every friend
 * renders as an ordinary row. sworker starts as an empty Worker rather than null, and mktid is a
 * boxed Long that may stay null.
 */
package com.eltara.courier.newcourier.module.friends.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eltara.courier.newcourier.module.friends.FriendAdapter
import com.eltara.data.entity.Worker
import java.io.Serializable

/**
 * A courier friend: the friendship (id, remark, status 3 = friends) with the friend's worker
 * record (sworker). isSameStore and dialStatus are kept by the friend list; in search results the
 * worker's own fields (name, mobile, img, mktid, mktName) come at the top level.
 */
class Friend : MultiItemEntity, Serializable {
    var id: Long = 0
    var sworker: Worker = Worker()
    var remark: String? = null
    var status: Int = 0
    var name: String? = null
    var mobile: String? = null
    var img: String? = null
    var mktid: Long? = null
    var mktName: String? = null
    var isSameStore: Boolean = false
    var dialStatus: Int = 0

    override fun getItemType(): Int = FriendAdapter.TYPE_LEVEL_ITEM
}
