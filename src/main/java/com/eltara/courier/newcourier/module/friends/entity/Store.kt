/*
 * Acts as a level-0 group header in an expandable friends list, holding Friend children and
 * reporting item type 0 when same is true, otherwise 1.
 */
package com.eltara.courier.newcourier.module.friends.entity

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

data class Store(val title: String, val same:Boolean): MultiItemEntity, AbstractExpandableItem<Friend>(){
    override fun getLevel(): Int {
        return 0 //父类
    }

    override fun getItemType(): Int {
        return if(!same) 1 else 0
    }

    fun hasStoreMember():Boolean{
        // A null child list and an empty one both count as having no members.
        if(subItems == null) return false
        return subItems.size != 0
    }
}
