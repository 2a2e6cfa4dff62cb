/*
 * Holds the fields of a web page's share request, such as share type, title, description, page
 * URL, cover and thumbnail images, and a mini-program id and path. Every property starts null and
 * has a private setter, so code outside the class can only read it.
 */
package com.eltara.courier.web.jsBridge

class WebShareData {

    var platorm: String? = null
        private set

    /**
     * 分享类型
     */
    var shareType: String? = null
        private set

    /**
     * 标题
     */
    var title: String? = null
        private set

    /**
     * 描述
     */
    var des: String? = null
        private set

    /**
     * H5url
     */
    var url: String? = null
        private set

    /**
     * 封面图
     */
    var shareImg: String? = null
        private set

    /**
     * 缩略图
     */
    var thumbImg: String? = null
        private set

    /**
     * 小程序id
     */
    var miniId: String? = null
        private set

    /**
     * 小程序地址
     */
    var path: String? = null
        private set
}
