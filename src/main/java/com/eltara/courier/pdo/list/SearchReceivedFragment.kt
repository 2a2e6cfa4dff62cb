/*
 * Search-result list for list type 1, with its own empty and loading texts. The lifecycle
 * overrides only call the parent and are marked AopKeep. It is created through newInstance so that
 * its arguments carry scene 1.
 */
package com.eltara.courier.pdo.list

import android.content.Context
import android.os.Bundle
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.ui.DefaultStatusView

/**
 * 已揽件tab搜索-搜索
 */
class SearchReceivedFragment : SearchableListFragment() {
    /**
     * Supplies type 1 to the shared list logic, including the tab number reported from
     * SearchableListFragment.onTotalChanged.
     */
    override fun getListType(): Int = 1

    @AopKeep
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    @AopKeep
    override fun onResume() {
        super.onResume()
    }

    @AopKeep
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }


    override fun createStatusView(context: Context): AbsStatusView {
        return DefaultStatusView(context).apply {
            setEmptyText("暂无订单\n您可去“待取件”查看")
            setLoadingText("正在加载\n请耐心等待...")
        }
    }

    companion object {
        /**
         * The Bundle is filled first and then handed to run, so arguments holds scene 1 by the
         * time newInstance returns.
         */
        fun newInstance(): SearchReceivedFragment = SearchReceivedFragment().apply {
            Bundle().apply {
                putInt("scene", 1)
            }.run {
                arguments = this
            }
        }
    }
}
