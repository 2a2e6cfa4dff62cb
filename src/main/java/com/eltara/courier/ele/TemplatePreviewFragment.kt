/*
 * Shows a swipeable preview of EleTemplate items and lets the user confirm one. onCreate reads the
 * arguments and starts TemplatePreviewViewModel. Each templates emission rebuilds the ViewPager
 * adapter. The page the user selects becomes the view model's current template, which in turn
 * fills the labels, the logo and privacy switches, the arrows and the deadline countdown. Switch
 * toggles and the confirm button write back into the view model, and a save-success event returns
 * the result to the host activity and finishes it.
 */
package com.eltara.courier.ele

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import cn.iwgang.countdownview.DynamicConfig
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.fromJson
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.parse
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.setVisible
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.PageTemplatePreviewBtBinding
import com.eltara.courier.ele.model.EleTemplate
import com.eltara.courier.ele.model.TemplateConfData
import com.eltara.courier.newcourier.module.coupon.ScaleTransformer
import com.eltara.widget.customswitch.SwitchView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable

class TemplatePreviewFragment : Fragment() {

    /**
     * Assigned in onCreate, before any view exists, so every observer and click listener can rely
     * on it.
     */
    private lateinit var viewModel: TemplatePreviewViewModel

    /**
     * Lazy, so the helper is only built when the first loading event arrives.
     */
    private val progress by lazy { ProgressHelper(this) }

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBind: PageTemplatePreviewBtBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(TemplatePreviewViewModel::class.java)
        // Observed with the fragment itself as owner rather than viewLifecycleOwner, so loading
        // feedback keeps working across view recreation; RUNNING shows the message, any other
        // status hides it.
        viewModel.globalLoading.observe(this, EventObserver {
            if (it.status == Status.RUNNING) {
                progress.show(it.msg)
            } else {
                progress.hide()
            }
        })
        // These keys must match the ones written by newInstance.
        val comCode = arguments?.getString("comcode")
        // The fallback of 1 applies only when arguments is null; a Bundle missing the key returns
        // 0 from getInt.
        val type = arguments?.getInt("extra_type") ?: 1
        val id = arguments?.getString("id") ?: ""

        val eleAccountType = arguments?.getString("extra_data") ?: ""

        viewModel.start(type, comCode, id, eleAccountType)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        viewBind = PageTemplatePreviewBtBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        // Every emission replaces the adapter outright, discarding the previous pages.
        viewModel.templates.observe(viewLifecycleOwner, Observer {
            val templates = it ?: emptyList()
            viewBind.viewPager.adapter = PreviewAdapter(childFragmentManager, viewModel.eleType, templates)
            if (templates.isNotEmpty()) {
                if (viewModel.getDefaultPos() == 0) { // 默认选不用调currentItem，只需设置监听里的currentTemplate,就会处理
                    viewModel.setCurrentTemplate(0)
                } else {
                    // For a non-zero default position, the page change fires onPageSelected (see
                    // initView), which sets the current template.
                    viewBind.viewPager.setCurrentItem(viewModel.getDefaultPos(), false)
                }
            }
        })

        viewModel.currentTemplate.observe(viewLifecycleOwner, Observer {
            // A null template blanks both labels and turns the logo switch off.
            viewBind.tvTemplateName.text = it?.name ?: ""
            viewBind.tvTemplateSize.text = it?.size ?: ""
            viewBind.switchLog.setOpened(it?.printLogo() ?: false)
            viewBind.ivArrowLeft.setGone(viewModel.hasPrevious(it))
            viewBind.ivArrowRight.setGone(viewModel.hasNext(it))
            // Order matters: dealPrivacyShow sets the switch rows first, then dealDisableShow may
            // hide them for templates with a deadline; reversing the calls would let the rows
            // reappear on those templates.
            dealPrivacyShow(it)
            dealDisableShow(it)
        })

