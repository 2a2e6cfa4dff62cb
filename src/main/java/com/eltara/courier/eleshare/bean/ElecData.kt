/*
 * Describes one electronic waybill row, or a folder (see type), for the
 * BaseRecyclerViewAdapterHelper lists. It is both an expandable item and a multi-type entry, and
 * it supplies display text for quota and nickname.
 */
package com.eltara.courier.eleshare.bean

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

data class ElecData(val elecId:String?,//电子面单ID
                    val partnerName:String?,//电子面单合作方名称
                    val netName:String?,//网点名称
                    var shareId:String?,
                    val accountNum:String?,//账号名称
                    val used:String?,
                    var limit:Long?,//剩余还能共享次数
                    var status:Int,//当前电子面单状态  1: 正常 0:网点停用或仓库、物流公司停用
                    val platform:String?,//平台
                    val platformZh:String?,//平台中文名字
                    val usedDisable:Int?,//是否禁用 1: 禁用
                    val kuaidiCom:String?,// 物流公司code
                    val type:String?,// folder：文件夹，ele：电子面单
                    var endPosition:Boolean? = false):AbstractExpandableItem<ElecData>(),MultiItemEntity{

    fun getLimitCountStr():String{
        // A null limit and -1 both read as unlimited; for example, a limit of 5 yields "剩余5条".
        return if(limit == null || limit == -1L){
            "无限制"
        }else{
            "剩余${limit}条"
        }
    }

    fun getNickName():String{
        // Platform "net" shows the account number and any other platform shows the partner name; a
        // missing value becomes an empty string.
        return if("net" == platform){
            accountNum ?: ""
        }else{
            partnerName ?: ""
        }
    }
    fun isUsedDisable() = usedDisable == 1
    /**
     * Item type and level are fixed at 1, whatever the type field holds.
     */
    override fun getItemType(): Int = 1

    override fun getLevel(): Int = 1
}
