/*
 * A test screen that labels four buttons and uses each to open another screen. Both picture
 * buttons read the same five-image list, one showing all of it from the first image and one
 * showing only its first entry. The other two buttons start screens through their newIntent
 * factories, and no state is kept between clicks.
 */
package com.eltara.courier

import android.os.Bundle
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.ui.PicturePreviewActivity
import com.eltara.courier.brand.BrandShareCodeActivity
import com.eltara.courier.databinding.ActivityTestRouterBinding
import com.eltara.courier.mktcourier.holiday.HolidaySettingActivity

class TestRouterActivity : BaseViewBindingActivity<ActivityTestRouterBinding>() {

    override fun createViewBinding() = ActivityTestRouterBinding.inflate(layoutInflater)

    /**
     * The getter builds a new list on every read, so each click gets its own fresh five-entry
     * list.
     */
    private val urls: MutableList<String>
        get() {
            val urls = ArrayList<String>()
            urls.add("http://abc.2008php.com/2011_Website_appreciate/11-04-29/20110429160105.jpg")
            urls.add("http://img.ewebweb.com/uploads/20190403/15/1554275984-CghfBeMolO.jpg")
            urls.add("http://e.hiphotos.baidu.com/zhidao/pic/item/d62a6059252dd42a1c362a29033b5bb5c9eab870.jpg")
            urls.add("http://pic1.win4000.com/wallpaper/2018-08-13/5b71182898473.jpg")
            urls.add("http://pic21.nipic.com/20120525/8956325_100544942000_2.jpg")
            return urls
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBind.btn1.text = "多图浏览"
        viewBind.btn1.setOnClickListener {
            // The start index is 0, so the preview opens on the first of the five images.
            PicturePreviewActivity.start(this@TestRouterActivity, urls, 0)
        }
        viewBind.btn2.text = "单图浏览"
        viewBind.btn2.setOnClickListener {
            // take(1) returns a list of just the first URL, and no start index is passed here.
            PicturePreviewActivity.start(this@TestRouterActivity, urls.take(1))
        }
        viewBind.btn3.text = "休假时间"
        viewBind.btn3.setOnClickListener {
            startActivity(HolidaySettingActivity.newIntent(this@TestRouterActivity))
        }
        viewBind.btn4.text = "品牌共享分享"
        viewBind.btn4.setOnClickListener {
            startActivity(BrandShareCodeActivity.newIntent(this@TestRouterActivity, "sf", false, true))
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
