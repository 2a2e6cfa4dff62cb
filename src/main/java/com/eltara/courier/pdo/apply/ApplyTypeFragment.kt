/*
 * Shows a list of sign-up options and sends each tap to the matching page, web page or settings
 * screen. Two view models scoped to the host activity do the lookups. Row clicks only call a view
 * model method. The outcome comes back through one-shot events observed in onViewCreated, and
 * those observers navigate, open a web page or start an activity. One of the views models' status
 * values also decides how the last kind of row is drawn, so a change to it redraws the whole list.
 */
package com.eltara.courier.pdo.apply

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.constants.WebHelper
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.formatToYMDHMS
import com.eltara.courier.base.ext.load
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.PdoApplyTypeFragmentBinding
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.mine.view.platform_dispatch_orders.PDOPageEntrance
import com.eltara.courier.mine.view.platformorders.PlatFormOrdersPage
import com.eltara.courier.pdo.apply.viewmodel.ApplyViewModel
import com.eltara.courier.pdo.apply.viewmodel.StationOpenStepViewModel
import com.eltara.courier.pdo.model.entity.ApplyType
import com.eltara.courier.pdo.model.entity.NewApplyType
import com.eltara.courier.pdo.setting.PDOSettingActivity
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.setting.auth.IdAndFaceCheckGuide
import com.eltara.util.TransparentDividerDecoration

/**
 * Hosted in an activity that also owns the navigation graph with the step_basic and
 * step_assessment destinations, and the ApplyActivity result code used below.
 */
class ApplyTypeFragment : Fragment() {
    companion object {
        fun newInstance() = ApplyTypeFragment()
    }

    /**
     * Lazy, so the helper is created only when the first loading state arrives from globalLoading.
     */
    private val progressHelper: ProgressHelper by lazy {
        ProgressHelper(
            this
        )
    }

