/*
 * Caps this scroll view's height at a settable maxHeight while still letting it shrink to fit
 * short content. Setting maxHeight triggers a new layout. onMeasure then caps any non-exact height
 * spec, measures normally, and finally trims the result to the first child's height plus vertical
 * padding.
 */
package com.eltara.mine.vip.widget

import android.content.Context
import android.util.AttributeSet

import androidx.core.widget.NestedScrollView

class MaxHeightNestedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    NestedScrollView(context, attrs, defStyleAttr) {

    var maxHeight = 0
        set(value) {
            if (field == value) {
                return
            }
            field = value
            // Equal values return early above, so only a real change forces a new measure pass
            // that applies the new cap.
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // note：如果有高度设置，且高度模式不为 MeasureSpec.EXACTLY，则设置为最大高度
        val heightSpec = if (maxHeight > 0 && heightMode != MeasureSpec.EXACTLY) {
            // A positive maxHeight caps the parent's non-exact height spec at AT_MOST maxHeight, so
            // the view never grows past it.
            val limit = if (heightMode == MeasureSpec.AT_MOST) minOf(heightSize, maxHeight) else maxHeight
            // For example, with maxHeight 500 and a parent giving AT_MOST 800, the limit is 500;
            // with UNSPECIFIED it is also 500.
            MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST)
        } else {
            heightMeasureSpec
        }

        super.onMeasure(widthMeasureSpec, heightSpec)

        if (maxHeight <= 0 || heightMode == MeasureSpec.EXACTLY) return

        // 内容比最大高度矮时，收缩到实际内容高度
        val child = getChildAt(0) ?: return
        val childHeight = child.measuredHeight
        val measureTotal = childHeight + paddingTop + paddingBottom

        // This only ever shrinks the height. For example, a 200px child with 10px top and bottom
        // padding gives 220, which replaces a larger measured height.
        if (measureTotal < measuredHeight) {
            setMeasuredDimension(measuredWidth, measureTotal)
        }
    }
}
