/*
 * Describes one share request as a destination type, content fields and an image setting. Gson
 * maps the snake_case JSON keys image_type, user_name and min_type onto the matching camelCase
 * fields.
 */
package com.eltara.courier.tools.share

import android.graphics.Bitmap
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property is a var with a default, so Gson or a caller can fill it field by field. The Int
 * fields start at 0, which equals TYPE_WX_MIN and IMAGE_TYPE_URL.
 */
data class ShareData(
    /**
     * 参照常量
     */
    var type: Int = 0,

    var title: String? = null,
    var desc: String? = null,
    var url: String? = null,
    var image: String? = null,
    @Expose
    var bitmap: Bitmap? = null,

    /**
     * 参照常量
     */
    @SerializedName("image_type")
    var imageType: Int = 0,

    /**
     * 分享小程序页面路径
     */
    var path: String? = null,

    @SerializedName("user_name")
    var userName: String? = null,

    var text: String? = null,

    /**
     * 参照常量
     */
    @SerializedName("min_type")
    var minType: Int = 0,
    /**
     * 返回数据
     */
    var callback: String? = null,
    /**
     * 缩略图地址
     */
    var thumbnail: String? = null
) {

    /**
     * Going by the field comments, the TYPE_* values are for type and the IMAGE_TYPE_* values are
     * for imageType.
     */
    companion object {
        /**
         * 分享到微信好友
         */
        const val TYPE_WX = 2

        /**
         * 分享到微信朋友圈
         */
        const val TYPE_WX_CIRCLE = 1

        /**
         * 分享到微信小程序
         */
        const val TYPE_WX_MIN = 0


        /**
         * 链接类型
         */
        const val IMAGE_TYPE_URL = 0
        /**
         * base64
         */
        const val IMAGE_TYPE_BASE64 = 1
        /**
         * bitmap
         */
        const val IMAGE_TYPE_BITMAP = 2
    }
}
