package com.eltara.courier.base.ui.dialog

import android.view.Gravity

/**
 * A dialog fragment that slides in at the bottom of the screen, full width.
 */
open class BottomDialogFragment : BaseDialogFragment() {

    override val gravity: Int
        get() = Gravity.BOTTOM
}
