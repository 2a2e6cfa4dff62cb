/*
 * Shows courier company brands in a three-column grid and lets the user pick one, with a special
 * entry that opens a company chooser screen for brands not listed. The brand list and the current
 * selection live in MissionVm, which is obtained against the host activity. Taps only flip flags
 * on the beans and redraw the grid. Companies picked in the chooser come back through a result
 * launcher and are passed to addComBrand. When the view model reports a successful open, the
 * fragment logs an analytics event, routes to home and finishes the activity.
 */
package com.eltara.courier.user.mission

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ui.EasyVBFragment
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.user.databinding.FragmentCompanyBrandBinding
import com.eltara.courier.user.mission.adapter.CompanyBrandAdapter
import com.eltara.courier.user.mission.vm.MissionVm
import com.eltara.module_login_api.model.CompanyBrandBean

class CompanyBrandFragment : EasyVBFragment<FragmentCompanyBrandBinding>() {
    val adapter by lazy { CompanyBrandAdapter() }
    lateinit var missionVm: MissionVm
    lateinit var toChooseCompanyLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Obtained with the host activity rather than this fragment, so the same instance serves
        // other fragments of that activity.
        missionVm = getViewModel(requireActivity(), MissionVm::class.java)
        // Registered in onCreate because result launchers must be registered before the fragment
        // reaches STARTED.
        toChooseCompanyLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it != null && it.resultCode == Activity.RESULT_OK && it.data != null) {
                    val shortName = it.data?.getStringExtra("shortName")
                    val kuaidiNum = it.data?.getStringExtra("number")
                    val logoUrl = it.data?.getStringExtra("logoUrl")

                    // Any extra missing from the result becomes a null field in the new bean.
                    missionVm.addComBrand(CompanyBrandBean(kuaidiNum, shortName, logoUrl, true))
                }
            }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentCompanyBrandBinding.inflate(layoutInflater)

    override fun initView(root: View, savedInstanceState: Bundle?) {
        myViewBinding.rvBrandList.layoutManager = GridLayoutManager(context, 3)
        myViewBinding.rvBrandList.addItemDecoration(TenDecoration())
        myViewBinding.rvBrandList.adapter = adapter
        initObserver()

        myViewBinding.rvBrandList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View,
                position: Int
            ) {
                adapter?.getItem(position)?.let {
                    val item = it as CompanyBrandBean
                    // The "more brands" entry opens the company list instead of toggling selection
                    if (item.kuaidiName == "更多品牌") {
                        toChooseCompany()
                        return
                    }

                    // A null flag counts as unselected, so the first tap selects.
                    item.isSelected = !(item.isSelected ?: false)
                    // Keeps one selection: with brand A selected, tapping B sets B true and A
                    // false, and selectedBrand becomes B. Deselecting does not reassign
                    // selectedBrand.
                    if (item.isSelected == true && missionVm.selectedBrand?.kuaidiCom != item.kuaidiCom) {
                        missionVm.selectedBrand?.isSelected = false
                    }
                    if (item.isSelected == true) {
                        missionVm.selectedBrand = item
                    }
                    // The whole grid is redrawn because up to two cells may have changed.
                    adapter.notifyDataSetChanged()
                }
            }
        })
        myViewBinding.qbtnOpenNow.setOnClickListener {
            missionVm.openNow()
        }
        // The load runs 150 ms later on the view's queue; if view is null, the safe call schedules
        // nothing.
        view?.postDelayed({
            missionVm.getCompanyBrand()
        }, 150)

        myViewBinding.ivTopBarBack.setOnClickListener {
            Navigation.findNavController(requireView()).popBackStack()
        }
    }

    private fun toChooseCompany() {
        val chooseComPage = ARouter.getInstance().build("/company/list")
        // Resolves the route's destination class so a plain Intent can be built and sent through
        // the result launcher.
        LogisticsCenter.completion(chooseComPage)
        val intent = Intent(requireActivity(), chooseComPage.getDestination())
        intent.putExtra("from", "register")
        toChooseCompanyLauncher.launch(intent)
    }

    fun initObserver() {
        // Bound to the view lifecycle, so these observers are removed when the view is destroyed
        // and must be set up only after it exists.
        missionVm.companyBrandList.observe(viewLifecycleOwner, NoNullObserver {
            adapter.setNewData(it)
        })

        missionVm.openSuccessEvent.observe(viewLifecycleOwner) {
            JAnalyticsUtil.countEvent("Register_OpenNow")
            jump2Main()
        }
    }

    private fun jump2Main() {
        ARouter.getInstance().build("/app/home").with(missionVm.extraBundle)
            .navigation()
        // Finishing removes this activity from the back stack once home is opened.
        requireActivity().finish()
    }
}
