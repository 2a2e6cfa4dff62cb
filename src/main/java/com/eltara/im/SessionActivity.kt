/*
 * Hosts the session list screen: newIntent builds the explicit intent that opens it, and onCreate
 * only inflates the session list layout.
 */
package com.eltara.im

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R

class SessionActivity : BaseAppCompatActivity() {

    companion object {

        fun newIntent(context: Context) =
            Intent(context, SessionActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_session_list)
    }

    /**
     * Only delegates to super; the AopKeep annotation is all it adds.
     */
    @AopKeep
    override fun onResume() {
        super.onResume()
    }
}
