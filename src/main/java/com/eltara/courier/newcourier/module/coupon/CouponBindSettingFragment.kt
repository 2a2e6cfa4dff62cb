/*
 * Inflates the coupon binding layout and gives its data binding one ClickHandler whose methods
 * start other screens or show a tip dialog. The three jumpTo handlers open CouponBindingActivity
 * with type 0, 1 or 2, and the three tip handlers open CouponBindTipDialog with the channel SCAN,
 * SENT or PAYED. The last two handlers start PrintStickerPage and CouponBindingTypeActivity.
 */
package com.eltara.courier.newcourier.module.coupon

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.eltara.courier.databinding.CouponBindSettingFragmentBinding

/**
 * The coupon binding settings: the three ways a coupon reaches customers (by scanning the code,
 * when a parcel is sent, when it is paid), each with its tip, and the sticker page.
 */
class CouponBindSettingFragment : Fragment() {

    /** The clicks of R.layout.coupon_bind_setting_fragment (data-binding variable clickHandlers). */
    interface ClickHandler {
        fun jumpToBindCode()
        fun jumpToBindSent()
        fun jumpToBindPaid()
        fun showTipAboutCode()
        fun showTipAboutSent()
        fun showTipAboutPaid()
        fun showStickPage()
        fun showProduct()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        val binding = CouponBindSettingFragmentBinding.inflate(inflater, container, false)
        binding.clickHandlers = object : ClickHandler {
            override fun jumpToBindCode() = openBinding(0)
            override fun jumpToBindSent() = openBinding(1)
            override fun jumpToBindPaid() = openBinding(2)
            override fun showTipAboutCode() = showTip("SCAN")
            override fun showTipAboutSent() = showTip("SENT")
            override fun showTipAboutPaid() = showTip("PAYED")
            override fun showStickPage() {
                startActivity(Intent(requireContext(), PrintStickerPage::class.java))
            }
            override fun showProduct() {
                startActivity(CouponBindingTypeActivity.newIntent(requireContext()))
            }
        }
        return binding.root
    }

    /**
     * The type number follows the handler order above: code 0, sent 1, paid 2. This fragment
     * always passes null as the third argument.
     */
    private fun openBinding(type: Int) {
        startActivity(CouponBindingActivity.newIntent(requireContext(), type, null))
    }

    private fun showTip(channel: String) {
        // Shown through childFragmentManager, so the dialog belongs to this fragment rather than
        // to the activity.
        CouponBindTipDialog.newInstance(channel).show(childFragmentManager, null)
    }
}
