/*
 * String tag view whose setItem stores the item through the base class and then shows the same
 * string in tvTag, so a null item shows no text.
 */
package com.eltara.widget.flewboxlayout.example

import android.content.Context
import android.util.AttributeSet
import com.eltara.widget.flewboxlayout.BaseTagView

/**
 * 不定长文字标签
 */
class CommonStringTagView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseTagView<String>(context, attributeSet, defStyleAttr) {

    override fun setItem(item: String?) {
        super.setItem(item)
        tvTag.text = item
    }


}
