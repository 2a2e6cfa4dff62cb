package com.eltara.courier.reconciliation.weight

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

import com.eltara.courier.reconciliation.model.vo.ReconciliationFilterTagInfo
import com.eltara.widget.flewboxlayout.BaseTagView

class ReconciliationFilterTagView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) :
    BaseTagView<ReconciliationFilterTagInfo>(context, attributeSet, defStyleAttr) {
    /**
     * The base class stores the item first, and a null item leaves the text and its style as they
     * were.
     */
    override fun setItem(item: ReconciliationFilterTagInfo?) {
        super.setItem(item)
        if (item != null) {
            tvTag.text = item.tagName
            tvTag.textSize = 12f
            tvTag.maxLines = 1
            tvTag.ellipsize = TextUtils.TruncateAt.END
        }
    }
}
