/*
 * Constraint block that pins message text to the parent's bottom-start corner.
 */
package com.eltara.ai.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object MsgTextConstrainBottomStart :
    (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        // 将组件限制到底部
        it.bottom.linkTo(it.parent.bottom, margin = -10.dp)
        // There is no end link, so the width keeps its default content size.
        it.start.linkTo(it.parent.start)
    }
}
