/*
 * Shows an intro screen built from its view binding and closes the screen when the OK button is
 * tapped.
 */
package com.eltara.courier.order_detail.view

import android.os.Bundle
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.databinding.PicTakeIntroActivityBinding

class PicTakeIntroActivity : BaseViewBindingActivity<PicTakeIntroActivityBinding>() {
    override fun createViewBinding() =
        PicTakeIntroActivityBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBind.btnOk.setOnClickListener {
            finish()
        }
    }
}
