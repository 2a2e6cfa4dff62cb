/*
 * Builds a ShareMiniData from a JGMin by passing its type, title, content, url, image and
 * mini-program values in constructor order.
 */
package com.eltara.util

import com.eltara.courier.jiguang.JGMin
import com.eltara.share.base.ShareMiniData

class MapperShareData {
    companion object {
        fun mapperJGMin(target: JGMin): ShareMiniData {
            return ShareMiniData(target.type, target.title, target.content, target.url, target.imageData, target.imagePath, target.miniProgramPath, target.miniProgramUserName)
        }
    }
}
