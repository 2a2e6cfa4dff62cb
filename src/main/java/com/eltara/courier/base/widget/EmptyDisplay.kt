/*
 * Immutable description of an empty or loading screen state: an optional icon, title, detail and
 * button texts, plus a click listener.
 */
package com.eltara.courier.base.widget

import android.view.View
import androidx.annotation.DrawableRes

data class EmptyDisplay(
    val loading: Boolean = false,
    @DrawableRes
    val iconRes: Int = -1,
    val titleText: CharSequence? = null,
    val detailText: CharSequence? = null,
    val buttonText: CharSequence? = null,
    val clickListener: View.OnClickListener? = null
)
