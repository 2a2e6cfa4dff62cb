/*
 * Screen that shows a code for the URL passed in the intent. Depending on extra_type, it either
 * renders the URL as a QR code in a QRCodeView or loads it as a picture into an image view, and
 * hides the other view. The title comes from extra_title, and a tap anywhere on the root layout
 * closes the screen through back navigation.
 */
package com.eltara.martin.mine.view.qrcode

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.zxing.client.android.QRCodeView
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.load
import com.eltara.courier.base.ext.visible

class QRCodeActivity : BaseAppCompatActivity() {

    companion object {
        const val TYPE_GENERATE = 0 //生成二维码
        const val TYPE_IMAGE = 1 //下载图片
    }

    override fun getStatusBarColor(): Int {
        return color(android.R.color.white)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pdo_qrcode_activity)
        val url = intent.getStringExtra("extra_url")
        val title = intent.getStringExtra("extra_title")
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.setText(title)

        // Any other value takes the QR-generation branch, including a missing extra, which
        // defaults to TYPE_GENERATE. For example, a type of 2 still generates a QR code.
        if (intent.getIntExtra("extra_type", TYPE_GENERATE) == TYPE_IMAGE) {
            findViewById<AppCompatImageView>(R.id.codeViewImage).visible()
            findViewById<QRCodeView>(R.id.codeViewGenerate).gone()
            findViewById<AppCompatImageView>(R.id.codeViewImage).load(url)
        } else {
            findViewById<QRCodeView>(R.id.codeViewGenerate).visible()
            findViewById<AppCompatImageView>(R.id.codeViewImage).gone()
            findViewById<QRCodeView>(R.id.codeViewGenerate).setContent(url)
        }

        // Tapping the background acts like pressing the back button.
        findViewById<ConstraintLayout>(R.id.rootView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onBackPressed()
            }
        })
    }
}
