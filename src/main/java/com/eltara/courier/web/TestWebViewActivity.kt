/*
 * A debug screen whose text field starts filled with a sample page address; tapping the button
 * opens whatever address is in the field through WebHelper.openWeb.
 */
package com.eltara.courier.web

import android.os.Bundle
import com.eltara.base.BaseViewBindingActivity
import com.eltara.constants.WebHelper
import com.eltara.courier.databinding.ActivityTestWebViewBinding

class TestWebViewActivity : BaseViewBindingActivity<ActivityTestWebViewBinding>() {

    val url = "https://m.courier.example/h5activities/customers/?customerId=12345678"

    override fun createViewBinding(): ActivityTestWebViewBinding {
        return ActivityTestWebViewBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBind.edtText.setText(url)
        viewBind.btnSearch.setOnClickListener {
            // Spaces around a typed or pasted address are trimmed before it is opened.
            val s = viewBind.edtText.text.toString().trim()
            WebHelper.openWeb(this, s)
        }
    }
}
