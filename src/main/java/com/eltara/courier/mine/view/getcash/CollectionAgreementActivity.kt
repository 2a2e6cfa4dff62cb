/*
 * Shows the screen for opening online collection, with two layouts depending on
 * LoginData.isManager(). For managers, the agreement content is shown and the confirm button asks
 * CollectionProtocolHelper whether auth is done before opening a web page. For other users, an
 * empty-state panel is shown and the button only goes back. The platform given to newIntent
 * travels in the "extra_data" extra into the web URL's openPlatform parameter.
 */
package com.eltara.courier.mine.view.getcash

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.eltara.base.BaseViewBindingActivity
import com.eltara.constants.WebHelper
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.databinding.ActivityCollectionAgreementBinding
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.setting.auth.IdAndFaceCheckGuide

class CollectionAgreementActivity : BaseViewBindingActivity<ActivityCollectionAgreementBinding>() {

    private lateinit var protocolHelper : CollectionProtocolHelper

    override fun createViewBinding(): ActivityCollectionAgreementBinding =
        ActivityCollectionAgreementBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The helper must be created and bound before initView, because the confirm button's
        // listener calls protocolHelper.
        protocolHelper = CollectionProtocolHelper()
        protocolHelper.bind(this)
        initView()
    }

    private fun initView() {
        viewBind.topBar.setTitle("开通线上收款")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }

        if (LoginData.isManager()) {
            viewBind.agreementLlEmpty.gone()
            viewBind.agreementSlContent.visible()
            viewBind.agreementBtConfirm.text = "立即开通"
            viewBind.agreementBtConfirm.setOnClickListener {
                // Open the online-charge page once authenticated, otherwise start the ID/face check
                protocolHelper.checkHasAuth {
                    if (it) {
                        // If the extra is missing, the elvis falls back to "", so openPlatform is
                        // sent with an empty value rather than the text "null".
                        val url = String.format("https://m.courier-app.example/h5activities/onlineChargeOpen/#/?openPlatform=%s", intent?.getStringExtra("extra_data") ?: "")
                        WebHelper.openWeb(this, url)
                        // Closing this screen after opening the web page means back navigation
                        // from the page skips the agreement.
                        finish()
                    } else {
                        startActivity(Intent(this, IdAndFaceCheckGuide::class.java))
                    }
                }
            }
        } else {
            viewBind.agreementLlEmpty.visible()
            viewBind.agreementSlContent.gone()
            viewBind.agreementBtConfirm.text = "返回"
            viewBind.agreementBtConfirm.setOnClickListener {
                onBackPressed()
            }
        }
        viewBind.agreementBtConfirm.setChangeAlphaWhenPress(true)
    }

    companion object {
        fun newIntent(context: Context, platform: String? = null): Intent {
            // A null platform is still stored, so reading the extra returns null and the URL uses
            // the empty fallback.
            return Intent(context, CollectionAgreementActivity::class.java).putExtra("extra_data", platform)
        }
    }
}
