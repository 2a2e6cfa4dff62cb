/*
 * Holds one photo's optional local file path and remote URL.
 */
package com.eltara.martin.order_detail.widget

data class PhotoListItem(
        var localPath: String? = null,
        var remoteUrl: String? = null
)
