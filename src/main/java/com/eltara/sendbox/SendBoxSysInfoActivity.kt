/*
 * Displays a send box's version and LAN/Wi-Fi addresses from a StateInfo. newIntent stores it as a
 * serializable extra under "extra_data", and onCreate reads it back under the same key, so the two
 * must stay in step.
 */
package com.eltara.sendbox

import android.content.Context
import android.content.Intent
import androidx.databinding.DataBindingUtil
import android.os.Bundle

import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.databinding.SendBoxSysInfoActivityBinding
import com.eltara.sendbox.bean.StateInfo

class SendBoxSysInfoActivity: BaseAppCompatActivity() {
  private lateinit var binding: SendBoxSysInfoActivityBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this, R.layout.send_box_sys_info_activity)
    // If the extra is missing or is not a StateInfo, no text view is set and the layout's defaults
    // stay.
    intent?.getSerializableExtra("extra_data")?.let { it as? StateInfo }?.let {
      binding.tvVersion.text = it.kd100Ver
      binding.tvLanIp.text = it.lanIP
      binding.tvLanMac.text = it.lanMac
      binding.tvWifiIp.text = it.wifiIP
      binding.tvWifiMac.text = it.wifiMac
    }

  }

  companion object {
    /**
     * The stateInfo argument may be null, in which case the screen shows no data.
     */
    fun newIntent(context: Context, stateInfo: StateInfo?): Intent {
      return Intent(context, SendBoxSysInfoActivity::class.java)
        .putExtra("extra_data", stateInfo)
    }
  }
}
