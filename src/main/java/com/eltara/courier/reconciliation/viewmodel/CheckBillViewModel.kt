/*
 * Forwards reconciliation-list queries and edits to a CheckBillRepo that initViewModel creates.
 * Callers set filter params on the repo, read its listing, and remove or update shared items
 * through it. initViewModel must run first because every other method reads the lateinit repo.
 */
package com.eltara.courier.reconciliation.viewmodel

import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.reconciliation.model.service.CheckBillRepo
import com.eltara.courier.reconciliation.model.vo.ReconciliationListInfo

class CheckBillViewModel: BaseViewModel() {

    /**
     * Accessing this before initViewModel throws UninitializedPropertyAccessException.
     */
    private lateinit var repo: CheckBillRepo

    fun initViewModel(){
        repo = CheckBillRepo()
    }

    /**
     * 获取对账列表
     */
    fun getListing(): Listing<ReconciliationListInfo> {
        return repo.listing
    }

    /**
     * 设置查询参数
     * @param timeStart 查询开始时间 2022-05-28
     * @param timeEnd 查询结束时间 2022-05-28
     * @param workers 用户Id列表，逗号分隔
     */
    fun setFilterParams(timeStart: String?, timeEnd: String?, workers: String?, reconciliationType: Int ){
        repo.setFilterParams(timeStart, timeEnd, workers, reconciliationType)
    }

    /**
     * 删除指定用户的数据
     */
    fun removeItemByUserId(userId: Long){
        repo.removeShareDataWithUserId(userId)
    }

    /**
     * 修改数据项
     */
    fun updateItemByData(data: ReconciliationListInfo){
        repo.updateShareData(data)
    }

    companion object{
        /**
         * These two values are the reconciliationType that setFilterParams accepts.
         */
        const val RECONCILIATION_TYPE_UN_PAID = 1  //未缴款
        const val RECONCILIATION_TYPE_PAID = 0     //已缴款
    }


}
