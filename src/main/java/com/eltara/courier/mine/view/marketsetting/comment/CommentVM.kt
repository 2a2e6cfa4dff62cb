/*
 * Loads one page of market comments in uiScope and publishes it through mCommentListData for
 * observers. If loading fails, observers still receive an empty list.
 */
package com.eltara.courier.mine.view.marketsetting.comment

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.market.MarketCommentBean
import com.eltara.courier.mine.model.MineService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * 评论列表
 */
class CommentVM : BaseViewModel() {
    val mCommentListData = MutableLiveData<List<MarketCommentBean>>()

    fun getCommentList(
        time: String = "",
        start: Int,
        limit: Int,
        level: String
    ) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            showError(throwable)
            mCommentListData.value = arrayListOf()
        }) {
            // A null result from the service becomes an empty list, so observers never receive
            // null from a successful call.
            val list = MineService.getCommentList(time, start, limit, level)?:ArrayList()
            mCommentListData.value = list
        }
    }
}
