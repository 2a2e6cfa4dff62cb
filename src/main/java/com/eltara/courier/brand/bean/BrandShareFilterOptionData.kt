package com.eltara.courier.brand.bean

import java.io.Serializable

/**
 * 运费设置筛选器数据
 */
data class BrandShareFilterOptionData (

        /**
         * 分享给对象
         */
        var sharePeople: ArrayList<HashMap<String, String>>,

        /**
         * 分享的内容
         */
        var shareContent: ArrayList<HashMap<String, String>>,

        /**
         * 快递公司
         */
        var kuaidiCom: ArrayList<HashMap<String, String>>

) :Serializable
