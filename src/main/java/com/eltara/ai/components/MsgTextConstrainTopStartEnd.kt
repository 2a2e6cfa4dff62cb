/*
 * Constraint block that pins message text to the parent's top and stretches it between the
 * parent's start and end.
 */
package com.eltara.ai.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object MsgTextConstrainTopStartEnd : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(it.parent.top)
        it.start.linkTo(it.parent.start)
        it.end.linkTo(it.parent.end)
        // fillToConstraints takes its width from the span between the start and end links, so both
        // links are needed.
        it.width = Dimension.fillToConstraints
    }
}
