/*
 * Constraint block that places message text 8 dp below the given thinking view and stretches it
 * across the parent's full width.
 */
package com.eltara.ai.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class MsgTextBelowThinking(private val thinkingView: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(thinkingView.bottom, 8.dp)
        it.start.linkTo(it.parent.start)
        it.end.linkTo(it.parent.end)
        // Because the top and bottom are both linked, the text sits between the thinking view and
        // the parent's bottom edge.
        it.bottom.linkTo(it.parent.bottom)
        it.width = Dimension.fillToConstraints//宽度填充限定的最大宽度
    }
}
