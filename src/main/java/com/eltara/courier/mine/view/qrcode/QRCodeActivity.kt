/*
 * Shows a titled QR code screen driven by three intent extras: the title text, a string, and a
 * type choosing how that string is shown. For an image type the string is loaded as a picture,
 * otherwise it is passed to a view that renders it, and only the chosen view stays visible.
 * Tapping the root view goes back.
 */
package com.eltara.courier.mine.view.qrcode

import android.os.Bundle
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.load
import com.eltara.courier.base.ext.visible
import com.eltara.courier.databinding.PdoQrcodeActivityBinding

/**
 * 功能：显示二维码页面
 */
class QRCodeActivity : BaseViewBindingActivity<PdoQrcodeActivityBinding>() {

    /**
     * Values expected in the "extra_type" intent extra.
     */
    companion object{
        /**
         * 生成二维码的类型
         */
        const val TYPE_GENERATE = 0

        /**
         * 网络二维码图片的类型
         */
        const val TYPE_IMAGE = 1
    }

    override fun createViewBinding(): PdoQrcodeActivityBinding {
        return PdoQrcodeActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("extra_url")
        val title = intent.getStringExtra("extra_title")
        // With no type extra this defaults to TYPE_GENERATE, and any value other than TYPE_IMAGE
        // also takes the render branch.
        val type = intent.getIntExtra("extra_type", TYPE_GENERATE)
        viewBind.tvTitle.text = title
        if(type == TYPE_IMAGE){
            viewBind.codeViewImage.visible()
            viewBind.codeViewGenerate.gone()
            viewBind.codeViewImage.load(url)
        }
        else
        {
            viewBind.codeViewGenerate.visible()
            viewBind.codeViewImage.gone()
            viewBind.codeViewGenerate.setContent(url)
        }
        // A tap anywhere on the root layout acts like the back button.
        viewBind.rootView.setOnClickListener {
            onBackPressed()
        }
    }

    override fun getStatusBarColor(): Int {
        return color(android.R.color.white)
    }

}
