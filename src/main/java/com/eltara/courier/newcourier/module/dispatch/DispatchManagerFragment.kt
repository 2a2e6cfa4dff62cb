/*
 * Hosts two child pages, a personal dispatch page and an enterprise dispatch page, in one
 * container, switched by a two-tab segment. After the view is created it calls checkHasEnterprise
 * on the view model. The answer comes back through eventShowEnterprise, which either hides the
 * tabs and falls back to the personal page or shows them. Every switch goes through selectTab,
 * which attaches one tagged child and detaches the other in a single transaction. Separately,
 * globalLoading drives a progress dialog.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.NetworkState
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.EasyVBFragment
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.FragmentDispatchManagerBinding
import com.eltara.courier.newcourier.module.dispatch.enterprise.EnterpriseDispatchFragment
import com.eltara.courier.newcourier.module.dispatch.enterprise.EnterpriseDispatchViewModel
import com.qmuiteam.qmui.widget.QMUITabSegment

class DispatchManagerFragment : EasyVBFragment<FragmentDispatchManagerBinding>() {

    private lateinit var viewModel: EnterpriseDispatchViewModel

    /**
     * 是否显示转圈，进入该页面时需要转圈
     */
    var showProgress = true
    /**
     * Created lazily on the first loading event, so the fragment is already attached when
     * ProgressHelper receives it.
     */
    private val progressHelper by lazy { ProgressHelper(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(this, EnterpriseDispatchViewModel::class.java)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentDispatchManagerBinding.inflate(inflater, container, false)

    override fun isEnableCacheView() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first call passes true. Once eventShowEnterprise has fired, showProgress is false,
        // so a later view re-creation checks again without the spinner.
        viewModel.checkHasEnterprise(showProgress)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Observers are registered before the tabs are built, so a result that arrives later finds
        // the tab segment already populated.
        registerObservers()
        initTabAndPager()
    }

    private fun registerObservers() {
        viewModel.globalLoading.observe(viewLifecycleOwner, EventObserver<NetworkState> {
            when (it.status) {
                Status.RUNNING -> {
                    // A RUNNING state with no message still shows the dialog, using an empty text;
                    // any other status hides it.
                    progressHelper.show(it.msg ?: "")
                }
                else -> progressHelper.hide()
            }
        })
        viewModel.eventShowEnterprise.observe(viewLifecycleOwner, EventObserver<Boolean> {
            showProgress = false
            if (!it) {
                myViewBinding.tabSegment.gone()
                // Calls selectTab directly rather than the tab segment. The personal page is shown
                // even though the segment's own selection state is left as it was.
                selectTab(0)
            } else {
                myViewBinding.tabSegment.visible()
            }
        })
    }

    private fun initTabAndPager() {
        myViewBinding.tabSegment.addTab(QMUITabSegment.Tab("个人派件"))
        myViewBinding.tabSegment.addTab(QMUITabSegment.Tab("企业派件"))
        myViewBinding.tabSegment.setTabTextSize(dip2px(14f))
        myViewBinding.tabSegment.setDefaultNormalColor(color(R.color.font_color_black))
        myViewBinding.tabSegment.setDefaultSelectedColor(color(R.color.font_color_blue))
        myViewBinding.tabSegment.setIndicatorWidthAdjustContent(true)

        myViewBinding.tabSegment.addOnTabSelectedListener(object : QMUITabSegment.OnTabSelectedListener {
            override fun onDoubleTap(index: Int) {}

            override fun onTabReselected(index: Int) {}

            override fun onTabUnselected(index: Int) {}

            override fun onTabSelected(index: Int) {
                selectTab(index)
            }
        })
        // Selecting index 0 runs the listener above, which adds the personal page on first
        // display.
        myViewBinding.tabSegment.selectTab(0)
    }

    /**
     * Only index 1 maps to the enterprise page; 0 or any other index shows the personal page.
     */
    private fun selectTab(pos: Int) {
        if (pos == 1) {
            selectEnterpriseFragment()
        } else {
            selectCourierFragment()
        }
    }

    private fun selectEnterpriseFragment() {
        val transaction = childFragmentManager.beginTransaction()
        // The lookup by tag keeps one instance per tag. A fragment that already exists, including
        // one restored by the fragment manager, is re-attached instead of added a second time.
        var fragment = childFragmentManager.findFragmentByTag(TAG_ENTERPRISE_DISPATCH)
        if (fragment == null) {
            transaction.add(R.id.fragment_container, EnterpriseDispatchFragment.newInstance(), TAG_ENTERPRISE_DISPATCH)
        } else {
            transaction.attach(fragment)
        }
        // Detaching keeps the other page's instance in the fragment manager but destroys its view,
        // so switching back re-attaches it rather than creating a new one.
        fragment = childFragmentManager.findFragmentByTag(TAG_COURIER_DISPATCH)
        fragment?.let {
            transaction.detach(it)
        }
        transaction.commit()
    }

    private fun selectCourierFragment() {
        val transaction = childFragmentManager.beginTransaction()
        var fragment = childFragmentManager.findFragmentByTag(TAG_COURIER_DISPATCH)
        if (fragment == null) {
            transaction.add(R.id.fragment_container, DispatchSmsFragment.newInstance(), TAG_COURIER_DISPATCH)
        } else {
            transaction.attach(fragment)
        }
        fragment = childFragmentManager.findFragmentByTag(TAG_ENTERPRISE_DISPATCH)
        fragment?.let {
            transaction.detach(it)
        }
        transaction.commit()
    }

    companion object {
        private const val TAG_COURIER_DISPATCH = "TAG_COURIER_DISPATCH"

        private const val TAG_ENTERPRISE_DISPATCH = "TAG_ENTERPRISE_DISPATCH"

        fun newInstance(): DispatchManagerFragment {
            val args = Bundle()
            val fragment = DispatchManagerFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