        // The saved value is returned under "extra_result_data" with RESULT_OK before the host
        // activity finishes.
        viewModel.eventSaveSuccess.observe(viewLifecycleOwner, EventObserver {
            val intent = Intent()
            intent.putExtra("extra_result_data", it)
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()

        })

    }

    /**
     * The confirm button is shared by all pages, so each call first restores it to orange, white
     * "确认" text and enabled, then applies the current template's state. The background must be a
     * QMUIRoundButtonDrawable or the cast throws.
     */
    private fun dealDisableShow(it: EleTemplate?) {
        // 先恢复确认按钮的默认可用状态
        val shape = (viewBind.btnEnsure.background as QMUIRoundButtonDrawable)
        shape.setBgData(
            ColorStateList.valueOf(
                color(com.eltara.courier.R.color.orange_ff7f02)
            )
        )
        viewBind.tvEnsureText.setTextColor(Color.WHITE)
        viewBind.tvEnsureText.text = "确认"
        viewBind.btnEnsure.isEnabled = true
        // Templates with a deadline hide all three privacy switch rows.
        if (it != null && it.hasDeadline()) {
            viewBind.llNameSwitch.setVisible(false)
            viewBind.llRecSwitch.setVisible(false)
            viewBind.llSentSwitch.setVisible(false)
            viewBind.tvTemplateDisableTip.text = it.getDeadlineTipContent(requireContext()) ?: ""
            // Lets clickable spans in the tip text respond to taps.
            viewBind.tvTemplateDisableTip.movementMethod = LinkMovementMethod.getInstance()
            // A template that has a deadline but a null or empty deadline string falls through to
            // the final block, which shows the rows according to iNeedPrivacy.
            if (!it.deadline.isNullOrEmpty()) {
                // Stops any countdown left from the previous template before a new one starts.
                viewBind.countDownView.stop()
                val date = it.deadline!!.parse("yyyy-MM-dd HH:mm:ss")
                // If parse returns null, the time counts as 0, so the template takes the expired
                // branch.
                if ((date?.time ?: 0L) > System.currentTimeMillis()) {
                    val time = (date?.time ?: 0L) - System.currentTimeMillis()
                    // Example: a deadline 2 hours ahead gives 7,200,000 ms, below 86,400,000, so
                    // days are not converted to hours; 3 days ahead gives 259,200,000 ms and takes
                    // the other branch.
                    if (time < 1000 * 60 * 60 * 24) {//小于24小时小时不显示
                        viewBind.countDownView.dynamicShow(
                            DynamicConfig.Builder().setConvertDaysToHours(false).build()
                        )
                    } else {
                        viewBind.countDownView.dynamicShow(
                            DynamicConfig.Builder().setConvertDaysToHours(true).build()
                        )
                    }
                    // While counting, the countdown row is shown and the tip is hidden; when it
                    // ends, the listener in initView runs this method again, which then takes the
                    // expired branch.
                    viewBind.countDownView.start(time)
                    viewBind.llCountDown.visible()
                    viewBind.tvTemplateDisableTip.gone()
                } else {
                    viewBind.llCountDown.gone()
                    viewBind.tvTemplateDisableTip.visible()
                    viewBind.btnEnsure.isEnabled = false
                    shape.setBgData(
                        ColorStateList.valueOf(
                            color(com.eltara.courier.R.color.grey_7f8c98)
                        )
                    )
                    viewBind.tvEnsureText.setTextColor(
                        color(
                            com.eltara.courier.R.color.black_001A32
                        )
                    )
                    viewBind.tvEnsureText.text = it.disableTips
                }
                // Returning here keeps the final block from hiding the tip and re-showing the
                // switch rows.
                return
            }
        }
        // Reached for a null template, a template without a deadline, or an empty deadline string.
        viewBind.llCountDown.gone()
        viewBind.tvTemplateDisableTip.gone()
        viewBind.llNameSwitch.setVisible(it != null && it.iNeedPrivacy())
        viewBind.llRecSwitch.setVisible(it != null && it.iNeedPrivacy())
        viewBind.llSentSwitch.setVisible(it != null && it.iNeedPrivacy())
    }

    /**
     * Switch rows are shown and the six switches enabled only when the template needs privacy.
     * Their on/off states come from the templateConf JSON. When the template does not need
     * privacy, the switches keep their old states but are hidden and disabled.
     */
    private fun dealPrivacyShow(it: EleTemplate?) {
        viewBind.llNameSwitch.setVisible(it != null && it.iNeedPrivacy())
        viewBind.llRecSwitch.setVisible(it != null && it.iNeedPrivacy())
        viewBind.llSentSwitch.setVisible(it != null && it.iNeedPrivacy())
        viewBind.switchSentMobile.isEnabled = it != null && it.iNeedPrivacy()
        viewBind.switchRecMobile.isEnabled = it != null && it.iNeedPrivacy()
        viewBind.switchSentTel.isEnabled = it != null && it.iNeedPrivacy()
        viewBind.switchRecTel.isEnabled = it != null && it.iNeedPrivacy()
        viewBind.switchSentName.isEnabled = it != null && it.iNeedPrivacy()
        viewBind.switchRecName.isEnabled = it != null && it.iNeedPrivacy()
        if (it != null && it.iNeedPrivacy()) {
            val confData =
                fromJson(it.templateConf ?: "", TemplateConfData::class.java) ?: TemplateConfData()
            viewBind.switchSentMobile.setOpened(confData.sendMobile ?: false)
            viewBind.switchSentTel.setOpened(confData.sendTel ?: false)
            viewBind.switchSentName.setOpened(confData.sendName ?: false)
            viewBind.switchRecMobile.setOpened(confData.recMobile ?: false)
            viewBind.switchRecTel.setOpened(confData.recTel ?: false)
            viewBind.switchRecName.setOpened(confData.recName ?: false)
        }
    }

    private fun initView() {
        // Wires every control once per view; each handler only forwards to the view model or the
        // ViewPager.
        viewBind.btnBack.setOnClickListener {
            activity?.onBackPressed()
        }
        viewBind.btnEnsure.setOnClickListener {
            viewModel.saveTemplate()
        }

        viewBind.ivArrowLeft.setOnClickListener {
            // Stepping past either end is clamped by ViewPager; the resulting page change reaches
            // setCurrentTemplate through onPageSelected.
            viewBind.viewPager.currentItem = viewBind.viewPager.currentItem - 1
        }
        viewBind.ivArrowRight.setOnClickListener {
            viewBind.viewPager.currentItem = viewBind.viewPager.currentItem + 1
        }

        // Each switch maps its on and off states to the matching view model setter with true or
        // false.
        viewBind.switchLog.setOnStateChangedListener(object : SwitchView.OnStateChangedListener{
            override fun toggleToOn(view: SwitchView) {
                viewModel.setPrintLogo(true)
            }

            override fun toggleToOff(view: SwitchView) {
                viewModel.setPrintLogo(false)
            }
        })

        viewBind.switchSentMobile.setOnStateChangedListener(object : SwitchView.OnStateChangedListener{
            override fun toggleToOn(view: SwitchView) {
                viewModel.setSendMobilePrivacy(true)
            }

            override fun toggleToOff(view: SwitchView) {
                viewModel.setSendMobilePrivacy(false)
            }
        })
        viewBind.switchSentTel.setOnStateChangedListener(object : SwitchView.OnStateChangedListener{
            override fun toggleToOn(view: SwitchView) {
                viewModel.setSendTelPrivacy(true)
            }

            override fun toggleToOff(view: SwitchView) {
                viewModel.setSendTelPrivacy(false)
            }
        })

        viewBind.switchSentName.setOnStateChangedListener(object : SwitchView.OnStateChangedListener{
            override fun toggleToOn(view: SwitchView) {
                viewModel.setSendNamePrivacy(true)
            }

            override fun toggleToOff(view: SwitchView) {
                viewModel.setSendNamePrivacy(false)
            }
        })

        viewBind.switchRecMobile.setOnStateChangedListener(object : SwitchView.OnStateChangedListener{
            override fun toggleToOn(view: SwitchView) {
                viewModel.setRecMobilePrivacy(true)
            }

            override fun toggleToOff(view: SwitchView) {
                viewModel.setRecMobilePrivacy(false)
            }
        })
        viewBind.switchRecTel.setOnStateChangedListener(object : SwitchView.OnStateChangedListener{
            override fun toggleToOn(view: SwitchView) {
                viewModel.setRecTelPrivacy(true)
            }

            override fun toggleToOff(view: SwitchView) {
                viewModel.setRecTelPrivacy(false)
            }
        })
        viewBind.switchRecName.setOnStateChangedListener(object : SwitchView.OnStateChangedListener{
            override fun toggleToOn(view: SwitchView) {
                viewModel.setRecNamePrivacy(true)
            }

            override fun toggleToOff(view: SwitchView) {
                viewModel.setRecNamePrivacy(false)
            }
        })

        viewBind.viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {   }

            override fun onPageSelected(position: Int) {
                // Keeps the view model's current template in step with whichever page is shown,
                // whether reached by swipe, arrow or setCurrentItem.
                viewModel.setCurrentTemplate(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Keeps two pages on each side alive, so neighbouring previews stay drawn while
        // ScaleTransformer scales them.
        viewBind.viewPager.offscreenPageLimit = 2


        viewBind.viewPager.setPageTransformer(false,
            ScaleTransformer(
                viewBind.viewPager,
                0.887f
            )
        )


        viewBind.tvEnsureText.getPaint().setFakeBoldText(true)

        // Re-evaluates the current template when the countdown reaches zero, so the expired state
        // appears without a page change.
        viewBind.countDownView.setOnCountdownEndListener {
            dealDisableShow(viewModel.currentTemplateValue())
        }
    }

    @AopKeep
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Only delegates to super.
        super.setUserVisibleHint(isVisibleToUser)
    }

    @AopKeep
    override fun onResume() {
        super.onResume()
    }

    @AopKeep
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    /**
     * Supplies one PreviewItemFragment per template, each built with the shared type.
     */
    private class PreviewAdapter(
        fm: FragmentManager,
        val type: Int,
        val templates: List<EleTemplate>
    ) :
        FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return PreviewItemFragment.newInstance(type, templates[position])
        }

        override fun getCount(): Int {
            return templates.size
        }

        /**
         * Each adapter instance takes the next value of the shared counter, so two adapters never
         * share a generation.
         */
        private val generation = nextGeneration++

        override fun getItemId(position: Int): Long {
            // FragmentPagerAdapter uses this id to find existing child fragments, and the adapter
            // is replaced on every templates emission. Putting the generation in the high 32 bits
            // stops a new adapter from reusing an old page at the same position. Example:
            // generation 2, position 3 gives (2 shl 32) + 3 = 8589934595.
            return (generation shl 32) + position
        }

        companion object {
            /**
             * Held in the companion object, so it persists across adapters and only ever
             * increases.
             */
            private var nextGeneration = 0L
        }

    }

    companion object {
        /**
         * Writes the same keys onCreate reads; a null eleAccountType is read back there as an
         * empty string, and a null tempId likewise.
         */
        fun newInstance(type: Int, comCode: String?, tempId:String?, eleAccountType:String? = null) =
            TemplatePreviewFragment().apply {
                arguments = Bundle().apply {
                    putInt("extra_type", type)
                    putString("comcode", comCode)
                    putString("id", tempId)
                    putString("extra_data", eleAccountType)
                }
            }
    }
}