    private lateinit var viewBind: PdoApplyTypeFragmentBinding
    private lateinit var viewModel: StationOpenStepViewModel
    private lateinit var shareViewModel: ApplyViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both are fetched with the activity as owner, so other fragments in the same activity
        // share these instances. They are set in onCreate so they exist before onViewCreated
        // registers its observers.
        viewModel = getViewModel(requireActivity(), StationOpenStepViewModel::class.java)
        shareViewModel = getViewModel(requireActivity(), ApplyViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // viewBind is lateinit, so touching it before onCreateView runs throws.
        viewBind = PdoApplyTypeFragmentBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    private fun selectApplyType(applyType: ApplyType) {
        shareViewModel.selectApplyType(applyType)
    }

    private fun dealInternationalClicked() {
        // Like the other deal handlers, this only asks the view model and passes true. The
        // observer for the matching event in onViewCreated performs the actual navigation.
        shareViewModel.getInternationalOpenStatus(true)
    }

    private fun dealJDCloudStarClicked() {
        shareViewModel.getJDCloudStarParams(true)
    }

    private fun dealStationSendClicked() {
        // Records an analytics event carrying the id, the current user id and the tap time, before
        // asking for the station open status.
        val eventName = "daozhanji_click"
        val map = mutableMapOf<String, String?>()
        map["id"] = "daozhanji_click"
        map["openid"] = LoginData.getInstance().loginData.userId.toString()
        map["time"] = System.currentTimeMillis().formatToYMDHMS()
        JAnalyticsUtil.countEvent(eventName, "daozhanji", "点击开通到站寄", map)
        viewModel.getStationOpenStatus(true)
    }

    private fun dealPDOBusinessClicked() {
        shareViewModel.getPDOStatus(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBind.topBar.setTitle("营销获客增收中心")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            activity?.onBackPressed()
        }
        viewBind.recyclerType.layoutManager = LinearLayoutManager(context)
        viewBind.recyclerType.addItemDecoration(
            TransparentDividerDecoration(
                10f
            )
        )
        // A single adapter instance is captured by the list observers below, so data and redraws
        // always hit the adapter attached here.
        val adapter = ApplyTypeAdapter()
        viewBind.recyclerType.adapter = adapter

        // These events move the user through the navigation graph. EventObserver means each
        // emitted event triggers at most one navigation.
        shareViewModel.eventToOpenStepBasicPage.observe(viewLifecycleOwner, EventObserver {
            Navigation.findNavController(view).navigate(R.id.step_basic)
        })
        shareViewModel.eventToAssessmentPage.observe(viewLifecycleOwner, EventObserver {
            Navigation.findNavController(view).navigate(R.id.step_assessment)
        })

        // Started before the list observer is registered. That is harmless because LiveData
        // delivers its latest value to an observer when it becomes active.
        shareViewModel.checkAreaOpen()

        // A null list is turned into an empty one, so the list is cleared rather than left stale.
        shareViewModel.supportApplyTypes.observe(viewLifecycleOwner, Observer { types ->
            adapter.replaceData(types ?: emptyList())
        })

        // Every row is redrawn because the catch-all row in convert reads pdoStatus.value to pick
        // its title and icon.
        shareViewModel.pdoStatus.observe(viewLifecycleOwner, NoNullObserver {
            adapter.notifyDataSetChanged()
        })
        shareViewModel.eventJumpToPDOPage.observe(viewLifecycleOwner, EventObserver {
            jumpToPDOPage(it)
        })

        // RUNNING shows the dialog with the message, or with no text if the message is null. Both
        // SUCCESS and FAILED hide it.
        viewModel.globalLoading.observe(viewLifecycleOwner, EventObserver { networkState ->
            when (networkState.status) {
                Status.SUCCESS -> progressHelper.hide()
                Status.FAILED -> progressHelper.hide()
                Status.RUNNING -> progressHelper.show(networkState.msg ?: "")
            }
        })

        // A null status is ignored. If the shop is not open, a web page opens. If it is open and
        // payment is enabled, the detail activity starts. If it is open without payment, the
        // step-by-step activity starts.
        viewModel.eventGotOpenStatus.observe(viewLifecycleOwner, EventObserver { status ->
            if (status != null) {
                if (!status.isOpenShop()) {
                    WebHelper.openWeb(requireContext(),
                        "https://m.parcel-portal.example/h5activities/dropoff")
                } else {
                    if (status.isOpenPayment()) {
                        startActivity(StationSendDetailActivity.newIntent(requireContext()))
                    } else {
                        startActivity(ApplyStationStepActivity.newIntent(requireContext()))
                    }
                }
            }
        })

        // Fetches the status once when the view is created, passing false. The pdoStatus observer
        // above then redraws the rows with the result.
        shareViewModel.getPDOStatus(false)

        shareViewModel.eventInternationalClick.observe(viewLifecycleOwner, EventObserver {
            // False opens the web page. True opens the international distribution activity.
            if (!it) {
                WebHelper.openWeb(requireContext(),
                    "https://m.parcel-portal.example/h5activities/globalDistribution/")
            } else {
                startActivity(InternationalDistributionActivity.newIntent(requireContext()))
            }
        })

        shareViewModel.eventGotJDCloudStarParams.observe(viewLifecycleOwner, EventObserver { params ->
            if (params != null) {
                WebHelper.openWeb(requireContext(), params.landingUrl)
            }
        })
    }

    // Opens the page matching the destination code delivered by the view model.
    private fun jumpToPDOPage(destination: Int?) {
        // The shared static source marker is reset on every jump, whichever branch below runs.
        PDOPageEntrance.APPLY_SOURCE = ""
        when (destination) {
            1 -> {
                // Code 1 continues only if the card-number check equals 1. Any other value shows a
                // toast and opens the ID and face check guide.
                if (LoginData.getInstance().loginData.isCardNumAuth == 1) {
                    selectApplyType(ApplyType.BUSINESS)
                } else {
                    toast("必须完成身份证绑定才可开启平台推单")
                    startActivity(Intent(context, IdAndFaceCheckGuide::class.java))
                }
            }
            2 -> {
                startActivity(PDOSettingActivity.newIntent(context, ApplyType.PERSONAL))
            }
            3 -> {
                startActivity(PDOSettingActivity.newIntent(context, ApplyType.BUSINESS))
            }
            4 -> {
                context?.let {
                    // Skipped silently if the fragment is no longer attached to a context.
                    it.showTip(content = "您的保证金正在退还中,退款期间不能使用平台推单。")
                }
            }
            -1 -> {
                // Request code 1000 pairs with the check in onActivityResult.
                startActivityForResult(Intent(context, PlatFormOrdersPage::class.java), 1000)
            }
            else -> {
                toast("非法状态")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only exact request and result pairs close the host activity, and each one first sets
        // RESULT_TO_GET_PAGE for its caller. Any other combination leaves the screen open.
        if (requestCode == 1000 && resultCode == 17) {
            activity?.setResult(ApplyActivity.RESULT_TO_GET_PAGE)
            activity?.finish()
        }
        if (requestCode == 300 && resultCode == 11) {
            activity?.setResult(ApplyActivity.RESULT_TO_GET_PAGE)
            activity?.finish()
        }
    }

    /**
     * Inner so that rows can call the fragment's click handlers and read shareViewModel directly.
     */
    inner class ApplyTypeAdapter :
        BaseQuickAdapter<NewApplyType, BaseViewHolder>(R.layout.pdo_apply_type_item) {
        override fun convert(helper: BaseViewHolder, item: NewApplyType) {
            // Rows are recycled, so every branch sets the tip icon's visibility and the click
            // listener again. Otherwise a reused row would keep the settings of an earlier item.
            val ivTip = helper.getView<ImageView>(R.id.iv_tip)
            when (item) {
                NewApplyType.INTERNATIONAL -> {
                    helper.setImageResource(R.id.iv_type, R.drawable.pdo_type_international)
                    helper.setText(R.id.tv_title, "国际件分销")
                    helper.setText(R.id.tv_desc, "客户寄国际件获取佣金")
                    helper.itemView.setOnClickListener {
                        dealInternationalClicked()
                    }
                    ivTip.gone()
                }

                NewApplyType.STATION_SEND -> {
                    helper.setImageResource(R.id.iv_type, R.drawable.pdo_type_station_send)
                    helper.setText(R.id.tv_title, "到站寄")
                    helper.setText(R.id.tv_desc, "为你推送散单用户到店自寄")
                    helper.itemView.setOnClickListener {
                        dealStationSendClicked()
                    }
                    ivTip.load(R.drawable.icon_station_gold)
                    ivTip.visible()
                }


                NewApplyType.CLOUD_STAR -> {
                    helper.setImageResource(R.id.iv_type, R.drawable.pdo_type_cloud_star)
                    helper.setText(R.id.tv_title, "金蝶商机合伙人")
                    helper.setText(R.id.tv_desc, "0成本推荐，单笔佣金高达千元")
                    helper.itemView.setOnClickListener {
                        // Logs its own analytics event with the user id and tap time, then
                        // requests the parameters whose landing URL the fragment later opens.
                        val map = mutableMapOf<String, String?>()
                        map["id"] = "EVENT_CLICK_CLOUD_STAR_BT"
                        map["openid"] = LoginData.getInstance().loginData.userId.toString()
                        map["time"] = System.currentTimeMillis().formatToYMDHMS()
                        JAnalyticsUtil.countEvent("EVENT_CLICK_CLOUD_STAR_BT","app_data_report","点击营销获客增收中心云星辰入口",map)
                        dealJDCloudStarClicked()
                    }
                    ivTip.gone()
                }

                NewApplyType.PERSONAL -> {
                    helper.setImageResource(R.id.iv_type, R.drawable.pdo_type_individual)
                    helper.setText(R.id.tv_title, "开通个人件推送")
                    helper.setText(R.id.tv_desc, "推送您所在片区个人客户订单")
                    helper.itemView.setOnClickListener {
                        selectApplyType(ApplyType.PERSONAL)
                    }
                    ivTip.gone()
                }

                else -> {
                    val dispatchPage = shareViewModel.pdoStatus.value?.dispatchPage
                    if (dispatchPage == 2 || dispatchPage == 3 || dispatchPage == 4) {
                        helper.setImageResource(
                            R.id.iv_type,
                            R.drawable.pdo_type_business_open
                        )
                        helper.setText(R.id.tv_title, "查看平台推单服务")
                        helper.setText(R.id.tv_desc, "个人件推送/商家件推送")
                    }
                    else {
                        helper.setImageResource(R.id.iv_type, R.drawable.pdo_type_business)
                        helper.setText(R.id.tv_title, "开通商家件推送")
                        helper.setText(R.id.tv_desc, "推送您所在片区商家订单")
                    }
                    // Both variants share one handler. It asks for the status with true, and
                    // jumpToPDOPage acts on the destination code that arrives through
                    // eventJumpToPDOPage.
                    helper.itemView.setOnClickListener {
                        dealPDOBusinessClicked()
                    }
                    ivTip.gone()
                }
            }
        }
    }
}
