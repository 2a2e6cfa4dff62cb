/*
 * Carries a list of ShareComData entries; the list itself may be null.
 */
package com.eltara.courier.eleshare.bean

data class BrandShareData(
    val shareComs:ArrayList<ShareComData>?
)
