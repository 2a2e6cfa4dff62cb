/*
 * Holds a photo's local file path and remote URL, either possibly null.
 */
package com.eltara.courier.order_detail.widget

data class PhotoListItem(
        var localPath: String? = null,
        var remoteUrl: String? = null)
