/*
 * Full-screen host for PackageOutputFragment that keeps the display awake while the activity's
 * window is visible.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager

import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R

class DispatchPostOutputActivity : BaseAppCompatActivity() {

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, DispatchPostOutputActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_single_fragment)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // After re-creation the fragment manager restores the fragment already in the container,
        // so the fragment is added only on a fresh start to avoid a duplicate.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fragment_container, PackageOutputFragment.newInstance())
            transaction.commit()
        }
    }
}
