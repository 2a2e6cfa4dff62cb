/*
 * Shows the training step of an application, with a service-standard questionnaire item, a
 * price-table web page item and a submit button. All state comes from an ApplyViewModel scoped to
 * the host activity, which this fragment obtains in onCreate and asks to refresh on entry and
 * after each launched screen returns. The applyDetail observer then restyles both items and the
 * button. onCreate must run before onViewCreated, because the click listeners and the observer
 * read shareViewModel.
 */
package com.eltara.courier.pdo.apply

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.widget.CommonItemView
import com.eltara.courier.databinding.PdoApplyStepTrainingFragmentBinding
import com.eltara.courier.pdo.apply.viewmodel.ApplyViewModel
import com.eltara.courier.pdo.setting.PriceTabUrlManager
import com.eltara.courier.web.TitleAndUrlWebView

class StepTrainingFragment : Fragment() {


    /**
     * Assigned in onCreateView. Reading it before that throws, because it is lateinit.
     */
    private lateinit var viewBind: PdoApplyStepTrainingFragmentBinding
    private lateinit var shareViewModel: ApplyViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taken from the activity rather than this fragment, so the apply data outlives this
        // fragment's view and is shared with anything else in the activity that asks for the same
        // model.
        shareViewModel = requireActivity().getViewModel(ApplyViewModel::class.java)
        //更新进页面刷新详情
        shareViewModel.refreshApplyDetail()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBind = PdoApplyStepTrainingFragmentBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBind.topBar.addLeftBackImageButton().setOnClickListener { activity?.onBackPressed() }
        viewBind.itemServiceStandard.setButtonClickable(false)
        viewBind.itemServiceStandard.setOnClickListener {
            // Launched for a result so that onActivityResult can refresh the apply detail once the
            // questionnaire closes.
            startActivityForResult(
                QuestionActivity.newIntent(context, shareViewModel.applyId, shareViewModel.applyType),
                REQUEST_CODE_SERVICE_STANDARD
            )
        }
        viewBind.itemPriceTable.setButtonClickable(false)
        viewBind.itemPriceTable.setOnClickListener {
            // The title is passed as null and the URL is built from the apply type and id held by
            // the shared model.
            startActivityForResult(
                TitleAndUrlWebView.newIntent(
                    context,
                    null,
                    PriceTabUrlManager.getPriceTableUrl(shareViewModel.applyType, shareViewModel.applyId)
                ),
                REQUEST_CODE_PRICE_TABLE
            )
        }

        viewBind.btnApply.setOnClickListener {
            // commitApply runs on every click, whatever isApplyReady returns or whether the
            // application is auditing. The background set below only reflects readiness.
            shareViewModel.commitApply()
        }

        // Bound to the view lifecycle, so the observer is dropped with the view and re-attached
        // when the view is recreated. A null detail returns early and keeps the previous styling.
        shareViewModel.applyDetail.observe(viewLifecycleOwner) {
            if (it == null)
                return@observe

            if (it.isServiceStandardComplete())
                setCompleteStyle(viewBind.itemServiceStandard)
            else
                setUnCompleteStyle(viewBind.itemServiceStandard)

            if (it.isPriceComplete())
                setCompleteStyle(viewBind.itemPriceTable)
            else
                setUnCompleteStyle(viewBind.itemPriceTable)

            // Auditing is checked first and wins. The button then shows the pending text on the
            // "can" background even if isApplyReady would be false.
            if (it.isAuditing()) {
                viewBind.btnApply.text = "审核中...(3个工作日内完成)"
                viewBind.btnApply.setBackgroundResource(R.drawable.open_service_can)
            } else {
                viewBind.btnApply.text = "提交申请"
                // Outside auditing, readiness alone picks between the two backgrounds.
                if (shareViewModel.isApplyReady())
                    viewBind.btnApply.setBackgroundResource(R.drawable.open_service_can)
                else
                    viewBind.btnApply.setBackgroundResource(R.drawable.open_service_can_not)
            }
        }
    }

    /**
     * Marks an item as unfinished: the given text, defaulting to the unfinished label, with orange
     * text and an orange stroke.
     */
    private fun setUnCompleteStyle(item: CommonItemView, unCompleteText: String = "未完成") {
        item.setButtonText(unCompleteText)
        item.setButtonTextColor(color(R.color.font_color_orange))
        item.setButtonStrokeColor(color(R.color.font_color_orange))
    }

    /**
     * Marks an item as finished: gray text and a light grey stroke, so it stands apart from the
     * orange unfinished style.
     */
    private fun setCompleteStyle(item: CommonItemView, completeText: String = "已完成") {
        item.setButtonText(completeText)
        item.setButtonTextColor(color(R.color.font_color_gray))
        item.setButtonStrokeColor(color(R.color.light_grey))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The service-standard screen triggers a refresh only on RESULT_OK, while the price-table
        // page refreshes on any result, including back or cancel.
        if (requestCode == REQUEST_CODE_SERVICE_STANDARD) {
            if (resultCode == Activity.RESULT_OK) {
                shareViewModel.refreshApplyDetail() //刷新申请详情信息
            }
        } else if (requestCode == REQUEST_CODE_PRICE_TABLE) {
            shareViewModel.refreshApplyDetail() //刷新申请详情信息
        }
    }

    // Overridden so the fragment lifecycle aspect can hook it.
    @AopKeep
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    // Overridden so the fragment lifecycle aspect can hook it.
    @AopKeep
    override fun onResume() {
        super.onResume()
    }

    // Overridden so the fragment lifecycle aspect can hook it.
    @AopKeep
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    companion object {
        /**
         * The two codes tell onActivityResult which of the launched screens returned, and they
         * must stay distinct.
         */
        private const val REQUEST_CODE_SERVICE_STANDARD = 1
        private const val REQUEST_CODE_PRICE_TABLE = 2
    }
}
