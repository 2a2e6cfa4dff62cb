/*
 * Shows a screen with a fixed title and a back button in its top bar. Callers start it with the
 * intent from newIntent, and createViewBinding inflates the layout that onCreate then reads
 * through viewBind.
 */
package com.eltara.order.collection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.databinding.ActivityPushSuccessBinding

class PushSuccessActivity : BaseViewBindingActivity<ActivityPushSuccessBinding>() {
    companion object{
        fun newIntent(context: Context) =  Intent(context, PushSuccessActivity::class.java)
    }

    override fun createViewBinding() = ActivityPushSuccessBinding.inflate(layoutInflater)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBind.topBar.setTitle("合并推送收款")
        // Going through onBackPressedDispatcher lets any registered back callbacks handle the tap
        // before the default back behaviour runs.
        viewBind.topBar.addLeftBackImageButton().setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    override fun onResume() {
        super.onResume()
    }
}
