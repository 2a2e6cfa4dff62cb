package com.eltara.courier.base.ui.dialog

import android.view.Gravity

/**
 * A dialog fragment shown in the middle of the screen, 80% of its width.
 */
open class CenterDialogFragment : BaseDialogFragment() {

    override val gravity: Int
        get() = Gravity.CENTER

    override val widthRatio: Float
        get() = 0.8f
}
