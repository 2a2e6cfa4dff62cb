/*
 * Supplies FlexBoxTagAdapter with filter tags. Each item becomes a ReconciliationFilterTagView
 * that carries it, and a view matches an item when their tag names are equal, so two tags with the
 * same name count as one.
 */
package com.eltara.courier.reconciliation.weight

import android.content.Context
import android.text.TextUtils

import com.eltara.courier.reconciliation.model.vo.ReconciliationFilterTagInfo
import com.eltara.widget.flewboxlayout.BaseTagView
import com.eltara.widget.flewboxlayout.FlexBoxTagAdapter

class ReconciliationFilterTagAdapter @JvmOverloads constructor(context: Context, source: List<ReconciliationFilterTagInfo>, selectItems: List<ReconciliationFilterTagInfo>? = null) : FlexBoxTagAdapter<ReconciliationFilterTagView, ReconciliationFilterTagInfo>(context, source, selectItems) {
    override fun addTag(item: ReconciliationFilterTagInfo?): BaseTagView<ReconciliationFilterTagInfo> = ReconciliationFilterTagView(context).apply {
        this.item = item
    }

    override fun checkIsItemNull(item: ReconciliationFilterTagInfo?) = item == null

    /**
     * TextUtils.equals treats two nulls as equal, so a view with no item matches a null item or an
     * item whose tagName is null.
     */
    override fun checkIsItemSame(view: ReconciliationFilterTagView?, item: ReconciliationFilterTagInfo?) = TextUtils.equals(view?.item?.tagName, item?.tagName)
}
