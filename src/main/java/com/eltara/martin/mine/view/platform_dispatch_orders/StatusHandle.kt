/*
 * Describes a status alert made of a drawable, a tip text, an optional action label and callback,
 * and a mutable isFloat flag that is declared outside the constructor.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.support.annotation.DrawableRes

data class StatusHandle(@DrawableRes
                        val alertPicRes: Int,
                        val alertTip: CharSequence,
                        val actionText: String? = null,
                        val action: (() -> Unit)? = null,
) {
    /**
     * Because isFloat is not a constructor property, copy() resets it to false and the generated
     * toString omits it, yet equals and hashCode below include it.
     */
    var isFloat = false

    // Equality uses the picture, the tip and isFloat; actionText and action are ignored
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatusHandle) return false
        if (alertPicRes != other.alertPicRes) return false
        if (alertTip != other.alertTip) return false
        return isFloat == other.isFloat
    }

    /**
     * Hashes the same three fields that equals compares, so equal handles always share a hash even
     * when their actions differ.
     */
    override fun hashCode(): Int {
        var result = alertPicRes
        result = 31 * result + alertTip.hashCode()
        result = 31 * result + isFloat.hashCode()
        return result
    }
}
