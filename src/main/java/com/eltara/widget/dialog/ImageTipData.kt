/*
 * Serializable holder pairing optional tip text with an image resource id.
 */
package com.eltara.widget.dialog

import java.io.Serializable

data class ImageTipData(
    var tip: String? = "",
    var imgRes: Int = 0) : Serializable
