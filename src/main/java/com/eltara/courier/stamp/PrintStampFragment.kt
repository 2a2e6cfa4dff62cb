/*
 * Shows a stamp-printing hub screen with a dismissible video entry, a card that opens a web
 * purchase page, an ad banner, and two buttons that launch the before-print and scan activities.
 * onCreateView inflates the view binding, then onViewCreated runs initData before initListener,
 * and both need viewBind to be set already. The video entry's visibility is stored in shared
 * preferences under SHOW_STAMP_VIDEO, which defaults to true. Closing the entry writes false, so
 * it stays hidden on later visits.
 */
package com.eltara.courier.stamp

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bigkoo.convenientbanner.ConvenientBanner
import com.eltara.constants.WebHelper
import com.eltara.courier.advert.AD
import com.eltara.courier.advert.ADBannerHelper
import com.eltara.courier.base.cache.SharedPrefsUtil
import com.eltara.courier.base.ext.gone
import com.eltara.courier.databinding.FragmentPrintStampBinding
import com.eltara.courier.receive.scan.view.ScanStampActivity
import kotlin.jvm.JvmStatic

class PrintStampFragment : Fragment() {
    companion object {
        /**
         * Preference key shared by the read in initData and the write in the close handler, so
         * renaming it makes the entry reappear for users who dismissed it.
         */
        private const val SHOW_STAMP_VIDEO = "showStampVideo"

        @JvmStatic
        fun newInstance(): PrintStampFragment {
            return PrintStampFragment()
        }
    }


    /**
     * Assigned in onCreateView, so reading it before then throws.
     */
    private lateinit var viewBind: FragmentPrintStampBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        viewBind = FragmentPrintStampBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initListener()
    }

    private fun initData() {
        // A missing key yields true, so the video entry shows until the user dismisses it.
        val showStampVideo = SharedPrefsUtil.getValue(requireContext(), SHOW_STAMP_VIDEO, true)
        if (!showStampVideo) {
            viewBind.pagePrintStampVideoItem.gone()
        }
        viewBind.cardBuyStamp.setOnClickListener {
            WebHelper.openWeb(
                requireContext(),
                "https://m.parcel-shop.example/order/app/newmall/#/detail/368573767"
            )
        }

        // The cast to ConvenientBanner<AD> cannot be checked at runtime because of generic
        // erasure, hence the suppression.
        @Suppress("UNCHECKED_CAST")
        ADBannerHelper("courier_pcodemanagement_banner", 0, 0)
            .bind(this, viewBind.bannerStamp as ConvenientBanner<AD>).setAutoTurningTime(4000)
            .setImageRound(8f).startLoad()

    }

    private fun initListener() {
        viewBind.pagePrintStampVideoItem.setOnClickListener {
            WebHelper.openWeb(
                requireContext(),
                "https://m.parcel-shop.example/order/app/collegeplay.jsp?id=1008508836",
                true
            )
        }
        viewBind.pagePrintStampVideoCha.setOnClickListener {
            // Persisting false makes the next initData hide the entry from the start, not just for
            // this view.
            SharedPrefsUtil.putValue(requireContext(), SHOW_STAMP_VIDEO, false)
            viewBind.pagePrintStampVideoItem.gone()
        }
        viewBind.pagePrintStampBefore.setOnClickListener {
            // Both buttons start their activity with a bare Intent carrying no extras.
            startActivity(Intent(requireContext(), StampPrintBeforePage::class.java))
        }
        viewBind.pagePrintStampAfter.setOnClickListener {
            startActivity(Intent(requireContext(), ScanStampActivity::class.java))
        }
    }

    // Lifecycle overrides kept so the fragment lifecycle aspects can be woven in.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onResume() {
        super.onResume()
    }
}
