/*
 * Hosts the send box Wi-Fi fragment. newIntent stores the box's siid under "siid", and
 * createFragment reads it back to build the fragment.
 */
package com.eltara.sendbox

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

import com.eltara.base.SingleFragmentActivity

class SendBoxWiFiActivity: SingleFragmentActivity() {
  companion object {
    fun newIntent(context: Context, siid: String): Intent {
      return Intent(context, SendBoxWiFiActivity::class.java)
        .putExtra("siid", siid)
    }
  }
  override fun createFragment(): Fragment {
    // This is null if the activity was started without the "siid" extra.
    val siid = intent.getStringExtra("siid")
    return SendBoxWifiFragment.newInstance(siid)
  }
}
