package com.eltara.martin.stamp.bean

import java.io.Serializable

//活动链接广告
data class ActivityTipData(
    var tip: String = "", //文案
    var url: String = "", //点击跳转链接
    var show: Int = 0  //0：不显示，1：显示
) : Serializable
