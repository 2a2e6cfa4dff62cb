package com.eltara.courier.newcourier.module.dispatch.template

import android.view.View
import java.io.Serializable

/**
 * @描述 标签数据类
 */
data class TemplateTagData(
    var tagImg: Int, // 标签Img
    var tagName: String,  // 标签名字
    var isGreyTag: Boolean, // 标签是否置灰
    var isTagClickable: Boolean, // 标签是否能被点击
    var clickListener: View.OnClickListener, // 标签点击事件
    var viewTag: String? // 标签tag，设置到条目View上
) : Serializable
