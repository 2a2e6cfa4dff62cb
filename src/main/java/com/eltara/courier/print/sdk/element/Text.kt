/*
 * Turns one text element into one or more positioned line elements, leaving line breaking and font
 * size choice to TextBreaker and then placing each returned line.
 */
package com.eltara.courier.print.sdk.element

import com.eltara.courier.print.util.TextBreaker

/**
 * 文本元素
 * * 文本自动换行，只支持X轴方向，不支持Y轴方向
 */
data class Text(
    var x: Int = 0,
    var y: Int = 0,
    var width: Int = -1,
    var height: Int = -1,
    var fontSize: Int = 0,
    var center: Boolean = false,
    var bold: Boolean = false,
    var reverse: Boolean = false,
    var content: String? = null
){

    fun splitText(supports: MutableList<Int>): MutableList<Text> {
        // Supported sizes are sorted ascending before being passed to TextBreaker.
        val ss = supports.sorted()
        val w = width
        val h = height
        // A non-positive width means no wrapping: the result is one copy whose size is replaced by
        // TextBreaker's nearest supported size.
        if(w<=0){
            val single = copy()
            val fs = TextBreaker.findNearestSize(ss, fontSize)
            single.fontSize = fs
            return arrayListOf(single)
        }
        val list = ArrayList<Text>()

        val tx = x
        var ty = y
        val s = content?:""

        //找到合适的字号
        val best = TextBreaker.splitText(s, w, h, fontSize, ss)
        val lineNum = best.size

        best.forEach {
            val single = copy()
            val totalHeight = lineNum * it.fontSize
            single.fontSize = it.fontSize
            single.content = it.content
            if(center){ //开启居中时在高度内上下居中，否则按照自定义 Y 坐标
                if(h>0) {
                    // Example: h=100 and two lines of size 20 give totalHeight 40, so the lines
                    // land at y+30 and y+50.
                    single.y = ty + (h-totalHeight)/2
                } else {
                    single.y = ty
                }
                // Example: w=200 and lineWidth 120 give x+40.
                single.x = tx + (w - it.lineWidth) / 2
            }else{
                single.x = tx
                single.y = ty
            }
            list.add(single)
            ty += it.fontSize //换行
        }

        return list
    }
}
